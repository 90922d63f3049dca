package utils;

import java.io.IOException;

public class UnixCommands {

	/**
	 * Checks that the user may use serial ports: root, or a member of the dialout or uucp group.
	 * @throws IOException when not, telling how to join dialout
	 */
	public static void checkUnixPermission() throws IOException {
		String[] groups = ExecUtils.runCommand("id -Gn");
		String s = " " + (groups.length > 0 ? groups[0] : "") + " ";
		if (s.contains(" root ") || s.contains(" dialout ") || s.contains(" uucp "))
			return;
		String user = System.getProperty("user.name");
		throw new IOException(user + " may not use serial ports; run: sudo usermod -a -G dialout " + user
				+ " and log in again");
	}
}
