package gnu.io;

import serialPort.comm.CommPortInterface;

/**
 * A comm port that can be opened by name; see serialPort.CommPortUtils.
 */
public interface CommPortIdentifierInterface {
	/** opens the port for owner, waiting up to timeoutMs for it to be given up */
	CommPortInterface open(String owner, int timeoutMs) throws PortInUseException;

	String getName();
}
