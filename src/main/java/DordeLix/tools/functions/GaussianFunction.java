/*
 * Evaluates a scaled normal density a*exp(-(x-mu)^2/(2*to^2))/(to*sqrt(2*pi)) + b, clamped to
 * [-10, 10]; initParam sets mu, to, a and b before the constructor samples it.
 */
package DordeLix.tools.functions;

/**
 * function with standard form: f(x)= a*(1/(t√2pi))*exp(-((x-mu)^2)/2t^2)+b
 * 
 * 
 * mu : is the expected
 * t : standard deviation
 */
public class GaussianFunction extends AbstractFunction {

	/**
	 * getType returns this field, not the inherited one that setType writes, so it stays
	 * "gaussian" whatever setType is given.
	 */
	private String type = "gaussian";

	public GaussianFunction(String name) {
		super(name);
		this.setType("gaussian");
		this.initParam();
		this.recompute();
	}

	@Override
	public void initParam() {
		this.setType("gaussian");
		paramNames = new String[] { "mu", "to", "a", "b" };
		setParam("mu", 0);
		setParam("to", 1);
		setParam("a", 5);
		setParam("b", 0);
	}

	@Override
	public double effectFunction(double x) {
		double mu = this.getParam("mu");
		double to = this.getParam("to");
		double a = this.getParam("a");
		double b = this.getParam("b");
		
		double co = 1 / (to * (Math.sqrt(2 * Math.PI)));
		double puis = -( Math.pow((x-mu),2) / (2 * Math.pow(to,2)));
		// Defaults at x = 0: co = 1/sqrt(2*pi), about 0.399, and the exponent is 0, so val is
		// about 5*0.399 = 1.99.
		double val = a * (co * Math.pow(Math.E, puis)) + b;
		if (val < -10 )
			val = -10;
		if (val > 10)
			val = 10;
		return val;
	}

	@Override
	public String getFormula() {
		double mu = this.getParam("mu");
		double to = this.getParam("to");
		double a = this.getParam("a");
		double b = this.getParam("b");
		return "f(x) = " + a + "*1/(" + to + "*(2\u0153\u00c4)^\u00ac\u03a9) * E^(-(x-" + mu + ")\u00ac\u2264/(2to\u00ac\u2264))+" + b;
	}

	@Override
	public String getType() {
		return this.type;
	}

}
