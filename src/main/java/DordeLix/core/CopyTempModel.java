/*
 * Builds XML text for an organisation model held in an OrgNew, using plain string concatenation.
 * The single private static method walks the model in a fixed order: sensitivity settings, actors
 * with four parameter sets each, relations with their interpretations, actor-to-relation depends
 * with their effect functions, actor-to-actor links, relation-to-relation links with bound
 * functions, and finally user-defined states. The later sections do not nest actors or relations;
 * they refer to them by name in attributes, so those name values are what tie the sections
 * together. The returned text ends with the closing Organisation tag but begins inside a
 * SensitivityParams block, so it is a complete document only when placed after text that opens
 * those two elements.
 */
package DordeLix.core;

import DordeLix.core.structures.ActorActor;
import DordeLix.core.structures.Depend;
import DordeLix.core.structures.Interpretation;
import DordeLix.core.structures.RelationRelation;
import DordeLix.tools.fileKit.OrgIOToolkit;

import java.util.Iterator;

/**
 * Holds one private static method, so its serializer can be called only from inside this class.
 */
public class CopyTempModel{

    
/**
 * Returns the XML tail for current, or the empty string when current is null; every section is
 * appended to one local string in document order, so moving a block changes the element order in
 * the output.
 */
private static String saveObjectNew(OrgNew current, OrgNew temp){
        String xmlNew="";
        
        // A null model yields no text at all, not even the closing tags, so whatever prepends the
        // opening tags gets back an unbalanced result.
        if (current==null)
            return "";
       
        current.getName();
        current.getDescription();
        
        current.getNbRuns();
        current.getNbSteps();
        current.getSimuDescription();
        current.getCurrentSimulationPath();
        
        current.getNbExperiences();
        
        // Values are concatenated through their string forms, so a null description is written as
        // the four letters null inside the element.
        xmlNew=(xmlNew+"\t\t<sensitivityDescription>"+current.getSensiDescription()+"</sensitivityDescription>\n");
        xmlNew=(xmlNew+"\t\t<lastSensiPath>"+current.getCurrentSensitivityPath()+"</lastSensiPath>\n");
        
        xmlNew=(xmlNew+"\t\t<parameters>\n");  
        
        // When the parameter array is null, the loop is skipped and an empty parameters element is
        // still written; an array of {"x","y"} gives two param elements, x then y, in array order.
        if (current.getSensitivityParameters()!=null)
            for (int i=0;i<current.getSensitivityParameters().length;i++){
                xmlNew=(xmlNew+"\t\t\t<param>"+current.getSensitivityParameters()[i]+"</param>\n");  

            }
        xmlNew=(xmlNew+"\t\t</parameters>\n");
        // Closes a SensitivityParams element that this method never opens, which is why the
        // returned text must follow an opening tag written elsewhere.
        xmlNew=(xmlNew+"\t</SensitivityParams>\n");
        xmlNew=(xmlNew+"\t<Actors>\n");
        // The cast assumes every element of the actor collection is an ActorNew; any other element
        // type throws ClassCastException and aborts the whole serialization.
        for (int i =0;i<current.getActorsNew().size();i++){
            ActorNew aa=(ActorNew)current.getActorsNew().elementAt(i);
            xmlNew=(xmlNew+"\t\t<Actor name=\"");
            // The actor name and description go through escapeXml because they sit inside
            // double-quoted attributes, where a raw quote or ampersand would break the markup.
            xmlNew=(xmlNew+OrgIOToolkit.escapeXml(aa.getName()));
            xmlNew=(xmlNew+"\" description=\"");
            xmlNew=(xmlNew+OrgIOToolkit.escapeXml(aa.getDescription()));
            xmlNew=(xmlNew+"\">\n");
            // Each actor gets four blocks, Initial, Current, CurrentMin and CurrentMax, each with
            // the same ten child elements in the same order, read from a different parameter
            // object; all four getters must return non-null objects, or the first field access
            // throws NullPointerException.
            xmlNew=(xmlNew+"\t\t\t<Initial>\n");
            xmlNew=(xmlNew+"\t\t\t\t<scope>"+aa.getAPNInitial().getScope()+"</scope>\n");
            xmlNew=(xmlNew+"\t\t\t\t<oblivion>"+aa.getAPNInitial().getOblivion()+"</oblivion>\n");
            xmlNew=(xmlNew+"\t\t\t\t<reward>"+aa.getAPNInitial().getReward()+"</reward>\n");
            xmlNew=(xmlNew+"\t\t\t\t<typeOfRules>"+aa.getAPNInitial().getTypeOfRules()+"</typeOfRules>\n");
            xmlNew=(xmlNew+"\t\t\t\t<repartitionPourcentage>"+aa.getAPNInitial().getRepartitionPourcentage()+"</repartitionPourcentage>\n");
            xmlNew=(xmlNew+"\t\t\t\t<tenacity>"+aa.getAPNInitial().getTenacity()+"</tenacity>\n");
            xmlNew=(xmlNew+"\t\t\t\t<reactivity>"+aa.getAPNInitial().getReactivity()+"</reactivity>\n");
            xmlNew=(xmlNew+"\t\t\t\t<MoralSensibility>"+aa.getAPNInitial().getMoralSensibility()+"</MoralSensibility>\n");
            xmlNew=(xmlNew+"\t\t\t\t<actionRange>"+aa.getAPNInitial().getActionRange()+"</actionRange>\n");
            xmlNew=(xmlNew+"\t\t\t\t<evaluationCriterium>"+aa.getAPNInitial().getEvaluationCriterium()+"</evaluationCriterium>\n");
            xmlNew=(xmlNew+"\t\t\t</Initial>\n");
            xmlNew=(xmlNew+"\t\t\t<Current>\n");
	    xmlNew=(xmlNew+"\t\t\t\t<scope>"+aa.getAPNCurrent().getScope()+"</scope>\n");
            xmlNew=(xmlNew+"\t\t\t\t<oblivion>"+aa.getAPNCurrent().getOblivion()+"</oblivion>\n");
            xmlNew=(xmlNew+"\t\t\t\t<reward>"+aa.getAPNCurrent().getReward()+"</reward>\n");
            xmlNew=(xmlNew+"\t\t\t\t<typeOfRules>"+aa.getAPNCurrent().getTypeOfRules()+"</typeOfRules>\n");
            xmlNew=(xmlNew+"\t\t\t\t<repartitionPourcentage>"+aa.getAPNCurrent().getRepartitionPourcentage()+"</repartitionPourcentage>\n");
            xmlNew=(xmlNew+"\t\t\t\t<tenacity>"+aa.getAPNCurrent().getTenacity()+"</tenacity>\n");
            xmlNew=(xmlNew+"\t\t\t\t<reactivity>"+aa.getAPNCurrent().getReactivity()+"</reactivity>\n");
            xmlNew=(xmlNew+"\t\t\t\t<MoralSensibility>"+aa.getAPNCurrent().getMoralSensibility()+"</MoralSensibility>\n");
            xmlNew=(xmlNew+"\t\t\t\t<actionRange>"+aa.getAPNCurrent().getActionRange()+"</actionRange>\n");
            xmlNew=(xmlNew+"\t\t\t\t<evaluationCriterium>"+aa.getAPNCurrent().getEvaluationCriterium()+"</evaluationCriterium>\n");
            xmlNew=(xmlNew+"\t\t\t</Current>\n");
	    // CurrentMin and CurrentMax repeat the ten fields of Current, so a field added to one
	    // block needs adding to all four to keep them parallel.
	    xmlNew=(xmlNew+"\t\t\t<CurrentMin>\n");
	    xmlNew=(xmlNew+"\t\t\t\t<scope>"+aa.getAPNCurrentMin().getScope()+"</scope>\n");
	    xmlNew=(xmlNew+"\t\t\t\t<oblivion>"+aa.getAPNCurrentMin().getOblivion()+"</oblivion>\n");
	    xmlNew=(xmlNew+"\t\t\t\t<reward>"+aa.getAPNCurrentMin().getReward()+"</reward>\n");
	    xmlNew=(xmlNew+"\t\t\t\t<typeOfRules>"+aa.getAPNCurrentMin().getTypeOfRules()+"</typeOfRules>\n");
	    xmlNew=(xmlNew+"\t\t\t\t<repartitionPourcentage>"+aa.getAPNCurrentMin().getRepartitionPourcentage()+"</repartitionPourcentage>\n");
	    xmlNew=(xmlNew+"\t\t\t\t<tenacity>"+aa.getAPNCurrentMin().getTenacity()+"</tenacity>\n");
	    xmlNew=(xmlNew+"\t\t\t\t<reactivity>"+aa.getAPNCurrentMin().getReactivity()+"</reactivity>\n");
	    xmlNew=(xmlNew+"\t\t\t\t<MoralSensibility>"+aa.getAPNCurrentMin().getMoralSensibility()+"</MoralSensibility>\n");
	    xmlNew=(xmlNew+"\t\t\t\t<actionRange>"+aa.getAPNCurrentMin().getActionRange()+"</actionRange>\n");
	    xmlNew=(xmlNew+"\t\t\t\t<evaluationCriterium>"+aa.getAPNCurrentMin().getEvaluationCriterium()+"</evaluationCriterium>\n");
	    xmlNew=(xmlNew+"\t\t\t</CurrentMin>\n");
	    xmlNew=(xmlNew+"\t\t\t<CurrentMax>\n");
	    xmlNew=(xmlNew+"\t\t\t\t<scope>"+aa.getAPNCurrentMax().getScope()+"</scope>\n");
	    xmlNew=(xmlNew+"\t\t\t\t<oblivion>"+aa.getAPNCurrentMax().getOblivion()+"</oblivion>\n");
	    xmlNew=(xmlNew+"\t\t\t\t<reward>"+aa.getAPNCurrentMax().getReward()+"</reward>\n");
	    xmlNew=(xmlNew+"\t\t\t\t<typeOfRules>"+aa.getAPNCurrentMax().getTypeOfRules()+"</typeOfRules>\n");
	    xmlNew=(xmlNew+"\t\t\t\t<repartitionPourcentage>"+aa.getAPNCurrentMax().getRepartitionPourcentage()+"</repartitionPourcentage>\n");
	    xmlNew=(xmlNew+"\t\t\t\t<tenacity>"+aa.getAPNCurrentMax().getTenacity()+"</tenacity>\n");
	    xmlNew=(xmlNew+"\t\t\t\t<reactivity>"+aa.getAPNCurrentMax().getReactivity()+"</reactivity>\n");
	    xmlNew=(xmlNew+"\t\t\t\t<MoralSensibility>"+aa.getAPNCurrentMax().getMoralSensibility()+"</MoralSensibility>\n");
	    xmlNew=(xmlNew+"\t\t\t\t<actionRange>"+aa.getAPNCurrentMax().getActionRange()+"</actionRange>\n");
	    xmlNew=(xmlNew+"\t\t\t\t<evaluationCriterium>"+aa.getAPNCurrentMax().getEvaluationCriterium()+"</evaluationCriterium>\n");
	    xmlNew=(xmlNew+"\t\t\t</CurrentMax>\n");
	    xmlNew=(xmlNew+"\t\t</Actor>\n");
        }
        xmlNew=(xmlNew+"\t</Actors>\n");

        xmlNew=(xmlNew+"\t<Relations>\n");
        // Relations are written in the order of the relation collection, each cast to RelationNew
        // under the same assumption as the actor loop.
        for (int i =0;i<current.getRelationsNew().size();i++){
            RelationNew rr=(RelationNew)current.getRelationsNew().elementAt(i);
            xmlNew=(xmlNew+"\t\t<Relation name=\"");
            xmlNew=(xmlNew+OrgIOToolkit.escapeXml(rr.getName()));
            xmlNew=(xmlNew+"\" description=\"");
            xmlNew=(xmlNew+OrgIOToolkit.escapeXml(rr.getDescription()));
            xmlNew=(xmlNew+"\" controller=\"");
    
            // A relation whose control actor wraps no actor gets controller="" rather than a
            // missing attribute; getControlActor() itself must be non-null, since its result is
            // dereferenced before the check.
            if (rr.getControlActor().getActorNew()==null)
                xmlNew=(xmlNew+"");
            else
                xmlNew=(xmlNew+rr.getControlActor().getActorNew().getName());
                
            xmlNew=(xmlNew+"\">\n");
            xmlNew=(xmlNew+"\t\t\t<Initial>\n");
            // The termsOfExchange element takes its value from getState(), so the tag name and the
            // getter differ.
            xmlNew=(xmlNew+"\t\t\t\t<termsOfExchange>"+rr.getRPNInitial().getState()+"</termsOfExchange>\n");
            xmlNew=(xmlNew+"\t\t\t\t<lowerBound>"+rr.getRPNInitial().getLowerBound()+"</lowerBound>\n");
            xmlNew=(xmlNew+"\t\t\t\t<upperBound>"+rr.getRPNInitial().getUpperBound()+"</upperBound>\n");
            xmlNew=(xmlNew+"\t\t\t\t<frequency>"+rr.getRPNInitial().getFrequency()+"</frequency>\n");
            xmlNew=(xmlNew+"\t\t\t</Initial>\n");
            xmlNew=(xmlNew+"\t\t\t<Current>\n");
            xmlNew=(xmlNew+"\t\t\t\t<termsOfExchange>"+rr.getRPNCurrent().getState()+"</termsOfExchange>\n");
            xmlNew=(xmlNew+"\t\t\t\t<lowerBound>"+rr.getRPNCurrent().getLowerBound()+"</lowerBound>\n");
            xmlNew=(xmlNew+"\t\t\t\t<upperBound>"+rr.getRPNCurrent().getUpperBound()+"</upperBound>\n");
            xmlNew=(xmlNew+"\t\t\t\t<frequency>"+rr.getRPNCurrent().getFrequency()+"</frequency>\n");
            xmlNew=(xmlNew+"\t\t\t</Current>\n");
            xmlNew=(xmlNew+"\t\t\t<Interpretations>\n");
            // The loop bound comes from getNbInterpretations() rather than the collection size, so
            // that count must not exceed the number of stored interpretations or elementAt throws
            // ArrayIndexOutOfBoundsException.
            for (int j =0;j<rr.getNbInterpretations();j++){
                Interpretation in=(Interpretation)rr.getInterpretations().elementAt(j);
                    xmlNew=(xmlNew+"\t\t\t\t<Interpretation>\n");
                    xmlNew=(xmlNew+"\t\t\t\t\t<min>"+in.getStateBegin()+"</min>\n");
                    xmlNew=(xmlNew+"\t\t\t\t\t<max>"+in.getStateEnd()+"</max>\n");
                    xmlNew=(xmlNew+"\t\t\t\t\t<includeBegin>"+in.getIncludeBegin()+"</includeBegin>\n");
                    xmlNew=(xmlNew+"\t\t\t\t\t<includeEnd>"+in.getIncludeEnd()+"</includeEnd>\n");
                    xmlNew=(xmlNew+"\t\t\t\t\t<description>"+in.getDescription()+"</description>\n");
                    xmlNew=(xmlNew+"\t\t\t\t</Interpretation>\n");
            }
            xmlNew=(xmlNew+"\t\t\t</Interpretations>\n");
            xmlNew=(xmlNew+"\t\t</Relation>\n");
        }
        xmlNew=(xmlNew+"\t</Relations>\n");

        xmlNew=(xmlNew+"\t<Depends>\n");               
        // Depends have no collection of their own on the model; they are gathered from each
        // actor's depend relations, so output order is actor order first, then each actor's depend
        // order.
        for (int i =0;i<current.getActorsNew().size();i++){
            ActorNew aa=(ActorNew)current.getActorsNew().elementAt(i);
            for (int j=0;j<aa.getNbDependRelations();j++){
                Depend d=(Depend)aa.getDependRelations().elementAt(j);
                xmlNew=(xmlNew+"\t\t<Depend Actor=\"");
                // The Actor and Relation attributes hold names that match the name attributes
                // written in the Actors and Relations sections above, linking the depend to both.
                xmlNew=(xmlNew+d.getActorNew().getName());
                xmlNew=(xmlNew+"\" Relation=\"");
                xmlNew=(xmlNew+d.getRelationNew().getName());
                xmlNew=(xmlNew+"\">\n");
                // Each depend writes three stake views in turn: the single stake value with its
                // description, a fuzzy min and max range, and a sensitivity-analysis min and max
                // range.
                xmlNew=(xmlNew+"\t\t\t<stake description=\""+d.getStakeDesc()+"\">");
                xmlNew=(xmlNew+d.getStake());
                xmlNew=(xmlNew+"</stake>\n");
                
                xmlNew=(xmlNew+"\t\t\t<fuzzyStake description=\""+d.getFuzzyStakeDesc()+"\">\n");
                xmlNew=(xmlNew+"\t\t\t\t<min>"+d.getFuzzyStakeMin()+"</min>\n");
                xmlNew=(xmlNew+"\t\t\t\t<max>"+d.getFuzzyStakeMax()+"</max>\n");
                xmlNew=(xmlNew+"\t\t\t</fuzzyStake>\n");
                
                xmlNew=(xmlNew+"\t\t\t<sensibilityAnalysis>\n");
                xmlNew=(xmlNew+"\t\t\t\t<min>"+d.getSensibilityAnalysisStakeMin()+"</min>\n");
                xmlNew=(xmlNew+"\t\t\t\t<max>"+d.getSensibilityAnalysisStakeMax()+"</max>\n");
                xmlNew=(xmlNew+"\t\t\t</sensibilityAnalysis>\n");

                xmlNew=(xmlNew+"\t\t\t<effect description=\""+d.getEffectNewDesc()+"\">\n");
                
                // The effect's function supplies the type, a named parameter set, bounds, step and
                // two pairs of extreme values, all written inside one effect element.
                EffectNew e=d.getEffectNew();
                xmlNew=(xmlNew+"\t\t\t\t<type>"+e.getFunction().getType()+"</type>\n");
                xmlNew=(xmlNew+"\t\t\t\t<params>\n");
                // The name and value holders are declared once outside the loop and overwritten on
                // each pass.
                String pN ;
                Double pV ;
                
                // Each parameter becomes an element whose tag is the parameter name itself, so
                // names must be legal XML element names; names {"a","b"} with values 1.0 and 2.0
                // give <a>1.0</a> then <b>1.0</b>-style pairs, here <a>1.0</a><b>2.0</b>.
                for (int k=0;k<e.getFunction().getParamNames().length;k++){
                    pN =e.getFunction().getParamNames()[k];
                    pV = e.getFunction().getParam(pN);
                    // The value is a Double and toString() is called on it directly, so a name for
                    // which getParam returns null throws NullPointerException here.
                    xmlNew=(xmlNew+"\t\t\t\t\t<"+pN+">"+pV.toString()+"</"+pN+">\n");
                }

                xmlNew=(xmlNew+"\t\t\t\t</params>\n");
                xmlNew=(xmlNew+"\t\t\t\t<lowerBound>"+e.getFunction().getLowerBound()+"</lowerBound>\n");
                xmlNew=(xmlNew+"\t\t\t\t<upperBound>"+e.getFunction().getUpperBound()+"</upperBound>\n");
                xmlNew=(xmlNew+"\t\t\t\t<step>"+ e.getFunction().getStep()+"</step>\n");
                
                // The maximum is written before the minimum for both value pairs, so the element
                // order here differs from the min-then-max order used by the fuzzy and sensitivity
                // ranges.
                xmlNew=(xmlNew+"\t\t\t\t<maxValue>"+ e.getFunction().getMax()+"</maxValue>\n");
                xmlNew=(xmlNew+"\t\t\t\t<minValue>"+e.getFunction().getMin()+"</minValue>\n");
                
                xmlNew=(xmlNew+"\t\t\t\t<maxValueTE>"+ e.getFunction().getMaxTE()+"</maxValueTE>\n");
                xmlNew=(xmlNew+"\t\t\t\t<minValueTE>"+e.getFunction().getMinTE()+"</minValueTE>\n");
                
                xmlNew=(xmlNew+"\t\t\t\t<name>"+e.getFunction().getName()+"</name>\n");
                xmlNew=(xmlNew+"\t\t\t</effect>\n");
                xmlNew=(xmlNew+"\t\t</Depend>\n");
            }
        }
        xmlNew=(xmlNew+"\t</Depends>\n");

        xmlNew=(xmlNew+"\t<ActorActors>\n");
            
        // Actor-to-actor links are found through each source actor's targets list and written in
        // actor order, each with source and target names plus solidarity, fuzzy solidarity and
        // sensitivity ranges.
        for (int i =0;i<current.getActorsNew().size();i++){
            ActorNew as=(ActorNew)current.getActorsNew().elementAt(i);
            for (int j =0;j<as.getTargets().size();j++){
                ActorActor aa=(ActorActor)as.getTargets().elementAt(j);
                xmlNew=(xmlNew+"\t\t<ActorActor  ActorSource=\"");
                xmlNew=(xmlNew+aa.getActorSource().getName());
                xmlNew=(xmlNew+"\" ActorTarget=\"");
                xmlNew=(xmlNew+aa.getActorTarget().getName());
                xmlNew=(xmlNew+"\">\n");
                
                // The solidarity description and value share one line: the description is an
                // attribute, the value is the element text.
                xmlNew=(xmlNew+"\t\t\t<solidarity description=\""+aa.getSolidarityDesc()+"\">"+aa.getSolidarity()+"</solidarity>\n");
                
                xmlNew=(xmlNew+"\t\t\t<fuzzySolidarity description=\""+aa.getFuzzySolidarityDesc()+"\">\n");
                xmlNew=(xmlNew+"\t\t\t\t<min>"+aa.getFuzzySolidarityMin()+"</min>\n");
                xmlNew=(xmlNew+"\t\t\t\t<max>"+aa.getFuzzySolidarityMax()+"</max>\n");
                xmlNew=(xmlNew+"\t\t\t</fuzzySolidarity>\n");
                
                xmlNew=(xmlNew+"\t\t\t<sensibilityAnalysis>\n");
                xmlNew=(xmlNew+"\t\t\t\t<min>"+aa.getSensibilityAnalysisSolidarityMin()+"</min>\n");
                xmlNew=(xmlNew+"\t\t\t\t<max>"+aa.getSensibilityAnalysisSolidarityMax()+"</max>\n");
                xmlNew=(xmlNew+"\t\t\t</sensibilityAnalysis>\n");
                
                xmlNew=(xmlNew+"\t\t</ActorActor>\n");
            }
        }
        xmlNew=(xmlNew+"\t</ActorActors>\n");
        
        xmlNew=(xmlNew+"\t<RelationRelations>\n");
        // Relation-to-relation links are gathered from each relation's targets list, mirroring the
        // actor-to-actor section, with the source, target and description written as attributes.
        for (int i =0;i<current.getRelationsNew().size();i++){
            RelationNew rs=(RelationNew)current.getRelationsNew().elementAt(i);
            for (int j =0;j<rs.getTargets().size();j++){
                RelationRelation rrs=(RelationRelation)rs.getTargets().elementAt(j);
                xmlNew=(xmlNew+"\t\t<RelationRelation RelationSource=\"");
                xmlNew=(xmlNew+rrs.getRelationSource().getName());
                xmlNew=(xmlNew+"\" RelationTarget=\"");
                xmlNew=(xmlNew+rrs.getRelationTarget().getName());
                xmlNew=(xmlNew+"\" Description=\"");
                xmlNew=(xmlNew+rrs.getDescription());
                xmlNew=(xmlNew+"\">\n");
                
                // The lower-bound function is written with type, named parameters and name only,
                // without the bounds, step and extreme values that effect functions carry.
                xmlNew=(xmlNew+"\t\t\t<bminFunction>\n");
                xmlNew=(xmlNew+"\t\t\t\t<type>"+rrs.getBminFunction().getType()+"</type>\n");
                xmlNew=(xmlNew+"\t\t\t\t<params>\n");

                String pN ;
                Double pV ;
                
                // Parameter names again become tag names, one element per name in the order
                // getParamNames() returns them.
                for (int k=0;k<rrs.getBminFunction().getParamNames().length;k++){
                    pN =rrs.getBminFunction().getParamNames()[k];
                    pV = rrs.getBminFunction().getParam(pN);
                    xmlNew=(xmlNew+"\t\t\t\t\t<"+pN+">"+pV.toString()+"</"+pN+">\n");
                }
                
                xmlNew=(xmlNew+"\t\t\t\t</params>\n");
                xmlNew=(xmlNew+"\t\t\t\t<name>"+rrs.getBminFunction().getName()+"</name>\n");
                xmlNew=(xmlNew+"\t\t\t</bminFunction>\n");
    
                // The upper-bound function uses the same layout as the lower-bound function,
                // reusing the same name and value holders.
                xmlNew=(xmlNew+"\t\t\t<bmaxFunction>\n");
                xmlNew=(xmlNew+"\t\t\t\t<type>"+rrs.getBmaxFunction().getType()+"</type>\n");
                xmlNew=(xmlNew+"\t\t\t\t<params>\n");
                for (int k=0;k<rrs.getBmaxFunction().getParamNames().length;k++){
                    pN =rrs.getBmaxFunction().getParamNames()[k];
                    pV = rrs.getBmaxFunction().getParam(pN);
                    xmlNew=(xmlNew+"\t\t\t\t\t<"+pN+">"+pV.toString()+"</"+pN+">\n");
                }
                
                xmlNew=(xmlNew+"\t\t\t\t</params>\n");
                xmlNew=(xmlNew+"\t\t\t\t<name>"+rrs.getBmaxFunction().getName()+"</name>\n");
                xmlNew=(xmlNew+"\t\t\t</bmaxFunction>\n");
                xmlNew=(xmlNew+"\t\t</RelationRelation>\n");
            }
        }
        xmlNew=(xmlNew+"\t</RelationRelations>\n");
        
        xmlNew=(xmlNew+"\t<StateAnalysis>\n");
        xmlNew=(xmlNew+"\t\t<UserStates>\n");
        // Each user state becomes a UserState element named by its name attribute, holding one
        // Relation element per relation, also named by its name attribute. For example, state "S1"
        // with relation "R" at 0.5 gives <UserState name="S1"><Relation name="R">0.5</Relation></UserState>.
        for (int i=0;i<current.getNbUserSGS();i++){
            xmlNew=(xmlNew+"\t\t\t<UserState name=\""+OrgIOToolkit.escapeXml(current.getUserSGS(i).getName())+"\">\n");
            // Relations inside a user state are written in the iteration order of that state's key
            // set, so their order in the output follows that collection, not the order of the
            // Relations section.
            Iterator<RelationNew> it=current.getUserSGS(i).keySet().iterator();
            RelationNew rN;
            while (it.hasNext()){
                rN=it.next();
                // The state value is a primitive double, so it prints in Java's default form, for
                // example 0.5, or NaN for a not-a-number value.
                double val=current.getUserSGS(i).getRelationState(rN);
                xmlNew=(xmlNew+"\t\t\t\t<Relation name=\""+OrgIOToolkit.escapeXml(rN.getName())+"\">"+val+"</Relation>\n");
                
            }
            xmlNew=(xmlNew+"\t\t\t</UserState>\n");
        }
        xmlNew=(xmlNew+"\t\t</UserStates>\n");
        xmlNew=(xmlNew+"\t</StateAnalysis>\n");
        
        // Closes the root Organisation element that, like SensitivityParams, is opened by text
        // this method does not produce.
        xmlNew=(xmlNew+"</Organisation>");
        
	return xmlNew;
    }


}
