package DordeLix.core.actors.lcs;

import DordeLix.core.ActorNew;
import DordeLix.core.OrgNew;
import DordeLix.core.RelationNew;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
	Rule class
	Used in the CS of Actors 
*/

public class RuleOthersStake implements Serializable
{

int lifeTime;
/**
* situation.get(0) holds the current state of every relation
* situation.get(1) holds the stakes of the actors on the relations controlled by the actor
*/ArrayList<Object> situation;


public ArrayList<HashMap<RelationNew,Double>> actions;

	private ArrayList<ActorNew> actors;


public double force;
  private int maxForce = 50; 


//-----------------------------------------------------------------------------

	RuleOthersStake(OrgNew org, ActorNew aSource, Double action_range, Double initialForce){
		
		lifeTime = 0;
		force = initialForce;
		
		
		situation=new ArrayList<Object>();
		actions=new ArrayList<HashMap<RelationNew,Double>>();
	//initialisation de situation
		situation.add(new HashMap<RelationNew,Double>());
		// Slot 1 is a flat list of stakes in relation-then-actor order. It keeps no record of
		// which actor or relation each stake belongs to.
		situation.add(new ArrayList<Double>());
		for (int i=0;i<org.getNbRelationsNew();i++)
		 {
		RelationNew r=org.getRelationsNew().get(i);
		((HashMap)situation.get(0)).put(r,r.getRPNCurrent().getState());
		
		// Identity comparison on the controlling actor.
		if (r.getControlActor().actorNew==aSource){
			//si aSource controle la relation r
		for (int j=0;j<org.getNbActorsNew();j++) {
	        ActorNew a = org.getActorsNew().get(j) ;
	        if (r.getDepend(a.getName()).getStake()!=0.0){
				((ArrayList)situation.get(1)).add(r.getDepend(a.getName()).getStake());
			}
		}
		}
		 }
		 //-----------------------------------------------------------------------------
	 	
	 	
	 	
	//***** initialisation of actions
	 	
ArrayList<ArrayList<Double>> valStakes=new ArrayList<ArrayList<Double>>();
ArrayList<ActorNew> modifiables=new ArrayList<ActorNew>();
ArrayList<ArrayList<Double>> modifStakes=new ArrayList<ArrayList<Double>>();
	
	for (int i=0;i<org.getNbActorsNew();i++) {//on parcourt tous les acteurs potentiellement modifiables
	//       listerStakes pour acteur i
	double sumStakeTemp=0.0;
	ArrayList<Double> tempValStakes=new ArrayList<Double>();
	boolean actorConcerne=false;
	
	ActorNew a = org.getActorsNew().get(i);
	ArrayList<Double> tempList=new ArrayList<Double>();
	
		for (int j=0;j<org.getNbRelationsNew();j++) {
			  RelationNew r=org.getRelationsNew().get(j);
				// aSource itself never becomes concerned, so it gets no action list.
				if (a!=aSource){
				if (r.getDepend(a.getName()).getStake()!=0.0){
					
					if (r.getControlActor().actorNew==aSource){
						actorConcerne=true;
						// Uniform in [-1, 1) on each relation aSource controls.
						double modif = (Math.random()-0.5)*2;
						//modif sera compris entre -1 et 1
						tempList.add(modif);
						}
					else {	//si la relation n'est pas controlee par SELF
						tempValStakes.add(r.getDepend(a.getName()).getStake());
						sumStakeTemp+=r.getDepend(a.getName()).getStake();
						// Placeholder, filled after the loop with a share of the compensation.
						tempList.add(null);
					}
				}
				else tempList.add(0.0);
				
				   }

				}
	if (actorConcerne){
		// The last element is the sum of uncontrolled stakes, used as the denominator below.
		tempValStakes.add(sumStakeTemp);
		valStakes.add(tempValStakes);
		modifStakes.add(tempList);
		modifiables.add(a);
		}
	
	
	
	}
	
	//il reste à compenser, sur chaque liste de modifs, la somme des modifs
	//en la repartissant sur les relations non controlees selon leurs enjeux:
	for (int i=0;i<modifStakes.size();i++){
		double sumModif=0.0;
		int nbAEquilibrer=0;
		for (int j=0;j<modifStakes.get(i).size();j++){
			if (modifStakes.get(i).get(j)!=null){
			sumModif+=modifStakes.get(i).get(j);
			}
			else nbAEquilibrer+=1;
		}
		int k=0;
		for (int j=0;j<modifStakes.get(i).size();j++){
			if (modifStakes.get(i).get(j)==null){
				// Spreads -sumModif over the uncontrolled relations in proportion to their stakes,
				// so each list sums to zero. Example: modifs 0.4 and -0.1 with stakes 2 and 1 give
				// -0.2 and -0.1.
				modifStakes.get(i).set(j,-sumModif*valStakes.get(i).get(k)/valStakes.get(i).get(valStakes.get(i).size()-1));
				k++;
			}
		}
	}
	
	
		
	// il reste à convertir l'ensemble modif en hashmap associes à chaque acteur qui des actions
	
	actors=modifiables;
	// Each actions entry at index i belongs to actors at index i. Zero changes are not stored.
	for (int i=0;i<modifStakes.size();i++){
		actions.add(new HashMap<RelationNew, Double>());
		for (int j=0;j<org.getNbRelationsNew();j++){
			if (modifStakes.get(i).get(j)!=0.0){
			actions.get(i).put(org.getRelationsNew().get(j),modifStakes.get(i).get(j));
			}
		}
	}
	}
				
				
//-----------------------------------------------------------------------------

  void minusForce(double minus)
  {
    force = force - minus;
  }
  
//-----------------------------------------------------------------------------

  void addForce(double add)
  {
    force = force + add;
    if (force > maxForce)
      force = maxForce;
  } 
  //-----------------------------------------------------------------------------
 
  public ArrayList<Object> getSituation() {
          return situation;
  }
  
//-----------------------------------------------------------------------------
  
  public double getForce() {
          return force;
  }
  
public ArrayList<ActorNew> getActors() {
	return actors;
}
 	  
}
