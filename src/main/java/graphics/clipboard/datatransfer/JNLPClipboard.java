/*
 * Both operations go through call, which finds the named ClipboardService method by reflection and
 * invokes it on the stored service object.
 */
package graphics.clipboard.datatransfer;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;

/**
 * A clipboard on the javax.jnlp.ClipboardService, called through reflection so that javax.jnlp
 * is not needed to compile.
 */
public class JNLPClipboard extends Clipboard {
	private final Object clipboardService;

	public JNLPClipboard(Object clipboardService) {
		super("JNLP Clipboard");
		this.clipboardService = clipboardService;
	}

	public void setContents(Transferable contents, ClipboardOwner owner) {
		// owner is dropped, since ClipboardService.setContents takes only the contents.
		call("setContents", new Class<?>[]{Transferable.class}, new Object[]{contents});
	}

	public Transferable getContents(Object requestor) {
		return (Transferable) call("getContents", new Class<?>[0], new Object[0]);
	}

	private Object call(String name, Class<?>[] types, Object[] args) {
		try {
			// The class and method are looked up again on every call.
			return Class.forName("javax.jnlp.ClipboardService").getMethod(name, types).invoke(clipboardService, args);
		} catch (Exception e) {
			// A missing class or method, a wrong service object, or an exception thrown inside the
			// service all become an unchecked IllegalStateException with the original as its
			// cause.
			throw new IllegalStateException(e);
		}
	}
}
