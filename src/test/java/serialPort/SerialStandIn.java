package serialPort;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: runs stubs/serial/start.sh (a pty at dir/ttyV0 with the modem stand-in on its
 * far end) and starts JVMs that use the port, with modemlines.so preloaded and their own
 * preferences.
 */
public class SerialStandIn {
	public final File dir;
	public final String port;
	private final Process process;

	public SerialStandIn() throws Exception {
		dir = Files.createTempDirectory("serial").toFile();
		port = new File(dir, "ttyV0").getPath();
		process = new ProcessBuilder("bash", "stubs/serial/start.sh", port, dir.getPath()).redirectErrorStream(true)
				.redirectOutput(new File(dir, "standin.log")).start();
		long end = System.currentTimeMillis() + 60000;
		while (!log().contains("serial stand-in on"))
			if (System.currentTimeMillis() > end || !process.isAlive())
				throw new IllegalStateException("stand-in did not start: " + log());
			else
				Thread.sleep(50);
	}

	/** @return what the stand-in printed so far (its modem prints the DTR changes it sees) */
	public String log() throws IOException {
		File f = new File(dir, "standin.log");
		return f.exists() ? new String(Files.readAllBytes(f.toPath())) : "";
	}

	/** runs main of mainClass with args in a new JVM on the port (for 60 s at most) and returns its output */
	public String java(Class<?> mainClass, String... args) throws Exception {
		List<String> cmd = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-Djava.util.prefs.userRoot=" + dir + "/prefs",
				"-Dgnu.io.rxtx.SerialPorts=" + port, "-cp", "target/test-classes:target/classes:target/lib/*",
				mainClass.getName()));
		cmd.addAll(Arrays.asList(args));
		File out = File.createTempFile("java", ".out", dir);
		ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(out);
		pb.environment().put("LD_PRELOAD", dir + "/modemlines.so");
		pb.environment().put("MODEM_LINES", dir + "/lines");
		Process p = pb.start();
		if (!p.waitFor(60, TimeUnit.SECONDS))
			p.destroyForcibly().waitFor();
		return new String(Files.readAllBytes(out.toPath()));
	}

	public void stop() {
		process.destroy();
	}
}
