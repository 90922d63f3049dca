package gui.layouts;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Stacks components from top to bottom.
 */
public class VerticalLayout implements LayoutManager {
	public static final int LEFT = 0;
	public static final int CENTER = 1;
	public static final int RIGHT = 2;

	private final int alignment;
	private final int hgap;
	private final int vgap;
	private final boolean fillWidth;
	private final boolean fillHeight;

	/**
	 * @param alignment  LEFT, CENTER or RIGHT, for components that don't fill the width
	 * @param hgap       space on the left and right
	 * @param vgap       space above, between and below the components
	 * @param fillWidth  components take the whole width
	 * @param fillHeight the last component takes the height that is left
	 */
	public VerticalLayout(int alignment, int hgap, int vgap, boolean fillWidth, boolean fillHeight) {
		this.alignment = alignment;
		this.hgap = hgap;
		this.vgap = vgap;
		this.fillWidth = fillWidth;
		this.fillHeight = fillHeight;
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	public Dimension preferredLayoutSize(Container parent) {
		Insets in = parent.getInsets();
		int w = 0;
		int h = vgap;
		for (int i = 0; i < parent.getComponentCount(); i++) {
			Dimension d = parent.getComponent(i).getPreferredSize();
			w = Math.max(w, d.width);
			h += d.height + vgap;
		}
		return new Dimension(in.left + hgap + w + hgap + in.right, in.top + h + in.bottom);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public void layoutContainer(Container parent) {
		Insets in = parent.getInsets();
		int width = parent.getWidth() - in.left - in.right - 2 * hgap;
		int y = in.top + vgap;
		int n = parent.getComponentCount();
		for (int i = 0; i < n; i++) {
			Component c = parent.getComponent(i);
			Dimension d = c.getPreferredSize();
			int w = fillWidth ? width : Math.min(d.width, width);
			int x = in.left + hgap + (width - w) * alignment / 2;
			int h = d.height;
			if (fillHeight && i == n - 1)
				h = Math.max(h, parent.getHeight() - in.bottom - vgap - y);
			c.setBounds(x, y, w, h);
			y += h + vgap;
		}
	}
}
