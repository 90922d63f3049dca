/*
 * Tests Square2d's custom editor by collecting its five sliders through a walk of the component
 * tree and driving them. Width, drawing, property events and the affine transform are then checked
 * with worked points.
 */
package galdeRia.ch26Graphics.draw2d.shapes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JSlider;

import org.junit.Test;

public class Square2dTest {

	/**
	 * A depth-first walk that adds sliders in component order, so slider indices follow the
	 * editor's layout.
	 */
	private static void sliders(Container c, List<JSlider> found) {
		for (Component child : c.getComponents()) {
			if (child instanceof JSlider)
				found.add((JSlider) child);
			else if (child instanceof Container)
				sliders((Container) child, found);
		}
	}

	@Test
	public void editorSlidersSizeAndTurnIt() {
		// The corners are given largest first, and the square normalises them to x1=100 with width
		// 100.
		Square2d sq = new Square2d(200, 200, 100, 100);
		assertEquals(100, sq.getW());
		assertEquals(100, sq.getX1());
		final List<PropertyChangeEvent> heard = new ArrayList<PropertyChangeEvent>();
		sq.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				heard.add(e);
			}
		});
		Component editor = sq.getCustomEditor();
		List<JSlider> sliders = new ArrayList<JSlider>();
		sliders((Container) editor, sliders);
		assertEquals(5, sliders.size());
		// Width 300 from (100,100) puts the centre at 100+150 = 250 on both axes.
		sliders.get(0).setValue(300);
		assertEquals(300, sq.getW());
		assertEquals(new java.awt.Point(250, 250), sq.getCenter());

		BufferedImage im = new BufferedImage(500, 500, BufferedImage.TYPE_INT_RGB);
		Graphics g = im.getGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, 500, 500);
		sq.draw(g);
		// The right edge x=400 is black, while (300,150) inside stays white, so the square is
		// drawn as an outline.
		assertEquals(Color.black.getRGB(), im.getRGB(400, 150));
		assertEquals(Color.white.getRGB(), im.getRGB(300, 150));

		// the affine panel's rotate slider turns it about its center
		sliders.get(1).setValue(90);
		// The rotate slider fires exactly one property change.
		assertEquals(1, heard.size());
		// Turning 90 degrees about (250,250) takes the offset (-150,-150) to (150,-150), which
		// lands at (400,100).
		Point2D p = sq.getAffineTransform().transform(new Point2D.Double(100, 100), null);
		assertEquals(400, p.getX(), 1e-9);
		assertEquals(100, p.getY(), 1e-9);
		assertEquals(sq.getCenter(), sq.getCenterPoint());
		// 200 doubles the rotated offset to (300,-300) about the centre, giving (550,-50).
		sliders.get(2).setValue(200);
		p = sq.getAffineTransform().transform(new Point2D.Double(100, 100), null);
		assertEquals(550, p.getX(), 1e-9);
		assertEquals(-50, p.getY(), 1e-9);
	}
}
