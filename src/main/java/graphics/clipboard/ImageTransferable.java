/*
 * Offers one image in the single flavour DataFlavor.imageFlavor. The image is either given
 * directly or a snapshot of a component taken in the constructor; asking for any other flavour
 * throws UnsupportedFlavorException.
 */
package graphics.clipboard;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.image.BufferedImage;

/**
 * An image for the clipboard.
 */
public class ImageTransferable implements Transferable {
	private final Image image;

	public ImageTransferable(Image image) {
		this.image = image;
	}

	/** the component, painted at its current size */
	public ImageTransferable(Component c) {
		// The snapshot is taken once, so later changes to the component are not seen. A zero width
		// or height makes the BufferedImage constructor throw IllegalArgumentException.
		BufferedImage bi = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics g = bi.getGraphics();
		c.paint(g);
		g.dispose();
		image = bi;
	}

	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[]{DataFlavor.imageFlavor};
	}

	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return DataFlavor.imageFlavor.equals(flavor);
	}

	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
		if (!isDataFlavorSupported(flavor))
			throw new UnsupportedFlavorException(flavor);
		// Every call returns the same image object.
		return image;
	}
}
