/*
 * Shows a SnellWlx panel with a column of buttons to its left. The pattern and enhance buttons
 * change the panel's TestPatternData and then repaint it. The step and print buttons call the
 * panel's own methods.
 */
package galdeRia.ch26Graphics.testPatterns;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JPanel;

import gui.ClosableJFrame;
import gui.run.RunButton;

/**
 * Shows a SnellWlx panel in a window, with buttons that pick the pattern (1..11), switch enhance,
 * change the step and print.
 */
public class SnellWlxExample {
	public static void main(String[] args) {
		final SnellWlx snellWlx = new SnellWlx();
		// GridLayout(0, 1) gives one column with a row for each of the 15 buttons.
		JPanel controls = new JPanel(new GridLayout(0, 1));
		for (int i = 1; i <= 11; i++) {
			// The anonymous class needs a final copy of the counter, since i changes on each pass.
			final int option = i;
			controls.add(new RunButton("pattern " + option) {
				public void run() {
					snellWlx.getTestPatternData().option = option;
					snellWlx.repaint();
				}
			});
		}
		controls.add(new RunButton("enhance") {
			public void run() {
				// 1 - enhance swaps 0 and 1.
				snellWlx.getTestPatternData().enhance = 1 - snellWlx.getTestPatternData().enhance;
				snellWlx.repaint();
			}
		});
		controls.add(new RunButton("step +") {
			public void run() {
				// Unlike the buttons above, no repaint follows here.
				snellWlx.increaseStep();
			}
		});
		controls.add(new RunButton("step -") {
			public void run() {
				snellWlx.decreaseStep();
			}
		});
		controls.add(new RunButton("print") {
			public void run() {
				snellWlx.print();
			}
		});
		ClosableJFrame frame = new ClosableJFrame("test patterns");
		frame.getContentPane().add(controls, BorderLayout.WEST);
		frame.getContentPane().add(snellWlx, BorderLayout.CENTER);
		frame.setSize(800, 600);
		frame.setVisible(true);
	}
}
