package DordeLix.core.actors.lcs;

import DordeLix.core.ActorNew;
import DordeLix.core.OrgNew;
import DordeLix.core.RelationNew;
import DordeLix.core.DordeLixToolkit;

import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * This class represents a classifier system that can be initialized by the setActor methode
 *
 */
public class CSothersStake extends CSgeneral implements Serializable, PropertyChangeListener
{

/** the rule base */
	
	private Vector<RuleOthersStake> 	P;

	/**
	 * At most four matching rules, by decreasing force.
	 */
	private Vector<RuleOthersStake> 	M;
	
	/**
	 * P_A holds rules applied when satisfaction rose, P_D those applied when it fell. Classifying
	 * a rule into one removes it from the other, and P_D is capped at max_number_of_rules.
	 */
	private Vector<RuleOthersStake> P_A;
 
	private Vector<RuleOthersStake> P_D;
	
	/**
	 * Counts rules created by cover(), including ones whose addition evicted another.
	 */
	private int 	count_all_pop		 = 	0;
	
	private int 	max_number_of_rules = 	500;
	
	private  RuleOthersStake A, A_prec;
		
	
	/**
	 * Leaves all rule vectors and org null.
	 */
	public CSothersStake()
	{
		
	}

	/**
	 * Creates a new CSothersStake object.
	 * 
	 * @param _actor The actor that is assigned to this CS.
	 */
	public CSothersStake(ActorNew _actor)
	{
		actor 	= _actor;
		org 	= actor.org;
		P 		= new Vector <RuleOthersStake>();
		M 		= new Vector <RuleOthersStake>();
		P_A		= new Vector <RuleOthersStake>();
		P_D		= new Vector <RuleOthersStake>();
		
	}

	
		
		
/** 
 * method for updating the oblivion according to the satisfaction of the actor
 */
	
	 public void updateOubli() 
    {
		 
		 double satis 			= actor.getSatisStruct( basedOnPower);
		 double sm				= sat_min;
		 
		 // Oblivion restarts from the initial value on each call, so the extra term does not
		 // accumulate. Example: seuil_sat 50, sat_min -100, satisfaction 20 and reward 7 add 7 *
		 // sqrt(0.2) ≈ 3.13.
		 oblivion = getInitialOblivion();

		 if (satis < seuil_sat){	

			 oblivion +=  reward * Math.sqrt((seuil_sat - satis)/(seuil_sat - sm));
		}
	}
	 
	public void updateRulesAutoApprentissage(int structStep) 
	{	
		int nstep = structStep;
		
		//pas de regle en debut system
		if (nstep != 0) {
			
			
			// la force de la regle est réalisée à partir de la force
			// de l'a regle la précédente r=r+
			
			double pd 			= actorPourcentage;
			double deltaSatis = getDeltaSatis();
			// alpha = lifeTime / step weighs the old force against the new reward, so a long-used
			// rule keeps more of its past. Example: lifeTime 3 at step 10 gives 0.3 * force + 0.7
			// * reward_pd.
			double alpha 		= (double)A.lifeTime/nstep;
			
						
			// Force A = satisfaction
			double reward_pd = pd  * deltaSatis;
			
			// From lifeTime 20 the old force is replaced by -5 before blending. Example: lifeTime
			// 20 at step 40 gives -2.5 + 0.5 * reward_pd.
			if(A.lifeTime >=20 ) A.force =  -5;
			
			A.force  =  alpha * A.force  	+ (1 - alpha) * reward_pd ;
			A.lifeTime++;

			
			if (A_prec != null)
			{			
				alpha 		= (double)A_prec.lifeTime/nstep;
				double reward_pad = (1-pd) * deltaSatis;
				A_prec.force     = alpha * A_prec.force 	+ (1 - alpha) * reward_pad ;
				
			}
			
			// Every rule in P ages here, so A, when still in P, gains two lifeTime in this step.
			for (int j = 0; j < P.size(); j++) 
			{
				RuleOthersStake c = P.elementAt(j);
				c.lifeTime++; 
			}
			 //Cleaning
			this.cleanRules();
			
			
	
		}
	}
	public void updateRulesForfait(int structStep) 
	{	
		int nstep = structStep;
		
		// Same order as in CS: reward, forget, then clean. Step 0 is skipped because retributeRule
		// dereferences A.
		if (nstep != 0)
		{
			this.retributeRule();
			this.forgetRule();
			this.cleanRules();
		}
	}

	
	/**
	 * this method retributes the rules
	 */
	private void retributeRule()
	{
		// Uses the actor's getDeltaSatisfaction, not getDeltaSatis. Classification into P_A or P_D
		// happens only for a non-zero change, before the force changes. Example: reward 7 and pd
		// 0.6 give ±4.2 for A and ±2.8 for A_prec.
		boolean isSatisOverThreshold = actor.getSatisStruct( basedOnPower) >= seuil_sat;
		double   pd = actorPourcentage;
		
		double   reward_pd = pd  	* this.getReward();
		double   reward_pad = (1-pd) * this.getReward();
		
		double crit = 0;
		crit = actor.getDeltaSatisfaction();
		if (crit > 0) 		
			{
			classifyRuleA(A);    //ajout des sets d'apprentissage
			System.out.println("--- "+A.force);
			A.addForce(reward_pd);
			System.out.println("--- "+A.force);
			if (A_prec != null) A_prec.addForce(reward_pad);
        	}
		if (crit < 0) 		
			{
			classifyRuleD(A); //ajout des sets d'apprentissage
			A.minusForce(reward_pd);
			if (A_prec != null) A_prec.minusForce(reward_pad);
        	}
		if (crit == 0)
			{
			if (isSatisOverThreshold)   {  A.addForce(reward_pd); if(A_prec != null) A_prec.addForce(reward_pad);}
			else { A.minusForce(reward_pd);	if (A_prec != null)  A_prec.minusForce(reward_pad);  }
			}
	}
	
	
	

	private void classifyRuleA(RuleOthersStake r)
	{
		// A rule already in P_A is left alone. Otherwise its first occurrence in P_D is removed
		// and it is appended to P_A.
		boolean exist = false;
		int i;
				
		//First : search r in P_A
		for (i = 0; i < P_A.size(); i++) 
		{
			
			RuleOthersStake c = P_A.elementAt(i);
			
			if (c.equals(r)) 
				{exist=true; break;}
		}
		
		//Then : Adding
		if (!exist) 
		{		
			//Second : suppressing r from P_D
			
			for (i = 0; i < P_D.size(); i++) 
			{
				
				RuleOthersStake c = P_D.elementAt(i);
				
				if (c.equals(r)) 
					{P_D.remove(i);break;}
			}
		
			P_A.add(r);
		}
		
	}

	private void classifyRuleD(RuleOthersStake r)
	{
		boolean exist = false;
				
		//First : search r in P_D
		for (int i = 0; i < P_D.size(); i++) 
		{
			
			RuleOthersStake c = P_D.elementAt(i);
			
			if (c.equals(r)) 
				{exist=true; break;}
		}
		
		//Then : Adding
		if (!exist) 
		{		
			int i;
			//Second : suppressing r from P_A (if exist)
			
			for (i = 0; i < P_A.size(); i++) 
			{
				
				RuleOthersStake c = P_A.elementAt(i);
				
				if (c.equals(r)) 
					{P_A.remove(i);}
			}
			// P_D is bounded like P: the weakest entry is evicted before adding.
			if (P_D.size() >= max_number_of_rules)
			{
				//Supprimer la plus faible du P_D
				double weakest = 100000;
				int indexWeak = 0;
				for (i = 0; i < P_D.size(); i++) 
				{
					RuleOthersStake c = P_D.elementAt(i);
					if (c.force < weakest)
					{
						weakest = c.force;
						indexWeak = i;
					}
				}
				RuleOthersStake cweak = P_D.elementAt(indexWeak);
				P_D.remove(cweak);
				
			}
			P_D.add(r);
		}
		
	}

	
	/**
	 * this method forgets all the rules by decreasing their force by the oblivion
	 */
	private void forgetRule()
	{
		int j;
		// All rules lose the same oblivion, A and A_prec included.
		for (j = 0 ; j < P.size(); j++) {
			RuleOthersStake c = P.elementAt(j);
			c.minusForce(oblivion);
		}
	}
	
	/**this method cleans the rule base of weak rules*/
	private void cleanRules()
	{
		int j = 0;
		while (j < P.size()) {
			RuleOthersStake c = P.elementAt(j);
			// Only strictly negative force removes a rule, and A_prec is kept. Rules at exactly 0
			// stay, but match() requires force above 0, so they are never matched.
			if ((c.force < 0.0)  && !(c.equals(A_prec)))
				P.remove(c);
			else j++;
		}
	}

	
	public RuleOthersStake select_action()
	{
		this.A_prec = A;
		this.A=null;
		// on refait M
		this.match();
		// choix de A on regarde s'il y a des regles de M: on tire au sort sinon on en cree une. puis on tri de la force la 
		// meilleure à la force la plus faible
		 
		A = this.getMatchingRule();
		return A;

	}
	/**this method searches for matching rules within the rule base*/
	
	private void match()
	{
		this.M.clear();
		
		for (int i = 0;i<P.size();i++)
		{
			
			RuleOthersStake regleComparee = (RuleOthersStake) P.elementAt(i);
			// Index 0 of the situation maps relations to solde; index 1 lists values in the
			// iteration order of Distance2.
			HashMap<RelationNew,Double> situationComparee = (HashMap)regleComparee.situation.get(0);
			double d1 = Distance(situationComparee);
			
			ArrayList<Double> situationCompareeEnjeux = (ArrayList)regleComparee.situation.get(1);
			double d2 = Distance2(situationCompareeEnjeux);
			
			
			// rules of P_D are not applicable while the satisfaction is below the threshold
			boolean appl=true;
			// Below ambition, rules in P_D are excluded from matching.
			if (actor.getSatisStruct(basedOnPower) < seuil_sat)
			{
								
				for (int ii = 0; ii < P_D.size(); ii++) {
					
					RuleOthersStake c = P_D.elementAt(ii);
					if (c.equals(regleComparee)) 
					{appl=false; break;}
					}
			}
			
			
			if ((appl) &&(d1 <= scope1 ) && (d2 <= scope2) && (regleComparee.force > 0))
			{
				int j;
				// Sorted by decreasing force, and only a strictly greater force breaks, so ties
				// keep their earlier order. Removing index 4 keeps at most four.
				for ( j =0;  j < M.size(); j++)
				{
					RuleOthersStake regleCorrespondante= (RuleOthersStake) M.elementAt(j);
					
					if (regleComparee.force > regleCorrespondante.force)
						break;				
					
				}
				
				M.add(j,regleComparee);
				if (M.size() > 4)
				{
					M.remove(4);
				}
			}
		}
	}

	/**this method calculates the distance of the rule to the given states of the relations
	 			* @param situation a HashMap with the relations state of the rule	 	
	 			* @return the distance of the rule to the given states of the relations*/
	
	
	private double Distance(HashMap situation) 
	{
		double distance=0;
	    
		//tous les constraints de chaque relation 
		
    	OrgNew orgNew = DordeLixToolkit.currentOrgNew;
	    String rNames[] = orgNew.getRelationsNewName(); 
	    for (int i = 0; i < rNames.length; i++) 
	       {
	    	RelationNew rN = orgNew.getRelationNew(rNames[i]);
	    	//calcul solde
	    	double solde = rN.getDepend(actor.getName()).getEffectNew().getFunction().effectFunction(rN.getRPNCurrent().getState());
	    	
	    	if ((rN.getDepend(actor.getName()).getStake()) !=0)
	    	{
	    		// Here the stake multiplies the squared difference instead of being squared with
	    		// it: a difference of 2 with stake 3 adds 12, where CS adds 36.
	    		distance=distance+ Math.pow((Double)situation.get(rN) - solde,2 ) * rN.getDepend(actor.getName()).getStake();

			}
	       }
		
		return (Math.sqrt(distance));
	}
	
	 private double Distance2(ArrayList<Double> situation) 
	 {
	        double distance=0;
	        // k advances only for pairs with non-zero stake, so the stored list must follow
	        // exactly this order of relations and actors.
	        int k=0;
	            for (RelationNew r : org.getRelationsNew()) 
	                {
	                if (r.getControlActor().getActorNew().getName().equals(this.actor.getName()))    
	                    {
	                        for (ActorNew a : org.getActorsNew()) 
	                            {
	                                if ((r.getDepend(a.getName()).getStake()) !=0)
	                                        {
	                                    
	                                        // Compares the stored value with the current stake,
	                                        // weighted by stake times 10.
	                                        distance=distance+ Math.pow(((Double) situation.get(k))-r.getDepend(a.getName()).getStake(),2 )*r.getDepend(a.getName()).getStake()*10;
	                                        k++;
	                                                }                               
	                            }
	                    }
	                }
	                
	                        return (Math.sqrt(distance));
	    }

	
	/**
	 * this method selects a rule out of the match set
	 * 
	 * @return the selected rule
	 */
	private RuleOthersStake getMatchingRule()
	{	
		RuleOthersStake rule=null;
		
		if (M.size()>0)
		{
			// decision is 0 when an existing rule is reused and 1 when cover() creates a new one.
			double action = Math.random()*(M.size());
			rule = (RuleOthersStake) M.elementAt((int) action);
			actor.decision = 0 ;
		}
		
		if (rule==null)
		{
			  actor.decision = 1 ; 
			  rule = cover();
		}
	    return rule;
	}



	/**
	 * this method creates a new matching rule
	 * @return the new rule
	 */
	private RuleOthersStake cover()
	{
		// creer aleatoirement les actions de la regle --->revoir
		
		RuleOthersStake rule = new RuleOthersStake(org,actor,action_range,initial_persistance * reward);
		// The new rule is given initial_persistance * reward, e.g. 2 * 7 = 14.
		addRule(rule);
		return rule;
	}
	

	/**
	 * this method adds a rule to the rule base
	 * 
	 * @param c
	 */
	private void addRule(RuleOthersStake c)
	{
		count_all_pop++;
		
		// When P is full, the rule with the lowest force is evicted first.
		if (P.size() >= max_number_of_rules)
		{
			//Supprimer la plus faible
			double weakest = 100000;
			int indexWeak = 0;
			for (int i = 0; i < P.size(); i++) 
			{
				RuleOthersStake c1 = (RuleOthersStake) P.elementAt(i);
				if (c1.force < weakest)
				{
					weakest = c1.force;
					indexWeak = i;
				}
			}
			RuleOthersStake cweak = P.elementAt(indexWeak);
			P.remove(cweak);
		}
		P.add(c);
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
