package math.fourierTransforms.pfa;

import utils.StopWatch;

/**
 * In-place prime factor (Good-Thomas) transform. The length splits into its prime powers, which
 * are mutually prime, and each is done directly. Input and output share one index map, so both
 * stay in natural order and every short transform is a rotated DFT on a line of stride n/f.
 */
public class IPFA1d {

	/**
	 * Transforms the ramp 0..n-1 and prints the factors, the largest difference from the DFT and
	 * the time taken.
	 */
	public static void testPfa(int n) {
		double[] re = new double[n];
		double[] im = new double[n];
		for (int i = 0; i < n; i++)
			re[i] = i;
		StopWatch watch = new StopWatch();
		watch.start();
		String factors = pfa(re, im);
		watch.stop();
		double max = 0;
		for (int k = 0; k < n; k++) {
			double r = 0;
			double s = 0;
			for (int i = 0; i < n; i++) {
				double a = 2 * Math.PI * ((long) i * k % n) / n;
				r += i * Math.cos(a);
				s -= i * Math.sin(a);
			}
			max = Math.max(max, Math.hypot(re[k] - r, im[k] - s));
		}
		System.out.println(n + " point pfa, factors" + factors + ", largest difference from the dft: " + max);
		System.out.print("Time for " + n + " point pfa ");
		watch.report();
	}

	/** the forward transform in place; @return the factors used */
	private static String pfa(double[] re, double[] im) {
		String factors = "";
		int rest = re.length;
		for (int p = 2; rest > 1; p++) {
			if (rest % p != 0)
				continue;
			int f = 1;
			while (rest % p == 0) {
				rest = rest / p;
				f = f * p;
			}
			factor(re, im, f);
			factors += " " + f;
		}
		return factors;
	}

	/**
	 * The direct transforms of length f: one on each line base, base + n/f, ... (mod n) that
	 * starts at a multiple of f, with the kernel turned by (n/f) mod f.
	 */
	private static void factor(double[] re, double[] im, int f) {
		int n = re.length;
		int m = n / f;
		long r = m % f;
		int[] p = new int[f];
		double[] yr = new double[f];
		double[] yi = new double[f];
		for (int base = 0; base < n; base += f) {
			for (int j = 0; j < f; j++)
				p[j] = (base + j * m) % n;
			for (int k = 0; k < f; k++) {
				double sr = 0;
				double si = 0;
				for (int j = 0; j < f; j++) {
					double a = 2 * Math.PI * (r * j * k % f) / f;
					double c = Math.cos(a);
					double s = Math.sin(a);
					sr += re[p[j]] * c + im[p[j]] * s;
					si += im[p[j]] * c - re[p[j]] * s;
				}
				yr[k] = sr;
				yi[k] = si;
			}
			for (int k = 0; k < f; k++) {
				re[p[k]] = yr[k];
				im[p[k]] = yi[k];
			}
		}
	}
}
