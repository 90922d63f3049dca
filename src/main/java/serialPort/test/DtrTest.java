/*
 * Opens a named serial port, sets it to 2400 baud, 8 data bits, one stop bit, odd parity and no
 * flow control, then toggles DTR in timed pulses through step. The constructor runs init once to
 * do all port setup. If the port utilities, the identifier or the open come back null, the port
 * field stays null and step does nothing. The instance also registers itself as the port's event
 * listener and prints a short code for each event it gets.
 */
package serialPort.test;

import gnu.io.CommPortIdentifierInterface;
import gnu.io.PortInUseException;
import gnu.io.SerialPort;
import gnu.io.SerialPortEvent;
import gnu.io.SerialPortEventListener;
import gnu.io.SerialPortInterface;
import gnu.io.UnsupportedCommOperationException;

import gui.In;

import java.io.IOException;
import java.io.Serializable;
import java.util.TooManyListenersException;

import serialPort.CommPortUtils;
import serialPort.comm.CommPortInterface;

import utils.ThreadUtils;

public class DtrTest implements SerialPortEventListener, Serializable {
	/**
	 * Marked transient, so the open port is left out of serialization; only portName is written.
	 */
	private transient SerialPortInterface serialPortInterface;
	private String portName = null;
	
	//The port name is never set here, so this constructor reports an error and exits.
	public DtrTest() {
		if(portName == null) {
			System.out.println("DTRTest error, portname==null");
			System.exit(0);
		}
		init(portName);
	}
	public DtrTest(String portName) {
		this.portName = portName;
		init(portName);
	}

	/**
	 * On any early return serialPortInterface stays null, and step does nothing.
	 */
	private void init(String portName) {
		CommPortUtils cpu = CommPortUtils.getCommPortUtils();
		System.out.println("I have cpu...");
		if(cpu == null) {
			System.out.println("DTRTEST ER!, CPU==null!");
			return;
		}
		CommPortIdentifierInterface cpi = CommPortUtils.getCommPortIdentifierByName(portName);
		if(cpi == null)
		{   System.out.println("unable to obtain comm port;" + portName);
			return;
		}
		// getPort returns null when the port is in use, because it catches PortInUseException
		// itself.
		serialPortInterface = (SerialPortInterface)getPort(cpi);
		if(serialPortInterface == null) {
			return;
		}

		try {
			// The streams are fetched but not kept; an IOException is only printed and setup goes
			// on.
			serialPortInterface.getInputStream();
			serialPortInterface.getOutputStream();
		}
		catch(IOException ioe) {
			ioe.printStackTrace();
		}

		try {
			// Lets serialEvent receive this port's events; if registration throws, the exception
			// is printed and setup continues.
			serialPortInterface.addEventListener(this);
		}
		catch(TooManyListenersException tmle) {
			tmle.printStackTrace();
		}
		
		try {
			//baudRate, dataBits, stopBit, parity
			serialPortInterface.setSerialPortParams(2400, SerialPort.DATABITS_8, SerialPort.STOPBITS_1, SerialPort.PARITY_ODD);
		}
		catch(UnsupportedCommOperationException uoe) {
			uoe.printStackTrace();
		}

		// Read back after setting, so the printed values show what the port holds even if
		// setSerialPortParams failed.
		System.out.println("Baud is " + serialPortInterface.getBaudRate());
		System.out.println("Bits is " + serialPortInterface.getDataBits());
		System.out.println("Stop is " + serialPortInterface.getStopBits());
		System.out.println("Par is " + serialPortInterface.getParity());
		//no flow control
		serialPortInterface.setFlowControlMode(SerialPort.FLOWCONTROL_NONE);
	}
	private void runMultipleSteps(){
		System.out.print("Set Params\n");

		float time_delay = In.getFloat("select a speed", 0.001f, 5);
		int frameCount = In.getInt("how many frames?",1, 10000); 

       
		for(int i = 0; i < frameCount; i++) {
	       step(time_delay);
		} 
	}
	//Raises DTR, waits, drops DTR and waits again.
	public void step(float time_delay) {
		if(serialPortInterface == null) {
			return;
		}
		// One step is one full pulse: DTR high for time_delay, then low for the same time, so a
		// step lasts twice time_delay.
		serialPortInterface.setDTR(true);
		
		System.out.println("set dtr false");
		ThreadUtils.sleep(time_delay);
		serialPortInterface.setDTR(false);
		System.out.println("set dtr true");
		ThreadUtils.sleep(time_delay);
	}
	
	private CommPortInterface getPort(CommPortIdentifierInterface cpii) {
		CommPortInterface serialPort = null;
		try {
			// Waits up to 200 ms for the current owner to release the port before open gives up.
			serialPort = cpii.open("Test", 200);
		}catch(PortInUseException piue) { piue.printStackTrace(); }

		return(serialPort);
	}
	public void serialEvent(SerialPortEvent event) {
		// Each listed event type prints its short code; any other type matches no case and prints
		// nothing.
		switch(event.getEventType()) {
			case SerialPortEvent.BI:
				System.out.print("BI\n");	
				break;
			case SerialPortEvent.OE:
				System.out.print("OE\n");
				break;
			case SerialPortEvent.FE:
				System.out.print("FE\n");
				break;
			case SerialPortEvent.PE:
				System.out.print("PE\n");
				break;
			case SerialPortEvent.CD:
				System.out.print("CD\n");
				break;
			case SerialPortEvent.CTS:
				System.out.print("CTS\n");
				break;
			case SerialPortEvent.DSR:
				System.out.print("DSR\n");
				break;
			case SerialPortEvent.RI:
				System.out.print("RI\n");
				break;
			case SerialPortEvent.OUTPUT_BUFFER_EMPTY:
				System.out.print("Out Buff Empty\n");
				break;
			case SerialPortEvent.DATA_AVAILABLE:
				System.out.print("Data Available\n");
				break;
		}
	}
	
	private static void showDtrGui() throws UnsupportedCommOperationException{
		String name = CommPortUtils.getCommPortUtils().getACommPortFromUser().getName();
		DtrTest dtr = new DtrTest(name);
	}
	/** Asks the user for a port and sets up a DTR test on it.
	 */
	private static void simpleDtrTest()
	{   String name = CommPortUtils.getCommPortUtils().getACommPortFromUser().getName();
		System.out.println("PortName:" + name);
		try {
			// Any exception thrown during setup is shown to the user instead of propagating.
			DtrTest dtr = new DtrTest(name);
		} catch(Exception e) {
			In.message(e);
		}
	}
	//Toggles DTR on COM1 a thousand times, one second per half step.
	public static void main(String[] args) throws UnsupportedCommOperationException {
		DtrTest dtr = new DtrTest("COM1");
		// Each step(1) waits two half steps, so the loop takes about 2000 seconds when the port
		// opened, and returns at once per step otherwise.
		for(int i = 0; i < 1000; i++) {
			dtr.step(1);
			System.out.println("step number:" + i);
		}
	}
}
