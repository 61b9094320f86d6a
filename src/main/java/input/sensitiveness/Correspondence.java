package input.sensitiveness;

import java.util.HashMap;
import java.util.Set;

/**
 * Maps each new variable name to the old name it replaces. add keeps the mapping one-to-one.
 */
public class Correspondence {
	
	private HashMap<String,String> correspondence=new HashMap<String,String>();
	
	public HashMap<String,String> getCorrespondence(){
		return correspondence;
	}
	
	/**
	 * Add a correspondence between newName and oldName into the correspondence map
	 * @param newName
	 * @param oldName
	 * @throws RedefinitionException : newName or oldName is already used in a previous correspondence
	 */
	public void add(String newName, String oldName) throws RedefinitionException {
		// Rejecting a reused old name as well as a reused new name keeps the reverse direction
		// unambiguous. containsValue scans every entry.
		if (correspondence.containsKey(newName)||correspondence.containsValue(oldName)) {
			throw new RedefinitionException();}
		correspondence.put(newName, oldName);
	}
	
	/**
	 * Give the old name of the variable newName
	 * @param newName
	 * @return oldName
	 */
	public String get(String newName) {
		String oldName=correspondence.get(newName);
		return oldName;
	}
	
	/**
	 * Takes the new name, which is the map key. Passing an old name removes nothing.
	 */
	public void remove(String name) {
		correspondence.remove(name);
	}
	
	/**
	 * 
	 * @return expName[] which is the list of all new names
	 */
	public String[] getVariableNames() {
		String[] expName = new String[correspondence.size()];
		Set<String> keySet = correspondence.keySet();
		int i=0;
		// The order follows HashMap iteration and is unspecified.
		for( String name : keySet) {
			expName[i]=name;
			i++;
		}
		return expName;
	}

}
