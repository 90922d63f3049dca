package j2d;

import gui.ClosableJFrame;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Screen captures, JPEG bytes and conversions between Image and BufferedImage.
 */
public class ImageUtils {

	/** @return what the screen shows in the area */
	public static BufferedImage getImage(Rectangle screenArea) throws AWTException {
		return new Robot().createScreenCapture(screenArea);
	}

	public static Image getImage(BufferedImage bi) {
		return bi;
	}

	public static BufferedImage captureScreen(Rectangle screenArea) throws AWTException {
		return getImage(screenArea);
	}

	/** @return the image as a JPEG file */
	public static byte[] getJpgBytes(BufferedImage img) throws IOException {
		if (img.getColorModel().hasAlpha())
			img = getBufferedImage(img);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ImageIO.write(img, "jpeg", bos);
		return bos.toByteArray();
	}

	/** shows the image in a window of its own */
	public static void displayImage(Image img, String title) {
		ClosableJFrame f = new ClosableJFrame(title);
		f.addComponent(new JLabel(new ImageIcon(img)));
		f.pack();
		f.setVisible(true);
	}

	/** @return an RGB copy of the image, on white where it is transparent */
	public static BufferedImage getBufferedImage(Image img) {
		img = new ImageIcon(img).getImage();
		BufferedImage bi = new BufferedImage(img.getWidth(null), img.getHeight(null), BufferedImage.TYPE_INT_RGB);
		Graphics g = bi.getGraphics();
		g.drawImage(img, 0, 0, Color.white, null);
		g.dispose();
		return bi;
	}
}
