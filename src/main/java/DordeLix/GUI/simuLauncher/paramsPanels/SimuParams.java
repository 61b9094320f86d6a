/*
 * A Swing panel that lets the user pick the number of simulation runs and the maximum number of
 * steps, and writes them to the current OrgNew held by DordeLixToolkit. The constructor builds two
 * editable combo boxes and an Accept button, then calls initValues to show the values already
 * stored in OrgNew. Changes reach OrgNew only when Accept triggers updateParams. switchLanguage
 * relabels the controls from the SwitchLanguages tables, indexed by the current language id.
 */
package DordeLix.GUI.simuLauncher.paramsPanels;

import DordeLix.GUI.desktop.DesktopFrame;
import DordeLix.GUI.simuLauncher.GraphicalSimuLauncher;
import DordeLix.core.OrgNew;
import DordeLix.core.DordeLixToolkit;
import DordeLix.core.SwitchLanguages;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class SimuParams extends JPanel {

    private JLabel simuNbRunLabel, simuMaxStepLabel;
    private JComboBox simuNbRunInput, simuMaxStepInput;
    private JButton validate;

    public SimuParams(GraphicalSimuLauncher project) {
        simuNbRunLabel = new JLabel("nb runs :");
        simuMaxStepLabel = new JLabel("nb step :");
        simuNbRunInput = new JComboBox(new String[]{"1", "5", "10", "20", "30", "50", "100", "200", "500"});
        simuMaxStepInput = new JComboBox(new String[]{"30", "100", "400", "1000", "3000", "5000", "10000", "20000", "50000", "200000"});
        validate = new JButton("Accept");

        validate.setToolTipText("you need to accept the new values before they should take into account !");

        // Editable so the user can type a value that is not a preset, such as 250 steps;
        // updateParams parses whatever text is selected.
        simuMaxStepInput.setEditable(true);
        simuNbRunInput.setEditable(true);

        validate.setIcon(DesktopFrame.okIcon);
        validate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                updateParams();
            }
        });

		/* LAYOUT */

        setLayout(null);

        JPanel p1 = new JPanel();
        JPanel p2 = new JPanel();

        p1.add(simuMaxStepLabel);
        p1.add(simuMaxStepInput);
        p2.add(simuNbRunLabel);
        p2.add(simuNbRunInput);

        setLayout(new GridBagLayout());

        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;

        c.anchor = GridBagConstraints.CENTER;
        c.gridx = 0;
        c.gridy = 0;

        add(p1, c);
        c.gridy++;
        add(p2, c);
        c.gridy++;
        add(validate, c);


		/* MISC */

        initValues();

        Border border = BorderFactory.createLineBorder(Color.gray, 3);
        setBorder(border);

        repaint();
    }

    /**
     * Shows the stored counts as strings; an editable combo box displays a selected string even
     * when it is not among the presets, for example 250. With no current OrgNew, each box keeps
     * its first preset selected.
     */
    void initValues() {
        OrgNew orgNew = DordeLixToolkit.currentOrgNew;


        if (orgNew != null) {
            simuMaxStepInput.setSelectedItem(Integer.toString(orgNew.getNbSteps()));
            simuNbRunInput.setSelectedItem(Integer.toString(orgNew.getNbRuns()));
        }
    }

    void updateParams() {

        try {
            OrgNew orgNew = DordeLixToolkit.currentOrgNew;
            if (orgNew == null) {
                return;
            }
            // Steps are written before runs, so if the steps text is "400" and the runs text is
            // "ten", nbSteps becomes 400 and the dialog reports only the failed runs value.
            orgNew.setNbSteps(Integer.parseInt((String) simuMaxStepInput.getSelectedItem()));
            orgNew.setNbRuns(Integer.parseInt((String) simuNbRunInput.getSelectedItem()));
        } catch (NumberFormatException n) {
            JOptionPane.showMessageDialog(this, n.toString(), "Erreur de saisie", JOptionPane.ERROR_MESSAGE);
        }
    }

    //Switching the labels
    void switchLanguage() {
        validate.setText(SwitchLanguages.SimuParamsButtonValidate[DordeLixToolkit.idLanguage]);
        simuNbRunLabel.setText(SwitchLanguages.SimuParamsLabelRuns[DordeLixToolkit.idLanguage]);
        simuMaxStepLabel.setText(SwitchLanguages.SimuParamsLabelSteps[DordeLixToolkit.idLanguage]);
    }
}
