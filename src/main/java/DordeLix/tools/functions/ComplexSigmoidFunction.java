/*
 * Evaluates alpha/10*(1/(1+e^(2*a1/10*x+b1/10)) - 1/(1+e^(-2*a2/10*x+b2/10))) + beta, clamped to
 * [-10, 10], so each logistic term has its own steepness and offset; initParam fills the six
 * parameters before the constructor samples it.
 */
package DordeLix.tools.functions;

/**
 * function with standard form: f(x) = a*(1/(1+e^(a1x+b1)) -
 * 1/(1+e^(-a2x+b2))) + b
 */
public class ComplexSigmoidFunction extends AbstractFunction {

	private String type = "CSF";

	public ComplexSigmoidFunction(String name) {
		super(name);
		this.setType("CSF");
		this.initParam();
		this.recompute();
	}

	@Override
	public void initParam() {
		this.setType("CSF");
		paramNames = new String[] { "alpha", "beta", "a1", "b1", "a2", "b2" };
		setParam("alpha", 1);
		setParam("beta", 0);
		setParam("a1", 1);
		setParam("b1", 1);
		setParam("a2", 1);
		setParam("b2", 0);
	}

	@Override
	public double effectFunction(double x) {
		double a = this.getParam("alpha") / 10;
		double b = this.getParam("beta");
		double c = this.getParam("a1") / 10;
		double d = this.getParam("b1") / 10;
		double e = this.getParam("a2") / 10;
		double f = this.getParam("b2") / 10;

		double exp = Math.pow(Math.E, 2 * c * x + d);
		double exp2 = Math.pow(Math.E, -2 * e * x + f);
		// Defaults at x = 0: 1/(1+e^0.1) is about 0.475, minus 1/2 gives -0.025, times alpha/10 =
		// 0.1 gives -0.0025.
		double val = a * (1 / (1 + exp) - 1 / (1 + exp2)) + b;
		if (val < -10)
			val = -10;
		if (val > 10)
			val = 10;
		return val;
	}

	@Override
	public String getFormula() {
		// Fixed text, not built from the parameters.
		return "f(x) = NaN";
	}

	@Override
	public String getType() {
		return this.type;
	}

}
