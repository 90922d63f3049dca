package utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Saves a Serializable object in the user's preferences under a key, and gives it back.
 */
public class PreferencesUtils {
	private static final Preferences PREFERENCES = Preferences.userNodeForPackage(PreferencesUtils.class);
	private final String key;

	public PreferencesUtils(String key) {
		this.key = key;
	}

	public void save(Object o) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			oos.writeObject(o);
			oos.close();
			PREFERENCES.putByteArray(key, bos.toByteArray());
			PREFERENCES.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (BackingStoreException e) {
			e.printStackTrace();
		}
	}

	/** @return the object saved under the key, or null when there is none */
	public Object restore() {
		byte[] b = PREFERENCES.getByteArray(key, null);
		if (b == null)
			return null;
		try {
			return new ObjectInputStream(new ByteArrayInputStream(b)).readObject();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}
}
