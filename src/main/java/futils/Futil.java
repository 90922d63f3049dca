package futils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JFileChooser;

/**
 * File dialogs and file writing.
 */
public class Futil {

	/** @return the file chosen to read, or null on cancel */
	public static File getReadFile(String prompt) {
		return choose(prompt, JFileChooser.FILES_ONLY, false);
	}

	/** @return the file chosen to write, or null on cancel */
	public static File getWriteFile(String prompt) {
		return choose(prompt, JFileChooser.FILES_ONLY, true);
	}

	/** @return the directory chosen, or null on cancel */
	public static File getReadDirFileJTree(String prompt) {
		return choose(prompt, JFileChooser.DIRECTORIES_ONLY, false);
	}

	private static File choose(String prompt, int mode, boolean save) {
		JFileChooser fc = new JFileChooser(new File(System.getProperty("user.dir")));
		fc.setDialogTitle(prompt);
		fc.setFileSelectionMode(mode);
		int answer = save ? fc.showSaveDialog(null) : fc.showOpenDialog(null);
		if (answer != JFileChooser.APPROVE_OPTION)
			return null;
		return fc.getSelectedFile();
	}

	public static void writeBytes(File f, byte[] b) throws IOException {
		FileOutputStream fos = new FileOutputStream(f);
		try {
			fos.write(b);
		} finally {
			fos.close();
		}
	}
}
