package galdeRia.ch26Graphics.draw2d.shapes;

import gui.run.RunSlider;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;

/**
 * The base of the drawable shapes: a box (x1, y1, x2, y2), a foreground colour, a selected flag
 * and an affine transform that the shape's affine panel edits.
 */
public abstract class DJShape implements Serializable {
	private int x1;
	private int y1;
	private int x2;
	private int y2;
	private Color foreground = Color.black;
	private boolean selected;
	private AffineTransform affineTransform = new AffineTransform();
	// rotation in degrees, scale, horizontal and vertical shear, as set by the affine panel.
	private double[] affine = {0, 1, 0, 0};
	private PropertyChangeSupport pcs = new PropertyChangeSupport(this);
	private transient Color savedColor;
	private transient AffineTransform savedTransform;

	public DJShape(int x1, int y1, int x2, int y2) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}

	public abstract Point getCenter();

	public abstract DJShape getInstance(int x1, int y1, int x2, int y2);

	public abstract void draw(Graphics g);

	public int getX1() {
		return x1;
	}

	public void setX1(int x1) {
		this.x1 = x1;
	}

	public int getY1() {
		return y1;
	}

	public void setY1(int y1) {
		this.y1 = y1;
	}

	public int getX2() {
		return x2;
	}

	public int getY2() {
		return y2;
	}

	public Color getForeground() {
		return foreground;
	}

	public void setForeground(Color foreground) {
		this.foreground = foreground;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public AffineTransform getAffineTransform() {
		return affineTransform;
	}

	public PropertyChangeSupport getPcs() {
		return pcs;
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		pcs.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		pcs.removePropertyChangeListener(l);
	}

	/** @return the center as drawn, through the affine transform */
	public Point getCenterPoint() {
		Point p = getCenter();
		affineTransform.transform(p, p);
		return p;
	}

	/** Remembers the colour and transform of g. */
	public void saveState(Graphics g) {
		savedColor = g.getColor();
		savedTransform = ((Graphics2D) g).getTransform();
	}

	/** Gives g back the colour and transform that saveState remembered. */
	public void restoreState(Graphics g) {
		g.setColor(savedColor);
		((Graphics2D) g).setTransform(savedTransform);
	}

	/** @return sliders that rotate, scale and shear the shape about its center */
	public Component getRunAffinePanel() {
		JPanel p = new JPanel(new GridLayout(0, 2));
		String[] names = {"rotate", "scale %", "shear x %", "shear y %"};
		int[] min = {0, 10, -100, -100};
		int[] max = {360, 400, 100, 100};
		for (int i = 0; i < names.length; i++) {
			final int n = i;
			final double unit = i == 0 ? 1 : 100;
			p.add(new JLabel(names[i]));
			p.add(new RunSlider(JSlider.HORIZONTAL, min[i], max[i], (int) Math.round(affine[i] * unit)) {
				public void run() {
					affine[n] = getValue() / unit;
					setAffine();
				}
			});
		}
		return p;
	}

	private void setAffine() {
		Point c = getCenter();
		affineTransform.setToTranslation(c.x, c.y);
		affineTransform.rotate(Math.toRadians(affine[0]));
		affineTransform.scale(affine[1], affine[1]);
		affineTransform.shear(affine[2], affine[3]);
		affineTransform.translate(-c.x, -c.y);
		pcs.firePropertyChange("affineTransform", null, affineTransform);
	}
}
