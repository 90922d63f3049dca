/*
 * Drives the spinners, the exponential step model, a pair of linked normalized models and the
 * slider window through Swing calls and key actions, then checks the values they settle on. Two
 * tests open real windows, find their parts through Dialogs and dispose of them at the end, so
 * those tests need a display.
 */
package welvevo.runNumberModels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import gui.Dialogs;
import gui.run.RunButton;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class RunNumberModelsTest {

	/**
	 * Invokes the spinner's own action for the key with no modifier, bypassing key dispatch, and
	 * returns the value the spinner then holds.
	 */
	private static double key(RunSpinnerX spinner, int code) {
		spinner.getActionForKeyStroke(KeyStroke.getKeyStroke(code, 0))
				.actionPerformed(new ActionEvent(spinner, ActionEvent.ACTION_PERFORMED, ""));
		return ((Number) spinner.getValue()).doubleValue();
	}

	@Test
	public void spinnerKeysMoveAndExponentialSpinnerSetsTheStep() {
		JFrame f = new JFrame();
		f.add(RunSpinnerX.getExponentialPanel());
		f.pack();
		f.setVisible(true);
		// The test takes index 2 as the exponential step spinner and expects a change there to
		// reach the steps of spinners 0 and 1.
		List<RunSpinnerX> spinners = Dialogs.findAll(f, RunSpinnerX.class);
		RunSpinnerX spinner = spinners.get(0);
		RunSpinnerX exp = spinners.get(2);
		// PageUp in the editor of one spinner of the window moves that spinner, by 5 steps of 0.1
		JComponent field = ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField();
		SwingUtilities.processKeyBindings(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_PAGE_UP, KeyEvent.CHAR_UNDEFINED));
		// Five steps of 0.1 end at 5.5, so the spinner started at 5.0.
		assertEquals(5.5, ((Number) spinner.getValue()).doubleValue(), 1e-12);
		// One exponential step up changes the step from 0.1 to 1.0 in both spinners.
		exp.setValue(exp.getNextValue());
		assertEquals(1.0, spinner.getNumberModel().getStepSize().doubleValue(), 1e-12);
		assertEquals(1.0, spinners.get(1).getNumberModel().getStepSize().doubleValue(), 1e-12);
		// PageUp is five steps: 5.5 + 5 × 1.0 = 10.5. PageDown takes the value back.
		assertEquals(10.5, key(spinner, KeyEvent.VK_PAGE_UP), 1e-12);
		assertEquals(5.5, key(spinner, KeyEvent.VK_PAGE_DOWN), 1e-12);
		// End and Home jump to the maximum 100 and the minimum 0.
		assertEquals(100, key(spinner, KeyEvent.VK_END), 0);
		// moves past either end are ignored
		assertEquals(100, key(spinner, KeyEvent.VK_PAGE_UP), 0);
		assertEquals(0, key(spinner, KeyEvent.VK_HOME), 0);
		assertEquals(0, key(spinner, KeyEvent.VK_PAGE_DOWN), 0);
		f.dispose();
	}

	@Test
	public void exponentialModelStaysWithinItsBounds() {
		// With the range 1e-9..10 and a start of 0.1, the next and previous values are ten times
		// larger and smaller (1.0 and 0.01). A move past either bound gives null.
		ExponentialSpinnerNumberModelX m = new ExponentialSpinnerNumberModelX(0.1, 1e-9, 10);
		assertEquals(1.0, (Double) m.getNextValue(), 1e-12);
		assertEquals(0.01, (Double) m.getPreviousValue(), 1e-12);
		m.setValue(10.0);
		assertNull(m.getNextValue());
		m.setValue(1e-9);
		assertNull(m.getPreviousValue());
	}

	@Test
	public void modelsFollowEachOtherWithoutEchoAndReset() {
		final int[] runs = new int[2];
		// The anonymous subclasses count their run calls, so the test can check that each change
		// runs each model exactly once.
		RunNormalizedSpinnerNumberModelX a = new RunNormalizedSpinnerNumberModelX(3, 0, 10, 1) {
			public void run() {
				runs[0]++;
			}
		};
		RunNormalizedSpinnerNumberModelX b = new RunNormalizedSpinnerNumberModelX(0, -1, 1, 0.1) {
			public void run() {
				runs[1]++;
			}
		};
		// Linking both ways makes each model follow the other. b places a's 3 in 0..10 at 30% of
		// its own range: -1 + 0.3 × 2 = -0.4.
		a.publishToSpinnerNumberModel(b);
		b.publishToSpinnerNumberModel(a);
		assertEquals(-0.4, b.getValue(), 1e-12);
		runs[0] = runs[1] = 0;
		// 1.1 doesn't come back exactly from b's range, so an echo would change a
		a.setValue(1.1);
		// 1.1 is 11% of a's range, so b becomes -1 + 0.22 = -0.78. a keeps exactly 1.1 and each
		// model runs once.
		assertEquals(-0.78, b.getValue(), 1e-12);
		assertEquals(1.1, a.getValue(), 0);
		assertEquals(1, runs[0]);
		assertEquals(1, runs[1]);
		// b at its maximum of 1 drives a to its maximum of 10.
		b.setValue(1.0);
		assertEquals(10.0, a.getValue(), 1e-12);
		assertEquals(10, a.getIntValue());
		// reset restores a's start value of 3 and, through the link, b's -0.4.
		a.reset();
		assertEquals(3.0, a.getValue(), 0);
		assertEquals(-0.4, b.getValue(), 1e-12);
	}

	@Test
	public void sliderItsModelAndResetButtonAgree() throws Exception {
		RunSliderDoubleX.main(null);
		Container f = Dialogs.waitForWindow("test");
		RunSliderDoubleX x = Dialogs.find(f, RunSliderDoubleX.class);
		JSlider slider = Dialogs.find(f, JSlider.class);
		List<RunSpinnerX> spinners = Dialogs.findAll(f, RunSpinnerX.class);
		RunButton reset = Dialogs.find(f, RunButton.class);
		RunNormalizedSpinnerNumberModelX m = x.getObserverSpinnerNumberModel();
		// At the value 0, the slider on 0..1000000 sits at its midpoint, 500000.
		assertEquals("=> 0.0", reset.getText());
		assertEquals(500000, slider.getValue());
		// The value 1/√2 puts the slider at its top, and -1/√2 set through the spinner puts it at
		// 0.
		m.setValue(1 / Math.sqrt(2));
		assertEquals(1000000, slider.getValue());
		spinners.get(0).setValue(-1 / Math.sqrt(2));
		assertEquals(0, slider.getValue());
		assertEquals(-1 / Math.sqrt(2), x.getValue(), 1e-12);
		reset.doClick();
		assertEquals(0.0, x.getValue(), 0);
		assertEquals(500000, slider.getValue());
		// the second spinner sets the step of the first
		spinners.get(1).setValue(spinners.get(1).getNextValue());
		assertEquals(0.01, ((SpinnerNumberModel) spinners.get(0).getModel()).getStepSize().doubleValue(), 1e-12);
		assertEquals(0.01, (Double) spinners.get(0).getNextValue(), 1e-12);
		((java.awt.Window) f).dispose();
	}
}
