package controller.simuSynthesis;

import controller.EmptyException;

import java.io.IOException;

import javax.swing.JPanel;

/**
 * Contract for simulation synthesis. getNameCategory returns variable names at step 1 and category
 * names at steps 2 to 4. For that reason getVariables expects a null nameCategory at step 1 and a
 * non-null one otherwise. The curving is passed as an int to getGraph but as a String to
 * getGraphic.
 */
public interface Controller
{
	
	/**
	 * load the giving results file, which is an .xml file
	 * @param resultsFile
	 * @throws Exception
	 */
	void loadResults(String resultsFile) throws Exception;
	
	/**
	 * all the results in xml format are generated in the path directory
	 * @param path
	 * @param name
	 * @return
	 * @throws IOException
	 * @throws AnyObservationIsConvergingException
	 */
	String createSummaryFiles(String path, String name) throws IOException, AnyObservationIsConvergingException;
	
	/**
	 * @param sorted = true, it's sorted by its name and step else sorted by its packet name
	 * @return nameObservation
	 */
	String[] getObservations(boolean sorted);
	
	
	/**
	 * @param nameObservation
	 * @param step
	 * @return in step 1, nameVarName which has an impact; if in step from 2 to 4, nameCategory
	 */
	String[] getNameCategory(String nameObservation, int step);
	
	/**
	 * @param step 1 nameCategory is null, else is not
	 * @param nameObservation 
	 * @param sorted: true, it's sorted by its name; false, by the rank
	 * @param nameCategory 
	 * @return Variables 
	 */
	String[] getVariables(String nameObservation, int step, boolean sorted, String nameCategory);
	
	/**
	 * @param nameObservation
	 * @param step
	 * @param nameVariable 
	 * @param nameCurving : square/cubic/peak
	 * @return
	 */
	String[] getGraph(String nameObservation, int step, String nameVariable, int nameCurving);
		
	/**
	 * @param nameObservation
	 * @param step
	 * @param nameVariable: what the y-axis represents
	 * @param focalExchangeRate
	 * @param nameCurving
	 * @return
	 */
	public JPanel getGraphic(String nameObservation, int step, String nameVariable, int focalExchangeRate, String nameCurving);
	
	/**
	 * add the given grpah to the simulation report
	 * @param graph : the graph added to the report
	 * @param nameObservation : the title of the inluded graph
	 * @param stepToPrint : the commentary which comment the graph
	 */
	void addGraphToReport(JPanel graph, String nameObservation,
            String stepToPrint);

	/**
	 * Adds a section to the document; createDoc replaces the sections with the charts of
	 * addGraphToReport.
	 */
	void addGraphToDoc(JPanel graph, String title, String comment);
	
	/**
	 * Throws EmptyException when no graph was added.
	 */
	String createDoc() throws EmptyException, IOException;

	String getCurrentDir();
	
	void setDocName(String docName, String docInstructions);

	String getResultsFileName();
}
