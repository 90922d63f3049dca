/*
 * Checks that NativeLibraryManager resolves a library name to a file on the library path and
 * returns null for an unknown name, and that NativeLibDetect's main prints its serial port line.
 */
package nativeLibs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import utils.SystemOut;

public class NativeLibDetectTest {

	@Test
	public void findsTheLibraryFileOnTheLibraryPath() {
		String path = NativeLibraryManager.getPathToLib("rxtxSerial");
		// The bare name rxtxSerial must resolve to the full Linux file name with the lib prefix
		// and .so suffix.
		assertEquals("librxtxSerial.so", new File(path).getName());
		assertTrue(path, new File(path).isFile());
		assertNull(NativeLibraryManager.getPathToLib("noSuchLib"));
	}

	@Test
	public void mainListsTheCommPorts() throws Exception {
		String printed = SystemOut.of(() -> NativeLibDetect.main(new String[0]));
		assertTrue(printed, printed.contains("serial port(s):"));
	}
}
