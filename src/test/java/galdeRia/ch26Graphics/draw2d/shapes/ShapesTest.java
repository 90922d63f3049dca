/*
 * Tests the Shapes container on a 500x300 area. It traces a line's ray into circles, adding the
 * incoming, reflected and refracted segments as new lines, and bends refracted directions by
 * Snell's law with index 1.2. It also covers lookups, grouping and erasing selected shapes, and a
 * save and open round trip. Pictures are checked by drawing onto a white image and testing single
 * pixels. File dialogs are answered from another thread by Dialogs.chooseFile, which must start
 * before save or open shows its dialog.
 */
package galdeRia.ch26Graphics.draw2d.shapes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import galdeRia.ch26Graphics.draw2d.Ray2d;
import galdeRia.ch26Graphics.draw2d.Vec2d;
import gui.Dialogs;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Vector;

import org.junit.Test;

public class ShapesTest {

	/**
	 * Shapes are added in argument order, and getShapes returns them in that order.
	 */
	private static Shapes shapes(DJShape... s) {
		Shapes shapes = new Shapes(0, 0, 500, 300);
		for (DJShape d : s)
			shapes.addShape(d);
		return shapes;
	}

	/**
	 * Matches only Line2d shapes whose two endpoints are exactly these coordinates.
	 */
	private static boolean hasLine(Shapes shapes, int x1, int y1, int x2, int y2) {
		for (DJShape s : shapes.getShapes())
			if (s instanceof Line2d && s.getX1() == x1 && s.getY1() == y1 && s.getX2() == x2 && s.getY2() == y2)
				return true;
		return false;
	}

	/** @return the picture of the shapes on white */
	private static BufferedImage draw(Shapes shapes) {
		// The image is the same size as the Shapes area, so every shape falls inside it.
		BufferedImage im = new BufferedImage(500, 300, BufferedImage.TYPE_INT_RGB);
		Graphics g = im.getGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, 500, 300);
		shapes.draw(g);
		return im;
	}

	private static boolean inked(BufferedImage im, int x, int y) {
		return im.getRGB(x, y) != Color.white.getRGB();
	}

	@Test
	public void tracedLinesStartAtTheHitPoints() {
		// a ray along y = 100 into a circle centred on it, (200, 100) radius 50, and a farther one
		Shapes shapes = shapes(new Circle2d(150, 50, 250, 150), new Circle2d(300, 50, 400, 150),
				new Line2d(new Vec2d(0, 100), new Vec2d(50, 100)));
		// The ray runs from (0,100) in the line's direction; the new incoming line ends at
		// (150,100), the near side of the nearer circle, even though another circle comes after
		// it.
		shapes.addLineToLastCircle();
		// the incoming line ends at the first hit, centre minus radius
		DJShape last = shapes.getShapes()[shapes.getV().size() - 1];
		// The incoming line is appended last, after the reflected and refracted lines that hasLine
		// finds below.
		assertTrue(last instanceof Line2d);
		assertEquals(new Point(0, 100), new Point(last.getX1(), last.getY1()));
		assertEquals(new Point(150, 100), new Point(last.getX2(), last.getY2()));
		// reflected back and refracted on, one pixel off the hit, 50 long
		assertTrue(hasLine(shapes, 149, 100, 99, 100));
		assertTrue(hasLine(shapes, 151, 100, 201, 100));
		// the refracted ray leaves the circle at its far side
		assertTrue(hasLine(shapes, 251, 100, 301, 100));
		BufferedImage im = draw(shapes);
		// (100,100) lies on the reflected line, and (200,50) is the top of the first circle,
		// centre (200,100) radius 50; (200,75) inside that circle stays white, so circles are
		// drawn as outlines.
		assertTrue(inked(im, 100, 100));
		assertTrue(inked(im, 200, 50));
		assertTrue(!inked(im, 200, 75));
	}

	@Test
	public void missesAddNothingAndRefractionFollowsSnell() {
		// passing above the circle, and pointing away from it
		Shapes shapes = shapes(new Circle2d(150, 50, 250, 150), new Line2d(new Vec2d(0, 40), new Vec2d(50, 40)));
		// At y=40 the line passes above the circle, whose top is y=50, so the size stays at 2.
		shapes.addLineToLastCircle();
		assertEquals(2, shapes.getV().size());
		shapes.addShape(new Line2d(new Vec2d(100, 100), new Vec2d(50, 100)));
		// This line points from x=100 back towards x=50, away from the circle, so only the line
		// itself was added and the size is 3.
		shapes.addLineToLastCircle();
		assertEquals(3, shapes.getV().size());
		// Going right from x=300 the ray is past both circles, which end at x=250, so there is no
		// hit and the result is null.
		assertNull(shapes.getClosestPoint(new Ray2d(new Vec2d(300, 100), new Vec2d(1, 0))));

		// 30 degrees off the normal at (100, 0) of a circle at the origin, radius 100
		Circle2d c = new Circle2d(-100, -100, 100, 100);
		// At (100,0) the normal is the x-axis, so this direction makes sin i = 0.5.
		Vec2d dir = new Vec2d(Math.cos(Math.PI / 6), Math.sin(Math.PI / 6));
		Vec2d cp = new Vec2d(100, 0);
		// from inside it bends away from the normal: sin t = 1.2 sin i
		Vec2d out = shapes.getRefractRay(c, new Vec2d(0, 0), cp, dir).getDirection();
		// 1.2 * 0.5 = 0.6.
		assertEquals(0.6, out.getY(), 1e-9);
		assertTrue(out.getX() > 0);
		// from outside, entering at (-100, 0), it bends towards it: sin t = sin i / 1.2
		Vec2d in = shapes.getRefractRay(c, new Vec2d(-200, 0), new Vec2d(-100, 0), dir).getDirection();
		// 0.5 / 1.2, about 0.4167.
		assertEquals(0.5 / 1.2, in.getY(), 1e-9);
		assertTrue(in.getX() > 0);
	}

	@Test
	public void groupEraseSelectedAndLookUps() {
		Circle2d a = new Circle2d(10, 10, 50, 50);
		Rect2d b = new Rect2d(100, 100, 140, 140);
		Circle2d c = new Circle2d(200, 20, 240, 60);
		ImageShape image = new ImageShape(300, 0, 340, 40);
		Shapes shapes = shapes(a, b, c, image);
		DJShape poly = shapes.getPolyLine();
		// The polyline runs from the centre of the first circle, (30,30), to the centre of the
		// last, (220,40); the rectangle and image centres are not its endpoints.
		assertEquals(new Point(30, 30), new Point(poly.getX1(), poly.getY1()));
		assertEquals(new Point(220, 40), new Point(poly.getX2(), poly.getY2()));
		assertSame(b, shapes.getClosestShape(new Point(125, 110)));
		assertSame(c, shapes.getLastCircle());
		assertSame(b, shapes.getLastRectangle());
		assertSame(image, shapes.getImageShape());
		assertSame(image, shapes.removeImageShape());
		assertNull(shapes.getImageShape());

		a.setSelected(true);
		c.setSelected(true);
		// The two selected circles become one GroupedShape placed after the unselected rectangle,
		// so no bare Circle2d is left for getLastCircle.
		shapes.groupSelected();
		DJShape[] s = shapes.getShapes();
		assertEquals(2, s.length);
		assertSame(b, s[0]);
		assertTrue(s[1] instanceof GroupedShape);
		assertNull(shapes.getLastCircle());
		// the group draws both circles
		BufferedImage im = draw(shapes);
		// (30,10) is the top of circle a and (220,20) the top of circle c, both still drawn from
		// inside the group.
		assertTrue(inked(im, 30, 10));
		assertTrue(inked(im, 220, 20));

		b.setSelected(false);
		s[1].setSelected(true);
		shapes.eraseSelected();
		assertEquals(1, shapes.getV().size());
		shapes.selectAll();
		shapes.eraseSelected();
		assertEquals(0, shapes.getV().size());
	}

	@Test
	public void openGivesBackWhatWasSaved() throws Exception {
		Spiral spiral = new Spiral(50, 50, 80, 60);
		spiral.setForeground(Color.red);
		spiral.getAffineTransform().rotate(1);
		Shapes shapes = shapes(new Circle2d(150, 50, 250, 150), new Line2d(new Vec2d(0, 100), new Vec2d(50, 100)),
				spiral, new Square2d(300, 200, 340, 260));
		File f = File.createTempFile("shapes", ".draw.gz");
		f.deleteOnExit();
		// The chooser runs on its own thread to answer the dialog that save opens, and join waits
		// until it is done before the next chooser is started for open.
		Thread t = Dialogs.chooseFile(f);
		shapes.save();
		t.join();
		t = Dialogs.chooseFile(f);
		Vector v = shapes.open();
		t.join();
		DJShape[] before = shapes.getShapes();
		// open returns what it read without replacing the shapes, so the two lists can be compared
		// one element at a time.
		assertEquals(before.length, v.size());
		for (int i = 0; i < before.length; i++) {
			DJShape b = before[i];
			DJShape a = (DJShape) v.elementAt(i);
			assertEquals(b.getClass(), a.getClass());
			assertEquals(b.getX1() + "," + b.getY1() + "," + b.getX2() + "," + b.getY2(),
					a.getX1() + "," + a.getY1() + "," + a.getX2() + "," + a.getY2());
			assertEquals(b.getForeground(), a.getForeground());
			assertEquals(b.getAffineTransform(), a.getAffineTransform());
		}
		Spiral s = (Spiral) v.elementAt(2);
		// The loaded spiral has a polygon again, and its outline has the same bounds as the saved
		// one.
		assertNotNull(s.getPolygon());
		assertEquals(spiral.getShape().getBounds(), s.getShape().getBounds());
		// The square spans x 300 to 340, so its width 40 is read back.
		assertEquals(40, ((Square2d) v.elementAt(3)).getW());
	}
}
