/*
 * Checks SerialPortBean's defaults when nothing is saved: no port, 9600 baud, 8 data bits, 1 stop
 * bit, and parity and flow control 0. It then checks that save and restore round-trip changed
 * settings. Any bytes already saved under the SerialPortBean key are set aside first and written
 * back in the finally block.
 */
package serialPort.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.prefs.Preferences;

import org.junit.Test;

import utils.PreferencesUtils;

public class SerialPortBeanTest {

	@Test
	public void defaultsTo9600_8N1AndComesBackAsSaved() throws Exception {
		Preferences prefs = Preferences.userNodeForPackage(PreferencesUtils.class);
		byte[] saved = prefs.getByteArray("SerialPortBean", null);
		// With the key gone, restore has nothing to read and must build the default bean.
		prefs.remove("SerialPortBean");
		try {
			SerialPortBean spb = SerialPortBean.restore();
			assertNull(spb.getPortName());
			assertEquals(9600, spb.getBaudRateBean().getIntValue());
			assertEquals(8, spb.getDataBitBean().getIntValue());
			assertEquals(1, spb.getStopBitBean().getIntValue());
			assertEquals(0, spb.getParityBean().getIntValue());
			assertEquals(0, spb.getFlowControl().getIntValue());
			spb.setPortName("/dev/ttyUSB3");
			spb.getBaudRateBean().setIntValue(2400);
			spb.getParityBean().setIntValue(2);
			spb.getFlowControl().setIntValue(3);
			spb.save();
			// Comparing toString output covers every setting at once, not only the port name
			// checked next.
			assertEquals(spb.toString(), SerialPortBean.restore().toString());
			assertEquals("/dev/ttyUSB3", SerialPortBean.restore().getPortName());
		} finally {
			if (saved == null)
				prefs.remove("SerialPortBean");
			else
				prefs.putByteArray("SerialPortBean", saved);
		}
	}
}
