/*
 * Checks the element-wise complex arithmetic of ComplexFloat2d, which keeps real and imaginary
 * float planes and changes the receiver in place, and the text printStats writes.
 */
package math.complex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;


import org.junit.Test;
import utils.SystemOut;

public class ComplexFloat2dTest {

	@Test
	public void arithmeticOnPlanesAndStats() throws Exception {
		ComplexFloat2d a = new ComplexFloat2d(new float[][] { { 1, 2 } }, new float[][] { { 3, 4 } });
		ComplexFloat2d b = new ComplexFloat2d(new float[][] { { 5, 6 } }, new float[][] { { 7, 8 } });
		a.mult(b); // (1+3i)(5+7i) = -16+22i, (2+4i)(6+8i) = -20+40i
		assertArrayEquals(new float[] { -16, -20 }, a.getRe()[0], 0);
		assertArrayEquals(new float[] { 22, 40 }, a.getIm()[0], 0);
		// -16 + 5 = -11 and 22 + 7 = 29.
		a.plus(b);
		assertArrayEquals(new float[] { -11, -14 }, a.getRe()[0], 0);
		assertArrayEquals(new float[] { 29, 48 }, a.getIm()[0], 0);
		a.minus(b);
		// minus undoes the plus, then halving gives -8, -10 and 11, 20.
		a.scale(0.5f);
		assertArrayEquals(new float[] { -8, -10 }, a.getRe()[0], 0);
		assertArrayEquals(new float[] { 11, 20 }, a.getIm()[0], 0);

		// SystemOut.of captures what is printed: one line per plane, real first, with min, max and
		// mean.
		String printed = SystemOut.of(() -> b.printStats("b"));
		assertEquals("b min=5.0 max=6.0 mean=5.5\nb min=7.0 max=8.0 mean=7.5\n", printed);
	}
}
