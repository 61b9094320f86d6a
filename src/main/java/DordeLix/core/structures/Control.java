/*
 * Adds a stored selected action value to the actor-relation link, with no other behaviour beyond
 * ActorRelation's.
 */
package DordeLix.core.structures;

import DordeLix.core.ActorNew;
import DordeLix.core.RelationNew;

import java.io.Serializable;

public class Control
  extends ActorRelation 
   implements Serializable
{
   private double selectedAction;

   public Control()  {  }
   public Control(ActorNew AN, RelationNew RN) {super(AN, RN);}

    public double getSelectedAction() { return selectedAction;}
    public void setSelectedAction(double selectedAction){ this.selectedAction = selectedAction;}  
 
    
}
