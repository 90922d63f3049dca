package galdeRia.ch26Graphics.draw2d;

import galdeRia.ch26Graphics.draw2d.shapes.Line2d;

/**
 * A ray: an origin, a direction, the t of its last hit and the count of bounces that led to it.
 */
public class Ray2d {
	private Vec2d origin;
	private Vec2d direction;
	private double t;
	private int count;

	/** Copies the given origin and direction. */
	public Ray2d(Vec2d origin, Vec2d direction) {
		this.origin = new Vec2d(origin);
		this.direction = new Vec2d(direction);
	}

	/** The ray from the line's first point towards its second, with a unit direction. */
	public Ray2d(Line2d l) {
		this(new Vec2d(l.getX1(), l.getY1()), new Vec2d(l.getX2() - l.getX1(), l.getY2() - l.getY1()));
		direction.normalize();
	}

	/** @return the origin itself, so that moving it moves the ray */
	public Vec2d getOrigin() {
		return origin;
	}

	/** @return a copy of the direction */
	public Vec2d getDirection() {
		return new Vec2d(direction);
	}

	/** @return origin + t * direction */
	public Vec2d vecOnLine(double t) {
		Vec2d v = getDirection();
		v.mult(t);
		v.add(origin);
		return v;
	}

	public double getT() {
		return t;
	}

	public void setT(double t) {
		this.t = t;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
