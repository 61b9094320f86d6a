package organization;

/**
 * A stake is the commitment of a share of its perseverance for an actor's
 * relation.<br>
 * The commitment is associated with an actor for a relation. 
 */
public interface Stake {
	
	/**
	 * Return the relation which is committed.
	 * @return the relation which is committed
	 * @see #getActor()
	 * @see #getValue()
	 */
	public Relation getRelation();
	
	/**
	 * Return the actor who commits.
	 * @return the actor who commits
	 * @see #getRelation()
	 * @see #getValue()
	 */
	public Actor getActor();
	
	/**
	 * Return the fraction of his/her perseverance which is committed.
	 * @return the committed fraction of the perseverance
	 * @see #getRelation()
	 * @see #getActor()
	 */
	public float getValue();
}
