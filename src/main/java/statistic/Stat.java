/*
 * Declares statistics helpers: array conversion, per-row mean and deviation up to three
 * dimensions, and correlation.
 */
package statistic;

import cern.colt.list.DoubleArrayList;

public interface Stat {

	DoubleArrayList intArrayToDoubleArrayList(int[] intArray);
	
	Double[] meanAndDeviation(double[] someData);

	Double[][] meanAndDeviation2D(double[][] data);
	
	Double[][][] meanAndDeviation3D(double[][][] data);
        
        Double correlation(Double[] x, Double[] y);
}
