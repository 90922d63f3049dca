package math.fourierTransforms.r2;

/**
 * Radix-2 forward transform sized by its input, done by FFTR2Double.
 */
public class FFT1dDouble {

	/** transforms in place the real parts in and the imaginary parts out, of a power-of-two length */
	public void computeForwardFFT(double[] in, double[] out) {
		new FFTR2Double(in.length).forwardFFT(in, out);
	}

	/** @return the index of the largest re*re + im*im */
	public static int getMaxPSDLocation(double[] in, double[] out) {
		int k = 0;
		double max = -1;
		for (int i = 0; i < in.length; i++) {
			double psd = in[i] * in[i] + out[i] * out[i];
			if (psd > max) {
				max = psd;
				k = i;
			}
		}
		return k;
	}
}
