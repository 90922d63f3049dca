/*
 * Looks through each class path entry in turn for the classes directly in one package and turns
 * their file paths into dotted class names. A directory entry is searched in the package's own
 * folder, and any other file is opened as a jar. A class found on two entries is listed twice, and
 * a file that does not open as a jar is reported on standard output and skipped.
 */
package classUtils.pack.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Lists the classes of a package along a class path of directories and jars.
 */
public class SimpleClassPackageExplorer implements ClassPackageExplorer {
	private final String classPath;

	public SimpleClassPackageExplorer(String classPath) {
		this.classPath = classPath;
	}

	public String[] listPackage(String packageName) {
		String path = packageName.replace('.', '/') + "/";
		List<String> classes = new ArrayList<String>();
		String[] entries = classPath.split(File.pathSeparator);
		for (int i = 0; i < entries.length; i++) {
			File f = new File(entries[i]);
			if (f.isDirectory()) {
				// list() gives null when the entry has no folder for the package, and the loop
				// guard then skips it.
				String[] names = new File(f, path).list();
				for (int j = 0; names != null && j < names.length; j++)
					if (names[j].endsWith(".class"))
						classes.add(toClassName(path + names[j]));
			} else if (f.isFile()) {
				try (JarFile jar = new JarFile(f)) {
					for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements();) {
						String name = e.nextElement().getName();
						// Only entries with no further slash after the package prefix are kept, so
						// for "gui/" the entry "gui/In.class" is taken but
						// "gui/run/RunSlider.class" is not.
						if (name.startsWith(path) && name.endsWith(".class") && name.indexOf('/', path.length()) < 0)
							classes.add(toClassName(name));
					}
				} catch (IOException e) {
					System.out.println(f + " is not a jar: " + e);
				}
			}
		}
		return classes.toArray(new String[classes.size()]);
	}

	private static String toClassName(String classFile) {
		// Cuts off ".class" and turns slashes into dots, so "gui/In.class" becomes "gui.In".
		return classFile.substring(0, classFile.length() - ".class".length()).replace('/', '.');
	}
}
