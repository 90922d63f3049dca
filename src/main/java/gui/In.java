package gui;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Dialogs that ask the user for a value.
 */
public class In {

	/** shows a string, or an exception */
	public static void message(Object o) {
		JOptionPane.showMessageDialog(null, o);
	}

	public static void alert(String s) {
		JOptionPane.showMessageDialog(null, s, "alert", JOptionPane.WARNING_MESSAGE);
	}

	/** @return the text typed, or null on cancel */
	public static String getString(String prompt) {
		return JOptionPane.showInputDialog(prompt);
	}

	public static boolean getBoolean(String prompt) {
		return JOptionPane.showConfirmDialog(null, prompt, "question", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}

	/** @return the colour chosen, or null on cancel */
	public static Color getColor() {
		return JColorChooser.showDialog(null, "select a color", Color.black);
	}

	/** @return the choice made, or null on cancel */
	public static Object getChoice(String[] choices, String prompt, String title) {
		return JOptionPane.showInputDialog(null, prompt, title, JOptionPane.QUESTION_MESSAGE, null, choices, choices[0]);
	}

	/** asks again until a number from min to max is given */
	public static float getFloat(String prompt, float min, float max) {
		while (true) {
			try {
				float f = Float.parseFloat(getString(prompt + " (" + min + ".." + max + ")"));
				if (f >= min && f <= max)
					return f;
			} catch (RuntimeException e) {
			}
		}
	}

	/** asks again until a whole number from min to max is given */
	public static int getInt(String prompt, int min, int max) {
		while (true) {
			try {
				int i = Integer.parseInt(getString(prompt + " (" + min + ".." + max + ")").trim());
				if (i >= min && i <= max)
					return i;
			} catch (RuntimeException e) {
			}
		}
	}

	/**
	 * Shows the screen and lets the user drag out a rectangle on it.
	 * @return the rectangle dragged, in screen coordinates
	 */
	public static Rectangle getRectangle(final String prompt) throws AWTException {
		Rectangle screen = new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
		final BufferedImage shot = new Robot().createScreenCapture(screen);
		final Rectangle r = new Rectangle();
		final Point start = new Point();
		final JDialog d = new JDialog((Frame) null, prompt, true);
		d.setUndecorated(true);
		d.setBounds(screen);
		final JPanel p = new JPanel() {
			protected void paintComponent(Graphics g) {
				g.drawImage(shot, 0, 0, null);
				g.setColor(Color.red);
				g.drawString(prompt, 10, 20);
				g.drawRect(r.x, r.y, r.width, r.height);
			}
		};
		MouseAdapter ma = new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				start.setLocation(e.getPoint());
				r.setBounds(e.getX(), e.getY(), 0, 0);
			}

			public void mouseDragged(MouseEvent e) {
				r.setFrameFromDiagonal(start, e.getPoint());
				p.repaint();
			}

			public void mouseReleased(MouseEvent e) {
				mouseDragged(e);
				d.dispose();
			}
		};
		p.addMouseListener(ma);
		p.addMouseMotionListener(ma);
		d.setContentPane(p);
		d.setVisible(true);
		return r;
	}
}
