/*
 * Holds a mutable 3D float vector with static helpers for length, normalization, component-wise
 * difference, triangle normals and transformation by a 4x4 matrix. getNormal takes the cross
 * product of two edge vectors and passes it through normalize, which divides by length.
 */
package math;

public class Vec3Float {

	private float x;
	private float y;
	private float z;
	
	
	
	public Vec3Float(){}
	
	public Vec3Float(float x, float y, float z) {
		super();
		this.x = x;
		this.y = y;
		this.z = z;
	}
	public static float length(Vec3Float v){
		return (float)(Math.sqrt(v.x*v.x+v.y*v.y+v.z*v.z));
		
	}
	public static Vec3Float normalize(Vec3Float v){
		// A zero-length vector gives l = 0, so each component becomes 0/0, which is NaN.
		float l = Vec3Float.length(v);
		return(new Vec3Float(v.x/l, v.y/l, v.z/l));
	}
	public static Vec3Float vectordist(Vec3Float v1, Vec3Float v2){
		
		// Returns the difference v1 minus v2 as a vector, not a scalar distance.
		return new Vec3Float(v1.x-v2.x, v1.y-v2.y, v1.z-v2.z);
	}
	public static Vec3Float getNormal(Vec3Float v1, Vec3Float v2, Vec3Float v3){
		Vec3Float normal = new Vec3Float();
		float ux = v2.x-v1.x;
		float uy = v2.y-v1.y;
		float uz = v2.z-v1.z;
		
		float vx = v3.x-v1.x;
		float vy = v3.y-v1.y;
		float vz = v3.z-v1.z;
		
		// Cross product of u = v2-v1 and v = v3-v1; for v1=(0,0,0), v2=(1,0,0), v3=(0,1,0) it
		// gives (0,0,1), so swapping vertex order flips the normal.
		normal.x = ((uy * vz) - (vy * uz));
		normal.y = ((uz * vx) - (vz * ux));
		normal.z = ((ux * vy) - (vx * uy));
		
		return normalize(normal);
	}
	public float getX() {
		return x;
	}
	public void setX(float x) {
		this.x = x;
	}
	public float getY() {
		return y;
	}
	public void setY(float y) {
		this.y = y;
	}
	public float getZ() {
		return z;
	}
	public void setZ(float z) {
		this.z = z;
	}
	
	
	/*
	 * the vector is treated as 4d with the fourth component set to 1
	 * */
	public static Vec3Float matrixvectorproduct(Mat4f matrix, Vec3Float vector){
		Vec3Float result = new Vec3Float();
		// Index 3 of each row is added as a translation because w is taken as 1; row 3 is never
		// read.
		result.setX(vector.getX()*matrix.getMatrix()[0][0] + vector.getY()*matrix.getMatrix()[0][1] + vector.getZ() *matrix.getMatrix()[0][2]+matrix.getMatrix()[0][3]);
		result.setY(vector.getX()*matrix.getMatrix()[1][0] + vector.getY()*matrix.getMatrix()[1][1] + vector.getZ() *matrix.getMatrix()[1][2]+matrix.getMatrix()[1][3]);
		result.setZ(vector.getX()*matrix.getMatrix()[2][0] + vector.getY()*matrix.getMatrix()[2][1] + vector.getZ() *matrix.getMatrix()[2][2]+matrix.getMatrix()[2][3]);
		return result;
		
	}
	
	
	
	
}
