package sound;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.LineUnavailableException;

import sound.recorder.FormatBean;

/**
 * Sound helpers.
 */
public class SoundUtils {

	/**
	 * @return the first of FormatBean's formats that the system has a TargetDataLine for
	 * @throws LineUnavailableException
	 *           when it has none
	 */
	public static AudioFormat getSupportedInputAudioFormat() throws LineUnavailableException {
		AudioFormat[] formats = FormatBean.getSupportedTargetDataLineFormats();
		if (formats.length == 0)
			throw new LineUnavailableException("no input line for any of FormatBean's formats");
		return formats[0];
	}
}
