/*
 * Checks DFT against spectra worked by hand, that displayDft opens its three plot frames, and that
 * the timing and prime-factor routines print results agreeing with the DFT; printed text is
 * captured with SystemOut.of and parsed.
 */
package math.fourierTransforms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import math.fourierTransforms.pfa.IPFA1d;

import org.junit.Test;
import utils.SystemOut;

public class FourierTest {

	/**
	 * One full cosine period sampled at n points.
	 */
	private static double[] cosine(int n) {
		double[] x = new double[n];
		for (int i = 0; i < n; i++)
			x[i] = Math.cos(2 * Math.PI * i / n);
		return x;
	}

	@Test
	public void dftOfRampAndCosine() throws Exception {
		// ramp 0..3: X = {6, -2+2i, -2, -2-2i} / 4
		DFT dft = new DFT(4);
		// Each bin is the squared magnitude of X/4: 1.5^2 = 2.25, |(-2+2i)/4|^2 = 0.5, 0.5^2 =
		// 0.25.
		assertArrayEquals(new double[] { 2.25, 0.5, 0.25, 0.5 }, dft.dft(new double[] { 0, 1, 2, 3 }), 1e-12);
		// idft takes no input and rebuilds from the last dft call, so that call must come first.
		assertArrayEquals(new double[] { 0, 1, 2, 3 }, dft.idft(), 1e-12);
		// one cosine period over 8 points: bins 1 and 7 each hold 1/2
		assertArrayEquals(new double[] { 0, 0.25, 0, 0, 0, 0, 0, 0.25 }, dft.dft(cosine(8)), 1e-12);
		assertArrayEquals(cosine(8), dft.idft(), 1e-12);
		// Bin k is k * 8000 / 8 = 1000k; only the first n/2 are filled.
		assertArrayEquals(new double[] { 0, 1000, 2000, 3000, 0, 0, 0, 0 }, DFT.getFreq(new double[8], 8000), 0);
		// 8000 / 256 = 31.25 per bin.
		assertEquals(31.25, DFT.getFreq(new double[256], 8000)[1], 0);
		// the 8-point ramp's mean is 3.5
		assertTrue(SystemOut.of(() -> DFT.main(null)).startsWith("12.25\n"));
	}

	@Test
	public void displayDftOpensThreePlots() throws Exception {
		SystemOut.of(() -> DFT.displayDft(cosine(16)));
		// A mutable list, so each title found is removed and what remains names frames that never
		// showed.
		List<String> titles = new ArrayList<String>(List.of("DFT", "original signal", "reconstructed and centered"));
		for (Frame f : Frame.getFrames())
			if (f.isShowing() && titles.remove(f.getTitle())) {
				assertTrue(f.getWidth() > 100 && f.getHeight() > 100);
				f.dispose();
			}
		assertTrue("not shown: " + titles, titles.isEmpty());
	}

	private static double pfaDifference(String out, int n) {
		// Pulls the printed largest difference for size n; if the line is missing, the assert
		// message is the whole output.
		Matcher m = Pattern.compile(n + " point pfa, factors[ 0-9]*, largest difference from the dft: (\\S+)")
				.matcher(out);
		assertTrue(out, m.find());
		return Double.parseDouble(m.group(1));
	}

	@Test
	public void transformTimings() throws Exception {
		String out = SystemOut.of(() -> DFTTest.timeFFT(16));
		// split gives one more piece than there are matches, hence the minus one.
		assertEquals(5, out.split("elapsed time").length - 1);
		assertTrue(pfaDifference(out, 16) < 1e-9);
		assertTrue(DFTTest.getTimeDFT(64) > 0);
		// 60 = 4 * 3 * 5 and 210 = 2 * 3 * 5 * 7 go through the prime-factor index maps
		assertTrue(pfaDifference(SystemOut.of(() -> IPFA1d.testPfa(60)), 60) < 1e-9);
		assertTrue(pfaDifference(SystemOut.of(() -> IPFA1d.testPfa(210)), 210) < 1e-9);
	}
}
