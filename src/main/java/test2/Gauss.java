/*
 * Normal-distribution helpers that Calc inherits: a grid-cell probability and a random draw.
 */
package test2;

import java.util.Random;

class Gauss {

	/**
	 * Trapezoid rule: averages the density at omega and omega + interval/100, times that width.
	 */
	double probability(double sigma, double omega, double miu, double interval) {
		double x = (omega - miu) / sigma;
		double x1 = 1 / (Math.sqrt(2 * Math.PI) * sigma) * Math.exp(-x * x * 0.5);
		omega = omega + interval / 100;
		x = (omega - miu) / sigma;
		double x2 = 1 / (Math.sqrt(2 * Math.PI) * sigma) * Math.exp(-x * x * 0.5);
		return (x1 + x2) * interval / 200;
	}

	double nextGauss(double sigma, double miu, Random rr) {
		return rr.nextGaussian() * sigma + miu;
	}

}
