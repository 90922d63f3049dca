/*
 * Keeps child shapes in insertion order and draws them as one shape. draw applies the group's
 * transform to g once, then calls each child's draw in turn, bracketed by that child's saveState
 * and restoreState calls.
 */
package galdeRia.ch26Graphics.draw2d.shapes;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.Vector;

/**
 * Shapes drawn together, through the group's own transform.
 */
public class GroupedShape extends DJShape {
	/**
	 * Raw Vector, so draw casts each element back to DJShape.
	 */
	private Vector v = new Vector();

	public GroupedShape(int x1, int y1, int x2, int y2) {
		super(x1, y1, x2, y2);
	}

	public DJShape getInstance(int x1, int y1, int x2, int y2) {
		return new GroupedShape(x1, y1, x2, y2);
	}

	public void add(DJShape s) {
		v.addElement(s);
	}

	public Point getCenter() {
		return new Point((getX1() + getX2()) / 2, (getY1() + getY2()) / 2);
	}

	public void draw(Graphics g) {
		((Graphics2D) g).transform(getAffineTransform());
		for (int i = 0; i < v.size(); i++) {
			DJShape s = (DJShape) v.elementAt(i);
			// Child draw methods, such as Rect2d's, concatenate their own transform onto g, which
			// already carries the group's transform.
			s.saveState(g);
			s.draw(g);
			s.restoreState(g);
		}
	}
}
