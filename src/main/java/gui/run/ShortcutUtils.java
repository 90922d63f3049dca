package gui.run;

import javax.swing.JLabel;

public class ShortcutUtils {

	/**
	 * In a text like "[Name" or "H[ouse/Street" the letter after '[' becomes the label's
	 * mnemonic, and the '[' leaves the text.
	 */
	public static void addShortcut(JLabel label) {
		String s = label.getText();
		if (s == null)
			return;
		int i = s.indexOf('[');
		if (i < 0 || i == s.length() - 1)
			return;
		label.setText(s.substring(0, i) + s.substring(i + 1));
		label.setDisplayedMnemonic(s.charAt(i + 1));
		label.setDisplayedMnemonicIndex(i);
	}
}
