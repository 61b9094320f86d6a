package DordeLix.GUI.simuLauncher;

import DordeLix.GUI.desktop.DesktopFrame;
import DordeLix.core.DordeLixToolkit;
import DordeLix.core.SwitchLanguages;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JInternalFrame;
import javax.swing.JProgressBar;

/**
 * This class provides a simulation-progress-bar
 */
public class SimulationProgressBar extends JInternalFrame {

    /**
     * The numbers of the current simulaton runs
     */
    private int currentRun;

    /**
     * The maximum number of simulation runs
     */
    private int maxRun;
    
    /**
     * The progressbar
     */
    private JProgressBar progressBar;

    /**
     * Default constructor
     */
    public SimulationProgressBar() {

        super("Progress of the simulation");
        setName("Progress of the simulation");
        
        currentRun = 0;
        // The maximum starts at 1 rather than 0, so the bar has a valid range before init() sets
        // the real run count.
        maxRun = 1;
        
        progressBar = new JProgressBar();
		progressBar.setValue(currentRun);
        progressBar.setMaximum(maxRun);
        progressBar.setStringPainted(true);
        progressBar.setSize(new Dimension(220,50));
        
		Container c = getContentPane();
		c.setLayout(new BorderLayout());
		c.add(progressBar);
		setContentPane(c);

		setClosable(false);
		setEnabled(false);
		setMaximizable(false);
		setResizable(false);
		setJMenuBar(null);
    
		// set title and tooltip
        setTitle("Progress of the simulation");
        setToolTipText("Progress of the simulation");

        // make the frame focusable
        setFocusable(true);
    
        // the frame is opaque
        setOpaque(true);
        
        // frame is only visible if manually set to visible
        setVisible(false);
        
    }
    
    /**
     * Inits the progressbar with an desired number of runs.
     * @param nbRuns The given number of runs
     */
    public void init (int nbRuns) {
    	
    	// set Bounds
		setBounds(	(int) (DesktopFrame.desktopPanel.getSize().getWidth()-320)/2,
   					(int) (DesktopFrame.desktopPanel.getSize().getHeight()-70)/2,
					320,
					70);
		
        maxRun = nbRuns;
        progressBar.setMaximum(maxRun);
        
        setVisible(true);
        toFront();
        requestFocus();
        
        // switch the language
        switchLanguage();
        
    }
    
    /**
     * Updates the value of the current simulation run.
     * @param run the current simulation run.
     */
    public void updateCurrentRun (int run) {
    	currentRun = run;
    	progressBar.setValue(currentRun);
    }
    
    /**
     * Switch the language of the frame.
     */
    private void switchLanguage() {
        // Called on every init(), so the localized title replaces the English one set in the
        // constructor and follows any language change.
        setTitle(SwitchLanguages.SimulationProgressBarTitle[DordeLixToolkit.idLanguage]);
        setName(SwitchLanguages.SimulationProgressBarTitle[DordeLixToolkit.idLanguage]);
        setToolTipText(SwitchLanguages.SimulationProgressBarTitle[DordeLixToolkit.idLanguage]);
    }
    
}
