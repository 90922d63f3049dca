package classUtils.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a boolean setter of a bean, for editors such as gui.run.RunBeanPanel.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface BooleanRange {
	/** the default value */
	boolean getValue();

	/** the label the editor shows */
	String getName();
}
