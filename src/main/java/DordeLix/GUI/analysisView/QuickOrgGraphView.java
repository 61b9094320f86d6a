/*
 * Shows an organization as an interactive JUNG graph beside a scrollable column of controls. The
 * constructor lays out a generated wheel graph, and setOrgNew later swaps in a BipartiteOrgGraph
 * of the given organization under a KKLayout. The OrgRenderer is given this panel at construction
 * and holds the label choices. Each list selection writes either one of the renderer's public
 * fields or graphType, then repaints the viewer. Layout buttons replace the viewer's layout on
 * whatever graph SAC holds at click time, so they act on the organization graph only after
 * setOrgNew has run.
 */
package DordeLix.GUI.analysisView;

import DordeLix.core.OrgNew;
import DordeLix.tools.Screenshot;
import DordeLix.tools.graph.orgBipartiteGraph.BipartiteOrgGraph;
import DordeLix.tools.graph.orgBipartiteGraph.OrgRenderer;

import edu.uci.ics.jung.graph.impl.DirectedSparseEdge;
import edu.uci.ics.jung.graph.impl.SparseGraph;
import edu.uci.ics.jung.graph.impl.SparseVertex;
import edu.uci.ics.jung.visualization.FRLayout;
import edu.uci.ics.jung.visualization.SpringLayout;
import edu.uci.ics.jung.visualization.VisualizationViewer;
import edu.uci.ics.jung.visualization.contrib.CircleLayout;
import edu.uci.ics.jung.visualization.contrib.KKLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This class displays the current organization using a dynamic bipartite graph :
 * - The user may select different kind of graph (actors only, actors and relations)
 * - The user may select different layouts for the graph
 * - The user may choose what kind of information is displayed as labels for
 *   the vertices and edges of the graph
 * - The user may take a screenshot of the graph
 */
public class QuickOrgGraphView extends JPanel{

    /**
     * This type of graph display actors and relations
     */
    public static final String ACTORS_AND_RELATIONS_TYPE = "Actors & Relations";
    
    /**
     * This type of graph display actors only
     */
    public static final String ACTORS_TYPE = "Actors";

    /**
     * The type of graph is a string variable that must be equal to
     * one of the two above constants
     */
    public String graphType = ACTORS_AND_RELATIONS_TYPE;

    /**
     * These lists hold plain strings, and the selected string is copied unchanged into graphType
     * or a renderer field, so renaming an entry changes the value the renderer receives.
     */
    private JList
        networkTypeList,
        relationActorEdgeTypeList,
        actorActorEdgeTypeList,
        actorVertexTypeList,
        relationVertexTypeList;

    /**
     * This is the graph currently shown; setOrgNew replaces it rather than changing it, and every
     * layout button reads it at click time.
     */
    private SparseGraph SAC;

    private VisualizationViewer vv;

    private OrgRenderer orgRenderer;

    /**
     * The organization associated with the graph
     */
    public OrgNew orgNew = null;

    /**
     * The renderer is built before init because init hands it to the VisualizationViewer.
     * getGraph(8) gives the viewer 9 vertices and 24 edges to lay out while orgNew may still be
     * null, as it is when GraphView calls this.
     */
    QuickOrgGraphView(OrgNew orgNew) {
        this.orgNew = orgNew;
        orgRenderer = new OrgRenderer(this);
        SAC = getGraph(8);
        init();
    }

    /**
     * This needs vv, which the constructor's init call creates. The renderer gets the new
     * organization first, so it already holds it when the viewer switches to the new graph's
     * layout.
     */
    public void setOrgNew(OrgNew orgNew){
        this.orgNew = orgNew;
        orgRenderer.setOrgNew(orgNew);
        SAC = new BipartiteOrgGraph(orgNew);
        vv.setGraphLayout(new KKLayout(SAC));
    }

    private void init(){

        vv = new VisualizationViewer(new SpringLayout(SAC), orgRenderer);
        vv.setBackground(Color.white);

        JPanel buttonPanel = new JPanel();

        JLabel
            blank0 = new JLabel(),
            blank1 = new JLabel(),
            blank2 = new JLabel(),
            blank3 = new JLabel(),
            blank4 = new JLabel(),
            blank5 = new JLabel();

        // The 15x15 empty labels act as vertical gaps between the groups of controls in the
        // column.
        blank0.setPreferredSize(new Dimension(15,15));
        blank1.setPreferredSize(new Dimension(15,15));
        blank2.setPreferredSize(new Dimension(15,15));
        blank3.setPreferredSize(new Dimension(15,15));
        blank4.setPreferredSize(new Dimension(15,15));
        blank5.setPreferredSize(new Dimension(15,15));

        Border border = BorderFactory.createLoweredBevelBorder();

        JButton ScreenshotButton = new JButton ("Graph screenshot");

        // The file name carries the organization's counter, e.g. graph_capture_3 when scrShtCntr
        // is 3. The counter advances only after the export returns, so a failed export leaves it
        // unchanged and the next attempt reuses the same name.
        ScreenshotButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String img_name = "graph_capture_" + orgNew.scrShtCntr;
                try {
                    Screenshot.export_frame2png(img_name, (JPanel)vv);
                    orgNew.scrShtCntr++;
                } catch(Exception exc){
                    exc.printStackTrace();
                    JOptionPane.showMessageDialog(QuickOrgGraphView.this,
                        "The screenshot could not be saved: " + exc.getMessage(),
                        "Graph screenshot", JOptionPane.ERROR_MESSAGE);
                }
            }
        });

        JButton springLayoutButton = new JButton("SpringLayout");
        JButton circleLayoutButton = new JButton("CircleLayout");
        JButton kkLayoutButton = new JButton("KKLayout");
        JButton frLayoutButton = new JButton("FRLayout");

        // Each click builds a fresh layout object over the current SAC; only the spring button
        // also calls restart on the viewer.
        springLayoutButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                vv.setGraphLayout(new SpringLayout(SAC));
                vv.restart();
            }});
        circleLayoutButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                vv.setGraphLayout(new CircleLayout(SAC));

            }});
        kkLayoutButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                vv.setGraphLayout(new KKLayout(SAC));
            }});
        frLayoutButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                vv.setGraphLayout(new FRLayout(SAC));
            }});

        JLabel networkTypeLabel = new JLabel("Network type : ");
        JLabel relActEdgeTypeLabel = new JLabel("Edges R > A : ");
        JLabel actActEdgeTypeLabel = new JLabel("Edges A > A : ");
        JLabel actorVertexTypeLabel = new JLabel("Actor nodes : ");
        JLabel relationVertexTypeLabel = new JLabel("Relation nodes : ");
        
        networkTypeList = new JList<String>(new String[] { ACTORS_AND_RELATIONS_TYPE, ACTORS_TYPE });
        relationActorEdgeTypeList = new JList<String>(new String[] { "NONE", "STRENGTH" });
        actorActorEdgeTypeList = new JList<String>(new String[] { "NONE", "STRUCTURAL_POWER" });
        actorVertexTypeList = new JList<String>(new String[] { "NONE", "AUTONOMY", "SUBORDINATION", "MAX_SATISFACTION", "MIN_SATISFACTION" });
        relationVertexTypeList = new JList<String>(new String[] { "NONE", "MAX_POTENTIAL_STRENGTH", "ACCUMULATED_POTENTIAL_STRENGTH", "EFFECTIVE_MAX_STRENGTH", "ACCUMULATED_EFFECTIVE_STRENGTH", "RELEVANCE" });

        networkTypeList.setBorder(border);
        relationActorEdgeTypeList.setBorder(border);
        actorActorEdgeTypeList.setBorder(border);
        actorVertexTypeList.setBorder(border);
        relationVertexTypeList.setBorder(border);

        // The default selections are set before any listener is attached, so building the panel
        // triggers no repaint and leaves graphType and the renderer fields at their own initial
        // values.
        networkTypeList.setSelectedIndex(0);
        relationActorEdgeTypeList.setSelectedIndex(0);
        actorActorEdgeTypeList.setSelectedIndex(0);
        actorVertexTypeList.setSelectedIndex(0);
        relationVertexTypeList.setSelectedIndex(0);


        // Choosing a network type only stores the string in the public graphType field and
        // repaints; the graph itself is not rebuilt.
        networkTypeList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                graphType = (String)networkTypeList.getSelectedValue();
                vv.repaint();
            }
        } );

        // This listener and the three after it each copy their list's selected string into one
        // renderer field and repaint. If a list's selection is cleared, getSelectedValue yields
        // null, and that null is stored.
        relationActorEdgeTypeList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                orgRenderer.relationActorEdgeType = (String)relationActorEdgeTypeList.getSelectedValue();
                vv.repaint();
            }
        } );

        actorActorEdgeTypeList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                orgRenderer.actorActorEdgeType = (String)actorActorEdgeTypeList.getSelectedValue();
                vv.repaint();
            }
        } );

        actorVertexTypeList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                orgRenderer.actorVertexType = (String)actorVertexTypeList.getSelectedValue();
                vv.repaint();
            }
        } );

        relationVertexTypeList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                orgRenderer.relationVertexType = (String)relationVertexTypeList.getSelectedValue();
                vv.repaint();
            }
        } );

        buttonPanel.setBorder(BorderFactory.createLineBorder(Color.black));

        // A REMAINDER gridwidth ends the row after every add, so each component gets its own row
        // in a single column. Fill BOTH stretches the buttons and lists to that column's width.
        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        buttonPanel.setLayout(gb);
        c.fill = GridBagConstraints.BOTH;
        c.gridwidth = GridBagConstraints.REMAINDER;

        buttonPanel.add(ScreenshotButton,c);
        buttonPanel.add(blank0 , c);
        buttonPanel.add(springLayoutButton , c);
        buttonPanel.add(circleLayoutButton , c);
        buttonPanel.add(kkLayoutButton , c);
        buttonPanel.add(frLayoutButton , c);
        buttonPanel.add(blank1, c);
        buttonPanel.add(networkTypeLabel, c);
        buttonPanel.add(networkTypeList, c);
        buttonPanel.add(blank2, c);
        buttonPanel.add(relActEdgeTypeLabel, c);
        buttonPanel.add(relationActorEdgeTypeList, c);
        buttonPanel.add(blank3, c);
        buttonPanel.add(actActEdgeTypeLabel, c);
        buttonPanel.add(actorActorEdgeTypeList, c);
        buttonPanel.add(blank4, c);
        buttonPanel.add(actorVertexTypeLabel, c);
        buttonPanel.add(actorVertexTypeList, c);
        buttonPanel.add(blank5, c);
        buttonPanel.add(relationVertexTypeLabel, c);
        buttonPanel.add(relationVertexTypeList, c);

        vv.setPreferredSize(new Dimension(200,200));
        vv.setMaximumSize(new Dimension(200,200));
        setPreferredSize(new Dimension(300,300));
        setMaximumSize(new Dimension(300,300));
 
        setLayout(new BorderLayout());
        // The control column sits in a scroll pane so it can still be reached when the frame is
        // shorter than the column; the viewer takes the center and so gets the remaining space.
        add(new JScrollPane(buttonPanel), BorderLayout.WEST);
        add(vv, BorderLayout.CENTER);
    }

    /**
     * Builds a wheel of one hub vertex plus l ring vertices. Each ring vertex is linked both ways
     * to its neighbours and receives a spoke from the hub, giving l+1 vertices and 3l directed
     * edges (9 and 24 for l = 8).
     */
    private static SparseGraph getGraph(int l) {
        SparseGraph g = new SparseGraph();
        SparseVertex v[] = new SparseVertex[l];
        DirectedSparseEdge e[] = new DirectedSparseEdge[2*l];
        SparseVertex c = new SparseVertex();
        g.addVertex(c);
        for(int i=0; i<l; i++) {
            v[i] = new SparseVertex();
            g.addVertex(v[i]);
        }
        // e[i] points to the next vertex and e[i+l] to the previous one, wrapping at the ends: for
        // l = 8, v[7] links forward to v[0] and v[0] links back to v[7].
        for(int i=0; i<l; i++) {
            if(i != 0) e[i+l] = new DirectedSparseEdge(v[i], v[i-1]);
            else e[i+l] = new DirectedSparseEdge(v[i], v[l-1]);
            if(i != l-1) e[i] = new DirectedSparseEdge(v[i], v[i+1]);
            else e[i] = new DirectedSparseEdge(v[i], v[0]);

            g.addEdge(e[i]);
            g.addEdge(e[i+l]);
            // The hub's spoke edges are added to the graph but not kept in e, which is why e needs
            // only 2*l slots.
            g.addEdge(new DirectedSparseEdge(c, v[i]));
        }
        return g;
    }
}
