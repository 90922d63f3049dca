/*
 * Tests the SnellWlx test-pattern panel by painting it onto a 512x512 image that is first filled
 * with MARK, so any pixel a pattern leaves alone still shows MARK. Each pattern is chosen by
 * setting option and enhance on the panel's TestPatternData before painting; enhance 1 draws a
 * before and an after copy side by side with a gap. Checks are single pixels or counts of black
 * label pixels.
 */
package galdeRia.ch26Graphics.testPatterns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class SnellWlxTest {
	/** a colour no pattern uses, laid down before painting */
	private static final int MARK = 0xff0080;
	private static final int BLACK = 0x000000;
	private static final int WHITE = 0xffffff;

	/**
	 * The MARK fill must come before paint, so a pixel still holding MARK afterwards proves the
	 * pattern skipped it.
	 */
	private static BufferedImage paint(SnellWlx s) {
		BufferedImage im = new BufferedImage(512, 512, BufferedImage.TYPE_INT_RGB);
		Graphics g = im.getGraphics();
		g.setColor(new java.awt.Color(MARK));
		g.fillRect(0, 0, 512, 512);
		s.paint(g);
		g.dispose();
		return im;
	}

	/**
	 * The pattern is chosen by writing the data fields directly, which paint reads on its next
	 * call.
	 */
	private static SnellWlx panel(int option, int enhance) {
		SnellWlx s = new SnellWlx();
		s.setSize(512, 512);
		s.getTestPatternData().option = option;
		s.getTestPatternData().enhance = enhance;
		return s;
	}

	/**
	 * Drops the alpha byte so pixels compare with plain RGB constants.
	 */
	private static int rgb(BufferedImage im, int x, int y) {
		return im.getRGB(x, y) & 0xffffff;
	}

	@Test
	public void everyOptionDrawsOnANewPanel() {
		SnellWlx fresh = new SnellWlx();
		fresh.setSize(512, 512);
		assertEquals("a new panel draws a pattern", 0xc0c0c0, rgb(paint(fresh), 10, 10));
		// Options 1 to 11 with and without enhance must each cover (100,200).
		for (int enhance = 0; enhance <= 1; enhance++)
			for (int option = 1; option <= 11; option++) {
				BufferedImage im = paint(panel(option, enhance));
				assertNotEquals("option " + option + " enhance " + enhance, MARK, rgb(im, 100, 200));
			}
	}

	@Test
	public void smpteBars() {
		BufferedImage im = paint(panel(7, 0));
		assertEquals("first bar", 0xc0c0c0, rgb(im, 10, 10));
		assertEquals("yellow", 0xc0c000, rgb(im, 100, 10));
		assertEquals("blue", 0x0000c0, rgb(im, 500, 10));
		// side by side, the "after" bars end at 490 and leave the right margin alone
		im = paint(panel(7, 1));
		assertEquals("after, first bar", 0xc0c0c0, rgb(im, 270, 100));
		// x=500 lies past the after bars' end at 490, so it keeps MARK.
		assertEquals("right margin", MARK, rgb(im, 500, 100));
	}

	@Test
	public void checkersGridAndStep() {
		SnellWlx s = panel(11, 0);
		BufferedImage im = paint(s);
		// Squares are 64 pixels: (32,32) is in the first, black square, while both x=64 and x=96
		// fall in the next, white one.
		assertEquals(BLACK, rgb(im, 32, 32));
		assertEquals(WHITE, rgb(im, 96, 32));
		assertEquals(WHITE, rgb(im, 64, 32));
		s.increaseStep();
		// After one increase the squares are 65 wide, so x=64 is still in the first, black square.
		assertEquals("65-pixel squares", BLACK, rgb(paint(s), 64, 32));
		s.decreaseStep();
		s.decreaseStep();
		// Two decreases from 65 give 63, so x=63 starts the second, white square.
		assertEquals("63-pixel squares", WHITE, rgb(paint(s), 63, 32));
		// side by side the squares start at the area's corner (20, 40) and stay in the area
		im = paint(panel(11, 1));
		assertEquals(BLACK, rgb(im, 74, 45));
		assertEquals("gap between them", MARK, rgb(im, 255, 100));

		im = paint(panel(5, 0));
		// Lines are at multiples of 64, x=64 and y=448 = 7*64, while x=63 lies between them.
		assertEquals("grid line every 64", WHITE, rgb(im, 64, 10));
		assertEquals(WHITE, rgb(im, 10, 448));
		assertEquals(BLACK, rgb(im, 63, 10));
	}

	@Test
	public void barriers() {
		BufferedImage im = paint(panel(9, 0));
		for (int x = 0; x < 12; x++)
			assertEquals("parallax column " + x, x % 3 == 2 ? WHITE : BLACK, rgb(im, x, 100));
		im = paint(panel(10, 0));
		assertEquals(WHITE, rgb(im, 0, 100));
		assertEquals(BLACK, rgb(im, 1, 100));
		assertEquals(BLACK, rgb(im, 63, 100));
		// Column 0 is white, 1 to 63 are black, and 128 starts the next wide white strip.
		assertEquals("thick strip every step", WHITE, rgb(im, 128, 100));
	}

	@Test
	public void chipChart() {
		BufferedImage im = paint(panel(2, 0));
		assertEquals("black patch", BLACK, rgb(im, 256, 256));
		assertEquals("background level 187", 0xbbbbbb, rgb(im, 256, 200));
		assertEquals("first chip at full level", WHITE, rgb(im, 70, 100));
	}

	@Test
	public void enhanceDrawsBeforeAndAfter() {
		SnellWlx s = panel(4, 1);
		TestPatternData t = s.getTestPatternData();
		// The after half uses the second gains, so zero green and blue gains leave it pure red,
		// while the before half stays white.
		t.g2 = 0;
		t.b2 = 0;
		BufferedImage im = paint(s);
		assertEquals("before, with the third gains", WHITE, rgb(im, 100, 100));
		assertEquals("after, with the second gains", 0xff0000, rgb(im, 350, 100));
		assertEquals("gap between them", MARK, rgb(im, 255, 100));
		// Each label is checked by counting more than 10 black pixels in rows 15 to 39, over the
		// centre of its half.
		assertTrue("before label", count(im, BLACK, 130, 180, 15, 40) > 10);
		assertTrue("after label", count(im, BLACK, 375, 425, 15, 40) > 10);
	}

	/**
	 * Counts pixels of one colour over the half-open box x0<=x<x1, y0<=y<y1.
	 */
	private static int count(BufferedImage im, int rgb, int x0, int x1, int y0, int y1) {
		int n = 0;
		for (int x = x0; x < x1; x++)
			for (int y = y0; y < y1; y++)
				if (rgb(im, x, y) == rgb)
					n++;
		return n;
	}
}
