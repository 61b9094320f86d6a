package staticParameters;

import java.util.Vector;

import organization.Actor;
import organization.Relation;

/**
 * A satisfactionByRelation is what is gained to realize this relation with this exchange term
 *
 */
public class SatisfactionByRelation {
	
	/**
	 * The actor gaining the gains
	 */
	private Actor actor;
	
	/**
	 * the value of the gain
	 */
	private float value;
	
	/**
	 * The exchange term to realize between the two actors if the relation is chosen
	 */
	private Vector<Float> exchangeTerm;
	
	/**
	 * The relation to rewarded if chosen
	 */
	private Relation relation;
	
	
	/**
	 * The exchange term vector is stored as given, so changes the caller makes later are seen
	 * here.
	 */
	public SatisfactionByRelation(Actor actor_, Relation relation_, Vector<Float> exchangeTerm_, float value_) 
	{
		actor        = actor_;
		relation     = relation_;
		exchangeTerm = exchangeTerm_;
		value        = value_;
		
	}

	/**
	 * The actor stays null until setActor is called.
	 */
	public SatisfactionByRelation(Relation relation_, Vector<Float> exchangeTerm_, float value_) 
	{
		relation     = relation_;
		exchangeTerm = exchangeTerm_;
		value        = value_;
		
	}
	
	public Actor getActor() {
		return actor;
	}

	public Relation getRelation() {
		return relation;
	}

	public float getValue() {
		return value;
	}

	public Vector<Float> getExchangeTerm() {
		return exchangeTerm;
	}

	public void setActor(Actor a) {
		this.actor = a;
	}

	public void setRelation(Relation relation_) {
		this.relation = relation_;
	}

	public void setValue(float value_) {
		this.value = value_;
	}

	/**
	 * Replaces the stored vector reference; the previous vector is left as it was.
	 */
	public void setTermeEchange(Vector<Float> exchangeTerm_) {
		this.exchangeTerm = exchangeTerm_;
	}
	
	

}
