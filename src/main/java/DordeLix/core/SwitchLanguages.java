/*
 * Holds every piece of user-interface text in two languages, as public static String arrays with
 * the French wording at index 0 and the English wording at index 1. A caller reads a text by
 * indexing the array with the language index, so an index of 1 gives the English wording of each
 * entry. The class has no methods and no state besides these arrays; the fields are neither final
 * nor copied, so anything that writes into them changes the text for every later reader. An index
 * other than 0 or 1 throws ArrayIndexOutOfBoundsException on any of these arrays.
 */
package DordeLix.core;

/**
 * Every field below keeps the same pair layout, so adding a language means adding a third element
 * to every array, including each row of the one two-dimensional array, or lookups at the new index
 * will fail.
 */
public class SwitchLanguages {
    /**
     * Each entry announces a switch to its own language, so showing the element at the newly
     * chosen index reports the change in that language: index 0 gives the French sentence, index 1
     * the English one.
     */
    public static String [] StatusBarText = {"La langue du DordeLix a été changée vers le Français","DordeLix's Language has been changed to English"};
    /**
     * Menu bar texts for the file actions; the English items that open a dialog carry a trailing
     * "...", while the French ones do not, so the two slots need not match word for word.
     */
    public static String [] MyMenuBarFilesActions = {"Fichier","File"};
    public static String [] MyMenuBarNewModelItem = {"Nouveau Modèle","New Model ..."};
    public static String [] MyMenuBarOpenModelItem = {"Ouvrir Modèle","Open Model ..."};
    public static String [] MyMenuBarSaveModelItem = {"Enregistrer Modèle","Save Model"};
	public static String [] MyMenuBarSaveAsModelItem = {"Enregistrer Modèle comme ...","Save Model as ..."};
    public static String [] MyMenuBarCloseModelItem = {"Fermer Modèle","Close Model"};
    public static String [] MyMenuBarScreenShotItem = {"Capture d'écran","Screen Shot"};
    public static String [] MyMenuBarExitItem = {"Sortie","Exit"};

    /**
     * Menu bar texts for the organisation model, its editors and the analysis entries.
     */
    public static String [] MyMenuBarModelActions = {"Modèle d'Organisation","Organization Model"};
    public static String [] MyMenuBarModelEditorItem = {"Édition du Modèle","Model Editor"};
    public static String [] MyMenuBarParamsEditorItem = {"Édition des paramètres","Parameters Editor"};
    public static String [] MyMenuBarAnalysis = {"Analyse","Analysis"};
    public static String [] MyMenuBarStateInterpreterItem = {"Analyse des états","State Analysis"};
    public static String [] MyMenuBarStateAnalysis = {"Analyse des état : Synthese","State Analysis : Synthesis"};    
    public static String [] MyMenuBarStructuralAnalysis = {"Analyse Structurelle","Structural Analysis"};
    public static String [] MyMenuBarNetworks = {"Réseaux","Networks"};

    /**
     * Both slots hold the same word; the pair is kept anyway so that indexing by either language
     * still works.
     */
    public static String [] MyMenuBarSimuActions = {"Simulations","Simulations"};
    public static String [] MyMenuBarNewSimu = {"Simulation Explorateur","Simulation Explorer"};

    /**
     * Sensitivity menu texts; the evolution entry is the same in both languages for the same
     * reason.
     */
    public static String [] MyMenuBarSensiActions = {"Sensibilité","Sensitivity"};
    public static String [] MyMenuBarNewSensi  = {"Analyse de Sensibilité","Sensitivity Analysis"};
    public static String [] MyMenuBarNewSensitiveness  = {"Sensibilité d'un plan d'expériences","Experiment Plan Sensitiveness"};
    public static String [] MyMenuBarNewEvol  = {"Evolution Explorer","Evolution Explorer"};

    /**
     * Settings and language menu texts; each language name is itself translated, so index 0 shows
     * "Anglais" for English and index 1 shows "English".
     */
    public static String [] MyMenuOptionsActions = {"Réglages","Settings"};
    public static String [] MyMenuBarLanguagesActions = {"Définir la Langue","Set Language"};
    public static String [] MyMenuBarLanguageFrench = {"Francais","French"};
    public static String [] MyMenuBarLanguageEnglish = {"Anglais","English"};
    public static String [] MyMenuBarHelp = {"Aide","Help"};

    /**
     * Text shown when no model is loaded, followed by the prompts used when a new model is
     * created.
     */
    public static String [] MyDesktopPaneNoModel ={"Pas de Modèle","No Model"};
    public static String [] MyMenuBarNewModelName = {"Nom du modèle :","Model name:"};
    public static String [] MyMenuBarNewModelFolder = {"Choisir le dossier du modèle","Choose the folder of the model"};
    /**
     * The prefix ends with a colon and a space so a file name appended to it reads as one message,
     * for example index 1 with "a.txt" gives "This file is not a model: a.txt".
     */
    public static String [] MyMenuBarOpenModelError = {"Ce fichier n'est pas un modèle : ","This file is not a model: "};

    /**
     * Each help text is one constant string joined with +, and the embedded \n characters break it
     * into lines when shown; the French and English texts keep the same number of lines and the
     * same order of topics.
     */
    public static String [] HelpEdit = {
        "Édition du Modèle : ajoutez, renommez et supprimez les acteurs et les relations, et éditez leurs descriptions.\n"
        + "Appliquer reporte les changements dans le modèle ; Sauvegarder Rapport écrit un rapport RTF du modèle.\n"
        + "Édition des paramètres : contrôles, enjeux, effets, contraintes, solidarités, enjeux et solidarités floues.\n"
        + "Cliquez sur Edition pour modifier une matrice, puis enregistrez le modèle (Fichier > Enregistrer Modèle).",
        "Model Editor: add, rename and delete the actors and the relations, and edit their descriptions.\n"
        + "Apply puts the changes into the model; Save Report writes an RTF report of the model.\n"
        + "Parameters Editor: controls, stakes, effects, constraints, solidarities, fuzzy stakes and solidarities.\n"
        + "Click Edit to change a matrix, then save the model (File > Save Model)."};
    /**
     * Help text for the state analysis view, written as four lines separated by \n in each
     * language.
     */
    public static String [] HelpState = {
        "Analyse des états : choisissez un état du jeu et un acteur (ou Global).\n"
        + "Les tableaux donnent la valeur des relations, la satisfaction et l'influence des acteurs,\n"
        + "leur pouvoir et leur capacité d'action, en valeurs et en pourcentages.\n"
        + "Le mode Edition change l'état des relations ; le bouton Rapport écrit un rapport RTF.",
        "State Analysis: choose a state of the game and an actor (or Global).\n"
        + "The tables give the value of the relations, the satisfaction and the influence of the actors,\n"
        + "their power and their capacity of action, in values and in percentages.\n"
        + "Edit mode changes the state of the relations; the Report button writes an RTF report."};
    /**
     * Help text for the network view; the layout names Spring, Circle and KK are left untranslated
     * in both languages.
     */
    public static String [] HelpNetwork = {
        "Réseaux : le graphe des acteurs et des relations du modèle.\n"
        + "Choisissez la disposition (Spring, Circle, KK) ; la capture du graphe écrit une image PNG.",
        "Networks: the graph of the actors and the relations of the model.\n"
        + "Choose the layout (Spring, Circle, KK); the graph screenshot writes a PNG image."};
    /**
     * Help text for the sensitivity analysis view, written as three lines separated by \n in each
     * language.
     */
    public static String [] HelpSensi = {
        "Analyse de sensibilité : fixez le nombre d'expériences, de runs et de pas, et les paramètres qui varient,\n"
        + "choisissez le dossier et démarrez. Consulter les résultats montre la synthèse des expériences ;\n"
        + "Sauvegarder Rapport écrit un rapport RTF avec les graphiques ajoutés.",
        "Sensitivity Analysis: set the number of experiments, runs and steps, and the parameters that vary,\n"
        + "choose the folder and run. View results shows the synthesis of the experiments;\n"
        + "Save report writes an RTF report with the charts that were added."};

    /**
     * Title1 ends with a space and Title2 starts and ends with one, so joining Title1, a relation
     * name, Title2 and a second relation name gives a readable title, for example index 1 with R1
     * and R2 gives "Constraint of relation R1 on relation R2".
     */
    public static String [] ConstraintModellingGuiTitle1 = {"Contrainte de la relation ","Constraint of relation "};
    public static String [] ConstraintModellingGuiTitle2 = {" sur la relation "," on relation "};
    public static String [] ConstraintModellingGuiAcceptButton ={"accepter","accept"};
    public static String [] ConstraintModellingGuiCloseButton  = {"fermer","close"};
    /**
     * Title and label of the error message for incoherent constraint functions.
     */
    public static String [] ConstraintModellingGuiMessageIncoherentTitle = {"Erreur", "Error"};
    public static String [] ConstraintModellingGuiMessageIncoherentLabel = {"Fonction de contrainte incohérente", "Incoherent Constraints Functions"};

    /**
     * The same split-title pattern as for constraints: Title1, a relation name, Title2 and an
     * actor name join into one title such as "Effect of Relation R1 on Actor A1".
     */
    public static String [] EffectModellingGuiTitle1 = {"Effet de la Relation ","Effect of Relation "};
    public static String [] EffectModellingGuiTitle2 = {" sur l'Acteur "," on Actor "};
    public static String [] EffectModellingGuiAcceptButton = {"accepter", "accept"};
    public static String [] EffectModellingGuiCloseButton  = {"fermer","close"};

    /**
     * Labels for the lower and upper bound fields.
     */
    public static String [] BoundsControllerLowerBound = {"Borne inférieure", "Lower Bound"};
    public static String [] BoundsControllerUpperBound = {"Borne supérieure", "Upper Bound"};

    /**
     * Labels for the lower and upper control of a constraint.
     */
    public static String [] ConstraintControlLowerControl = {"Controle borne min", "Lower Control"};
    public static String [] ConstraintControlUpperControl = {"Controle borne max", "Upper Control"};

    /**
     * The field name says upper control, yet both slots hold the word for effect.
     */
    public static String [] RelationControlUpperControl = {"Effet", "Effect"};

    /**
     * Display names of the selectable function kinds; the numbered "(2)" forms are separate
     * entries and must stay distinct from their plain forms.
     */
    public static String [] FunctionSelectorDefault = {"Defaut", "Default"};
    public static String [] FunctionSelectorDefaultMin = {"DefautMin", "DefaultMin"};
    public static String [] FunctionSelectorDefaultMax = {"DefautMax", "DefaultMax"};
    public static String [] FunctionSelectorCste = {"Constante", "Constant"};
    public static String [] FunctionSelectorLinear = {"Linéaire", "Linear"};
    public static String [] FunctionSelectorAbsLinear = {"Abs_Linéaire", "Abs_Linear"};
    public static String [] FunctionSelectorQuadratic = {"Quadratique","Quadratic"};
    public static String [] FunctionSelectorQuadratic2 = {"Quadratique(2)","Quadratic(2)"};
    public static String [] FunctionSelectorSigmoid = {"Sigmoïde","Sigmoid"};
    public static String [] FunctionSelectorSigmoid2 = {"Sigmoïde(2)","Sigmoid(2)"};
    public static String [] FunctionSelectorComplexSigmoid   = {"Complexe Sigmoïde", "Complex Sigmoid"};
    public static String [] FunctionSelectorComplexSigmoid2  = {"Sigmoïde ajustable", "Adjustable Sigmoid"};
    public static String [] FunctionSelectorGaussian  = {"Gaussien", "Gaussian"};
    /**
     * Unlike its neighbours, this entry starts with a lower-case letter in both languages.
     */
    public static String [] FunctionSelectorX3 = {"cubique", "cubic"};

    /**
     * The title ends with a space so the actor name can follow it directly.
     */
    public static String [] ActorDescEditorTitle = {"Description de l'acteur ","Description of actor "};
    public static String [] ActorDescEditorOkButton  = {"D'accord","Ok"};
    public static String [] ActorDescEditorSaveButton = {"Sauver","Save"};
    public static String [] ActorDescEditorCancelButton  = {"Annuler","Cancel"};

    /**
     * The title ends with a space so the relation name can follow it directly; the buttons below
     * reuse the same words as the actor description editor.
     */
    public static String [] RelationDescEditorTitle = {"Description de la relation ","Description of relation "};
    /**
     * Section headings, written in capitals in both languages.
     */
    public static String [] RelationDescEditorScale = {"ÉCHELLE QUALITATIVE DES ÉTATS","QUALITATIVE SCALE OF STATES"};
    public static String [] RelationDescEditorInterval = {"INTERVALLE","INTERVAL"};
    public static String [] RelationDescEditorOkButton = {"D'accord","Ok"};
    public static String [] RelationDescEditorSaveButton = {"Sauver","Save"};
    public static String [] RelationDescEditorCancelButton = {"Annuler","Cancel"};
    public static String [] RelationDescEditorAddButton  = {"ajouter","add"};
    public static String [] RelationDescEditorEditButton  = {"éditer","edit"};
    public static String [] RelationDescEditorDeleteButton  = {"supprimer","delete"};

    /**
     * Title, tab names, labels and buttons of the model editor.
     */
    public static String [] ModelEditorTitle = {"Édition du Modèle","Model Editor"};
    public static String [] ModelEditorTabbedPaneModel = {"MODÈLE","MODEL"};
    public static String [] ModelEditorTabbedPaneParameters = {"PARAMÈTRES","PARAMETERS"};
    public static String [] ModelEditorTabbedPaneDesc = {"DESCRIPTION","DESCRIPTION"};
    /**
     * These labels start with a space, and the French ones keep a space before the colon while the
     * English ones do not, so each slot follows its own language's punctuation.
     */
    public static String [] ModelEditorActorNameLabel = {" Acteurs :"," Actors:"};
    public static String [] ModelEditorRelationNameLabel = {" Relations :"," Relations:"};
    public static String [] ModelEditorActorName = {"Nom de l'Acteur :", "Actor Name:"};
    public static String [] ModelEditorRelationName = {"Nom de la Relation :", "Relation Name:"};
    public static String [] ModelEditorAddActor = {"ajouter Acteur", "add Actor"};
    public static String [] ModelEditorDelActor = {"supprimer Acteur", "delete Actor"};
    public static String [] ModelEditorRenameActor = {"renommer Acteur", "rename Actor"};
    public static String [] ModelEditorDescActor = {"Description de l'acteur", "Actor description"};
    public static String [] ModelEditorAddRelation = {"ajouter Relation", "add Relation"};
    public static String [] ModelEditorDelRelation = {"supprimer Relation", "delete Relation"};
    public static String [] ModelEditorRenameRelation = {"renommer Relation", "rename Relation"};
    public static String [] ModelEditorDescRelation = {"Description de la Relation", "Relation description"};
    public static String [] ModelEditorApplyButton = {"Appliquer", "Apply"};
    public static String [] ModelEditorCancelButton = {"Annuler", "Cancel"};
    public static String [] ModelEditorCloseButton = {"Fermer", "Close"};
    public static String [] ModelEditorReportButton = {"Sauvegarder Rapport", "Save Report"};

    /**
     * Label, button text and tooltip for the model description panel.
     */
    public static String [] DescriptionParamsDescLabel = {"DESCRIPTION DU MODÈLE", "MODEL DESCRIPTION"};
    public static String [] DescriptionParamsEditButtonText = {"Édition","Edit"};
    public static String [] DescriptionParamsEditButtonTips = {"Editer la description du modèle.","Edit the model description."};

    /**
     * Tab names of the parameter editor, one per kind of parameter, in capitals in both languages.
     */
    public static String [] OrgParamTabbedPaneControls = {"CONTRÔLES","CONTROLS"};
    public static String [] OrgParamTabbedPaneStakes = {"ENJEUX","STAKES"};
    public static String [] OrgParamTabbedPaneEffects = {"EFFETS","EFFECTS"};
    public static String [] OrgParamTabbedPaneConstraints = {"CONTRAINTES","CONSTRAINTS"};
    public static String [] OrgParamTabbedPaneSolidarities = {"SOLIDARITÉS","SOLIDARITIES"};
    public static String [] OrgParamTabbedPaneFuzzyStakes = {"ENJEUX FLOUES","FUZZY STAKES"};
    public static String [] OrgParamTabbedPaneFuzzySolidarities = {"SOLIDARITÉS FLOUES","FUZZY SOLIDARITIES"};
    
    /**
     * Placeholder text for a panel that has no description.
     */
    public static String [] ModelParamsControlsDescTextArea = {"Pas de description pour ce panneau","No description for this panel"};
    public static String [] ModelParamsOthersDescTextArea1 = {"Cliquez sur la rubrique souhaitée pour obtenir une description","Click on the desired item to obtain a description"};
    /**
     * The two parts are built to surround a button name: part 2 ends with a space and part 3
     * starts with one, so index 1 with "Edit" gives "Then click on Edit to edit the description."
     */
    public static String [] ModelParamsOthersDescTextArea2 = {"Puis, cliquez sur ","Then click on "};
    public static String [] ModelParamsOthersDescTextArea3 = {" pour modifier la description."," to edit the description."};
    public static String [] ModelParamsDialogTitle = {"Erreur","Error"};
    /**
     * Part 1 ends with a space for the actor name, and parts 2 and 3 start with a space and finish
     * the sentence, for example index 1 with A1 gives "Sum of stakes of actor A1 is greater than
     * 10."
     */
    public static String [] ModelParamsStakesDialog1 = {"Somme des enjeux de l'acteur ","Sum of stakes of actor "};
    public static String [] ModelParamsStakesDialog2 = {" est plus grand que 10."," is greater than 10."};
    public static String [] ModelParamsStakesDialog3 = {" est plus petit que 10."," is less than 10."};
    /**
     * Error message shown when a relation is set to constrain itself.
     */
    public static String [] ModelParamsConstraintDialog = {"Une relation ne peut pas contraindre elle-même","A relation can't constraint itself"};
    /**
     * This text ends with a space so a following name can be joined to it.
     */
    public static String [] ModelParamsEditDescButton = {"Description du ","Description of "};
    public static String [] ModelParamsEditButton = {"Edition","Edit"};
    public static String [] ModelParamsEditEffectButton = {"Edition de l'Effet","Edit Effect"};
    public static String [] ModelParamsEditConstraintButton = {"Edition des Contraintes", "Edit Constraint"};

    /**
     * Title, buttons and tooltips of the sensitivity analysis launcher.
     */
    public static String [] GraphicalSensiLauncherTitle = {"Explorateur de l'analyse de sensibilité","Explorer of the sensitivity analysis"};
    public static String [] GraphicalSensiLauncherButtonRun = {"Démarrer", "Run"};
    public static String [] GraphicalSensiLauncherButtonRunTooltip = {"Démarrer l'analyse de sensibilité","Run Sensitivity Analysis"};
    public static String [] GraphicalSensiLauncherButtonSynthesis = {"Consulter les résultats", "View results"};
    public static String [] GraphicalSensiLauncherButtonSynthesisTooltip = {"Synthèse des résultats de l'analyse de sensibilité","Synthesis of Sensitivity Analysis Results"};
    public static String [] GraphicalSensiLauncherButtonReport = {"Sauvegarder Rapport","Save report"};

    /**
     * The four radio button labels pick normal or fuzzy stakes and normal or fuzzy solidarities;
     * the simulation launcher repeats the same four pairs further down.
     */
    public static String [] GraphicalSensiLauncherRadioButtonfirst = {"Enjeux Normaux","Normal Stakes"};
    public static String [] GraphicalSensiLauncherRadioButtonsecond = {"Enjeux floues","Fuzzy Stakes"};
    public static String [] GraphicalSensiLauncherRadioButtonthird = {"Solidarités normales","Normal Solidarities"};
    public static String [] GraphicalSensiLauncherRadioButtonfourth = {"Solidarités floues","Fuzzy Solidarities"};

    /**
     * Title of the progress window of the sensitivity analysis.
     */
    public static String [] SensitivityProgressBarTitle = {"Progression de l'analyse de sensibilité","Progress of Sensitivity Analysis"};

    /**
     * Labels for the counts of experiments, runs and steps, and the accept button.
     */
    public static String [] SensiParamsLabelExperiences = {"nombre d'Expériences","number of Experiments"};
    public static String [] SensiParamsLabelRuns = {"nombre de runs","number of Runs"};
    public static String [] SensiParamsLabelSteps = {"nombre de Pas","number of Steps"};
    public static String [] SensiParamsButtonValidate = {"Accepter","Accept"};

    /**
     * Tab names of the sensitivity parameter panel.
     */
    public static String [] SensiParamsTabbedPaneButtonValidate = {"accepter","accept"};
    public static String [] SensiParamsTabbedPaneButtonTabbedPaneInitialState = {"Etats Initial","Initial States"};
    public static String [] SensiParamsTabbedPaneButtonTabbedPaneAgentParameters = {"Paramètres des Acteurs","Actors Parameters"};
    public static String [] SensiParamsTabbedPaneButtonTabbedPaneExperiencesParameters = {"Paramètres des Experiences","Experiments Parameters"};
    public static String [] SensiParamsTabbedPaneButtonTabbedPaneSensitivityDescription = {"Description de l'analyse de sensibilité","Sensitivity Analysis Description"};

    /**
     * Label, button text and tooltip for the description of a sensitivity analysis.
     */
    public static String [] SensitivityDescEditorDescLabel = {"Description de l'analyse de sensibilité","Description of Sensitivity Analysis"};
    public static String [] SensitivityDescEditorButtonEdit = {"Edition", "Edit"};
    public static String [] SensitivityDescEditorButtonEditTooltip = {"Edition de la description de l'analyse de sensibilité","Edit the Sensitivity Analysis description"};

    /**
     * The trailing comma inside the braces is allowed in a Java array initialiser and adds no
     * element, so this array still has length 2; the labels are padded with spaces on both sides.
     */
    public static String [] AgentParamsLabelOblivion  = {" Oubli "," Oblivion ", };
    public static String [] AgentParamsLabelReward = {" Récompense "," Reward "};
    public static String [] AgentParamsLabelScope = {" Etendue "," Scope "};
    public static String [] AgentParamsLabelTenacity = {" Ténacité "," Tenacity "};
    public static String [] AgentParamsLabelReactivity = {" Réactivité "," reactivity "};
    public static String [] AgentParamsLabelMoralSensibility = {" Identification au groupe"," Group identification"};
    public static String [] AgentParamsLabelEvaluation = {" Evaluation "," Evaluation "};
    public static String [] AgentParamsLabelTypeOfRules = {" Type des Règles "," Type of Rules "};
    /**
     * The html wrapper with its br tag splits the label over two lines in a component that renders
     * HTML text; plain text in that slot would show on one line.
     */
    public static String [] AgentParamsLabelRepartition = {"<html>Répartition de<br>la Récompense</html>","<html>Repartition<br> of Reward</html>"};
    /**
     * The first index is the language and the second the rule choice, so [1] gives the English
     * option row {"Simple", "Self-Learning"}; both rows must keep the same order so a chosen
     * position means the same rule in either language.
     */
    public static String [][] AgentParamschoicesTypeRules  = {{"Simple", "Auto-Apprentissage"}, {"Simple", "Self-Learning"}};

    /**
     * Padded labels for the state value and its lower and upper bounds.
     */
    public static String [] TEParamsLabelState = {" Etat "," State "};
    public static String [] TEParamsLabelLB = {" Borne Inférieure "," Lower Bound "};
    public static String [] TEParamsLabelUB = {" Borne Supérieure "," Upper Bound "};

    /**
     * Label, button text and tooltip for the description of a simulation.
     */
    public static String [] SimulationDescEditorDescLabel = {"Description de la simulation","Description of Simulation"};
    public static String [] SimulationDescEditorButtonEdit = {"Edition", "Edit"};
    public static String [] SimulationDescEditorButtonEditTooltip = {"Edition de la description de la Simulation","Edit the Simulation description"};

    /**
     * Labels for the counts of runs and steps of a simulation, and the accept button.
     */
    public static String [] SimuParamsLabelRuns = {"nombre de runs","number of Runs"};
    public static String [] SimuParamsLabelSteps = {"nombre de Pas","number of Steps"};
    public static String [] SimuParamsButtonValidate = {"accepter","accept"};

    /**
     * Tab names of the simulation parameter panel; the field names reuse the sensitivity wording
     * while the texts describe a simulation.
     */
    public static String [] SimuParamsTabbedPaneButtonTabbedPaneInitialState = {"Etats Initial","Initial States"};
    public static String [] SimuParamsTabbedPaneButtonTabbedPaneAgentParameters = {"Paramètres des Acteurs","Actors Parameters"};
    public static String [] SimuParamsTabbedPaneButtonTabbedPaneSensitivityDescription = {"Description de la Simulation","Simulation Description"};

    /**
     * Heading and message shown when no synthesis exists yet; both are written in capitals in each
     * language.
     */
    public static String [] SimuResultsFrameHtml1 = {"SYNTHESE NON DISPONIBLE","NO SYNTHESIS AVAILABLE"};
    public static String [] SimuResultsFrameHtml2 = {"VOUS AVEZ BESOIN DE DEMARRER LA VISUALISATION AFIN D'OBTENIR DES RESULTATS !","YOU NEED TO RUN VIEWING TO GET SYNTHESIS RESULTS !"};

    /**
     * Title, buttons and tooltips of the simulation launcher.
     */
    public static String [] GraphicalSimuLauncherTitle = {"Explorateur de Simulations","Explorer of Simulations"};
    public static String [] GraphicalSimuLauncherButtonRun = {"Démarrer", "Run"};
    public static String [] GraphicalSimuLauncherButtonRunTooltip = {"Démarrer la Simulation","Run Simulation"};
    public static String [] GraphicalSimuLauncherButtonSynthesis = {"Voir les résultats", "View results"};
    public static String [] GraphicalSimuLauncherButtonSynthesisTooltip = {"Synthèse des résultats de la Simulation","Synthesis of Simulation Results"};
    /**
     * Button texts for the results synthesis and the state analysis, with a tooltip for the state
     * analysis.
     */
    public static String [] GraphicalSimuLauncherButtonResult = {"Synthèse des Résultats","Synthesis of results"};
    public static String [] GraphicalSimuLauncherButtonStateAnalysis = {"Analyse des Etats", "State Analysis"};
    public static String [] GraphicalSimuLauncherButtonStateAnalysisTooltip = {"Analyse des Etats notable du modèle (et l'état moyenne de la convergence)", "Analysis of notable states of the game (and the mean converging state)"};
    public static String [] GraphicalSimuLauncherButtonReport = {"Sauvegarder Rapport", "Save Report"};
    /**
     * The same four radio button pairs as the sensitivity launcher, held in separate fields so
     * each launcher can change its own wording.
     */
    public static String [] GraphicalSimuLauncherRadioButtonfirst = {"Enjeux Normaux", "Normal Stakes"};
    public static String [] GraphicalSimuLauncherRadioButtonsecond = {"Enjeux floues", "Fuzzy Stakes"};
    public static String [] GraphicalSimuLauncherRadioButtonthird = {"Solidarités normales", "Normal Solidarities"};
    public static String [] GraphicalSimuLauncherRadioButtonfourth = {"Solidarités floues", "Fuzzy Solidarities"};

    /**
     * Title of the progress window of a simulation.
     */
    public static String [] SimulationProgressBarTitle = {"Progression de la Simulation", "Progress of Simulation"};


}
