package gui.run;

import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A panel to pick a date by month, day and year; run is called on each change.
 */
public abstract class RunDatePanel extends JPanel implements Runnable {
	private final SpinnerDateModel model = new SpinnerDateModel();

	public RunDatePanel() {
		JSpinner spinner = new JSpinner(model);
		spinner.setEditor(new JSpinner.DateEditor(spinner, "MM/dd/yyyy"));
		model.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				run();
			}
		});
		add(spinner);
	}

	/** @return the date chosen */
	public Date getValue() {
		return model.getDate();
	}
}
