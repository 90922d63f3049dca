package math.numerics;

/**
 * Class with methods for calculating the root(s) of a function
 */
public class Root {

	private Root(){ //so that instances can not be created
	}

    static final int MAX_ITERATIONS=150;

	//----------------------- solving a quadratic equation ------------------------------------------------------------------
	/** solve  a*x^2+b*x+c=0 analytically, returning an array with x1=a[0] and x2=a[1]*/
	public static double[] solveQuadratic (double a, double b, double c) {
		double[] x = new double[2];
		double d = b * b - 4.0 * a * c;
		double sqrtD = Math.sqrt(d);
		// Takes the sign of b so that b and sqrtD add rather than cancel. The second root comes
		// from c/q. If d < 0 the results are NaN.
		double q = -0.5*(b + (b < 0.0 ? -sqrtD : +sqrtD));
		x[0] = q / a;
		x[1] = c / q;
		return x;
	}

	// -- Newton -----------------------------------------------------
	/**
	  Newton algorithm solving @f$ f(x)=0@f$.
	  The method fails for discontinuous functions and for complex roots.
    @param f Function handed to the method
	  @param x0 Start value ('first guess')
    @param epsilon Relative precision of result
	*/
	public static double newton(Function f, double x0, double epsilon) {

		for (int i=0; i<MAX_ITERATIONS; i++) {
			double x=x0;
            double d;
            try {
				// The step is at least 1e-3 absolute and grows with |x|, so it scales for large x.
				double h=Math.max(1e-3, 1e-3*Math.abs(x));
            	d=Derivative.romberg(f, x0, h, epsilon/10);
			} catch (NumericMethodException e) {
				// Gives NaN if the derivative fails.
				return Double.NaN;
			}
          	x0-=f.evaluate(x0)/d;
          	if (Util.relativePrecision(Math.abs(x0-x), x0)<epsilon) return x0;
       	}
		// Also NaN if the relative change never drops below epsilon within MAX_ITERATIONS.
		return Double.NaN;
	}

	public static double newton(Function f, Function fder, double x0, double epsilon) {
		for (int i=0; i<MAX_ITERATIONS; i++) {
			double x0old=x0;
			x0-=f.evaluate(x0)/fder.evaluate(x0);
			if (Util.relativePrecision(Math.abs(x0old-x0), x0)<epsilon) return x0;
		}
		return Double.NaN;
	}

    	public static void main(String[] argv){
    	// Both endpoints give negative values (-37500 and -150000), so no bracket is found and NaN
    	// is printed.
    	double root = bisection(new Function() {
            @Override
            public double evaluate(double x) {
                return -15.0 * x * x;
            }
        },-50,100.,0.2);
    	System.out.println(root);
    }
    	
	public static double bisection(final Function f, double x1, double x2, double epsilon) {
		// Gives enough halvings to shrink the interval to epsilon, with 150 as the floor. For a
		// width of 150 and epsilon 0.2: log2(750) is about 9.55, so the floor of 150 wins, and 152
		// iterations are allowed.
		int MAX_ITERATIONS=Math.max(Root.MAX_ITERATIONS,(int)(Math.log(Math.abs(x2-x1)/epsilon)/Math.log(2)));
		MAX_ITERATIONS=MAX_ITERATIONS+2;
		double f1 = f.evaluate(x1);
        double x,fx;
        // a product of NaN still lets the search run
        if (!(f1*f.evaluate(x2)>0)) {
			for (int i=0; i<MAX_ITERATIONS; i++) {
				x=(x1+x2)/2;
                System.out.println("x="+x);
				fx=f.evaluate(x);
				if (Util.relativePrecision(Math.abs(x1-x2), x)<epsilon) return x;
				// Keeps the half whose ends differ in sign. f1 always tracks the value at x1.
				if (fx*f1>0.) {
					x1=x;
					f1=fx;
				}
				else x2=x;
			}
		}
        return Double.NaN;
	}
}
