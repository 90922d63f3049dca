/*
 * Applies a 2D kernel to a short grid indexed [x][y]. Neighbours that fall off an edge wrap around
 * to the opposite edge. cx and cy do the wrapping, the pixel helpers compute one cell, and the
 * brute-force methods call them for every cell. convolve fills the interior without wrapping and
 * then recomputes the border bands with wrapping; convolution does the wrapped sum on a 1D signal.
 */
package math.numerics;

import math.MathUtils;

import utils.PrintUtils;

public class ConvolutionUtils {
	public static void oddTest() {
		System.out.println("24 is odd:" + MathUtils.isOdd(24) + " 13 is odd:"
				+ MathUtils.isOdd(13));
	}

	public static void testCxCy() {
		int w = 3;
		int h = 3;
		int xShift = 6;
		int yShift = 6;
		for (int x = -xShift; x < w + xShift; x++) {
			for (int y = -yShift; y < h + yShift; y++) {
				int cx = cx(x, w);
				int cy = cy(y, h);
				System.out.print(cx + "," + cy + " ");
			}
			System.out.println();
		}
	}

	/**
	 * Wraps any int x into 0..w-1. Java's % keeps the sign of x, so a negative x gets w added and
	 * % applied again. With w=3: x=7 gives 1, x=-4 gives -1+3=2, and x=-3 gives (3+0)%3=0.
	 */
	public static int cx(int x, int w) {
		if (x >= w) {
			return x % w;
		} else if (x < 0) {
			return (w + x % w) % w;
		} else
			return x;
	}

	public static int cy(int y, int h) {
		if (y >= h) {
			return y % h;
		} else if (y < 0) {
			return (h + y % h) % h;
		} else
			return y;
	}

	public static short[][] geometricMeanBruteForce(short[][] ar,
			float[][] kernel) {
		// Kernel radii come from its dimensions: a 3x5 kernel gives xrad 1 and yrad 2.
		int xrad = kernel.length / 2;
		int yrad = kernel[0].length / 2;
		int w = ar.length;
		int h = ar[0].length;
		short[][] out = new short[w][h];
		// The outer counter runs over the second dimension and the inner one over the first, so
		// passing (y, x) gives the helper a first index below w and a second below h.
		for (int x = 0; x < h; x++) {
			for (int y = 0; y < w; y++) {
				geometricMeanPixel(y, x, xrad, yrad, w, h, kernel, ar, out);
			}
		}
		return out;
	}

	public static short[][] convolveBruteForce(short[][] ar, float[][] kernel) {
		int xrad = kernel.length / 2;
		int yrad = kernel[0].length / 2;
		int w = ar.length;
		int h = ar[0].length;
		short[][] out = new short[w][h];
		for (int x = 0; x < h; x++) {
			for (int y = 0; y < w; y++) {
				convolvePixel(y, x, xrad, yrad, w, h, kernel, ar, out);
			}
		}
		return out;
	}

	private static void geometricMeanPixel(int x, int y, int xrad, int yrad,
			int w, int h, float[][] kernel, short[][] in, short[][] out) {
		// Starts at 1 so the values multiply. The result is the n-th root of the product with
		// n=(2*xrad+1)*(2*yrad+1), which is 9 for a 3x3 kernel.
		double sum = 1;
		for (int yRel = -yrad; yRel <= yrad; yRel++) {
			for (int xRel = -xrad; xRel <= xrad; xRel++) {
				sum *= (in[cx(x - xRel, w)][cy(y - yRel, h)]);
			}
		}
		out[x][y] = (short) Math.pow(sum, (1.0 / ((yrad * 2 + 1) * (xrad * 2 + 1))));
	}

	private static void convolvePixel(int x, int y, int xrad, int yrad, int w,
			int h, float[][] kernel, short[][] in, short[][] out) {
		double sum = 0;
		for (int yRel = -yrad; yRel <= yrad; yRel++) {
			for (int xRel = -xrad; xRel <= xrad; xRel++) {
				// Subtracting the offset flips the kernel against the image, and adding xrad
				// shifts -xrad..xrad to the array range 0..2*xrad.
				sum += (in[cx(x - xRel, w)][cy(y - yRel, h)] * kernel[xRel
						+ xrad][yRel + yrad]);
			}
		}
		// The double sum is narrowed to short, dropping the fraction.
		out[x][y] = (short) sum;
	}

	public static short[][] convolve(short[][] ar, float[][] kernel) {
		if (kernel == null) {
			return null;
		}
		if (ar == null) {
			return null;
		}
		// An even dimension only prints a warning; the work still goes on with radius length/2.
		boolean oddX = MathUtils.isOdd(kernel.length);
		boolean oddY = MathUtils.isOdd(kernel[0].length);
		if (!oddX || !oddY) {
			System.out.println("Error:kernel passed to convolution is not odd!");
		}
		int xrad = kernel.length / 2;
		int yrad = kernel[0].length / 2;
		// convolveNoEdge leaves the border at 0. The loops below fill it: the top rows across the
		// full width, then the left and right columns between them, then the bottom rows.
		short[][] out = convolveNoEdge(ar, kernel);
		int w = ar.length;
		int h = ar[0].length;
		for (int x = 0; x < w; x++) {
			for (int y = 0; y < yrad; y++) {
				double sum = 0;
				for (int yRel = -yrad; yRel <= yrad; yRel++) {
					for (int xRel = -xrad; xRel <= xrad; xRel++) {
						sum += (ar[cx(x - xRel, w)][cy(y - yRel, h)]) * kernel[xRel + xrad][yRel + yrad];
					}
				}
				out[x][y] = (short) sum;
			}
		}
		for (int x = 0; x < xrad; x++) {
			for (int y = yrad; y < h - yrad; y++) {
				double sum = 0;
				for (int yRel = -yrad; yRel <= yrad; yRel++) {
					for (int xRel = -xrad; xRel <= xrad; xRel++) {
						sum += (ar[cx(x - xRel, w)][cy(y - yRel, h)] * kernel[xRel
								+ xrad][yRel + yrad]);
					}
				}
				out[x][y] = (short) sum;
			}
		}
		for (int x = w - xrad; x < w; x++) {
			for (int y = yrad; y < h - yrad; y++) {
				double sum = 0;
				for (int yRel = -yrad; yRel <= yrad; yRel++) {
					for (int xRel = -xrad; xRel <= xrad; xRel++) {
						// Here y stays between yrad and h-yrad-1, so y - yRel already lies in
						// 0..h-1 without wrapping.
						sum += (ar[cx(x - xRel, w)][y - yRel] * kernel[xRel
								+ xrad][yRel + yrad]);
					}
				}
				out[x][y] = (short) sum;
			}
		}
		try {

			for (int x = 0; x < w; x++) {
				for (int y = h - yrad; y < h; y++) {
					double sum = 0;
					for (int yRel = -yrad; yRel <= yrad; yRel++) {
						for (int xRel = -xrad; xRel <= xrad; xRel++) {
							sum += (ar[cx(x - xRel, ar.length)][cy(y - yRel,
									ar[0].length)] * kernel[xRel + xrad][yRel
									+ yrad]);
						}
					}
					out[x][y] = (short) sum;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return out;
	}

	public static short[][] convolveNoEdge(short[][] in, float[][] kernel) {
		int xrad = kernel.length / 2;
		int yrad = kernel[0].length / 2;
		int w = in.length;
		int h = in[0].length;
		short[][] out = new short[w][h];
		// Stays a radius inside each edge so every index is in range without wrapping; the border
		// cells keep the 0 from array creation.
		for (int x = xrad; x < w - xrad; x++) {
			for (int y = yrad; y < h - yrad; y++) {
				double sum = 0;
				for (int yRel = -yrad; yRel <= yrad; yRel++) {
					for (int xRel = -xrad; xRel <= xrad; xRel++) {
						sum += in[x - xRel][y - yRel]
								* kernel[xRel + xrad][yRel + yrad];
					}
				}
				out[x][y] = (short) sum;
			}
		}
		return out;
	}

	public static short[][] convolveBrute2(short[][] in, float[][] kernel) {
		return convolveBruteForce(in, kernel);
	}

	public static short[][] convolve2(short[][] in, float[][] kernel) {
		return convolveBruteForce(in, kernel);
	}

	public static short[][] convolveNoEdge2(short[][] in, float[][] kernel) {
		return convolveNoEdge(in, kernel);
	}

	public static double[] convolution(double[] signal, double[] kernel) {
		// Each output sums signal[cx(i-k)] times the kernel entry at k+rad, with the kernel index
		// also wrapped. For a 12-sample signal and kernel length 3, output 0 reads signal[1],
		// signal[0] and signal[11].
		int rad = (kernel.length) / 2;
		int sig = signal.length;
		double[] output = new double[sig];
		for (int sigIndex = 0; sigIndex < sig; sigIndex++) {
			double sum = 0;
			for (int kernelIndex = -rad; kernelIndex <= rad; kernelIndex++) {
				sum = sum
						+ (signal[cx(sigIndex - kernelIndex, sig)] * kernel[cx(
								kernelIndex + rad, kernel.length)]);
			}
			output[sigIndex] = sum;
		}
		return output;
	}

	public static void main(String[] args) {

		double[] signal = new double[] { 1, 0, 1, 2, 3, 4, 1, 0, 1, 2, 1, 0 };
		double[] kernel=new double[]{1,1,1,0};
		PrintUtils.print(signal);
		PrintUtils.print(kernel);
		double[] convolution = convolution(signal, kernel);
		PrintUtils.print(convolution);

	}
}
