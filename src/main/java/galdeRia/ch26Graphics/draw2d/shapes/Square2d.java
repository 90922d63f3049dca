/*
 * Draws a square of side w anchored at the smaller corner coordinates, with a dot and a coordinate
 * label at its center. It also offers a bean custom editor whose slider sets w and whose button
 * sets the foreground color.
 */
package galdeRia.ch26Graphics.draw2d.shapes;

import gui.In;
import gui.run.RunButton;
import gui.run.RunSlider;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;

/**
 * A square shape whose side length can be changed in its custom editor.
 */

public class Square2d extends DJShape implements PropertyEditor{
    public DJShape getInstance(int x1, int y1, int x2, int y2) {
        return new Square2d(x1, y1, x2, y2);
    }
    public int getX1() {
        return super.getX1();
    }
    public int getY1() {
        return super.getY1();
    }
    // height.
    int h = 1;
    // width.
    int w = 1;
    /**
     * The center is computed by the constructor and recomputed from getCenter on every draw.
     */
    int xc = 0;
    int yc = 0;
    public int getW() {
        return w;
    }
    public int getH() {
        return h;
    }
    PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public Square2d(int x1, int y1, int x2, int y2) {
        super(x1,y1,x2,y2);
        setX1(x1);
        setY1(y1);
        // Width and height come from the unswapped corners, and then x1 and y1 are moved to the
        // smaller coordinates. For example, (50,80,10,20) gives w=40, h=60, a top-left corner of
        // (10,20), xc=30 and yc=50.
        w = Math.abs(x2-super.getX1());
        h = Math.abs(y2-super.getY1());
        if(x1>x2) setX1(x2);
        if(y1>y2) setY1(y2);
        xc = super.getX1() + w/2;
        yc = super.getY1() + h/2;
    }

    public Point getCenter() {
        // Uses w for both offsets, matching the w-by-w square that draw paints; h is kept but is
        // not used when drawing.
        return new Point(super.getX1()+w/2,super.getY1()+w/2);
    }

    public void draw(Graphics g) {
        Point p = getCenter();
        Graphics2D g2 = (Graphics2D) g;
        AffineTransform old = g2.getTransform();
        AffineTransform a = getAffineTransform();
        g2.transform(a);
        g2.setColor(getForeground());
        xc = (int)p.getX();
        yc = (int)p.getY();
        g2.drawRect(super.getX1(), super.getY1(), w, w);
        g2.fillOval(xc, yc, 2, 2);
        g2.drawString("(" + (xc) + "," + (yc) + ")", xc + 3, yc + 3);
        g2.setTransform(old);
    }

    public Component getCustomEditor() {
        JPanel p = new JPanel();
        p.add(new JLabel("size"));
        // The slider runs from 1 to 2000 and starts at the current w, so the editor cannot set the
        // side to zero.
        p.add(new RunSlider(JSlider.HORIZONTAL, 1, 2000,w) {
            public void run() {
                // Listeners are notified before w changes, so a listener that reads getW() during
                // the event still sees the old size.
                pcs.firePropertyChange("square", this, null);
                w = getValue();
            }
        });
        p.add(new RunButton("color") {
            public void run() {
                Color c = In.getColor();
                // The color is applied only after the event fires, so listeners see the previous
                // foreground.
                pcs.firePropertyChange("square", this, null);
                Square2d.this.setForeground(c);
            }
        });
        p.add(getRunAffinePanel());
        p.setLayout(new FlowLayout());
        return p;
    }
    public boolean isPaintable() {
        return false;
    }

    public boolean supportsCustomEditor() {
        return true;
    }

    public Object getValue() {
        return null;
    }

    public void setValue(Object value) {

    }

    public String getAsText() {
        return null;
    }

    public String getJavaInitializationString() {
        return null;
    }

    public String[] getTags() {
        return new String[0];
    }

    public void setAsText(String text) throws IllegalArgumentException {

    }

    public void paintValue(Graphics gfx, Rectangle box) {

    }

}
