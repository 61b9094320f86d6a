package DordeLix.GUI.evolLauncher.paramsPanels;

import DordeLix.GUI.simuLauncher.paramsPanels.BIComponent;
import DordeLix.core.ActorNew;
import DordeLix.core.OrgNew;
import DordeLix.core.DordeLixToolkit;
import DordeLix.core.actors.lcs.CSgeneral;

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

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Grid of per-actor structural parameters: one header row, then one row per actor. initValues
 * reads the classifier system of each actor's own stakes (CSstake) and its control stake limits;
 * updateParams writes them back to both stake systems (CSstake and CSstakeModif), so either
 * nature of modification uses them.
 */
public class EvolAgentParams extends JPanel {

    private Graphics graph;

    /**
     * Evaluation given to every stake system: false for the actor's satisfaction, true for its
     * structural power (CSgeneral.basedOnPower).
     */
    private boolean basedOnPower;

    private BIComponent[] actorNameBICs;
    private JPanel subPanel = new JPanel();
    private JScrollPane scrollPane;

    private JLabel labelType = new JLabel("Type of Actor");
    private JLabel labelMinControl = new JLabel("<html>Control stake<br> min</html>");
    private JLabel labelMaxControl = new JLabel("<html>Control stake<br> max</html>");
    private JLabel labelReward = new JLabel("Reward");
    private JLabel labelOblivion = new JLabel("Oblivion");
    private JLabel labelScope1 = new JLabel("<html>Scope<br> states</html>");
    private JLabel labelScope2 = new JLabel("<html>Scope<br> stakes</html>");
    private JLabel labelRep = new JLabel("<html>Repartition<br> of reward</html>");
    private JLabel labelInertia = new JLabel("Inertia");

    private String[] typeChoices = {"Simple", "Self Learning"};
    private String[] controlChoices = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
    private String[] rewardChoices = {"4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14"};
    private String[] oblivionChoices = {"0", "1", "2", "3"};
    private String[] scopeChoices = {"5", "10", "15", "20", "25", "30", "35", "40", "50"};
    private String[] repVal = {"0% / 100%", "10% / 90%", "20% / 80%",
			       "30% / 70%", "40% / 60%", "50% / 50%", "60% / 40%",
			       "70% / 30%", "80% / 20%", "90% / 10%", "100% / 0%"};
    private String[] inertiaChoices = {"0.008", "0.02", "0.05", "0.1", "0.2", "0.5"};

    private JComboBox[] typeInputs;
    private JComboBox[] minControlInputs;
    private JComboBox[] maxControlInputs;
    private JComboBox[] rewardInputs;
    private JComboBox[] oblivionInputs;
    private JComboBox[] scope1Inputs;
    private JComboBox[] scope2Inputs;
    private JComboBox[] repartition;
    private JComboBox[] inertiaInputs;

    public EvolAgentParams(boolean basedOnPower) {
	this.basedOnPower = basedOnPower;
	scrollPane = new JScrollPane(subPanel);
    }

    /**
     * Builds the grid for the current organisation. Needs graph, which initValues sets first.
     */
    private void init() {

	subPanel.removeAll();

	OrgNew orgNew = DordeLixToolkit.currentOrgNew;
	String[] aNames = orgNew.getActorsNewName();

	Font font = new Font("Times New Roman", Font.BOLD, 16);
	FontMetrics fm = graph.getFontMetrics(font);
	int hauteur = fm.getHeight() + 2;

	int nbActors = orgNew.getNbActorsNew();
	GridBagConstraints c = new GridBagConstraints();
	subPanel.setLayout(new GridBagLayout());

	// Every name image has the width of the widest name, so column 0 lines up.
	int maxStringWidth = 1;
	for (int i = 0; i < nbActors; i++) {
	    Rectangle2D r = font.getStringBounds
		(aNames[i], 0, aNames[i].length(),
		 ((Graphics2D) graph).getFontRenderContext());
	    if (r.getWidth() > maxStringWidth) {
		maxStringWidth = new Double(r.getWidth()).intValue();
	    }
	}

	actorNameBICs = new BIComponent[nbActors];
	for (int i = 0; i < nbActors; i++) {
	    BufferedImage bi =
		new BufferedImage(maxStringWidth, hauteur, BufferedImage.TYPE_INT_RGB);
	    Graphics2D g = (Graphics2D) bi.getGraphics();
	    g.setFont(font);
	    g.setColor(new Color(242, 246, 251));
	    g.fillRect(0, 0, maxStringWidth, hauteur);
	    g.setColor(Color.black);
	    g.drawString(aNames[i], 0, fm.getMaxAscent());
	    actorNameBICs[i] = new BIComponent(bi);
	}

	JLabel[] labels = {labelType, labelMinControl, labelMaxControl, labelReward, labelOblivion,
			   labelScope1, labelScope2, labelRep, labelInertia};

	c.fill = GridBagConstraints.BOTH;
	c.gridx = 0;
	c.gridy = 0;
	c.anchor = GridBagConstraints.CENTER;
	// Empty placeholder fills header column 0 above the name images.
	subPanel.add(new Container(), c);
	for (int i = 0; i < labels.length; i++) {
	    labels[i].setBorder(BorderFactory.createLineBorder(Color.black));
	    labels[i].setHorizontalAlignment(JLabel.CENTER);
	    c.gridx++;
	    subPanel.add(labels[i], c);
	}

	typeInputs = new JComboBox[nbActors];
	minControlInputs = new JComboBox[nbActors];
	maxControlInputs = new JComboBox[nbActors];
	rewardInputs = new JComboBox[nbActors];
	oblivionInputs = new JComboBox[nbActors];
	scope1Inputs = new JComboBox[nbActors];
	scope2Inputs = new JComboBox[nbActors];
	repartition = new JComboBox[nbActors];
	inertiaInputs = new JComboBox[nbActors];

	for (int actorId = 0; actorId < nbActors; actorId++) {

	    c.gridx = 0;
	    c.gridy = actorId + 2;
	    subPanel.add(actorNameBICs[actorId], c);

	    typeInputs[actorId] = new JComboBox(typeChoices);
	    minControlInputs[actorId] = new JComboBox(controlChoices);
	    maxControlInputs[actorId] = new JComboBox(controlChoices);
	    rewardInputs[actorId] = new JComboBox(rewardChoices);
	    oblivionInputs[actorId] = new JComboBox(oblivionChoices);
	    scope1Inputs[actorId] = new JComboBox(scopeChoices);
	    scope2Inputs[actorId] = new JComboBox(scopeChoices);
	    repartition[actorId] = new JComboBox(repVal);
	    inertiaInputs[actorId] = new JComboBox(inertiaChoices);

	    // Same order as the header labels.
	    JComboBox[] row = {typeInputs[actorId], minControlInputs[actorId], maxControlInputs[actorId],
			       rewardInputs[actorId], oblivionInputs[actorId], scope1Inputs[actorId],
			       scope2Inputs[actorId], repartition[actorId], inertiaInputs[actorId]};
	    for (int i = 0; i < row.length; i++) {
		c.gridx++;
		subPanel.add(row[i], c);
		// Numbers may be typed, so stored values such as "7.0" are shown as they are.
		row[i].setEditable(row[i] != typeInputs[actorId] && row[i] != repartition[actorId]);
		row[i].setPreferredSize(new Dimension(row[i].isEditable() ? 60 : 100, 20));
	    }
	}

	setLayout(new BorderLayout());
	// Adding the same scroll pane again moves it, so repeated init calls leave one copy.
	add(scrollPane, BorderLayout.CENTER);
    }

    /**
     * Writes the grid into the actors of orgNew, by position in getActorsNewName(). Typed text
     * must parse as a double.
     */
    public void updateParams(OrgNew orgNew) {
	String[] aNames = orgNew.getActorsNewName();
	for (int actID = 0; actID < orgNew.getNbActorsNew(); actID++) {
	    ActorNew aN = orgNew.getActorNew(aNames[actID]);
	    aN.setMinControlStake(Double.parseDouble(minControlInputs[actID].getSelectedItem().toString()));
	    aN.setMaxControlStake(Double.parseDouble(maxControlInputs[actID].getSelectedItem().toString()));
	    CSgeneral[] systems = {aN.CSstake, aN.CSstakeModif};
	    for (CSgeneral cs : systems) {
		cs.actorType = typeInputs[actID].getSelectedIndex();
		cs.basedOnPower = basedOnPower;
		cs.setReward(Double.parseDouble(rewardInputs[actID].getSelectedItem().toString()));
		// updateOubli restarts oblivion from its initial value at every structural step.
		double oblivion = Double.parseDouble(oblivionInputs[actID].getSelectedItem().toString());
		cs.setOblivion(oblivion);
		cs.setInitialOblivion(oblivion);
		cs.setScope1(Double.parseDouble(scope1Inputs[actID].getSelectedItem().toString()));
		cs.setScope2(Double.parseDouble(scope2Inputs[actID].getSelectedItem().toString()));
		// "30% / 70%" is index 3, stored as 0.3.
		cs.setActorPourcentage(repartition[actID].getSelectedIndex() / 10.0);
		cs.setOpini(Double.parseDouble(inertiaInputs[actID].getSelectedItem().toString()));
	    }
	}
    }

    /**
     * Fills the grid from the current organisation. As in the simulation's agent parameters,
     * the grid stays empty with fewer than two actors or relations.
     */
    public void initValues(Graphics g) {

	graph = g;

	OrgNew orgNew = DordeLixToolkit.currentOrgNew;
	if (orgNew != null) {
	    subPanel.removeAll();

	    if ((orgNew.getNbActorsNew() >= 2) && (orgNew.getNbRelationsNew() >= 2)) {

		init();

		String[] aNames = orgNew.getActorsNewName();
		for (int actID = 0; actID < orgNew.getNbActorsNew(); actID++) {
		    ActorNew aN = orgNew.getActorNew(aNames[actID]);
		    CSgeneral cs = aN.CSstake;
		    // Limits never set are both 0; the whole stake range is offered instead.
		    double maxControl = aN.getMaxControlStake();
		    if (maxControl == 0 && aN.getMinControlStake() == 0) maxControl = 10;

		    typeInputs[actID].setSelectedIndex(cs.actorType == 1 ? 1 : 0);
		    minControlInputs[actID].setSelectedItem("" + aN.getMinControlStake());
		    maxControlInputs[actID].setSelectedItem("" + maxControl);
		    rewardInputs[actID].setSelectedItem("" + cs.getReward());
		    oblivionInputs[actID].setSelectedItem("" + cs.getInitialOblivion());
		    scope1Inputs[actID].setSelectedItem("" + cs.getScope1());
		    scope2Inputs[actID].setSelectedItem("" + cs.getScope2());
		    repartition[actID].setSelectedIndex((int) Math.round(cs.getActorPourcentage() * 10));
		    inertiaInputs[actID].setSelectedItem("" + cs.getOpini());
		}
	    }
	}
    }
}
