/*
 * Sizes each actor by its StaticMath subordination, scaled between the organization's lowest and
 * highest values.
 */
package landaRix.actorSize;

import organization.Actor;
import organization.Organization;

import staticParameters.StaticMath;

public class ActorSizeFunctionPropToSub extends ActorSizeFunctionProp {

	public ActorSizeFunctionPropToSub(Organization o) {
		super(o);
	}

	protected float getValue(Actor act) {
		return StaticMath.subordination(org, act);
	}
}
