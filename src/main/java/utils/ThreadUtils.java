/*
 * Sleeps for fractional seconds, 0.25 becoming 250 ms; interrupts are printed.
 */
package utils;

public class ThreadUtils {

	public static void sleep(float seconds) {
		try {
			Thread.sleep((long) (seconds * 1000));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
