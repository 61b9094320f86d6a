package DordeLix.tools.functions;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A function is cached as samples on a grid from -10 with step 0.1. There are nbstep + 1 = 201
 * points, so 200 * 0.1 spans exactly 20. getF reads the cache, not effectFunction.
 */
public abstract class AbstractFunction implements Serializable {

	protected String type = "";

	protected String[] paramNames;

	/**
	 * store parameters values of the function
	 */
	private HashMap paramValues = new HashMap();

	/**
	 * formula of the function
	 */
	private String formula;

	/**
	 * discretized function
	 */
	private double[] discretizedFunction;

	/**
	 * lower bound of the function
	 */
	private double lowerBound;

	/**
	 * upper bound of the function
	 */
	private double upperBound;

	/**
	 * step
	 */
	private double step;

	/**
	 * max value
	 */
	private double max = Double.NEGATIVE_INFINITY;

	/**
	 * x position of the max value
	 */
	private double maxTE = Double.NaN;

	/**
	 * min value
	 */
	private double min = Double.POSITIVE_INFINITY;

	/**
	 * x position of the min value
	 */
	private double minTE = Double.NaN;

	/**
	 * name of the function
	 */
	protected String name;

	/**
	 * description of the function
	 */
	private String description;

	/**
	 * number of steps
	 */
	private static final int nbstep = 200;

	/**
	 * do nothing
	 */
	public AbstractFunction() {
	}

	/**
	 * 
	 * @param name
	 */
	AbstractFunction(String name) {
		this(name, -10, 10, nbstep);
	}

	/**
	 * 
	 * @param src
	 * @param dest
	 */
	public static void copyFunction(AbstractFunction src, AbstractFunction dest) {
		// Arrays are copied and the map cloned, so later changes to src leave dest's arrays and
		// map untouched. src.paramNames and src.discretizedFunction must be non-null.
		dest.type = src.type;
		dest.paramNames = new String[src.paramNames.length];
		System.arraycopy(src.paramNames, 0, dest.paramNames, 0,
				src.paramNames.length);
		dest.paramValues = (HashMap) src.paramValues.clone();
		dest.formula = src.formula;
		dest.discretizedFunction = new double[src.discretizedFunction.length];
		System.arraycopy(src.discretizedFunction, 0,
				dest.discretizedFunction, 0, src.discretizedFunction.length);
		dest.lowerBound = src.lowerBound;
		dest.upperBound = src.upperBound;
		dest.step = src.step;
		dest.max = src.max;
		dest.min = src.min;
		dest.maxTE = src.maxTE;
		dest.minTE = src.minTE;
		dest.name = src.name;
		dest.description = src.description;
	}

	/**
	 * constructor
	 * 
	 * @param name
	 * @param lowerBound
	 * @param upperBound
	 */
	private AbstractFunction(String name, double lowerBound, double upperBound,
			int nbstep) {
		this.name = name;
		this.upperBound = upperBound;
		this.lowerBound = lowerBound;
		// step is fixed at 0.1 whatever nbstep is. The grid covers the bounds only when nbstep *
		// step equals upperBound - lowerBound.
		this.step = 0.1;
		this.discretizedFunction = new double[nbstep + 1];
	}

	/**
	 * recompute the function
	 */
	public void recompute() {
		// Always samples from -10 with step 0.1, regardless of lowerBound or setStep. Call this
		// after changing parameters, since getF, min and max read only the cache.
		step = 0.1;
		for (int i = 0; i < discretizedFunction.length; i++) {
			discretizedFunction[i] = this.effectFunction(-10 + i * step);
			if (discretizedFunction[i] < -10) {
				discretizedFunction[i] = -10;
			}
			if (discretizedFunction[i] > 10) {
				discretizedFunction[i] = 10;
			}
		}
		computeMinMax();
	}

	/**
	 * initialize parameters
	 */
	public abstract void initParam();

	/**
	 * effect of the function
	 * 
	 * @param x
	 * @return
	 */
	public abstract double effectFunction(double x);

	/**
	 * return the value of the function a the point x
	 * 
	 * @param x
	 * @return the vale or NaN if not defined
	 */
	public double getF(double x) {
		// Takes the nearest grid point. For example, x = 0.26 gives round(102.6) = 103, the sample
		// at 0.3. x outside the bounds returns NaN.
		if (x >= lowerBound && x <= upperBound)
			return (discretizedFunction[new Double(Math.round((x - lowerBound)
					/ step)).intValue()]);
		return Double.NaN;
	}

	/**
	 * compute min and max of the matrix
	 */
	private void computeMinMax() {
		// These locals hold grid indices and shadow the fields. Strict comparisons keep the first
		// index, the lowest x, on ties.
		int minTE = 0;
		int maxTE = 0;

		max = Double.NEGATIVE_INFINITY;
		min = Double.POSITIVE_INFINITY;

		for (int i = 0; i < discretizedFunction.length; i++) {
			if (discretizedFunction[i] < min) {
				min = discretizedFunction[i];
				minTE = i;
			}
			if (discretizedFunction[i] > max) {
				max = discretizedFunction[i];
				maxTE = i;
			}
		}

		// Converts an index to x. For example, index 100 gives -10 + 100 * 0.1 = 0.
		this.minTE = lowerBound + minTE * step;
		this.maxTE = lowerBound + maxTE * step;
	}

	/**
	 * return the number of x values defined
	 * 
	 * @return
	 */
	public int getNbValues() {
		return discretizedFunction.length;
	}

	public double getUpperBound() {
		return upperBound;
	}

	public void setUpperBound(double upperBound) {
		this.upperBound = upperBound;
	}

	public double getLowerBound() {
		return lowerBound;
	}

	public void setLowerBound(double lowerBound) {
		this.lowerBound = lowerBound;
	}

	public double getStep() {
		return step;
	}

	public void setStep(double step) {
		this.step = step;
	}

	public double getMax() {
		return max;
	}

	public void setMax(double max) {
		this.max = max;
	}

	public double getMaxTE() {
		return maxTE;
	}

	public void setMaxTE(double maxTE) {
		this.maxTE = maxTE;
	}

	public double getMin() {
		return min;
	}

	public void setMin(double min) {
		this.min = min;
	}

	public double getMinTE() {
		return minTE;
	}

	public void setMinTE(double minTE) {
		this.minTE = minTE;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Returns the cached array itself, not a copy.
	 */
	public double[] getEffectMatrix() {
		return discretizedFunction;
	}

	public void setEffectMatrix(double[] effectMatrix) {
		this.discretizedFunction = effectMatrix;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFormula() {
		return formula;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String[] getParamNames() {
		return paramNames;
	}

	public HashMap getParamValues() {
		return this.paramValues;
	}

	public void setParams(HashMap hashMap) {
		this.paramValues = hashMap;
	}

	public void setParam(String paramName, double val) {
		this.paramValues.put(paramName, val);
	}

	public double getParam(String paramName) {
		return (Double) this.paramValues.get(paramName);
	}
}
