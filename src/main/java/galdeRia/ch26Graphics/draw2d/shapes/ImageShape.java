/*
 * Draws an image stretched over the shape's box, under the shape's transform; until setImage
 * supplies an image, draw paints nothing.
 */
package galdeRia.ch26Graphics.draw2d.shapes;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;

import javax.swing.ImageIcon;

/**
 * An image drawn in its box.
 */
public class ImageShape extends DJShape {
	// an ImageIcon, so that the image is saved with the shape.
	private ImageIcon icon;

	public ImageShape(int x1, int y1, int x2, int y2) {
		super(x1, y1, x2, y2);
	}

	public DJShape getInstance(int x1, int y1, int x2, int y2) {
		return new ImageShape(x1, y1, x2, y2);
	}

	public void setImage(Image img) {
		icon = new ImageIcon(img);
	}

	public Point getCenter() {
		return new Point((getX1() + getX2()) / 2, (getY1() + getY2()) / 2);
	}

	public void draw(Graphics g) {
		// Before setImage is called, draw returns here without changing g, so no transform is
		// applied either.
		if (icon == null)
			return;
		Graphics2D g2 = (Graphics2D) g;
		g2.transform(getAffineTransform());
		// Corners may come in any order, because the top-left is taken with min and the size with
		// abs. For example, x1 = 100 and x2 = 40 give x 40 and width 60.
		g2.drawImage(icon.getImage(), Math.min(getX1(), getX2()), Math.min(getY1(), getY2()),
				Math.abs(getX2() - getX1()), Math.abs(getY2() - getY1()), null);
	}
}
