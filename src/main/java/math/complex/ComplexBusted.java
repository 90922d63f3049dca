/*
 * Holds a real and an imaginary part fixed at construction, which re() and im() return.
 */
package math.complex;

/**
 * An immutable complex double.
 */
public class ComplexBusted {
	private final double re;
	private final double im;

	public ComplexBusted(double re, double im) {
		this.re = re;
		this.im = im;
	}

	public double re() {
		return re;
	}

	public double im() {
		return im;
	}
}
