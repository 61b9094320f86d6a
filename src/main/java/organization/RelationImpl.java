package organization;

import java.util.Vector;

/**
 * A relation in an organization corresponds to its {@code name}, is controlled by
 * an {@code actorController}, and affects other agents through its {@code effects}.<br>
 * The other attributes ({@code frequency, initExchTerm, lowerBound, upperBound})
 * are further values of the relation.
 */
public class RelationImpl implements Relation {

	private String name;
	private Actor actorController;
	private Vector<Effect> effects;
	
	private float frequency;
	private float initExchTerm; // may be <0 or =0 or >0
								// - if it is negative (lower than 0), then
								// respective participants put negative
								// influence
								// - if it is 0, then the 2 participants are
								// neutral and their influence is null (0)
								// - if it is positive (greater than 0), then
								// respective participants put positive
								// influence
	private float lowerBound;
	private float upperBound;

	/**
	 * The effects vector is kept by reference and returned as is by getEffects, so changes on
	 * either side are shared.
	 */
	public RelationImpl(String name, Actor actorController,
			Vector<Effect> effects, float frequency, float initExchTerm,
			float lowerBound, float upperBound) {
		this.name = name;
		this.actorController = actorController;
		this.effects = effects;
		this.frequency = frequency;
		this.initExchTerm = initExchTerm;
		this.lowerBound = lowerBound;
		this.upperBound = upperBound;
	}

	public RelationImpl(String name, Actor actorController, Vector<Effect> effects) {
		// Frequency, initExchTerm and both bounds default to 0.
		this(name, actorController, effects, 0.0f, 0.0f, 0.0f, 0.0f);
	}

	public RelationImpl() {
		// The controller is null here.
		this("", null, new Vector<Effect>(), 0.0f, 0.0f, 0.0f, 0.0f);
	}

	public String getName() {
		return name;
	}

	public Actor getActorController() {
		return actorController;
	}

	public Vector<Effect> getEffects() {
		return effects;
	}

	public Effect getEffect(int index) {
		// Vector.get throws ArrayIndexOutOfBoundsException for an index outside 0..size-1.
		return effects.get(index);
	}

	public float getFrequency() {
		return frequency;
	}

	public float getInitExchTerm() {
		return initExchTerm;
	}

	public float getLowerBound() {
		return lowerBound;
	}

	public float getUpperBound() {
		return upperBound;
	}

	public void setFrequency(float frequency) {
		this.frequency = frequency;
	}

	public void setInitExchTerm(float initExchTerm) {
		this.initExchTerm = initExchTerm;
	}

	/**
	 * Any float is accepted, including a lower bound above the upper bound.
	 */
	public void setLowerBound(float lowerBound) {
		this.lowerBound = lowerBound;
	}

	public void setUpperBound(float upperBound) {
		this.upperBound = upperBound;
	}
	
	/**
	 * Two relations are equal iff same names.
	 */
	@Override
	public boolean equals(Object obj) {
		// Only names are compared; controller, effects and numeric values are ignored. Lookups by
		// relation in OrganizationImpl therefore match by name.
		if (obj instanceof Relation) {
			return ((Relation) obj).getName().equals(this.getName());
		}
		return false;
	}

	@Override
	public int hashCode() {
		return name == null ? 0 : name.hashCode();
	}
}
