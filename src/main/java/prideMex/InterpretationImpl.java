/*
 * Checks and evaluates formula strings with the com.eteks.parser FunctionParser. The validation
 * methods compile and report success as a boolean, printing the stack trace on failure.
 * transformIntoFunction prefixes a header such as "f(x,y)=" naming the parameters. The prideMex
 * overloads compile a full function definition and compute it from values given by position or by
 * parameter name, rejecting NaN results.
 */
package prideMex;

import com.eteks.parser.CompiledFunction;
import com.eteks.parser.FunctionParser;

import java.util.HashMap;

public class InterpretationImpl implements Interpretation {
	public InterpretationImpl() {
	}
	
	public boolean isValid(String function) {
		FunctionParser parser = new FunctionParser();
		try {
			parser.compileFunction(function);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	public boolean isTransformableIntoFunction(String formula, String[] varPossible) {
		// With varPossible {"x","y"} and formula "x*y" the compiled text is "f(x,y)=x*y"; an empty
		// array gives "f()=" followed by the formula.
		StringBuffer function = new StringBuffer("f(");
		for (int i = 0; i < varPossible.length; i++) {
			function = function.append(varPossible[i]);
			if (i != varPossible.length-1) {
				function = function.append(',');
			}
		}
		function = function.append(")=");
		FunctionParser parser = new FunctionParser();
		try {
			parser.compileFunction(function.toString() + formula);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public String transformIntoFunction(String formula, String[] varPossible) throws Exception {
		StringBuffer function = new StringBuffer("f(");
		for (int i = 0; i < varPossible.length; i++) {
			function = function.append(varPossible[i]);
			if (i != varPossible.length-1) {
				function = function.append(',');
			}
		}
		function = function.append(")=");
		FunctionParser parser = new FunctionParser();
		try {
			parser.compileFunction(function.toString() + formula);
		} catch (Exception e) {
			throw new Exception("getFunctionValue_FunctionInterpreter: non valid formula/parameters combination"); 
		}
		// The compile above only checks validity; what is returned is the header plus formula as
		// text, not the compiled function.
		return function.toString() + formula;
	}


	public double prideMex(String f, double[] parameters) throws Exception {
		CompiledFunction cF = null;
		try {
			FunctionParser parser = new FunctionParser();
			cF = parser.compileFunction(f);
		} catch (Exception e) {
			throw new Exception("getFunctionValue_FunctionInterpreter: non valid function or parameters number"); 
		}
		// Values are matched by position to the parameters declared in f's header, so "f(x,y)=x-y"
		// with {5,2} gives 3.
		double result = cF.computeFunction(parameters);
		Double res = new Double(result);
		// Only NaN is rejected; infinite results are returned as they are.
		if (res.toString().equals("NaN")) {
			throw new Exception("getFunctionValue_FunctionInterpreter:NaN, maybe a division by zero");
		}
		return result;
	}

	
	public double prideMex(String f, HashMap<String, Double> parameters) throws Exception {
		CompiledFunction cF = null;
		try {
			FunctionParser parser = new FunctionParser();
			cF = parser.compileFunction(f);
		} catch (Exception e) {
			throw new Exception("getFunctionValue_FunctionInterpreter: non valid function");
		}
		String[] params = cF.getParameters();
		double[] paramsValue = new double[params.length];
		Double d;
		for (int i = 0; i < params.length; i++) {
			// Map entries that name no parameter of f are ignored; a missing parameter raises an
			// exception before anything is computed.
			d = parameters.get(params[i]);
			if (d == null) {
				throw new Exception("getFunctionValue_FunctionInterpreter: non valid parameters (number or name)");
			}
			paramsValue[i] = d.doubleValue();
		}
		double result = cF.computeFunction(paramsValue);
		Double res = new Double(result);
		if (res.toString().equals("NaN")) {
			throw new Exception("getFunctionValue_FunctionInterpreter:NaN, maybe a division by zero");
		}
		return result;
	}
}
