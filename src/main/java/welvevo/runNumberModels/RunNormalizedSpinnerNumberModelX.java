package welvevo.runNumberModels;

import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A number model of Doubles that calls run on each change. Models can follow each other: the
 * follower takes the same position within its own range, (v - min) / (max - min).
 */
public abstract class RunNormalizedSpinnerNumberModelX extends SpinnerNumberModel implements Runnable {
	private double initValue;
	/**
	 * True while this model tells its listeners of a change, so that a model following it gives
	 * the change no echo back.
	 */
	private boolean isFiring = false;

	public RunNormalizedSpinnerNumberModelX(double value, double min, double max, double step) {
		super(value, min, max, step);
		initValue = value;
	}

	protected void fireStateChanged() {
		boolean wasFiring = isFiring;
		isFiring = true;
		try {
			super.fireStateChanged();
			run();
		} finally {
			isFiring = wasFiring;
		}
	}

	public Double getMinimum() {
		return ((Number) super.getMinimum()).doubleValue();
	}

	public Double getMaximum() {
		return ((Number) super.getMaximum()).doubleValue();
	}

	public Double getValue() {
		return getNumber().doubleValue();
	}

	public int getIntValue() {
		return getNumber().intValue();
	}

	public double getInitValue() {
		return initValue;
	}

	/**
	 * Sets the value back to the initial value.
	 */
	public void reset() {
		setValue(initValue);
	}

	/**
	 * This model follows other from now on, starting at once.
	 */
	public void subscribeToSpinnerNumberModel(final RunNormalizedSpinnerNumberModelX other) {
		other.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				if (!isFiring)
					follow(other);
			}
		});
		follow(other);
	}

	/**
	 * other follows this model from now on.
	 */
	public void publishToSpinnerNumberModel(RunNormalizedSpinnerNumberModelX other) {
		other.subscribeToSpinnerNumberModel(this);
	}

	private void follow(RunNormalizedSpinnerNumberModelX other) {
		double min = getMinimum();
		double max = getMaximum();
		setValue(min + (max - min) * RunSpinnerX.getNormalizedValue(other));
	}
}
