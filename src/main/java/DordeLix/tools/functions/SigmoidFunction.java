/*
 * Preference curve computed as b - a*tanh(c*x/10), written as the difference of two logistic terms
 * and clipped to [-10, 10]. The constructor sets the type and installs the defaults a=1, b=0, c=0
 * (a flat line at 0) before calling recompute. getFormula prints the same curve with c already
 * scaled.
 */
package DordeLix.tools.functions;

/**
 * fonction preferentielle en forme de sigmoide :
 *  y = a*(1/(1+e^2cx) - 1/(1+e^-2cx)) + b, bornee a [-10, 10]
**/
public class SigmoidFunction extends AbstractFunction {
	
	private String type = "SF";
	
	public SigmoidFunction(String name) {
		super(name);
	  setType("SF");
	  initParam();
	  recompute();
	}

	public void initParam() {
	  setType("SF");
	  paramNames=new String[]{"a","b","c"};
	  setParam("a", 1.0D);
	  setParam("b", 0.0D);
	  setParam("c", 0.0D);
	 }

	public  double effectFunction(double x){
		double a = getParam("a");
		double b = getParam("b");
		// Dividing by 10 means a stored c of 10 gives a factor of 1. With a=1 and b=0, x=1 then
		// gives 0.119 - 0.881, about -0.76.
		double c = getParam("c") / 10;
		
		double val = a * ((1 / (1 + Math.pow(Math.E, 2 * c * x)))
								- (1 / (1 + Math.pow(Math.E, -2 * c * x)))) + b;
		if (val < -10) {
			val = -10;
		}
		if (val > 10) {
			val = 10;
		}
	
		return val;
	
	}
	 
	  public String getFormula() {
		
	    double a = getParam("a");
	    double b = getParam("b");
	    double c = getParam("c") / 10;
	    String s="f(x) = "+a+"*(1/(1+E^2*"+c+"*x)"+"-1/(1+E^-2*"+c+"*x))" +
	    	      " + " + b;

	    return s;
	  }
	  
		public String getType(){
			return type;
		}
}
