package gui.run;

import java.io.Serializable;

import utils.PreferencesUtils;

/**
 * The saved dialling settings: tone or pulse dialling, and the prefix that gets an outside
 * line (e.g. "9,"). Defaults: tone, no prefix.
 */
public class DialBean implements Serializable {
	private static final String KEY = "DialBean";
	private boolean toneDialing = true;
	private String outsideLinePrefix = "";

	public boolean isToneDialing() {
		return toneDialing;
	}

	public void setToneDialing(boolean toneDialing) {
		this.toneDialing = toneDialing;
	}

	public String getOutsideLinePrefix() {
		return outsideLinePrefix;
	}

	public void setOutsideLinePrefix(String outsideLinePrefix) {
		this.outsideLinePrefix = outsideLinePrefix;
	}

	public void save() {
		new PreferencesUtils(KEY).save(this);
	}

	/** @return the saved settings, or the defaults when none are saved */
	public static DialBean restore() {
		Object o = new PreferencesUtils(KEY).restore();
		if (o == null)
			return new DialBean();
		return (DialBean) o;
	}

	public String toString() {
		return (toneDialing ? "tone" : "pulse") + " dialling, outside line prefix:" + outsideLinePrefix;
	}
}
