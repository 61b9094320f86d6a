/*
 * Sizes each actor by its autonomy, as StaticMath computes it for the organization given to the
 * constructor.
 */
package landaRix.actorSize;

import organization.Actor;
import organization.Organization;

import staticParameters.StaticMath;

public class ActorSizeFunctionPropToAut extends ActorSizeFunctionProp {

	public ActorSizeFunctionPropToAut(Organization o) {
		super(o);
	}
	
	protected float getValue(Actor act) {
		float aut =  StaticMath.autonomy(org, act);
		return aut;
	}

}
