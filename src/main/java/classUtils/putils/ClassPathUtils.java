package classUtils.putils;

import java.util.ArrayList;
import java.util.List;

/**
 * Class path and name list utilities.
 */
public class ClassPathUtils {
	/**
	 * @param commaList names separated by commas, or null
	 * @return the names, trimmed, without empty ones; none for null
	 */
	public static String[] getStringArray(String commaList) {
		List<String> names = new ArrayList<String>();
		if (commaList != null)
			for (String s : commaList.split(","))
				if (s.trim().length() > 0)
					names.add(s.trim());
		return names.toArray(new String[names.size()]);
	}
}
