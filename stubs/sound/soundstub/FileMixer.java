/*
 * Serves target data lines that play the file named by sound.input.file, converted directly or
 * through 16-bit signed little-endian PCM. getLine builds a FileTargetDataLine in the info's first
 * format.
 */
package soundstub;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.TargetDataLine;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * Stand-in mixer (see FileMixerProvider): it has target lines only, in every format that the
 * sound file named by sound.input.file converts to.
 */
public class FileMixer implements Mixer {

	private static File getFile() {
		String name = System.getProperty("sound.input.file");
		return name == null ? null : new File(name);
	}

	/** 16-bit signed PCM at the rate and channels of format: the step between formats that don't convert directly */
	private static AudioFormat getPcm(AudioFormat format) {
		return new AudioFormat(format.getSampleRate(), 16, format.getChannels(), true, false);
	}

	/** @return whether the file's sound converts to format */
	static boolean canDeliver(AudioFormat format) {
		File f = getFile();
		if (f == null || !f.isFile())
			return false;
		try {
			AudioFormat source = AudioSystem.getAudioFileFormat(f).getFormat();
			if (AudioSystem.isConversionSupported(format, source))
				return true;
			AudioFormat pcm = getPcm(format);
			return AudioSystem.isConversionSupported(pcm, source)
					&& (format.matches(pcm) || AudioSystem.isConversionSupported(format, pcm));
		} catch (UnsupportedAudioFileException e) {
			return false;
		} catch (IOException e) {
			return false;
		}
	}

	/** @return the file's sound, converted to format */
	static AudioInputStream getStream(AudioFormat format) throws LineUnavailableException {
		if (!canDeliver(format))
			throw new LineUnavailableException("cannot deliver " + format + " from " + getFile());
		try {
			AudioInputStream in = AudioSystem.getAudioInputStream(getFile());
			if (!AudioSystem.isConversionSupported(format, in.getFormat()))
				in = AudioSystem.getAudioInputStream(getPcm(format), in);
			return AudioSystem.getAudioInputStream(format, in);
		} catch (Exception e) {
			LineUnavailableException lue = new LineUnavailableException(e.toString());
			lue.initCause(e);
			throw lue;
		}
	}

	public boolean isLineSupported(Line.Info info) {
		if (!(info instanceof DataLine.Info) || !TargetDataLine.class.equals(info.getLineClass()))
			return false;
		AudioFormat[] formats = ((DataLine.Info) info).getFormats();
		for (int i = 0; i < formats.length; i++)
			if (!canDeliver(formats[i]))
				return false;
		return formats.length > 0;
	}

	public Line getLine(Line.Info info) throws LineUnavailableException {
		if (!isLineSupported(info))
			throw new IllegalArgumentException("not supported: " + info);
		return new FileTargetDataLine(((DataLine.Info) info).getFormats()[0]);
	}

	public Mixer.Info getMixerInfo() {
		return FileMixerProvider.INFO;
	}

	public Line.Info[] getSourceLineInfo() {
		return new Line.Info[0];
	}

	public Line.Info[] getTargetLineInfo() {
		return new Line.Info[] { new Line.Info(TargetDataLine.class) };
	}

	public Line.Info[] getSourceLineInfo(Line.Info info) {
		return new Line.Info[0];
	}

	public Line.Info[] getTargetLineInfo(Line.Info info) {
		return isLineSupported(info) ? new Line.Info[] { info } : new Line.Info[0];
	}

	public int getMaxLines(Line.Info info) {
		return isLineSupported(info) ? AudioSystem.NOT_SPECIFIED : 0;
	}

	public Line[] getSourceLines() {
		return new Line[0];
	}

	public Line[] getTargetLines() {
		// Gives no lines even while lines from getLine are open, whereas the Mixer contract lists
		// the open target lines.
		return new Line[0];
	}

	public void synchronize(Line[] lines, boolean maintainSync) {
		throw new IllegalArgumentException("no synchronization");
	}

	public void unsynchronize(Line[] lines) {
		throw new IllegalArgumentException("no synchronization");
	}

	public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync) {
		return false;
	}

	public Line.Info getLineInfo() {
		return new Line.Info(Mixer.class);
	}

	public void open() {
	}

	public void close() {
	}

	public boolean isOpen() {
		return true;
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

	public void addLineListener(LineListener listener) {
	}

	public void removeLineListener(LineListener listener) {
	}
}
