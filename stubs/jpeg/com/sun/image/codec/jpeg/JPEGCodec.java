/*
 * Stand-in for com.sun.image.codec.jpeg.JPEGCodec, which left the JDK in Java 7.
 * Only the member ClipBoardUtils calls; the encoding is done by javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

public class JPEGCodec {

	/** @return an encoder that writes JPEG to out */
	public static JPEGImageEncoder createJPEGEncoder(OutputStream out) {
		return new JPEGImageEncoder(out);
	}
}
