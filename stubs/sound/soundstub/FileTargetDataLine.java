/*
 * Once opened, reads give whole frames of the file as fast as asked, whether or not the line is
 * started, and -1 at the end. A real TargetDataLine is paced by capture.
 */
package soundstub;

import java.io.IOException;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.TargetDataLine;

/**
 * Stand-in input line (see FileMixerProvider): read gives the samples of the file named by
 * sound.input.file in the line's format, as fast as they are asked for, and -1 at the file's end.
 */
public class FileTargetDataLine implements TargetDataLine {
	private AudioFormat format;
	/** half a second of sound until open sets another size */
	private int bufferSize;
	private AudioInputStream stream;
	private boolean running;
	private long framesRead;

	public FileTargetDataLine(AudioFormat format) {
		this.format = format;
		bufferSize = Math.max(1, (int) format.getFrameRate() / 2) * format.getFrameSize();
	}

	public void open(AudioFormat format, int bufferSize) throws LineUnavailableException {
		if (stream != null)
			return;
		stream = FileMixer.getStream(format);
		this.format = format;
		this.bufferSize = bufferSize;
		framesRead = 0;
	}

	public void open(AudioFormat format) throws LineUnavailableException {
		open(format, bufferSize);
	}

	public void open() throws LineUnavailableException {
		open(format);
	}

	/** @return the bytes read, a whole number of frames, or -1 at the end of the file */
	public int read(byte[] b, int off, int len) {
		if (stream == null)
			throw new IllegalStateException("line not open");
		len -= len % format.getFrameSize();
		int n = 0;
		try {
			while (n < len) {
				int r = stream.read(b, off + n, len - n);
				if (r < 0)
					break;
				n += r;
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		framesRead += n / format.getFrameSize();
		return n == 0 && len > 0 ? -1 : n;
	}

	public void start() {
		running = true;
	}

	public void stop() {
		running = false;
	}

	public void close() {
		running = false;
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
			}
			stream = null;
		}
	}

	public boolean isOpen() {
		return stream != null;
	}

	public boolean isRunning() {
		return running;
	}

	public boolean isActive() {
		return running;
	}

	public AudioFormat getFormat() {
		return format;
	}

	public int getBufferSize() {
		return bufferSize;
	}

	public int available() {
		try {
			return stream == null ? 0 : stream.available();
		} catch (IOException e) {
			return 0;
		}
	}

	public void drain() {
	}

	public void flush() {
	}

	public int getFramePosition() {
		return (int) framesRead;
	}

	public long getLongFramePosition() {
		return framesRead;
	}

	public long getMicrosecondPosition() {
		return (long) (framesRead * 1000000L / format.getFrameRate());
	}

	public float getLevel() {
		return AudioSystem.NOT_SPECIFIED;
	}

	public Line.Info getLineInfo() {
		return new DataLine.Info(TargetDataLine.class, format);
	}

	public Control[] getControls() {
		return new Control[0];
	}

	public boolean isControlSupported(Control.Type control) {
		return false;
	}

	public Control getControl(Control.Type control) {
		throw new IllegalArgumentException("no controls");
	}

	/**
	 * Listeners are dropped, so unlike a real line this one sends no OPEN, START, STOP or CLOSE
	 * events.
	 */
	public void addLineListener(LineListener listener) {
	}

	public void removeLineListener(LineListener listener) {
	}
}
