package galdeRia.ch15Streams;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads entries out of a zip or jar file.
 */
public class Unzipper {
	private final File file;

	public Unzipper(File file) {
		this.file = file;
	}

	/** @throws IOException when the file is not a readable zip or jar */
	public void verify() throws IOException {
		new ZipFile(file).close();
	}

	/** @return the bytes of the first entry whose name ends with fileName, or null when there is none */
	public byte[] getBlob(String fileName) throws IOException {
		ZipFile zf = new ZipFile(file);
		try {
			Enumeration<? extends ZipEntry> e = zf.entries();
			while (e.hasMoreElements()) {
				ZipEntry ze = e.nextElement();
				if (ze.isDirectory() || !(ze.getName().equals(fileName) || ze.getName().endsWith("/" + fileName)))
					continue;
				InputStream is = zf.getInputStream(ze);
				try {
					return is.readAllBytes();
				} finally {
					is.close();
				}
			}
			return null;
		} finally {
			zf.close();
		}
	}
}
