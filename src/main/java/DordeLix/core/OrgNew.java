package DordeLix.core;

import DordeLix.GUI.desktop.DesktopFrame;
import DordeLix.GUI.simuLauncher.MyThread;
import DordeLix.GUI.simuLauncher.simuResultSynth.simuResultSynthesis;
import DordeLix.core.structures.ActorActor;
import DordeLix.core.structures.Control;
import DordeLix.core.structures.Depend;
import DordeLix.core.structures.RelationRelation;
import DordeLix.tools.functions.ConstanteFunction;

import cern.jet.random.engine.MersenneTwister;

import controller.simuSynthesis.AnyObservationIsConvergingException;
import controller.simuSynthesis.ControllerImpl;

import input.WrongFormException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Declared Serializable with no transient fields, so the serialized form includes the links, the
 * constraint tree, the panel settings and every cached search result.
 */
public class OrgNew implements Serializable {


	// Attributes
	private String name ;
	
	private String description ;
	
	/**
	 * Kept in insertion order; names are unique because addActorsNew refuses a second actor with
	 * an existing name. The index order is the one minMaxAims and initSolidaritiesInFuzzyMode walk
	 * through.
	 */
	private Vector<ActorNew> actorsNew ;
	
	/**
	 * Insertion order is the default enumeration order of the societal searches; names are unique
	 * because addRelationsNew refuses a duplicate name.
	 */
	private Vector<RelationNew> relationsNew ;

	/* constraintsElementOriginal designates the roots of a set of structures of ConstraintsElement
	 * These structures are trees which nodes represent PRNs.
	 * The topological order of each of these trees represents an order of the resolution of PRNs in order to satisfy
	 * the constraints on the relation PRNs.
	 * The logical root, constraintsElementOriginal, is only there for the convenience and has no other meaning.
	 */
	private ConstraintsElement constraintsElementOriginal ;
	/**
	 * Set to true by constraint propagation whenever a narrowed lower bound of a relation ends
	 * above its upper bound; nothing in this class sets it back to false, so it stays true once
	 * any check has crossed bounds.
	 */
	public boolean incoherent ;

	
	public String[][] nbStepConvergence;
    public int scrShtCntr;
	public int headNbEtapesNec;
	
	//Fields for the simulation panel
	private String currentModelEditorPath ;
	private String currentSimulationPath ;
	/**
	 * reset dereferences this without a null test, so a Simu must be set through setSimu before
	 * reset is called.
	 */
	private Simu simu ;
	private int nbRuns ;
	private int nbSteps ;
	private String simuDescription ;
	/**
	 * When true, each societal search checks or repairs its combinations against the constraint
	 * tree, and getSocietalNashSimple also takes relations in constraint-tree order instead of
	 * insertion order.
	 */
	private boolean simuWithConstraints ;
	
	//Fields for the sensitivity panel
	private String currentSensitivityPath ;
	private int nbExperience ;
	private String [] sensitivityParametres ;
	private String sensiDescription ;
	
	/* Set to true once minMaxAims has computed the min and max aims of the actors. */
	public boolean isMinMaxAimValid = false;
	/**
	 * minMaxAims keeps its global-aim values in local variables with these same names, so these
	 * four fields are not written by it.
	 */
	public double minGAim;
	public SocialGameState stateMinGAim = new SocialGameState();
	public double maxGAim; 
	public SocialGameState stateMaxGAim = new SocialGameState();
	
	/* This field manage the social state defined by the user.
	 * A user is permitted to define several social states.
	 * */
	private Vector<SocialGameState> userSGS ;  //User social states

	private SocialGameState socialGameState ;

	// Societal states and their values
	private double nashSimpleSatisfaction;
	/**
	 * Each group is filled by one search method: the value field gets the summed best or worst
	 * value, the states field the first accepted combination and the Max field the number of
	 * combinations counted.
	 */
	private SocialGameMultiState statesNashSimple;
	private int statesNashSimpleMax;
	private double nashSolidaritiesSatisfaction;
	private SocialGameMultiState statesNashSolidarities;
	private int statesNashSolidaritiesMax;
	private double actionCapacityMaxSAC;
	private SocialGameMultiState statesMaxSAC;
	private int statesMaxSACMax;
	private double actionCapacityMinSAC;
	private SocialGameMultiState statesMinSAC;
	private int statesMinSACMax;
	private double powerMaxSP;
	private SocialGameMultiState statesMaxSP;
	private double powerMinSP;
	private SocialGameMultiState statesMinSP;
	private double absolutePowerMaxSAP;
	private SocialGameMultiState statesMaxSAP;
	private double absolutePowerMinSAP;
	private SocialGameMultiState statesMinSAP;
	private double satisfactionMaxSS;
	private SocialGameMultiState statesMaxSS;
	private int statesMaxSSMax;
	private double satisfactionMinSS;
	private SocialGameMultiState statesMinSS;
	private int statesMinSSMax;
	private double influenceMaxSI;
	private SocialGameMultiState statesMaxSI;
	private double influenceMinSI;
	private SocialGameMultiState statesMinSI;
	private double absoluteInfluenceMaxSAI;
	private SocialGameMultiState statesMaxSAI;
	private double absoluteInfluenceMinSAI;
	private SocialGameMultiState statesMinSAI;
	private simuResultSynthesis simuResults;

	// Extreme values of the actor and relation indicators
	private double maxActorAutonomy;
	private double maxActorSubordination;
	private double maxActorMaxActionCapacity;
	private double maxActorMinActionCapacity;
	private double maxActorMaxSatisfaction;
	private double maxActorMinSatisfaction;
	private double maxActorMaxStructuralInfluence;
	private double maxActorMinStructuralInfluence;
	private double maxActorMaxStructuralPowerBrut;
	private double maxActorMinStructuralPowerBrut;
	private double minActorAutonomy;
	private double minActorSubordination;
	private double minActorMaxActionCapacity;
	private double minActorMinActionCapacity;
	private double minActorMaxSatisfaction;
	private double minActorMinSatisfaction;
	private double minActorMaxStructuralInfluence;
	private double minActorMinStructuralInfluence;
	private double minActorMaxStructuralPowerBrut;
	private double minActorMinStructuralPowerBrut;
	private double maxRelationMaxPotentialStrength;
	private double maxRelationAccumulatedPotentialStrength;
	private double maxRelationEffectiveMaxStrength;
	private double maxRelationAccumulatedEffectiveStrength;
	private double maxRelationRelevance;
	private double minRelationMaxPotentialStrength;
	private double minRelationAccumulatedPotentialStrength;
	private double minRelationEffectiveMaxStrength;
	private double minRelationAccumulatedEffectiveStrength;
	private double minRelationRelevance;
	private double maxActorRelationStrength;
	private double minActorRelationStrength;
	private double maxActorActorStructuralPower;
	private double maxActorActorRelativeStructuralPower;
	private double minActorActorStructuralPower;
	private double minActorActorRelativeStructuralPower;
	
	/**
	 * Shared constant effect functions; effetMin and effetMax carry the constant values -10.0 and
	 * 10.0 passed to ConstanteFunction.
	 */
	public static final ConstanteFunction effetNull    = new ConstanteFunction("Default");
	public static final ConstanteFunction effetMin     = new ConstanteFunction("DefaultMin", -10.0);
	public static final ConstanteFunction effetMax     = new ConstanteFunction("DefaultMax",  10.0);
	public int nbStructStepMax=200;
	public int upLimit=7;
	/**
	 * valMaxStake is evaluated once when the class is initialised, giving 10 - 0.5 = 9.5;
	 * assigning valMinStake later does not change valMaxStake.
	 */
	public static double valMinStake = 0.5;
	public static double valMaxStake = 10-valMinStake;
	public boolean testInhibition = false; 
	/**
	 * Public tuning values that other classes set directly; they are not read inside this class.
	 */
	public int nbSimuForAStep = 1 ;
	public boolean auMieux = true;
	public int natureOfModifs = 0;
	public int nbOfModif = 0;
	public int actorToModify = 0;
	public int actorRationality = 0;

	// Constructors
	public OrgNew() {
		
		this.name = "";
		
		this.description = "";
		
		this.actorsNew = new Vector<ActorNew>() ;
		
		this.relationsNew = new Vector<RelationNew>() ;
		
		// fields for simulation panel
		this.nbRuns = 100 ;
		// Default simulation panel values: 100 runs of 200000 steps, no constraints, empty
		// description.
		this.nbSteps = 200000 ;
		this.simuDescription = "" ;
		this.simuWithConstraints = false ;
		
		// fields for sensitivity panel
		this.nbExperience = 10 ;
		this.sensiDescription = "" ;
		this.sensitivityParametres = null ;
		
		//User Social State
		this.userSGS = new Vector<SocialGameState>() ;

		// The root node carries a null relation; addRelationNew hangs each new relation under it,
		// and the tree-walking methods test getHim() != null to skip this root.
		this.constraintsElementOriginal = new ConstraintsElement(null);
		
		scrShtCntr = 0;
	
		
	}
	
	/**
	 * Chains to the no-argument constructor first so the collections and the constraint root exist
	 * before the name is set.
	 */
	public OrgNew(String name) {
		
		this ();
		
		this.name = name;
		
	}
	
	
	/**
	 * Puts the simulation back to step 0, then resets every relation and afterwards every actor,
	 * each found again by name.
	 */
	public void reset() {
		
		// Throws NullPointerException if no Simu has been set.
		simu.setCurrentStep(0);
		
		String[] rNames = this.getRelationsNewName();
		
		int j = 0;
		
		while (j < rNames.length) {
			
			// Names are unique, so the lookup by name returns the very relation listed at index j.
			RelationNew rN = this.getRelationNew(rNames[j]);
		
			rN.reset();
		
			j ++;
		}
		
		
		String[] aNames = this.getActorsNewName();
		
		int i = 0;
		
		while (i < aNames.length) {
			
			ActorNew aN = this.getActorNew(aNames[i]);
		
			aN.reset();
		
			i ++;
		}		
	}
	
	
    /**
     * Stops at the first unsatisfied actor and returns false; an organization with no actors
     * returns true.
     */
    public boolean allActorSatisfied() {
		
		String[] aNames = this.getActorsNewName();
		
		int i = 0;
		
		while (i < aNames.length) {
			
			ActorNew aN = this.getActorNew(aNames[i]);
			
			if (!aN.isSatisfied()) return false;
			
			i ++;
		}
		
		return true;		
	}
	
	
	/**
	 * Draws random stakes of actor aN on the relations so that they stay within each Depend's
	 * fuzzy min and max and add up to exactly 10. Each relation before the last one with a
	 * positive fuzzy max gets a value between bounds that leave the remaining relations room to
	 * absorb the rest. The last one takes 10 minus what was drawn, and relations after it keep
	 * their stake. Example with ranges [2,5], [1,4], [3,6]: the first draw falls in [2,5], say 4;
	 * the second in [1,3], say 2; the last gets 10 - 6 = 4.
	 */
	public void initStakesInFuzzyMode(ActorNew aN) {
		
		// Seeded from the current date, so each call gives a different sequence; raw() returns a
		// uniform value strictly between 0 and 1.
		MersenneTwister twister = new MersenneTwister(new Date());
		
		String[] rNames = this.getRelationsNewName();
		
		int i = 0;
		
		// Stays 0 when no relation has a positive fuzzy max, in which case relation 0 alone
		// receives a stake of 10.
		int lastR = 0;
		
		int n = this.getNbRelationsNew();
		
		// First pass: finds lastR, the index of the last relation whose fuzzy max for this actor
		// is positive.
		while (i <= n-1) {
			
			if (this.getRelationNew(rNames[i]).getDepend(aN.getName()).getFuzzyStakeMax() > 0) {
				
				lastR = i;
			}
			
			i ++;
		}
		
		double stakeSum = 0;
		
		double stakeValue = 0;
		
		i = 0;
		
		// The i < n test keeps an organization with no relations from reading rNames[0].
		while (i <= lastR && i < n) {
			
			RelationNew rN = this.getRelationNew(rNames[i]);
			
			// supSum and infSum are the largest and smallest totals the relations after i can
			// still take. The lower bound makes sure those relations can reach 10 even at their
			// maxima, and the upper bound keeps the sum from passing 10 even at their minima.
			if (i < lastR) {
			
				double supSum = 0;
				
				double infSum = 0;
				
				int j = i + 1;
				
				while (j <= lastR) {
				
					supSum = supSum + this.getRelationNew(rNames[j]).getDepend(aN.getName()).getFuzzyStakeMax(); 
				
					infSum = infSum + this.getRelationNew(rNames[j]).getDepend(aN.getName()).getFuzzyStakeMin();
				
					j ++;
				}
			
				// Example for the first of three relations with ranges [2,5], [1,4], [3,6]: supSum
				// = 10 and infSum = 4, so infBound = max(2, 10 - 0 - 10) = 2 and supBound = min(5,
				// 10 - 0 - 4) = 5.
				double infBound = Math.max(rN.getDepend(aN.getName()).getFuzzyStakeMin(), 10 - stakeSum - supSum);
			
				double supBound = Math.min(rN.getDepend(aN.getName()).getFuzzyStakeMax(), 10 - stakeSum - infSum);
			
				// Linear interpolation between the two bounds with the random fraction from raw().
				stakeValue = infBound + twister.raw() * (supBound - infBound);
			
				stakeSum = stakeSum + stakeValue;
			}
			
			else { stakeValue = 10 - stakeSum; }
			
			// The last relation reaches this line through the else branch, so its stake closes the
			// sum to 10 whatever its own fuzzy range.
			rN.getDepend(aN.getName()).setStake(stakeValue);
			
			i ++;
		}
		
		return;
	}
	
	
	
/**
 * Same drawing scheme as initStakesInFuzzyMode, applied to the solidarities of actor from toward
 * each actor, including itself, so that they stay within each link's fuzzy range and sum to 1.
 * Actors after the last one with a positive fuzzy max keep their solidarity, and the last such
 * actor gets 1 minus the sum drawn so far.
 */
public void initSolidaritiesInFuzzyMode(ActorNew from) {
		
		MersenneTwister twister = new MersenneTwister(new Date());
		
		String[] aNames = this.getActorsNewName();
		
		int i = 0;
		
		// Stays 0 when no link has a positive fuzzy max, so the first actor receives a solidarity
		// of 1.
		int lastA = 0;
		
		int n = this.getNbActorsNew();
		
		while (i <= n-1) {
			
			if (from.getTarget(aNames[i]).getFuzzySolidarityMax() > 0) {
				
				lastA = i;
			}
			
			i ++;
		}
		
		double solidarityValue = 0;
		
		double solidaritySum = 0;
		
		i = 0;
		
		// Unlike the stake version, this loop has no i < n test, so it relies on the organization
		// holding at least one actor.
		while (i <= lastA) {
			
			ActorNew aN = this.getActorNew(aNames[i]);
			
			if (i < lastA) {
			
				double supSum = 0;
				
				double infSum = 0;
				
				int j = i + 1;
				
				while (j <= lastA) {
				
					supSum = supSum + from.getTarget(aNames[j]).getFuzzySolidarityMax(); 
				
					infSum = infSum + from.getTarget(aNames[j]).getFuzzySolidarityMin();
				
					j ++;
				}
			
				// Bounds on a total of 1: the lower one leaves the later actors able to reach 1 at
				// their maxima, and the upper one keeps the total from exceeding 1 at their
				// minima.
				double infBound = Math.max(from.getTarget(aN.getName()).getFuzzySolidarityMin(), 1 - solidaritySum - supSum);
			
				double supBound = Math.min(from.getTarget(aN.getName()).getFuzzySolidarityMax(), 1 - solidaritySum - infSum);
			
				solidarityValue = infBound + twister.raw() * (supBound - infBound);
			
				solidaritySum = solidaritySum + solidarityValue;
			}
			
			else { solidarityValue = 1 - solidaritySum; }
			
			// Writes into the ActorActor link from actor from toward aN.
			from.getTarget(aN.getName()).setSolidarity(solidarityValue);
			
			i ++;
		}
		
		return;
	}
	
	/**
	 * Resets the bounds of the relations of DordeLixToolkit.currentOrgNew, not those of this
	 * instance.
	 */
	void reInitilizationBound(){
		String[] rNames = DordeLixToolkit.currentOrgNew.getRelationsNewName();
		// Must run before each fresh constraint check, because the propagation methods only raise
		// lower bounds and lower upper bounds, so leftovers from an earlier check would narrow the
		// next one.
		for(int i=0; i < rNames.length; i++){
			RelationNew rN = DordeLixToolkit.currentOrgNew.getRelationNew(rNames[i]);
			rN.resetBounds();}
	}

	/**
	 * Walks the constraint tree depth first from element. It clamps the current state of the
	 * node's relation into its current bounds, then narrows each son's bounds with the father's
	 * Bmin and Bmax functions at the father's state, before recursing into that son. Because a son
	 * is narrowed before its own turn, it is clamped into the narrowed range. A son with several
	 * fathers is narrowed by each of them and visited once per path.
	 */
	void  verifyConstraint(ConstraintsElement element){
		
		// The root's null relation is skipped; its sons are visited without any narrowing.
		if(element.getHim() != null ){
			if(element.getHim().getRPNCurrent().getState() < element.getHim().getRPNCurrent().getLowerBound())
				{ element.getHim().getRPNCurrent().setState(element.getHim().getRPNCurrent().getLowerBound()); }
			if(element.getHim().getRPNCurrent().getState() > element.getHim().getRPNCurrent().getUpperBound())
			{ element.getHim().getRPNCurrent().setState(element.getHim().getRPNCurrent().getUpperBound());}
		}
		
		// Example: if the father's state is 3 and its Bmin function gives 2 at 3 while the son's
		// lower bound is -10, the son's lower bound becomes 2; a larger Bmax value than the son's
		// upper bound leaves that bound alone.
		for(int i = 0; i < element.getNbSonss(); i++){
		
			if(element.getHim() != null ){
				RelationNew rS = element.getHim();
				RelationNew rT = ((ConstraintsElement) element.getSonss().elementAt(i)).getHim();
					// Bounds only tighten: the lower bound is replaced only by a larger value and
					// the upper bound only by a smaller one.
					if(rS.getTarget(rT.getName()).getBminFunction().getF(rS.getRPNCurrent().getState())>rT.getRPNCurrent().getLowerBound())
					{rT.getRPNCurrent().setLowerBound(rS.getTarget(rT.getName()).getBminFunction().getF(rS.getRPNCurrent().getState()));}
					if(rS.getTarget(rT.getName()).getBmaxFunction().getF(rS.getRPNCurrent().getState())<rT.getRPNCurrent().getUpperBound())
					{rT.getRPNCurrent().setUpperBound(rS.getTarget(rT.getName()).getBmaxFunction().getF(rS.getRPNCurrent().getState()));}
					// Crossed bounds leave no valid state for the son; the flag is raised but the
					// walk continues.
					if( rT.getRPNCurrent().getLowerBound() > rT.getRPNCurrent().getUpperBound())
					{incoherent = true;}
					}
			verifyConstraint((ConstraintsElement) element.getSonss().elementAt(i));
		}

	}
	
	
	/**
	 * Multi-state counterpart of the public isApplicableState below, reading every value from
	 * getRandomState() of the multi-state instead of from a plain state.
	 */
	boolean isApplicableState(ConstraintsElement element, SocialGameMultiState s){
		
		// Relations absent from the state are neither checked nor used to narrow their sons.
		if(element.getHim() != null && s.getRandomState().keySet().contains(element.getHim())){
			
			if(s.getRandomState().getRelationState(element.getHim()) < element.getHim().getRPNCurrent().getLowerBound())
				{return false;}
			
			if(s.getRandomState().getRelationState(element.getHim()) > element.getHim().getRPNCurrent().getUpperBound())
				{return false;}
		}
		
		for(int i = 0; i < element.getNbSonss(); i++){
		
			if(element.getHim() != null ){
				RelationNew rS = element.getHim();
				RelationNew rT = ((ConstraintsElement) element.getSonss().elementAt(i)).getHim();
				// Narrowing needs the value of the father and the presence of the son in the
				// state; otherwise the son keeps its bounds.
				if(s.getRandomState().keySet().contains(rS) && s.getRandomState().keySet().contains(rT)){
					if(rS.getTarget(rT.getName()).getBminFunction().getF(s.getRandomState().getRelationState(rS))>rT.getRPNCurrent().getLowerBound())
						{rT.getRPNCurrent().setLowerBound(rS.getTarget(rT.getName()).getBminFunction().getF(s.getRandomState().getRelationState(rS)));}
					if(rS.getTarget(rT.getName()).getBmaxFunction().getF(s.getRandomState().getRelationState(rS))<rT.getRPNCurrent().getUpperBound())
						{rT.getRPNCurrent().setUpperBound(rS.getTarget(rT.getName()).getBmaxFunction().getF(s.getRandomState().getRelationState(rS)));}
					if( rT.getRPNCurrent().getLowerBound() > rT.getRPNCurrent().getUpperBound())
						{incoherent = true;}
					}
				}
			// The first failing subtree ends the walk, so the bounds of relations not yet visited
			// are left as they were.
			boolean isApplState = isApplicableState((ConstraintsElement) element.getSonss().elementAt(i),s);
			if(!isApplState){ return false;}
			}
		return true;
	}
	
	
	/**
	 * Tells whether every relation of s that appears in the subtree of element lies within its
	 * current bounds, walking depth first. Before recursing into a son it narrows that son's
	 * bounds using the father's value in s, so deeper relations are tested against the limits
	 * their fathers impose. As a side effect it changes current bounds and may set incoherent, so
	 * callers run reInitilizationBound before each call.
	 */
	public boolean isApplicableState(ConstraintsElement element, SocialGameState s){
	
		// A relation outside s is not tested: a state holding only some relations can pass even
		// though other relations break their bounds.
		if(element.getHim() != null && s.keySet().contains(element.getHim())){
			
			if(s.getRelationState(element.getHim()) < element.getHim().getRPNCurrent().getLowerBound())
				{return false;}
			
			if(s.getRelationState(element.getHim()) > element.getHim().getRPNCurrent().getUpperBound())
				{return false;}
		}
	
		for(int i = 0; i < element.getNbSonss(); i++){
	
			if(element.getHim() != null ){
				RelationNew rS = element.getHim();
				RelationNew rT = ((ConstraintsElement) element.getSonss().elementAt(i)).getHim();
				// Both the father and the son must be in s for the son's bounds to be narrowed
				// from the father's value.
				if(s.keySet().contains(rS) && s.keySet().contains(rT)){
					if(rS.getTarget(rT.getName()).getBminFunction().getF(s.getRelationState(rS))>rT.getRPNCurrent().getLowerBound())
						{rT.getRPNCurrent().setLowerBound(rS.getTarget(rT.getName()).getBminFunction().getF(s.getRelationState(rS)));}
					if(rS.getTarget(rT.getName()).getBmaxFunction().getF(s.getRelationState(rS))<rT.getRPNCurrent().getUpperBound())
						{rT.getRPNCurrent().setUpperBound(rS.getTarget(rT.getName()).getBmaxFunction().getF(s.getRelationState(rS)));}
					if( rT.getRPNCurrent().getLowerBound() > rT.getRPNCurrent().getUpperBound())
						{incoherent = true;}
					}
				}
			// Returns false as soon as any subtree fails; true needs every visited relation to
			// pass.
			boolean isApplState = isApplicableState((ConstraintsElement) element.getSonss().elementAt(i),s);
			if(!isApplState){ return false;}
			}
		return true;
	}

	/**
	 * Multi-state counterpart of the public makeStateApplicable below; an out-of-range relation is
	 * replaced by a one-element set holding the violated bound.
	 */
	void makeStateApplicable(ConstraintsElement element, SocialGameMultiState s){
		
		HashSet<Double> t = new HashSet<Double>();
		
		// The value is clamped before the sons are narrowed, so the sons' bounds follow from the
		// repaired value rather than from the original one.
		if(element.getHim() != null && s.getRandomState().keySet().contains(element.getHim())){
			
			if(s.getRandomState().getRelationState(element.getHim()) < element.getHim().getRPNCurrent().getLowerBound())
				{
				t.clear();
				t.add(element.getHim().getRPNCurrent().getLowerBound());
				// The same set t is cleared and refilled for the upper-bound case, which can also
				// apply after this one if the bounds have crossed.
				s.put(element.getHim(), t);
				}
			if(s.getRandomState().getRelationState(element.getHim()) > element.getHim().getRPNCurrent().getUpperBound())
			{
				t.clear();
				t.add(element.getHim().getRPNCurrent().getUpperBound());
				s.put(element.getHim(), t);
				}
				}
		
		for(int i = 0; i < element.getNbSonss(); i++){
		
			if(element.getHim() != null ){
				RelationNew rS = element.getHim();
				RelationNew rT = ((ConstraintsElement) element.getSonss().elementAt(i)).getHim();
				// Reads the father's value again after any clamp above, so narrowing uses the
				// repaired value.
				if(s.getRandomState().keySet().contains(rS) && s.getRandomState().keySet().contains(rT)){
					if(rS.getTarget(rT.getName()).getBminFunction().getF(s.getRandomState().getRelationState(rS))>rT.getRPNCurrent().getLowerBound())
						{rT.getRPNCurrent().setLowerBound(rS.getTarget(rT.getName()).getBminFunction().getF(s.getRandomState().getRelationState(rS)));}
					if(rS.getTarget(rT.getName()).getBmaxFunction().getF(s.getRandomState().getRelationState(rS))<rT.getRPNCurrent().getUpperBound())
						{rT.getRPNCurrent().setUpperBound(rS.getTarget(rT.getName()).getBmaxFunction().getF(s.getRandomState().getRelationState(rS)));}
					if( rT.getRPNCurrent().getLowerBound() > rT.getRPNCurrent().getUpperBound())
						{incoherent = true;}
					}
				}
			makeStateApplicable((ConstraintsElement) element.getSonss().elementAt(i),s);
			}
	}

	/**
	 * Repairs s in place instead of rejecting it: each relation of s in the subtree that lies
	 * below or above its current bounds is moved onto that bound, walking depth first. Each son's
	 * bounds are narrowed with its father's value after the father has been clamped, and the walk
	 * then recurses into the son, so the whole subtree ends inside bounds derived from repaired
	 * fathers. Relations absent from s are neither changed nor used.
	 */
	public void makeStateApplicable(ConstraintsElement element, SocialGameState s){
	
		if (element.getHim() != null && s.keySet().contains(element.getHim())) {
		
			if(s.getRelationState(element.getHim()) < element.getHim().getRPNCurrent().getLowerBound())
				{
				// Example: with current bounds [-2, 4], a state value of -5 becomes -2 and a value
				// of 7 becomes 4.
				s.put(element.getHim(), element.getHim().getRPNCurrent().getLowerBound());
				}
			if(s.getRelationState(element.getHim()) > element.getHim().getRPNCurrent().getUpperBound())
				{
				s.put(element.getHim(), element.getHim().getRPNCurrent().getUpperBound());
				}
				}
	
		// Unlike isApplicableState, this walk visits every son; nothing stops it early.
		for (int i = 0; i < element.getNbSonss(); i++) {
	
			if (element.getHim() != null ) {
				RelationNew rS = element.getHim();
				RelationNew rT = ((ConstraintsElement) element.getSonss().elementAt(i)).getHim();
				if (s.keySet().contains(rS) && s.keySet().contains(rT)) {
					if(rS.getTarget(rT.getName()).getBminFunction().getF(s.getRelationState(rS))>rT.getRPNCurrent().getLowerBound())
						{rT.getRPNCurrent().setLowerBound(rS.getTarget(rT.getName()).getBminFunction().getF(s.getRelationState(rS)));}
					if(rS.getTarget(rT.getName()).getBmaxFunction().getF(s.getRelationState(rS))<rT.getRPNCurrent().getUpperBound())
						{rT.getRPNCurrent().setUpperBound(rS.getTarget(rT.getName()).getBmaxFunction().getF(s.getRelationState(rS)));}
					if( rT.getRPNCurrent().getLowerBound() > rT.getRPNCurrent().getUpperBound())
						{incoherent = true;}
					}
				}
			// The son's bounds were narrowed just above, so its own clamp uses the limits set by
			// this father.
			makeStateApplicable((ConstraintsElement) element.getSonss().elementAt(i),s);
			}
	}
	


	// Methods
	
	public SocialGameMultiState getSocietalNashSimple(int index) {

		// Finds the states where each controlling actor gets its highest getImpactIndiv value on
		// its own relation, relation by relation. Returns the index-th combination (1-based), or
		// null when index is outside 1..statesNashSimpleMax. As a side effect it stores the first
		// combination, the summed best value and the number of combinations in this object's
		// fields. Relations are read from DordeLixToolkit.currentOrgNew, while the flag, the
		// constraint tree and the results belong to this instance.
		OrgNew orgNew = DordeLixToolkit.currentOrgNew;

		double cap = 0;

		String[] rNames ;
		// Constraint order lists fathers before their sons, so the combinations are built with
		// fathers first.
		if(this.simuWithConstraints) {rNames = getRelationsNewOrderedByConstraints();}
		else rNames = orgNew.getRelationsNewName();

		// One row per relation and one column per candidate integer state; 21 columns cover the
		// states from -10 to 10, and -11 marks an empty slot because it lies below that range.
		double[][] statesMaxRelations = new double[rNames.length][21];

		for (int i = 0; i < rNames.length; i++) {
			for (int j = 0; j < 21; j++) {
				statesMaxRelations[i][j] = -11;
			}
		}
		// Starts the search from fresh bounds so earlier checks do not narrow this one.
		reInitilizationBound();
		for (int i = 0; i < rNames.length; i++) {

			RelationNew rN = orgNew.getRelationNew(rNames[i]);

			double max = Double.NEGATIVE_INFINITY;

			// For a controlled relation only the controlling actor's own getImpactIndiv counts
			// when ranking states.
			if (rN.getControlActor().getActorNew() != null) {

				ActorNew aN = rN.getControlActor().getActorNew();
				// Tries each integer state from the initial lower bound to the initial upper
				// bound; bounds of -10 and 10 give 21 states, which fills a row exactly.
				for(double te = rN.getRPNInitial().getLowerBound(); te <= rN.getRPNInitial().getUpperBound(); te++){
					double tempCap = rN.getDepend(aN.getName()).getImpactIndiv(rN, aN, te);
					// A strictly better value restarts the tie list in column 0, and an exactly
					// equal value is appended to the first empty column. Example: values 3, 5, 5,
					// 2 at states -1, 0, 1, 2 leave the row holding 0 and 1.
					if (tempCap > max) {
						max = tempCap;
						statesMaxRelations[i][0] = te;
						for (int j = 1; j < 21; j++) {
							statesMaxRelations[i][j] = -11;
						}
					}
					else{ 
						// Double.compare treats the two values as tied only when they are exactly
						// equal.
						if (Double.compare(tempCap, max) == 0) {
							boolean founded = false;
							for(int j = 0; (j < 21 && !founded); j++){
								if (statesMaxRelations[i][j] == -11) {
									statesMaxRelations[i][j] = te;
									founded = true;
								}
							}
						}
					}
				}
			}else {
				// With no controller every state counts as best and adds nothing to cap; column j
				// holds lower bound + j, so bounds of -3 and 3 fill columns 0 to 6 with -3 to 3.
				max = 0;
				for (double te = rN.getRPNInitial().getLowerBound(); te <= rN.getRPNInitial().getUpperBound(); te++) {
					int j = (int) (te - rN.getRPNInitial().getLowerBound());
					statesMaxRelations[i][j] = te;
				}
			}
			// cap adds the best value of each relation and becomes the stored satisfaction of the
			// first combination.
			cap = cap + max;
		}
		int countMax = 1;

		double[] max = new double[rNames.length];

		// max[i] becomes the number of filled columns in row i, the index of the first -11, or 21
		// when the row is full; it is the radix of digit i in the counter below.
		for (int i = 0; i < rNames.length; i++) {

			boolean oneEntry = false;

			// Example: a row holding 0, 1 and then -11 gives max[i] = 2.
			for (int j = 0; (j < 21 && !oneEntry); j++) {
				if (statesMaxRelations[i][j] == -11) {
					max[i] = j;
					countMax *= j;
					oneEntry = true;
				} else {
					if (j == 20) {
						max[i] = 21;
						countMax *= 21;
					}
				}
			}
		}
		SocialGameMultiState temp = null;

		SocialGameMultiState desiredState = null;

		// A mixed-radix counter with one digit per relation: digit i selects column indexValues[i]
		// of row i.
		int[] indexValues = new int[orgNew.getNbRelationsNew()];

		boolean end = false;

		for (int i = 0; i < indexValues.length; i++) {
			indexValues[i] = 0;
		}
		
		// With no relations the loop is skipped, the method returns null and the stored count is
		// 0.
		if (indexValues.length == 0) {
			end = true;
		}

		int count = 0;
		boolean founded = false;
		boolean makeItApplicable = false;
		
		// Example with radices 2 and 3: the counter visits 00, 01, 02, 10, 11, 12, and the next
		// increment makes 13, which carries to 20 and ends the loop, giving 6 combinations.
		while (!end) {

			int i = indexValues.length - 1;
			
			boolean exit = false;

			

			// Carries from the last digit backwards: a digit equal to its radix resets to 0 and
			// adds 1 to the digit before it, and an overflow of digit 0 marks the end.
			while (i >= 0 && !exit) {

				if (indexValues[i] == max[i]) {
					if (i == 0) {
						end = true;
						exit = true;
					} else {
						indexValues[i] = 0;
						indexValues[i - 1] = indexValues[i - 1] + 1;
					}
				}
				i--;
			}
			
			if (!end) {
				// Builds the combination, pairing each relation with the state its digit selects.
				temp = new SocialGameMultiState(orgNew);
				
				for (int i1 = 0; i1 < indexValues.length; i1++) {	

					temp.addRelationState(orgNew.getRelationNew(rNames[i1]), statesMaxRelations[i1][indexValues[i1]]);
				}

				temp.setName("Nash");
				// First pass: only combinations that pass isApplicableState are counted. If none
				// pass, makeItApplicable switches on and a second pass repairs and counts every
				// combination.
				if(this.simuWithConstraints) {
					// Each check narrows bounds, so the bounds are reset before every combination.
					reInitilizationBound();
					if(!makeItApplicable) {
						// index is 1-based: index 1 asks for the first accepted combination, which
						// is also the one stored in the fields.
						if(isApplicableState(constraintsElementOriginal, temp)){
							founded = true;
							if (count == 0) {
								this.nashSimpleSatisfaction = cap;
								this.statesNashSimple = temp;

							}
							if (index-1 == count) {
								desiredState = temp;
							}
							count ++;}}
						else {
							// Second pass: the combination is clamped into the constraints and
							// kept, so every combination counts.
							makeStateApplicable(constraintsElementOriginal, temp);
							founded = true;
							if (count == 0) {
								this.nashSimpleSatisfaction = cap;
								this.statesNashSimple = temp;
							}
							if (index-1 == count) {
								desiredState = temp;
							}
							count ++;
						}
					}
				else {
					
					// Without constraints every combination is accepted.
					founded = true;
    
					if (count == 0) {
						this.nashSimpleSatisfaction = cap;
						this.statesNashSimple = temp;
					}
					if (index-1 == count) {
						desiredState = temp;

					}
					count ++;
				}
			}
			
            // Advances the last digit after each combination; the carry is resolved at the start
            // of the next iteration.
            indexValues[indexValues.length-1]++;	
            
          // Reached when the first pass accepted nothing: the counter and count are reset and the
          // enumeration runs again in repair mode.
          if (end && !founded){
				count = 0;
				
				makeItApplicable = true;
				end = false;
				for (int i1 = 0; i1 < indexValues.length; i1++) {
					indexValues[i1] = 0;
				}
			}
		}
		
		
		// Number of combinations kept in the last pass; an index above this value leaves the
		// result null.
		this.statesNashSimpleMax = count;

		return desiredState;

	}

	
/**
 * Same enumeration as getSocietalNashSimple, but the controlling actor ranks states with getImpact
 * instead of getImpactIndiv, and relations are always taken in insertion order even when
 * constraints are on. Returns the index-th kept combination (1-based) or null; the first
 * combination, the summed best values and the count go to the Nash with solidarities fields.
 * Relations come from DordeLixToolkit.currentOrgNew, while the constraint tree and flag are this
 * instance's.
 */
public SocialGameMultiState getSocietalNashSolidarities(int index){
	
	OrgNew orgNew = DordeLixToolkit.currentOrgNew;
	
	double satisfaction = 0;
	
	// No constraint ordering here, so the counter digits follow the relations' insertion order.
	String[] rNames = orgNew.getRelationsNewName();
	
	double[][] statesMaxRelations = new double[rNames.length][21];

	for (int i = 0; i < rNames.length; i++) {
		for (int j = 0; j < 21; j++) {
			statesMaxRelations[i][j] = -11;
		}
	}

	for (int i = 0; i < rNames.length; i++) {
		
		RelationNew rN = orgNew.getRelationNew(rNames[i]);
		
		double max = Double.NEGATIVE_INFINITY;
		
		if (rN.getControlActor().getActorNew() != null) {

            ActorNew aN = rN.getControlActor().getActorNew();
			for(double te = rN.getRPNInitial().getLowerBound(); te <= rN.getRPNInitial().getUpperBound(); te++){
				// getImpact is the value used for the controlling actor here; the tie handling
				// below matches the other searches.
				double tempCap = rN.getDepend(aN.getName()).getImpact(rN, aN, te);
				if (tempCap > max) {
					max = tempCap;
					statesMaxRelations[i][0] = te;
					for (int j = 1; j < 21; j++) {
						statesMaxRelations[i][j] = -11;
					}
				}
				else{ 
					if (Double.compare(tempCap, max) == 0) {
						boolean founded = false;
						for(int j = 0; (j < 21 && !founded); j++){
							if (statesMaxRelations[i][j] == -11) {
								statesMaxRelations[i][j] = te;
								founded = true;
							}
						}
					}
				}
			}
		}else {
			// An uncontrolled relation adds nothing to the satisfaction sum and keeps all 21
			// states.
			max = 0;
			for (int j = 0; j < 21; j++) {
				// Fills columns 0 to 20 with -10 to 10 whatever the relation's initial bounds:
				// column 0 holds -10 and column 20 holds 10.
				statesMaxRelations[i][j] = j-10;
			}
		}
		
		satisfaction = satisfaction + max; 
		
		}
	
	int countMax = 1;
	
	double[] max = new double[rNames.length];

	for (int i = 0; i < rNames.length; i++) {
		
        boolean oneEntry = false;
		
		for (int j = 0; (j < 21 && !oneEntry); j++) {
			if (statesMaxRelations[i][j] == -11) {
				max[i] = j;
				countMax *= j;
				oneEntry = true;
			}
			else { if (j == 20) { max[i] = 21; countMax *= 21;} }
		}
	}
	
	SocialGameMultiState temp = null;
	
	SocialGameMultiState desiredState = null;
	
	int[] indexValues = new int[orgNew.getNbRelationsNew()];
	
	boolean end = false;

	for (int i = 0; i < indexValues.length; i++) {
	
		indexValues[i] = 0;
	}
	
	if (indexValues.length == 0) { end = true; }

	int count = 0;
	boolean founded = false;
	boolean makeItApplicable = false;
	
	while (!end){
		
		int i = indexValues.length - 1;
		
		boolean exit = false;
		
		while (i >= 0 && !exit) {
			
		if (indexValues[i] == max[i]) {
				if (i == 0) { end = true; exit = true; }
				else {
					indexValues[i] = 0;
					indexValues[i - 1] = indexValues[i - 1] + 1;
				}
			}
			
			i --;	
		}
		
			if (!end) {
				temp = new SocialGameMultiState(orgNew);
				
				for (int i1 = 0; i1 < indexValues.length; i1++) {	

					temp.addRelationState(orgNew.getRelationNew(rNames[i1]), statesMaxRelations[i1][indexValues[i1]]);
				}

				temp.setName("Nash with Solidarities");
				// Check first, then fall back to repair when no combination passes, as in
				// getSocietalNashSimple.
				if(this.simuWithConstraints) {
					reInitilizationBound();
					if(!makeItApplicable) {
						if(isApplicableState(constraintsElementOriginal, temp)){
							founded = true;
							if (count == 0) {
								this.nashSolidaritiesSatisfaction = satisfaction;
								this.statesNashSolidarities = temp;
							}
							if (index-1 == count) {
								desiredState = temp;
							}
							count ++;}}
						else {
							makeStateApplicable(constraintsElementOriginal, temp);
							founded = true;
							if (count == 0) {
								this.nashSolidaritiesSatisfaction = satisfaction;
								this.statesNashSolidarities = temp;
							}
							if (index-1 == count) {
								desiredState = temp;
							}
							count ++;
						}
					}
				else {
					
					founded = true;
    
					if (count == 0) {
						this.nashSolidaritiesSatisfaction = satisfaction;
						this.statesNashSolidarities = temp;
					}
					if (index-1 == count) {
						desiredState = temp;
					}
					count ++;
				}
			}
			
         indexValues[indexValues.length-1]++;	
            
        if (end && !founded){
				count = 0;
				
				makeItApplicable = true;
				end = false;
				for (int i1 = 0; i1 < indexValues.length; i1++) {
					indexValues[i1] = 0;
				}
			}
	}

	// Count of combinations from the last pass, read through getStatesNashSolidaritiesMax.
	this.statesNashSolidaritiesMax = count;
	
	return desiredState;	
}
	

	/**
	 * Picks, for each relation, the states where the sum of getImpactIndiv over all actors is
	 * highest, with no special role for the controlling actor. The returned, stored and counted
	 * combinations follow the same counter and constraint passes as getSocietalNashSimple.
	 * Relations are taken in insertion order.
	 */
	public SocialGameMultiState getMaxSocietalActionCapacity(int index) {

		OrgNew orgNew = DordeLixToolkit.currentOrgNew;

		double cap = 0;

		String rNames[] = orgNew.getRelationsNewName();

		double[][] statesMaxRelations = new double[rNames.length][21];

		for (int i = 0; i < rNames.length; i++) {
			for (int j = 0; j < 21; j++) {
				statesMaxRelations[i][j] = -11;
			}
		}

		for (int i = 0; i < rNames.length; i++) {

			RelationNew rN = orgNew.getRelationNew(rNames[i]);

			double max = Double.NEGATIVE_INFINITY;

			// Every relation, controlled or not, is ranked here by the summed value, so no row is
			// filled with all states by default.
			for (double te = rN.getRPNInitial().getLowerBound(); te <= rN.getRPNInitial().getUpperBound(); te++) {

				double sommeCapPerRel = 0;

				String[] aNames = orgNew.getActorsNewName();

				for (int j = 0; j < aNames.length; j++) {

					ActorNew aN = orgNew.getActorNew(aNames[j]);

					// Example: with two actors scoring 2 and -1 at a state, that state's total is
					// 1.
					sommeCapPerRel = sommeCapPerRel + rN.getDepend(aN.getName()).getImpactIndiv(rN, aN, te);

				}
				// Strictly higher totals restart the tie list; exactly equal totals are appended.
				if (sommeCapPerRel > max) {
					max = sommeCapPerRel;
					statesMaxRelations[i][0] = te;
					for (int j = 1; j < 21; j++) {
						statesMaxRelations[i][j] = -11;
					}
				} else {
					if (Double.compare(sommeCapPerRel, max) == 0) {
						boolean founded = false;
						for (int j = 0; (j < 21 && !founded); j++) {
							if (statesMaxRelations[i][j] == -11) {
								statesMaxRelations[i][j] = te;
								founded = true;
							}
						}
					}
				}
			}
			// cap adds the highest total of each relation and is stored as the action capacity of
			// the first combination.
			cap = cap + max;
		}

		int countMax = 1;

		double[] max = new double[rNames.length];

		for (int i = 0; i < rNames.length; i++) {

			boolean oneEntry = false;

			for (int j = 0; j < 21 && !oneEntry; j++) {
				if (statesMaxRelations[i][j] == -11) {
					max[i] = j;
					countMax *= j;
					oneEntry = true;
				} else {
					if (j == 20) {
						max[i] = 21;
						countMax *= 21;
					}
				}
			}
		}

		SocialGameMultiState temp = null;

		SocialGameMultiState desiredState = null;

		int[] indexValues = new int[orgNew.getNbRelationsNew()];

		boolean end = false;

		for (int i = 0; i < indexValues.length; i++) {
			indexValues[i] = 0;
		}
		
		if (indexValues.length == 0) {
			end = true;
		}

		int count = 0;
		boolean founded = false;
		boolean makeItApplicable = false;
		
		while (!end) {

			int i = indexValues.length - 1;
			
			boolean exit = false;


			while (i >= 0 && !exit) {

				if (indexValues[i] == max[i]) {
					if (i == 0) {
						end = true;
						exit = true;
					} else {
						indexValues[i] = 0;
						indexValues[i - 1] = indexValues[i - 1] + 1;
					}
				}
				i--;
			}
			
			if (!end) {
				temp = new SocialGameMultiState(orgNew);
				
				for (int i1 = 0; i1 < indexValues.length; i1++) {	

					temp.addRelationState(orgNew.getRelationNew(rNames[i1]), statesMaxRelations[i1][indexValues[i1]]);
				}

				temp.setName("Global.Max.ActionsCapacity");
				if(this.simuWithConstraints) {
					reInitilizationBound();
					if(!makeItApplicable) {
						if(isApplicableState(constraintsElementOriginal, temp)){
							founded = true;
							if (count == 0) {
								this.actionCapacityMaxSAC = cap;
								this.statesMaxSAC = temp;

							}
							if (index-1 == count) {
								desiredState = temp;
							}
							count ++;}}
						else {
							makeStateApplicable(constraintsElementOriginal, temp);
							founded = true;
							if (count == 0) {
								this.actionCapacityMaxSAC = cap;
								this.statesMaxSAC = temp;
							}
							if (index-1 == count) {
								desiredState = temp;
							}
							count ++;
						}
					}
				else {
					
					founded = true;
  
					if (count == 0) {
						
						this.actionCapacityMaxSAC = cap;
						this.statesMaxSAC = temp;
					}
					if (index-1 == count) {
						
						desiredState = temp;

					}
					count ++;
				}
			}
			
         indexValues[indexValues.length-1]++;	
            
        if (end && !founded){
				count = 0;
				
				makeItApplicable = true;
				end = false;
				for (int i1 = 0; i1 < indexValues.length; i1++) {
					indexValues[i1] = 0;
				}
			}
		}

		// Number of combinations kept in the last pass, read through getStatesMaxSACMax.
		this.statesMaxSACMax = count;

		return desiredState;	
	}

	/**
	 * Mirror of getMaxSocietalActionCapacity that keeps, per relation, the states with the lowest
	 * summed getImpactIndiv over all actors, and stores the first combination, the summed minima
	 * and the count in the Min action capacity fields.
	 */
	public SocialGameMultiState getMinSocietalActionCapacity(int index) {

		OrgNew orgNew = DordeLixToolkit.currentOrgNew;

		double cap = 0;

		String rNames[] = orgNew.getRelationsNewName();

		double[][] statesMinRelations = new double[rNames.length][21];

		for (int i = 0; i < rNames.length; i++) {
			for (int j = 0; j < 21; j++) {
				statesMinRelations[i][j] = -11;
			}
		}

		for (int i = 0; i < rNames.length; i++) {

			RelationNew rN = orgNew.getRelationNew(rNames[i]);

			// Starts at positive infinity so the first state tried always becomes the current
			// minimum.
			double min = Double.POSITIVE_INFINITY;

			for (double te = rN.getRPNInitial().getLowerBound(); te <= rN.getRPNInitial().getUpperBound(); te++) {

				double sommeCapPerRel = 0;

				String[] aNames = orgNew.getActorsNewName();

				for (int j = 0; j < aNames.length; j++) {

					ActorNew aN = orgNew.getActorNew(aNames[j]);

					sommeCapPerRel = sommeCapPerRel + rN.getDepend(aN.getName()).getImpactIndiv(rN, aN, te);

				}
				// Strictly lower totals restart the tie list and exactly equal totals are
				// appended.
				if (sommeCapPerRel < min) {
					min = sommeCapPerRel;
					statesMinRelations[i][0] = te;
					for (int j = 1; j < 21; j++) {
						statesMinRelations[i][j] = -11;
					}
				} else {
					if (Double.compare(sommeCapPerRel, min) == 0) {
						boolean founded = false;
						for (int j = 0; (j < 21 && !founded); j++) {
							if (statesMinRelations[i][j] == -11) {
								statesMinRelations[i][j] = te;
								founded = true;
							}
						}
					}
				}
			}
			cap = cap + min;
		}

		int countMax = 1;

		// Despite its name, max[i] holds the number of tied minimal states of relation i, the
		// radix of that counter digit.
		double[] max = new double[rNames.length];

		for (int i = 0; i < rNames.length; i++) {

			boolean oneEntry = false;

			for (int j = 0; j < 21 && !oneEntry; j++) {
				if (statesMinRelations[i][j] == -11) {
					max[i] = j;
					countMax *= j;
					oneEntry = true;
				} else {
					if (j == 20) {
						max[i] = 21;
						countMax *= 21;
					}
				}
			}
		}

		SocialGameMultiState temp = null;

		SocialGameMultiState desiredState = null;

		int[] indexValues = new int[orgNew.getNbRelationsNew()];

		boolean end = false;

		for (int i = 0; i < indexValues.length; i++) {
			indexValues[i] = 0;
		}

		if (indexValues.length == 0) {
			end = true;
		}

		int count = 0;
		boolean founded = false;
		boolean makeItApplicable = false;

		while (!end) {

			int i = indexValues.length - 1;

			boolean exit = false;

			while (i >= 0 && !exit){

				if (indexValues[i] == max[i]) {
					if (i == 0) {
						end = true;
						exit = true;
					} else {
						indexValues[i] = 0;
						indexValues[i - 1] = indexValues[i - 1] + 1;
					}
				}
				i --;
			}

			if (!end) {
				
				temp = new SocialGameMultiState(orgNew);
				
				for (int i1 = 0; i1 < indexValues.length; i1++) {	

					temp.addRelationState(orgNew.getRelationNew(rNames[i1]), statesMinRelations[i1][indexValues[i1]]);
				}

				temp.setName("Global.Min.ActionsCapacity");
				if(this.simuWithConstraints) {
					reInitilizationBound();
					if(!makeItApplicable) {
						if(isApplicableState(constraintsElementOriginal, temp)){
							founded = true;
							if (count == 0) {
								this.actionCapacityMinSAC = cap;
								this.statesMinSAC = temp;

							}
							if (index-1 == count) {
								desiredState = temp;
							}
							count ++;}}
						else {
							makeStateApplicable(constraintsElementOriginal, temp);
							founded = true;
							if (count == 0) {
								this.actionCapacityMinSAC = cap;
								this.statesMinSAC = temp;
							}
							if (index-1 == count) {
								desiredState = temp;
							}
							count ++;
						}
					}
				else {
					
					founded = true;
    
					if (count == 0) {
						this.actionCapacityMinSAC = cap;
						this.statesMinSAC = temp;
					}
					if (index-1 == count) {
						desiredState = temp;

					}
					count ++;
				}
			}
			
         indexValues[indexValues.length-1]++;	
            
        if (end && !founded){
				count = 0;
				
				makeItApplicable = true;
				end = false;
				for (int i1 = 0; i1 < indexValues.length; i1++) {
					indexValues[i1] = 0;
				}
			}
		}

		// Number of combinations kept in the last pass, read through getStatesMinSACMax.
		this.statesMinSACMax = count;

		return desiredState;		
	}

	/**
	 * Same enumeration as getMaxSocietalActionCapacity but ranks each state by the sum of
	 * getImpact over all actors. Stores the first combination, the summed maxima and the count in
	 * the Max satisfaction fields and returns the index-th kept combination or null.
	 */
	public SocialGameMultiState getMaxSocietalSatisfaction(int index) {

		OrgNew orgNew = DordeLixToolkit.currentOrgNew;

		double satisfaction = 0;

		String[] rNames = orgNew.getRelationsNewName();

		double[][] statesMaxRelations = new double[rNames.length][21];

		for (int i = 0; i < rNames.length; i++) {
			for (int j = 0; j < 21; j++) {
				statesMaxRelations[i][j] = -11;
			}
		}

		for (int i = 0; i < rNames.length; i++) {

			RelationNew rN = orgNew.getRelationNew(rNames[i]);

			double max = Double.NEGATIVE_INFINITY;

			for (double te = rN.getRPNInitial().getLowerBound(); te <= rN.getRPNInitial().getUpperBound(); te++) {

				double sommeSatPerRel = 0;

				String[] aNames = orgNew.getActorsNewName();

				for (int j = 0; j < aNames.length; j++) {

					ActorNew aN = orgNew.getActorNew(aNames[j]);

					// getImpact rather than getImpactIndiv is what separates the satisfaction
					// searches from the action capacity searches.
					sommeSatPerRel = sommeSatPerRel + rN.getDepend(aN.getName()).getImpact(rN, aN, te);
				}
				if (sommeSatPerRel > max) {
					max = sommeSatPerRel;
					statesMaxRelations[i][0] = te;
					for (int j = 1; j < 21; j++) {
						statesMaxRelations[i][j] = -11;
					}
				} else {
					if (Double.compare(sommeSatPerRel, max) == 0) {
						boolean founded = false;
						for (int j = 0; (j < 21 && !founded); j++) {
							if (statesMaxRelations[i][j] == -11) {
								statesMaxRelations[i][j] = te;
								founded = true;
							}
						}
					}
				}
			}
			// Adds the highest per-relation total, stored as satisfactionMaxSS for the first
			// combination.
			satisfaction = satisfaction + max;
		}

		int countMax = 1;

		double[] max = new double[rNames.length];

		for (int i = 0; i < rNames.length; i++) {

			boolean oneEntry = false;

			for (int j = 0; j < 21 && !oneEntry; j++) {
				if (statesMaxRelations[i][j] == -11) {
					max[i] = j;
					countMax *= j;
					oneEntry = true;
				} else {
					if (j == 20) {
						max[i] = 21;
						countMax *= 21;
					}
				}
			}
		}

		SocialGameMultiState temp = null;

		SocialGameMultiState desiredState = null;

		int[] indexValues = new int[orgNew.getNbRelationsNew()];

		boolean end = false;

		for (int i = 0; i < indexValues.length; i++) {
			indexValues[i] = 0;
		}

		if (indexValues.length == 0) {
			end = true;
		}

		int count = 0;
		boolean founded = false;
		boolean makeItApplicable = false;

		while (!end) {
			int i = indexValues.length - 1;
			
			boolean exit = false;

			while (i >= 0 && !exit) {
				if (indexValues[i] == max[i]) {
					if (i == 0) {
						end = true;
						exit = true;
					} else {
						indexValues[i] = 0;
						indexValues[i - 1] = indexValues[i - 1] + 1;
					}
				}
				i--;
			}
			
			if (!end) {
				temp = new SocialGameMultiState(orgNew);
				
				for (int i1 = 0; i1 < indexValues.length; i1++) {	

					temp.addRelationState(orgNew.getRelationNew(rNames[i1]), statesMaxRelations[i1][indexValues[i1]]);
				}

				temp.setName("Global.Max.Satisfaction");
				if(this.simuWithConstraints) {
					reInitilizationBound();
					if(!makeItApplicable) {
						if(isApplicableState(constraintsElementOriginal, temp)){
							founded = true;
							if (count == 0) {
								this.satisfactionMaxSS = satisfaction;
								this.statesMaxSS = temp;

							}
							if (index-1 == count) {
								desiredState = temp;
							}
							count ++;}}
						else {
							makeStateApplicable(constraintsElementOriginal, temp);
							founded = true;
							if (count == 0) {
								this.satisfactionMaxSS = satisfaction;
								this.statesMaxSS = temp;
							}
							if (index-1 == count) {
								desiredState = temp;
							}
							count ++;
						}
					}
				else {
					
					founded = true;
    
					if (count == 0) {
						
						this.satisfactionMaxSS = satisfaction;
						this.statesMaxSS = temp;
					}
					if (index-1 == count) {
						
						desiredState = temp;

					}
					count ++;
				}
			}
			
         indexValues[indexValues.length-1]++;	
            
        if (end && !founded){
				count = 0;
				
				makeItApplicable = true;
				end = false;
				for (int i1 = 0; i1 < indexValues.length; i1++) {
					indexValues[i1] = 0;
				}
			}
		}

		// Count of combinations from the last pass, read through getStatesMaxSSMax.
		this.statesMaxSSMax = count;

		return desiredState;		
	}

	/**
	 * Mirror of getMaxSocietalSatisfaction keeping, for each relation, the states with the lowest
	 * summed getImpact over all actors. Stores the first combination, the summed minima and the
	 * count in the Min satisfaction fields.
	 */
	public SocialGameMultiState getMinSocietalSatisfaction(int index) {

		OrgNew orgNew = DordeLixToolkit.currentOrgNew;

		double satisfaction = 0;

		String[] rNames = orgNew.getRelationsNewName();

		double[][] statesMinRelations = new double[rNames.length][21];

		for (int i = 0; i < rNames.length; i++) {
			for (int j = 0; j < 21; j++) {
				statesMinRelations[i][j] = -11;
			}
		}

		for (int i = 0; i < rNames.length; i++) {

			RelationNew rN = orgNew.getRelationNew(rNames[i]);

			// Positive infinity as the start makes the first state tried the initial minimum.
			double min = Double.POSITIVE_INFINITY;

			for (double te = rN.getRPNInitial().getLowerBound(); te <= rN.getRPNInitial().getUpperBound(); te++) {

				double sommeSatPerRel = 0;

				String[] aNames = orgNew.getActorsNewName();

				for (int j = 0; j < aNames.length; j++) {

					ActorNew aN = orgNew.getActorNew(aNames[j]);

					// Example: actor values -3 and 1 at a state give a total of -2, compared
					// against the running minimum.
					sommeSatPerRel = sommeSatPerRel + rN.getDepend(aN.getName()).getImpact(rN, aN, te);
				}
				if (sommeSatPerRel < min) {
					min = sommeSatPerRel;
					statesMinRelations[i][0] = te;
					for (int j = 1; j < 21; j++) {
						statesMinRelations[i][j] = -11;
					}
				} else {
					if (Double.compare(sommeSatPerRel, min) == 0) {
						boolean founded = false;
						for (int j = 0; (j < 21 && !founded); j++) {
							if (statesMinRelations[i][j] == -11) {
								statesMinRelations[i][j] = te;
								founded = true;
							}
						}
					}
				}
			}
			satisfaction = satisfaction + min;
		}

		int countMax = 1;

		double[] max = new double[rNames.length];

		for (int i = 0; i < rNames.length; i++) {

			boolean oneEntry = false;

			for (int j = 0; j < 21 && !oneEntry; j++) {
				if (statesMinRelations[i][j] == -11) {
					max[i] = j;
					countMax *= j;
					oneEntry = true;
				} else {
					if (j == 20) {
						max[i] = 21;
						countMax *= 21;
					}
				}
			}
		}

		SocialGameMultiState temp = null;

		SocialGameMultiState desiredState = null;

		int[] indexValues = new int[orgNew.getNbRelationsNew()];

		boolean end = false;

		for (int i = 0; i < indexValues.length; i++) {
			indexValues[i] = 0;
		}

		if (indexValues.length == 0) {
			end = true;
		}

		int count = 0;
		boolean founded = false;
		boolean makeItApplicable = false;
		
		while (!end) {
			
			int i = indexValues.length - 1;
			
			boolean exit = false;

			while (i >= 0 && !exit) {
				if (indexValues[i] == max[i]) {
					if (i == 0) {
						end = true;
						exit = true;
					} else {
						indexValues[i] = 0;
						indexValues[i - 1] = indexValues[i - 1] + 1;
					}
				}
				i --;
			}

			if (!end) {
				temp = new SocialGameMultiState(orgNew);
				
				for (int i1 = 0; i1 < indexValues.length; i1++) {	

					temp.addRelationState(orgNew.getRelationNew(rNames[i1]), statesMinRelations[i1][indexValues[i1]]);
				}

				temp.setName("Global.Min.Satisfaction");	
				if(this.simuWithConstraints) {
					reInitilizationBound();
					if(!makeItApplicable) {
						if(isApplicableState(constraintsElementOriginal, temp)){
							founded = true;
							if (count == 0) {
								this.satisfactionMinSS = satisfaction;
								this.statesMinSS = temp;

							}
							if (index-1 == count) {
								desiredState = temp;
							}
							count ++;}}
						else {
							makeStateApplicable(constraintsElementOriginal, temp);
							founded = true;
							if (count == 0) {
								this.satisfactionMinSS = satisfaction;
								this.statesMinSS = temp;
							}
							if (index-1 == count) {
								desiredState = temp;
							}
							count ++;
						}
					}
				else {
					
					founded = true;
    
					if (count == 0) {
						
						this.satisfactionMinSS = satisfaction;
						this.statesMinSS = temp;
					}
					if (index-1 == count) {
						
						desiredState = temp;

					}
					count ++;
				}
			}
			
         indexValues[indexValues.length-1]++;	
            
        if (end && !founded){
				count = 0;
				
				makeItApplicable = true;
				end = false;
				for (int i1 = 0; i1 < indexValues.length; i1++) {
					indexValues[i1] = 0;
				}
			}
			
		}

		// Count of combinations from the last pass, read through getStatesMinSSMax.
		this.statesMinSSMax = count;
		
		return desiredState;			
	}

	
	/**
	 * Adds each actor's getSatisfaction for gameState; an organization without actors gives 0.
	 */
	public double getSumSatisfaction(SocialGameState gameState) {

		double sum = 0;

		for (int i = 0; i < this.getNbActorsNew(); i++) {

			// The name array is rebuilt on every iteration, so the cost grows with the square of
			// the number of actors.
			ActorNew aN = this.getActorNew(this.getActorsNewName()[i]);
		
		    sum = sum + aN.getSatisfaction(aN, gameState);

		}

		return sum;
	}

	
	
	// Getters
	
	public String getName() {
		
		return this.name;
		
	}
	
	public void setName(String name) {
		
		this.name = name;
		
	}	
	
	public String getDescription() {
		
		return this.description;
		
	}
	
	public void setDescription(String description) {
		
		this.description = description;
		
	}
	

	public SocialGameState getSocialGameState() {

		return this.socialGameState;
	}

	public void setSocialGameState(SocialGameState sgs) {
		this.socialGameState = sgs;

	}
	

	/* Current state of every relation, read from its current PRN (without a simulation). */
	public SocialGameState getCurrentGameState() {
		
		SocialGameState sgs = new SocialGameState();
	
		for (RelationNew r : this.relationsNew){
			
			// One entry per relation, keyed by the relation object and holding its current PRN
			// state.
			sgs.put(r, r.getRPNCurrent().getState());
		}
		
		return sgs;
	}
	
	/**
	 * The state's name is the key: a state whose name is already stored replaces the old one at
	 * the same position, otherwise it is appended.
	 */
	public void addStateToUserSGS(SocialGameState sgs) {
		
		int position = containsStateInUserSGS(sgs);
		
		
		// containsStateInUserSGS returns -1 when no name matches, so any index of 0 or more means
		// an update.
		if (position > - 1) {  //State exists, we update it
			
			this.userSGS.setElementAt(sgs, position);
		}
		else { //Adding a new state
			
			this.userSGS.add(sgs);
		}
		
	}
	
	
	/**
	 * Returns the position of the first stored state with the same name, or -1.
	 */
	private int containsStateInUserSGS(SocialGameState sgs) {
		
		for (int i = 0; i < this.userSGS.size(); i ++) {
			
			if (this.userSGS.elementAt(i).getName().equals(sgs.getName())) { return i; }
		}
		
		return -1;
	}
	
	public void clearUserSGS() {
		
		this.userSGS.clear();
		
	}
	
	public int getNbUserSGS() {
		
		return this.userSGS.size();
		
	}
	
	/**
	 * Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside 0 to size - 1.
	 */
	public SocialGameState getUserSGS(int i) {
		return this.userSGS.elementAt(i);
	}
	
	/**
	 * Returns the live list, so changes made by the caller change this organization's states.
	 */
	public Vector<SocialGameState> getUserSGS(){
		
		return this.userSGS;
		
	}
	
	/**
	 * Stores the given list itself; later changes to it through either reference are shared.
	 */
	public void setUserSGS(Vector<SocialGameState> uSGS){
		
		this.userSGS = uSGS;
		
	}
	
	/**
	 * Values below are the ones the last call of the matching search method stored; before any
	 * call they hold the Java defaults of 0 and null.
	 */
	public double getNashSimpleSatisfaction(){
		return this.nashSimpleSatisfaction;
	}
	
	public SocialGameMultiState getStatesNashSimple(){
		return this.statesNashSimple;
	}
	
	
	public int getStatesNashSimpleMax() {
		
		return this.statesNashSimpleMax;
	}
	     
	public double getNashSolidaritiesSatisfaction(){
		return this.nashSolidaritiesSatisfaction;
	}
	
	public SocialGameMultiState getStatesNashSolidarities() {
		
		return this.statesNashSolidarities;
	}
	
	
	public int getStatesNashSolidaritiesMax() {
		
		return this.statesNashSolidaritiesMax;
	}	
	
	public double getActionCapacityMaxSAC() {
		return this.actionCapacityMaxSAC;
	}
	
	public SocialGameMultiState getStatesMaxSAC() {
		
		return this.statesMaxSAC;
	}
	
	public int getStatesMaxSACMax() {
		
		return this.statesMaxSACMax;
	}
	
	public double getActionCapacityMinSAC() {
		return this.actionCapacityMinSAC;
	}
	
	public SocialGameMultiState getStatesMinSAC() {
		
		return this.statesMinSAC;
	}
	
	public int getStatesMinSACMax() {
		
		return this.statesMinSACMax;
	}
	
	public double getPowerMaxSP(){
		return this.powerMaxSP;
	}
	
	public SocialGameMultiState getStatesMaxSP(){
		return this.statesMaxSP;
	}
	
	public double getPowerMinSP(){
		return this.powerMinSP;
	}
	
	public SocialGameMultiState getStatesMinSP(){
		return this.statesMinSP;
	}
	
	public double getAbsolutePowerMaxSAP() {
		return this.absolutePowerMaxSAP;
	}
	
	public SocialGameMultiState getStatesMaxSAP(){
		return this.statesMaxSAP;
	}
	
	public double getAbsolutePowerMinSAP(){
		return this.absolutePowerMinSAP;
	}
	
	public SocialGameMultiState getStatesMinSAP(){
		return this.statesMinSAP;
	}
	
	public double getSatisfactionMaxSS(){
		return this.satisfactionMaxSS;
	}
	
	public SocialGameMultiState getStatesMaxSS(){
		
		return this.statesMaxSS;
	}
	
	public int getStatesMaxSSMax() {
		
		return this.statesMaxSSMax;
	}
	
	public double getSatisfactionMinSS() {
		return this.satisfactionMinSS;
	}
	
	public SocialGameMultiState getStatesMinSS(){
		
		return this.statesMinSS;
	}
	
	public int getStatesMinSSMax(){
		
		return this.statesMinSSMax;
	}
	
	public double getInfluenceMaxSI() {
		return this.influenceMaxSI;
	}
	
	public SocialGameMultiState getStatesMaxSI(){
		
		return this.statesMaxSI;
	}
	
	public double getInfluenceMinSI() {
		return this.influenceMinSI;
	}
	
	public SocialGameMultiState getStatesMinSI(){
		
		return this.statesMinSI;
	}
	
	public double getAbsoluteInfluenceMaxSAI() {
		return this.absoluteInfluenceMaxSAI;
	}
	
	public SocialGameMultiState getStatesMaxSAI(){
		return this.statesMaxSAI;
	}
	
	public double getAbsoluteInfluenceMinSAI() {
		return this.absoluteInfluenceMinSAI;
	}
	
	public SocialGameMultiState getStatesMinSAI(){
		return this.statesMinSAI;
	}
	
	
	/**
	 * The simulation synthesis is stored and returned as given.
	 */
	public simuResultSynthesis getSimuResults(){
		
		return this.simuResults;
	}
	
	public void setSimuResults (simuResultSynthesis sr){
		
		this.simuResults = sr;
		
	}
	
	/**
	 * Extreme indicator values are only kept here; they are filled by callers through the setters.
	 */
	public double getMaxActorAutonomy() {
		
		return this.maxActorAutonomy;
	}
	
	public double getMaxActorSubordination() {
		
		return this.maxActorSubordination;
	}
	
	public double getMaxActorMaxActionCapacity() {
		
		return this.maxActorMaxActionCapacity;
	}
	
	public double getMaxActorMinActionCapacity() {
		
		return this.maxActorMinActionCapacity;
	}
	
	public double getMaxActorMaxSatisfaction() {
		
		return this.maxActorMaxSatisfaction;
	}
	
	public double getMaxActorMinSatisfaction() {
		
		return this.maxActorMinSatisfaction;
	}
	
	public double getMaxActorMaxStructuralInfluence() {
		
		return this.maxActorMaxStructuralInfluence;
		
	}
	
	public double getMaxActorMinStructuralInfluence() {
		
		return this.maxActorMinStructuralInfluence;
	}
	
	public double getMaxActorMaxStructuralPowerBrut() {
		
		return this.maxActorMaxStructuralPowerBrut;
		
	}
	
	public double getMaxActorMinStructuralPowerBrut() {
		
		return this.maxActorMinStructuralPowerBrut;
	}
	
	public double getMinActorAutonomy() {
		
		return this.minActorAutonomy;
	}
	
	public double getMinActorSubordination() {
		
		return this.minActorSubordination;
	}
	
	public double getMinActorMaxActionCapacity() {
		
		return this.minActorMaxActionCapacity;
	}
	
	public double getMinActorMinActionCapacity() {
		
		return this.minActorMinActionCapacity;
	}
	
	public double getMinActorMaxSatisfaction() {
		
		return this.minActorMaxSatisfaction;
	}
	
	public double getMinActorMinSatisfaction() {
		
		return this.minActorMinSatisfaction;
	}
	
	public double getMinActorMaxStructuralInfluence() {
		
		return this.minActorMaxStructuralInfluence;
		
	}
	
	public double getMinActorMinStructuralInfluence() {
		
		return this.minActorMinStructuralInfluence;
	}
	
	public double getMinActorMaxStructuralPowerBrut() {
		
		return this.minActorMaxStructuralPowerBrut;
		
	}
	
	public double getMinActorMinStructuralPowerBrut() {
		
		return this.minActorMinStructuralPowerBrut;
	}
	
	public void setMaxActorAutonomy(double val) {
		
		this.maxActorAutonomy = val;
	}
    
	public void setMaxActorSubordination(double val) {
		
		this.maxActorSubordination = val;
	}
	
	public void setMaxActorMaxActionCapacity(double val) {
		
		this.maxActorMaxActionCapacity = val;
	}
    
	public void setMaxActorMinActionCapacity(double val) {
		
		this.maxActorMinActionCapacity = val;
	}
	
	public void setMaxActorMaxSatisfaction(double val) {
		
		this.maxActorMaxSatisfaction = val;
	}
    
	public void setMaxActorMinSatisfaction(double val) {
		
		this.maxActorMinSatisfaction = val;
	}
	
	public void setMaxActorMaxStructuralInfluence(double val) {
		
		this.maxActorMaxStructuralInfluence = val;
		
	}
	
	public void setMaxActorMinStructuralInfluence(double val) {
		
		this.maxActorMinStructuralInfluence = val;
		
	}
	
	public void setMaxActorMaxStructuralPowerBrut(double val) {
		
		this.maxActorMaxStructuralPowerBrut = val;
	
	}
	
	public void setMaxActorMinStructuralPowerBrut(double val) {
		
		this.maxActorMinStructuralPowerBrut = val;
	
	}
	
	public void setMinActorAutonomy(double val) {
		
		this.minActorAutonomy = val;
	}
    
	public void setMinActorSubordination(double val) {
		
		this.minActorSubordination = val;
	}
	
	public void setMinActorMaxActionCapacity(double val) {
		
		this.minActorMaxActionCapacity = val;
	}
    
	public void setMinActorMinActionCapacity(double val) {
		
		this.minActorMinActionCapacity = val;
	}
	
	public void setMinActorMaxSatisfaction(double val) {
		
		this.minActorMaxSatisfaction = val;
	}
    
	public void setMinActorMinSatisfaction(double val) {
		
		this.minActorMinSatisfaction = val;
	}
	
	public void setMinActorMaxStructuralInfluence(double val) {
		
		this.minActorMaxStructuralInfluence = val;
		
	}
	
	public void setMinActorMinStructuralInfluence(double val) {
		
		this.minActorMinStructuralInfluence = val;
		
	}
	
	public void setMinActorMaxStructuralPowerBrut(double val) {
		
		this.minActorMaxStructuralPowerBrut = val;
	
	}
	
	public void setMinActorMinStructuralPowerBrut(double val) {
		
		this.minActorMinStructuralPowerBrut = val;
	
	}
	
	public double getMaxRelationMaxPotentialStrength() {

		return this.maxRelationMaxPotentialStrength;
	}
	
	public double getMaxRelationAccumulatedPotentialStrength() {

		return this.maxRelationAccumulatedPotentialStrength;
	}
	
	public double getMaxRelationEffectiveMaxStrength() {
		
		return this.maxRelationEffectiveMaxStrength;
	}
	
	public double getMaxRelationAccumulatedEffectiveStrength() {
		
		return this.maxRelationAccumulatedEffectiveStrength;
	}
	
	public double getMaxRelationRelevance() {

		return this.maxRelationRelevance;
	}
	
	public double getMinRelationMaxPotentialStrength() {
		
		return this.minRelationMaxPotentialStrength;
	}
	
	public double getMinRelationAccumulatedPotentialStrength() {
		
		return this.minRelationAccumulatedPotentialStrength;
	}
	
	public double getMinRelationEffectiveMaxStrength() {
		
		return this.minRelationEffectiveMaxStrength;
	}
	
	public double getMinRelationAccumulatedEffectiveStrength() {
		
		return this.minRelationAccumulatedEffectiveStrength;
	}
	
	public double getMinRelationRelevance() {
		
		return this.minRelationRelevance;
	}
	
	public void setMaxRelationMaxPotentialStrength(double val) {
		
		this.maxRelationMaxPotentialStrength = val;
	
	}
	
	public void setMaxRelationAccumulatedPotentialStrength(double val) {
		
		this.maxRelationAccumulatedPotentialStrength = val;
	
	}
    
	public void setMaxRelationEffectiveMaxStrength(double val) {
		
		this.maxRelationEffectiveMaxStrength = val;
	}
    
	public void setMaxRelationAccumulatedEffectiveStrength(double val) {
		
		this.maxRelationAccumulatedEffectiveStrength = val;
	}
   
	public void setMaxRelationRelevance(double val) {
		
		this.maxRelationRelevance = val;
	}
	
	public void setMinRelationMaxPotentialStrength(double val) {
		
		this.minRelationMaxPotentialStrength = val;
	
	}
	
	public void setMinRelationAccumulatedPotentialStrength(double val) {
		
		this.minRelationAccumulatedPotentialStrength = val;
	
	}
    
	public void setMinRelationEffectiveMaxStrength(double val) {
		
		this.minRelationEffectiveMaxStrength = val;
	}
    
	public void setMinRelationAccumulatedEffectiveStrength(double val) {
		
		this.minRelationAccumulatedEffectiveStrength = val;
	}
    
	public void setMinRelationRelevance(double val) {
		
		this.minRelationRelevance = val;
	}
	
	public double getMaxActorRelationStrength() {
		
		return this.maxActorRelationStrength;
	}
	
	public double getMinActorRelationStrength() {
		
		return this.minActorRelationStrength;
	}
	
	public void setMaxActorRelationStrength(double val) {
		
		this.maxActorRelationStrength = val;
	}
	
	public void setMinActorRelationStrength(double val) {
		
		this.minActorRelationStrength = val;
	}
	
	public double getMaxActorActorStructuralPower() {
		
		return this.maxActorActorStructuralPower;
	}
	
	public double getMaxActorActorRelativeStructuralPower() {
		
		return this.maxActorActorRelativeStructuralPower;
	}
	
	public double getMinActorActorStructuralPower() {
		
		return this.minActorActorStructuralPower;
	}
	
	public double getMinActorActorRelativeStructuralPower() {
		
		return this.minActorActorRelativeStructuralPower;
	}
	
	public void setMaxActorActorStructuralPower(double val) {
		
		this.maxActorActorStructuralPower = val;
	}
	
	public void setMaxActorActorRelativeStructuralPower(double val) {
		
		this.maxActorActorRelativeStructuralPower = val;
	}
	
	public void setMinActorActorStructuralPower(double val) {
		
		this.minActorActorStructuralPower = val;
	}
	
	public void setMinActorActorRelativeStructuralPower(double val) {
		
		this.minActorActorRelativeStructuralPower = val;
	}
	
	
	/**
	 * Panel file paths are stored as given; un_run overwrites the simulation path.
	 */
	public String getCurrentModelEditorPath() {
		
		return this.currentModelEditorPath;
	}
	
	public void setCurrentModelEditorPath(String cmep) {
		
		this.currentModelEditorPath = cmep;
	}
	
	public String getCurrentSimulationPath() {
		
		return this.currentSimulationPath;
	}
	
	public void setCurrentSimulationPath(String csp) {
		
		this.currentSimulationPath = csp;
	}
	
	
	/**
	 * Returns the Simu that reset relies on; null until setSimu is called.
	 */
	public Simu getSimu() {
		
		return this.simu;
	}
	
	public void setSimu (Simu simu) {
		
		this.simu = simu;
	}
	
	
	public int getNbRuns() {
		
		return this.nbRuns;
	}
	
	public void setNbRuns(int nbRuns) {
		
		this.nbRuns = nbRuns;
	}
	
	public int getNbSteps() {
		
		return this.nbSteps;
	}
	
	public void setNbSteps(int nbSteps) {
		
		this.nbSteps = nbSteps;
	}
	
	public String getSimuDescription() {
		
		return this.simuDescription;
	}
	
	public void setSimuDescription(String desc) {
		
		this.simuDescription = desc;
	}
	
	
	
	/**
	 * Read by the societal searches to choose between plain enumeration and constraint checking
	 * with repair.
	 */
	public boolean getSimuWithConstraints() {
		
		return this.simuWithConstraints;
	}
	
	public void setSimuWithConstraints(boolean wC) {
		
		this.simuWithConstraints = wC;
	}
	
	
	
	
	
	public String getCurrentSensitivityPath() {
		
		return this.currentSensitivityPath;
	}
	
	public void setCurrentSensitivityPath(String csp) {
		
		this.currentSensitivityPath = csp;
	}
	

	/**
	 * Default of 10 experiences is set by the constructor.
	 */
	public int getNbExperiences() {
		
		return this.nbExperience;
	}
	
	public void setNbExperiences(int nbExperience) {
		
		this.nbExperience = nbExperience;
	}
	
	/**
	 * null until set, as the constructor leaves it.
	 */
	public String[] getSensitivityParameters() {
		
		return this.sensitivityParametres;
	}
	
	public void setSensitivityParameters(String[] params) {
		
		this.sensitivityParametres = params;
	}
	
	
	public String getSensiDescription() {
		
		return this.sensiDescription;
	}
	
	public void setSensiDescription(String desc) {
		
		this.sensiDescription = desc;
	}
	
	
	/**
	 * Creates the actor, adds it and then links it to the rest of the model. The new actor is
	 * added before the loop, so the loop meets it and gives it a self link with solidarity 1. For
	 * each other actor it creates one link in each direction. Example: adding C to actors A and B
	 * creates C-C, C-A, A-C, C-B and B-C. Finally one Depend joins the actor to each existing
	 * relation.
	 */
	public void addActorNew(String actorName, String actorDescription, OrgNew orgNew) {
		
		ActorNew aN = new ActorNew(actorName, actorDescription, orgNew);
		
		// addActorsNew refuses an existing name and only prints a message; the linking below runs
		// in both cases.
		this.addActorsNew(aN);
		
		for(int i = 0; i < this.actorsNew.size(); i ++) {
			
			// Matching by name identifies the self pair, since names are unique in the list.
			if (aN.getName().equals(this.actorsNew.elementAt(i).getName())) {
				
				ActorActor aa = new ActorActor(aN, aN);
				aa.setSolidarity(1);
				aN.addTarget(aa);
				aN.addSource(aa);
			}
			else {
				
				// aa1 goes from the new actor to the other one and aa2 the other way; each is
				// registered as a target on its source and as a source on its target.
				ActorActor aa1 = new ActorActor(aN, this.actorsNew.elementAt(i));
				ActorActor aa2 = new ActorActor(this.actorsNew.elementAt(i), aN);
				aN.addTarget(aa1);
				aN.addSource(aa2);
				this.actorsNew.elementAt(i).addSource(aa1);
				this.actorsNew.elementAt(i).addTarget(aa2);
			}
		}
		
		// The same Depend object is held by both the actor and the relation.
		for (int i = 0; i < this.relationsNew.size(); i ++) {
			
			Depend d = new Depend(aN, this.relationsNew.elementAt(i));
			aN.addDepend(d);
			this.relationsNew.elementAt(i).addDepend(d);
		}
	}
	
	/**
	 * getActorNew returns null for an unknown name, which the private overload then dereferences.
	 */
	public void delActorNew(String actorName) {
		
		delActorNew(getActorNew(actorName));
	}
	
	/**
	 * Removes the actor first, so the loops below only visit the remaining actors and drop their
	 * links to the removed one. It then removes the removed actor's Depend from each relation and
	 * clears the controller of any relation it controlled.
	 */
	private void delActorNew (ActorNew actorNew) {
		
		this.delActorsNew(actorNew);
		
		// Each remaining actor loses both its source link from and its target link to the removed
		// actor, matched by name.
		for (int i = 0; i < this.actorsNew.size(); i ++) {
			
			this.actorsNew.elementAt(i).delSource(this.actorsNew.elementAt(i).getSource(actorNew.getName()));
			this.actorsNew.elementAt(i).delTarget(this.actorsNew.elementAt(i).getTarget(actorNew.getName()));
		}
		
		for (int i = 0; i < this.relationsNew.size(); i ++) {
			
			this.relationsNew.elementAt(i).delDepend(this.relationsNew.elementAt(i).getDepend(actorNew.getName()));
			// The relation keeps its Control object; only the actor inside it is set to null, so
			// the relation becomes uncontrolled.
			if (this.relationsNew.elementAt(i).getControlActor().getActorNew() != null) {
				
				if (this.relationsNew.elementAt(i).getControlActor().getActorNew().getName().equals(actorNew.getName())) {
					
					this.relationsNew.elementAt(i).getControlActor().setActorNew(null);
				}
			}
		}
	}
	
	/**
	 * Only the name changes; lookups are by name, so later calls must use newName. An unknown
	 * oldName gives a null actor and a NullPointerException.
	 */
	public void renameActorNew(String oldName, String newName) {
		
		this.getActorNew(oldName).setName(newName);
		
	}
	
	/**
	 * Linear search for the first actor with this name; null when there is none.
	 */
	public ActorNew getActorNew(String name) {
		
		for (int i = 0; i < this.actorsNew.size(); i ++) {
			
			if (this.actorsNew.elementAt(i).getName().equals(name)) return this.actorsNew.elementAt(i);
		}
		
		return null;
	}
	
	/**
	 * Creates the relation and adds it. It joins it to each actor through a shared Depend and
	 * gives it a Control with no actor. It links it to each relation in both directions, including
	 * a self link, and adds a constraint node for it directly under the root.
	 */
	public void addRelationNew(String relationName, String relationDescription) {
		
		RelationNew rN = new RelationNew(relationName, relationDescription);
		
		// addRelationsNew refuses a duplicate name and prints a message; the steps below still
		// run.
		this.addRelationsNew(rN);

		for (int i = 0; i < this.actorsNew.size(); i++) {
			
			Depend d = new Depend(this.actorsNew.elementAt(i), rN);
			rN.addDepend(d);
			this.actorsNew.elementAt(i).addDepend(d);
		}
		
		// A new relation starts with no controlling actor; the searches treat such a relation as
		// uncontrolled.
		rN.setControlActor(new Control(null, rN));
		
		// The new relation is already in the list, so the loop meets it and the name test gives it
		// a single self link.
		for (int i = 0; i < this.relationsNew.size(); i ++) {
			
			if (rN.getName().equals(this.relationsNew.elementAt(i).getName())) {
				
				RelationRelation rr = new RelationRelation(rN, rN);
				rN.addTarget(rr);
				rN.addSource(rr);
			}
			else {
				
				RelationRelation rr1 = new RelationRelation(rN, this.relationsNew.elementAt(i));
				RelationRelation rr2 = new RelationRelation(this.relationsNew.elementAt(i), rN);
				rN.addTarget(rr1);
				rN.addSource(rr2);
				this.relationsNew.elementAt(i).addSource(rr1);
				this.relationsNew.elementAt(i).addTarget(rr2);
			}
		}
		
		// Hanging the node directly under the root gives the new relation no father constraint
		// until the tree is edited.
		ConstraintsElement temp = new ConstraintsElement(rN);
		this.constraintsElementOriginal.addSons(temp);
		temp.addFather(this.constraintsElementOriginal);
		
	}
	
	/**
	 * An unknown name gives null, which the private overload then dereferences.
	 */
	public void delRelationNew(String relationName) {
		
		delRelationNew(getRelationNew(relationName));
	}
	
	/**
	 * Removes the relation first and then strips every remaining relation's source and target
	 * links to it by name. It removes each actor's Depend on it and the controlling actor's
	 * Control record, and finally detaches its constraint node from the tree.
	 */
	private void delRelationNew (RelationNew relationNew) {
		
		this.delRelationsNew(relationNew);
		
		for (int i = 0; i < this.relationsNew.size(); i ++) {
			
			this.relationsNew.elementAt(i).delSource(this.relationsNew.elementAt(i).getSource(relationNew.getName()));
			this.relationsNew.elementAt(i).delTarget(this.relationsNew.elementAt(i).getTarget(relationNew.getName()));
		}
		
		// Every actor had a Depend on the relation from addActorNew or addRelationNew, so one is
		// removed from each.
		for (int i = 0; i < this.actorsNew.size(); i ++) {
			
			this.actorsNew.elementAt(i).delDepend(this.actorsNew.elementAt(i).getDepend(relationNew.getName()));
			// Only the actor named as controller holds a Control for this relation.
			if (relationNew.getControlActor().getActorNew() != null) {
				
				if (relationNew.getControlActor().getActorNew().getName().equals(this.actorsNew.elementAt(i).getName())) {
					this.actorsNew.elementAt(i).delControl(this.actorsNew.elementAt(i).getControl(relationNew.getName()));
					
				}
			}
		}
		
		// The relation must have a node in the constraint tree. Once that node is detached from
		// its fathers, its sons that no other father still holds are moved under the root.
		ConstraintsElement temp = getConstraintsElement(relationNew);
		
		// Removes the node from each of its fathers' son lists.
		for(int i = 0; i < temp.getNbFathers(); i ++){
			
			temp.getFather(i).delSons(temp);
			
		}
		
		// Reads the son list directly; a son with no father left is moved under the root so it
		// stays reachable.
		for(int i = 0; i < temp.getNbSonss(); i ++){
			
			ConstraintsElement son = temp.sons.elementAt(i);
			son.delFather(temp);
			if (son.getNbFathers() == 0) {
				this.constraintsElementOriginal.addSons(son);
				son.addFather(this.constraintsElementOriginal);
			}
		}
	}
	
	public void renameRelationNew(String oldName, String newName) {
		
		this.getRelationNew(oldName).setName(newName);
		
	}
	
	/**
	 * Linear search by name; returns the first match or null.
	 */
	public RelationNew getRelationNew(String name) {
		
		for (int i = 0; i < this.relationsNew.size(); i ++) {
			
			if (this.relationsNew.elementAt(i).getName().equals(name)) return this.relationsNew.elementAt(i);
		}
		
		return null;
	}
	
	/**
	 * Duplicate detection is by name, not by object identity.
	 */
	private void addActorsNew(ActorNew actorNew) {
		
		if (containsActorsNew(actorNew) > - 1) { //Adding an existing actor
			
			System.out.println("Error duplicating actorNew");
		}
		else { //Adding a new actor
			
			this.actorsNew.add(actorNew);
		}
	}
	
	/**
	 * Removes by matching name; an unknown actor only prints a message.
	 */
	private void delActorsNew(ActorNew actorNew) {
		
		int position = containsActorsNew(actorNew);
		
		if (position > - 1) {  //ActorNew exists, we delete it
			
			this.actorsNew.removeElementAt(position);
		}
		else { //The actorNew does not exist
			
			System.out.println("Error existing actorNew");
		}
		
	}
	
	/**
	 * Returns the index of the first actor with the same name, or -1.
	 */
	private int containsActorsNew(ActorNew actorNew) {
		
		for (int i = 0; i < this.actorsNew.size(); i ++) {
			
			if (this.actorsNew.elementAt(i).getName().equals(actorNew.getName())) { return i; }
		}
		
		return -1;
	}
	
	/**
	 * Returns the live list; callers share it.
	 */
	public Vector<ActorNew> getActorsNew() {
		
		return this.actorsNew;
	}
	
	/**
	 * Replaces the list without copying it; links and Depends are not rebuilt.
	 */
	public void setActorsNew(Vector<ActorNew> actorsNew) {
		
		this.actorsNew = actorsNew;
	}
	
	public int getNbActorsNew() {
		
		return this.actorsNew.size();
	}
	
	/**
	 * Names in list order; the searches and minMaxAims rely on this order.
	 */
	public String[] getActorsNewName() {
		
		String[] actorsNames = new String[this.actorsNew.size()];
		
		for (int i = 0; i < this.actorsNew.size(); i++) {
			
			actorsNames[i] = this.actorsNew.elementAt(i).getName();
		}
		
		return actorsNames;
	}
	
	
	public String[] getActorsNewDescription() {
		
		String[] actorsDescription = new String[this.actorsNew.size()];
		
		for (int i = 0; i < this.actorsNew.size(); i++) {
			
			actorsDescription[i] = this.actorsNew.elementAt(i).getDescription();
		}
		
		return actorsDescription;
	}
	
	/**
	 * Duplicate detection by name, as for actors.
	 */
	private void addRelationsNew(RelationNew relationNew) {
		
		if (containsRelationsNew(relationNew) > - 1) { //Adding an existing relationNew
			
			System.out.println("Error duplicating relationNew");
		}
		else { //Adding a new relation
			
			this.relationsNew.add(relationNew);
		}
		
	}
	
	/**
	 * Unknown relations only print a message.
	 */
	private void delRelationsNew(RelationNew relationNew) {
		
		int position = containsRelationsNew(relationNew);
		
		if (position > - 1) {  //RelationNew exists, we delete it
			
			this.relationsNew.removeElementAt(position);
		}
		else { //The relationNew does not exist
			
			System.out.println("Error existing relationNew");
		}
		
	}
	
	/**
	 * Returns the index of the first relation with the same name, or -1.
	 */
	private int containsRelationsNew(RelationNew relationNew) {
		
		for (int i = 0; i < this.relationsNew.size(); i ++) {
			
			if (this.relationsNew.elementAt(i).getName().equals(relationNew.getName())) { return i; }
		}
		
		return -1;
	}
	
	/**
	 * Returns the live list; changes are shared.
	 */
	public Vector<RelationNew> getRelationsNew() {
		
		return this.relationsNew;
	}
	
	public void setRelationsNew(Vector<RelationNew> relationsNew) {
		
		this.relationsNew = relationsNew;
	}
	
	public int getNbRelationsNew() {
		
		return this.relationsNew.size();
	}
	
	/**
	 * Names in insertion order, the default digit order of the search counters.
	 */
	public String[] getRelationsNewName() {
		
		String[] relationsNames = new String[this.relationsNew.size()];
		
		for (int i = 0; i < this.relationsNew.size(); i++) {
			
			relationsNames[i] = this.relationsNew.elementAt(i).getName();
		}
		
		return relationsNames;
	}
	
	public String[] getRelationsNewDescription() {
		
		String[] relationsDescription = new String[this.relationsNew.size()];
		
		for (int i = 0; i < this.relationsNew.size(); i++) {
			
			relationsDescription[i] = this.relationsNew.elementAt(i).getDescription();
		}
		
		return relationsDescription;
	}
	
	/**
	 * Lists relation names level by level under each node: first all sons of the root, then for
	 * each son its own sons followed by their subtrees. Example: root sons A and B, A having son C
	 * and C having son E, B having son D, gives A, B, C, E, D. The array has one slot per
	 * relation, so each relation must appear exactly once in the tree.
	 */
	public String[] getRelationsNewOrderedByConstraints(){
		
		String[] rNames = new String[this.getNbRelationsNew()];
		
		int head = 0;
		// head is the next free slot; it is passed to and returned by the helper to keep the slots
		// consecutive.
		for(int i = 0; i < constraintsElementOriginal.sons.size() ; i++){
			rNames[head++] = constraintsElementOriginal.sons.elementAt(i).getHim().getName();
		}
		
        // Sons are written for every root son before any deeper level is visited.
        for(int i = 0; i < constraintsElementOriginal.sons.size() ; i++){
        	head = setRelationsNewOrderedByConstraints(constraintsElementOriginal.sons.elementAt(i), rNames, head);
		}
		
		return rNames;	
	}

	
	/**
	 * Writes all sons of temp, then recurses into each son, and returns the next free slot.
	 */
	private int setRelationsNewOrderedByConstraints(ConstraintsElement temp, String[] rNames, int head){
		
		for(int i = 0; i < temp.sons.size() ; i++){
			rNames[head++] = temp.sons.elementAt(i).getHim().getName();
		}
		
        for(int i = 0; i < temp.sons.size() ; i++){
        	head = setRelationsNewOrderedByConstraints(temp.sons.elementAt(i), rNames, head);
		}
		
		return head;	
	}


	
	
	
	/**
	 * Returns the live root; changing its sons changes the stored constraints.
	 */
	public ConstraintsElement getConstraintsElementOriginal(){
		
		return constraintsElementOriginal;
		
	}

	/**
	 * Replaces the whole tree; it must hold a node for each relation for delRelationNew and the
	 * ordering method to work.
	 */
	public void setConstraintsElementOriginal(ConstraintsElement o){
			
			constraintsElementOriginal = o;
			
    }
	
	/**
	 * Depth-first search by relation name through the tree, skipping the root itself; returns the
	 * first node found or null. A hit deeper down is searched for twice, once to test it and once
	 * to return it.
	 */
	public ConstraintsElement getConstraintsElement(RelationNew rN){
		
		for(int i = 0; i < constraintsElementOriginal.sons.size() ; i++){
			if(constraintsElementOriginal.sons.elementAt(i).getHim().getName().equals(rN.getName()))
				return constraintsElementOriginal.sons.elementAt(i);
		else{
			// Recurses into the subtree of each root son that does not match.
			if(getConstraintsElement(constraintsElementOriginal.sons.elementAt(i), rN)!=null){return getConstraintsElement(constraintsElementOriginal.sons.elementAt(i), rN);}
			else continue;
		}}
		
		return null;
	}
	
	/**
	 * Same depth-first search starting below temp.
	 */
	private ConstraintsElement getConstraintsElement(ConstraintsElement temp, RelationNew rN){
		
		for(int i = 0; i < temp.sons.size() ; i++){
			if(temp.sons.elementAt(i).getHim().getName().equals(rN.getName()))
				return temp.sons.elementAt(i);
		else{
			if(getConstraintsElement(temp.sons.elementAt(i), rN)!=null){return getConstraintsElement(temp.sons.elementAt(i), rN);}
			else continue;
		}}
		
		return null;
	}

	/**
	 * Computes each actor's lowest and highest aim, one relation at a time, and adds up the
	 * contributions. For each integer state of a relation, every dependent actor's impact is its
	 * effect function at that state times its stake. Each actor's satisfaction is its
	 * solidarity-weighted sum of all impacts. The controlling actor instead scores a mix of its
	 * own satisfaction and the others' impacts, weighted by its moral sensibility. Results and the
	 * states reaching them are written onto each actor and isMinMaxAimValid is set.
	 */
	public void minMaxAims(Vector<ActorNew> actorsV) {

		// Relations come from DordeLixToolkit.currentOrgNew, not from this instance.
		OrgNew orgNew = DordeLixToolkit.currentOrgNew;
		Vector<RelationNew> relationsV = orgNew.getRelationsNew();
		int nbRel = relationsV.size();
		RelationNew[] relations = new RelationNew[nbRel];
		for (int i = 0; i < nbRel; i++) {
			relations[i] = relationsV.elementAt(i);
		}
		// null means all actors of the current organization.
		if (actorsV == null) {
			actorsV = orgNew.getActorsNew();
		}
		int nbAct = actorsV.size();
		ActorNew[] actors = new ActorNew[nbAct];
		for (int i = 0; i < nbAct; i++) {
			actors[i] = actorsV.elementAt(i);
		}

		double[] satisA = new double[nbAct];
		double[] minSatisA = new double[nbAct];
		double[] maxSatisA = new double[nbAct];
		double[] minAims = new double[nbAct];
		double[] maxAims = new double[nbAct];
		double[][] stateMinAim = new double[nbAct][nbRel];
		double[][] stateMaxAim = new double[nbAct][nbRel];

		double minGAim = 0;
		double maxGAim = 0;
		double[] stateMinGAim = new double[nbRel];
		double[] StateMaxGAim = new double[nbRel];

		double[] impactAR = new double[nbAct]; // Impact on actor A of control on relation R
		// Entry [s][t] is the solidarity of actor s toward actor t, read from t's source links;
		// the extra last row adds up each column.
		double[][] solidarity = new double[nbAct + 1][nbAct];
        int ia;
		for ( ia = 0; ia < nbAct; ia++) {
			ActorNew a = actorsV.elementAt(ia);
			for (int iia = 0; iia < a.getSources().size(); iia++) {
				ActorActor aa = (ActorActor) a.getSources().elementAt(iia);
				// indexOf gives -1 for a source outside actorsV, so actorsV must contain every
				// actor linked as a source, which holds for the full actor list.
				solidarity[actorsV.indexOf(aa.getActorSource())][ia] = aa.getSolidarity();
				solidarity[nbAct][ia] += aa.getSolidarity();
			}

		}
		
		for ( ia = 0; ia < nbAct; ia++) {
			minAims[ia] = 0;
			maxAims[ia] = 0;
		}
			
		// Each relation must have a controlling actor in actorsV: an uncontrolled relation gives
		// controlA null and iCA -1.
		for (int ir = 0; ir < nbRel; ir++) { // Compute min and max aims over all relations

			RelationNew r = relations[ir];
			// Reads the controlling actor field of the Control directly.
			ActorNew controlA = r.getControlActor().actorNew;
			int iCA = actorsV.indexOf(controlA); // index of the actor controlling the relation

			for ( ia = 0; ia < nbAct; ia++) {
				minSatisA[ia] = Double.POSITIVE_INFINITY;
				maxSatisA[ia] = Double.NEGATIVE_INFINITY;
			}

			double maxAimControlA = Double.NEGATIVE_INFINITY;
			double minAimControlA = Double.POSITIVE_INFINITY;

			double minGAimR = Double.POSITIVE_INFINITY;
			double maxGAimR = Double.NEGATIVE_INFINITY;

			double s;

			// Tries each integer state between the relation's initial bounds, as the societal
			// searches do.
			for (s = r.getRPNInitial().getLowerBound(); s <= relations[ir].getRPNInitial().getUpperBound(); s++) { // Compute min and max aims on each relation

				for ( ia = 0; ia < nbAct; ia++) {
					impactAR[ia] = 0;
				}

				for (int id = 0; id < r.getDependActors().size(); id++) { // Compute the impact of the relation state on each actor
					Depend d = (Depend) r.getDependActors().elementAt(id);
					ia = actorsV.indexOf(d.actorNew);
					// Example: an effect value of 0.5 at state s and a stake of 4 give an impact
					// of 2.
					impactAR[ia] = d.getEffectNew().getFunction().getF(s) * d.getStake();
				}

				double influence = 0;
				for ( ia = 0; ia < nbAct; ia++) { // Compute the influence of relational state on satisfaction and aims of each actor
					satisA[ia] = 0;
					for (int ib = 0; ib < nbAct; ib++) {
						// Actor ia's satisfaction weights each actor's impact by ia's solidarity
						// toward that actor; with its own self solidarity of 1, its own impact
						// counts fully.
						satisA[ia] += solidarity[ia][ib] * impactAR[ib];
					}
					influence += satisA[ia];

					if (satisA[ia] > maxSatisA[ia]) {
						maxSatisA[ia] = satisA[ia];
						// Non-controlling actors record the state of their extreme satisfaction;
						// the controller's states are set from its aim instead.
						if (ia != iCA) stateMaxAim[ia][ir] = s;
					}
					if (satisA[ia] < minSatisA[ia]) {
						minSatisA[ia] = satisA[ia];
						if (ia != iCA) stateMinAim[ia][ir] = s;
					}
				}
				// Example: moral sensibility 0.2, own satisfaction 4, total influence 10 and own
				// impact 3 give 0.8 * 4 + 0.2 * (10 - 3) = 4.6.
				double aimA = (1 - Math.abs(controlA.APNInitial.moralSensibility)) * satisA[iCA]
						+ controlA.APNInitial.moralSensibility * (influence - impactAR[iCA]);

				if (maxAimControlA < aimA) {
					maxAimControlA = aimA;
					stateMaxAim[iCA][ir] = s;
				}
				if (aimA < minAimControlA) {
					minAimControlA = aimA;
					stateMinAim[iCA][ir] = s;
				}
			}

			for (ia = 0; ia < nbAct; ia++) {
				if (ia != iCA) { // Accumulate the impact of relations on aims of each actor
					// Non-controlling actors add their extreme satisfaction scaled by 1 - |moral
					// sensibility| for this relation.
					maxAims[ia] += (1 - Math.abs(actors[ia].APNInitial.moralSensibility)) * maxSatisA[ia];
					minAims[ia] += (1 - Math.abs(actors[ia].APNInitial.moralSensibility)) * minSatisA[ia];
				}
			}
			// The controlling actor adds its extreme aim over the states of this relation instead.
			maxAims[iCA] += maxAimControlA; // Accumulate the impact of relations on aim of the controlling actor
			minAims[iCA] += minAimControlA;
		}

		// stateMinAim and stateMaxAim on each actor map every relation to the state where that
		// actor's extreme was reached.
		for (ia = 0; ia < nbAct; ia++) { // Store minAims, maxAims and their traceback to the actors
			actors[ia].minAim = minAims[ia];
			actors[ia].maxAim = maxAims[ia];
			for (int j = 0; j < nbRel; j++) {
				actors[ia].stateMinAim.put(relations[j],
						stateMinAim[ia][j]);
				actors[ia].stateMaxAim.put(relations[j],
						stateMaxAim[ia][j]);
			}
		}
		// Marks the stored aims as current; nothing in this class clears the flag.
		isMinMaxAimValid = true;
	}

	
	
	/**
	 * Batch experiment over moral sensibility values: one group of named actors takes msW and
	 * another msC, minMaxAims is run and each actor's extreme satisfaction and aims are written as
	 * a tab-separated file per pair. msC goes up from 0 by 0.1 up to 0.5 and msW goes down from 0
	 * by 0.1 down to -0.5. Only the initial moral sensibility is changed, which is what minMaxAims
	 * reads.
	 */
	public void specificRun_ (){
		
		// change moral sensibility to determine boundedly rational (BR) agents
 		
		  String dirName = "/Users/sampleuser/Automatic_3";
		  
		  // Creates the output directory when it is missing; mkdir does not create missing parent
		  // directories.
		  File f2 = new File(dirName);
		  
		  if(!f2.exists()) { f2.mkdir(); }
		 
		  double msW  = 0;
		  double msC  = 0;

		  // Values are built by repeated addition of 0.1, so they can carry small floating-point
		  // errors; the file name rounds them to two decimals.
		  for (msC=0; msC<=0.5; msC+=0.1) for (msW=0; msW>=-0.5; msW-=0.1) {
		 
		  // Each named actor must exist; a missing name gives null and a NullPointerException.
		  ActorNew a =  getActorNew("director"); a.APNInitial.moralSensibility = msW;

		  a = getActorNew("researcher_W"); a.APNInitial.moralSensibility = msW;
		  a = getActorNew("developer_W"); a.APNInitial.moralSensibility = msW;
		  a = getActorNew("techSpreader_W");  a.APNInitial.moralSensibility = msW;
		  a = getActorNew("researcher_C"); a.APNInitial.moralSensibility = msC;
		  a = getActorNew("developer_C"); a.APNInitial.moralSensibility = msC;
		  a = getActorNew("pertAdviser_C"); a.APNInitial.moralSensibility = msC;

		  // Recomputes the aims for all actors with the sensibilities just set.
		  minMaxAims(this.getActorsNew());

		  try { // write results to file

		 // Example: msW = -0.1 and msC = 0.3 produce the file name -0.1_0.3.txt.
		 String absoluteFileName = dirName + File.separator + Math.round(msW*100.0)/100.0 + "_" + Math.round(msC*100.0)/100.0 + ".txt";
		 
		 File f = new File(absoluteFileName);
		 
		 f.createNewFile();
		 
		 FileWriter fw = new FileWriter(f);
		 
		 BufferedWriter output = new BufferedWriter(fw);

		 Vector<ActorNew> actorsV = getActorsNew();
		 
		 int nbAct = actorsV.size();
		 
		 output.write("maxSat\t minSat\tmaxAim\tminAim\n");
		 
		 for (int i = 0; i < nbAct; i++) {

		 a = actorsV.elementAt(i);
		 
		 // The two-argument call runs before the no-argument getter is read on the next line; the
		 // minimum is handled the same way.
		 a.getMaxSatis(a,1);
		 
		 output.write(Math.round(a.getMaxSatis()*100.0)/100.0+"\t");
		 
		 a.getMinSatis(a,1);
		 
		 output.write(Math.round(a.getMinSatis()*100.0)/100.0+"\t");
		 
		 output.write(Math.round(a.getMaxAim()*100.0)/100.0+"\t");
		 
		 output.write(Math.round(a.getMinAim()*100.0)/100.0 +"\n");	
		 }

		 // Flushes and closes inside the try, so an exception while writing skips the close and
		 // only prints the stack trace.
		 output.flush();
		 
		 output.close();

		 }
		 catch (Exception e) { e.printStackTrace(); }

		  }
		 
	 }

		
	
/**
 * Batch run of full simulations: sets 100 runs of 100000 steps, opens a simulation explorer from
 * the desktop menu bar and loops over pairs of moral sensibility values. For each pair it sets
 * both the current and initial sensibility of the named actors and calls un_run.
 */
public void specificRun (){
	
	// change moral sensibility to determine boundedly rational (BR) agents
	

	this.nbRuns = 100;
	
	// These values override the panel fields that the simulation thread is expected to read.
	this.nbSteps = 100000;
	
		// Requires the desktop frame and its menu bar to exist, so this only works from the
		// running user interface.
		DesktopFrame.menuBar.newSimuExplorer();
		double msW = 0;
		double msC = 0;
	
		// msC rises from 0 by 0.1 and msW falls from -0.6 by 0.1, with bounds compared against
		// accumulated floating-point values.
		for (msC = 0; msC <= .6; msC += 0.1)
			for (msW = -0.6; msW >= -.7; msW -= 0.1) {
	
		    	ActorNew a = getActorNew("director");
				a.APNCurrent.moralSensibility = msW;
				a.APNInitial.moralSensibility = msW;
				
				a = getActorNew("researcher_W");
				a.APNCurrent.moralSensibility = msW;
				a.APNInitial.moralSensibility = msW;
				
				a = getActorNew("developer_W");
				a.APNCurrent.moralSensibility = msW;
				a.APNInitial.moralSensibility = msW;
				
				a = getActorNew("techSpreader_W");
				// This actor is set 0.1 below the rest of its group.
				a.APNCurrent.moralSensibility = msW-0.1;
				a.APNInitial.moralSensibility = msW-0.1;
				
				a = getActorNew("researcher_C");
				a.APNCurrent.moralSensibility = msC;
				a.APNInitial.moralSensibility = msC;
				
				a = getActorNew("developer_C");
				a.APNCurrent.moralSensibility = msC;
				a.APNInitial.moralSensibility = msC;
				
				a = getActorNew("pertAdviser_C");
				a.APNInitial.moralSensibility = msC;
				a.APNCurrent.moralSensibility = msC;
				
				
				// Runs and summarises one simulation for the current pair before the next pair is
				// set.
				un_run(msW, msC);
	
			}
	
	}


/**
 * Runs one simulation into a fixed directory and turns its results into a summary file named
 * msW_msC.txt.
 */
private void un_run(double msW, double msC){

	// Creates the directory when missing; mkdir does not create parents.
	File f2 = new File("/Users/sampleuser/Automatic_4");
	if (!f2.exists()) {
	f2.mkdir();}

	// Points the simulation output at this directory before the simulation thread runs.
	this.currentSimulationPath = f2.getPath();
	
	MyThread mt = new MyThread(null, false, false);
	
	// Calling run() rather than start() executes the simulation on the calling thread, so the
	// results exist before loading begins.
	mt.run();
	
	ControllerImpl c = new ControllerImpl();
	
	// Summaries are only attempted when the output directory exists.
	if (new File(currentSimulationPath).exists()) {
	
	try {
	// Results are loaded first because createSummaryFiles works from them.
	c.loadResults(currentSimulationPath);
	c.createSummaryFiles(currentSimulationPath, msW + "_" + msC + ".txt");}
	

	catch (WrongFormException e) { e.printStackTrace(); }
	
	catch (IOException e) { e.printStackTrace(); }
	
	
	catch (AnyObservationIsConvergingException e) {
	
		// A run with no converging observation is reported in a dialog and in the status bar; the
		// other failures only print a stack trace.
		JOptionPane.showMessageDialog(DesktopFrame.desktopPanel, "Error during the file generation.\nThere is not converging observation.",
			    "Error",
			    JOptionPane.PLAIN_MESSAGE);
	
	DesktopFrame.statusBar.setText("Error during the file generation. There is not converging observation.");} }

	}
	


	

}
