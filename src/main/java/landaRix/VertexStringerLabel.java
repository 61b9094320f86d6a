/*
 * Produces vertex labels made of the actor name, optionally followed by one measure chosen through
 * setLabel. The mode is kept in typeLabel and read on every getLabel call, so a change applies the
 * next time labels are requested.
 */
package landaRix;

import edu.uci.ics.jung.graph.ArchetypeVertex;
import edu.uci.ics.jung.graph.decorators.VertexStringer;

import organization.Actor;
import organization.Organization;

import staticParameters.StaticMath;

public class VertexStringerLabel implements VertexStringer {

	protected static final int NO_LABEL = 0;

	protected static final int LABEL_POWER = 1;

	protected static final int LABEL_DEPENDENCY = 2;

	protected static final int LABEL_AUTONOMY = 3;

	protected static final int LABEL_SUBORDINATION = 4;
	
	public static final int LABEL_SATIS_MAX = 5;
	
	public static final int LABEL_SATIS_MIN = 6;

	/**
	 * Starts at NO_LABEL, so labels show only the name until setLabel picks a measure.
	 */
	private int typeLabel = NO_LABEL;

	private Organization org;
	
	public VertexStringerLabel(Organization o) {
		this.org = o;
	}

	/**
	 * Any int is accepted; values that match none of the constants fall to the default branch and
	 * give the name alone.
	 */
	public void setLabel(int type) {
		typeLabel = type;
	}

	public String getLabel(ArchetypeVertex v) {
		Actor a = (Actor) v.getUserDatum(DependenceNetwork.actorKey);
		String label = a.getName();
		// The chosen measure is appended after " : ", so with LABEL_POWER an actor named A reads
		// "A : " followed by its power.
		switch (typeLabel) {
			case LABEL_POWER :
				label += " : " + StaticMath.power(org, a, false);
				break;
			case LABEL_AUTONOMY :
				label += " : " + StaticMath.autonomy(org, a);
				break;
			case LABEL_DEPENDENCY :
				label += " : " + StaticMath.dependency(org, a);
				break;
			case LABEL_SUBORDINATION :
				label += " : " + StaticMath.subordination(org, a);
				break;
			case LABEL_SATIS_MAX :
				label += " : " + StaticMath.satisfactionMax(org, a).getValue();
				break;
			case LABEL_SATIS_MIN :
				label += " : " + StaticMath.satisfactionMin(org, a).getValue();
				break;
			default :
				break;
		}
		return label;
	}

}
