/*
 * Computes the statistics of an organisation and records on it the highest and lowest value of
 * each statistic across its relations, actors, relation-actor pairs and actor-actor pairs.
 * computeOrgVars drives the work: it first calls the computing method for every item, then hands
 * each variable name, as a string, to one of four private scanners. Each scanner walks
 * DordeLixToolkit.currentOrgNew, reads the variable through an argument-free getter, and keeps a
 * running max and min. It then stores both values through the matching pair of OrgNew setters.
 */
package DordeLix.tools;

import DordeLix.core.ActorNew;
import DordeLix.core.OrgNew;
import DordeLix.core.RelationNew;
import DordeLix.core.DordeLixToolkit;

/**
 * Toolkit for computing the variable in an org
 *
 */
public final class StatTools {
	/**
	 * Computes every org, relation, actor, relation-actor and actor-actor variable of orgNew, then
	 * stores the max and min of each across the org. Progress goes to standard output as "Step:
	 * <name> / k / n" before each step. The extreme passes read DordeLixToolkit.currentOrgNew, not
	 * orgNew, so orgNew is expected to be the current org; otherwise the extremes are read from
	 * and written to another org.
	 */
	public static void computeOrgVars(OrgNew orgNew) {

		// Names are read once at the start, and the loops below look each item up by these names,
		// so the org's actors and relations are taken as fixed while this method runs.
		String[] aNames = orgNew.getActorsNewName();
		String[] rNames = orgNew.getRelationsNewName();
		// org
		System.out.println("Step: Org / 1 / 6");
		// Return values are discarded throughout this method, since the calls are made only for
		// their effect; each org-level method is passed the argument 1.
		orgNew.getSocietalNashSimple(1);
		System.out.println("Step: Org / 2 / 6");
		orgNew.getSocietalNashSolidarities(1);
		System.out.println("Step: Org / 3 / 6");
		orgNew.getMaxSocietalActionCapacity(1);
		System.out.println("Step: Org / 4 / 6");
		orgNew.getMinSocietalActionCapacity(1);
		System.out.println("Step: Org / 5 / 6");
		orgNew.getMaxSocietalSatisfaction(1);
		System.out.println("Step: Org / 6 / 6");
		orgNew.getMinSocietalSatisfaction(1);

		// Relation pass: five calls per relation, each given the relation itself as its argument.
		for (int i = 0; i < rNames.length; i++) {
			RelationNew rN = orgNew.getRelationNew(rNames[i]);
			System.out.println("Step: " + rN.getName() + " / 1 / 5");
			rN.getMaxPotentialStrength(rN);
			System.out.println("Step: " + rN.getName() + " / 2 / 5");
			rN.getAccumulatedPotentialStrength(rN);
			System.out.println("Step: " + rN.getName() + " / 3 / 5");
			rN.getEffectiveMaxStrength(rN);
			System.out.println("Step: " + rN.getName() + " / 4 / 5");
			rN.getAccumulatedEffectiveStrength(rN);
			System.out.println("Step: " + rN.getName() + " / 5 / 5");
			rN.getRelevance(rN);
		}

		// Actor pass: eighteen calls per actor, followed by two calls for each ordered pair of
		// actors in the inner loop.
		for (int i = 0; i < aNames.length; i++) {
			ActorNew aN = orgNew.getActorNew(aNames[i]);
			System.out.println("Step: " + aN.getName() + " / 1 / 18");
			aN.getAutonomy(aN);
			System.out.println("Step: " + aN.getName() + " / 2 / 18");
			aN.getSubordination(aN);
			System.out.println("Step: " + aN.getName() + " / 3 / 18");
			aN.getMaxSatis(aN, 1);
			System.out.println("Step: " + aN.getName() + " / 4 / 18");
			aN.getMinSatis(aN, 1);
			System.out.println("Step: " + aN.getName() + " / 5 / 18");
			aN.getMaxAutoSatis(aN, 1);
			System.out.println("Step: " + aN.getName() + " / 6 / 18");
			aN.getMinAutoSatis(aN, 1);
			System.out.println("Step: " + aN.getName() + " / 7 / 18");

			aN.getMaxActionCap(aN, 1);
			System.out.println("Step: " + aN.getName() + " / 8 / 18");
			aN.getMinActionCap(aN, 1);
			System.out.println("Step: " + aN.getName() + " / 9 / 18");
			aN.getMaxStructInfluence(aN);
			System.out.println("Step: " + aN.getName() + " / 10 / 18");
			aN.getMinStructInfluence(aN);
			System.out.println("Step: " + aN.getName() + " / 11 / 18");
			aN.getMaxStructPowerBrut(aN);
			System.out.println("Step: " + aN.getName() + " / 12 / 18");
			aN.getMinStructPowerBrut(aN);
			System.out.println("Step: " + aN.getName() + " / 13 / 18");
			// These compute methods take 1 and 2 besides the actor;
			// computeMaxMinAccumulatedActualInfluence at step 15 is the one called without the
			// actor.
			aN.computeMaxMinAccumulatedAbsoluteActualInfluence(aN, 1, 2);
			System.out.println("Step: " + aN.getName() + " / 14 / 18");

			aN.computeMaxMinAccumulatedCooperativeActualInfluence(aN, 1, 2);
			System.out.println("Step: " + aN.getName() + " / 15 / 18");
			aN.computeMaxMinAccumulatedActualInfluence(1, 2);
			System.out.println("Step: " + aN.getName() + " / 16 / 18");
			aN.computeMaxMinAccumulatedAbsoluteActualPowerBrut(aN, 1, 2);
			System.out.println("Step: " + aN.getName() + " / 17 / 18");
			aN.computeMaxMinAccumulatedCooperativeActualPowerBrut(aN, 1, 2);
			System.out.println("Step: " + aN.getName() + " / 18 / 18");
			aN.computeMaxMinAccumulatedActualPowerBrut(aN, 1, 2);
			// actors
			for (int j = 0; j < aNames.length; j++) {

				// The inner loop covers every actor, aN itself included, so n actors give n*n
				// target lookups, for example 9 for 3 actors.
				ActorNew aN2 = orgNew.getActorNew(aNames[j]);
				System.out.println("Step: " + aN.getName() + " / " + aN2.getName() + " / 1 / 2");

				aN.getTarget(aN2.getName()).computeMaxMinActualInfluence(aN, aN2);
				System.out.println("Step: " + aN.getName() + " / " + aN2.getName() + " / 2 / 2");

				aN.getTarget(aN2.getName()).computeMaxMinActualPower(aN, aN2);

			}
		}

		// Strength is computed for each relation-actor pair through the relation's Depend entry
		// for that actor, so 2 relations and 3 actors give 6 calls.
		for (int i = 0; i < rNames.length; i++) {
			RelationNew rN = orgNew.getRelationNew(rNames[i]);

			for (int j = 0; j < aNames.length; j++) {
				ActorNew aN = orgNew.getActorNew(aNames[j]);
				System.out.println("Step: " + rN.getName() + " / " + aN.getName() + " / 1 / 1");
				rN.getDepend(aN.getName()).getStrength(aN, rN);
			}
		}

		// Actor-actor pass: structural power and relative structural power for each ordered pair
		// of actors, self pairs included.
		for (int i = 0; i < aNames.length; i++) {
			ActorNew aN1 = orgNew.getActorNew(aNames[i]);
			for (int j = 0; j < aNames.length; j++) {
				ActorNew aN2 = orgNew.getActorNew(aNames[j]);
				System.out.println("Step: " + aN1.getName() + " / " + aN2.getName() + " / 1 / 2");
				aN1.getTarget(aN2.getName()).getStructPowerBrut(aN1, aN2);
				System.out.println("Step: " + aN1.getName() + " / " + aN2.getName() + " / 2 / 2");

				aN1.getTarget(aN2.getName()).getRelativeStructuralPowerBrut(aN1, aN2);
			}
		}

		// The scans come after every computing call above, so each scan reads values only once all
		// items have been processed.
		computeMaxAndMinForRelationVar("MAX_POTENTIAL_STRENGTH");
		computeMaxAndMinForRelationVar("ACCUMULATED_POTENTIAL_STRENGTH");
		computeMaxAndMinForRelationVar("EFFECTIVE_MAX_STRENGTH");
		computeMaxAndMinForRelationVar("ACCUMULATED_EFFECTIVE_STRENGTH");
		computeMaxAndMinForRelationVar("RELEVANCE");

		computeMaxAndMinForActorVar("AUTONOMY");
		computeMaxAndMinForActorVar("SUBORDINATION");
		computeMaxAndMinForActorVar("MAX_ACTIONCAPACITY");
		computeMaxAndMinForActorVar("MIN_ACTIONCAPACITY");
		computeMaxAndMinForActorVar("MAX_SATISFACTION");
		computeMaxAndMinForActorVar("MIN_SATISFACTION");
		computeMaxAndMinForActorVar("MAX_STRUCTURAL_INFLUENCE");
		computeMaxAndMinForActorVar("MIN_STRUCTURAL_INFLUENCE");
		computeMaxAndMinForActorVar("MAX_STRUCTURAL_POWERBRUT");
		computeMaxAndMinForActorVar("MIN_STRUCTURAL_POWERBRUT");

		computeMaxAndMinForRelationActorVar("STRENGTH");

		computeMaxAndMinForActorActorVar("STRUCTURAL_POWER");
		computeMaxAndMinForActorActorVar("RELATIVE_STRUCTURAL_POWER");
	}

	/**
	 * Starts max at negative infinity and min at positive infinity, so the first value sets both.
	 * With no relations, the org stores max as -Infinity and min as +Infinity. A name that matches
	 * no branch leaves val at 0 for every relation and stores nothing.
	 */
	private static void computeMaxAndMinForRelationVar(String param) {
		double max = Double.NEGATIVE_INFINITY, min = Double.POSITIVE_INFINITY;
		OrgNew orgNew = DordeLixToolkit.currentOrgNew;
		String[] rNames = orgNew.getRelationsNewName();
		for (int i = 0; i < rNames.length; i++) {
			RelationNew rN = orgNew.getRelationNew(rNames[i]);
			double val = 0;
			if (param.equals("MAX_POTENTIAL_STRENGTH")) {
				val = rN.getMaxPotentialStrength();
			} else if (param.equals("ACCUMULATED_POTENTIAL_STRENGTH")) {
				val = rN.getAccumulatedPotentialStrength();
			} else if (param.equals("EFFECTIVE_MAX_STRENGTH")) {
				val = rN.getEffectiveMaxStrength();
			} else if (param.equals("ACCUMULATED_EFFECTIVE_STRENGTH")) {
				val = rN.getAccumulatedEffectiveStrength();
			} else if (param.equals("RELEVANCE")) {
				val = rN.getRelevance();
			}
			// For the values 3, -1, 5: after 3, max and min are both 3; after -1, min becomes -1;
			// after 5, max becomes 5. The stored pair is 5 and -1.
			if (val > max) {
				max = val;
			}
			if (val < min) {
				min = val;
			}
		}
		// Each name maps to one max setter and one min setter, and these strings must exactly
		// match those in the read branches above, because equals is case-sensitive.
		if (param.equals("MAX_POTENTIAL_STRENGTH")) {
			orgNew.setMaxRelationMaxPotentialStrength(max);
			orgNew.setMinRelationMaxPotentialStrength(min);
		} else if (param.equals("ACCUMULATED_POTENTIAL_STRENGTH")) {
			orgNew.setMaxRelationAccumulatedPotentialStrength(max);
			orgNew.setMinRelationAccumulatedPotentialStrength(min);
		} else if (param.equals("EFFECTIVE_MAX_STRENGTH")) {
			orgNew.setMaxRelationEffectiveMaxStrength(max);
			orgNew.setMinRelationEffectiveMaxStrength(min);
		} else if (param.equals("ACCUMULATED_EFFECTIVE_STRENGTH")) {
			orgNew.setMaxRelationAccumulatedEffectiveStrength(max);
			orgNew.setMinRelationAccumulatedEffectiveStrength(min);
		} else if (param.equals("RELEVANCE")) {
			orgNew.setMaxRelationRelevance(max);
			orgNew.setMinRelationRelevance(min);
		}
	}

	/**
	 * Same scan as for relations, over actors and ten variable names. Names starting with MAX_ or
	 * MIN_ select a per-actor bound, and the org keeps both the highest and the lowest value of
	 * that bound. For example, MIN_SATISFACTION fills setMaxActorMinSatisfaction and
	 * setMinActorMinSatisfaction.
	 */
	private static void computeMaxAndMinForActorVar(String param) {
		double max = Double.NEGATIVE_INFINITY, min = Double.POSITIVE_INFINITY;
		OrgNew orgNew = DordeLixToolkit.currentOrgNew;
		String[] aNames = orgNew.getActorsNewName();
		for (int i = 0; i < aNames.length; i++) {
			ActorNew aN = orgNew.getActorNew(aNames[i]);
			double val = 0;
			if (param.equals("AUTONOMY")) {
				val = aN.getAutonomy();
			} else if (param.equals("SUBORDINATION")) {
				val = aN.getSubordination();
			} else if (param.equals("MAX_ACTIONCAPACITY")) {
				val = aN.getMaxActionCap();
			} else if (param.equals("MIN_ACTIONCAPACITY")) {
				val = aN.getMinActionCap();
			} else if (param.equals("MAX_SATISFACTION")) {
				val = aN.getMaxSatis();
			} else if (param.equals("MIN_SATISFACTION")) {
				val = aN.getMinSatis();
			} else if (param.equals("MAX_STRUCTURAL_INFLUENCE")) {
				val = aN.getMaxStructInfluence();
			} else if (param.equals("MIN_STRUCTURAL_INFLUENCE")) {
				val = aN.getMinStructInfluence();
			} else if (param.equals("MAX_STRUCTURAL_POWERBRUT")) {
				val = aN.getMaxStructPowerBrut();
			} else if (param.equals("MIN_STRUCTURAL_POWERBRUT")) {
				val = aN.getMinStructPowerBrut();
			}
			if (val > max) {
				max = val;
			}
			if (val < min) {
				min = val;
			}
		}
		if (param.equals("AUTONOMY")) {
			orgNew.setMaxActorAutonomy(max);
			orgNew.setMinActorAutonomy(min);
		} else if (param.equals("SUBORDINATION")) {
			orgNew.setMaxActorSubordination(max);
			orgNew.setMinActorSubordination(min);
		} else if (param.equals("MAX_ACTIONCAPACITY")) {
			orgNew.setMaxActorMaxActionCapacity(max);
			orgNew.setMinActorMaxActionCapacity(min);
		} else if (param.equals("MIN_ACTIONCAPACITY")) {
			orgNew.setMaxActorMinActionCapacity(max);
			orgNew.setMinActorMinActionCapacity(min);
		} else if (param.equals("MAX_SATISFACTION")) {
			orgNew.setMaxActorMaxSatisfaction(max);
			orgNew.setMinActorMaxSatisfaction(min);
		} else if (param.equals("MIN_SATISFACTION")) {
			orgNew.setMaxActorMinSatisfaction(max);
			orgNew.setMinActorMinSatisfaction(min);
		} else if (param.equals("MAX_STRUCTURAL_INFLUENCE")) {
			orgNew.setMaxActorMaxStructuralInfluence(max);
			orgNew.setMinActorMaxStructuralInfluence(min);
		} else if (param.equals("MIN_STRUCTURAL_INFLUENCE")) {
			orgNew.setMaxActorMinStructuralInfluence(max);
			orgNew.setMinActorMinStructuralInfluence(min);
		} else if (param.equals("MAX_STRUCTURAL_POWERBRUT")) {
			orgNew.setMaxActorMaxStructuralPowerBrut(max);
			orgNew.setMinActorMaxStructuralPowerBrut(min);
		} else if (param.equals("MIN_STRUCTURAL_POWERBRUT")) {
			orgNew.setMaxActorMinStructuralPowerBrut(max);
			orgNew.setMinActorMinStructuralPowerBrut(min);
		}
	}

	/**
	 * Scans every relation-actor pair, and only STRENGTH is read; any other name keeps val at 0
	 * and stores nothing. If either list is empty the body never runs, and the two infinities are
	 * stored.
	 */
	private static void computeMaxAndMinForRelationActorVar(String param) {
		OrgNew orgNew = DordeLixToolkit.currentOrgNew;
		double max = Double.NEGATIVE_INFINITY, min = Double.POSITIVE_INFINITY;
		String[] aNames = orgNew.getActorsNewName();
		String[] rNames = orgNew.getRelationsNewName();

		for (int i = 0; i < rNames.length; i++) {
			RelationNew rN = orgNew.getRelationNew(rNames[i]);
			for (int j = 0; j < aNames.length; j++) {
				ActorNew aN = orgNew.getActorNew(aNames[j]);
				double val = 0;
				if (param.equals("STRENGTH")) {
					val = rN.getDepend(aN.getName()).getStrength();
				}
				if (val > max) {
					max = val;
				}
				if (val < min) {
					min = val;
				}
			}
		}
		if (param.equals("STRENGTH")) {
			orgNew.setMaxActorRelationStrength(max);
			orgNew.setMinActorRelationStrength(min);
		}
	}

	/**
	 * Scans every ordered actor pair, each actor paired with itself included, so self values count
	 * toward the extremes.
	 */
	private static void computeMaxAndMinForActorActorVar(String param) {
		OrgNew orgNew = DordeLixToolkit.currentOrgNew;
		double max = Double.NEGATIVE_INFINITY, min = Double.POSITIVE_INFINITY;
		String[] aNames = orgNew.getActorsNewName();

		for (int i = 0; i < aNames.length; i++) {
			ActorNew aN1 = orgNew.getActorNew(aNames[i]);
			for (int j = 0; j < aNames.length; j++) {
				ActorNew aN2 = orgNew.getActorNew(aNames[j]);
				double val = 0;
				// The two checks are separate ifs rather than else-if; because the names differ,
				// at most one of them matches.
				if (param.equals("STRUCTURAL_POWER")) {
					val = aN1.getTarget(aN2.getName()).getStructPowerBrut();
				}
				if (param.equals("RELATIVE_STRUCTURAL_POWER")) {
					val = aN1.getTarget(aN2.getName()).getRelationStructuralPowerBrut();
				}
				if (val > max) {
					max = val;
				}
				if (val < min) {
					min = val;
				}
			}
		}
		if (param.equals("STRUCTURAL_POWER")) {
			orgNew.setMaxActorActorStructuralPower(max);
			orgNew.setMinActorActorStructuralPower(min);
		} else if (param.equals("RELATIVE_STRUCTURAL_POWER")) {
			orgNew.setMaxActorActorRelativeStructuralPower(max);
			orgNew.setMinActorActorRelativeStructuralPower(min);
		}
	}
}
