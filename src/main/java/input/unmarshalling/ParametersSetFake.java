package input.unmarshalling;

import java.util.Vector;

/**
 * Class storing partial information about the parameters of an organisation
 * 
 *
 */
public class ParametersSetFake
{
	private String name = "";
	private String orgName = "";
	/**
	 * The counts are stored apart from the name lists; nothing here keeps them equal to the list
	 * sizes.
	 */
	private int nbActors = 0;
	private int nbRelations = 0;
	
	private Vector<String> relationsName;
	private Vector<String> actorsName;
	private Vector<StakeFake> stakes;
	private Vector<SolidarityFake> solidarities;
	private Vector<PerseveranceFake> perseverances;
	
	/**
	 * The scalar parameters default to zero.
	 */
	private float bonus;
	private float discrimination;
	private float initialStrength;
	private Vector<FrequencyFake> frequencies;
	private Vector<InitExchTermFake> initExchTerms;
	private Vector<LowerBoundFake> lowBounds;
	private Vector<UpperBoundFake> upBounds;

	/**
	 * Constructor with no argument
	 */
	public ParametersSetFake(){
		// Only the two name lists and stakes are created here; solidarities, perseverances,
		// frequencies, exchange terms and bounds keep the default null.
		relationsName = new Vector<String>();
		actorsName = new Vector<String>();
		stakes = new Vector<StakeFake>();
	}
		
	/**
	 * getter to have the name of parameters set
	 * 
	 * @return the name of parameters set
	 */
	public String getName() {
		return name;
	}

	/**
	 * getter to have the name of organisation using this parameters set
	 * 
	 * @return the name of organisation
	 */
	public String getOrgName() {
		return orgName;
	}
	
	/**
	 * getter to have the number of actors of the organisation using this parameters set
	 * 
	 * @return the number of actors 
	 */
	public int getNbActors() {
		return nbActors;
	}

	/**
	 * getter to have the number of relationFakes of the organisation using this parameters set
	 * 
	 * @return the number of relations
	 */
	public int getNbRelations() {
		return nbRelations;
	}
	

	
	/**
	 * getter to have the list of relationFakes' names
	 * 
	 * @return the relationFake's name
	 */
	public Vector<String> getRelationsName() {
		// The getters return the live vectors, so callers adding to them change this set.
		return relationsName;
	}
	
	/**
	 * getter to have the list of actors' names
	 * 
	 * @return the actorFake's name
	 */
	public Vector<String> getActorsName() {
		return actorsName;
	}

	/**
	 * getter to have the list of stakes
	 * 
	 * @return the stakeFake
	 */
	public Vector<StakeFake> getStakes() {
		return stakes;
	}
	
	/**
	 * getter to have the list of solidarities
	 * 
	 * @return the solidarities
	 */
	public Vector<SolidarityFake> getSolidarities() {
		return solidarities;
	}
	
	/**
	 * getter to have the list of perseverances
	 * 
	 * @return the perseverances
	 */
	public Vector<PerseveranceFake> getPerseverances() {
		return perseverances;
	}
	
	/**
	 * getter to have the value of the bonus
	 * 
	 * @return the value of the bonus
	 */
	public float getBonus() {
		return bonus;
	}
	
	/**
	 * getter to have the value of the discrimination
	 * 
	 * @return the value of the discrimination
	 */
	public float getDiscrimination() {
		return discrimination;
	}
	
	/**
	 * getter to have the value of the initial strength
	 * 
	 * @return the value of the initial strength
	 */
	public float getInitialStrength() {
		return initialStrength;
	}
	/**
	 * getter to have the list of frequencies
	 * 
	 * @return the frequencies
	 */
	public Vector<FrequencyFake> getFrequencies() {
		return frequencies;
	}
	/**
	 * getter to have the list of initial exhcange terms
	 * 
	 * @return the initial exhcange terms
	 */
	public Vector<InitExchTermFake> getInitExchTerms() {
		return initExchTerms;
	}
	/**
	 * getter to have the list of lower bounds
	 * 
	 * @return the lower bounds
	 */
	public Vector<LowerBoundFake> getLowBounds() {
		return lowBounds;
	}
	/**
	 * getter to have the list of upper bounds
	 * 
	 * @return the upper bounds
	 */
	public Vector<UpperBoundFake> getUpBounds() {
		return upBounds;
	}
}
