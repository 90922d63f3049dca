/*
 * Checks that LinearInterpolator maps -2..2 onto 0..1000000 and back; for example, -1 lies a
 * quarter of the way up, so it gives 250000, and 750000 gives 1.
 */
package welvevo.observableControls;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LinearInterpolatorTest {

	@Test
	public void mapsTheEndsAndMiddleBothWays() {
		LinearInterpolator li = new LinearInterpolator(0, 1000000, -2, 2);
		assertEquals(0, li.from2to1(-2), 0);
		assertEquals(1000000, li.from2to1(2), 0);
		assertEquals(250000, li.from2to1(-1), 0);
		assertEquals(-2, li.double1to2(0), 0);
		assertEquals(2, li.double1to2(1000000), 0);
		assertEquals(1, li.double1to2(750000), 0);
	}
}
