/*
 * Measures rows of label-field pairs and places them. measure finds the widest label, the widest
 * field and the summed row heights, and both the size queries and layoutContainer use it. Fields
 * get the width left past the label column, and an odd last component is a label with no field.
 */
package gui.layouts;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays components out in two columns: labels on the left, fields on the right. Components
 * are taken in pairs, label then field, one pair a row.
 */
public class DialogLayout implements LayoutManager {
	private static final int GAP = 5;

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	/** widest label, widest field and total height */
	private int[] measure(Container parent) {
		int[] m = new int[3];
		for (int i = 0; i < parent.getComponentCount(); i += 2) {
			Dimension label = parent.getComponent(i).getPreferredSize();
			int h = label.height;
			m[0] = Math.max(m[0], label.width);
			if (i + 1 < parent.getComponentCount()) {
				Dimension field = parent.getComponent(i + 1).getPreferredSize();
				m[1] = Math.max(m[1], field.width);
				h = Math.max(h, field.height);
			}
			// Each row adds its taller height plus one GAP, so rows of heights 20 and 24 give 20 +
			// 5 + 24 + 5 = 54.
			m[2] += h + GAP;
		}
		return m;
	}

	public Dimension preferredLayoutSize(Container parent) {
		int[] m = measure(parent);
		Insets in = parent.getInsets();
		// The width has one GAP left of the labels, two between the columns and one right of the
		// fields, hence 3 * GAP.
		return new Dimension(in.left + m[0] + 3 * GAP + m[1] + in.right, in.top + m[2] + GAP + in.bottom);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public void layoutContainer(Container parent) {
		int[] m = measure(parent);
		Insets in = parent.getInsets();
		int fieldX = in.left + m[0] + 2 * GAP;
		// Fields stretch to the parent's width, leaving one GAP before the right inset.
		int fieldWidth = parent.getWidth() - fieldX - GAP - in.right;
		int y = in.top + GAP;
		for (int i = 0; i < parent.getComponentCount(); i += 2) {
			Component label = parent.getComponent(i);
			int h = label.getPreferredSize().height;
			if (i + 1 < parent.getComponentCount()) {
				Component field = parent.getComponent(i + 1);
				h = Math.max(h, field.getPreferredSize().height);
				field.setBounds(fieldX, y, fieldWidth, h);
			}
			label.setBounds(in.left + GAP, y, m[0], h);
			y += h + GAP;
		}
	}
}
