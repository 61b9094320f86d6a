package DordeLix.tools.functions;

/**
 * function with form: f(x)=cot(a) * (x + b)^2 + c
 * a is an angle in degrees setting the width,
 * b the x_position and c the y_position
 */
public class QuadraticFunction2 extends AbstractFunction {

	private String type = "quadratic2";

	private double a = 1;
	private double b = 0;
	private double c = 0;

	public QuadraticFunction2(String name) {
		super(name);
		this.setType("quadratic2");
		this.initParam();
		this.recompute();
	}

	@Override
	public void initParam() {
		this.setType("quadratic2");
		paramNames = new String[] { "a", "b", "c" };
		setParam("a", 1);
		setParam("b", 0);
		setParam("c", 0);
	}

	@Override
	public double effectFunction(double x) {
		// These fields are refreshed on every evaluation.
		a = this.getParam("a");
		b = this.getParam("b");
		c = this.getParam("c");

		double r;
		// r is cot(a) with a in degrees: a = 45 gives 1, and the default 1 gives about 57.3. ±90
		// is treated as flat. a = 0 gives an infinite r.
		if (a != 90 && a != -90) {
			double alpha = a * Math.PI / 180;
			r = (Math.cos(alpha) / Math.sin(alpha));
		} else {
			r = 0;
		}

		double val = r * (x + b) * (x + b) + c;
		if (val < -10)
			val = -10;

		if (val > 10)
			val = 10;
		
		return val;
		
	}

	@Override
	public String getFormula() {
		return "f(x)=cot(" + this.getParam("a") + ") * (x + " + this.getParam("b") + ")^2 + " + this.getParam("c");
	}

	@Override
	public String getType() {
		return this.type;
	}

}
