/*
 * Sizes each actor by its StaticMath power, called with false as the third argument, scaled
 * between the organization's extremes.
 */
package landaRix.actorSize;

import organization.Actor;
import organization.Organization;

import staticParameters.StaticMath;

public class ActorSizeFunctionPropToPower extends ActorSizeFunctionProp {

	public ActorSizeFunctionPropToPower(Organization o) {
		super(o);
	}

	protected float getValue(Actor act) {
		return StaticMath.power(org, act, false);
	}

}
