package utils;

public class StringUtils {

	/** every character below a space, and DEL, becomes c */
	public static String replaceControlCharsWith(String s, char c) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++)
			if (Character.isISOControl(chars[i]))
				chars[i] = c;
		return new String(chars);
	}

	/** literal replacement of every target, no regular expressions */
	public static String replaceAll(String s, String target, String replacement) {
		return s.replace(target, replacement);
	}

	/** literal replacement of every target, no regular expressions */
	public static String replaceAllSb(String s, String target, String replacement) {
		return replaceAll(s, target, replacement);
	}
}
