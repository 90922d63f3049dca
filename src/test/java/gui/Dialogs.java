package gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Test helper: answers the dialogs that the code under test opens, the way a user would.
 * Each call waits in the background for the next dialog that is not answered yet.
 */
public class Dialogs {
	private static final List<Window> answered = new ArrayList<Window>();

	/**
	 * Answers the next option pane: text (when not null) is typed into its field or chosen
	 * from its list, then the button labelled button is pressed.
	 * @return the thread that answers; join it to wait
	 */
	public static Thread answer(final String text, final String button) {
		return start(new Answer() {
			public boolean tryAnswer(Window w) {
				JOptionPane pane = find(w, JOptionPane.class);
				if (pane == null)
					return false;
				if (text != null) {
					JComboBox<?> combo = find(w, JComboBox.class);
					JList<?> list = find(w, JList.class);
					JTextField field = find(w, JTextField.class);
					if (combo != null)
						combo.setSelectedItem(text);
					else if (list != null)
						list.setSelectedValue(text, true);
					else if (field != null)
						field.setText(text);
				}
				return press(w, button);
			}
		});
	}

	/** Presses the button labelled button in the next dialog that has one. */
	public static Thread press(final String button) {
		return start(new Answer() {
			public boolean tryAnswer(Window w) {
				return press(w, button);
			}
		});
	}

	/** Answers the next file chooser with f, or cancels it when f is null. */
	public static Thread chooseFile(final File f) {
		return start(new Answer() {
			public boolean tryAnswer(Window w) {
				JFileChooser fc = find(w, JFileChooser.class);
				if (fc == null)
					return false;
				if (f == null) {
					fc.cancelSelection();
				} else {
					fc.setSelectedFile(f);
					fc.approveSelection();
				}
				return true;
			}
		});
	}

	/** Waits for the next shown window whose title starts with title. */
	public static Window waitForWindow(final String title) throws InterruptedException {
		final AtomicReference<Window> found = new AtomicReference<Window>();
		start(new Answer() {
			public boolean tryAnswer(Window w) {
				String t = w instanceof java.awt.Frame ? ((java.awt.Frame) w).getTitle()
						: w instanceof java.awt.Dialog ? ((java.awt.Dialog) w).getTitle() : null;
				if (t == null || !t.startsWith(title))
					return false;
				found.set(w);
				return true;
			}
		}).join();
		return found.get();
	}

	private interface Answer {
		boolean tryAnswer(Window w);
	}

	private static Thread start(final Answer answer) {
		Thread t = new Thread() {
			public void run() {
				long end = System.currentTimeMillis() + 20000;
				final boolean[] done = new boolean[1];
				while (!done[0] && System.currentTimeMillis() < end) {
					try {
						Thread.sleep(100);
						SwingUtilities.invokeAndWait(new Runnable() {
							public void run() {
								for (Window w : Window.getWindows()) {
									synchronized (answered) {
										if (!w.isShowing() || answered.contains(w))
											continue;
										if (answer.tryAnswer(w)) {
											answered.add(w);
											done[0] = true;
											return;
										}
									}
								}
							}
						});
					} catch (Exception e) {
						throw new IllegalStateException(e);
					}
				}
				if (!done[0])
					throw new IllegalStateException("no dialog to answer");
			}
		};
		t.setDaemon(true);
		t.start();
		return t;
	}

	private static boolean press(Container c, String label) {
		AbstractButton b = findButton(c, label);
		if (b == null)
			return false;
		b.doClick();
		return true;
	}

	private static AbstractButton findButton(Container c, String label) {
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton && label.equals(((AbstractButton) child).getText()))
				return (AbstractButton) child;
			if (child instanceof Container) {
				AbstractButton b = findButton((Container) child, label);
				if (b != null)
					return b;
			}
		}
		return null;
	}

	/** @return every component of type t inside c, outermost first */
	public static <T> List<T> findAll(Container c, Class<T> t) {
		List<T> found = new ArrayList<T>();
		for (Component child : c.getComponents()) {
			if (t.isInstance(child))
				found.add(t.cast(child));
			if (child instanceof Container)
				found.addAll(findAll((Container) child, t));
		}
		return found;
	}

	/** @return the first component of type t inside c, or null */
	public static <T> T find(Container c, Class<T> t) {
		for (Component child : c.getComponents()) {
			if (t.isInstance(child))
				return t.cast(child);
			if (child instanceof Container) {
				T found = find((Container) child, t);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
