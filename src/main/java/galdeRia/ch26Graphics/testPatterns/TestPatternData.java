package galdeRia.ch26Graphics.testPatterns;

/**
 * The mutable data that SnellWlx and every drawing helper share: the pattern area (ax, ay, X, Y),
 * the panel size (Xs, Ys), the pass counter, the chosen option, the enhance flag, the step and the
 * colour gains. r[1], g1 and b1 are the working colour; r[2..3], g2..g3 and b2..b3 are the gains
 * of the two passes.
 */
public class TestPatternData {
	int ax;
	int ay;
	int ax1;
	int ay1;
	int cnt;
	/** the pattern drawn, 1..11 */
	int option = 1;
	/** 0 draws one pass, 1 draws "before" and "after" side by side */
	int enhance = 0;
	/** 64 gives eight grid lines */
	int step = 64;
	int[] r = {255, 255, 255, 255};
	int g1 = 255;
	int g2 = 255;
	int g3 = 255;
	int b1 = 255;
	int b2 = 255;
	int b3 = 255;
	private float X;
	private float Y;
	private float Xs;
	private float Ys;

	public float getX() {
		return X;
	}

	public void setX(float x) {
		X = x;
	}

	public float getY() {
		return Y;
	}

	public void setY(float y) {
		Y = y;
	}

	public float getXs() {
		return Xs;
	}

	public void setXs(float xs) {
		Xs = xs;
	}

	public float getYs() {
		return Ys;
	}

	public void setYs(float ys) {
		Ys = ys;
	}
}
