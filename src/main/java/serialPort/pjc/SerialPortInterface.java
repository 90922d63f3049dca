/*
 * Declares what callers need from an open serial port while keeping PureJavaComm hidden;
 * SerialPortPjc implements it by delegation.
 */
package serialPort.pjc;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * An open serial port, as SerialPortBeanUtilsPjc uses it. Constants are those of
 * purejavacomm.SerialPort.
 */
public interface SerialPortInterface {
	/**
	 * Throws when the port rejects this combination of values.
	 */
	void setSerialPortParams(int baudRate, int dataBits, int stopBits, int parity) throws UnsupportedCommOperationException;

	void setDTR(boolean dtr);

	void setRTS(boolean rts);

	void setFlowControlMode(int flowControl) throws UnsupportedCommOperationException;

	InputStream getInputStream() throws IOException;

	OutputStream getOutputStream() throws IOException;

	boolean isCD();

	boolean isCTS();

	boolean isDSR();

	boolean isDTR();

	void close();
}
