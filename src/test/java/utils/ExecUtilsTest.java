/*
 * Runs a temporary shell script through ExecUtils and checks which lines each method collects.
 * runCommand keeps standard output only, while executeCommand keeps both streams. RunBatchFile
 * prints the standard output lines with a dos: prefix, passing its first argument to the script as
 * $1. A second test floods both pipes to check that the child is not left blocked.
 */
package utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class ExecUtilsTest {

	@Test
	public void runsCommandsAndCollectsTheirLines() throws Exception {
		File script = File.createTempFile("exec", ".sh");
		script.deleteOnExit();
		Files.write(script.toPath(), "#!/bin/sh\necho out1 $1\necho err1 >&2\necho out2\n".getBytes());
		script.setExecutable(true);

		assertArrayEquals(new String[] { "out1 a", "out2" }, ExecUtils.runCommand(script + " a"));
		assertArrayEquals(new String[] { "err1", "out1", "out2" }, ExecUtils.executeCommand(script.getPath()));

		String printed = SystemOut.of(() -> ExecUtils.RunBatchFile("in.txt", script.getPath()));
		assertEquals("dos:out1 in.txt\ndos:out2\n", printed);
	}

	/** 100 kB on each stream, more than a pipe holds */
	@Test(timeout = 10000)
	public void fullPipesDoNotStallTheChild() throws Exception {
		File script = File.createTempFile("exec", ".sh");
		script.deleteOnExit();
		// 50000 lines of y and a newline make 100000 bytes per stream; if a pipe is not drained
		// while the child runs, the child blocks and the timeout fails the test.
		Files.write(script.toPath(), "#!/bin/sh\nyes | head -n 50000\nyes | head -n 50000 >&2\n".getBytes());
		script.setExecutable(true);

		assertEquals(50000, ExecUtils.runCommand(script.getPath()).length);
		// Both streams' lines together give 100000.
		assertEquals(100000, ExecUtils.executeCommand(script.getPath()).length);
	}
}
