/*
 * Draws the outline of the rectangle spanned by two corners, in the foreground colour and under
 * the shape's transform.
 */
package galdeRia.ch26Graphics.draw2d.shapes;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;

/**
 * A rectangle with corners (x1, y1) and (x2, y2).
 */
public class Rect2d extends DJShape {

	public Rect2d(int x1, int y1, int x2, int y2) {
		super(x1, y1, x2, y2);
	}

	public DJShape getInstance(int x1, int y1, int x2, int y2) {
		return new Rect2d(x1, y1, x2, y2);
	}

	public Point getCenter() {
		// Integer division truncates, so corners 10 and 15 give a centre of 12.
		return new Point((getX1() + getX2()) / 2, (getY1() + getY2()) / 2);
	}

	public void draw(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.transform(getAffineTransform());
		g2.setColor(getForeground());
		// drawRect needs a top-left corner and a non-negative size. Corners (50, 80) and (10, 20)
		// give x 10, y 20, width 40 and height 60.
		g2.drawRect(Math.min(getX1(), getX2()), Math.min(getY1(), getY2()),
				Math.abs(getX2() - getX1()), Math.abs(getY2() - getY1()));
	}
}
