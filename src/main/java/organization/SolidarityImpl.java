package organization;

/**
 * A solidarity between an actor {@code actorFrom} and an actor {@code actorTo} is a link
 * between the corresponding actors, which quantifies "how much {@code actorFrom} does care
 * about {@code actorTo}".
 */
public class SolidarityImpl implements Solidarity {

	private Actor actorFrom;
	private Actor actorTo;
	private float value;
	
	/**
	 * Direction matters: the value says how much actorFrom cares about actorTo, not the reverse.
	 */
	public SolidarityImpl(Actor actorFrom, Actor actorTo, float value) {
		this.actorFrom = actorFrom;
		this.actorTo = actorTo;
		this.value = value;
	}

	public SolidarityImpl() {
		// Both actors are null here.
		this(null, null, 0.0f);
	}

	public Actor getActorFrom() {
		return actorFrom;
	}

	public Actor getActorTo() {
		return actorTo;
	}

	public float getValue() {
		return value;
	}
}
