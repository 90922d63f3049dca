/*
 * Computes a direct discrete Fourier transform of real samples, at a cost of n² cosine and sine
 * evaluations, and keeps the normalized spectrum in two instance arrays. idft and
 * getPowerSpectralDensity read those arrays, so they reflect the most recent dft call. The static
 * helpers print, graph and time the transform, and compare its run time with the radix-2 FFT
 * class.
 */
package math.fourierTransforms;

import graphics.grapher.Graph;

import math.Mat1;
import math.fourierTransforms.r2.FFT1dDouble;

import utils.PrintUtils;

public class DFT {
	private double[] r_data = null, i_data = null;

	public DFT(final int n) {
		r_data = new double[n];
		i_data = new double[n];
	}

	private void normalizeData() {
		int n = r_data.length;
		for (int i = 0; i < n; i++) {
			r_data[i] = r_data[i] / (double) n;
			i_data[i] = i_data[i] / (double) n;
		}
	}

	/**
	 * Replaces both spectrum arrays with new arrays the length of the input, so the size given to
	 * the constructor does not limit the input. The method returns the power spectrum rather than
	 * the complex values.
	 */
	public double[] dft(final double[] x1) {
		int nsamples = x1.length;
		// Bin k, sample i has the angle k*i*2π/N. With N=8, bin 1 steps by π/4 per sample.
		double xfactor = 2.0 * Math.PI / nsamples;
		r_data = new double[nsamples];
		i_data = new double[nsamples];
		for (int k = 0; k < nsamples; k++) {
			for (int i = 0; i < nsamples; i++) {
				r_data[k] += x1[i] * Math.cos(xfactor * k * i);
				// The sine term is subtracted, which gives the e^(-i angle) kernel of the forward
				// transform.
				i_data[k] -= x1[i] * Math.sin(xfactor * k * i);
			}
		}
		// Dividing by n here means idft needs no scaling. For the ramp 0..7, the DC sum 28 becomes
		// re[0]=3.5.
		normalizeData();
		return getPowerSpectralDensity();
	}

	public double[] idft() {
		int n = r_data.length;
		double v = 2 * Math.PI / n;
		double[] val = new double[n];
		for (int k = 0; k < n; k++) {
			for (int i = 0; i < n; i++) {
				// Only the real part of the inverse sum is built. Because the spectrum is already
				// divided by n, the result returns the original real samples.
				val[k] += r_data[i] * Math.cos(v * k * i) - i_data[i] * Math.sin(v * k * i);
			}
		}
		return val;
	}

	public double[] getPowerSpectralDensity() {
		double[] r = new double[r_data.length];
		for (int i = 0; i < r_data.length; i++)
			r[i] = r_data[i] * r_data[i] + i_data[i] * i_data[i];
		return r;
	}

	public static void testDFT() {
		int n = 8;
		DFT dft = new DFT(n);
		double[] x1 = Mat1.getRampData(n);
		dft.dft(x1);
		double[] idft = dft.idft();
		System.out.println("j\t" + "x1[j]\t" + "re[j]\t" + "im[j]" + "\t output[j]");
		for (int k = 0; k < n; k++)
			System.out.println(k + "\t" + x1[k] + "\t" + dft.r_data[k] + "\t" + dft.i_data[k] + "\t" + idft[k]);
	}

	/**
	 * Zeroes both parts of every bin whose real part has magnitude at most 0.5. The imaginary part
	 * is not tested.
	 */
	private static void filter(final int n, final DFT dft) {
		for (int k = 0; k < n; k++) {
			double psd = Math.abs(dft.r_data[k]);
			if (psd <= 0.5) {
				dft.r_data[k] = 0.0d;
				dft.i_data[k] = 0.0d;
			}
		}
	}

	/**
	 * Times one DFT of an 800-point ramp, then 100 radix-2 FFT runs on the same data.
	 */
	private static void timeSlowTransform() {
		int n = 800;
		double[] data = Mat1.getRampData(n);
		DFT dft = new DFT(data.length);
		long t1 = System.currentTimeMillis();
		timeFFT(dft, data);
		long t2 = System.currentTimeMillis();
		System.out.println("slow Time:" + ((t2 - t1)));
		FFT1dDouble fftd = new FFT1dDouble();
		timeR2FFT(fftd, data);
	}

	private static void timeR2FFT(final FFT1dDouble fftd, final double[] data) {
		long t1 = System.currentTimeMillis();
		for (int i = 0; i < 100; i++) {
			// A fresh output array is allocated on each of the 100 iterations, so allocation is
			// included in the measured time.
			double[] output = new double[data.length];
			fftd.computeForwardFFT(data, output);
			FFT1dDouble.getMaxPSDLocation(data, output);
		}
		long t2 = System.currentTimeMillis();
		System.out.println("fast Time:" + ((t2 - t1)));
	}

	private static void timeSlowDft(final DFT dft, final double[] data) {
		long t1 = System.currentTimeMillis();
		for (int i = 0; i < 100; i++) {
			timeFFT(dft, data);
		}
		long t2 = System.currentTimeMillis();
		System.out.println("Time:" + ((t2 - t1)));
	}

	private static void timeFFT(final DFT dft, final double[] data) {
		dft.dft(data);
		dft.getPowerSpectralDensity();
	}

	public static void testDFT2(double f) {
		final double[] x1 = getRamp(f, 256);
		displayDft(x1);
	}

	public static void displayDft(final double[] x1) {
		DFT dft = new DFT(x1.length);
		double[] dft_data = dft.dft(x1);
		double[] idft_data = dft.idft();
		double[] freq;
		System.out.println("j\t" + "x1[j]" + "\t" + "re[j]\t" + "im[j]\t" + " psd[j]\t" + "idft");
		for (int j = 0; j < x1.length; j++) {
			System.out.println(j + "\t" + x1[j] + "\t" + dft.r_data[j] + "\t" + dft.i_data[j] + "\t" + dft_data[j]
					+ "\t" + idft_data[j]);
		}
		// Uses a fixed sample rate of 8000 to label the bins.
		freq = DFT.getFreq(dft_data, 8000);
		Graph.graph(dft_data, "psd", "Power", "DFT");
		PrintUtils.print(freq);
		Graph.graph(x1, "x1", "y", "original signal");
		Graph.graph(idft_data, "reconstruction", "y", "reconstructed and centered");
	}

	/**
	 * Fills only the first half of the bins, mapping bin i to i*rate/length. With 256 bins at
	 * 8000, bin 1 is 31.25 Hz. The upper half stays zero.
	 */
	public static double[] getFreq(final double[] psd, int sample_rate) {
		double[] freq = new double[psd.length];
		final int length = freq.length;
		for (int i = 0; i < length / 2; i++) {
			freq[i] = (double) i * sample_rate / length;
		}
		return freq;
	}

	/**
	 * Returns the ramp 0..N-1.
	 */
	private static double[] getRamp(double f, final int N) {
		final double[] x1 = new double[N];
		for (int i = 0; i < x1.length; i++)
			x1[i] = i;
		return x1;
	}

	/**
	 * One full cosine cycle across N samples, shifted upward by f.
	 */
	private static double[] getCosine(double f, final int N) {
		final double[] x1 = new double[N];
		for (int i = 0; i < x1.length; i++)
			x1[i] = Math.cos((i * Math.PI * 2d) / (N)) + f;
		return x1;
	}

	public static void main(String[] args) {
		int N = 8;
		DFT dft = new DFT(N);
		PrintUtils.print(dft.dft(Mat1.getRampData(N)));
	}
}
