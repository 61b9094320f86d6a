package statistic;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StatImplTest {

	private StatImpl stat = new StatImpl();

	@Test
	public void meanAndMeanAbsoluteDeviation() {
		Double[] r = stat.meanAndDeviation(new double[] { 1, 2, 3, 6 });
		assertEquals(3.0, r[0], 1e-12);
		assertEquals(1.5, r[1], 1e-12);
	}

	@Test
	public void rowByRowIn2DAnd3D() {
		Double[][] r2 = stat.meanAndDeviation2D(new double[][] { { 1, 3 }, { 4, 4 } });
		assertEquals(2.0, r2[0][0], 1e-12);
		assertEquals(1.0, r2[0][1], 1e-12);
		assertEquals(0.0, r2[1][1], 1e-12);
		Double[][][] r3 = stat.meanAndDeviation3D(new double[][][] { { { 1, 3 } }, { { 10, 20 } } });
		assertEquals(15.0, r3[1][0][0], 1e-12);
		assertEquals(5.0, r3[1][0][1], 1e-12);
	}

	@Test
	public void pearsonCorrelation() {
		assertEquals(1.0, stat.correlation(new Double[] { 1.0, 2.0, 3.0 }, new Double[] { 2.0, 4.0, 6.0 }), 1e-12);
		assertEquals(-1.0, stat.correlation(new Double[] { 1.0, 2.0, 3.0 }, new Double[] { 5.0, 3.0, 1.0 }), 1e-12);
	}
}
