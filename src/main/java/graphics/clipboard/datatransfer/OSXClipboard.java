/*
 * Adds nothing to AWTClipboard: both operations forward to the clipboard given.
 */
package graphics.clipboard.datatransfer;

import java.awt.datatransfer.Clipboard;

/**
 * The system clipboard, wrapped.
 */
public class OSXClipboard extends AWTClipboard {

	public OSXClipboard(Clipboard systemClipboard) {
		super(systemClipboard);
	}
}
