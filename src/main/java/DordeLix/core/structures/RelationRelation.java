/*
 * Records how one relation, the source, bears on another, the target, through two functions, one
 * for a lower bound and one for an upper bound, plus a description. Every field can be replaced
 * later through the setters.
 */
package DordeLix.core.structures;

import DordeLix.core.OrgNew;
import DordeLix.core.RelationNew;
import DordeLix.tools.functions.AbstractFunction;

import java.io.Serializable;

/**
 * Informations about a relations's influence on another relation
 *
 */
public class RelationRelation implements Serializable {
	private RelationNew source, target;
	private AbstractFunction bminFunction, bmaxFunction;
	private String description;

	public RelationRelation() {
		source = null;
		target = null;
		bmaxFunction = null;
		bminFunction = null;
		description = "";
	}

	public RelationRelation(RelationNew as, RelationNew at) {
		// Runs the no-argument constructor first to get the empty description, then sets the pair
		// and picks OrgNew.effetMin and OrgNew.effetMax as the bound functions.
		this();
		source = as;
		target = at;
		bminFunction = OrgNew.effetMin;
		bmaxFunction = OrgNew.effetMax;
	}

	public RelationRelation(RelationNew as, RelationNew at, AbstractFunction bminF, AbstractFunction bmaxF) {

		// Uses the functions passed in, which may differ from the defaults the two-argument form
		// picks.
		source = as;
		target = at;
		bminFunction = bminF;
		bmaxFunction = bmaxF;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String desc) {
		description = desc;
	}

	public RelationNew getRelationSource() {
		return source;
	}

	public void setRelationSource(RelationNew RN) {
		source = RN;
	}

	public RelationNew getRelationTarget() {
		return target;
	}

	public void setRelationTarget(RelationNew RN) {
		target = RN;
	}

	public AbstractFunction getBminFunction() {
		return bminFunction;
	}

	public void setBminFunction(AbstractFunction bminF) {
		bminFunction = bminF;
	}

	public AbstractFunction getBmaxFunction() {
		return bmaxFunction;
	}

	public void setBmaxFunction(AbstractFunction bmaxF) {
		bmaxFunction = bmaxF;
	}

}
