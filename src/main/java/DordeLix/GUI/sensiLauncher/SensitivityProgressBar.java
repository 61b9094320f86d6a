/*
 * Shows the progress of a sensitivity analysis in a small internal frame that stays hidden and
 * disabled after construction. Calling init sets the experiment count as the bar's maximum,
 * centres and shows the frame, and applies the current language. updateCurrentExp then moves the
 * bar, whose painted string shows the percentage done.
 */
package DordeLix.GUI.sensiLauncher;

import DordeLix.GUI.desktop.DesktopFrame;
import DordeLix.core.DordeLixToolkit;
import DordeLix.core.SwitchLanguages;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JInternalFrame;
import javax.swing.JProgressBar;

public class  SensitivityProgressBar extends JInternalFrame 
{

	private int currentExp;
	private int maxExp;
	private JProgressBar progressBar;

	// CONSTRUCTOR
	public SensitivityProgressBar()
	{
		super( "Progress of Sensitivity Analysis" );
		setName("Progress of Sensitivity Analysis");
		
		currentExp = 0;
		// The maximum starts at 1 rather than 0 so the bar has a non-empty range before init
		// replaces it.
		maxExp = 1;
		progressBar = new JProgressBar();
		progressBar.setValue( currentExp );
		progressBar.setMaximum( maxExp );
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
		setTitle("Progress of Sensitivity Analysis");
		setToolTipText("Progress of Sensitivity Analysis");
		setFocusable(true);
		setOpaque(true);
		setVisible(false);
	}
	
	// METHODS
	void init(int maxExp)
	{
		// Centres a 320-wide frame on the desktop panel: with a 1024x768 panel, x = (1024-320)/2 =
		// 352 and y = (768-210)/2 = 279.
		setBounds( (int)(DesktopFrame.desktopPanel.getSize().getWidth() - 320) / 2,
					  (int)(DesktopFrame.desktopPanel.getSize().getHeight() - 210) / 2,
					  320,70); 
		
		this.maxExp = maxExp;
		progressBar.setMaximum( maxExp );
		setVisible(true);
		toFront();
		requestFocus();
		
		switchLanguage();
	
	}
	
	void updateCurrentExp(int run)
	{
		// For example, run 3 with maxExp 10 paints 30%.
		currentExp = run;
		progressBar.setValue( currentExp );		
	}
	
	private void switchLanguage()
	{
		setTitle(SwitchLanguages.SensitivityProgressBarTitle[DordeLixToolkit.idLanguage]);
		setName(SwitchLanguages.SensitivityProgressBarTitle[DordeLixToolkit.idLanguage]);
		setToolTipText(SwitchLanguages.SensitivityProgressBarTitle[DordeLixToolkit.idLanguage]);	}
	
 
}
