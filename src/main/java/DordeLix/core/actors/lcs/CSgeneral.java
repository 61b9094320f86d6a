package DordeLix.core.actors.lcs;

import DordeLix.core.ActorNew;
import DordeLix.core.OrgNew;

import java.beans.PropertyChangeEvent;

/**
 * Settings and state used by the classifier systems: reward, oblivion, match scopes, ambition
 * (seuil_sat) and action range. basedOnPower is passed to every getSatisStruct call.
 */
public class CSgeneral 
{
	/** the actor this classifier system is related to */
	protected ActorNew actor;
	
	public boolean basedOnPower=false;

	/** The initial persistence of a rule; Value is multiplied by reward. */
	int initial_persistance = 2;
	
	/** The reward of a rule. */
	double reward = 7;
	
	/** The oblivion of a rule. */
	double oblivion = 1;

	/** The initial oblivion of a rule. */
	private double initialOblivion=oblivion;
	
	/** The type of Actor */
	public int actorType;
		
	/** The Actor pourcentage */
	double actorPourcentage;
	
	/** scopes for the satisfaction distance (1) and the others' stake distance (2) */
	
	double	scope1 		= 25;
	double	scope2 		= 35;
	OrgNew org;
	
	public double getScope1() {
		return scope1;
	}

	public void setScope1(double scope1) {
		this.scope1 = scope1;
	}

	public double getScope2() {
		return scope2;
	}

	public void setScope2(double scope2) {
		this.scope2 = scope2;
	}

	public void setOpini(double opini) {
		this.opini = opini;
	}

	public double getOpini() {
		return opini;
	}

	/** initial value of the action range */
private	double valInitAction_range		= 1.0;
	
	/** actual value of the action range */
	 protected double 	action_range 		= 1.0;
	 
	 


	/** the variables exploited by the class for updating the ambition*/
	 
	 private double 	ante_past_satis 	= Double.NEGATIVE_INFINITY;
	 /**
	  * Both start at negative infinity, so getDeltaSatis returns positive infinity until
	  * updateSatisVars has run twice.
	  */
	 private double 	past_satis 		= Double.NEGATIVE_INFINITY;
	 
	
	/** the inertia of choice (between 0 and 1).*/
	private double opini=0.008;
	/** the maximal and min value */
	private double 	sat_max 			=  100;
	/**
	 * Lower bound for seuil_sat, and the base of the gap ratio in update_action_range.
	 */
	double 		sat_min 			= -100;
	
	/** the ambition of the actor (between sat_min and sat_max) */
	public double 		seuil_sat 			= 100;

	
	
	
	/** method for retrieving the action range of the system*/
	
	public double getAction_range() 
	{
		return action_range;
		}

	
	public void propertyChange(PropertyChangeEvent evt)
	{
	}
	/** method for retrieving the actor using this learning system*/
	public ActorNew getActor() 
	{
		return actor;
	}

	/** method for assigning an actor to this learning system*/
	public void setActor(ActorNew actor) 
	{
		this.actor = actor;
	}

	/** method for retrieving the initial peristance*/
	public int getInitial_persistance() 
	{
		return initial_persistance;
	}

	/** method for assigning an initial persistance to this learning system save*/
	public void setInitial_persistance(int initial_persistance) 
	{
		this.initial_persistance = initial_persistance;
	}

	/** method for retrieving the reward*/
	public double getReward() 
	{
		return reward;
	}

	/** method for assigning a reward to this learning system save*/
	public void setReward(double reward) 
	{
		this.reward = reward;
	}

	/** method for retrieving the oblivion*/
	public double getOblivion() 
	{
		return this.oblivion;
	}

	public double getInitialOblivion() {
		return initialOblivion;
	}

	/** method for assigning an oblivion to this learning system*/
	public void setOblivion(double oblivion) 
	{
		this.oblivion = oblivion;
	}

	public void setInitialOblivion(double initialOblivion) {
		this.initialOblivion = initialOblivion;
	}
	

	
	/** Method for updating the ambition*/
	public void update_seuil_sat() 
	{
		// reglage sur l'inertie souhaitée par l'utilisateur (cf. TransD)
		double op = opini;
		// Ambition moves a fraction opini of the way toward current satisfaction. Example:
		// seuil_sat 100, satisfaction 40 and opini 0.008 give 99.52. The result is then clamped to
		// [sat_min, sat_max].
		seuil_sat += ((actor.getSatisStruct( basedOnPower)-seuil_sat) * op);
		
			// safeguard agains too much learnRegle of other params
		if (seuil_sat > sat_max) 	seuil_sat = sat_max ;
		if (seuil_sat < sat_min) 	seuil_sat = sat_min ;
	}

	public void updateSatisVars() 
	{
		 
		// ante_past_satis must take the old past_satis before it is overwritten.
		ante_past_satis = past_satis;
		past_satis = actor.getSatisStruct( basedOnPower);
		 
	}

	public double getDeltaSatis() 
	{
		
		// Compares with the value from two updates ago, not the last one.
		return (actor.getSatisStruct( basedOnPower) - ante_past_satis);
	}
	public void update_action_range() 
	{
		// systeme gradualiste+ satisf
		if (actor.getSatisStruct( basedOnPower) < seuil_sat){
			// Below ambition the range widens in proportion to the gap, capped at 6; seuil_sat
			// 100, satisfaction 0 and sat_min -100 add 0.25. Otherwise it moves halfway back to
			// the initial value, so 3 with initial 1 becomes 2.
			action_range = Math.min(
					 			6.0, 
					 			action_range + 0.5*(seuil_sat - actor.getSatisStruct( basedOnPower))/(seuil_sat - sat_min)
					 
								);
		}
		else action_range = (valInitAction_range+action_range)/2;// RAZ
	}

	public void initActionRange(double actionRange) {
		// Sets both the current value and the value update_action_range moves back to.
		this.action_range = actionRange;
		this.valInitAction_range=actionRange;
		
	}
	
	public void setActorPourcentage(double p2) 
	{
		
		this.actorPourcentage = p2;
	}
	public double getActorPourcentage() 
	{
		
		return this.actorPourcentage;
	}

	}
