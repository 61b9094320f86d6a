/*
 * An internal Swing frame that sets the simulation options of the current organization, runs
 * simulations into a timestamped folder, and reopens earlier runs. Its left column holds stake and
 * solidarity radio pairs, a constraints box, the SimuParams panel and action buttons; the right
 * side shows the parameter tabs that switchPanel installs. The radio listeners keep two static
 * fuzzy flags, and temporaryRun hands those flags to a new MyThread. Opening a saved simulation
 * parses its parameter file back into the current OrgNew, calls update to refresh the tabs, and
 * then writes summary files. DordeLixToolkit.currentOrgNew must be set before the constructor
 * runs.
 */
package DordeLix.GUI.simuLauncher;

import DordeLix.GUI.desktop.DesktopFrame;
import DordeLix.GUI.simuLauncher.paramsPanels.SimuParamTabbedPane;
import DordeLix.GUI.simuLauncher.paramsPanels.SimuParams;
import DordeLix.core.ActorNew;
import DordeLix.core.OrgNew;
import DordeLix.core.RelationNew;
import DordeLix.core.DordeLixToolkit;
import DordeLix.core.SwitchLanguages;
import DordeLix.tools.RTFReports;

import controller.simuSynthesis.AnyObservationIsConvergingException;
import controller.simuSynthesis.ControllerImpl;

import input.WrongFormException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSplitPane;
import javax.swing.border.Border;

/**
 * Internal frame used to set up, run and review the simulations
 * of the current organization.
 */
public class GraphicalSimuLauncher extends JInternalFrame {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Component shown in the centre of controlPanel; switchPanel removes it before installing a
	 * new one, so at most one tab pane is there at a time.
	 */
	private JComponent currentParamPanel = null;
	/**
	 * Public so other classes can reach the parameter panel; it is given this frame and laid out
	 * in the left column below the radio box.
	 */
	public SimuParams simuParams = new SimuParams(this);
	
	private JDesktopPane desktop;
	
	//Left panel holding the simulation options and buttons
	private JPanel orgPanel = new JPanel(); 
	//Split the window into two parts
	private JSplitPane listPanel;
		
	private SimuParamTabbedPane simuTabbedPane;
	private JPanel radioPanel = new JPanel(new GridBagLayout());
	private JPanel controlPanel = new JPanel();
	
	private JButton openSimu = new JButton("Open Previous Simulations");
	private JButton runButton = new JButton("Run!");
	private JButton resultButton = new JButton("View Results");
	private JButton synthesesButton = new JButton("Synthesis of result");
	private JButton stateAnalysisButton = new JButton("State Analysis");
	private JButton reportButton = new JButton("Save report");
	private JButton clearReportButton = new JButton("Clear report");
	private JRadioButton firstButton;
	private JRadioButton secondButton;
	private JRadioButton thirdButton;
	private JRadioButton fourthButton;
	private JCheckBox withConstraints;
	private static String first="Normal Stakes";
	private static String second="Fuzzy Stakes";
	private static String third="Normal Solidarities";
	private static String fourth="Fuzzy Solidarities";
	/**
	 * Static, so every launcher instance shares these two flags; they are read when a run starts
	 * and written by the radio listeners and by openPreviousSimulation.
	 */
	private static boolean isFuzzyStakes=false;
	private static boolean isFuzzySolidarities=false;
	/**
	 * Holds the folder picked by the user first, then is replaced by the path of the timestamped
	 * subfolder made inside it.
	 */
	private String choosedFile;

	
	
	/**
	 * Builds the buttons and their listeners, groups the radio buttons in pairs, lays out the left
	 * column, and sizes the frame to 1150 by 550.
	 */
	public GraphicalSimuLauncher(JDesktopPane desktop) {
		super("Simu explorer", true, true, true, true);
		
		this.setName("Simu explorer");
		setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);
		this.setFrameIcon(DesktopFrame.runModelIcon);
		
		this.desktop=desktop;
		
		simuTabbedPane = new SimuParamTabbedPane(this, desktop);
		
		// Throws NullPointerException if no organization is loaded yet, since the aim range is
		// computed right away.
		OrgNew orgNew = DordeLixToolkit.currentOrgNew;
		orgNew.minMaxAims(orgNew.getActorsNew());
		
		controlPanel.setPreferredSize(new Dimension(400, 400));
		controlPanel.setLayout(new BorderLayout());
		
		openSimu.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				DesktopFrame.preSimFileChooser.init("Open a Previous Simulation ...", "Select", false);
				int returnVal = DesktopFrame.preSimFileChooser.showOpenDialog(GraphicalSimuLauncher.this.desktop);
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					// Report images are cleared before loading, so a report saved later holds only
					// images from this simulation.
					RTFReports.simuSynImages.clear();
					openPreviousSimulation(DesktopFrame.preSimFileChooser.getSelectedFile());
					
					// Runs even when the file did not match the organization, and then uses
					// whatever simulation path the organization already had.
					generateSummaryFile();
				}	
			}
		});
		
		runButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				
				DesktopFrame.preSimFileChooser.init("choose the folder where you want to save the simulations", "Select", true);
				int returnVal=DesktopFrame.preSimFileChooser.showOpenDialog(GraphicalSimuLauncher.this.desktop);
				
				//If the user clicks close we don't do anything
				if(returnVal==JFileChooser.APPROVE_OPTION){
					RTFReports.simuSynImages.clear();
					choosedFile=DesktopFrame.preSimFileChooser.getSelectedFile().getPath();
					
					//If the chosen folder doesn't exist we create it
					File f1=new File(choosedFile);
					// mkdirs also creates missing parent folders, so a new nested path typed in
					// the chooser works.
					if(!f1.exists()){
						f1.mkdirs();
					}
					
					//We create a timestamped simulation folder inside it
					SimpleDateFormat sdf=new SimpleDateFormat("yyyy.MM.dd_HH.mm");
					File f2=new File(
							choosedFile+File.separatorChar+
							DordeLixToolkit.currentOrgNew.getName()+"_Simulation_"+sdf.format(new Date()));
					if(!f2.exists()){
						f2.mkdir();
					}
					choosedFile=f2.getPath();
					// The organization stores the run folder so generateSummaryFile and the
					// results views know where output lives.
					DordeLixToolkit.currentOrgNew.setCurrentSimulationPath(choosedFile);
					temporaryRun();
					// Refreshed after the run starts, because the menu entries depend on a current
					// simulation path being set.
					DesktopFrame.menuBar.updateMenuVisibility();
					
				}	
				
			}
		});
		
		synthesesButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				DesktopFrame.menuBar.simuResultsSynthesis();
			}
		});

		resultButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				DesktopFrame.menuBar.simuResultView();
				
			}
		});
		
		stateAnalysisButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				DesktopFrame.menuBar.newStateAnalysis();
			}
		});
		
		reportButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				DesktopFrame.menuBar.newRtfReport();
				// Images are cleared after the report is made, so the next report starts empty.
				RTFReports.simuSynImages.clear();
			}
		});
		
		clearReportButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				RTFReports.simuSynImages.clear();
			}
		});
		
		
		firstButton=new JRadioButton(first);
		secondButton=new JRadioButton(second);
		thirdButton=new JRadioButton(third);
		fourthButton=new JRadioButton(fourth);
		withConstraints=new JCheckBox("with Constraints");
		
		firstButton.setActionCommand(first);
		secondButton.setActionCommand(second);
		thirdButton.setActionCommand(third);
		fourthButton.setActionCommand(fourth);
		// The defaults are normal stakes and normal solidarities, matching both static flags
		// starting false.
		firstButton.setSelected(true);
		thirdButton.setSelected(true);
		
		runButton.setIcon(DesktopFrame.runModelIcon);
		resultButton.setIcon(DesktopFrame.synthesisIcon);
		synthesesButton.setIcon(DesktopFrame.numbersIcon);
		stateAnalysisButton.setIcon(DesktopFrame.stateAnalysisIcon);
		runButton.setToolTipText("Run simulations");
		resultButton.setToolTipText("Synthesis of Simulation Results");
		stateAnalysisButton.setToolTipText("Analysis of notable states of the game (and the mean converging state)");
		
		// Each group allows one choice per pair: stakes in group1 and solidarities in group2.
		ButtonGroup group1 = new ButtonGroup();
	    group1.add(firstButton);
	    group1.add(secondButton);
	    
	    ButtonGroup group2 = new ButtonGroup();
	    group2.add(thirdButton);
	    group2.add(fourthButton);
	    
	    firstButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// Each listener checks its own command, so the else branch runs only if the
				// command text differs from its label.
				if(e.getActionCommand().equals(first)){
					isFuzzyStakes=false;
				}
				else{
					isFuzzyStakes=true;
				}
				
			}
		});
	    secondButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				if(e.getActionCommand().equals(second)){
					isFuzzyStakes=true;
				}
				else{
					isFuzzyStakes=false;
				}
				
			}
		});
	    
	    thirdButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				if(e.getActionCommand().equals(third)){
					isFuzzySolidarities=false;
				}
				else{
					isFuzzySolidarities=true;
				}
				
			}
		});
	    fourthButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				if(e.getActionCommand().equals(fourth)){
					isFuzzySolidarities=true;
				}	
				else{
					isFuzzySolidarities=false;
				}
			}
		});
	    
	    withConstraints.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent arg0) {
					// The checkbox value goes to the organization first, because calculDistance
					// reads it from there when it recomputes distances.
					DordeLixToolkit.currentOrgNew.setSimuWithConstraints(withConstraints.isSelected());
					simuTabbedPane.agentParams.calculDistance();
			}
		});
	    
	   JPanel p1=new JPanel(new GridBagLayout());
	   GridBagConstraints cc=new GridBagConstraints();
	   cc.fill=GridBagConstraints.HORIZONTAL;
	   cc.anchor=GridBagConstraints.CENTER;
	   cc.gridx=0;
	   cc.gridy=0;
	   p1.add(firstButton,cc);
	   cc.gridy++;
	   p1.add(secondButton,cc);
	   cc.gridy++;
	   p1.add(thirdButton,cc);
	   cc.gridy++;
	   p1.add(fourthButton,cc);
	   cc.gridy++;
	   p1.add(withConstraints,cc);
	    
	    Border border = BorderFactory.createLineBorder(Color.gray, 3);
	    p1.setBorder(border);
	
	   GridBagConstraints c=new GridBagConstraints();
	   c.fill=GridBagConstraints.HORIZONTAL;
	   c.anchor=GridBagConstraints.CENTER;
	   c.gridx=0;
	   c.gridy=0;
	   c.insets=new Insets(10, 5, 10, 5);
	   c.ipadx=5;
	   c.ipady=5;
	   // Grid rows from the top: radio box, simuParams, then the buttons one per row; the row
	   // after stateAnalysisButton is left empty.
	   radioPanel.add(p1,c);
	   
	    
		c.gridy++;
		radioPanel.add(simuParams,c);
		
		c.gridy++;
		c.insets=new Insets(1, 5, 1, 5);
		radioPanel.add(openSimu,c);
		
		c.gridy++;
		radioPanel.add(runButton,c);
		
		c.gridy++;
		radioPanel.add(resultButton,c);
		
		c.gridy++;
		radioPanel.add(synthesesButton,c);
		
		c.gridy++;
		radioPanel.add(stateAnalysisButton,c);
		
		c.gridy++;
		
		c.gridy++;
		radioPanel.add(reportButton,c);
		
		c.gridy++;
		radioPanel.add(clearReportButton,c);
		
		c.gridy++;
	   
		orgPanel.setLayout(new BorderLayout());
		orgPanel.add(radioPanel, BorderLayout.NORTH);
		// The split pane is configured here, while the frame itself adds orgPanel and controlPanel
		// directly in a BorderLayout.
		listPanel = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, orgPanel, controlPanel);
		listPanel.setResizeWeight(0.5);
		listPanel.setOneTouchExpandable(true);
		listPanel.setContinuousLayout(true);
		
		
		this.setLayout(new BorderLayout());
		this.add(orgPanel, BorderLayout.WEST);
		this.add(controlPanel, BorderLayout.CENTER);
		
		setSize(1150, 550);
		
	}
	
	/**
	 * Restores a saved simulation from its tab-separated parameter file. The first line has seven
	 * fields: normal-stakes flag, normal-solidarities flag, constraints flag, steps, runs, actor
	 * count and relation count. The flags, steps and runs are applied before the organization is
	 * checked, so they change even when the file is rejected.
	 */
	private void openPreviousSimulation(File file){

		OrgNew orgNew = DordeLixToolkit.currentOrgNew;

			
			BufferedReader in = null;
			try {
				
				in = new BufferedReader(new FileReader(file.getAbsoluteFile()));
				String str=in.readLine();
				String[] tab=new String[7];
				tab=str.split("\t");
				// setSelected fires no ActionEvent, so the flags that the run reads are set here.
				isFuzzyStakes=!tab[0].equals("true");
				isFuzzySolidarities=!tab[1].equals("true");
				if(tab[0].equals("true")){
					firstButton.setSelected(true);
					secondButton.setSelected(false);
				}
				
				else{
					firstButton.setSelected(false);
					secondButton.setSelected(true);
				}
				
				if(tab[1].equals("true")){
					thirdButton.setSelected(true);
					fourthButton.setSelected(false);
				}
				
				else{
					thirdButton.setSelected(false);
					fourthButton.setSelected(true);
				}
				
				if(tab[2].equals("true")){
					orgNew.setSimuWithConstraints(true);
				}
				
				else{
					orgNew.setSimuWithConstraints(false);
				}
				
				orgNew.setNbSteps(Integer.parseInt(tab[3]));
				orgNew.setNbRuns(Integer.parseInt(tab[4]));
				int nbActors=Integer.parseInt(tab[5]);
				int nbRelations=Integer.parseInt(tab[6]);
				
			
				//si les organisations sont différentes --> on ne peut charger ce fichier
				if(orgNew.getNbActorsNew()==nbActors && orgNew.getNbRelationsNew()==nbRelations){
					boolean error=false;
					
					tab=new String[nbActors];
					// The line after the header is skipped, and the next one holds every actor
					// name separated by tabs.
					str=in.readLine();
					str=in.readLine();
					tab=str.split("\t");
					for(int i=0 ; i<nbActors ; i++){
						boolean exist=false;
						// Linear search over the organization's actor names; if any saved name is
						// missing, error is set and the scan still goes on over the rest.
						for(int j=0 ; j < nbActors && !exist ; j++){
							if(tab[i].equals(orgNew.getActorsNewName()[j])){
								exist=true;
							}
						}
						if(!exist){
							error=true;
						}
					}
					
					tab=new String[nbRelations];
					str=in.readLine();
					str=in.readLine();
					tab=str.split("\t");
					// The relation names are checked only if every actor name matched, but their
					// line is read either way so the reader position stays the same.
					if(!error){
						for(int i=0 ; i<nbRelations ; i++){
							boolean exist=false;
							for(int j=0 ; j < nbRelations && !exist ; j++){
								
								if(tab[i].equals(orgNew.getRelationsNewName()[j])){
									exist=true;
								}
							}
							if(!exist){
								error=true;
							}
						}
					}
					
					if(!error){
						// Two lines are skipped, then one line per actor follows: name, then
						// values at indexes 1 to 7 and 9 to 10; the field at index 8 is not
						// applied.
						str=in.readLine();
						str=in.readLine();
						for(int i=0 ; i< nbActors ; i++){
							str=in.readLine();
							tab=new String[10];
							// Each actor line needs at least 11 fields, or the read of index 10
							// throws ArrayIndexOutOfBoundsException.
							tab=str.split("\t");
							
							String  actorName=tab[0];
							ActorNew aN=orgNew.getActorNew(actorName);
							aN.getAPNInitial().setOblivion(Double.valueOf(tab[1]));
							aN.getAPNInitial().setReward(Double.valueOf(tab[2]));
							aN.getAPNInitial().setScope(Double.valueOf(tab[3]) );
							aN.getAPNInitial().setTenacity(Double.valueOf(tab[4]));
							aN.getAPNInitial().setReactivity(Double.valueOf(tab[5]));
							aN.getAPNInitial().setMoralSensibility(Double.valueOf(tab[6]));
							aN.getAPNInitial().setActionRange(Double.valueOf(tab[7]));
							aN.getAPNInitial().setTypeOfRules(Double.valueOf(tab[9]));
							aN.getAPNInitial().setRepartitionPourcentage(Double.valueOf(tab[10]));
						}
						str=in.readLine();
						str=in.readLine();
						
						for(int i=0 ; i< nbRelations ; i++){
							// Each relation line holds the name, initial state, lower bound and
							// upper bound.
							str=in.readLine();
							tab=new String[4];
							tab=str.split("\t");
							
							String relationName=tab[0];
							RelationNew rN=orgNew.getRelationNew(relationName);
							rN.getRPNInitial().setState(Double.valueOf(tab[1]));
							rN.getRPNInitial().setLowerBound(Double.valueOf(tab[2]));
							rN.getRPNInitial().setUpperBound(Double.valueOf(tab[3]));
						}
						str=in.readLine();
						// One more line is skipped; the description then runs until the separator
						// line, and its lines are joined with no line breaks between them.
						str=in.readLine();
						String description="";
						// If the file ends before the separator, readLine returns null and this
						// equals call throws NullPointerException.
						while(!str.equals(" - - - - - - - - - - ")){
							description+=str;
							str=in.readLine();
						}
						orgNew.setSimuDescription(description);
						
						// The simulation path becomes the folder holding the file, so
						// generateSummaryFile reads the results next to it.
						orgNew.setCurrentSimulationPath(file.getParent());
						// Refreshes the launcher held by DesktopFrame, reloading tab values and
						// the constraints box from the updated organization.
						DesktopFrame.simuLauncher.update();
						
					}
							
				}
				
			} catch (FileNotFoundException e) {
				// Only I/O errors are caught here; a malformed number makes parseInt or valueOf
				// throw NumberFormatException out to the listener.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		
	}
	
	/**
	 * Does nothing when no simulation path is set or the folder is missing; otherwise it loads the
	 * run results from that folder and writes summaries into it.
	 */
	public void generateSummaryFile(){
		String simulationsPath=DordeLixToolkit.currentOrgNew.getCurrentSimulationPath();
		ControllerImpl c=new ControllerImpl();
		if(simulationsPath!=null && new File(simulationsPath).exists()){
			try {
				c.loadResults(simulationsPath);
				// The output name is built from the organization file, for example
				// synthesis.model.xml.txt for a file named model.xml; if no observation converges,
				// that exception is caught and nothing is reported.
				c.createSummaryFiles(simulationsPath, "synthesis."+DordeLixToolkit.orgFileNew.getName()+".txt");
			} catch (WrongFormException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			catch (AnyObservationIsConvergingException e) {

			}
		}
	}
	
	
	//Runs the simulations in a separate thread
	private void temporaryRun() {
		// The flag values are passed in when the thread is built, so changing a radio button
		// during a run does not affect that run.
		MyThread mt=new MyThread(desktop,isFuzzyStakes, isFuzzySolidarities);
		mt.start();
	}
	
	/**
	 * Swaps the component in the centre of controlPanel and paints it at once.
	 */
	private void switchPanel(JComponent component) {
		if (currentParamPanel != null)
			controlPanel.remove(currentParamPanel);
		currentParamPanel = component;
		controlPanel.add(currentParamPanel, BorderLayout.CENTER);
		currentParamPanel.paintAll(currentParamPanel.getGraphics());
	}
	
	
	/**
	 * Does nothing when no organization is loaded; otherwise it syncs the whole frame with the
	 * current OrgNew.
	 */
	public void update() {
		
		if (DordeLixToolkit.currentOrgNew!=null){
			OrgNew orgNew = DordeLixToolkit.currentOrgNew;
			
			simuTabbedPane.initValues();
			
			// setSelected fires no ActionEvent, so this sync does not run calculDistance again.
			withConstraints.setSelected(DordeLixToolkit.currentOrgNew.getSimuWithConstraints());
			
			OrgNew o=DordeLixToolkit.currentOrgNew;
			setTitle("Model > " + o.getName());
			
			// switchLanguage runs after the title is set above, so the localized title replaces
			// "Model > name".
			switchPanel(simuTabbedPane);
			switchLanguage();
			
			// The aim range is computed again because the loaded values may have changed the
			// actors.
			orgNew.minMaxAims(orgNew.getActorsNew());
		}

		
	}
	
	
	
	/**
	 * DordeLixToolkit.idLanguage indexes every SwitchLanguages array, so each must have an entry for
	 * that index.
	 */
	public void switchLanguage() {
		// Each button's text and tooltip are read from parallel arrays at the same language index.
		runButton.setText(SwitchLanguages.GraphicalSimuLauncherButtonRun[DordeLixToolkit.idLanguage]);
		runButton.setToolTipText(SwitchLanguages.GraphicalSimuLauncherButtonRunTooltip[DordeLixToolkit.idLanguage]);
		resultButton.setText(SwitchLanguages.GraphicalSimuLauncherButtonSynthesis[DordeLixToolkit.idLanguage]);		
		resultButton.setToolTipText(SwitchLanguages.GraphicalSimuLauncherButtonSynthesisTooltip[DordeLixToolkit.idLanguage]);
		synthesesButton.setText(SwitchLanguages.GraphicalSimuLauncherButtonResult[DordeLixToolkit.idLanguage]);
		stateAnalysisButton.setText(SwitchLanguages.GraphicalSimuLauncherButtonStateAnalysis[DordeLixToolkit.idLanguage]);
		stateAnalysisButton.setToolTipText(SwitchLanguages.GraphicalSimuLauncherButtonStateAnalysisTooltip[DordeLixToolkit.idLanguage]);
		reportButton.setText(SwitchLanguages.GraphicalSimuLauncherButtonReport[DordeLixToolkit.idLanguage]);
		
		
		firstButton.setText(SwitchLanguages.GraphicalSimuLauncherRadioButtonfirst[DordeLixToolkit.idLanguage]);
		secondButton.setText(SwitchLanguages.GraphicalSimuLauncherRadioButtonsecond[DordeLixToolkit.idLanguage]);
		thirdButton.setText(SwitchLanguages.GraphicalSimuLauncherRadioButtonthird[DordeLixToolkit.idLanguage]);
		fourthButton.setText(SwitchLanguages.GraphicalSimuLauncherRadioButtonfourth[DordeLixToolkit.idLanguage]);
		
		setTitle(SwitchLanguages.GraphicalSimuLauncherTitle[DordeLixToolkit.idLanguage]);
		setName(SwitchLanguages.GraphicalSimuLauncherTitle[DordeLixToolkit.idLanguage]);
		
		// The tab pane updates its own labels, so language changes reach the parameter tabs as
		// well.
		simuTabbedPane.switchLanguage();
		
	}



}
