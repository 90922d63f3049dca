package welvevo.runNumberModels;

import javax.swing.SpinnerNumberModel;

/**
 * A number model of Doubles whose next value is ten times the value and whose previous value is a
 * tenth of it, within min..max.
 */
public class ExponentialSpinnerNumberModelX extends SpinnerNumberModel {

	public ExponentialSpinnerNumberModelX(Number value, Number min, Number max) {
		super(value.doubleValue(), min.doubleValue(), max.doubleValue(), 10.0);
	}

	public Object getNextValue() {
		return inRange(getNumber().doubleValue() * getStepSize().doubleValue());
	}

	public Object getPreviousValue() {
		return inRange(getNumber().doubleValue() / getStepSize().doubleValue());
	}

	/**
	 * @return v as a Double, or null outside min..max, as SpinnerNumberModel does
	 */
	private Double inRange(double v) {
		if (v < ((Number) getMinimum()).doubleValue() || v > ((Number) getMaximum()).doubleValue())
			return null;
		return v;
	}
}
