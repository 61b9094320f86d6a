/*
 * Internal frame where the user picks stake and solidarity modes, sets simulation parameters,
 * chooses a save folder and launches simulations, then opens synthesis, result, state analysis and
 * report views through the desktop menu bar. The run listener empties or creates a "Simulation"
 * subfolder under the chosen folder, stores its path on DordeLixToolkit.currentOrgNew and starts a
 * MyThread with the two fuzzy flags. Button enablement rests on shared state: the model's
 * simulation path governs the synthesis button and synthesisRunned governs result and report.
 * update() is called when a model becomes current; it reloads the tabs, shows them on the right
 * and resets synthesisRunned.
 */
package DordeLix.GUI.evolLauncher;

import DordeLix.GUI.desktop.DesktopFrame;
import DordeLix.GUI.evolLauncher.paramsPanels.EvolSimuParamTabbedPane;
import DordeLix.GUI.evolLauncher.paramsPanels.EvolSimuParams;
import DordeLix.core.OrgNew;
import DordeLix.core.DordeLixToolkit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSplitPane;
import javax.swing.border.Border;

/**
 * Left column (orgPanel holding radioPanel) carries the controls; the right controlPanel shows
 * whatever switchPanel last put in its center.
 */
public class GraphicalEvolLauncher extends JInternalFrame{
	//for the visual panel
	private JComponent currentParamPanel = null;
	
	/**
	 * Built with this frame as owner and placed in radioPanel just below the mode choices.
	 */
	public EvolSimuParams simuParams = new EvolSimuParams(this);
	private JDesktopPane desktop;
	
	//The panel wherein simulation parameters will be set or viewed 
	private JPanel orgPanel = new JPanel();
	//The split pane containing the two panels
	private JSplitPane listPanel;
	
	//Main parameter/simulation visualization panel
	private JPanel controlPanel = new JPanel();
	
	//Tabbed pane with the different tabs
	EvolSimuParamTabbedPane simuTabbedPane ;

	/**
	 * Stacks, one per GridBag row from the top, the mode box, simuParams and the five buttons.
	 */
	private JPanel radioPanel= new JPanel(new GridBagLayout());
	
	private JButton runButton  = new JButton("Run!");
	private JButton synthesisButton  = new JButton("Synthesis");
	private JButton resultButton = new JButton("Synthesis Result");
	private JButton stateAnalysisButton = new JButton("State Analysis");
	private JButton reportButton = new JButton("Make Synthesis report");
	
	
	/**
	 * These labels double as the radio buttons' action commands, which the listeners compare
	 * against.
	 */
	private static String first ="Normal Stakes";
	private static String second ="Fuzzy Stakes" ;
	private static String third ="Normal Solidarities";
	private static String fourth ="Fuzzy Solidarities";
	/**
	 * Static, so the chosen modes are shared by every launcher instance; false matches the Normal
	 * buttons selected by default.
	 */
	private static boolean isFuzzyStakes = false;
	private static boolean isFuzzySolidarities = false;
	
	/**
	 * Holds first the folder the user picked, then the path of its Simulation subfolder, which is
	 * what temporaryRun hands to the thread.
	 */
	private String choosedFile ;
	/**
	 * Set by the synthesis button and cleared by update(); drives updateButtonVisibility2.
	 */
	private boolean synthesisRunned = false;
	
	/**
	 * Contructor.
	 */
		public GraphicalEvolLauncher(JDesktopPane desktop) {
			// Title, then resizable, closable, maximizable and iconifiable all true.
			super ("Simu explorer",true,true,true,true);
			setName ("Simu explorer");
		
			// Hiding rather than disposing keeps the selected modes and fields alive when the
			// frame is reopened.
			setDefaultCloseOperation (JInternalFrame.HIDE_ON_CLOSE);
			setFrameIcon(DesktopFrame.runModelIcon);
			this.desktop = desktop;
			
			
			// Not displayed until update() switches it into controlPanel.
			simuTabbedPane = new EvolSimuParamTabbedPane(this,desktop);
			
			controlPanel.setPreferredSize (new Dimension (400, 400));
			controlPanel.setLayout(new BorderLayout());
			
			
			//This listener runs the simulations
			runButton.addActionListener (new ActionListener() {	
				public void actionPerformed(ActionEvent e) {	
					/*directory for saving simulation replications*/
					
					DesktopFrame.fileChooser.init("Choose the folder where you want to save the simulations", "Select", true);
					int returnVal = DesktopFrame.fileChooser.showOpenDialog (desktop);
					if (returnVal == JFileChooser.APPROVE_OPTION) {
						choosedFile = DesktopFrame.fileChooser.getSelectedFile().getPath();
						File f1 =new File(choosedFile);
						//see if the last simulation directory exists
						if(!f1.exists()){
							// mkdirs also creates any missing parent folders.
							f1.mkdirs();
						}
						// Any existing directory named exactly "Simulation" is removed with its
						// contents, so each run writes into an empty folder.
						for(int i=0;i<f1.list().length;i++){
							if(f1.list()[i].equals("Simulation")&&f1.listFiles()[i].isDirectory()){
								File f2 = f1.listFiles()[i];
								deleteDirectory(f2);
							}
						}
						
						//create a new simulation directory
						File f2=new File(choosedFile+File.separatorChar+"Simulation");
						if(!f2.exists()){
							f2.mkdir();
						}
						// From here on choosedFile names the Simulation subfolder, not the folder
						// picked.
						choosedFile = f2.getPath();
						
						// updateButtonVisibility reads this path back to decide whether synthesis
						// is possible.
						DordeLixToolkit.currentOrgNew.setCurrentSimulationPath(choosedFile);
						
						// Returns as soon as the thread starts, so the menu and buttons below are
						// refreshed while simulations may still be running.
						temporaryRun();
						
						DesktopFrame.menuBar.updateMenuVisibility();
						// The path was just set and the folder created, so this enables the
						// synthesis button.
						updateButtonVisibility();
					}
				}
			});
			
			
			resultButton.addActionListener(new ActionListener () {

				public void actionPerformed(ActionEvent e) {
					DesktopFrame.menuBar.simuResultsSynthesis();
				}
			});
			
			
			//This listener launches the synthesis of simulation results
			synthesisButton.addActionListener (new ActionListener() {	
				public void actionPerformed(ActionEvent e) {	
					// Set before the refresh so result and report buttons become enabled.
					synthesisRunned = true;
					updateButtonVisibility2();
					DesktopFrame.menuBar.simuResultView();
				}
			});
			
			
			
			stateAnalysisButton.addActionListener(new ActionListener () {

				public void actionPerformed(ActionEvent e) {
					DesktopFrame.menuBar.newStateAnalysis();
				}
			});
			
			reportButton.addActionListener(new ActionListener () {

				public void actionPerformed(ActionEvent e) {
					DesktopFrame.menuBar.newRtfReport();
				}
			});
			
			
			// Two ButtonGroups below keep the stakes choice and the solidarity choice independent,
			// one selection in each.
			JRadioButton firstButton = new JRadioButton(first);
			JRadioButton secondButton = new JRadioButton(second);
			JRadioButton thirdButton = new JRadioButton(third);
			JRadioButton fourthButton = new JRadioButton(fourth);
			
			firstButton.setActionCommand(first);
			secondButton.setActionCommand(second);
			thirdButton.setActionCommand(third);
			fourthButton.setActionCommand(fourth);
			
			
			// Both are selected because they belong to different groups.
			firstButton.setSelected(true);
			thirdButton.setSelected(true);
			
			runButton.setIcon(DesktopFrame.runModelIcon);
			synthesisButton.setIcon(DesktopFrame.synthesisIcon);
			
			resultButton.setIcon(DesktopFrame.numbersIcon);
			stateAnalysisButton.setIcon(DesktopFrame.stateAnalysisIcon);
			
			runButton.setToolTipText("Run simulations");
			
			synthesisButton.setToolTipText("Synthesis of Simulation Results");
			
			stateAnalysisButton.setToolTipText("Analysis of notable states of the game (and the mean converging state)");
			
			//Group the radio buttons.
			ButtonGroup group1 = new ButtonGroup();
			group1.add(firstButton);
			group1.add(secondButton);
			
			ButtonGroup group2 = new ButtonGroup();
			group2.add(thirdButton);
			group2.add(fourthButton);
			
			//Register a listener for the radio buttons.
			firstButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(e.getActionCommand().equals(first)){
						isFuzzyStakes = false;
					}else {
						isFuzzyStakes = true;
					}
				}
			    });
			
			secondButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(e.getActionCommand().equals(second)){
						isFuzzyStakes = true;
					}else {
						isFuzzyStakes = false;
					}
				}
			    });
			
			thirdButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(e.getActionCommand().equals(third)){
						isFuzzySolidarities = false;
					}else {
						isFuzzySolidarities = true;
					}
				}
			    });
			
			fourthButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(e.getActionCommand().equals(fourth)){
						isFuzzySolidarities = true;
					}else {
						isFuzzySolidarities = false;	
					}
				}
			    });
			
			
			// One column, rows 0 to 3, for the four radio buttons, framed by a 3-pixel gray
			// border.
			JPanel p1 = new JPanel (new GridBagLayout());
			GridBagConstraints cc =new GridBagConstraints();
			cc.fill=GridBagConstraints.HORIZONTAL;
			cc.anchor=GridBagConstraints.CENTER;
			cc.gridx=0;
			cc.gridy=0;
			p1.add(firstButton, cc);
			cc.gridy++;
			p1.add(secondButton, cc);
			cc.gridy++;
			p1.add(thirdButton, cc);
			cc.gridy++;
			p1.add(fourthButton, cc);
			Border border = BorderFactory.createLineBorder(Color.gray, 3);
			p1.setBorder(border);
			
			
			// Reused for every row of radioPanel; gridy is bumped after each add so components
			// stack downward.
			GridBagConstraints c = new GridBagConstraints();
			c.fill=GridBagConstraints.HORIZONTAL;
			c.anchor=GridBagConstraints.CENTER;
			c.gridx=0;
			c.gridy=0;
			c.insets = new Insets(10,5,10,5);
			c.ipadx=5;
			c.ipady=5;
			
			radioPanel.add(p1,c);
			
		
			c.gridy++;
			radioPanel.add(simuParams,c);
			c.gridy++;
			
			// Buttons get 1-pixel vertical insets, tighter than the 10 pixels given to the mode
			// box and simuParams.
			c.insets = new Insets(1,5,1,5);
			radioPanel.add(runButton ,c);
			c.gridy++;
			radioPanel.add(synthesisButton,c);
			c.gridy++;
			radioPanel.add(resultButton,c);
			c.gridy++;
			radioPanel.add(stateAnalysisButton,c);
			c.gridy++;
			radioPanel.add(reportButton,c);
			
			c.gridy++;
			
			//Arrange the layout of the Organization panel.
			orgPanel.setLayout(new BorderLayout());
			orgPanel.add(radioPanel,BorderLayout.NORTH);
			
			
			//Then we can join the two panels within a JSplitPane.
			listPanel = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, orgPanel, controlPanel);
			listPanel.setResizeWeight (0.5);
			listPanel.setOneTouchExpandable(true);
			listPanel.setContinuousLayout(true);
			//Finally, the layout can be arranged.
			this.setLayout (new BorderLayout());
			
			// WEST keeps orgPanel at its preferred width; CENTER gives controlPanel the remaining
			// space.
			this.add(orgPanel,BorderLayout.WEST);
			this.add(controlPanel,BorderLayout.CENTER);
			/*layout setting*/
			
			this.setSize(1150,450);
			
			
			
		}
		
	
		/**
		 * Depth-first: children go before their parent, because File.delete removes only empty
		 * directories. Return values are ignored, so an entry that fails to delete stays silently;
		 * a missing path just skips the loop.
		 */
		private static void deleteDirectory(File path) {
			File[] files;
			if(path.exists()) {
				files = path.listFiles();   
				for(int i=0; i<files.length; i++) {         
					if(files[i].isDirectory()) {           
						deleteDirectory(files[i]);       
					}else files[i].delete();   
				}
				} path.delete();
		} 
		
		/**
		 * Enabled only when the path is set and exists; a set path whose folder is missing leaves
		 * the button as it was.
		 */
		private void updateButtonVisibility(){
			String sensitivityPath = DordeLixToolkit.currentOrgNew.getCurrentSimulationPath();
			if(sensitivityPath != null){
				File f = new File(sensitivityPath);
				if(f.exists()){
					synthesisButton.setEnabled(true);
					synthesisButton.setToolTipText("Synthesis of Simulation Results");
				}
			}else{
				synthesisButton.setEnabled(false);
				synthesisButton.setToolTipText("You need to run some simulations before !");
			}
		}
		
		/**
		 * Result and report buttons simply mirror synthesisRunned.
		 */
		private void updateButtonVisibility2(){
			if(synthesisRunned){
				reportButton.setEnabled(true);
				resultButton.setEnabled(true);
				reportButton.setToolTipText("Report for Synthesis Results");
				resultButton.setToolTipText("Result of Synthesis");
			}else{
				reportButton.setEnabled(false);
				resultButton.setEnabled(false);
				reportButton.setToolTipText("You need to run a synthesis before");
				resultButton.setToolTipText("You need to run a synthesis before");
			}
		}

		//Starts the simulations in a separate thread
		private void temporaryRun(){
			// The fuzzy flags are passed by value, so changing the radio buttons after this call
			// does not affect a running thread.
			MyThread mt = new MyThread( desktop,choosedFile,isFuzzyStakes,isFuzzySolidarities,this);
			mt.start();
		}
		
	
		//Replace the displayed panel
		private void switchPanel (JComponent component) {
			// Removing the old panel first keeps only one component in controlPanel; paintAll then
			// forces an immediate repaint of the new one.
			if (currentParamPanel != null) {
				controlPanel.remove(currentParamPanel);
			}
			currentParamPanel = component;
			controlPanel.add (currentParamPanel, BorderLayout.CENTER);
			currentParamPanel.paintAll (currentParamPanel.getGraphics());	
		}
		
		/**
		 * Does nothing when no model is current. Otherwise it clears synthesisRunned, so result
		 * and report stay disabled for the new model until a synthesis runs.
		 */
		public void update()
		{
			if (DordeLixToolkit.currentOrgNew!=null)
			{
				simuTabbedPane.initValues();
				OrgNew orgNew = DordeLixToolkit.currentOrgNew;
				this.setTitle("Model > "+ orgNew.getName());
				switchPanel(simuTabbedPane);
				synthesisRunned = false;
				
				updateButtonVisibility();
				updateButtonVisibility2();
			}
		}
		
	
}
