/*
 * Plots values against their index. paintComponent finds the minimum and maximum, draws the title,
 * axes, end labels and a rotated y label, then joins successive points in blue. graph opens each
 * plot in its own window, placed by a shared counter.
 */
package graphics.grapher;

import gui.ClosableJFrame;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * Plots y against its index, with a title above and a label on the y axis.
 */
public class Graph extends JPanel {
	/**
	 * Counts the windows graph has opened; it only ever grows.
	 */
	private static int windows = 0;
	private final double[] y;
	private final String title;
	private final String yAxisLabel;

	public Graph(double[] y, String title, String yAxisLabel) {
		this.y = y;
		this.title = title;
		this.yAxisLabel = yAxisLabel;
		setBackground(Color.white);
		setPreferredSize(new Dimension(480, 320));
	}

	/** opens a window titled windowTitle that plots y; the windows are laid out two by two */
	public static void graph(double[] y, String title, String yAxisLabel, String windowTitle) {
		ClosableJFrame f = new ClosableJFrame(windowTitle);
		f.addComponent(new Graph(y, title, yAxisLabel));
		f.pack();
		// windows % 2 picks the column (x 0 or 500) and windows / 2 % 2 the row (y 0 or 360).
		// Counts 0 to 3 fill the four places, and count 4 returns to (0, 0).
		f.setLocation(windows % 2 * 500, windows / 2 % 2 * 360);
		windows++;
		f.setVisible(true);
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		int left = 80;
		int top = 30;
		int right = getWidth() - 20;
		int bottom = getHeight() - 30;
		double min = Double.POSITIVE_INFINITY;
		double max = Double.NEGATIVE_INFINITY;
		for (int i = 0; i < y.length; i++) {
			min = Math.min(min, y[i]);
			max = Math.max(max, y[i]);
		}
		// Equal values would make max - min zero and divide by zero below, so the range is widened
		// by 1 each way; all 5s plot at mid-height between 4 and 6.
		if (!(max > min)) {
			min = min - 1;
			max = max + 1;
		}
		g.setColor(Color.black);
		g.drawString(title, (getWidth() - g.getFontMetrics().stringWidth(title)) / 2, 18);
		g.drawLine(left, top, left, bottom);
		g.drawLine(left, bottom, right, bottom);
		String s = String.format("%.4g", max);
		g.drawString(s, left - 4 - g.getFontMetrics().stringWidth(s), top + 5);
		s = String.format("%.4g", min);
		g.drawString(s, left - 4 - g.getFontMetrics().stringWidth(s), bottom);
		g.drawString("0", left, bottom + 15);
		g.drawString(String.valueOf(y.length - 1), right - 20, bottom + 15);
		// Rotating a copy leaves g unrotated for the data lines.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.rotate(-Math.PI / 2);
		// After rotating by -90 degrees, x runs up the screen, so this x centres the label at
		// screen height (top + bottom) / 2, with its baseline 14 pixels from the left edge.
		g2.drawString(yAxisLabel, -(top + bottom + g.getFontMetrics().stringWidth(yAxisLabel)) / 2, 14);
		g2.dispose();
		g.setColor(Color.blue);
		// n is the number of gaps, at least 1 so that a single value still works. With 5 values,
		// point i sits at left + i * (right - left) / 4.
		int n = Math.max(y.length - 1, 1);
		// min maps to bottom and max to top. At 480 by 320, bottom - top is 260, so a value
		// halfway between them lands at y 160.
		for (int i = 1; i < y.length; i++)
			g.drawLine(left + (i - 1) * (right - left) / n, bottom - (int) ((y[i - 1] - min) * (bottom - top) / (max - min)),
					left + i * (right - left) / n, bottom - (int) ((y[i] - min) * (bottom - top) / (max - min)));
	}
}
