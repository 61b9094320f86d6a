package DordeLix.GUI.analysisView;

import DordeLix.GUI.desktop.DesktopFrame;
import DordeLix.core.DordeLixToolkit;
import DordeLix.core.OrgNew;
import DordeLix.tools.StatTools;

import java.awt.BorderLayout;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JTabbedPane;

/**
 * The synthesis of the state analysis of the current organization: the significant states, the
 * actor-actor indicators and the relation-actor indicators, one tab each.
 */
public class StateAnalysisSynthesisView extends JInternalFrame {

    private JTabbedPane tabbedPane;

    /**
     * Like GraphView, the frame is hidden and left empty when the organization has fewer than two
     * actors and fewer than two relations.
     * @param desktop The desktop of the application
     */
    public StateAnalysisSynthesisView(JDesktopPane desktop) {
        super("State Analysis : Synthesis", true, true, true, true);
        this.setFrameIcon(DesktopFrame.stateAnalysisIcon);

        if (DordeLixToolkit.currentOrgNew.getNbActorsNew() < 2 &&
                DordeLixToolkit.currentOrgNew.getNbRelationsNew() < 2) {
            hide();
        } else {
            init(DordeLixToolkit.currentOrgNew);
        }
    }

    private void init(OrgNew orgNew) {
        // The significant states and the bounds read by the panels are computed here.
        StatTools.computeOrgVars(orgNew);
        SignifiantStates signifiantStates = new SignifiantStates(orgNew);

        tabbedPane = new JTabbedPane();
        tabbedPane.add("Significant States", new StateAnalysisSynthesisPanel(orgNew));
        tabbedPane.add("Actor / Actor", new ActorActorPanel(signifiantStates, orgNew));
        tabbedPane.add("Relation / Actor", new RelationActorPanel(signifiantStates, orgNew));

        setLayout(new BorderLayout());
        add(tabbedPane, BorderLayout.CENTER);

        setSize(1200, 600);
        setVisible(true);
    }
}
