/*
 * Links one actor to one relation and computes how the relation's effect functions and stakes turn
 * into impact and strength values for actors. Strength sums go over every actor in
 * DordeLixToolkit.currentOrgNew. Each actor's share is weighted by the given actor's solidarity
 * about that actor, taken from aN.getTarget. The getStrength, getIndividualStrength and
 * getPotentialStrength families each write a cache field. They do so only when their arguments
 * match this instance's actor and relation by name, so actorNew and relationNew must be set before
 * any compute call.
 */
package DordeLix.core.structures;

import DordeLix.core.ActorNew;
import DordeLix.core.OrgNew;
import DordeLix.core.RelationNew;
import DordeLix.core.DordeLixToolkit;

class ActorRelation
{ 
   public ActorNew actorNew;
   public RelationNew relationNew;
   private double strength;
   private double minStrength;  private double maxStrength;
   private double individualStrength;
   private double minIndividualStrength;  private double maxIndividualStrength;
   private double potentialStrength;
   private double minPotentialStrength;  private double maxPotentialStrength;
   
   public ActorRelation() { actorNew = null; relationNew = null;}
   ActorRelation(ActorNew AN, RelationNew RN) {actorNew = AN; relationNew = RN;}
    
    // sum of the individual impacts on every actor, weighted by aN's solidarity towards each of them
    public double getImpact(RelationNew rN, ActorNew aN, double s)
    {  double res = 0;

       OrgNew orgNew = DordeLixToolkit.currentOrgNew;
       String aNames[] = orgNew.getActorsNewName();
       for (int i=0; i<aNames.length; i++)
       {    ActorNew aN2 = orgNew.getActorNew(aNames[i]);
            // getTarget must return an entry for every actor name in the organisation; its
            // solidarity is the weight.
            res += getImpactIndiv(rN, aN2, s) * (aN.getTarget(aN2.getName())).getSolidarity() ;                                                                   
       } 

       return  res;
    }
    
    
    /**
     * Single-actor impact: the relation's effect function for aN evaluated at the state value,
     * times aN's stake.
     */
    public double getImpactIndiv(RelationNew rN, ActorNew aN, double s)
    {  double x =0;

       // an undefined state is taken as the middle of the current range
       if (Double.isNaN(s))
         x =  rN.getDepend(aN.getName()).getEffectNew().getFunction().getF(
                  (rN.getRPNCurrent().getUpperBound() + rN.getRPNCurrent().getLowerBound())/2); 
       else
         x =  rN.getDepend(aN.getName()).getEffectNew().getFunction().getF(s);
       double stake = rN.getDepend(aN.getName()).getStake();
       return  x * stake;
    }
    /**
     * Sum of each actor's individual strength, weighted by aN's solidarity about that actor. For
     * example, strengths 8 and 4 with solidarities 1 and -0.5 give 8 - 2 = 6.
     */
    public double getStrength(ActorNew aN, RelationNew rN)
    { 

        double str = 0;

        OrgNew orgNew = DordeLixToolkit.currentOrgNew;
        String aNames[] = orgNew.getActorsNewName();
        for (int i=0; i<aNames.length; i++)
        {    ActorNew aN2 = orgNew.getActorNew(aNames[i]);
             str += getIndividualStrength(rN, aN2) * (aN.getTarget(aN2.getName())).getSolidarity() ;                                                                   
        } 
        if (actorNew.getName().equals(aN.getName()) &&
                relationNew.getName().equals(rN.getName()))  strength  = str; 
        return  str;
    }
    
   /**
    * Potential strength times stake. For example, a function with max 3 and min -1 and a stake of
    * 2 gives 4 × 2 = 8.
    */
   double getIndividualStrength(RelationNew rN, ActorNew aN) 
   {       
        double indiv_strength =  getPotentialStrength(rN, aN) * rN.getDepend(aN.getName()).getStake();
        if (actorNew.getName().equals(aN.getName()) &&
                relationNew.getName().equals(rN.getName()))  individualStrength  = indiv_strength;
        return indiv_strength;
   }
   /**
    * Width of the effect function's output range, max minus min; never stake-weighted.
    */
   public double getPotentialStrength(RelationNew rN, ActorNew aN) 
   {       
        double range =  rN.getDepend(aN.getName()).getEffectNew().getFunction().getMax() -
                        rN.getDepend(aN.getName()).getEffectNew().getFunction().getMin();
                           
       if (actorNew.getName().equals(aN.getName()) &&
                relationNew.getName().equals(rN.getName()))  potentialStrength  = range;
        return  range;                                                                         

   }
    
   /**
    * Same weighting as getStrength but built on the effect function's maximum, with caches
    * maxStrength, maxIndividualStrength and maxPotentialStrength.
    */
   public double getStrengthMax(ActorNew aN, RelationNew rN)
    { 

        double str = 0;

        OrgNew orgNew = DordeLixToolkit.currentOrgNew;
        String aNames[] = orgNew.getActorsNewName();
        for (int i=0; i<aNames.length; i++)
        {    ActorNew aN2 = orgNew.getActorNew(aNames[i]);
             str += getIndividualStrengthMax(rN, aN2) * (aN.getTarget(aN2.getName())).getSolidarity() ;                                                                   
        } 
        if (actorNew.getName().equals(aN.getName()) &&
                relationNew.getName().equals(rN.getName()))  maxStrength  = str; 
        return  str;
    }
    
   double getIndividualStrengthMax(RelationNew rN, ActorNew aN) 
   {       
        double indiv_strength =  getPotentialStrengthMax(rN, aN) * rN.getDepend(aN.getName()).getStake();
        if (actorNew.getName().equals(aN.getName()) &&
                relationNew.getName().equals(rN.getName()))  maxIndividualStrength  = indiv_strength;
        return indiv_strength;
   }
   public double getPotentialStrengthMax(RelationNew rN, ActorNew aN) 
   {       
        double max =  rN.getDepend(aN.getName()).getEffectNew().getFunction().getMax();
                           
       if (actorNew.getName().equals(aN.getName()) &&
                relationNew.getName().equals(rN.getName()))  maxPotentialStrength  = max;
        return  max;                                                                         

   }
    
    
    
   /**
    * Minimum counterpart of getStrengthMax, built on the effect function's minimum.
    */
   public double getStrengthMin(ActorNew aN, RelationNew rN)
    { 

        double str = 0;

        OrgNew orgNew = DordeLixToolkit.currentOrgNew;
        String aNames[] = orgNew.getActorsNewName();
        for (int i=0; i<aNames.length; i++)
        {    ActorNew aN2 = orgNew.getActorNew(aNames[i]);
             str += getIndividualStrengthMin(rN, aN2) * (aN.getTarget(aN2.getName())).getSolidarity() ;                                                                   
        } 
        if (actorNew.getName().equals(aN.getName()) &&
                relationNew.getName().equals(rN.getName()))  minStrength  = str; 
        return  str;
    }
    
   double getIndividualStrengthMin(RelationNew rN, ActorNew aN) 
   {       
        double indiv_strength =  getPotentialStrengthMin(rN, aN) * rN.getDepend(aN.getName()).getStake();
        if (actorNew.getName().equals(aN.getName()) &&
                relationNew.getName().equals(rN.getName()))  minIndividualStrength  = indiv_strength;
        return indiv_strength;
   }
   public double getPotentialStrengthMin(RelationNew rN, ActorNew aN) 
   {       
        double min =  rN.getDepend(aN.getName()).getEffectNew().getFunction().getMin();
                           
       if (actorNew.getName().equals(aN.getName()) &&
                relationNew.getName().equals(rN.getName()))  minPotentialStrength  = min;
        return  min;                                                                         

   }
    
   /**
    * These return the last cached values, which stay 0 until a matching compute call sets them.
    */
   public double getStrength()  { return strength;}
   public double getIndividualStrength()  { return individualStrength;}
   public double getPotentialStrength() { return potentialStrength;}
    
   public ActorNew getActorNew() { return actorNew; }
   public void setActorNew(ActorNew AN) { actorNew = AN; }
   public RelationNew getRelationNew() { return relationNew; }
   public void setRelationNew(RelationNew RN) { relationNew = RN; }
    
}
