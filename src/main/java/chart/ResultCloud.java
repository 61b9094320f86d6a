package chart;

import java.awt.geom.Point2D;

import javax.swing.JPanel;

/*
 * ResultCloud is a test result that has a mean curve for the cloud and has
 * the correlation and regression slope results. A description of the test
 * can also be added for example the file name.
 */
public class ResultCloud {
	// The graphe of the cloud
	private JPanel graph;
	// The mean points computed
	private Point2D.Double[] meanPts;
	// The correlation computed
	private double correlation;
	// The regression slope
	private double regSlope;
	// The test name
	private String input;

	/**
	 * The description starts as null and stays null until setInput is called.
	 */
	public ResultCloud(final JPanel graph_, 
			final Point2D.Double[] meanPts_, 
			final double correlation_, final double regSlope_) {
		graph =  graph_;
		meanPts = meanPts_;
		correlation = correlation_;
		regSlope = regSlope_;
		input = null;
	}

	/**
	 * Return the graphe.
	 *
	 * @return the cloud.
	 */
	public JPanel getGraph() {
		return graph;
	}

	/**
	 * Return the mean curve of the graph
	 *
	 * @return the mean curve.
	 */
	public Point2D.Double[] getMeanPoints() {
		// This is the same array that was passed to the constructor, so changes made through it
		// are shared.
		return meanPts;
	}

	/**
	 * Return the correlation of the graph.
	 *
	 * @return the correlation
	 */
	public double getCorrelation() {
		return correlation;
	}

	/**
	 * Return the regression slope of the graph.
	 *
	 * @return the regression slope
	 */
	public double getRegressionSlope() {
		// The value is in normalized units when the cloud was normalized.
		return regSlope;
	}

	/**
	 * Return the test name
	 *
	 * @return the test name
	 */
	public String getInput() {
		return input;
	}

	/**
	 * Set the test name
	 *
	 * @param input_ the test name
	 */
	public void setInput(final String input_) {
		input = input_;
	}
}
