package organization;

/**
 * An actor in an organization, it possesses several attribute.
 */
public interface Actor {
	
	/**
	 * Return the actor name.
	 * @return the actor name
	 */
	public String getName();
	
	/**
	 * Return the actor perseverance.
	 * @return the actor perseverance
	 */
	public float getPerseverance();
}
