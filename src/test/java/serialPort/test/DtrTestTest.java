/*
 * Checks DtrTest in a separate JVM on SerialStandIn's pseudo-terminal. The child prints the port
 * settings and pulses DTR twice through DtrImageProcessor. It then opens the same port again while
 * the first DtrTest holds it. The modem's log must show exactly two DTR off changes. A second test
 * checks the message printed for a port that does not exist.
 */
package serialPort.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.Test;

import serialPort.SerialStandIn;
import utils.SystemOut;

public class DtrTestTest {

	/** runs in the stand-in's JVM: opens the port named args[0], pulses DTR twice, then opens it again */
	public static void main(String[] args) {
		DtrImageProcessor dip = new DtrImageProcessor(new DtrTest(args[0]), args[0], 0.2f);
		dip.process(null);
		dip.process(null);
		// The first DtrTest still holds the port, so this open is expected to print a
		// PortInUseException.
		new DtrTest(args[0]);
		System.out.println("in use, left unopened");
		System.exit(0);
	}

	@Test
	public void pulsesDtrThatTheModemSees() throws Exception {
		SerialStandIn standIn = new SerialStandIn();
		try {
			String out = standIn.java(DtrTestTest.class, standIn.port);
			assertTrue(out, out.contains("Baud is 2400"));
			assertTrue(out, out.contains("Par is 1"));
			assertTrue(out, out.contains("PortInUseException") && out.contains("in use, left unopened"));
			String log = standIn.log();
			// Splitting on the phrase yields one more piece than it has occurrences, hence the
			// minus one.
			assertEquals(log, 2, log.split("DTR off").length - 1);
			assertTrue(log, log.contains("DTR on"));
		} finally {
			standIn.stop();
		}
	}

	@Test
	public void leavesAPortThatIsNotThereUnopened() throws Exception {
		String printed = SystemOut.of(() -> new DtrTest("/dev/noSuchPort").step(0.01f));
		assertTrue(printed, printed.contains("unable to obtain comm port;/dev/noSuchPort"));
	}
}
