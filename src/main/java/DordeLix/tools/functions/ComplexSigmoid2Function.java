/*
 * Evaluates a clamped S-curve a*(1/(1+e^(c(x+d))) - 1/(1+e^(-c(x+d)))) + b, which equals
 * -a*tanh(c(x+d)/2) + b and so moves between b+a and b-a; initParam sets the parameters before the
 * constructor samples the curve.
 */
package DordeLix.tools.functions;

/**
 * function with standard form: f(x) = a*(1/(1+e^b(x+c)) -
 * 1/(1+e^-b(x+c))) + d
 */
public class ComplexSigmoid2Function extends AbstractFunction {

	private String type = "CS2F";


	public ComplexSigmoid2Function(String name) {
		super(name);
		this.setType("CS2F");
		this.initParam();
		this.recompute();
	}

	@Override
	public void initParam() {
		paramNames = new String[] { "amplitude", "y_position", "slope", "x_position" };
		setParam("amplitude", 1);
		setParam("y_position", 0);
		// With slope 0 both exponentials are 1, so each fraction is 1/2 and they cancel: the
		// default curve is flat at y_position, which is 0.
		setParam("slope", 0);
		setParam("x_position", 0);
	}

	@Override
	public double effectFunction(double x) {
		double a = this.getParam("amplitude");
		double b = this.getParam("y_position");
		// Slope is divided by 10, so slope 10 gives c = 1.
		double c = this.getParam("slope") / 10;
		double d = this.getParam("x_position");

		double exp = Math.pow(Math.E, c*(x+d));
		double exp2 = Math.pow(Math.E, -c*(x+d));
		double val = a * (1 / (1 + exp) - 1 / (1 + exp2)) + b;
		if (val < -10)
			val = -10;
		if (val > 10)
			val = 10;
		return val;
	}

	@Override
	public String getFormula() {
		double a = this.getParam("amplitude");
		double b = this.getParam("y_position");
		double c = this.getParam("slope") / 10;
		double d = this.getParam("x_position");
		return "f(x) = " + a + "*(1/(1+E^" + c + "*(x+" + d + ")) - 1/(1+E^-" + c + "*(x+" + d + "))) + " + b;
	}

	@Override
	public String getType() {
		return this.type;
	}

}
