package DordeLix.core.actors.lcs;

import DordeLix.core.ActorNew;
import DordeLix.core.OrgNew;
import DordeLix.core.RelationNew;
import DordeLix.core.DordeLixToolkit;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

/**
 * This class represents a classifier system that can be initialized by the setActorNew methode
 * 
 *
 */
public class CS implements Serializable, PropertyChangeListener {

	/** the actor this classifier system is assigned to */
	private ActorNew actorNew;

	/** the rule base */
	private Vector<Rule> P;

	/**
	 * Match set rebuilt by match(): at most three rules from P, ordered by decreasing absolute
	 * force.
	 */
	private Vector<Rule> M;

	public int nbOfRulesCreated = 0;

	public int nbOfRulesDeleted = 0;

	private int max_number_of_rules = 100;

	/**
	 * A is the rule chosen in the current step and A_prec the one chosen in the step before;
	 * selectAction shifts A into A_prec.
	 */
	private Rule A;

	private Rule A_prec;

	/** The initial persistence of a rule; Value is multiplied by reward. */
	private int initial_persistance = 2;

	/**
	 * Leaves P and M null, and setActorNew only assigns the actor, so the rule methods need the
	 * other constructor.
	 */
	public CS() {
	}

	/**
	 * Creates a new CS object.
	 * 
	 * @param actorNew
	 *            The actor that is assigned to this CS.
	 */
	public CS(ActorNew actorNew) {
		this.actorNew = actorNew;
		P = new Vector<Rule>();
		M = new Vector<Rule>();
	}

	/** resets the rule base */
	public void reset() {
		// Only P and the two counters are cleared; M, A and A_prec keep their values.
		P.clear();
		nbOfRulesCreated = 0;
		nbOfRulesDeleted = 0;

	}

	/**
	 * Oblivion always restarts from the initial APN value, so the extra amount does not build up
	 * across steps. It grows with how far satisfaction lies below ambition. Example: ambition 50,
	 * minimum -100, satisfaction 20 and reward 7 give 1 + 7 * sqrt(30/150) ≈ 4.13 for an initial
	 * oblivion of 1.
	 */
	public void updateOblivion() {

		double satis = actorNew.getActualSatisfaction();
		double seuil_sat = actorNew.getAmbition();
		double sm = actorNew.getMinSatisfaction();
		double ob = actorNew.getAPNInitial().getOblivion();

		if (satis < seuil_sat) {
			ob += actorNew.getAPNCurrent().getReward()
					* Math.sqrt((seuil_sat - satis) / (seuil_sat - sm));
		}
		actorNew.getAPNCurrent().setOblivion(ob);
	}

	public void updateForceSelfLearningRule() {

		OrgNew orgNew = DordeLixToolkit.currentOrgNew;
		// Step 0 is skipped because no rule has been applied yet. A is dereferenced below, so
		// selectAction must have run before any later step.
		if (orgNew.getSimu().getCurrentStep() > 0) {

			// Force A Precedente
			// la force de la precedente regle est realisée à partir de la force
			// de l'a regle la precedente r=r+
			double tx = actorNew.tx;
			double pd = actorNew.getAPNCurrent().getRepartitionPourcentage();
			double deltaA = actorNew.getDeltaAim();

			// A_prec takes the (1 - pd) share additively and is dropped from P, counted as
			// deleted, once its force reaches zero or below. A instead uses exponential smoothing
			// with rate tx. Example: tx 0.5, pd 0.7, deltaA 10 and old force 4 give 3.5 + 2 = 5.5.
			if (A_prec != null) {
				A_prec.force = A_prec.force + tx * (1 - pd) * deltaA;
				if (A_prec.force <= 0) {
					P.remove(A_prec);
					nbOfRulesDeleted++;

				}
			}

			// force A
			A.force = tx * pd * deltaA + (1 - tx) * A.force;
		}
	}

	/** method for updating the rules using the old Forfait algorithm */
	public void updateRulesForfait() {

		OrgNew orgNew = DordeLixToolkit.currentOrgNew;

		int nstep = orgNew.getSimu().getCurrentStep();

		// Order matters: forgetting after rewarding lets oblivion offset the reward, and cleaning
		// last removes rules that forgetting pushed to zero in the same step. retributeRule
		// dereferences A, so step 0 is skipped.
		if (nstep != 0) {
			this.retributeRule();
			this.forgetRule();
			this.cleanRules();
		}

	}

	/**
	 * this method retributes the rules
	 */
	private void retributeRule() {
		boolean isSatisOverThreshold = actorNew.getActualSatisfaction() >= actorNew
				.getAmbition();
		// A receives the pd share of the reward and A_prec the rest. The sign follows the change
		// in aim, and when that change is exactly zero it follows whether satisfaction reached
		// ambition. Example: reward 7 and pd 0.6 give ±4.2 for A and ±2.8 for A_prec.
		double pd = actorNew.getAPNCurrent().getRepartitionPourcentage();

		double reward_pd = pd * actorNew.getAPNCurrent().getReward();
		double reward_pad = (1 - pd) * actorNew.getAPNCurrent().getReward();
		double crit = 0;
		crit = actorNew.getDeltaAim();
		if (crit > 0) {
			A.addForce(reward_pd);
			if (A_prec != null)
				A_prec.addForce(reward_pad);
		}
		if (crit < 0) {
			A.minusForce(reward_pd);

			if (A_prec != null)
				A_prec.minusForce(reward_pad);
		}

		if (crit == 0) {
			if (isSatisOverThreshold) {
				A.addForce(reward_pd);
				if (A_prec != null)
					A_prec.addForce(reward_pad);
			} else {
				A.minusForce(reward_pd);
				if (A_prec != null)
					A_prec.minusForce(reward_pad);
			}
		}
	}

	/**
	 * this method forgets all the rules by decreasing their force by the
	 * oblivion
	 */
	private void forgetRule() {

		for (int j = 0; j < P.size(); j++) {
			Rule c = (Rule) P.elementAt(j);
			// Every rule loses the same oblivion, A and A_prec included.
			c.minusForce(actorNew.getAPNCurrent().getOblivion());

		}
	}

	/** this method cleans the rule base of weak rules */
	private void cleanRules() {

		int j = 0;
		while (j < P.size()) {
			Rule c = (Rule) P.elementAt(j);
			// A is kept even with non-positive force because its actions were just returned. The
			// index only advances when nothing is removed, since removal shifts the next rule into
			// slot j.
			if (c.force <= 0.0 && !(c.equals(A))) {
				P.remove(c);
				nbOfRulesDeleted++;
			} else {
				j++;
			}
		}

	}

	public HashMap selectAction() {

		// A devient A prec
		this.A_prec = null;
		// A_prec is the rule of the previous call, null only on the first call.
		this.A_prec = A;
		this.A = null;
		// on refait M
		match();

		// choix de A
		// on regarde s'il y a des
		// regles de M : on tire au sort
		// sinon on en cree une.
		// puis on tri de la force la meilleure à la force la plus faible
		A = getMatchingRule();
		// A is never null here, because getMatchingRule falls back to cover().
		return A.actions;

	}

	/**
	 * this method searches for matching rules within the rule base
	 */
	private void match() {
		this.M.clear();
		for (int i = 0; i < P.size(); i++) {
			Rule regleComparee = P.elementAt(i);
			HashMap situationComparee = regleComparee.situation;
			double d = Distance(situationComparee);
			// On divise par le scope de l'actor pour obtenir la distance maximale
			double distanceMax =actorNew.distanceMaxScope/actorNew.getAPNCurrent().getScope();
			
			// A larger scope narrows the match radius; for example, distanceMaxScope 100 and scope
			// 4 give 25. Rules with negative force never match.
			if ((d <= distanceMax) && (regleComparee.force >= 0)) {
				int j;
				// Insertion keeps M sorted by decreasing absolute force. Ties go after existing
				// entries because only a strictly larger value breaks. Removing index 3 drops the
				// weakest of four.
				for (j = 0; j < M.size(); j++) {
					Rule regleCorrespondante = M.elementAt(j);
					if (Math.abs(regleComparee.force) > Math
							.abs(regleCorrespondante.force)) {
						break;
					}

				}

				M.add(j, regleComparee);
				if (M.size() > 3) {
					M.remove(3);
				}
			}
		}
	}

	/**
	 * this method calculates the distance of the rule to the given states of
	 * the relations
	 * 
	 * @param situation
	 *            a HashMap with the relations state of the rule
	 * @return the distance of the rule to the given states of the relations
	 */
	private double Distance(HashMap situation) {
		// Weighted Euclidean distance, where each relation adds ((stored solde - current solde) *
		// stake)^2; a difference of 2 with stake 3 adds 36. Relations with zero stake are ignored.
		// The situation map needs a value for every relation with non-zero stake, since a missing
		// one unboxes null and throws NullPointerException.
		double distance = 0;

		// tous les constraints de chaque relation
		OrgNew orgNew = DordeLixToolkit.currentOrgNew;
		String rNames[] = orgNew.getRelationsNewName();
		for (int i = 0; i < rNames.length; i++) {
			RelationNew rN = orgNew.getRelationNew(rNames[i]);
			// calcul solde
			double solde = rN.getDepend(actorNew.getName()).getEffectNew()
					.getFunction().effectFunction(rN.getRPNCurrent().getState());
			if (rN.getDepend(actorNew.getName()).getStake() != 0) {
				distance = distance
						+ Math.pow(
								((Double) situation.get(rN) - solde)
										* rN.getDepend(actorNew.getName())
												.getStake(), 2);

			}
		}

		return (Math.sqrt(distance));
	}

	/**
	 * this method selects a rule out of the match set
	 * 
	 * @return the selected rule
	 */
	private Rule getMatchingRule() {
		Rule rule = null;
		if (M.size() > 0) {
			// Uniform pick among up to three matches, not weighted by force; the cast truncates to
			// 0..size-1.
			double choice = Math.random() * (M.size());

			rule = M.elementAt((int) choice);

		} else {
			rule = cover();

		}

		return rule;
	}

	/**
	 * this method creates a new matching rule
	 * 
	 * @return the new rule
	 */
	private Rule cover() {
		
		// creer aleatoirement les actions de la regle --->revoir
		HashMap<RelationNew,Double> action = new HashMap<RelationNew,Double>();
		OrgNew orgNew = DordeLixToolkit.currentOrgNew;
		String rNames[] = orgNew.getRelationsNewName();
		// tout action à 0
		for (int i = 0; i < rNames.length; i++) {
			RelationNew rN = orgNew.getRelationNew(rNames[i]);

			// Only relations this actor controls get a random non-zero action. All others,
			// including those without a controlling actor, get 0.
			if (rN.getControlActor().getActorNew() != null) {
				if (rN.getControlActor().getActorNew().getName().equals(actorNew.getName())) {
					double _action = getNewAction();
					action.put(rN, new Double (_action));

				} else {
					action.put(rN, 0.0);
				}

			} else {
				action.put(rN, 0.0);
			}

		}

		// creer situation de la regle : HashMap (Relation, solde)
		HashMap<RelationNew,Double> situation = new HashMap<RelationNew,Double>();
		for (int i = 0; i < rNames.length; i++) {
			RelationNew rN = orgNew.getRelationNew(rNames[i]);
			// calcul solde
			double solde = rN.getDepend(actorNew.getName()).getEffectNew()
					.getFunction().effectFunction(rN.getRPNCurrent().getState());

			// The situation records the current solde of every relation, so the new rule sits at
			// distance 0 from the present state.
			situation.put(rN, solde);

		}				

		Rule rule;
		
		// Type 0 rules start at initial_persistance * reward, e.g. 2 * 7 = 14. Other types start
		// at 0, which match() still accepts. The name uses the counter before addRule increments
		// it, so the first rule is R0.
		if (actorNew.getAPNCurrent().getTypeOfRules()==0.0 )
		rule = new Rule(situation, "l'action", this.initial_persistance
				* actorNew.getAPNCurrent().getReward(), "R" + nbOfRulesCreated, action);
		else 
			rule = new Rule(situation, "l'action", 0, "R" + nbOfRulesCreated, action);
		
		addRule(rule);
		return rule;
	}

	/** Generation of new action */
	public double getNewAction() {
		// The raw value is uniform in [-0.4, 0.4). It is then pushed away from zero by tx/2, held
		// to at least 0.1 in magnitude, and rounded to one decimal. Example: raw 0.23 with tx 0.2
		// gives 0.33, which rounds to 0.3. A raw value of exactly 0 takes the negative branch.
		double action = 0.0;

		// generer
		action = Math.random() * (0.8) - 0.4;
				
		// on decale de -tx/2<0 , +tx/2>0
		if (0 < action)   {
			action=action+(actorNew.tx/2);
			if (action<0.1){action=0.1;}
		}
		else
		{
			action=action-(actorNew.tx/2);
			if (action>-0.1){action=-0.1;}
		}

		action = Math.rint(action * 10) / 10;
		return action;
	}

	/**
	 * this method adds a rule to the rule base
	 * 
	 * @param c
	 */
	private void addRule(Rule c) {

		// The counter also names rules, so it rises even when a rule is evicted. Evictions are not
		// added to nbOfRulesDeleted.
		nbOfRulesCreated++;

		// When P is full, the rule with the lowest force is evicted before adding. If every force
		// is at least 100000, the first rule goes.
		if (P.size() >= max_number_of_rules) {
			// delete weakest rule
			double weakest = 100000.0;
			int indexWeak = 0;
			for (int i = 0; i < P.size(); i++) {
				Rule c1 = P.elementAt(i);
				if (c1.force < weakest) {
					weakest = c1.force;
					indexWeak = i;
				}
			}
			Rule cweak = P.elementAt(indexWeak);
			P.remove(cweak);
		}
		P.add(c);

	}

	/** gets the actor this classifier system is assigned to */
	public ActorNew getActorNew() {
		return actorNew;
	}

	/** sets the actor this classifier system is assigned to */
	public void setActorNew(ActorNew actorNew) {
		this.actorNew = actorNew;
	}

	

	/** gets the initial persistence value of a rule */
	public int getInitial_persistance() {
		return initial_persistance;
	}

	/** sets the initial persistence value of a rule */
	public void setInitial_persistance(int initial_persistance) {
		this.initial_persistance = initial_persistance;
	}

	public void propertyChange(PropertyChangeEvent evt) {

	}

	/**
	 * Returns the live rule base, not a copy.
	 */
	public Vector getP() {
		return P;
	}

	public Vector getM() {
		return M;
	}

}
