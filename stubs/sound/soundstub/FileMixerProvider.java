package soundstub;

import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

/**
 * Stand-in for a sound card's input: a mixer provider, registered through
 * META-INF/services, whose one mixer gives TargetDataLines that deliver the sound file named by
 * the system property sound.input.file. Build it apart from the main code and put its classes
 * and this folder on the classpath only of the runs that record.
 */
public class FileMixerProvider extends MixerProvider {
	static final Mixer.Info INFO = new Mixer.Info("file input", "stand-in",
			"input line playing the file named by sound.input.file", "1") {
	};

	private static final FileMixer MIXER = new FileMixer();

	public Mixer.Info[] getMixerInfo() {
		return new Mixer.Info[] { INFO };
	}

	public Mixer getMixer(Mixer.Info info) {
		if (info != null && !info.equals(INFO))
			throw new IllegalArgumentException("not this provider's mixer: " + info);
		return MIXER;
	}
}
