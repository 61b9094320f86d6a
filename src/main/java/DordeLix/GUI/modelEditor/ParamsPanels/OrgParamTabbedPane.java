/*
 * An internal frame that edits a model through seven ModelParams tabs and a row of apply, cancel,
 * close, model and help buttons. State is shared through static fields: ModelParams.orgTemp and
 * xmlTemp hold the working model, DordeLixToolkit.currentOrgNew holds the active one, and
 * DesktopFrame holds the other windows. apply saves orgTemp and rebuilds currentOrgNew from the
 * saved form, but only when canEdit finds no analysis or simulation window visible. Switching tabs
 * calls initValues on the newly selected panel. The constructor must create all panels and add all
 * tabs before switchLanguage, and must create the buttons before init lays them out and wires
 * them.
 */
package DordeLix.GUI.modelEditor.ParamsPanels;

import DordeLix.GUI.desktop.DesktopFrame;
import DordeLix.GUI.modelEditor.CreateStructfromOrgFile;
import DordeLix.GUI.modelEditor.ModelEditor;
import DordeLix.core.DordeLixToolkit;
import DordeLix.core.SwitchLanguages;
import DordeLix.tools.RTFReports;
import DordeLix.tools.fileKit.OrgIOToolkit;

import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class OrgParamTabbedPane extends JInternalFrame {

	/**
	 * Created in the constructor before init runs, because init places them in jPanel1 and
	 * attaches their listeners.
	 */
	private JButton help, close, model, apply,cancel;
	private JPanel jPanel1;

	/**
	 * Public, so closeEdition and outside code can reach each panel's editButton and
	 * editDescButton.
	 */
	public ModelParams controlParams2;
	public ModelParams stakeParams2;
	public ModelParams effectParams2;
	public ModelParams ConstraintParams2;
	public ModelParams solidarityParams2;
	public ModelParams fuzzyStakeParams2;
	public ModelParams fuzzySolidarityParams2;
	private JTabbedPane jtabe = new JTabbedPane();
	private JDesktopPane desktop;

	public OrgParamTabbedPane(JDesktopPane _desktop) throws Exception {

		// The four flags make the frame resizable, closable, maximizable and iconifiable; closable
		// is turned off again further down.
		super("Model Editor", true, true, true, true);
		desktop = _desktop;
		controlParams2 = new ModelParams("control");
		stakeParams2 = new ModelParams("stake");
		effectParams2 = new ModelParams("effect");
		ConstraintParams2 = new ModelParams("constraint");
		solidarityParams2 = new ModelParams("solidarity");
		fuzzyStakeParams2 = new ModelParams("fuzzyStake");
		fuzzySolidarityParams2 = new ModelParams("fuzzyAltruism");		

		// Only the controls tab gets initValues here; the other tabs get it when they are
		// selected, through the change listener.
		controlParams2.initValues();

        // The order of these adds fixes the tab indices 0 to 6 that switchLanguage and the change
        // listener rely on. Inserting a tab shifts every index after it.
        jtabe.add(controlParams2, "<html><font color=green><b>CONTROLS</b></font></html>");
        jtabe.add(stakeParams2, "<html><font color=green><b>STAKES</b></font></html>");
        jtabe.add(effectParams2, "<html><font color=green><b>EFFECTS</b></font></html>");
        jtabe.add(ConstraintParams2, "<html><font color=green><b>CONSTRAINTS</b></font></html>");
        jtabe.add(solidarityParams2, "<html><font color=green><b>SOLIDARITIES</b></font></html>");
        jtabe.add(fuzzyStakeParams2, "<html><font color=green><b>FUZZY STAKES</b></font></html>");
        jtabe.add(fuzzySolidarityParams2, "<html><font color=green><b>FUZZY SOLIDARITIES</b></font></html>");
        // setTitleAt needs tabs 0 to 6 to exist already; called any earlier, it would throw
        // IndexOutOfBoundsException.
        switchLanguage();
		close = new javax.swing.JButton("close", DesktopFrame.cancelIcon);
		help = new javax.swing.JButton("help", DesktopFrame.editIcon);
		apply = new javax.swing.JButton("apply", DesktopFrame.okIcon);
		cancel = new javax.swing.JButton("cancel", DesktopFrame.cancelIcon);
		model = new javax.swing.JButton("model", DesktopFrame.switchIcon);
		jPanel1 = new JPanel();
		add(jtabe, java.awt.BorderLayout.CENTER);
		setVisible(true);
		setSize(900, 600);
		// Must come after the five buttons and jPanel1 are created, since init uses all of them.
		init();
				
		add(jPanel1, java.awt.BorderLayout.SOUTH);
        // Overrides the closable flag given to super, so the frame has no close icon and is hidden
        // through the close button instead.
        setClosable(false);
		// Each selection change calls initValues on the panel of the newly selected tab so it
		// shows current data. Tab 0, the controls, is not refreshed here.
		jtabe.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				if(  jtabe.getSelectedIndex()==1) {
					stakeParams2.initValues();
				}
				if(  jtabe.getSelectedIndex()==2) {
					effectParams2.initValues();
				}				
				if(jtabe.getSelectedIndex()==3) {				
					ConstraintParams2.initValues();
				}				
				if(jtabe.getSelectedIndex()==4) {		
					solidarityParams2.initValues();									
				}
				if(jtabe.getSelectedIndex()==5) {		
					fuzzyStakeParams2.initValues();									
				}
				if(jtabe.getSelectedIndex()==6) {		
					fuzzySolidarityParams2.initValues();									
				}
				if(jtabe.getSelectedIndex()==7) {					
					stakeParams2.initValues();
				}				
		}});
	}

	public void init() {

		// Lays the five buttons out in one row after a 100-pixel left gap, in the order apply,
		// cancel, close, model, help, each with a preferred width of 131.
		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel1Layout.createSequentialGroup().addGap(100, 100, 100).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(jPanel1Layout.createSequentialGroup().addComponent(apply, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(cancel, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										 .addComponent(close, GroupLayout.DEFAULT_SIZE, 131, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(model, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(help, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED))).addContainerGap(GroupLayout.DEFAULT_SIZE, java.lang.Short.MAX_VALUE)));
		// Vertically, a 20-pixel gap and a related gap come before the buttons, which are about 30
		// to 31 pixels tall, followed by 39 pixels below them.
		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING,jPanel1Layout.createSequentialGroup().addContainerGap().addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE))
								.addGap(20,20,20).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(
										jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
												jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(help, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE).addComponent(close, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
												.addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
														.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
														.addGroup(GroupLayout.Alignment.LEADING, jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(model, GroupLayout.DEFAULT_SIZE, 31, java.lang.Short.MAX_VALUE)
														.addComponent(cancel, GroupLayout.DEFAULT_SIZE, 31, java.lang.Short.MAX_VALUE)).addComponent(apply, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 31, java.lang.Short.MAX_VALUE))
														.addGap(39, 39, 39))).addContainerGap()));

		// Each button listener catches and prints exceptions, so a failed action is reported on
		// the console instead of escaping the event thread, and the frame stays open.
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				try {
					cancelOrg();
				} catch (Exception e) {

					e.printStackTrace();
				}
			}
		});
		
		model.addActionListener(new ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				try {
					openModel();
				} catch (Exception e) {

					e.printStackTrace();
				}
			}
		});
		
		close.addActionListener(new ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				try {
					closeOrg();
				} catch (Exception e) {

					e.printStackTrace();
				}
			}
		});


		help.addActionListener(new ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				help();
			}
		});
		apply.addActionListener(new ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				try {
					apply();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		add(jPanel1, java.awt.BorderLayout.SOUTH);
		// Hiding instead of disposing keeps the frame and its panels' state, so it can be shown
		// again.
		setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
		jtabe.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				if(  jtabe.getSelectedIndex()==1) {
					stakeParams2.initValues();
				}
				if(  jtabe.getSelectedIndex()==2) {
					effectParams2.initValues();
				}				
				if(jtabe.getSelectedIndex()==3) {				
					ConstraintParams2.initValues();
				}				
				if(jtabe.getSelectedIndex()==4) {		
					solidarityParams2.initValues();									
				}
				if(jtabe.getSelectedIndex()==5) {		
					fuzzyStakeParams2.initValues();									
				}
				if(jtabe.getSelectedIndex()==6) {		
					fuzzySolidarityParams2.initValues();									
				}
				if(jtabe.getSelectedIndex()==7) {					
					stakeParams2.initValues();
				}				
		}});
	}

	public void switchLanguage() {
		// Each title comes from a SwitchLanguages array indexed by DordeLixToolkit.idLanguage, so
		// every array needs an entry for each language id. The tab indices match the order of the
		// jtabe.add calls.
		jtabe.setTitleAt(0,SwitchLanguages.OrgParamTabbedPaneControls[DordeLixToolkit.idLanguage]);
		jtabe.setTitleAt(1,SwitchLanguages.OrgParamTabbedPaneStakes[DordeLixToolkit.idLanguage]);
		jtabe.setTitleAt(2,SwitchLanguages.OrgParamTabbedPaneEffects[DordeLixToolkit.idLanguage]);
		jtabe.setTitleAt(3,SwitchLanguages.OrgParamTabbedPaneConstraints[DordeLixToolkit.idLanguage]);
		jtabe.setTitleAt(4,SwitchLanguages.OrgParamTabbedPaneSolidarities[DordeLixToolkit.idLanguage]);
		jtabe.setTitleAt(5,SwitchLanguages.OrgParamTabbedPaneFuzzyStakes[DordeLixToolkit.idLanguage]);
		jtabe.setTitleAt(6,SwitchLanguages.OrgParamTabbedPaneFuzzySolidarities[DordeLixToolkit.idLanguage]);
		controlParams2.switchLanguage();
		stakeParams2.switchLanguage();
		effectParams2.switchLanguage();
		ConstraintParams2.switchLanguage();
		solidarityParams2.switchLanguage();
		fuzzyStakeParams2.switchLanguage();
		fuzzySolidarityParams2.switchLanguage();
	}
	

	/**
	 * Does nothing when canEdit is false or orgTemp is null. Otherwise saveObjectNew turns the
	 * working model into xmlTemp, and loadOrgNewStruct builds a new currentOrgNew from it,
	 * replacing the active model object. Exceptions from either step pass to the caller.
	 */
	public void apply() throws Exception {

		if (canEdit()) {
				if (ModelParams.orgTemp != null) {
					ModelParams.xmlTemp = OrgIOToolkit.saveObjectNew(ModelParams.orgTemp);
					DordeLixToolkit.currentOrgNew = CreateStructfromOrgFile.loadOrgNewStruct(ModelParams.xmlTemp);
				}
			}
	}

	/**
	 * Drops this frame's edits by building a new frame, registering it as DesktopFrame.orgparm and
	 * showing it, then disposing this one. apply is never called, so nothing pending here reaches
	 * currentOrgNew. When canEdit is false, nothing happens.
	 */
	private void cancelOrg() throws Exception {

		if (canEdit()) {

			DesktopFrame.orgparm = new OrgParamTabbedPane(DesktopFrame.desktopPanel);
			DesktopFrame.desktopPanel.add(DesktopFrame.orgparm);
			OrgParamTabbedPane gui = DesktopFrame.orgparm;
			gui.setVisible(true);
			this.dispose();

		}
	}

	/**
	 * Only hides the frame, which stays in the desktop with its panels intact.
	 */
	private void closeOrg() throws Exception {

		this.setVisible(false);
	}

	private void help() {
		DesktopFrame.menuBar.newHelpEdit();

	}

	/**
	 * Asks for a target folder, creates it with its parents if it does not exist, stores the path
	 * as the model editor path of orgTemp, and writes an RTF report of that model there. A
	 * cancelled dialog leaves everything unchanged.
	 */
	private void saveReport() {
		String choosedFile = "";
        DesktopFrame.fileChooser.init("choose the folder where you want to save the report", "Select", true);
        int returnVal = DesktopFrame.fileChooser.showOpenDialog(desktop);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            choosedFile = DesktopFrame.fileChooser.getSelectedFile().getPath();
             File f1 = new File(choosedFile);
             if (!f1.exists()) {
                 f1.mkdirs();
             }
    		choosedFile =  f1.getPath();
    	    ModelParams.orgTemp.setCurrentModelEditorPath(choosedFile);
    	    RTFReports.makeModelReport(ModelParams.orgTemp);
             
        }


	}


	/**
	 * Creates the model editor if none exists. If the editor exists but is hidden, it is removed
	 * and replaced by a new one, which is shown, brought to the front and announced in the status
	 * bar. A visible editor is left as it is. In every case this frame is disposed.
	 */
	public void openModel() throws Exception {
		if (DesktopFrame.modelEditor == null) {
			DesktopFrame.modelEditor = new ModelEditor(DesktopFrame.desktopPanel );
			DesktopFrame.desktopPanel.add(DesktopFrame.modelEditor);
		}
		if (!DesktopFrame.modelEditor.isVisible()) {
			DesktopFrame.desktopPanel.remove(DesktopFrame.modelEditor);
			DesktopFrame.modelEditor = new ModelEditor(DesktopFrame.desktopPanel);
			DesktopFrame.desktopPanel.add(DesktopFrame.modelEditor);
			ModelEditor gui = DesktopFrame.modelEditor;
			gui.setVisible(true);
			gui.moveToFront();
			DesktopFrame.statusBar.setText("Editing Model ...");
		}
		this.dispose();
	}


	/**
	 * Returns false as soon as any of the ten listed analysis, simulation, sensitivity or
	 * evolution windows exists and is visible; a null window counts as closed. apply and cancelOrg
	 * both depend on this check.
	 */
	private boolean canEdit() {
		if (DesktopFrame.structuralAnalysisView != null && DesktopFrame.structuralAnalysisView.isVisible()) {
			return false;
		}
		if (DesktopFrame.stateInterpreter != null && DesktopFrame.stateInterpreter.isVisible()) {
			return false;
		}
		if (DesktopFrame.stateAnalysisSynthesisView != null && DesktopFrame.stateAnalysisSynthesisView.isVisible()) {
			return false;
		}

		if (DesktopFrame.graphView != null && DesktopFrame.graphView.isVisible()) {
			return false;
		}

		if (DesktopFrame.simuLauncher != null && DesktopFrame.simuLauncher.isVisible()) {
			return false;
		}

		if (DesktopFrame.guiSimulationSynthesis != null && DesktopFrame.guiSimulationSynthesis.isVisible()) {
			return false;
		}

		if (DesktopFrame.simuResult != null && DesktopFrame.simuResult.isVisible()) {
			return false;
		}

		if (DesktopFrame.sensiLauncher != null && DesktopFrame.sensiLauncher.isVisible()) {
			return false;
		}

		if (DesktopFrame.guiSensitivitySynthesis != null && DesktopFrame.guiSensitivitySynthesis.isVisible()) {
			return false;
		}
		if (DesktopFrame.evolLauncher != null && DesktopFrame.evolLauncher.isVisible()) {
			return false;
		}

		return true;
	}
	
	/**
	 * Applies the edits first, then clicks every still-selected edit toggle so that each tab
	 * leaves edit mode. Any failure in apply is thrown on to the caller and the toggles are left
	 * as they are.
	 */
	public void closeEdition(){
		try {
			apply();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		
		// doClick fires the toggle's listeners exactly as a user click would, so each panel runs
		// its own code for leaving edit mode. Only selected toggles are clicked, since clicking an
		// unselected one would switch that panel into edit mode.
		if (controlParams2.editButton.isSelected()) {
			controlParams2.editButton.doClick();
		}
		if (stakeParams2.editButton.isSelected()) {
			stakeParams2.editButton.doClick();
		}
		if (solidarityParams2.editButton.isSelected()) {
			solidarityParams2.editButton.doClick();
		}
		if (fuzzyStakeParams2.editButton.isSelected()) {
			fuzzyStakeParams2.editButton.doClick();
		}
		if (fuzzySolidarityParams2.editButton.isSelected()) {
			fuzzySolidarityParams2.editButton.doClick();
		}

		// The description toggles are separate from the edit toggles, and this group also covers
		// the effect and constraint tabs.
		if (controlParams2.editDescButton.isSelected()) {
			controlParams2.editDescButton.doClick();
		}
		if (stakeParams2.editDescButton.isSelected()) {
			stakeParams2.editDescButton.doClick();
		}
		if (solidarityParams2.editDescButton.isSelected()) {
			solidarityParams2.editDescButton.doClick();
		}
		if (fuzzyStakeParams2.editDescButton.isSelected()) {
			fuzzyStakeParams2.editDescButton.doClick();
		}
		if (fuzzySolidarityParams2.editDescButton.isSelected()) {
			fuzzySolidarityParams2.editDescButton.doClick();
		}
		if (effectParams2.editDescButton.isSelected()) {
			effectParams2.editDescButton.doClick();
		}
		if (ConstraintParams2.editDescButton.isSelected()) {
			ConstraintParams2.editDescButton.doClick();
		}
		
	}

}
// end of file
