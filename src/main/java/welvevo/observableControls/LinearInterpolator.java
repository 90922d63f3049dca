/*
 * Maps values by proportion between two ranges: with 0..10 and 0..100, double1to2(2.5) gives 25
 * and from2to1(25) gives 2.5.
 */
package welvevo.observableControls;

/**
 * Maps values linearly between range 1 (min1..max1) and range 2 (min2..max2).
 */
public class LinearInterpolator {
	private double min1;
	private double max1;
	private double min2;
	private double max2;

	public LinearInterpolator(double min1, double max1, double min2, double max2) {
		this.min1 = min1;
		this.max1 = max1;
		this.min2 = min2;
		this.max2 = max2;
	}

	public double from2to1(double v) {
		// Equal range-2 bounds divide by zero, giving infinity or NaN.
		return min1 + (v - min2) * (max1 - min1) / (max2 - min2);
	}

	public double double1to2(double v) {
		return min2 + (v - min1) * (max2 - min2) / (max1 - min1);
	}
}
