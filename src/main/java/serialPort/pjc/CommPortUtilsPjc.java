package serialPort.pjc;

import gui.In;

import java.util.ArrayList;
import java.util.Enumeration;

/**
 * Finds serial ports through PureJavaComm, by name or by asking the user. A single shared
 * instance.
 */
public class CommPortUtilsPjc {
	private static CommPortUtilsPjc commPortUtils = null;

	private CommPortUtilsPjc() {
	}

	public static CommPortUtilsPjc getCommPortUtils() {
		if (commPortUtils == null)
			commPortUtils = new CommPortUtilsPjc();
		return commPortUtils;
	}

	public CommPortIdentifier getCommPortIdentifierByName(String name) throws NoSuchPortException {
		return CommPortIdentifier.getPortIdentifier(name);
	}

	/** @return the serial port the user picks from those listed, or null on cancel or when there is none */
	public CommPortIdentifier getACommPortFromUser() {
		ArrayList<String> names = new ArrayList<String>();
		ArrayList<CommPortIdentifier> cpis = new ArrayList<CommPortIdentifier>();
		Enumeration<purejavacomm.CommPortIdentifier> e = purejavacomm.CommPortIdentifier.getPortIdentifiers();
		while (e.hasMoreElements()) {
			purejavacomm.CommPortIdentifier cpi = e.nextElement();
			if (cpi.getPortType() == purejavacomm.CommPortIdentifier.PORT_SERIAL) {
				names.add(cpi.getName());
				cpis.add(new CommPortIdentifier(cpi));
			}
		}
		if (names.isEmpty())
			return null;
		int i = names.indexOf(In.getChoice(names.toArray(new String[0]), "select a comm port", "comm ports"));
		return i < 0 ? null : cpis.get(i);
	}
}
