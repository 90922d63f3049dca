package serialPort.pjc;

//An exception to signal limitations and inconsistencies in a particular commport.
public class UnsupportedCommOperationException extends Exception {
	public UnsupportedCommOperationException(String message) {
		super(message);
	}
	/**
	 * The no-argument form leaves the message null.
	 */
	public UnsupportedCommOperationException() {
		
	}
}
