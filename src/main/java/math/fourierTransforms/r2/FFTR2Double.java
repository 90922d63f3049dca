package math.fourierTransforms.r2;

/**
 * In-place radix-2 transform of a real and an imaginary array whose length is the power of two n
 * given to the constructor. The forward transform is not scaled and the reverse one divides by n,
 * so reverseFFT after forwardFFT gives the input back.
 */
public class FFTR2Double {
	private final int n;
	private final double[] cos;
	private final double[] sin;

	public FFTR2Double(int n) {
		this.n = n;
		cos = new double[n / 2];
		sin = new double[n / 2];
		for (int i = 0; i < n / 2; i++) {
			cos[i] = Math.cos(2 * Math.PI * i / n);
			sin[i] = -Math.sin(2 * Math.PI * i / n);
		}
	}

	public void forwardFFT(double[] re, double[] im) {
		transform(re, im, 1);
	}

	public void reverseFFT(double[] re, double[] im) {
		transform(re, im, -1);
		for (int i = 0; i < n; i++) {
			re[i] = re[i] / n;
			im[i] = im[i] / n;
		}
	}

	/** bit-reversal reordering, then the butterflies; sign -1 flips the twiddles for the reverse */
	private void transform(double[] re, double[] im, int sign) {
		for (int i = 1, j = 0; i < n; i++) {
			int bit = n >> 1;
			for (; (j & bit) != 0; bit >>= 1)
				j ^= bit;
			j |= bit;
			if (i < j) {
				double t = re[i];
				re[i] = re[j];
				re[j] = t;
				t = im[i];
				im[i] = im[j];
				im[j] = t;
			}
		}
		for (int len = 2; len <= n; len <<= 1) {
			int half = len / 2;
			int step = n / len;
			for (int i = 0; i < n; i += len)
				for (int k = 0; k < half; k++) {
					double wr = cos[k * step];
					double wi = sign * sin[k * step];
					int a = i + k;
					int b = a + half;
					double xr = re[b] * wr - im[b] * wi;
					double xi = re[b] * wi + im[b] * wr;
					re[b] = re[a] - xr;
					im[b] = im[a] - xi;
					re[a] += xr;
					im[a] += xi;
				}
		}
	}
}
