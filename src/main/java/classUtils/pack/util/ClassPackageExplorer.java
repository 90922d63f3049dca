package classUtils.pack.util;

/**
 * Lists the classes of a package.
 */
public interface ClassPackageExplorer {
	/** @return the full names of the classes in the package, not in its subpackages */
	String[] listPackage(String packageName);
}
