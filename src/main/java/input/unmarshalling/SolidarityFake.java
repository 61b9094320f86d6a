package input.unmarshalling;

/**
 * Class storing partial information about an actor
 * 
 * 
 */
public class SolidarityFake
{
	/**
	 * Directed value from actorFrom to actorTo, so swapped names form a different entry. Defaults
	 * are empty names and zero.
	 */
	private String actorFrom = "";
	private String actorTo = "";
	private float value = 0;

	/**
	 * getter to have the name of the actor giving the solidarity
	 * 
	 * @return the actor giving the solidarity
	 */
	public String getActorFrom()
	{
		return actorFrom;
	}

	/**
	 * getter to have the name of the actor receiving the solidarity
	 * 
	 * @return the actor receiving the solidarity
	 */
	public String getActorTo()
	{
		return actorTo;
	}

	/**
	 * getter to have the value of solidarity
	 * 
	 * @return the value of solidarity
	 */
	public float getValue()
	{
		return value;
	}

}
