/*
 * Returns a single parameter a for every x, clamped to [-10, 10]; either constructor fills a
 * before sampling, and the type is set to the function's name.
 */
package DordeLix.tools.functions;

/**
 * function with standard form: f(x)=C
 */
public class ConstanteFunction extends AbstractFunction {

	public ConstanteFunction(String name) {
		super(name);
		this.initParam();
		this.recompute();
	}

	public ConstanteFunction(String name, double val) {
		super(name);
		this.initParamCste(val);
		this.recompute();
	}

	private void initParamCste(double valeur) {
		this.setType(this.name);
		paramNames = new String[] { "a" };
		setParam("a", valeur);
	}

	@Override
	public void initParam() {
		this.setType(this.name);
		paramNames = new String[] { "a" };
		setParam("a", 0);
	}

	@Override
	public double effectFunction(double x) {
		double val = this.getParam("a");
		if (val < -10)
			val = -10;
		if (val > 10)
			val = 10;
		return val;
	}

	@Override
	public String getFormula() {
		// Prints the raw parameter, so a = 15 shows f(x)=15.0 while every sample is 10.
		return "f(x)=" + this.getParam("a");
	}

	@Override
	public String getType() {
		return this.type;
	}

}
