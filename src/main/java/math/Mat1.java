package math;

/**
 * Operations on one-dimensional arrays.
 */
public class Mat1 {

	public static double add(double[] a) {
		double sum = 0;
		for (int i = 0; i < a.length; i++)
			sum += a[i];
		return sum;
	}

	public static double add(short[] a) {
		double sum = 0;
		for (int i = 0; i < a.length; i++)
			sum += a[i];
		return sum;
	}

	public static double add(byte[] a) {
		double sum = 0;
		for (int i = 0; i < a.length; i++)
			sum += a[i];
		return sum;
	}

	/** the sum of the bytes read as 0..255 */
	public static double addUnsigned(byte[] a) {
		double sum = 0;
		for (int i = 0; i < a.length; i++)
			sum += a[i] & 0xff;
		return sum;
	}

	/** @return the index of the first smallest element */
	public static int locateMin(double[] a) {
		int k = 0;
		for (int i = 1; i < a.length; i++)
			if (a[i] < a[k])
				k = i;
		return k;
	}

	/** @return the index of the first largest element */
	public static int locateMax(double[] a) {
		int k = 0;
		for (int i = 1; i < a.length; i++)
			if (a[i] > a[k])
				k = i;
		return k;
	}

	/** @return the first elements of a, as many as the largest power of two that a holds */
	public static String[] truncateToIntegralPowerOfTwo(String[] a) {
		int n = a.length == 0 ? 0 : Integer.highestOneBit(a.length);
		String[] b = new String[n];
		System.arraycopy(a, 0, b, 0, n);
		return b;
	}

	/** @return 0, 1, ..., n-1 */
	public static double[] getRampData(int n) {
		double[] d = new double[n];
		for (int i = 0; i < n; i++)
			d[i] = i;
		return d;
	}

	public static double[] arrayCopy(double[] a) {
		return a.clone();
	}
}
