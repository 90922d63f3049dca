/*
 * Runs SerialPortBeanUtilsPjc in separate JVMs on SerialStandIn's pseudo-terminal and checks what
 * they print. Each test passes this class to SerialStandIn.java, so the main below runs in the
 * child. The child saves the port name and an outside line prefix of 9, into its own preferences,
 * then args[1] picks one of three paths: main, the AT command sequence, or a dial. One
 * SerialStandIn serves the whole class; it is started before the first test and stopped after the
 * last.
 */
package serialPort.pjc;

import static org.junit.Assert.assertTrue;

import gui.Dialogs;
import gui.run.DialBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import serialPort.SerialStandIn;
import serialPort.beans.SerialPortBean;

public class SerialPortBeanUtilsPjcTest {
	private static SerialStandIn standIn;

	@BeforeClass
	public static void start() throws Exception {
		standIn = new SerialStandIn();
	}

	@AfterClass
	public static void stop() {
		standIn.stop();
	}

	/** runs in the stand-in's JVM: saves the port (and a prefix) in the beans, then dials or runs main */
	public static void main(String[] args) throws Exception {
		SerialPortBean spb = SerialPortBean.restore();
		spb.setPortName(args[0]);
		spb.save();
		DialBean db = DialBean.restore();
		db.setOutsideLinePrefix("9,");
		db.save();
		if (args[1].equals("main")) {
			SerialPortBeanUtilsPjc.main(new String[0]);
			return;
		}
		if (args[1].equals("at")) {
			// Nine data bits is beyond what a serial port accepts, so opening must throw and print
			// rejected. The bean is then set back to 8 before the real open.
			spb.getDataBitBean().setIntValue(9);
			try {
				SerialPortBeanUtilsPjc.getSerialPortUtils(spb);
			} catch (UnsupportedCommOperationException e) {
				System.out.println("rejected:" + e);
			}
			spb.getDataBitBean().setIntValue(8);
			SerialPortBeanUtilsPjc u = SerialPortBeanUtilsPjc.getSerialPortUtils(spb);
			u.resetModem();
			u.setLocalEchoOn();
			u.setDtmfSpeed(60);
			// The pauses give the modem on the far end time to answer before the port closes or
			// the JVM exits.
			Thread.sleep(1000);
			u.close();
			// After close, a fresh getSerialPortUtils must open the port again for the hang-up
			// command to reach the modem.
			SerialPortBeanUtilsPjc.getSerialPortUtils(spb).sendString("ath0\r");
			Thread.sleep(1000);
			System.exit(0);
		}
		// Answers testSerialPortBeanUtils' dialogs in order: the number to dial with OK, then Yes,
		// then No. Each join waits for one answer before the next.
		new Thread() {
			public void run() {
				try {
					Dialogs.answer("(555) 123-4567", "OK").join();
					Dialogs.press("Yes").join();
					Dialogs.press("No").join();
				} catch (InterruptedException e) {
				}
			}
		}.start();
		SerialPortBeanUtilsPjc.testSerialPortBeanUtils();
		// System.exit ends the child even while Swing threads are still alive.
		System.exit(0);
	}

	@Test
	public void dialsAndSeesBusy() throws Exception {
		String out = standIn.java(SerialPortBeanUtilsPjcTest.class, standIn.port, "dial");
		assertTrue(out, out.contains("open executed...."));
		// The dial string is ATDT, then the saved prefix 9, then the typed number without
		// punctuation: (555) 123-4567 becomes 5551234567.
		assertTrue(out, out.contains("dialString=ATDT9,5551234567"));
		assertTrue(out, out.contains("new line:BUSY"));
		assertTrue(out, out.contains("get off the phone!"));
		// the hang up that followed was answered too
		assertTrue(out, out.matches("(?s).*get off the phone!.*new line:ath0.*new line:OK.*"));
	}

	@Test
	public void retriesAfterBadSettingsSendsWholeCommandLinesAndReopensAfterClose() throws Exception {
		String out = standIn.java(SerialPortBeanUtilsPjcTest.class, standIn.port, "at");
		assertTrue(out, out.contains("rejected:"));
		// Each command must show up as a whole line followed by the modem's OK, in the order sent.
		assertTrue(out, out.matches("(?s).*line:ATZ\n.*line:OK.*line:ATE1\n.*line:OK.*line:ats11=60\n.*line:OK.*line:ath0\n.*line:OK.*"));
	}

	@Test
	public void mainOpensTheSavedPortThenFindsNoPortBlah() throws Exception {
		String out = standIn.java(SerialPortBeanUtilsPjcTest.class, standIn.port, "main");
		assertTrue(out, out.contains("name:" + standIn.port));
		assertTrue(out, out.contains("----test past----"));
		assertTrue(out, out.contains("NoSuchPortException: no such port:blah blah blah"));
	}
}
