/*
 * Pairs a situation with action effects and a force score. The constructor builds fresh maps that
 * hold, for each relation key of the given situation, its situation value and the matching
 * action_effect value. minusForce and addForce then move the force, and only addForce caps it at
 * maxForce.
 */
package DordeLix.core.actors.lcs;

import DordeLix.core.RelationNew;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
	Rule class
	Used in the CS of Actors 
*/

class Rule implements Serializable
{

	private String name;
HashMap<RelationNew, Double> situation;
HashMap<RelationNew, Double> actions;

  double force;
  private int maxForce = 50; 
  private String action_lit = "_null";

//-----------------------------------------------------------------------------

   public Rule(HashMap situation, String action, double force, String name,
                                HashMap action_effect)
  {
    this.name = name;
    this.situation = new HashMap<RelationNew, Double>();
    actions = new HashMap<RelationNew, Double>();
    Set keys = situation.keySet();
    Iterator i = keys.iterator();
    while (i.hasNext())
    {
        RelationNew rN = (RelationNew)i.next();
    	  // action_effect must hold every key of situation. A missing key makes get return null,
    	  // and calling doubleValue on it throws NullPointerException.
    	  this.situation.put(rN,new Double(((Double)situation.get(rN)).doubleValue()));
        actions.put(rN,new Double(((Double)action_effect.get(rN)).doubleValue()));
     }
    this.action_lit = action;
    this.force = force;
  }

//-----------------------------------------------------------------------------

  void minusForce(double minus)
  {
    // There is no floor here. Only addForce clamps, so force 48 plus 5 gives 50.
    force = force - minus;
  }

  //-----------------------------------------------------------------------------

  public void addForce(double add)
  {
    force = force + add;
    if (force > maxForce)
      force = maxForce;
  } 

  //-----------------------------------------------------------------------------
 
  public HashMap getSituation() {
          return situation;
  }
  
	  //-----------------------------------------------------------------------------
  
  public double getForce() {
          return force;
  }
 	  
}
