package input.unmarshalling;

/**
 * Class storing the lower bound of an exchange term
 * 
 *
 */
public class LowerBoundFake{
	/**
	 * Defaults to an empty relation name and zero, so an unset bound reads as zero.
	 */
	private String relationName = "";
	private float value = 0;

	/**
	 * getter to have the name of a relation
	 * 
	 * @return the name of a relation
	 */
	public String getRelationName(){
		return relationName;
	}

	/**
	 * getter to have the value fixed as the lower bound for the exchange term of a relationFake
	 * 
	 * @return the value of the lower bound
	 */
	public float getValue(){
		return value;
	}

}
