package math;

public class MathUtils {

	public static boolean isOdd(int i) {
		// Tests the lowest bit, so negative odd numbers count as odd too.
		return (i & 1) != 0;
	}
}
