/*
 * Reads the java.io.tmpdir system property, the JVM's temporary-file directory.
 */
package utils;

public class JDKBean {

	public static String getTmpDir() {
		return System.getProperty("java.io.tmpdir");
	}
}
