/*
 * Sizes each actor by the numeric value of the Satisfaction that StaticMath.satisfactionMin
 * returns, scaled between the lowest and highest such values in the organization.
 */
package landaRix.actorSize;

import organization.Actor;
import organization.Organization;

import staticParameters.Satisfaction;
import staticParameters.StaticMath;

public class ActorSizeFunctionPropToSatisMin extends ActorSizeFunctionProp {

	public ActorSizeFunctionPropToSatisMin(Organization o) {
		super(o);
	}
	
	protected float getValue(Actor act) {
		Satisfaction sat = StaticMath.satisfactionMin(org, act);
		float satV = sat.getValue();
		return satV;
	}

}
