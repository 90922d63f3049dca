package gui;

import java.awt.Component;

import javax.swing.JFrame;

/**
 * A frame that goes away when it is closed.
 */
public class ClosableJFrame extends JFrame {

	public ClosableJFrame() {
		this("");
	}

	public ClosableJFrame(String title) {
		super(title);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	public void addComponent(Component c) {
		getContentPane().add(c);
	}
}
