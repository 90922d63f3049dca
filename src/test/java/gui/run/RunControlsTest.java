/*
 * Exercises the run-style Swing controls and the RunJob worker thread through JUnit. Each job or
 * control is subclassed with a run that counts into a one-element array, so the test thread can
 * read how often it fired. Knobs, labels and lists are driven by synthetic key and mouse events
 * delivered synchronously, and the demo mains are opened, found through Dialogs, checked and then
 * disposed.
 */
package gui.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import finance.stocks.stockViewer.TickerSymbolsBean;
import gui.Dialogs;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;

import org.junit.Test;

import welvevo.runNumberModels.RunNormalizedSpinnerNumberModelX;
import welvevo.runNumberModels.RunSpinnerX;

public class RunControlsTest {

	/** waits up to 5 s for the job's thread to pass its count */
	private static void waitUntilDone(RunJob job) throws InterruptedException {
		// Polls every 10 ms and stops after 500 tries, so a job that never ends costs about 5 s
		// instead of hanging the test; the asserts that follow then see whatever count was
		// reached.
		for (int i = 0; i < 500 && job.isAlive(); i++)
			Thread.sleep(10);
	}

	@Test
	public void runJobRunsItsCountRestartsAndClampsPriority() throws Exception {
		// A one-element array lets the anonymous run, which can only capture effectively final
		// locals, increment a counter the test can read.
		final int[] runs = new int[1];
		// Built with a 0.01 interval and a limit of 3; the asserts below show run is called 3
		// times.
		RunJob job = new RunJob(0.01, true, 3) {
			public void run() {
				runs[0]++;
			}
		};
		// Read right after construction, before any interval has passed.
		assertEquals(0, runs[0]);
		// Out-of-range priorities are clamped, not rejected: 0 becomes MIN_PRIORITY and 15 becomes
		// MAX_PRIORITY.
		job.setPriority(0);
		assertEquals(RunJob.MIN_PRIORITY, job.getPriority());
		job.setPriority(15);
		assertEquals(RunJob.MAX_PRIORITY, job.getPriority());
		job.setName("counter");
		job.start();
		// the new thread takes the clamped priority
		assertEquals(RunJob.MAX_PRIORITY, job.getPriority());
		waitUntilDone(job);
		// The extra 50 ms gives a last run time to land before the counts are read.
		Thread.sleep(50);
		assertEquals(3, runs[0]);
		// The counter reports 4 for 3 runs; getLengthOfTask 30 and getCurrent 40 are ten times 3
		// and 4; getMessage joins the thread name and that count.
		assertEquals(4, job.getNumberOfTimesRun());
		assertEquals(30, job.getLengthOfTask());
		assertEquals(40, job.getCurrent());
		assertEquals("counter 4", job.getMessage());
		// restart makes another pass to the same limit, so runs goes from 3 to 6.
		job.restart();
		waitUntilDone(job);
		Thread.sleep(50);
		assertEquals(6, runs[0]);

		// a job with no limit runs until stopped
		RunJob endless = new RunJob(0.001) {
			public void run() {
			}
		};
		// This job was never given start, yet it is alive 50 ms after construction.
		Thread.sleep(50);
		assertTrue(endless.isAlive());
		// stop ends the thread at once, and the later check allows at most one more count in case
		// a tick was under way.
		endless.stop();
		assertFalse(endless.isAlive());
		int n = endless.getNumberOfTimesRun();
		Thread.sleep(50);
		assertTrue(endless.getNumberOfTimesRun() <= n + 1);
	}

	@Test
	public void aLaterStartKeepsDaemonAndPriorityAndRunsOneThread() throws Exception {
		// The fourth argument true makes the job's thread a daemon, which the scan below checks by
		// name.
		RunJob daemon = new RunJob(0.01, true, Integer.MIN_VALUE, true) {
			public void run() {
			}
		};
		// The fifth argument is the thread priority.
		RunJob low = new RunJob(0.01, true, Integer.MIN_VALUE, false, RunJob.MIN_PRIORITY) {
			public void run() {
			}
		};
		daemon.setName("daemon");
		low.setName("low");
		daemon.start();
		low.start();
		// restart right after start must still leave exactly one live thread named low.
		low.restart();
		Thread.sleep(100);
		List<Thread> lows = new ArrayList<Thread>();
		// getAllStackTraces lists the live threads, so matching by name is how the job's
		// underlying thread is found.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getName().equals("daemon"))
				assertTrue(t.isDaemon());
			if (t.getName().equals("low"))
				lows.add(t);
		}
		// Both jobs are stopped before the list is checked, so a failing assert leaves no running
		// job behind.
		daemon.stop();
		low.stop();
		assertEquals(1, lows.size());
		assertEquals(Thread.MIN_PRIORITY, lows.get(0).getPriority());
	}

	/**
	 * Calls each KeyListener directly instead of posting to the event queue, so the knob reacts
	 * before the call returns; KEY_PRESSED goes to keyPressed and any other id to keyTyped.
	 */
	private static void key(RunKnob knob, int id, int code, char c) {
		KeyEvent e = new KeyEvent(knob, id, 0, 0, code, c);
		for (KeyListener l : knob.getKeyListeners()) {
			if (id == KeyEvent.KEY_PRESSED)
				l.keyPressed(e);
			else
				l.keyTyped(e);
		}
	}

	private static void click(RunKnob knob, double angle) {
		// Places the point on a circle whose diameter is the smaller side less 22 pixels, offset
		// 10 from the corner; y is subtracted because screen y grows downward. Angle 0 gives the
		// right edge at mid height.
		int size = Math.min(knob.getWidth(), knob.getHeight()) - 22;
		int middle = 10 + size / 2;
		int x = middle + (int) (size / 2 * Math.cos(angle));
		int y = middle - (int) (size / 2 * Math.sin(angle));
		knob.dispatchEvent(new MouseEvent(knob, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false));
	}

	@Test
	public void knobFollowsItsModelsKeysAndClicks() throws Exception {
		// the main's knob and spinner share one model
		RunKnob.main(null);
		// waitForWindow blocks until a showing window titled with this prefix appears, and returns
		// null if none shows within Dialogs' 20 s limit.
		JFrame f = (JFrame) Dialogs.waitForWindow("DTest!");
		RunKnob knob = Dialogs.find(f, RunKnob.class);
		RunSpinnerX spinner = Dialogs.find(f, RunSpinnerX.class);
		assertEquals(0.5, knob.getValue(), 0);
		// Setting either the spinner or the knob shows up in the other, since they share one
		// model.
		spinner.setValue(0.7);
		assertEquals(0.7, knob.getValue(), 1e-9);
		knob.setValue(0.2);
		assertEquals(0.2, (Double) spinner.getValue(), 1e-9);
		// Paints into a throwaway offscreen image.
		knob.paint(new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB).getGraphics());
		// A click right of centre raises the value by 0.1, 0.2 to 0.3, and one at 200 degrees,
		// left of centre, lowers it by 0.1 back to 0.2.
		click(knob, 0);
		assertEquals(0.3, knob.getValue(), 1e-9);
		click(knob, Math.toRadians(200));
		assertEquals(0.2, knob.getValue(), 1e-9);
		// values outside 0..1 are ignored
		knob.setValue(1.5);
		knob.setValue(-0.1);
		assertEquals(0.2, knob.getValue(), 1e-9);
		f.dispose();

		// a knob on its own 0..1 model, linked both ways to a model of another range
		final int[] userRuns = new int[1];
		// A 0 to 100 model with value 50 and step 10; its run counter shows when the knob pushes a
		// change into it.
		RunNormalizedSpinnerNumberModelX user = new RunNormalizedSpinnerNumberModelX(50, 0, 100, 10) {
			public void run() {
				userRuns[0]++;
			}
		};
		knob = RunKnob.getRunKnob(user);
		// The knob shows the model's value over its range: 50 reads 0.5 and 25 reads 0.25.
		assertEquals(0.5, knob.getValue(), 1e-9);
		user.setValue(25.0);
		assertEquals(0.25, knob.getValue(), 1e-9);
		// Reset so that only the key press below is counted.
		userRuns[0] = 0;
		// Right arrow adds one step of 0.1: 0.25 + 0.1 = 0.35, written back as 35, with the
		// model's run called once.
		key(knob, KeyEvent.KEY_PRESSED, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED);
		assertEquals(0.35, knob.getValue(), 1e-9);
		assertEquals(35, user.getValue(), 1e-9);
		assertEquals(1, userRuns[0]);
		// i: steps of 1, so the next step would pass the maximum
		key(knob, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, 'i');
		// A step of 1 from 0.35 would give 1.35, outside 0..1, so the value stays 0.35.
		key(knob, KeyEvent.KEY_PRESSED, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED);
		assertEquals(0.35, knob.getValue(), 1e-9);
		// d twice: steps of 0.01
		key(knob, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, 'd');
		key(knob, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, 'd');
		// Left arrow takes off 0.01: 0.35 - 0.01 = 0.34, which the model shows as 34.
		key(knob, KeyEvent.KEY_PRESSED, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED);
		assertEquals(0.34, knob.getValue(), 1e-9);
		assertEquals(34, user.getValue(), 1e-9);
	}

	@Test
	public void labelRunsOnPressAndShowsEquations() throws Exception {
		final int[] runs = new int[1];
		RunLabel label = new RunLabel("press") {
			public void run() {
				runs[0]++;
			}
		};
		// The press is dispatched synchronously, so run has been called by the time the assert
		// runs.
		label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
		assertEquals(1, runs[0]);

		// This window's title is not used; the test picks a showing window holding a RunEqLabel,
		// and if several do, the last one listed wins.
		RunLabel.main(null);
		Window f = null;
		for (Window w : Window.getWindows())
			if (w.isShowing() && !Dialogs.findAll(w, RunEqLabel.class).isEmpty())
				f = w;
		List<String> texts = new ArrayList<String>();
		// findAll walks depth first in component order, so the texts come in layout order.
		for (RunLabel l : Dialogs.findAll(f, RunLabel.class))
			texts.add(l.getText());
		assertEquals(Arrays.asList("Name", "House/Street", "<html>\u03c1<sub>\u03b81</sub></html>",
				"<html>\u03b3<sub>\u03b81</sub></html>", "<html>2\u03c0\u03c9\u03b81</html>"), texts);
		RunLabel house = Dialogs.findAll(f, RunLabel.class).get(1);
		// The mnemonic is O, underlined at index 1, the o of House.
		assertEquals(KeyEvent.VK_O, house.getDisplayedMnemonic());
		assertEquals(1, house.getDisplayedMnemonicIndex());
		f.dispose();
		// Text without a closing dollar sign is not taken as an equation.
		assertFalse(RunEqLabel.isEqString("$"));
		assertFalse(RunEqLabel.isEqString("rho_sub_1"));
		// Between dollar signs, Omega becomes a Greek capital letter and _sub_ wraps what follows
		// in sub tags.
		assertEquals("<html>\u03a9<sub>x</sub></html>", RunLabel.createRunLabel("$Omega_sub_x$").getText());
	}

	@Test
	public void listRunsPerSelectionAndItsEditorAddsAndRemoves() throws Exception {
		final int[] runs = new int[1];
		RunList list = new RunList(new Object[] {"a", "b", "c"}) {
			public void run() {
				runs[0]++;
			}
		};
		// While the value is adjusting, selection changes do not call run; clearing the flag fires
		// one run for the whole batch.
		list.setValueIsAdjusting(true);
		list.setSelectedIndex(0);
		list.setSelectedIndex(2);
		assertEquals(0, runs[0]);
		list.setValueIsAdjusting(false);
		assertEquals(1, runs[0]);

		RunList.main(null);
		Window f = Dialogs.waitForWindow("stock symbols");
		RunList editor = Dialogs.find(f, RunList.class);
		DefaultListModel dlm = editor.getContents();
		// The expected list comes from a fresh restore, so whatever list is saved drives both
		// sides of the comparison.
		List<String> expected = new ArrayList<String>(Arrays.asList(TickerSymbolsBean.restore().getTickerList()));
		assertEquals(expected, Arrays.asList(dlm.toArray()));
		RunTextField field = Dialogs.find(f, RunTextField.class);
		field.setText("IBM");
		// Firing the field's action adds its text, IBM, to the list.
		field.postActionEvent();
		// The answering thread starts before the click, because doClick runs the button's action
		// on this thread and a modal pane would block it until answered; join waits until the
		// answer is given.
		Thread answer = Dialogs.answer("MSFT", "OK");
		Dialogs.findAll(f, RunButton.class).get(0).doClick();
		answer.join();
		expected.add("IBM");
		expected.add("MSFT");
		assertEquals(expected, Arrays.asList(dlm.toArray()));
		editor.setSelectedValue("IBM", false);
		// The second RunButton removes the selected entry, IBM.
		Dialogs.findAll(f, RunButton.class).get(1).doClick();
		expected.remove("IBM");
		assertEquals(expected, Arrays.asList(dlm.toArray()));
		f.dispose();
	}
}
