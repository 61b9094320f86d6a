/*
 * Models a relation between actors. It keeps one Depend per actor, a controlling Control, incoming
 * and outgoing RelationRelation links, interval Interpretations, and two RelationParamsNew objects
 * for initial and current state and bounds. Each collection is keyed by a name or a value tuple:
 * set* replaces a matching entry in place, add* appends or prints a message on a duplicate, and
 * del* removes or prints a message when the entry is absent. The strength and relevance methods
 * scan the actors of the current organisation and sample each actor's effect function. They cache
 * their results in fields returned by the no-argument getters.
 */
package DordeLix.core;

import DordeLix.core.structures.Control;
import DordeLix.core.structures.Depend;
import DordeLix.core.structures.Interpretation;
import DordeLix.core.structures.RelationRelation;

import java.util.Vector;

public class RelationNew {
	private String name;
	private String description;
	private Vector<Depend> dependActors= new Vector<Depend>();
	/**
	 * Starts as a Control built from a null first argument and this relation, so getControlActor
	 * returns a non-null object until setControlActor replaces it.
	 */
	private Control controlActor=new Control(null, this);
	private Vector<RelationRelation> sources= new Vector<RelationRelation>();
	private Vector<RelationRelation> targets= new Vector<RelationRelation>();
	private Vector<Interpretation> interpretations=new Vector<Interpretation>();
	/**
	 * Initial and current parameters start as separate objects with state 0, frequency 1 and
	 * bounds -10 to 10, so changing one does not affect the other.
	 */
	private RelationParamsNew RPNInitial = new RelationParamsNew(0,1,-10,10);
	private RelationParamsNew RPNCurrent = new RelationParamsNew(0,1,-10,10);

	/**
	 * Caches written by the one-argument strength and relevance methods and read by the matching
	 * getters; each stays 0 until its method runs.
	 */
	private double maxPotentialStrength;
	private double accumulatedPotentialStrength;
	private double effectiveMaxStrength;
	private double accumulatedEffectiveStrength;
	private double relevance;

	public RelationNew()
	{

	}

	RelationNew(String name, String description)
	{
		this();
		this.name=name;
		this.description=description;
	}

	/**
	 * Copies values, not the object, so current and initial stay independent after a reset;
	 * resetBounds restores the bounds.
	 */
	void reset() {
		getRPNCurrent().setState(getRPNInitial().getState());
		getRPNCurrent().setFrequency(getRPNInitial().getFrequency());
		resetBounds();
	}

	void resetBounds() {
		getRPNCurrent().setLowerBound(getRPNInitial().getLowerBound());
		getRPNCurrent().setUpperBound(getRPNInitial().getUpperBound());
	}

	/**
	 * These strength methods read rN rather than this, but cache the result on this. They take the
	 * organisation from DordeLixToolkit.currentOrgNew and need a Depend in rN for every actor. With
	 * no actors the result is negative infinity.
	 */
	public double getMaxPotentialStrength(RelationNew rN) {
		double max = Double.NEGATIVE_INFINITY;
		OrgNew orgNew = DordeLixToolkit.currentOrgNew;

		for (String aNames : orgNew.getActorsNewName()) {
			ActorNew aN = orgNew.getActorNew(aNames);
			double strength =
					rN.getDepend(aN.getName()).getPotentialStrength(rN,aN);

			if (strength > max) {
				max = strength;
			}
		}
		maxPotentialStrength = max;
		return max;
	}

	/**
	 * For each actor, samples the effect function at the 21 integers from -10 to 10 and keeps the
	 * largest F(t1) minus F(t2), which is the function's spread over that grid. It then sums these
	 * per-actor maxima. With F(t)=t each actor gives 10-(-10)=20, so two such actors give 40. With
	 * no actors it returns 0, not negative infinity. The grid is fixed and ignores the relation's
	 * bounds.
	 */
	public double getAccumulatedPotentialStrength(RelationNew rN) {
		double sum = 0;
		OrgNew orgNew = DordeLixToolkit.currentOrgNew;

		for (String aNames : orgNew.getActorsNewName()) {
			ActorNew aN = orgNew.getActorNew(aNames);
			double max = Double.NEGATIVE_INFINITY;
			for (double t1 = -10; t1 <= 10; t1++) {
				for (double t2 = -10; t2 <= 10; t2++) {
					double effect1 =
							rN.getDepend(aN.getName()).getEffectNew().getFunction().getF(t1);
					double effect2 =
							rN.getDepend(aN.getName()).getEffectNew().getFunction().getF(t2);
					double strength = effect1 - effect2;
					if (strength > max) {
						max = strength;
					}
				}
			}
			sum += max;
		}
		accumulatedPotentialStrength = sum;
		return sum;
	}

	/**
	 * Same sampling, but over the current bounds of rN from lower to upper in steps of 1, and it
	 * takes one maximum across all actors instead of a sum. With bounds -2.5 and 2 the samples are
	 * -2.5, -1.5, -0.5, 0.5 and 1.5. If lower exceeds upper, no sample is taken.
	 */
	public double getEffectiveMaxStrength(RelationNew rN) {
		double max = Double.NEGATIVE_INFINITY;
		OrgNew orgNew = DordeLixToolkit.currentOrgNew;

		for (String aNames : orgNew.getActorsNewName()) {
			ActorNew aN = orgNew.getActorNew(aNames);

			double t1;
			double t2;
			for (t1 = rN.getRPNCurrent().getLowerBound();
				 t1 <= rN.getRPNCurrent().getUpperBound(); t1++) {
				for (t2 = rN.getRPNCurrent().getLowerBound();
					 t2 <= rN.getRPNCurrent().getUpperBound(); t2++) {
					double effect1 =
							rN.getDepend(aN.getName()).getEffectNew().getFunction().getF(t1);
					double effect2 =
							rN.getDepend(aN.getName()).getEffectNew().getFunction().getF(t2);
					double strength = effect1 - effect2;
					if (strength > max) {
						max = strength;
					}
				}
			}
		}
		effectiveMaxStrength = max;
		return max;
	}

	/**
	 * Per-actor version of getEffectiveMaxStrength, summed across actors. If lower exceeds upper,
	 * each actor adds negative infinity, while no actors give 0.
	 */
	public double getAccumulatedEffectiveStrength(RelationNew rN) {
		double sum = 0;
		OrgNew orgNew = DordeLixToolkit.currentOrgNew;

		for (String aNames : orgNew.getActorsNewName()) {
			ActorNew aN = orgNew.getActorNew(aNames);
			double max = Double.NEGATIVE_INFINITY;
			double t1, t2;
			for (t1 = rN.getRPNCurrent().getLowerBound();
				 t1 <= rN.getRPNCurrent().getUpperBound(); t1++) {
				for (t2 = rN.getRPNCurrent().getLowerBound();
					 t2 <= rN.getRPNCurrent().getUpperBound(); t2++) {
					double effect1 =
							rN.getDepend(aN.getName()).getEffectNew().getFunction().getF(t1);
					double effect2 =
							rN.getDepend(aN.getName()).getEffectNew().getFunction().getF(t2);
					double strength = effect1 - effect2;
					if (strength > max) {
						max = strength;
					}
				}
			}
			sum += max;
		}
		accumulatedEffectiveStrength = sum;
		return sum;
	}

	/**
	 * Sums, over every ordered pair of actors including each actor paired with itself, the first
	 * actor's stake in rN times that actor's solidarity toward the second. Each actor therefore
	 * needs a target entry for every actor, itself included. With A at stake 2 and solidarities A
	 * to A 1 and A to B 0.5, and B at stake 1 with B to A 0 and B to B 1, the result is 2*1.5 +
	 * 1*1 = 4.
	 */
	public double getRelevance(RelationNew rN) {
		double rel = 0;
		OrgNew orgNew = DordeLixToolkit.currentOrgNew;

		for (String AN1 : orgNew.getActorsNewName()) {
			ActorNew aN1 = orgNew.getActorNew(AN1);
			for (String AN2 : orgNew.getActorsNewName()) {
				ActorNew aN2 = orgNew.getActorNew(AN2);
				double stake =
						rN.getDepend(aN1.getName()).getStake();

				double sol = aN1.getTarget(aN2.getName()).getSolidarity();
				rel += stake * sol;
			}
		}
		relevance = rel;
		return rel;
	}

	public double getMaxPotentialStrength() {
		return this.maxPotentialStrength;
	}

	public double getAccumulatedPotentialStrength() {
		return this.accumulatedPotentialStrength;
	}

	public double getEffectiveMaxStrength() {
		return this.effectiveMaxStrength;
	}

	public double getAccumulatedEffectiveStrength() {
		return this.accumulatedEffectiveStrength;
	}

	public double getRelevance() {
		return this.relevance;
	}



	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Linear search by actor name that returns the first match, or null when none matches.
	 */
	public Depend getDepend(String actorName)
	{
		for(int i=0;i<this.getNbDependActors();i++)
		{
			if(this.getDependActors().elementAt(i).getActorNew().getName().equals(actorName))
			{
				return this.getDependActors().elementAt(i);
			}
		}
		return null;
	}

	/**
	 * The actor name is the key: a Depend for an actor already present replaces the old one at its
	 * index; otherwise it is appended.
	 */
	public void setDepend(Depend dependActor)
	{
		int position=this.containsDepend(dependActor);

		if (position>-1)
		{
			this.dependActors.setElementAt(dependActor, position);
		}
		else
		{
			this.addDepend(dependActor);
		}
	}

	void addDepend(Depend dependActor)
	{
		if (this.containsDepend(dependActor) >-1)
		{
			System.out.println("Error duplicating dependActor");
		}
		else
		{
			this.dependActors.add(dependActor);
		}
	}

	void delDepend(Depend dependActor)
	{
		int position=this.containsDepend(dependActor);

		if (position>-1)
		{
			this.dependActors.removeElementAt(position);
		}
		else
		{
			System.out.println("Error existing dependActor");
		}
	}

	/**
	 * Each stored Depend and the argument must have an actor with a name, since both names are
	 * dereferenced.
	 */
	private int containsDepend(Depend dependActor)
	{
		String name2="";
		for(int i=0;i<this.dependActors.size();i++)
		{
			name2=this.dependActors.elementAt(i).getActorNew().getName();
			if(name2.equals(dependActor.getActorNew().getName())) return i;
		}
		return -1;
	}

	public Vector<Depend> getDependActors()
	{
		return dependActors;
	}

	/**
	 * Installs the caller's vector itself, so later changes made through either reference are
	 * shared.
	 */
	public void setDependActors(Vector<Depend> dependActors)
	{
		this.dependActors = dependActors;
	}

	public int getNbDependActors()
	{
		return this.dependActors.size();
	}

	public Control getControlActor()
	{
		return this.controlActor;
	}

	public void setControlActor(Control CA)
	{
		this.controlActor=CA;
	}

	RelationRelation getSource(String RelationSourceName)
	{
		for(int i=0;i<this.getNbSources();i++)
		{
			if(this.getSources().elementAt(i).getRelationSource().getName().equals(RelationSourceName))
			{
				return this.getSources().elementAt(i);
			}
		}
		return null;
	}

	public void setSource(RelationRelation source)
	{
		int position=this.containsSource(source);

		if (position>-1)
		{
			this.sources.setElementAt(source, position);
		}
		else
		{
			this.addSource(source);
		}
	}

	void addSource(RelationRelation source)
	{
		if (this.containsSource(source) >-1)
		{
			System.out.println("Error duplicating source");
		}
		else
		{
			this.sources.add(source);
		}
	}

	void delSource(RelationRelation source)
	{
		int position=this.containsSource(source);
		if (position>-1)
		{
			this.sources.removeElementAt(position);
		}
		else
		{
			System.out.println("Error existing source");
		}
	}

	/**
	 * Sources are keyed by the name of their source relation and targets by the name of their
	 * target relation. Both follow the same replace, append and remove pattern as the Depend list.
	 */
	private int containsSource(RelationRelation source)
	{
		String name2="";
		for(int i=0;i<this.sources.size();i++)
		{
			name2=this.sources.elementAt(i).getRelationSource().getName();
			if(name2.equals(source.getRelationSource().getName())) return i;
		}
		return -1;
	}

	public Vector<RelationRelation> getSources()
	{
		return sources;
	}

	public void setSources(Vector<RelationRelation> sources)
	{
		this.sources = sources;
	}

	public int getNbSources()
	{
		return this.sources.size();
	}

	public RelationRelation getTarget(String RelationTargetName)
	{
		for(int i=0;i<this.getNbTargets();i++)
		{
			if(this.getTargets().elementAt(i).getRelationTarget().getName().equals(RelationTargetName))
			{
				return this.getTargets().elementAt(i);
			}
		}
		return null;
	}

	public void setTarget(RelationRelation target)
	{
		int position=this.containsTarget(target);

		if (position>-1)
		{
			this.targets.setElementAt(target, position);
		}
		else
		{
			this.addTarget(target);
		}
	}

	void addTarget(RelationRelation target)
	{
		if (this.containsTarget(target) >-1)
		{
			System.out.println("Error duplicating target");
		}
		else
		{
			this.targets.add(target);
		}
	}

	void delTarget(RelationRelation target)
	{
		int position=this.containsTarget(target);
		if (position>-1)
		{
			this.targets.removeElementAt(position);
		}
		else
		{
			System.out.println("Error existing target");
		}
	}

	private int containsTarget(RelationRelation target)
	{
		String name2="";
		for(int i=0;i<this.targets.size();i++)
		{
			name2=this.targets.elementAt(i).getRelationTarget().getName();
			if(name2.equals(target.getRelationTarget().getName())) return i;
		}
		return -1;
	}

	public Vector<RelationRelation> getTargets()
	{
		return targets;
	}

	public void setTargets(Vector<RelationRelation> targets)
	{
		this.targets = targets;
	}

	public int getNbTargets()
	{
		return this.targets.size();
	}

	public void setInterpretation(Interpretation interpretation)
	{
		int position=this.containsInterpretation(interpretation);

		if (position>-1)
		{
			this.interpretations.setElementAt(interpretation, position);
		}
		else
		{
			this.addInterpretation(interpretation);
		}
	}

	public void addInterpretation(Interpretation interpretation)
	{
		if(this.containsInterpretation(interpretation)>-1)
		{
			System.out.println("Error duplicating interpretation");
		}
		else
		{
			this.interpretations.add(interpretation);
		}
	}

	/**
	 * Two interpretations match only when begin, end and both inclusion flags agree. Unlike ==,
	 * Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
	 */
	private int containsInterpretation(Interpretation interpretation)
	{
		double min,max;
		boolean mBegin,mEnd;
		for(int i=0;i<this.interpretations.size();i++)
		{
			min=this.interpretations.elementAt(i).getStateBegin();
			max=this.interpretations.elementAt(i).getStateEnd();
			mBegin=this.interpretations.elementAt(i).getIncludeBegin();
			mEnd=this.interpretations.elementAt(i).getIncludeEnd();
			if(Double.compare(min, interpretation.getStateBegin()) == 0 && Double.compare(max,interpretation.getStateEnd()) == 0 && mBegin==interpretation.getIncludeBegin() && mEnd == interpretation.getIncludeEnd()) return i;
		}
		return -1;
	}

	public void clearInterpretation()
	{
		this.interpretations.clear();
	}

	public Vector<Interpretation> getInterpretations()
	{
		return interpretations;
	}

	public void setInterpretations(Vector<Interpretation> interpretations)
	{
		this.interpretations = interpretations;
	}

	public int getNbInterpretations()
	{
		return this.interpretations.size();
	}

	public RelationParamsNew getRPNInitial() {
		return RPNInitial;
	}

	/**
	 * Replacing the initial parameters has no effect on the current ones until reset or
	 * resetBounds copies the values across.
	 */
	public void setRPNInitial(RelationParamsNew RPN)
	{
		RPNInitial = RPN;
	}

	public RelationParamsNew getRPNCurrent() {
		return RPNCurrent;
	}

	public void setRPNCurrent(RelationParamsNew RPN) {
		RPNCurrent = RPN;
	}

}
