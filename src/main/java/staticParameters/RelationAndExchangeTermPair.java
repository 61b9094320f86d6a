package staticParameters;

import java.util.Collection;

import organization.Relation;

/**
 * A RelationAndExchangeTermPair represents a pair between a relation and the exchange term. 
 *
 */
public class RelationAndExchangeTermPair {
	
	/**
	 * The exchange terms of the pair
	 */
	private Collection<Float> exchangeTerms;
	
	/**
	 * The relation of the pair
	 */
	private Relation relation;

	/**
	 * Keeps the given collection itself, so later changes made through the caller's reference show
	 * up in getExchangeTerm.
	 */
	public RelationAndExchangeTermPair(Collection<Float> exchangeTerms_, Relation relation_)
	{
		exchangeTerms = exchangeTerms_;
		relation      = relation_;
	}
	
	public void setExchangeTerm(Collection<Float> exchangeTerms_)
	{
		exchangeTerms = exchangeTerms_;
	}
	
	public void setRelation(Relation relation_)
	{
		relation = relation_;
	}
	
	public Collection<Float> getExchangeTerm()
	{
		return exchangeTerms;
	}
	
	public Relation getRelation()
	{
		return relation;
	}
}
