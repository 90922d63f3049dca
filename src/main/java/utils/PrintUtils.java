package utils;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;

/**
 * Prints arrays one element a line, and beans one property a line.
 */
public class PrintUtils {

	public static void print(Object[] o) {
		for (int i = 0; i < o.length; i++)
			System.out.println(o[i]);
	}

	public static void print(double[] d) {
		for (int i = 0; i < d.length; i++)
			System.out.println(d[i]);
	}

	/**
	 * Lists the bean's properties and their values, read through its public getters.
	 */
	public static void printReflection(Object o) {
		System.out.println(o.getClass().getName());
		try {
			BeanInfo bi = Introspector.getBeanInfo(o.getClass(), Object.class);
			PropertyDescriptor[] pds = bi.getPropertyDescriptors();
			for (int i = 0; i < pds.length; i++) {
				Method m = pds[i].getReadMethod();
				if (m == null)
					continue;
				System.out.println(pds[i].getName() + "=" + m.invoke(o));
			}
		} catch (IntrospectionException e) {
			e.printStackTrace();
		} catch (ReflectiveOperationException e) {
			e.printStackTrace();
		}
	}
}
