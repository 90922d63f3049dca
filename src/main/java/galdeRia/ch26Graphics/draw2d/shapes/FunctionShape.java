/*
 * An open polyline from a Polygon, whose box is taken from the polygon's bounds when it is built.
 * Its centre comes from the polygon's bounds, and getInstance makes a two-point line.
 */
package galdeRia.ch26Graphics.draw2d.shapes;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

/**
 * An open polygon (a polyline), boxed by its bounds.
 */
public class FunctionShape extends DJShape {
	private Polygon p;

	public FunctionShape(Polygon p) {
		// The box is fixed here, while getCenter reads the polygon's bounds on each call.
		super(p.getBounds().x, p.getBounds().y,
				p.getBounds().x + p.getBounds().width, p.getBounds().y + p.getBounds().height);
		this.p = p;
	}

	/** @return the line from (x1, y1) to (x2, y2) */
	public DJShape getInstance(int x1, int y1, int x2, int y2) {
		return new FunctionShape(new Polygon(new int[]{x1, x2}, new int[]{y1, y2}, 2));
	}

	public Point getCenter() {
		Rectangle r = p.getBounds();
		return new Point((int) r.getCenterX(), (int) r.getCenterY());
	}

	public void draw(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.transform(getAffineTransform());
		g2.setColor(getForeground());
		// A polyline does not join the last point back to the first, so the shape stays open.
		g2.drawPolyline(p.xpoints, p.ypoints, p.npoints);
	}
}
