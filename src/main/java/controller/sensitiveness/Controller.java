package controller.sensitiveness;

import controller.EmptyException;

import input.WrongFormException;
import input.sensitiveness.RedefinitionException;

import java.io.IOException;

import javax.swing.JPanel;

/**
 * Contract for sensitiveness results. getCurvingNames needs an output and a variable together,
 * taken from getOutputNames and getVariableNames. getGraph and getComment throw when the slope
 * cannot be computed, so callers must handle that case rather than expect a panel or text.
 * addNewVarName rejects a name already in use with RedefinitionException. removeVarName takes a
 * name as is. In setDocName the instructions may be null. createDoc throws EmptyException when no
 * graph has been added, instead of writing an empty document.
 */
public interface Controller
{
	/**
	 * @return : an array of output names
	 */
	String[] getOutputNames();
	
	/**
	 * @return : an array of variable names
	 */
	String[] getVariableNames();

			
	/**
	 * @param outputName : the output considered
	 * @param variableName : the variable considered
	 * @return : an array of curving names
	 */
	String[] getCurvingNames(String outputName, String variableName);


	/**
	 * @param outputName : the output considered
	 * @param variableName : the variable considered
	 * @param curvingName : the name of the curving 
	 * @param reverseXY : true if reverse axes
	 * @return : a JPanel containing the correct graph
	 * @throws Exception : if the slope calculation fails
	 */
	JPanel getGraph(String outputName, String variableName,
			String curvingName, boolean reverseXY)
		throws Exception;
			
	
	/**
	 * @param variableName : the variable considered
	 * @return : the comments on the associated curving
	 * @throws ImpossibleSlopeException : if the sensibility can't be calculated
	 */
	String getComment(String variableName) throws ImpossibleSlopeException;

	
	/**
	 * @param formula : the string to test
	 * @return : true if the given formula is correctly formated
	 */
	boolean validateFormula(String formula);
	
	/**
	 * Loads the given XML file
	 * @param resultFile : the path to the result file
	 * @throws WrongFormException : if the file is incoherent with the output
	 * @throws IOException : if there is an error while reading the file
	 */
	void loadResults(String resultFile) throws WrongFormException, IOException;
	
	/**
	 * Add a new variable to the intern dataStructures if the given informations are correct
	 * @param varName : the name of the new variable
	 * @param formula : the formula to obtain this variable as a function of the other varaibles entered
	 * @throws RedefinitionException : if another variable exists with the same name
	 */
	void addNewVarName(String varName, String formula) throws RedefinitionException;

	/**
	 * Remove the given variable from the intern dataStructures
	 * @param varName : the variable name to remove
	 */
	void removeVarName(String varName);

	/**
	 * Add a curve to the generated document
	 * @param graph : the graph to add
	 * @param title : the title of the section to add
	 * @param comment : the comment to add
	 */
	void addGraphToDoc(JPanel graph, String title, String comment);
	
	/**
	 * Add a curve to the generated report
	 * @param graph : the graph to add
	 * @param title : the title of the section to add
	 * @param comment : the comment to add
	 */
	void addGraphToReport(JPanel graph, String title, String comment);
	
	/**
	 * Generate the document
	 * @return the path to the document
	 * @throws EmptyException : if there is no graph to show
	 * @throws IOException : if an error occurs during the document generation
	 */
	String createDoc() throws EmptyException, IOException;

	/**
	 * @return The working dir path
	 */
	String getCurrentDir();
	
	/**
	 * Gives a name to the document generated and some instructions
	 * @param name : the name given to the document
	 * @param inst : the comment (which can be null)
	 */
	public void setDocName(String name, String inst);
}
