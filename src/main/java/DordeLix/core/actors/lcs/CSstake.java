/*
 * Keeps an actor's population of RuleOwnStake rules and runs its learning cycle. select_action
 * matches the current situation against the rules, keeps up to four of the strongest applicable
 * ones in M, and picks one at random, or creates a new rule when none fits. A later update call
 * changes the force of the chosen rule A and of the rule chosen before it, A_prec, then drops
 * rules whose force went negative. P_A and P_D record rules judged good or bad, and P_D can veto a
 * match while the actor's satisfaction is below threshold. select_action must run before either
 * update, since both read A.
 */
package DordeLix.core.actors.lcs;

import DordeLix.core.ActorNew;
import DordeLix.core.RelationNew;

import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
	Classifier system of an Actor.
*/

public class CSstake extends CSgeneral implements Serializable, PropertyChangeListener
{
	

	/**
	 * Whole rule population; addRule keeps it at max_number_of_rules by evicting the weakest rule
	 * before adding.
	 */
	private Vector<RuleOwnStake> P;
	/**
	 * Rebuilt by each match call, ordered by descending force.
	 */
	private Vector<RuleOwnStake> M;

	// sous-ensembles de P : regles classees comme bonnes (P_A)
	// ou comme mauvaises (P_D) lors de la retribution
	private Vector<RuleOwnStake> P_A;
	private Vector<RuleOwnStake> P_D;

  /**
   * Counts every rule ever added, including rules later evicted or cleaned out.
   */
  private int count_all_pop = 0;

	/**
	 * Cap shared by P (in addRule) and P_D (in classifyRuleD); P_A has no cap.
	 */
	private int max_number_of_rules = 500;

  /**
   * Rule returned by the latest select_action; the update methods reward it with the pd share.
   */
  private RuleOwnStake A;
  /**
   * Rule chosen one step earlier; it gets the (1 - pd) share, and cleanRules never removes it, so
   * it can still be credited.
   */
  private RuleOwnStake A_prec;
	
	
  //-----------------------------------------------------------------------------

  public CSstake() {
	  
	  // Leaves P, M, P_A and P_D null, unlike the actor-based constructor.
	  super();
  }

  /**
   * Binds the actor and its organization and creates the four empty rule sets.
   */
  public CSstake(ActorNew origin) {
  	
  	actor=origin;
  	org = actor.org;
    P = new Vector<RuleOwnStake>(); 
    M = new Vector<RuleOwnStake>(); 
    P_A = new Vector<RuleOwnStake>();
    P_D = new Vector<RuleOwnStake>(); 
  }

  //-----------------------------------------------------------------------------

public void updateOubli() {

  double satis = actor.getSatisStruct(basedOnPower);
  double sm = sat_min;
  // Oblivion restarts from its initial value on every call, so the increase does not build up
  // across calls.
  oblivion = getInitialOblivion();
  // Below threshold the increase grows toward reward as satisfaction falls toward sat_min. For
  // example, seuil_sat 0.5, sat_min 0 and satis 0.3 give sqrt(0.2/0.5), about 0.63 times reward.
  if (satis < seuil_sat)
    oblivion += reward * Math.sqrt((seuil_sat - satis) / 
    		(seuil_sat - sm));

}

//-----------------------------------------------------------------------------

  public void updateRulesAutoApprentissage(int structStep) {

    // structStep is the divisor for alpha, so step zero changes nothing.
    if (structStep != 0)
    {
      double pd = actorPourcentage;
      double deltaSatis = getDeltaSatis();
      
    
      // alpha weights the old force against the new reward. For example, lifeTime 3 and structStep
      // 10 keep 0.3 of the old force and take 0.7 of reward_pd.
      double alpha = (double)A.lifeTime / (double)structStep;
    	double reward_pd = pd * deltaSatis;
    	
    	// une regle trop ancienne est penalisee : la valeur
    	// de sa force va diminuer "tres vite".
    	if (A.lifeTime >= 20) A.force = -5.0;
    	    	      
      // After the reset above, lifeTime 20 and structStep 40 give 0.5 * -5 + 0.5 * reward_pd, so
      // an old rule needs a large reward to stay positive.
      A.force = alpha * A.force + (1.0 - alpha) * reward_pd;
                  
      A.lifeTime++;
                        

	    if (A_prec != null)
	    {
     
     	  alpha = (double)A_prec.lifeTime / (double)structStep;
    	  double reward_pad = (1 - pd) * deltaSatis;
    	  
        
        A_prec.force = alpha * A_prec.force + (1.0 - alpha) * reward_pad;
    
      }     
     
    	// A is also in P unless it was removed earlier, so it usually ages twice in one step.
    	for (int j=0; j < P.size(); j++)
      {                   
        RuleOwnStake c = P.elementAt(j);
        c.lifeTime++;    
      }  
      
                    
    	cleanRules();
   }     
  }
  
//-----------------------------------------------------------------------------

  public void updateRulesForfait(int structStep) {

	// The order matters: reward or penalty comes first, then oblivion is taken from every rule,
	// and only then are negative rules removed.
	int nstep = structStep;
    if (nstep != 0)
    {     
    
      retributeRule();
      forgetRule();  
    	cleanRules();
    }
  }

//-----------------------------------------------------------------------------
  
  private void retributeRule() {

	  // Used only when the satisfaction change is exactly zero, to choose between reward and
	  // penalty.
	  boolean satisCollectifSocle = (actor.getSatisStruct(basedOnPower) >= seuil_sat);
double pd=actorPourcentage;
    
    // The reward is split between the current and previous choice. For example, pd 0.7 and a
    // reward of 2 give A 1.4 and A_prec 0.6.
    double reward_pd =pd*getReward();
    
    
   	double reward_pad = (1 - pd) * getReward()  ;

    double crit = 0.0;
    crit = actor.getDeltaSatisfaction();
        
 
	  // A positive change marks A as good and strengthens both rules. A negative change marks it
	  // as bad and weakens both.
	  if (crit > 0.0)
	  {
	    classifyRuleA(A);
	    A.addForce(reward_pd);
	    if (A_prec != null)
	    	A_prec.addForce(reward_pad);
	  }
	  if (crit < 0.0)
	  {     	 
	    classifyRuleD(A);
	    A.minusForce(reward_pd);
	    if (A_prec != null)
	    	A_prec.minusForce(reward_pad);
	  }

	  if (crit == 0.0)
	  {
	  	if (satisCollectifSocle)	
	  	{
	    	A.addForce(reward_pd);
	    	if (A_prec != null)
	    		A_prec.addForce(reward_pad);
	  	}
	  	else
	  	{    	 
	    	A.minusForce(reward_pd);
	    	if (A_prec != null)
	    		A_prec.minusForce(reward_pad);
	  	}
	  }   
  }

//-----------------------------------------------------------------------------
  
  private void classifyRuleA(RuleOwnStake r)
  {
	  // Moves r into P_A unless it is already there, taking it out of P_D first.
	  boolean exist = false;
	  for (int i = 0; i < P_A.size(); i++)
	  {
	  	RuleOwnStake c = (RuleOwnStake) P_A.elementAt(i);
	    if (c.equals(r)) 
	    {
	  		exist = true;
	  		break;
	    }
	  }
	  if (!exist)
	  {
	  	for (int i = 0; i < P_D.size(); i++)
	  	{
	  		RuleOwnStake c = (RuleOwnStake) P_D.elementAt(i);
	    	if (c.equals(r)) 
	    	{
	      	P_D.remove(i);
	      	break;
	    	}
	  	}
	  	P_A.add(r);
	  }  	 
  }

//-----------------------------------------------------------------------------

  private void classifyRuleD(RuleOwnStake r)
  {
	  // Mirror of classifyRuleA, but it appends to a capped P_D.
	  boolean exist = false;
	  for (int i = 0; i < P_D.size(); i++)
	  {
	  	RuleOwnStake c = (RuleOwnStake) P_D.elementAt(i);
	    if (c.equals(r)) 
	    {
	      exist = true;
	  	}
	  }
	  if (!exist)
	  {
	  	for (int i = 0; i < P_A.size(); i++)
	  	{
	      RuleOwnStake c = (RuleOwnStake) P_A.elementAt(i);
	      if (c.equals(r)) 
	      	P_A.remove(i);
	  	}  
	    // si P_D est plein, on enleve la regle la plus faible
	    if (P_D.size() >= max_number_of_rules)
	    {
	    	// If no force is below 100000, index 0 is the one evicted.
	    	double weakest = 100000;
	      int indexWeak = 0;
	      for (int i = 0; i < P_D.size(); i++)
	      {
	        RuleOwnStake c = (RuleOwnStake) P_D.elementAt(i);
	        if (c.force < weakest)
	        {
	          weakest = c.force;
	          indexWeak = i;
	        }     
	      }	  
	      RuleOwnStake cweak = (RuleOwnStake) P_D.elementAt(indexWeak);
	    	P_D.remove(cweak);
	    }
	    P_D.add(r);
  	}
  }

//-----------------------------------------------------------------------------

  private void forgetRule() {
  
  	// No floor is applied here, so forces can go well below zero before cleanRules runs.
  	for (int j = 0; j < P.size(); j++)
  	{                   
    	RuleOwnStake c = (RuleOwnStake) P.elementAt(j);
    	c.minusForce(oblivion);
  	}  
  }

//-----------------------------------------------------------------------------

private void cleanRules() {
    
  	// j advances only when nothing is removed, because a removal shifts the next rule into slot j.
  	for (int j = 0; j < P.size();)
  	{                   
    	RuleOwnStake c = (RuleOwnStake) P.elementAt(j);
    	if (c.force < 0 && !c.equals(A_prec)) 
    	{
      	P.remove(c);
    	}
    	else 
    		j++; 
  	}  
  }

//-----------------------------------------------------------------------------

  public RuleOwnStake select_action() {

    // A moves into A_prec before matching, so the next update can credit both this choice and the
    // previous one.
    A_prec = A;
    A = null;
    
    match();
   	A = getMatchingRule();
    
    return A;
    
  }
  
//-----------------------------------------------------------------------------

  private void match() {
    
    // M is cleared, so a rule matched on an earlier step does not carry over.
    M.clear();
    
    for (int i = 0; i < P.size(); i++)
    {
      RuleOwnStake regleComparee = (RuleOwnStake) P.elementAt(i);
      
      HashMap<RelationNew, Double> situationComparee = regleComparee.situation.get(0);
      // d1 compares situation.get(0) with the actor's current solde, weighted by stake. d2
      // compares situation.get(1) with the actor's current stakes.
      double d1 = Distance(situationComparee);
        situationComparee = regleComparee.situation.get(1);
      double d2 = Distance2(situationComparee);
            
      // La regle peut-etre disqualifiee car l'auto-apprentissage 
      // a signale que l'action associee a cette regle n'est pas 
      // bonne par rapport a son realisateur. Pour ce faire on consulte
      // si dans l'ensemble des regles mauvaises (P_D) on trouve cette regle.
      // Ceci se fait seulement lorsque la satisfaction de l'agent est < Seuil.
      boolean appl = true;
      // The P_D veto applies only while the actor's satisfaction is below seuil_sat.
      if (actor.getSatisStruct(basedOnPower) < seuil_sat)
      {      
      	for (int ii = 0; ii < P_D.size(); ii++)
    		{
      		RuleOwnStake c = (RuleOwnStake) P_D.elementAt(ii);
      		if (c.equals(regleComparee))
      		{
        	appl = false;
        	break;
      		}
    		}    
      }      

      if (appl)
      {
	// Note : the ">" in the last condition would become ">=",
	// and the ">" replaced by ">=" in the loop,
	// if you want to favor as actions the newest rules.
        if (d1 <= scope1 && d2 <= scope2 && regleComparee.force > 0) 
        {
	        // We sort the matched rules according to their force
          int j;
          // Insertion stops at the first weaker rule, so M stays sorted by descending force and an
          // equal-force rule goes after existing ones. For example, forces [5, 3] with a new rule
          // of 4 give [5, 4, 3].
          for (j = 0; j < M.size(); j++)
          {
            RuleOwnStake regleCorrespondante = (RuleOwnStake) M.elementAt(j);
          	if (regleComparee.force > regleCorrespondante.force)
	            break;
	        }
	        M.add(j, regleComparee);
	        // Only the 4 first rules (with highest score) 
	        // are kept in the list M
	        if (M.size() > 4)
	          M.remove(4);
        }
      }
    }
  }


//-----------------------------------------------------------------------------

private double Distance(HashMap<RelationNew, Double> situation) {
  
    // calcule l'ecart entre la situation courante et 
    // une situation possible decrite dans une regle
    
    double distance = 0.0;
    
    // Only relations where the actor's stake is nonzero count, each weighted by that stake. For
    // example, stakes 2 and 1 with gaps 1 and 2 give sqrt(2 + 4), about 2.45.
    Collection relationSet = (Collection) org.getRelationsNew();
    
    Iterator i = relationSet.iterator();

    while (i.hasNext())
    {
        RelationNew r = (RelationNew) i.next(); 
        if (r.getDepend(actor.getName()).getStake()!=0.0) {
        distance += Math.pow(situation.get(r) - actor.getSolde(r),2)*r.getDepend(actor.getName()).getStake() ;
        }
    }   
    
    return Math.sqrt(distance);
    
  }

  //-----------------------------------------------------------------------------

private double Distance2(HashMap<RelationNew, Double> situation) {
  
    // calcule l'ecart entre les enjeux courants de l'acteur et 
    // ceux decrits dans une regle
    
    double distance = 0.0;
    
    // Unweighted Euclidean gap over relations with a nonzero stake. For example, gaps 0.3 and 0.4
    // give 0.5.
    Collection relationSet = (Collection) org.getRelationsNew();
    
    Iterator i = relationSet.iterator();

    while (i.hasNext())
    {
        RelationNew r = (RelationNew) i.next(); 
        if (r.getDepend(actor.getName()).getStake()!=0.0) {
        distance += Math.pow(situation.get(r) - r.getDepend(actor.getName()).getStake(),2) ;
        }
    }   
    
    return Math.sqrt(distance);
    
  }

  

//-----------------------------------------------------------------------------
private RuleOwnStake getMatchingRule() {

	RuleOwnStake rule = null;
	if (M.size() > 0)
  {  	
		// The pick is uniform over the one to four matches, so force only decides which rules
		// enter M. Math.random() is below 1, so the index stays in range.
		double action = Math.random() * M.size();
		rule = (RuleOwnStake ) M.elementAt((int)action);

    // decision records whether the rule came from a match (0) or from cover (1).
    actor.decision = 0;
  }
  else
  {    

    actor.decision = 1;
  	rule = cover();
  }
  return rule;
}

//-----------------------------------------------------------------------------

  private RuleOwnStake cover() {
    
    // A new rule starts with force initial_persistance * reward and enters P at once.
    RuleOwnStake rule = new RuleOwnStake(org,actor,action_range, initial_persistance* reward);
        
    addRule(rule);
    
    return rule;
  }
  
//-----------------------------------------------------------------------------

  private void addRule(RuleOwnStake c) {
  
    count_all_pop++;
  
    // Evicting before adding keeps P at the cap, and a new rule cannot evict itself.
    if (P.size() >= max_number_of_rules)
    {
    
    	// --- Enlever la regle la plus faible ---  
      double weakest = 100000;
      int indexWeak = 0;
      for (int i = 0; i < P.size(); i++)
      {
        RuleOwnStake c1 = (RuleOwnStake) P.elementAt(i);
        if (c1.force < weakest)
        {
          weakest = c1.force;
          indexWeak = i;
        }             
      }
	  
      RuleOwnStake cweak = (RuleOwnStake) P.elementAt(indexWeak);
    	P.remove(cweak); 
	  }
    
    P.add(c);
  }

//-----------------------------------------------------------------------------
  
  
  public Vector getP()
  {
  	// Returns the live vector itself, so changes made by a caller change the population.
  	return P;
  }

//-----------------------------------------------------------------------------

  public Vector getM()
  {
  	// Also live; its contents change on the next match call.
  	return M;
  }
 
}
