/*
 * Stores an organization's scalar settings and its relations, actors, stakes and solidarities in
 * vectors supplied by the caller, and answers queries by linear scans over them. Filtering methods
 * build fresh vectors, while the plain getters hand back the stored vectors themselves. Matching
 * goes through the equals of the stored actors, relations and stakes' members, which for ActorImpl
 * and RelationImpl compares names only. The counts nbActors and nbRelations are kept as given and
 * are not recomputed from the vectors.
 */
package organization;

import java.util.Collection;
import java.util.Vector;

/**
 * Implementation of {@code Organization} interface.
 * A vector is defined for each of the related attributes.
 */
public class OrganizationImpl implements Organization {

	private String name;
	private String description;
	/**
	 * Taken from the constructor argument; nothing here ties it to actors.size().
	 */
	private int nbActors;
	private int nbRelations;
	private float bonus;
	private float discrimination;
	private float initialStrength;
	private Vector<Relation> relations;
	private Vector<Actor> actors;
	private Vector<Stake> stakes;
	private Vector<Solidarity> solidarities;

	public OrganizationImpl(String name, String description, int nbActors,
			int nbRelations, float bonus, float discrimination,
			float initialStrength, Vector<Relation> relations,
			Vector<Actor> actors, Vector<Stake> stakes,
			Vector<Solidarity> solidarities) {
		this.name = name;
		this.description = description;
		this.nbActors = nbActors;
		this.nbRelations = nbRelations;
		this.bonus = bonus;
		this.discrimination = discrimination;
		this.initialStrength = initialStrength;
		// The vectors are stored by reference, so later changes the caller makes to them show
		// through this organization.
		this.relations = relations;
		this.actors = actors;
		this.stakes = stakes;
		this.solidarities = solidarities;
	}

	public OrganizationImpl(String name, String description, int nbActors,
			int nbRelations, int bonus, int discrimination, int initialStrength,
			Vector<Relation> relations, Vector<Actor> actors,
			Vector<Stake> stakes, Vector<Solidarity> solidarities) {
		// Each int is widened to float, so a bonus of 3 becomes 3.0f; calls with int literals
		// select this overload.
		this(name, description, nbActors, nbRelations, (float) bonus,
				(float) discrimination, (float) initialStrength, relations,
				actors, stakes, solidarities);
	}

	public OrganizationImpl(String name, String description, int nbActors,
			int nbRelations, Vector<Relation> relations, Vector<Actor> actors,
			Vector<Stake> stakes, Vector<Solidarity> solidarities) {
		this(name, description, nbActors, nbRelations, 0.0f, 0.0f, 0.0f,
				relations, actors, stakes, solidarities);
	}

	public OrganizationImpl(String name, String description, int nbActors,
			int nbRelations, Vector<Relation> relations, Vector<Actor> actors) {
		// Stakes and solidarities start as empty vectors, so their queries scan nothing instead of
		// dereferencing null.
		this(name, description, nbActors, nbRelations, 0.0f, 0.0f, 0.0f,
				relations, actors, new Vector<Stake>(),
				new Vector<Solidarity>());
	}

	public OrganizationImpl() {
		this("", "", 0, 0, 0.0f, 0.0f, 0.0f, new Vector<Relation>(),
				new Vector<Actor>(), new Vector<Stake>(),
				new Vector<Solidarity>());
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public int getNbActors() {
		return nbActors;
	}

	public int getNbRelations() {
		return nbRelations;
	}

	public float getBonus() {
		return bonus;
	}

	public float getDiscrimination() {
		return discrimination;
	}

	public float getInitialStrength() {
		return initialStrength;
	}

	/**
	 * Returns the stored vector, so adding or removing through it changes this organization.
	 */
	public Vector<Relation> getRelations() {
		return relations;
	}

	public Collection<Relation> getRelationsControledBy(Actor actor) {
		Vector<Relation> relContByA = new Vector<Relation>();

		for (Relation rel : relations) {
			// Calls equals on the controller, so with name-based equality an actor matches any
			// controller of the same name.
			if (rel.getActorController().equals(actor)) {
				relContByA.add(rel);
			}
		}
		return relContByA;
	}

	public Vector<Relation> getRelationsSufferedBy(Actor actor) { // A suffer
																	// relationS
																	// not
																	// (controlled)
																	// by A
		Vector<Relation> relSuffByA = new Vector<Relation>();
		boolean isInvolved;
		for (Relation rel : relations) {
			// Reset for each relation; any effect targeting the actor sets it, so a relation is
			// added at most once even if several effects hit that actor.
			isInvolved = false;
			// is the actor involved in the relation ?
			for (Effect eff : rel.getEffects()) {
				if (eff.getActor().equals(actor)) {
					isInvolved = true;
				}
			}
			if (isInvolved) {
				// Relations the actor both controls and is affected by are left out here; they are
				// reported by getRelationsControledBy.
				if (!rel.getActorController().equals(actor)) {
					relSuffByA.add(rel);
				}
			}
		}

		return relSuffByA;
	}

	public Collection<Relation> getRelationsInvolved(Actor actor) {
		Vector<Relation> relSuffByA = getRelationsSufferedBy(actor);
		Collection<Relation> relContByA = getRelationsControledBy(actor);

		// Adds onto the fresh vector from getRelationsControledBy, leaving the stored relations
		// untouched; the two lists cannot overlap because suffered relations exclude controlled
		// ones, and controlled relations come first in the result.
		relContByA.addAll(relSuffByA);
		return relContByA;
	}

	public Relation getRelation(int index) {
		// Vector.get throws ArrayIndexOutOfBoundsException for an index outside 0 to size-1.
		return relations.get(index);
	}

	public Relation getRelation(String name) {
		Relation relation = null;

		// The scan continues after a match, so if names repeat the last matching relation is
		// returned; no match yields null.
		for (Relation rel : relations) {
			if (rel.getName().equals(name)) {
				relation = rel;
			}
		}
		return relation;
	}

	public Vector<Actor> getActors() {
		return actors;
	}

	public Actor getActor(int index) {
		return actors.get(index);
	}

	public Actor getActor(String name) {
		Actor actor = null;

		// As with relations, the last actor with this name wins and no match yields null.
		for (Actor act : actors) {
			if (act.getName().equals(name)) {
				actor = act;
			}
		}
		return actor;
	}

	public Collection<Solidarity> getSolidarities() {
		return solidarities;
	}

	public Vector<Solidarity> getSolidaritiesWithActor(Actor actor) {
		Vector<Solidarity> solidarWithA = new Vector<Solidarity>();

		for (Solidarity solidar : solidarities) {
			// A solidarity is kept if the actor sits at either end; one from an actor to itself is
			// added once, since || stops at the first true side.
			if (solidar.getActorFrom().equals(actor)
					|| solidar.getActorTo().equals(actor)) {
				solidarWithA.add(solidar);
			}
		}
		return solidarWithA;
	}

	public Solidarity getSolidarity(int index) {
		return solidarities.get(index);
	}

	public Collection<Stake> getStakes() {
		return stakes;
	}

	public Vector<Stake> getStakesWithRelation(Relation relation) {
		Vector<Stake> stakesWithR = new Vector<Stake>();

		for (Stake stak : stakes) {
			// Compares through the stake's relation, so with RelationImpl any relation with the
			// same name matches.
			if (stak.getRelation().equals(relation)) {
				stakesWithR.add(stak);
			}
		}
		return stakesWithR;
	}

	public Vector<Stake> getStakesWithActor(Actor actor) {
		Vector<Stake> stakesWithA = new Vector<Stake>();

		for (Stake stak : stakes) {
			// Compares through the stake's actor, so any actor with the same name matches.
			if (stak.getActor().equals(actor)) {
				stakesWithA.add(stak);
			}
		}
		return stakesWithA;
	}

	/**
	 * Note the argument order is actor then relation; both must match, the last such stake is
	 * returned, and null means none.
	 */
	public Stake getStakeWithRelationAndActor(Actor actor, Relation relation) {
		Stake stake = null;

		for (Stake stak : stakes) {
			if (stak.getActor().equals(actor)
					&& (stak.getRelation().equals(relation))) {
				stake = stak;
			}
		}
		return stake;
	}

	public Stake getStake(int index) {
		return stakes.get(index);
	}

	public void setBonus(float bonus) {
		this.bonus = bonus;
	}

	public void setDiscrimination(float discrimination) {
		this.discrimination = discrimination;
	}

	public void setInitialStrength(float initialStrength) {
		this.initialStrength = initialStrength;
	}

	/**
	 * Replaces the vector reference, so collections returned by earlier getSolidarities calls keep
	 * pointing at the old vector.
	 */
	public void setSolidarities(Vector<Solidarity> solidarities) {
		this.solidarities = solidarities;
	}

	public void setStakes(Vector<Stake> stakes) {
		this.stakes = stakes;
	}
}
