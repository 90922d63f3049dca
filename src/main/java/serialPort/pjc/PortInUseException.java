package serialPort.pjc;

/** The port is owned by another application. */
public class PortInUseException extends Exception {
	public PortInUseException(String message) {
		super(message);
	}
}
