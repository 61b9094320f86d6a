/*
 * Edits three counts of the current organisation: steps per run, runs and experiments, each in an
 * editable combo box with preset choices. initValues copies the counts from
 * DordeLixToolkit.currentOrgNew into the boxes as strings, and updateParams parses the boxes back
 * into it. The panel's own Accept button also triggers updateParams.
 */
package DordeLix.GUI.sensiLauncher.paramsPanels;

import DordeLix.GUI.desktop.DesktopFrame;
import DordeLix.GUI.sensiLauncher.GraphicalSensiLauncher;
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
import javax.swing.JPanel;
import javax.swing.border.Border;

public class SensiParams extends JPanel
{

	// ATTRIBUTES
	private JLabel simuNbExpLabel = new JLabel("nb experiences :");
	private JLabel simuNbRunLabel = new JLabel("nb runs :");
	private JLabel simuMaxStepLabel = new JLabel("nb step :");

	private JComboBox simuNbExpInput = new JComboBox(
		new String[]{ "1", "5", "10", "20", "30", "50", "100", "200", "500" });

	private JComboBox simuNbRunInput = new JComboBox(
		new String[]{ "1", "5", "10", "20", "30", "50", "100", "200", "500" });

	private JComboBox simuMaxStepInput = new JComboBox(
		new String[]{ "20", "50", "100", "200", "500", "1000", "2000", "3000", "5000", "10000", "20000", "100000" });

	private JButton validate = new JButton("Accept");

	// CONSTRUCTOR
	public SensiParams( GraphicalSensiLauncher project) 
	{
		// Editable boxes let a user type a count outside the presets, such as 7, and the typed
		// text is what updateParams later parses.
		simuMaxStepInput.setEditable(true);
		simuNbRunInput.setEditable(true);
		simuNbExpInput.setEditable(true);
						
		validate.setIcon(DesktopFrame.okIcon);
		validate.addActionListener(new ActionListener () 
		{
			public void actionPerformed(ActionEvent e) { updateParams(); }
		});
		
		setLayout(null);
		JPanel p1 = new JPanel();
		JPanel p2 = new JPanel();
		JPanel p3 = new JPanel();
		
		p1.add(simuMaxStepLabel); p1.add(simuMaxStepInput);
		p2.add(simuNbRunLabel); p2.add(simuNbRunInput);
		p3.add(simuNbExpLabel); p3.add(simuNbExpInput);
		// The four children are stacked in one column, gridy 0 to 3, with the Accept button on the
		// last row.
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.anchor = GridBagConstraints.CENTER;
		c.gridx = 0; c.gridy = 0; add(p1,c); c.gridy++;
		add(p2,c); c.gridy++;
		add(p3,c); c.gridy++;
		add(validate,c);
		
		// Runs during construction, so the boxes already show the current organisation's counts
		// when there is one; otherwise they keep their first preset.
		initValues();
		Border border = BorderFactory.createLineBorder(Color.gray, 3);
		setBorder(border);
		
		repaint();
	}


	// METHODS
	void initValues() 
	{
		OrgNew orgNew = DordeLixToolkit.currentOrgNew;
		if (orgNew != null)
		{
			// Values are matched as strings, so a stored 100 selects the preset "100", and a value
			// outside the list is still shown because the box is editable.
			simuMaxStepInput.setSelectedItem( Integer.toString(orgNew.getNbSteps()) );
			simuNbRunInput.setSelectedItem( Integer.toString(orgNew.getNbRuns()) );
			simuNbExpInput.setSelectedItem( Integer.toString(orgNew.getNbExperiences()) );
		}
	}
	
	void updateParams()
	{
		// Unlike initValues, this expects a current organisation to exist. Each entry must be a
		// plain integer string, otherwise Integer.parseInt throws NumberFormatException and the
		// counts after the failing one are not written.
		OrgNew orgNew = DordeLixToolkit.currentOrgNew;
		orgNew.setNbSteps( Integer.parseInt((String)simuMaxStepInput.getSelectedItem()) );
		orgNew.setNbRuns( Integer.parseInt((String)simuNbRunInput.getSelectedItem()) );
		orgNew.setNbExperiences( Integer.parseInt((String)simuNbExpInput.getSelectedItem()) );
	}  
	
	void switchLanguage()
	{
		validate.setText(SwitchLanguages.SensiParamsButtonValidate[DordeLixToolkit.idLanguage]);
		simuNbExpLabel.setText(SwitchLanguages.SensiParamsLabelExperiences[DordeLixToolkit.idLanguage]);
		simuNbRunLabel.setText(SwitchLanguages.SensiParamsLabelRuns[DordeLixToolkit.idLanguage]);
		simuMaxStepLabel.setText(SwitchLanguages.SensiParamsLabelSteps[DordeLixToolkit.idLanguage]);
					
	}
	
}
