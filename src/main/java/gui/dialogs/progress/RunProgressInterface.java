package gui.dialogs.progress;

/**
 * A job whose progress can be shown: its length, how far it has got and a message.
 */
public interface RunProgressInterface {
	long getLengthOfTask();

	void start();

	boolean isDone();

	void stop();

	long getCurrent();

	String getMessage();
}
