package serialPort.beans;

import java.io.Serializable;

/**
 * One whole-number port setting of a SerialPortBean, e.g. the baud rate.
 */
public class PortSettingBean implements Serializable {
	private final String name;
	private int intValue;

	PortSettingBean(String name, int intValue) {
		this.name = name;
		this.intValue = intValue;
	}

	public int getIntValue() {
		return intValue;
	}

	public void setIntValue(int intValue) {
		this.intValue = intValue;
	}

	public String toString() {
		return name + "=" + intValue;
	}
}
