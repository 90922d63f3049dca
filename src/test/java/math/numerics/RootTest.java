package math.numerics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class RootTest {
	private static final double ROOT2 = Math.sqrt(2);

	static String output(Runnable r) {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			r.run();
		} finally {
			System.setOut(out);
		}
		return bytes.toString();
	}

	@Test
	public void rootsOfXSquaredMinusTwo() {
		Function f = x -> x * x - 2;
		assertArrayEquals(new double[] { -ROOT2, ROOT2 }, Root.solveQuadratic(1, 0, -2), 1e-15);
		assertArrayEquals(new double[] { 2, 1 }, Root.solveQuadratic(1, -3, 2), 1e-15);
		assertEquals(ROOT2, Root.newton(f, 1, 1e-10), 1e-12);
		assertEquals(-ROOT2, Root.newton(f, x -> 2 * x, -3, 1e-10), 1e-12);
		double[] r = new double[1];
		output(() -> r[0] = Root.bisection(f, 0, 2, 1e-6));
		assertEquals(ROOT2, r[0], 2e-6);
	}

	@Test
	public void nanWhenThereIsNoRoot() {
		// x*x + 1 has no real root: Newton never settles, and its Romberg derivative gives up at x0 = 0
		Function f = x -> x * x + 1;
		assertEquals(Double.NaN, Root.newton(f, 1, 1e-10), 0);
		assertEquals(Double.NaN, Root.newton(f, 0.5, 1e-10), 0);
		assertEquals(Double.NaN, Root.newton(f, x -> 2 * x, 0.5, 1e-10), 0);
		// both ends negative: no bracket, no search
		assertEquals("NaN\n", output(() -> Root.main(null)));
		assertEquals("", output(() -> Root.bisection(f, -1, 1, 0.1)));
	}
}
