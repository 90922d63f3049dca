/*
 * Times one transform of a ramp input of size n, first the radix-2 FFT forward and reverse, then
 * the direct DFT forward and inverse, and prints each time through StopWatch. It finishes with the
 * prime-factor test. getTimeDFT measures a single DFT and inverse pair and returns the time in
 * milliseconds.
 */
package math.fourierTransforms;

import math.Mat1;
import math.fourierTransforms.pfa.IPFA1d;
import math.fourierTransforms.r2.FFTR2Double;

import utils.StopWatch;

public class DFTTest {
	public static void timeFFT(final int n) {
		FFTR2Double fftrd = new FFTR2Double(n);
		DFT dft = new DFT(n);
		double[] input = new double[n];
		for (int i = 0; i < n; i++)
			input[i] = i;
		double[] output = new double[n];
		// addr is a working copy of the ramp. The FFT calls below use it, and the DFT then reads
		// whatever those calls leave in it.
		double[] addr = Mat1.arrayCopy(input);
		StopWatch watch = new StopWatch();
		watch.start();
		fftrd.forwardFFT(addr, output);
		watch.stop();
		System.out.print("Time for " + n + "point fft");
		watch.report();
		Mat1.arrayCopy(addr);
		Mat1.arrayCopy(output);
		watch.clear();
		watch.start();
		fftrd.reverseFFT(addr, output);
		watch.stop();
		System.out.print("Time for " + n + "point ifft");
		watch.report();
		/** Now my try at the DFT */
		watch.clear();
		watch.start();
		dft.dft(addr);
		watch.stop();
		System.out.print("Time for " + n + "point FFTR2Double");
		watch.report();
		watch.start();
		dft.idft();
		watch.stop();
		System.out.println("Time for " + n + " point IDFT");
		watch.report();
		IPFA1d.testPfa(n);
	}

	/**
	 * The returned time covers both the forward DFT and the inverse, so it grows with n².
	 */
	public static double getTimeDFT(final int n) {
		DFT dft = new DFT(n);
		double[] input = new double[n];
		for (int i = 0; i < n; i++)
			input[i] = i;
		double[] addr = Mat1.arrayCopy(input);
		StopWatch watch = new StopWatch();
		watch.start();
		dft.dft(addr);
		dft.idft();
		watch.stop();
		return watch.getTimeInMs();
	}
}
