package prideMex;

import java.util.HashMap;

/**
 * Provide services to check whether some mathematical expression is a valid mathematical function,
 * meaning trying to construct a usable mathematical function from this expression:
 * this interpretation should be made <i>WITHOUT specifying parameter values</i>.
 * 
 * If this succeeded, then try to compute the value of the corresponding mathematical function
 * by giving parameters values:
 * this interpretation should be made <i>WITH specifying the values of parameters</i>.
 */
public interface Interpretation {
	/**
	 * Return true if the mathematical expression {@code formula} is a valid mathematical function:
	 * it can be computed using the static information that is the name of parameters.
	 * @param formula   the mathematical expression
	 * @return   true is valid, false otherwise
	 */
	boolean isValid(String formula);
	
	/**
	 * Return true if the mathematical expression {@code formula} can be transformed into a
	 * valid mathematical function whose parameters are named by {@code parameterName}.
	 * @param formula   the mathematical expression
	 * @param parameterName   the parameter names
	 * @return   true is valid, false otherwise
	 */
	boolean isTransformableIntoFunction(String formula, String[] parameterName);

	/**
	 * Transform the mathematical expression {@code formula} into a
	 * valid mathematical function whose parameters are named by {@code parameterName}.
	 * @param formula   the mathematical expression
	 * @param parameterName   the parameter names
	 * @return   the new formula defined as a function of the given parameters
	 * @exception Exception   if the formula is <i>not</i> transformable
	 */
	String transformIntoFunction(String formula, String[] parameterName) throws Exception;

	/**
	 * Return the value of the return of the mathematical function derived
     * from the mathematical expression {@code f}, where values of parameters are
     * {@code parameters}.<br>
     * Consequently, try to instantiate a (mathematical) function (in the mathematical sense)
     * with static information contained in {@code f}
     * (which are the parameters and their names and number), instantiated only
     * by {@code parameters} values.
	 * @param f   the mathematical expression
	 * @param parameters   parameters values to use
	 * @return   the return of the mathematical function derived from {@code f}
	 * @exception Exception   if the function could not be constructed or the result is NaN
	 */
	double prideMex(String f, double[] parameters) throws Exception;
	
	/**
	 * Try to instantiate a (mathematical) function (in the mathematical sense)
	 * derived the mathematical expression {@code f} where the value of its
	 * (static) parameters are those defined by {@code parameters}.
	 * @param f   the mathematical expression
	 * @param parameters   parameters values to use
	 * @return   the return of the mathematical function derived from {@code f}
	 */
	double prideMex(String f, HashMap<String, Double> parameters) throws Exception;
}
