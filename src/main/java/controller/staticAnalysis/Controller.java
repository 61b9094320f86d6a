package controller.staticAnalysis;

import controller.EmptyException;

import input.unmarshalling.UnmarshallException;

import java.io.IOException;
import java.util.Collection;
import java.util.Vector;

import javax.swing.JPanel;

import organization.Organization;

import staticParameters.RelationAndExchangeTermPair;
import staticParameters.Satisfaction;

/**
 * Contract for static analysis. The name-based queries resolve names against the organization
 * given to initialize, so initialize must run first. The float results are computed on each call
 * from that organization. A name must match an actor or relation name exactly.
 */
public interface Controller
{
	/**
	 * Builds the name lists and name lookups from the organization's actors and relations.
	 */
	void initialize(Organization org);		//initialization of all Actors and Relations

	/**
	 * The list follows the organization's relation order.
	 */
	Vector<String> getRelationsName();					//name of all relations

	Vector<String> getRelationsNameInvolved(String actorName);	//name of all relations that include the actor

	/**
	 * The effective variants below differ from these only in how the force is computed.
	 */
	float getForceMax(String relationName);				//force Max of a relation

	float getForceMaxEffective(String relationName);	//effective force Max of a relation

	float getForceTotal(String relationName);			//force Total of a relation

	float getForceTotalEffective(String relationName);	//effective force Total of a relation

	float getRelevance(String relationName);			//relevance of a relation

	/**
	 * The list follows the organization's actor order.
	 */
	Vector<String> getActorsName();						//name of all actors

	float getAutonomy(String actorName);				//autonomy of an actor

	/**
	 * @param actorName : the name of the actor
	 * @return : the subordination of the goiven actor
	 */
	float getSubordination(String actorName);

	/**
	 * @param actorName : the name of the actor
	 * @return : the maximal satisfaction
	 */
	float getSatisfactionMaxValue(String actorName);

	/**
	 * @param actorName : the name of the actor
	 * @return : the minimal satisfaction
	 */
	float getSatisfactionMinValue(String actorName);

	/**
	 * @param actorName : the name of the actor
	 * @return : the power of this actor
	 */
	float getPower(String actorName);
	
	/**
	 * Dependency of the named actor.
	 */
	float getDependency(String actorName);

	/**
	 * @param actorName : the name of the actor
	 * @param relationName : the name of the involved relation
	 * @param exchangeTerm : the exchange term of the actor in the relation
	 * @return : the satisfaction of an actor in a relation
	 */
	float getSatisfaction(String actorName, String relationName,
			float exchangeTerm);

	/**
	 * @param actorName : the name of the actor
	 * @param exchangeTerms : the collection of exchange terms of the actor in each relation of the organization 
	 * @return : the global satisfaction of an actor
	 */
	float getSatisfaction(String actorName,
			Collection<Float> exchangeTerms);

	/**
	 * @param actorName : the name of the actor
	 * @return : the different force values for the local minimum of satisfaction
	 */
	Satisfaction getSatisfactionMin(String actorName);

	/**
	 * @param actorName : the name of the actor
	 * @return : the different force values for the local maximum of satisfaction
	 */
	Satisfaction getSatisfactionMax(String actorName);

	/**
	 * @return : the different force values for the global minimum of satisfaction,
	 * in fact the best compromise
	 */
	Satisfaction getGlobalSatisfactionMin();

	/**
	 * @return : the different force values for the global maximum of satisfaction,
	 */
	Satisfaction getGlobalSatisfactionMax();

	/**
	 * @return : all relations whose force value is correct to a Nash balance
	 */
	Collection<RelationAndExchangeTermPair> getNashBalance();

	/**
	 * @return : all relations whose force value is correct to a Pareto optimum
	 */
	Collection<RelationAndExchangeTermPair> getParetoOptimum();

	/**
	 * * @return : all possible combinations of values given as the parameter
	 */
	public Collection<Collection<Float>> sort(
			Collection<Collection<Float>> cc);

	/**
	 * @return : a JPanel containing a peculiar organization
	 */
	JPanel getGraph();
	
	/**
	 * @param f : a float value to put into
	 * @param nbDigits : the number of digits the result must have
	 * @return : the alf given as a param with given number of digits
	 */
	float keepOnlyNDigits(float f, int nbDigits);
	
	/**
	 * Load results from the two .xml files given
	 * @param organizationFile : the xml file of the organization (.ora file)
	 * @param parameterFile : the xml file of the parameters (.org file)
	 * @param resultsFile : the path to the results file
	 * @param name : the result name
	 * @throws UnmarshallException : if there is an error during the unmarshalling of the xml files
	 */
	public void loadResults(String organizationFile,
			String parameterFile, String resultsFile, String name) throws UnmarshallException;

	/**
	 * Add a graph to the generated document
	 * @param graph : the JPanel which contains the graph
	 * @param title : the dedicated title 
	 * @param comment : the comment to add to this graph
	 */
	public void addGraphToDoc(JPanel graph, String title, String comment);

	/**
	 * Generate the document
	 * @return : the path to the generated document
	 * @throws EmptyException : if no curve has been added into the document
	 * @throws IOException : if any error occurs during the document generation
	 */
	public String createDoc() throws EmptyException, IOException;

}
