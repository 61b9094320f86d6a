/*
 * Evaluates a V-shaped curve a/10*|x-c|+b, clamped to [-10, 10], with the three parameters held in
 * the inherited map; the constructor fills them and then samples 201 points over [-10, 10], and
 * getFormula prints the same scaled slope.
 */
package DordeLix.tools.functions;

/**
 * function with standard form: f(x)=a*|x-c|+b
 */
public class AbsFunction extends AbstractFunction {

	private String type = "abs_linear";

	public AbsFunction(String name) {
		super(name);
		this.initParam();
		// Must come after initParam, because sampling reads every parameter and a missing key
		// would unbox null and throw.
		this.recompute();
	}

	@Override
	public void initParam() {
		setType("abs_linear");
		paramNames = new String[] { "a", "b", "c" };
		setParam("a", 0);
		setParam("b", 0);
		setParam("c", 0);
	}

	@Override
	public double effectFunction(double x) {
		double a = getParam("a") / 10;
		double b = getParam("b");
		double c = getParam("c");
		double val = a * Math.abs(x - c) + b;
		if (val < -10)
			val = -10;
		if (val > 10)
			val = 10;
		return val;
	}

	@Override
	public String getFormula() {
		return "f(x)=" + this.getParam("a") / 10 + "* |x - " + this.getParam("c")
				+ "| + " + this.getParam("b");
	}

	@Override
	public String getType() {
		return this.type;
	}

}
