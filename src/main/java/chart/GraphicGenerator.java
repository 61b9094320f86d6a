/*
 * Contract for chart back ends. Each kind of chart has a method that returns a Swing panel for
 * display and a save method that writes the same kind of chart to a named file at a given width
 * and height in pixels. The save methods declare IOException, and they take extra label or
 * axis-name arguments that the display methods lack. Callers obtain an implementation through
 * GraphicGeneratorManager.
 */
package chart;

import java.awt.geom.Point2D;
import java.io.IOException;
import java.util.Collection;

import javax.swing.JPanel;

public interface GraphicGenerator {
	
	public JPanel getBarChart (String title ,String [] categories, double[] values);
	public JPanel getBarChartWithDerivation (String title ,String [] categories, double[] values,double[] derivation);
	public JPanel getBarChartHorizontal (String title ,String [] categories, double[] values);
	
	public JPanel getCurve (String title, String label, Point2D.Double [] points);
	public JPanel getCurves (String title, Collection<String> names, Collection<Point2D.Double[]> curves);
	public JPanel getPie (String title ,String [] names, double[] percent);
	/**
	 * Unlike the other display methods this returns a ResultCloud rather than a JPanel, and the
	 * flag chooses whether a regression is included.
	 */
	public ResultCloud getCloudWithRegression (String title, String label, Point2D.Double [] points,boolean withRegression);

	public void saveBarChart (String fileName, String title , int width, int height ,String label, String [] categories, double[] values) throws IOException;
	public void saveBarChartWithDerivation (String fileName, String title , int width, int height ,String label, String [] categories, double[] values, double[] derivation) throws IOException;
	public void saveBarChartHorizontal (String fileName, String title , int width, int height ,String label, String [] categories, double[] values) throws IOException;
	public void saveCurve (String fileName, String title , int width, int height, String axeX, String axeY, Point2D.Double [] points) throws IOException;
	public void saveCurves (String fileName, String title , int width, int height, String axeX,Collection<String> names, Collection<Point2D.Double[]> curves) throws IOException;
	public void savePie (String fileName, String title , int width, int height, String label, String [] names, double[] percent) throws IOException;
	public void saveCloudAndRegression (String fileName, String title , int width, int height, String axeX, String axeY, Point2D.Double [] points, boolean withRegression) throws IOException;
}
