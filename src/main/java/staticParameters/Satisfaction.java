package staticParameters;

import java.util.Vector;

/**
 * A Satisfaction encapsulate the set of SatisfactionByRelation and the global satisfaction of the Actor
 *
 */
public class Satisfaction {
	
	private Vector<SatisfactionByRelation> satisfactions; 
	
	/**
	 * Starts at 0 and changes only through setValue; adding or removing satisfactions never
	 * updates it.
	 */
	private float value;
	
	public Satisfaction() {
		value = 0;
		satisfactions = new Vector<SatisfactionByRelation>();
	}

	public float getValue() {
		return value;
	}

	public void setValue(float value_) {
		this.value = value_;
	}

	public Vector<SatisfactionByRelation> getSatisfactions() {
		return satisfactions;
	}

	public void addSatisfaction(SatisfactionByRelation s) {
		satisfactions.add(s);
	}
	
	/**
	 * Removes only the first element equal to s.
	 */
	public void removeSatisfaction(SatisfactionByRelation s) {
		satisfactions.remove(s);
	}
}
