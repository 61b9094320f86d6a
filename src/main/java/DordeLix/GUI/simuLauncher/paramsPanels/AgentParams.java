/*
 * Builds a scrollable grid with one row per actor of the current organisation, where each actor's
 * initial agent parameters are shown and edited in combo boxes. initValues must come first: it
 * stores the Graphics used to measure names, rebuilds the grid through init when the organisation
 * has at least two actors and two relations, loads each actor's stored values into the boxes, then
 * fills the distance column through calculDistance. updateParams writes the boxes back into each
 * actor's initial parameters, and switchLanguage relabels the headers and refills the
 * type-of-rules boxes. All per-actor arrays are indexed by the actor's position in
 * getActorsNewName.
 */
package DordeLix.GUI.simuLauncher.paramsPanels;

import DordeLix.core.ActorNew;
import DordeLix.core.OrgNew;
import DordeLix.core.RelationNew;
import DordeLix.core.DordeLixToolkit;
import DordeLix.core.SwitchLanguages;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class AgentParams extends JPanel {

    /**
     * Set by initValues; init reads its font metrics and render context, so it must be assigned
     * before init runs.
     */
    private Graphics graph;

    /**
     * One rendered name image per actor, placed in column 0 of that actor's row.
     */
    private BIComponent[] actorNameBICs;
    /**
     * The grid is built inside subPanel; the scroll pane wrapping it is only added to this panel
     * at the end of init.
     */
    private JPanel subPanel = new JPanel();
    private JScrollPane scrollPane;
    private JLabel labelEval = new JLabel("Evaluation");
    private JLabel labelScope = new JLabel("Scope");
    private JLabel labelDistance = new JLabel("<html>Distance min/max<br> aim</html>");
    private JLabel labelTenacity = new JLabel("Tenacity");
    private JLabel labelReactivity = new JLabel("Reactivity");
    private JLabel labelGroupIdentification = new JLabel("Group Ident");
    private JLabel labelRep=new JLabel("<html>Repartition<br> of reward</html>");
    private JLabel labelTypeOfRules=new JLabel("Type of Rules");
    private JLabel labelOblivion = new JLabel("Oblivion");

    private JLabel labelReward = new JLabel("Reward");
 
    /**
     * Made editable in init, so a value outside oblivionChoices can be typed in or loaded.
     */
    private JComboBox[] oblivionInputs;
    private String[] oblivionChoices =
	{"0", "1", "2", "3"};

    /**
     * Also editable, so the same holds for values outside rewardChoices.
     */
    private JComboBox[] rewardInputs;
    private String[] rewardChoices =
	{"4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14"};


    private JComboBox[] ScopeInputs;
    private String[] ScopeChoices =
	{"1", "2", "3", "4", "5"}; // par défaut à 1
    /**
     * Read-only labels showing the distance that calculDistance writes for each actor.
     */
    private JLabel[] distanceInputs;
    private JComboBox[] evaluationInputs;
    private String[] evaluationChoices =
	{"satisfaction", "power", "capacity", "influence"};

    private JComboBox[] tenacityInputs;
    private String[] tenacityChoices =
	{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
    private JComboBox[] reactivityInputs;
    private String[] reactivityChoices =
	{"1","9", "10"};
    /**
     * Shown under the group-ident header; the choices step by 0.1 from -1.0 to 1.0, and initValues
     * can only select a stored value whose String.valueOf text matches one of them.
     */
    private JComboBox[] moralSensibilityInputs;
    private String[] moralSensibilityChoices =
	{"-1.0", "-0.9", "-0.8", "-0.7", "-0.6", "-0.5", "-0.4",
	 "-0.3", "-0.2", "-0.1", "0.0", "0.1", "0.2", "0.3", "0.4",
	 "0.5", "0.6", "0.7", "0.8", "0.9", "1.0"};
    /**
     * Eleven splits whose index i is stored as i/10, e.g. index 3, "30% / 70%", becomes 0.3.
     */
    private String repVal[] = {"0% / 100%","10% / 90%","20% / 80%",
				   "30% / 70%","40% / 60%","50% / 50%","60% / 40%",
				   "70% / 30%","80% / 20%","90% / 10%","100% / 0%"};
    /**
     * Static, so one array is shared by every AgentParams instance and reassigned by each init.
     */
    private static JComboBox repartition[];
    
    private JComboBox[] typeOfRulesInputs;
    /**
     * The selected index is stored, not the text, so switchLanguage can swap this array for
     * translated labels without changing stored values.
     */
    private String[] typeOfRulesChoices=
	{"Simple", "Self Learning"}; // par défaut au premier choix

  
    /**
     * Only wraps subPanel; the grid itself is built by init once initValues has a Graphics and an
     * organisation.
     */
    public AgentParams() {
	scrollPane = new JScrollPane(subPanel);
    }

    /**
     * Initializes the panel.
     */
    private void init() {	

	// Clears the previous grid so that repeated calls rebuild it instead of appending to it.
	subPanel.removeAll();

	OrgNew orgNew = DordeLixToolkit.currentOrgNew;
	String[] aNames = orgNew.getActorsNewName();
	
	Font font = new Font("Times New Roman", Font.BOLD, 16);
	FontMetrics fm = graph.getFontMetrics(font);
	// Row height for the name images: the font's line height plus two pixels.
	int hauteur = fm.getHeight() + 2;

	int nbActors = orgNew.getNbActorsNew();
	GridBagLayout subPanelLayout = new GridBagLayout();
	GridBagConstraints c = new GridBagConstraints();

	subPanel.setLayout(subPanelLayout);

	int hauteurRel, largeurRel, maxStringWidth;
	hauteurRel = hauteur;
	// Converting negative infinity to int yields Integer.MIN_VALUE, so the first measured width
	// always replaces it.
	maxStringWidth = 
	    new Double(Float.NEGATIVE_INFINITY).intValue();
        
	maxStringWidth = new Double(Float.NEGATIVE_INFINITY).intValue();

	// Finds the widest actor name in pixels for this font; its truncated width becomes the shared
	// image width, so every name cell is the same size.
	for (int i = 0; i < nbActors; i++) {
	    Rectangle2D r = font.getStringBounds
		(aNames[i], 0, aNames[i].length(),
		 ((Graphics2D) graph).getFontRenderContext());
	    if (r.getWidth() > maxStringWidth) {
		maxStringWidth = new Double(r.getWidth()).intValue();
	    }
	}
	largeurRel = maxStringWidth;

	actorNameBICs = new BIComponent[nbActors];

	// Draws each name onto its own image over a light fill; drawing at the font's max ascent sets
	// the baseline so the tallest glyphs start at the top edge.
	for (int i = 0; i < nbActors; i++) {
	    BufferedImage bi = 
		new BufferedImage
		(largeurRel, hauteurRel, BufferedImage.TYPE_INT_RGB);
	    Graphics2D g = (Graphics2D) bi.getGraphics();
	    g.setFont(font);
	    g.setColor(new Color(242, 246, 251));
	    g.fillRect(0, 0, largeurRel, hauteurRel);
	    g.setColor(Color.black);
	    g.drawString(aNames[i], 0, fm.getMaxAscent());
	    actorNameBICs[i] = new BIComponent(bi);
	}

	// Row 0 holds the headers from column 1 on; the empty Container fills the corner cell above
	// the name column.
	c.fill = GridBagConstraints.BOTH;
	c.gridx = 0;
	c.gridy = 0;
	c.anchor = GridBagConstraints.CENTER;
	subPanel.add(new Container(), c);
	
	labelOblivion.setToolTipText
	    ("<html>(Fr) Valeur pour la d\u00c8cr\u00c8mentation de la force des toutes les r\u00cbgles \u221a\u2020 chaque tour.<br>(En) Decrement value for the strength of all the rules at every step.</html>");
	labelReward.setToolTipText
	    ("<html>(Fr) Valeur pour l'incr\u00c8mentation ou la d\u00c8cr\u00c8mentation de la force de la r\u00cbgle choisie.<br>(En) Value for the increment or decrement the strength of the rule chosen.</html>");
	labelScope.setToolTipText
	    ("<html>(Fr) Finesse de la distinction entre les \u00e9tats pour l'application des r\u00e8gles.\n<br>" + "(En) Fine distinction between states Game.</html>");
	labelTenacity.setToolTipText
	    ("<html>(Fr) Facteur de r\u00c8signation.<br>(En) Factor of resignation.</html>");
	labelReactivity.setToolTipText
	    ("<html>(Fr) Reactivit\u00e9 de l'acteur.<br>(En) Reactivity of the actor.</html>");
	labelGroupIdentification.setToolTipText
	    ("<html>(Fr) Sensibilit\u00e9 Morale de l'acteur.<br>(En) Moral sensibility of the actor.</html>");
	labelEval.setToolTipText
	    ("<html>(Fr) Grandeur que les acteurs essayent d'optimiser durant la simulation du mod\u00cble.<br>(En) Magnitude as the actors try to optimize during the simulation model.</html>");
	labelTypeOfRules.setToolTipText
	    ("<html>(Fr) Standard m\u00c8thodes utilis\u00c8es pour la r\u00c8tribution des r\u00cbgles.<br>(En) Standard methods used for retribution of rules.</html>");
	labelRep.setToolTipText
	    ("<html>(Fr) Repartition du bonus sur les deux r\u00cbgles (derni\u00cbre / avant derni\u00cbre) dans l'algorithme 2step.<br>(En) .</html>");
	

	labelOblivion.setBorder(BorderFactory.createLineBorder(Color.black));
	labelReward.setBorder(BorderFactory.createLineBorder(Color.black));
	
	labelScope.setBorder(BorderFactory.createLineBorder(Color.black));
	labelDistance.setBorder(BorderFactory.createLineBorder(Color.black));
	labelTenacity.setBorder(BorderFactory.createLineBorder(Color.black));
	labelReactivity.setBorder(BorderFactory.createLineBorder(Color.black));
	labelGroupIdentification.setBorder(BorderFactory.createLineBorder(Color.black));
	labelEval.setBorder(BorderFactory.createLineBorder(Color.black));
	labelTypeOfRules.setBorder(BorderFactory.createLineBorder(Color.black));
	labelRep.setBorder(BorderFactory.createLineBorder(Color.black));

	labelOblivion.setHorizontalAlignment(JLabel.CENTER);

	labelReward.setHorizontalAlignment(JLabel.CENTER);

	labelScope.setHorizontalAlignment(JLabel.CENTER);
	labelDistance.setHorizontalAlignment(JLabel.CENTER);
	labelTenacity.setHorizontalAlignment(JLabel.CENTER);
	labelReactivity.setHorizontalAlignment(JLabel.CENTER);
	labelGroupIdentification.setHorizontalAlignment(JLabel.CENTER);
	labelEval.setHorizontalAlignment(JLabel.CENTER);
	labelTypeOfRules.setHorizontalAlignment(JLabel.CENTER);
	labelRep.setHorizontalAlignment(JLabel.CENTER);


	// The header order fixes the column order, and the per-actor loop below adds its inputs in the
	// same order, so a change to one must be matched in the other.
	c.gridx++;
	subPanel.add(labelDistance, c);
	c.gridx++;
	subPanel.add(labelScope, c);
	c.gridx++;
	subPanel.add(labelTenacity, c);
	c.gridx++;
	subPanel.add(labelGroupIdentification, c);
	c.gridx++;
	subPanel.add(labelRep, c);
	c.gridx++;
	subPanel.add(labelTypeOfRules, c);
	c.gridx++;
	subPanel.add(labelOblivion, c);

	c.gridx++;
	subPanel.add(labelReward, c);


	// The arrays are reallocated for the current actor count, so the boxes from an earlier build
	// are dropped.
	oblivionInputs = new JComboBox[nbActors];

	rewardInputs = new JComboBox[nbActors];

	ScopeInputs = new JComboBox[nbActors];

	distanceInputs = new JLabel[nbActors];
	tenacityInputs = new JComboBox[nbActors];
	reactivityInputs = new JComboBox[nbActors];
	moralSensibilityInputs = new JComboBox[nbActors];

	evaluationInputs = new JComboBox[nbActors];
	typeOfRulesInputs = new JComboBox[nbActors];
	repartition = new JComboBox[nbActors];

	for (int actorId = 0; actorId < nbActors; actorId++) {

	    c.gridx = 0;
	    // Actor rows start at gridy 2 and leave row 1 empty, so actor i sits in row i + 2.
	    c.gridy = actorId + 2;
	    subPanel.add(actorNameBICs[actorId], c);

	    // Fresh boxes are built from the current choice arrays, so a typeOfRulesChoices array
	    // already swapped by switchLanguage is used here.
	    oblivionInputs[actorId] = new JComboBox(oblivionChoices);

	    rewardInputs[actorId] = new JComboBox(rewardChoices);

	    ScopeInputs[actorId] = new JComboBox(ScopeChoices);

	    distanceInputs[actorId] = new JLabel();
	    tenacityInputs[actorId] = new JComboBox(tenacityChoices);
	    reactivityInputs[actorId] = new JComboBox(reactivityChoices);
	    moralSensibilityInputs[actorId] = new JComboBox(moralSensibilityChoices);

	    evaluationInputs[actorId] = new JComboBox(evaluationChoices);
	    typeOfRulesInputs[actorId] = new JComboBox(typeOfRulesChoices);
	    repartition[actorId]=new JComboBox(repVal);
	    
	    
	    c.gridx++;
	    subPanel.add(distanceInputs[actorId], c);
	    c.gridx++;
	    subPanel.add(ScopeInputs[actorId], c);
	    c.gridx++;
	    subPanel.add(tenacityInputs[actorId], c);
	    c.gridx++;
	    subPanel.add(moralSensibilityInputs[actorId], c);
	    c.gridx++;
	    subPanel.add(repartition[actorId], c);
	    c.gridx++;
	    subPanel.add(typeOfRulesInputs[actorId], c);
	    c.gridx++;
	    subPanel.add(oblivionInputs[actorId], c);

	    c.gridx++;
	    subPanel.add(rewardInputs[actorId], c);

	    oblivionInputs[actorId].
		setPreferredSize(new Dimension(50, 20));

	    rewardInputs[actorId].
		setPreferredSize(new Dimension(50, 20));


	    distanceInputs[actorId].
		setPreferredSize(new Dimension(60, 20));
	    ScopeInputs[actorId].
		setPreferredSize(new Dimension(60, 20));
	    tenacityInputs[actorId].
		setPreferredSize(new Dimension(50, 20));
	    reactivityInputs[actorId].
		setPreferredSize(new Dimension(50, 20));
	    moralSensibilityInputs[actorId].
		setPreferredSize(new Dimension(50, 20));
	   
	    evaluationInputs[actorId].
		setPreferredSize(new Dimension(100, 20));
	    typeOfRulesInputs[actorId].
		setPreferredSize(new Dimension(100, 20));
	    repartition[actorId].
		setPreferredSize(new Dimension(100, 20));

	    // Oblivion and reward accept typed text, which updateParams later parses as a double; the
	    // other boxes only take items from their lists.
	    oblivionInputs[actorId].setEditable(true);

	    rewardInputs[actorId].setEditable(true);
	    ScopeInputs[actorId].setEditable(false);
	    tenacityInputs[actorId].setEditable(false);
	    reactivityInputs[actorId].setEditable(false);
	    moralSensibilityInputs[actorId].setEditable(false);
	  
	}

	// Adding the same scroll pane again moves it instead of duplicating it, so repeated init calls
	// leave a single child.
	BorderLayout layout = new BorderLayout();
	setLayout(layout);
	add(scrollPane, BorderLayout.CENTER);
    }


    /**
     * Updates the agent's parameters.
     */
    public void updateParams() {	
	
	// Relies on init having built the arrays for the current actor count; row actID maps to the
	// actor at the same position in getActorsNewName.
	OrgNew orgNew=DordeLixToolkit.currentOrgNew;
	String[] aNames=orgNew.getActorsNewName();
	for(int actID=0;actID<orgNew.getNbActorsNew();actID++) {
	    // Text values are parsed by the Double constructor, so a non-numeric entry typed into the
	    // oblivion or reward box throws NumberFormatException, and that actor's remaining values
	    // and all later actors are left unchanged.
	    String oblivion = oblivionInputs[actID].getSelectedItem().toString();
	    String reward = rewardInputs[actID].getSelectedItem().toString();
	    String scope = ScopeInputs[actID].getSelectedItem().toString();
	    String tenacity = tenacityInputs[actID].getSelectedItem().toString();
	    String reactivity = reactivityInputs[actID].getSelectedItem().toString();
	    String moralSensibility = moralSensibilityInputs[actID].getSelectedItem().toString();
	    // Indices are kept as doubles: rp is divided by 10 below, so index 7 gives 0.7, and tor is
	    // 0 for the first rule type and 1 for the second.
	    double rp=repartition[actID].getSelectedIndex();
	    double tor = typeOfRulesInputs[actID].getSelectedIndex();

	    orgNew.getActorNew(aNames[actID]).getAPNInitial().
		setOblivion(new Double(oblivion).doubleValue());

	    orgNew.getActorNew(aNames[actID]).getAPNInitial().
		setReward(new Double(reward).doubleValue());


	    orgNew.getActorNew(aNames[actID]).getAPNInitial().
		setScope(new Double(scope).doubleValue());
	    orgNew.getActorNew(aNames[actID]).getAPNInitial().
		setTenacity(new Double(tenacity).doubleValue());
	    orgNew.getActorNew(aNames[actID]).getAPNInitial().
		setReactivity(new Double(reactivity).doubleValue());
	    orgNew.getActorNew(aNames[actID]).getAPNInitial().
		setMoralSensibility(new Double(moralSensibility).doubleValue());

	    
	    orgNew.getActorNew(aNames[actID]).getAPNInitial().
		setRepartitionPourcentage(rp/10);
	    orgNew.getActorNew(aNames[actID]).getAPNInitial().
		setTypeOfRules(tor);
	    
	}
	
    }

    /**
     * Inits the panel's values.
     */
    public void initValues(Graphics g) {

	// Stored before init, which measures the actor names with it.
	graph = g;

	OrgNew orgNew=DordeLixToolkit.currentOrgNew;
	// With no organisation nothing changes; with fewer than two actors or two relations the grid
	// is cleared and no rows are built.
	if (orgNew != null) {
	    String[] aNames=orgNew.getActorsNewName();

	    subPanel.removeAll();

	    if ((orgNew.getNbActorsNew() >= 2) &&
		(orgNew.getNbRelationsNew() >= 2)) {
		
		init();

		for(int actID=0;actID<orgNew.getNbActorsNew();actID++) {
		    // String concatenation turns a stored oblivion or reward into text such as "2.0";
		    // because these boxes are editable, setSelectedItem still shows that text even though
		    // the list holds "2".
		    String oblivion= new String
			(""+orgNew.getActorNew(aNames[actID]).
			 getAPNInitial().getOblivion());
		    
		    String reward= new String
			(""+orgNew.getActorNew(aNames[actID]).
			 getAPNInitial().getReward());


		    double scope= orgNew.getActorNew(aNames[actID]).
			getAPNInitial().getScope();
		    double tenacity= orgNew.getActorNew(aNames[actID]).
			getAPNInitial().getTenacity();
		    double reactivity= orgNew.getActorNew(aNames[actID]).
			getAPNInitial().getReactivity();
		    double moralSensibility= orgNew.getActorNew(aNames[actID]).
			getAPNInitial().getMoralSensibility();
		    double ec= orgNew.getActorNew(aNames[actID]).
			getAPNInitial().getEvaluationCriterium();

		    double tor=orgNew.getActorNew(aNames[actID]).getAPNInitial().getTypeOfRules();
		    double rp=orgNew.getActorNew(aNames[actID]).getAPNInitial().getRepartitionPourcentage();

		    // Stored values are truncated back to combo indices, e.g. a repartition of 0.3 gives
		    // index 3; an index outside a box's list makes setSelectedIndex throw
		    // IllegalArgumentException.
		    typeOfRulesInputs[actID].setSelectedIndex((int)tor);
		    repartition[actID].setSelectedIndex((int)(rp*10));
		    evaluationInputs[actID].setSelectedIndex((int)ec);
		    oblivionInputs[actID].setSelectedItem(oblivion);

		    rewardInputs[actID].setSelectedItem(reward);

		    // A non-editable box only changes its selection when the text is in its list: a scope
		    // of 3.0 is truncated to "3" and selected, while a moral sensibility of 0.25 gives
		    // "0.25", which is absent, so the current choice stays.
		    ScopeInputs[actID].setSelectedItem
			(String.valueOf((int) scope));
		    tenacityInputs[actID].setSelectedItem
			(String.valueOf((int) tenacity));
		    reactivityInputs[actID].setSelectedItem
			(String.valueOf((int) reactivity));
		    moralSensibilityInputs[actID].setSelectedItem
			(String.valueOf(moralSensibility));
		}
	    }
	}
	
	// distanceInputs
	calculDistance();
    }

    /**
     * Reads every text from the SwitchLanguages tables at index DordeLixToolkit.idLanguage; only
     * the header labels and the type-of-rules entries change, and the other boxes keep their text.
     */
    public void switchLanguage() {


	labelOblivion.setText(SwitchLanguages.AgentParamsLabelOblivion[DordeLixToolkit.idLanguage]);

	labelReward.setText(SwitchLanguages.AgentParamsLabelReward[DordeLixToolkit.idLanguage]);


	labelScope.setText(SwitchLanguages.AgentParamsLabelScope[DordeLixToolkit.idLanguage]);

        labelTenacity.setText(SwitchLanguages.AgentParamsLabelTenacity[DordeLixToolkit.idLanguage]);
        labelReactivity.setText(SwitchLanguages.AgentParamsLabelReactivity[DordeLixToolkit.idLanguage]);

        labelGroupIdentification.setText(SwitchLanguages.AgentParamsLabelMoralSensibility[DordeLixToolkit.idLanguage]);
        labelEval.setText(SwitchLanguages.AgentParamsLabelEvaluation[DordeLixToolkit.idLanguage]);
	labelTypeOfRules.setText(SwitchLanguages.AgentParamsLabelTypeOfRules[DordeLixToolkit.idLanguage]);
	labelRep.setText(SwitchLanguages.AgentParamsLabelRepartition[DordeLixToolkit.idLanguage]);

	// Replacing the array also changes the entries that the next init uses to build the boxes.
	typeOfRulesChoices = SwitchLanguages.AgentParamschoicesTypeRules[DordeLixToolkit.idLanguage];

	/* refill the type-of-rules inputs, keeping the selection */
	if (DordeLixToolkit.currentOrgNew != null) 
	    if ((DordeLixToolkit.currentOrgNew.getNbActorsNew() >= 2) &&
		(DordeLixToolkit.currentOrgNew.getNbRelationsNew() >= 2)) {
		// Runs under the same condition as the one under which initValues calls init, so the boxes
		// it refills should already exist.
		for (int actorId = 0; 
		     actorId < DordeLixToolkit.currentOrgNew.getNbActorsNew();
		     actorId++) {
		    // removeAllItems clears the selection, so the index is saved first and restored after
		    // refilling; this relies on the translated array listing the rule types in the same
		    // order and at least as many of them.
		    int id = typeOfRulesInputs[actorId].getSelectedIndex();
		    typeOfRulesInputs[actorId].removeAllItems();
		    for (int i = 0; i < typeOfRulesChoices.length; i++) {
			typeOfRulesInputs[actorId].addItem(typeOfRulesChoices[i]);
		    }
		    typeOfRulesInputs[actorId].setSelectedIndex(id);
		}
	    }

    }

    /**
     * For each actor, copies its per-relation max and min aims into the two maps, then sets the
     * actor's distanceMaxScope to a fixed 100.0 and shows that value in the actor's distance
     * label.
     */
    public void calculDistance() {
	OrgNew orgNew = DordeLixToolkit.currentOrgNew;
	// Same guard as initValues, so the labels exist only when init has run.
	if (orgNew == null || orgNew.getNbActorsNew() < 2 || orgNew.getNbRelationsNew() < 2)
	    return;
	// Label i belongs to the actor at index i of getActorsNewName, the same order that init used
	// to build the rows.
	String[] actorsNames = orgNew.getActorsNewName();
	String[] relationsNames = orgNew.getRelationsNewName();

	// Keyed by relation, so each actor's entries overwrite the previous actor's.
	HashMap<RelationNew, Double> situationMax = new HashMap<RelationNew, Double>();
	HashMap<RelationNew, Double> situationMin = new HashMap<RelationNew, Double>();
	double distance;
	
	for (int i=0; i<actorsNames.length; i++) {
	    ActorNew aN = orgNew.getActorNew(actorsNames[i]);
	    for (int j=0; j<relationsNames.length; j++) {
		RelationNew rN = orgNew.getRelationNew(relationsNames[j]);
		situationMax.put(rN, aN.stateMaxAim.get(rN)); 
		situationMin.put(rN, aN.stateMinAim.get(rN));
	    }
	    distance=0.0;
	    distance=100.0;
	    aN.distanceMaxScope=distance;
	    // String.format uses the default locale, so 100.0 appears as "100.00", or "100,00" where a
	    // comma is the decimal mark.
	    distanceInputs[i].setText(String.format("%.2f",distance));
	}
    }   
}
