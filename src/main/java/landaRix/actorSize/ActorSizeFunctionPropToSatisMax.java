/*
 * Sizes each actor by the numeric value of the Satisfaction that StaticMath.satisfactionMax
 * returns, scaled between the lowest and highest such values in the organization.
 */
package landaRix.actorSize;

import organization.Actor;
import organization.Organization;

import staticParameters.Satisfaction;
import staticParameters.StaticMath;

public class ActorSizeFunctionPropToSatisMax extends ActorSizeFunctionProp {

	public ActorSizeFunctionPropToSatisMax(Organization o) {
		super(o);
	}
	
	protected float getValue(Actor act) {
		Satisfaction sat = StaticMath.satisfactionMax(org, act);
		float satV = sat.getValue();
		return satV;
	}

}
