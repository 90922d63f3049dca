package gui.run;

import gui.dialogs.progress.RunProgressInterface;

import java.util.Date;

/**
 * Implementing this super class will give a one function Runnable count to
 * the job.
 *
 */
public abstract class RunJob implements Runnable, RunProgressInterface {

    /**
     * Same range as Thread.MIN_PRIORITY to Thread.MAX_PRIORITY; setPriority clamps to these
     * bounds.
     */
    public static final int MIN_PRIORITY = 1;
    public static final int NORM_PRIORITY = 5;
    public static final int MAX_PRIORITY = 10;

    /**
     * thread that runs the job
     */
    private volatile CommandThread thread = new CommandThread(this);
    /**
     * Delay between runs in milliseconds. Every constructor and setSecondsBetweenRun convert
     * seconds into this field.
     */
    private long ms = 0;
    /**
     * Loop flag for CommandThread. Only stop clears it, and start sets it again.
     */
    private volatile boolean cowsComeHome = true;
    /**
     * Integer.MIN_VALUE means no limit; isCountDone never reports done for it.
     */
    private int maximumNumberOfTimesToRun = Integer.MIN_VALUE;
    private String name = "runJob";
    private boolean isDaemon = false;
    private int priority = NORM_PRIORITY;

    /**
     * Constructor for RunJob maximum number of times is infinity delay is
     * passed in in terms of seconds
     *
     * @param timeBetweenCommandLaunchesInSecs
     *            - the time between Runnable#run method
     */
    public RunJob(final double timeBetweenCommandLaunchesInSecs) {
        this(timeBetweenCommandLaunchesInSecs, false);
    }

    /**
     * Constructor for RunJob maximum number of times is infinity delay is
     * passed in in terms of seconds
     *
     * @param timeBetweenCommandLaunchesInSecs
     *            - the time between Runnable#run method
     * @param startLater
     *            - start the thread with the RunJob#start method
     */
    public RunJob(final double timeBetweenCommandLaunchesInSecs,
                  final boolean startLater) {
        this(timeBetweenCommandLaunchesInSecs, startLater, Integer.MIN_VALUE);
    }

    /**
     * Constructor for RunJob delay is passed in in terms of seconds
     *
     * @param timeBetweenCommandLaunchesInSecs
     *            - the time between Runnable#run method
     * @param startLater
     *            - start the thread with the RunJob#start method
     * @param maximumNumberOfTimesToRun
     *            - the option of what the maximum number of times the job willl
     *            be run
     */
    public RunJob(final double timeBetweenCommandLaunchesInSecs,
                  final boolean startLater, final int maximumNumberOfTimesToRun) {
        this(timeBetweenCommandLaunchesInSecs, startLater,
             maximumNumberOfTimesToRun, false);
    }

    /**
     * Constructor for RunJob delay is passed in in terms of seconds
     *
     * @param timeBetweenCommandLaunchesInSecs
     *            - the time between Runnable#run method
     * @param startLater
     *            - start the thread with the RunJob#start method
     * @param maximumNumberOfTimesToRun
     *            - the option of what the maximum number of times the job will
     *            be run
     * @param isDaemon
     *            - sets the thread to a daemon
     */
    public RunJob(final double timeBetweenCommandLaunchesInSecs,
                  final boolean startLater, final int maximumNumberOfTimesToRun,
                  final boolean isDaemon) {
        this.maximumNumberOfTimesToRun = maximumNumberOfTimesToRun;
        // Truncates to whole milliseconds, so 1.5 s gives 1500 and 0.0004 s gives 0.
        ms = (long) (timeBetweenCommandLaunchesInSecs * 1000);
        this.isDaemon = isDaemon;
        // With startLater the constructor returns without a thread running; the caller must call
        // start or restart.
        if (startLater == true) {
            return;
        }
        start();
    }

    /**
     * Constructor for RunJob delay is passed in in terms of seconds
     *
     * @param timeBetweenCommandLaunchesInSecs
     *            - the time between Runnable#run method
     * @param startLater
     *            - start the thread with the RunJob#start method
     * @param maximumNumberOfTimesToRun
     *            - the option of what the maximum number of times the job will
     *            be run
     * @param isDaemon
     *            - sets the thread to a daemon
     * @param priority
     *            - the priority of the thread -- Thread#setPriority(int)
     */
    public RunJob(final double timeBetweenCommandLaunchesInSecs,
                  final boolean startLater, final int maximumNumberOfTimesToRun,
                  final boolean isDaemon, final int priority) {
        this.maximumNumberOfTimesToRun = maximumNumberOfTimesToRun;
        ms = (long) (timeBetweenCommandLaunchesInSecs * 1000);
        this.isDaemon = isDaemon;
        this.priority = priority;
        if (startLater == true) {
            return;
        }
        start();
    }

    /**
     * Counts loop passes, including the final pass that finds the limit reached.
     */
    public int getNumberOfTimesRun() {
        return thread.getNumberOfTimesRun();
    }

    /**
     * Thread.setPriority rejects values outside 1..10, so they are clamped first: 15 becomes 10
     * and 0 becomes 1.
     */
    public void setPriority(final int priority) {
        int myPriority = priority;
        if (priority > MAX_PRIORITY) {
            myPriority = MAX_PRIORITY;
        }
        if (priority < MIN_PRIORITY) {
            myPriority = MIN_PRIORITY;
        }
        this.priority = myPriority;
        thread.setPriority(myPriority);
    }

    /**
     * rename thread#getPriority()
     */
    public final int getPriority() {
        // Reads the live thread rather than the stored field.
        return thread.getPriority();
    }

    /**
     * Thread that will run the loop
     *
     */
    private class CommandThread extends Thread {
        RunJob job = null;

        CommandThread(final RunJob newJob) {
            job = newJob;
        }

        public int getNumberOfTimesRun() {
            return numberOfTimesRun;
        }

        @Override
        public void run() {
            // A later start replaces thread, which ends this one at its next loop check.
            while (cowsComeHome && thread == this) {
                // The counter is bumped before the check, so with a limit of 3 the job runs 3
                // times and the 4th pass (count 4 > 3) ends the thread.
                numberOfTimesRun++;
                if (job.isCountDone()) {
                    return;
                }
                job.run();
                try {
                    // The sleep comes after each run, so the first run is immediate. An interrupt
                    // is only printed and the loop goes on; only stop or a later start ends it, at
                    // the next loop check.
                    Thread.sleep(ms);
                } catch (InterruptedException e) { e.printStackTrace(); }
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see gui.dialogs.progress.RunProgressInterface#getLengthOfTask()
     */
    @Override
    public long getLengthOfTask() {
        // The int count is widened to long by ms, so 9000 runs at 1000 ms gives 9,000,000; a job
        // with no limit has no end.
        return maximumNumberOfTimesToRun == Integer.MIN_VALUE ? Long.MAX_VALUE
                : maximumNumberOfTimesToRun * ms;
    }

    /*
     * (non-Javadoc)
     *
     * @see gui.dialogs.progress.RunProgressInterface#start()
     */
    @Override
    public void start() {
        // A Thread can be started only once, so every start builds a fresh CommandThread and
        // copies name, daemon flag and priority onto it. setDaemon must come before thread.start.
        cowsComeHome = true;
        thread = new CommandThread(this);
        thread.setName(name);
        thread.setDaemon(isDaemon());
        thread.setPriority(priority);
        thread.start();
    }

    /*
     * (non-Javadoc)
     *
     * @see gui.dialogs.progress.RunProgressInterface#isDone()
     */
    @Override
    public boolean isDone() {
        // Always false, even after the count is reached; isAlive reflects that state instead.
        return false;
    }

    /**
     * The field keeps the name for threads created by later start calls.
     */
    public void setName(final String name) { this.name = name; thread.setName(name);}
    public String getName() { return thread.getName(); }
    /*
     * (non-Javadoc)
     *
     * @see gui.dialogs.progress.RunProgressInterface#stop()
     */
    @Override
    public void stop() {
        cowsComeHome = false;
    }

    /*
     * (non-Javadoc)
     *
     * @see gui.dialogs.progress.RunProgressInterface#getCurrent()
     */
    @Override
    public long getCurrent() {
        // Estimated elapsed time: 5 runs at 2000 ms gives 10000.
        return getNumberOfTimesRun() * ms; // milliseconds -- so it must return
        // * ms
    }

    /*
     * (non-Javadoc)
     *
     * @see gui.dialogs.progress.RunProgressInterface#getMessage()
     */
    @Override
    public String getMessage() {
        return "" + getName() + " " + getNumberOfTimesRun();
    }

    /**
     * @return true if it is a deamon
     */
    public boolean isDaemon() {
        return isDaemon;
    }

    public boolean isAlive() {
        // Derived from the count and the stop flag, not from the thread's actual state.
        return !isCountDone() && cowsComeHome;
    }

    @Override
    public String toString() {
        ThreadGroup threadgroup = thread.getThreadGroup();
        // Thread.getThreadGroup returns null once the thread has died, so an empty group name is
        // printed then.
        return "RunJob[" + getName() + "," + getPriority() + "," + (threadgroup != null ? threadgroup.getName(): "") + "]";
    }

    /**
     * private function to test whether the thread has reached finished
     */
    private boolean isCountDone() {
        // Strictly greater than, because the count includes the pass that performs the check.
        return maximumNumberOfTimesToRun == Integer.MIN_VALUE ? false
                : thread.getNumberOfTimesRun() > maximumNumberOfTimesToRun;
    }

    private int numberOfTimesRun = 0; // used for looping
    /**
     * resets the run count and starts the thread again
     */
    public void restart() {
        // start alone keeps the count, so a job that already hit its limit would stop at once;
        // resetting here lets it run the full count again.
        numberOfTimesRun = 0;
        start();
    }

    /**
     * @param desiredDelay
     *            - the delay in seconds to set
     */
    public void setSecondsBetweenRun(int desiredDelay) {
        // Whole seconds only: 3 gives 3000. The new delay applies from the next sleep.
        ms = desiredDelay * 1000;
    }

    /**
     * @return the delay in seconds
     */
    public int getSecondsBetweenRun() {
        // Truncates, so 1500 ms reports 1.
        return (int) (ms / 1000);
    }

    public static void main(final String[] args) {
        for (int i = 0; i < 100000; i++) {
            System.out.println("RJ#" + i);
            // Each job starts its own thread in the constructor, since startLater is false.
            RunJob rj = new RunJob(1.0, false, 9000, false) {
                @Override
                public void run() {
                    System.out.println("numberOfTimesRun:"
                                       + getNumberOfTimesRun() + " date:"
                                       + (new Date() + "name:" + getName()));
                }
            };
            rj.setPriority(MIN_PRIORITY);
        }
    }

}
