package organization;

import java.util.Collection;

/**
 * A relation in an organization corresponds to its {@code name}, is controlled by
 * an {@code actorController}, and affects other agents through its {@code effects}.<br>
 * The other attributes ({@code frequency, initExchTerm, lowerBound, upperBound})
 * are further values of the relation.
 */
public interface Relation {
	
	/**
	 * Return the relation name.
	 * @return the relation name
	 * @see #getActorController()
	 * @see #getEffects()
	 * @see #getFrequency()
	 */
	public String getName();
	
	/**
	 * Return the actor in charge (controlling) of this relation.
	 * @return the actor in charge (controlling) of this relation
	 * @see #getName()
	 * @see #getEffects()
	 * @see #getFrequency()
	 */
	public Actor getActorController();
	
	/**
	 * Return the effects of this relation.
	 * @return effects of the relation
	 * @see #getEffect(int)
	 * @see #getName()
	 * @see #getActorController()
	 * @see #getFrequency()
	 */
	public Collection<Effect> getEffects();

	/**
	 * Return the {@code index}<sup>th</sup> effect of the relation.
	 * @param index   index of an effect
	 * @return the corresponding effect
	 * @see #getEffects()
	 */
	public Effect getEffect(int index);

	/**
	 * Return the frequency associated with this relation.
	 * @return the frequency associated with this relation
	 * @see #getName()
	 * @see #getActorController()
	 * @see #getEffects()
	 */
	public float getFrequency();

	/**
	 * Return the initExchTerm of the relation which may be &lt; 0, or = 0, or &gt;0.
	 * - if it is negative (lower than 0), then respective participants put negative influence.
	 * - if it is 0, then the 2 participants are neutral and their influence is null (0).
	 * - if it is positive (greater than 0), then respective participants put positive influence.
	 * @return the initial exchange term
	 * @see #getName()
	 * @see #getActorController()
	 * @see #getEffects()
	 * @see #getFrequency()
	 */
	public float getInitExchTerm();
	
	/**
	 * Return the lower bound value of the relation.
	 * @return the lower bound value of the relation
	 * @see #getUpperBound()
	 * @see #getName()
	 * @see #getActorController()
	 * @see #getEffects()
	 * @see #getFrequency()
	 */
	public float getLowerBound();
	
	/**
	 * Return the upper bound value of the relation.
	 * @return the upper bound value of the relation
	 * @see #getLowerBound()
	 * @see #getName()
	 * @see #getActorController()
	 * @see #getEffects()
	 * @see #getFrequency()
	 */
	public float getUpperBound();
}
