package gui.touchtone;

import gui.run.DialBean;

/**
 * Builds a modem's dial command.
 */
public class DialUtils {

	/** @return ATDT (tone) or ATDP (pulse), the outside-line prefix, then number as given */
	public static String getDialString(String number, DialBean db) {
		return "ATD" + (db.isToneDialing() ? "T" : "P") + db.getOutsideLinePrefix() + number;
	}

	/**
	 * @param s a number, or a dial command made by getDialString
	 * @return the dial command for it, keeping of the number only what a modem can dial:
	 *         digits and ',' (a pause), and * and # when dialling by tone
	 */
	public static String getFilteredDialString(String s, DialBean db) {
		String command = getDialString("", db);
		if (s.toUpperCase().startsWith(command.toUpperCase()))
			s = s.substring(command.length());
		String dialable = db.isToneDialing() ? "0123456789,*#" : "0123456789,";
		StringBuffer sb = new StringBuffer(command);
		for (int i = 0; i < s.length(); i++)
			if (dialable.indexOf(s.charAt(i)) >= 0)
				sb.append(s.charAt(i));
		return sb.toString();
	}
}
