package galdeRia.ch26Graphics.draw2d.shapes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class SpiralTest {

	private static Point corner(Polygon p, int i) {
		return new Point(p.xpoints[i], p.ypoints[i]);
	}

	@Test
	public void containsItsRotatedCopiesAndTransforms() {
		// the rectangle (100, 100)-(150, 120), turned about (100, 100) in steps of 10 degrees
		Spiral s = new Spiral(100, 100, 150, 120);
		assertTrue(s.contains(120, 110));
		assertTrue(s.contains(80, 90)); // the copy turned by 180 degrees
		assertTrue(s.contains(90, 130)); // by 90 degrees
		assertFalse(s.contains(100, 160)); // farther than the far corner
		assertFalse(s.contains(300, 300));
		Shapes shapes = new Shapes(0, 0, 400, 400);
		shapes.addShape(s);
		assertTrue(shapes.contains(80, 90));
		assertFalse(shapes.contains(300, 300));

		// Mat3: unchanged when new, then a quarter turn and a shear about (100, 100)
		assertEquals(new Point(150, 120), corner(s.getPolygon(), 2));
		s.setShear(Math.PI / 2, 0, 0);
		assertEquals(new Point(100, 150), corner(s.getPolygon(), 1));
		s.setShear(0, 1, 0.5);
		assertEquals(new Point(170, 145), corner(s.getPolygon(), 2));

		// Mat3 draws the copy turned by 90 degrees, with its far edge at x = 80
		BufferedImage im = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
		Graphics g = im.getGraphics();
		s.drawMat3(g);
		assertEquals(Color.white.getRGB(), im.getRGB(80, 130));

		// drawn through its own transform: moved 100 to the right
		s.getAffineTransform().translate(100, 0);
		assertTrue(s.contains(220, 110));
		assertFalse(s.contains(120, 110));
		g.setColor(Color.white);
		g.fillRect(0, 0, 300, 300);
		s.setForeground(Color.red);
		s.draw(g);
		assertEquals(Color.red.getRGB(), im.getRGB(240, 100));
		assertEquals(Color.white.getRGB(), im.getRGB(120, 110));

		// drawRotateGraphics keeps the translation that g already has
		g.setColor(Color.blue);
		g.translate(100, 0);
		s.drawRotateGraphics(g);
		assertEquals(Color.blue.getRGB(), im.getRGB(240, 100));
	}
}
