package classUtils.pack.util;

import classUtils.putils.ClassPathBean;

/**
 * Decides which classes go into a packed jar: every class that lies in none of the excluded
 * packages.
 */
public class CompilerOutputFilter {
	private final String[] excludedPackages;

	/**
	 * Only the excluded packages decide; whether an include list was given and the class path the
	 * classes come from change nothing here.
	 * @param excludedPackages packages (with their subpackages) whose classes are refused
	 */
	public CompilerOutputFilter(String[] excludedPackages, boolean usingIncludePackages, ClassPathBean classPathBean) {
		this.excludedPackages = excludedPackages;
	}

	/** @return false when className lies in an excluded package */
	public boolean accept(String className) {
		for (int i = 0; i < excludedPackages.length; i++)
			if (className.startsWith(excludedPackages[i] + "."))
				return false;
		return true;
	}
}
