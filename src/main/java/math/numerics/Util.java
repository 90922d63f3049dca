package math.numerics;

public class Util {

	/** @return absError / |value|, or absError itself when value is 0 */
	public static double relativePrecision(double absError, double value) {
		if (value == 0)
			return absError;
		return absError / Math.abs(value);
	}
}
