/*
 * True when the os.name property, lowercased, begins with linux.
 */
package utils;

public class OsUtils {

	public static boolean isLinux() {
		return System.getProperty("os.name").toLowerCase().startsWith("linux");
	}
}
