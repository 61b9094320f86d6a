package controller.staticAnalysis;

import DordeLix.GUI.desktop.DesktopFrame;

import controller.ControllerGenDoc;

import landaRix.DependenceNetwork;

import gui.staticAnalysis.StaticResultsFrame;

import input.unmarshalling.UnmarshallException;
import input.unmarshalling.Unmarshaller;

import java.util.Collection;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JPanel;

import organization.Actor;
import organization.Organization;
import organization.Relation;

import staticParameters.MathLib;
import staticParameters.RelationAndExchangeTermPair;
import staticParameters.Satisfaction;
import staticParameters.StaticMath;

/**
 * All lookups go through name-keyed maps filled by initialize. Until initialize or loadResults has
 * run, org is null and the maps are empty.
 */
public class ControllerImpl extends ControllerGenDoc implements Controller
{
	//HashMap and collections
	private HashMap<String, Actor> actorsHM; //link between the String actorName and its Actor
	/**
	 * Keyed by name, so when two entries share a name the later one replaces the earlier here. The
	 * name vector still keeps both.
	 */
	private HashMap<String, Relation> relationsHM; //link between the String relationName and its Relation
	
	private Vector<String> actorsName; //contains all actorsName
	private Vector<String> relationsName; //contains all reltionsName
	
	//Organization and GUI
	private Organization org;
	private String resultFile;
	private StaticResultsFrame guiStatic;
	private String resultName;
	private DesktopFrame desktopFrame;

	/**
	 * The desktop frame is kept to host the results frame that loadResults creates.
	 */
	public ControllerImpl(DesktopFrame desktopFrame) {
		super();
		this.desktopFrame = desktopFrame;
		actorsHM = new HashMap<String, Actor>();
		relationsHM = new HashMap<String, Relation>();
		actorsName = new Vector<String>();
		relationsName = new Vector<String>();
		
	}

	/**
	 * This sets the document header to the organization's name, replacing any header set before.
	 */
	public void initialize(Organization organisation) {
		org = organisation;
		// the names of an organization loaded before by this controller are dropped
		actorsHM.clear();
		actorsName.clear();
		relationsHM.clear();
		relationsName.clear();
		Collection<Actor> allActors = org.getActors();
		//initialization of 'actorsHM' and 'actorsName'
		for (Actor actor : allActors) {
			actorsHM.put(actor.getName(), actor);
			actorsName.add(actor.getName());
		}

		Collection<Relation> allRelations = org.getRelations();
		//initialization of 'relationsHM' and 'relationsName'
		for (Relation relation : allRelations) {
			relationsHM.put(relation.getName(), relation);
			relationsName.add(relation.getName());
		}
		
		this.addHeader("Organisation : "+org.getName());
	}


	public Vector<String> getRelationsName() {
		return relationsName;
	}
	
	/**
	 * This loops over all relations instead of the involved subset, so the result keeps the
	 * organization's relation order. The vector's capacity starts at the size of the subset.
	 */
	public Vector<String> getRelationsNameInvolved(String actorName){
		//return the name of relations that the actor Name include
		Actor actor = actorsHM.get(actorName);
		Collection<Relation> c = org.getRelationsInvolved(actor);
		Collection<Relation> rAll = org.getRelations();
		
		
		Vector<String> relationsNameInvolved = new Vector<String>(c.size());
		for (Relation r : rAll) {
			if(c.contains(r))
				relationsNameInvolved.add(r.getName());	
		}
		return relationsNameInvolved;
	}

	public float getForceMax(String relationName) {
		//return the forceMax of the relationName
		Relation r = relationsHM.get(relationName);
		return StaticMath.forceMax(org, r, false);
	}

	public float getForceMaxEffective(String relationName) {
		//return the forceMaxEffective of the relationName
		Relation r = relationsHM.get(relationName);
		// The true flag selects the effective computation; the plain getters pass false.
		return StaticMath.forceMax(org, r, true);
	}

	public float getForceTotal(String relationName) {
		//return the forceTotal of the relationName
		Relation r = relationsHM.get(relationName);
		return StaticMath.forceTotal(org, r, false);
	}

	public float getForceTotalEffective(String relationName) {
		//return the forceTotalEffective of the relationName
		Relation r = relationsHM.get(relationName);
		return StaticMath.forceTotal(org, r, true);
	}

	public float getRelevance(String relationName) {
		//return the relevance of the relationName
		Relation r = relationsHM.get(relationName);
		return StaticMath.relevance(org, r);
	}


	public Vector<String> getActorsName() {
		return actorsName;
	}


	public float getAutonomy(String actor) {
		//return the autonomy of the actor
		Actor a = actorsHM.get(actor);
		return StaticMath.autonomy(org, a);
	}

	public float getSubordination(String actor) {
		//return the subordination of the actor
		Actor a = actorsHM.get(actor);
		return StaticMath.subordination(org, a);	
	}

	public float getSatisfactionMaxValue(String actor) {
		//return only the value of the max satisfaction of the actor
		Actor a = actorsHM.get(actor);
		// Only the value is kept; getSatisfactionMax returns the whole Satisfaction.
		return StaticMath.satisfactionMax(org, a).getValue();
	}

	public float getSatisfactionMinValue(String actor) {
		//return only the value of the min satisfaction of the actor
		Actor a = actorsHM.get(actor);
		return StaticMath.satisfactionMin(org, a).getValue();
	}

	public float getPower(String actor) {
		//return the minimal power of the actor
		Actor a = actorsHM.get(actor);
		//TODO return the minimal power and not something approximatif
		return StaticMath.power(org, a, false);
	}
	
	public float getDependency(String actor) {
		//return the dependency of the actor
		Actor a = actorsHM.get(actor);
		return StaticMath.dependency(org, a);
	}

	public float getSatisfaction(String actor, String relation, float te) {
		//return the satisfaction of the actor, in relation with an exchange term
		Actor a = actorsHM.get(actor);
		Relation r = relationsHM.get(relation);
		return StaticMath.satisfaction(org, a, r, te);
	}

	public float getSatisfaction(String actor, Collection<Float> te) {
		//return the satisfaction of the actor for a set of exchange terms
		Actor a = actorsHM.get(actor);
		return StaticMath.satisfaction(org, a, te);
	}

	public Satisfaction getSatisfactionMin(String actor) {
		//return all values linked to a local min satisfaction
		Actor a = actorsHM.get(actor);
		return StaticMath.satisfactionMin(org, a);
	}

	public Satisfaction getSatisfactionMax(String actor) {
		//return all values linked to a local max satisfaction
		Actor a = actorsHM.get(actor);
		return StaticMath.satisfactionMax(org, a);
	}

	public Satisfaction getGlobalSatisfactionMin() {
		//return all values linked to a global min satisfaction
		return StaticMath.satisfactionMinGlobal(org);
	}

	public Satisfaction getGlobalSatisfactionMax() {
		//return all values linked to a global max satisfaction
		return StaticMath.satisfactionMaxGlobal(org);
	}
	
	public Collection<RelationAndExchangeTermPair> getNashBalance() {
		//calculate and then retrieve a collection of pair (relation, exchangeTerm) for a Nash balance
		return StaticMath.nash(org);
	}

	public Collection<RelationAndExchangeTermPair> getParetoOptimum() {
		//calculate and then retrieve a collection of pair (relation, exchangeTerm) for a Pareto Optimum
		return StaticMath.pareto(org);
	}
	
	public Collection<Collection<Float>> sort(Collection<Collection<Float>> cc) {
		//all possible combinations of the given values
		return MathLib.allConcatenations(cc);
	}

	public JPanel getGraph() {
		//return a JPanel which contains the dependence graph
		DependenceNetwork dN = new DependenceNetwork(org);
		// A new network is built from the current organization on every call.
		return dN.getPanelGraph(this);
	}
	

	public float keepOnlyNDigits(float f, int nbDigits) {
		//return a float with 'nbDigits' which represent 'f'
		return MathLib.keepNDigits(f, nbDigits);
	}
	
	@Override
	public void loadResults(String orgXML, String paramXML, String resultsDir, String result) throws UnmarshallException {
		// Loading replaces the organization. Results dir "/home/r" and name "static" later make
		// createDoc write "/home/r/static.rtf".
		org = Unmarshaller.unmarshallOrgParam(orgXML, paramXML)
		.getOrganization();
		// initialize runs before the new frame is built, so the frame, which receives this
		// controller, finds the maps already filled.
		initialize(org);
		resultFile = resultsDir;
		this.resultName = result;
		// Only one results frame is kept per controller.
		if(guiStatic!=null) //dispose the previous 'StaticResultsFrame' before creating a new one
			guiStatic.dispose();
		guiStatic = new StaticResultsFrame(this);
		desktopFrame.getDesktopPanel().add(guiStatic.getStaticOngletsJF());
		DesktopFrame.structuralAnalysisView = guiStatic.getStaticOngletsJF();
	}
	

	/**
	 * Holds the results directory from loadResults, used as the document folder. It is null before
	 * any load.
	 */
	@Override
	public String getCurrentDir(){
		return resultFile;
	}
	
	/**
	 * Holds the result name from loadResults, used by createDoc as the file name without its
	 * extension.
	 */
	@Override
	public String getFileResultName(){
		return this.resultName;
	}
}
