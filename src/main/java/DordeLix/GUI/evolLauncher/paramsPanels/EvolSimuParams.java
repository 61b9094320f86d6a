/*
 * Small bordered panel with two editable combos for the number of steps and the number of runs of
 * a simulation, plus its own Accept button. initValues preselects both combos from
 * DordeLixToolkit.currentOrgNew when one exists, and updateParams parses the chosen texts and sets
 * them on the given OrgNew, showing an error dialog when a value is not an integer.
 */
package DordeLix.GUI.evolLauncher.paramsPanels;

import DordeLix.GUI.desktop.DesktopFrame;
import DordeLix.GUI.evolLauncher.GraphicalEvolLauncher;
import DordeLix.core.OrgNew;
import DordeLix.core.DordeLixToolkit;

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

public class EvolSimuParams extends JPanel {
    private JLabel simuNbRunLabel = new JLabel("nb runs :");
    private JLabel simuMaxStepLabel = new JLabel("nb step :");
    private JComboBox simuNbRunInput = new JComboBox(new String[]{"1", "5", "10", "20", "30", "50", "100", "200", "500"});
    private JComboBox simuMaxStepInput = new JComboBox(new String[]{"20", "50", "100", "200", "500", "1000", "2000", "3000", "5000", "10000", "20000"});


    private JButton validate = new JButton("Accept");


    public EvolSimuParams(GraphicalEvolLauncher graphicalEvolLauncher) {

        // Edited values reach the organisation only through updateParams, which this button or the
        // tabbed pane triggers.
        validate.setToolTipText("you need to accept the new values before they should take into account !");

        // Editable combos accept typed values outside the preset lists, and setSelectedItem in
        // initValues can show such a value, e.g. 300 steps.
        simuMaxStepInput.setEditable(true);
        simuNbRunInput.setEditable(true);


        validate.setIcon(DesktopFrame.okIcon);
        validate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                updateParams(DordeLixToolkit.currentOrgNew);
            }
        });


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

        // Called here so the combos match the organisation present at construction; with none, the
        // first entries "20" and "1" stay selected.
        initValues();

        Border border = BorderFactory.createLineBorder(Color.gray, 3);
        setBorder(border);

        repaint();

    }

    void initValues() {

        OrgNew orgNew = DordeLixToolkit.currentOrgNew;

        if (orgNew != null) {
            // Converted to String so a stored count such as 100 matches the list entry "100".
            simuMaxStepInput.setSelectedItem(Integer.toString(orgNew.getNbSteps()));
            simuNbRunInput.setSelectedItem(Integer.toString(orgNew.getNbRuns()));
        }

    }

    void updateParams(OrgNew orgNew) {
        try {
            // Steps are set before runs are parsed, so if only the run count is invalid the new
            // step count is still kept.
            orgNew.setNbSteps(Integer.parseInt((String) simuMaxStepInput.getSelectedItem()));
            orgNew.setNbRuns(Integer.parseInt((String) simuNbRunInput.getSelectedItem()));

        } catch (NumberFormatException n) {
            // The dialog shows the exception text and nothing is rethrown, so callers continue
            // normally.
            JOptionPane.showMessageDialog(this, n.toString(), "Erreur de saisie", JOptionPane.ERROR_MESSAGE);
        }
    }
}
