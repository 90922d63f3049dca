package gui.run;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A slider that calls run when it moves.
 */
public abstract class RunSlider extends JSlider implements Runnable {

	/**
	 * Calls the subclass's run on every change of the slider's value, including each step while
	 * the knob is dragged.
	 */
	public RunSlider(int orientation, int min, int max, int value) {
		super(orientation, min, max, value);
		addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				run();
			}
		});
	}
}
