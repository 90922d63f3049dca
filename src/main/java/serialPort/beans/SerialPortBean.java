package serialPort.beans;

import java.io.Serializable;

import utils.PreferencesUtils;

/**
 * The saved settings of a serial port: its name, baud rate, data bits, stop bits, parity and
 * flow control (values as in gnu.io.SerialPort). Defaults: 9600 baud, 8N1, no flow control.
 */
public class SerialPortBean implements Serializable {
	private static final String KEY = "SerialPortBean";
	private String portName = null;
	private final PortSettingBean baudRateBean = new PortSettingBean("baud rate", 9600);
	private final PortSettingBean dataBitBean = new PortSettingBean("data bits", 8);
	private final PortSettingBean stopBitBean = new PortSettingBean("stop bits", 1);
	private final PortSettingBean parityBean = new PortSettingBean("parity", 0);
	private final PortSettingBean flowControl = new PortSettingBean("flow control", 0);

	public String getPortName() {
		return portName;
	}

	public void setPortName(String portName) {
		this.portName = portName;
	}

	public PortSettingBean getBaudRateBean() {
		return baudRateBean;
	}

	public PortSettingBean getDataBitBean() {
		return dataBitBean;
	}

	public PortSettingBean getStopBitBean() {
		return stopBitBean;
	}

	public PortSettingBean getParityBean() {
		return parityBean;
	}

	public PortSettingBean getFlowControl() {
		return flowControl;
	}

	public void save() {
		new PreferencesUtils(KEY).save(this);
	}

	/** @return the saved settings, or the defaults when none are saved */
	public static SerialPortBean restore() {
		Object o = new PreferencesUtils(KEY).restore();
		if (o == null)
			return new SerialPortBean();
		return (SerialPortBean) o;
	}

	public String toString() {
		return "port:" + portName + " " + baudRateBean + " " + dataBitBean + " " + stopBitBean + " " + parityBean + " "
				+ flowControl;
	}
}
