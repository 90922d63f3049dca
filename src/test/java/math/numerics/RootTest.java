package math.numerics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;


import org.junit.Test;
import utils.SystemOut;

public class RootTest {
	private static final double ROOT2 = Math.sqrt(2);

	@Test
	public void rootsOfXSquaredMinusTwo() throws Exception {
		Function f = x -> x * x - 2;
		assertArrayEquals(new double[] { -ROOT2, ROOT2 }, Root.solveQuadratic(1, 0, -2), 1e-15);
		assertArrayEquals(new double[] { 2, 1 }, Root.solveQuadratic(1, -3, 2), 1e-15);
		assertEquals(ROOT2, Root.newton(f, 1, 1e-10), 1e-12);
		assertEquals(-ROOT2, Root.newton(f, x -> 2 * x, -3, 1e-10), 1e-12);
		double[] r = new double[1];
		SystemOut.of(() -> r[0] = Root.bisection(f, 0, 2, 1e-6));
		assertEquals(ROOT2, r[0], 2e-6);
		// a root at 0: the stop test falls back to the absolute change
		SystemOut.of(() -> r[0] = Root.bisection(Math::sin, -1, 2, 1e-6));
		assertEquals(0, r[0], 1e-6);
		assertEquals(0, Root.newton(Math::sin, 0.5, 1e-10), 1e-10);
	}

	@Test
	public void nanWhenThereIsNoRoot() throws Exception {
		// x*x + 1 has no real root: Newton never settles, and its Romberg derivative gives up at x0 = 0
		Function f = x -> x * x + 1;
		assertEquals(Double.NaN, Root.newton(f, 1, 1e-10), 0);
		assertEquals(Double.NaN, Root.newton(f, 0.5, 1e-10), 0);
		assertEquals(Double.NaN, Root.newton(f, x -> 2 * x, 0.5, 1e-10), 0);
		// both ends negative: no bracket, no search
		assertEquals("NaN\n", SystemOut.of(() -> Root.main(null)));
		assertEquals("", SystemOut.of(() -> Root.bisection(f, -1, 1, 0.1)));
	}
}
