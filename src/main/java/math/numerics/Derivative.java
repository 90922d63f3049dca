package math.numerics;

/**
 * Numerical derivatives.
 */
public class Derivative {
	static final int MAX_STEPS = 10;

	/**
	 * The derivative of f at x: Romberg extrapolation of central differences, starting with step h
	 * and halving it until two successive estimates agree to the relative precision epsilon.
	 * @throws NumericMethodException when they never do
	 */
	public static double romberg(Function f, double x, double h, double epsilon) {
		double[] prev = new double[MAX_STEPS];
		double[] row = new double[MAX_STEPS];
		prev[0] = (f.evaluate(x + h) - f.evaluate(x - h)) / (2 * h);
		for (int i = 1; i < MAX_STEPS; i++) {
			h = h / 2;
			row[0] = (f.evaluate(x + h) - f.evaluate(x - h)) / (2 * h);
			double p = 1;
			for (int j = 1; j <= i; j++) {
				p = p * 4;
				row[j] = row[j - 1] + (row[j - 1] - prev[j - 1]) / (p - 1);
			}
			if (Util.relativePrecision(Math.abs(row[i] - prev[i - 1]), row[i]) < epsilon)
				return row[i];
			double[] t = prev;
			prev = row;
			row = t;
		}
		throw new NumericMethodException("Romberg derivative does not converge", 1, x);
	}
}
