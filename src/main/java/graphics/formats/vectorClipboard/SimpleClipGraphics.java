package graphics.formats.vectorClipboard;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfWriter;

import graphics.clipboard.RtfTransferable;
import graphics.dclap.SavePICT;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.SystemFlavorMap;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A Graphics2D to paint a picture into, then copied to the clipboard in one of these formats:
 * 1 WMF, 2 EMF, 3 RTF-wrapped PICT, 4 EMF for Windows, 5 PICT, 6 PDF (the default).
 * PDF keeps the drawing as vectors (iText); the others hold the picture as one bitmap record.
 */
public class SimpleClipGraphics {
	private final int width;
	private final int height;
	private int format = 6;
	private BufferedImage image;
	private Document document;
	private ByteArrayOutputStream pdf;

	public SimpleClipGraphics(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/** @param code 1 WMF, 2 EMF, 3 RTF-wrapped PICT, 4 EMF for Windows, 5 PICT, 6 PDF */
	public void setPictureFormat(int code) {
		format = code;
	}

	/** @return a new graphics on the picture, white to begin with; dispose it when done */
	public Graphics2D getGraphics() {
		if (format == 6) {
			document = new Document(new com.lowagie.text.Rectangle(width, height), 0, 0, 0, 0);
			pdf = new ByteArrayOutputStream();
			try {
				PdfWriter writer = PdfWriter.getInstance(document, pdf);
				document.open();
				return writer.getDirectContent().createGraphics(width, height);
			} catch (DocumentException e) {
				throw new IllegalStateException(e);
			}
		}
		image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2 = image.createGraphics();
		g2.setColor(Color.white);
		g2.fillRect(0, 0, width, height);
		return g2;
	}

	public void copyToClipboard() {
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(getTransferable(), null);
	}

	/** @return the picture painted so far, in the format set, with a flavour of that format */
	public Transferable getTransferable() {
		if (format == 6) {
			document.close();
			return getTransferable("application/pdf", pdf.toByteArray());
		}
		if (format == 1)
			return getTransferable("image/x-wmf", getWmf());
		if (format == 2)
			return getTransferable("image/x-emf", getEmf());
		if (format == 4) {
			// "ENHMETAFILE" is the Windows clipboard's own name for EMF
			Transferable t = getTransferable("image/emf", getEmf());
			((SystemFlavorMap) SystemFlavorMap.getDefaultFlavorMap()).addUnencodedNativeForFlavor(t.getTransferDataFlavors()[0], "ENHMETAFILE");
			return t;
		}
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			new SavePICT().write(image, bos);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		byte[] pict = bos.toByteArray();
		if (format == 5) {
			Transferable t = getTransferable("image/pict", pict);
			((SystemFlavorMap) SystemFlavorMap.getDefaultFlavorMap()).addUnencodedNativeForFlavor(t.getTransferDataFlavors()[0], "com.apple.pict");
			return t;
		}
		// 3: the picture, without the file header, as hex in an RTF \pict group
		StringBuilder rtf = new StringBuilder("{\\rtf1\\ansi{\\pict\\macpict\\picw" + width + "\\pich" + height + "\n");
		for (int i = 512; i < pict.length; i++)
			rtf.append(String.format("%02x", pict[i] & 0xff));
		rtf.append("}}");
		return new RtfTransferable(new ByteArrayInputStream(rtf.toString().getBytes()));
	}

	private static Transferable getTransferable(String mimeType, final byte[] bytes) {
		final DataFlavor flavor = new DataFlavor(mimeType, mimeType);
		return new Transferable() {
			public DataFlavor[] getTransferDataFlavors() {
				return new DataFlavor[]{flavor};
			}

			public boolean isDataFlavorSupported(DataFlavor df) {
				return flavor.equals(df);
			}

			public Object getTransferData(DataFlavor df) throws UnsupportedFlavorException {
				if (!flavor.equals(df))
					throw new UnsupportedFlavorException(df);
				return new ByteArrayInputStream(bytes);
			}
		};
	}

	/** @return a placeable Windows metafile: window origin and extent, then one StretchDIB */
	private byte[] getWmf() {
		byte[] dib = getDib();
		int recordWords = 14 + dib.length / 2;
		ByteBuffer b = ByteBuffer.allocate(22 + 18 + 20 + 2 * recordWords + 6).order(ByteOrder.LITTLE_ENDIAN);
		b.putInt(0x9AC6CDD7).putShort((short) 0);
		b.putShort((short) 0).putShort((short) 0).putShort((short) width).putShort((short) height);
		b.putShort((short) 96).putInt(0);
		short sum = 0;
		for (int i = 0; i < 20; i += 2)
			sum ^= b.getShort(i);
		b.putShort(sum);
		b.putShort((short) 1).putShort((short) 9).putShort((short) 0x300);
		b.putInt((b.capacity() - 22) / 2).putShort((short) 0).putInt(recordWords).putShort((short) 0);
		b.putInt(5).putShort((short) 0x020B).putShort((short) 0).putShort((short) 0); // SetWindowOrg
		b.putInt(5).putShort((short) 0x020C).putShort((short) height).putShort((short) width); // SetWindowExt
		b.putInt(recordWords).putShort((short) 0x0F43).putInt(0x00CC0020).putShort((short) 0); // StretchDIB, SRCCOPY
		b.putShort((short) height).putShort((short) width).putShort((short) 0).putShort((short) 0);
		b.putShort((short) height).putShort((short) width).putShort((short) 0).putShort((short) 0);
		b.put(dib);
		b.putInt(3).putShort((short) 0); // end
		return b.array();
	}

	/** @return an enhanced metafile: header, one StretchDIBits, end */
	private byte[] getEmf() {
		byte[] dib = getDib();
		int size = 88 + 80 + dib.length + 20;
		ByteBuffer b = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
		b.putInt(1).putInt(88);
		b.putInt(0).putInt(0).putInt(width - 1).putInt(height - 1); // bounds, pixels
		b.putInt(0).putInt(0).putInt(width * 2540 / 96).putInt(height * 2540 / 96); // frame, 0.01 mm
		b.putInt(0x464D4520).putInt(0x10000).putInt(size).putInt(3).putShort((short) 1).putShort((short) 0);
		b.putInt(0).putInt(0).putInt(0);
		b.putInt(1024).putInt(768).putInt(271).putInt(203); // a 96 dpi reference device
		b.putInt(81).putInt(80 + dib.length); // StretchDIBits
		b.putInt(0).putInt(0).putInt(width - 1).putInt(height - 1);
		b.putInt(0).putInt(0).putInt(0).putInt(0).putInt(width).putInt(height);
		b.putInt(80).putInt(40).putInt(120).putInt(dib.length - 40);
		b.putInt(0).putInt(0x00CC0020).putInt(width).putInt(height);
		b.put(dib);
		b.putInt(14).putInt(20).putInt(0).putInt(16).putInt(20); // end
		return b.array();
	}

	/** @return the picture as a 24-bit device-independent bitmap, rows bottom up */
	private byte[] getDib() {
		int rowBytes = (3 * width + 3) / 4 * 4;
		ByteBuffer b = ByteBuffer.allocate(40 + rowBytes * height).order(ByteOrder.LITTLE_ENDIAN);
		b.putInt(40).putInt(width).putInt(height).putShort((short) 1).putShort((short) 24);
		b.putInt(0).putInt(rowBytes * height).putInt(3780).putInt(3780).putInt(0).putInt(0);
		for (int y = height - 1; y >= 0; y--) {
			for (int x = 0; x < width; x++) {
				int rgb = image.getRGB(x, y);
				b.put((byte) rgb).put((byte) (rgb >> 8)).put((byte) (rgb >> 16));
			}
			b.position(b.position() + rowBytes - 3 * width);
		}
		return b.array();
	}
}
