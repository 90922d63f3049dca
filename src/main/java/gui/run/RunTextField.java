package gui.run;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A text field that calls run when Enter is pressed in it.
 */
public abstract class RunTextField extends JTextField implements Runnable {

	public RunTextField(String text) {
		this(text, 0, true, false);
	}

	/**
	 * @param runOnEnter run when Enter is pressed
	 * @param runOnEdit  run on every change of the text
	 */
	public RunTextField(int columns, boolean runOnEnter, boolean runOnEdit) {
		this(null, columns, runOnEnter, runOnEdit);
	}

	private RunTextField(String text, int columns, boolean runOnEnter, boolean runOnEdit) {
		super(text, columns);
		if (runOnEnter)
			addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					run();
				}
			});
		if (runOnEdit)
			getDocument().addDocumentListener(new DocumentListener() {
				public void insertUpdate(DocumentEvent e) {
					run();
				}

				public void removeUpdate(DocumentEvent e) {
					run();
				}

				public void changedUpdate(DocumentEvent e) {
					run();
				}
			});
	}
}
