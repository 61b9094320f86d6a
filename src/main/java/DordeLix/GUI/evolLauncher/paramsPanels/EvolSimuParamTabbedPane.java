/*
 * Groups the evolution launcher's parameter panels in tabs above one Accept button that pushes all
 * of them into DordeLixToolkit.currentOrgNew. initValues refreshes every panel from the current
 * organisation and updateParams writes them back, in both cases also driving the launcher's
 * simuParams panel, which is not one of these tabs.
 */
package DordeLix.GUI.evolLauncher.paramsPanels;

import DordeLix.GUI.desktop.DesktopFrame;
import DordeLix.GUI.evolLauncher.GraphicalEvolLauncher;
import DordeLix.GUI.simuLauncher.paramsPanels.AgentParams;
import DordeLix.GUI.simuLauncher.paramsPanels.TEParams;
import DordeLix.core.OrgNew;
import DordeLix.core.DordeLixToolkit;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class EvolSimuParamTabbedPane extends JPanel {
    private GraphicalEvolLauncher project;

    private JTabbedPane tabbedPane = new JTabbedPane();

    public TEParams teParams;

    private AgentParams agentParams;

    private EvolSimulationDescEditor simuDescEditor;

    private JButton validate = new JButton("Accept");
    private EvolParams structParams;
    private EvolAgentParams agentParamsStructure;


    public EvolSimuParamTabbedPane(GraphicalEvolLauncher graphicalEvolLauncher, JDesktopPane desktop) {

        project = graphicalEvolLauncher;

        validate.setIcon(DesktopFrame.okIcon);
        // The organisation is read at click time, so Accept writes to whichever organisation is
        // current then.
        validate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                updateParams(DordeLixToolkit.currentOrgNew);
            }
        });
        teParams = new TEParams();

        agentParams = new AgentParams();

        simuDescEditor = new EvolSimulationDescEditor();

        agentParamsStructure = new EvolAgentParams( false);

        structParams = new EvolParams(graphicalEvolLauncher);  //this sets the components of layout in initValues

        // Tab order here only sets display order; it does not affect the order in which panels are
        // updated.
        tabbedPane.add(teParams, "Initial State (terms of exchange)");
        tabbedPane.add(agentParams, "Agent Parameters");
        tabbedPane.add(simuDescEditor, "Simulation Description");
        tabbedPane.add(structParams, "Structure Parameters");
        tabbedPane.add(agentParamsStructure, "Structure : Agents Parameters");

        setLayout(new BorderLayout());
        add(tabbedPane, BorderLayout.CENTER);
        add(validate, BorderLayout.SOUTH);

        setVisible(true);

    }


    /**
     * Panels are written one after another; if one throws, such as structParams on a non-numeric
     * field, the panels before it have already updated the organisation.
     */
    public void updateParams(OrgNew orgNew) {
        project.simuParams.updateParams(orgNew);
        // teParams and agentParams take no organisation argument, unlike the other panels updated
        // here.
        teParams.updateParams();
        agentParams.updateParams();
        agentParamsStructure.updateParams( orgNew);
        simuDescEditor.updateParams(orgNew);
        structParams.updateParams(orgNew);

    }

    /**
     * structParams.initValues builds its layout from DordeLixToolkit.currentOrgNew, so that must be
     * set before this runs.
     */
    public void initValues() {
        project.simuParams.initValues();
        // The launcher's Graphics context is handed to the three panels whose initValues take one.
        teParams.initValues(project.getGraphics());
        agentParams.initValues(project.getGraphics());
        simuDescEditor.initValues();
        structParams.initValues();
        agentParamsStructure.initValues(project.getGraphics());
    }


}
