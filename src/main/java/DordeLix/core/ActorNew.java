package DordeLix.core;

import DordeLix.core.actors.lcs.CS;
import DordeLix.core.actors.lcs.CSgeneral;
import DordeLix.core.actors.lcs.CSothersStake;
import DordeLix.core.actors.lcs.CSstake;
import DordeLix.core.actors.lcs.RuleOthersStake;
import DordeLix.core.actors.lcs.RuleOwnStake;
import DordeLix.core.structures.ActorActor;
import DordeLix.core.structures.Control;
import DordeLix.core.structures.Depend;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
  Actor of the society
*/

public class ActorNew implements Serializable, PropertyChangeListener {

  //  Social organization
   public OrgNew org;

  // my relation to the environnement to the relations
  private Vector<Depend> dependRelations;
  private Vector<Control> controlRelations;

  //  my relation with the other actors
  private Vector<ActorActor> sources;
  private Vector<ActorActor> targets;


  private String name;
  private String description;

  // initial practical parameters
  public ActorParamsNew APNInitial;

  // current practical parameter
  public ActorParamsNew  APNCurrent;
  private ActorParamsNew  APNCurrentMin;
  private ActorParamsNew  APNCurrentMax;

  /**
   * Aim, satisfaction, influence and autosatisfaction each keep past, actual and delta values;
   * updateAim sets delta = actual - past and then past = actual.
   */
  private double actualAim=0.0;
  private double pastAim=0.0;
  private double deltaAim=0.0;

  /**
   * Default aim range is -100 to 100. Ambition starts at maxAim on reset, and
   * updateTauxExploration measures the gap against minAim.
   */
  public double minAim=-100;
  public SocialGameState stateMinAim =new SocialGameState();
  public double maxAim=100;
  public SocialGameState stateMaxAim =new SocialGameState();

  private double pastSatisfaction=0.0;
  private double actualSatisfaction=0.0;
  private double deltaSatisfaction=0.0;
  private double pastInfluence=0.0;
  private double actualInfluence=0.0;
  private double deltaInfluence=0.0;
  private double maxSatisfaction=100;
  private double minSatisfaction=-100;
  private double ambition=100;
  private double pastAutoSatisfaction=0.0;
  private double actualAutoSatisfaction=0.0;
  private double deltaAutoSatisfaction=0.0;
  private double maxAutoSatisfaction=100;
  private double minAutoSatisfaction=-100;
  private double seuilAutoSatisfaction=100;



  // Cognitive system
  private CS cs;
  /**
   * Exploration rate, kept within [0, 1] by updateTauxExploration; acts multiplies the initial
   * action range by it.
   */
  public double tx=0.9;
  public double distanceMaxScope =0;
  int nbPasSatisConstante=0;

  /**
   * Stake systems for changes to this actor's own stakes and to other actors' stakes; getCSstake
   * picks one according to org.natureOfModifs.
   */
  public CSstake CSstake;
  public CSothersStake CSstakeModif;


/**
 * Lower and upper bounds on the total stake this actor places on relations it controls, checked by
 * addStakes and addStakes2. Both stay at 0 until setMinControlStake and setMaxControlStake run, so
 * until then any positive controlled sum is refused.
 */
private double initialDownControlLimit;
private double initialUpControlLimit;

/**
 * Smallest nonzero stake that addStakes2 leaves on a relation; smaller results are raised to it
 * and the difference is carried on.
 */
private static double valMin=0.5;


/*****************************************/
/*****************************************/
/***********STRUCTURAL RELATED ***********/


public int decision;    // increased by 10 each time a stake change is refused

public double MoyenneSatisfaction;


  private double autonomy;                       // between 0 and 1
  private double subordination;                  // between 0 and 1

  //Satisfactions
  /**
   * Value of the maximum satisfaction from all one-point-steps
   */
  private double maxSatis;

  private SocialGameMultiState stateMaxSatis;
  /**
   * Number of max satisfactions
   */
  private int stateMaxSatisMax;

  /**
   * Value of the minimum satisfaction from all one-point-steps
   */
  private double minSatis;
  private SocialGameMultiState stateMinSatis;
  /**
   * Number of min satisfactions
   */
  private int stateMinSatisMax;

  //Auto satisfactions
  /**
   * Value of the maximum auto satisfaction from all one-point-steps
   */
  private double maxAutoSatis;
  private SocialGameMultiState stateMaxAutoSatis;
  /**
   * Number of max auto satisfactions
   */
  private int stateMaxAutoSatisMax;

  /**
   * Value of the minimum auto satisfaction from all one-point-steps
   */
  private double minAutoSatis;
  private SocialGameMultiState stateMinAutoSatis;
  /**
   * Number of min auto satisfactions
   */
  private int stateMinAutoSatisMax;

  /**
   * Values of the maximum of the maximum action capacity from all one-point-steps
   * marginal whithout constraints
   */
  private double maxActionCap;
  private SocialGameMultiState stateMaxActionCap;
  /**
   * Number of max actions capacity
   */
  private int stateMaxActionCapMax;

  /**
   * Values of the minimum of the maximum action capacity from all one-point-steps
   * marginal whithout constraints
   */
  private double minActionCap;
  private SocialGameMultiState stateMinActionCap;
  /**
   * Number of min actions capacity
   */
  private int stateMinActionCapMax;


  /**
   * Values of the maximum of the maximum structural influence from all one-point-steps
   */
  private double maxStructInfluence;

  /**
   * Values of the minimum of the maximum structural influence from all one-point-steps
   */
  private double minStructInfluence;

  /**
   * Values of the maximum of the maximum structural power from all one-point-steps
   */
  private double maxStructPowerBrut;

  /**
   * Values of the minimum of the maximum structural power from all one-point-steps
   */
  private double minStructPowerBrut;

  //Absolute influences
  /**
   * Value of the maximum of the sum of absolute influences
   */
  private double maxSitAbsoluteInfluence;

  private SocialGameMultiState stateMaxSitAbsoluteInfluence;
  /**
   * Number of times we found the maximum of the sum of absolute influences that is maxSitAbsoluteInfluence
   */
  private int stateMaxSitAbsoluteInfluenceMax;

  /**
   * Value of the minimum of the sum of absolute influences
   */
  private double minSitAbsoluteInfluence;
  private SocialGameMultiState stateMinSitAbsoluteInfluence;
  /**
   * Number of times we found the minimum of the sum of absolute influences
   */
  private int stateMinSitAbsoluteInfluenceMin;


  /**
   * Value of the maximum of sums of influences
   */
  private double maxSitInfluence;

  private SocialGameMultiState stateMaxSitInfluence;

  /**
   * Number of times we found the maximum of sums of influences that is maxSitInfluence
   */
  private int stateMaxSitInfluenceMax;

  /**
   * Value of the minimum of sums of influences
   */
  private double minSitInfluence;

  private SocialGameMultiState stateMinSitInfluence;

  /**
   * Number of times we found the minimum of sums of influences
   */
  private int stateMinSitInfluenceMin;


  /**
   * Value of the maximum of sums of positive influences
   */
  private double maxSitCooperativeInfluence;

  private SocialGameMultiState stateMaxSitCooperativeInfluence;

  /**
   * Number of times we found the maximum of sums of positive influences
   * from sets of states
   */
  private int stateMaxSitCooperativeInfluenceMax;

  /**
   * Value of the minimum of sums of positive influences
   */
  private double minSitCooperativeInfluence;

  private SocialGameMultiState stateMinSitCooperativeInfluence;

  /**
   * Number of times we found the minimum of sums of positive influences
   * from sets of states
   */
  private int stateMinSitCooperativeInfluenceMin;


  //Absolute power
  /**
   * Value of the maximum of the sum of absolute power
   */
  private double maxSitAbsolutePowerBrut;

  private SocialGameMultiState stateMaxSitAbsolutePowerBrut;
  /**
   * Number of times we found the maximum of the sum of absolute power
   * that is maxSitAbsolutePowerBrut
   */
  private int stateMaxSitAbsolutePowerBrutMax;

  /**
   * Value of the minimum of the sum of absolute power
   */
  private double minSitAbsolutePowerBrut;
  private SocialGameMultiState stateMinSitAbsolutePowerBrut;
  /**
   * Number of times we found the minimum of the sum of absolute power
   */
  private int stateMinSitAbsolutePowerBrutMin;


  /**
   * Value of the maximum of sums of power
   */
  private double maxSitPowerBrut;

  private SocialGameMultiState stateMaxSitPowerBrut;

  /**
   * Number of times we found the maximum of sums of power that is maxSitPowerBrut
   */
  private int stateMaxSitPowerBrutMax;

  /**
   * Value of the minimum of sums of power
   */
  private double minSitPowerBrut;

  private SocialGameMultiState stateMinSitPowerBrut;

  /**
   * Number of times we found the minimum of sums of power
   */
  private int stateMinSitPowerBrutMin;


  /**
   * Value of the maximum of sums of positive power
   */
  private double maxSitCooperativePowerBrut;

  private SocialGameMultiState stateMaxSitCooperativePowerBrut;

  /**
   * Number of times we found the maximum of sums of positive power
   * from sets of states
   */
  private int stateMaxSitCooperativePowerBrutMax;

  /**
   * Value of the minimum of sums of positive power
   */
  private double minSitCooperativePowerBrut;

  private SocialGameMultiState stateMinSitCooperativePowerBrut;

  /**
   * Number of times we found the minimum of sums of positive power
   * from sets of states
   */
  private int stateMinSitCooperativePowerBrutMin;


  /**
   * The four parameter sets start with identical values but are separate objects, so APNInitial
   * remains the reference that reset copies from while APNCurrent changes. cs is built while org
   * is still null; CSstake and CSstakeModif are built after org is set.
   */
  private ActorNew(OrgNew orgNew) {
    dependRelations = new Vector<Depend>();
    controlRelations = new Vector<Control>();

    sources = new Vector<ActorActor>();
    targets = new Vector<ActorActor>();


    APNInitial = new ActorParamsNew(1.0,1.0,7.0,1.0,0.5,0.0,7.0,4.0,0.0,2.0);
    APNCurrent = new ActorParamsNew(1.0,1.0,7.0,1.0,0.5,0.0,7.0,4.0,0.0,2.0);
    APNCurrentMin = new ActorParamsNew(1.0,1.0,7.0,1.0,0.5,0.0,7.0,4.0,0.0,2.0);
    APNCurrentMax = new ActorParamsNew(1.0,1.0,7.0,1.0,0.5,0.0,7.0,4.0,0.0,2.0);

    cs = new CS(this);

    org = orgNew;

    CSstake = new DordeLix.core.actors.lcs.CSstake(this);
    CSstakeModif = new DordeLix.core.actors.lcs.CSothersStake(this);
  }

  ActorNew(String name_, String description_, OrgNew orgNew) {
    this(orgNew);
    name=name_;
    description=description_;
  }

  /**
   * Restarts the dynamics. Past values equal actual ones, deltas are 0, ambition starts at maxAim,
   * and the listed APNCurrent fields are copied back from APNInitial.
   */
  public void reset() {
   actualSatisfaction=getSatisfaction(this, this.getCurrentState());
   pastSatisfaction = actualSatisfaction;
   deltaSatisfaction=0.0;

   actualInfluence=getAccumulatedActualInfluence(this.getCurrentState());
   pastInfluence = actualInfluence;
   deltaInfluence=0.0;

   actualAim=computeActualAim();
   pastAim=actualAim;
   deltaAim=0.0;

   actualAutoSatisfaction=getAutoSatisfaction(this, this.getCurrentState());
   pastAutoSatisfaction = actualAutoSatisfaction;
   deltaAutoSatisfaction=0.0;

   // to change if there are constraints
   maxSatisfaction=getMaxSatis();
   minSatisfaction=getMinSatis();
   ambition=maxAim;
   nbPasSatisConstante=1;

   // The exploration rate is updated from the reset ambition before cs is reset.
   updateTauxExploration();

   cs.reset();

	 // Reset APN only taking into account the initial values
	 getAPNCurrent().setScope(getAPNInitial().getScope());
	 getAPNCurrent().setOblivion(getAPNInitial().getOblivion());
	 getAPNCurrent().setReward(getAPNInitial().getReward());
	 getAPNCurrent().setTypeOfRules(getAPNInitial().getTypeOfRules());
	 getAPNCurrent().setRepartitionPourcentage(getAPNInitial().getRepartitionPourcentage());
	 getAPNCurrent().setTenacity(getAPNInitial().getTenacity());
	 getAPNCurrent().setReactivity(getAPNInitial().getReactivity());
	 getAPNCurrent().setMoralSensibility(getAPNInitial().getMoralSensibility());
   // Restores the action range that acts rescales by tx on every step.
   getAPNCurrent().setActionRange(getAPNInitial().getActionRange());
  }

  /**
   * Share of aN's stakes placed on relations it controls; for example, 3 out of 10 gives 0.3. With
   * no stake at all the division is 0/0 and the result is NaN. The value is also stored for
   * getAutonomy().
   */
  public double getAutonomy(ActorNew aN)
  {   double aut=0.0;
      double num=0.0;
      double denom=0.0;
      OrgNew orgNew = DordeLixToolkit.currentOrgNew;
      RelationNew rN;
      String[] rNames = orgNew.getRelationsNewName();

		for(int i=0;i<rNames.length;i++)
         { rN =orgNew.getRelationNew(rNames[i]);
           // Relations whose control actor has no ActorNew count only in the denominator. Every
           // relation needs a Depend for aN.
           if (rN.getControlActor().getActorNew()!=null)
           if(rN.getControlActor().getActorNew().getName().equals(aN.getName()))
            {num=num+rN.getDepend(aN.getName()).getStake();
            }
           denom=denom+rN.getDepend(aN.getName()).getStake();
         }
      aut=(num)/(denom);
			autonomy=aut;
     return (aut);
  }

  /**
   * 1 minus the autonomy of this actor. Refreshes both the autonomy and subordination fields.
   */
  public double getSubordination(ActorNew aN)
  {   subordination=1.0-this.getAutonomy(this);
			return subordination;
  }





  /**
   * Builds states in which each relation takes a step that maximises aN's individual impact on
   * that relation. It returns the index-th of those states (counting from 1), or null when index
   * is out of range. As side effects, maxActionCap and stateMaxActionCap receive the sum of
   * per-relation maxima and the first accepted state, and stateMaxActionCapMax receives the number
   * of accepted states.
   */
  public SocialGameMultiState getMaxActionCap(ActorNew aN,int index){

    OrgNew orgNew = DordeLixToolkit.currentOrgNew;
    RelationNew rN;
    double sum_cap_max=0;

    String[] rNames = orgNew.getRelationsNewName();
    // Row i lists the steps of relation i that reach its best value. -11 marks an unused slot, so
    // at most 21 tied steps are kept per relation and any further ties are dropped.
    double[][] statesMaxRelations=new double[rNames.length][21];
    for (int i=0;i<rNames.length;i++){
      for (int j=0;j<21;j++){
        statesMaxRelations[i][j]=-11;
      }
    }

    for (int i=0;i<rNames.length;i++){

      rN =orgNew.getRelationNew(rNames[i]);
      double max=Double.NEGATIVE_INFINITY;
      // Steps run from the initial lower bound to the initial upper bound in increments of 1, so
      // only the lower bound and whole-step offsets from it are tried.
      for (double te=rN.getRPNInitial().getLowerBound();te<=rN.getRPNInitial().getUpperBound();te++){
        // construction the matrice of max states for each relation
        double cap=(double) rN.getDepend(aN.getName()).getImpactIndiv(rN,aN,te);
        // A strictly better step clears the row and takes slot 0; an equal one goes into the first
        // free slot.
        if (cap>max){
          max=cap;
          statesMaxRelations[i][0]=te;
          for (int j=1;j<21;j++){
            statesMaxRelations[i][j]=-11;
          }

        }
        else {
          if (Double.compare(cap, max)==0){
            for (int j=0;j<21;j++){
              if (statesMaxRelations[i][j]==-11 ){
                statesMaxRelations[i][j]=te;
                j=21;
              }
            }
          }
        }
      }
      // Each relation is scored on its own, so every combination of tied steps has this same sum.
      // Example: best impacts 3 and 5 give 8. If the first relation has 2 tied steps and the
      // second has 3, there are 2 x 3 = 6 candidate states.
      sum_cap_max+=max;
    }

    // get the number of max specific states
    int countMax=1;
    double[] max=new double[rNames.length];
    // max[i] becomes the number of tied steps of relation i: the position of the first -11, or 21
    // when the row is full.
    for (int i=0; i<rNames.length; i++){
      for (int j=0; j<21; j++){
        if (statesMaxRelations[i][j]==-11){
          max[i]=j;
          countMax*=j;
          j=21;
        }
        else if(j==20){
          max[i]=21;
          countMax*=21;
        }
      }
    }

    SocialGameMultiState temp=null;
    SocialGameMultiState desiredState=null;
    // indexValues works as an odometer over the tied steps, one digit per relation, with the last
    // relation changing fastest. It is sized by getNbRelationsNew while max and statesMaxRelations
    // are sized by the name array, so the two counts must agree.
    int[] indexValues = new int[orgNew.getNbRelationsNew()];
    boolean end=false;
    for (int i=0;i<indexValues.length;i++){
      indexValues[i]=0;
    }
    // With no relation the loop never runs, so the result is null and the count is 0.
    if(indexValues.length==0){
      end=true;
    }
    int count=0;
    boolean founded=false;
    boolean makeItApplicable=false;
    while(!end){

      // Carry pass: a digit that has reached its count is reset, and the digit to its left is
      // incremented. Scanning from right to left lets one carry feed the next. Example with counts
      // 2, 3, 3: 0,2,3 becomes 0,3,0 and then 1,0,0. An overflow of the leftmost digit ends the
      // enumeration.
      for(int i=indexValues.length-1; i>=0; i--){

        if (indexValues[i]==max[i]){
          if (i==0){
            end=true;
          }
          else {
            indexValues[i]=0;
            indexValues[i-1]++;
          }
        }
      }

      if(!end){
        temp=new SocialGameMultiState(orgNew);
        for (int i=0;i<indexValues.length;i++){
          temp.addRelationState(orgNew.getRelationNew(rNames[i]),statesMaxRelations[i][indexValues[i]]);
        }
        temp.setName(aN.getName()+".Max.ActionsCapacity");


        if (orgNew.getSimuWithConstraints()){
          orgNew.reInitilizationBound();
          // The first pass keeps only candidates that already satisfy the original constraints. If
          // none passes, a second pass (makeItApplicable) adjusts each candidate through
          // makeStateApplicable and accepts all of them.
          if (!makeItApplicable){
            if (orgNew.isApplicableState(orgNew.getConstraintsElementOriginal(),temp)){
              founded=true;
              // Only the first accepted candidate sets the summary fields. index counts accepted
              // candidates starting from 1.
              if (count==0){
                maxActionCap=sum_cap_max;
                stateMaxActionCap=temp;
              }
              if (index-1==count){
                desiredState=temp;
              }
              count++;
            }
          }
          else{
            orgNew.makeStateApplicable(orgNew.getConstraintsElementOriginal(),temp);
            founded=true;
            if (count==0){
              maxActionCap=sum_cap_max;
              stateMaxActionCap=temp;
            }
            if (index-1==count){
              desiredState=temp;
            }
            count++;
          }
        }
        else{
          founded=true;
          if (count==0){
            maxActionCap=sum_cap_max;
            stateMaxActionCap=temp;
          }
          if (index-1==count){
            desiredState=temp;
          }
          count++;
        }
      }
      indexValues[indexValues.length-1]++;
      // The restart from all zeros, with count reset, happens only when the constraints rejected
      // every candidate. Without constraints, founded is true after the first candidate.
      if (end&&!founded){
        count=0;
        makeItApplicable=true;
        end=false;
        for (int i=0;i<indexValues.length;i++){
          indexValues[i]=0;
        }
      }
    }
    stateMaxActionCapMax=count;
    return desiredState;
  }

  /**
   * Same search as getMaxActionCap, keeping the smallest individual impact per relation. It fills
   * minActionCap, stateMinActionCap and stateMinActionCapMax.
   */
  public SocialGameMultiState getMinActionCap(ActorNew aN,int index){

    OrgNew orgNew = DordeLixToolkit.currentOrgNew;
    RelationNew rN;
    double sum_cap_min=0;

    String[] rNames = orgNew.getRelationsNewName();
    double[][] statesMaxRelations=new double[rNames.length][21];
    for (int i=0;i<rNames.length;i++){
      for (int j=0;j<21;j++){
        statesMaxRelations[i][j]=-11;
      }
    }
    for (int i=0;i<rNames.length;i++){
      rN =orgNew.getRelationNew(rNames[i]);
      double min=Double.POSITIVE_INFINITY;
      for (double te=rN.getRPNInitial().getLowerBound();te<=rN.getRPNInitial().getUpperBound();te++){
        // construction the matrice of min states for each relation
        double cap=(double) rN.getDepend(aN.getName()).getImpactIndiv(rN,aN,te);

        if (cap<min){
          min=cap;
          statesMaxRelations[i][0]=te;
          for (int j=1;j<21;j++){
            statesMaxRelations[i][j]=-11;
          }
        }
        else {
          if (Double.compare(cap, min)==0){
            for (int j=0;j<21;j++){
              if (statesMaxRelations[i][j]==-11 ){
                statesMaxRelations[i][j]=te;
                j=21;
              }
            }
          }
        }
      }
      sum_cap_min+=min;
    }

    // get the number of min specific states
    int countMax=1;
    double[] max=new double[rNames.length];
    for (int i=0; i<rNames.length; i++){
      for (int j=0; j<21; j++){
        if (statesMaxRelations[i][j]==-11){
          max[i]=j;
          countMax*=j;
          j=21;
        }
        else if(j==20){
          max[i]=21;
          countMax*=21;
        }
      }
    }
    SocialGameMultiState temp=null;
    SocialGameMultiState desiredState=null;
    int[] indexValues = new int[orgNew.getNbRelationsNew()];
    boolean end=false;
    for (int i=0;i<indexValues.length;i++){
      indexValues[i]=0;
    }
    if(indexValues.length==0){
      end=true;
    }
    int count=0;
    boolean founded=false;
    boolean makeItApplicable=false;
    while(!end){

      for(int i=indexValues.length-1; i>=0; i--){

        if (indexValues[i]==max[i]){
          if (i==0){
            end=true;
          }
          else {
            indexValues[i]=0;
            indexValues[i-1]++;
          }
        }
      }

      if(!end){
        temp=new SocialGameMultiState(orgNew);
        for (int i=0;i<indexValues.length;i++){
          temp.addRelationState(orgNew.getRelationNew(rNames[i]),statesMaxRelations[i][indexValues[i]]);
        }
        temp.setName(aN.getName()+".Min.ActionsCapacity");



        if (orgNew.getSimuWithConstraints()){
          orgNew.reInitilizationBound();
          if (!makeItApplicable){
            if (orgNew.isApplicableState(orgNew.getConstraintsElementOriginal(),temp)){
              founded=true;
              if (count==0){
                minActionCap=sum_cap_min;
                stateMinActionCap=temp;
              }
              if (index-1==count){
                desiredState=temp;
              }
              count++;
            }
          }
          else{
            orgNew.makeStateApplicable(orgNew.getConstraintsElementOriginal(),temp);
            founded=true;
            if (count==0){
              minActionCap=sum_cap_min;
              stateMinActionCap=temp;
            }
            if (index-1==count){
              desiredState=temp;
            }
            count++;
          }
        }
        else{
          founded=true;
          if (count==0){
            minActionCap=sum_cap_min;
            stateMinActionCap=temp;
          }
          if (index-1==count){
            desiredState=temp;
          }
          count++;
        }
      }
      indexValues[indexValues.length-1]++;
      if (end&&!founded){
        count=0;
        makeItApplicable=true;
        end=false;
        for (int i=0;i<indexValues.length;i++){
          indexValues[i]=0;
        }
      }
    }
    stateMinActionCapMax=count;

    return desiredState;
  }

  //Satisfactions
  /**
   * Give the index-th state who permits to have the best individual satisfaction from all the one-point states
   * @param aN Actor who wants to have the max satisfaction
   * @param index Number of the state sup or equal to 1
   * @return Return the index-th state who permits to have the best individual satisfaction from all the one-point states
   */
  public SocialGameMultiState getMaxSatis(ActorNew aN,int index){

    // Same enumeration as getMaxActionCap, scored with getImpact (satisfaction) instead of
    // getImpactIndiv. It fills maxSatis, stateMaxSatis and stateMaxSatisMax, which getMaxSatis()
    // and reset read.
    OrgNew orgNew = DordeLixToolkit.currentOrgNew;
    RelationNew rN;
    double sum_satis_max=0;

    String[] rNames = orgNew.getRelationsNewName();
    double[][] statesMaxRelations=new double[rNames.length][21];
    for (int i=0;i<rNames.length;i++){
      for (int j=0;j<21;j++){
        statesMaxRelations[i][j]=-11;
      }
    }

    for (int i=0;i<rNames.length;i++){
      rN =orgNew.getRelationNew(rNames[i]);
      double max=Double.NEGATIVE_INFINITY;
      for (double te=rN.getRPNInitial().getLowerBound();te<=rN.getRPNInitial().getUpperBound();te++){
        // construction the matrice of max states for each relation
        double satis=(double) rN.getDepend(aN.getName()).getImpact(rN,aN,te);
        if (satis>max){
          max=satis;
          statesMaxRelations[i][0]=te;
          for (int j=1;j<21;j++){
            statesMaxRelations[i][j]=-11;
          }
        }
        else {
          if (Double.compare(satis, max)==0){
            for (int j=0;j<21;j++){
              if (statesMaxRelations[i][j]==-11 ){
                statesMaxRelations[i][j]=te;
                j=21;
              }
            }
          }
        }
      }
      sum_satis_max+=max;
    }

    // get the number of max specific states
    int countMax=1;
    double[] max=new double[rNames.length];
    for (int i=0; i<rNames.length; i++){
      for (int j=0; j<21; j++){
        if (statesMaxRelations[i][j]==-11){
          max[i]=j;
          countMax*=j;
          j=21;
        }
        else if(j==20){
          max[i]=21;
          countMax*=21;
        }
      }
    }

    SocialGameMultiState temp=null;
    SocialGameMultiState desiredState=null;
    int[] indexValues = new int[orgNew.getNbRelationsNew()];
    boolean end=false;
    for (int i=0;i<indexValues.length;i++){
      indexValues[i]=0;
    }
    if(indexValues.length==0){
      end=true;
    }
    int count=0;
    boolean founded=false;
    boolean makeItApplicable=false;
    while(!end){

      for(int i=indexValues.length-1; i>=0; i--){

        if (indexValues[i]==max[i]){
          if (i==0){
            end=true;
          }
          else {
            indexValues[i]=0;
            indexValues[i-1]++;
          }
        }
      }

      if(!end){
        temp=new SocialGameMultiState(orgNew);
        for (int i=0;i<indexValues.length;i++){
          temp.addRelationState(orgNew.getRelationNew(rNames[i]),statesMaxRelations[i][indexValues[i]]);
        }
        temp.setName(aN.getName()+".Max.Satisfaction");

        if (orgNew.getSimuWithConstraints()){
          orgNew.reInitilizationBound();
          if (!makeItApplicable){
            if (orgNew.isApplicableState(orgNew.getConstraintsElementOriginal(),temp)){
              founded=true;
              if (count==0){
                maxSatis=sum_satis_max;
                stateMaxSatis=temp;
              }
              if (index-1==count){
                desiredState=temp;
              }
              count++;
            }
          }
          else{
            orgNew.makeStateApplicable(orgNew.getConstraintsElementOriginal(),temp);
            founded=true;
            if (count==0){
              maxSatis=sum_satis_max;
              stateMaxSatis=temp;
            }
            if (index-1==count){
              desiredState=temp;
            }
            count++;
          }
        }
        else{
          founded=true;
          if (count==0){
            maxSatis=sum_satis_max;
            stateMaxSatis=temp;
          }
          if (index-1==count){
            desiredState=temp;
          }
          count++;
        }
      }
      indexValues[indexValues.length-1]++;
      if (end&&!founded){
        count=0;
        makeItApplicable=true;
        end=false;
        for (int i=0;i<indexValues.length;i++){
          indexValues[i]=0;
        }
      }
    }
    stateMaxSatisMax=count;
    return desiredState;
  }
  /**
   * Give the index-th state who permits to have the lowest individual min satisfaction from all the one-point states
   * @param aN Actor who wants to have the min satisfaction
   * @param index Number of the state
   * @return Return the index-th state who permits to have the lowest individual satisfaction from all the one-point states
   */
   public SocialGameMultiState getMinSatis(ActorNew aN,int index){
    // Minimum counterpart of the satisfaction search above. It fills minSatis, stateMinSatis and
    // stateMinSatisMax.
    OrgNew orgNew = DordeLixToolkit.currentOrgNew;
    RelationNew rN;
    double sum_satis_min=0;

    String[] rNames = orgNew.getRelationsNewName();
    double[][] statesMaxRelations=new double[rNames.length][21];
    for (int i=0;i<rNames.length;i++){
      for (int j=0;j<21;j++){
        statesMaxRelations[i][j]=-11;
      }
    }
    for (int i=0;i<rNames.length;i++){
      rN =orgNew.getRelationNew(rNames[i]);
      double min=Double.POSITIVE_INFINITY;
      for (double te=rN.getRPNInitial().getLowerBound();te<=rN.getRPNInitial().getUpperBound();te++){
        // construction the matrice of min states for each relation
        double satis=(double) rN.getDepend(aN.getName()).getImpact(rN,aN,te);
        if (satis<min){
          min=satis;
          statesMaxRelations[i][0]=te;
          for (int j=1;j<21;j++){
            statesMaxRelations[i][j]=-11;
          }
        }
        else {
          if (Double.compare(satis, min)==0){
            for (int j=0;j<21;j++){
              if (statesMaxRelations[i][j]==-11 ){
                statesMaxRelations[i][j]=te;
                j=21;
              }
            }
          }
        }
      }
      sum_satis_min+=min;
    }

    // get the number of min specific states
    int countMax=1;
    double[] max=new double[rNames.length];
    for (int i=0; i<rNames.length; i++){
      for (int j=0; j<21; j++){
        if (statesMaxRelations[i][j]==-11){
          max[i]=j;
          countMax*=j;
          j=21;
        }
        else if(j==20){
          max[i]=21;
          countMax*=21;
        }
      }
    }
    SocialGameMultiState temp=null;
    SocialGameMultiState desiredState=null;
    int[] indexValues = new int[orgNew.getNbRelationsNew()];
    boolean end=false;
    for (int i=0;i<indexValues.length;i++){
      indexValues[i]=0;
    }
    if(indexValues.length==0){
      end=true;
    }
    int count=0;
    boolean founded=false;
    boolean makeItApplicable=false;
    while(!end){

      for(int i=indexValues.length-1; i>=0; i--){

        if (indexValues[i]==max[i]){
          if (i==0){
            end=true;
          }
          else {
            indexValues[i]=0;
            indexValues[i-1]++;
          }
        }
      }

      if(!end){
        temp=new SocialGameMultiState(orgNew);
        for (int i=0;i<indexValues.length;i++){
          temp.addRelationState(orgNew.getRelationNew(rNames[i]),statesMaxRelations[i][indexValues[i]]);
        }
        temp.setName(aN.getName()+".Min.Satisfaction");



        if (orgNew.getSimuWithConstraints()){
          orgNew.reInitilizationBound();
          if (!makeItApplicable){
            if (orgNew.isApplicableState(orgNew.getConstraintsElementOriginal(),temp)){
              founded=true;
              if (count==0){
                minSatis=sum_satis_min;
                stateMinSatis=temp;
              }
              if (index-1==count){
                desiredState=temp;
              }
              count++;
            }
          }
          else{
            orgNew.makeStateApplicable(orgNew.getConstraintsElementOriginal(),temp);
            founded=true;
            if (count==0){
              minSatis=sum_satis_min;
              stateMinSatis=temp;
            }
            if (index-1==count){
              desiredState=temp;
            }
            count++;
          }
        }
        else{
          founded=true;
          if (count==0){
            minSatis=sum_satis_min;
            stateMinSatis=temp;
          }
          if (index-1==count){
            desiredState=temp;
          }
          count++;
        }
      }
      indexValues[indexValues.length-1]++;
      if (end&&!founded){
        count=0;
        makeItApplicable=true;
        end=false;
        for (int i=0;i<indexValues.length;i++){
          indexValues[i]=0;
        }
      }
    }
    stateMinSatisMax=count;

    return desiredState;
  }

  //Autosatisfactions
  /**
   * Give the index-th state who permits to have the best autosatisfaction from all the one-point states
   * @param aN Actor who wants to have the max autosatisfaction
   * @param index Number of the state
   * @return Return the index-th state who permits to have the best autosatisfaction from all the one-point states
   */
  public SocialGameMultiState getMaxAutoSatis(ActorNew aN,int index){

    // Same satisfaction search, restricted to the relations aN controls; relations without a
    // control actor are skipped. With no controlled relation the result is null and the count is
    // 0.
    OrgNew orgNew = DordeLixToolkit.currentOrgNew;
    RelationNew rN;
    double sum_satis_max=0;
    int nbRelationsControlledaN=0;
		for (int i=0;i<orgNew.getNbRelationsNew();i++){
			if (orgNew.getRelationNew(orgNew.getRelationsNewName()[i]).getControlActor().getActorNew()!=null){
				if(orgNew.getRelationNew(orgNew.getRelationsNewName()[i]).getControlActor().getActorNew().getName().equals(aN.getName())){
					nbRelationsControlledaN++;
				}
			}
		}
    // The second pass collects names under the same test and in the same order as the counting
    // pass, so rNames is filled exactly.
    String[] rNames = new String[nbRelationsControlledaN];
		int iTemp=0;
		for (int i=0;i<orgNew.getNbRelationsNew();i++){
			if (orgNew.getRelationNew(orgNew.getRelationsNewName()[i]).getControlActor().getActorNew()!=null){
				if(orgNew.getRelationNew(orgNew.getRelationsNewName()[i]).getControlActor().getActorNew().getName().equals(aN.getName())){
					rNames[iTemp]=orgNew.getRelationNew(orgNew.getRelationsNewName()[i]).getName();
					iTemp++;
				}
			}
		}
    double[][] statesMaxRelations=new double[nbRelationsControlledaN][21];
    for (int i=0;i<rNames.length;i++){
      for (int j=0;j<21;j++){
        statesMaxRelations[i][j]=-11;
      }
    }
    for (int i=0;i<rNames.length;i++){

      rN =orgNew.getRelationNew(rNames[i]);
      double max=Double.NEGATIVE_INFINITY;
      for (double te=rN.getRPNInitial().getLowerBound();te<=rN.getRPNInitial().getUpperBound();te++){
        // construction the matrice of max states for each relation
        double satis=(double) rN.getDepend(aN.getName()).getImpact(rN,aN,te);
        if (satis>max){
          max=satis;
          statesMaxRelations[i][0]=te;
          for (int j=1;j<21;j++){
            statesMaxRelations[i][j]=-11;
          }
        }
        else {
          if (Double.compare(satis, max)==0){
            for (int j=0;j<21;j++){
              if (statesMaxRelations[i][j]==-11 ){
                statesMaxRelations[i][j]=te;
                j=21;
              }
            }
          }
        }
      }
      sum_satis_max+=max;
    }

    // get the number of max specific states
    int countMax=1;
    double[] max=new double[rNames.length];
    for (int i=0; i<rNames.length; i++){
      for (int j=0; j<21; j++){
        if (statesMaxRelations[i][j]==-11){
          max[i]=j;
          countMax*=j;
          j=21;
        }
        else if(j==20){
          max[i]=21;
          countMax*=21;
        }
      }
    }

    SocialGameMultiState temp=null;
    SocialGameMultiState desiredState=null;
    int[] indexValues = new int[rNames.length];
    boolean end=false;
    for (int i=0;i<indexValues.length;i++){
      indexValues[i]=0;
    }
    if(indexValues.length==0){
      end=true;
    }
    int count=0;
    boolean founded=false;
    boolean makeItApplicable=false;
    while(!end){

      for(int i=indexValues.length-1; i>=0; i--){

        if (indexValues[i]==max[i]){
          if (i==0){
            end=true;
          }
          else {
            indexValues[i]=0;
            indexValues[i-1]++;
          }
        }
      }

      if(!end){
        temp=new SocialGameMultiState(orgNew);
        for (int i=0;i<indexValues.length;i++){
          temp.addRelationState(orgNew.getRelationNew(rNames[i]),statesMaxRelations[i][indexValues[i]]);
        }
        temp.setName(aN.getName()+".Max.AutoSatisfaction");

        if (orgNew.getSimuWithConstraints()){
          orgNew.reInitilizationBound();
          if (!makeItApplicable){
            if (orgNew.isApplicableState(orgNew.getConstraintsElementOriginal(),temp)){
              founded=true;
              if (count==0){
                maxAutoSatis=sum_satis_max;
                stateMaxAutoSatis=temp;
              }
              if (index-1==count){
                desiredState=temp;
              }
              count++;
            }
          }
          else{
            orgNew.makeStateApplicable(orgNew.getConstraintsElementOriginal(),temp);
            founded=true;
            if (count==0){
              maxAutoSatis=sum_satis_max;
              stateMaxAutoSatis=temp;
            }
            if (index-1==count){
              desiredState=temp;
            }
            count++;
          }
        }
        else{
          founded=true;
          if (count==0){
            maxAutoSatis=sum_satis_max;
            stateMaxAutoSatis=temp;
          }
          if (index-1==count){
            desiredState=temp;
          }
          count++;
        }
      }
      indexValues[indexValues.length-1]++;
      if (end&&!founded){
        count=0;
        makeItApplicable=true;
        end=false;
        for (int i=0;i<indexValues.length;i++){
          indexValues[i]=0;
        }
      }
    }
    stateMaxAutoSatisMax=count;
    return desiredState;
  }

  /**
   * Give the index-th state who permits to have the lowest autosatisfaction from all the one-point states
   * @param aN Actor who wants to have the min autosatisfaction
   * @param index Number of the state
   * @return Return the index-th state who permits to have the lowest autosatisfaction from all the one-point states
   */
   public SocialGameMultiState getMinAutoSatis(ActorNew aN,int index){

    // Minimum counterpart of getMaxAutoSatis, over the relations aN controls only.
    OrgNew orgNew = DordeLixToolkit.currentOrgNew;
    RelationNew rN;
    double sum_satis_min=0;
    int nbRelationsControlledaN=0;
		for (int i=0;i<orgNew.getNbRelationsNew();i++){
			if (orgNew.getRelationNew(orgNew.getRelationsNewName()[i]).getControlActor().getActorNew()!=null){
				if(orgNew.getRelationNew(orgNew.getRelationsNewName()[i]).getControlActor().getActorNew().getName().equals(aN.getName())){
					nbRelationsControlledaN++;
				}
			}
		}
    String[] rNames = new String[nbRelationsControlledaN];
		int iTemp=0;
		for (int i=0;i<orgNew.getNbRelationsNew();i++){
			if (orgNew.getRelationNew(orgNew.getRelationsNewName()[i]).getControlActor().getActorNew()!=null){
				if(orgNew.getRelationNew(orgNew.getRelationsNewName()[i]).getControlActor().getActorNew().getName().equals(aN.getName())){
					rNames[iTemp]=orgNew.getRelationNew(orgNew.getRelationsNewName()[i]).getName();
					iTemp++;
				}
			}
		}

    double[][] statesMaxRelations=new double[nbRelationsControlledaN][21];
    for (int i=0;i<rNames.length;i++){
      for (int j=0;j<21;j++){
        statesMaxRelations[i][j]=-11;
      }
    }
    for (int i=0;i<rNames.length;i++){
      rN =orgNew.getRelationNew(rNames[i]);
      double min=Double.POSITIVE_INFINITY;
      for (double te=rN.getRPNInitial().getLowerBound();te<=rN.getRPNInitial().getUpperBound();te++){
        // construction the matrice of min states for each relation
        double satis=(double) rN.getDepend(aN.getName()).getImpact(rN,aN,te);
        if (satis<min){
          min=satis;
          statesMaxRelations[i][0]=te;
          for (int j=1;j<21;j++){
            statesMaxRelations[i][j]=-11;
          }
        }
        else {
          if (Double.compare(satis, min)==0){
            for (int j=0;j<21;j++){
              if (statesMaxRelations[i][j]==-11 ){
                statesMaxRelations[i][j]=te;
                j=21;
              }
            }
          }
        }
      }
      sum_satis_min+=min;
    }

    // get the number of min specific states
    int countMax=1;
    double[] max=new double[rNames.length];
    for (int i=0; i<rNames.length; i++){
      for (int j=0; j<21; j++){
        if (statesMaxRelations[i][j]==-11){
          max[i]=j;
          countMax*=j;
          j=21;
        }
        else if(j==20){
          max[i]=21;
          countMax*=21;
        }
      }
    }
    SocialGameMultiState temp=null;
    SocialGameMultiState desiredState=null;
    int[] indexValues = new int[nbRelationsControlledaN];
    boolean end=false;
    for (int i=0;i<indexValues.length;i++){
      indexValues[i]=0;
    }
    if(indexValues.length==0){
      end=true;
    }
    int count=0;
    boolean founded=false;
    boolean makeItApplicable=false;
    while(!end){

      for(int i=indexValues.length-1; i>=0; i--){

        if (indexValues[i]==max[i]){
          if (i==0){
            end=true;
          }
          else {
            indexValues[i]=0;
            indexValues[i-1]++;
          }
        }
      }

      if(!end){
        temp=new SocialGameMultiState(orgNew);
        for (int i=0;i<indexValues.length;i++){
          temp.addRelationState(orgNew.getRelationNew(rNames[i]),statesMaxRelations[i][indexValues[i]]);
        }
        temp.setName(aN.getName()+".Min.AutoSatisfaction");



        if (orgNew.getSimuWithConstraints()){
          orgNew.reInitilizationBound();
          if (!makeItApplicable){
            if (orgNew.isApplicableState(orgNew.getConstraintsElementOriginal(),temp)){
              founded=true;
              if (count==0){
                minAutoSatis=sum_satis_min;
                stateMinAutoSatis=temp;
              }
              if (index-1==count){
                desiredState=temp;
              }
              count++;
            }
          }
          else{
            orgNew.makeStateApplicable(orgNew.getConstraintsElementOriginal(),temp);
            founded=true;
            if (count==0){
              minAutoSatis=sum_satis_min;
              stateMinAutoSatis=temp;
            }
            if (index-1==count){
              desiredState=temp;
            }
            count++;
          }
        }
        else{
          founded=true;
          if (count==0){
            minAutoSatis=sum_satis_min;
            stateMinAutoSatis=temp;
          }
          if (index-1==count){
            desiredState=temp;
          }
          count++;
        }
      }
      indexValues[indexValues.length-1]++;
      if (end&&!founded){
        count=0;
        makeItApplicable=true;
        end=false;
        for (int i=0;i<indexValues.length;i++){
          indexValues[i]=0;
        }
      }
    }
    stateMinAutoSatisMax=count;

    return desiredState;
  }

  /**
   * get maximum structural influence of the actor on the other actors
   * @param aN actor exerting the influence
   * @return maximum structural influence
   */
  public double getMaxStructInfluence(ActorNew aN){
    // Only other actors count; with no other actor the result is negative infinity. The result is
    // also stored in maxStructInfluence.
    double max=Double.NEGATIVE_INFINITY;
    OrgNew orgNew = DordeLixToolkit.currentOrgNew;
    ActorNew aN2;
    double struct_Influence;
    String[] aNames = orgNew.getActorsNewName();
    for(int i=0;i<aNames.length;i++){
      aN2=orgNew.getActorNew(aNames[i]);
      if (!aN2.getName().equals(aN.getName())){
        struct_Influence=aN.getTarget(aN2.getName()).getStructInfluence(aN,aN2);
        if (max<struct_Influence){
          max=struct_Influence;
        }
      }
    }
    maxStructInfluence=max;
    return max;
  }

  /**
   * get minimum structural influence of the actor on the other actors
   * @param aN actor exerting the influence
   * @return minimum structural influence
   */
  public double getMinStructInfluence(ActorNew aN){
    // Only other actors count; with no other actor the result is positive infinity. The result is
    // also stored in minStructInfluence.
    double min=Double.POSITIVE_INFINITY;
    OrgNew orgNew = DordeLixToolkit.currentOrgNew;
    ActorNew aN2;
    double struct_Influence;
    String[] aNames = orgNew.getActorsNewName();
    for(int i=0;i<aNames.length;i++){
      aN2=orgNew.getActorNew(aNames[i]);
      if (!aN2.getName().equals(aN.getName())){
        struct_Influence=aN.getTarget(aN2.getName()).getStructInfluence(aN,aN2);
        if (struct_Influence<min){
          min=struct_Influence;
        }
      }
    }
    minStructInfluence=min;
    return min;
  }

  /**
   * get maximum structural power of the actor on the other actors
   * @param aN actor exerting the power
   * @return maximum structural power
   */
  public double getMaxStructPowerBrut(ActorNew aN){
    // Only other actors count; with no other actor the result is negative infinity. The result is
    // also stored in maxStructPowerBrut.
    double max=Double.NEGATIVE_INFINITY;
    OrgNew orgNew = DordeLixToolkit.currentOrgNew;
    ActorNew aN2;
    double struct_powBrut;
    String[] aNames = orgNew.getActorsNewName();
    for(int i=0;i<aNames.length;i++){
      aN2=orgNew.getActorNew(aNames[i]);
      if (!aN2.getName().equals(aN.getName())){
        struct_powBrut=aN.getTarget(aN2.getName()).getStructPowerBrut(aN,aN2);
        if (max<struct_powBrut){
          max=struct_powBrut;
        }
      }
    }
    maxStructPowerBrut=max;
    return max;
  }

  /**
   * get minimum structural power of the actor on the other actors
   * @param aN actor exerting the power
   * @return minimum structural power
   */
  public double getMinStructPowerBrut(ActorNew aN){
    // Only other actors count; with no other actor the result is positive infinity. The result is
    // also stored in minStructPowerBrut.
    double min=Double.POSITIVE_INFINITY;
    OrgNew orgNew = DordeLixToolkit.currentOrgNew;
    ActorNew aN2;
    double struct_powBrut;
    String[] aNames = orgNew.getActorsNewName();
    for(int i=0;i<aNames.length;i++){
      aN2=orgNew.getActorNew(aNames[i]);
      if (!aN2.getName().equals(aN.getName())){
        struct_powBrut=aN.getTarget(aN2.getName()).getStructPowerBrut(aN,aN2);
        if (struct_powBrut<min){
          min=struct_powBrut;
        }
      }
    }
    minStructPowerBrut=min;
    return min;
  }

  /**
   * Give the index-th state minimising (minOrMax==0) or maximising the accumulated
   * absolute actual influences of the actor
   * @param aN actor exerting the influences
   * @param index Number of the state supperior or equal to 1
   * @param minOrMax 0 for the minimum, any other value for the maximum
   * @return the index-th state found, null if there is none
   */
  public SocialGameMultiState computeMaxMinAccumulatedAbsoluteActualInfluence(ActorNew aN,int index,int minOrMax){
    // Scans every state from getAllControlledStates(aN), which under constraints holds only
    // applicable states. It keeps all states tied at the minimum and all states tied at the
    // maximum of the accumulated absolute influence. Both extremes are tracked in the same pass,
    // so the first state always starts both lists.
    double max_influence=Double.NEGATIVE_INFINITY;
    double min_influence=Double.POSITIVE_INFINITY;
    OrgNew orgNew = DordeLixToolkit.currentOrgNew;
    SocialGameState s;
    Vector<SocialGameState> v=this.getAllControlledStates(aN);
    // An actor that controls no relation gets a single state with every relation at the midpoint
    // of its initial bounds; for example, bounds -10 and 10 give 0.
    if (v==null){
      v=new Vector<SocialGameState>(1);
      s=new SocialGameState(aN,orgNew);
      String[] rNames = DordeLixToolkit.currentOrgNew.getRelationsNewName();
      RelationNew rN;
      for(int i=0;i<rNames.length;i++){
        rN = DordeLixToolkit.currentOrgNew.getRelationNew(rNames[i]);
        s.setRelationState(rN,(rN.getRPNInitial().getUpperBound()+rN.getRPNInitial().getLowerBound())/2);
      }
      v.add(s);
    }
    // There is one slot per scanned state, so ties can never run out of room.
    SocialGameMultiState[] etat_sol_max=new SocialGameMultiState[Math.max(1,v.size())];
    SocialGameMultiState[] etat_sol_min=new SocialGameMultiState[Math.max(1,v.size())];

    int j=0;
    int countEtatSolMax=0;
    int countEtatSolMin=0;
    for (int i=0;i<etat_sol_max.length;i++){
      etat_sol_max[i]=new SocialGameMultiState(orgNew);
      etat_sol_min[i]=new SocialGameMultiState(orgNew);
    }
    for (j=0;j<v.size();j++){
      s=v.get(j);
      double influence=this.getAccumulatedAbsoluteActualInfluence(aN,s);
      // A strictly better value clears all slots and restarts the tie list at slot 0; an equal
      // value, compared with Double.compare, is copied into the next slot.
      if (influence>max_influence){
        max_influence=influence;
        countEtatSolMax=1;
        for (int i=0;i<v.size();i++){
          etat_sol_max[i].clear_values();
        }
        Iterator<RelationNew> it =s.keySet().iterator();
        RelationNew rN;
        while(it.hasNext()){
          rN = (RelationNew) it.next();
          etat_sol_max[0].addRelationState(rN,s.getRelationState(rN));
        }
      }
      else if (Double.compare(influence, max_influence)==0){
        Iterator<RelationNew> it =s.keySet().iterator();
        RelationNew rN;
        while(it.hasNext()){
          rN = (RelationNew) it.next();
          etat_sol_max[countEtatSolMax].addRelationState(rN,s.getRelationState(rN));
        }
        countEtatSolMax++;
      }

      if (influence<min_influence){
        min_influence=influence;
        countEtatSolMin=1;
        for (int i=0;i<v.size();i++){
          etat_sol_min[i].clear_values();
        }
        Iterator<RelationNew> it =s.keySet().iterator();
        RelationNew rN;
        while(it.hasNext()){
          rN = (RelationNew) it.next();
          etat_sol_min[0].addRelationState(rN,s.getRelationState(rN));
        }
      }
      else if (Double.compare(influence, min_influence)==0){
        Iterator<RelationNew> it =s.keySet().iterator();
        RelationNew rN;
        while(it.hasNext()){
          rN = (RelationNew) it.next();
          etat_sol_min[countEtatSolMin].addRelationState(rN,s.getRelationState(rN));
        }
        countEtatSolMin++;
      }

    }
    // filling up Nan if there is no state for certain relations
    for (int i=0;i<countEtatSolMax;i++){
      RelationNew rN;
      Iterator<RelationNew> k=etat_sol_max[i].keySet().iterator();
      while (k.hasNext()){
        rN=(RelationNew) k.next();
        if (etat_sol_max[i].get(rN).size()==0){
          etat_sol_max[i].addRelationState(rN,Double.NaN);
        }
      }
    }

    for (int i=0;i<countEtatSolMin;i++){
      RelationNew rN;
      Iterator<RelationNew> k=etat_sol_min[i].keySet().iterator();
      while (k.hasNext()){
        rN=(RelationNew) k.next();
        if (etat_sol_min[i].get(rN).size()==0){
          etat_sol_min[i].addRelationState(rN,Double.NaN);
        }
      }
    }
    // Counts, extremes and the first tied state are stored in fields whichever of min or max was
    // requested.
    stateMaxSitAbsoluteInfluenceMax=countEtatSolMax;
    stateMinSitAbsoluteInfluenceMin=countEtatSolMin;

    maxSitAbsoluteInfluence=max_influence;
    etat_sol_max[0].setName("MAX_SIT_ABSOLUTE_INFLUENCE"+"pour "+aN.getName());
    stateMaxSitAbsoluteInfluence=etat_sol_max[0];

    minSitAbsoluteInfluence=min_influence;
    etat_sol_min[0].setName("MIN_SIT_ABSOLUTE_INFLUENCE"+"pour "+aN.getName());
    stateMinSitAbsoluteInfluence=etat_sol_min[0];

    if (minOrMax==0){
      if (index-1>=0&&index-1<countEtatSolMin){
        return etat_sol_min[index-1];
      }
    }
    else {
      if (index-1>=0&&index-1<countEtatSolMax){
        return etat_sol_max[index-1];
      }
    }
    return null;
  }

  /**
   * Sum of the absolute actual influences of an actor on all the actors in a state
   * @param aN actor exerting the influences
   * @param s Social game state
   * @return accumulated absolute influence
   */
  public double getAccumulatedAbsoluteActualInfluence(ActorNew aN,SocialGameState s){
    // Runs over every actor, aN included, so aN needs a target entry for each actor and for
    // itself; getTarget returns null for a missing one. Example: influences 3, -2 and 1 give 6.
    double influence=0;
    OrgNew orgNew = DordeLixToolkit.currentOrgNew;
    ActorNew aN2;
    String[] aNames = orgNew.getActorsNewName();
    for(int i=0;i<aNames.length;i++){
      aN2=orgNew.getActorNew(aNames[i]);
      influence+=Math.abs(aN.getTarget(aN2.getName()).getActualInfluence(aN,aN2,s));
    }
    return influence;
  }


  /**
   * get state for one-point positive influence of this actor to maximise (or minimise) the accumulated
   * positive influence on the environment
   * @param aN Actor specified which wants to know the max of positive
   * accumulated influences of his environment
   * @param index Number of the state supperior or equal to 1
   * @param minOrMax 0 for the minimum, any other value for the maximum
   * @return Returns the index-th state found, null if there is none
   */
  public SocialGameMultiState computeMaxMinAccumulatedCooperativeActualInfluence(ActorNew aN,int index,int minOrMax){
    // Same scan as computeMaxMinAccumulatedAbsoluteActualInfluence, scored with the sum of
    // positive influences only.
    double max_influence=Double.NEGATIVE_INFINITY;
    double min_influence=Double.POSITIVE_INFINITY;

    OrgNew orgNew = DordeLixToolkit.currentOrgNew;
    SocialGameState s;
    Vector<SocialGameState> v=this.getAllControlledStates(aN);
    if (v==null){
      v=new Vector<SocialGameState>(1);
      s=new SocialGameState(aN,orgNew);
      String[] rNames = DordeLixToolkit.currentOrgNew.getRelationsNewName();
      RelationNew rN;
      for(int i=0;i<rNames.length;i++){
        rN = DordeLixToolkit.currentOrgNew.getRelationNew(rNames[i]);
        s.setRelationState(rN,(rN.getRPNInitial().getUpperBound()+rN.getRPNInitial().getLowerBound())/2);
      }
      v.add(s);
    }
    SocialGameMultiState[] etat_sol_max=new SocialGameMultiState[Math.max(1,v.size())];
    SocialGameMultiState[] etat_sol_min=new SocialGameMultiState[Math.max(1,v.size())];

    int j=0;
    int countEtatSolMax=0;
    int countEtatSolMin=0;
    for (int i=0;i<etat_sol_max.length;i++){
      etat_sol_max[i]=new SocialGameMultiState(orgNew);
      etat_sol_min[i]=new SocialGameMultiState(orgNew);
    }
    for (j=0;j<v.size();j++){
      s=v.get(j);
      double influence=this.getAccumulatedCooperativeActualInfluence(aN,s);

      if (influence>max_influence){
        max_influence=influence;
        countEtatSolMax=1;
        for (int i=0;i<v.size();i++){
          etat_sol_max[i].clear_values();
        }
        Iterator<RelationNew> it =s.keySet().iterator();
        RelationNew rN;
        while(it.hasNext()){
          rN = (RelationNew) it.next();
          etat_sol_max[0].addRelationState(rN,s.getRelationState(rN));
        }
      }
      else if (Double.compare(influence, max_influence)==0){
        Iterator<RelationNew> it =s.keySet().iterator();
        RelationNew rN;
        while(it.hasNext()){
          rN = (RelationNew) it.next();
          etat_sol_max[countEtatSolMax].addRelationState(rN,s.getRelationState(rN));
        }
        countEtatSolMax++;
      }

      if (influence<min_influence){
        min_influence=influence;
        countEtatSolMin=1;
        for (int i=0;i<v.size();i++){
          etat_sol_min[i].clear_values();
        }
        Iterator<RelationNew> it =s.keySet().iterator();
        RelationNew rN;
        while(it.hasNext()){
          rN = (RelationNew) it.next();
          etat_sol_min[0].addRelationState(rN,s.getRelationState(rN));
        }
      }
      else if (Double.compare(influence, min_influence)==0){
        Iterator<RelationNew> it =s.keySet().iterator();
        RelationNew rN;
        while(it.hasNext()){
          rN = (RelationNew) it.next();
          etat_sol_min[countEtatSolMin].addRelationState(rN,s.getRelationState(rN));
        }
        countEtatSolMin++;
      }
    }
    // filling up Nan if there is no state for certain relations
    for (int i=0;i<countEtatSolMax;i++){
      RelationNew rN;
      Iterator<RelationNew> k=etat_sol_max[i].keySet().iterator();
      while (k.hasNext()){
        rN=(RelationNew) k.next();
        if (etat_sol_max[i].get(rN).size()==0){
          etat_sol_max[i].addRelationState(rN,Double.NaN);
        }
      }
    }

    for (int i=0;i<countEtatSolMin;i++){
      RelationNew rN;
      Iterator<RelationNew> k=etat_sol_min[i].keySet().iterator();
      while (k.hasNext()){
        rN=(RelationNew) k.next();
        if (etat_sol_min[i].get(rN).size()==0){
          etat_sol_min[i].addRelationState(rN,Double.NaN);
        }
      }
    }
    stateMaxSitCooperativeInfluenceMax=countEtatSolMax;
    stateMinSitCooperativeInfluenceMin=countEtatSolMin;

    maxSitCooperativeInfluence=max_influence;
    etat_sol_max[0].setName("MAX_SIT_COOPERATIVE_INFLUENCE"+"pour "+aN.getName());
    stateMaxSitCooperativeInfluence=etat_sol_max[0];

    minSitCooperativeInfluence=min_influence;
    etat_sol_min[0].setName("MIN_SIT_COOPERATIVE_INFLUENCE"+"pour "+aN.getName());
    stateMinSitCooperativeInfluence=etat_sol_min[0];

    if (minOrMax==0){
      if (index-1>=0&&index-1<countEtatSolMin){
        return etat_sol_min[index-1];
      }
    }
    else {
      if (index-1>=0&&index-1<countEtatSolMax){
        return etat_sol_max[index-1];
      }
    }
    return null;
  }

  /**
   * Sum of the positive actual influences of an actor on all the actors in a state
   * @return accumulated positive influence
   */
  public double getAccumulatedCooperativeActualInfluence(ActorNew aN,SocialGameState s){
    // Negative and zero influences are left out, so the result is never below 0. Example:
    // influences 3, -2 and 1 give 4.
    double influence=0;

    OrgNew orgNew = DordeLixToolkit.currentOrgNew;
    ActorNew aN2;

    String[] aNames = orgNew.getActorsNewName();
    for(int i=0;i<aNames.length;i++){
      aN2=orgNew.getActorNew(aNames[i]);
      if (aN.getTarget(aN2.getName()).getActualInfluence(aN, aN2, s)>0){
        influence+=aN.getTarget(aN2.getName()).getActualInfluence(aN,aN2,s);
      }
    }
    return influence;
  }

  /**
   * Give the index-th state who permits to maximise the accumulated actual
   * influences
   * @param index Number of the state supperior or equal to 1
   * @return Argmax of the accumulated actual influences
   */
  public SocialGameMultiState computeMaxMinAccumulatedActualInfluence(int index,int minOrMax){
    // Same scan for this actor, scored with the signed accumulated influence; there is no actor
    // argument.
    double max_influence=Double.NEGATIVE_INFINITY;
    double min_influence=Double.POSITIVE_INFINITY;
    OrgNew orgNew = DordeLixToolkit.currentOrgNew;
    SocialGameState s;
    Vector<SocialGameState> v=this.getAllControlledStates(this);
    if (v==null){
      v=new Vector<SocialGameState>(1);
      s=new SocialGameState(this,orgNew);
      String[] rNames = DordeLixToolkit.currentOrgNew.getRelationsNewName();
      RelationNew rN;
      for(int i=0;i<rNames.length;i++){
        rN = DordeLixToolkit.currentOrgNew.getRelationNew(rNames[i]);
        s.setRelationState(rN,(rN.getRPNInitial().getUpperBound()+rN.getRPNInitial().getLowerBound())/2);
      }
      v.add(s);
    }
    SocialGameMultiState[] etat_sol_max=new SocialGameMultiState[Math.max(1,v.size())];
    SocialGameMultiState[] etat_sol_min=new SocialGameMultiState[Math.max(1,v.size())];

    int j=0;
    int countEtatSolMax=0;
    int countEtatSolMin=0;
    for (int i=0;i<etat_sol_max.length;i++){
      etat_sol_max[i]=new SocialGameMultiState(orgNew);
      etat_sol_min[i]=new SocialGameMultiState(orgNew);
    }
    for (j=0;j<v.size();j++){
      s=v.get(j);
      double influence=this.getAccumulatedActualInfluence(s);
      if (influence>max_influence){
        max_influence=influence;
        countEtatSolMax=1;
        for (int i=0;i<v.size();i++){
          etat_sol_max[i].clear_values();
        }
        Iterator<RelationNew> it =s.keySet().iterator();
        RelationNew rN;
        while(it.hasNext()){
          rN = (RelationNew) it.next();
          etat_sol_max[0].addRelationState(rN,s.getRelationState(rN));
        }
      }
      else if (Double.compare(influence, max_influence)==0){
        Iterator<RelationNew> it =s.keySet().iterator();
        RelationNew rN;
        while(it.hasNext()){
          rN = (RelationNew) it.next();
          etat_sol_max[countEtatSolMax].addRelationState(rN,s.getRelationState(rN));
        }
        countEtatSolMax++;
      }

      if (influence<min_influence){
        min_influence=influence;
        countEtatSolMin=1;
        for (int i=0;i<v.size();i++){
          etat_sol_min[i].clear_values();
        }
        Iterator<RelationNew> it =s.keySet().iterator();
        RelationNew rN;
        while(it.hasNext()){
          rN = (RelationNew) it.next();
          etat_sol_min[0].addRelationState(rN,s.getRelationState(rN));
        }
      }
      else if (Double.compare(influence, min_influence)==0){
        Iterator<RelationNew> it =s.keySet().iterator();
        RelationNew rN;
        while(it.hasNext()){
          rN = (RelationNew) it.next();
          etat_sol_min[countEtatSolMin].addRelationState(rN,s.getRelationState(rN));
        }
        countEtatSolMin++;
      }
    }
    // filling up Nan if there is no state for certain relations
    for (int i=0;i<countEtatSolMax;i++){
      RelationNew rN;
      Iterator<RelationNew> k=etat_sol_max[i].keySet().iterator();
      while (k.hasNext()){
        rN=(RelationNew) k.next();
        if (etat_sol_max[i].get(rN).size()==0){
          etat_sol_max[i].addRelationState(rN,Double.NaN);
        }
      }
    }

    for (int i=0;i<countEtatSolMin;i++){
      RelationNew rN;
      Iterator<RelationNew> k=etat_sol_min[i].keySet().iterator();
      while (k.hasNext()){
        rN=(RelationNew) k.next();
        if (etat_sol_min[i].get(rN).size()==0){
          etat_sol_min[i].addRelationState(rN,Double.NaN);
        }
      }
    }

    stateMaxSitInfluenceMax=countEtatSolMax;
    stateMinSitInfluenceMin=countEtatSolMin;

    maxSitInfluence=max_influence;
    etat_sol_max[0].setName("MAX_SIT_INFLUENCE"+"pour "+this.getName());
    stateMaxSitInfluence=etat_sol_max[0];

    minSitInfluence=min_influence;
    etat_sol_min[0].setName("MIN_SIT_INFLUENCE"+"pour "+this.getName());
    stateMinSitInfluence=etat_sol_min[0];

    if (minOrMax==0){
      if (index-1>=0&&index-1<countEtatSolMin){
        return etat_sol_min[index-1];
      }
    }
    else {
      if (index-1>=0&&index-1<countEtatSolMax){
        return etat_sol_max[index-1];
      }
    }
    return null;
  }

  /**
   * Influence in the state formed by every relation's current value.
   */
  public double getAccumulatedActualInfluence(){
    return this.getAccumulatedActualInfluence(this.getCurrentState());
  }
  /**
   * Sum of the actual influences of this actor on all the actors in a state
   * @return accumulated influence
   */
  public double getAccumulatedActualInfluence(SocialGameState s){
    // Signed sum, so influences of opposite sign cancel, unlike the absolute and cooperative
    // variants. Example: 3, -2 and 1 give 2.
    double influence=0;

    OrgNew orgNew = DordeLixToolkit.currentOrgNew;
    ActorNew aN2;

    String[] aNames = orgNew.getActorsNewName();
    for(int i=0;i<aNames.length;i++){
      aN2=orgNew.getActorNew(aNames[i]);
      influence+=this.getTarget(aN2.getName()).getActualInfluence(this,aN2,s);
    }
    return influence;
  }

  /**
   * Same scan, scored with the sum of absolute actual power of aN.
   */
  public SocialGameMultiState computeMaxMinAccumulatedAbsoluteActualPowerBrut(ActorNew aN,int index,int minOrMax){
    double max_PowerBrut=Double.NEGATIVE_INFINITY;
    double min_PowerBrut=Double.POSITIVE_INFINITY;

    OrgNew orgNew = DordeLixToolkit.currentOrgNew;
    SocialGameState s;
    Vector<SocialGameState> v=this.getAllControlledStates(aN);
    if (v==null){
      v=new Vector<SocialGameState>(1);
      s=new SocialGameState(aN,orgNew);
      String[] rNames = DordeLixToolkit.currentOrgNew.getRelationsNewName();
      RelationNew rN;
      for(int i=0;i<rNames.length;i++){
        rN = DordeLixToolkit.currentOrgNew.getRelationNew(rNames[i]);
        s.setRelationState(rN,(rN.getRPNInitial().getUpperBound()+rN.getRPNInitial().getLowerBound())/2);
      }
      v.add(s);
    }
    SocialGameMultiState[] etat_sol_max=new SocialGameMultiState[Math.max(1,v.size())];
    SocialGameMultiState[] etat_sol_min=new SocialGameMultiState[Math.max(1,v.size())];

    int j=0;
    int countEtatSolMax=0;
    int countEtatSolMin=0;
    for (int i=0;i<etat_sol_max.length;i++){
      etat_sol_max[i]=new SocialGameMultiState(orgNew);
      etat_sol_min[i]=new SocialGameMultiState(orgNew);
    }
    for (j=0;j<v.size();j++){
      s=v.get(j);
      double PowerBrut=this.getAccumulatedAbsoluteActualPower(aN,s);
      if (PowerBrut>max_PowerBrut){
        max_PowerBrut=PowerBrut;
        countEtatSolMax=1;
        for (int i=0;i<v.size();i++){
          etat_sol_max[i].clear_values();
        }
        Iterator<RelationNew> it =s.keySet().iterator();
        RelationNew rN;
        while(it.hasNext()){
          rN = (RelationNew) it.next();
          etat_sol_max[0].addRelationState(rN,s.getRelationState(rN));
        }
      }
      else if (Double.compare(PowerBrut,max_PowerBrut)==0){
        Iterator<RelationNew> it =s.keySet().iterator();
        RelationNew rN;
        while(it.hasNext()){
          rN = (RelationNew) it.next();
          etat_sol_max[countEtatSolMax].addRelationState(rN,s.getRelationState(rN));
        }
        countEtatSolMax++;
      }

      if (PowerBrut<min_PowerBrut){
        min_PowerBrut=PowerBrut;
        countEtatSolMin=1;
        for (int i=0;i<v.size();i++){
          etat_sol_min[i].clear_values();
        }
        Iterator<RelationNew> it =s.keySet().iterator();
        RelationNew rN;
        while(it.hasNext()){
          rN = (RelationNew) it.next();
          etat_sol_min[0].addRelationState(rN,s.getRelationState(rN));
        }
      }
      else if (Double.compare(PowerBrut,min_PowerBrut)==0){
        Iterator<RelationNew> it =s.keySet().iterator();
        RelationNew rN;
        while(it.hasNext()){
          rN = (RelationNew) it.next();
          etat_sol_min[countEtatSolMin].addRelationState(rN,s.getRelationState(rN));
        }
        countEtatSolMin++;
      }
    }
    // filling up Nan if there is no state for certain relations
    for (int i=0;i<countEtatSolMax;i++){
      RelationNew rN;
      Iterator<RelationNew> k=etat_sol_max[i].keySet().iterator();
      while (k.hasNext()){
        rN=(RelationNew) k.next();
        if (etat_sol_max[i].get(rN).size()==0){
          etat_sol_max[i].addRelationState(rN,Double.NaN);
        }
      }
    }

    for (int i=0;i<countEtatSolMin;i++){
      RelationNew rN;
      Iterator<RelationNew> k=etat_sol_min[i].keySet().iterator();
      while (k.hasNext()){
        rN=(RelationNew) k.next();
        if (etat_sol_min[i].get(rN).size()==0){
          etat_sol_min[i].addRelationState(rN,Double.NaN);
        }
      }
    }

    stateMaxSitAbsolutePowerBrutMax=countEtatSolMax;
    stateMinSitAbsolutePowerBrutMin=countEtatSolMin;

    maxSitAbsolutePowerBrut=max_PowerBrut;
    etat_sol_max[0].setName("MAX_SIT_ABSOLUTE_POWERBRUT"+"pour "+aN.getName());
    stateMaxSitAbsolutePowerBrut=etat_sol_max[0];

    minSitAbsolutePowerBrut=min_PowerBrut;
    etat_sol_min[0].setName("MIN_SIT_ABSOLUTE_POWERBRUT"+"pour "+aN.getName());
    stateMinSitAbsolutePowerBrut=etat_sol_min[0];

    if (minOrMax==0){
      if (index-1>=0&&index-1<countEtatSolMin){
        return etat_sol_min[index-1];
      }
    }
    else {
      if (index-1>=0&&index-1<countEtatSolMax){
        return etat_sol_max[index-1];
      }
    }
    return null;
  }

  /**
   * Sum of the absolute actual power of an actor on all the actors in a state
   * @param aN actor exerting the power
   * @return accumulated absolute power
   */
  public double getAccumulatedAbsoluteActualPower(ActorNew aN,SocialGameState s){
    // Example: powers 3, -2 and 1 give 6.
    double PowerBrut=0;
    OrgNew orgNew = DordeLixToolkit.currentOrgNew;
    ActorNew aN2;
    String[] aNames = orgNew.getActorsNewName();
    for(int i=0;i<aNames.length;i++){
      aN2=orgNew.getActorNew(aNames[i]);
      PowerBrut+=Math.abs(aN.getTarget(aN2.getName()).getActualPower(aN,aN2,s));
    }
    return PowerBrut;
  }

  /**
   * Same scan, scored with the sum of positive actual power of aN.
   */
  public SocialGameMultiState computeMaxMinAccumulatedCooperativeActualPowerBrut(ActorNew aN,int index,int minOrMax){
    double max_PowerBrut=Double.NEGATIVE_INFINITY;
    double min_PowerBrut=Double.POSITIVE_INFINITY;

    OrgNew orgNew = DordeLixToolkit.currentOrgNew;
    SocialGameState s;
    Vector<SocialGameState> v=this.getAllControlledStates(aN);
    if (v==null){
      v=new Vector<SocialGameState>(1);
      s=new SocialGameState(aN,orgNew);
      String[] rNames = DordeLixToolkit.currentOrgNew.getRelationsNewName();
      RelationNew rN;
      for(int i=0;i<rNames.length;i++){
        rN = DordeLixToolkit.currentOrgNew.getRelationNew(rNames[i]);
        s.setRelationState(rN,(rN.getRPNInitial().getUpperBound()+rN.getRPNInitial().getLowerBound())/2);
      }
      v.add(s);
    }
    SocialGameMultiState[] etat_sol_max=new SocialGameMultiState[Math.max(1,v.size())];
    SocialGameMultiState[] etat_sol_min=new SocialGameMultiState[Math.max(1,v.size())];

    int j=0;
    int countEtatSolMax=0;
    int countEtatSolMin=0;
    for (int i=0;i<etat_sol_max.length;i++){
      etat_sol_max[i]=new SocialGameMultiState(orgNew);
      etat_sol_min[i]=new SocialGameMultiState(orgNew);
    }
    for (j=0;j<v.size();j++){
      s=v.get(j);
      double PowerBrut=this.getAccumulatedCooperativeActualPowerBrut(aN,s);

      if (PowerBrut>max_PowerBrut){
        max_PowerBrut=PowerBrut;
        countEtatSolMax=1;
        for (int i=0;i<v.size();i++){
          etat_sol_max[i].clear_values();
        }
        Iterator<RelationNew> it =s.keySet().iterator();
        RelationNew rN;
        while(it.hasNext()){
          rN = (RelationNew) it.next();
          etat_sol_max[0].addRelationState(rN,s.getRelationState(rN));
        }
      }
      else if (Double.compare(PowerBrut, max_PowerBrut)==0){
        Iterator<RelationNew> it =s.keySet().iterator();
        RelationNew rN;
        while(it.hasNext()){
          rN = (RelationNew) it.next();
          etat_sol_max[countEtatSolMax].addRelationState(rN,s.getRelationState(rN));
        }
        countEtatSolMax++;
      }

      if (PowerBrut<min_PowerBrut){
        min_PowerBrut=PowerBrut;
        countEtatSolMin=1;
        for (int i=0;i<v.size();i++){
          etat_sol_min[i].clear_values();
        }
        Iterator<RelationNew> it =s.keySet().iterator();
        RelationNew rN;
        while(it.hasNext()){
          rN = (RelationNew) it.next();
          etat_sol_min[0].addRelationState(rN,s.getRelationState(rN));
        }
      }
      else if (Double.compare(PowerBrut, min_PowerBrut)==0){
        Iterator<RelationNew> it =s.keySet().iterator();
        RelationNew rN;
        while(it.hasNext()){
          rN = (RelationNew) it.next();
          etat_sol_min[countEtatSolMin].addRelationState(rN,s.getRelationState(rN));
        }
        countEtatSolMin++;
      }
    }
    // filling up Nan if there is no state for certain relations
    for (int i=0;i<countEtatSolMax;i++){
      RelationNew rN;
      Iterator<RelationNew> k=etat_sol_max[i].keySet().iterator();
      while (k.hasNext()){
        rN=(RelationNew) k.next();
        if (etat_sol_max[i].get(rN).size()==0){
          etat_sol_max[i].addRelationState(rN,Double.NaN);
        }
      }
    }

    for (int i=0;i<countEtatSolMin;i++){
      RelationNew rN;
      Iterator<RelationNew> k=etat_sol_min[i].keySet().iterator();
      while (k.hasNext()){
        rN=(RelationNew) k.next();
        if (etat_sol_min[i].get(rN).size()==0){
          etat_sol_min[i].addRelationState(rN,Double.NaN);
        }
      }
    }
    stateMaxSitCooperativePowerBrutMax=countEtatSolMax;
    stateMinSitCooperativePowerBrutMin=countEtatSolMin;

    maxSitCooperativePowerBrut=max_PowerBrut;
    etat_sol_max[0].setName("MAX_SIT_COOPERATIVE_POWERBRUT"+"pour "+aN.getName());
    stateMaxSitCooperativePowerBrut=etat_sol_max[0];

    minSitCooperativePowerBrut=min_PowerBrut;
    etat_sol_min[0].setName("MIN_SIT_COOPERATIVE_POWERBRUT"+"pour "+aN.getName());
    stateMinSitCooperativePowerBrut=etat_sol_min[0];

    if (minOrMax==0){
      if (index-1>=0&&index-1<countEtatSolMin){
        return etat_sol_min[index-1];
      }
    }
    else {
      if (index-1>=0&&index-1<countEtatSolMax){
        return etat_sol_max[index-1];
      }
    }
    return null;
  }

  /**
   * Only positive power counts, so the result is never below 0. Example: 3, -2 and 1 give 4.
   */
  public double getAccumulatedCooperativeActualPowerBrut(ActorNew aN,SocialGameState s){
    double PowerBrut=0;

    OrgNew orgNew = DordeLixToolkit.currentOrgNew;
    ActorNew aN2;

    String[] aNames = orgNew.getActorsNewName();
    for(int i=0;i<aNames.length;i++){
      aN2=orgNew.getActorNew(aNames[i]);
      if (aN.getTarget(aN2.getName()).getActualPower(aN,aN2,s)>0){
        PowerBrut+=aN.getTarget(aN2.getName()).getActualPower(aN,aN2,s);
      }
    }
    return PowerBrut;
  }

  /**
   * Give the index-th state minimising (minOrMax==0) or maximising the accumulated
   * actual power of the actor
   * @param aN actor exerting the power
   * @param index Number of the state supperior or equal to 1
   * @param minOrMax 0 for the minimum, any other value for the maximum
   * @return the index-th state found, null if there is none
   */
  public SocialGameMultiState computeMaxMinAccumulatedActualPowerBrut(ActorNew aN,int index,int minOrMax){
    // Same scan, scored with the signed sum of actual power of aN.
    double max_PowerBrut=Double.NEGATIVE_INFINITY;
    double min_PowerBrut=Double.POSITIVE_INFINITY;

    OrgNew orgNew = DordeLixToolkit.currentOrgNew;
    SocialGameState s;
    Vector<SocialGameState> v=this.getAllControlledStates(aN);
    if (v==null){
      v=new Vector<SocialGameState>(1);
      s=new SocialGameState(aN,orgNew);
      String[] rNames = DordeLixToolkit.currentOrgNew.getRelationsNewName();
      RelationNew rN;
      for(int i=0;i<rNames.length;i++){
        rN = DordeLixToolkit.currentOrgNew.getRelationNew(rNames[i]);
        s.setRelationState(rN,(rN.getRPNInitial().getUpperBound()+rN.getRPNInitial().getLowerBound())/2);
      }
      v.add(s);
    }
    SocialGameMultiState[] etat_sol_max=new SocialGameMultiState[Math.max(1,v.size())];
    SocialGameMultiState[] etat_sol_min=new SocialGameMultiState[Math.max(1,v.size())];

    int j=0;
    int countEtatSolMax=0;
    int countEtatSolMin=0;
    for (int i=0;i<etat_sol_max.length;i++){
      etat_sol_max[i]=new SocialGameMultiState(orgNew);
      etat_sol_min[i]=new SocialGameMultiState(orgNew);
    }
    for (j=0;j<v.size();j++){
      s=v.get(j);
      double PowerBrut=this.getAccumulatedActualPowerBrut(aN,s);
      if (PowerBrut>max_PowerBrut){
        max_PowerBrut=PowerBrut;
        countEtatSolMax=1;
        for (int i=0;i<v.size();i++){
          etat_sol_max[i].clear_values();
        }
        Iterator<RelationNew> it =s.keySet().iterator();
        RelationNew rN;
        while(it.hasNext()){
          rN = (RelationNew) it.next();
          etat_sol_max[0].addRelationState(rN,s.getRelationState(rN));
        }
      }
      else if (Double.compare(PowerBrut, max_PowerBrut)==0){
        Iterator<RelationNew> it =s.keySet().iterator();
        RelationNew rN;
        while(it.hasNext()){
          rN = (RelationNew) it.next();
          etat_sol_max[countEtatSolMax].addRelationState(rN,s.getRelationState(rN));
        }
        countEtatSolMax++;
      }

      if (PowerBrut<min_PowerBrut){
        min_PowerBrut=PowerBrut;
        countEtatSolMin=1;
        for (int i=0;i<v.size();i++){
          etat_sol_min[i].clear_values();
        }
        Iterator<RelationNew> it =s.keySet().iterator();
        RelationNew rN;
        while(it.hasNext()){
          rN = (RelationNew) it.next();
          etat_sol_min[0].addRelationState(rN,s.getRelationState(rN));
        }
      }
      else if (Double.compare(PowerBrut, min_PowerBrut)==0){
        Iterator<RelationNew> it =s.keySet().iterator();
        RelationNew rN;
        while(it.hasNext()){
          rN = (RelationNew) it.next();
          etat_sol_min[countEtatSolMin].addRelationState(rN,s.getRelationState(rN));
        }
        countEtatSolMin++;
      }
    }
    // filling up Nan if there is no state for certain relations
    for (int i=0;i<countEtatSolMax;i++){
      RelationNew rN;
      Iterator<RelationNew> k=etat_sol_max[i].keySet().iterator();
      while (k.hasNext()){
        rN=(RelationNew) k.next();
        if (etat_sol_max[i].get(rN).size()==0){
          etat_sol_max[i].addRelationState(rN,Double.NaN);
        }
      }
    }

    for (int i=0;i<countEtatSolMin;i++){
      RelationNew rN;
      Iterator<RelationNew> k=etat_sol_min[i].keySet().iterator();
      while (k.hasNext()){
        rN=(RelationNew) k.next();
        if (etat_sol_min[i].get(rN).size()==0){
          etat_sol_min[i].addRelationState(rN,Double.NaN);
        }
      }
    }
    stateMaxSitPowerBrutMax=countEtatSolMax;
    stateMinSitPowerBrutMin=countEtatSolMin;

    maxSitPowerBrut=max_PowerBrut;
    etat_sol_max[0].setName("MAX_SIT_POWERBRUT"+"pour "+aN.getName());
    stateMaxSitPowerBrut=etat_sol_max[0];

    minSitPowerBrut=min_PowerBrut;
    etat_sol_min[0].setName("MIN_SIT_POWERBRUT"+"pour "+aN.getName());
    stateMinSitPowerBrut=etat_sol_min[0];

    if (minOrMax==0){
      if (index-1>=0&&index-1<countEtatSolMin){
        return etat_sol_min[index-1];
      }
    }
    else {
      if (index-1>=0&&index-1<countEtatSolMax){
        return etat_sol_max[index-1];
      }
    }
    return null;
  }

  /**
   * Signed counterpart; example: 3, -2 and 1 give 2.
   */
  public double getAccumulatedActualPowerBrut(ActorNew aN,SocialGameState s){
    double PowerBrut=0;
    OrgNew orgNew = DordeLixToolkit.currentOrgNew;
    ActorNew aN2;
    String[] aNames = orgNew.getActorsNewName();
    for(int i=0;i<aNames.length;i++){
      aN2=orgNew.getActorNew(aNames[i]);
      PowerBrut+=aN.getTarget(aN2.getName()).getActualPower(aN,aN2,s);
    }
    return PowerBrut;
  }

  /**
   * Uses structural power rather than the power in a given state, summed over every actor, aN
   * included.
   */
  private double getAccumulatedAbsoluteStructuralPower(ActorNew aN){
    double PowerBrut=0;
    OrgNew orgNew = DordeLixToolkit.currentOrgNew;
    ActorNew aN2;
    String[] aNames = orgNew.getActorsNewName();
    for(int i=0;i<aNames.length;i++){
      aN2=orgNew.getActorNew(aNames[i]);
      PowerBrut+=Math.abs(aN.getTarget(aN2.getName()).getStructPowerBrut(aN,aN2));
    }
    return PowerBrut;
  }

  /**
   * Gives all the acceptable states of the actor
   * @return the acceptable states, null if the actor controls no relation
   */
  private Vector<SocialGameState> getAllControlledStates(ActorNew aN){
    // Enumerates every whole-step combination between the initial lower and upper bounds of the
    // relations in the key set of a fresh SocialGameState(aN, orgNew). The number of states is the
    // product of the step counts. Two relations with bounds -1 to 1 give 3 x 3 = 9 states; three
    // relations of 21 steps give 9261.
    Vector<SocialGameState> v=new Vector<SocialGameState>();
    OrgNew orgNew = DordeLixToolkit.currentOrgNew;
    SocialGameState s=new SocialGameState(aN,orgNew);
    Collection relationKeySet = s.keySet();
    int count=0;
    String[] rNames = new String[relationKeySet.size()];
    Iterator i = relationKeySet.iterator();
    RelationNew rN;
    while (i.hasNext()) {
      rN = (RelationNew) i.next();
      rNames[count++] = rN.getName();
    }
    count=0;
    double[] state=new double[rNames.length];
    boolean end=false;
    for (int i1=0;i1<state.length;i1++){
      state[i1]=orgNew.getRelationNew(rNames[i1]).getRPNInitial().getLowerBound();
    }
    // An empty key set returns null, and callers then substitute a single midpoint state.
    if(state.length==0){
      return null;
    }
    while(!end){

      // Odometer carry: a value past its upper bound returns to the lower bound and bumps the
      // relation to its left. Overflow of the first relation ends the loop.
      for(int i1=state.length-1; i1>=0; i1--){
        if (state[i1]>orgNew.getRelationNew(rNames[i1]).getRPNInitial().getUpperBound()){
          if (i1==0){
            end=true;
          }
          else {
            state[i1]=orgNew.getRelationNew(rNames[i1]).getRPNInitial().getLowerBound();
            state[i1-1]++;
          }
        }
      }

      if(!end){
        s=new SocialGameState(aN,orgNew);
        for (int i2=0;i2<state.length;i2++){
          s.setRelationState(orgNew.getRelationNew(rNames[i2]),state[i2]);
        }

        // Under constraints, relations outside the key set are first filled with the midpoint of
        // their current bounds (not the initial ones). The state is kept only if it is applicable.
        // Without constraints every combination is kept, and the other relations stay unset.
        if (orgNew.getSimuWithConstraints()){
          String[] relationNames = DordeLixToolkit.currentOrgNew.getRelationsNewName();
          RelationNew rN2;
          for (int i2=0;i2<relationNames.length;i2++){
            rN2 = DordeLixToolkit.currentOrgNew.getRelationNew(relationNames[i2]);
            if(!s.containsKey(rN2)){
              s.setRelationState(rN2,(rN2.getRPNCurrent().getUpperBound()+rN2.getRPNCurrent().getLowerBound())/2);
            }
          }
          orgNew.reInitilizationBound();
          if (orgNew.isApplicableState( orgNew.getConstraintsElementOriginal(),s)){
            v.add(s);
          }
        }
        else{
          v.add(s);
        }
      }
      state[state.length-1]++;
    }
    return v;
  }


  /**
   *
   * @param structStep current structural step
   * @return the decision counter
   */
  public int StructuralActs(int structStep){
		// Structural step on this actor's own stakes. Satisfaction variables, action range and
		// satisfaction threshold are refreshed before the rules are updated and an action is
		// selected, so selection sees this step's values.
		CSstake.updateSatisVars();
		CSstake.update_action_range();
		CSstake.update_seuil_sat();

		RuleOwnStake a;
		// actorType 1 updates rule strengths by self-learning; any other type applies oblivion
		// before the forfait update. actorType is read through getCSstake(), which depends on
		// org.natureOfModifs.
		if (this.getCSstake().actorType==1){	// learners
			CSstake.updateRulesAutoApprentissage(structStep);
		} else {
			CSstake.updateOubli();
			CSstake.updateRulesForfait(structStep);
		}
		a=CSstake.select_action();
    boolean  possible;
    // With auMieux, addStakes2 repairs the request; otherwise addStakes accepts or refuses it
    // unchanged.
    if (!org.auMieux){
      possible=addStakes(a.actions);
    }
    else{
      possible=addStakes2(a.actions);
    }
    // A refused change zeroes the force of the chosen rule.
    if (!possible) {
			a.force=0.0; //increase de nb_echec
		}
    return decision;
  }

	/**
	 * Structural step in which the chosen rule changes the stakes of other actors. Each listed
	 * actor applies the entry of a.actions at the same position, through the same choice between
	 * addStakes and addStakes2.
	 */
	public int StructuralActsOnOthers(int structStep){
		CSstakeModif.updateSatisVars();
		CSstakeModif.update_action_range();
		CSstakeModif.update_seuil_sat();

		RuleOthersStake a;
		if (this.getCSstake().actorType==1){	// learners
			CSstakeModif.updateRulesAutoApprentissage(structStep);
		} else {
			CSstakeModif.updateOubli();
			CSstakeModif.updateRulesForfait(structStep);
		}
		a=CSstakeModif.select_action();

		boolean  possible=true;
		for (int i=0;i<a.getActors().size();i++){
			if (!org.auMieux){
				possible&=((ActorNew) a.getActors().get(i)).addStakes(a.actions.get(i));
			}
			else{
				possible&=((ActorNew) a.getActors().get(i)).addStakes2(a.actions.get(i));
			}
		}

		if (!possible) {
			a.force=0.0; //increase de nb_echec
		}

		return decision;
	}


// for enjeux commutation methods
  private boolean addStakes(HashMap<RelationNew,Double> a) {
		// All-or-nothing stake change. Each requested delta is added to the current stake, and
		// nothing is written unless two checks pass. Every resulting nonzero stake must be at
		// least 0.5, and the sum over relations this actor controls must lie within
		// getMinControlStake and getMaxControlStake. Control is tested here by reference to this
		// actor.
		boolean ok=true;
		double sommeControlee=0;
		RelationNew r;
		for (int i=0;i<a.size();i++){
			r = (RelationNew) a.keySet().toArray()[i];
			double newValeur=r.getDepend(this.getName()).getStake()+a.get(r);
			// A stake may become exactly 0, but not any value under 0.5 other than 0. Example: a
			// stake of 2 with change -1.7 gives 0.3 and is refused; with change -2 it gives 0 and
			// is allowed.
			if (newValeur!=0.0 && newValeur<0.5) ok=false;
			if (r.getControlActor().actorNew==this){
				sommeControlee+=newValeur;
			}
		}
		// Only relations named in the request enter the controlled sum; controlled relations left
		// out of the map are not added.
		if (sommeControlee>this.getMaxControlStake() || sommeControlee <this.getMinControlStake() )
			ok = false;

		// Writes happen only after every check has passed, so a refused request leaves all stakes
		// untouched.
		if (ok) {
			for (int i=0;i<a.size();i++){
				r = (RelationNew) a.keySet().toArray()[i];
				r.getDepend(name).setStake(r.getDepend(name).getStake()+a.get(r)); // MAJ enjeu de l'acteur vers une relation
			}
		}
    else {
			decision+=10;
		}
    return ok;
  }

	/**
	 * Repairing variant of addStakes, used when org.auMieux is set. It first adjusts the requested
	 * stakes so that every nonzero stake is at least valMin and the sum of stakes on relations
	 * this actor controls fits its control limits. It then validates the result as addStakes does,
	 * and also requires all stakes in the request to total 10. The map is walked through
	 * keySet().toArray() by index, so temp.get(i) matches the i-th key only while the map is left
	 * unchanged during the call.
	 */
	private boolean addStakes2(HashMap<RelationNew,Double> a) {
    boolean ok=true;
    Vector<Double> temp=new Vector<Double>();
    // rest carries a surplus or deficit from one relation to the next in key order. Raising one
    // stake to valMin is therefore paid for by the following relation, and the total stays the
    // same.
    Double rest=0.0;
		double sommeControlee=0;
    for (int i=0;i<a.size();i++){
      RelationNew r = (RelationNew) a.keySet().toArray()[i];
			// A stake that becomes exactly 0 stays 0. It takes no share of rest and is exempt from
			// the valMin floor, here, in the loop below and in the final check.
			if (r.getDepend(name).getStake()+a.get(r)!=0.0){
        double newValeur=r.getDepend(name).getStake()+a.get(r)+rest;
        rest=0.0;
        // Worked example: stakes 4, 3 and 3 with changes -3.8, +1.9 and +1.9. The first becomes
        // 0.2, is raised to 0.5 and leaves rest at -0.3. The second becomes 3 + 1.9 - 0.3 = 4.6
        // and the third 4.9, for a total of 0.5 + 4.6 + 4.9 = 10.
        if (newValeur<valMin ) {  // min value for an enjeu != 0
          rest=newValeur-valMin;
          newValeur=valMin;
        }
				if (r.getControlActor().actorNew.name.equals(this.name)){
					sommeControlee +=newValeur;
				}
        temp.add(newValeur);
      }
      else{
        temp.add(0.0);
      }
    }
    // treatment of the rest
		int verifNonBloque=0;
		// Repeats while a deficit is left over after the last relation or the controlled sum is
		// outside its limits. Each pass starts carrying again from the first relation.
		while (rest !=0 || sommeControlee > this.getMaxControlStake() || sommeControlee < this.getMinControlStake() )  {
      for (int i=0;i<a.size();i++){
				RelationNew r = (RelationNew) a.keySet().toArray()[i];

        if (r.getDepend(name).getStake()+a.get(r)!=0.0){
          double newValeur=temp.get(i)+rest;
          rest=0.0;
				  if (r.getControlActor().actorNew.name.equals(this.name)){
						// On a controlled relation, the excess over the upper limit is taken from
						// this relation and passed on as rest to the next one. Below the lower
						// limit rest is negative, so this relation gains and the next one loses.
						// Example: upper limit 6 and controlled sum 7 give rest 1; this stake
						// drops by 1, the controlled sum becomes 6, and the next relation receives
						// the 1.
						if (sommeControlee>this.getMaxControlStake()) {
							rest =sommeControlee-this.getMaxControlStake();
							newValeur-=rest;
						}
						if (sommeControlee<this.getMinControlStake()) {
							rest = sommeControlee-this.getMinControlStake();
							newValeur-=rest;
						}
						sommeControlee -=rest;
					}
          if (newValeur<valMin ) {  // min value for an enjeu != 0
            rest+=(newValeur-valMin);
            newValeur=valMin;
          }
          temp.set(i,newValeur);
				}
      }
			// sommeControlee is overwritten here, so the checks after the loop recompute it from
			// temp rather than trusting this value.
			verifNonBloque++;
			// stop after a few passes to avoid an endless loop
			if (verifNonBloque>5) {rest=0.0;
			sommeControlee=5;
			break;
			}
    }

		// A deficit that could not be placed on any relation means the request could not be
		// repaired.
		if (rest!=0) ok =false;

		// Validation repeats the rules of addStakes on the repaired values in temp: no nonzero
		// stake under 0.5, and a controlled sum within the control limits.
		sommeControlee=0;
    for (int i=0;i<a.size();i++){
			RelationNew r = (RelationNew) a.keySet().toArray()[i];
			double newValeur=temp.get(i);
			if (newValeur!=0.0 && newValeur<0.5) ok=false;
			if (r.getControlActor().actorNew.name.equals(this.name)){
				sommeControlee +=newValeur;
			}
    }

		if (sommeControlee > this.getMaxControlStake() || sommeControlee < this.getMinControlStake() ) ok = false;

    double somme=0;
    for (int i=0;i<temp.size();i++){
      somme+=temp.get(i);
    }
    // The stakes in the request must total 10 within 0.0001, which absorbs rounding drift from the
    // repeated additions above.
    if (somme<9.9999 ||somme>10.0001){
    	ok=false;
      System. out. println("ERREUR DE SOMME DONC CHANGEMENT NON APPLIQUE (SOMME ENJEU <> 10)");
    }


		// obtenir les valeurs d'enjeu de chaque relation et les mettre à jour
		if (ok) {
			// Both the relation's Depend for this actor and this actor's own Depend for the
			// relation receive the new value, so the two views stay in step.
			for (int i=0;i<a.size();i++){
				RelationNew r = (RelationNew) a.keySet().toArray()[i]; // on associe une valeur d'enjeu a une relation r
				r.getDepend(name).setStake(temp.get(i));
				this.getDepend(r.getName()).setStake(temp.get(i));
				somme+=temp.get(i);
			}

			for (Depend depend : getDependRelations()) {
			}

			for (RelationNew rn : org.getRelationsNew()) {
			}
		}
    else
    {
			// Each refusal adds 10 to the decision counter that StructuralActs returns.
			decision+=10;
		}
    return ok;
  }

  /**
   * Do the action required
   * @param rN Relation to be applied
   * @param action Action to perprm
   */

  void doAction(RelationNew rN,double action) {
    // Applies the move with probability equal to the relation's current frequency, since
    // Math.random is uniform on [0, 1); a frequency of 0.3 applies it about 3 times in 10. The
    // state is then clamped to the current bounds whether or not the move was applied.
    double s=rN.getRPNCurrent().getState();
    double val =Math.random();
    if (val<=rN.getRPNCurrent().getFrequency()){
      rN.getRPNCurrent().setState(s+action);
    }
    if (rN.getRPNCurrent().getState() < rN.getRPNCurrent().getLowerBound())
      rN.getRPNCurrent().setState(rN.getRPNCurrent().getLowerBound());
    if (rN.getRPNCurrent().getState() > rN.getRPNCurrent().getUpperBound())
      rN.getRPNCurrent().setState(rN.getRPNCurrent().getUpperBound());
  }

  /**
   * Updates the actor and selects its next action
   * @return HashMap of action per relation
   */
	HashMap acts() {

    // Order matters. The aim is updated first, then ambition from the new aim, then the
    // exploration rate from both. The action range is then rescaled from the initial range by the
    // new rate (an initial range of 3 with tx 0.86 gives 2.58), and only then are rules updated
    // and an action chosen.
    updateAim();
    updateAmbition();
    updateTauxExploration();
    this.getAPNCurrent().setActionRange(this.getAPNInitial().getActionRange()*tx);
    // A type of rules equal to 1 uses self-learning strengths. Any other value applies oblivion
    // and then the forfait update.
    if (this.getAPNCurrent().getTypeOfRules()==1){
      cs.updateForceSelfLearningRule();
    }
    else {
      cs.updateOblivion();
      cs.updateRulesForfait();
    }
		HashMap a  = cs.selectAction();
		return a;
  }

  private void updateAim(){
    actualSatisfaction=getSatisfaction(this, this.getCurrentState());
    deltaSatisfaction=actualSatisfaction-pastSatisfaction;
    pastSatisfaction=actualSatisfaction;

    actualInfluence=getAccumulatedActualInfluence(this.getCurrentState());
    deltaInfluence=actualInfluence-pastInfluence;
    pastInfluence=actualInfluence;

    // Must come after the satisfaction and influence updates, because computeActualAim reads
    // actualSatisfaction and actualInfluence. Each delta is measured against the value from the
    // previous call.
    actualAim=computeActualAim();
    deltaAim=actualAim-pastAim;
    pastAim=actualAim;

    actualAutoSatisfaction=getAutoSatisfaction(this, this.getCurrentState());
    deltaAutoSatisfaction=actualAutoSatisfaction-pastAutoSatisfaction;
    pastAutoSatisfaction=actualAutoSatisfaction;
  }

  /**
   * aim = (1 - |m|) * satisfaction + m * (influence - autosatisfaction), where m is the moral
   * sensibility. Example: m = 0.5, satisfaction 20, influence 30 and autosatisfaction 10 give
   * 0.5*20 + 0.5*20 = 20. With m = 0 the aim is just the satisfaction. Satisfaction and influence
   * are read from the fields, while autosatisfaction is recomputed from the current state.
   */
  public double computeActualAim(){

    double moralSensibility=this.getAPNCurrent().getMoralSensibility();
    double a=(1-Math.abs(moralSensibility))*actualSatisfaction+
             moralSensibility*(actualInfluence-getAutoSatisfaction(this, this.getCurrentState()));
    return a;
  }

  /**
   * Get budget balance of the actor for a specific relation
   * @param rN Relation of the actor
   * @return Budget balance of the actor with the relation
   */
  public double getSolde(RelationNew rN){
    // Effect function of this actor's dependency on the relation, evaluated at the relation's
    // current value.
    double solde=rN.getDepend(this.name).getEffectNew().getFunction().effectFunction(rN.getRPNCurrent().getState());
    return solde;
  }

  /**
   * Get the committed state of the actor
   * @return the committed state of the actor
   */
  public SocialGameState getCurrentState(){
    // Builds a new snapshot of each relation's current value on every call, so later moves do not
    // change a snapshot already taken.
    SocialGameState s=new SocialGameState();
    OrgNew orgNew = DordeLixToolkit.currentOrgNew;
    RelationNew rN;
    String[] rNames = orgNew.getRelationsNewName();
    for (int i=0;i<rNames.length;i++){
      rN =orgNew.getRelationNew(rNames[i]);
      s.put(rN,rN.getRPNCurrent().getState());
    }
    return s;
  }

  /**
   * Calculate the action capacity of an actor in a state
   * @param aN Actor who wants to have the action capacity
   * @return action capacity
   */
  public double getActionCapacity(ActorNew aN,SocialGameState s){
    // NaN values, as written by the computeMaxMin methods, are scored at the midpoint of the
    // current bounds.
    double cap=0.0;
    OrgNew orgNew = DordeLixToolkit.currentOrgNew;
    RelationNew rN;
    String[] rNames = orgNew.getRelationsNewName();
    for (int i=0;i<rNames.length;i++){
      rN =orgNew.getRelationNew(rNames[i]);
      if (Double.isNaN(s.getRelationState(rN))){
        cap+=(double) rN.getDepend(aN.getName()).getImpactIndiv(rN,aN,(rN.getRPNCurrent().getUpperBound()+rN.getRPNCurrent().getLowerBound())/2);
      }
      else {
        cap+=(double) rN.getDepend(aN.getName()).getImpactIndiv(rN,aN,s.getRelationState(rN));
      }
    }
    return cap;
  }

	/**
	 * Calculate the satisfaction of an actor in a specific state
	 * @param aN Actor who wants to have the satisfaction
	 * @param s Social game state
	 * @return satisfaction
	 */
	public double getSatisfaction(ActorNew aN,SocialGameState s){
    // Sums aN's impact over every relation of the organisation; each relation needs a Depend for
    // aN and a value in s.
    double satis=0.0;

    RelationNew rN;
    Vector<RelationNew> vectR=DordeLixToolkit.currentOrgNew.getRelationsNew();
    for (int i=0;i<vectR.size();i++){
      rN=vectR.elementAt(i);
			satis+=rN.getDepend(aN.getName()).getImpact(rN,aN,s.getRelationState(rN));
    }
    return satis;
	}

  /**
   * Calculate the autosatisfaction in an actor in a specific state
   * @param aN Actor who wants to have the autosatisfaction
   * @param s Social game state
   * @return satisfaction
   */
  public double getAutoSatisfaction(ActorNew aN ,SocialGameState s){
    // Only relations controlled by aN count; relations with no control actor add nothing.
    double satis=0.0;
    RelationNew rN;
    Vector<RelationNew> vectR=DordeLixToolkit.currentOrgNew.getRelationsNew();
    for (int i=0;i<vectR.size();i++){
      rN=vectR.elementAt(i);
      if (rN.getControlActor().getActorNew()!=null){
        if(rN.getControlActor().getActorNew().getName().equals(aN.getName())){
          satis+=rN.getDepend(aN.getName()).getImpact(rN,aN,s.getRelationState(rN));
        }
      }
    }
    return satis;
  }

  /**
   * Moves tx toward a target rate txTemp that grows with the gap between ambition and aim. The
   * blend tx*tx + (1 - tx)*txTemp keeps tx within [0, 1] when it starts there.
   */
  private void updateTauxExploration(){
    double txTemp;
    // When ambition equals minAim the gap below would divide by zero, so the target is fixed at
    // 0.1.
    if (Double.compare(ambition,this.getMinAim())==0){
      txTemp=0.1;
    }

    else{
      // construction de la fonction
      double gap=(ambition-actualAim)/(ambition-this.getMinAim());
      double t=this.getAPNCurrent().getTenacity();
      // For tenacity t in [0, 10], t*(t-10) is at least -25, so pente is at most -10 and txTemp
      // rises with the gap. txTemp = 0.1 + 0.8 / (1 + exp(pente*(gap - abscisse))) lies strictly
      // between 0.1 and 0.9 and is centred at abscisse. Example: t = 5 gives pente -10 and
      // abscisse 0.5. A gap of 0.5 then gives txTemp 0.5, and from tx 0.9 the new tx is 0.81 +
      // 0.1*0.5 = 0.86.
      double pente=-(t*(t-10)+35);
      double abscisse=(10-t)/10;
      txTemp=0.1+0.8/(1+Math.exp(pente*(gap-abscisse)));
      if (txTemp<0.1) txTemp=0.1;
    }
    tx=tx*tx+(1-tx)*txTemp;
  }

  /**
   * Ambition falls slowly toward an aim below it and rises by 1% of the shortfall toward an aim
   * above it. The fall is scaled by (1 - tx), so a high exploration rate slows it.
   */
  private void updateAmbition(){
    if (ambition>actualAim) {
      // Close to the aim (within a twentieth of the aim range, which is 10 with the default -100
      // to 100) the fall uses gap + 2. Example: tx 0.9, ambition 100, aim 95 gives 0.1*7/100 =
      // 0.007. Farther away the fall is divided by 40*(ambition - minAim). Example: ambition 100,
      // aim 0, minAim -100 gives 0.1*100/8000 = 0.00125.
      if (ambition-actualAim<(this.maxAim-this.minAim)/20){
        ambition-=(1-tx)*(ambition-actualAim+2)/100;
      }
      else {
        ambition-=(1-tx)*(ambition-actualAim)/(40*(ambition-this.minAim));
      }
    }
    else {
      // Example: an aim of 50 above an ambition of 40 raises ambition by 0.1.
      ambition+=(actualAim-ambition)/100;
    }
  }

  /**
   * Satifaction of actor from the aim and actual aim
   * @return Is satisfied ?
   */
  public boolean isSatisfied(){
    // An aim equal to ambition counts as satisfied.
    if (actualAim<ambition) return false;
    else  return true;
  }

  /**
   * Last value computed by getAutonomy(ActorNew); 0 before the first call.
   */
  public double getAutonomy(){
  	return autonomy;
  }

  public double getSubordination()
  {   return subordination;
  }

  public double getMaxActionCap(){
		return maxActionCap;
	}

	public SocialGameMultiState getStateMaxActionCap(){
		return stateMaxActionCap;
	}

	public int getStateMaxActionCapMax(){
		return stateMaxActionCapMax;
	}

	public double getMinActionCap(){
		return minActionCap;
	}

	public SocialGameMultiState getStateMinActionCap(){
		return stateMinActionCap;
	}

	public int getStateMinActionCapMax(){
		return stateMinActionCapMax;
	}
	//Satisfaction
	/**
	 * Gives the max satisfaction from all the one-point states of the actor
	 * @return Max satisfaction
	 */
	public double getMaxSatis(){
		return maxSatis;
	}
	/**
	 * Gives the state who permits to obtain the best satisfaction
	 */
	public SocialGameMultiState getStateMaxSatis(){
		return stateMaxSatis;
	}
	/**
	 * Gives the number of states leading to the same max individual satisfaction
	 */
	public int getStateMaxSatisMax(){
		return stateMaxSatisMax;
	}
	/**
	 * Gives the lowest individual min satisfaction of all the one-point states of the actor
	 * @return Min satisfaction
	 */
	public double getMinSatis(){
		return minSatis;
	}
	/**
	 * Gives the state who permits to obtain the min satisfaction
	 */
	public SocialGameMultiState getStateMinSatis(){
		return stateMinSatis;
	}
	/**
	 * Gives the number of states leading to the same min individual minimal satisfaction
	 */
	public int getStateMinSatisMax(){
		return stateMinSatisMax;
	}

	//Auto satisfaction
	/**
	 * Gives the max auto satisfaction from all the one-point states of the actor
	 * @return Max auto satisfaction
	 */
	public double getMaxAutoSatis(){
		return maxAutoSatis;
	}
	/**
	 * Gives the state who permits to obtain the max auto satisfaction
	 */
	public SocialGameMultiState getStateMaxAutoSatis(){
		return stateMaxAutoSatis;
	}
	/**
	 * Gives the number of states leading to the same max individual autosatisfaction
	 */
	public int getStateMaxAutoSatisMax(){
		return stateMaxAutoSatisMax;
	}
	/**
	 * Gives the lowest individual min auto satisfaction of all the one-point states of the actor
	 * @return Min auto satisfaction
	 */
	public double getMinAutoSatis(){
		return minAutoSatis;
	}
	/**
	 * Gives the state who permits to obtain the min autosatisfaction
	 */
	public SocialGameMultiState getStateMinAutoSatis(){
		return stateMinAutoSatis;
	}
	/**
	 * Gives the number of states leading to the min individual minimal autosatisfaction
	 */
	public int getStateMinAutoSatisMax(){
		return stateMinAutoSatisMax;
	}

	/**
	 * Gives the value of the maximum of the maximal structural influence actor
	 */
	public double getMaxStructInfluence(){
		return maxStructInfluence;
	}

	/**
	 * Gives the value of the minimum of the maximal structural influence actor
	 */
	public double getMinStructInfluence(){
		return minStructInfluence;
	}

	/**
	 * Gives the value of the maximum of the maximal structural power actor
	 */
	public double getMaxStructPowerBrut(){
		return maxStructPowerBrut;
	}

	/**
	 * Gives the value of the minimum of the maximal structural power actor
	 */
	public double getMinStructPowerBrut(){
		return minStructPowerBrut;
	}

	/**
	 * Gives the value of the maximum of the sum of the absolute influences actor
	 */
	public double getMaxSitAbsoluteInfluence(){
		return maxSitAbsoluteInfluence;
	}

	/**
	 * Gives the state who permits to obtain the max sum of influences
	 */
	public SocialGameMultiState getStateMaxSitAbsoluteInfluence(){
		return stateMaxSitAbsoluteInfluence;
	}

	/**
	 * Gives the number of states leading to the same max sum of influences
	 */
	public int getStateMaxSitAbsoluteInfluenceMax(){
		return stateMaxSitAbsoluteInfluenceMax;
	}

	/**
	 * Gives the value of the minimum of the sum of the absolute influences actor
	 */
	public double getMinSitAbsoluteInfluence(){
		return minSitAbsoluteInfluence;
	}

	/**
	 * Gives the state who permits to obtain the min sum of influences
	 */
	public SocialGameMultiState getStateMinSitAbsoluteInfluence(){
		return stateMinSitAbsoluteInfluence;
	}

	/**
	 * Gives the number of states leading to the same min sum of influences
	 */
	public int getStateMinSitAbsoluteInfluenceMin(){
		return stateMinSitAbsoluteInfluenceMin;
	}

	/**
	 * Gives the value of the max of the sums of influences situations maximizing the influences actor
	 */
	public double getMaxSitInfluence(){
		return maxSitInfluence;
	}

	/**
	 * Gives the state who permits to obtain the max sum of influences
	 */
	public SocialGameMultiState getStateMaxSitInfluence(){
		return stateMaxSitInfluence;
	}

	/**
	 * Gives the number of states who permit to obtain the max sum of influences
	 */
	public int getStateMaxSitInfluenceMax(){
		return stateMaxSitInfluenceMax;
	}

	/**
	 * Gives the value of the min of the sums of influences
	 */
	public double getMinSitInfluence(){
		return minSitInfluence;
	}

	/**
	 * Gives the state who permits to obtain the min sum of influences
	 */
	public SocialGameMultiState getStateMinSitInfluence(){
		return stateMinSitInfluence;
	}

	/**
	 * Gives the number of states who permit to obtain the min sum of influences
	 */
	public int getStateMinSitInfluenceMin(){
		return stateMinSitInfluenceMin;
	}

	/**
	 * Gives the value of the max of the sums of positive influences situations maximizing the influences actor
	 */
	public double getMaxSitCooperativeInfluence(){
		return maxSitCooperativeInfluence;
	}

	/**
	 * Gives the state who permits to obtain the max sum of positive influences
	 */
	public SocialGameMultiState getStateMaxSitCooperativeInfluence(){
		return stateMaxSitCooperativeInfluence;
	}

	/**
	 * Gives the number of states who permit to obtain the max sum of positive influences
	 */
	public int getStateMaxSitCooperativeInfluenceMax(){
		return stateMaxSitCooperativeInfluenceMax;
	}

	/**
	 * Gives the value of the min of the sums of positive influences
	 */
	public double getMinSitCooperativeInfluence(){
		return minSitCooperativeInfluence;
	}

	/**
	 * Gives the state who permits to obtain the min sum of positive influences
	 */
	public SocialGameMultiState getStateMinSitCooperativeInfluence(){
		return stateMinSitCooperativeInfluence;
	}

	/**
	 * Gives the number of states who permit to obtain the min sum of positive influences
	 */
	public int getStateMinSitCooperativeInfluenceMin(){
		return stateMinSitCooperativeInfluenceMin;
	}

	/**
	 * Gives the value of the maximum of the sum of absolute power of the actor for one point step
	 */
	public double getMaxSitAbsolutePowerBrut(){
		return maxSitAbsolutePowerBrut;
	}

	public SocialGameMultiState getStateMaxSitAbsolutePowerBrut(){
		return stateMaxSitAbsolutePowerBrut;
	}

	public int getStateMaxSitAbsolutePowerBrutMax(){
		return stateMaxSitAbsolutePowerBrutMax;
	}

	public double getMinSitAbsolutePowerBrut(){
		return minSitAbsolutePowerBrut;
	}

	public SocialGameMultiState getStateMinSitAbsolutePowerBrut(){
		return stateMinSitAbsolutePowerBrut;
	}

	public int getStateMinSitAbsolutePowerBrutMin(){
		return stateMinSitAbsolutePowerBrutMin;
	}

	/**
	 * Gives the value of the max sum of the power actor
	 */
	public double getMaxSitPowerBrut(){
		return maxSitPowerBrut;
	}

	/**
	 * Gives the state who permits to obtain the max sum of power
	 */
	public SocialGameMultiState getStateMaxSitPowerBrut(){
		return stateMaxSitPowerBrut;
	}
	/**
	 * Gives the number of states who permit to obtain the max sum of power
	 */
	public int getStateMaxSitPowerBrutMax(){
		return stateMaxSitPowerBrutMax;
	}

	/**
	 * Gives the value of the min sum of the power actor
	 */
	public double getMinSitPowerBrut(){
		return minSitPowerBrut;
	}

	/**
	 * Gives the state who permits to obtain the min sum of power
	 */
	public SocialGameMultiState getStateMinSitPowerBrut(){
		return stateMinSitPowerBrut;
	}

	/**
	 * Gives the number of states who permit to obtain the min sum of powers
	 */
	public int getStateMinSitPowerBrutMin(){
		return stateMinSitPowerBrutMin;
	}

	/**
	 * Gives the value of the max sum of the Cooperative Power actor
	 */
	public double getMaxSitCooperativePowerBrut(){
		return maxSitCooperativePowerBrut;
	}

	/**
	 * Gives the state who permits to obtain the max sum of cooperative power
	 */
	public SocialGameMultiState getStateMaxSitCooperativePowerBrut(){
		return stateMaxSitCooperativePowerBrut;
	}
	/**
	 * Gives the number of states who permit to obtain the max sum of cooperative power
	 */
	public int getStateMaxSitCooperativePowerBrutMax(){
		return stateMaxSitCooperativePowerBrutMax;
	}

	/**
	 * Gives the value of the min sum of the Cooperative Power actor
	 */
	public double getMinSitCooperativePowerBrut(){
		return minSitCooperativePowerBrut;
	}

	/**
	 * Gives the state who permits to obtain the min sum of cooperative power
	 */
	public SocialGameMultiState getStateMinSitCooperativePowerBrut(){
		return stateMinSitCooperativePowerBrut;
	}

	/**
	 * Gives the number of states who permit to obtain the min sum of cooperative power
	 */
	public int getStateMinSitCooperativePowerBrutMin(){
		return stateMinSitCooperativePowerBrutMin;
	}

  //Getter and setter
  public String getName(){
    return name;
  }

  public void setName(String name){
    this.name = name;
  }

  /**
   * get text description of the actor
   * @return description
   */
  public String getDescription(){
    return description;
  }

  /**
   * set the actor description
   * @param description actor description in text
   */
  public void setDescription(String description){
    this.description = description;
  }

  public double getPastSatisfaction(){
    return this.pastSatisfaction;
  }

  public void setPastSatisfaction(double pastSatisfaction){
    this.pastSatisfaction=pastSatisfaction;
  }

  public double getActualSatisfaction() {
    return this.actualSatisfaction;
  }

  public void setActualSatisfaction(double actualSatisfaction){
    this.actualSatisfaction=actualSatisfaction;
  }

  public double getDeltaSatisfaction() {
    return this.deltaSatisfaction;
  }

  public void setDeltaSatisfaction(double deltaSatisfaction){
    this.deltaSatisfaction=deltaSatisfaction;
  }

	public double getMaxSatisfaction() {
		return this.maxSatisfaction;
	}

	public void setMaxSatisfaction(double maxSatisfaction){
		this.maxSatisfaction=maxSatisfaction;
	}

	public double getMinSatisfaction() {
		return this.minSatisfaction;
	}

	public void setMinSatisfaction(double minSatisfaction){
		this.minSatisfaction=minSatisfaction;
	}

  public double getDeltaInfluence() {
    return this.deltaInfluence;
  }

  public void setDeltaInfuence(double deltaInfluence){
    this.deltaInfluence=deltaInfluence;
  }
  public double getActualAim() {
    return actualAim;
  }

  public double getDeltaAim(){
    return deltaAim;
  }

  public void setDeltaAim(double deltaAim){
    this.deltaAim=deltaAim;
  }

	public double getMaxAim() {
		return maxAim;
	}

	public double getMinAim() {
		return minAim;
	}

  public double getAmbition(){
    return ambition;
  }

  public void setAmbition(double ambition){
    this.ambition=ambition;
  }

  public double getPastAutoSatisfaction(){
    return this.pastAutoSatisfaction;
  }

  public void setPastAutoSatisfaction(double pastAutoSatisfaction){
    this.pastAutoSatisfaction=pastAutoSatisfaction;
  }

  public double getActualAutoSatisfaction() {
    return this.actualAutoSatisfaction;
  }

  public void setActualAutoSatisfaction(double actualAutoSatisfaction){
    this.actualAutoSatisfaction=actualAutoSatisfaction;
  }

  public double getDeltaAutoSatisfaction() {
    return this.deltaAutoSatisfaction;
  }

  public void setDeltaAutoSatisfaction(double deltaAutoSatisfaction){
    this.deltaAutoSatisfaction=deltaAutoSatisfaction;
  }

	public double getMaxAutoSatisfaction() {
		return this.maxAutoSatisfaction;
	}

	public void setMaxAutoSatisfaction(double maxAutoSatisfaction){
		this.maxAutoSatisfaction=maxAutoSatisfaction;
	}

	public double getMinAutoSatisfaction() {
		return this.minAutoSatisfaction;
	}

	public void setMinAutoSatisfaction(double minAutoSatisfaction){
		this.minAutoSatisfaction=minAutoSatisfaction;
	}

  public double getSeuilAutoSatisfaction() {
    return this.seuilAutoSatisfaction;
  }

  public void setSeuilAutoSatisfaction(double seuilAutoSatisfaction){
    this.seuilAutoSatisfaction=seuilAutoSatisfaction;
  }

  public CS getCS(){
    return cs;
  }

  public void setCS(CS cs){
    this.cs=cs;
  }

  /**
   * get dependancy (beneficiary) to a relation
   * @param relationName relation name
   * @return dependancy
   */
  public Depend getDepend(String relationName) {
    // Returns the first entry whose relation name matches, or null when the actor has no
    // dependency on that relation.
    for (int i = 0; i < getNbDependRelations(); i++) {
      if (((Depend) getDependRelations().elementAt(i)).getRelationNew().getName().equals(relationName)) {
        return (Depend) getDependRelations().elementAt(i);
      }
    }
    return null;
  }

  /**
   * Set dependancy (beneficiary) to a relation
   * @param dependRelation relation
   */
  public void setDepend(Depend dependRelation) {
    // Entries are identified by relation name: an entry for the same relation is replaced in
    // place, otherwise the new one is appended.
    int position;
    position = containsDepend(dependRelation);
    if (position > -1) {
      dependRelations.setElementAt(dependRelation, position);
    }
    else {
      addDepend(dependRelation);
    }
  }

  /**
   * Add dependancy (beneficiary) to a relation
   * @param dependRelation relation
   */
  void addDepend(Depend dependRelation) {
    // A second entry for the same relation is refused with a console message, so there is at most
    // one Depend per relation name.
    if (containsDepend(dependRelation) > -1)
      System.out.println("Error duplicating dependRelation");
    else
      dependRelations.addElement(dependRelation);
  }

  /**
   * Remove dependancy (beneficiary) to a relation
   * @param dependRelation relation
   */
  void delDepend(Depend dependRelation) {
    int position;
    position = containsDepend(dependRelation);
    if (position > -1) {
      dependRelations.removeElementAt(position);
    }
    else
      System.out.println("Error existing dependRelation");
  }

  private int containsDepend(Depend dependRelation) {
    String name;
    for (int i = 0; i < dependRelations.size(); i++) {
      name = dependRelations.elementAt(i).getRelationNew().getName();
      if (name.equals(dependRelation.getRelationNew().getName()))
        return i;
    }
    return -1;
  }

  /**
   * get list of dependancies (beneficiaries) of all the relations
   * @return vector of relations
   */
  public Vector<Depend> getDependRelations() {
    return dependRelations;
  }

  /**
   * set list of dependancies (beneficiaries) to all the relations
   * @param dependRelations vector of relations
   */
  public void setDependRelations(Vector<Depend> dependRelations) {
    this.dependRelations = dependRelations;
  }

  /**
   * get number of dependancies (beneficiaries) of the actor
   * @return integer
   */
  public int getNbDependRelations() {
    return dependRelations.size();
  }

  // control
  /**
   * get Control (allocator of resources) of a relation
   * @param relationName relation name
   * @return Control
   */
  Control getControl(String relationName) {
    // Returns the first entry whose relation name matches, or null when the actor controls no such
    // relation.
    for (int i = 0; i < getNbControlRelations(); i++) {
      if (((Control) getControlRelations().elementAt(i)).getRelationNew().getName().equals(relationName)) {
        return (Control) getControlRelations().elementAt(i);
      }
    }
    return null;
  }

  /**
   * Set Control (allocator of resources) to a relation
   * @param controlRelation relation
   */
  public void setControl(Control controlRelation) {
    // Same replace-or-append rule as setDepend, keyed by relation name.
    int position;
    position = containsControl(controlRelation);
    if (position > -1) {
      controlRelations.setElementAt(controlRelation, position);
    }
    else {
      addControl(controlRelation);
    }
  }

  /**
   * Add Control (allocator of resources) to a relation
   * @param controlRelation relation
   */
  public void addControl(Control controlRelation) {
    // A second entry for the same relation is refused with a console message.
    if (containsControl(controlRelation) > -1)
      System.out.println("Error duplicating controlRelation");
    else
      controlRelations.add(controlRelation);
  }

  /**
   * Remove Control (allocator of resources)  to a relation
   * @param controlRelation relation
   */
  public void delControl(Control controlRelation) {
    int position;
    position = containsControl(controlRelation);
    if (position > -1) {
      controlRelations.removeElementAt(position);
    }
    else
      System.out.println("Error existing dependRelation");
  }

  private int containsControl(Control controlRelation) {
    String name;
    for (int i = 0; i < controlRelations.size(); i++) {
      name = controlRelations.elementAt(i).getRelationNew().getName();
      if (name.equals(controlRelation.getRelationNew().getName()))
        return i;
    }
    return -1;
  }

  /**
   * get list of Control (allocators of resources) of all the relations
   * @return vector of relations
   */
  public Vector<Control> getControlRelations() {
    return controlRelations;
  }

  /**
   * set list of Control (allocators of resources) to all the relations
   * @param controlRelations vector of relations
   */
  public void setControlRelations(Vector<Control> controlRelations) {
    this.controlRelations = controlRelations;
  }

  /**
   * get number of Controls (allocators of resources) of the actor
   * @return integer
   */
  public int getNbControlRelations() {
    return controlRelations.size();
  }

  //  Actor/Actor
// ActorActor for edge == source of the edge
/**
 * Get source actor ActorActor (relation) of another type of actor
 * @param actorSourceName Name of the source actor
 * @return ActorActor
 */
  public ActorActor getSource(String actorSourceName) {
    for (int i = 0; i < getNbSources(); i++) {
      if (((ActorActor) getSources().elementAt(i)).getActorSource().getName().equals(actorSourceName)) {
        return (ActorActor) getSources().elementAt(i);
      }
    }
    return null;
  }

  /**
   * Set source actor ActorActor (relation) to another type of actor
   * @param source source actor
   */
  public void setSource(ActorActor source) {
    // Same replace-or-append rule, keyed by source actor name.
    int position;
    position = containsSource(source);
    if (position > -1) {
      sources.setElementAt(source, position);
    }
    else {
      addSource(source);
    }
  }

  /**
   * Add source actor ActorActor (relation) to another type of actor
   * @param source source actor
   */
  void addSource(ActorActor source) {
    if (containsSource(source) > -1)
      System.out.println("Error duplicating source");
    else
      sources.add(source);
  }

  /**
   * remove source actor ActorActor (relation) to another type of actor
   * @param source source actor
   */
  void delSource(ActorActor source) {
    int position;
    position = containsSource(source);
    if (position > -1) {
      sources.removeElementAt(position);
    }
    else
      System.out.println("Error existing source");
  }

  private int containsSource(ActorActor source) {
    String name;
    for (int i = 0; i < sources.size(); i++) {
      name = sources.elementAt(i).getActorSource().getName();
      if (name.equals(source.getActorSource().getName()))
        return i;
    }
    return -1;
  }

  /**
   * get list of source actors ActorActor (relation) from all the types of actors
   * @return vector of source actors
   */
  public Vector<ActorActor> getSources() {
    return sources;
  }

  /**
   * set list of source actors ActorActor (relation) from all the types of actors
   * @param sources vector of source actors
   */
  public void setSources(Vector<ActorActor> sources) {
    this.sources = sources;
  }

  /**
   * get number of source actors ActorActor (relation) from all the types of actors
   * @return integer
   */
  public int getNbSources() {
    return sources.size();
  }

  // ActorActor  described from source point of view  !!!
  /**
   * get target ActorActor (relation) to another type of actor
   * @param actorTargetName target actor name
   * @return ActorActor
   */
  public ActorActor getTarget(String actorTargetName) {
    // Returns null when no target matches; the accumulation methods need a target for every actor,
    // this one included.
    for (int i = 0; i < getNbTargets(); i++) {
      if (((ActorActor) getTargets().elementAt(i)).getActorTarget().getName().equals(actorTargetName)) {
        return (ActorActor) getTargets().elementAt(i);
      }
    }
    return null;
  }

  /**
   * set target ActorActor (relation) to another type of actor
   * @param target agent target of the relation
   */
  public void setTarget(ActorActor target) {
    // Same replace-or-append rule, keyed by target actor name.
    int position;
    position = containsTarget(target);
    if (position > -1) {
      targets.setElementAt(target, position);
    }
    else {
      addTarget(target);
    }
  }

  /**
   * add link (ActorActor) Target
   * @param target agent target of the relation
   */
  void addTarget(ActorActor target) {
    if (containsTarget(target) > -1)
      System.out.println("Error duplicating target");
    else
      targets.add(target);
  }

  /**
   * remove link (ActorActor) Target
   * @param target agent target of the relation
   */
  void delTarget(ActorActor target) {
    int position;
    position = containsTarget(target);
    if (position > -1) {
      targets.removeElementAt(position);
    }
    else
      System.out.println("Error existing target");
  }

  private int containsTarget(ActorActor target) {
    String name;
    for (int i = 0; i < targets.size(); i++) {
      name = targets.elementAt(i).getActorTarget().getName();
      if (name.equals(target.getActorTarget().getName()))
        return i;
    }
    return -1;
  }

  /**
   * get all targets agents
   * @return targets agents
   */
  public Vector<ActorActor> getTargets() {
    return targets;
  }

  /**
   * set all targets agents
   * @param targets targets agents
   */
  public void setTargets(Vector<ActorActor> targets) {
    this.targets = targets;
  }

  /**
   * get number of target agents
   * @return nb of target agents
   */
  public int getNbTargets() {
    return targets.size();
  }

  /**
   * get reference actor parameters
   * @return actor parameters reference
   */
  public ActorParamsNew getAPNInitial() {
    return APNInitial;
  }

  /**
   * set reference actor parameters
   * @param APN actor parameters reference
   */
  public void setAPNInitial(ActorParamsNew APN) {
    this.APNInitial = APN;
  }

  /**
   * get current actor parameters
   * @return actor current parameters
   */
  public ActorParamsNew getAPNCurrent() {
    return APNCurrent;
  }

  /**
   * set current actor parameters
   * @param APN current actor parameters
   */
  public void setAPNCurrent(ActorParamsNew APN) {
    this.APNCurrent = APN;
  }

  /**
   * get minimum actor parameters
   * @return actor parameters minimum
   */
  public ActorParamsNew getAPNCurrentMin() {
    return APNCurrentMin;
  }

  /**
   * set minimum actor parameters
   * @param APN minimum actor parameters
   */
  public void setAPNCurrentMin(ActorParamsNew APN) {
    this.APNCurrentMin = APN;
  }

  /**
   * get maximum actor parameters
   * @return actor parameters maximum
   */
  public ActorParamsNew getAPNCurrentMax() {
    return APNCurrentMax;
  }

  /**
   * set maximum actor parameters
   * @param APN maximum actor parameters
   */
  public void setAPNCurrentMax(ActorParamsNew APN) {
    this.APNCurrentMax = APN;
  }





  @Override
  public void propertyChange(PropertyChangeEvent arg0) {
  }

	/**
	 * With wantPower the score is the sum of absolute structural power over all actors. Otherwise
	 * org.actorRationality picks the score. 0 returns MoyenneSatisfaction as last set. 1 and 2
	 * recompute the states of maximal or minimal societal satisfaction and score this actor in one
	 * of them. Any other value returns -1000.
	 */
	public double getSatisStruct(boolean wantPower){
		OrgNew orgNew = DordeLixToolkit.currentOrgNew;
		if (wantPower){
			return getAccumulatedAbsoluteStructuralPower(this);
		} else {
			switch (orgNew.actorRationality) {
				case 0: // macro
					return MoyenneSatisfaction;
				case 1: // max
					orgNew.getMaxSocietalSatisfaction(1);
					return getSatisfaction(this, orgNew.getStatesMaxSS().getRandomState());
				case 2: // min
					orgNew.getMinSocietalSatisfaction(1);
					return getSatisfaction(this, orgNew.getStatesMinSS().getRandomState() );
				default: // error
					return -1000;
			}
		}
	}
	/**
	 * Unstable when the structural score is at or below the satisfaction threshold of the stake
	 * system matching natureOfModifs. Any other value of natureOfModifs counts as stable.
	 */
	public boolean isStrucStable(){
		if (org.natureOfModifs == 0){ // modifs sur soi
			if (getSatisStruct(this.CSstake.basedOnPower) <= this.CSstake.seuil_sat){
				return false;
			}
		} else if (org.natureOfModifs == 1){ // modifs sur les autres
			if (getSatisStruct(this.CSstakeModif.basedOnPower) <= this.CSstakeModif.seuil_sat){
				return false;
			}
		}
		return true;
	}
	/**
	 * The same quantity that addStakes and addStakes2 keep between the control stake limits, read
	 * here from the stored stakes.
	 */
	public double sumControl(){
		double sum = 0;
		for (Control d : this.getControlRelations()){
			sum += d.getRelationNew().getDepend(name).getStake();
		}
		return sum;
	}

	/**
	 * Returns null when natureOfModifs is neither 0 nor 1. StructuralActs dereferences the result,
	 * so it supports only those two values.
	 */
	public CSgeneral getCSstake(){
		if (org.natureOfModifs == 0 ) return CSstake;
		if (org.natureOfModifs == 1 ) return CSstakeModif;
		return null;
	}

	public void setMinControlStake(double min) {
		this.initialDownControlLimit = min;
	}

	public void setMaxControlStake(double max) {
		this.initialUpControlLimit = max;
	}

	public double getMinControlStake() {
		return initialDownControlLimit;
	}

	public double getMaxControlStake() {
		return initialUpControlLimit;
	}
}
