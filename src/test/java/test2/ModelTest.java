package test2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The rules under every job's model: the grid probabilities and the posterior that the
 * thresholds come from.
 */
public class ModelTest {

	@Test
	public void gridProbabilitiesAddUpToTheMassOnTheGrid() {
		Gauss gauss = new Gauss();
		double sum = 0;
		for (int i = 0; i < 100; i++)
			sum += gauss.probability(0.25, -1 + 0.02 * i, 0, 2);
		// P(-1 < X < 1) for sigma 0.25, less the part above the last cell's end at 1
		assertEquals(0.99994, sum, 0.001);
	}

	@Test
	public void posteriorColumnsAddUpToOne() {
		Calc calc = new Calc();
		calc.init(0, 50, 0.1, 0.25, 0, 0, 0, 0);
		calc.reCalc_bride(0.1, 0.25, 0);
		for (int j = 0; j < 100; j++) {
			double sum = 0;
			for (int i = 0; i < 100; i++)
				sum += calc.p_w_s[i][j];
			// For each j, the 100 entries over i must sum to 1.
			assertEquals(1, sum, 1e-9);
		}
	}
}
