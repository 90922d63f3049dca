package galdeRia.ch26Graphics.draw2d.shapes;

import galdeRia.ch26Graphics.draw2d.Vec2d;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;

/**
 * A line from (x1, y1) to (x2, y2).
 */
public class Line2d extends DJShape {

	/** The line from p1 to p2, rounded to whole pixels. */
	public Line2d(Vec2d p1, Vec2d p2) {
		super((int) Math.round(p1.getX()), (int) Math.round(p1.getY()),
				(int) Math.round(p2.getX()), (int) Math.round(p2.getY()));
	}

	public DJShape getInstance(int x1, int y1, int x2, int y2) {
		return new Line2d(new Vec2d(x1, y1), new Vec2d(x2, y2));
	}

	public Point getCenter() {
		return new Point((getX1() + getX2()) / 2, (getY1() + getY2()) / 2);
	}

	public void draw(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.transform(getAffineTransform());
		g2.setColor(getForeground());
		g2.drawLine(getX1(), getY1(), getX2(), getY2());
	}
}
