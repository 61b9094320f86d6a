/*
 * Gives every actor the same size, DEFAULT_SIZE times the multiplier.
 */
package landaRix.actorSize;

import edu.uci.ics.jung.graph.Vertex;

public class ActorSizeFunctionConstant extends ActorSizeFunction {

	public int getSize(Vertex v) {
		return getSizeCoeff(DEFAULT_SIZE);
	}

}
