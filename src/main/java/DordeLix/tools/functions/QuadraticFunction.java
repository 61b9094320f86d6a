/*
 * Evaluates a parabola a/10*x^2 + b/10*x + c, clamped to [-10, 10] and sampled after initParam
 * fills the parameters; getFormula shows the same scaled coefficients.
 */
package DordeLix.tools.functions;

/**
 * function with standard form: f(x)=a * x^2 + b * x + c
 */
public class QuadraticFunction extends AbstractFunction {

	private String type = "quadratic";

	public QuadraticFunction(String name) {
		super(name);
		this.setType("quadratic");
		this.initParam();
		this.recompute();
	}

	@Override
	public void initParam() {
		this.setType("quadratic");
		paramNames = new String[] { "a", "b", "c" };
		setParam("a", 1);
		setParam("b", 0);
		setParam("c", 0);
	}

	@Override
	public double effectFunction(double x) {
		double a = this.getParam("a") / 10;
		double b = this.getParam("b") / 10;
		double c = this.getParam("c");

		// Defaults give 0.1*x^2, which reaches exactly 10 at both ends of [-10, 10], so the clamp
		// never cuts it; a = 2 would reach 10 already at |x| of about 7.07.
		double val = (a * (x * x)) + b * (x) + c;
		if (val < -10)
			val = -10;
		if (val > 10)
			val = 10;
		return val;
	}

	@Override
	public String getFormula() {
		double a = this.getParam("a") / 10;
		double b = this.getParam("b") / 10;
		double c = this.getParam("c");
		return "f(x)=" + a + " * x^2 + " + b + " * x + " + c;
	}

	@Override
	public String getType() {
		return this.type;
	}

}
