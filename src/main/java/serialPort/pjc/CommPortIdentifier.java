package serialPort.pjc;

import purejavacomm.CommPortOwnershipListener;
import purejavacomm.SerialPort;

/**
 * A serial port by name, over PureJavaComm's identifier. PureJavaComm lists the usual device
 * names and also opens any other path, e.g. a link made by socat.
 */
public class CommPortIdentifier {
	private final purejavacomm.CommPortIdentifier cpi;

	CommPortIdentifier(purejavacomm.CommPortIdentifier cpi) {
		this.cpi = cpi;
	}

	public static CommPortIdentifier getPortIdentifier(String name) throws NoSuchPortException {
		try {
			return new CommPortIdentifier(purejavacomm.CommPortIdentifier.getPortIdentifier(name));
		} catch (purejavacomm.NoSuchPortException e) {
			throw new NoSuchPortException("no such port:" + name);
		}
	}

	public boolean isCurrentlyOwned() {
		return cpi.isCurrentlyOwned();
	}

	public void addPortOwnershipListener(CommPortOwnershipListener l) {
		cpi.addPortOwnershipListener(l);
	}

	public void removePortOwnershipListener(CommPortOwnershipListener l) {
		cpi.removePortOwnershipListener(l);
	}

	/** opens the port for appName, waiting up to timeoutMs for it to be given up */
	public SerialPortInterface open(String appName, int timeoutMs) throws PortInUseException {
		try {
			return new SerialPortPjc((SerialPort) cpi.open(appName, timeoutMs));
		} catch (purejavacomm.PortInUseException e) {
			throw new PortInUseException(getName() + " is in use by:" + cpi.getCurrentOwner());
		}
	}

	public String getName() {
		return cpi.getName();
	}

	public String toString() {
		return getName();
	}
}
