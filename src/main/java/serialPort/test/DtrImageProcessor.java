/*
 * Ties image processing to a DTR pulse: each process call runs one DtrTest step, which raises then
 * drops DTR with a wait after each, and hands the image back untouched.
 */
package serialPort.test;

import gnu.io.UnsupportedCommOperationException;

import java.awt.Image;

public class DtrImageProcessor {
	private transient DtrTest d = null;
    /**
     * Passed unchanged to step as its wait after each DTR change.
     */
    private float speedInSeconds = .01f;
    private String portName = "/dev/cu.usbserial5";
	public DtrImageProcessor(DtrTest d, String portName, float speedInSeconds) {
		this.speedInSeconds = speedInSeconds;
		this.d = d;
		this.portName = portName;
	}
	/** 
	 * Toggles DTR once and returns the image unchanged.
	 * @param inputImage
	 * @return the input image
	 */
	public Image process(Image inputImage) {
		d.step(speedInSeconds);
		return(inputImage);
	}
    public static void main(String[] args) throws UnsupportedCommOperationException {
        String portName =  "/dev/cu.usbserial5";
        DtrTest dtr = new DtrTest(portName);
		DtrImageProcessor dip = new DtrImageProcessor(dtr, portName, .01f);
        Image inputImage = null;
        // The image is never read, so a null image works and each call only pulses DTR.
        for(int i = 0; i < 1000; i++) {
            dip.process(inputImage);
        } 
    }

}
