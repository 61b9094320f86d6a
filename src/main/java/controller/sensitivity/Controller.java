package controller.sensitivity;

import javax.swing.JPanel;

/**
 * Contract for stability results. Steps are numbered 1 to 4. loadResults takes a directory, not a
 * single file. Mind the two getVariables overloads. With (observation, step, variable) it returns
 * names of curve extremities. With (step, observation) it returns the variables tested for that
 * observation. Swapping the argument order silently selects the other meaning.
 */
public interface Controller
{
	
	/**
	 * Load results and perform calculations
	 * @param repertory: the location of results files (automatically computed) 
	 * @throws Exception
	 */
	void loadResults(String repertory) throws Exception;

	/**
	 * @return : the name of observations which have results
	 */
	String[] getObservations();

	/**
	 * @param nameObservation : the name of the observation
	 * @param step : the number of the step in stability analysis (1, 2, 3 or 4)
	 * @param nameVariable : the name of the variable
	 * @return : return the name of curves' extremities 
	 */
	String[] getVariables(String nameObservation, int step, String nameVariable);
	
	/**
	 * @return : the current directory
	 */
	String getCurrentDir();
	
	/**
	 * @param docName
	 * @param docInstructions
	 */
	void setDocName(String docName, String docInstructions);
	
	/**
	 * @return : the name of the file containing the results of stability
	 */
	String getResultsFileName();
	
	/**
	 * @param step : the number of the step in stability analysis (1, 2, 3 or 4)
	 * @return : the name of the "category" used for the step
	 */
	String[] getNameCategory(int step);
	
	/**
	 * @param step : the number of the step in stability analysis (1, 2, 3 or 4)
	 * @param nameObservation : the name of interest observation
	 * @return : the list of variables tested to check observation's stability 
	 */
	String[] getVariables(int step, String nameObservation);
	
	/**
	 * @param step : the number of the step in stability analysis (1, 2, 3 or 4)
	 * @param nameObservation : the name of interest observation
	 * @param nameVariable : the name of the variable
	 * @param nameCurving : the name of the curving
	 * @param nameExtremity : the name of the interesting edge of the curve
	 * @return a graph for the given parameters
	 */
	public JPanel getGraphic(int step, String nameObservation, String nameVariable, String nameCurving, String nameExtremity);
	
	/**
	 * add the given grpah to the stability report
	 * @param graph : the graph added to the report
	 * @param title : the title of the inluded graph
	 * @param commentary : the commentary which comment the graph
	 */
	public void addGraphToReport(JPanel graph, String title, String commentary);
}
