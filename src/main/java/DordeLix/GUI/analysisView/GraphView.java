/*
 * Opens a "Networks" internal frame that shows the current organization's graph in a
 * QuickOrgGraphView, with a Help button below it. The graph panel is always created. It receives
 * the organization only when init runs, which is also the only place the frame gets its layout,
 * size and visibility.
 */
package DordeLix.GUI.analysisView;

import DordeLix.GUI.desktop.DesktopFrame;
import DordeLix.core.OrgNew;
import DordeLix.core.DordeLixToolkit;
import DordeLix.tools.StatTools;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

/**
 * This class represents a simple dynamic graph of the current organization
 */
public class GraphView extends JInternalFrame{

    private QuickOrgGraphView quickOrgGraphView;

    private JButton buttonHelp;

     /**
     * This method creates a graph view container
     * @param desktop The desktop of the application
     */
    public GraphView(JDesktopPane desktop) {
        super("Networks",
                true,
                true,
                true,
                true);

        this.setFrameIcon(DesktopFrame.statAnalysisIcon);

        quickOrgGraphView = new QuickOrgGraphView(null);


        // The frame is hidden only when both counts are below 2; for example, 1 actor with 3
        // relations still builds the view.
        if (DordeLixToolkit.currentOrgNew.getNbActorsNew() < 2 &&
                DordeLixToolkit.currentOrgNew.getNbRelationsNew() < 2){
            hide();
        } else {
            init();
        }
    }

    private void init(){

        setOrgNew(DordeLixToolkit.currentOrgNew);

        setLayout(new BorderLayout());

        buttonHelp = new JButton("Help");

        buttonHelp.addActionListener( new ActionListener(){
            public void actionPerformed( ActionEvent e ){
                DesktopFrame.menuBar.newHelpNetwork();
            }
        });

        add(quickOrgGraphView, BorderLayout.CENTER);
        add(buttonHelp, BorderLayout.SOUTH);
        
        setSize(1200,650);
        setVisible(true);
    }

    /**
     * Organization variables are computed through StatTools before the graph panel receives the
     * organization.
     */
    public void setOrgNew(OrgNew orgNew){
        StatTools.computeOrgVars(orgNew);
        quickOrgGraphView.setOrgNew(orgNew);
    }

}
