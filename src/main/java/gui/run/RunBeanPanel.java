/*
 * Introspects the bean's properties below Object and adds a check box for each writable one whose
 * setter carries @BooleanRange, labelled with that annotation's name. Each box starts from the
 * getter's value. A click passes the box's state to the setter and then calls the subclass's run,
 * which can read the bean back through getValue.
 */
package gui.run;

import classUtils.annotation.BooleanRange;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Edits a bean: a check box for each setter marked @BooleanRange. A change sets the bean and
 * calls run.
 */
public abstract class RunBeanPanel extends JPanel implements Runnable {
	private final Object bean;

	public RunBeanPanel(Object bean) {
		this.bean = bean;
		try {
			PropertyDescriptor[] pds = Introspector.getBeanInfo(bean.getClass(), Object.class).getPropertyDescriptors();
			for (int i = 0; i < pds.length; i++) {
				Method setter = pds[i].getWriteMethod();
				if (setter != null && setter.isAnnotationPresent(BooleanRange.class))
					add(getCheckBox(setter, pds[i].getReadMethod()));
			}
		} catch (IntrospectionException e) {
			e.printStackTrace();
		}
	}

	private JCheckBox getCheckBox(final Method setter, Method getter) {
		final JCheckBox cb = new JCheckBox(setter.getAnnotation(BooleanRange.class).getName());
		try {
			// A reflection failure here is printed and leaves the box unselected.
			cb.setSelected((Boolean) getter.invoke(bean));
		} catch (ReflectiveOperationException e) {
			e.printStackTrace();
		}
		cb.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					setter.invoke(bean, cb.isSelected());
				} catch (ReflectiveOperationException ex) {
					ex.printStackTrace();
				}
				run();
			}
		});
		return cb;
	}

	/** @return the bean edited */
	public Object getValue() {
		return bean;
	}
}
