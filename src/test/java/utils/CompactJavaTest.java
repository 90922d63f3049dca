/*
 * Drives CompactJava's interactive routines by answering their dialogs from a helper thread. It
 * then reads the Java source they write into a JInfoFrame's text area and decodes it back to the
 * inputs. The first run covers a whole directory and the second a single file; both append to the
 * same text area. testGetJava then appends the sample Address as XML in a string literal. The last
 * test checks the XML that main prints and the record it reads back.
 */
package utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gui.Dialogs;
import gui.JInfoFrame;

import java.awt.Window;

import java.beans.XMLDecoder;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JTextArea;

import org.junit.Test;

import xml.adbk.Address;

public class CompactJavaTest {

	/** answers the dialogs in turn: a File answers a file chooser, {text, button} an option pane */
	private static void inTurn(final Object... answers) {
		// The answers come from another thread because the calling thread blocks inside
		// CompactJava until its dialogs are answered.
		new Thread() {
			public void run() {
				try {
					for (Object a : answers) {
						if (a instanceof File)
							Dialogs.chooseFile((File) a).join();
						else
							Dialogs.answer(((String[]) a)[0], ((String[]) a)[1]).join();
					}
				} catch (InterruptedException e) {
				}
			}
		}.start();
	}

	/** the object in the one-line Base64 literal of the source line for var, as the line decodes it */
	private static Object decode(String source, String var) throws Exception {
		// Skips the declaration's fixed text: two spaces, String, a space, the name, =, a newline
		// and a quote, i.e. var.length() + 12 characters.
		int start = source.indexOf("  String " + var + "=\n\"") + var.length() + 12;
		String literal = source.substring(start, source.indexOf("\";", start));
		// The whole literal must sit on one line.
		assertFalse(literal, literal.contains("\n"));
		return Base64.decodeToObject(literal);
	}

	@Test
	public void compactsFilesAndBeansIntoTheInfoFrame() throws Exception {
		File dir = Files.createTempDirectory("compact").toFile();
		File file = new File(dir, "my-logo.gif");
		byte[] bytes = "GIF89a\0\1\2\3 a small resource".getBytes();
		Files.write(file.toPath(), bytes);
		new File(dir, "sub").mkdir();
		// A null text with OK answers an option pane without typing anything.
		String[] ok = { null, "OK" };

		inTurn(new String[] { "a whole directory affineTransform once", "OK" }, dir, ok, ok);
		CompactJava.testAffineTransform();
		// other tests' info frames may be open too
		JTextArea info = null;
		for (Window w : Window.getWindows())
			if (w instanceof JInfoFrame && w.isShowing() && Dialogs.find(w, JTextArea.class).getText().contains("myDash"))
				info = Dialogs.find(w, JTextArea.class);
		String s = info.getText();
		// The variable name is built from the file name, with - written as Dash and . as Dot.
		assertTrue(s, s.startsWith("  String myDashlogoDotgifName=\"my-logo.gif\";\n"));
		// The first Object declaration is also the last, and it is this one, so exactly one object
		// was written.
		assertEquals(s.indexOf("Object "), s.lastIndexOf("Object myDashlogoDotgifObject = Base64.decodeToObject(myDashlogoDotgif);"));
		assertArrayEquals(bytes, (byte[]) decode(s, "myDashlogoDotgif"));

		inTurn(new String[] { "one file affineTransform a time", "OK" }, file, new String[] { null, "No" }, ok);
		CompactJava.testAffineTransform();
		// Only the text appended after the first run is examined.
		s = info.getText().substring(s.length());
		assertArrayEquals(bytes, (byte[]) decode(s, "myDashlogoDotgif"));

		int from = info.getText().length();
		CompactJava.testGetJava();
		s = info.getText().substring(from);
		assertTrue(s, s.startsWith("private static String Address"));
		// Cuts out the literal between =" and the last ";.
		s = s.substring(s.indexOf(" =\"") + 3, s.lastIndexOf("\";"));
		// The next step undoes the line joins and escaped quotes to recover the XML.
		s = s.replace("\"+\n\"", "\n").replace("\\\"", "\"");
		// XMLDecoder rebuilds the Address, whose fields must equal the sample's.
		Address a = (Address) new XMLDecoder(new ByteArrayInputStream(s.getBytes())).readObject();
		Address b = Address.getSample();
		assertArrayEquals(new String[] { b.getName(), b.getStreet(), b.getCity(), b.getState(), b.getZip(), b.getEmail() },
				new String[] { a.getName(), a.getStreet(), a.getCity(), a.getState(), a.getZip(), a.getEmail() });
	}

	@Test
	public void mainReadsTheRecordBackFromXml() throws Exception {
		String s = SystemOut.of(() -> CompactJava.main(new String[0]));
		assertTrue(s, s.contains("<string>room-a1</string>"));
		assertTrue(s, s.endsWith("customer read:Sam Sample\n"));
	}
}
