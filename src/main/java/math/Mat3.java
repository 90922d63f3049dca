package math;

import java.awt.Polygon;
import java.io.Serializable;

/**
 * A 3x3 homogeneous transform of the plane, acting on column vectors (x, y, 1).
 * It is the identity when new; each setter sets its own elements and leaves the rest.
 */
public class Mat3 implements Serializable {
	private double[][] m = {{1, 0, 0}, {0, 1, 0}, {0, 0, 1}};

	public void setTranslation(double tx, double ty) {
		m[0][2] = tx;
		m[1][2] = ty;
	}

	public void setScale(double sx, double sy) {
		m[0][0] = sx;
		m[1][1] = sy;
	}

	/** @param theta the angle in radians */
	public void setRotation(double theta) {
		double c = Math.cos(theta);
		double s = Math.sin(theta);
		m[0][0] = c;
		m[0][1] = -s;
		m[1][0] = s;
		m[1][1] = c;
	}

	/** x' = x + hshear * y, y' = vshear * x + y */
	public void setShear(double hshear, double vshear) {
		m[0][1] = hshear;
		m[1][0] = vshear;
	}

	/** @return this * b, which applies b first */
	public Mat3 multiply(Mat3 b) {
		Mat3 c = new Mat3();
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 3; j++) {
				double sum = 0;
				for (int k = 0; k < 3; k++)
					sum += m[i][k] * b.m[k][j];
				c.m[i][j] = sum;
			}
		return c;
	}

	/** @return a new polygon of the transformed points, rounded to whole numbers */
	public Polygon transform(Polygon p) {
		Polygon q = new Polygon();
		for (int i = 0; i < p.npoints; i++) {
			double x = p.xpoints[i];
			double y = p.ypoints[i];
			double w = m[2][0] * x + m[2][1] * y + m[2][2];
			q.addPoint((int) Math.round((m[0][0] * x + m[0][1] * y + m[0][2]) / w),
					(int) Math.round((m[1][0] * x + m[1][1] * y + m[1][2]) / w));
		}
		return q;
	}
}
