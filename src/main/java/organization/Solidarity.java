package organization;

/**
 * A solidarity between an actor {@code actorFrom} and an actor {@code actorTo} is a link
 * between the corresponding actors, which quantifies "how much {@code actorFrom} does care
 * about {@code actorTo}".
 */
public interface Solidarity {
	
	/**
	 * Return the actor who cares that much (solidarity) for another (actorTo).
	 * @return the actor who cares that much (solidarity) for another (actorTo)
	 * @see #getActorTo()
	 */
	public Actor getActorFrom();
	
	/**
	 * Return the actor who is cared that much (solidarity) by another (actorFrom).
	 * @return the actor who is cared that much (solidarity) by another (actorFrom)
	 * @see #getActorFrom()
	 */
	public Actor getActorTo();
	
	/**
	 * Return the intensity of the solidarity between actorFrom and actorTo.
	 * @return intensity of the solidarity
	 * @see #getActorFrom()
	 * @see #getActorTo()
	 */
	public float getValue();
}
