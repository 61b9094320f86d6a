/*
 * Gives the user a window to set up a sensitivity analysis of the organization in
 * DordeLixToolkit.currentOrgNew, start it on a background thread, reload an earlier analysis from
 * its saved settings file, and trigger viewing and RTF reporting of results. The constructor
 * builds the controls and wires the listeners. The radio buttons write three static mode flags,
 * and prerun hands their values to MyThread when Run is pressed. Loading a previous analysis
 * writes the parsed values into the current organization, its actors, relations and dependencies,
 * then calls update so the parameter tabs reread them. An organization must already be loaded
 * before construction, because the constructor reads it directly.
 */
package DordeLix.GUI.sensiLauncher;

import DordeLix.GUI.desktop.DesktopFrame;
import DordeLix.GUI.sensiLauncher.paramsPanels.SensiParamTabbedPane;
import DordeLix.GUI.sensiLauncher.paramsPanels.SensiParams;
import DordeLix.core.ActorNew;
import DordeLix.core.OrgNew;
import DordeLix.core.RelationNew;
import DordeLix.core.DordeLixToolkit;
import DordeLix.core.SwitchLanguages;
import DordeLix.tools.RTFReports;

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
 * Internal frame to set up, run, reopen and report a sensitivity analysis of
 * DordeLixToolkit.currentOrgNew. Closing only hides it, so one instance keeps its state between
 * openings.
 */
public class GraphicalSensiLauncher extends JInternalFrame {

	/**
	 * Component shown in the CENTER of controlPanel; switchPanel removes it before adding the next
	 * one, so only one parameter panel is there at a time.
	 */
	private JComponent currentParamPanel = null;
	/**
	 * Built with this frame as its owner and shown under the mode options in radioPanel.
	 */
	public SensiParams sensiParams = new SensiParams(this) ;
	private JDesktopPane desktop ;
	
	private JPanel orgPanel = new JPanel() ;
	private JSplitPane listPanel ;
	private JPanel controlPanel = new JPanel() ;
	/**
	 * Tabbed pane of parameter panels; update reloads its values and puts it into controlPanel,
	 * and switchLanguage relabels it.
	 */
	private SensiParamTabbedPane sensiTabbedPane ;
	
	private JPanel radioPanel = new JPanel(new GridBagLayout()) ;
	private JButton openSensi = new JButton("Open Previous Sensitivity Analysis") ;
	private JButton runButton = new JButton("Run") ;
	private JButton viewButton = new JButton("View results") ;
	private JButton helpButton = new JButton("Help") ;
	private JButton reportButton = new JButton("Save report") ;
	private JButton clearReportButton = new JButton("Clear report") ;
	private JRadioButton firstButton ;
	private JRadioButton secondButton ;
	private JRadioButton thirdButton ;
	private JRadioButton fourthButton ;
	private JRadioButton fifthButton ;
	private JRadioButton sixthButton ;
	private JCheckBox withConstraints ;
	
	/**
	 * These labels are also the radio buttons' action commands. switchLanguage changes only the
	 * displayed text, so the listeners' comparisons keep matching these English strings.
	 */
	private static String first = "Normal Stakes";
	private static String second = "Fuzzy Stakes";
	private static String third = "Normal Solidarities";
	private static String fourth = "Fuzzy Solidarities";
	private static String fifth = "Random parameter values";
	private static String sixth = "Regular parameter values";
	
	
	/**
	 * Static, so the chosen modes are shared by every instance and persist while the frame is
	 * hidden. The false defaults match the initially selected Normal Stakes, Normal Solidarities
	 * and Regular buttons.
	 */
	private static boolean isFuzzyStakes = false;
	private static boolean isFuzzySolidarities = false;
	private static boolean isRandom = false;
	/**
	 * Holds the folder picked for Run, then is replaced by the path of the timestamped subfolder
	 * created inside it.
	 */
	private String choosedFilesensi ; 
	
	public GraphicalSensiLauncher(JDesktopPane desktop) {
		// The four true flags make the frame resizable, closable, maximizable and iconifiable.
		super("Sensitivity Analysis", true, true, true, true) ;
		setName("Sensitivity Analysis");
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		setFrameIcon(DesktopFrame.runModelIcon) ;
		this.desktop = desktop ;
		this.sensiTabbedPane = new SensiParamTabbedPane(this,desktop) ;

		//compute the aims bounds of the current organization's actors
		OrgNew orgNew = DordeLixToolkit.currentOrgNew ;

		// Reads currentOrgNew without a null check, so an organization must be loaded before
		// construction. The aim bounds are computed only here; update does not repeat it.
		orgNew.minMaxAims(orgNew.getActorsNew());
		//init panel
		controlPanel.setPreferredSize(new Dimension(400,400)) ;		
		this.controlPanel.setLayout(new BorderLayout()) ;
		
		//init buttons
		
	
		openSensi.addActionListener(
				new ActionListener(){
					public void actionPerformed(ActionEvent e) {

						// Configures the shared chooser with an open prompt and false. Run
						// reconfigures the same chooser with a folder prompt and true, so each
						// action re-inits it before showing it.
						DesktopFrame.preSimFileChooser.init("Open a Previous Sensitivity Analysis ...", "Select", false);
						int returnVal = DesktopFrame.preSimFileChooser.showOpenDialog(desktop);
						if ( returnVal == JFileChooser.APPROVE_OPTION ) {
							// Images collected for the RTF report are dropped before loading, so a
							// later report does not mix charts from the analysis that was open
							// before.
							RTFReports.sensiSynImages.clear();
							openPreviousSensitivityAnalysis(DesktopFrame.preSimFileChooser.getSelectedFile());

						}
					}
				}
		);
		
		
		runButton.addActionListener(
				new ActionListener(){
					public void actionPerformed(ActionEvent e) {

						DesktopFrame.preSimFileChooser.init("choose the folder where you want to save the sensitivity analysis", "Select", true);						
						int returnVal = DesktopFrame.preSimFileChooser.showOpenDialog(desktop);
						if ( returnVal == JFileChooser.APPROVE_OPTION ) {
							RTFReports.sensiSynImages.clear();
							choosedFilesensi = DesktopFrame.preSimFileChooser.getSelectedFile().getPath() ;

							File f1 = new File(choosedFilesensi);
							// Creates the chosen folder and any missing parents, then a subfolder
							// named after the organization plus "_Sensitivity_" and the minute of
							// the run. For example, an organization Net run at 14:05 gets
							// Net_Sensitivity_ followed by year.month.day_14.05. Two runs in the
							// same minute share one folder, because mkdir is skipped when it
							// exists.
							if (!f1.exists()) f1.mkdirs();
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd_HH.mm");
							File f2 = new File(choosedFilesensi + File.separatorChar + DordeLixToolkit.currentOrgNew.getName() + "_Sensitivity_" + sdf.format(new Date()));
							if (!f2.exists()) f2.mkdir();
							choosedFilesensi = f2.getPath() ;			
							
							// The path is stored on the organization before prerun starts the
							// thread. The menu refresh runs right after the thread starts and does
							// not wait for it to finish.
							DordeLixToolkit.currentOrgNew.setCurrentSensitivityPath(choosedFilesensi);                
							prerun() ;			
							DesktopFrame.menuBar.updateMenuVisibility();
						}

					}
				}
				);
		
		
		viewButton.addActionListener(
				new ActionListener(){
					public void actionPerformed(ActionEvent e) {
						DesktopFrame.menuBar.viewSensitivityResults();

					}});

		
		
		helpButton.addActionListener(
				new ActionListener(){
					public void actionPerformed(ActionEvent e) {
						
						DesktopFrame.menuBar.newHelpSensi()  ;
						
					}});

		
		reportButton.addActionListener(
				new ActionListener(){
					public void actionPerformed(ActionEvent e) {
						
						// The report is built first, then its collected images are cleared so the
						// next report starts empty.
						DesktopFrame.menuBar.newSensiRtfReport();
							RTFReports.sensiSynImages.clear();
						
					}});
		

		clearReportButton.addActionListener(
				new ActionListener(){
					public void actionPerformed(ActionEvent e) {
						
						// Discards only the images collected for the RTF report.
						RTFReports.sensiSynImages.clear();
						
					}});

		
		//Create the radio buttons.
		firstButton = new JRadioButton(first);		
		secondButton = new JRadioButton(second);
		thirdButton = new JRadioButton(third);		
		fourthButton = new JRadioButton(fourth);
		fifthButton = new JRadioButton(fifth);
		sixthButton = new JRadioButton(sixth);
		withConstraints = new JCheckBox("with Constraints");
		withConstraints.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				// Writes the choice straight into the organization, then has the agent parameter
				// panel recompute its distances with the new setting.
				DordeLixToolkit.currentOrgNew.setSimuWithConstraints(withConstraints.isSelected());
				sensiTabbedPane.agentParams.calculDistance();
				
			}

		});
		
		firstButton.setActionCommand(first);
		secondButton.setActionCommand(second);
		thirdButton.setActionCommand(third);		
		fourthButton.setActionCommand(fourth);
		fifthButton.setActionCommand(fifth);
		sixthButton.setActionCommand(sixth);

		
		//Select the default buttons.
		firstButton.setSelected(true);
		// One button per group is selected, so each mode starts out consistent with its static
		// flag's default.
		thirdButton.setSelected(true);
		sixthButton.setSelected(true);		
		runButton.setIcon(DesktopFrame.runModelIcon) ;
		viewButton.setIcon(DesktopFrame.synthesisIcon) ;
		
		openSensi.setToolTipText("Open previous Sensitivity Analysis")	;
		runButton.setToolTipText("Run Sensitivity Analysis")	;
		viewButton.setToolTipText("Synthesis of Sensitivity Analysis Results")	;
		fifthButton.setToolTipText("values of parameter are selected at random") ;		
		
		// Three groups make stakes, solidarities and value sampling each an exclusive choice.
		ButtonGroup group1 = new ButtonGroup();
		group1.add(firstButton);
		group1.add(secondButton);
		ButtonGroup group2 = new ButtonGroup();
		group2.add(thirdButton);
		group2.add(fourthButton);
		ButtonGroup group3 = new ButtonGroup();
		group3.add(fifthButton);
		group3.add(sixthButton);

		//Register a listener for the radio buttons.
        firstButton.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent e) {
        		// Each listener compares against its own button's action command, which was set to
        		// that button's label, so selecting firstButton sets isFuzzyStakes to false. The
        		// other five listeners follow the same pattern for their flag. setSelected calls
        		// elsewhere do not fire these listeners.
        		if(e.getActionCommand().equals(first))
        		isFuzzyStakes = false;
        		else
        		isFuzzyStakes = true;	
        		
        	}
        });
		
        secondButton.addActionListener(new ActionListener() {

        	public void actionPerformed(ActionEvent e) {
        		if(e.getActionCommand().equals(second))
        		isFuzzyStakes = true;
        		else
        		isFuzzyStakes = false;	
        	}
        });

        thirdButton.addActionListener(new ActionListener() {

        	public void actionPerformed(ActionEvent e) {
        		if(e.getActionCommand().equals(third))
        		isFuzzySolidarities = false;
        		else
        		isFuzzySolidarities = true;	
        	}
        });

		
        fourthButton.addActionListener(new ActionListener() {

        	public void actionPerformed(ActionEvent e) {
        		if(e.getActionCommand().equals(fourth))
        		isFuzzySolidarities = true;
        		else
        		isFuzzySolidarities = false;	
        	}
        });

        fifthButton.addActionListener(new ActionListener() {

        	public void actionPerformed(ActionEvent e) {
        		if(e.getActionCommand().equals(fifth))
        		isRandom = true;
        		else
        		isRandom = false;	
        	}
        });

        sixthButton.addActionListener(new ActionListener() {

        	public void actionPerformed(ActionEvent e) {
        		if(e.getActionCommand().equals(sixth))
        			isRandom = false;
        		else
        			isRandom = true;	
        	}
        });

       
		
		
		// p1 stacks the six radio buttons and the constraints checkbox in one bordered column, in
		// rows 0 to 6.
		JPanel p1 = new JPanel(new GridBagLayout());
		GridBagConstraints cc = new GridBagConstraints();
		cc.fill = GridBagConstraints.HORIZONTAL ;
		cc.anchor = GridBagConstraints.CENTER ;
		cc.gridx = 0 ;
		cc.gridy = 0 ;
		p1.add(firstButton,cc) ;
		cc.gridy ++ ;
		p1.add(secondButton,cc) ;
		cc.gridy++ ;
		p1.add(thirdButton,cc) ;
		cc.gridy ++ ;
		p1.add(fourthButton,cc) ;
		cc.gridy++ ;
		p1.add(fifthButton,cc) ;
		cc.gridy ++ ;
		p1.add(sixthButton,cc) ;
		cc.gridy++ ;
		p1.add(withConstraints,cc) ;
		
		Border border = BorderFactory.createLineBorder(Color.gray, 3) ;
		p1.setBorder(border);
				
		
		// radioPanel stacks p1, the parameter panel and the six action buttons in one column. The
		// buttons get vertical insets of 1 instead of 10, so they sit close together.
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL ;
		c.anchor = GridBagConstraints.CENTER ;
		c.gridx = 0 ;
		c.gridy = 0 ;
		c.insets = new Insets(10,5,10,5) ;
		c.ipadx = 5 ;
		c.ipady = 5 ;
		radioPanel.add(p1,c) ;
		c.gridy++ ;
		radioPanel.add(sensiParams,c) ;
		c.gridy++ ;
		c.insets = new Insets(1,5,1,5) ;
		radioPanel.add(openSensi,c) ;
		c.gridy++ ;
		radioPanel.add(runButton,c) ;
		c.gridy++ ;
		radioPanel.add(viewButton,c) ;
		c.gridy++ ;
		radioPanel.add(helpButton,c) ;
		c.gridy++ ;
		radioPanel.add(reportButton,c) ;
		c.gridy++ ;
		radioPanel.add(clearReportButton,c) ;
		c.gridy++ ;
		
		orgPanel.setLayout(new BorderLayout()) ;
		orgPanel.add(radioPanel, BorderLayout.NORTH) ;
		
		listPanel = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, orgPanel, controlPanel) ;
		listPanel.setResizeWeight(0.5);
		listPanel.setOneTouchExpandable(true);
		listPanel.setContinuousLayout(true);
		
		this.setLayout(new BorderLayout()) ;
		// Options sit on the left, and the parameter panel area fills the rest of the 1150 by 500
		// frame.
		this.add(orgPanel, BorderLayout.WEST) ;
		this.add(controlPanel, BorderLayout.CENTER) ;
		
		this.setSize(1150, 500) ;
	
	}

	
	/**
	 * Restores an earlier analysis from a tab-separated settings file. Its first line holds nine
	 * fields: the stakes-normal flag, the solidarities-normal flag, the constraints flag, steps,
	 * runs, experiences, and the numbers of sensitivity parameters, actors and relations. Then
	 * follow the actor names, the relation names, one line per actor, one per relation, one per
	 * sensitivity parameter, and a description ending at a dashed line. Each of these parts comes
	 * after header lines that are read and ignored.
	 */
	private void openPreviousSensitivityAnalysis(File file)
	  {
		 
		OrgNew orgNew = DordeLixToolkit.currentOrgNew;
		BufferedReader in = null ;
		try {
			in = new BufferedReader(new FileReader(file.getAbsoluteFile()));
			String str = in.readLine();
			String [] tab = new String[9];
			tab = str.split("\t");
			// stake and solidarity modes
			if (tab[0].equals("true")){firstButton.setSelected(true);secondButton.setSelected(false);} else {firstButton.setSelected(false);secondButton.setSelected(true);}
			// setSelected does not fire ActionEvents, so the radio listeners stay silent and the
			// flags are set here by hand. Any value other than "true" selects the fuzzy mode.
			isFuzzyStakes = !tab[0].equals("true");
			if (tab[1].equals("true")){thirdButton.setSelected(true);fourthButton.setSelected(false);} else {thirdButton.setSelected(false);fourthButton.setSelected(true);}
			isFuzzySolidarities = !tab[1].equals("true");
			if (tab[2].equals("true")) orgNew.setSimuWithConstraints(true) ;
			else orgNew.setSimuWithConstraints(false);
			
			orgNew.setNbSteps(Integer.parseInt(tab[3])) ;
			orgNew.setNbRuns(Integer.parseInt(tab[4])) ;
			orgNew.setNbExperiences(Integer.parseInt(tab[5])) ;
			int sensiParamsLength = Integer.parseInt(tab[6]) ;
			int nbActors = Integer.parseInt(tab[7]) ;
			int nbRelations = Integer.parseInt(tab[8]) ;
			boolean error = false ;
			// Data is applied only when the file has the same actor and relation counts as the
			// current organization and every name it lists exists there. Otherwise loading stops,
			// and the modes, constraints, steps, runs and experiences from the first line stay
			// applied.
			if(orgNew.getNbActorsNew() == nbActors && orgNew.getNbRelationsNew() == nbRelations)
			{
			tab = new String[nbActors];
			str = in.readLine();
			str = in.readLine();
			tab = str.split("\t");
			// Each listed actor name must match some name in the organization. One miss sets
			// error, and the relation check below is then skipped.
			for (int i=0; (i< nbActors) ; i++)
			{
			boolean exist = false ;
				for (int j=0; (j< nbActors) && (exist==false) ; j++)			
				{
					if (tab[i].equals(orgNew.getActorsNewName()[j])) exist = true ;
				}
				if (exist == false) error = true ;
			}
			tab = new String[nbRelations];
			str = in.readLine();
			str = in.readLine();
			tab = str.split("\t");
			if (error == false)
			for (int i=0; (i< nbRelations) ; i++)
			{
			boolean exist = false ;
				for (int j=0; (j< nbRelations) && (exist==false) ; j++)			
				{
					if (tab[i].equals(orgNew.getRelationsNewName()[j])) exist = true ;
				}
				if (exist == false) error = true ;
			}	
			if (error == false)
			{
			str = in.readLine() ;
			str = in.readLine() ;
			// Actor lines hold the name, then columns 1 to 7 and 9 to 10, which feed the initial
			// parameters. Column 8 is skipped, so each line needs at least eleven fields.
			for(int i = 0;i<nbActors;i++){
				str = in.readLine() ;
				tab = new String[10]	;	
				tab = str.split("\t");		
				String actorName = tab[0] ;
				ActorNew aN = orgNew.getActorNew(actorName);			
				aN.getAPNInitial().setOblivion(Double.valueOf(tab[1])) ;
				aN.getAPNInitial().setReward(Double.valueOf(tab[2])) ;
				aN.getAPNInitial().setScope(Double.valueOf(tab[3])) ;
				aN.getAPNInitial().setTenacity(Double.valueOf(tab[4])) ;
				aN.getAPNInitial().setReactivity(Double.valueOf(tab[5])) ;
				aN.getAPNInitial().setMoralSensibility(Double.valueOf(tab[6])) ;
				aN.getAPNInitial().setActionRange(Double.valueOf(tab[7])) ;
				aN.getAPNInitial().setTypeOfRules(Double.valueOf(tab[9])) ;
				aN.getAPNInitial().setRepartitionPourcentage(Double.valueOf(tab[10])) ;
			} 
			str = in.readLine();
			str = in.readLine() ;
			// Relation lines hold the name, state, lower bound and upper bound for the initial
			// relation parameters.
			for(int i = 0;i<nbRelations;i++){
				str = in.readLine() ;
				tab = new String[4]	;	
				tab = str.split("\t");		
				String relationName = tab[0] ;
				RelationNew rN = orgNew.getRelationNew(relationName);			
				rN.getRPNInitial().setState(Double.valueOf(tab[1])) ;
				rN.getRPNInitial().setLowerBound(Double.valueOf(tab[2])) ;
				rN.getRPNInitial().setUpperBound(Double.valueOf(tab[3])) ;
			}						
			// load current Sensitivity Parameters
			str = in.readLine() ;
			str = in.readLine() ;
			String [] sensiParams = new String[sensiParamsLength] ;
			// Each parameter line is id, min, max. The id is a category digit, one separator
			// character, then owner.name. For example, "1 X.Oblivion" gives category 1, actor X
			// and parameter Oblivion. Category 1 sets an actor parameter range, 2 the stake range
			// of the actor on the named relation, and 3 the solidarity range toward the named
			// target actor.
			for(int i = 0;i< sensiParamsLength ; i++){
				str = in.readLine() ;	
				tab = new String[3]	;	
				tab = str.split("\t");		
				sensiParams[i] = tab[0] ;			
				char categorie = sensiParams[i].charAt(0) ;
				String temp = sensiParams[i].substring(2) ;
				String actorName = temp.substring( 0,temp.indexOf(".")) ;
				String parametre  = temp.substring(temp.indexOf(".")+1) ;
				
				if( categorie == '1')  {
					ActorNew aN ;
					// The owner name "whole" stores the range on the first actor in the
					// organization's name list. GroupIdentif maps to the moral sensibility setter,
					// and unmatched parameter names set nothing.
					if (actorName.equals("whole")) aN = orgNew.getActorNew(orgNew.getActorsNewName()[0]);
					else aN = orgNew.getActorNew(actorName);
					
					if(parametre.equals("Oblivion")){ aN.getAPNCurrentMin().setOblivion(Double.valueOf(tab[1])) ; aN.getAPNCurrentMax().setOblivion(Double.valueOf(tab[2])) ;} 
					else if(parametre.equals("Reward")){ aN.getAPNCurrentMin().setReward(Double.valueOf(tab[1])) ; aN.getAPNCurrentMax().setReward(Double.valueOf(tab[2])) ;}
					else if(parametre.equals("Scope")){ aN.getAPNCurrentMin().setScope(Double.valueOf(tab[1]));aN.getAPNCurrentMax().setScope(Double.valueOf(tab[2])) ;}
					else if(parametre.equals("Tenacity")){ aN.getAPNCurrentMin().setTenacity(Double.valueOf(tab[1])) ;aN.getAPNCurrentMax().setTenacity(Double.valueOf(tab[2])) ;}
					else if(parametre.equals("Reactivity")){ aN.getAPNCurrentMin().setReactivity(Double.valueOf(tab[1])) ; aN.getAPNCurrentMax().setReactivity(Double.valueOf(tab[2])) ;}
					else if(parametre.equals("GroupIdentif")){ aN.getAPNCurrentMin().setMoralSensibility(Double.valueOf(tab[1])) ; aN.getAPNCurrentMax().setMoralSensibility(Double.valueOf(tab[2])) ;}
					else if(parametre.equals("ActionRange")){ aN.getAPNCurrentMin().setActionRange(Double.valueOf(tab[1])) ; aN.getAPNCurrentMax().setActionRange(Double.valueOf(tab[2])) ;}
					else if(parametre.equals("Percentage")){ aN.getAPNCurrentMin().setRepartitionPourcentage(Double.valueOf(tab[1])) ; aN.getAPNCurrentMax().setRepartitionPourcentage(Double.valueOf(tab[2])) ;}										
			
				}
				else if( categorie == '2') {
					ActorNew aN = orgNew.getActorNew(actorName) ;	
					RelationNew rN = orgNew.getRelationNew(parametre) ;					
					aN.getDepend(rN.getName()).setSensibilityAnalysisStakeMin(Double.valueOf(tab[1])) ;
					aN.getDepend(rN.getName()).setSensibilityAnalysisStakeMax(Double.valueOf(tab[2])) ;
				}
				else if( categorie == '3') {
					ActorNew aN = orgNew.getActorNew(actorName);
					ActorNew aNt = orgNew.getActorNew(parametre);
					aN.getTarget(aNt.getName()).setSensibilityAnalysisSolidarityMin(Double.valueOf(tab[1]));
					aN.getTarget(aNt.getName()).setSensibilityAnalysisSolidarityMax(Double.valueOf(tab[2]));
				}
			} // end for i< sensiparams.length
			// The raw ids, in file order, become the organization's parameter list.
			orgNew.setSensitivityParameters(sensiParams) ;
			// load the description and the current repository of Sensitivity Analysis
			str = in.readLine() ;
			str = in.readLine();	
			String description = "" ;
			// Description lines are joined without line breaks until the dashed separator line is
			// read.
			while( str.equals(" - - - - - - - - - - ") == false)
			{					
				description = description + str ;
				str = in.readLine() ;
			}
			orgNew.setSensiDescription(description) ;
			// The directory holding the loaded file becomes the current analysis path, as Run does
			// with its new subfolder.
			orgNew.setCurrentSensitivityPath(file.getParent()) ;
			
			// update Sensitivity Launcher
			DesktopFrame.sensiLauncher.update();
		} // end error = false
		} // end if nbRelation and nbActors are same
		} catch (FileNotFoundException e) {
			// Only I/O failures are caught; they are printed, and whatever was applied before the
			// failure stays applied.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closes the reader on every path, including after an exception.
			if (in != null) try { in.close(); } catch (IOException e) { e.printStackTrace(); }
		}	
	
	}
		
	
	private void prerun()
    { MyThread mt = new MyThread(desktop, isFuzzyStakes, isFuzzySolidarities, isRandom);
    mt.start();
    }
	
	
	/**
	 * Puts component in the center of controlPanel, replacing the previous one, and paints it at
	 * once.
	 */
	private void switchPanel(JComponent component)
	{
		if( this.currentParamPanel != null)
			this.controlPanel.remove(this.currentParamPanel);
			
		this.currentParamPanel = component ;
		this.controlPanel.add(currentParamPanel, BorderLayout.CENTER);
		this.currentParamPanel.paintAll(this.currentParamPanel.getGraphics() );
	}
	
	public void update() {
		 // Tab values are reinitialized even when no organization is loaded; the steps below need
		 // one.
		 this.sensiTabbedPane.initValues();

		if(DordeLixToolkit.currentOrgNew != null ){
			OrgNew orgNew = DordeLixToolkit.currentOrgNew ;
			this.withConstraints.setSelected(DordeLixToolkit.currentOrgNew.getSimuWithConstraints());

			// switchLanguage runs after this, and its setTitle replaces the "Model > name" title
			// with the localized one.
			this.setTitle("Model > "+orgNew.getName()) ;
			this.switchPanel(sensiTabbedPane) ;
			this.switchLanguage();
		}	
	}

	
	/**
	 * DordeLixToolkit.idLanguage indexes every SwitchLanguages array used here, so it must be in
	 * range for all of them. Buttons not listed keep their English labels.
	 */
	public void switchLanguage() {
		this.runButton.setText(SwitchLanguages.GraphicalSensiLauncherButtonRun[DordeLixToolkit.idLanguage]) ;
		this.runButton.setToolTipText(SwitchLanguages.GraphicalSensiLauncherButtonRunTooltip[DordeLixToolkit.idLanguage]) ;
		this.viewButton.setText(SwitchLanguages.GraphicalSensiLauncherButtonSynthesis[DordeLixToolkit.idLanguage]) ;
		this.viewButton.setToolTipText(SwitchLanguages.GraphicalSensiLauncherButtonSynthesisTooltip[DordeLixToolkit.idLanguage]) ;
		this.reportButton.setText(SwitchLanguages.GraphicalSensiLauncherButtonReport[DordeLixToolkit.idLanguage]) ;
		this.firstButton.setText(SwitchLanguages.GraphicalSensiLauncherRadioButtonfirst[DordeLixToolkit.idLanguage]) ;
		this.secondButton.setText(SwitchLanguages.GraphicalSensiLauncherRadioButtonsecond[DordeLixToolkit.idLanguage]) ;
		this.thirdButton.setText(SwitchLanguages.GraphicalSensiLauncherRadioButtonthird[DordeLixToolkit.idLanguage]) ;
		this.fourthButton.setText(SwitchLanguages.GraphicalSensiLauncherRadioButtonfourth[DordeLixToolkit.idLanguage]) ;
		this.setTitle(SwitchLanguages.GraphicalSensiLauncherTitle[DordeLixToolkit.idLanguage]) ;
		this.setName(SwitchLanguages.GraphicalSensiLauncherTitle[DordeLixToolkit.idLanguage]) ; 
		this.sensiTabbedPane.switchLanguage();
	}

}
