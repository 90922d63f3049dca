package galdeRia.ch26Graphics.draw2d;

/**
 * A mutable two-component double vector; the operations change this vector.
 */
public class Vec2d {
	private double x;
	private double y;

	public Vec2d(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public Vec2d(Vec2d v) {
		this(v.x, v.y);
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public void add(Vec2d v) {
		x += v.x;
		y += v.y;
	}

	public void sub(Vec2d v) {
		x -= v.x;
		y -= v.y;
	}

	public void mult(double d) {
		x *= d;
		y *= d;
	}

	public double dot(Vec2d v) {
		return x * v.x + y * v.y;
	}

	/** Scales this vector to length one. */
	public void normalize() {
		mult(1 / Math.sqrt(dot(this)));
	}

	public String toString() {
		return "(" + x + "," + y + ")";
	}
}
