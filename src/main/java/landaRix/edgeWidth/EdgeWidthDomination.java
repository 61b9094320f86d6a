/*
 * Widens edges according to the Float each edge stores under KEY_DOMINATION, scaled between the
 * smallest and largest such values over the graph's edges at construction.
 */
package landaRix.edgeWidth;

import edu.uci.ics.jung.graph.Edge;
import edu.uci.ics.jung.graph.Graph;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

public class EdgeWidthDomination extends EdgeThicknesseFunction {

	private float dominationMax;

	private float dominationMin;
	
	public static final String KEY_DOMINATION ="domination";

	public EdgeWidthDomination(Graph g) {
		// Every edge must carry a Float under KEY_DOMINATION, and the graph must have at least one
		// edge; otherwise unboxing or Collections.max throws out of the constructor.
		Set<Edge> listEdges = g.getEdges();
		ArrayList<Float> array = new ArrayList<Float>();
		for (Edge e : listEdges) {
			float d = ((Float) e.getUserDatum(KEY_DOMINATION)).floatValue();
			array.add(new Float(d));
		}
		dominationMax = Collections.max(array).floatValue();
		dominationMin = Collections.min(array).floatValue();
	}

	protected float getMaxValue() {
		return dominationMax;
	}

	protected float getMinValue() {
		return dominationMin;
	}

	protected float getValue(Edge e) {
		return ((Float) e.getUserDatum(KEY_DOMINATION)).floatValue();
	}
}
