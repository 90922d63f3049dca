package serialPort;

import gnu.io.CommPortIdentifier;
import gnu.io.CommPortIdentifierInterface;
import gnu.io.NoSuchPortException;

import gui.In;

import java.util.ArrayList;
import java.util.Enumeration;

/**
 * The serial ports that RXTX finds, as CommPortIdentifierInterface. RXTX scans the usual
 * device names and registers the ports named in the gnu.io.rxtx.SerialPorts system property
 * (a list separated by the path separator), e.g. -Dgnu.io.rxtx.SerialPorts=/tmp/ttyModem.
 */
public class CommPortUtils {
	private static CommPortUtils commPortUtils = null;

	private CommPortUtils() {
	}

	/** @return the shared instance, or null when RXTX's native library does not load */
	public static CommPortUtils getCommPortUtils() {
		if (commPortUtils == null) {
			try {
				CommPortIdentifier.getPortIdentifiers();
				commPortUtils = new CommPortUtils();
			} catch (LinkageError e) {
				System.out.println("CommPortUtils: no RXTX:" + e);
			}
		}
		return commPortUtils;
	}

	/** @return the serial ports found */
	public static CommPortIdentifierInterface[] getCommPortIdentifiers() {
		ArrayList<CommPortIdentifierInterface> l = new ArrayList<CommPortIdentifierInterface>();
		Enumeration e = CommPortIdentifier.getPortIdentifiers();
		while (e.hasMoreElements()) {
			CommPortIdentifier cpi = (CommPortIdentifier) e.nextElement();
			if (cpi.getPortType() == CommPortIdentifier.PORT_SERIAL)
				l.add(new RxtxPortIdentifier(cpi));
		}
		return l.toArray(new CommPortIdentifierInterface[0]);
	}

	/** @return the serial port of that name, or null when there is none */
	public static CommPortIdentifierInterface getCommPortIdentifierByName(String name) {
		try {
			CommPortIdentifier cpi = CommPortIdentifier.getPortIdentifier(name);
			if (cpi.getPortType() == CommPortIdentifier.PORT_SERIAL)
				return new RxtxPortIdentifier(cpi);
		} catch (NoSuchPortException e) {
		}
		return null;
	}

	/** @return the serial port the user picks, or null on cancel or when there is none */
	public CommPortIdentifierInterface getACommPortFromUser() {
		CommPortIdentifierInterface[] cpis = getCommPortIdentifiers();
		if (cpis.length == 0)
			return null;
		String[] names = new String[cpis.length];
		for (int i = 0; i < names.length; i++)
			names[i] = cpis[i].getName();
		Object name = In.getChoice(names, "select a comm port", "comm ports");
		for (int i = 0; i < names.length; i++)
			if (names[i].equals(name))
				return cpis[i];
		return null;
	}

	/** prints every serial port found */
	public void print() {
		CommPortIdentifierInterface[] cpis = getCommPortIdentifiers();
		System.out.println(cpis.length + " serial port(s):");
		for (int i = 0; i < cpis.length; i++)
			print(cpis[i]);
	}

	public void print(CommPortIdentifierInterface cpi) {
		System.out.println("serial port:" + cpi);
	}
}
