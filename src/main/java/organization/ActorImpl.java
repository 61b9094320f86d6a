/*
 * Holds an actor's name and changeable perseverance; identity rests on the name alone, so equals
 * and hashCode agree and two actors with the same name count as one in collections.
 */
package organization;

/**
 * An actor in an organization, it possesses several attribute.
 */
public class ActorImpl implements Actor {
	
	private String name;
	private float perseverance;

	public ActorImpl(String name, float perseverance) {
		this.name = name;
		this.perseverance = perseverance;
	}

	public ActorImpl(String name) {
		// Perseverance starts at 0 when only a name is given.
		this(name, 0);
	}

	public ActorImpl() {
		this("", 0);
	}

	public String getName() {
		return name;
	}
	
	public float getPerseverance() {
		return perseverance;
	}

	public void setPerseverance(float perseverance) {
		this.perseverance = perseverance;
	}

	/**
	 * Two actors are equal iff same names.
	 */
	@Override
	public boolean equals(Object obj) {
		// Matches any Actor implementation, not just ActorImpl, by comparing names.
		if (obj instanceof Actor) {
			return ((Actor) obj).getName().equals(this.getName());
		}
		return false;
	}

	@Override
	public int hashCode() {
		return name == null ? 0 : name.hashCode();
	}
}
