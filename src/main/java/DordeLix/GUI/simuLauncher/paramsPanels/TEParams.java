/*
 * A scrollable grid with one row per relation of the current OrgNew, where the user sets each
 * relation's initial state and its lower and upper bounds in editable combo boxes offering -10 to
 * 10. initValues(Graphics) must run first: it stores the Graphics that init uses to measure and
 * draw the relation names, rebuilds the grid and loads the stored initial values. updateParams
 * clamps the entered values and writes them to each relation's initial RPN. reinitParams copies
 * the entered states into the current RPN of a given OrgNew before a simulation.
 */
package DordeLix.GUI.simuLauncher.paramsPanels;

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
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class TEParams extends JPanel {
    /**
     * Set by initValues; init reads font metrics and the render context from it, so init cannot
     * run before initValues has stored it.
     */
    private Graphics graph;

    /**
     * One image per relation showing its name followed by ": ", all as wide as the widest name.
     */
    private BIComponent[] relationNameBICs;


    private JPanel subPanel;
    private JScrollPane scrollPane;

    private JComboBox[] TEInputs;
    private JComboBox[] TEBminInputs;
    private JComboBox[] TEBmaxInputs;

    private JLabel TEInputslabel;
    private JLabel TEBminInputslabel;
    private JLabel TEBmaxInputslabel;


    private String TEChoices[] = new String[]{"-10", "-9", "-8", "-7", "-6", "-5", "-4", "-3",
            "-2", "-1", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};

    public TEParams() {
        subPanel = new JPanel();

        TEInputslabel = new JLabel("State");
        TEBminInputslabel = new JLabel("LowerBound");
        TEBmaxInputslabel = new JLabel("UpperBound");
        scrollPane = new JScrollPane(subPanel);


    }

    /**
     * Rebuilds subPanel with a header row of three labels at gridy 0, then a row at gridy i + 1
     * for relation i, holding its name image and the three combo boxes in columns 1 to 3. New
     * combo box arrays are created on each call, so earlier entries are lost until initValues
     * selects values again.
     */
    private void init() {
        subPanel.removeAll();

        OrgNew orgNew = DordeLixToolkit.currentOrgNew;

        String[] rNames = orgNew.getRelationsNewName();

        Font font = new Font("Times New Roman", Font.BOLD, 16);


        FontMetrics fm = graph.getFontMetrics(font);
        int largeurRel, hauteurRel = fm.getHeight() + 2;
        int nbRelations = orgNew.getNbRelationsNew();


        GridBagLayout subPanelLayout = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();

        subPanel.setLayout(subPanelLayout);


		/* RELATION BIC SECTION */

        /* Getting the dimension (largeurRel) of the maximum relation name */

        largeurRel = new Double(Double.NEGATIVE_INFINITY).intValue();

        // The width starts at Integer.MIN_VALUE, the int value of negative infinity, so the first
        // name always sets it. Each name's width plus 3 is kept when larger: names 40.2 and 61.7
        // pixels wide give 61 + 3 = 64.
        for (int i = 0; i < nbRelations; i++) {
            Rectangle2D r = font.getStringBounds(rNames[i], 0, rNames[i].length(), ((Graphics2D) graph).getFontRenderContext());

            if (r.getWidth() + 3 > largeurRel) {
                largeurRel = new Double(r.getWidth()).intValue() + 3;
            }
        }

        relationNameBICs = new BIComponent[nbRelations];

        for (int i = 0; i < nbRelations; i++) {
            BufferedImage bi = new BufferedImage(largeurRel, hauteurRel, BufferedImage.TYPE_INT_RGB);

            Graphics2D g = (Graphics2D) bi.getGraphics();

            g.setFont(font);
            g.setColor(new Color(242, 246, 251));
            g.fillRect(0, 0, largeurRel, hauteurRel);
            g.setColor(Color.black);

            // Placing the baseline at the maximum ascent keeps the tallest glyphs inside the
            // image, whose height is the font height plus 2.
            g.drawString(rNames[i] + ": ", 0, fm.getMaxAscent());

            relationNameBICs[i] = new BIComponent(bi);
        }


        // ajout des labels (couleur and texte) en haut du TEParamsPanel
        TEInputslabel.setBorder(BorderFactory.createLineBorder(Color.black));
        TEBminInputslabel.setBorder(BorderFactory.createLineBorder(Color.black));
        TEBmaxInputslabel.setBorder(BorderFactory.createLineBorder(Color.black));


        c.fill = GridBagConstraints.BOTH;
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.CENTER;

        // An empty Container fills the top-left cell so the three headers line up over the combo
        // box columns.
        subPanel.add(new Container(), c);
        c.gridx++;
        subPanel.add(TEInputslabel, c);
        c.gridx++;
        subPanel.add(TEBminInputslabel, c);
        c.gridx++;
        subPanel.add(TEBmaxInputslabel, c);


        TEInputs = new JComboBox[nbRelations];

        TEBminInputs = new JComboBox[nbRelations];
        TEBmaxInputs = new JComboBox[nbRelations];
        // ajout des des éléments de chaque ligne (relation) dans le display des relations
        for (int i = 0; i < nbRelations; i++) {

            c.gridx = 0;
            c.gridy = i + 1;
            subPanel.add(relationNameBICs[i], c);

            c.gridx++;

            TEInputs[i] = new JComboBox(TEChoices);
            TEBminInputs[i] = new JComboBox(TEChoices);
            TEBmaxInputs[i] = new JComboBox(TEChoices);

            subPanel.add(TEInputs[i], c);
            c.gridx++;
            subPanel.add(TEBminInputs[i], c);
            c.gridx++;
            subPanel.add(TEBmaxInputs[i], c);

            TEInputs[i].setPreferredSize(new Dimension(50, 20));
            TEInputs[i].setEditable(true);

            TEBminInputs[i].setPreferredSize(new Dimension(50, 20));
            TEBminInputs[i].setEditable(true);

            TEBmaxInputs[i].setPreferredSize(new Dimension(50, 20));
            TEBmaxInputs[i].setEditable(true);
        }
        BorderLayout layout = new BorderLayout();
        setLayout(layout);

        add(scrollPane, BorderLayout.CENTER);
    }

    public void updateParams() {
        OrgNew orgNew = DordeLixToolkit.currentOrgNew;

        String[] rNames = orgNew.getRelationsNewName();

        for (int relID = 0; relID < orgNew.getNbRelationsNew(); relID++) {
            double val = Double.valueOf(TEInputs[relID].getSelectedItem().toString());
            double valMin = Double.valueOf(TEBminInputs[relID].getSelectedItem().toString());
            double valMax = Double.valueOf(TEBmaxInputs[relID].getSelectedItem().toString());

            // Inverted bounds are reset to the full range, so min 5 with max 2 becomes -10 and 10;
            // the boxes then hold Double values and show "-10.0" and "10.0".
            if (valMin > valMax) {
                valMin = -10;
                valMax = 10;
                TEBminInputs[relID].setSelectedItem(valMin);
                TEBmaxInputs[relID].setSelectedItem(valMax);
            }

            // halt values outside of the LB and UB range
            if (val < valMin) {
                // The state is clamped only after the bounds are settled, so state 8 with bounds 0
                // and 5 becomes 5.
                val = valMin;
                TEInputs[relID].setSelectedItem(val);
            }

            if (val > valMax) {
                val = valMax;
                TEInputs[relID].setSelectedItem(val);
            }

            // Row relID is matched to the relation whose name has the same index in
            // getRelationsNewName.
            orgNew.getRelationNew(rNames[relID]).getRPNInitial().setState(val);
            orgNew.getRelationNew(rNames[relID]).getRPNInitial().setLowerBound(valMin);
            orgNew.getRelationNew(rNames[relID]).getRPNInitial().setUpperBound(valMax);
        }

    }

    /**
     * The grid is rebuilt only when the current OrgNew has at least two actors and two relations.
     * Otherwise the panel is left empty and the combo box arrays are not recreated.
     */
    public void initValues(Graphics g) {
        graph = g;

        subPanel.removeAll();

        // On récupère les valeurs initiales sauvées dans OrgNew, si il existe.
        OrgNew orgNew = DordeLixToolkit.currentOrgNew;

        if (orgNew != null) {
            String[] rNames = orgNew.getRelationsNewName();

            if (orgNew.getNbActorsNew() < 2 || orgNew.getNbRelationsNew() < 2) {
                return;
            } else {
                init();
            }

            for (int relID = 0; relID < orgNew.getNbRelationsNew(); relID++) {

                boolean error = false;

                // Stored doubles become strings such as "3.0", and the comparisons parse them
                // back. The editable box shows "3.0" even though its preset reads "3".
                String val = new String("" + orgNew.getRelationNew(rNames[relID]).getRPNInitial().getState());
                String valMin = new String("" + orgNew.getRelationNew(rNames[relID]).getRPNInitial().getLowerBound());
                String valMax = new String("" + orgNew.getRelationNew(rNames[relID]).getRPNInitial().getUpperBound());

                // Same repair as in updateParams, done on the strings. For example, a stored state
                // of 12 with bounds 0 and 5 is shown as "5.0".
                if (Double.valueOf(valMin) > Double.valueOf(valMax)) {
                    valMin = "-10";
                    valMax = "10";
                    error = true;
                }

                // halt values outside of the LB and UB range
                if (Double.valueOf(val) < Double.valueOf(valMin)) {
                    val = valMin;
                    error = true;
                }

                if (Double.valueOf(val) > Double.valueOf(valMax)) {
                    val = valMax;
                    error = true;
                }

                TEInputs[relID].setSelectedItem(val);

                TEBminInputs[relID].setSelectedItem(valMin);
                TEBmaxInputs[relID].setSelectedItem(valMax);

                // Called inside the loop, so each repaired row leads to its own save.
                if (error) DordeLixToolkit.saveOrgNew();
            }
        }
    }

    /**
     * Updating the labels
     */
    public void switchLanguage() {
        TEInputslabel.setText(SwitchLanguages.TEParamsLabelState[DordeLixToolkit.idLanguage]);
        TEBminInputslabel.setText(SwitchLanguages.TEParamsLabelLB[DordeLixToolkit.idLanguage]);
        TEBmaxInputslabel.setText(SwitchLanguages.TEParamsLabelUB[DordeLixToolkit.idLanguage]);
    }

    /**
     * Re-init the parameters before a new simulation
     */
    public void reinitParams(OrgNew org) {
        // Only the states are copied, not the bounds. Row relID goes to the relation at the same
        // position in org.getRelationsNew().
        Vector<RelationNew> relations = org.getRelationsNew();
        for (int relID = 0; relID < org.getNbRelationsNew(); relID++) {

            // the selected item may be a Double once updateParams clamped it
            double val = Double.parseDouble(TEInputs[relID].getSelectedItem().toString());
            relations.get(relID).getRPNCurrent().setState(val);
        }
    }
}
