/*
 * A circle built from a box: its centre is the box's midpoint and its radius is half the box's
 * width, so the box's height moves the centre but not the size. It draws through the shape's
 * affine transform, tests points against it and finds where a ray meets it.
 */
package galdeRia.ch26Graphics.draw2d.shapes;

import galdeRia.ch26Graphics.draw2d.Intersects;
import galdeRia.ch26Graphics.draw2d.Ray2d;
import galdeRia.ch26Graphics.draw2d.Vec2d;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Ellipse2D;

/**
 * A circle centred in its box, as wide as the box.
 */
public class Circle2d extends DJShape implements Intersects {

	public Circle2d(int x1, int y1, int x2, int y2) {
		super(x1, y1, x2, y2);
	}

	public DJShape getInstance(int x1, int y1, int x2, int y2) {
		return new Circle2d(x1, y1, x2, y2);
	}

	public Vec2d getCenter2d() {
		return new Vec2d((getX1() + getX2()) / 2., (getY1() + getY2()) / 2.);
	}

	public Point getCenter() {
		Vec2d c = getCenter2d();
		return new Point((int) c.getX(), (int) c.getY());
	}

	private double getRadius() {
		// The width alone sets the size: the box (0,0)-(10,4) gives centre (5,2) and radius 5.
		return Math.abs(getX2() - getX1()) / 2.;
	}

	public boolean inside(Vec2d v) {
		Vec2d d = new Vec2d(v);
		d.sub(getCenter2d());
		// Squared distances are compared, and a point exactly on the edge counts as outside.
		return d.dot(d) < getRadius() * getRadius();
	}

	public void draw(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.transform(getAffineTransform());
		g2.setColor(getForeground());
		Vec2d c = getCenter2d();
		double r = getRadius();
		g2.draw(new Ellipse2D.Double(c.getX() - r, c.getY() - r, 2 * r, 2 * r));
	}

	/** Solves |o + t d - c| = r for the smallest t > 0. */
	public Vec2d intersect(Ray2d ray) {
		Vec2d d = ray.getDirection();
		Vec2d oc = new Vec2d(ray.getOrigin());
		oc.sub(getCenter2d());
		double a = d.dot(d);
		double b = oc.dot(d);
		double disc = b * b - a * (oc.dot(oc) - getRadius() * getRadius());
		if (disc < 0)
			return null;
		// The nearer root is tried first, and when it lies behind the origin (the origin inside
		// the circle) the farther one is used. With origin (0,0), direction (1,0), centre (5,0)
		// and radius 2: a=1, b=-5, disc=4, t=3, hit (3,0).
		double t = (-b - Math.sqrt(disc)) / a;
		if (t <= 0)
			t = (-b + Math.sqrt(disc)) / a;
		if (t <= 0)
			return null;
		ray.setT(t);
		return ray.vecOnLine(t);
	}
}
