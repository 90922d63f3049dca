package utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Turns a Serializable object into Base64 text, and the text back into the object.
 */
public class Base64 {
	/** option: gzip the serialised bytes before encoding */
	public static final int GZIP = 2;

	/** option: give one unbroken line instead of lines of 76 characters */
	public static final int DONT_BREAK_LINES = 8;

	/**
	 * Serialises o, gzips it when options has GZIP, and encodes it, in lines of 76 characters
	 * unless options has DONT_BREAK_LINES.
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
		java.util.Base64.Encoder encoder = (options & DONT_BREAK_LINES) != 0
				? java.util.Base64.getEncoder()
				: java.util.Base64.getMimeEncoder(76, new byte[] { '\n' });
		return encoder.encodeToString(bos.toByteArray());
	}

	/**
	 * Decodes the text of encodeObject, gunzips it when it is gzipped, and reads the object back.
	 * 
	 * @throws IllegalArgumentException
	 *           when the text does not hold a serialised object
	 */
	public static Object decodeToObject(String encodedObject) {
		byte[] bytes = java.util.Base64.getMimeDecoder().decode(encodedObject);
		try {
			InputStream is = new ByteArrayInputStream(bytes);
			if (bytes.length > 1 && (bytes[0] & 0xff) == 0x1f && (bytes[1] & 0xff) == 0x8b)
				is = new GZIPInputStream(is);
			ObjectInputStream ois = new ObjectInputStream(is);
			Object o = ois.readObject();
			ois.close();
			return o;
		} catch (IOException | ClassNotFoundException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
