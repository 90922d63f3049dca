package classUtils.putils;

import java.io.Serializable;

import utils.PreferencesUtils;

/**
 * A class path that is kept in the user's preferences.
 */
public class ClassPathBean implements Serializable {
	private static String key = "ClassPathBean";
	private String classPath = System.getProperty("java.class.path");

	public String getClassPath() {
		return classPath;
	}

	public void setClassPath(String classPath) {
		this.classPath = classPath;
	}

	public void save() {
		new PreferencesUtils(key).save(this);
	}

	/** @return the saved bean, or one holding the running class path when none is saved */
	public static ClassPathBean restore() {
		Object restore = new PreferencesUtils(key).restore();
		return restore instanceof ClassPathBean ? (ClassPathBean) restore : new ClassPathBean();
	}
}
