/*
 * Bundles the actor an effect lands on with a formula string, its type and a step value. The
 * parameter list starts empty, and getParams hands out that same vector, so callers fill it in
 * place.
 */
package organization;

import java.util.Vector;

/**
 * An effect defines who is impacted by a corresponding relation.
 */
public class EffectImpl implements Effect{
	
	private Actor actor;
	private	String formulaType;
	private String formula;
	private float step;
	private Vector<ParameterImpl> params;

	public EffectImpl(Actor actor, String formulaType, String formula,
			float step) {
		this.actor = actor;
		this.formulaType = formulaType;
		this.formula = formula;
		this.step = step;
		this.params = new Vector<ParameterImpl>();
	}

	public EffectImpl(Actor actor) {
		this(actor, "", "", 0.0f);
	}

	public EffectImpl() {
		// Leaves the actor null, and this class has no setter for it.
		this(null, "", "", 0.0f);
	}

	public Actor getActor() {
		return actor;
	}

	public String getFormula() {
		return formula;
	}

	public String getFormulaType() {
		return formulaType;
	}

	public float getStep() {
		return step;
	}
	
	public Vector<ParameterImpl> getParams() {
		return params;
	}
}
