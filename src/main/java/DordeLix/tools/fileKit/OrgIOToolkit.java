/*
 * Converts an organization model (OrgNew) to and from XML text and writes that text to disk.
 * saveObjectNew walks the model in a fixed order and builds the XML by string concatenation: the
 * header and the simulation and sensitivity settings, then actors, relations with their
 * interpretations, actor–relation dependencies with their effect functions, actor–actor and
 * relation–relation links, and finally the user states. loadOrgNewStruct parses a file with dom4j
 * and rebuilds the model in the order its links need. Actors come first, then relations, whose
 * controllers point at actors, then dependencies and links that look both up by name, then a
 * constraint tree over the relations, and user states last. The three save methods all serialize
 * DordeLixToolkit.currentOrgNew and differ only in the file they write to, so names are the keys
 * that tie elements together across the file.
 */
package DordeLix.tools.fileKit;

import DordeLix.core.ActorNew;
import DordeLix.core.ConstraintsElement;
import DordeLix.core.EffectNew;
import DordeLix.core.OrgNew;
import DordeLix.core.RelationNew;
import DordeLix.core.DordeLixToolkit;
import DordeLix.core.SocialGameState;
import DordeLix.core.structures.ActorActor;
import DordeLix.core.structures.Control;
import DordeLix.core.structures.Depend;
import DordeLix.core.structures.Interpretation;
import DordeLix.core.structures.RelationRelation;
import DordeLix.tools.functions.AbsFunction;
import DordeLix.tools.functions.AbstractFunction;
import DordeLix.tools.functions.ComplexSigmoid2Function;
import DordeLix.tools.functions.ComplexSigmoidFunction;
import DordeLix.tools.functions.ConstanteFunction;
import DordeLix.tools.functions.GaussianFunction;
import DordeLix.tools.functions.LinearFunction;
import DordeLix.tools.functions.QuadraticFunction;
import DordeLix.tools.functions.QuadraticFunction2;
import DordeLix.tools.functions.Sigmoid2Function;
import DordeLix.tools.functions.SigmoidFunction;
import DordeLix.tools.functions.x3function;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import org.apache.commons.io.IOUtils;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * This class handles save/load of organizational files.
 */
public class OrgIOToolkit
{
	/**
	 * Suffix that saveOrgNew and saveOrgNewTemp append to the organization name. The field is
	 * public and not final, and both methods read it at call time, so any change to it affects
	 * later saves.
	 */
	public static String orgExt = ".org";

	/**
	 * Replaces &, <, > and the double quote with entity references, so names and descriptions can
	 * sit inside element text and inside double-quoted attributes. & is replaced first so the
	 * ampersands of the later entities are not escaped a second time: a<b & "c" becomes a&lt;b
	 * &amp; &quot;c&quot;. Because the parameter has static type String, String.valueOf resolves
	 * to the Object overload, so a null argument is written as the four letters null rather than
	 * causing an exception.
	 */
	public static String escapeXml(String s) {
		return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

    /**
     * This method is used to save all data from a OrgNew to a String in XML format.
     * @param orgNew OrgNew to save.
     * @return String representing the OrgNew, or an empty String if orgNew is null.
     */
    static public String saveObjectNew( OrgNew orgNew )
    {
    	// The document is built by appending to one String in the same order the loader's sections
    	// expect. Each line is indented with tabs only for readability, since the loader finds
    	// every element by tag name.
    	String xmlNew = "";
    	// A null model yields the empty string. The save methods then write an empty file, and
    	// loadOrgNewStruct returns null when a file holds only whitespace, so null survives the
    	// round trip.
    	if (orgNew==null) {
	    	return "";
    	}
    	xmlNew = "<Organisation name=\"";
    	xmlNew += escapeXml(orgNew.getName());
    	xmlNew += "\" description=\"";
    	xmlNew += escapeXml(orgNew.getDescription());
    	// The save date is taken from the clock on every call and written only as an attribute.
    	// The loader never reads it back, so it has no effect on a reloaded model.
    	DateFormat datef = new SimpleDateFormat ("yyyy-MM-dd");
        xmlNew += "\" date=\"";
        xmlNew += datef.format(new Date());
    	xmlNew += "\">\n";
    	xmlNew += "\t<SimulationParams>\n";
    	// Counts are written with Java's default int formatting. The loader parses nbRuns, nbSteps
    	// and nbExperiences with new Integer, so these values must stay whole numbers or loading
    	// throws NumberFormatException.
    	xmlNew += "\t\t<nbRuns>"+orgNew.getNbRuns()+"</nbRuns>\n";
    	xmlNew += "\t\t<nbSteps>"+orgNew.getNbSteps()+"</nbSteps>\n";
    	xmlNew += "\t\t<simulationDescription>"+escapeXml(orgNew.getSimuDescription())+"</simulationDescription>\n";
    	// Paths and descriptions are escaped because they are free text. The loader reads them
    	// back through getText, which undoes the entity references.
    	xmlNew += "\t\t<lastSimuPath>"+escapeXml(orgNew.getCurrentSimulationPath())+"</lastSimuPath>\n";
    	xmlNew += "\t</SimulationParams>\n";
    	xmlNew += "\t<SensitivityParams>\n";
    	xmlNew += "\t\t<nbExperiences>"+orgNew.getNbExperiences()+"</nbExperiences>\n";
    	xmlNew += "\t\t<sensitivityDescription>"+escapeXml(orgNew.getSensiDescription())+"</sensitivityDescription>\n";
    	xmlNew += "\t\t<lastSensiPath>"+escapeXml(orgNew.getCurrentSensitivityPath())+"</lastSensiPath>\n";
    	xmlNew += "\t\t<parameters>\n";
    	// When there are no sensitivity parameters the parameters element is written empty. The
    	// loader then skips setSensitivityParameters, so the reloaded model keeps whatever default
    	// OrgNew gives that field. Each parameter is written as unescaped text inside its own
    	// param element.
    	if (orgNew.getSensitivityParameters()!=null)
	    	for (int i=0;i<orgNew.getSensitivityParameters().length;i++) {
    	    	xmlNew += "\t\t\t<param>"+orgNew.getSensitivityParameters()[i]+"</param>\n";
	    	}
    	xmlNew += "\t\t</parameters>\n";
    	xmlNew += "\t</SensitivityParams>\n";
    	xmlNew += "\t<Actors>\n";
    		// Each actor gets one Actor element, in the order of the actors vector. Four child
    		// blocks (Initial, Current, CurrentMin, CurrentMax) carry the same ten fields, taken
    		// from the four parameter objects the actor exposes. The loader applies each block to
    		// the object of the same name.
    		for (int i=0; i<orgNew.getActorsNew().size(); i++) {
	    		ActorNew aa = (ActorNew)orgNew.getActorsNew().elementAt(i);
		    	xmlNew += "\t\t<Actor name=\"";
		    	xmlNew += escapeXml(aa.getName());
		    	xmlNew += "\" description=\"";
		    	xmlNew += escapeXml(aa.getDescription());
		    	xmlNew += "\">\n";
		    	xmlNew += "\t\t\t<Initial>\n";
		    	xmlNew += "\t\t\t\t<scope>"+aa.getAPNInitial().getScope()+"</scope>\n";
		    	xmlNew += "\t\t\t\t<oblivion>"+aa.getAPNInitial().getOblivion()+"</oblivion>\n";
		    	xmlNew += "\t\t\t\t<reward>"+aa.getAPNInitial().getReward()+"</reward>\n";
		    	xmlNew += "\t\t\t\t<typeOfRules>"+aa.getAPNInitial().getTypeOfRules()+"</typeOfRules>\n";
		    	xmlNew += "\t\t\t\t<repartitionPourcentage>"+aa.getAPNInitial().getRepartitionPourcentage()+"</repartitionPourcentage>\n";
		    	xmlNew += "\t\t\t\t<tenacity>"+aa.getAPNInitial().getTenacity()+"</tenacity>\n";
		    	xmlNew += "\t\t\t\t<reactivity>"+aa.getAPNInitial().getReactivity()+"</reactivity>\n";
		    	// The tag is spelled with a capital M, and the loader looks it up with the same
		    	// spelling. It is the only actor field the loader tolerates being absent.
		    	xmlNew += "\t\t\t\t<MoralSensibility>"+aa.getAPNInitial().getMoralSensibility()+"</MoralSensibility>\n";
		    	xmlNew += "\t\t\t\t<actionRange>"+aa.getAPNInitial().getActionRange()+"</actionRange>\n";
		    	xmlNew += "\t\t\t\t<evaluationCriterium>"+aa.getAPNInitial().getEvaluationCriterium()+"</evaluationCriterium>\n";
		    	xmlNew += "\t\t\t</Initial>\n";
		    	xmlNew += "\t\t\t<Current>\n";
		    	xmlNew += "\t\t\t\t<scope>"+aa.getAPNCurrent().getScope()+"</scope>\n";
		    	xmlNew += "\t\t\t\t<oblivion>"+aa.getAPNCurrent().getOblivion()+"</oblivion>\n";
		    	xmlNew += "\t\t\t\t<reward>"+aa.getAPNCurrent().getReward()+"</reward>\n";
		    	xmlNew += "\t\t\t\t<typeOfRules>"+aa.getAPNCurrent().getTypeOfRules()+"</typeOfRules>\n";
		    	xmlNew += "\t\t\t\t<repartitionPourcentage>"+aa.getAPNCurrent().getRepartitionPourcentage()+"</repartitionPourcentage>\n";
		    	xmlNew += "\t\t\t\t<tenacity>"+aa.getAPNCurrent().getTenacity()+"</tenacity>\n";
		    	xmlNew += "\t\t\t\t<reactivity>"+aa.getAPNCurrent().getReactivity()+"</reactivity>\n";
		    	xmlNew += "\t\t\t\t<MoralSensibility>"+aa.getAPNCurrent().getMoralSensibility()+"</MoralSensibility>\n";
		    	xmlNew += "\t\t\t\t<actionRange>"+aa.getAPNCurrent().getActionRange()+"</actionRange>\n";
		    	xmlNew += "\t\t\t\t<evaluationCriterium>"+aa.getAPNCurrent().getEvaluationCriterium()+"</evaluationCriterium>\n";
		    	xmlNew += "\t\t\t</Current>\n";
		    	xmlNew += "\t\t\t<CurrentMin>\n";
		    	xmlNew += "\t\t\t\t<scope>"+aa.getAPNCurrentMin().getScope()+"</scope>\n";
		    	xmlNew += "\t\t\t\t<oblivion>"+aa.getAPNCurrentMin().getOblivion()+"</oblivion>\n";
		    	xmlNew += "\t\t\t\t<reward>"+aa.getAPNCurrentMin().getReward()+"</reward>\n";
		    	xmlNew += "\t\t\t\t<typeOfRules>"+aa.getAPNCurrentMin().getTypeOfRules()+"</typeOfRules>\n";
		    	xmlNew += "\t\t\t\t<repartitionPourcentage>"+aa.getAPNCurrentMin().getRepartitionPourcentage()+"</repartitionPourcentage>\n";
		    	xmlNew += "\t\t\t\t<tenacity>"+aa.getAPNCurrentMin().getTenacity()+"</tenacity>\n";
		    	xmlNew += "\t\t\t\t<reactivity>"+aa.getAPNCurrentMin().getReactivity()+"</reactivity>\n";
		    	xmlNew += "\t\t\t\t<MoralSensibility>"+aa.getAPNCurrentMin().getMoralSensibility()+"</MoralSensibility>\n";
		    	xmlNew += "\t\t\t\t<actionRange>"+aa.getAPNCurrentMin().getActionRange()+"</actionRange>\n";
		    	xmlNew += "\t\t\t\t<evaluationCriterium>"+aa.getAPNCurrentMin().getEvaluationCriterium()+"</evaluationCriterium>\n";
		    	xmlNew += "\t\t\t</CurrentMin>\n";
		    	xmlNew += "\t\t\t<CurrentMax>\n";
		    	xmlNew += "\t\t\t\t<scope>"+aa.getAPNCurrentMax().getScope()+"</scope>\n";
		    	xmlNew += "\t\t\t\t<oblivion>"+aa.getAPNCurrentMax().getOblivion()+"</oblivion>\n";
		    	xmlNew += "\t\t\t\t<reward>"+aa.getAPNCurrentMax().getReward()+"</reward>\n";
		    	xmlNew += "\t\t\t\t<typeOfRules>"+aa.getAPNCurrentMax().getTypeOfRules()+"</typeOfRules>\n";
		    	xmlNew += "\t\t\t\t<repartitionPourcentage>"+aa.getAPNCurrentMax().getRepartitionPourcentage()+"</repartitionPourcentage>\n";
		    	xmlNew += "\t\t\t\t<tenacity>"+aa.getAPNCurrentMax().getTenacity()+"</tenacity>\n";
		    	xmlNew += "\t\t\t\t<reactivity>"+aa.getAPNCurrentMax().getReactivity()+"</reactivity>\n";
		    	xmlNew += "\t\t\t\t<MoralSensibility>"+aa.getAPNCurrentMax().getMoralSensibility()+"</MoralSensibility>\n";
		    	xmlNew += "\t\t\t\t<actionRange>"+aa.getAPNCurrentMax().getActionRange()+"</actionRange>\n";
		    	xmlNew += "\t\t\t\t<evaluationCriterium>"+aa.getAPNCurrentMax().getEvaluationCriterium()+"</evaluationCriterium>\n";
		    	xmlNew += "\t\t\t</CurrentMax>\n";
		    	xmlNew += "\t\t</Actor>\n";
    		}
    	xmlNew += "\t</Actors>\n";
    	xmlNew += "\t<Relations>\n";
    	// Relations are written after actors. Within each Relation, the controller attribute names
    	// an actor, and the loader resolves it only after all actors exist.
    	for (int i=0; i<orgNew.getRelationsNew().size(); i++) {
    		RelationNew rr = (RelationNew)orgNew.getRelationsNew().elementAt(i);
    		xmlNew += "\t\t<Relation name=\"";
    		xmlNew += escapeXml(rr.getName());
    		xmlNew += "\" description=\"";
    		xmlNew += escapeXml(rr.getDescription());
    		xmlNew += "\" controller=\"";
    		// An empty controller attribute stands for a relation whose Control holds no actor. On
    		// load, an empty attribute is turned back into a Control built with a null actor.
    		if (rr.getControlActor().getActorNew()==null) {
    			xmlNew+="";
    		}else{
    			xmlNew += escapeXml(rr.getControlActor().getActorNew().getName());
    		}
    		xmlNew += "\">\n";
    		xmlNew += "\t\t\t<Initial>\n";
    		// The relation's state is written under the tag termsOfExchange. The loader passes
    		// that tag's value to setState on the same parameter object (Initial or Current).
    		xmlNew += "\t\t\t\t<termsOfExchange>"+rr.getRPNInitial().getState()+"</termsOfExchange>\n";
    		xmlNew += "\t\t\t\t<lowerBound>"+rr.getRPNInitial().getLowerBound()+"</lowerBound>\n";
    		xmlNew += "\t\t\t\t<upperBound>"+rr.getRPNInitial().getUpperBound()+"</upperBound>\n";
    		xmlNew += "\t\t\t\t<frequency>"+rr.getRPNInitial().getFrequency()+"</frequency>\n";
    		xmlNew += "\t\t\t</Initial>\n";
    		xmlNew += "\t\t\t<Current>\n";
    		xmlNew += "\t\t\t\t<termsOfExchange>"+rr.getRPNCurrent().getState()+"</termsOfExchange>\n";
    		xmlNew += "\t\t\t\t<lowerBound>"+rr.getRPNCurrent().getLowerBound()+"</lowerBound>\n";
    		xmlNew += "\t\t\t\t<upperBound>"+rr.getRPNCurrent().getUpperBound()+"</upperBound>\n";
    		xmlNew += "\t\t\t\t<frequency>"+rr.getRPNCurrent().getFrequency()+"</frequency>\n";
    		xmlNew += "\t\t\t</Current>\n";
    		xmlNew += "\t\t\t<Interpretations>\n";
    		// Interpretations are written in list order. The loader appends them again in document
    		// order through addInterpretation, so their order is preserved.
    		for (int j=0;j<rr.getNbInterpretations();j++) {
    			Interpretation in = (Interpretation)rr.getInterpretations().elementAt(j);
        		xmlNew += "\t\t\t\t<Interpretation>\n";
    			xmlNew += "\t\t\t\t\t<min>"+in.getStateBegin()+"</min>\n";
    			xmlNew += "\t\t\t\t\t<max>"+in.getStateEnd()+"</max>\n";
    			// Booleans are written as true or false. The loader uses Boolean.valueOf, which
    			// yields true only for the text true, ignoring case, and false for anything else.
    			xmlNew += "\t\t\t\t\t<includeBegin>"+in.getIncludeBegin()+"</includeBegin>\n";
    			xmlNew += "\t\t\t\t\t<includeEnd>"+in.getIncludeEnd()+"</includeEnd>\n";
    			xmlNew += "\t\t\t\t\t<description>"+escapeXml(in.getDescription())+"</description>\n";
        		xmlNew += "\t\t\t\t</Interpretation>\n";
    		}
    		xmlNew += "\t\t\t</Interpretations>\n";
    		xmlNew += "\t\t</Relation>\n";
    	}
    	xmlNew += "\t</Relations>\n";
    	xmlNew += "\t<Depends>\n";
    	// Dependencies are taken from each actor's own list, so they are grouped by actor in the
    	// file. The loader registers each one on both its actor and its relation, which rebuilds
    	// the relation-side lists as well.
    	for (int i=0; i<orgNew.getActorsNew().size(); i++) {
    		ActorNew aa = (ActorNew)orgNew.getActorsNew().elementAt(i);
        	for (int j=0;j<aa.getNbDependRelations();j++) {
	    		Depend d = (Depend)aa.getDependRelations().elementAt(j);
	    		xmlNew += "\t\t<Depend Actor=\"";
	    		// The actor and the relation are stored only by name. On load they are looked up
	    		// with getActorNew and getRelationNew, so the link is restored only if those names
	    		// match the Actor and Relation elements written above.
	    		xmlNew += escapeXml(d.getActorNew().getName());
	    		xmlNew += "\" Relation=\"";
	    		xmlNew += escapeXml(d.getRelationNew().getName());
	    		xmlNew += "\">\n";
				// The stake value is the element text and its description is an attribute. The
				// loader treats the attribute as optional and uses an empty description when the
				// element has no attributes.
				xmlNew += "\t\t\t<stake description=\""+escapeXml(d.getStakeDesc())+"\">"+d.getStake()+"</stake>\n";
	    		xmlNew += "\t\t\t<fuzzyStake description=\""+escapeXml(d.getFuzzyStakeDesc())+"\">\n";
	    			xmlNew += "\t\t\t\t<min>"+d.getFuzzyStakeMin()+"</min>\n";
		    		xmlNew += "\t\t\t\t<max>"+d.getFuzzyStakeMax()+"</max>\n";
	    		xmlNew += "\t\t\t</fuzzyStake>\n";
	    		xmlNew += "\t\t\t<sensibilityAnalysis>\n";
		    		xmlNew += "\t\t\t\t<min>"+d.getSensibilityAnalysisStakeMin()+"</min>\n";
		    		xmlNew += "\t\t\t\t<max>"+d.getSensibilityAnalysisStakeMax()+"</max>\n";
		    	xmlNew += "\t\t\t</sensibilityAnalysis>\n";
	    		xmlNew += "\t\t\t<effect description=\""+escapeXml(d.getEffectNewDesc())+"\">\n";
		    		EffectNew e = d.getEffectNew();
		    		// The type string is what the loader switches on to choose the function class.
		    		// The name element is written separately and only becomes the function's
		    		// display name.
		    		xmlNew += "\t\t\t\t<type>"+e.getFunction().getType()+"</type>\n";
		    		xmlNew += "\t\t\t\t<params>\n";
			    		// Each parameter is written as an element whose tag is the parameter name,
			    		// so every name returned by getParamNames must be a valid XML element
			    		// name. The loader rebuilds the names from the tags, reading every child
			    		// of params in document order.
			    		for (int k=0;k<e.getFunction().getParamNames().length;k++) {
			    			String pN = e.getFunction().getParamNames()[k];
			    			Double pV = e.getFunction().getParam(pN);
				    		xmlNew += "\t\t\t\t\t<"+pN+">"+pV.toString()+"</"+pN+">\n";
			    		}
		    		xmlNew += "\t\t\t\t</params>\n";
		    		// The bounds, step and the four min/max values round-trip through the setters
		    		// of the same names on load. They are applied before the parameters and before
		    		// recompute.
		    		xmlNew += "\t\t\t\t<lowerBound>"+e.getFunction().getLowerBound()+"</lowerBound>\n";
		    		xmlNew += "\t\t\t\t<upperBound>"+e.getFunction().getUpperBound()+"</upperBound>\n";
		    		xmlNew += "\t\t\t\t<step>"+e.getFunction().getStep()+"</step>\n";
		    		xmlNew += "\t\t\t\t<maxValue>"+e.getFunction().getMax()+"</maxValue>\n";
		    		xmlNew += "\t\t\t\t<minValue>"+e.getFunction().getMin()+"</minValue>\n";
		    		xmlNew += "\t\t\t\t<maxValueTE>"+e.getFunction().getMaxTE()+"</maxValueTE>\n";
		    		xmlNew += "\t\t\t\t<minValueTE>"+e.getFunction().getMinTE()+"</minValueTE>\n";
		    		// The function name is written without escaping, unlike descriptions and
		    		// object names, so it reaches the file exactly as getName returns it.
		    		xmlNew += "\t\t\t\t<name>"+e.getFunction().getName()+"</name>\n";
		    	xmlNew += "\t\t\t</effect>\n";
	    		xmlNew += "\t\t</Depend>\n";
        	}
    	}
    	xmlNew += "\t</Depends>\n";
    	xmlNew += "\t<ActorActors>\n";
    		// Actor–actor links are read only from each actor's targets list, so each link appears
    		// once, under its source. On load it is registered as a target of the source and as a
    		// source of the target, which restores both sides.
    		for (int i=0; i<orgNew.getActorsNew().size(); i++) {
    			ActorNew as = (ActorNew) orgNew.getActorsNew().elementAt(i);
    			for (int j=0;j<as.getTargets().size();j++) {
    				ActorActor aa = (ActorActor)as.getTargets().elementAt(j);
    				xmlNew += "\t\t<ActorActor  ActorSource=\"";
    				xmlNew += escapeXml(aa.getActorSource().getName());
    				xmlNew += "\" ActorTarget=\"";
    				xmlNew += escapeXml(aa.getActorTarget().getName());
    				xmlNew += "\">\n";
    				// The solidarity element holds the value as text and its description as an
    				// attribute. The fuzzy and sensitivity bounds follow in their own child
    				// elements.
    				xmlNew += "\t\t\t<solidarity description=\""+escapeXml(aa.getSolidarityDesc())+"\">"+aa.getSolidarity()+"</solidarity>\n";
    				xmlNew += "\t\t\t<fuzzySolidarity description=\""+escapeXml(aa.getFuzzySolidarityDesc())+"\">\n";
	    				xmlNew += "\t\t\t\t<min>"+aa.getFuzzySolidarityMin()+"</min>\n";
	    				xmlNew += "\t\t\t\t<max>"+aa.getFuzzySolidarityMax()+"</max>\n";
    				xmlNew += "\t\t\t</fuzzySolidarity>\n";
	    			xmlNew += "\t\t\t<sensibilityAnalysis>\n";
		    			xmlNew += "\t\t\t\t<min>"+aa.getSensibilityAnalysisSolidarityMin()+"</min>\n";
		    			xmlNew += "\t\t\t\t<max>"+aa.getSensibilityAnalysisSolidarityMax()+"</max>\n";
	    			xmlNew += "\t\t\t</sensibilityAnalysis>\n";
    				xmlNew += "\t\t</ActorActor>\n";
    			}
    		}
    	xmlNew += "\t</ActorActors>\n";
    	xmlNew += "\t<RelationRelations>\n";
    		// Relation–relation links are likewise written once, from the source relation's
    		// targets list. The loader re-registers each link on both relations.
    		for (int i=0; i<orgNew.getRelationsNew().size(); i++) {
    			RelationNew rs = (RelationNew) orgNew.getRelationsNew().elementAt(i);
				for (int j=0;j<rs.getTargets().size();j++) {
					RelationRelation rrs = (RelationRelation)rs.getTargets().elementAt(j);
					xmlNew += "\t\t<RelationRelation RelationSource=\"";
					xmlNew += escapeXml(rrs.getRelationSource().getName());
					xmlNew += "\" RelationTarget=\"";
					xmlNew += escapeXml(rrs.getRelationTarget().getName());
					xmlNew += "\" Description=\"";
					xmlNew += escapeXml(rrs.getDescription());
					xmlNew += "\">\n";
	    			// Unlike effect functions, the bmin and bmax functions store only their type,
	    			// parameters and name. Their bounds and min/max values come from the class
	    			// defaults and recompute when the file is loaded.
	    			xmlNew += "\t\t\t<bminFunction>\n";
	    				xmlNew += "\t\t\t\t<type>"+rrs.getBminFunction().getType()+"</type>\n";
	    				xmlNew += "\t\t\t\t<params>\n";
				    		for (int k=0;k<rrs.getBminFunction().getParamNames().length;k++) {
				    			String pN = rrs.getBminFunction().getParamNames()[k];
				    			Double pV = rrs.getBminFunction().getParam(pN);
					    		xmlNew += "\t\t\t\t\t<"+pN+">"+pV.toString()+"</"+pN+">\n";
				    		}
			    		xmlNew += "\t\t\t\t</params>\n";
			    		xmlNew += "\t\t\t\t<name>"+rrs.getBminFunction().getName()+"</name>\n";
	    			xmlNew += "\t\t\t</bminFunction>\n";
	    			xmlNew += "\t\t\t<bmaxFunction>\n";
	    				xmlNew += "\t\t\t\t<type>"+rrs.getBmaxFunction().getType()+"</type>\n";
	    				xmlNew += "\t\t\t\t<params>\n";
				    		for (int k=0;k<rrs.getBmaxFunction().getParamNames().length;k++) {
				    			String pN = rrs.getBmaxFunction().getParamNames()[k];
				    			Double pV = rrs.getBmaxFunction().getParam(pN);
					    		xmlNew += "\t\t\t\t\t<"+pN+">"+pV.toString()+"</"+pN+">\n";
				    		}
			    		xmlNew += "\t\t\t\t</params>\n";
			    		xmlNew += "\t\t\t\t<name>"+rrs.getBmaxFunction().getName()+"</name>\n";
	    			xmlNew += "\t\t\t</bmaxFunction>\n";
					xmlNew += "\t\t</RelationRelation>\n";
				}
    		}
    	xmlNew += "\t</RelationRelations>\n";
	    // StateAnalysis is written last. The loader treats the whole section as optional and
	    // returns the model without user states when the section is missing.
	    xmlNew += "\t<StateAnalysis>\n";
		    xmlNew += "\t\t<UserStates>\n";
		    // Each user state becomes a UserState element whose name attribute holds the state's
		    // name, holding one Relation element per relation, named by its name attribute. The
		    // loader reads every child of UserStates whatever its tag.
		    for(int i=0;i<orgNew.getNbUserSGS();i++){ 
		    	xmlNew += "\t\t\t<UserState name=\""+escapeXml(orgNew.getUserSGS(i).getName())+"\">\n"; 
		    	// Relations are written in the key order of the user state, so two saves of the
		    	// same model may order them differently. The loader matches each entry by name, so
		    	// the order does not matter there.
		    	Iterator<RelationNew> it = orgNew.getUserSGS(i).keySet().iterator();
		    	while(it.hasNext()){
		    		RelationNew rN = it.next();
		    		double val = orgNew.getUserSGS(i).getRelationState(rN);
		    		xmlNew += "\t\t\t\t<Relation name=\""+escapeXml(rN.getName())+"\">"+val+"</Relation>\n";
		    	}
		    	xmlNew += "\t\t\t</UserState>\n"; 
		    }
		    xmlNew += "\t\t</UserStates>\n";
	    xmlNew += "\t</StateAnalysis>\n";
    	// The root element is closed without a trailing newline. The loader trims the file text
    	// anyway, so surrounding whitespace has no effect.
    	xmlNew += "</Organisation>";

    	return xmlNew;    				
	}

    /**
     * This method is used to load all data from a OrgNew stored in a File.
     * @param orgFile OrgNew File to load.
     * @return loaded orgNew, or null if the file is empty.
     * @throws Exception
     */
    static public OrgNew loadOrgNewStruct(File orgFile) throws Exception
    {
    	// The model is filled section by section from a freshly constructed OrgNew. Any exception,
    	// whether a missing element, bad number text or malformed XML, ends the load and
    	// propagates to the caller with no partial model returned.
    	OrgNew orgNew = new OrgNew();
    	String xmlNew = "";
    	
		// The path is rebuilt from the parent directory and the file name, which points at the
		// same file as orgFile itself when orgFile has a parent.
		String fileName = orgFile.getParent()+File.separatorChar+orgFile.getName();
        InputStream myStream =  new FileInputStream(fileName);
        try {
        	// The whole file is read into one string and trimmed. IOUtils.toString(InputStream)
        	// decodes with the platform default charset, the same charset getBytes uses when the
        	// save methods write the file.
        	xmlNew = IOUtils.toString(myStream).trim();
        } finally {
        	myStream.close();
        }
        // A file that is empty or holds only whitespace loads as null instead of failing to parse.
        if (xmlNew.equals(""))
        	return null;
        // Parse without resolving external entities or DTDs
        SAXReader reader = new SAXReader();
        reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        // Parsing from the in-memory string lets the empty check run first. A malformed document
        // makes read throw a DocumentException, which leaves through the method's throws clause.
        Document document = reader.read(new StringReader(xmlNew));
        Element root = document.getRootElement();
        
        // attributeValue returns null for a missing attribute, so a file without a name or
        // description gives a model whose name or description is null.
        orgNew.setName(root.attributeValue("name"));
        orgNew.setDescription(root.attributeValue("description"));
        
        // Each child is located by tag name, so a missing SimulationParams or nbRuns element makes
        // the chained call throw NullPointerException. Non-integer text throws
        // NumberFormatException from new Integer.
        orgNew.setNbRuns(new Integer(root.element("SimulationParams").element("nbRuns").getText()));
        orgNew.setNbSteps((new Integer(root.element("SimulationParams").element("nbSteps").getText())));
        orgNew.setSimuDescription(root.element("SimulationParams").element("simulationDescription").getText());
        orgNew.setCurrentSimulationPath(root.element("SimulationParams").element("lastSimuPath").getText());
        
        orgNew.setNbExperiences((new Integer(root.element("SensitivityParams").element("nbExperiences").getText())));
        orgNew.setSensiDescription(root.element("SensitivityParams").element("sensitivityDescription").getText());
        orgNew.setCurrentSensitivityPath(root.element("SensitivityParams").element("lastSensiPath").getText());
        // Parameters are only set when at least one child exists. For a file holding three param
        // elements, an array of length three is filled in document order.
        if (root.element("SensitivityParams").element("parameters").elements().size()>0) {
        	String [] params = new String [root.element("SensitivityParams").element("parameters").elements().size()];
        	int j = 0;
	        for (Iterator i = root.element("SensitivityParams").element("parameters").elementIterator("param"); i.hasNext();) {
	        	Element param = (Element)i.next();
	        	params[j] =  param.getText();
	        	j++;
	        }
	        orgNew.setSensitivityParameters(params);
        }

        // Each actor is first created with addActorNew and then fetched back by name for every
        // setter. The later lookups therefore rely on getActorNew returning the actor just added
        // under that name.
        for (Iterator i = root.element("Actors").elementIterator("Actor"); i.hasNext();) {
        	Element actorsElement = (Element)i.next();
        	String actorName = actorsElement.attributeValue("name");
        	String actorDescription = actorsElement.attributeValue("description");
        	orgNew.addActorNew(actorName,actorDescription,orgNew);

        	// Values are read by tag name, not by position. A missing tag throws
        	// NullPointerException at getText, and text that is not a number throws
        	// NumberFormatException from Double.valueOf.
        	double scope =  Double.valueOf(actorsElement.element("Initial").element("scope").getText()).doubleValue();
        	double oblivion =  Double.valueOf(actorsElement.element("Initial").element("oblivion").getText()).doubleValue();
        	double reward =  Double.valueOf(actorsElement.element("Initial").element("reward").getText()).doubleValue();
        	double typeOfRules =  Double.valueOf(actorsElement.element("Initial").element("typeOfRules").getText()).doubleValue();
        	double repartitionPourcentage = Double.valueOf(actorsElement.element("Initial").element("repartitionPourcentage").getText()).doubleValue();
        	double evaluationCriterium = Double.valueOf(actorsElement.element("Initial").element("evaluationCriterium").getText()).doubleValue();
        	double tenacity =  Double.valueOf(actorsElement.element("Initial").element("tenacity").getText()).doubleValue();
        	double reactivity = Double.valueOf(actorsElement.element("Initial").element("reactivity").getText()).doubleValue();
        	// MoralSensibility defaults to 0.0 for the Initial block when the element is absent.
        	double moralSensibility = 0.0;
        	try{
        		moralSensibility = Double.valueOf(actorsElement.element("Initial").element("MoralSensibility").getText()).doubleValue();
        	}catch(NullPointerException ex){;}
        	double actionRange = Double.valueOf(actorsElement.element("Initial").element("actionRange").getText()).doubleValue();
        	
        	orgNew.getActorNew(actorName).getAPNInitial().setScope(scope);
        	orgNew.getActorNew(actorName).getAPNInitial().setOblivion(oblivion);
        	orgNew.getActorNew(actorName).getAPNInitial().setReward(reward);
        	orgNew.getActorNew(actorName).getAPNInitial().setTypeOfRules(typeOfRules);
        	orgNew.getActorNew(actorName).getAPNInitial().setRepartitionPourcentage(repartitionPourcentage);;
        	orgNew.getActorNew(actorName).getAPNInitial().setEvaluationCriterium(evaluationCriterium);
        	orgNew.getActorNew(actorName).getAPNInitial().setTenacity(tenacity);
        	orgNew.getActorNew(actorName).getAPNInitial().setReactivity(reactivity);
        	orgNew.getActorNew(actorName).getAPNInitial().setMoralSensibility(moralSensibility);
        	orgNew.getActorNew(actorName).getAPNInitial().setActionRange(actionRange);
        	      	
        	// The same local variables are reused for the Current block. When its MoralSensibility
        	// element is missing, the value already read for Initial is kept and applied to
        	// Current.
        	scope =  Double.valueOf(actorsElement.element("Current").element("scope").getText()).doubleValue();
        	oblivion =  Double.valueOf(actorsElement.element("Current").element("oblivion").getText()).doubleValue();
        	reward =  Double.valueOf(actorsElement.element("Current").element("reward").getText()).doubleValue();
        	typeOfRules =  Double.valueOf(actorsElement.element("Current").element("typeOfRules").getText()).doubleValue();
        	repartitionPourcentage = Double.valueOf(actorsElement.element("Current").element("repartitionPourcentage").getText()).doubleValue();
        	evaluationCriterium = Double.valueOf(actorsElement.element("Current").element("evaluationCriterium").getText()).doubleValue();
        	tenacity =  Double.valueOf(actorsElement.element("Current").element("tenacity").getText()).doubleValue();
        	reactivity = Double.valueOf(actorsElement.element("Current").element("reactivity").getText()).doubleValue();
        	try{
        		moralSensibility = Double.valueOf(actorsElement.element("Current").element("MoralSensibility").getText()).doubleValue();
        	}catch(NullPointerException ex){;}
        	
        	actionRange = Double.valueOf(actorsElement.element("Current").element("actionRange").getText()).doubleValue();
        	
        	orgNew.getActorNew(actorName).getAPNCurrent().setScope(scope);
        	orgNew.getActorNew(actorName).getAPNCurrent().setOblivion(oblivion);
        	orgNew.getActorNew(actorName).getAPNCurrent().setReward(reward);
        	orgNew.getActorNew(actorName).getAPNCurrent().setTypeOfRules(typeOfRules);
        	orgNew.getActorNew(actorName).getAPNCurrent().setRepartitionPourcentage(repartitionPourcentage);;
        	orgNew.getActorNew(actorName).getAPNCurrent().setEvaluationCriterium(evaluationCriterium);
        	orgNew.getActorNew(actorName).getAPNCurrent().setTenacity(tenacity);
        	orgNew.getActorNew(actorName).getAPNCurrent().setReactivity(reactivity);
        	orgNew.getActorNew(actorName).getAPNCurrent().setMoralSensibility(moralSensibility);
        	orgNew.getActorNew(actorName).getAPNCurrent().setActionRange(actionRange);
        	
        	// The CurrentMin block follows the same pattern. A missing MoralSensibility here keeps
        	// the value left by the Current block.
        	scope =  Double.valueOf(actorsElement.element("CurrentMin").element("scope").getText()).doubleValue();
        	oblivion =  Double.valueOf(actorsElement.element("CurrentMin").element("oblivion").getText()).doubleValue();
        	reward =  Double.valueOf(actorsElement.element("CurrentMin").element("reward").getText()).doubleValue();
        	typeOfRules =  Double.valueOf(actorsElement.element("CurrentMin").element("typeOfRules").getText()).doubleValue();
        	repartitionPourcentage = Double.valueOf(actorsElement.element("CurrentMin").element("repartitionPourcentage").getText()).doubleValue();
        	evaluationCriterium = Double.valueOf(actorsElement.element("CurrentMin").element("evaluationCriterium").getText()).doubleValue();
        	tenacity =  Double.valueOf(actorsElement.element("CurrentMin").element("tenacity").getText()).doubleValue();
        	reactivity = Double.valueOf(actorsElement.element("CurrentMin").element("reactivity").getText()).doubleValue();
        	try{
        		moralSensibility = Double.valueOf(actorsElement.element("CurrentMin").element("MoralSensibility").getText()).doubleValue();
        	}catch(NullPointerException ex){;}
        	actionRange = Double.valueOf(actorsElement.element("CurrentMin").element("actionRange").getText()).doubleValue();
        	
        	orgNew.getActorNew(actorName).getAPNCurrentMin().setScope(scope);
        	orgNew.getActorNew(actorName).getAPNCurrentMin().setOblivion(oblivion);
        	orgNew.getActorNew(actorName).getAPNCurrentMin().setReward(reward);
        	orgNew.getActorNew(actorName).getAPNCurrentMin().setTypeOfRules(typeOfRules);
        	orgNew.getActorNew(actorName).getAPNCurrentMin().setRepartitionPourcentage(repartitionPourcentage);;
        	orgNew.getActorNew(actorName).getAPNCurrentMin().setEvaluationCriterium(evaluationCriterium);
        	orgNew.getActorNew(actorName).getAPNCurrentMin().setTenacity(tenacity);
        	orgNew.getActorNew(actorName).getAPNCurrentMin().setReactivity(reactivity);
        	orgNew.getActorNew(actorName).getAPNCurrentMin().setMoralSensibility(moralSensibility);
        	orgNew.getActorNew(actorName).getAPNCurrentMin().setActionRange(actionRange);
        	
        	// The CurrentMax block follows the same pattern. A missing MoralSensibility here keeps
        	// the value left by the CurrentMin block.
        	scope =  Double.valueOf(actorsElement.element("CurrentMax").element("scope").getText()).doubleValue();
        	oblivion =  Double.valueOf(actorsElement.element("CurrentMax").element("oblivion").getText()).doubleValue();
        	reward =  Double.valueOf(actorsElement.element("CurrentMax").element("reward").getText()).doubleValue();
        	typeOfRules =  Double.valueOf(actorsElement.element("CurrentMax").element("typeOfRules").getText()).doubleValue();
        	repartitionPourcentage = Double.valueOf(actorsElement.element("CurrentMax").element("repartitionPourcentage").getText()).doubleValue();
        	evaluationCriterium = Double.valueOf(actorsElement.element("CurrentMax").element("evaluationCriterium").getText()).doubleValue();
        	tenacity =  Double.valueOf(actorsElement.element("CurrentMax").element("tenacity").getText()).doubleValue();
        	reactivity = Double.valueOf(actorsElement.element("CurrentMax").element("reactivity").getText()).doubleValue();
        	try{
        		moralSensibility = Double.valueOf(actorsElement.element("CurrentMax").element("MoralSensibility").getText()).doubleValue();
        	}catch(NullPointerException ex){;}
        	
        	actionRange = Double.valueOf(actorsElement.element("CurrentMax").element("actionRange").getText()).doubleValue();
        	
        	orgNew.getActorNew(actorName).getAPNCurrentMax().setScope(scope);
        	orgNew.getActorNew(actorName).getAPNCurrentMax().setOblivion(oblivion);
        	orgNew.getActorNew(actorName).getAPNCurrentMax().setReward(reward);
        	orgNew.getActorNew(actorName).getAPNCurrentMax().setTypeOfRules(typeOfRules);
        	orgNew.getActorNew(actorName).getAPNCurrentMax().setRepartitionPourcentage(repartitionPourcentage);;
        	orgNew.getActorNew(actorName).getAPNCurrentMax().setEvaluationCriterium(evaluationCriterium);
        	orgNew.getActorNew(actorName).getAPNCurrentMax().setTenacity(tenacity);
        	orgNew.getActorNew(actorName).getAPNCurrentMax().setReactivity(reactivity);
        	orgNew.getActorNew(actorName).getAPNCurrentMax().setMoralSensibility(moralSensibility);
        	orgNew.getActorNew(actorName).getAPNCurrentMax().setActionRange(actionRange);
        	
        }
	
    	// Relations are loaded after all actors so that a controller name can be resolved to an
    	// actor that already exists.
    	for (Iterator relationIt = root.element("Relations").elementIterator("Relation"); relationIt.hasNext();) {
    		
        	Element relationsElement = (Element)relationIt.next();
        	String relationName = relationsElement.attributeValue("name");
        	String relationDescription = relationsElement.attributeValue("description");
        	orgNew.addRelationNew(relationName, relationDescription);
        	
        	// The controller attribute must be present: its value is compared with the empty
        	// string, which is how saveObjectNew marks a relation with no controlling actor.
        	String controller = relationsElement.attributeValue("controller");
        	if (controller.equals(""))
        		 orgNew.getRelationNew(relationName).setControlActor(new Control(null,orgNew.getRelationNew(relationName)));
        	else {
        		// The same Control object is attached to the relation and added to the controlling
        		// actor, so both sides share one link object.
        		Control co = new Control(orgNew.getActorNew(controller),orgNew.getRelationNew(relationName));
        		orgNew.getRelationNew(relationName).setControlActor (co);
        		orgNew.getActorNew(controller).addControl(co);
        	}
        	
    		// Initial and Current each carry four numbers. termsOfExchange is read into the
    		// relation's state, matching the tag under which saveObjectNew wrote getState.
    		double state =  Double.valueOf(relationsElement.element("Initial").element("termsOfExchange").getText()).doubleValue();
        	double frequency = Double.valueOf(relationsElement.element("Initial").element("frequency").getText()).doubleValue();
        	double lowerBound =  Double.valueOf(relationsElement.element("Initial").element("lowerBound").getText()).doubleValue();
        	double upperBound =  Double.valueOf(relationsElement.element("Initial").element("upperBound").getText()).doubleValue();
        	
        	orgNew.getRelationNew(relationName).getRPNInitial().setState(state);
        	orgNew.getRelationNew(relationName).getRPNInitial().setFrequency(frequency);
        	orgNew.getRelationNew(relationName).getRPNInitial().setLowerBound(lowerBound);
        	orgNew.getRelationNew(relationName).getRPNInitial().setUpperBound(upperBound);

    		state =  Double.valueOf(relationsElement.element("Current").element("termsOfExchange").getText()).doubleValue();
        	frequency = Double.valueOf(relationsElement.element("Current").element("frequency").getText()).doubleValue();
        	lowerBound =  Double.valueOf(relationsElement.element("Current").element("lowerBound").getText()).doubleValue();
        	upperBound =  Double.valueOf(relationsElement.element("Current").element("upperBound").getText()).doubleValue();
        	
        	orgNew.getRelationNew(relationName).getRPNCurrent().setState(state);
        	orgNew.getRelationNew(relationName).getRPNCurrent().setFrequency(frequency);
        	orgNew.getRelationNew(relationName).getRPNCurrent().setLowerBound(lowerBound);
        	orgNew.getRelationNew(relationName).getRPNCurrent().setUpperBound(upperBound);
        	
	        // Interpretations are appended in document order. Their min and max become the state
	        // range, and the two booleans say whether each end of the range is included.
	        for (Iterator j = relationsElement.element("Interpretations").elementIterator("Interpretation"); j.hasNext();) {
	        	Element interpretationElement = (Element)j.next();
	        	double stateBegin = Double.valueOf(interpretationElement.element("min").getText()).doubleValue();
	        	double stateEnd = Double.valueOf(interpretationElement.element("max").getText()).doubleValue();
	        	boolean includeBegin = Boolean.valueOf(interpretationElement.element("includeBegin").getText()).booleanValue();
	        	boolean includeEnd = Boolean.valueOf(interpretationElement.element("includeEnd").getText()).booleanValue();
	        	String description = interpretationElement.element("description").getText();
	        	orgNew.getRelationNew(relationName).addInterpretation(new Interpretation(stateBegin,stateEnd,includeBegin,includeEnd,description));
	        }
	        
    	}

    	// Dependencies are loaded after both actors and relations, because each one resolves its
    	// actor and its relation by name.
    	for (Iterator dependIt = root.element("Depends").elementIterator("Depend"); dependIt.hasNext();) {
        	Element dependElement = (Element)dependIt.next();
        	String actorName = dependElement.attributeValue("Actor");
        	String relationName = dependElement.attributeValue("Relation");
        	double stake =  Double.valueOf(dependElement.element("stake").getText()).doubleValue();
        	// The description attributes of stake, fuzzyStake and effect are optional. When an
        	// element has no attributes the description stays empty instead of becoming null.
        	String stakeDesc = "";
        	if (dependElement.element("stake").attributes().size()>0)
	        	stakeDesc = dependElement.element("stake").attributeValue("description");
        	double fuzzyStakeMin =  Double.valueOf(dependElement.element("fuzzyStake").element("min").getText()).doubleValue();
        	double fuzzyStakeMax =  Double.valueOf(dependElement.element("fuzzyStake").element("max").getText()).doubleValue();
        	double sensibilityAnalysisStakeMin =  0, sensibilityAnalysisStakeMax = 0;
        	// The sensitivity bounds are optional: the child list's text form is searched for the
        	// tag name, and when the tag is absent both bounds stay 0.
        	if (dependElement.elements().toString().contains("sensibilityAnalysis")) {
		    	sensibilityAnalysisStakeMin =  Double.valueOf(dependElement.element("sensibilityAnalysis").element("min").getText()).doubleValue();
		    	sensibilityAnalysisStakeMax =  Double.valueOf(dependElement.element("sensibilityAnalysis").element("max").getText()).doubleValue();
        	}
		    String fuzzyStakeDesc = "";
		    if (dependElement.element("fuzzyStake").attributes().size()>0)
		    	fuzzyStakeDesc = dependElement.element("fuzzyStake").attributeValue("description");
        	String effectDesc = "";
        	if (dependElement.element("effect").attributes().size()>0)
	        	effectDesc = dependElement.element("effect").attributeValue("description");
        	String effectType = dependElement.element("effect").element("type").getText();
        	// The number of parameter children sets the length of both arrays. For a params
        	// element holding a and b, the names array is [a, b] and the values array holds the
        	// two parsed numbers in the same order.
        	int len = dependElement.element("effect").element("params").elements().size();
        	String [] effectParams = new String[len];
        	Double [] effectParamsValues = new Double[len];
        	int z = 0;
        	// Every child of params is read whatever its tag, because the tag itself is the
        	// parameter name written by saveObjectNew.
        	for (Iterator j = dependElement.element("effect").element("params").elementIterator(); j.hasNext();) {
        		Element paramsElement = (Element)j.next();
        		effectParams[z] = new String(paramsElement.getName());
        		effectParamsValues[z] = Double.valueOf(paramsElement.getText());
        		z++;
	        }
	        double effectLowerBound =  Double.valueOf(dependElement.element("effect").element("lowerBound").getText()).doubleValue();
	        double effectUpperBound =  Double.valueOf(dependElement.element("effect").element("upperBound").getText()).doubleValue();
	        double effectStep =  Double.valueOf(dependElement.element("effect").element("step").getText()).doubleValue();
	        double effectMaxValue =  Double.valueOf(dependElement.element("effect").element("maxValue").getText()).doubleValue();
	        double effectMinValue =  Double.valueOf(dependElement.element("effect").element("minValue").getText()).doubleValue();
	        double effectMaxTE =  Double.valueOf(dependElement.element("effect").element("maxValueTE").getText()).doubleValue();
	        double effectMinTE =  Double.valueOf(dependElement.element("effect").element("minValueTE").getText()).doubleValue();
	        String effectName = dependElement.element("effect").element("name").getText();
	        
	        // The type string picks the function class through independent if tests. Each class is
	        // built with the saved name, which setName assigns again below.
	        AbstractFunction ab = null;
	        // The Default type reuses the OrgNew.effetNull object instead of creating a new
	        // function, so the setters below are applied to that object.
	        if (effectType.equals("Default"))	ab = OrgNew.effetNull;
	        if (effectType.equals("Constante"))	ab = new ConstanteFunction(effectName);
	        if (effectType.equals("linear"))	ab = new LinearFunction(effectName);
	        if (effectType.equals("abs_linear"))	ab = new AbsFunction(effectName);
	        if (effectType.equals("CS2F"))		ab = new ComplexSigmoid2Function(effectName);
	        if (effectType.equals("CSF"))		ab = new ComplexSigmoidFunction(effectName);
	        if (effectType.equals("gaussian"))	ab = new GaussianFunction(effectName);
	        if (effectType.equals("quadratic"))	ab = new QuadraticFunction(effectName);
	        if (effectType.equals("quadratic2"))ab = new QuadraticFunction2(effectName);
	        if (effectType.equals("x3"))		ab = new x3function(effectName);
	        if (effectType.equals("S2F"))		ab = new Sigmoid2Function(effectName);
	        if (effectType.equals("SF"))		ab = new SigmoidFunction(effectName);
	    	// Bounds, step, min/max and name are applied before the parameters.
	    	ab.setLowerBound(effectLowerBound);
	    	ab.setUpperBound(effectUpperBound);
	    	ab.setStep(effectStep);
	    	ab.setMax(effectMaxValue);
	    	ab.setMin(effectMinValue);
	    	ab.setMaxTE(effectMaxTE);
	    	ab.setMinTE(effectMinTE);
	    	ab.setName(effectName);

	        for (z=0;z<len;z++)
	        	ab.setParam(effectParams[z], effectParamsValues[z]);
	        ab.setType(effectType);
	        // recompute runs after every setter and setType, so it works from the fully loaded
	        // values.
	        ab.recompute();
	        
        	// The effect and the dependency refer to each other. The effect is created with no
        	// dependency, the dependency is built around it, and then each is pointed at the
        	// other.
        	EffectNew ef = new EffectNew(null,ab);
    		Depend de = new Depend(orgNew.getActorNew(actorName),orgNew.getRelationNew(relationName),stake,fuzzyStakeMin,fuzzyStakeMax,ef);
    		de.setSensibilityAnalysisStakeMin(sensibilityAnalysisStakeMin);
    		de.setSensibilityAnalysisStakeMax(sensibilityAnalysisStakeMax);
    		de.setStakeDesc(stakeDesc);
    		de.setFuzzyStakeDesc(fuzzyStakeDesc);
    		de.setEffectNewDesc(effectDesc);
    		ef.setDepend(de);
    		de.setEffectNew(ef);
    		// The dependency is registered on both its actor and its relation, which rebuilds the
    		// per-actor lists that saveObjectNew later reads from.
    		orgNew.getActorNew(actorName).setDepend(de);
    		orgNew.getRelationNew(relationName).setDepend(de);
        }

    	// Actor–actor links are loaded after actors and resolve both ends by name.
    	for (Iterator actorActorIt = root.element("ActorActors").elementIterator("ActorActor"); actorActorIt.hasNext();) {
        	Element ActorActorElement = (Element)actorActorIt.next();
        	String actorSourceName = ActorActorElement.attributeValue("ActorSource");
        	String actorTargetName = ActorActorElement.attributeValue("ActorTarget");
        	double famin = Double.valueOf(ActorActorElement.element("fuzzySolidarity").element("min").getText()).doubleValue();
        	double famax = Double.valueOf(ActorActorElement.element("fuzzySolidarity").element("max").getText()).doubleValue();
        	double sAmin =  0, sAmax = 0;
        	// As with dependencies, the sensitivity bounds default to 0 when the element is
        	// missing.
        	if (ActorActorElement.elements().toString().contains("sensibilityAnalysis")) {
	        	sAmin = Double.valueOf(ActorActorElement.element("sensibilityAnalysis").element("min").getText()).doubleValue();
	        	sAmax = Double.valueOf(ActorActorElement.element("sensibilityAnalysis").element("max").getText()).doubleValue();
        	}
		    String fuzzySolidarityDesc = "";
		    if (ActorActorElement.element("fuzzySolidarity").attributes().size()>0)
		    	fuzzySolidarityDesc = ActorActorElement.element("fuzzySolidarity").attributeValue("description");
        	double solidarity =  Double.valueOf(ActorActorElement.element("solidarity").getText()).doubleValue();
		    String solidarityDesc = "";
		    if (ActorActorElement.element("solidarity").attributes().size()>0)
		    	solidarityDesc = ActorActorElement.element("solidarity").attributeValue("description");
        	
    		// The constructor receives the solidarity value, the fuzzy bounds and both actors. The
    		// sensitivity bounds and the descriptions are applied afterwards through setters.
    		ActorActor aa = new ActorActor(solidarity,famin,famax,orgNew.getActorNew(actorSourceName),orgNew.getActorNew(actorTargetName));
    		aa.setSensibilityAnalysisSolidarityMin(sAmin);
    		aa.setSensibilityAnalysisSolidarityMax(sAmax);
    		aa.setSolidarityDesc(solidarityDesc);
    		aa.setFuzzySolidarityDesc(fuzzySolidarityDesc);
    		// Registering the link as a target of the source and as a source of the target
    		// restores both sides from the single entry that was saved.
    		orgNew.getActorNew(actorSourceName).setTarget(aa);
    		orgNew.getActorNew(actorTargetName).setSource(aa);
        }

    	// Relation–relation links are loaded after all relations. Each carries a bmin and a bmax
    	// function that are built the same way as effect functions.
    	for (Iterator relationRelationIt = root.element("RelationRelations").elementIterator("RelationRelation"); relationRelationIt.hasNext();) {
        	Element RelationRelationElement = (Element)relationRelationIt.next();
        	String relationSourceName = RelationRelationElement.attributeValue("RelationSource");
        	String relationTargetName = RelationRelationElement.attributeValue("RelationTarget");
        	String desc = RelationRelationElement.attributeValue("Description");
        	String bminType = RelationRelationElement.element("bminFunction").element("type").getText();
        	int bminLen = RelationRelationElement.element("bminFunction").element("params").elements().size();
        	String [] bminEffectParams = new String[bminLen];
        	Double [] bminEffectParamsValues = new Double[bminLen];
        	int z = 0;
        	for (Iterator j = RelationRelationElement.element("bminFunction").element("params").elementIterator(); j.hasNext();) {
        		Element paramsElement = (Element)j.next();
        		bminEffectParams[z] = new String(paramsElement.getName());
        		bminEffectParamsValues[z] = Double.valueOf(paramsElement.getText());
        		z++;
	        }
	        String bminName = RelationRelationElement.element("bminFunction").element("name").getText();
	        
	        AbstractFunction bminFunction = null;
	        // DefaultMin reuses the shared OrgNew.effetMin object. Every other type is constructed
	        // with the type string as its initial name, and setName replaces that name below.
	        if (bminType.equals("DefaultMin")) bminFunction = OrgNew.effetMin;
	        if (bminType.equals("Constante"))	bminFunction = new ConstanteFunction(bminType);
	        if (bminType.equals("linear"))	bminFunction = new LinearFunction(bminType);
	        if (bminType.equals("abs_linear"))	bminFunction = new AbsFunction(bminType);
	        if (bminType.equals("CS2F"))		bminFunction = new ComplexSigmoid2Function(bminType);
	        if (bminType.equals("CSF"))		bminFunction = new ComplexSigmoidFunction(bminType);
	        if (bminType.equals("gaussian"))	bminFunction = new GaussianFunction(bminType);
	        if (bminType.equals("quadratic"))	bminFunction = new QuadraticFunction(bminType);
	        if (bminType.equals("quadratic2"))bminFunction = new QuadraticFunction2(bminType);
	        if (bminType.equals("x3"))		bminFunction = new x3function(bminType);
	        if (bminType.equals("S2F"))		bminFunction = new Sigmoid2Function(bminType);
	        if (bminType.equals("SF"))		bminFunction = new SigmoidFunction(bminType);
	    	// Only the name, the parameters and the type are restored here, since bmin functions
	    	// are saved without bounds or min/max values.
	    	bminFunction.setName(bminName);
	        for (z=0;z<bminLen;z++)
	        	bminFunction.setParam(bminEffectParams[z], bminEffectParamsValues[z]);
	        bminFunction.setType(bminType);
	        bminFunction.recompute();	        
	        
	        
        	String bmaxType = RelationRelationElement.element("bmaxFunction").element("type").getText();
        	int bmaxLen = RelationRelationElement.element("bmaxFunction").element("params").elements().size();
        	String [] bmaxEffectParams = new String[bmaxLen];
        	Double [] bmaxEffectParamsValues = new Double[bmaxLen];
        	z = 0;
        	for (Iterator j = RelationRelationElement.element("bmaxFunction").element("params").elementIterator(); j.hasNext();) {
        		Element paramsElement = (Element)j.next();
        		bmaxEffectParams[z] = new String(paramsElement.getName());
        		bmaxEffectParamsValues[z] = Double.valueOf(paramsElement.getText());
        		z++;
	        }
	        String bmaxName = RelationRelationElement.element("bmaxFunction").element("name").getText();
	        
	        AbstractFunction bmaxFunction = null;
	        // DefaultMax reuses the shared OrgNew.effetMax object, mirroring the handling of the
	        // bmin function.
	        if (bmaxType.equals("DefaultMax")) bmaxFunction = OrgNew.effetMax;	        
	        if (bmaxType.equals("Constante"))	bmaxFunction = new ConstanteFunction(bmaxType);
	        if (bmaxType.equals("linear"))	bmaxFunction = new LinearFunction(bmaxType);
	        if (bmaxType.equals("abs_linear"))	bmaxFunction = new AbsFunction(bmaxType);
	        if (bmaxType.equals("CS2F"))		bmaxFunction = new ComplexSigmoid2Function(bmaxType);
	        if (bmaxType.equals("CSF"))		bmaxFunction = new ComplexSigmoidFunction(bmaxType);
	        if (bmaxType.equals("gaussian"))	bmaxFunction = new GaussianFunction(bmaxType);
	        if (bmaxType.equals("quadratic"))	bmaxFunction = new QuadraticFunction(bmaxType);
	        if (bmaxType.equals("quadratic2"))bmaxFunction = new QuadraticFunction2(bmaxType);
	        if (bmaxType.equals("x3"))		bmaxFunction = new x3function(bmaxType);
	        if (bmaxType.equals("S2F"))		bmaxFunction = new Sigmoid2Function(bmaxType);
	        if (bmaxType.equals("SF"))		bmaxFunction = new SigmoidFunction(bmaxType);	        
	    	bmaxFunction.setName(bmaxName);
	        for (z=0;z<bmaxLen;z++)
	        	bmaxFunction.setParam(bmaxEffectParams[z], bmaxEffectParamsValues[z]);
	        bmaxFunction.setType(bmaxType);
	        bmaxFunction.recompute();
        	
    		// The link is built from both relations and both functions, then registered on the
    		// source as a target and on the target as a source.
    		RelationRelation rr = new RelationRelation(orgNew.getRelationNew(relationSourceName),orgNew.getRelationNew(relationTargetName),bminFunction,bmaxFunction);
    		rr.setDescription(desc);
    		orgNew.getRelationNew(relationSourceName).setTarget(rr);
    		orgNew.getRelationNew(relationTargetName).setSource(rr);
        }
    	//ajout de l'arbre des contraintes simples(creation d'un arbre bidon)
    	ConstraintsElement temp = new ConstraintsElement(null);
    	// A placeholder root, built with no relation, receives one node per relation. Every
    	// relation therefore starts as a direct child of that root before any constraint edges are
    	// added.
    	ConstraintsElement[] constraintsElementTemp = new ConstraintsElement[orgNew.getNbRelationsNew()];
    	for(int relIdx=0; relIdx<orgNew.getNbRelationsNew();relIdx++){
    		// Nodes are created in the order of getRelationsNewName, and each node is linked to
    		// the root in both directions.
    		constraintsElementTemp[relIdx] = new ConstraintsElement(orgNew.getRelationNew(orgNew.getRelationsNewName()[relIdx]));
    		temp.addSons(constraintsElementTemp[relIdx]);
    		constraintsElementTemp[relIdx].addFather(temp);
    	}
    	// The root is stored before constraints are added, because getConstraintsElement below
    	// looks up the nodes it holds.
    	orgNew.setConstraintsElementOriginal(temp);
    	//Ajout des contraintes
    	for(int relIdx=0; relIdx<orgNew.getNbRelationsNew();relIdx++){
    		// Each relation's outgoing links are examined, so every saved relation–relation link
    		// is checked exactly once.
    		RelationNew rN = orgNew.getRelationNew(orgNew.getRelationsNewName()[relIdx]);
    		for(int j=0;j<rN.getNbTargets();j++){
    			RelationRelation rr = (RelationRelation)rN.getTargets().elementAt(j);
    			// Only links whose bmin maximum exceeds -10 or whose bmax minimum is below 10
    			// become edges. Links failing this test are left out of the tree.
    			if(rr.getBminFunction().getMax() > -10 || rr.getBmaxFunction().getMin() < 10){
    				// The nodes for the link's two relations are found through the root stored
    				// above.
    				ConstraintsElement source = orgNew.getConstraintsElement(rr.getRelationSource());
    				ConstraintsElement target = orgNew.getConstraintsElement(rr.getRelationTarget());
    				if(source.hadFather(source,target) || target.hadson(target,source)){//La contrainte créerait un cycle
    					//Mettre toutes les fonctions à high et low
    					AbstractFunction bminFunction = OrgNew.effetMin;
    				    AbstractFunction bmaxFunction = OrgNew.effetMax;	        
    		    		rr.setBminFunction(bminFunction);
    		    		rr.setBmaxFunction(bmaxFunction);
    				}else{//La contrainte peut être bonne
	    				// When no cycle would result, the target becomes a child of the source.
	    				source.addSons(target);
	    				// A node whose only father is the placeholder root, recognized by its null
	    				// relation, is detached from that root. The first real edge into a node
	    				// therefore moves it out of the root, while later edges simply add further
	    				// fathers.
	    				if(target.getNbFathers() == 1 && target.getFather(0).getHim()==null) {//détacher la cible de la racine bidon
	    					target.getFather(0).delSons(target);
	    					target.clearFathers();
	    				}
	    				// The edge is also recorded from the target's side, keeping father and son
	    				// lists consistent.
	    				target.addFather(source);
    				}
    			}
    		}
    	}
    	
    	//Initialisation des états utilisateur
    	
    	if (!root.elements().toString().contains("StateAnalysis"))
        	return orgNew;
    		

        // Files without a StateAnalysis section have already returned above. Here every child of
        // UserStates is read whatever its tag.
        for (Iterator userStateIt = root.element("StateAnalysis").element("UserStates").elementIterator(); userStateIt.hasNext();){
        
        	Element UserStateElement = (Element)userStateIt.next();
        	// The state name comes from the name attribute and falls back to the element's tag
        	// when the attribute is absent.
        	String name = UserStateElement.attributeValue("name", UserStateElement.getName());
        	SocialGameState s = new SocialGameState();
        	// initState fills the state from the organization loaded so far. Entries in the file
        	// then override single relations, each named by its name attribute, or by its tag in
        	// files written before that attribute.
        	s.initState(orgNew);
        	for (Iterator j = UserStateElement.elementIterator(); j.hasNext();) {
        		Element UserStateRelationElement = (Element)j.next();
        		String relationName = UserStateRelationElement.attributeValue("name", UserStateRelationElement.getName());
        		// getStringValue returns the element's text content, which is parsed as a double.
        		// Text that is not a number throws NumberFormatException.
        		double val = Double.valueOf(UserStateRelationElement.getStringValue());
        		// The relation is looked up by name in the organization loaded above, so the entry
        		// refers to that relation object.
        		s.setRelationState(orgNew.getRelationNew(relationName), val);
        	}
        	s.setName(name);
        	// The state is named after its entries are applied, then added to the model's user
        	// states in document order.
        	orgNew.addStateToUserSGS(s);
        	
        }
    	
    	// The model is returned with the constraint tree built and every user state that was in
    	// the file.
    	return orgNew;
    }
    
    /**
     * Save the current organization as orgNew's name into the directory of orgFileNew.
     * @param orgNew OrgNew giving the file name; nothing is saved if null.
     * @param orgFileNew File whose directory is used.
     * @throws Exception
     */
    public static void saveOrgNew(OrgNew orgNew, File orgFileNew ) throws Exception
    {
		// A null orgNew skips the save entirely, even though the content written comes from
		// elsewhere.
		if(orgNew == null) return;
		// Only the file name and the null check come from orgNew; the content written is that of
		// DordeLixToolkit.currentOrgNew.
		String xml = saveObjectNew(DordeLixToolkit.currentOrgNew);
		// The target directory is the parent of orgFileNew, and the file name is the organization
		// name plus orgExt. For orgFileNew /data/models/x.org and the name Team, the file written
		// is /data/models/Team.org.
		String path = orgFileNew.getParent()+File.separatorChar;
		String fileName = orgNew.getName()+orgExt;
		File dir = new File(path+File.separatorChar);
		// mkdir creates only the last directory level, so the parent of that directory must
		// already exist for the write to succeed.
		if (!dir.exists())
			dir.mkdir();
		// FileOutputStream replaces any existing file of that name.
		FileOutputStream fos = new FileOutputStream(path+fileName);
		try {
			// getBytes encodes with the platform default charset, the same charset
			// loadOrgNewStruct uses when it reads the file back.
			fos.write(xml.getBytes());
			fos.flush();
		} finally {
			// The stream is closed in finally, so the file handle is released even when the write
			// fails.
			fos.close();
		}
    }
    
    /**
     * Save the current organization into a temporary file in the directory of orgFileNew.
     * @param orgNew OrgNew giving the file name; nothing is saved if null.
     * @param orgFileNew File whose directory is used.
     * @throws Exception
     */
    public static void saveOrgNewTemp(OrgNew orgNew, File orgFileNew ) throws Exception
    {
		// A null orgNew skips the save, as in saveOrgNew.
		if(orgNew == null) return;
		// The content again comes from DordeLixToolkit.currentOrgNew, not from the orgNew argument.
		String xml = saveObjectNew(DordeLixToolkit.currentOrgNew);
		String path = orgFileNew.getParent()+File.separatorChar;
		// The temporary copy goes next to the regular file under the organization name followed by
		// Temp and orgExt, so the name Team gives TeamTemp.org. It does not overwrite the regular
		// save.
		String fileName = orgNew.getName()+"Temp"+orgExt;
		File dir = new File(path+File.separatorChar);
		if (!dir.exists())
			dir.mkdir();
		FileOutputStream fos = new FileOutputStream(path+fileName);
		try {
			fos.write(xml.getBytes());
			fos.flush();
		} finally {
			fos.close();
		}
    }   
    
    /**
     * Save the current organization into the temporary file used for the simulation.
     * @param orgNew nothing is saved if null.
     * @param orgFileNew File where to save.
     * @throws Exception
     */
    public static void saveOrgTempForSimulation(OrgNew orgNew, File orgFileNew ) throws Exception
    {
		// A null orgNew skips the save. Otherwise orgNew is not read at all in this method.
		if(orgNew == null) return;
		// The content comes from DordeLixToolkit.currentOrgNew. The file is written at orgFileNew
		// itself, and no directory is created.
		String xml = saveObjectNew(DordeLixToolkit.currentOrgNew);
		// The exact file given is created or overwritten. A missing parent directory makes the
		// constructor throw FileNotFoundException.
		FileOutputStream fos = new FileOutputStream(orgFileNew);
		try {
			fos.write(xml.getBytes());
			fos.flush();
		} finally {
			fos.close();
		}
    }       
}
