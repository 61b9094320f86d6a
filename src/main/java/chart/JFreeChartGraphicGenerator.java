/*
 * Builds JFreeChart charts (vertical and horizontal bars, bars with deviations, single and
 * multiple line curves, pies, and a scatter cloud with a regression line and per-x means) either
 * as Swing panels or as image files. Each public get/save pair calls one private compute method
 * that fills a dataset from the caller's arrays and configures the plot. The get variants wrap the
 * resulting chart in a ChartPanel, while the save variants render it at the requested size and
 * write it with ImageIO to fileName.extension. The cloud path also derives statistics and returns
 * them in a ResultCloud together with the panel, and its save variant paints that panel rather
 * than the chart. The class has no fields, so no state is shared and the methods may be called in
 * any order.
 */
package chart;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.annotations.XYAnnotation;
import org.jfree.chart.annotations.XYDrawableAnnotation;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.labels.ItemLabelAnchor;
import org.jfree.chart.labels.ItemLabelPosition;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.chart.renderer.category.StatisticalBarRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.statistics.DefaultStatisticalCategoryDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.ui.Drawable;
import org.jfree.ui.TextAnchor;

import statistic.Stat;
import statistic.StatImpl;

/**
 * This class is a generator for graph. It use JFreeChart library.
 */
class JFreeChartGraphicGenerator implements GraphicGenerator {

	/** 
	  * Compute histogram.
	  *
	  * @param title the histogram title
	  * @param titles the columns titles
	  * @param values the columns values
	  * @return Return the histogram.
	  */
	private JFreeChart getBarChartCompute(final String title,
			final String[] titles, final double[] values) {
		// All bars share the row key "", so the dataset holds one series whose columns are keyed
		// by titles; entries beyond the shorter array are ignored, and a repeated title overwrites
		// the earlier value in the same column.
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		for(int i=0; i<Math.min(titles.length, values.length); i++) {
			dataset.addValue(values[i], "", titles[i]);	
		}
		// Axis labels are null, and the three flags turn the legend off, tooltips on and URLs off.
		JFreeChart chart = ChartFactory.createBarChart(title, null, null,
				dataset, PlotOrientation.VERTICAL, false, true,false);

		// Each bar is labelled with its value by the standard generator, anchored at the bar's
		// centre; the position set here applies to bars with positive values.
		CategoryPlot plot = (CategoryPlot) chart.getCategoryPlot(); 
		CategoryItemRenderer renderer = plot.getRenderer(); 
		renderer.setItemLabelGenerator(new StandardCategoryItemLabelGenerator());
		renderer.setItemLabelsVisible(true);        
		ItemLabelPosition p = new ItemLabelPosition(
				ItemLabelAnchor.CENTER, TextAnchor.CENTER, 
				TextAnchor.CENTER, 0.0); 
		renderer.setPositiveItemLabelPosition(p);
		plot.setRenderer(renderer);
		return chart;
	}
	
	/** 
	  * Compute histogram with derivation.
	  *
	  * @param title the histogram title
	  * @param titles the columns titles
	  * @param values the columns values
	  * @param deviations the deviation values for each columns.
	  * @return Return the histogram.
	  */
	private JFreeChart getBarChartWithDerivationCompute(final String title,
			final String[] titles, final double[] values, 
			final double[] deviations) {

		// Each entry pairs a value with its deviation under row key "", and the loop stops at the
		// shortest of the three arrays, so 3 titles, 3 values and 2 deviations give two bars.
		DefaultStatisticalCategoryDataset	dataset = 
			new DefaultStatisticalCategoryDataset();
		for(int i=0; i<Math.min(titles.length, Math.min(values.length, deviations.length)); i++) {
			dataset.add(values[i], deviations[i], "", titles[i]);
		}
    // The plot is assembled by hand so that a StatisticalBarRenderer, which draws the deviation
    // range over each bar, can be supplied; the empty axis labels leave the axes untitled.
    final CategoryAxis xAxis = new CategoryAxis("");
		final ValueAxis yAxis = new NumberAxis("");
    final CategoryItemRenderer renderer = new StatisticalBarRenderer();
		final CategoryPlot plot = new CategoryPlot(dataset, xAxis, yAxis, renderer);
		renderer.setItemLabelGenerator(new StandardCategoryItemLabelGenerator());
		renderer.setItemLabelsVisible(true);        
		ItemLabelPosition p = new ItemLabelPosition(
				ItemLabelAnchor.CENTER, TextAnchor.CENTER, 
				TextAnchor.CENTER, 0.0); 
		renderer.setPositiveItemLabelPosition(p);
		plot.setRenderer(renderer);
		// The JFreeChart constructor adds a legend, which removeLegend then drops, matching the
		// factory-built charts that are created without one.
		JFreeChart chart = new JFreeChart(title, plot); 
		chart.removeLegend();
		return chart;
	}
	
	/** 
	  * Compute horizontal histogram.
	  *
	  * @param title the histogram title
	  * @param titles the columns titles
	  * @param values the columns values
	  * @return Return the histogram.
	  */
	private JFreeChart getBarChartHorizontalCompute(final String title,
			final String[] titles, final double[] values) {
		// Same dataset layout as the vertical bar chart; only the orientation passed to
		// createBarChart differs, so categories run along the vertical axis and bars extend
		// horizontally.
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		for(int i=0; i<Math.min(titles.length, values.length); i++) {
			dataset.addValue(values[i], "", titles[i]);
		}
	
		JFreeChart chart = ChartFactory.createBarChart(title, null, null,
				dataset, PlotOrientation.HORIZONTAL, false, true,false);
		CategoryPlot plot = (CategoryPlot) chart.getCategoryPlot(); 
		CategoryItemRenderer renderer = plot.getRenderer(); 
		renderer.setItemLabelGenerator(new StandardCategoryItemLabelGenerator());
		renderer.setItemLabelsVisible(true);        
		ItemLabelPosition p = new ItemLabelPosition(ItemLabelAnchor.CENTER, 
				TextAnchor.CENTER, TextAnchor.CENTER, 0.0); 
		renderer.setPositiveItemLabelPosition(p);
		plot.setRenderer(renderer);
		return chart;
	}
	
	/** 
	  * Compute curve.
	  *
	  * @param title the curve title
	  * @param courbeName the name of the curve
	  * @param values the points of the curve
	  * @return Return the curve.
	  */
	private JFreeChart getCurveCompute(final String title,
			final String courbeName, final Point2D.Double[] values) {
		// Every point becomes one x/y item of a single series named courbeName; an empty array
		// yields an empty series and an empty plot.
		XYSeriesCollection dataset =
			 new XYSeriesCollection();
		XYSeries series = new XYSeries(courbeName);
		for(int i=0; i<values.length; i++) {
			series.add(values[i].getX(), values[i].getY());
		}
		
		dataset.addSeries(series);	
		return ChartFactory.createXYLineChart(title,null,null,dataset,
				PlotOrientation.VERTICAL,false,true,false);
	}
	
	/** 
	  * Compute multiple curves.
	  *
	  * @param title the curve title
	  * @param courbeNames the name of courbes
	  * @param values the points of courbes
	  * @return Return the curve.
	  */
	private JFreeChart getCurvesCompute(final String title,
			final Collection<String> courbeNames, 
			final Collection<Point2D.Double[]> values) {
		// endCurve collects one end point per series, in series order, and is read only after the
		// chart exists because the annotations are attached to its plot.
		Collection<Point2D.Double> endCurve = new Vector<Point2D.Double>();
		XYSeriesCollection dataset = new XYSeriesCollection();
		Iterator<String> iteCourbeName = courbeNames.iterator();
		Iterator<Point2D.Double[]> iteValues = values.iterator();
		
		// Names and point arrays are paired by iteration order, and pairing stops as soon as
		// either collection runs out, so surplus names or arrays are dropped.
		while(iteCourbeName.hasNext() && iteValues.hasNext()) {
			XYSeries series = new XYSeries(iteCourbeName.next());
			Point2D.Double[] val = iteValues.next();
			// The end point is the point with the largest x; the strict comparison keeps the first
			// such point on ties, and an empty array throws ArrayIndexOutOfBoundsException here.
			Point2D.Double end = val[0];
			for(int i=0; i<val.length; i++) {
				series.add(val[i].getX(), val[i].getY());
				if(end.getX() < val[i].getX()) {
					end = val[i];
				}
			}
			
			dataset.addSeries(series);
			endCurve.add(end);
		}
		
		JFreeChart chart = ChartFactory.createXYLineChart(title, null, null,
				dataset, PlotOrientation.VERTICAL, false, true, false);
		XYPlot plot = (XYPlot) chart.getXYPlot();
		
		Iterator<Point2D.Double> iteEnd = endCurve.iterator();
		while(iteEnd.hasNext()) {
			Point2D.Double end = iteEnd.next();
			// Each end point gets a 6 by 6 annotation drawn by a CircleDrawer with a black stroke
			// of width 1.
			Drawable d = new CircleDrawer(Color.BLACK, new BasicStroke(1.0f), null);
			XYAnnotation bestBid = new XYDrawableAnnotation(end.getX(),
					end.getY(), 6.0, 6.0, d);
			plot.addAnnotation(bestBid);
		}
		
		return chart;
	}
	
	/** 
	  * Compute pie.
	  *
	  * @param title the pie title
	  * @param titles the parts titles
	  * @param values the parts  values
	  * @return Return the pie.
	  */
	private JFreeChart getPieCompute(final String title,
			final String[] titles, final double[] values) {

		// setValue with an existing key replaces its value, so duplicate titles collapse into one
		// slice holding the last value.
		DefaultPieDataset dataset = new DefaultPieDataset();
		for(int i=0; i<Math.min(titles.length, values.length); i++) {
			dataset.setValue(titles[i], values[i]);
		}
		JFreeChart chart = ChartFactory.createPieChart(title, dataset,
				false, true, false);

		PiePlot plot = (PiePlot) chart.getPlot();
		// In the label format {0} is the section key and {2} its share of the total, formatted as
		// a percentage; values 1 and 3 for A and B give labels "A = 25%" and "B = 75%".
		plot.setLabelGenerator(new StandardPieItemLabelGenerator(
					"{0} = {2}", NumberFormat.getNumberInstance(), 
					NumberFormat.getPercentInstance()));
		
		return chart;
	}

	/** 
	  * Compute cloud and regression.
	  *
	  * @param title the chart title
	  * @param cloudName the name of the cloud
	  * @param values the point of the cloud
	  * @param isNormalize true if we need to normalize
	  * @return Return the cloud, the regression line and the mean results for
	  * each point in the cloud.
	  */
	private ResultCloud getCloudAndRegressionCompute(
			final String title, final String cloudName, 
			final Point2D.Double[] values, final boolean isNormalize) {
		
		// The divisors default to 1, so without normalization the xNorm and yNorm values below
		// equal the raw coordinates.
		double normalizeX = 1.0;
		double normalizeY = 1.0;
		
		// Normalizing divides by the largest absolute x and y, mapping every coordinate into [-1,
		// 1]; x values -4 and 2 give divisor 4 and normalized -1 and 0.5. If every x (or every y)
		// is zero, the divisor stays 0 and the divisions produce NaN.
		if(isNormalize) {
			normalizeX = 0.0;
			normalizeY = 0.0;
			for(Point2D.Double pt : values) {
				if(Math.abs(pt.getX()) > normalizeX) {
					normalizeX = Math.abs(pt.getX());
				}
				if(Math.abs(pt.getY()) > normalizeY) {
					normalizeY = Math.abs(pt.getY());
				}
			}
		}
		
		// These running sums over the normalized points feed the least-squares fit computed after
		// the loop.
		double sigmaYX = 0.0;
		double sigmaX = 0;
		double sigmaY = 0;
		double sigmaX2 = 0;
		int n = values.length;
		// An empty values array throws ArrayIndexOutOfBoundsException here.
		double minAbs = values[0].getX();
		double maxAbs = values[0].getX();

		// nbApparition counts the points at each normalized x, and meanValue holds the running
		// mean of their y; keys are boxed doubles, so only exactly equal x values are grouped.
		HashMap<Double, Integer> nbApparition = new HashMap<Double, Integer>();
		HashMap<Double, Double> meanValue = new HashMap<Double, Double>();
		
		XYSeriesCollection dataset = new XYSeriesCollection();
		XYSeries series = new XYSeries(cloudName);
		
		for(int i=0; i<values.length; i++) {
			double xNorm = values[i].getX() / normalizeX;
			double yNorm = values[i].getY() / normalizeY;
			double x = values[i].getX(); // raw abscissa, bounds of the regression line
			series.add(xNorm, yNorm);
			sigmaX += xNorm;
			sigmaX2 += Math.pow(xNorm, 2);
			sigmaY += yNorm;
			sigmaYX += xNorm * yNorm;
			
			if(x < minAbs) {
				minAbs = x;
			}
			
			if(x > maxAbs) {
				maxAbs = x;
			}

			// The mean is updated without keeping all samples: for y values 2 then 4 at one x, the
			// mean is 2 with count 1, then (1*2+4)/2 = 3 with count 2.
			if(meanValue.containsKey(xNorm)) {
				int nbApp = nbApparition.get(xNorm);
				double value = meanValue.get(xNorm);
				meanValue.put(xNorm, (nbApp * value + yNorm ) /(nbApp+1));
				nbApparition.put(xNorm, nbApp + 1);
			} else {
				meanValue.put(xNorm, yNorm);
				nbApparition.put(xNorm, 1);
			}
		}
		
		// The bounds were tracked on raw x and are scaled here to match the normalized series;
		// dividing by a positive divisor keeps min below max.
		if(isNormalize) {
			minAbs /= normalizeX;
			maxAbs /= normalizeX;
		} 
		
		dataset.addSeries(series);
		
		// Least-squares slope and intercept. For (0,0), (1,2), (2,4): n=3, sigmaX=3, sigmaY=6,
		// sigmaX2=5 and sigmaYX=10, so b=(30-18)/(15-9)=2 and a=6/3-2*3/3=0. With a single point,
		// or when all x values are equal, the denominator is 0 and b becomes infinite or NaN
		// instead of raising an exception.
		double b = (n * sigmaYX - sigmaX * sigmaY) /
			(n * sigmaX2 - Math.pow(sigmaX, 2));
		double a = sigmaY / n - b * sigmaX / n;
		
		// Two end points are enough for the straight line, which spans the cloud from its smallest
		// to its largest x.
		XYSeries lineRegression = new XYSeries("Regression line");
		lineRegression.add(minAbs, b * minAbs + a);
		lineRegression.add(maxAbs, b * maxAbs + a);
		
		dataset.addSeries(lineRegression);
		double regSlode = b;

		// The mean points are read in HashMap iteration order, so ptMean is not sorted by x.
		XYSeries curveMean = new XYSeries("Mean");
		Set<Map.Entry<Double, Double>> set =  meanValue.entrySet();
		Point2D.Double[] ptMean = new Point2D.Double[set.size()];
		int i = 0;
		for(Map.Entry<Double, Double> val : set) {
			double x = val.getKey();
			double y = val.getValue();
			curveMean.add(x, y);
			ptMean[i] = new Point2D.Double(x, y);
			i++;
		}
		
		dataset.addSeries(curveMean);
		
		// Row 0 holds each raw y and row 1 the fitted value b*x+a at that raw x; both rows are
		// passed to Stat.correlation once the chart is built.
		Double[][] toComputeCorrelation = new Double[2][values.length];
		i = 0;
		for(Point2D.Double val : values) {
			toComputeCorrelation[0][i] = val.getY();
			toComputeCorrelation[1][i] =  b * val.getX() + a;
			i++;
		}
		
    // create a chart...
    JFreeChart chart = ChartFactory.createXYLineChart(title,
                                          null,null, dataset,
																					PlotOrientation.VERTICAL,false,true,false);
		XYPlot plot = (XYPlot) chart.getXYPlot();
		// Series indexes follow the addSeries order above: series 0, the cloud, is drawn as shapes
		// only, series 1, the regression line, as a line only, and series 2, the mean, keeps both.
		// Reordering the addSeries calls changes which series each setting hits.
		XYLineAndShapeRenderer renderer = new XYLineAndShapeRenderer();
		renderer.setSeriesLinesVisible(0, false);
		renderer.setSeriesShapesVisible(1, false);
		plot.setRenderer(renderer);
		// ResultCloud keeps only this panel and not the chart, so the save path must paint the
		// panel to get an image.
		JPanel panel = new ChartPanel(chart);
		
		Stat stat = new StatImpl();
		
		double correlation = 
			stat.correlation(toComputeCorrelation[0], toComputeCorrelation[1]);
		
		return new ResultCloud(panel, ptMean, correlation, regSlode);
	}
	
	public JPanel getCurve(final String title, final String courbeName, 
			final Point2D.Double[] values) {
		return new ChartPanel(getCurveCompute(null, courbeName, values));
	}

	public void saveCurve(final String fileName, final String extension,
			final int width, final int height, final String title,
			final String courbeName, final Point2D.Double[] values) throws IOException {
		BufferedImage buf = getCurveCompute(
				title, courbeName, values).createBufferedImage(width, height);
		// The extension is both the file suffix and the format name given to ImageIO, so it must
		// name a format ImageIO can write, such as png.
		File f = new File(fileName+"."+extension);
    ImageIO.write(buf,extension,f);
	}
	
	public JPanel getCurves(final String title, 
			final Collection<String> courbeNames, 
			final Collection<Point2D.Double[]> values) {
		return new ChartPanel(getCurvesCompute(
				null, courbeNames, values));
	}

	public void saveCurves(final String fileName, final String extension,
			final int width, final int height, final String title,
			final Collection<String> courbeNames, 
			final Collection<Point2D.Double[]> values) throws IOException {
		BufferedImage buf = getCurvesCompute(
				title, courbeNames, values).createBufferedImage(width, height);
		File f = new File(fileName+"."+extension);
    ImageIO.write(buf,extension,f);
	}


	public JPanel getBarChart(final String title, final String[] titles, 
			final double[] values) {
    return new ChartPanel(getBarChartCompute(
				null, titles, values));      
  }
	
	public void saveBarChart(final String fileName, final String extension,
			final int width, final int height, final String title, 
			final String[] titles, final double[] values) throws IOException {
		BufferedImage buf = getBarChartCompute(
				title, titles, values).createBufferedImage(width, height);
		File f = new File(fileName+"."+extension);
    ImageIO.write(buf,extension,f);
	}

	public JPanel getBarChartHorizontal(final String title, 
			final String[] titles, final double[] values) {
    return new ChartPanel(getBarChartHorizontalCompute(
				null, titles, values));      
  }
	
	public void saveBarChartHorizontal(final String fileName,
			final String extension, final int width, final int height,
			final String title, final String[] titles, final double[] values) throws IOException {
		BufferedImage buf = getBarChartHorizontalCompute(
				title, titles, values).createBufferedImage(width, height);
		File f = new File(fileName+"."+extension);
    ImageIO.write(buf,extension,f);
	}
	
	public JPanel getBarChartWithDerivation(final String title,
			final String[] titles, final double[] values, 
			final double[] deviations) {
		return new ChartPanel(getBarChartWithDerivationCompute(
				null, titles, values, deviations));      
	}

	public void saveBarChartWithDerivation(final String fileName,
			final String extension, final int width, final int height, 
			final String title, final String[] titles, final double[] values, 
			final double[] deviations) throws IOException {
		BufferedImage buf = getBarChartWithDerivationCompute(
				title, titles, values, deviations).createBufferedImage(
					width, height);
		File f = new File(fileName+"."+extension);
    ImageIO.write(buf,extension,f);
	}
	
	public JPanel getPie(final String title, final String[] titles, 
			final double[] values) {
    return new ChartPanel(getPieCompute(
				null, titles, values));      
  }
	
	public void savePie(final String fileName, final String extension, 
			final int width, final int height, final String title, 
			final String[] titles, final double[] values) throws IOException {
		BufferedImage buf = getPieCompute(
				title, titles, values).createBufferedImage(width, height);
		File f = new File(fileName+"."+extension);
    ImageIO.write(buf,extension,f);
	}

	public ResultCloud getCloudWithRegression(
			final String title, final String cloudName, 
			final Point2D.Double[] values, final boolean isNormalize) {
		return getCloudAndRegressionCompute(
				null, cloudName, values, isNormalize);
	}
	
	public void saveCloudAndRegression(final String fileName,
			final String extension, final int width, final int height,
			final String title, final String cloudName,
			final Point2D.Double[] values, final boolean isNormalize) throws IOException {
		// getGraph returns a ChartPanel that has not been shown on screen and so still has zero
		// size; it is sized and laid out explicitly before it is painted into the image.
		Component comp = getCloudAndRegressionCompute(
				title, cloudName, values, isNormalize).getGraph();
    // TYPE_3BYTE_BGR has no alpha channel, so the panel is painted onto an opaque image.
    BufferedImage img = new BufferedImage(
      width, height, BufferedImage.TYPE_3BYTE_BGR);
    Graphics2D g = img.createGraphics();
    comp.setSize(width, height);
    comp.doLayout();
    comp.paint(g);
    g.dispose();
		File f = new File(fileName+"."+extension);
    ImageIO.write(img,extension,f);    

	}

}
