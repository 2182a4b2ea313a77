package test2;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * The Charts tab. It owns the model and draws its last result against the candidate index: the
 * goodness of each candidate, the impression of each, and the threshold columns (column 0 the
 * starting thresholds, one more after each marriage or purchase).
 */
class GraphCanvas extends JPanel {

	Calc sk_data = new Calc();

	Color goodColor = Color.blue;
	Color imprColor = Color.red;
	Color thresholdColor = new Color(0, 150, 0);

	int left = 50, right = 10, top = 25, bottom = 20;

	double lo, hi;

	protected void paintComponent(Graphics gr) {
		super.paintComponent(gr);
		int n = sk_data.local_grooms;
		double good[] = new double[n], impr[] = new double[n];
		// Only the first cols columns are filled, so the rest are never read.
		double thr[][] = new double[n][sk_data.num + 1];
		sk_data.copy_groom_array(good);
		sk_data.copy_bride_impr_array(impr);
		int cols = sk_data.copy_all_bride_arrays(thr);

		// the value axis runs at least from -1 to 1 and widens to take every value
		lo = -1;
		hi = 1;
		// Starting from -1..1 keeps hi - lo at least 2, so y() never divides by zero, and widening
		// keeps every point between top and bottom.
		for (int i = 0; i < n; i++) {
			widen(good[i]);
			widen(impr[i]);
			for (int k = 0; k < cols; k++)
				widen(thr[i][k]);
		}

		gr.setColor(Color.gray);
		gr.drawLine(left, y(0), getWidth() - right, y(0));
		gr.drawLine(left, top, left, getHeight() - bottom);
		gr.drawString(Double.toString(Math.round(hi * 100) / 100.0), 2, top + 10);
		gr.drawString(Double.toString(Math.round(lo * 100) / 100.0), 2, getHeight() - bottom);
		gr.drawString(Integer.toString(Math.max(n - 1, 0)), getWidth() - right - 20,
				getHeight() - 5);

		// Thresholds go first so the goodness and impression lines are drawn over them.
		gr.setColor(thresholdColor);
		for (int k = 0; k < cols; k++) {
			double column[] = new double[n];
			for (int i = 0; i < n; i++)
				column[i] = thr[i][k];
			drawSeries(gr, column);
		}
		gr.setColor(goodColor);
		drawSeries(gr, good);
		gr.setColor(imprColor);
		drawSeries(gr, impr);

		drawLegend(gr, goodColor, "Goodness", 10);
		drawLegend(gr, imprColor, "Impression", 100);
		drawLegend(gr, thresholdColor, "Thresholds", 200);
	}

	void widen(double v) {
		if (v < lo)
			lo = v;
		if (v > hi)
			hi = v;
	}

	int x(int i) {
		// With zero or one candidate the divisor would be 0 or less, so it is held at 1.
		int n = Math.max(sk_data.local_grooms - 1, 1);
		// Multiplying before dividing keeps the integer steps even: 50 candidates on a 400-wide
		// panel give x(49) = 50 + 49 * 340 / 49 = 390, the right edge.
		return left + i * (getWidth() - left - right) / n;
	}

	int y(double v) {
		// y(hi) is top and y(lo) is the height less bottom.
		return top + (int) ((hi - v) / (hi - lo) * (getHeight() - top - bottom));
	}

	void drawSeries(Graphics gr, double[] v) {
		// A series with fewer than two points draws nothing.
		for (int i = 1; i < v.length; i++)
			gr.drawLine(x(i - 1), y(v[i - 1]), x(i), y(v[i]));
	}

	void drawLegend(Graphics gr, Color c, String name, int at) {
		gr.setColor(c);
		gr.fillRect(at, 8, 10, 10);
		gr.setColor(Color.black);
		gr.drawString(name, at + 14, 18);
	}

}
