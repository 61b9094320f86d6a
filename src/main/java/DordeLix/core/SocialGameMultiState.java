package DordeLix.core;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * The state of a social game is a set of relations status.
 * A SocialGameMultiState is created from the relations of the organization.
 *
 */

public class SocialGameMultiState extends HashMap<RelationNew,HashSet<Double>>	{

	private String name;

	/**
	 * Maps every relation of the organisation to an empty set, so addRelationState can be called
	 * for any of them.
	 */
	public SocialGameMultiState(OrgNew orgNew) {
		name = "etat multiple";			

		// On récupère les relations de l'organisation 
		String[] rNames = orgNew.getRelationsNewName();

		for( int i=0; i < rNames.length; i++ )	{
			RelationNew rN = orgNew.getRelationNew(rNames[i]);
			this.put(rN, new HashSet<Double>());
		}
		
	}

        /**
         * Replacing the value of a key that already exists does not change the map's structure, so
         * this loop over keySet does not throw ConcurrentModificationException.
         */
        public void clear_values() {
            Set set = this.keySet();
            Iterator i = set.iterator();
            while( i.hasNext() )	{
                RelationNew rN = (RelationNew)i.next();
			this.put(rN, new HashSet<Double>());
            }
        }

        /**
         * The relation must be a key here. Otherwise get returns null and add throws
         * NullPointerException.
         */
        public void addRelationState(RelationNew rN, Double v) {
            HashSet<Double> vl_rn = this.get(rN);
            vl_rn.add(v);
        }

	/**
	 * Uses the element at index 0 of each relation's set. Relations with no values are left out of
	 * the returned state.
	 */
	public SocialGameState getRandomState() {
            SocialGameState s;
            int randomIndex;
            s = new SocialGameState();

            Collection set = this.keySet();
            Iterator i = set.iterator();
            while( i.hasNext() )	{
		RelationNew rN = (RelationNew)i.next();
                HashSet hashSet = this.get(rN);
                if( hashSet.size() != 0 ) {
                    randomIndex = 0;
                    double v = ((Double)hashSet.toArray()[randomIndex]).doubleValue();
                    s.setRelationState(rN, v);
                }
            }
            return(s);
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
