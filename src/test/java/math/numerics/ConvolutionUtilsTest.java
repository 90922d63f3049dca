/*
 * Checks the 2-D convolution routines on a 5x4 short image against an impulse response built with
 * the same periodic index helpers, then the 1-D convolution, a wrapped geometric mean and the
 * index wrapping itself.
 */
package math.numerics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import utils.SystemOut;

public class ConvolutionUtilsTest {
	/**
	 * All nine values differ, so any flip or transpose of the kernel would change the expected
	 * output.
	 */
	private static final float[][] KERNEL = { { 1, 2, 3 }, { 4, 5, 6 }, { 7, 8, 9 } };

	/** an impulse at (px, py) of a 5x4 image spreads into the kernel around it, wrapped at the edges */
	private static short[][] spread(int px, int py) {
		// Indexed [x][y]: 5 wide, 4 high.
		short[][] out = new short[5][4];
		for (int a = -1; a <= 1; a++)
			for (int b = -1; b <= 1; b++)
				out[ConvolutionUtils.cx(px + a, 5)][ConvolutionUtils.cy(py + b, 4)] = (short) KERNEL[a + 1][b + 1];
		return out;
	}

	private static short[][] impulse(int px, int py) {
		short[][] in = new short[5][4];
		in[px][py] = 1;
		return in;
	}

	@Test
	public void convolutionOfAnImpulse() {
		// Centre and both corners, so the corner cases wrap on both axes.
		int[][] at = { { 2, 1 }, { 0, 0 }, { 4, 3 } };
		for (int[] p : at) {
			short[][] in = impulse(p[0], p[1]);
			assertArrayEquals(spread(p[0], p[1]), ConvolutionUtils.convolve(in, KERNEL));
			assertArrayEquals(spread(p[0], p[1]), ConvolutionUtils.convolve2(in, KERNEL));
			assertArrayEquals(spread(p[0], p[1]), ConvolutionUtils.convolveBrute2(in, KERNEL));
		}
		// without edges only the interior x 1..3, y 1..2 is written
		short[][] inner = spread(2, 1);
		for (int y = 0; y < 4; y++)
			inner[0][y] = inner[4][y] = 0;
		for (int x = 0; x < 5; x++)
			inner[x][0] = inner[x][3] = 0;
		assertArrayEquals(inner, ConvolutionUtils.convolveNoEdge2(impulse(2, 1), KERNEL));
		assertArrayEquals(new double[] { 0, 1, 2, 3, 0 },
				ConvolutionUtils.convolution(new double[] { 0, 0, 1, 0, 0 }, new double[] { 1, 2, 3 }), 0);
		// The ends wrap: the first output is 1 * 1 + 40000 * 0.5 = 20001, and the last picks up 1
		// * 0.5 for 20000.5.
		assertArrayEquals(new double[] { 20001, 40000.5, 20000.5 },
				ConvolutionUtils.convolution(new double[] { 1, 40000, 0 }, new double[] { 0.5, 1, 0.5 }), 0);
	}

	@Test
	public void geometricMeanOverTheWrappedWindow() {
		// every 3x3 window of a 3x3 image wraps over all nine pixels: (512 * 1^8)^(1/9) = 2
		short[][] in = { { 1, 1, 1 }, { 1, 512, 1 }, { 1, 1, 1 } };
		short[][] two = { { 2, 2, 2 }, { 2, 2, 2 }, { 2, 2, 2 } };
		// The kernel's values do not weight this mean; the plain ninth root gives 2 everywhere.
		assertArrayEquals(two, ConvolutionUtils.geometricMeanBruteForce(in, KERNEL));
	}

	@Test
	public void periodicIndices() throws Exception {
		// Wraps into 0..n-1: 5 gives 2, -1 gives 2, -3 gives 0.
		assertEquals(2, ConvolutionUtils.cx(5, 3));
		assertEquals(2, ConvolutionUtils.cx(-1, 3));
		assertEquals(0, ConvolutionUtils.cx(-3, 3));
		// cy wraps the same way: -4 gives 2.
		assertEquals(2, ConvolutionUtils.cy(-4, 3));
		assertEquals(1, ConvolutionUtils.cy(1, 3));
		assertEquals("24 is odd:false 13 is odd:true\n", SystemOut.of(() -> ConvolutionUtils.oddTest()));
	}
}
