package math.numerics;

/**
 * A real function of one real variable.
 */
public interface Function {
	double evaluate(double x);
}
