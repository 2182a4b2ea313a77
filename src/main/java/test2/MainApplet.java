/*
 * A Swing applet, which can also run as a desktop window through main, collects parameters for
 * either a bride-and-grooms run or a PC-buying run and shows results computed through
 * resultGraph.sk_data. Pressing Enter in a PC field, or choosing from the problem combo, goes to
 * actionPerformed, which copies every PC setup field into the numeric fields of this class.
 * Calculate goes to jbCalculate_actionPerformed, which validates the core parameters in checkData,
 * calls the sk_data method that fits the problem and mode, then fills the Information list and
 * repaints. Expert PC mode works step by step: Calculate shows one offer and Buy returns it, and
 * pc_num carries the position from one click to the next.
 */
package test2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

public class MainApplet extends JApplet implements ActionListener

{

  	   /**
  	    * Set from the combo's selected index in actionPerformed; 0 takes the bride branch of
  	    * Calculate and 1 takes the PC branch.
  	    */
  	   int uzd_pas=0; //pradedam nuo 0(Single bride), 1(PC)
       int type=0; // 0-demo, 1-expert
  	   double mhz_price=0.4;
  	   double mb_price=1;
  	   double gb_price=6;
  	   double max_mhz=3000;
  	   double max_mb=1024;
  	   double max_gb=250;
  	   /**
  	    * With the defaults above this is 3000*0.4 + 1024*1 + 250*6 = 1200 + 1024 + 1500 = 3724,
  	    * and the total field declared further down shows it because instance initializers run in
  	    * textual order.
  	    */
  	   double max_price=(max_mhz*mhz_price)+(max_mb*mb_price)+(max_gb*gb_price);
       double desired_price=0;
  	   /**
  	    * Weights and desired price are read from wmhz, wmb, wgb and yourpr only when
  	    * actionPerformed runs, and are then passed unchanged to the sk_data PC calculations.
  	    */
  	   double mhz_weight=0;
  	   double mb_weight=0;
  	   double gb_weight=0;  	   
  	   String t_price="/n";
 	   /**
 	    * The expert offer currently shown, kept in step with the e_ text fields so each handler
 	    * can tell whether the user edited them.
 	    */
 	   double exp_mhz=0;
 	   double exp_mb=0;
 	   double exp_gb=0;
 	   double exp_pr=0;
 	   double exp_ut=0;
 	   double exp_ukr=0;
 	   int years=0;
 	   /**
 	    * 0 means no expert run is in progress; otherwise it is the sk_data index of the offer on
 	    * screen, and -1 from sk_data is turned back into 0.
 	    */
 	   int pc_num=0;
 	   boolean user_inp=false;
 	   /**
 	    * Becomes true once an expert offer has been shown; from then on each actionPerformed asks
 	    * sk_data for a fresh value of the edited offer.
 	    */
 	   boolean update=false;
 	   /**
 	    * The offer values parsed back from their truncated on-screen text, so the Buy handler
 	    * compares against exactly what the user saw.
 	    */
 	   double exp_temp1=0;
 	   double exp_temp2=0;
 	   double exp_temp3=0;
 	   double exp_temp4=0;

 	   /**
 	    * Yearly growth in percent, growth*12*100; for example a growth of 0.005 gives 6.
 	    */
 	   double good_incr=0;
  	   
  public String getParameter(String key, String def) 
  {
    // Standalone runs read a system property and applet runs read an applet parameter, with def
    // returned when either lookup finds nothing.
    return isStandalone ? System.getProperty(key, def) :
    (getParameter(key) != null ? getParameter(key) : def);
  }

  /**
   * The number's text, cut to at most length characters. A shorter one is shown whole.
   */
  static String numberText(double x, int length)
  {
    // Cuts the text and does not round: numberText(12.345678, 4) gives "12.3" and
    // numberText(0.0999, 4) gives "0.09".
    String text=Double.toString(x);
    return text.length()>length ? text.substring(0,length) : text;
  }

	//Construct the applet
	public MainApplet() {}

	//Initialize the applet
	public void init() 
	{
		// Any exception from building the UI is only printed, so the applet can come up with part
		// of its panels missing.
		try 
		{
		  jbInit();
		}
		catch(Exception e) 
		{
		  e.printStackTrace();
		}
	}

	//Component initialization
	private void jbInit() throws Exception
	{
		// Steps run in this order: set layouts and labels, register listeners, assemble the panel
		// tree, then install number documents and default texts.
		getContentPane().setBackground(UIManager.getColor("TextArea.selectionBackground"));
		setSize(new Dimension(800, 400));
		jpMain.setLayout(borderLayout1);
		jpResultsMain.setLayout(borderLayout2);
		jpPCOptions.setLayout(Layoutpc);
		jbCalculate.setText("Calculate");
		jbCalculate.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				jbCalculate_actionPerformed(e);
			}
		});
		jpData.setBackground(UIManager.getColor("scrollbar"));
		jpData.setBorder(new TitledBorder("Data"));
		jpData.setMinimumSize(new Dimension(220, 357));
		jpData.setPreferredSize(new Dimension(220, 464));
		jpParametersMain.setLayout(borderLayout5);
		jpParameters.setBorder(new TitledBorder("Parameters"));
		jpRecurence.setBorder(new TitledBorder("Recurence"));
		jpProblem_type.setBorder(new TitledBorder("Problem type"));
		jpRecurence.setLayout(gridLayout2);
		jpProblemMain.setLayout(borderLayout6);
		jpData.setLayout(borderLayout4);
		jpResults.setLayout(borderLayout3);
		lProblem.setText("Problem:");
		jrbSingle.setText("Single Bride");
		jrbMultiple.setToolTipText("");
		jrbMultiple.setSelectedIcon(null);
		jrbMultiple.setText("Mutiple Bride");
		gridLayout2.setColumns(1);
		gridLayout2.setRows(2);
		jpParameters.setLayout(blparameters);
		jpParametersLabels.setLayout(gridLayout4);
		gridLayout4.setColumns(1);
		gridLayout4.setRows(7);
		gridLayout4.setVgap(5);
		lGrooms.setHorizontalAlignment(SwingConstants.RIGHT);
		lGrooms.setText("Number of Grooms:");
		lBrideDispersion.setHorizontalAlignment(SwingConstants.RIGHT);
		lBrideDispersion.setText("Bride Dispersion:");
		jpParametersTexts.setLayout(gridLayout5);
		gridLayout5.setColumns(1);
		gridLayout5.setRows(7);
		gridLayout5.setVgap(5);
		lGroomDispersion.setHorizontalAlignment(SwingConstants.RIGHT);
		lGroomDispersion.setText("Groom Dispersion:");
		lGrowth.setHorizontalAlignment(SwingConstants.RIGHT);
		lGrowth.setText("Goodness Growth:");
		lWaitingCost.setHorizontalAlignment(SwingConstants.RIGHT);
		lWaitingCost.setText("Waiting Cost:");
		lDivorceCost.setHorizontalAlignment(SwingConstants.RIGHT);
		lDivorceCost.setText("Divorce Cost:");

		// The combo and each PC field send Enter to actionPerformed, so a changed price, limit or
		// weight takes effect only after Enter is pressed in one of them.
		jcbProblem.addActionListener(this);
		maxmhz.addActionListener(this);
		maxmb.addActionListener(this);
		maxgb.addActionListener(this);
		prmhz.addActionListener(this);
		prmb.addActionListener(this);
		prgb.addActionListener(this);
		yourpr.addActionListener(this);
		total.addActionListener(this);
		wmhz.addActionListener(this);
		wmb.addActionListener(this);
		wgb.addActionListener(this);
        jtfGrowth.addActionListener(this);
		
		e_mhz.addActionListener(this);
		e_mb.addActionListener(this);
		e_gb.addActionListener(this);
		e_pr.addActionListener(this);

        // Buy has a listener of its own, apart from actionPerformed, and it stays disabled until
        // an expert offer is on screen.
        e_but_buy.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent eve)
			{
				e_but_buy_actionPerformed(eve);
			}
		});
		
		
		jpPCOptions.setEnabled(true);
		jpPCOptions.setMinimumSize(new Dimension(230, 50));
		jpPCOptions.setPreferredSize(new Dimension(240, 27));
		jtpResults.setMinimumSize(new Dimension(265, 67));
		jpMain.setMinimumSize(new Dimension(800, 440));
		jpMain.setPreferredSize(new Dimension(800, 440));
		jpPCExpert.setMinimumSize(new Dimension(190, 150));
		jpPCExpert.setPreferredSize(new Dimension(190, 150));
		jpPC.setAlignmentX((float) 0.5);
		jpPC.setMinimumSize(new Dimension(180, 140));
		jpPC.setPreferredSize(new Dimension(180, 140));
		jtfGrooms.setMinimumSize(new Dimension(18, 21));
		jtfGrooms.setOpaque(true);
		jtfGrooms.setPreferredSize(new Dimension(18, 21));
		jpPCgood.setMinimumSize(new Dimension(56, 80));
		jpPCgood.setOpaque(true);
		jpPCgood.setPreferredSize(new Dimension(56, 80));
		max.setMinimumSize(new Dimension(23, 10));
		max.setPreferredSize(new Dimension(23, 10));
		max.setHorizontalAlignment(SwingConstants.CENTER);
		
		price.setMaximumSize(new Dimension(45, 10));
		price.setMinimumSize(new Dimension(45, 10));
		price.setPreferredSize(new Dimension(45, 10));
		price.setHorizontalAlignment(SwingConstants.CENTER);

		jpPCPars.setMinimumSize(new Dimension(135, 75));
		jpPCPars.setPreferredSize(new Dimension(135, 75));
		jpTotals.setMinimumSize(new Dimension(168, 40));
		jpTotals.setPreferredSize(new Dimension(168, 40));
		jl_g_incr.setMaximumSize(new Dimension(140, 15));
		jl_g_incr.setMinimumSize(new Dimension(140, 15));
		jl_g_incr.setPreferredSize(new Dimension(140, 15));
		jl_g_incr.setHorizontalAlignment(SwingConstants.RIGHT);
		jl_g_incr.setHorizontalTextPosition(SwingConstants.RIGHT);
		jl_g_incr.setText("Average Growth per Year:");
		jtf_g_incr.setBackground(SystemColor.info);
		jtf_g_incr.setMaximumSize(new Dimension(20, 47));
		jtf_g_incr.setMinimumSize(new Dimension(6, 21));
		jtf_g_incr.setPreferredSize(new Dimension(21, 21));
		jtf_g_incr.setCaretPosition(1);
		jtf_g_incr.setEditable(false);
		jtf_g_incr.setColumns(0);
		jtf_g_incr.setHorizontalAlignment(SwingConstants.LEFT);
		mhz.setHorizontalAlignment(SwingConstants.CENTER);
		mhz.setHorizontalTextPosition(SwingConstants.RIGHT);
		mb.setHorizontalAlignment(SwingConstants.CENTER);
		gb.setHorizontalAlignment(SwingConstants.CENTER);
		totalpr.setHorizontalAlignment(SwingConstants.CENTER);
		you.setHorizontalAlignment(SwingConstants.CENTER);
		inmhz.setHorizontalAlignment(SwingConstants.CENTER);
		inmb.setHorizontalAlignment(SwingConstants.CENTER);
		ingb.setHorizontalAlignment(SwingConstants.CENTER);
		e_lab_mhz.setHorizontalAlignment(SwingConstants.CENTER);
		e_lab_mb.setHorizontalAlignment(SwingConstants.CENTER);
		e_lab_gb.setHorizontalAlignment(SwingConstants.CENTER);
		e_lab_pr.setHorizontalAlignment(SwingConstants.CENTER);
		e_lab_pr.setText("Total Price Offered");
		e_lab_ut.setHorizontalAlignment(SwingConstants.CENTER);
		e_lab_utkr.setHorizontalAlignment(SwingConstants.CENTER);
		total.setBackground(SystemColor.info);
		total.setEditable(false);  // Jei reik redaguot duoda vartoti editable
		e_ukr.setBackground(SystemColor.info);
		e_ukr.setEditable(false);  // Jei reik redaguot duoda vartoti editable
		jpParametersTexts.setMinimumSize(new Dimension(30, 177));
		jpParametersTexts.setPreferredSize(new Dimension(40, 177));

		// jpMain holds data on the west, results in the centre and PC options on the east.
		getContentPane().add(jpMain, BorderLayout.CENTER);
		jpMain.add(jpData, BorderLayout.WEST);
		jpData.add(jpProblemMain, BorderLayout.NORTH);
		jpProblemMain.add(jpProblem, BorderLayout.NORTH);
		jpProblem.add(lProblem, null);
		jpProblem.add(jcbProblem, null);
		jpProblemMain.add(jpRecurence, BorderLayout.CENTER);
		jpRecurence.add(jrbSingle, null);
		jpRecurence.add(jrbMultiple, null);
		jpData.add(jpParametersMain, BorderLayout.CENTER);
		jpParametersMain.add(jpParameters, BorderLayout.NORTH);
		jpParameters.add(jpParametersLabels);
		jpParametersLabels.add(lGrooms, null);
		jpParametersLabels.add(lBrideDispersion, null);
		jpParametersLabels.add(lGroomDispersion, null);
		jpParametersLabels.add(lGrowth, null);

		jpParametersLabels.add(jl_g_incr);
		
		jpParametersLabels.add(lWaitingCost, null);
		jpParametersLabels.add(lDivorceCost, null);
		jpParameters.add(jpParametersTexts);
		jpParametersTexts.add(jtfGrooms, null);
		jpParametersTexts.add(jtfBrideDispersion, null);
		jpParametersTexts.add(jtfGroomDispersion, null);
		jpParametersTexts.add(jtfGrowth, null);
		jpParametersTexts.add(jtf_g_incr);
		jpParametersTexts.add(jtfWaitingCost, null);
		jpParametersTexts.add(jtfDivorceCost, null);

    	  // yearly growth in percent
    	  good_incr=growth*12*100;
									
    	// growth is still 0 here because checkData has not run yet, so the label starts as "0.0%".
    	jtf_g_incr.setText((Double.toString(good_incr))+("%"));
    	jpProblem_type.setLayout(jblProblem_type);
    	jpParametersMain.add(jpProblem_type, BorderLayout.CENTER);
		
		jpMain.add(jpResultsMain, BorderLayout.CENTER);
		jpResultsMain.add(jpCalculate, BorderLayout.SOUTH);
		jpCalculate.add(jbCalculate, null);
		jpResultsMain.add(jpResults, BorderLayout.CENTER);
		jpResults.add(jtpResults, BorderLayout.CENTER);
		// The Information tab is index 0 and the Charts tab is index 1; setEnabledAt below and in
		// Calculate relies on this order.
		jtpResults.add(jspInformation, "Information");

		jtpResults.add(resultGraph, "Charts");
		
		jspInformation.getViewport().add(jlInformation, null);
		// The list model must be a DefaultListModel, because printResults, printResultsPC and
		// checkData all cast to it.
		jlInformation.setModel(new DefaultListModel());

		// Charts stays disabled until the first Calculate press turns it on.
		jtpResults.setEnabledAt(1, false);

		// Each group makes its two radio buttons mutually exclusive, so exactly one recurrence and
		// one problem type are selected once the defaults below are set.
		ButtonGroup recurence = new ButtonGroup();
		recurence.add(jrbSingle);
		recurence.add(jrbMultiple);
		
		ButtonGroup jbgProblem_type = new ButtonGroup();
		jbgProblem_type.add(jrbDemo);
		jbgProblem_type.add(jrbExpert);
		
		jrbSingle.setSelected(true);
		// The documents are installed before setText, because setDocument replaces the field's
		// content model and text set earlier would be lost.
		jtfGrooms.setDocument(new NumberDocument(0));
		jtfBrideDispersion.setDocument(new NumberDocument(1));
		jtfGroomDispersion.setDocument(new NumberDocument(1));
		jtfGrowth.setDocument(new NumberDocument(1));
		jtfWaitingCost.setDocument(new NumberDocument(1));
		jtfDivorceCost.setDocument(new NumberDocument(1));
		// These defaults pass every check in checkData: 50 lies in 10..100, and 0.1 lies between
		// 0.25/30 and 0.25.
		jtfGrooms.setText("50");
		jtfBrideDispersion.setText("0.1");
		jtfGroomDispersion.setText("0.25");
		jtfGrowth.setText("0");
		jtfWaitingCost.setText("0");
		jtfDivorceCost.setText("0");
		
        jpMain.add(jpPCOptions, BorderLayout.EAST);
				
		jpPC.setLayout(boxPC);
		jpPCPars.setLayout(gridpc1);
		jpTotals.setLayout(tot);
		jpPCgood.setLayout(gridpc2);
		jpPCExpert.setLayout(gridPCexp);
		
		jpPCOptions.add(jpPC);
		jpPC.add(jpPCPars);
		jpPC.add(jpTotals);
		jpPCOptions.add(jpPCgood);
		jpPCOptions.add(jpPCExpert);
		
		jpPCOptions.setBorder(new TitledBorder("PC data"));
		jpPC.setBorder(new TitledBorder("Parameter setup"));
		jpPCgood.setBorder(new TitledBorder("Influence on goodness"));
		jpPCExpert.setBorder(new TitledBorder("Enter your PC data"));
		
		jpPCPars.add(space);
		jpPCPars.add(max);
		jpPCPars.add(price);
		jpPCPars.add(mhz);
		jpPCPars.add(maxmhz);
		jpPCPars.add(prmhz);
		jpPCPars.add(mb);
		jpPCPars.add(maxmb);
		jpPCPars.add(prmb);
		jpPCPars.add(gb);
		jpPCPars.add(maxgb);
		jpPCPars.add(prgb);
		
		jpTotals.add(totalpr);
		jpTotals.add(total);
		jpTotals.add(you);
		jpTotals.add(yourpr);
		
		jpPCgood.add(inmhz);
		jpPCgood.add(wmhz);
		jpPCgood.add(inmb);
		jpPCgood.add(wmb);
		jpPCgood.add(ingb);
		jpPCgood.add(wgb);
  		
		jpPCExpert.add(e_lab_mhz);
		jpPCExpert.add(e_mhz);
		jpPCExpert.add(e_lab_mb);
		jpPCExpert.add(e_mb);
		jpPCExpert.add(e_lab_gb);
		jpPCExpert.add(e_gb);
		jpPCExpert.add(e_lab_pr);
		jpPCExpert.add(e_pr);
		jpPCExpert.add(e_lab_ut);
		jpPCExpert.add(e_ut);
		jpPCExpert.add(e_lab_utkr);
		jpPCExpert.add(e_ukr);
		jpPCExpert.add(e_but_buy);


		jpProblem_type.add(jrbDemo);
		jpProblem_type.add(jrbExpert);
		// Demo is the starting mode, and Buy stays disabled until an expert Calculate enables it.
		jrbDemo.setSelected(true);
		e_but_buy.setEnabled(false);
	}
	//Start the applet
	public void start()
	{
	}

	//Stop the applet
	public void stop()
	{
	}

	//Destroy the applet
	public void destroy()
	{
	}

	//Get Applet information
	public String getAppletInfo()
	{
		return "Multiple bride/PC algorythm";
	}

	//Get parameter info
	public String[][] getParameterInfo()
	{
		return null;
	}

	//Main method
	public static void main(String[] args)
	{		
    try {
	      // A failure to set the system look and feel is ignored and the default one is used.
	      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
	    }
	    catch (Exception e1) {
	    }
		MainApplet applet = new MainApplet();
		applet.isStandalone = false;
		JFrame frame = new JFrame();

		frame.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				System.exit(0);
			}
		});

		frame.setTitle("Applet Frame");
		frame.getContentPane().add(applet, BorderLayout.CENTER);
		// init then start reproduce the applet life cycle that a browser would drive.
		applet.init();
		applet.start();
		// The centre is worked out for 800x420, then pack resizes the frame to its preferred size
		// without moving it again.
		frame.setSize(800,420);
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		frame.setLocation((d.width - frame.getSize().width) / 2, (d.height - frame.getSize().height) / 2);
		frame.pack();
		frame.setVisible(true);

	}


	/**
	 * Every field is parsed on each event, so non-numeric text in any of them makes Double.valueOf
	 * throw NumberFormatException and leaves the later assignments in this method undone.
	 */
	public void actionPerformed(ActionEvent event)
	{
  	   uzd_pas=jcbProblem.getSelectedIndex();
  	   growth=Double.valueOf(jtfGrowth.getText()).doubleValue();

  	   // The growth label is refreshed on each event using the text as typed, before checkData has
  	   // validated it.
  	   good_incr=growth*12*100;

  	   jtf_g_incr.setText(numberText(good_incr,4)+("%"));

  	   max_mhz=Double.valueOf(maxmhz.getText()).doubleValue();  /* PCpars additional */
  	   max_mb=Double.valueOf(maxmb.getText()).doubleValue();	
  	   max_gb=Double.valueOf(maxgb.getText()).doubleValue();
  	   mhz_price=Double.valueOf(prmhz.getText()).doubleValue();   	  	   
  	   mb_price=Double.valueOf(prmb.getText()).doubleValue(); 
  	   gb_price=Double.valueOf(prgb.getText()).doubleValue();  	   
  	   // With 2000 MHz as the limit and other values at default, this gives 800 + 1024 + 1500 =
  	   // 3324.
  	   max_price=(max_mhz*mhz_price)+(max_mb*mb_price)+(max_gb*gb_price);
  	   total.setText(Double.toString(max_price));

  	   mhz_weight=Double.valueOf(wmhz.getText()).doubleValue();  /* PC additional */
  	   mb_weight=Double.valueOf(wmb.getText()).doubleValue();
  	   gb_weight=Double.valueOf(wgb.getText()).doubleValue();
  	   desired_price=Double.valueOf(yourpr.getText()).doubleValue();
	  	  	  	   	
  	   // The old expert values are saved first, so a change in any of the three component fields
  	   // can be detected after they are re-read.
  	   boolean cond=false; /* Ar pasikeite expert params */

  	   double e_temp1=exp_mhz;
  	   double e_temp2=exp_mb;
  	   double e_temp3=exp_gb;

  	   exp_mhz=Double.valueOf(e_mhz.getText()).doubleValue();
  	   exp_mb=Double.valueOf(e_mb.getText()).doubleValue();
  	   exp_gb=Double.valueOf(e_gb.getText()).doubleValue();
  	   
  	   if (e_temp1!=exp_mhz || e_temp2!=exp_mb || e_temp3!=exp_gb)
  		   cond=true;
	  	 
  	   // The price of an edited offer is recomputed from unit prices and divided by sk_data's daug
  	   // entry for the current PC; for example 2000 MHz, 512 MB and 100 GB at default prices give
  	   // 800 + 512 + 600 = 1912 before that division.
  	   if (pc_num!=0 && cond)
  	   {
       double pr_mod=resultGraph.sk_data.daug[pc_num];
	  	   exp_pr=((exp_mhz*mhz_price)+(exp_mb*mb_price)+(exp_gb*gb_price))/(pr_mod);
	  	   e_pr.setText(numberText(exp_pr,8));
  	   }
  	   else
  	   {
  		   // When the components did not change, the price is taken as typed; when they changed
  		   // but no run is active, exp_pr keeps its earlier value.
  		   if (!cond) /* jeigu parametrai nepasikeite atnaujinam tik dydi*/
  			   exp_pr=Double.valueOf(e_pr.getText()).doubleValue();
  	   }
   
	  	  // Once an offer has been shown, the value field is recalculated by sk_data.update_u from
	  	  // the current offer and price.
	  	  if (update==true)
	  	  {
         exp_ut=resultGraph.sk_data.update_u(pc_num,exp_mhz,exp_mb,exp_gb,exp_pr);
         e_ut.setText(numberText(exp_ut,8));
  	  }
	}
	
	/**
	 * Parses the five offer fields and hands them to sk_data, which returns the next pc_num, then
	 * redraws, lists the results and gives control back to Calculate.
	 */
	final void e_but_buy_actionPerformed(ActionEvent eve)
	{
		exp_mhz=Double.valueOf(e_mhz.getText()).doubleValue();
		exp_mb=Double.valueOf(e_mb.getText()).doubleValue();
		exp_gb=Double.valueOf(e_gb.getText()).doubleValue();
		exp_pr=Double.valueOf(e_pr.getText()).doubleValue();
		exp_ut=Double.valueOf(e_ut.getText()).doubleValue();
		
		// user_inp is true when any of the four values differs from the stored displayed values,
		// that is, when the user edited the offer.
		user_inp=((exp_mhz==exp_temp1)&&(exp_mb==exp_temp2)&&(exp_gb==exp_temp3)&&(exp_pr==exp_temp4))?false:true;
		
		pc_num=resultGraph.sk_data.reCalc_PC_exp2(pc_num,exp_mhz,exp_mb,exp_gb,exp_pr,user_inp);
		resultGraph.repaint();
		printResultsPC();
		// Buy and Calculate alternate in expert mode, so the offer shown can't be skipped without
		// an answer.
		e_but_buy.setEnabled(false);
		jbCalculate.setEnabled(true);
	}

	/**
	 * Chooses among three runs: bride when uzd_pas is 0, demo PC, or one step of an expert PC run;
	 * the Charts tab is enabled in every case.
	 */
	final void jbCalculate_actionPerformed(ActionEvent e)
	{
		// Recurrence is passed to sk_data.init as 0 for Single and 1 for Multiple.
		int multi=0;
		if(jrbSingle.isSelected()) multi=0;
		else
		if(jrbMultiple.isSelected()) multi=1;

		int type=0;
		if(jrbDemo.isSelected()) type=0;
		if(jrbExpert.isSelected()) type=1;
		
		// When validation fails, no sk_data method is called and the Information list shows only
		// the error messages.
		if(checkData())
		{
			if (uzd_pas==0)
			{
			resultGraph.sk_data.init(uzd_pas,grooms,brideDisp,groomDisp,waitingCost,divorceCost,growth,multi);
			resultGraph.sk_data.reCalc_bride(brideDisp,groomDisp,0);
			printResults();
			resultGraph.repaint();
			}
			else
			{
				if (type==0) /* demo */
				{
  				resultGraph.sk_data.init(uzd_pas,grooms,brideDisp,groomDisp,waitingCost,divorceCost,growth,multi);
  				// The PC limits, prices and weights here are the values stored by the last
  				// actionPerformed, not the current text of the fields.
  				resultGraph.sk_data.reCalc_PC(max_mhz,max_mb,max_gb,mhz_price,mb_price,gb_price,mhz_weight,mb_weight,gb_weight,max_price,desired_price);
  				printResultsPC();
  				resultGraph.repaint();
				}
				else  /* uzd_pas==1(PC) type==1(expert) */
				{
					// pc_num 0 starts a new expert run with a fresh init; a nonzero value
					// continues the run already in progress.
					if (pc_num==0)
					{
  				resultGraph.sk_data.init(uzd_pas,grooms,brideDisp,groomDisp,waitingCost,divorceCost,growth,multi);
        pc_num=resultGraph.sk_data.reCalc_PC_exp1(max_mhz,max_mb,max_gb,mhz_price,mb_price,gb_price,mhz_weight,mb_weight,gb_weight,max_price,desired_price,years);
        // -1: no offer passes. pc_num goes back to 0, so the next Calculate starts a new run.
        if (pc_num==-1) pc_num=0;
        else
        {
        // The offer chosen by sk_data is copied out of its g, pr, u and U_kr arrays into the exp
        // fields and shown with 8 characters each.
        exp_mhz=(resultGraph.sk_data.g[pc_num][0]);
	  	  	  exp_mb=(resultGraph.sk_data.g[pc_num][1]);
	  	  	  exp_gb=(resultGraph.sk_data.g[pc_num][2]);
	  	  	  exp_pr=(resultGraph.sk_data.pr[pc_num]);
	  	  	  exp_ut=(resultGraph.sk_data.u[pc_num]);
	  	  	  exp_ukr=(resultGraph.sk_data.U_kr[pc_num]);
	  	  	  
	  	  	  e_mhz.setText(numberText(exp_mhz,8));
	  	  	  e_mb.setText(numberText(exp_mb,8));
	  	  	  e_gb.setText(numberText(exp_gb,8));
	  	  	  e_pr.setText(numberText(exp_pr,8));	  	  	  
	  	  	  e_ut.setText(numberText(exp_ut,8));	  	  	  
	  	  	  e_ukr.setText(numberText(exp_ukr,8));	  	  	  
        // The stored values are parsed back from the truncated text, so an unedited offer compares
        // equal in the Buy handler; 1234.56789 is shown as "1234.567" and stored as 1234.567.
        exp_temp1=Double.valueOf(e_mhz.getText()).doubleValue();
        exp_temp2=Double.valueOf(e_mb.getText()).doubleValue();
        exp_temp3=Double.valueOf(e_gb.getText()).doubleValue();
        exp_temp4=Double.valueOf(e_pr.getText()).doubleValue();
        resultGraph.repaint();
        e_but_buy.setEnabled(true);
  	  	  update=true;
    		jbCalculate.setEnabled(false);
        }
				}
					else
						if (pc_num!=0 && pc_num<grooms)
						{
			        // Offer search resumes one past the current index; once pc_num reaches grooms,
			        // Calculate in expert mode does nothing beyond enabling Charts.
			        pc_num=resultGraph.sk_data.decidePCexp(pc_num+1);
			        if (pc_num==-1) pc_num=0;
			        else
			        {
			        exp_mhz=(resultGraph.sk_data.g[pc_num][0]);
		  	  	  exp_mb=(resultGraph.sk_data.g[pc_num][1]);
		  	  	  exp_gb=(resultGraph.sk_data.g[pc_num][2]);
		  	  	  exp_pr=(resultGraph.sk_data.pr[pc_num]);
		  	  	  exp_ut=(resultGraph.sk_data.u[pc_num]);
		  	  	  exp_ukr=(resultGraph.sk_data.U_kr[pc_num]);
		  	  	  e_mhz.setText(numberText(exp_mhz,8));
		  	  	  e_mb.setText(numberText(exp_mb,8));
		  	  	  e_gb.setText(numberText(exp_gb,8));
		  	  	  e_pr.setText(numberText(exp_pr,8));	  	  	  
		  	  	  e_ut.setText(numberText(exp_ut,8));	  	  	  
		  	  	  e_ukr.setText(numberText(exp_ukr,8));	  	  	  
            	  exp_temp1=Double.valueOf(e_mhz.getText()).doubleValue();
            	  exp_temp2=Double.valueOf(e_mb.getText()).doubleValue();
            	  exp_temp3=Double.valueOf(e_gb.getText()).doubleValue();
            	  exp_temp4=Double.valueOf(e_pr.getText()).doubleValue();		  	  	  
            	  resultGraph.repaint();
            	  e_but_buy.setEnabled(true);
      	  	  update=true;
    					jbCalculate.setEnabled(false);
			        }
						}
				}
			}
		}
		jtpResults.setEnabledAt(1, true);
	}

	private void printResults()
	{
		// The list is cleared, then gets a summary of the best groom followed by three lines for
		// each of the num recorded marriages.
		DefaultListModel results=(DefaultListModel)jlInformation.getModel();
		results.clear();
		results.addElement("Total grooms: "+grooms);
		results.addElement("Best is: "+resultGraph.sk_data.best_groom);
		results.addElement("His goodnes: "+resultGraph.sk_data.good_of_best);
		results.addElement("Impresion on him: "+resultGraph.sk_data.impr_of_best);
		results.addElement("Mariages: "+resultGraph.sk_data.num);
		for(int s=0;s<resultGraph.sk_data.num;s++)
		{
			results.addElement("Groom: "+resultGraph.sk_data.marr_groom[s]);
			results.addElement("His goodnes: "+resultGraph.sk_data.marr_good[s]);
			results.addElement("Impresion on him: "+resultGraph.sk_data.marr_impr[s]);
		}
	}

	private void printResultsPC()
	{
		DefaultListModel results=(DefaultListModel)jlInformation.getModel();
		results.clear();
		// get_best_PC must run first, because it sets the best_groom and related fields read just
		// below.
		resultGraph.sk_data.get_best_PC();
		// The listing numbers PCs from 1 while the arrays count from 0, so a best_groom of 4 is
		// shown as "Best is: 5" and its components come from g[4].
		int best=resultGraph.sk_data.best_groom+1;
		results.addElement("Total PCs: "+grooms);
		results.addElement("Best is: "+best);
		best=best-1;
		results.addElement("Its goodness: "+resultGraph.sk_data.good_of_best);
		results.addElement("Its value: "+resultGraph.sk_data.ut_of_best);		
		results.addElement("Impresion on it: "+resultGraph.sk_data.impr_of_best);
		results.addElement("Mhz count: "+resultGraph.sk_data.g[best][0]);
		results.addElement("MB count: "+resultGraph.sk_data.g[best][1]);
		results.addElement("GB count: "+resultGraph.sk_data.g[best][2]);
		results.addElement("Buys: "+resultGraph.sk_data.num);		
		// Each recorded buy is listed with the same one-based numbering, and its components come
		// from row m_gr-1 of g.
		for(int s=0;s<resultGraph.sk_data.num;s++)
		{
			int m_gr=resultGraph.sk_data.marr_groom[s]+1;
			results.addElement("PC: "+m_gr);
			m_gr=m_gr-1;
			results.addElement("Its goodnes: "+resultGraph.sk_data.marr_good[s]);
			results.addElement("Its value: "+resultGraph.sk_data.marr_ut[s]);
			results.addElement("Impresion on it: "+resultGraph.sk_data.marr_impr[s]);
			results.addElement("Mhz count: "+resultGraph.sk_data.g[m_gr][0]);
			results.addElement("MB count: "+resultGraph.sk_data.g[m_gr][1]);
			results.addElement("GB count: "+resultGraph.sk_data.g[m_gr][2]);
		}
	}

	private boolean checkData()
	{
		// Every core field is parsed before any check runs, so the stored values change even when
		// validation then fails.
		grooms=Integer.valueOf(jtfGrooms.getText()).intValue();
		groomDisp=Double.valueOf(jtfGroomDispersion.getText()).doubleValue();
		brideDisp=Double.valueOf(jtfBrideDispersion.getText()).doubleValue();
		waitingCost=Double.valueOf(jtfWaitingCost.getText()).doubleValue();
		divorceCost=Double.valueOf(jtfDivorceCost.getText()).doubleValue();
		growth=Double.valueOf(jtfGrowth.getText()).doubleValue();

		boolean dataCorrect=true;
		DefaultListModel results=null;
		if(jlInformation.getModel()==null)
		{
			results=new DefaultListModel();
			jlInformation.setModel(results);
		}else
		{
			results=(DefaultListModel)jlInformation.getModel();
			results.clear();
		}
		// The accepted range is 10 to 100 inclusive; each failed check adds its message and all
		// failures are shown together.
		if(grooms<10)
		{
			results.addElement("Number of grooms must be greater than 10.");
			dataCorrect=false;
		}

		if(grooms>100)
		{
			results.addElement("Number of grooms must be lower than 100.");
			dataCorrect=false;
		}

		// Bride dispersion must lie between groomDisp/30 and groomDisp; with groomDisp 0.25 the
		// range is about 0.0083 to 0.25.
		if(brideDisp<(groomDisp/30))
		{
			results.addElement("Distr. of bride's impression must be greater than "+(groomDisp/30));
			dataCorrect=false;
		}

		if(brideDisp>groomDisp)
		{
			results.addElement("Distr. of bride's impression must be lower than "+groomDisp);
			dataCorrect=false;
		}

		// Both costs must lie between 0 and brideDisp+groomDisp, which is 0.35 with the default
		// dispersions.
		if(waitingCost>(brideDisp+groomDisp))
		{
			results.addElement("Waiting cost must be lower than "+(brideDisp+groomDisp));
			dataCorrect=false;
		}

		if(waitingCost<0)
		{
			results.addElement("Waiting cost must be higher than 0");
			dataCorrect=false;
		}

		if(divorceCost>(brideDisp+groomDisp))
		{
			results.addElement("Divorce cost must be lower than "+(brideDisp+groomDisp));
			dataCorrect=false;
		}

		if(divorceCost<0)
		{
			results.addElement("Divorce cost must be higher than 0");
			dataCorrect=false;
		}

		// Growth must lie between -0.1 and 0.1, both ends included.
		if(growth>0.1 || growth<-0.1)
		{
			results.addElement("Goodness growth must be lower then 0.1, or higher then -0.1 ");
			dataCorrect=false;
		}

		return dataCorrect;
	}

	/* readonly properties */
  public int getGrooms()
  {
  	// These getters return what the last checkData parsed, and 0 before the first Calculate.
  	return grooms;
  }

  public double getBrideDisp()
  {
  	return brideDisp;
  }

  public double getGroomDisp()
  {
  	return groomDisp;
  }

  public double getGrowth()
  {
  	return growth;
  }

  public double getWaitingCost()
  {
  	return waitingCost;
  }

  public double getDivorceCost()
  {
  	return divorceCost;
  }

  public double getMaxPrice()
  {
  	// Returns the total from the last actionPerformed, or 3724 with the starting prices.
  	return max_price;
  }
	
	JPanel jpMain=new JPanel();
	BorderLayout borderLayout1=new BorderLayout();
	JPanel jpData=new JPanel();
	JPanel jpResultsMain=new JPanel();
	JPanel jpPCOptions=new JPanel();
	/**
	 * Each BoxLayout is bound to its panel when constructed, so the panel field has to be declared
	 * above it.
	 */
	BoxLayout Layoutpc=new BoxLayout(jpPCOptions,BoxLayout.Y_AXIS);
	JPanel jpPC=new JPanel();
	BoxLayout boxPC=new BoxLayout(jpPC,BoxLayout.Y_AXIS);
	JPanel jpPCPars=new JPanel();
	GridLayout gridpc1=new GridLayout(0,3);
	JPanel jpTotals=new JPanel();
	GridLayout tot=new GridLayout(0,2);

	JPanel jpPCgood=new JPanel();
	GridLayout gridpc2=new GridLayout(0,2);
	JPanel jpPCExpert=new JPanel();
	GridLayout gridPCexp=new GridLayout(0,2);
	JRadioButton jrbDemo=new JRadioButton("DEMO");
	JRadioButton jrbExpert=new JRadioButton("EXPERT");
	BorderLayout borderLayout2=new BorderLayout();
	JPanel jpCalculate=new JPanel();
	JPanel jpResults=new JPanel();
	JButton jbCalculate=new JButton();
	JTabbedPane jtpResults=new JTabbedPane();
	JScrollPane jspInformation=new JScrollPane();
	BorderLayout borderLayout3=new BorderLayout();
	JList jlInformation=new JList();
	JPanel jpParametersMain=new JPanel();
	JPanel jpProblemMain=new JPanel();
	BorderLayout borderLayout4=new BorderLayout();
	JPanel jpProblem=new JPanel();
	JLabel lProblem=new JLabel();


	/**
	 * The order of this array sets uzd_pas: "Standart Bride" is index 0 and "PC" is index 1.
	 */
	String[] problems={"Standart Bride","PC"};
	JComboBox jcbProblem=new JComboBox(problems);
	
	BorderLayout borderLayout5=new BorderLayout();
	JPanel jpRecurence=new JPanel();
	JRadioButton jrbSingle=new JRadioButton();
	JRadioButton jrbMultiple=new JRadioButton();
	GridLayout gridLayout2=new GridLayout();
	BorderLayout borderLayout6=new BorderLayout();
	JPanel jpParameters=new JPanel();
	BoxLayout blparameters=new BoxLayout(jpParameters,BoxLayout.X_AXIS);
	JPanel jpParametersLabels=new JPanel();
	JPanel jpParametersTexts=new JPanel();
	GridLayout gridLayout4=new GridLayout();
	JLabel lGrooms=new JLabel();
	JLabel lBrideDispersion=new JLabel();
	GridLayout gridLayout5=new GridLayout();
	JTextField jtfGrooms=new JTextField();
	JTextField jtfBrideDispersion=new JTextField();
	JLabel lGroomDispersion=new JLabel();
	JLabel lGrowth=new JLabel();
	JTextField jtfGroomDispersion=new JTextField();
	JTextField jtfGrowth=new JTextField();
	JLabel lWaitingCost=new JLabel();
	JLabel lDivorceCost=new JLabel();
	JTextField jtfWaitingCost=new JTextField();
	JTextField jtfDivorceCost=new JTextField();

	JPanel jpProblem_type=new JPanel();
	BoxLayout jblProblem_type=new BoxLayout(jpProblem_type,BoxLayout.Y_AXIS);

 	/**
 	 * All calculations go through this canvas's sk_data field, and the canvas is repainted after
 	 * each change to it.
 	 */
 	protected GraphCanvas resultGraph=new GraphCanvas();

	/**
	 * These are written only by checkData and are then passed to sk_data.init.
	 */
	protected int grooms;
	protected double brideDisp;
	protected double groomDisp;
	protected double growth;
	protected double waitingCost;
	protected double divorceCost;

	boolean isStandalone=false;

	JLabel space=new JLabel("      ");
	JLabel max=new JLabel("MAX");
	JLabel price=new JLabel("Unit price");
	JLabel mhz=new JLabel("MHZ");
	JLabel mb=new JLabel("MB");
	JLabel gb=new JLabel("GB");
	JLabel totalpr=new JLabel("Total price");
	JLabel you=new JLabel("YOU want to pay");
	JLabel jl_g_incr = new JLabel("Growth per year");
	
  JTextField maxmhz=new JTextField("3000");
  JTextField prmhz=new JTextField("0.4");
  JTextField maxmb=new JTextField("1024");
  JTextField prmb=new JTextField("1");
  JTextField maxgb=new JTextField("250");
  JTextField prgb=new JTextField("6");
  /**
   * Shows the max_price computed by the field initializer above; it is read-only and is rewritten
   * by actionPerformed.
   */
  JTextField total=new JTextField(Double.toString(max_price));
  JTextField yourpr=new JTextField("2000");
  JTextField jtf_g_incr=new JTextField("0");
  
  JLabel inmhz=new JLabel("MHZ");
  JLabel inmb=new JLabel("MB");
  JLabel ingb=new JLabel("GB");
  JTextField wmhz=new JTextField("0.4");
  JTextField wmb=new JTextField("0.3");
  JTextField wgb=new JTextField("0.3");
  
  /**
   * These fields start at "0" and must always hold numbers, because actionPerformed parses the
   * component fields on every event and Buy parses all five.
   */
  JTextField e_mhz=new JTextField("0");
  JTextField e_mb=new JTextField("0");
  JTextField e_gb=new JTextField("0");
  JTextField e_pr=new JTextField("0");
  JTextField e_ut=new JTextField("0");
  JTextField e_ukr=new JTextField("0");
  
  JLabel e_lab_mhz=new JLabel("Mhz");
  JLabel e_lab_mb=new JLabel("MB");
  JLabel e_lab_gb=new JLabel("GB");
  JLabel e_lab_pr=new JLabel("Total price offered");  
  JLabel e_lab_ut=new JLabel("Value");
  JLabel e_lab_utkr=new JLabel("Critical value");
    
  /**
   * Enabled only while an expert offer waits for an answer.
   */
  JButton e_but_buy=new JButton("Buy this PC");
}
