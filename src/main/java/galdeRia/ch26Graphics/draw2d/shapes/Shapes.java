package galdeRia.ch26Graphics.draw2d.shapes;

import galdeRia.ch26Graphics.draw2d.Containment;
import galdeRia.ch26Graphics.draw2d.Intersects;
import galdeRia.ch26Graphics.draw2d.Ray2d;
import galdeRia.ch26Graphics.draw2d.Vec2d;

import futils.Futil;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.util.Vector;

/**
 * Container Shapes contains a Vector of shapes and handles commands, input, and drawing.
 * Shapes contains convenient methods for populating the vector and for interacting with its contents.
 * Shapes also handles ray tracing with user created shapes.
 */
public class Shapes extends DJShape implements Containment {
    public Point getCenter() {
        return new Point(0,0);
    }
    public DJShape getInstance(int x1, int y1, int x2, int y2) {
        return new Shapes(x1, y1, x2, y2);
    }

    private static final int maxCount = 3;
    private static final double refIndex = 1.2;
    private Vector v = new Vector();
    private Circle2d closestCircle;

    public Shapes(int x1, int y1, int x2, int y2) {
        super(x1, y1, x2, y2);
    }


    /** After drawing, reset the state of the graphics context. */
    public void draw(Graphics g) {
        for (int i = 0; i < getV().size(); i++) {
            DJShape s = (DJShape) getV().elementAt(i);
            s.saveState(g);
            s.draw(g);
            s.restoreState(g);
        }
    }

    /** Return the last line from the line entry. */
    public Line2d getLastLine() {
        for (int i = getV().size() - 1; i >= 0; i--)
            if (getV().elementAt(i) instanceof Line2d)
                return (Line2d) getV().elementAt(i);
        return null;
    }

    /** Remove the last shape from the line entry. */
    public DJShape removeLastShape() {
        DJShape ds = (DJShape)getV().elementAt(getV().size() - 1);
        getV().remove(ds);
        return ds;
    }
    public void setLastShape(DJShape ds) {
        getV().setElementAt(ds, getV().size() - 1);
    }
    /** Return the last circle from the line entry. */
    public Circle2d getLastCircle() {
        for (int i = getV().size() - 1; i >= 0; i--)
            if (getV().elementAt(i) instanceof Circle2d)
                return (Circle2d) getV().elementAt(i);
        return null;
    }

    /** Return the last rectangle from the line entry. */
    public Rect2d getLastRectangle() {
        for (int i = getV().size() - 1; i >= 0; i--)
            if (v.elementAt(i) instanceof Rect2d)
                return (Rect2d) getV().elementAt(i);
        return null;
    }

    /** Return the closest point in the line entry. */
    public Vec2d getClosestPoint(Ray2d r) {
        double closestDist = 1000000;
        Vec2d closestPoint = null;
        for(int i=getV().size()-1;i>=0;i--) {
            if(getV().elementAt(i) instanceof Intersects) {
                Vec2d hit = ((Intersects) getV().elementAt(i)).intersect(r);
                if (hit != null) {
                    if (r.getT() < closestDist) {
                        closestPoint = hit;
                        if(getV().elementAt(i) instanceof Circle2d) {
                            setClosestCircle((Circle2d) v.elementAt(i));
                        }
                        else {
                            setClosestCircle(null);
                        }
                        closestDist = r.getT();
                    }
                }
            }
        }
        return closestPoint;
    }

    /** Test the last line against the last circle and add lines to the line entry. */
    public void addLineToLastCircle() {
        Line2d l = getLastLine();
        if (l == null)
            return;
        Ray2d r = new Ray2d(l);
        addLineToLastCircle(r);
    }

    /** Test the given ray and count against the last circle and add lines to the v. */
    public void addLineToLastCircle(Ray2d r) {
        Vec2d cp = getClosestPoint(r);
        if (cp == null)
            return;
        if (getClosestCircle() != null) {
            Ray2d rRay = getReflectRay(getClosestCircle(), cp, r.getDirection());
            Ray2d refRay = getRefractRay(getClosestCircle(), r.getOrigin(), cp, r.getDirection());
            rRay.getOrigin().add(rRay.getDirection());
            refRay.getOrigin().add(refRay.getDirection());
            addShape(new Line2d(rRay.getOrigin(), rRay.vecOnLine(50)));
            addShape(new Line2d(refRay.getOrigin(), refRay.vecOnLine(50)));
            if (r.getCount() < getMaxCount()) {
                rRay.setCount(r.getCount() + 1);
                addLineToLastCircle(rRay);
            }
            if (r.getCount() < getMaxCount()) {
                refRay.setCount(r.getCount() + 1);
                addLineToLastCircle(refRay);
            }
        }
        addShape(new Line2d(r.getOrigin(), cp));
    }

    /** Return the reflected ray from the given ray2d */
    public Ray2d getReflectRay(Circle2d circle, Vec2d cp, Vec2d ray) {
        Vec2d N = new Vec2d(cp);
        N.sub(circle.getCenter2d());
        N.normalize();
        N.mult(2. * ray.dot(N));
        ray.sub(N);
        return new Ray2d(cp, ray);
    }

    /** Return the refract ray from the given ray2d */
    public Ray2d getRefractRay(Circle2d circle, Vec2d eye, Vec2d cp, Vec2d ray) {
        Vec2d N = new Vec2d(cp);
        N.sub(circle.getCenter2d());
        N.normalize();
        double nt;
        if (circle.inside(eye)) {
            nt = 1. / getRefIndex();
            N.mult(-1.);
        } else {
            nt = getRefIndex();
        }
        double cosI = 1. / Math.abs(ray.dot(N));
        Vec2d a = new Vec2d(ray);
        Vec2d b = new Vec2d(N);
        a.mult(cosI);
        b.add(a);
        double radicand = nt * nt * a.dot(a) - b.dot(b);
        double cosT = 1. / Math.sqrt(radicand);
        a.mult(cosT);
        a.sub(N);
        N.mult(cosT);
        a.add(N);
        a.normalize();
        return new Ray2d(cp, a);
    }

    /** Return the shape closest to the given point */
    public DJShape getClosestShape(Point p0) {
        double minDist = Double.MAX_VALUE;
        DJShape closestShape = null;
        for (int n = 0; n < getV().size(); n++) {
            DJShape s = (DJShape) getV().elementAt(n);
            Point p1 = s.getCenterPoint();
            double dist = p1.distance(p0);
            if (minDist > dist) {
                minDist = dist;
                closestShape = s;
            }
        }
        return closestShape;
    }

    /** @return isPaintable() => support edit() */
    public boolean isPaintable() {
        return false;
    }

    /** @return supportsCustomEditor() => support edit() */
    public boolean supportsCustomEditor() {
        return false;
    }

    /** @return getCustomEditor() => support edit() */
    public Component getCustomEditor() {
        return null;
    }

    /** Does nothing. */
    public void addPropertyChangeListener(PropertyChangeListener l) {
    }

    /** Does nothing. */
    public void removePropertyChangeListener(PropertyChangeListener l) {
    }

    /** @return null */
    public Object getValue() {
        return null;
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

    public void eraseLastShape(DJShape ds) {
        getV().remove(ds);
    }

    public boolean contains(double x, double y) {
        for (int i = 0; i < getV().size(); i++) {
            DJShape s = (DJShape) getV().elementAt(i);
            if(s instanceof Containment) {
                Containment d = (Containment) s;
                if(d.contains(x, y)) return true;

            }
        }
        return false;
    }
    /** Return the max count. */
    public static int getMaxCount() {
        return maxCount;
    }

    /** Return the ref index. */
    public static double getRefIndex() {
        return refIndex;
    }

    /** Return the closest circle. */
    public Circle2d getClosestCircle() {
        return closestCircle;
    }

    /** Set the closest circle. */
    public void setClosestCircle(Circle2d closestCircle) {
        this.closestCircle = closestCircle;
    }
    /** Return the vector container. */
    public Vector getV() {
        return v;
    }

    /** Set the vector of contained shapes. */
    public void setV(Vector v) {
        this.v = v;
    }

    /** Return the contained shapes as an array. */
    public DJShape[] getShapes() {
        DJShape[] shapes = new DJShape[v.size()];
        v.copyInto(shapes);
        return shapes;
    }

    public DJShape getPolyLine() {
        DJShape[] shapes = getShapes();
        Polygon p = new Polygon();
        for(int i=0;i<shapes.length;i++) {
            if(shapes[i] instanceof Circle2d) {
                Circle2d s = (Circle2d)shapes[i];
                p.addPoint(s.getCenter().x,s.getCenter().y);
            }
        }
        return new FunctionShape(p);
    }
    public void selectAll() {
        DJShape[] shapes = getShapes();
        for(int i=0;i<shapes.length;i++) {
            shapes[i].setSelected(true);
       }
    }
    public void unselectAll() {
        DJShape[] shapes = getShapes();
        for(int i=0;i<shapes.length;i++) {
            shapes[i].setSelected(false);
       }
    }
    /** Add the given shape. */
    public void addShape(DJShape shape) {
        if(shape==null) System.out.println("d==null!!");
        getV().addElement(shape);
    }

    /** Remove the given shape. */
    public void removeShape(DJShape ds) {
        v.remove(ds);
    }

    /** Save the shapes to a gzipped file chosen by the user. */
    public void save() {
        java.io.File f = Futil.getWriteFile("select an output file");
        try (java.io.FileOutputStream fos = new java.io.FileOutputStream(f);
             java.util.zip.GZIPOutputStream ps = new java.util.zip.GZIPOutputStream(fos);
             java.io.ObjectOutputStream oos = new java.io.ObjectOutputStream(ps)) {
            oos.writeObject(v);
            oos.flush();
            oos.close();
            ps.finish();
            fos.close();
            System.out.println("save completed");
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
    }

    /** Read the shapes from a gzipped file chosen by the user. */
    public Vector open() {
        Vector v = new Vector();
        java.io.File f = Futil.getReadFile("select a draw.gz file");
        try (java.io.FileInputStream fis = new java.io.FileInputStream(f);
             java.util.zip.GZIPInputStream ps = new java.util.zip.GZIPInputStream(fis);
             java.io.ObjectInputStream ois = new java.io.ObjectInputStream(ps)) {
            v = (Vector) ois.readObject();
        } catch (java.io.IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return v;
    }
    public void groupSelected() {
        GroupedShape shape = new GroupedShape(getX1(), getY1(), getX2(), getY2());
        DJShape[] v = getShapes();
        for(int i=0;i<v.length;i++) {
            DJShape s = v[i];
            if(s.isSelected()) {
                removeShape(s);
                shape.add(s);
            }
        }
        addShape(shape);
    }
    public void eraseSelected() {
        DJShape[] v = getShapes();
        for(int i=0;i<v.length;i++) {
            DJShape s = v[i];
            if(s.isSelected()) {
                removeShape(s);
            }
        }
    }
    public ImageShape removeImageShape() {
        for(int i=0;i<getV().size();i++) {
            Object o = getV().elementAt(i);
            if(o instanceof ImageShape) {
                getV().removeElementAt(i);
                return (ImageShape)o;
            }
        }
        return null;
    }
    public ImageShape getImageShape() {
        for(int i=0;i<getV().size();i++) {
            Object o = getV().elementAt(i);
            if(o instanceof ImageShape) {
                return (ImageShape) o;
            }
        }
        return null;
    }
}
