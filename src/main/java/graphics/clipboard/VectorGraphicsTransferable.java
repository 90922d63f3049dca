/*
 * Paints a component once, in the constructor, and keeps the Transferable that SimpleClipGraphics
 * builds from it. All three Transferable methods forward to that stored object.
 */
package graphics.clipboard;

import graphics.formats.vectorClipboard.SimpleClipGraphics;

import java.awt.Graphics2D;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.JComponent;

/**
 * A picture of a component for the clipboard, painted through SimpleClipGraphics in its
 * default format.
 */
public class VectorGraphicsTransferable implements Transferable {
	private final Transferable picture;

	public VectorGraphicsTransferable(JComponent c) {
		// The picture is sized to the component's current width and height.
		SimpleClipGraphics clip = new SimpleClipGraphics(c.getWidth(), c.getHeight());
		Graphics2D g2 = clip.getGraphics();
		c.paint(g2);
		// Painting must end before getTransferable, which closes the document in the PDF format.
		g2.dispose();
		picture = clip.getTransferable();
	}

	public DataFlavor[] getTransferDataFlavors() {
		return picture.getTransferDataFlavors();
	}

	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return picture.isDataFlavorSupported(flavor);
	}

	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
		// Exceptions from the stored transferable pass through unchanged.
		return picture.getTransferData(flavor);
	}
}
