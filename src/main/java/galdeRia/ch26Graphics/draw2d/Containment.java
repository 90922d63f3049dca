package galdeRia.ch26Graphics.draw2d;

/**
 * A shape that can tell whether a point lies inside it.
 */
public interface Containment {
	boolean contains(double x, double y);
}
