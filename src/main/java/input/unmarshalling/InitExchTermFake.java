package input.unmarshalling;

/**
 * Class storing the initial exchange term of a relation
 * 
 *
 */
public class InitExchTermFake
{
	/**
	 * Defaults to an empty relation name and an initial exchange term of zero.
	 */
	private String relationName = "";
	private float value = 0;

	/**
	 * getter to have the name of a relation
	 * 
	 * @return the name of a relation
	 */
	public String getRelationName()
	{
		return relationName;
	}

	/**
	 * getter to have the initial exchange term
	 * 
	 * @return the initial exchange term
	 */
	public float getValue()
	{
		return value;
	}

}
