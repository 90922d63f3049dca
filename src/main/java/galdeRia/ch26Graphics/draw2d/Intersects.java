package galdeRia.ch26Graphics.draw2d;

/**
 * A shape that a ray can hit.
 */
public interface Intersects {
	/**
	 * @return the nearest hit in front of the ray's origin, or null; the hit's t is stored on the ray
	 */
	Vec2d intersect(Ray2d r);
}
