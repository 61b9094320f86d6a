/*
 * Evaluates a*(1/(1+e^(2(x+c))) - 1/(1+e^(-2(x+c)))) + b, which equals -a*tanh(x+c) + b, clamped
 * to [-10, 10]; initParam sets the parameters before the constructor samples it.
 */
package DordeLix.tools.functions;

/**
 * function with standard form: f(x) = a*(1/(1+E^2*(c+x)))-1/(1+E^-2*(c+x)))
 *          + b
 */
public class Sigmoid2Function extends AbstractFunction {

	private String type = "S2F";

	public Sigmoid2Function(String name) {
		super(name);
		this.setType("S2F");
		this.initParam();
		this.recompute();
	}

	@Override
	public void initParam() {
		this.setType("S2F");
		paramNames = new String[] { "a", "b", "c" };
		setParam("a", 1);
		setParam("b", 0);
		setParam("c", 0);
	}

	@Override
	public double effectFunction(double x) {
		double a = this.getParam("a");
		double b = this.getParam("b");
		double c = this.getParam("c");

		double exp = Math.pow(Math.E, 2 * (x + c));
		double exp2 = Math.pow(Math.E, -2 * (x + c));
		// With defaults a = 1, b = c = 0 this is -tanh(x): 0 at x = 0, near 1 at x = -10 and near
		// -1 at x = 10, so the clamp only acts when |a| or b is large.
		double val = a * (1 / (1 + exp) - 1 / (1 + exp2)) + b;
		if (val < -10)
			val = -10;
		if (val > 10)
			val = 10;
		return val;
	}

	@Override
	public String getFormula() {
		double a = this.getParam("a");
		double b = this.getParam("b");
		double c = this.getParam("c");
		return "f(x) = " + a + "*(1/(1+E^2*(" + c + "+x))-1/(1+E^-2*(" + c
				+ "+x))) + " + b;
	}

	@Override
	public String getType() {
		return this.type;
	}

}
