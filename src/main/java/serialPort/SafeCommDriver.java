package serialPort;

import java.io.IOException;
import java.net.URL;

/**
 * Where to fetch the native serial libraries from.
 */
public class SafeCommDriver {
	/** the system property that holds the URL of a jar with the native libraries */
	public static final String URL_PROPERTY = "serialPort.nativeJarUrl";

	/** @return the URL in the serialPort.nativeJarUrl property */
	public static URL getResourceUrl() throws IOException {
		String s = System.getProperty(URL_PROPERTY);
		if (s == null)
			throw new IOException("no jar of native libraries: set -D" + URL_PROPERTY + "=URL");
		return new URL(s);
	}
}
