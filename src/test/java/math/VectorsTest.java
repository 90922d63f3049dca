/*
 * Checks the Vec3Float helpers and their product with a Mat4f, whose matrix is edited in place
 * through getMatrix.
 */
package math;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VectorsTest {

	private static void assertVec(float x, float y, float z, Vec3Float v) {
		assertEquals(x, v.getX(), 1e-6);
		assertEquals(y, v.getY(), 1e-6);
		assertEquals(z, v.getZ(), 1e-6);
	}

	@Test
	public void normalsDistancesAndMatrixProduct() {
		Vec3Float o = new Vec3Float(0, 0, 0);
		// Counterclockwise x then y gives +z; swapping the order flips it to -z, and the result
		// has length 1 whatever the input lengths.
		assertVec(0, 0, 1, Vec3Float.getNormal(o, new Vec3Float(1, 0, 0), new Vec3Float(0, 1, 0)));
		assertVec(0, 0, -1, Vec3Float.getNormal(o, new Vec3Float(0, 2, 0), new Vec3Float(3, 0, 0)));
		assertVec(0.6f, 0.8f, 0, Vec3Float.normalize(new Vec3Float(3, 4, 0)));
		// First minus second: (1-3, 2-1, 3-0).
		assertVec(-2, 1, 3, Vec3Float.vectordist(new Vec3Float(1, 2, 3), new Vec3Float(3, 1, 0)));
		Mat4f m = new Mat4f();
		// A new Mat4f leaves the vector unchanged.
		assertVec(1, 2, 3, Vec3Float.matrixvectorproduct(m, new Vec3Float(1, 2, 3)));
		m.getMatrix()[0][3] = 5; // translate x by 5
		m.getMatrix()[1][1] = 2; // scale y by 2
		m.getMatrix()[2][0] = 1; // z gains x
		// (1 + 5, 2 * 2, 3 + 1) = (6, 4, 4).
		assertVec(6, 4, 4, Vec3Float.matrixvectorproduct(m, new Vec3Float(1, 2, 3)));
	}
}
