package gui;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * A frame with a scrolling text area that lines are printed into.
 */
public class JInfoFrame extends JFrame {
	private static JInfoFrame instance;
	private final JTextArea textArea = new JTextArea();

	public JInfoFrame() {
		super("info");
		getContentPane().add(new JScrollPane(textArea));
	}

	/** @return the shared frame */
	public static synchronized JInfoFrame getInstance() {
		if (instance == null)
			instance = new JInfoFrame();
		return instance;
	}

	public void println(String s) {
		textArea.append(s + "\n");
	}
}
