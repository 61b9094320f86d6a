package organization;

import java.util.Collection;

/**
 * An organization is a set of relations and actors, some stakes linking actors and relations,
 * and solidarities linking actors.<br>
 * Some relations are controlled by actors and some are suffered by actors.
 */
public interface Organization {
	/**
	 * Return the name of the organization.
	 * @return the name of the organization
	 * @see #getDescription()
	 */
	String getName();
	
	/**
	 * Return the full description of the organization.
	 * @return the description of the organization
	 * @see #getName()
	 */
	String getDescription();
	
	/**
	 * Return the number of actors in the organization.
	 * @return the number of actors of the organization
	 * @see #getActors()
 	 * @see #getActor(int)
	 * @see #getActor(String)
	 */
	int getNbActors();
	
	/**
	 * Return the number of relations in the organization.
	 * @return the number of relations of the organization
	 * @see #getRelations()
	 * @see #getRelation(int)
	 * @see #getRelation(String)
	 * @see #getRelationsControledBy(Actor)
	 */
	int getNbRelations();
	
	/**
	 * Return the bonus of the organization.
	 * @return the bonus of the organization
	 * @see #getDiscrimination()
	 * @see #getInitialStrength()
	 */
	float getBonus();
	
	/**
	 * Return the discrimination parameter of the organization.
	 * @return the discrimination parameter of the organization
	 * @see #getBonus()
	 * @see #getInitialStrength()
	 */
	float getDiscrimination();
	
	/**
	 * Return the initial strength of the organization.
	 * @return the initial strength of the organization
	 * @see #getBonus()
	 * @see #getDiscrimination()
	 */
	float getInitialStrength();
	
	/**
	 * Return all relations of this organization.
	 * @return all relations of this organization
	 * @see #getRelation(int)
	 * @see #getRelation(String)
	 * @see #getRelationsControledBy(Actor)
	 */
	Collection<Relation> getRelations();
	
	/**
	 * Return all relations controlled by an {@code actor}.
	 * @param actor   the actor controlling returned relations
	 * @return   all returned relations
	 * @see #getRelation(int)
	 * @see #getRelation(String)
	 * @see #getRelations()
	 */
	Collection<Relation> getRelationsControledBy(Actor actor);
	
	/**
	 * Return all relations suffered by an {@code actor}, meaning relations having an effect
	 * on {@code actor} but not controlled by it.
	 * @param actor   the actor suffering returned relations
	 * @return   all returned relations
	 * @see #getRelation(int)
	 * @see #getRelation(String)
	 * @see #getRelations()
	 * @see #getRelationsInvolved(Actor)
	 */
	Collection<Relation> getRelationsSufferedBy(Actor actor);
	
	/**
	 * Return all relations involving an {@code actor}, meaning controlled or suffered by {@code actor}.
	 * @param actor   the actor involved in returned relations
	 * @return   all returned relations
	 * @see #getRelation(int)
	 * @see #getRelation(String)
	 * @see #getRelations()
	 * @see #getRelationsControledBy(Actor)
	 * @see #getRelationsSufferedBy(Actor)
	 */
	Collection<Relation> getRelationsInvolved(Actor actor);

	/**
	 * Return the {@code index}<sup>th</sup> relation in the organization.
	 * @param index   index of a relation
	 * @return the corresponding relation
	 * @see #getRelations()
	 * @see #getRelation(String)
	 */
	Relation getRelation(int index);

	/**
	 * Return the relation {@code name} in the organization.
	 * @param name   name of a relation
	 * @return the corresponding relation
	 * @see #getRelations()
	 * @see #getRelation(int)
	 */
	Relation getRelation(String name);
	
	/**
	 * Return all actors of this organization.
	 * @return all actors of this organization
	 * @see #getActor(int)
	 * @see #getActor(String)
	 */
	Collection<Actor> getActors();
	
	/**
	 * Return the {@code index}<sup>th</sup> actor in the organization.
	 * @param index   index of an actor
	 * @return the corresponding actor
	 * @see #getActors()
	 * @see #getActor(String)
	 */
	Actor getActor(int index);
	
	/**
	 * Return the actor {@code name} in the organization.
	 * @param name   name of an actor
	 * @return the corresponding actor
	 * @see #getActors()
	 * @see #getActor(int)
	 */
	Actor getActor(String name);
	
	/**
	 * Return all solidarities of this organization.
	 * @return all solidarities of this organization
	 * @see #getSolidarity(int)
	 * @see #getSolidaritiesWithActor(Actor)
	 */
	Collection<Solidarity> getSolidarities();
	
	/**
	 * Return all solidarities involving {@code actor}.
	 * @param actor   the actor involved in returned solidarities
	 * @return all solidarities involving {@code actor}
	 * @see #getSolidarity(int)
	 * @see #getSolidarities()
	 */
	Collection<Solidarity> getSolidaritiesWithActor(Actor actor);

	/**
	 * Return the {@code index}<sup>th</sup> solidarity in the organization
	 * @param index   index of a solidarity
	 * @return the corresponding solidarity
	 * @see #getSolidarities()
	 * @see #getSolidaritiesWithActor(Actor)
	 */
	Solidarity getSolidarity(int index);
	
	/**
	 * Return all stakes of this organization.
	 * @return all stakes of this organization
	 * @see #getStake(int)
	 * @see #getStakesWithRelation(Relation)
	 * @see #getStakesWithActor(Actor)
	 */
	Collection<Stake> getStakes();
	
	/**
	 * Return all stakes which involve a relation {@code relation} in the
	 * organization.
	 * @param relation   the relation involved in stakes
	 * @return all stakes involving {@code relation}
	 * @see #getStakes()
	 * @see #getStake(int)
	 */
	Collection<Stake> getStakesWithRelation(Relation relation);

	/**
	 * Return all stakes which involve an actor {@code actor} in the
	 * organization.
	 * @param actor   the actor involved in stakes
	 * @return all stakes involving {@code actor}
	 * @see #getStakes()
	 * @see #getStake(int)
	 */
	Collection<Stake> getStakesWithActor(Actor actor);

	/**
	 * Return the stake which involves the actor {@code actor} and the relation {@code relation} in the
	 * organization.
	 * @param actor   the actor involved in stake
	 * @param relation   the relation involved in stake
	 * @return the stake or null
	 * @see #getStakes()
	 * @see #getStake(int)
	 */
	Stake getStakeWithRelationAndActor(Actor actor, Relation relation);
	
	
	/**
	 * Return the {@code index}<sup>th</sup> stake in the organization.
	 * @param index   index of a stake
	 * @return the corresponding stake
	 * @see #getStakes()
	 */
	Stake getStake(int index);
}
