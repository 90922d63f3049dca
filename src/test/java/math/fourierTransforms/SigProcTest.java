/*
 * Checks SigProc's FFT, its size rules, convolution, correlation with its lag tables, fftswap and
 * the size helpers, on ComplexBusted arrays built by c.
 */
package math.fourierTransforms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import math.complex.ComplexBusted;

import org.junit.Test;

public class SigProcTest {

	private static ComplexBusted[] c(double... reIm) {
		// Arguments are read as (re, im) pairs; an odd trailing value is dropped by the integer
		// division.
		ComplexBusted[] z = new ComplexBusted[reIm.length / 2];
		for (int i = 0; i < z.length; i++)
			z[i] = new ComplexBusted(reIm[2 * i], reIm[2 * i + 1]);
		return z;
	}

	private static void assertComplex(ComplexBusted[] expected, ComplexBusted[] z) {
		assertEquals(expected.length, z.length);
		for (int i = 0; i < z.length; i++) {
			assertEquals("re " + i, expected[i].re(), z[i].re(), 1e-12);
			assertEquals("im " + i, expected[i].im(), z[i].im(), 1e-12);
		}
	}

	@Test
	public void fftAndInverse() throws Throwable {
		ComplexBusted[] ramp = c(0, 0, 1, 0, 2, 0, 3, 0);
		// The unscaled forward transform of the ramp; ifft scales by 1/n to get the ramp back.
		ComplexBusted[] spectrum = c(6, 0, -2, 2, -2, 0, -2, -2);
		assertComplex(spectrum, SigProc.fft(ramp));
		assertComplex(ramp, SigProc.ifft(spectrum));
		// with nfft only the first nfft points count
		assertComplex(spectrum, SigProc.fft(c(0, 0, 1, 0, 2, 0, 3, 0, 9, 9), 4));
		assertComplex(ramp, SigProc.ifft(c(6, 0, -2, 2, -2, 0, -2, -2, 9, 9), 4));
	}

	@Test
	public void onlyPowersOfTwoFromFourAreTransformed() {
		// 2 is below 4, and 3 and 6 are not powers of two.
		int[] bad = { 2, 3, 6 };
		for (int n : bad) {
			try {
				// The elements are null, so only the size check can raise the expected exception.
				SigProc.fft(new ComplexBusted[n]);
				fail("fft " + n);
			} catch (Throwable e) {
				// Matched by simple name and caught as Throwable, so checked and unchecked
				// exceptions of that name both pass.
				assertEquals("InvalidArraySizeException", e.getClass().getSimpleName());
			}
			try {
				SigProc.ifft(new ComplexBusted[8], n);
				fail("ifft nfft " + n);
			} catch (Throwable e) {
				assertEquals("InvalidArraySizeException", e.getClass().getSimpleName());
			}
		}
	}

	@Test
	public void convolutionAndCorrelation() {
		// Full convolution of length 2 + 2 - 1: (1 + 2z)(1 + z) = 1 + 3z + 2z^2.
		assertComplex(c(1, 0, 3, 0, 2, 0), SigProc.conv(c(1, 0, 2, 0), c(1, 0, 1, 0)));
		// i * (1 + iz) = i - z.
		assertComplex(c(0, 1, -1, 0), SigProc.conv(c(0, 1), c(1, 0, 0, 1)));
		// y is x delayed by 2: the peak sits at lag 2
		double[] x = { 2, 0, 0 };
		double[] y = { 0, 0, 3 };
		// Lags run from -(n-1) to n-1: five for three points.
		assertArrayEquals(new double[] { -2, -1, 0, 1, 2 }, SigProc.calcLags(x, y), 0);
		// Only 2 * 3 = 6, at lag 2.
		assertArrayEquals(new double[] { 0, 0, 0, 0, 6 }, SigProc.correl(x, y), 1e-12);
		// NORM divides by sqrt(4 * 9) = 6.
		assertArrayEquals(new double[] { 0, 0, 0, 0, 1 }, SigProc.correl(x, y, SigProc.NORM), 1e-12);
		// An all-zero input gives zeros with NORM, not NaN.
		assertArrayEquals(new double[] { 0, 0, 0 }, SigProc.correl(new double[2], new double[] { 1, 1 }, SigProc.NORM), 1e-12);
		// conj(2i) * 3i = 6 at lag 1
		ComplexBusted[] zx = c(0, 2, 0, 0);
		ComplexBusted[] zy = c(0, 0, 0, 3);
		assertArrayEquals(new double[] { -1, 0, 1 }, SigProc.calcLags(zx, zy), 0);
		assertComplex(c(0, 0, 0, 0, 6, 0), SigProc.correl(zx, zy));
		// |2i|^2 * |3i|^2 = 36, whose square root 6 scales the peak to 1.
		assertComplex(c(0, 0, 0, 0, 1, 0), SigProc.correl(zx, zy, SigProc.NORM));
	}

	@Test
	public void swapsFrequenciesAndSizes() {
		// The last (n-1)/2 elements, rounded down, move to the front: three of eight here and one
		// of three below.
		assertArrayEquals(new double[] { 5, 6, 7, 0, 1, 2, 3, 4 }, SigProc.fftswap(new double[] { 0, 1, 2, 3, 4, 5, 6, 7 }), 0);
		assertComplex(c(2, 0, 0, 0, 1, 0), SigProc.fftswap(c(0, 0, 1, 0, 2, 0)));
		// Bins above n/2 become k - n; spacing is rate / n = 1.
		assertArrayEquals(new double[] { 0, 1, 2, 3, 4, -3, -2, -1 }, SigProc.calcFreq(8, 8), 0);
		// The smallest power of two that is at least the argument and at least 4.
		assertEquals(4, SigProc.nextMul(1));
		assertEquals(4, SigProc.nextMul(4));
		assertEquals(8, SigProc.nextMul(5));
	}
}
