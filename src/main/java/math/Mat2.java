package math;

/**
 * Operations on two-dimensional arrays.
 */
public class Mat2 {

	/** prints s with the smallest, largest and mean element of f */
	public static void printStats(String s, float[][] f) {
		float min = Float.POSITIVE_INFINITY;
		float max = Float.NEGATIVE_INFINITY;
		double sum = 0;
		int n = 0;
		for (int i = 0; i < f.length; i++)
			for (int j = 0; j < f[i].length; j++) {
				min = Math.min(min, f[i][j]);
				max = Math.max(max, f[i][j]);
				sum += f[i][j];
				n++;
			}
		System.out.println(s + " min=" + min + " max=" + max + " mean=" + sum / n);
	}
}
