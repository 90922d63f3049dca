package serialPort.pjc;

import gnu.io.CommPortIdentifierInterface;

import gui.In;
import gui.run.DialBean;
import gui.touchtone.DialUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Observable;
import java.util.Observer;

import serialPort.CommPortUtils;
import serialPort.InputStreamMonitor;
import serialPort.beans.SerialPortBean;
import serialPort.pjc.jtermios.JTermios;

import utils.OsUtils;
import utils.UnixCommands;

/**
 * Opens the serial port described by a SerialPortBean and talks to the modem on it
 * with AT commands. A single shared instance is handed out by getSerialPortUtils.
 * Lines read from the port are printed to the console.
 */
public final class SerialPortBeanUtilsPjc {
	/**
	 * Listens for ownership changes of the comm port.
	 */
	private final CommPortOwnershipBeanPjc commPortOwnershipAdapter = new CommPortOwnershipBeanPjc();
	
	private SerialPortInterface serialPortInterface;
	private  PrintStream printStream;
	/**
	 * Set by the constructor and by openCommPort; close sets both streams back to null but keeps
	 * serialPortInterface.
	 */
	private InputStream inputStream;
	private OutputStream outputStream;
	/**
	 * Settings (port name, baud rate, data bits, stop bits, parity, flow control) used to open the port.
	 */
	private SerialPortBean spb;
	
	/**
	 * Initialised before the constructor body runs, because the constructor looks up the port by
	 * name through it.
	 */
	private CommPortUtilsPjc cpu  = CommPortUtilsPjc.getCommPortUtils();
	/**
	 * The shared instance returned by getSerialPortUtils.
	 */
	private static SerialPortBeanUtilsPjc serialPortBeanUtils = null;
	/**
	 * Opens the port named in the bean, configures it from the bean's settings
	 * and starts printing the lines that arrive on its input stream.
	 * 
	 * @param spb the serial port settings to use
	 * @throws UnsupportedCommOperationException
	 * @throws IOException
	 * @throws PortInUseException
	 * @throws NoSuchPortException
	 */
	private SerialPortBeanUtilsPjc(SerialPortBean spb) throws UnsupportedCommOperationException, IOException, PortInUseException, NoSuchPortException {
		this.spb = spb;
		JTermios.JTermiosLogging.setLogLevel(4);
		if(OsUtils.isLinux()) {
			// The permission check runs before the port is looked up or opened.
			UnixCommands.checkUnixPermission();
		}
		String name = this.spb.getPortName();
		System.out.println("name:" + name);
		CommPortIdentifier cpi = cpu.getCommPortIdentifierByName(name);
		// The adapter gets the identifier before it is registered as a listener on it.
		commPortOwnershipAdapter.setCommPortIdentifier(cpi);	
		System.out.println("cpi:" + cpi);
		// Drops an earlier registration of this adapter so that the add below leaves it registered
		// once.
		if(cpi.isCurrentlyOwned()) {
			cpi.removePortOwnershipListener(commPortOwnershipAdapter);
		}
		cpi.addPortOwnershipListener(commPortOwnershipAdapter);
		String applicationName = "SerialPortBeanUtils";
		System.out.println("added port ownership listener...attempting open...");
		serialPortInterface = cpi.open(applicationName, 1000);
		System.out.println("open executed....");
		
		// Order of arguments is baud rate, data bits, stop bits, parity, all read from the bean.
		try {
			serialPortInterface.setSerialPortParams(spb.getBaudRateBean().getIntValue(), spb.getDataBitBean().getIntValue(), spb.getStopBitBean().getIntValue(), spb.getParityBean().getIntValue() );
			/**
			 * Assert DTR and RTS.
			 */
			serialPortInterface.setDTR(true);
			
			serialPortInterface.setRTS(true);
			
			serialPortInterface.setFlowControlMode(this.spb.getFlowControl().getIntValue());
		} catch (UnsupportedCommOperationException e) {
			// The port is given up, so that a retry with other settings can open it.
			serialPortInterface.close();
			throw e;
		}

		inputStream = serialPortInterface.getInputStream();
		outputStream = serialPortInterface.getOutputStream();
		
		// AT commands go through this stream; sendString writes to outputStream directly instead.
		printStream = new PrintStream(outputStream);
		
		/**
		 * Print each non-empty line read from the modem and warn when it reports BUSY.
		 */
		IOStreamManager.createCharacterConsolePrinter(inputStream, new Observer() {
				public void update(Observable o, Object arg) {
					// Empty lines are not printed, but the BUSY check below still runs on every
					// line.
					if(!arg.toString().equals(""))System.out.println("new line:" + arg);
					if(arg.toString().contains("BUSY")) {
						System.out.println("get off the phone!");
					}
				}
				

			});
	}
	/**
	 * Returns the shared instance, creating it from the given settings on first use.
	 * 
	 * @param spb
	 * @return
	 * @throws UnsupportedCommOperationException
	 * @throws NoSuchPortException
	 * @throws IOException
	 * @throws PortInUseException
	 */
	public static SerialPortBeanUtilsPjc getSerialPortUtils(SerialPortBean spb) throws UnsupportedCommOperationException, NoSuchPortException, IOException, PortInUseException
	{   System.out.println("serialPortBeanUtils=" + serialPortBeanUtils);
		// The bean is used only on the first successful call; later calls ignore spb and return
		// the existing instance until it is closed. If the constructor throws, the field stays null and the next call
		// tries again.
		if(serialPortBeanUtils == null) {
			serialPortBeanUtils = new SerialPortBeanUtilsPjc(spb);
		}
		return serialPortBeanUtils;
	}
	/**
	 * Repeatedly asks the user for a number and dials it.
	 */
	private static void testDial(SerialPortBeanUtilsPjc u){
		System.out.println("-----------------> dialbean restore");
		// A failed dial is shown to the user and the loop goes on until the user declines.
		do {
			try {
				gui.run.DialBean db = gui.run.DialBean.restore();
		
			    System.out.println("dialbean=" + db);
				u.dial(In.getString("enter number"), db);
			} catch (Exception e) {
				In.message(e);
			}
		} while(In.getBoolean("again?"));
	}
	public static void testSerialPortBeanUtils() throws UnsupportedCommOperationException, IOException, NoSuchPortException, PortInUseException
	{
		System.out.println("restore...");
		SerialPortBean spb = SerialPortBean.restore();
		System.out.println("serialPortBean1..." + spb);
		System.out.println("getSeriaPortUtils:");
		SerialPortBeanUtilsPjc u = getSerialPortUtils(spb);
		
		testDial(u);
	}
	/**
	 * Dials a fixed number and prints whatever the modem answers.
	 */
	private static void testDial() throws UnsupportedCommOperationException, NoSuchPortException, IOException, PortInUseException {
		String dialString = gui.touchtone.DialUtils.getDialString("8774187" , gui.run.DialBean.restore());
		SerialPortBeanUtilsPjc spu = getSerialPortUtils(SerialPortBean.restore());
		// The carriage return appended below ends the command line for the modem.
		String dialString1 = gui.touchtone.DialUtils.getFilteredDialString(dialString, gui.run.DialBean.restore());
		spu.printStream.print(dialString1 + '\r');
		System.out.println("Get Bytes...");
		InputStreamMonitor ism = new InputStreamMonitor(spu.inputStream);
		ism.addObserver(new Observer() {
			public void update(Observable o, Object arg) {
				System.out.println("arg:" + arg);
			}
		});
	}

	/**
	 * Returns the comm port identifier. If none is set yet, the user is asked to pick one
	 * and its name is saved in the serial port settings.
	 */
	CommPortIdentifier getCommPortIdentifier() {
		
		CommPortIdentifier cpi = commPortOwnershipAdapter.getCommPortIdentifier();
		// The user is asked only when the adapter has no identifier yet; the chosen name is saved
		// so later restored settings point at this port.
		if(cpi == null) {
			cpi = cpu.getACommPortFromUser();
			commPortOwnershipAdapter.setCommPortIdentifier(cpi);
			
			CommPortIdentifier commPortIdentifier = commPortOwnershipAdapter.getCommPortIdentifier();
			spb.setPortName(commPortIdentifier.getName());
			spb.save();
			
		} 
		
		return cpi;
	}
	
	/**
	 * Opens the named port and configures it from the serial port settings.
	 */
	private void openCommPort(String portName)throws UnsupportedCommOperationException, IOException, PortInUseException, NoSuchPortException, gnu.io.UnsupportedCommOperationException {
		// Unlike the constructor, this registers no ownership listener and starts no console
		// printer.
		CommPortIdentifier cpi = CommPortIdentifier.getPortIdentifier(portName);
		String applicationName = "SerialPortBeanUtils";
		serialPortInterface = cpi.open(applicationName, 1000);
		try {
			serialPortInterface.setSerialPortParams(spb.getBaudRateBean().getIntValue(), spb.getDataBitBean().getIntValue(), spb.getStopBitBean().getIntValue(), spb.getParityBean().getIntValue() );
			/**
			 * Assert DTR and RTS.
			 */
			serialPortInterface.setDTR(true);
			
			serialPortInterface.setRTS(true);

			serialPortInterface.setFlowControlMode(spb.getFlowControl().getIntValue());
		} catch (UnsupportedCommOperationException e) {
			// The port is given up, so that a retry with other settings can open it.
			serialPortInterface.close();
			throw e;
		}

		inputStream = serialPortInterface.getInputStream();
		outputStream = serialPortInterface.getOutputStream();
		
		// Replaces the stream fields the constructor set.
		printStream = new PrintStream(outputStream);
	}

	/** Prints the state of the CD, CTS, DSR and DTR lines. */
	public void printLightStatus() {
		boolean CDStatus = serialPortInterface.isCD();
		boolean CTSStatus = serialPortInterface.isCTS();
		boolean DSRStatus = serialPortInterface.isDSR();
		boolean DTRStatus = serialPortInterface.isDTR();
		System.out.println("CDStatus= " + CDStatus + " CTSStatus= " + CTSStatus + " DSRStatus= " + DSRStatus + " DTRStatus= " + DTRStatus);
	}
	/**
	 * Sends the filtered number as a dial string, then offers to hang up.
	 */
	public void dial(String number, DialBean db) {
		// Only cpu is checked here; printStream is assumed open.
		if(cpu == null) {
			In.message("ER:SerialPortBeanUtils, dial er");
		} else {
			String dialString = DialUtils.getFilteredDialString(number, db);
			System.out.println("dialString=" + dialString);
			// The carriage return ends the AT command line.
			printStream.print(dialString + '\r');
			if(In.getBoolean("hang up?")) {
				hangup();
			}
		}
	}
	/**
	 * Reads once from the port in a separate thread and prints what was read,
	 * if anything is available.
	 * @throws IOException
	 */
	public void startPrintThread() throws IOException {
		// Returns without starting a thread when no port is open or no bytes are waiting.
		if (serialPortInterface == null) return;
		final InputStream dis = serialPortInterface.getInputStream();
		if (dis.available() == 0)
			return;

		Thread t = new Thread (new Runnable () {
			public void run () {
		
				try {
					readAndPrint(dis);
				}
				catch (IOException e) {
					In.message(e);
				}
			
			}
		});
		t.start();
	}
	private void readAndPrint(InputStream dis) throws IOException {
		byte[] buf=new byte[256];
		// One read of at most 256 bytes; a longer reply is printed only in part.
		int count = dis.read(buf);
		System.out.println(new String(buf,0,count));
	}
	public void hangup() {
		printStream.print("ath0\r");
	} 
	
	public void setUp() {
		// Sent as one command line. S0 is the register setNumberOfRingsBeforeAnswer writes; here
		// it is set to 0.
		printStream.print("at S7=45 S0=0 L1 V1 X4 &c1 E1 Q0\r");
	}
	public void loud() {
		printStream.print("atL3\r");
	}
	public void resetModem() {
		printStream.print("ATZ\r");
	}
	public void setLocalEchoOn() {
		printStream.print("ATE1\r");
	}
	
	public void setDtmfSpeed(int s11) {
		printStream.print("ats11=" + s11 + '\r');
	}
	public void echoResult() {
		printStream.print("atE1\r\r");
	}
	public void englishResultCodes() {
		printStream.print("atV1\r");
	}
	public void setNumberOfRingsBeforeAnswer(int nor) {
		// For nor = 3 this sends "atS0=3&w0\r"; &w0 also stores the setting in the modem's profile
		// 0.
		printStream.print("atS0=" + nor + "&w0\r");
	}
	public void numericResultCodes() {
		printStream.print("atV0\r");
	}
	public void print(String s) {
		printStream.print(s);
	}
	public void sendString(String s) throws IOException {
		// Uses the platform default charset and appends no line ending.
		byte[] b  = s.getBytes();
		outputStream.write(b);
	}
	/**
	 * Prints every comm port found; exits the program when there is none.
	 */
	public void listPorts() {
		System.out.println("testPortIdentifiers:start");
		// This local cpu hides the field of the same name.
		CommPortUtils cpu = CommPortUtils.getCommPortUtils();
		if(cpu==null){return;}
		System.out.println("getting comm port identifiers...");
		CommPortIdentifierInterface[] cpids = CommPortUtils.getCommPortIdentifiers();
		System.out.println("comm port identifiers returned...");
		if(cpids.length == 0) {
			In.message("no com ports detected, program terminates.");
			// Ends the whole program, not only this listing.
			System.exit(0);
		}
		for(int i = 0; i < cpids.length; i++) {
			cpu.print(cpids[i]);
		}
		System.out.println("testPortIdentifiers:done");
	}
	public void close() {
		if(serialPortInterface == null) {
			In.message("Err:SerialPortBeanUtils.close serialPortInterface==null!");
			return;
		}
		// A stream is set to null only when its close succeeded; the port is closed even if a
		// stream close failed.
		if (inputStream != null) {
			try {
				inputStream.close();
				inputStream = null;
				
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (outputStream != null) {
			try {
				outputStream.close();
				outputStream = null;
			}catch (IOException e) {
				e.printStackTrace();
			}
		}
		// printStream is not reset and still wraps the closed output stream.
		serialPortInterface.close();
		// The next getSerialPortUtils opens the port anew.
		if(serialPortBeanUtils == this) serialPortBeanUtils = null;
	}

	public CommPortOwnershipBeanPjc getCommPortOwnershipAdapter() {
		return commPortOwnershipAdapter;
	}

	public void sendLine(String line) {
		// The carriage return ends the line, as in dial.
		printStream.print(line + '\r');
	}
	public static void main(String[] args) throws UnsupportedCommOperationException, IOException, NoSuchPortException, PortInUseException, gnu.io.UnsupportedCommOperationException {
		SerialPortBean serialPortBean = SerialPortBean.restore();
		SerialPortBeanUtilsPjc spu = getSerialPortUtils(serialPortBean);
		System.out.println("----test past----");
		spu.openCommPort("blah blah blah");
		spu.close();
		System.out.println("open close cycle");
	}

}
