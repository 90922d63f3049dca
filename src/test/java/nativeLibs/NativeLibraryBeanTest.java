/*
 * Checks that the file chosen in the locate-library dialog is stored in user preferences under the
 * library name and comes back through restore.
 */
package nativeLibs;

import static org.junit.Assert.assertEquals;

import gui.Dialogs;

import java.io.File;
import java.util.prefs.Preferences;

import org.junit.Test;

import utils.PreferencesUtils;

public class NativeLibraryBeanTest {

	@Test
	public void theLibraryTheUserLocatesIsSavedAndRestored() throws Exception {
		File lib = File.createTempFile("libtestLib", ".so");
		// The nanoTime suffix gives each run its own preferences key, so an entry left by an
		// earlier run cannot satisfy the checks.
		String name = "testLib" + System.nanoTime();
		try {
			// This starts answering the file chooser before promptUserToLocateLibrary opens it and
			// blocks.
			Dialogs.chooseFile(lib);
			NativeLibraryBean.promptUserToLocateLibrary(name);
			NativeLibraryBean nlb = NativeLibraryBean.restore(name);
			assertEquals(lib, nlb.getFile());
			assertEquals(name, nlb.getLibraryName());
		} finally {
			// The entry lives in PreferencesUtils' package node under NativeLibraryBean plus the
			// name, so removing it drops this run's key.
			Preferences.userNodeForPackage(PreferencesUtils.class).remove("NativeLibraryBean" + name);
			lib.delete();
		}
	}
}
