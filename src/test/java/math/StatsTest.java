/*
 * Checks Stats on small arrays whose results can be worked by hand, then checks that NaN entries
 * are skipped rather than spread into results. A tolerance of 0 is used where the binary
 * arithmetic is exact.
 */
package math;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StatsTest {
	private static final double NaN = Double.NaN;

	@Test
	public void statisticsOnHandWorkedArrays() {
		assertEquals(3, Stats.getAverage(new double[] { 1, 2, 3, 6 }), 0);
		assertEquals(0, Stats.getAverage(new byte[] { -1, 1 }), 0);
		// Bytes read as 0..255: (255 + 1) / 2 = 128, where the signed view above gives (-1 + 1) /
		// 2 = 0.
		assertEquals(128, Stats.getAverageUnsigned(new byte[] { (byte) 255, 1 }), 0);
		assertEquals(2, Stats.getAverage(new short[] { 1, 3 }), 0);
		assertArrayEquals(new double[] { 1.5, 2.5, 3.5 }, Stats.getAvg(new double[] { 1, 2, 3, 4, 5 }, 2), 0);
		assertArrayEquals(new double[] { 3, 5, 7 }, Stats.getWindowedSums(new double[] { 1, 2, 3, 4, 5 }, 2), 0);
		double[] d = { 2, 4, 4, 4, 5, 5, 7, 9 };
		// Mean 5, squared deviations sum to 32, divided by n - 1 = 7.
		assertEquals(Math.sqrt(32 / 7.0), Stats.getStandardDeviation(d), 1e-12);
		assertEquals(Math.sqrt(32 / 7.0), Stats.stdev(d, 8, 0), 1e-12);
		assertEquals(1, Stats.getVariance(new double[] { 1, 2, 3 }), 0);
		double[] big = new double[50000];
		big[0] = 1;
		// One 1 among 50000 zeros: with m = 1/50000 the squared deviations sum to 1 - m, and
		// dividing by 49999 leaves exactly m.
		assertEquals(1 / 50000.0, Stats.getVariance(big), 1e-15);
		// With an even count the middle two of 1, 2, 3, 4 are averaged: 2.5.
		assertEquals(2.5, Stats.median(new double[] { 3, 1, 2, 4 }), 0);
		assertEquals(4, Stats.bestFit(new double[] { 1, 2, 3 }, 3), 1e-12);
		assertArrayEquals(new double[] { 1, 0 }, Stats.bestFitFunction(new double[] { 1, 2, 3 }, 3), 1e-12);
		// 10 + 0.1 * (20 - 10) = 11.
		assertEquals(11, Stats.ema(new double[] { 10, 20 }, 2, 0.1), 1e-12);
		assertEquals(100 - 100 / 3.0, Stats.rsi(new double[] { 1, 3, 2, 4 }, 4), 1e-12);
		assertEquals(4, Stats.momentum(new double[] { 1, 2, 5 }, 3), 0);
		// Mean 2 and standard deviation 1, so 2 plus or minus 2 * 1 gives 4 and 0.
		assertEquals(4, Stats.bollingerUpper(new double[] { 1, 2, 3 }, 3, 2), 1e-12);
		assertEquals(0, Stats.bollingerLower(new double[] { 1, 2, 3 }, 3, 2), 1e-12);
		assertEquals(2, Stats.sma(new double[] { 1, 1, 1, 3, 3, 3 }, 0, 6), 0);
		assertEquals(1, new Stats().corr(new double[] { 1, 2, 3 }, new double[] { 2, 4, 6 }, 3), 1e-12);
		assertEquals(25, Stats.interp1(new double[] { 0, 10 }, new double[] { 0, 100 }, 2.5), 0);
		// Two of the four values, 1 and 2, lie at or below 2.5.
		assertArrayEquals(new double[] { 0.5 }, Stats.cumProbability(new double[] { 4, 1, 3, 2 }, new double[] { 2.5 }), 0);
		assertEquals(0.5, Stats.cumulativeNormalDistributionFunction(0), 1e-7);
		assertEquals(0.025, Stats.cumulativeNormalDistributionFunction(-1.96), 1e-4);
		assertEquals(3.14, Stats.roundDouble(3.14159, 2), 0);
		// a value above the past value adds its volume (10), one below takes it away (20)
		assertEquals(-10, Stats.obv(new double[] { 3, 1 }, new double[] { 2, 3 }, new double[] { 10, 20 }, 2, 0));
	}

	@Test
	public void nanEntriesAreSkipped() {
		double[] x = { 1, NaN, 3 };
		// Only 1 and 3 count: mean 2.
		assertEquals(2, Stats.avg(x, 3, 0), 0);
		assertEquals(2, Stats.getMean(x, 3), 0);
		// Sample deviation over the two values: sqrt(((1-2)^2 + (3-2)^2) / 1) = sqrt(2).
		assertEquals(Math.sqrt(2), Stats.getStandardDeviation(x), 1e-12);
		assertEquals(11, Stats.ema(new double[] { 10, NaN, 20 }, 3, 0.1), 1e-12);
		// With NaNs skipped only the rise from 1 to 2 remains and there is no loss, so the index
		// is 100.
		assertEquals(100, Stats.rsi(new double[] { NaN, 1, NaN, 2 }, 4), 0);
		assertEquals(2, Stats.momentum(new double[] { 1, 3, NaN }, 3), 0);
		assertEquals(1, new Stats().corr(new double[] { 1, NaN, 2, 3 }, new double[] { 2, NaN, 4, 6 }, 4), 1e-12);
		assertEquals(0, Stats.obv(new double[] { NaN, 1 }, new double[] { 2, 3 }, new double[] { 10, NaN }, 2, 0));
		// The average of no values is NaN.
		assertEquals(NaN, Stats.getAverage(new double[0]), 0);
	}
}
