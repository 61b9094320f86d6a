package input.unmarshalling;

/**
 * Class storing partial information about an actor
 * 
 * 
 */
public class PerseveranceFake
{
	/**
	 * Defaults to an empty actor name and a perseverance of zero degrees.
	 */
	private String actorName = "";
	private float value = 0;

	/**
	 * getter to have the name of actorFake
	 * 
	 * @return the actorFake
	 */
	public String getActorName()
	{
		return actorName;
	}

	/**
	 * getter to have the initial perseverance in degree
	 * 
	 * @return the value perseverance in degree
	 */
	public float getValue()
	{
		return value;
	}

}
