/*
 * Sizes each actor by its StaticMath dependency, scaled between the organization's lowest and
 * highest values.
 */
package landaRix.actorSize;

import organization.Actor;
import organization.Organization;

import staticParameters.StaticMath;

public class ActorSizeFunctionPropToDep extends ActorSizeFunctionProp {

	public ActorSizeFunctionPropToDep(Organization o) {
		super(o);
	}
	protected float getValue(Actor act) {
		return StaticMath.dependency(org, act);
	}

}
