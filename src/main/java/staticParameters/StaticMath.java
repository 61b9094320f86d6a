/*
 * Computes static indicators over an organization model: relevance, autonomy, subordination,
 * force, power, dependency, satisfaction, and the exchange terms that maximise satisfaction. Most
 * methods look up stakes, relations and effects in the Organization, evaluate an effect's formula
 * with MathLib.functionValue at points spaced by the effect's step across a relation's range, and
 * round results with MathLib.keepNDigits. Higher figures are built from lower ones: power sums
 * realForce, which multiplies a stake by controlForce; global satisfaction sums per-actor
 * satisfaction on one shared grid; nash and pareto reuse satisfactionMaxRelation. All members are
 * static and hold no mutable state, so calls need no particular order.
 */
package staticParameters;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import organization.Actor;
import organization.Effect;
import organization.Organization;
import organization.Relation;
import organization.Stake;

public class StaticMath {
	protected final static float ERROR = -1f;
	/**
	 * Number of decimals used when rounding sample points and satisfaction values; several methods
	 * pass the literal 2 instead, which has the same effect while this stays 2.
	 */
	protected final static int NBDIGITS = 2;
	
	/**
	 * Sums the value of every stake attached to the relation and rounds to two decimals, so stakes
	 * 0.5 and 1.25 give 1.75 and a relation with no stakes gives 0.
	 */
	public static float relevance(Organization org,Relation relation) {
		Collection<Stake> stakes = org.getStakesWithRelation(relation);
		float somme = 0f;
		for (Stake stk : stakes) {
			somme+=stk.getValue();
		}
		return MathLib.keepNDigits(somme,2);
	}
	
	/* Autonomie s'intereresse aux relations controlées par l'agent */
	public static float autonomy(Organization org,Actor act) {
		// Adds the actor's own stake in each relation it controls; a relation with no stake for
		// this actor adds 0 rather than failing.
		Collection<Relation> relations = org.getRelationsControledBy(act);
		float somme = 0f;
		for (Relation rel : relations) {
			float stk=0f;
			Stake stake = org.getStakeWithRelationAndActor(act, rel);
			if (stake!=null) {
				stk = stake.getValue();
			}
			somme+= stk;
		}
		return MathLib.keepNDigits(somme,2);
	}
	
	/* Subordination s'intereresse aux relations subies par l'agent */
	public static float subordination(Organization org,Actor act) {
		// Same sum as autonomy but over the relations the actor suffers, again counting a missing
		// stake as 0.
		Collection<Relation> relations = org.getRelationsSufferedBy(act);
		float somme = 0f;
		for (Relation rel : relations) {
			float stk=0f;
			Stake stake = org.getStakeWithRelationAndActor(act, rel);
			if (stake!=null) {
				stk = stake.getValue();
			}
			somme+= stk;
		}
		return MathLib.keepNDigits(somme,2);
	}
	
	/* True for force in function of the initial specified bounds, False for the default bounds (-1,1)*/
	public static float force(Organization org,Relation rel,Actor act,boolean bounds) {
		// bounds chooses the sampled range: the relation's own bounds when true, the fixed range
		// [-1,1] when false.
		float lowerBound; float upperBound;
		if (bounds) {
			lowerBound = rel.getLowerBound();
			upperBound = rel.getUpperBound();
		}
		else {
			lowerBound=-1f;
			upperBound=1f;
		}
		Collection<Effect> effects = rel.getEffects();
		// Effects are matched by actor name; an actor with no effect on the relation has force 0.
		Effect effect = seekEffectWithActor(effects,act.getName());
		if (effect==null) {
			return 0f;
		}
		String effectParameters = effect.getFormula();
		float step = effect.getStep();
		// Both extremes start at the value at lowerBound, so a range that holds only that one
		// point gives force 0.
		float max = MathLib.functionValue(effectParameters,lowerBound);
		float min = MathLib.functionValue(effectParameters,lowerBound);
		// x grows by the effect's step, and the test rounds x to two decimals so float drift near
		// the end still lets upperBound be sampled; with step 0.5 on [-1,1] the points are -1,
		// -0.5, 0, 0.5 and 1. The loop relies on a positive step to advance.
		for (float x = lowerBound+step; MathLib.keepNDigits(x,NBDIGITS)<=upperBound; x+=step) {
			float valueForX = MathLib.functionValue(effectParameters,x);
			if (valueForX<min) {
				min = valueForX;
			}
			else if (valueForX>max) {
				max = valueForX;
			}
		}
		// Force is the spread max - min of the sampled effect and is not rounded; values running
		// from -0.4 at x=-1 to 0.6 at x=1 give 1.0.
		return max-min;
	}
	
	/* Force max among the actor */
	public static float forceMax(Organization org,Relation rel,boolean bounds) {
		// Largest force among all actors; starting at 0 also gives 0 for an organization with no
		// actors.
		Collection<Actor> actors = org.getActors();
		float forceMax = 0f;
		for (Actor actor : actors) {
			float forceActor = force(org,rel,actor,bounds);
			if (forceMax<forceActor) {
				forceMax = forceActor;
			}
		}
		return MathLib.keepNDigits(forceMax,2);
	}
	
	/* Force total of all actors */
	public static float forceTotal(Organization org,Relation r, boolean bounds) {
		// Sum of every actor's force on the relation, rounded once at the end rather than per
		// actor.
		Collection<Actor> actors = org.getActors();
		float forceTotal = 0f;
		for (Actor actor : actors) {
			float forceActor = force(org,r,actor,bounds);
			forceTotal += forceActor;
		}
		return MathLib.keepNDigits(forceTotal,2);
	}
	
	/**
	 * Return the first effect found for the specified actor, null if not found
	 * @param effects
	 * @param actorName
	 * @return the first matching effect, or null
	 */
	private static Effect seekEffectWithActor(Collection<Effect> effects,String actorName) {
		// Linear scan that stops at the first effect whose actor name equals actorName, so later
		// effects for the same name are ignored and two actors sharing a name resolve to the same
		// effect.
		boolean nonTrouve = true;
		Iterator<Effect> itE = effects.iterator();
		Effect result = null;
		while (nonTrouve && itE.hasNext()) {
			Effect effect =  itE.next();
			String effActName = effect.getActor().getName();
			if (effActName.equals(actorName)) {
				nonTrouve=false;
				result = effect;
			}
		}
		return result;
	}
	
	/* Force function of the modulation parameter */
	public static float controlForce(Organization org,Relation rel,Actor act,boolean bounds) {
		// Performs the same sampling and max - min spread as force, so both overloads give the
		// same number for the same arguments.
		float lowerBound; float upperBound;
		if (bounds) {
			lowerBound = rel.getLowerBound();
			upperBound = rel.getUpperBound();
		}
		else {
			lowerBound=-1f;
			upperBound=1f;
		}
		Collection<Effect> effects = rel.getEffects();
		Effect effect = seekEffectWithActor(effects,act.getName());
		if (effect==null) {
			return 0f;
		}
		String effectParameters = effect.getFormula();
		float step = effect.getStep();
		float max = MathLib.functionValue(effectParameters,lowerBound);
		float min = MathLib.functionValue(effectParameters,lowerBound);
		for (float x = lowerBound+step; MathLib.keepNDigits(x,NBDIGITS)<=upperBound; x+=step) {
			float valueForX = MathLib.functionValue(effectParameters,x);
			if (valueForX<min) {
				min = valueForX;
			}
			else if (valueForX>max) {
				max = valueForX;
			}
		}
		return max-min;
	}
	
	/* Force of control among the actor */
	public static float controlForce(Organization org,Relation rel,boolean bounds) {
		// Largest control force among all actors; unlike forceMax the result is not rounded.
		Collection<Actor> actors = org.getActors();
		Iterator<Actor> it = actors.iterator();
		float controlForceMax = 0f;
		while (it.hasNext()) {
			Actor actor = it.next();
			float controlForceActor = controlForce(org,rel,actor,bounds);
			if (controlForceMax<controlForceActor) {
				controlForceMax = controlForceActor;
			}	
		}
		return controlForceMax;
	}
	
	/* Dependence to a Relation */
	public static float dependenceForce(Organization org,Relation rel,Actor act,boolean bounds) {
		// Stake times force, with a missing stake counting as 0; stake 2 and force 0.75 give 1.5.
		float stk=0f;
		Stake stake = org.getStakeWithRelationAndActor(act, rel);
		if (stake!=null) {
			stk = stake.getValue();
		}
		float force = force(org,rel,act,bounds);
		return stk*force;
	}
	
	/* Real Force of an actor function of the relation */
	public static float realForce(Organization org,Relation rel,Actor act,boolean bounds) {
		// Stake times control force, again treating a missing stake as 0; this is the term that
		// power sums.
		float stk=0f;
		Stake stake = org.getStakeWithRelationAndActor(act, rel);
		if (stake!=null) {
			stk = stake.getValue();
		}
		float controlForce = controlForce(org,rel,act,bounds);
		
		return stk*controlForce;
	}
	
	/* Gets the power of one actor on another actor */
	public static float power(Organization org,Actor actorA,Actor actorB,boolean bounds) {
		// Sums actorB's realForce over every relation that actorA controls, unrounded; if A
		// controls no relations the power is 0.
		Collection<Relation> rels = org.getRelationsControledBy(actorA);
		float somme = 0f;
		for (Relation rel : rels) {
			somme += realForce(org,rel,actorB,bounds);
		}
		return somme;
	}
	
	/* p_i */
	public static float power(Organization org,Actor act,boolean bounds) {
		// Adds the power of act over every actor with a different name, then subtracts act's power
		// over itself; power 3.0 over others and 0.5 over itself gives 2.5.
		Collection<Actor> actors = org.getActors();
		float sommePower = 0f;
		for (Actor actor : actors) {
			if (!actor.getName().equals(act.getName())) {
				sommePower += power(org,act,actor,bounds);
			}
		}
		return MathLib.keepNDigits(sommePower-power(org,act,act,bounds),2);
	}
	
	/* d_i */
	public static float dependency(Organization org,Actor act) {
		// Mirror of power: sums what every other actor holds over act, always with the default
		// [-1,1] bounds, then subtracts act's power over itself.
		Collection<Actor> actors = org.getActors();
		float sommePower = 0f;
		for (Actor actor : actors) {
			if (!actor.getName().equals(act.getName())) {
				sommePower += power(org,actor,act,false);
			}
		}
		return MathLib.keepNDigits(sommePower-power(org,act,act,false),2);
	}
	
	
	/* Satisfaction Functions */

	/* Satisfaction of an actor in a relation and a given exchange Term */
	public static float satisfaction(Organization org,Actor act,Relation rel,float exchTerm) {
		// Evaluates the actor's effect formula at exchTerm and multiplies it by the actor's stake;
		// an effect value of 0.4 and a stake of 3 give 1.2.
		Stake enjeu = org.getStakeWithRelationAndActor(act, rel);
		Collection<Effect> effects = rel.getEffects();
		Effect effect = seekEffectWithActor(effects,act.getName());
		// No effect means satisfaction 0; when an effect exists the stake's value is read
		// directly, so such an actor is expected to hold a stake in the relation.
		if (effect==null) {
			return 0f;
		}
		String effectParameters = effect.getFormula();
		float value = MathLib.functionValue(effectParameters,exchTerm);
		return MathLib.keepNDigits((value*enjeu.getValue()),2);
	}
	
	/* Satisfaction of an actor in all relations for a given list of exchange term */
	/* Precondition : the two collections 'relations' and 'exchTerm' must have the same size */
	public static float satisfaction(Organization org,Actor act,Collection<Float> exchTerm) {
		// Pairs relations and exchange terms by iteration order, so exchTerm must follow the order
		// of org.getRelations(); too few terms makes itT.next() throw NoSuchElementException, and
		// extra terms are ignored.
		Collection<Relation> relations = org.getRelations();
		Iterator<Relation> itR = relations.iterator();
		Iterator<Float> itT = exchTerm.iterator();
		float somme = 0f;
		while (itR.hasNext()) {
			Relation r = itR.next();
			float tei = itT.next();
			somme += satisfaction(org,act,r,tei);
		}
		return MathLib.keepNDigits(somme,2);
	}
	
	/* Minimum of satisfaction for an actor in the specified relation */
	public static SatisfactionByRelation satisfactionMinRelation(Organization org,Actor act,Relation rel) {
		// Always samples the relation's own bounds, unlike force, which can switch to [-1,1].
		float lowerBound = rel.getLowerBound();
		float upperBound = rel.getUpperBound();
		Stake stake = org.getStakeWithRelationAndActor(act, rel);
		Collection<Effect> effects = rel.getEffects();
		Effect effect = seekEffectWithActor(effects,act.getName());
		if (effect==null) {
			// Returns null rather than a record when the actor has no effect on the relation;
			// satisfactionMin and nash do not check for this.
			return null;
		}
		float step = effect.getStep();
		String effectParameters = effect.getFormula();
		Vector<Float> indexMinEffect = MathLib.indexMinFunctionValue(effectParameters, lowerBound, upperBound, step);
		// The minimum effect value is recomputed at the first exchange term returned by
		// MathLib.indexMinFunctionValue, while the whole list of terms is kept in the result.
		float minEffectValue = MathLib.functionValue(effectParameters,indexMinEffect.get(0));
		// Satisfaction is the stake times that minimum effect value, rounded to NBDIGITS decimals.
		SatisfactionByRelation minSatisfaction = new SatisfactionByRelation(act,rel,indexMinEffect,MathLib.keepNDigits(stake.getValue()*minEffectValue,NBDIGITS));
		return minSatisfaction;
	}
	
	/* Maximum of satisfaction for an actor in the specified relation */
	public static SatisfactionByRelation satisfactionMaxRelation(Organization org,Actor act,Relation rel) {
		// Mirror of satisfactionMinRelation using the maximising exchange terms; it also returns
		// null for an actor without an effect.
		float lowerBound = rel.getLowerBound();
		float upperBound = rel.getUpperBound();
		Stake enjeu = org.getStakeWithRelationAndActor(act, rel);
		Collection<Effect> effects = rel.getEffects();
		Effect effect = seekEffectWithActor(effects,act.getName());
		if (effect==null) {
			return null;
		}
		float step = effect.getStep();
		String effectParameters = effect.getFormula();
		Vector<Float> indexMaxEffect = MathLib.indexMaxFunctionValue(effectParameters, lowerBound, upperBound, step);
		float maxEffectValue = MathLib.functionValue(effectParameters,indexMaxEffect.get(0));
		SatisfactionByRelation maxSatisfaction = new SatisfactionByRelation(act,rel,indexMaxEffect,MathLib.keepNDigits(enjeu.getValue()*maxEffectValue,NBDIGITS));
		return maxSatisfaction;
	}
	
	/* Maximum of satisfaction for an actor in all relations */
	public static Satisfaction satisfactionMax(Organization org,Actor act) {
		// Walks relations in organization order and keeps only those the actor is involved in;
		// every such relation must carry an effect for the actor, since the returned record is
		// used without a null check.
		Collection<Relation> relations = org.getRelations();
		Collection<Relation> relationsInv = org.getRelationsInvolved(act);
		Satisfaction satMax = new Satisfaction();
		for (Relation rel : relations) {
			if (relationsInv.contains(rel)) {
				SatisfactionByRelation satMaxLocal = satisfactionMaxRelation(org,act,rel);
				float localValue = satMaxLocal.getValue();
				satMax.addSatisfaction(satMaxLocal);
				float satisfactionValue = satMax.getValue();
				// The running total is re-rounded after each relation, so rounding happens per
				// step rather than once at the end.
				satMax.setValue(MathLib.keepNDigits(satisfactionValue+localValue,NBDIGITS));
			}
		}
		return satMax;
	}
	
	/* Minimum of satisfaction for an actor in all relations */
	public static Satisfaction satisfactionMin(Organization org,Actor act) {
		// Mirror of satisfactionMax that accumulates the per-relation minimum instead.
		Collection<Relation> relations = org.getRelations();
		Collection<Relation> relationsInv = org.getRelationsInvolved(act);
		Satisfaction satMin = new Satisfaction();
		for (Relation rel : relations) {
			if (relationsInv.contains(rel)) {
				SatisfactionByRelation satMinLocal = satisfactionMinRelation(org,act,rel);
				float localValue = satMinLocal.getValue();
				satMin.addSatisfaction(satMinLocal);
				float satisfactionValue = satMin.getValue();
				satMin.setValue(MathLib.keepNDigits(satisfactionValue+localValue,NBDIGITS));
			}
		}
		return satMin;
	}

	
	/* Global Minimum for all actors, for each relation of the organization */
	public static Satisfaction satisfactionMinGlobal(Organization org) {
		// For each relation, the summed satisfaction of all actors is sampled on one shared grid,
		// and the minima are added into one result.
		Satisfaction satResult = new Satisfaction();
		Collection<Relation> relations = org.getRelations();
		for (Relation rel : relations) {
			Collection<Effect> effects = rel.getEffects();
			float lowerBound = rel.getLowerBound();
			float upperBound = rel.getUpperBound();
			// The grid step is the coarsest step among actors that have an effect on the relation,
			// so every actor is evaluated at the same points.
			float maxStep=0f;
			Collection<Actor> actors = org.getActors();
			for (Actor act : actors) {
				Effect effect = seekEffectWithActor(effects,act.getName());
				if (effect!=null) {
					float step = effect.getStep(); 
					if (step>maxStep) {
						maxStep = step;
					}
				}
			}
			
			
			// The starting total is taken at lowerBound; actors without an effect add 0 through
			// satisfaction.
			float totalSatisf=0f; 
			Vector<Float> indexTotalSatMins = new Vector<Float>();
			for (Actor act : actors) {
				float satisfactionParActeur = satisfaction(org,act,rel,lowerBound);
				totalSatisf += satisfactionParActeur;
			}
			float totalSatMin = totalSatisf;
			indexTotalSatMins.add(MathLib.keepNDigits(lowerBound,NBDIGITS));
			for (float x = lowerBound+maxStep; MathLib.keepNDigits(x,NBDIGITS)<=upperBound; x+=maxStep) {
				totalSatisf=0f;
				for (Actor act : actors) {
					float satisfactionParActeur = satisfaction(org,act,rel,x);
					totalSatisf += satisfactionParActeur;
				}
				// A strictly smaller total resets the list of minimising terms, while an exactly
				// equal one is appended; totals 1.0 at -1, 0.5 at 0 and 0.5 at 1 leave terms [0.0,
				// 1.0] with a minimum of 0.5.
				if (totalSatisf<totalSatMin) {
					totalSatMin = totalSatisf;
					indexTotalSatMins.removeAllElements();
					indexTotalSatMins.add(MathLib.keepNDigits(x,NBDIGITS));
				}
				else if (Double.compare(totalSatisf,totalSatMin)==0) {
					indexTotalSatMins.add(MathLib.keepNDigits(x,NBDIGITS));
				}
			}
			// This record names the relation but no actor, because it aggregates every actor; its
			// minimum is then added to the rounded running total.
			SatisfactionByRelation satMinByRelation = new SatisfactionByRelation(rel,indexTotalSatMins,MathLib.keepNDigits(totalSatMin,NBDIGITS));
			satResult.addSatisfaction(satMinByRelation);
			float globalSatisfValue = satResult.getValue();
			satResult.setValue(MathLib.keepNDigits(globalSatisfValue+totalSatMin,NBDIGITS));
		}	
		return satResult;
	}
	
	/* Global Maximum for all actors, for each relation of the organization */
	public static Satisfaction satisfactionMaxGlobal(Organization org) {
		// Mirror of satisfactionMinGlobal that keeps the exchange terms giving the largest summed
		// satisfaction.
		Satisfaction satResult = new Satisfaction();
		Collection<Relation> relations = org.getRelations();
		for (Relation rel : relations) {
			Collection<Effect> effects = rel.getEffects();
			float lowerBound = rel.getLowerBound();
			float upperBound = rel.getUpperBound();
			float maxStep=0f;
			Collection<Actor> actors = org.getActors();
			for (Actor act : actors) {
				Effect effect = seekEffectWithActor(effects,act.getName());
				if (effect!=null) {
					float step = effect.getStep(); 
					if (step>maxStep) {
						maxStep = step;
					}
				}
			}
			
			
			float totalSatisf=0f; 
			Vector<Float> indexTotalSatMaxs = new Vector<Float>();
			for (Actor act : actors) {
				float satisfactionParActeur = satisfaction(org,act,rel,lowerBound);
				totalSatisf += satisfactionParActeur;
			}
			float totalSatMax = totalSatisf;
			// The starting term is stored as lowerBound itself, while terms found inside the loop
			// are rounded to NBDIGITS decimals.
			indexTotalSatMaxs.add(lowerBound);
			for (float x = lowerBound+maxStep; MathLib.keepNDigits(x,NBDIGITS)<=upperBound; x+=maxStep) {
				totalSatisf=0f;
				for (Actor act : actors) {
					float satisfactionParActeur = satisfaction(org,act,rel,x);
					totalSatisf += satisfactionParActeur;
				}
				if (totalSatisf>totalSatMax) {
					totalSatMax = totalSatisf;
					indexTotalSatMaxs.removeAllElements();
					indexTotalSatMaxs.add(MathLib.keepNDigits(x,NBDIGITS));
				}
				else if (Double.compare(totalSatisf,totalSatMax)==0) {
					indexTotalSatMaxs.add(MathLib.keepNDigits(x,NBDIGITS));
				}
			}
			SatisfactionByRelation satMaxByRelation = new SatisfactionByRelation(rel,indexTotalSatMaxs,MathLib.keepNDigits(totalSatMax,NBDIGITS));
			satResult.addSatisfaction(satMaxByRelation);
			float globalSatisfValue = satResult.getValue();
			satResult.setValue(MathLib.keepNDigits(globalSatisfValue+totalSatMax,NBDIGITS));
		}	
		return satResult;
	}
	
	/**
	 * Builds one pair per relation, in relation order, holding the exchange terms at which the
	 * relation's controlling actor gets its highest satisfaction; that controller must have an
	 * effect on the relation, since the max record is used without a null check.
	 */
	public static Collection<RelationAndExchangeTermPair> nash(Organization org) {
		Vector<RelationAndExchangeTermPair> listRAEP = new Vector<RelationAndExchangeTermPair>();
		Collection<Relation> relations = org.getRelations();
		for (Relation rel : relations) {
			Actor actorControler = rel.getActorController();
			SatisfactionByRelation satByRelMax = satisfactionMaxRelation(org,actorControler,rel);
			Vector<Float> exchangeTerms = satByRelMax.getExchangeTerm();
			RelationAndExchangeTermPair rAEP = new RelationAndExchangeTermPair(exchangeTerms,rel);
			listRAEP.add(rAEP);
		}
		return listRAEP;
	}
	
	/**
	 * For each relation, keeps the exchange terms that maximise satisfaction for all actors other
	 * than the controller at once, by intersecting their sets of maximising terms; actors without
	 * an effect are skipped.
	 */
	public static Collection<RelationAndExchangeTermPair> pareto(Organization org) {
		Vector<RelationAndExchangeTermPair> listRAEP = new Vector<RelationAndExchangeTermPair>();
		Collection<Relation> relations = org.getRelations();
		for (Relation rel : relations) {
			Actor actorControler = rel.getActorController();
			Collection<Float> exchangeTerms = null;
			Collection<Actor> actors = org.getActors();
			for (Actor otherActor : actors) {
				if (!otherActor.getName().equals(actorControler.getName())) {
					SatisfactionByRelation satByRelMax = satisfactionMaxRelation(org,otherActor,rel);
					if (satByRelMax!=null) {
						Vector<Float> exchangeTermsLocal = satByRelMax.getExchangeTerm();
						if (exchangeTerms==null) {
							exchangeTerms=exchangeTermsLocal;
						}
						else {
							// As soon as an intersection comes out empty, the whole method returns
							// an empty collection, dropping pairs already built for earlier
							// relations.
							exchangeTerms = MathLib.intersection(exchangeTerms,exchangeTermsLocal);
							if (exchangeTerms.size()==0) {
								return new Vector<RelationAndExchangeTermPair>();
							}
						}
					}
				}
			}
			// When no non-controlling actor has an effect, the controller's own maximising terms
			// are used, as in nash.
			if (exchangeTerms==null) {
				SatisfactionByRelation satByRelMax = satisfactionMaxRelation(org,actorControler,rel);
				exchangeTerms = satByRelMax.getExchangeTerm();
			}
			RelationAndExchangeTermPair rAEP = new RelationAndExchangeTermPair(exchangeTerms,rel);
			listRAEP.add(rAEP);
		}
		return listRAEP;
	}
}
