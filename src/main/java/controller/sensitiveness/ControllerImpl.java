package controller.sensitiveness;

import DordeLix.tools.RTFReports;

import chart.GraphicGeneratorManager;
import chart.ResultCloud;

import controller.ControllerGenDoc;

import input.WrongFormException;
import input.sensitiveness.Correspondence;
import input.sensitiveness.ExperimentPlanImpl;
import input.sensitiveness.RedefinitionException;

import java.awt.geom.Point2D;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

import javax.swing.JPanel;

import prideMex.Interpretation;
import prideMex.InterpretationImpl;

/**
 * Draws the outputs of an experiment plan against a formula over its chosen parameters. Each
 * experiment gives one point: the formula computed on its parameters (XML file) as abscissa, the
 * output (text file) as ordinate.
 */
public class ControllerImpl extends ControllerGenDoc implements Controller
{
	/** A value to be set in the list of graphs: the cloud with its regression line and mean */
	public static final String CLOUD = "Cloud";
	/** A value to be set in the list of graphs: the mean of the output for each abscissa */
	public static final String MEAN = "Mean curve";

	/** experiments and parameters of the loaded plan */
	public ExperimentPlanImpl plan;
	/** chosen variables, new name to parameter name */
	public Correspondence correspondence;
	/** last result drawn for each curving name */
	public HashMap<String,ResultCloud> results;

	/** document directory and file names*/
	public String dirDocName;
	public String fileDocName;

	private Interpretation interpretation;

	public ControllerImpl()
	{
		super();
		plan = new ExperimentPlanImpl();
		correspondence = new Correspondence();
		results = new HashMap<String,ResultCloud>();
		interpretation = new InterpretationImpl();
		dirDocName = null;
		fileDocName = null;
	}

	/**
	 * Loads the XML parameter files and the text experiment files of the directory. The variables
	 * chosen for an earlier plan are dropped; a failed load keeps the earlier plan.
	 * @throws WrongFormException : if a file is wrong, or the directory lacks parameter or
	 * experiment files, from which the names of the variables and outputs are read
	 */
	@Override
	public void loadResults(String directoryName) throws WrongFormException, IOException
	{
		ExperimentPlanImpl newPlan = new ExperimentPlanImpl();
		newPlan.loadResults(directoryName);
		if(newPlan.parameterPlan.isEmpty() || newPlan.experimentPlan.isEmpty())
			throw new WrongFormException("No param_*.xml and results_*.txt files in " + directoryName);
		plan = newPlan;
		correspondence = new Correspondence();
		results.clear();
		dirDocName = directoryName;
		fileDocName = "results";
	}

	@Override
	public String[] getOutputNames()
	{
		return plan.getOutputNames();
	}

	@Override
	public String[] getVariableNames()
	{
		return plan.getVariableNames();
	}

	/**
	 * Registers a chosen variable, under a new name or its own one.
	 */
	@Override
	public void addNewVarName(String varName, String oldName) throws RedefinitionException
	{
		correspondence.add(varName, oldName);
	}

	@Override
	public void removeVarName(String varName)
	{
		correspondence.remove(varName);
	}

	/**
	 * The formula may use the chosen variables only, by the names they were given.
	 */
	@Override
	public boolean validateFormula(String formula)
	{
		return interpretation.isTransformableIntoFunction(formula, correspondence.getVariableNames());
	}

	@Override
	public String[] getCurvingNames(String outputName, String variableName)
	{
		String curve = outputName + " = f(" + variableName + ")";
		return new String[] {CLOUD + " : " + curve, MEAN + " : " + curve};
	}

	/**
	 * Computes one point per experiment and draws the chosen graph.
	 * @param isNormalize : true to divide each axis by its largest absolute value
	 * @throws Exception : if the formula or the output can't be computed for an experiment
	 */
	@Override
	public JPanel getGraph(String outputName, String variableName, String curvingName, boolean isNormalize)
		throws Exception
	{
		String[] names = correspondence.getVariableNames();
		// The function declares the variables in the order of names, and takes their values in
		// that order.
		String function = interpretation.transformIntoFunction(variableName, names);
		String[] expNames = plan.getExpNames();
		Point2D.Double[] pts = new Point2D.Double[expNames.length];
		for(int i=0;i<expNames.length;i++)
		{
			double[] values = new double[names.length];
			for(int j=0;j<names.length;j++)
			{
				values[j] = plan.getValue(names[j], expNames[i], correspondence);
			}
			pts[i] = new Point2D.Double(interpretation.prideMex(function, values),
					plan.getOutputValue(expNames[i], outputName));
		}
		ResultCloud result = GraphicGeneratorManager.getDefaultGraphicGenerator()
			.getCloudWithRegression(null, outputName, pts, isNormalize);
		result.setInput(variableName);
		results.put(curvingName, result);
		if(curvingName.startsWith(MEAN))
		{
			Point2D.Double[] mean = result.getMeanPoints();
			Arrays.sort(mean, new Comparator<Point2D.Double>() {
				public int compare(Point2D.Double p1, Point2D.Double p2) {
					return Double.compare(p1.getX(), p2.getX());
				}
			});
			return GraphicGeneratorManager.getDefaultGraphicGenerator().getCurve(null, outputName, mean);
		}
		return result.getGraph();
	}

	/**
	 * @param curvingName : a graph drawn by getGraph
	 * @return the regression slope and correlation of the graph
	 * @throws ImpossibleSlopeException : if the graph is not drawn, or its variable takes one
	 * value only
	 */
	@Override
	public String getComment(String curvingName) throws ImpossibleSlopeException
	{
		ResultCloud result = results.get(curvingName);
		if(result == null)
			throw new ImpossibleSlopeException("The graph \"" + curvingName + "\" is not drawn");
		double slope = result.getRegressionSlope();
		if(Double.isNaN(slope) || Double.isInfinite(slope))
			throw new ImpossibleSlopeException("The slope can't be calculated: "
					+ result.getInput() + " takes the same value in every experiment");
		return "Regression slope : " + slope + "\nCorrelation : " + result.getCorrelation();
	}

	/**
	 * add a graph to the sensitivity report
	 * @param graph a graph in JPanel format
	 * @param title title to be associated to the graph
	 * @param comment comment to be added after the graph
	 */
	@Override
	public void addGraphToReport(JPanel graph, String title, String comment)
	{
		Object[] temp = new Object[3];
		temp[0] = getImage(graph);
		temp[1] = title;
		temp[2] = comment;
		RTFReports.sensiSynImages.add(temp);
	}

	@Override
	public String getCurrentDir()
	{
		return dirDocName;
	}

	@Override
	public String getFileResultName()
	{
		return fileDocName;
	}

	/**
	 * @param dirName : the directory of the document
	 * @param fileName : its name, without the extension that createDoc adds
	 */
	@Override
	public void setDocName(String dirName, String fileName)
	{
		dirDocName = dirName;
		fileDocName = fileName;
	}
}
