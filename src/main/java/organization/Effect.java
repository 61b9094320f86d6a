package organization;

/**
 * An effect defines who is impacted by a corresponding relation.
 */
public interface Effect {
	/**
	 * Return the actor who undergoes the corresponding relation.
	 * @return the actor who undergoes the corresponding relation
	 */
	public Actor getActor();

	/**
	 * Return the formula that explains how the effect is computed.
	 * @return the formula corresponding to the effect
	 */
	public String getFormula();
	
	/**
	 * Return the formula's type.
	 * @return the formula's type
	 */
	public String getFormulaType();

	/**
	 * Return the step parameter of the effect.
	 * @return the step parameter associated with this effect.
	 */
	public float getStep();
}
