package serialPort.pjc;

/**
 * Lets close run on another thread or executor.
 */
class ClosePortTask implements Runnable {
	final SerialPortBeanUtilsPjc outer;
	ClosePortTask(SerialPortBeanUtilsPjc outer) {
		this.outer = outer;
	}
	public void run() {
		outer.close();
	}
}
