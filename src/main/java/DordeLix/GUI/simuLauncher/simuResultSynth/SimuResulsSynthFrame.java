/*
 * An internal desktop frame shows the simulation results synthesis for the organization in
 * DordeLixToolkit.currentOrgNew, in a read-only HTML pane inside a scroll pane. The constructor
 * builds the pane once through init. Each call to update sizes the frame to the desktop panel
 * minus 100 pixels in width and height. It then replaces the pane text with the organization's
 * synthesis HTML, or with a red localized notice when there is no organization or no results.
 */
package DordeLix.GUI.simuLauncher.simuResultSynth;

import DordeLix.GUI.desktop.DesktopFrame;
import DordeLix.core.OrgNew;
import DordeLix.core.DordeLixToolkit;
import DordeLix.core.SwitchLanguages;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JEditorPane;
import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.text.html.HTMLEditorKit;

public class SimuResulsSynthFrame extends JInternalFrame
{
	private static final long serialVersionUID = 1L;

	private JEditorPane editor;
	
	public SimuResulsSynthFrame() 
    {
        super("Simulation Synthesis", true, true,
            true, true);
        setName("Simulation Synthesis");
        // Closing only hides the frame, so the same instance and its editor can be shown again
        // after a later update.
        setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);
        setFrameIcon(DesktopFrame.numbersIcon);
        
        init();
	}
	
	private void init()
	{
		editor = new JEditorPane();
		editor.setEditable(false);
		editor.setEditorKit(new HTMLEditorKit());
		JScrollPane scrollPane = new JScrollPane(editor);
		setLayout(new BorderLayout());
		add(scrollPane);
		// The frame starts hidden; update fills it but does not make it visible.
		setVisible(false);
	}
	
	public void update()
	{
		this.setSize(new Dimension(DesktopFrame.desktopPanel.getWidth()-100,
				DesktopFrame.desktopPanel.getHeight()-100));
		// Get the string in HTML	
		OrgNew orgNew = DordeLixToolkit.currentOrgNew;
		// The notice is picked by the current language index. It stays as the text when the
		// organization or its results are null.
		String html = "<html><font color=red><b><center>"
			+ SwitchLanguages.SimuResultsFrameHtml1[DordeLixToolkit.idLanguage]+"!<br>"
			+ SwitchLanguages.SimuResultsFrameHtml2[DordeLixToolkit.idLanguage]+"</b></font></html>";
		if(orgNew != null)
		{
			simuResultSynthesis simuResults = orgNew.getSimuResults();
			if(simuResults != null)
				html = simuResults.toHTML();
		}
		editor.setText(html);
	}
}
