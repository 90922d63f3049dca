/*
 * Implements SerialPortInterface by forwarding each call to an open PureJavaComm serial port; its
 * two setters that can fail catch PureJavaComm's UnsupportedCommOperationException and throw this
 * package's exception of the same name, so callers depend on serialPort.pjc types alone.
 */
package serialPort.pjc;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import purejavacomm.SerialPort;

/**
 * SerialPortInterface over an open PureJavaComm serial port.
 */
class SerialPortPjc implements SerialPortInterface {
	/**
	 * As created by CommPortIdentifier.open; every method delegates to it.
	 */
	private final SerialPort sp;

	SerialPortPjc(SerialPort sp) {
		this.sp = sp;
	}

	public void setSerialPortParams(int baudRate, int dataBits, int stopBits, int parity) throws UnsupportedCommOperationException {
		try {
			sp.setSerialPortParams(baudRate, dataBits, stopBits, parity);
		} catch (purejavacomm.UnsupportedCommOperationException e) {
			// Only the message is passed on, not the PureJavaComm exception itself.
			throw new UnsupportedCommOperationException(e.getMessage());
		}
	}

	public void setFlowControlMode(int flowControl) throws UnsupportedCommOperationException {
		try {
			sp.setFlowControlMode(flowControl);
		} catch (purejavacomm.UnsupportedCommOperationException e) {
			throw new UnsupportedCommOperationException(e.getMessage());
		}
	}

	public void setDTR(boolean dtr) {
		sp.setDTR(dtr);
	}

	public void setRTS(boolean rts) {
		sp.setRTS(rts);
	}

	public InputStream getInputStream() throws IOException {
		return sp.getInputStream();
	}

	public OutputStream getOutputStream() throws IOException {
		return sp.getOutputStream();
	}

	public boolean isCD() {
		return sp.isCD();
	}

	public boolean isCTS() {
		return sp.isCTS();
	}

	public boolean isDSR() {
		return sp.isDSR();
	}

	public boolean isDTR() {
		return sp.isDTR();
	}

	public void close() {
		sp.close();
	}
}
