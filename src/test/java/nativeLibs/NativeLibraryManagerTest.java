package nativeLibs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class NativeLibraryManagerTest {
	private final File rxtx = new File("/usr/lib/jni/librxtxSerial.so");
	private String home;
	private File dir;

	@Before
	public void setHome() throws IOException {
		home = System.getProperty("user.home");
		dir = Files.createTempDirectory("home").toFile();
		System.setProperty("user.home", dir.getPath());
	}

	@After
	public void resetHome() {
		System.setProperty("user.home", home);
	}

	@Test
	public void fixDriverCopiesTheLibraryOutOfAJar() throws Exception {
		File notZip = new File(dir, "native.jar");
		Files.write(notZip.toPath(), "not a zip".getBytes());
		try {
			NativeLibraryManager.fixDriver(notZip.toURI().toURL(), "rxtxSerial");
			fail("a file that is no zip was unzipped");
		} catch (IOException e) {
		}
		NativeLibraryManager.fixDriver(jar("librxtxSerial.so").toURI().toURL(), "rxtxSerial");
		File copy = new File(dir, ".nativeLibrary/librxtxSerial.so");
		assertArrayEquals(Files.readAllBytes(rxtx.toPath()), Files.readAllBytes(copy.toPath()));
	}

	/** a bean whose library is in a jar at a URL and not on the library path loads it from there */
	@Test
	public void aBeanFromAJarLoadsItsLibrary() throws Exception {
		NativeLibraryBean nlb = new NativeLibraryBean(jar("librxtxCopy.so").toURI().toURL(), "rxtxCopy");
		new NativeLibraryManager(nlb).loadLibrary();
		assertTrue(new File(dir, ".nativeLibrary/librxtxCopy.so").isFile());
	}

	/** @return a jar in dir that holds the rxtxSerial library under the name fileName */
	private File jar(String fileName) throws IOException {
		File jar = new File(dir, "serial.jar");
		JarOutputStream jos = new JarOutputStream(new FileOutputStream(jar));
		jos.putNextEntry(new JarEntry("native/Linux/amd64/" + fileName));
		jos.write(Files.readAllBytes(rxtx.toPath()));
		jos.close();
		return jar;
	}

	/** with the library only in the native directory, where fixDriver puts it, the main loads it from there */
	@Test
	public void mainLoadsTheCopyInTheNativeDirectory() throws Exception {
		File nativeDir = new File(dir, ".nativeLibrary");
		nativeDir.mkdir();
		Files.copy(rxtx.toPath(), new File(nativeDir, "librxtxSerial.so").toPath());
		File empty = Files.createTempDirectory("empty").toFile();
		// a JVM of its own, as this one may have loaded the library already
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		Process p = new ProcessBuilder(java, "-Duser.home=" + dir, "-Djava.library.path=" + empty,
				"-Djava.awt.headless=true", "-cp", System.getProperty("java.class.path"), "nativeLibs.NativeLibraryManager")
				.redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes());
		assertEquals(out, 0, p.waitFor());
		assertTrue(out, out.contains("isLibLoadable=true") && out.contains("libraryLoaded\n"));
	}

	@Test
	public void rxtxSerialLoadsAndAMissingLibraryDoesNot() throws Exception {
		NativeLibraryManager.main(new String[0]);
		assertTrue(NativeLibraryManager.isLibLoadable("rxtxSerial"));
		assertFalse(NativeLibraryManager.isLibLoadable("noSuchLib"));
		// a file in the native directory that is no library
		File nativeDir = new File(dir, ".nativeLibrary");
		nativeDir.mkdir();
		Files.write(new File(nativeDir, "libcorrupt.so").toPath(), "no library".getBytes());
		assertFalse(NativeLibraryManager.isLibLoadable("corrupt"));
	}
}
