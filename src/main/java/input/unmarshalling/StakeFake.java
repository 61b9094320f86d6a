package input.unmarshalling;

/**
 * Class storing partial information about an actor
 * 
 *
 */
public class StakeFake
{	
	/**
	 * One actor's weight on one relation, keyed by both names. Defaults are empty names and zero.
	 */
	private String relationName="";
	private String actorName="";
	private float value=0;
	/**
	 * getter to have the name of a relationFake
	 * 
	 * @return the name of a relation
	 */
	public String getRelationName(){
		return relationName;
	}
	
	/**
	 * getter to have the name of the actor giving the relation'weight 
	 * 
	 * @return the actor giving the relation'weight 
	 */
	public String getActorName(){
		return actorName;
	}

	/**
	 * getter to have the weight of a relationFake
	 * 
	 * @return the weight of a relation
	 */
	public float getValue(){
		return value;
	}
}
