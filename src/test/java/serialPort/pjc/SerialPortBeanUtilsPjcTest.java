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
		System.exit(0);
	}

	@Test
	public void dialsAndSeesBusy() throws Exception {
		String out = standIn.java(SerialPortBeanUtilsPjcTest.class, standIn.port, "dial");
		assertTrue(out, out.contains("open executed...."));
		assertTrue(out, out.contains("dialString=ATDT9,5551234567"));
		assertTrue(out, out.contains("new line:BUSY"));
		assertTrue(out, out.contains("get off the phone!"));
		// the hang up that followed was answered too
		assertTrue(out, out.matches("(?s).*get off the phone!.*new line:ath0.*new line:OK.*"));
	}

	@Test
	public void mainOpensTheSavedPortThenFindsNoPortBlah() throws Exception {
		String out = standIn.java(SerialPortBeanUtilsPjcTest.class, standIn.port, "main");
		assertTrue(out, out.contains("name:" + standIn.port));
		assertTrue(out, out.contains("----test past----"));
		assertTrue(out, out.contains("NoSuchPortException: no such port:blah blah blah"));
	}
}
