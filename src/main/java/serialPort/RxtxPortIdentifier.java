/*
 * Adapts an RXTX port identifier to CommPortIdentifierInterface; open hands back the opened port
 * wrapped in RxtxSerialPort, so callers reach it through the interface rather than through RXTX's
 * own classes.
 */
package serialPort;

import gnu.io.CommPortIdentifier;
import gnu.io.CommPortIdentifierInterface;
import gnu.io.PortInUseException;
import gnu.io.SerialPort;

import serialPort.comm.CommPortInterface;

/**
 * CommPortIdentifierInterface over an RXTX serial port identifier.
 */
class RxtxPortIdentifier implements CommPortIdentifierInterface {
	private final CommPortIdentifier cpi;

	RxtxPortIdentifier(CommPortIdentifier cpi) {
		this.cpi = cpi;
	}

	public CommPortInterface open(String owner, int timeoutMs) throws PortInUseException {
		// The cast means the identifier must name a serial port; any other kind of port fails here
		// with ClassCastException.
		return new RxtxSerialPort((SerialPort) cpi.open(owner, timeoutMs));
	}

	public String getName() {
		return cpi.getName();
	}

	public String toString() {
		return getName() + (cpi.isCurrentlyOwned() ? " owned by:" + cpi.getCurrentOwner() : "");
	}
}
