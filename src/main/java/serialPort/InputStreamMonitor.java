package serialPort;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Observable;
import java.util.Observer;

/**
 * Reads lines from a stream on its own (daemon) thread, started by the first addObserver, and
 * hands each line, as a String, to the observers.
 */
public class InputStreamMonitor extends Observable implements Runnable {
	private final BufferedReader br;
	private Thread thread = null;

	public InputStreamMonitor(InputStream is) {
		br = new BufferedReader(new InputStreamReader(is));
	}

	public synchronized void addObserver(Observer o) {
		super.addObserver(o);
		if (thread != null)
			return;
		thread = new Thread(this, "InputStreamMonitor");
		thread.setDaemon(true);
		thread.start();
	}

	public void run() {
		try {
			for (String line = br.readLine(); line != null; line = br.readLine()) {
				setChanged();
				notifyObservers(line);
			}
		} catch (IOException e) {
			System.out.println("InputStreamMonitor stops:" + e);
		}
	}
}
