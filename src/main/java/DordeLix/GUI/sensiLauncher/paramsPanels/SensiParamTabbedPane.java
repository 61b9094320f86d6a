/*
 * Groups the sensitivity settings into four tabs (initial states, actor parameters, experiment
 * parameters and description) above an Accept button. Accept pushes the edits through the
 * launcher's sensiParams panel first, then through each tab's updateParams. initValues pulls
 * values the other way, handing the launcher's graphics to the two panels that need them, and then
 * re-applies the language. The launcher passed in is kept so its sensiParams panel is driven
 * alongside the tabs.
 */
package DordeLix.GUI.sensiLauncher.paramsPanels;

import DordeLix.GUI.desktop.DesktopFrame;
import DordeLix.GUI.sensiLauncher.GraphicalSensiLauncher;
import DordeLix.GUI.simuLauncher.paramsPanels.AgentParams;
import DordeLix.GUI.simuLauncher.paramsPanels.TEParams;
import DordeLix.core.DordeLixToolkit;
import DordeLix.core.SwitchLanguages;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class SensiParamTabbedPane extends JPanel
{

	// ATTRIBUTES
	private GraphicalSensiLauncher project;
	
	private JTabbedPane tabbedPane = new JTabbedPane();

	private TEParams teParams;
	
	public AgentParams agentParams;
	
	private ExpParams expParams;
	
	private SensitivityDescEditor sensiDescEditor;
	
	private JButton validate = new JButton("Accept");

	// CONSTRUCTOR
	public SensiParamTabbedPane(GraphicalSensiLauncher project, JDesktopPane desktop) 
	{
		this.project = project;
		
		validate.setIcon(DesktopFrame.okIcon);
		validate.addActionListener(new ActionListener () 
		{
			public void actionPerformed(ActionEvent e) { updateParams(); }
		});
	

		teParams = new TEParams();
		agentParams = new AgentParams();
		expParams = new ExpParams( project);
		sensiDescEditor = new SensitivityDescEditor();
		
		// The order of these adds fixes the tab indices 0 to 3 that switchLanguage uses to retitle
		// the tabs, so reordering them needs the same change there.
		tabbedPane.add(teParams,"Initial States");
		tabbedPane.add(agentParams,"Actors Parameters");
		tabbedPane.add(expParams,"Experiences Parameters");
		tabbedPane.add(sensiDescEditor,"Sensitivity Description");
				
		setLayout(new BorderLayout ());
		add(tabbedPane,BorderLayout.CENTER);
		add(validate,BorderLayout.SOUTH);	
		setVisible(true);
	}


	// METHODS
	private void updateParams()
	{
		// The launcher's step, run and experiment counts are written to the current organisation
		// before the tab panels write theirs.
		project.sensiParams.updateParams();
		
		teParams.updateParams();
		agentParams.updateParams();
		expParams.updateParams();
		sensiDescEditor.updateParams();
		
	} 
	
	
	public void initValues() 
	{
		project.sensiParams.initValues();
		
		teParams.initValues( project.getGraphics() );
		agentParams.initValues( project.getGraphics() );
		expParams.initValues();
		sensiDescEditor.initValues();
		
		// The language is applied last so the labels reflect the current language after the values
		// are reloaded.
		switchLanguage();
		
	}
	
	
	public void switchLanguage()
	{
		validate.setText(SwitchLanguages.SensiParamsTabbedPaneButtonValidate[DordeLixToolkit.idLanguage]);
		
		if(tabbedPane != null)
		{
			tabbedPane.setTitleAt(0, SwitchLanguages.SensiParamsTabbedPaneButtonTabbedPaneInitialState[DordeLixToolkit.idLanguage]);
			tabbedPane.setTitleAt(1, SwitchLanguages.SensiParamsTabbedPaneButtonTabbedPaneAgentParameters[DordeLixToolkit.idLanguage]);
			tabbedPane.setTitleAt(2, SwitchLanguages.SensiParamsTabbedPaneButtonTabbedPaneExperiencesParameters[DordeLixToolkit.idLanguage]);
			tabbedPane.setTitleAt(3, SwitchLanguages.SensiParamsTabbedPaneButtonTabbedPaneSensitivityDescription[DordeLixToolkit.idLanguage]);
		}
					
		project.sensiParams.switchLanguage();
		teParams.switchLanguage();
		agentParams.switchLanguage();
		sensiDescEditor.switchLanguage();		
	}
	
}
