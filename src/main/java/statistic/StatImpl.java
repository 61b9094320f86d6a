/*
 * Computes descriptive statistics with Colt's Descriptive on primitive arrays and returns boxed
 * Double results. The 2D and 3D variants delegate row by row down to the 1D method, so each
 * innermost row yields a [mean, deviation] pair; correlation is computed by hand.
 */
package statistic;

import cern.colt.list.DoubleArrayList;
import cern.jet.stat.Descriptive;

public class StatImpl implements Stat {

    @Override
    public DoubleArrayList intArrayToDoubleArrayList(int[] intArray) {

        int size = intArray.length;
        double[] doubles = new double[size];

        for (int i = 0; i < size; i++) {
            doubles[i] = Integer.valueOf(intArray[i]).doubleValue();
        }

        DoubleArrayList result = new DoubleArrayList(doubles);

        return result;
    }

    @Override
    public Double[] meanAndDeviation(double[] someData) {

        Double[] result = new Double[2];

        DoubleArrayList list = new DoubleArrayList(someData);

        result[0] = Descriptive.mean(list);
        // Colt's meanDeviation is the mean absolute deviation around the given mean, not the
        // standard deviation.
        result[1] = Descriptive.meanDeviation(list, result[0]);

        return result;
    }

    @Override
    public Double[][] meanAndDeviation2D(double[][] data) {

        int size = data.length;
        Double[][] result = new Double[size][2];

        for (int i = 0; i < size; i++) {
            // Each row's new pair replaces the row preallocated above.
            result[i] = meanAndDeviation(data[i]);
        }

        return result;
    }

    @Override
    public Double[][][] meanAndDeviation3D(double[][][] data) {

        int iSize = data.length;
        // Reading data[0] requires at least one outer element, so an empty array throws here.
        int jSize = data[0].length;
        Double[][][] result = new Double[iSize][jSize][2];

        for (int i = 0; i < iSize; i++) {
            result[i] = meanAndDeviation2D(data[i]);
        }

        return result;
    }
        

    // Pearson correlation coefficient of x and y
    @Override
    public Double correlation(Double[] x, Double[] y) {
        int n = x.length;
        
        double xMoy = 0;
        for(double val : x) {
            xMoy += val;
        }
        xMoy /= n;
        double yMoy = 0;
        for(double val : y) {
            yMoy += val;
        }
        yMoy /= n;
        
        double sumForCov = 0;
        double sumForDevX = 0;
        double sumForDevY = 0;
        
        // Stops at the shorter array. The sums are divided by n and those factors cancel in corr;
        // for example x={1,2,3}, y={2,4,6} gives cov 4/3, devX*devY 4/3, corr 1.
        for(int i = 0; i < x.length && i < y.length; ++i) {
            sumForCov += (xMoy - x[i]) * (yMoy - y[i]);
            sumForDevX += Math.pow(xMoy - x[i], 2);
            sumForDevY +=  Math.pow(yMoy - y[i], 2);

        }
            double cov = sumForCov / n;
            double devX = Math.sqrt( sumForDevX / n );
            double devY = Math.sqrt( sumForDevY / n );

            // Constant input makes both cov and one deviation zero, giving NaN.
            double corr = cov / (devX * devY);
            return corr;
    }
    

}
