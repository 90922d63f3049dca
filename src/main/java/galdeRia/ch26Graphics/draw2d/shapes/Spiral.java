/*
 * Draws a rectangle repeatedly rotated in 10-degree steps about the point (getX1(), getY1()), and
 * uses the same geometry for hit testing and a bean property editor. The constructor stores the
 * four corners in p and builds a Mat3 in at, which setShear can later replace. Only getPolygon
 * reads that Mat3. draw and getShape instead rotate p with AffineTransform and then apply the
 * inherited affine transform, so the painted region and the region tested by contains agree.
 */
package galdeRia.ch26Graphics.draw2d.shapes;

import galdeRia.ch26Graphics.draw2d.Containment;
import galdeRia.ch26Graphics.draw2d.Drawable;

import gui.In;
import gui.run.RunButton;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.beans.PropertyEditor;

import javax.swing.JPanel;

import math.Mat3;

/**
 * User polygons are wrapped by Spiral. Manipulation of that polygon can be done using both
 * Mat3 and graphics to create spirals.
 */
public class Spiral extends DJShape implements PropertyEditor, Drawable, Containment {
    /**
     * Returns (getX1(), getY1()) rather than the rectangle's middle, so every rotation, the dot
     * and the label are pivoted on that point.
     */
    public Point getCenter() {
        return new Point(getX1(),getY1());
    }

    /** @return the polygon extracted from the spiral shape. */
    public Polygon getPolygon() {
        // Uses whichever Mat3 was last stored in at, by the constructor or by setShear.
        return at.transform(p);
    }
    // makes a rim based on the poly rectangle input.
    private Polygon p = new Polygon();
    private Mat3 at;

    public Spiral(int x1, int y1, int x2, int y2) {
        super(x1, y1, x2, y2);
        // Corners are added in the order (x1,y1), (x2,y1), (x2,y2), (x1,y2), so the outline
        // follows the rectangle's edges without crossing.
        p.addPoint(x1, y1);
        p.addPoint(x2, y1);
        p.addPoint(x2, y2);
        p.addPoint(x1, y2);
        Mat3 tc = new Mat3();
        Mat3 ftc = new Mat3();
        Mat3 r = new Mat3();
        Mat3 s = new Mat3();
        // The centroid is getCenter(). tc and ftc are opposite translations that bracket the
        // rotation and scale, so that those act about that point.
        tc.setTranslation(getCentroidX(), getCentroidY());
        double sx = 1;
        double sy = 1;
        s.setScale(sx, sy);
        double radian = 0;
        r.setRotation(radian);
        ftc.setTranslation(-getCentroidX(), -getCentroidY());
        // The product is tc·r·s·ftc. With radian 0 and scale 1, the rotation and scale factors
        // change nothing.
        at = tc.multiply(r);
        at = at.multiply(s);
        at = at.multiply(ftc);
    }

    int[] getCentroid() {
        Point cm = getCenter();
        int[] ret = new int[2];
        ret[0] = (int) cm.getX();
        ret[1] = (int) cm.getY();
        return ret;
    }
    private int getCentroidX() {
        return getCentroid()[0];
    }
     /**
      * Rebuilds at from scratch, rotating by rot radians and applying the given shear about the
      * centroid. Only getPolygon sees the result, since draw and getShape read p directly.
      */
     public void setShear(double rot, double hshear, double vshear) {
         Mat3 tc = new Mat3();
         Mat3 ftc = new Mat3();
         Mat3 r = new Mat3();
         Mat3 shear = new Mat3();

         tc.setTranslation(getCentroidX(), getCentroidY());
         shear.setShear(hshear,vshear);
         double radian = rot;
         r.setRotation(radian);
         ftc.setTranslation(-getCentroidX(), -getCentroidY());

         at = tc.multiply(r);
         at = at.multiply(shear);
         at = at.multiply(ftc);
     }
    private int getCentroidY() {
        return getCentroid()[1];
    }
   /**
    * Draws each consecutive edge and then the closing edge between the last vertex and the first.
    * A polygon with no points would index -1 on that final call.
    */
   public void drawPolygon2(Graphics g, Polygon p) {
        int vertices = p.npoints;
        for (int i = 0; i < vertices - 1; i++)
            g.drawLine(p.xpoints[i], p.ypoints[i], p.xpoints[i + 1], p.ypoints[i + 1]);
        g.drawLine(p.xpoints[0], p.ypoints[0], p.xpoints[vertices - 1], p.ypoints[vertices - 1]);
    }

    public void drawPolygon(Graphics g, Polygon p) {
        ((Graphics2D) g).draw(p);
    }

    private Mat3 tc = new Mat3();
    private Mat3 ftc = new Mat3();
    private Mat3 r = new Mat3();
    /**
     * Degrees-to-radians factor; for example, 10 degrees becomes about 0.1745 radians.
     */
    private static final double PI_ON_180=Math.PI/180.;
    public void drawMat3(Graphics g) {
        int x = getCentroidX();
        int y = getCentroidY();
        tc.setTranslation(x, y);
        ftc.setTranslation(-x, -getCentroidY());
        // Steps through 0, 10, ..., 350 degrees, giving 36 copies. The local at shadows the field,
        // so the stored matrix is not changed.
        for (float i = 0; i < 360; i += 10) {
            r.setRotation(i * PI_ON_180);
            Mat3 at = tc.multiply(r);
            at = at.multiply(ftc);
            drawPolygon(g, at.transform(p));
        }
    }
    /** Spiral draws itself with the graphics transform. */
    public void drawRotateGraphics(Graphics g) {
        int x = getCentroidX();
        int y = getCentroidY();
        Graphics2D g2 = (Graphics2D) g;
        AffineTransform restoreCtx = g2.getTransform();
        // The inclusive bound gives 37 copies, with the 360-degree copy landing on the 0-degree
        // one. Resetting to restoreCtx first makes each rotation absolute instead of adding onto
        // the previous one.
        for (float i = 0; i <= 360; i += 10) {
            g2.setTransform(restoreCtx);
            g2.rotate(i*PI_ON_180, x, y);
            g2.draw(p);
        }
        g2.setTransform(restoreCtx);
    }

    public void drawTransformedShape(Graphics g) {
        int x = getCentroidX();
        int y = getCentroidY();
        Graphics2D g2 = (Graphics2D) g;
        // Uses the same 37 rotations as drawRotateGraphics, but rotates each copy geometrically,
        // so the Graphics2D transform, including whatever draw applied, is left unmodified.
        for (float i = 0; i <= 360; i += 10) {
            AffineTransform at = AffineTransform.getRotateInstance(i*PI_ON_180, x, y);
            g2.draw(at.createTransformedShape(p));
        }
    }

    /**
     * Here's some code that draws a spiral graphics transform shape.
     */
    public void draw(Graphics g) {
        Point p0 = getCenter();
        Graphics2D g2 = (Graphics2D) g;
        AffineTransform old = g2.getTransform();
        AffineTransform at = getAffineTransform();
        Color oldFG = g2.getColor();

        g2.setColor(getForeground());
        // Concatenates the inherited transform onto the current one, so the rotated copies are
        // drawn through it. The transform and color are restored afterwards so later shapes are
        // unaffected.
        g2.transform(at);
        g2.fillOval(p0.x, p0.y, 2, 2);
        drawTransformedShape(g);
        g2.drawString("(" + p0.x + "," + p0.y + ")", p0.x + 3, p0.y + 3);
        g2.setTransform(old);
        g2.setColor(oldFG);
    }
    public DJShape getInstance(int x1, int y1, int x2, int y2) {
        return new Spiral(x1, y1, x2, y2);
    }

    /** @return isPaintable() => support edit() */
    public boolean isPaintable() {
        return true;
    }

    /** @return supportsCustomEditor() => support edit() */
    public boolean supportsCustomEditor() {
        return true;
    }

    /** @return getCustomEditor() => support edit() */
    public Component getCustomEditor() {
        JPanel v = new JPanel();
        v.setLayout(new FlowLayout());
        v.add(new RunButton("setForeground") {
            public void run() {
                Spiral.this.setForeground(In.getColor());
                // Fires with the spiral as the old value and null as the new one. Because the two
                // values differ, PropertyChangeSupport delivers the event.
                Spiral.this.getPcs().firePropertyChange("Spiral", Spiral.this, null);
            }
        });
        v.add(getRunAffinePanel());
        return v;
    }

    /** @return this spiral */
    public Object getValue() {
        return this;
    }

    /** Does nothing. */
    public void setValue(Object o) {

    }

    /** @return null */
    public String getAsText() {
        return null;
    }

    /** @return null */
    public String getJavaInitializationString() {
        return null;
    }

    /** @return an empty array */
    public String[] getTags() {
        return new String[0];
    }

    /** Does nothing. */
    public void setAsText(String s) throws IllegalArgumentException {
    }

    /** paint the custom editor. */
    public void paintValue(Graphics g, Rectangle r) {
    }


    public boolean contains(double x, double y) {
        return getShape().contains(x,y);
    }

    /** @return a graphics managable Shape for the shapes hierarchy. */
    public Shape getShape() {
        GeneralPath all = new GeneralPath();
        int x = getCentroidX();
        int y = getCentroidY();
        for (float i = 0; i <= 360; i += 10) {
            AffineTransform at = AffineTransform.getRotateInstance(i*PI_ON_180, x, y);
            // Appending with connect false keeps each rotated rectangle a separate closed subpath.
            all.append(at.createTransformedShape(p),false);
        }
        // Applies the same transform that draw uses, so contains tests the region that is painted.
        return getAffineTransform().createTransformedShape(all);
    }


}
