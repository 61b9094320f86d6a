package input.sensitiveness;

import input.WrongFormException;

import java.util.HashMap;

/**
 * Read access to loaded experiment runs, both the parameters of each run and the outputs it
 * produced, looked up by experiment name.
 */
public interface ExperimentPlan {

	/**
	 * load all results data of the previous sensitiveness experiments launch
	 * 
	 * @param directoryPath
	 * @throws WrongFormException :
	 *             we had some troubles in exp or param file
	 * @throws Exception :
	 *             the directory is wrong
	 */
	public void loadResults(String directoryPath) throws WrongFormException, Exception;


	/**
	 * Experiments keyed by experiment name, the same names that getExpNames returns.
	 */
	public HashMap<String,Experiment> getExperimentPlan();
	
	/**
	 * Give the list of all the Variable names
	 * 
	 * @return : list of Variable names
	 */
	public String[] getVariableNames() ;

	/**
	 * Give the list of experiment names
	 * 
	 * @return list of experiments name
	 */
	public String[] getExpNames();
	
	
	/**
	 * Tells whether the name is one of those returned by getVariableNames.
	 */
	public boolean isVariable(String fullVariableName);
	
	/**
	 * Give the value of a variable for an experiment
	 * @param var : variable name
	 * @param exp : experiment name
	 * @return number value
	 */
	public double getValue(String var, String exp,Correspondence correspondence) throws Exception;

	
	/**
	 * give the name of all the output variable
	 * @return list of output variable names
	 */
	public String[] getOutputNames();
	
	/**
	 * Give the value of an output variable for an experiment
	 * @param expName : name of an experiment
	 * @param outputName : name of an output variable
	 * @return double : the value of the variable
	 */
	public double getOutputValue(String expName, String outputName) throws Exception;
}
