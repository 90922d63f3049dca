/*
 * Tests the class packer end to end: PackMain.main and PackTask.packIt write jars into a temporary
 * folder, and the tests read back the entry names to see which classes came in through
 * dependencies and which package rules kept out. One test also loads the packed jar alone and
 * paints its panel; another checks that missing settings and unknown classes are refused.
 */
package classUtils.pack.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarFile;

import javax.swing.JComponent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import gui.Dialogs;

public class PackTaskTest {
	private static final String PATTERNS = "galdeRia/ch26Graphics/testPatterns/";

	/**
	 * Gives each test a fresh folder, deleted afterwards, so output jars never collide between
	 * tests.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static Set<String> entries(File jar) throws IOException {
		Set<String> names = new TreeSet<String>();
		try (JarFile j = new JarFile(jar)) {
			for (java.util.jar.JarEntry e : Collections.list(j.entries()))
				names.add(e.getName());
		}
		// The manifest is dropped so that whole-set comparisons, such as the singleton check for
		// gui.jar, see class entries only.
		names.remove("META-INF/MANIFEST.MF");
		return names;
	}

	@Test
	public void packsOneClassWithTheProjectClassesItUses() throws Exception {
		File jar = tmp.newFile("one.jar");
		// The arguments are the output jar, then a class name; without -p the name is a class
		// whose dependencies are followed.
		PackMain.main(new String[] {jar.getPath(), "galdeRia.ch26Graphics.testPatterns.SnellWlx"});
		Set<String> names = entries(jar);
		assertTrue(names.contains(PATTERNS + "SnellWlx.class"));
		assertTrue("a field type", names.contains(PATTERNS + "TestPatternData.class"));
		assertTrue("called from a helper", names.contains(PATTERNS + "DrawChipChart.class"));
		assertFalse("not used by the panel", names.contains(PATTERNS + "SnellWlxExample.class"));
		for (String name : names)
			assertTrue(name, name.startsWith(PATTERNS));
		// the jar alone, over the JDK, is enough to paint the panel
		try (URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, ClassLoader.getPlatformClassLoader())) {
			// With the platform loader as parent, project classes come only from the jar, so
			// loading or painting fails if the jar lacks one the panel needs.
			JComponent panel = (JComponent) loader.loadClass("galdeRia.ch26Graphics.testPatterns.SnellWlx").getConstructor().newInstance();
			// The panel is never shown, so it gets a size by hand before painting into an
			// off-screen image.
			panel.setSize(64, 64);
			BufferedImage im = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
			Graphics g = im.getGraphics();
			panel.paint(g);
			// Masking with 0xffffff drops the alpha byte that getRGB returns, leaving the colour
			// alone.
			assertEquals("first bar", 0xc0c0c0, im.getRGB(2, 2) & 0xffffff);
		}
	}

	@Test
	public void packagesAlongDirectoriesAndJars() throws Exception {
		File jar = tmp.newFile("patterns.jar");
		Dialogs.press("OK");
		// With -p the name is a package: each class in it goes into the jar, even one no other
		// class uses, along with their dependencies.
		PackMain.main(new String[] {jar.getPath(), "-p", "galdeRia.ch26Graphics.testPatterns"});
		Set<String> names = entries(jar);
		assertTrue("not used by any other class", names.contains(PATTERNS + "SnellWlxExample.class"));
		assertTrue("a dependency", names.contains("gui/run/RunButton.class"));
		assertFalse("beside the dependency, unused", names.contains("gui/run/RunTextField.class"));

		// the package gui from that jar: its own classes, not those of its subpackage gui.run
		Pack pack = new Pack();
		pack.setClassPath(jar.getPath());
		pack.setPackages("gui");
		File out = tmp.newFile("gui.jar");
		pack.setOutputJar(out);
		Dialogs.press("OK");
		new PackTask(pack).packIt();
		assertEquals(Collections.singleton("gui/ClosableJFrame.class"), entries(out));
	}

	@Test
	public void excludedPackagesStayOut() throws Exception {
		// by default the JDK's and other vendors' packages (here com.sun.jna, a jar on the class path)
		File jar = tmp.newFile("jtermios.jar");
		PackMain.main(new String[] {jar.getPath(), "jtermios.JTermios"});
		Set<String> names = entries(jar);
		assertTrue(names.contains("jtermios/JTermios.class"));
		for (String name : names)
			assertFalse(name, name.startsWith("com/"));

		// a given list, with its subpackages
		Pack pack = new Pack();
		pack.setClassesInOutputJarFile("galdeRia.ch26Graphics.testPatterns.SnellWlxExample");
		// The include and exclude prefixes cover subpackages, so anything under gui/, gui.run
		// included, stays out.
		pack.setIncludePkg("galdeRia");
		pack.setExcludePkg("gui");
		File out = tmp.newFile("example.jar");
		pack.setOutputJar(out);
		new PackTask(pack).packIt();
		names = entries(out);
		assertTrue(names.contains(PATTERNS + "SnellWlx.class"));
		for (String name : names)
			assertFalse(name, name.startsWith("gui/"));
	}

	@Test
	public void refusesMissingSettingsAndUnknownClasses() throws Exception {
		Pack pack = new Pack();
		pack.setClassesInOutputJarFile("galdeRia.ch26Graphics.testPatterns.SnellWlx");
		try {
			new PackTask(pack).packIt();
			fail("no output jar");
		} catch (IOException e) {
		}
		pack = new Pack();
		pack.setOutputJar(tmp.newFile("none.jar"));
		try {
			new PackTask(pack).packIt();
			fail("neither classes nor packages");
		} catch (IOException e) {
		}
		// The same pack, now with an output jar and a class, gets past the settings checks to the
		// class lookup, so it fails with ClassNotFoundException instead.
		pack.setClassesInOutputJarFile("galdeRia.NoSuchClass");
		try {
			new PackTask(pack).packIt();
			fail("a class not on the class path");
		} catch (ClassNotFoundException e) {
		}
	}
}
