package utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.zip.GZIPOutputStream;

/**
 * Turns a Serializable object into Base64 text.
 */
public class Base64 {
	/** option: gzip the serialised bytes before encoding */
	public static final int GZIP = 2;

	/** option: break the text into lines of 76 characters */
	public static final int DO_BREAK_LINES = 8;

	/**
	 * Serialises o, gzips it when options has GZIP, and encodes it, in lines of 76 characters
	 * when options has DO_BREAK_LINES.
	 * 
	 * @throws IllegalArgumentException
	 *           when o cannot be serialised
	 */
	public static String encodeObject(Serializable o, int options) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			OutputStream os = (options & GZIP) != 0 ? new GZIPOutputStream(bos) : bos;
			ObjectOutputStream oos = new ObjectOutputStream(os);
			oos.writeObject(o);
			oos.close();
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
		java.util.Base64.Encoder encoder = (options & DO_BREAK_LINES) != 0
				? java.util.Base64.getMimeEncoder(76, new byte[] { '\n' })
				: java.util.Base64.getEncoder();
		return encoder.encodeToString(bos.toByteArray());
	}
}
