package serialPort.pjc;

/** There is no port of that name. */
public class NoSuchPortException extends Exception {
	public NoSuchPortException(String message) {
		super(message);
	}
}
