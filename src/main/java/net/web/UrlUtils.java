/*
 * Reads a URL's resource either as lines or into a file. The stream that is opened is closed in
 * finally, even when reading fails.
 */
package net.web;

import futils.ReaderUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class UrlUtils {

	/** @return the lines of the resource at url */
	public static String[] getUrlStrings(URL url) throws IOException {
		BufferedReader br = new BufferedReader(new InputStreamReader(url.openStream()));
		try {
			return ReaderUtil.getReaderAsStringArray(br);
		} finally {
			br.close();
		}
	}

	/** copies the resource at url into f */
	public static void getUrl(URL url, File f) throws IOException {
		InputStream is = url.openStream();
		try {
			// REPLACE_EXISTING overwrites f if it exists; without it, the copy would fail on an
			// existing file.
			Files.copy(is, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} finally {
			is.close();
		}
	}
}
