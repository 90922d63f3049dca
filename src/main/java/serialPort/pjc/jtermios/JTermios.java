package serialPort.pjc.jtermios;

/**
 * The logging of PureJavaComm's termios layer.
 */
public class JTermios {
	public static class JTermiosLogging {
		/** sets the level of PureJavaComm's own log (0: none .. 6: all) */
		public static void setLogLevel(int level) {
			jtermios.JTermios.JTermiosLogging.setLogLevel(level);
		}
	}
}
