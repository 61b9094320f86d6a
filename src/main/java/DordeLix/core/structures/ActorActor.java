/*
 * Computes how much one actor's controlled relations affect another actor, and keeps the results
 * on a source→target pair with its solidarity value and bounds. Every computation reads the
 * organisation from DordeLixToolkit.currentOrgNew. It keeps a relation when the name of the
 * relation's control actor equals aN1's name. For each kept relation it fetches the depend entry
 * for aN2's name and sums that entry's strength, impact or effect bounds times stake. The "actual"
 * variants run over every combination of states of aN1's controlled relations, scoring each one.
 * The cached min and max are stored in fields that the no-argument getters read back, so a compute
 * call must come before those reads.
 */
package DordeLix.core.structures;

import DordeLix.core.ActorNew;
import DordeLix.core.OrgNew;
import DordeLix.core.RelationNew;
import DordeLix.core.DordeLixToolkit;
import DordeLix.core.SocialGameMultiState;
import DordeLix.core.SocialGameState;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * Links a source actor to a target actor: the source's solidarity about the target, its fuzzy and
 * sensitivity bounds, and results of the power computations kept for later reads. Every
 * computation reads the organisation from DordeLixToolkit.currentOrgNew and matches actors and
 * relations by name, not by reference.
 */
public class ActorActor 
   implements Serializable
{
   /**
    * Value of the source's solidarity about the target; all constructors start it at 0, and only
    * the five-argument one sets another value.
    */
   private double solidarity;
   public double tempSolidarity;
      
   private String solidarityDesc;
   
   
    // attributs supplementaires
   
   private double fuzzySolidarityMin;     public double getFuzzySolidarityMin(){ return fuzzySolidarityMin;}
   /**
    * The fuzzy and sensitivity-analysis bounds are plain stored values; no computation in this
    * class reads them.
    */
   public void setFuzzySolidarityMin(double fuzzySolidarityMin){this.fuzzySolidarityMin = fuzzySolidarityMin;}
   
   private double sensibilityAnalysisSolidarityMin;   public double getSensibilityAnalysisSolidarityMin(){return sensibilityAnalysisSolidarityMin;}
   public void setSensibilityAnalysisSolidarityMin(double sensibilityAnalysisSolidarityMin) { this.sensibilityAnalysisSolidarityMin = sensibilityAnalysisSolidarityMin;} 
   
   private double fuzzySolidarityMax;     public double getFuzzySolidarityMax(){ return fuzzySolidarityMax;}
   public void setFuzzySolidarityMax(double fuzzysolidarityMax){this.fuzzySolidarityMax = fuzzysolidarityMax;}
   
   private double sensibilityAnalysisSolidarityMax;    public double getSensibilityAnalysisSolidarityMax(){return sensibilityAnalysisSolidarityMax;}
   public void setSensibilityAnalysisSolidarityMax(double sensibilityAnalysissolidarityMax) { this.sensibilityAnalysisSolidarityMax = sensibilityAnalysissolidarityMax;} 
   
   private String fuzzySolidarityDesc;
   
   private ActorNew actorSource;
   private ActorNew actorTarget;
   
   // pour les calculs
   private double struct_Influence;
   /**
    * Cache fields filled as side effects of the compute methods: struct_Influence on every
    * getStructInfluence call, struct_powBrut only when the arguments match this pair, the
    * *_Relation field by getRelativeStructuralPowerBrut, and the actual min and max pairs by the
    * two computeMaxMin methods.
    */
   private double struct_powBrut;
   private double struct_Influence_Relation;
   private double struct_powBrut_Relation;  
   private double max_actual_Influence;
   private double min_actual_Influence;
   private double max_actual_powBrut;
   private double min_actual_powBrut; 
   
   public ActorActor() 
   { 
      solidarity = 0;
      fuzzySolidarityMin = 0; fuzzySolidarityMax = 0;
      sensibilityAnalysisSolidarityMin = 0; sensibilityAnalysisSolidarityMax = 0;
      solidarityDesc=""; fuzzySolidarityDesc ="";
      actorSource = null; actorTarget = null; 
   }
   /**
    * Sets only the two endpoints; the solidarity, its bounds and the descriptions keep the
    * defaults from the no-argument constructor.
    */
   public ActorActor(ActorNew as, ActorNew at)
   { 
         this();
         actorSource = as; actorTarget = at;
   }
   /**
    * Sets solidarity and fuzzy bounds; the sensitivity-analysis bounds stay at 0.
    */
   public ActorActor(double s, double fmn, double fmx, ActorNew as, ActorNew at)
   { 
         this(as, at);
         solidarity = s;
         fuzzySolidarityMin = fmn;
         fuzzySolidarityMax =fmx;
   
   }
   /**
    * Sums, over every relation whose control actor has aN1's name, the strength that relation's
    * depend entry for aN2 reports for aN2. Relations with no control actor are skipped, and no
    * match gives 0. The result always overwrites the cached struct_Influence, whichever pair was
    * passed.
    */
   public double getStructInfluence(ActorNew aN1, ActorNew aN2)
   {
      double struct_Influence = 0;

      OrgNew orgNew = DordeLixToolkit.currentOrgNew;
      String rNames[] = orgNew.getRelationsNewName();
      RelationNew rN;
      for (int i=0; i<rNames.length; i++)
      {    rN = orgNew.getRelationNew(rNames[i]);
           if (  (rN.getControlActor().getActorNew() != null) &&
                 rN.getControlActor().getActorNew().getName().equals(aN1.getName()))
                   struct_Influence += rN.getDepend(aN2.getName()).getStrength(aN2, rN);
      }
      this.struct_Influence = struct_Influence;
      return struct_Influence;
       
   }
   /**
    * Same loop as getStructInfluence but sums individual strength, which is the effect function's
    * range times stake. The cache is written only when aN1 and aN2 match the source and target by
    * name, so actorSource and actorTarget must be set or the name check throws.
    */
   public double getStructPowerBrut(ActorNew aN1, ActorNew aN2)
   {
      double struct_powBrut = 0;

      OrgNew orgNew = DordeLixToolkit.currentOrgNew;
      String rNames[] = orgNew.getRelationsNewName();
      RelationNew rN;

      for (int i=0; i<rNames.length; i++)
      {    rN = orgNew.getRelationNew(rNames[i]);
           if (  (rN.getControlActor().getActorNew() != null) &&
                 rN.getControlActor().getActorNew().getName().equals(aN1.getName()))
                   struct_powBrut += rN.getDepend(aN2.getName()).getIndividualStrength(rN, aN2);
      }
      if (  (aN1.getName().equals(actorSource.getName())) && 
            (aN2.getName().equals(actorTarget.getName())) )
            this.struct_powBrut = struct_powBrut;
      return struct_powBrut;
        
   }
   /**
    * Lower structural bound: for each relation controlled by aN1, the effect function's minimum
    * for aN2 times aN2's stake. For example, min -2 with stake 3 on one relation and min 1 with
    * stake 2 on another give -6 + 2 = -4. Nothing is cached.
    */
   public double getMinStructPowerBrut(ActorNew aN1, ActorNew aN2)
   {
      double struct_powBrut = 0;

      OrgNew orgNew = DordeLixToolkit.currentOrgNew;
      String rNames[] = orgNew.getRelationsNewName();
      RelationNew rN;

      for (int i=0; i<rNames.length; i++)
      {    rN = orgNew.getRelationNew(rNames[i]);
           if (  (rN.getControlActor().getActorNew() != null) &&
                 rN.getControlActor().getActorNew().getName().equals(aN1.getName()))
                   struct_powBrut += rN.getDepend(aN2.getName()).getEffectNew().getFunction().getMin() * rN.getDepend(aN2.getName()).getStake();
      }
      return struct_powBrut;
       
   }

   /**
    * Upper counterpart of getMinStructPowerBrut, using the effect function's maximum; also
    * uncached.
    */
   public double getMaxStructPowerBrut(ActorNew aN1, ActorNew aN2)
   {
      double struct_powBrut = 0;

      OrgNew orgNew = DordeLixToolkit.currentOrgNew;
      String rNames[] = orgNew.getRelationsNewName();
      RelationNew rN;

      for (int i=0; i<rNames.length; i++)
      {    rN = orgNew.getRelationNew(rNames[i]);
           if (  (rN.getControlActor().getActorNew() != null) &&
                 rN.getControlActor().getActorNew().getName().equals(aN1.getName()))
                   struct_powBrut += rN.getDepend(aN2.getName()).getEffectNew().getFunction().getMax() * rN.getDepend(aN2.getName()).getStake();
      }
      return struct_powBrut;
        
   }
   /**
    * Influence in one concrete state. For each relation controlled by aN1, the state value s holds
    * for that relation is passed to the depend entry's getImpact. That call weights aN2's view of
    * every actor's impact by solidarity.
    */
   public double getActualInfluence(ActorNew aN1, ActorNew aN2, SocialGameState s)
   {
      double influence = 0;

      OrgNew orgNew = DordeLixToolkit.currentOrgNew;
      String rNames[] = orgNew.getRelationsNewName();
      RelationNew rN;
      for (int i=0; i<rNames.length; i++)
      {    rN = orgNew.getRelationNew(rNames[i]);
           if ( (rN.getControlActor().getActorNew() != null) && 
                 rN.getControlActor().getActorNew().getName().equals(aN1.getName()))
                     influence += rN.getDepend(aN2.getName()).getImpact(rN, aN2, s.getRelationState(rN));
      }
      return influence;
        
   }
   /**
    * Finds the highest and lowest influence of aN1 on aN2 over all enumerated controlled states,
    * and stores them in max_actual_Influence and min_actual_Influence.
    */
   public void computeMaxMinActualInfluence(ActorNew aN1, ActorNew aN2)
   {
      double max_influence = Double.NEGATIVE_INFINITY;
      double min_influence = Double.POSITIVE_INFINITY;
      double influence;
      OrgNew orgNew = DordeLixToolkit.currentOrgNew;
      SocialGameState s;
      SocialGameMultiState etat_sol_max = new SocialGameMultiState(orgNew);
      SocialGameMultiState etat_sol_min = new SocialGameMultiState(orgNew);


      Vector<SocialGameState> v = getAllControlledStates(aN1); 
      // A null result means the state for aN1 has no relation keys. A single state is then built,
      // setting every relation in the organisation to the midpoint of its initial range.
      if (v==null)
      {
         // no controlled relation: use the middle of each initial range
         v = new Vector<SocialGameState>(1);
         s = new SocialGameState(aN1, orgNew);

         s = new SocialGameState(aN1, orgNew); 
         String rNames[] = DordeLixToolkit.currentOrgNew.getRelationsNewName();
         RelationNew rN;
         for (int i=0; i<rNames.length; i++)
         {    rN = DordeLixToolkit.currentOrgNew.getRelationNew(rNames[i]);

                // For example, an initial range [2, 8] gives the state value 5.
                s.setRelationState(rN,(rN.getRPNInitial().getUpperBound() + rN.getRPNInitial().getLowerBound())/2);
         }
         v.add(s);
      }

      for (int j=0; j<v.size(); j++)
      {  s = v.get(j); 
         influence = getActualInfluence(aN1, aN2, s);
         // Comparisons use >= and <=, so on ties the later state replaces the recorded one. The
         // first state always sets both extremes because they start at minus and plus infinity.
         if (influence >= max_influence) 
         {
            max_influence = influence;
            etat_sol_max.clear_values();
            Iterator i = s.keySet().iterator();
            RelationNew rN;
            while (i.hasNext())
               { rN = (RelationNew) i.next();
                 etat_sol_max.addRelationState(rN, s.getRelationState(rN));
               } 
         } 
         if (influence <= min_influence) 
         {

            min_influence = influence;
            etat_sol_min.clear_values();
            Iterator i = s.keySet().iterator();
            RelationNew rN;
            while (i.hasNext())
               { rN = (RelationNew) i.next();
                 etat_sol_min.addRelationState(rN, s.getRelationState(rN));
               } 
         } 
      }
      RelationNew rN;
      Iterator k = etat_sol_max.keySet().iterator();
      while (k.hasNext())
      {
         rN = (RelationNew) k.next();
         // Relations in the multi-state with no recorded value are filled with NaN.
         // ActorRelation.getImpactIndiv reads NaN as the middle of the current range.
         if (etat_sol_max.get(rN).size() == 0)
            etat_sol_max.addRelationState(rN, Double.NaN);
      }

      Iterator k1 = etat_sol_min.keySet().iterator();
      while (k1.hasNext())
      {
         rN = (RelationNew) k1.next();
         if (etat_sol_min.get(rN).size() == 0)
            etat_sol_min.addRelationState(rN, Double.NaN);
      }
      // If v held no state, these stay at negative and positive infinity.
      max_actual_Influence = max_influence;
      min_actual_Influence = min_influence;
       
   }
   /**
    * Like getActualInfluence, but sums getImpactIndiv: aN2's own impact, effect function at the
    * state times stake, with no solidarity weighting.
    */
   public double getActualPower(ActorNew aN1, ActorNew aN2, SocialGameState s)
   {
      double pow = 0;

      OrgNew orgNew = DordeLixToolkit.currentOrgNew;
      String rNames[] = orgNew.getRelationsNewName();
      RelationNew rN;
      for (int i=0; i<rNames.length; i++)
      {    rN = orgNew.getRelationNew(rNames[i]);
           if ( (rN.getControlActor().getActorNew() != null) && 
                 rN.getControlActor().getActorNew().getName().equals(aN1.getName()))
                     pow += rN.getDepend(aN2.getName()).getImpactIndiv(rN, aN2, s.getRelationState(rN));
      }
      return pow;
        
   }
   /**
    * Mirror of computeMaxMinActualInfluence using getActualPower. It stores the extremes in
    * max_actual_powBrut and min_actual_powBrut, with the same midpoint fallback and tie rule.
    */
   public void computeMaxMinActualPower(ActorNew aN1, ActorNew aN2)
   {
      double max_powerBrut = Double.NEGATIVE_INFINITY;
      double min_powerBrut = Double.POSITIVE_INFINITY;
      double powerBrut;
      OrgNew orgNew = DordeLixToolkit.currentOrgNew;
      SocialGameState s;
      SocialGameMultiState etat_sol_max = new SocialGameMultiState(orgNew);
      SocialGameMultiState etat_sol_min = new SocialGameMultiState(orgNew);


      Vector<SocialGameState> v = getAllControlledStates(aN1); 
      if (v==null)
      {
         // no controlled relation: use the middle of each initial range
         v = new Vector<SocialGameState>(1);
         s = new SocialGameState(aN1, orgNew);

         s = new SocialGameState(aN1, orgNew); 
         String rNames[] = DordeLixToolkit.currentOrgNew.getRelationsNewName();
         RelationNew rN;
         for (int i=0; i<rNames.length; i++)
         {    rN = DordeLixToolkit.currentOrgNew.getRelationNew(rNames[i]);

                s.setRelationState(rN,(rN.getRPNInitial().getUpperBound() + rN.getRPNInitial().getLowerBound())/2);
         }
         v.add(s);
      }

      for (int j=0; j<v.size(); j++)
      {  s = v.get(j); 
         powerBrut = getActualPower(aN1, aN2, s);
         if (powerBrut >= max_powerBrut) 
         {
            max_powerBrut = powerBrut;
            etat_sol_max.clear_values();
            Iterator i = s.keySet().iterator();
            RelationNew rN;
            while (i.hasNext())
               { rN = (RelationNew) i.next();
                 etat_sol_max.addRelationState(rN, s.getRelationState(rN));
               } 
         } 
         if (powerBrut <= min_powerBrut) 
         {

            min_powerBrut = powerBrut;
            etat_sol_min.clear_values();
            Iterator i = s.keySet().iterator();
            RelationNew rN;
            while (i.hasNext())
               { rN = (RelationNew) i.next();
                 etat_sol_min.addRelationState(rN, s.getRelationState(rN));
               } 
         } 
      }
      RelationNew rN;
      Iterator k = etat_sol_max.keySet().iterator();
      while (k.hasNext())
      {
         rN = (RelationNew) k.next();
         if (etat_sol_max.get(rN).size() == 0)
            etat_sol_max.addRelationState(rN, Double.NaN);
      }

      Iterator k1 = etat_sol_min.keySet().iterator();
      while (k1.hasNext())
      {
         rN = (RelationNew) k1.next();
         if (etat_sol_min.get(rN).size() == 0)
            etat_sol_min.addRelationState(rN, Double.NaN);
      }
      max_actual_powBrut = max_powerBrut;
      min_actual_powBrut = min_powerBrut;
       
   }

   /**
    * Net structural power of aN1 over aN2. For example, 5 from aN1 to aN2 and 3 back give 2, and a
    * negative result means aN2 holds more. The struct_powBrut cache changes only during whichever
    * of the two calls matches this pair.
    */
   public double getRelativeStructuralPowerBrut(ActorNew aN1, ActorNew aN2)
   {
      double power = getStructPowerBrut(aN1, aN2) - getStructPowerBrut(aN2, aN1);
      struct_powBrut_Relation = power;
      return power;
      
   }
   // enumerates every combination of states of the relations controlled by aN, in steps of 1
   private Vector<SocialGameState> getAllControlledStates(ActorNew aN)
   {
      double val[]; 

      Vector<SocialGameState> v = new Vector<SocialGameState>(); 
      OrgNew orgNew = DordeLixToolkit.currentOrgNew;
      // Its key set defines the relations to enumerate; their names are copied so each relation
      // can be looked up again in the organisation.
      SocialGameState s = new SocialGameState(aN, orgNew);
      Collection relationKeySet = s.keySet();
      RelationNew rN; int count = 0;
      String rNames[] = new String[relationKeySet.size()];
      Iterator i = relationKeySet.iterator();
      while (i.hasNext())
      {  rN = (RelationNew) i.next(); rNames[count++] = rN.getName();} count = 0;
      val = new double[rNames.length];
      boolean end = false;
      for (int i1=0; i1<val.length; i1++)
          val[i1] = orgNew.getRelationNew(rNames[i1]).getRPNCurrent().getLowerBound();
      // No relations means nothing to enumerate; callers treat null as "use the midpoint state".
      if (val.length == 0) return null;
      while (! end)
      {  for (int i1=val.length-1; i1>=0; i1--)
         {  if (val[i1] > orgNew.getRelationNew(rNames[i1]).getRPNInitial().getUpperBound() )
            {
                  if ( i1 == 0)
                     end = true; 
                  else
                  { val[i1] = orgNew.getRelationNew(rNames[i1]).getRPNCurrent().getLowerBound() ;
                    val[i1-1] += 1;
                  }
            }
         }
        // Example with two relations, each with bounds [0,1]: the states (0,0), (0,1), (1,0),
        // (1,1) are added. Then (1,2) carries to (2,0), which sets end.
        if ( ! end)
        { s = new SocialGameState(aN, orgNew); 
           for (int i2=0; i2<val.length; i2++)
              s.setRelationState(orgNew.getRelationNew(rNames[i2]), val[i2]);
           v.add(s);
        }
        // Advances the last counter after each state. The next loop pass handles any overflow this
        // causes.
        val[val.length-1] += 1;
      }
      return v ;
   }

       public double getStructInfluence() 
    { 
         return struct_Influence; 
    }
    
    /**
     * Holds the value from the last matching getStructPowerBrut call, or 0 before any call.
     */
    public double getStructPowerBrut()
    {
         return struct_powBrut;
    }
    
    public double getRelationStructuralInfluence()
    {
         return struct_Influence_Relation;
    }
    
    
    
    public double getRelationStructuralPowerBrut()
    {
         return struct_powBrut_Relation;
    }
    
    
    
    /**
     * These four getters return the fields set by the two computeMaxMin methods, so those must be
     * called first.
     */
    public double getMaxActualInfluence()
    {
         return max_actual_Influence;
    }
    
    
    public double getMinActualInfluence()
    {
         return min_actual_Influence;
    }
    
    
    public double getMaxActualPowerBrut()
    {
         return max_actual_powBrut;
    }
    
    
    
    public double getMinActualPower()
    {
         return min_actual_powBrut;
    }

      /*
       *    Solidarite de ACTOR1 (source) AU SUJET D'ACTOR2 (cible)
       */
      public double getSolidarity()
      {
          return solidarity;
      }
      public void setSolidarity(double solidarity)
      {
          this.solidarity=solidarity;
      }
      
      public void setFuzzySolidarityDesc(String desc)
      {
            fuzzySolidarityDesc = desc;
      }
      
      
      public String getFuzzySolidarityDesc()
      {
            return fuzzySolidarityDesc;
      }
      
      public void setSolidarityDesc(String desc)
      {
            solidarityDesc = desc;
      }
      
      public String getSolidarityDesc()
      {
            return solidarityDesc ;
      }
   
      
      public ActorNew getActorSource()
      {
            return actorSource;
      }
      public void setActorSource(ActorNew AN)
      {
            actorSource = AN;
      }
      
      public ActorNew getActorTarget()
      {
            return actorTarget;
      }
      public void setActorTarget(ActorNew AN)
      {
            actorTarget = AN;
      }
   

}
