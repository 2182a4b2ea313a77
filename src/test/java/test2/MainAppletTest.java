/*
 * Tests that build the applet with init() and drive its fields, radio buttons, combo and buttons,
 * then check the information list against the Calc arrays the Charts canvas holds. Helpers turn
 * the list into strings, pull the number after a line prefix, and simulate Enter with an action
 * event. Most tests set fields first and click Calculate afterwards, since setText alone fires
 * nothing. The model draws at random, so checks are orderings or identities that hold on each run,
 * and some tests repeat runs to reach rarer cases.
 */
package test2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ListModel;
import javax.swing.text.Document;

import org.junit.Before;
import org.junit.Test;

/**
 * Drives the program as main() joins it: init() builds the applet, the tests set its fields and
 * radio buttons, then fire the combo, Enter in a field or a button. The model draws at random, so
 * only what holds on every run is asserted.
 */
public class MainAppletTest {

	MainApplet applet;
	Calc model;

	@Before
	public void setUp() {
		applet = new MainApplet();
		applet.init();
		// The canvas's Calc is the model each calculation fills, so tests read the last run's w,
		// impr, u, U_kr and other arrays here.
		model = applet.resultGraph.sk_data;
	}

	List<String> information() {
		ListModel list = applet.jlInformation.getModel();
		List<String> lines = new ArrayList<String>();
		// Display order is kept, so index 0 is the first line, the total count in these tests.
		for (int i = 0; i < list.getSize(); i++)
			lines.add(list.getElementAt(i).toString());
		return lines;
	}

	/** The numbers after prefix, one for each line that starts with it. */
	List<Double> values(String prefix) {
		List<Double> found = new ArrayList<Double>();
		for (String line : information())
			if (line.startsWith(prefix))
				found.add(Double.valueOf(line.substring(prefix.length())));
		return found;
	}

	int single(String prefix) {
		List<Double> found = values(prefix);
		// The prefix is the failure message, naming which line was missing or repeated; intValue
		// truncates the parsed double.
		assertEquals(prefix, 1, found.size());
		return found.get(0).intValue();
	}

	void enter(javax.swing.JTextField field, String text) {
		field.setText(text);
		// postActionEvent sends the field's action listeners the same event Enter would.
		field.postActionEvent();
	}

	void choosePC(boolean expert) {
		// Index 1 is the PC job and index 0 the bride job, as the "Total PCs" and "Total grooms"
		// lines below show.
		applet.jcbProblem.setSelectedIndex(1);
		(expert ? applet.jrbExpert : applet.jrbDemo).setSelected(true);
	}

	@Test
	public void mainShowsTheAppletInAFrame() {
		MainApplet.main(new String[0]);
		// main opens its own frame titled "Applet Frame"; disposing it keeps it from outliving the
		// test.
		for (java.awt.Frame frame : java.awt.Frame.getFrames())
			if (frame.getTitle().equals("Applet Frame")) {
				assertTrue(frame.isShowing());
				frame.dispose();
				return;
			}
		fail("no frame");
	}

	@Test
	public void standartBrideSingleMarriesTheFirstGroomOverHisThreshold() {
		applet.jbCalculate.doClick();
		assertEquals("Total grooms: 50", information().get(0));
		assertEquals(1, single("Mariages: "));
		int m = single("Groom: ");
		// The reported groom number is used directly as an index: he meets his threshold while
		// every earlier groom fell short.
		assertTrue(model.w[m] <= model.impr[m]);
		for (int i = 0; i < m; i++)
			assertTrue(model.impr[i] < model.w[i]);
	}

	@Test
	public void standartBrideMultipleMarriesLaterGroomsThatBeatTheLastByTheDivorceCost() {
		applet.jrbMultiple.setSelected(true);
		applet.jtfGrowth.setText("0.05");
		applet.jtfDivorceCost.setText("0.05");
		applet.jbCalculate.doClick();
		int marriages = single("Mariages: ");
		List<Double> grooms = values("Groom: "), impressions = values("Impresion on him: ");
		assertTrue(marriages > 1);
		assertEquals(marriages, grooms.size());
		for (int s = 1; s < marriages; s++) {
			// Groom numbers strictly rise, and each next impression beats the previous one by at
			// least the 0.05 divorce cost.
			assertTrue(grooms.get(s) > grooms.get(s - 1));
			// the first line is the best groom's
			assertTrue(impressions.get(s + 1) >= impressions.get(s) + 0.05);
		}
	}

	void pcDemo(boolean multiple) {
		choosePC(false);
		(multiple ? applet.jrbMultiple : applet.jrbSingle).setSelected(true);
		applet.jtfGrowth.setText("0.05");
		applet.jbCalculate.doClick();
		assertEquals("Total PCs: 50", information().get(0));
		// "Best is" counts from 1, so "Best is: 7" means index 6.
		int best = single("Best is: ") - 1;
		for (int i = 0; i < 50; i++)
			assertTrue(model.u[i] <= model.u[best]);
		// The first "Mhz count" line belongs to the best PC, before any bought one.
		assertEquals(model.g[best][0], values("Mhz count: ").get(0), 1e-9);
		int buys = single("Buys: ");
		assertEquals(buys, values("PC: ").size());
		assertTrue(multiple ? buys > 1 : buys == 1);
	}

	@Test
	public void pcDemoSingleBuysOnePCAndNamesTheBest() {
		pcDemo(false);
		int m = model.marr_groom[0];
		// The same first-to-pass rule as the single bride, with utility u against threshold U_kr.
		assertTrue(model.U_kr[m] <= model.u[m]);
		for (int i = 0; i < m; i++)
			assertTrue(model.u[i] < model.U_kr[i]);
	}

	@Test
	public void pcDemoMultipleListsEveryBuy() {
		pcDemo(true);
		// after a buy, the last threshold is the utility at the buy's level less that level's price
		double level = model.marr_good[single("Buys: ") - 1] + model.divorce;
		// Each part moves from its vid_ value toward its m_ value by level times weight, then is
		// priced per unit; at level 0 only the vid_ values times prices remain.
		double price = (level * model.mhz_weight * (model.m_mhz - model.vid_mhz) + model.vid_mhz) * model.mhz_price
				+ (level * model.mb_weight * (model.m_mb - model.vid_mb) + model.vid_mb) * model.mb_price
				+ (level * model.gb_weight * (model.m_gb - model.vid_gb) + model.vid_gb) * model.gb_price;
		// Index 49 is the last of the 50 PCs.
		assertEquals(level * model.desired_price - price, model.U_kr[49], 1e-6);
	}

	@Test
	public void pcExpertOffersRecomputesBuysAndOffersALaterPC() {
		choosePC(true);
		enter(applet.jtfGrowth, "0.05");
		applet.jbCalculate.doClick();
		assertTrue(applet.e_but_buy.isEnabled());
		assertFalse(applet.jbCalculate.isEnabled());
		// While an offer is open Buy is enabled and Calculate disabled; pc_num is the offered PC's
		// index.
		int first = applet.pc_num;
		assertEquals(model.pr[first], Double.parseDouble(applet.e_pr.getText()), 0.01);
		assertEquals(model.U_kr[first], Double.parseDouble(applet.e_ukr.getText()), 0.01);

		String value = applet.e_ut.getText();
		enter(applet.e_mhz, "2000");
		// With the per-unit prices 0.4, 1 and 6, 2000 MHz alone adds 800 before dividing by daug
		// of the offered PC.
		double price = (2000 * 0.4 + Double.parseDouble(applet.e_mb.getText()) * 1
				+ Double.parseDouble(applet.e_gb.getText()) * 6) / model.daug[first];
		assertEquals(price, Double.parseDouble(applet.e_pr.getText()), 0.01);
		assertNotEquals(value, applet.e_ut.getText());

		applet.e_but_buy.doClick();
		assertEquals(1, single("Buys: "));
		// PC numbers in the list count from 1, hence first + 1.
		assertEquals(first + 1, single("PC: "));
		// The second "Mhz count" line is the bought PC's, after the best one's.
		assertEquals(2000, values("Mhz count: ").get(1), 1e-9);
		assertTrue(applet.jbCalculate.isEnabled());
		assertFalse(applet.e_but_buy.isEnabled());

		applet.jbCalculate.doClick();
		assertTrue(applet.pc_num > first);
		assertTrue(applet.e_but_buy.isEnabled());
	}

	@Test
	public void pcExpertRunsEndWhenNoOfferIsLeftAndTheNextCalculateStartsAnew() {
		choosePC(true);
		for (int run = 0; run < 20; run++) {
			applet.jbCalculate.doClick();
			assertTrue(applet.e_but_buy.isEnabled());
			int offers = 0;
			// The cap of 50 offers stops the loop should Buy stay enabled; otherwise it ends when
			// no offer remains.
			while (applet.e_but_buy.isEnabled() && offers++ < 50) {
				applet.e_but_buy.doClick();
				applet.jbCalculate.doClick();
			}
			// A finished run leaves pc_num at 0 and Calculate enabled, so the next click starts
			// anew.
			assertEquals(0, applet.pc_num);
			assertTrue(applet.jbCalculate.isEnabled());
		}
	}

	@Test
	public void enterInAPCDataFieldUpdatesTotalPriceAndYearlyGrowth() {
		applet.maxmhz.setText("2000");
		enter(applet.prmhz, "0.5");
		// MHz adds 2000 times 0.5, that is 1000, to the total.
		assertEquals("3524.0", applet.total.getText());
		enter(applet.jtfGrowth, "0.01");
		// Yearly growth is twelve times the entered value, not compounded: 0.01 gives 12.0%.
		assertEquals("12.0%", applet.jtf_g_incr.getText());
		applet.prmb.setText("2");
		enter(applet.jtfGrowth, "0.005");
		assertEquals("6.0%", applet.jtf_g_incr.getText());
		// Raising the MB price from 1 to 2 adds 1024, from 3524 to 4548; the new price is read on
		// Enter in another field.
		assertEquals("4548.0", applet.total.getText());
		enter(applet.jtfGrowth, "0");
		assertEquals("0.0%", applet.jtf_g_incr.getText());
	}

	@Test
	public void validationListsEveryBrokenRuleAndComputesNothing() {
		applet.jtfGrooms.setText("101");
		applet.jtfBrideDispersion.setText("0.001");
		applet.jbCalculate.doClick();
		// Two broken fields give two lines; only the grooms message text is checked.
		assertEquals(2, information().size());
		assertTrue(information().contains("Number of grooms must be lower than 100."));

		applet.jtfGrooms.setText("5");
		applet.jtfBrideDispersion.setText("0.3");
		applet.jtfWaitingCost.setText("0.6");
		applet.jtfDivorceCost.setText("-0.1");
		applet.jtfGrowth.setText("-0.2");
		applet.jbCalculate.doClick();
		assertEquals(5, information().size());
		assertTrue(information().contains("Number of grooms must be greater than 10."));
		assertTrue(information().contains("Distr. of bride's impression must be lower than 0.25"));
		assertTrue(information().contains("Waiting cost must be lower than 0.55"));
		assertTrue(information().contains("Divorce cost must be higher than 0"));
		// No run happened since setUp, so the model still holds zero grooms.
		assertEquals(0, model.local_grooms);
	}

	@Test
	public void oneHundredGroomsWithMutipleBride() {
		// 100 grooms is accepted although 101 is refused.
		applet.jtfGrooms.setText("100");
		applet.jrbMultiple.setSelected(true);
		applet.jbCalculate.doClick();
		assertEquals("Total grooms: 100", information().get(0));
		choosePC(false);
		applet.jbCalculate.doClick();
		assertEquals("Total PCs: 100", information().get(0));
	}

	@Test
	public void singleRecurrenceWhenNobodyPassesRecordsNothing() {
		// Negative growth is set once; each of 20 runs in both jobs must keep the count equal to
		// the listed lines, including runs where nobody passes.
		applet.jtfGrowth.setText("-0.1");
		for (int run = 0; run < 20; run++) {
			applet.jcbProblem.setSelectedIndex(0);
			applet.jbCalculate.doClick();
			assertEquals(values("Groom: ").size(), single("Mariages: "));
			applet.jcbProblem.setSelectedIndex(1);
			applet.jbCalculate.doClick();
			assertEquals(values("PC: ").size(), single("Buys: "));
		}
	}

	@Test
	public void chartsTabDrawsEverySeriesAfterACalculate() {
		GraphCanvas canvas = applet.resultGraph;
		canvas.setSize(400, 300);
		BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
		// Painting with no result, zero candidates, must not throw; the Charts tab stays disabled
		// until a calculate.
		canvas.paint(image.getGraphics());
		assertFalse(applet.jtpResults.isEnabledAt(1));

		applet.jbCalculate.doClick();
		assertTrue(applet.jtpResults.isEnabledAt(1));
		image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
		canvas.paint(image.getGraphics());
		int goodness = 0, impression = 0, threshold = 0;
		// the legend stands in the top rows, so only the plot below it is counted
		for (int x = 0; x < 400; x++)
			for (int y = 30; y < 300; y++) {
				int rgb = image.getRGB(x, y);
				// getRGB on a TYPE_INT_RGB image reports full alpha, as Color.getRGB does for
				// these opaque colors, so exact equality works.
				goodness += rgb == canvas.goodColor.getRGB() ? 1 : 0;
				impression += rgb == canvas.imprColor.getRGB() ? 1 : 0;
				threshold += rgb == canvas.thresholdColor.getRGB() ? 1 : 0;
			}
		assertTrue(goodness > 0 && impression > 0 && threshold > 0);
	}

	@Test
	public void parameterFieldsTakeOnlyNumbers() throws Exception {
		Document grooms = applet.jtfGrooms.getDocument();
		// From "50": the letter, the minus and the dot are all refused in a whole-number field,
		// and only the "0" lands, giving "500".
		grooms.insertString(2, "a", null);
		grooms.insertString(0, "-", null);
		grooms.insertString(1, ".", null);
		grooms.insertString(2, "0", null);
		assertEquals("500", applet.jtfGrooms.getText());

		Document waiting = applet.jtfWaitingCost.getDocument();
		// From "0": "x" is refused, the first dot makes "0.", a second dot is refused, "5" makes
		// "0.5", and a minus not in front is refused.
		waiting.insertString(1, "x", null);
		waiting.insertString(1, ".", null);
		waiting.insertString(2, ".", null);
		waiting.insertString(2, "5", null);
		waiting.insertString(1, "-", null);
		assertEquals("0.5", applet.jtfWaitingCost.getText());

		// setText goes through the same insertString check, and a leading minus passes in a
		// decimal field.
		applet.jtfGrowth.setText("-0.05");
		assertEquals("-0.05", applet.jtfGrowth.getText());
	}
}
