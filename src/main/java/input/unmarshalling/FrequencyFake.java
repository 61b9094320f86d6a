package input.unmarshalling;

/**
 * Class storing the frequency of a relation
 * 
 *
 */
public class FrequencyFake{
	/**
	 * Defaults are an empty relation name and a frequency of zero.
	 */
	private String relationName = "";
	private float value = 0;

	/**
	 * Getter to have the name of a relation
	 * 
	 * @return the name of a relation
	 */
	public String getRelationName(){
		return relationName;
	}

	/**
	 * Getter to have the value of the frequency
	 * 
	 * @return the value of the frequency
	 */
	public float getValue(){
		return value;
	}

}
