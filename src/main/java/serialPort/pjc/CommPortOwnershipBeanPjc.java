/*
 * Listens for ownership changes of a PureJavaComm port and prints each one under the held
 * identifier; set the identifier before registering, or each line starts with null.
 */
package serialPort.pjc;

import purejavacomm.CommPortOwnershipListener;

/**
 * Holds a comm port identifier and prints the changes of its ownership.
 */
public class CommPortOwnershipBeanPjc implements CommPortOwnershipListener {
	private CommPortIdentifier commPortIdentifier = null;

	public CommPortIdentifier getCommPortIdentifier() {
		return commPortIdentifier;
	}

	public void setCommPortIdentifier(CommPortIdentifier commPortIdentifier) {
		this.commPortIdentifier = commPortIdentifier;
	}

	public void ownershipChange(int type) {
		// Any type other than owned or unowned is reported as a request.
		String s = type == PORT_OWNED ? "owned" : type == PORT_UNOWNED ? "unowned" : "ownership requested";
		System.out.println(commPortIdentifier + ":" + s);
	}
}
