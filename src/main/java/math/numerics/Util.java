package math.numerics;

public class Util {

	/** @return absError / |value|, or absError itself when |value| is below 1 (near 0) */
	public static double relativePrecision(double absError, double value) {
		return absError / Math.max(1, Math.abs(value));
	}
}
