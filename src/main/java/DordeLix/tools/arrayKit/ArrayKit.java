package DordeLix.tools.arrayKit;

/**
 * Small helpers on arrays.
 */
public class ArrayKit {

	/**
	 * Cuts every row of a to its first n columns.
	 */
	public static double[][] reduce(double[][] a, int n) {
		double[][] r = new double[a.length][];
		for (int i = 0; i < a.length; i++) {
			r[i] = new double[n];
			System.arraycopy(a[i], 0, r[i], 0, n);
		}
		return r;
	}
}
