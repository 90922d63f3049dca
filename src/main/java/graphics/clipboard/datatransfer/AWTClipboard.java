/*
 * Forwards setContents and getContents to the clipboard passed in, and takes its name.
 */
package graphics.clipboard.datatransfer;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;

/**
 * A clipboard that hands everything to another clipboard.
 */
public class AWTClipboard extends Clipboard {
	private final Clipboard clipboard;

	public AWTClipboard(Clipboard clipboard) {
		// The wrapped clipboard's name is copied here once, for getName.
		super(clipboard.getName());
		this.clipboard = clipboard;
	}

	public void setContents(Transferable contents, ClipboardOwner owner) {
		clipboard.setContents(contents, owner);
	}

	public Transferable getContents(Object requestor) {
		return clipboard.getContents(requestor);
	}
}
