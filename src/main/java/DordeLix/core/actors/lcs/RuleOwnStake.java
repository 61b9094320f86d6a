package DordeLix.core.actors.lcs;

import DordeLix.core.ActorNew;
import DordeLix.core.OrgNew;
import DordeLix.core.RelationNew;
import DordeLix.tools.Couple;
import DordeLix.tools.StructElementManipulator;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;
import java.util.Vector;

/**
	Rule class
	Used in the CS of Actors 
*/

public class RuleOwnStake implements Serializable
{


/**
 * Static, so it is shared by all rules. 3 selects the two-relation transfer below.
 */
public static int typeOfRuleCreation=3;
  int lifeTime;
  Vector <HashMap<RelationNew,Double>> situation;
public	HashMap<RelationNew,Double> actions;
  public double force;
  private int maxForce = 50; 
	private Random rand=new Random();
  
//-----------------------------------------------------------------------------

  RuleOwnStake(OrgNew org, ActorNew a, Double action_range, Double initialForce)
  {
		lifeTime = 0;
    force = initialForce;
    situation = new Vector <HashMap<RelationNew,Double>>();
    actions = new HashMap<RelationNew,Double>();
    
    situation.add(new HashMap<RelationNew,Double>());
    situation.add(new HashMap<RelationNew,Double>());
    
    if (typeOfRuleCreation!=3){
  	 StructElementManipulator <RelationNew> sem=new StructElementManipulator <RelationNew>();
  	  Vector<Double> valeursModifs=null;


  	  for (int i=0;i<org.getNbRelationsNew();i++){
  		if (org.getRelationsNew().get(i).getDepend(a.getName()).getStake()!=0.0)
  			  sem.addElement(org.getRelationsNew().get(i),0.0);
  	  }

    switch(typeOfRuleCreation) {
    
    // ===========================================
    // modification sur un mouvement de l'hyperplan
   
    case 0:
		valeursModifs=sem.repartRandomlyWithoutLimit(action_range,0.0);
		break;
    	
    	// ---------------------------------------------------
    	// modification que d'une valeur
    	
    case 1 :
			valeursModifs=sem.oneModif(action_range);
			break;
				
			// ---------------------------------------------------
      // modification d'une valeur et repartition sur les autres
			
			case 2 :
			valeursModifs=sem.oneModifRepart(action_range);
			break;
    	
    	default:
  	    break;
    	
    }

        for (RelationNew r : org.getRelationsNew()) {

    	  situation.get(0).put(r,r.getDepend(a.getName()).getStake());
    	      // Only relations with a non-zero stake get a state in slot 1 and a modification. All
    	      // others get 0.
    	      if (sem.getData().contains(r)) {
    	        situation.get(1).put(r,r.getRPNCurrent().getState());
                    actions.put(r,valeursModifs.get(sem.getIndexOf(r)));
            }
            else actions.put(r,0.0);

    }
    }
    else {
    	
    /**********************************************************************************/
    /**          On prend les relations pour lesquelles l'acteur va avoir la plus grande marge de maneuvre         **/
    /*****************************************************************************/
    	
    		RelationNew rmin=null;
    		RelationNew rmax=null;
    		
    		Vector<Couple<RelationNew,Double>> sortedRelations=new Vector<Couple<RelationNew,Double>>();
    		for (RelationNew r:org.getRelationsNew())	
    			if (r.getDepend(a.getName()).getStake()!=0.0){
    			  // on determine l'effet de la relation sur l'agent
    				double effect=a.getSolde(r);
    				// un leger bruit departage les relations de meme effet
    				sortedRelations.add(new Couple<RelationNew,Double>(r,effect+Math.random()/100.0));
    			}
    		
    		// The noise added above is under 0.01, enough to break ties between equal effects.
    		// rmin is taken from the first element and rmax from the last.
    		Collections.sort(sortedRelations); // trie le vecteur par puissance
    		
    		// Requires at least one relation with a non-zero stake, or firstElement throws.
    		rmin=sortedRelations.firstElement().getElem1();
    		
    		// on ecarte les relations dont l'enjeu est deja proche du minimum
    		while (rmin.getDepend(a.getName()).getStake()-OrgNew.valMinStake<OrgNew.valMinStake/5.0 && sortedRelations.size()>2){
    		sortedRelations.removeElementAt(0);
    		rmin=sortedRelations.firstElement().getElem1();
    		}
  
    // on prend le dernier élément pour avoir effectivement la relation la plus puissante
    	rmax=sortedRelations.lastElement().getElem1();
    	double valModif;
    	// If the actor's summed control stake is already at its max or min on the side it
    	// controls, the transfer direction is reversed.
    	if ((a.getMaxControlStake()-a.sumControl()<=OrgNew.valMinStake 
			&& rmax.getControlActor().actorNew==a)
			|| (a.sumControl()-a.getMinControlStake()<=OrgNew.valMinStake && rmin.getControlActor().actorNew==a))
			
    	{
    			RelationNew r_temp=rmin;
     			rmin=rmax;
    			rmax=r_temp;
    			valModif=Math.random()*(rmin.getDepend(a.getName()).getStake()-rmax.getDepend(a.getName()).getStake());
    	}
    		else{
    	// ici on pose le seuil comme étant le stake max (i.e. de controle) de l'acteur puis on choisit au hasard son unité de mouvement entre ce seuil et 0.
    		double seuilModif=
    				Math.min(a.getMaxControlStake()-rmax.getDepend(a.getName()).getStake(),
    						rmin.getDepend(a.getName()).getStake()-OrgNew.valMinStake);
    	// NB : si a est responsable de rmin seuil est le minimum du controle effectif et seuil
    	if (rmin.getControlActor().actorNew==a) seuilModif=Math.min(seuilModif,a.sumControl()-a.getMinControlStake());
    	if (rmax.getControlActor().actorNew==a)seuilModif=Math.min(seuilModif,a.getMaxControlStake()-a.sumControl());
    	double max_Action_range=action_range;
    	// The 0.05 margin keeps the move inside the bound. Example: max control 10, rmax stake 7,
    	// rmin stake 3, valMinStake 1 give a bound of 2; a draw of 3.2 is cut to 1.95.
    	valModif=Math.min(seuilModif-0.05,rand.nextDouble()*max_Action_range);	
				}
    		if (rmax.getName().equals(rmin.getName())) valModif=0.0;
    		for (RelationNew r:org.getRelationsNew()){
    			situation.get(0).put(r,r.getDepend(a.getName()).getStake());
    			situation.get(1).put(r,r.getRPNCurrent().getState());
    			// +valModif on rmax and -valModif on rmin leave the actor's stake total unchanged.
    			// Relations are matched by name.
    			if (r.getName().equals(rmax.getName())) actions.put(r,valModif);
    			else if (r.getName().equals(rmin.getName())) actions.put(r,-valModif);
    			else actions.put(r,0.0);
    		}
    }
    force = initialForce;
  }

//-----------------------------------------------------------------------------

  void minusForce(double minus)
  {
    force = force - minus;
  }
 
	  //-----------------------------------------------------------------------------
  
  void addForce(double add)
  {
    // Force is capped at 50. minusForce has no floor.
    force = force + add;
    if (force > maxForce)
      force = maxForce;
  } 

  //-----------------------------------------------------------------------------
 
  public Vector<HashMap<RelationNew,Double>> getSituation() {
          return situation;
  }
  
	  //-----------------------------------------------------------------------------
  
  public double getForce() {
          return force;
  }
 	  
}
