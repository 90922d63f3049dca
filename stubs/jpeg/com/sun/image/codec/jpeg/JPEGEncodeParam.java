/*
 * Stand-in for com.sun.image.codec.jpeg.JPEGEncodeParam, which left the JDK in Java 7.
 * Only the member ClipBoardUtils calls: the quality the encoder uses.
 */
package com.sun.image.codec.jpeg;

public class JPEGEncodeParam {
	float quality = 0.75f;

	/**
	 * @param quality       0 (smallest) to 1 (best)
	 * @param forceBaseline ignored: javax.imageio writes baseline JPEG
	 */
	public void setQuality(float quality, boolean forceBaseline) {
		this.quality = quality;
	}
}
