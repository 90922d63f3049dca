package nativeLibs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Test;

public class NativeLibDetectTest {

	@Test
	public void findsTheLibraryFileOnTheLibraryPath() {
		String path = NativeLibraryManager.getPathToLib("rxtxSerial");
		assertEquals("librxtxSerial.so", new File(path).getName());
		assertTrue(path, new File(path).isFile());
		assertNull(NativeLibraryManager.getPathToLib("noSuchLib"));
	}

	@Test
	public void mainListsTheCommPorts() {
		PrintStream out = System.out;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bos, true));
		try {
			NativeLibDetect.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertTrue(bos.toString(), bos.toString().contains("serial port(s):"));
	}
}
