package utils;

import futils.Futil;

import gui.In;
import gui.JInfoFrame;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

import xml.adbk.Address;

/*
 Converts resource files (one at a time or a whole directory) into compact java
 source lines: a String variable holding Base64 encoded data that can be pasted
 into a java program and decoded again with Base64.decodeToObject.
 */
public class CompactJava {
	/**
	 * All generated source lines are printed to this one frame so they can be copied out together.
	 */
	private static JInfoFrame jif = new JInfoFrame();

	public static void testAffineTransform() {
		jif.setSize(300, 300);
		jif.setVisible(true);
		String method = (String) In.getChoice(new String[] {
				"a whole directory affineTransform once",
				"one file affineTransform a time" }, "do you want to do ",
				"CompactJava dialog");
		try {
			// This must match the first choice text exactly; any other answer takes the one-file
			// path.
			if (method.equals("a whole directory affineTransform once")) {
				compactDirectory();
			} else {
				compactFile();
			}
		} catch (IOException e) {
			In.message(e);
		}
		In.message("paste above into a java program, use Utils.Base64 for decode");
	}

	private static void compactFile() throws IOException {
		// Repeats until the file chooser returns null or the user declines another round.
		while (true) {
			File f = Futil.getReadFile("select resource");
			if (f == null) {
				break;
			}
			String s = getCompactJava(f, f.getName());
			jif.println(s);
			boolean b = In.getBoolean("go again?");
			if (!b) {
				break;
			}
		}
	}

	private static void compactDirectory() throws IOException {
		printCompactJavas();
		In.message("paste above into a java program");
	}

	public static void printCompactJavas() throws IOException {
		File dir = Futil.getReadDirFileJTree(
				"select a resource directory");
		if (dir == null)
			return;
		// Only plain files are encoded; subdirectories are skipped, not walked.
		FileFilter ff = new FileFilter() {
			public boolean accept(File pathname) {
				return pathname.isFile();
			}
		};
		File[] files = dir.listFiles(ff);
		for (int i = 0; i < files.length; i++) {
			String s = getCompactJava(files[i], files[i].getName());
			jif.println(s);
		}
	}

	public static void testGetJava() {
		Address o = Address.getSample();
		String s = getJava(o);
		jif.println(s);
	}

	/**
	 * get last name of class
	 * 
	 * from java.lang.Class getName()
	 */
	public static String getUnqualifiedClassName(Object o) {
		Class<?> c = o.getClass();
		String name = c.getName();
		// Nested class names keep their '$', so "a.B$C" gives "B$C".
		int i = name.lastIndexOf('.');
		if (i == -1) {
			return name;
		}
		return name.substring(i + 1);
	}

	/** encodes the selected File object itself */
	public static String getCompactJava() {
		File f = Futil.getReadFile("select a resource file");
		if (f == null)
			return null;
		return getCompactJava(f);
	}

	/** create java source code creating a variable containing a code */
	public static String getCompactJava(File f, String name) throws IOException {
		FileInputStream fis = new FileInputStream(f);
		int size = fis.available();
		byte[] binaryData = new byte[size];
		fis.read(binaryData);
		fis.close();
		// A byte[] is Serializable, so the file's bytes go to getCompactJava(Serializable, String)
		// under the given name.
		return getCompactJava(binaryData, name);
	}

	/** create java source code creating a variable containing a code */
	public static String getCompactJava(Serializable o) {
		String s = null;
		String n = getUnqualifiedClassName(o);
		s = n + o.hashCode();
		s = "static String " + s + "=\n\"";
		s += Base64.encodeObject(o, Base64.GZIP | Base64.DONT_BREAK_LINES);
		s += "\";";
		return s;
	}

	/** replace dots and dashes so the name can be used as a java variable */
	public static String getJavaVariable(String s) {
		// Example: "my-logo.gif" becomes "myDashlogoDotgif". Other characters that are not legal
		// in an identifier pass through unchanged.
		s = StringUtils.replaceAll(s, ".", "Dot");
		s = StringUtils.replaceAll(s, "-", "Dash");
		return s;
	}

	/** create java source code creating a variable containing a code */
	public static String getCompactJava(Serializable o, String name) {
		// decide on lines to write to java source about this object
		String var = getJavaVariable(name);
		String nameVar = var + "Name";
		StringBuffer sb = new StringBuffer();
		String line = "";
		// The name is emitted as well, since the variable name no longer shows the dots and
		// dashes.
		line += "  String " + nameVar + "=\"" + name + "\";\n";
		sb.append(line);
		line = "";
		line += "  String " + var + "=\n\"";
		line += Base64.encodeObject(o, Base64.GZIP | Base64.DONT_BREAK_LINES);
		line += "\";\n";
		line += "Object " + var + "Object = Base64.decodeToObject(" + var + ");\n";
		sb.append(line);
		return sb.toString();
	}

	/**
	 * create java source code for o that can be run from java source file
	 * creating a private static variable containing the XML encoded data
	 * 
	 * @see java.beans.XMLEncoder
	 * @see java.beans.XMLDecoder
	 */
	public static String getJava(Serializable o) {
		String nameAndHashCode = getUnqualifiedClassName(o) + o.hashCode();
		// get the xml data string
		String s = toXml(o);

		// turn a data string into a java string
		s = s + "</java>";
		// XMLEncoder writes the closing </java> only on close, and toXml only flushes, so it is
		// appended above. Quotes are escaped before the lines are split, because the other order
		// would also escape the quotes that the split inserts. Example: the lines <a x="1"> and
		// <b/> become "<a x=\"1\">"+ and "<b/>", which are joined as string literals.
		s = StringUtils.replaceAllSb(s, "\"", "\\\"");
		s = StringUtils.replaceAllSb(s, "\n", "\"+\n\"");

		StringBuffer stringBuffer = new StringBuffer(s);
		stringBuffer.insert(0, "private static String " + nameAndHashCode
				+ " =\"");
		stringBuffer.append("\";");
		return stringBuffer.toString();
	}

	/** convert Serializable to XML string */
	public static String toXml(Serializable o) {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		XMLEncoder encoder = new XMLEncoder(outputStream);
		encoder.writeObject(o);
		// Flush, not close: close would also write the closing </java>, which getJava and xmlTest
		// add themselves.
		encoder.flush();
		return outputStream.toString(java.nio.charset.StandardCharsets.UTF_8);
	}

	/**
	 * test getting serialized data as a do-it-yourself, by adding strings etc.
	 * Items must be added by a method named setXxx(value) or setXxx(value,
	 * value), like this: xmlTest.setClassRoom("room-a1");
	 * xmlTest.setCustomerName("Sam Sample");
	 */
	private static void xmlTest() {
		xml.XmlTestRecord main = new xml.XmlTestRecord();
		main.setCustomerName("Sam Sample");
		main.setClassRoom("room-a1");

		// The closing tag is added because toXml leaves it off, and XMLDecoder needs the complete
		// document.
		String s = toXml(main) + "</java>";
		System.out.println(s);
		InputStream inputStream = new ByteArrayInputStream(s.getBytes());
		XMLDecoder decoder = new XMLDecoder(inputStream);
		xml.XmlTestRecord object = (xml.XmlTestRecord) decoder.readObject();
		System.out.println("customer read:" + object.getCustomerName());
	}

	/** run main test function */
	public static void main(String[] args) throws IOException {
		xmlTest();
	}
}
