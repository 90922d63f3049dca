package xml;

import java.io.Serializable;

/**
 * A bean with a customer name and a class room, for XML encoding tests.
 */
public class XmlTestRecord implements Serializable {
	private String customerName;
	private String classRoom;

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getClassRoom() {
		return classRoom;
	}

	public void setClassRoom(String classRoom) {
		this.classRoom = classRoom;
	}
}
