package gui;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

import javax.swing.JDialog;
import javax.swing.JRootPane;

/**
 * A see-through dialog to lay over a screen area; closing it disposes it.
 */
public class TestJDialogTranslucent extends JDialog {

	public TestJDialogTranslucent() {
		// Swing draws the title bar, since a window with a native one can't be translucent.
		setUndecorated(true);
		getRootPane().setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);
		GraphicsDevice gd = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
		if (gd.isWindowTranslucencySupported(GraphicsDevice.WindowTranslucency.TRANSLUCENT))
			setOpacity(0.5f);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	/** @return the screen area the dialog covers */
	public Rectangle getRect() {
		return getBounds();
	}
}
