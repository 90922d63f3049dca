/*
 * Wraps an open RXTX serial port as SerialPortInterface and passes each call straight through to
 * it; only setFlowControlMode changes the contract, turning RXTX's checked rejection into an
 * unchecked IllegalArgumentException.
 */
package serialPort;

import gnu.io.SerialPort;
import gnu.io.SerialPortEventListener;
import gnu.io.SerialPortInterface;
import gnu.io.UnsupportedCommOperationException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.TooManyListenersException;

/**
 * SerialPortInterface over an open RXTX serial port.
 */
class RxtxSerialPort implements SerialPortInterface {
	/**
	 * The open RXTX port; every method of this class delegates to it.
	 */
	private final SerialPort sp;

	RxtxSerialPort(SerialPort sp) {
		this.sp = sp;
	}

	public InputStream getInputStream() throws IOException {
		return sp.getInputStream();
	}

	public OutputStream getOutputStream() throws IOException {
		return sp.getOutputStream();
	}

	public void addEventListener(SerialPortEventListener l) throws TooManyListenersException {
		sp.addEventListener(l);
	}

	/**
	 * Unlike setFlowControlMode, this passes RXTX's checked UnsupportedCommOperationException on
	 * unchanged.
	 */
	public void setSerialPortParams(int baudRate, int dataBits, int stopBits, int parity) throws UnsupportedCommOperationException {
		sp.setSerialPortParams(baudRate, dataBits, stopBits, parity);
	}

	public int getBaudRate() {
		return sp.getBaudRate();
	}

	public int getDataBits() {
		return sp.getDataBits();
	}

	public int getStopBits() {
		return sp.getStopBits();
	}

	public int getParity() {
		return sp.getParity();
	}

	public void setFlowControlMode(int flowControl) {
		try {
			sp.setFlowControlMode(flowControl);
		} catch (UnsupportedCommOperationException e) {
			// The message keeps the rejected mode number and RXTX's reason, and the RXTX exception
			// stays attached as cause, so its stack trace still shows.
			throw new IllegalArgumentException("flow control " + flowControl + ": " + e.getMessage(), e);
		}
	}

	public void setDTR(boolean dtr) {
		sp.setDTR(dtr);
	}
}
