package graphics.dclap;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes Macintosh PICT (version 2) files: the picture as one 32-bit DirectBitsRect record.
 */
public class SavePICT {
	private static final int DPI72 = 0x00480000;

	/** writes the component, painted at its current size, as a PICT file */
	public void paintComponent(Component c, OutputStream out) throws IOException {
		BufferedImage bi = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics g = bi.getGraphics();
		c.paint(g);
		g.dispose();
		write(bi, out);
	}

	/** writes the image as a PICT file: the 512-byte file header, then the picture */
	public void write(BufferedImage img, OutputStream out) throws IOException {
		int w = img.getWidth();
		int h = img.getHeight();
		int rowBytes = Math.max(8, 4 * w); // below 8 the rows would be stored unpacked
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(bos);
		d.writeShort(0); // picture size, set below
		rect(d, w, h);
		d.writeInt(0x001102FF); // version 2
		d.writeShort(0x0C00); // header: extended version 2
		d.writeInt(0xFFFE0000);
		d.writeInt(DPI72);
		d.writeInt(DPI72);
		rect(d, w, h);
		d.writeInt(0);
		d.writeShort(0x0001); // clip region
		d.writeShort(10);
		rect(d, w, h);
		d.writeShort(0x009A); // DirectBitsRect
		d.writeInt(0xFF);
		d.writeShort(0x8000 | rowBytes);
		rect(d, w, h);
		d.writeShort(0); // pixmap version
		d.writeShort(4); // packed by component
		d.writeInt(0);
		d.writeInt(DPI72);
		d.writeInt(DPI72);
		d.writeShort(16); // RGB direct
		d.writeShort(32); // bits a pixel
		d.writeShort(3); // components
		d.writeShort(8); // bits a component
		d.writeInt(0);
		d.writeInt(0);
		d.writeInt(0);
		rect(d, w, h); // source
		rect(d, w, h); // destination
		d.writeShort(0); // srcCopy
		byte[] row = new byte[3 * w];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int rgb = img.getRGB(x, y);
				row[x] = (byte) (rgb >> 16);
				row[w + x] = (byte) (rgb >> 8);
				row[2 * w + x] = (byte) rgb;
			}
			int packed = row.length + (row.length + 127) / 128;
			if (rowBytes > 250)
				d.writeShort(packed);
			else
				d.writeByte(packed);
			// PackBits literal runs of up to 128 bytes
			for (int i = 0; i < row.length; i += 128) {
				int n = Math.min(128, row.length - i);
				d.writeByte(n - 1);
				d.write(row, i, n);
			}
		}
		if (d.size() % 2 == 1)
			d.writeByte(0); // opcodes start on even bytes
		d.writeShort(0x00FF); // end
		byte[] pict = bos.toByteArray();
		pict[0] = (byte) (pict.length >> 8);
		pict[1] = (byte) pict.length;
		out.write(new byte[512]);
		out.write(pict);
	}

	private static void rect(DataOutputStream d, int w, int h) throws IOException {
		d.writeShort(0);
		d.writeShort(0);
		d.writeShort(h);
		d.writeShort(w);
	}
}
