package utils;

/**
 * Adds up the time between each start and stop.
 */
public class StopWatch {
	private long startTime;
	private long elapsed;

	public void start() {
		startTime = System.nanoTime();
	}

	public void stop() {
		elapsed += System.nanoTime() - startTime;
	}

	public void clear() {
		elapsed = 0;
	}

	public double getTimeInMs() {
		return elapsed / 1e6;
	}

	public void report() {
		System.out.println("elapsed time: " + getTimeInMs() + " ms");
	}
}
