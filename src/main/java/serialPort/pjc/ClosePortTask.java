/*
 * Runnable whose run closes the held serial-port helper's streams and port.
 */
package serialPort.pjc;

class ClosePortTask implements Runnable {
	final SerialPortBeanUtilsPjc serialPortBeanUtils;
	ClosePortTask(SerialPortBeanUtilsPjc serialPortBeanUtils) {
		this.serialPortBeanUtils = serialPortBeanUtils;
	}
	public void run() {
		serialPortBeanUtils.close();
	}
}
