/*
 * Parses the XML text of an organisation model into an OrgNew, reading its sections in a fixed
 * order: simulation and sensitivity settings, actors with four parameter sets each, relations with
 * controllers and interpretations, actor–relation dependencies with effect functions, actor–actor
 * solidarity links, and relation–relation links with two bound functions. Later sections find
 * actors and relations by the name attributes read earlier, so every name they cite must already
 * be registered. After parsing, it arranges the relations into a tree of ConstraintsElement nodes.
 * It then optionally loads saved user states, which need the finished relation set. Malformed
 * numbers or missing required elements end the method with an exception.
 */
package DordeLix.GUI.modelEditor;

import DordeLix.core.ConstraintsElement;
import DordeLix.core.EffectNew;
import DordeLix.core.OrgNew;
import DordeLix.core.RelationNew;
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

import java.io.StringReader;
import java.util.Iterator;

import org.dom4j.io.SAXReader;

public class CreateStructfromOrgFile {
    /**
     * Builds an OrgNew structure from the XML text of an organisation file.
     * @param xmlNew String
     * @throws Exception
     * @return OrgNew, or null if the text is empty
     */
    public static OrgNew loadOrgNewStruct(String xmlNew) throws Exception {
        // Reused as the write position by each parameter-copying loop below; every loop resets it
        // to 0 before filling its own array.
        int paramIndex;
        OrgNew orgNew = new OrgNew();

        // Only the exact empty string yields null, and the OrgNew built above is then discarded. A
        // null argument throws NullPointerException here, and whitespace-only text is handed to
        // the parser instead.
        if ((xmlNew.equals("")) == true) {
            return null;
        }
        SAXReader reader = new SAXReader();
        // These three features stop the parser from resolving external general and parameter
        // entities and from loading an external DTD, so the tree is built only from the supplied
        // text. Each setFeature call can throw if the underlying parser does not recognise the
        // feature, and the method passes that to its caller.
        reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        // The whole document is built in memory from the string; a parse error leaves the method
        // before any field of orgNew is set.
        org.dom4j.Document document = reader.read(new StringReader(xmlNew.toString()));
        org.dom4j.Element root = document.getRootElement();

        // attributeValue returns null for a missing attribute, so the name and description may be
        // stored as null.
        orgNew.setName(root.attributeValue("name"));
        orgNew.setDescription(root.attributeValue("description"));
        // Each numeric setting is a required child element: if SimulationParams or nbRuns is
        // absent, element() returns null and getText() throws NullPointerException. Text such as
        // "10.0" makes the Integer constructor throw NumberFormatException, because only whole
        // numbers are accepted.
        orgNew.setNbRuns(new Integer(root.element("SimulationParams").element("nbRuns").getText()).intValue());
        orgNew.setNbSteps(new Integer(root.element("SimulationParams").element("nbSteps").getText()).intValue());
        // Text settings are stored as getText() returns them, with no trimming of surrounding
        // whitespace.
        orgNew.setSimuDescription(root.element("SimulationParams").element("simulationDescription").getText());
        orgNew.setCurrentSimulationPath(root.element("SimulationParams").element("lastSimuPath").getText());
        // nbExperiences follows the same whole-number rule as nbRuns and nbSteps.
        orgNew.setNbExperiences(new Integer(root.element("SensitivityParams").element("nbExperiences").getText()).
                              intValue());
        orgNew.setSensiDescription(root.element("SensitivityParams").element("sensitivityDescription").getText());
        orgNew.setCurrentSensitivityPath(root.element("SensitivityParams").element("lastSensiPath").getText());

        // The sensitivity parameter array is set only when the parameters element has children;
        // with none, setSensitivityParameters is never called and OrgNew keeps whatever it held
        // from construction.
        if (root.element("SensitivityParams").element("parameters").elements().size() > 0) {
            // The length counts every child element of parameters, while the loop copies text from
            // the children named param in document order; for two param elements holding "a" and
            // "b" the array becomes {"a", "b"}.
            String[] params = new String[root.element("SensitivityParams").element("parameters").elements().
                                        size()];
            paramIndex = 0;
            Iterator paramsIterator = root.element("SensitivityParams").element("parameters").
                                      elementIterator("param");
            while (paramsIterator.hasNext()) {
                org.dom4j.Element param = (org.dom4j.Element) paramsIterator.next();
                params[paramIndex] = param.getText();
                paramIndex++;
            }
            orgNew.setSensitivityParameters(params);
        }

        // Actors are read before the other model sections, because relations, dependencies and
        // solidarity links below resolve actor names through getActorNew.
        Iterator actorsIterator = root.element("Actors").elementIterator("Actor");
        while (actorsIterator.hasNext()) {
            org.dom4j.Element actorsElement = (org.dom4j.Element) actorsIterator.next();
            String actorName = actorsElement.attributeValue("name");
            String actorDescription = actorsElement.attributeValue("description");
            // The actor is registered first so that the getActorNew(actorName) lookups below find
            // it; the organisation itself is passed as the third argument.
            orgNew.addActorNew(actorName, actorDescription, orgNew);

            // Four blocks follow, Initial, Current, CurrentMin and CurrentMax, each with the same
            // ten numeric children. Tag names are case-sensitive, so MoralSensibility keeps its
            // capital M while the others start lowercase. Double.valueOf accepts forms like "0.5",
            // "-2" or "1e-3" and ignores surrounding whitespace.
            double scope = Double.valueOf(actorsElement.element("Initial").element("scope").getText()).
                           doubleValue();
            double oblivion = Double.valueOf(actorsElement.element("Initial").element("oblivion").getText()).
                              doubleValue();
            double reward = Double.valueOf(actorsElement.element("Initial").element("reward").getText()).
                            doubleValue();
            double typeOfRules = Double.valueOf(actorsElement.element("Initial").element("typeOfRules").getText()).
                                 doubleValue();
            double repartitionPourcentage = Double.valueOf(actorsElement.element("Initial").element(
                    "repartitionPourcentage").getText()).doubleValue();
            double evaluationCriterium = Double.valueOf(actorsElement.element("Initial").element(
                    "evaluationCriterium").getText()).doubleValue();
            double tenacity = Double.valueOf(actorsElement.element("Initial").element("tenacity").getText()).
                              doubleValue();
            double reactivity = Double.valueOf(actorsElement.element("Initial").element("reactivity").getText()).
                                doubleValue();
            double moralSensibility = Double.valueOf(actorsElement.element("Initial").element("MoralSensibility").
                                      getText()).doubleValue();
            double actionRange = Double.valueOf(actorsElement.element("Initial").element("actionRange").getText()).
                                 doubleValue();

            // Each group of ten values is read in full and then applied to its parameter set
            // before the same local variables are overwritten by the next block.
            orgNew.getActorNew(actorName).getAPNInitial().setScope(scope);
            orgNew.getActorNew(actorName).getAPNInitial().setOblivion(oblivion);
            orgNew.getActorNew(actorName).getAPNInitial().setReward(reward);
            orgNew.getActorNew(actorName).getAPNInitial().setTypeOfRules(typeOfRules);
            orgNew.getActorNew(actorName).getAPNInitial().setRepartitionPourcentage(repartitionPourcentage);
            orgNew.getActorNew(actorName).getAPNInitial().setEvaluationCriterium(evaluationCriterium);
            orgNew.getActorNew(actorName).getAPNInitial().setTenacity(tenacity);
            orgNew.getActorNew(actorName).getAPNInitial().setReactivity(reactivity);
            orgNew.getActorNew(actorName).getAPNInitial().setMoralSensibility(moralSensibility);
            orgNew.getActorNew(actorName).getAPNInitial().setActionRange(actionRange);

            // The Current block is read from its own element rather than copied from Initial, so
            // the two sets can hold different values.
            scope = Double.valueOf(actorsElement.element("Current").element("scope").getText()).doubleValue();
            oblivion = Double.valueOf(actorsElement.element("Current").element("oblivion").getText()).
                       doubleValue();
            reward = Double.valueOf(actorsElement.element("Current").element("reward").getText()).
                     doubleValue();
            typeOfRules = Double.valueOf(actorsElement.element("Current").element("typeOfRules").getText()).
                          doubleValue();
            repartitionPourcentage = Double.valueOf(actorsElement.element("Current").element(
                    "repartitionPourcentage").getText()).doubleValue();
            evaluationCriterium = Double.valueOf(actorsElement.element("Current").element(
                    "evaluationCriterium").getText()).doubleValue();
            tenacity = Double.valueOf(actorsElement.element("Current").element("tenacity").getText()).doubleValue();
            reactivity = Double.valueOf(actorsElement.element("Current").element("reactivity").getText()).
                         doubleValue();
            moralSensibility = Double.valueOf(actorsElement.element("Current").element("MoralSensibility").
                                              getText()).doubleValue();
            actionRange = Double.valueOf(actorsElement.element("Current").element("actionRange").getText()).
                          doubleValue();

            orgNew.getActorNew(actorName).getAPNCurrent().setScope(scope);
            orgNew.getActorNew(actorName).getAPNCurrent().setOblivion(oblivion);
            orgNew.getActorNew(actorName).getAPNCurrent().setReward(reward);
            orgNew.getActorNew(actorName).getAPNCurrent().setTypeOfRules(typeOfRules);
            orgNew.getActorNew(actorName).getAPNCurrent().setRepartitionPourcentage(repartitionPourcentage);
            orgNew.getActorNew(actorName).getAPNCurrent().setEvaluationCriterium(evaluationCriterium);
            orgNew.getActorNew(actorName).getAPNCurrent().setTenacity(tenacity);
            orgNew.getActorNew(actorName).getAPNCurrent().setReactivity(reactivity);
            orgNew.getActorNew(actorName).getAPNCurrent().setMoralSensibility(moralSensibility);
            orgNew.getActorNew(actorName).getAPNCurrent().setActionRange(actionRange);

            // CurrentMin and CurrentMax go into their own parameter sets; nothing here compares
            // them with each other or with Current.
            scope = Double.valueOf(actorsElement.element("CurrentMin").element("scope").getText()).
                    doubleValue();
            oblivion = Double.valueOf(actorsElement.element("CurrentMin").element("oblivion").getText()).
                       doubleValue();
            reward = Double.valueOf(actorsElement.element("CurrentMin").element("reward").getText()).
                     doubleValue();
            typeOfRules = Double.valueOf(actorsElement.element("CurrentMin").element("typeOfRules").getText()).
                          doubleValue();
            repartitionPourcentage = Double.valueOf(actorsElement.element("CurrentMin").element(
                    "repartitionPourcentage").getText()).doubleValue();
            evaluationCriterium = Double.valueOf(actorsElement.element("CurrentMin").element(
                    "evaluationCriterium").getText()).doubleValue();
            tenacity = Double.valueOf(actorsElement.element("CurrentMin").element("tenacity").getText()).
                       doubleValue();
            reactivity = Double.valueOf(actorsElement.element("CurrentMin").element("reactivity").getText()).
                         doubleValue();
            moralSensibility = Double.valueOf(actorsElement.element("CurrentMin").element("MoralSensibility").
                                              getText()).doubleValue();
            actionRange = Double.valueOf(actorsElement.element("CurrentMin").element("actionRange").
                                         getText()).doubleValue();

            orgNew.getActorNew(actorName).getAPNCurrentMin().setScope(scope);
            orgNew.getActorNew(actorName).getAPNCurrentMin().setOblivion(oblivion);
            orgNew.getActorNew(actorName).getAPNCurrentMin().setReward(reward);
            orgNew.getActorNew(actorName).getAPNCurrentMin().setTypeOfRules(typeOfRules);
            orgNew.getActorNew(actorName).getAPNCurrentMin().setRepartitionPourcentage(repartitionPourcentage);
            orgNew.getActorNew(actorName).getAPNCurrentMin().setEvaluationCriterium(evaluationCriterium);
            orgNew.getActorNew(actorName).getAPNCurrentMin().setTenacity(tenacity);
            orgNew.getActorNew(actorName).getAPNCurrentMin().setReactivity(reactivity);
            orgNew.getActorNew(actorName).getAPNCurrentMin().setMoralSensibility(moralSensibility);
            orgNew.getActorNew(actorName).getAPNCurrentMin().setActionRange(actionRange);

            scope = Double.valueOf(actorsElement.element("CurrentMax").element("scope").getText()).
                    doubleValue();
            oblivion = Double.valueOf(actorsElement.element("CurrentMax").element("oblivion").getText()).
                       doubleValue();
            reward = Double.valueOf(actorsElement.element("CurrentMax").element("reward").getText()).
                     doubleValue();
            typeOfRules = Double.valueOf(actorsElement.element("CurrentMax").element("typeOfRules").getText()).
                          doubleValue();
            repartitionPourcentage = Double.valueOf(actorsElement.element("CurrentMax").element(
                    "repartitionPourcentage").getText()).doubleValue();
            evaluationCriterium = Double.valueOf(actorsElement.element("CurrentMax").element(
                    "evaluationCriterium").getText()).doubleValue();
            tenacity = Double.valueOf(actorsElement.element("CurrentMax").element("tenacity").getText()).
                       doubleValue();
            reactivity = Double.valueOf(actorsElement.element("CurrentMax").element("reactivity").getText()).
                         doubleValue();
            moralSensibility = Double.valueOf(actorsElement.element("CurrentMax").element("MoralSensibility").
                                              getText()).doubleValue();
            actionRange = Double.valueOf(actorsElement.element("CurrentMax").element("actionRange").
                                         getText()).doubleValue();

            orgNew.getActorNew(actorName).getAPNCurrentMax().setScope(scope);
            orgNew.getActorNew(actorName).getAPNCurrentMax().setOblivion(oblivion);
            orgNew.getActorNew(actorName).getAPNCurrentMax().setReward(reward);
            orgNew.getActorNew(actorName).getAPNCurrentMax().setTypeOfRules(typeOfRules);
            orgNew.getActorNew(actorName).getAPNCurrentMax().setRepartitionPourcentage(repartitionPourcentage);
            orgNew.getActorNew(actorName).getAPNCurrentMax().setEvaluationCriterium(evaluationCriterium);
            orgNew.getActorNew(actorName).getAPNCurrentMax().setTenacity(tenacity);
            orgNew.getActorNew(actorName).getAPNCurrentMax().setReactivity(reactivity);
            orgNew.getActorNew(actorName).getAPNCurrentMax().setMoralSensibility(moralSensibility);
            orgNew.getActorNew(actorName).getAPNCurrentMax().setActionRange(actionRange);
        }

        // Every actor is already registered at this point, so a controller attribute naming any
        // actor from the Actors section can be resolved.
        Iterator relationsIterator = root.element("Relations").elementIterator("Relation");
        while (relationsIterator.hasNext()) {
            org.dom4j.Element relationsElement = (org.dom4j.Element) relationsIterator.next();
            String relationName = relationsElement.attributeValue("name");
            String relationDescription = relationsElement.attributeValue("description");
            orgNew.addRelationNew(relationName, relationDescription);

            // The controller attribute is required: if it is absent, attributeValue returns null
            // and equals throws NullPointerException. An empty value gives the relation a Control
            // with no actor, which is added to no actor's control list.
            String controller = relationsElement.attributeValue("controller");
            if (controller.equals("") == true) {
                orgNew.getRelationNew(relationName).setControlActor(new Control(null,
                        orgNew.getRelationNew(relationName)));
            } else {
                // With a named controller the same Control object is linked both ways, held by the
                // relation and added to the actor, so either side reaches the other through it.
                Control co = new Control(orgNew.getActorNew(controller),
                                         orgNew.getRelationNew(relationName));
                orgNew.getRelationNew(relationName).setControlActor(co);
                orgNew.getActorNew(controller).addControl(co);
            }

            // The XML tag termsOfExchange feeds setState, so the relation's state is read from
            // that element. Relations carry only Initial and Current blocks, each with four
            // values.
            double state = Double.valueOf(relationsElement.element("Initial").element("termsOfExchange").getText()).
                           doubleValue();
            double frequency = Double.valueOf(relationsElement.element("Initial").element("frequency").getText()).
                               doubleValue();
            double lowerBound = Double.valueOf(relationsElement.element("Initial").element("lowerBound").getText()).
                                doubleValue();
            double upperBound = Double.valueOf(relationsElement.element("Initial").element("upperBound").getText()).
                                doubleValue();

            orgNew.getRelationNew(relationName).getRPNInitial().setState(state);
            orgNew.getRelationNew(relationName).getRPNInitial().setFrequency(frequency);
            orgNew.getRelationNew(relationName).getRPNInitial().setLowerBound(lowerBound);
            orgNew.getRelationNew(relationName).getRPNInitial().setUpperBound(upperBound);

            state = Double.valueOf(relationsElement.element("Current").element("termsOfExchange").getText()).
                    doubleValue();
            frequency = Double.valueOf(relationsElement.element("Current").element("frequency").getText()).
                        doubleValue();
            lowerBound = Double.valueOf(relationsElement.element("Current").element("lowerBound").getText()).
                         doubleValue();
            upperBound = Double.valueOf(relationsElement.element("Current").element("upperBound").getText()).
                         doubleValue();

            orgNew.getRelationNew(relationName).getRPNCurrent().setState(state);
            orgNew.getRelationNew(relationName).getRPNCurrent().setFrequency(frequency);
            orgNew.getRelationNew(relationName).getRPNCurrent().setLowerBound(lowerBound);
            orgNew.getRelationNew(relationName).getRPNCurrent().setUpperBound(upperBound);

            // Interpretations is required but may be empty; each Interpretation child adds one
            // entry to the relation, in document order.
            Iterator interpretationsIterator = relationsElement.element("Interpretations").
                                               elementIterator("Interpretation");

            while (interpretationsIterator.hasNext()) {
                org.dom4j.Element interpretationElement = (org.dom4j.Element) interpretationsIterator.next();
                double stateBegin = Double.valueOf(interpretationElement.element("min").getText()).
                                    doubleValue();
                double stateEnd = Double.valueOf(interpretationElement.element("max").getText()).
                                  doubleValue();
                // Boolean.valueOf returns true only for the text "true" in any letter case; "1",
                // "yes" or text with surrounding spaces gives false.
                boolean includeBegin = Boolean.valueOf(interpretationElement.element("includeBegin").getText()).
                                       booleanValue();
                boolean includeEnd = Boolean.valueOf(interpretationElement.element("includeEnd").getText()).
                                     booleanValue();
                String description = interpretationElement.element("description").getText();

                // Arguments go in the file's order: min, max, includeBegin, includeEnd, then the
                // required description text.
                orgNew.getRelationNew(relationName).addInterpretation(new Interpretation(stateBegin, stateEnd,
                        includeBegin, includeEnd, description));
            }

        }

        // Each Depend element ties the actor named by its Actor attribute to the relation named by
        // its Relation attribute; both come from the sections already read.
        Iterator dependsIterator = root.element("Depends").elementIterator("Depend");
        while (dependsIterator.hasNext()) {
            org.dom4j.Element dependElement = (org.dom4j.Element) dependsIterator.next();
            String actorName = dependElement.attributeValue("Actor");
            String relationName = dependElement.attributeValue("Relation");
            // The stake value is required. Its description is read only when the stake element has
            // at least one attribute; if none of them is named description, the result is null
            // rather than the empty default.
            double stake = Double.valueOf(dependElement.element("stake").getText()).doubleValue();
            String stakeDesc = "";
            if (dependElement.element("stake").attributes().size() > 0) {
                stakeDesc = dependElement.element("stake").attributeValue("description");
            }
            double fuzzyStakeMin = Double.valueOf(dependElement.element("fuzzyStake").element("min").getText()).
                                   doubleValue();
            double fuzzyStakeMax = Double.valueOf(dependElement.element("fuzzyStake").element("max").getText()).
                                   doubleValue();
            // Sensitivity bounds default to 0.0 and are read only when a sensibilityAnalysis child
            // is detected. The test searches the string form of the child element list for that
            // name instead of calling element() directly.
            double sensibilityAnalysisStakeMin = 0.0;
            double sensibilityAnalysisStakeMax = 0.0;
            if (dependElement.elements().toString().contains("sensibilityAnalysis")) {
                sensibilityAnalysisStakeMin = Double.valueOf(dependElement.element("sensibilityAnalysis").element("min").
                                                             getText()).doubleValue();
                sensibilityAnalysisStakeMax = Double.valueOf(dependElement.element("sensibilityAnalysis").element("max").
                                                             getText()).doubleValue();
            }
            String fuzzyStakeDesc = "";
            if (dependElement.element("fuzzyStake").attributes().size() > 0) {
                fuzzyStakeDesc = dependElement.element("fuzzyStake").attributeValue("description");
            }
            // As with stake and fuzzyStake, the effect description keeps the empty default unless
            // the effect element has attributes.
            String effectDesc = "";
            if (dependElement.element("effect").attributes().size() > 0) {
                effectDesc = dependElement.element("effect").attributeValue("description");
            }

            String effectType = dependElement.element("effect").element("type").getText();

            // Every child of params, whatever its tag, becomes one named parameter, with the tag
            // as the name and the text as the value. For params holding <a>2</a><b>0.5</b> the
            // arrays become {"a", "b"} and {2.0, 0.5}; non-numeric text throws
            // NumberFormatException.
            int len = dependElement.element("effect").element("params").elements().size();
            String[] effectParams = new String[len];
            Double[] effectParamsValues = new Double[len];
            paramIndex = 0;
            Iterator paramsIterator = dependElement.element("effect").element("params").elementIterator();
            while (paramsIterator.hasNext()) {
                org.dom4j.Element paramsElement = (org.dom4j.Element) paramsIterator.next();
                effectParams[paramIndex] = new String(paramsElement.getName());
                effectParamsValues[paramIndex] = Double.valueOf(paramsElement.getText());
                paramIndex++;
            }

            // lowerBound, upperBound, step, maxValue, minValue, maxValueTE and minValueTE are all
            // required numeric children of effect and are applied to the function below.
            double effectLowerBound = Double.valueOf(dependElement.element("effect").element("lowerBound").getText()).
                                      doubleValue();
            double effectUpperBound = Double.valueOf(dependElement.element("effect").element("upperBound").getText()).
                                      doubleValue();
            double effectStep = Double.valueOf(dependElement.element("effect").element("step").getText()).
                                doubleValue();

            double effectMaxValue = Double.valueOf(dependElement.element("effect").element("maxValue").getText()).
                    doubleValue();
            double effectMinValue = Double.valueOf(dependElement.element("effect").element("minValue").getText()).
                    doubleValue();

            double effectMaxTE = Double.valueOf(dependElement.element("effect").element("maxValueTE").getText()).
                    doubleValue();
            double effectMinTE = Double.valueOf(dependElement.element("effect").element("minValueTE").getText()).
                    doubleValue();

            // The type text picks the function class through a chain of exact, case-sensitive
            // comparisons; the names all differ, so at most one branch assigns. Each constructor
            // receives the effect name, and setName applies it again below.
            String effectName = dependElement.element("effect").element("name").getText();
            AbstractFunction ab = null;
            // Default reuses the static OrgNew.effetNull instead of creating an object. The
            // setters below therefore change that one shared instance for every dependency of type
            // Default, and later ones overwrite what earlier ones set on it.
            if (effectType.equals("Default") == true) {
                ab = OrgNew.effetNull;
            }
            if (effectType.equals("Constante") == true) {
                ab = new ConstanteFunction(effectName);
            }
            if (effectType.equals("linear") == true) {
                ab = new LinearFunction(effectName);
            }
            if (effectType.equals("abs_linear") == true) {
                ab = new AbsFunction(effectName);
            }
            if (effectType.equals("CS2F") == true) {
                ab = new ComplexSigmoid2Function(effectName);
            }
            if (effectType.equals("CSF") == true) {
                ab = new ComplexSigmoidFunction(effectName);
            }
            if (effectType.equals("gaussian") == true) {
                ab = new GaussianFunction(effectName);
            }
            if (effectType.equals("quadratic") == true) {
                ab = new QuadraticFunction(effectName);
            }
            if (effectType.equals("quadratic2") == true) {
                ab = new QuadraticFunction2(effectName);
            }
            if (effectType.equals("x3") == true) {
                ab = new x3function(effectName);
            }
            if (effectType.equals("S2F") == true) {
                ab = new Sigmoid2Function(effectName);
            }
            if (effectType.equals("SF") == true) {
                ab = new SigmoidFunction(effectName);
            }

            // A type text matching none of the names above leaves ab null, and this first setter
            // then throws NullPointerException, so every dependency needs one of the listed types.
            ab.setLowerBound(effectLowerBound);
            ab.setUpperBound(effectUpperBound);
            ab.setStep(effectStep);
            ab.setMax(effectMaxValue);
            ab.setMin(effectMinValue);
            ab.setMaxTE(effectMaxTE);
            ab.setMinTE(effectMinTE);
            ab.setName(effectName);
            // Parameters are applied in the order they appeared in the XML, after the bounds and
            // limits and before setType.
            for (paramIndex = 0; paramIndex < len; paramIndex++) {
                ab.setParam(effectParams[paramIndex], effectParamsValues[paramIndex].doubleValue());
            }
            ab.setType(effectType);
            // recompute is called only after every bound, limit, name, parameter and type has been
            // set, so whatever it derives uses the final values; moving it earlier would run it on
            // a partly configured function.
            ab.recompute();

            // The first constructor argument is left null here, and setDepend below attaches the
            // Depend once it exists.
            EffectNew ef = new EffectNew(null, ab);

            // The actor, relation, crisp stake, fuzzy stake range and effect go in one constructor
            // call; the sensitivity bounds and the three descriptions are set afterwards.
            Depend de = new Depend(orgNew.getActorNew(actorName), orgNew.getRelationNew(relationName),
                                   stake, fuzzyStakeMin, fuzzyStakeMax, ef);
            de.setSensibilityAnalysisStakeMin(sensibilityAnalysisStakeMin);
            de.setSensibilityAnalysisStakeMax(sensibilityAnalysisStakeMax);

            de.setStakeDesc(stakeDesc);
            de.setFuzzyStakeDesc(fuzzyStakeDesc);
            de.setEffectNewDesc(effectDesc);
            // These two calls close the link between effect and dependency in both directions, and
            // the next two register the same Depend on its actor and its relation, so it is
            // reachable from either end.
            ef.setDepend(de);
            de.setEffectNew(ef);
            orgNew.getActorNew(actorName).setDepend(de);
            orgNew.getRelationNew(relationName).setDepend(de);

        }

        // ActorSource and ActorTarget name two actors that are already registered; nothing here
        // compares the two names.
        Iterator actorActorsIterator = root.element("ActorActors").elementIterator("ActorActor");
        while (actorActorsIterator.hasNext()) {
            org.dom4j.Element ActorActorElement = (org.dom4j.Element) actorActorsIterator.next();
            String actorSourceName = ActorActorElement.attributeValue("ActorSource");
            String actorTargetName = ActorActorElement.attributeValue("ActorTarget");
            // fuzzySolidarity min and max are required, while sensibilityAnalysis is optional and
            // detected as in dependencies, leaving both bounds at 0 when absent.
            double famin = Double.valueOf(ActorActorElement.element("fuzzySolidarity").element("min").getText()).
                           doubleValue();
            double famax = Double.valueOf(ActorActorElement.element("fuzzySolidarity").element("max").getText()).
                           doubleValue();
            double sAmin = 0;
            double sAmax = 0;
            if (ActorActorElement.elements().toString().contains("sensibilityAnalysis")) {
                sAmin = Double.valueOf(ActorActorElement.element("sensibilityAnalysis").element("min").getText()).
                        doubleValue();
                sAmax = Double.valueOf(ActorActorElement.element("sensibilityAnalysis").element("max").getText()).
                        doubleValue();
            }
            String fuzzySolidarityDesc = "";
            if (ActorActorElement.element("fuzzySolidarity").attributes().size() > 0) {
                fuzzySolidarityDesc = ActorActorElement.element("fuzzySolidarity").attributeValue(
                        "description");
            }

            double solidarity = Double.valueOf(ActorActorElement.element("solidarity").getText()).doubleValue();
            String solidarityDesc = "";
            if (ActorActorElement.element("solidarity").attributes().size() > 0) {
                solidarityDesc = ActorActorElement.element("solidarity").attributeValue("description");
            }

            // The crisp solidarity comes first, followed by the fuzzy range and then the source
            // and target actors.
            ActorActor aa = new ActorActor(solidarity, famin, famax, orgNew.getActorNew(actorSourceName),
                                           orgNew.getActorNew(actorTargetName));
            aa.setSensibilityAnalysisSolidarityMin(sAmin);
            aa.setSensibilityAnalysisSolidarityMax(sAmax);
            aa.setSolidarityDesc(solidarityDesc);
            aa.setFuzzySolidarityDesc(fuzzySolidarityDesc);

            // One ActorActor object is shared by both actors: the source records it as a target
            // link and the target records it as a source link.
            orgNew.getActorNew(actorSourceName).setTarget(aa);
            orgNew.getActorNew(actorTargetName).setSource(aa);

        }

        // Every relation is registered by now. Each link builds two bound functions from its
        // bminFunction and bmaxFunction elements, which use the same type, params and name layout
        // as effects.
        Iterator relationRelationsIterator = root.element("RelationRelations").
                                             elementIterator("RelationRelation");
        while (relationRelationsIterator.hasNext()) {
            org.dom4j.Element RelationRelationElement = (org.dom4j.Element) relationRelationsIterator.
                    next();
            String relationSourceName = RelationRelationElement.attributeValue("RelationSource");
            String relationTargetName = RelationRelationElement.attributeValue("RelationTarget");
            // The attribute here is Description with a capital D, unlike the lowercase description
            // used elsewhere; a missing one gives null.
            String desc = RelationRelationElement.attributeValue("Description");

            String bminType = RelationRelationElement.element("bminFunction").element("type").getText();

            int bminLen = RelationRelationElement.element("bminFunction").element("params").elements().size();
            String[] bminEffectParams = new String[bminLen];
            Double[] bminEffectParamsValues = new Double[bminLen];
            paramIndex = 0;
            Iterator paramsIterator = RelationRelationElement.element("bminFunction").element("params").
                                      elementIterator();
            while (paramsIterator.hasNext()) {
                org.dom4j.Element paramsElement = (org.dom4j.Element) paramsIterator.next();
                bminEffectParams[paramIndex] = new String(paramsElement.getName());
                bminEffectParamsValues[paramIndex] = Double.valueOf(paramsElement.getText());
                paramIndex++;
            }

            // Unlike effects, bound functions are constructed with the type text and receive only
            // a name, parameters and type; no bounds, step or limits are read for them.
            String bminName = RelationRelationElement.element("bminFunction").element("name").getText();
            AbstractFunction bminFunction = null;
            // The default spelling here is DefaultMin, not Default, and it reuses the shared
            // static OrgNew.effetMin, so setName and setParam below alter that one instance for
            // every link using it. An unrecognised type leaves bminFunction null and setName
            // throws NullPointerException.
            if (bminType.equals("DefaultMin") == true) {
                bminFunction = OrgNew.effetMin;
            }
            if (bminType.equals("Constante") == true) {
                bminFunction = new ConstanteFunction(bminType);
            }
            if (bminType.equals("linear") == true) {
                bminFunction = new LinearFunction(bminType);
            }
            if (bminType.equals("abs_linear") == true) {
                bminFunction = new AbsFunction(bminType);
            }
            if (bminType.equals("CS2F") == true) {
                bminFunction = new ComplexSigmoid2Function(bminType);
            }
            if (bminType.equals("CSF") == true) {
                bminFunction = new ComplexSigmoidFunction(bminType);
            }
            if (bminType.equals("gaussian") == true) {
                bminFunction = new GaussianFunction(bminType);
            }
            if (bminType.equals("quadratic") == true) {
                bminFunction = new QuadraticFunction(bminType);
            }
            if (bminType.equals("quadratic2") == true) {
                bminFunction = new QuadraticFunction2(bminType);
            }
            if (bminType.equals("x3") == true) {
                bminFunction = new x3function(bminType);
            }

            if (bminType.equals("S2F") == true) {
                bminFunction = new Sigmoid2Function(bminType);
            }
            if (bminType.equals("SF") == true) {
                bminFunction = new SigmoidFunction(bminType);
            }

            bminFunction.setName(bminName);
            for (paramIndex = 0; paramIndex < bminLen; paramIndex++) {
                bminFunction.setParam(bminEffectParams[paramIndex],
                                      bminEffectParamsValues[paramIndex].doubleValue());
            }
            bminFunction.setType(bminType);
            bminFunction.recompute();


            String bmaxType = RelationRelationElement.element("bmaxFunction").element("type").getText();

            int bmaxLen = RelationRelationElement.element("bmaxFunction").element("params").elements().size();
            String[] bmaxEffectParams = new String[bmaxLen];
            Double[] bmaxEffectParamsValues = new Double[bmaxLen];
            paramIndex = 0;
            paramsIterator = RelationRelationElement.element("bmaxFunction").element("params").
                             elementIterator();
            while (paramsIterator.hasNext()) {
                org.dom4j.Element paramsElement = (org.dom4j.Element) paramsIterator.next();
                bmaxEffectParams[paramIndex] = new String(paramsElement.getName());
                bmaxEffectParamsValues[paramIndex] = Double.valueOf(paramsElement.getText());
                paramIndex++;
            }

            String bmaxName = RelationRelationElement.element("bmaxFunction").element("name").getText();
            AbstractFunction bmaxFunction = null;
            // bmax follows the same steps as bmin, with DefaultMax mapping to the shared
            // OrgNew.effetMax.
            if (bmaxType.equals("DefaultMax") == true) {
                bmaxFunction = OrgNew.effetMax;
            }
            if (bmaxType.equals("Constante") == true) {
                bmaxFunction = new ConstanteFunction(bmaxType);
            }
            if (bmaxType.equals("linear") == true) {
                bmaxFunction = new LinearFunction(bmaxType);
            }

            if (bmaxType.equals("abs_linear") == true) {
                bmaxFunction = new AbsFunction(bmaxType);
            }

            if (bmaxType.equals("CS2F") == true) {
                bmaxFunction = new ComplexSigmoid2Function(bmaxType);
            }
            if (bmaxType.equals("CSF") == true) {
                bmaxFunction = new ComplexSigmoidFunction(bmaxType);
            }
            if (bmaxType.equals("gaussian") == true) {
                bmaxFunction = new GaussianFunction(bmaxType);
            }
            if (bmaxType.equals("quadratic") == true) {
                bmaxFunction = new QuadraticFunction(bmaxType);
            }
            if (bmaxType.equals("quadratic2") == true) {
                bmaxFunction = new QuadraticFunction2(bmaxType);
            }
            if (bmaxType.equals("x3") == true) {
                bmaxFunction = new x3function(bmaxType);
            }
            if (bmaxType.equals("S2F") == true) {
                bmaxFunction = new Sigmoid2Function(bmaxType);
            }
            if (bmaxType.equals("SF") == true) {
                bmaxFunction = new SigmoidFunction(bmaxType);
            }

            bmaxFunction.setName(bmaxName);
            for (paramIndex = 0; paramIndex < bmaxLen; paramIndex++) {
                bmaxFunction.setParam(bmaxEffectParams[paramIndex],
                                      bmaxEffectParamsValues[paramIndex].doubleValue());
            }
            bmaxFunction.setType(bmaxType);
            bmaxFunction.recompute();

            // Both bound functions are configured and recomputed before the link is built, and the
            // constraint pass below reads them back through getBminFunction and getBmaxFunction.
            RelationRelation rr = new RelationRelation(orgNew.getRelationNew(relationSourceName),
                                                       orgNew.getRelationNew(relationTargetName), bminFunction,
                                                       bmaxFunction);
            rr.setDescription(desc);

            // Registering the link as a target of its source relation is what lets the constraint
            // pass below find it through getTargets.
            orgNew.getRelationNew(relationSourceName).setTarget(rr);
            orgNew.getRelationNew(relationTargetName).setSource(rr);
        }


        // temp is the root of the constraint tree and wraps no relation. Every relation starts as
        // one of its sons with temp as its only father; for relations A and B the tree begins as
        // temp → A and temp → B.
        ConstraintsElement temp = new ConstraintsElement(null);
        // Relations are visited in the order of getRelationsNewName, and the array only holds the
        // nodes while they are wired to the root.
        ConstraintsElement[] constraintsElementTemp = new ConstraintsElement[orgNew.getNbRelationsNew()];
        for (int n = 0; n < orgNew.getNbRelationsNew(); n++) {
            constraintsElementTemp[n] = new ConstraintsElement(orgNew.getRelationNew(orgNew.getRelationsNewName()[
                      n]));
            temp.addSons(constraintsElementTemp[n]);
            constraintsElementTemp[n].addFather(temp);
        }
        // The root is stored before the pass below, so the getConstraintsElement lookups there run
        // after it is in place.
        orgNew.setConstraintsElementOriginal(temp);


        // Chain constrained relations; a link that would form a cycle falls back to the default bounds
        for (int n = 0; n < orgNew.getNbRelationsNew(); n++) {
            RelationNew rN = orgNew.getRelationNew(orgNew.getRelationsNewName()[n]);
            for (int r = 0; r < rN.getNbTargets(); r++) {
                RelationRelation rr = (RelationRelation) rN.getTargets().elementAt(r);
                // A link takes part only when bmin's max is above -10 or bmax's min is below 10;
                // with a bmin max of -10 and a bmax min of 10 both tests fail and the link stays
                // out of the tree.
                if ((rr.getBminFunction().getMax() > -10) || (rr.getBmaxFunction().getMin() < 10)) {
                    ConstraintsElement source = orgNew.getConstraintsElement(rr.getRelationSource());
                    ConstraintsElement target = orgNew.getConstraintsElement(rr.getRelationTarget());

                    if (source.hadFather(source, target) == true || target.hadson(target, source) == true) {
                        // On this branch the link's parsed bound functions are replaced by the
                        // shared defaults, and the tree is left unchanged.
                        AbstractFunction bminFunction = OrgNew.effetMin;
                        AbstractFunction bmaxFunction = OrgNew.effetMax;
                        rr.setBminFunction(bminFunction);
                        rr.setBmaxFunction(bmaxFunction);
                    } else {
                        // Otherwise target moves beneath source. With link A → B, the tree goes
                        // from temp → A, temp → B to temp → A → B.
                        source.addSons(target);
                        // The root is recognised by getHim() returning null. This test must run
                        // before addFather, which would raise the father count to 2. A target
                        // already under another relation keeps that father and gains source as a
                        // second one.
                        if ((target.getNbFathers() == 1) && (target.getFather(0).getHim() == null)) {
                            target.getFather(0).delSons(target);
                            target.clearFathers();
                        }
                        target.addFather(source);
                    }
                }
            }
        }

        // StateAnalysis is optional; its presence is tested on the string form of the root's child
        // list. It is read last because each saved state is set up from the fully built
        // organisation.
        if (root.elements().toString().contains("StateAnalysis") == true) {
            // Each child of UserStates is one saved state, named by its name attribute.
            Iterator userStatesIterator = root.element("StateAnalysis").element("UserStates").elementIterator();
            while (userStatesIterator.hasNext()) {
                org.dom4j.Element UserStateElement = (org.dom4j.Element) userStatesIterator.next();
                // A state without a name attribute is named after its own tag.
                String name = UserStateElement.attributeValue("name", UserStateElement.getName());
                SocialGameState s = new SocialGameState();
                // The state receives the finished organisation before any relation value is set on
                // it; the inner loop then writes values only for the relations listed under this
                // state.
                s.initState(orgNew);
                Iterator userStateRelationsIterator = UserStateElement.elementIterator();
                while (userStateRelationsIterator.hasNext()) {
                    org.dom4j.Element UserStateRelationElement = (org.dom4j.Element)
                            userStateRelationsIterator.next();
                    // Each grandchild names a relation by its name attribute (by its tag in older
                    // files), and its text is that relation's state value.
                    String relationName = UserStateRelationElement.attributeValue("name", UserStateRelationElement.getName());
                    // getStringValue also includes text of nested elements, and Double.valueOf
                    // ignores surrounding whitespace, so a child whose text is " 0.5 " yields 0.5;
                    // non-numeric text throws NumberFormatException.
                    double val = Double.valueOf(UserStateRelationElement.getStringValue()).doubleValue();
                    s.setRelationState(orgNew.getRelationNew(relationName), val);
                }
                s.setName(name);
                // Saved states are added in document order.
                orgNew.addStateToUserSGS(s);
            }
            // Both branches return the same organisation; they differ only in whether user states
            // were loaded.
            return orgNew;
        } else {
            return orgNew;
        }
    }

}
