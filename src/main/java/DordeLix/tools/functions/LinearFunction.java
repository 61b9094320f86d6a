/*
 * Evaluates a straight line a/10*x + b, clamped to [-10, 10]; both parameters default to 0, giving
 * a flat zero, and are set before the constructor samples the line.
 */
package DordeLix.tools.functions;

/**
 * function with standard form: f(x)=a*x+b
 */
public class LinearFunction extends AbstractFunction {

	private String type = "linear";

	public LinearFunction(String name) {
		super(name);
		this.initParam();
		this.recompute();
	}

	@Override
	public void initParam() {
		this.setType("linear");
		paramNames = new String[] { "a", "b" };
		setParam("a", 0);
		setParam("b", 0);
	}

	@Override
	public double effectFunction(double x) {
		double a = this.getParam("a") / 10;
		double b = this.getParam("b");
		// With a = 50 the slope is 5, so x = 3 gives 15, which is clamped to 10.
		double val = a * x + b;
		if (val < -10)
			val = -10;
		if (val > 10)
			val = 10;
		return val;
	}

	@Override
	public String getFormula() {
		return "f(x)=" + this.getParam("a") / 10 + "* x + " + this.getParam("b");
	}

	@Override
	public String getType() {
		return this.type;
	}

}
