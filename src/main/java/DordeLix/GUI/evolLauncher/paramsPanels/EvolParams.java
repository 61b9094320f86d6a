/*
 * Swing panel that edits the structural-evolution settings of the current organisation and writes
 * them back into it. The grid is built only by init, reached through initValues, which lists the
 * actors of DordeLixToolkit.currentOrgNew, so the panel stays empty until initValues has run.
 * updateParams then copies the text fields, check box and combo choices onto fields of the given
 * OrgNew and into the static RuleOwnStake.typeOfRuleCreation. A listener on the stake combo
 * enables the repartition combo only for the first choice.
 */
package DordeLix.GUI.evolLauncher.paramsPanels;

import DordeLix.GUI.evolLauncher.GraphicalEvolLauncher;
import DordeLix.core.ActorNew;
import DordeLix.core.OrgNew;
import DordeLix.core.DordeLixToolkit;
import DordeLix.core.actors.lcs.RuleOwnStake;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

class EvolParams extends JPanel {

    private JPanel subPanel = new JPanel();

    private OrgNew org;

    /**
     * Read as an int by updateParams; text that is not an integer makes Integer.valueOf throw
     * NumberFormatException out of updateParams.
     */
    private JTextField nbStructModif = new JTextField("200");

    private JScrollPane scrollPane;


    private JCheckBox auMieux = new JCheckBox("", true);
    /**
     * Its index 0..2 is stored as 1..3 by updateParams.
     */
    private JComboBox repartition = new JComboBox(new String[]{"bascule", "repartition", "agents cognitifs"});
    private JComboBox stakeModified = new JComboBox(new String[]{"ses propres enjeux", "les enjeux des autres acteurs"});
    /**
     * Placeholder only: init replaces it with a combo whose entry 0 is "tous" and whose entry k is
     * the k-th actor.
     */
    private JComboBox actingActors = new JComboBox();

    private JTextField nbRegulByStep = new JTextField("1");
    private JComboBox typeRationalite = new JComboBox(new String[]{"regulation", "max satis globale", "min satis globale"});

    EvolParams(GraphicalEvolLauncher graphicalEvolLauncher) {


        // The scroll pane wraps subPanel before it has any content; it is put into this panel only
        // at the end of init.
        scrollPane = new JScrollPane(subPanel);


    }

    private void init() {

        org = DordeLixToolkit.currentOrgNew;
        // Clearing first lets a repeated initValues rebuild the grid instead of appending a second
        // copy.
        subPanel.removeAll();

        // One slot more than the actor count for the leading "tous" entry, e.g. 3 actors give an
        // array of 4.
        String[] s = new String[org.getNbActorsNew() + 1];
        s[0] = "tous";
        int k = 1;
        for (ActorNew a : org.getActorsNew()) {
            s[k] = a.getName();
            k++;
        }
        // A new combo is created each time, so the field always points at the instance added to
        // the grid below.
        actingActors = new JComboBox(s);

        stakeModified.addActionListener(new ComboActionListener());

        GridBagLayout subPanelLayout = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();

        subPanel.setLayout(subPanelLayout);

        c.fill = GridBagConstraints.BOTH;

        c.gridx = 0;
        c.gridy = 0;

        c.anchor = GridBagConstraints.CENTER;

        subPanel.add(new JLabel("nb struct step"), c);

        // Row 1 is an empty spacer 15 pixels taller; the double increment then leaves row 2 empty,
        // so the labels sit in rows 3 to 8.
        c.gridy++;
        c.ipady = 15;
        subPanel.add(new Container(), c);
        c.ipady = 0;
        c.gridy++;
        c.gridy++;
        subPanel.add(new JLabel("repartir 'au mieux'"), c);
        c.gridy++;
        subPanel.add(new JLabel("un acteur modifie : "), c);
        c.gridy++;
        subPanel.add(new JLabel("type de repartition"), c);
        c.gridy++;
        subPanel.add(new JLabel("quels acteurs agissent : "), c);
        c.gridy++;
        subPanel.add(new JLabel("nb regulation par etape de simulation : "), c);
        c.gridy++;
        subPanel.add(new JLabel("fonction d'utilite utilisee : "), c);

        // Column 1 restarts at row 0 and repeats the same row steps, so each input lands beside
        // its label.
        c.gridx = 1;
        c.gridy = 0;

        subPanel.add(nbStructModif, c);
        c.gridy++;
        subPanel.add(new Container(), c);
        c.gridy++;
        c.gridy++;
        subPanel.add(auMieux, c);
        c.gridy++;
        subPanel.add(stakeModified, c);
        c.gridy++;
        subPanel.add(repartition, c);
        c.gridy++;
        subPanel.add(actingActors, c);
        c.gridy++;
        subPanel.add(nbRegulByStep, c);
        c.gridy++;
        subPanel.add(typeRationalite, c);

        BorderLayout layout = new BorderLayout();
        setLayout(layout);
        add(scrollPane, BorderLayout.CENTER);
    }

    void initValues() {
        init();
    }

    void updateParams(OrgNew orgNew) {
        orgNew.nbStructStepMax = Integer.valueOf(nbStructModif.getText());

        // getSelectedObjects returns null when the box is unchecked, so this is true only when it
        // is checked.
        orgNew.auMieux = auMieux.getSelectedObjects() != null;

        // Shifts the index by one: "bascule" gives 1, "repartition" 2, "agents cognitifs" 3.
        RuleOwnStake.typeOfRuleCreation = repartition.getSelectedIndex() + 1;


        if (stakeModified.getSelectedIndex() == 0) {
            orgNew.natureOfModifs = 0;     //enjeux propres
        } else {
            orgNew.natureOfModifs = 1;     //des autres acteurs
        }

        // Index 0 is the "tous" entry, so 0 means all actors act and 1 means a single chosen
        // actor.
        if (actingActors.getSelectedIndex() == 0) {
            orgNew.nbOfModif = 0;
        } else {
            orgNew.nbOfModif = 1;
        }


        // Subtracting one turns the combo index into the actor position in getActorsNew order;
        // "tous" gives -1 and, say, index 2 gives actor 1.
        orgNew.actorToModify = actingActors.getSelectedIndex() - 1;

        // Same parsing rule as the structure step count: non-numeric text throws here, after the
        // earlier fields have already been written.
        orgNew.nbSimuForAStep = Integer.valueOf(nbRegulByStep.getText());

        orgNew.actorRationality = typeRationalite.getSelectedIndex();   /// 0 pour simple regulation, 1 pour maximiser la sumUtAg, 2 pour la minimiser

    }



    /**
     * Enables the repartition choice only when an actor modifies its own stakes.
     */
    private class ComboActionListener implements ActionListener {

        /**
         * Only the two existing entries are handled; any other index leaves the repartition combo
         * as it is.
         */
        public void actionPerformed(ActionEvent event) {
            switch (stakeModified.getSelectedIndex()) {
                case 0:
                    // enjeux propres
                    repartition.setEnabled(true);
                    break;
                case 1:
                    // enjeux des autres
                    repartition.setEnabled(false);
                    break;
            }
        }
    }


}
