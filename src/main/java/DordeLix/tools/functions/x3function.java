/*
 * Cubic preference curve f(x) = (a/200)x^3 + (b/10)x^2 + (c/10)x + d, clipped to [-10, 10]. The
 * defaults a=1 and b=c=d=0 give x^3/200. The constructor sets the type and default parameters
 * before recompute, and getFormula prints the coefficients after the same scaling but without the
 * clipping.
 */
package DordeLix.tools.functions;

/**
 * this modules provides some linear or 3rd order functions
 */
public class x3function extends AbstractFunction {

	private String type = "x3";
	
	
	
	public x3function(String name) {
		super(name);
		setType("x3");
		initParam();
		recompute();
	}

	public void initParam() {
		setType("x3");
		paramNames = new String[] { "a", "b", "c", "d" };
		setParam("a", 1.0D);
		setParam("b", 0.0D);
		setParam("c", 0.0D);
		setParam("d", 0.0D);
	}

	public double effectFunction(double x) {

		// With a stored a of 200 and every other parameter 0 the curve is x^3: x=2 gives 8, while
		// x=3 gives 27, which the upper bound cuts to 10.
		double a = getParam("a") / 200;
		double b = getParam("b") / 10;
		double c = getParam("c") / 10;
		double d = getParam("d");

		double val=a * Math.pow(x,3) +  b * x * x + c*x + d;
		if (val < -10) {
			val = -10;
		}
		if (val > 10) {
			val = 10;
		}
	return val;
	}

	
	public String getFormula() {
		double a = getParam("a") / 200;
		double b = getParam("b") / 10;
		double c = getParam("c") / 10;
		double d = getParam("d");
		String s = "f(x)=" + a + "* x^3 + " + b + "*x^2 + " + c + "*x" + " +"
				+ d;

		return s;
	}
	
	public String getType(){
		return type;
	}
	 

}
