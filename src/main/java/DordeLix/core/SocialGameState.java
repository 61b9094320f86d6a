package DordeLix.core;

import java.util.HashMap;

/**
 * The state of a social game is a set of relations status.
 * A SocialGameState is created from the relations of the organization.
 *
 */

public class SocialGameState extends HashMap<RelationNew,Double>	{

	private String name;

	public SocialGameState() {
		name = "A state";			
	}

	/**
	 * Keeps only the relations whose control actor has the same name as aN. Each starts at its
	 * current lower bound. Relations with no control actor are skipped.
	 */
	public SocialGameState(ActorNew aN, OrgNew orgNew) {
		name = "A state";			

		// On récupère les relations de l'organisation 
		String[] rNames = orgNew.getRelationsNewName();

		for( int i=0; i < rNames.length; i++ )	{
			RelationNew rN = orgNew.getRelationNew(rNames[i]);
                        if( (rN.getControlActor().getActorNew() != null) &&
                            (rN.getControlActor().getActorNew().getName().equals( aN.getName() ))) {
				this.put(rN, rN.getRPNCurrent().getLowerBound());
                        }
		}
		
	}

	/**
	 * Sets each relation to the midpoint of its initial bounds. For example, bounds 2 and 10 give
	 * 6.0. A null organisation leaves the state unchanged.
	 */
	public void initState(OrgNew orgNew) {

		if( orgNew != null ) {
			// On récupère les relations de l'organisation 
			String[] rNames = orgNew.getRelationsNewName();

			for( int i=0; i < rNames.length; i++ )	{
				RelationNew rN = orgNew.getRelationNew(rNames[i]);
				this.setRelationState(rN, (rN.getRPNInitial().getUpperBound() + rN.getRPNInitial().getLowerBound()) / 2.0);
			}
		}
	}

	/**
	 * Copies each relation's current state. A null organisation leaves the state unchanged.
	 */
	public void setCurrentOrgState(OrgNew orgNew) {

		if( orgNew != null ) {
			// On récupère les relations de l'organisation 
			String[] rNames = orgNew.getRelationsNewName();

			for( int i=0; i < rNames.length; i++ )	{
				RelationNew rN = orgNew.getRelationNew(rNames[i]);
				this.setRelationState(rN, rN.getRPNCurrent().getState());
			}
		}
	}

        /**
         * Throws NullPointerException for a relation that has no entry, because null cannot be
         * unboxed.
         */
        public double getRelationState(RelationNew rN) {
            return(this.get(rN).doubleValue());
        }

        public void setRelationState(RelationNew rN, double v) {
             this.put(rN, v);
        }

	/**
         *
	 * @return the name of the state
	 */
	@Override
	public String toString() {
		return name;
	}

	/**
	 * 
	 * @return the name of the state
	 */
	public String getName() {
		return name;
	}
		
	/**
	 * Change the name of the state
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}
        
}
