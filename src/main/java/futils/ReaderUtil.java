package futils;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;

public class ReaderUtil {

	/** @return the lines the reader gives until its end */
	public static String[] getReaderAsStringArray(BufferedReader br) throws IOException {
		ArrayList<String> lines = new ArrayList<String>();
		String line;
		while ((line = br.readLine()) != null)
			lines.add(line);
		return lines.toArray(new String[lines.size()]);
	}
}
