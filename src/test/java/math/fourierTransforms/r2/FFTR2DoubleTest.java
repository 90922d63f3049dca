package math.fourierTransforms.r2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FFTR2DoubleTest {

	@Test
	public void rampForwardAndBack() {
		// the ramp 0..n-1 transforms to -n/2 + i n/2 cot(pi k/n) for k > 0, and n(n-1)/2 at 0
		int n = 8;
		double[] re = { 0, 1, 2, 3, 4, 5, 6, 7 };
		double[] im = new double[n];
		FFTR2Double fft = new FFTR2Double(n);
		fft.forwardFFT(re, im);
		assertEquals(28, re[0], 1e-12);
		assertEquals(0, im[0], 1e-12);
		for (int k = 1; k < n; k++) {
			assertEquals(-4, re[k], 1e-12);
			assertEquals(4 / Math.tan(Math.PI * k / n), im[k], 1e-12);
		}
		fft.reverseFFT(re, im);
		assertArrayEquals(new double[] { 0, 1, 2, 3, 4, 5, 6, 7 }, re, 1e-12);
		assertArrayEquals(new double[n], im, 1e-12);
	}

	@Test
	public void peakLocation() {
		// 3 turns of e^(i t) over 16 points all land in bin 3; a cosine splits between bins 3 and 13
		double[] re = new double[16];
		double[] im = new double[16];
		double[] cos = new double[16];
		for (int i = 0; i < 16; i++) {
			re[i] = cos[i] = Math.cos(2 * Math.PI * 3 * i / 16);
			im[i] = Math.sin(2 * Math.PI * 3 * i / 16);
		}
		new FFT1dDouble().computeForwardFFT(re, im);
		assertEquals(16, re[3], 1e-12);
		assertEquals(3, FFT1dDouble.getMaxPSDLocation(re, im));
		double[] zero = new double[16];
		new FFT1dDouble().computeForwardFFT(cos, zero);
		assertEquals(8, cos[3], 1e-12);
		assertEquals(8, cos[13], 1e-12);
	}
}
