/*
 * Checks DialUtils' modem commands: ATDT for tone or ATDP for pulse, then the DialBean's
 * outside-line prefix and the number; filtering keeps digits, star and hash, drops the rest, and
 * drops star and hash too when pulse dialing.
 */
package gui.touchtone;

import static org.junit.Assert.assertEquals;

import gui.run.DialBean;

import org.junit.Test;

public class DialUtilsTest {

	@Test
	public void keepsOnlyWhatTheModemCanDial() {
		DialBean db = new DialBean();
		db.setOutsideLinePrefix("9,");
		assertEquals("ATDT9,5551234", DialUtils.getDialString("5551234", db));
		assertEquals("ATDT9,1800*5551234#", DialUtils.getFilteredDialString("1-800 *(555) 123-4 FLO#", db));
		// a dial command already built keeps its one prefix
		assertEquals("ATDT9,5551234", DialUtils.getFilteredDialString(DialUtils.getDialString("555-1234", db), db));
		db.setToneDialing(false);
		assertEquals("ATDP9,5551234", DialUtils.getFilteredDialString("*555-1234#", db));
	}
}
