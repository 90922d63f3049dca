package serialPort.pjc;

import java.io.InputStream;
import java.util.Observer;

import serialPort.InputStreamMonitor;

public class IOStreamManager {
	/** hands each line read from is to o, on a thread of its own */
	public static void createCharacterConsolePrinter(InputStream is, Observer o) {
		new InputStreamMonitor(is).addObserver(o);
	}
}
