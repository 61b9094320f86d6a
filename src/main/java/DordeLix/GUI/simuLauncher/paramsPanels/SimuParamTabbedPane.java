/*
 * Hosts three parameter tabs (initial terms of exchange, agent parameters, simulation description)
 * above an Accept button. initValues loads the launcher's simuParams and then each tab from the
 * model, passing the launcher's Graphics to the exchange and agent tabs, and relabels everything
 * last through switchLanguage. Accept calls updateParams, which writes simuParams and the tabs
 * back in the same order.
 */
package DordeLix.GUI.simuLauncher.paramsPanels;

import DordeLix.GUI.desktop.DesktopFrame;
import DordeLix.GUI.simuLauncher.GraphicalSimuLauncher;
import DordeLix.core.DordeLixToolkit;
import DordeLix.core.SwitchLanguages;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Panel for setting the simulation parameters.
 */

public class SimuParamTabbedPane extends JPanel {

    /** SimuLauncher for which the parameters are maintained. */
    private GraphicalSimuLauncher project;

    private JTabbedPane tabbedPane;
    private TEParams teParams;
    public AgentParams agentParams;
    private SimulationDescEditor simuDescEditor;
    private JButton validate;
    
    public SimuParamTabbedPane(GraphicalSimuLauncher project, JDesktopPane desktop) {
	tabbedPane = new JTabbedPane();
	validate = new JButton("Accept");
	validate.setIcon(DesktopFrame.okIcon);
	this.project = project;

	validate.addActionListener
	    (new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    updateParams();
		}
	    }
	     );

	teParams = new TEParams();
	agentParams = new AgentParams();
	simuDescEditor = new SimulationDescEditor();

	// The order in which tabs are added fixes the indices 0 to 2 that switchLanguage retitles.
	tabbedPane.add(teParams, "Initial State (terms of exchange)");
	tabbedPane.add(agentParams, "Agent Parameters");
	tabbedPane.add(simuDescEditor, "Simulation Description");

	setLayout(new BorderLayout());
	add(tabbedPane, BorderLayout.CENTER);
	add(validate, BorderLayout.SOUTH);
	setVisible(true);
    }
	
    /**
     * Updates all parameters for the simulation setup.
     */
    private void updateParams() {
	project.simuParams.updateParams();
	teParams.updateParams();
	agentParams.updateParams();
	simuDescEditor.updateParams();
    }

    /**
     * Inits panels of simulation parameters with the project's values.
     */
    public void initValues() {
	project.simuParams.initValues();
	// Component.getGraphics returns null while the launcher is not displayable, and AgentParams
	// needs a non-null Graphics to measure names when it builds its rows.
	teParams.initValues(project.getGraphics());
	agentParams.initValues(project.getGraphics());
	simuDescEditor.initValues();
	// Called last, so the type-of-rules boxes that AgentParams has just rebuilt receive the
	// current language's entries.
	switchLanguage();
    }
	

    public void switchLanguage() {
	validate.setText(SwitchLanguages.SensiParamsTabbedPaneButtonValidate[DordeLixToolkit.idLanguage]);
	if (tabbedPane != null) {
	    tabbedPane.setTitleAt(0, SwitchLanguages.SimuParamsTabbedPaneButtonTabbedPaneInitialState[DordeLixToolkit.idLanguage]);
	    tabbedPane.setTitleAt(1, SwitchLanguages.SimuParamsTabbedPaneButtonTabbedPaneAgentParameters[DordeLixToolkit.idLanguage]);
	    tabbedPane.setTitleAt(2, SwitchLanguages.SimuParamsTabbedPaneButtonTabbedPaneSensitivityDescription[DordeLixToolkit.idLanguage]);
	}
	project.simuParams.switchLanguage();
	teParams.switchLanguage();
	agentParams.switchLanguage();
	simuDescEditor.switchLanguage();
    }
}
