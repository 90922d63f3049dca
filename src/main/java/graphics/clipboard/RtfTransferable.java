/*
 * Holds the RTF in memory, so the source stream is needed only during construction;
 * getTransferData checks the flavour, then wraps the stored array.
 */
package graphics.clipboard;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * RTF for the clipboard, as "text/rtf". The bytes are read once; each request gets a new stream.
 */
public class RtfTransferable implements Transferable {
	/**
	 * No representation class is named, so the flavour defaults to InputStream, which matches the
	 * ByteArrayInputStream handed out.
	 */
	private static final DataFlavor RTF_FLAVOR = new DataFlavor("text/rtf", "Rich Text Format");
	private final byte[] rtf;

	public RtfTransferable(InputStream rtfBytes) {
		try {
			// Reads to the end of the stream without closing it; the caller still owns the stream.
			rtf = rtfBytes.readAllBytes();
		} catch (IOException e) {
			// The IOException becomes unchecked, so the constructor declares no checked exception.
			throw new IllegalArgumentException(e);
		}
	}

	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[]{RTF_FLAVOR};
	}

	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return RTF_FLAVOR.equals(flavor);
	}

	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
		if (!isDataFlavorSupported(flavor))
			throw new UnsupportedFlavorException(flavor);
		// A fresh stream over the one array means readers never share a read position.
		return new ByteArrayInputStream(rtf);
	}
}
