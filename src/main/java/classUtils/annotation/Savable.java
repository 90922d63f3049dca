package classUtils.annotation;

/**
 * A bean that stores itself, to be restored later.
 */
public interface Savable {
	void save();
}
