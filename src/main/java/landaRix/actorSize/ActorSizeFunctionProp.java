/*
 * Sizes actors in proportion to a per-actor measure that getValue supplies. The measure is mapped
 * linearly between the smallest and largest values found across the organization's actors at
 * construction.
 */
package landaRix.actorSize;

import edu.uci.ics.jung.graph.Vertex;

import landaRix.DependenceNetwork;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import organization.Actor;
import organization.Organization;

public abstract class ActorSizeFunctionProp extends ActorSizeFunction {
		
	protected boolean scale = true;

	private float max;

	private float min;

	protected Organization org;
	
	private static final float COEFF_MIN = 0.75f;

	private static final float COEFF_MAX = 1.75f;

	public ActorSizeFunctionProp(Organization o) {
		Collection<Actor> actors = o.getActors();
		// org must be set before the loop because subclass getValue reads it; Collections.max and
		// min throw NoSuchElementException when the organization has no actors.
		org = o;
		ArrayList<Float> array = new ArrayList<Float>();
		for (Actor act: actors) {
			array.add(new Float(getValue(act)));
		}
		max = Collections.max(array);
		min = Collections.min(array);
	}
	
	
	protected abstract float getValue(Actor act);

	public void unsetScaling() {
		scale = false;
	}

	public void setScaling(int scalingType) {
		scale = true;
	}

	public int getSize(Vertex v) {
		// Falls back to the constant size when scaling is off or every actor has the same value,
		// since equal bounds would make the division below zero.
		if (scale && Double.compare(min, max) != 0) {
			Actor a = (Actor) v.getUserDatum(DependenceNetwork.actorKey);
			float var = getValue(a);
			// Maps min to 0.75 and max to 1.75; e.g. min 0, max 10 and value 5 give 1.25, so the
			// size is 25 at multiplier 1.
			float coeff = (var - (float) min) / ((float) max - (float) min) * (COEFF_MAX- COEFF_MIN) + COEFF_MIN;
			int s = getSizeCoeff(DEFAULT_SIZE * coeff);
			return s;
		} else {
			int s = getSizeCoeff(DEFAULT_SIZE);
			return s;
		}
	}

}
