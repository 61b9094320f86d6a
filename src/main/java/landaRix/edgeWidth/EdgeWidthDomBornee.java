/*
 * Widens edges according to the Float each edge stores under the effective domination key. The
 * bounds are taken from all edges of the graph at construction.
 */
package landaRix.edgeWidth;

import edu.uci.ics.jung.graph.Edge;
import edu.uci.ics.jung.graph.Graph;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

public class EdgeWidthDomBornee extends EdgeThicknesseFunction {

	private float dominationMax;

	private float dominationMin;
	
	public static final String KEY_EFFECTIVE_DOMINATION = "effective domination";

	public EdgeWidthDomBornee(Graph g) {
		// If any edge lacks a Float under the key, unboxing throws NullPointerException, which is
		// caught and logged. Both bounds then keep their default 0, so getStroke sees equal bounds
		// and draws every edge at the default width. An edgeless graph instead makes
		// Collections.max throw NoSuchElementException, which is not caught.
		try {
			Set<Edge> listEdges = g.getEdges();
			ArrayList<Float> array = new ArrayList<Float>();
			for (Edge e : listEdges) {
				float d = ((Float) e.getUserDatum(KEY_EFFECTIVE_DOMINATION)).floatValue();
				array.add(new Float(d));
			}
			dominationMax = Collections.max(array).floatValue();
			dominationMin = Collections.min(array).floatValue();
		} catch (NullPointerException e) {
			e.printStackTrace();
			System.err.println("all edges are not associated to its domination bornee with method setUserDatum with the Key specifies in this class (KEY_DOMINATION_BORNEE)");
		}
	}

	protected float getMaxValue() {
		return dominationMax;
	}

	protected float getMinValue() {
		return dominationMin;
	}

	protected float getValue(Edge e) {
		return ((Float) e.getUserDatum(KEY_EFFECTIVE_DOMINATION)).floatValue();
	}
}
