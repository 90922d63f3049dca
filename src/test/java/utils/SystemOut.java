/*
 * Swaps System.out for an autoflushing stream over a byte buffer while the call runs, restores it
 * in finally even when the call throws, and returns the captured text.
 */
package utils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Test helper: what a call prints to System.out.
 */
public class SystemOut {

	public interface Call {
		void run() throws Exception;
	}

	public static String of(Call c) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			c.run();
		} finally {
			System.setOut(out);
		}
		return bytes.toString();
	}
}
