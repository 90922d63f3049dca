package math;

/**
 * A 4x4 float matrix indexed [row][column]; it starts as the identity and its elements are set
 * through getMatrix().
 */
public class Mat4f {
	private final float[][] matrix = new float[4][4];

	public Mat4f() {
		for (int i = 0; i < 4; i++)
			matrix[i][i] = 1;
	}

	public float[][] getMatrix() {
		return matrix;
	}
}
