package utils;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public class SystemUtils {

	public static String getPathSeparator() {
		return System.getProperty("path.separator");
	}

	public static String getFileSeparator() {
		return System.getProperty("file.separator");
	}

	public static String getUserHome() {
		return System.getProperty("user.home");
	}

	/** @return the time the resource at url was last modified, 0 when unknown */
	public static long getLastModified(URL url) throws IOException {
		URLConnection uc = url.openConnection();
		long t = uc.getLastModified();
		uc.getInputStream().close();
		return t;
	}
}
