package gnu.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.TooManyListenersException;

import serialPort.comm.CommPortInterface;

/**
 * An open serial port, as its users see it. Constants are those of gnu.io.SerialPort.
 */
public interface SerialPortInterface extends CommPortInterface {
	InputStream getInputStream() throws IOException;

	OutputStream getOutputStream() throws IOException;

	/** a port takes one listener */
	void addEventListener(SerialPortEventListener l) throws TooManyListenersException;

	void setSerialPortParams(int baudRate, int dataBits, int stopBits, int parity) throws UnsupportedCommOperationException;

	int getBaudRate();

	int getDataBits();

	int getStopBits();

	int getParity();

	/** @throws IllegalArgumentException when the port does not support the mode */
	void setFlowControlMode(int flowControl);

	void setDTR(boolean dtr);
}
