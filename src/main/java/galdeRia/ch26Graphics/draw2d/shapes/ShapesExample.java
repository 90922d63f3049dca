/*
 * Builds a Shapes set of two circles, a line, a spiral and a square, adds a line to the last
 * circle and prints the shape count. It shows the set on a canvas in a window with save and open
 * buttons. Two more windows hold the spiral's and square's editors, and a timer repaints the
 * canvas.
 */
package galdeRia.ch26Graphics.draw2d.shapes;

import galdeRia.ch26Graphics.draw2d.Vec2d;

import gui.ClosableJFrame;
import gui.run.RunButton;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * Traces a ray off two circles, beside a spiral and a square, and opens their editors.
 */
public class ShapesExample {

	public static void main(String[] args) {
		final Shapes shapes = new Shapes(0, 0, 640, 440);
		shapes.addShape(new Circle2d(260, 140, 380, 260));
		shapes.addShape(new Circle2d(420, 40, 500, 120));
		shapes.addShape(new Line2d(new Vec2d(20, 260), new Vec2d(60, 250)));
		Spiral spiral = new Spiral(120, 340, 170, 360);
		Square2d square = new Square2d(520, 300, 580, 360);
		shapes.addShape(spiral);
		shapes.addShape(square);
		shapes.addLineToLastCircle();
		System.out.println(shapes.getV().size() + " shapes");

		// Clears the background through super.paintComponent, then hands g to shapes.draw.
		final JPanel canvas = new JPanel() {
			protected void paintComponent(Graphics g) {
				super.paintComponent(g);
				shapes.draw(g);
			}
		};
		JPanel buttons = new JPanel();
		buttons.add(new RunButton("save") {
			public void run() {
				shapes.save();
			}
		});
		buttons.add(new RunButton("open") {
			public void run() {
				// The list returned by open replaces the current one; nothing repaints here, so it
				// appears on the next timer tick.
				shapes.setV(shapes.open());
			}
		});
		JFrame f = new JFrame("Shapes");
		// Closing this window ends the program, while the editor windows, being ClosableJFrames,
		// only dispose themselves.
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.getContentPane().add(canvas, BorderLayout.CENTER);
		f.getContentPane().add(buttons, BorderLayout.SOUTH);
		f.setSize(640, 480);
		f.setVisible(true);
		showEditor("Spiral editor", spiral.getCustomEditor(), 0);
		showEditor("Square2d editor", square.getCustomEditor(), 300);
		// Every 200 ms; no other line here repaints the canvas after save, open or an edit.
		new Timer(200, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				canvas.repaint();
			}
		}).start();
	}

	private static void showEditor(String title, Component editor, int y) {
		ClosableJFrame f = new ClosableJFrame(title);
		f.addComponent(editor);
		f.pack();
		// x 650 puts the editors just right of the 640-pixel main window; y 0 and 300 stack the
		// two.
		f.setLocation(650, y);
		f.setVisible(true);
	}
}
