package organization;

/**
 * A stake is the commitment of a share of its perseverance for an actor's
 * relation.<br>
 * The commitment is associated with an actor for a relation. 
 */
public class StakeImpl implements Stake {
	
	private Relation relation;
	private Actor actor;
	private float value;
	
	/**
	 * The value is the share of the actor's perseverance committed to the relation.
	 */
	public StakeImpl(Relation relation, Actor actor, float value) {
		this.relation = relation;
		this.actor = actor;
		this.value = value;
	}

	public StakeImpl() {
		// The relation and actor are null here, with value 0.
		this(null, null, 0.0f);
	}

	public Relation getRelation() {
		return relation;
	}

	public Actor getActor() {
		return actor;
	}

	public float getValue() {
		return value;
	}
}
