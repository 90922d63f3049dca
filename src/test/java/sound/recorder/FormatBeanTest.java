/*
 * Tests FormatBean's table of audio formats: the round trip between beans and AudioFormat, the
 * printed listing, and which formats pass the target-line filter. The recording test first shows
 * that, with no input device, there is no input line and no supported format. It then compiles an
 * input device from stubs/sound and installs it through the context class loader. The device is
 * fed an AU file named by the sound.input.file property. The old loader is put back in a finally
 * block, after which the filter again finds nothing.
 */
package sound.recorder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.LineUnavailableException;
import javax.tools.ToolProvider;

import org.junit.Test;

import sound.SoundUtils;
import utils.SystemOut;

public class FormatBeanTest {

	/** compiles the input-device stand-in in stubs/sound and makes it the context class loader */
	private static ClassLoader useStandIn() throws Exception {
		File out = new File("target/stubs/sound");
		out.mkdirs();
		List<String> args = new ArrayList<String>(Arrays.asList("-d", out.getPath()));
		// Files.walk also descends into subdirectories, and try-with-resources closes the stream
		// it opens.
		try (java.util.stream.Stream<Path> s = Files.walk(new File("stubs/sound").toPath())) {
			args.addAll(s.map(Path::toString).filter(n -> n.endsWith(".java")).collect(Collectors.toList()));
		}
		// The compiler's run returns 0 only on success, so a failed build stops the test here.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));
		ClassLoader old = Thread.currentThread().getContextClassLoader();
		// The new loader searches the compiled classes and the stubs/sound tree, after first
		// delegating to the old loader as parent. Lookups through the context class loader then
		// find the compiled device.
		Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[] {
				out.toURI().toURL(), new File("stubs/sound").toURI().toURL() }, old));
		return old;
	}

	@Test
	public void recordsTheInputFileInTheFirstSupportedFormat() throws Exception {
		try {
			SoundUtils.getSupportedInputAudioFormat();
			fail("no input line without the stand-in");
		} catch (LineUnavailableException e) {
		}
		// Without the device, no line supports any format, so the filtered array is empty.
		assertEquals(0, FormatBean.getSupportedTargetDataLineFormats().length);

		// FormatBean's first format, 8-bit signed mono at 8000 Hz, is kept as it is in an AU file
		byte[] samples = new byte[3001];
		for (int i = 0; i < samples.length; i++)
			samples[i] = (byte) (i * 7);
		File au = File.createTempFile("input", ".au");
		au.deleteOnExit();
		AudioFormat first = FormatBean.getAudioFormats()[0];
		// The frame count equals the byte count because the first format is 8-bit mono, one byte
		// per frame.
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(samples), first, samples.length),
				AudioFileFormat.Type.AU, au);
		System.setProperty("sound.input.file", au.getPath());
		ClassLoader old = useStandIn();
		try {
			AudioFormat[] supported = FormatBean.getSupportedTargetDataLineFormats();
			// All 3001 bytes come back unchanged, since the file already holds the line's format.
			assertArrayEquals(samples, FormatBean.getAudioDataFromInput());
			// a longer input, as a real line never ends: one buffer of the line, half a second
			AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[9000]), first, 9000),
					AudioFileFormat.Type.AU, au);
			// 8000 frames per second at one byte each, for half a second, is 4000 bytes, so only
			// that much of the 9000 is read.
			assertEquals(4000, FormatBean.getAudioDataFromInput().length);

			// the filter keeps getAudioFormats' order and drops what no line supports (16-bit u-law, a-law)
			List<String> expected = new ArrayList<String>();
			for (AudioFormat f : FormatBean.getAudioFormats())
				if (f.getEncoding().toString().startsWith("PCM") || f.getSampleSizeInBits() == 8)
					expected.add(f.toString());
			List<String> got = new ArrayList<String>();
			for (AudioFormat f : supported)
				got.add(f.toString());
			// Comparing the lists of toString values checks both which formats are kept and their
			// order.
			assertEquals(expected, got);
		} finally {
			Thread.currentThread().setContextClassLoader(old);
		}
		assertEquals(0, FormatBean.getSupportedTargetDataLineFormats().length);
	}

	private static String fields(FormatBean b) {
		// Joins the bean's properties with commas, the sample rate cut to an int, so two beans
		// compare as one string.
		return b.getEncodingS() + "," + (int) b.getSampleRate() + "," + b.getSignedS() + "," + b.getSize() + ","
				+ b.isEndianB() + "," + b.getChannels();
	}

	@Test
	public void audioFormatRoundTrip() {
		FormatBean[] beans = FormatBean.getFormatBeans();
		// linear signed 16-bit little-endian stereo, linear unsigned, u-law, a-law
		int[] picks = { 7, 8, 80, 229 };
		AudioFormat.Encoding[] encodings = { AudioFormat.Encoding.PCM_SIGNED, AudioFormat.Encoding.PCM_UNSIGNED,
				AudioFormat.Encoding.ULAW, AudioFormat.Encoding.ALAW };
		for (int i = 0; i < picks.length; i++) {
			AudioFormat af = FormatBean.getAudioFormat(beans[picks[i]]);
			assertEquals(encodings[i], af.getEncoding());
			// A frame holds one sample per channel, so frame size is bits / 8 × channels; for
			// 16-bit stereo that is 2 × 2 = 4, as checked for beans[7] below.
			assertEquals(af.getSampleSizeInBits() / 8 * af.getChannels(), af.getFrameSize());
			FormatBean back = new FormatBean();
			// setFormat reads the AudioFormat into a fresh bean, which must match the source bean
			// field by field.
			back.setFormat(af);
			assertEquals(fields(beans[picks[i]]), fields(back));
		}
		assertEquals(4, FormatBean.getAudioFormat(beans[7]).getFrameSize());
	}

	@Test
	public void printEncodingsListsTheBeansInOrder() throws Exception {
		String printed = SystemOut.of(() -> FormatBean.printEncodings());
		String[] lines = printed.split("\n");
		FormatBean[] beans = FormatBean.getFormatBeans();
		assertEquals(240, beans.length);
		// printEncodings writes one line per bean, so the counts must match.
		assertEquals(240, lines.length);
		for (int i = 0; i < beans.length; i++)
			assertEquals("new FormatBean(" + fields(beans[i]).replaceAll("([a-z]+law|linear|signed|unsigned),", "\"$1\",")
					+ "),", lines[i]);
	}
}
