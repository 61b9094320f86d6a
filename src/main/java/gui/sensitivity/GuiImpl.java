/*
 * Internal Swing frame that shows sensitivity-analysis results as charts in two side-by-side
 * panels, a left set of widgets ending in G and a right set ending in D. Each panel lets the user
 * pick actor, relation or nb steps mode, a category, a result (Y) and a variable parameter (X),
 * and then draw a chart built by the Controller. File > Open loads a results directory through the
 * controller, and updateGUI then enables the choices and fills the combos. updateType asks
 * control.getNameCategory for categories and updateVariable asks control.getVariables for results,
 * while updateGraphic gets a chart panel from control.getGraphic. The shared priorite field stops
 * updateVariable from running while updateType is rebuilding a combo, and nothing can be drawn
 * until results are loaded. Only the left panel has title and comment fields, which send its
 * current chart to the report through control.addGraphToReport.
 */
package gui.sensitivity;

import DordeLix.core.OrgNew;
import DordeLix.core.DordeLixToolkit;

import controller.sensitivity.Controller;

import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;


/**
 * The two halves are built from parallel widget sets, and every handler passes its own side's
 * widgets to the same shared update methods, so a change to those methods affects both panels at
 * once.
 */
public class GuiImpl extends javax.swing.JInternalFrame implements Gui {

    private static final long serialVersionUID = 1L;

    /**
     * Read once when the frame is built. The X-parameter combos are filled from this object, so
     * later changes to DordeLixToolkit.currentOrgNew do not reach them.
     */
    OrgNew orgNew = DordeLixToolkit.currentOrgNew;

    /**
     * Every category list, result list, chart and report entry comes from this controller;
     * setControl replaces it and rebuilds the widgets.
     */
    private Controller control;

    /**
     * Right-hand (D) widgets: they mirror the left-hand ones except for the report fields, which
     * exist only on the left.
     */
    private JButton bouValidD;
    private JComboBox comboparamxD;
    private JComboBox comboTypeD;
    private JComboBox comboVariableD;
    private JLabel jLabelTitreGrapheD;
    private JLabel labelparamxD;
    private JLabel labelVariableD;
    private JPanel panelD;
    private JPanel panelStatD;
    private JRadioButton radioActorD;
    private ButtonGroup radioD;
    private JRadioButton radioRelationD;
    private JRadioButton radionbstepsD;
    /**
     * Left-hand (G) widgets, including the title, comment and Add to report controls that are
     * enabled only after a chart has been drawn.
     */
    private JButton bouAddToDocG;
    private JButton bouValidG;
    private JComboBox comboparamxG;
    private JComboBox comboTypeG;
    private JComboBox comboVariableG;
    private JLabel jLabelTitreGrapheG;
    private JMenuBar jMenuBar1;
    private JLabel labelCommentG;
    private JLabel labelparamxG;
    private JLabel labelTitleG;
    private JLabel labelVariableG;
    private JMenu menuFile;
    private JMenuItem menuOpen;
    private JPanel panelG;
    private JPanel panelStatG;
    private JRadioButton radioActorG;
    private ButtonGroup radioG;
    private JRadioButton radioRelationG;
    private JRadioButton radionbstepsG;
    private JScrollPane scrollCommentG;
    private JTextPane txtCommentG;
    private JTextField txtTitleG;



    /**
     * The widgets are built first and then both groups are disabled, so no choice can be made
     * before results are loaded. HIDE_ON_CLOSE keeps the frame and its state when it is closed, so
     * launch can show it again.
     */
    public GuiImpl(Controller controller) {
        super();
        setName("GUI Sensitivity Synthesis");
        setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);
        this.control = controller;
        initComponents();
        disableOption();
        disableSaisie();
    }

    /**
     * Takes o as the controller, builds every widget again and puts the frame back in its disabled
     * state.
     */
    public void setControl(Controller o) {
        this.control = o;
        // initComponents adds panelG and panelD to the content pane again, so the old panels must
        // be removed first or the grid would hold the old panels next to the new ones.
        getContentPane().removeAll();
        initComponents();
        disableOption();
        disableSaisie();
    }

    private void initComponents() {


        // Every widget is created anew on each call, so any chart, selection or typed text from an
        // earlier build is dropped when setControl runs.
        radioG = new ButtonGroup();
        radioD = new ButtonGroup();
        panelG = new JPanel();
        comboVariableG = new JComboBox<>();
        radioActorG = new JRadioButton();
        radioRelationG = new JRadioButton();
        radionbstepsG = new JRadioButton();
        labelVariableG = new JLabel();
        comboparamxG = new JComboBox<>();
        labelparamxG = new JLabel();
        bouValidG = new JButton();
        panelStatG = new JPanel();
        comboTypeG = new JComboBox<>();
        bouAddToDocG = new JButton();
        txtTitleG = new JTextField();
        labelTitleG = new JLabel();
        labelCommentG = new JLabel();
        scrollCommentG = new JScrollPane();
        txtCommentG = new JTextPane();
        jLabelTitreGrapheG = new JLabel();
        panelD = new JPanel();
        comboVariableD = new JComboBox<>();
        radioActorD = new JRadioButton();
        radioRelationD = new JRadioButton();
        radionbstepsD = new JRadioButton();
        labelVariableD = new JLabel();
        comboparamxD = new JComboBox<>();
        labelparamxD = new JLabel();
        bouValidD = new JButton();
        panelStatD = new JPanel();
        comboTypeD = new JComboBox<>();
        jLabelTitreGrapheD = new JLabel();
        jMenuBar1 = new JMenuBar();
        menuFile = new JMenu();
        menuOpen = new JMenuItem();

        // One row and two columns: the first panel added (panelG) takes the left half and the
        // second (panelD) takes the right half.
        getContentPane().setLayout(new GridLayout(1, 2));

        // This reads the current static DordeLixToolkit.currentOrgNew, whereas the X combos below
        // read the orgNew field captured when the frame was created.
        setTitle("Result analysis sensibility" + DordeLixToolkit.currentOrgNew.getCurrentSensitivityPath());

        panelG.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        // Actor starts selected, so the first updateType call asks the controller for categories
        // of type 1.
        radioG.add(radioActorG);
        radioActorG.setSelected(true);
        radioActorG.setText("Actor");
        radioActorG.setBorder(javax.swing.BorderFactory.createEmptyBorder());
        radioActorG.setMargin(new Insets(0, 0, 0, 0));
        radioActorG.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                radioActorGActionPerformed(evt);
            }

        });

        radioG.add(radioRelationG);
        radioRelationG.setText("Relation");
        radioRelationG.setBorder(javax.swing.BorderFactory.createEmptyBorder());
        radioRelationG.setMargin(new Insets(0, 0, 0, 0));
        radioRelationG.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                radioRelationGActionPerformed(evt);
            }
        });

        radioG.add(radionbstepsG);
        radionbstepsG.setText("nb steps");
        radionbstepsG.setBorder(javax.swing.BorderFactory.createEmptyBorder());
        radionbstepsG.setMargin(new Insets(0, 0, 0, 0));
        radionbstepsG.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                radionbstepsGActionPerformed(evt);
            }

        });

        labelVariableG.setText("result (Y):");
        labelparamxG.setText("variable parameter (X):");

        // The X list holds the sensitivity parameters in their array order, followed by two fixed
        // entries. For parameters {"a","b"} it reads a, b, "num experience", "nb steps"; when the
        // array is null, only the two fixed entries appear.
        if (orgNew.getSensitivityParameters() != null) {
            for (int i = 0; i < orgNew.getSensitivityParameters().length; i++) {
                comboparamxG.addItem(orgNew.getSensitivityParameters()[i]);
            }
        }
        comboparamxG.addItem("num experience");
        comboparamxG.addItem("nb steps");

        bouValidG.setText("Draw it");
        bouValidG.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bouValidGActionPerformed(evt);
            }

        });

        panelStatG.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        // panelStatG is an empty chart area that prefers 439 by 184 pixels and may grow without
        // limit; updateGraphic puts the chart panel inside it.
        GroupLayout panelStatGLayout = new GroupLayout(panelStatG);
        panelStatG.setLayout(panelStatGLayout);
        panelStatGLayout.setHorizontalGroup(
                panelStatGLayout.createParallelGroup(GroupLayout.LEADING)
                .add(0, 439, Short.MAX_VALUE)
        );
        panelStatGLayout.setVerticalGroup(
                panelStatGLayout.createParallelGroup(GroupLayout.LEADING)
                .add(0, 184, Short.MAX_VALUE)
        );

        // Repopulating comboTypeG in updateType or updateVariable can also fire this listener,
        // which is why updateVariable checks priorite before doing any work.
        comboTypeG.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                comboTypeGActionPerformed(evt);
            }

        });

        bouAddToDocG.setText("Add to report");
        bouAddToDocG.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bouAddToDocGActionPerformed(evt);
            }

        });

        labelTitleG.setText("Title :");
        labelCommentG.setText("Comment :");

        scrollCommentG.setViewportView(txtCommentG);

        // Bold red centred label that updateGraphic fills with the text description of the chart
        // currently shown.
        jLabelTitreGrapheG.setFont(new java.awt.Font("Tahoma", 1, 12));
        jLabelTitreGrapheG.setForeground(java.awt.Color.red);
        jLabelTitreGrapheG.setHorizontalAlignment(SwingConstants.CENTER);

        GroupLayout panelGLayout = new GroupLayout(panelG);
        panelG.setLayout(panelGLayout);
        // Horizontally the chart area, the chart title label and the rows of labels and combos
        // share one column between container gaps. The labels sit in a column of their own to the
        // left of the combos, which stretch from 378 pixels.
        panelGLayout.setHorizontalGroup(
                panelGLayout.createParallelGroup(GroupLayout.LEADING)
                .add(GroupLayout.TRAILING, panelGLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(panelGLayout.createParallelGroup(GroupLayout.TRAILING)
                                .add(GroupLayout.LEADING, panelStatG, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(GroupLayout.LEADING, jLabelTitreGrapheG, GroupLayout.PREFERRED_SIZE, 443, GroupLayout.PREFERRED_SIZE)
                                .add(GroupLayout.LEADING, panelGLayout.createSequentialGroup()
                                        .add(panelGLayout.createParallelGroup(GroupLayout.TRAILING, false)
                                                .add(labelparamxG, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .add(labelVariableG, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(panelGLayout.createParallelGroup(GroupLayout.TRAILING)
                                                .add(comboparamxG, 0, 378, Short.MAX_VALUE)
                                                .add(comboVariableG, 0, 378, Short.MAX_VALUE)
                                                .add(GroupLayout.LEADING, panelGLayout.createSequentialGroup()
                                                        .add(radioActorG)
                                                        .addPreferredGap(LayoutStyle.RELATED)
                                                        .add(radioRelationG)
                                                        .addPreferredGap(LayoutStyle.RELATED)
                                                        .add(radionbstepsG)
                                                        .addPreferredGap(LayoutStyle.RELATED))
                                                .add(comboTypeG, 0, 378, Short.MAX_VALUE)))
                                .add(GroupLayout.LEADING, panelGLayout.createSequentialGroup()
                                        .add(panelGLayout.createParallelGroup(GroupLayout.TRAILING, false)
                                                .add(GroupLayout.LEADING, labelCommentG, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .add(GroupLayout.LEADING, labelTitleG, GroupLayout.DEFAULT_SIZE, 60, Short.MAX_VALUE))
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(panelGLayout.createParallelGroup(GroupLayout.LEADING)
                                                .add(scrollCommentG, GroupLayout.DEFAULT_SIZE, 379, Short.MAX_VALUE)
                                                .add(txtTitleG, GroupLayout.DEFAULT_SIZE, 379, Short.MAX_VALUE)))
                                .add(panelGLayout.createSequentialGroup()
                                        .addPreferredGap(LayoutStyle.RELATED, 6, Short.MAX_VALUE)
                                        .add(bouAddToDocG))
                                .add(bouValidG))
                        .addContainerGap())
        );
        // Top to bottom: radio buttons, category combo, Y row, X row, Draw it, chart title label,
        // chart area (the only part that stretches vertically), title field, comment box 67 pixels
        // high and Add to report.
        panelGLayout.setVerticalGroup(
                panelGLayout.createParallelGroup(GroupLayout.LEADING)
                .add(panelGLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(panelGLayout.createParallelGroup(GroupLayout.BASELINE)
                                .add(radioActorG)
                                .add(radioRelationG)
                                .add(radionbstepsG))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(comboTypeG, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(panelGLayout.createParallelGroup(GroupLayout.BASELINE)
                                .add(labelVariableG)
                                .add(comboVariableG, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(panelGLayout.createParallelGroup(GroupLayout.BASELINE)
                                .add(labelparamxG)
                                .add(comboparamxG, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(bouValidG)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jLabelTitreGrapheG, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(panelStatG, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(panelGLayout.createParallelGroup(GroupLayout.BASELINE)
                                .add(txtTitleG, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .add(labelTitleG))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(panelGLayout.createParallelGroup(GroupLayout.LEADING)
                                .add(panelGLayout.createSequentialGroup()
                                        .add(scrollCommentG, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(panelGLayout.createParallelGroup(GroupLayout.BASELINE)
                                                .add(bouAddToDocG)))
                                .add(labelCommentG))
                        .addContainerGap())
        );

        // Added first, so GridLayout places the left panel in the left column.
        getContentPane().add(panelG);

        panelD.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        radioD.add(radioActorD);
        radioActorD.setSelected(true);
        radioActorD.setText("Actor");
        radioActorD.setBorder(javax.swing.BorderFactory.createEmptyBorder());
        radioActorD.setMargin(new Insets(0, 0, 0, 0));
        radioActorD.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                radioActorDActionPerformed(evt);
            }

        });

        radioD.add(radioRelationD);
        radioRelationD.setText("Relation");
        radioRelationD.setBorder(javax.swing.BorderFactory.createEmptyBorder());
        radioRelationD.setMargin(new Insets(0, 0, 0, 0));
        radioRelationD.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                radioRelationDActionPerformed(evt);
            }
        });

        radioD.add(radionbstepsD);
        radionbstepsD.setText("nb steps");
        radionbstepsD.setBorder(javax.swing.BorderFactory.createEmptyBorder());
        radionbstepsD.setMargin(new Insets(0, 0, 0, 0));
        radionbstepsD.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                radionbstepsDActionPerformed(evt);
            }

        });

        labelVariableD.setText("result (Y):");
        labelparamxD.setText("variable parameter (X):");

        // The right X combo is filled from the same orgNew object in the same order as the left
        // one, so both sides offer identical X choices.
        if (orgNew.getSensitivityParameters() != null) {
            for (int i = 0; i < orgNew.getSensitivityParameters().length; i++) {
                comboparamxD.addItem(orgNew.getSensitivityParameters()[i]);
            }
        }
        comboparamxD.addItem("num experience");
        comboparamxD.addItem("nb steps");

        bouValidD.setText("Draw it");
        bouValidD.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bouValidDActionPerformed(evt);
            }

        });

        panelStatD.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        GroupLayout panelStatDLayout = new GroupLayout(panelStatD);
        panelStatD.setLayout(panelStatDLayout);
        panelStatDLayout.setHorizontalGroup(
                panelStatDLayout.createParallelGroup(GroupLayout.LEADING)
                .add(0, 439, Short.MAX_VALUE)
        );
        panelStatDLayout.setVerticalGroup(
                panelStatDLayout.createParallelGroup(GroupLayout.LEADING)
                .add(0, 184, Short.MAX_VALUE)
        );

        comboTypeD.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                comboTypeDActionPerformed(evt);
            }

        });

        jLabelTitreGrapheD.setFont(new java.awt.Font("Tahoma", 1, 12));
        jLabelTitreGrapheD.setForeground(java.awt.Color.red);
        jLabelTitreGrapheD.setHorizontalAlignment(SwingConstants.CENTER);

        GroupLayout panelDLayout = new GroupLayout(panelD);
        panelD.setLayout(panelDLayout);
        // The right panel lays out the same selection rows as the left panel but has no title,
        // comment or report button, so only the left chart can be sent to the report.
        panelDLayout.setHorizontalGroup(
                panelDLayout.createParallelGroup(GroupLayout.LEADING)
                .add(GroupLayout.TRAILING, panelDLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(panelDLayout.createParallelGroup(GroupLayout.TRAILING)
                                .add(GroupLayout.LEADING, panelStatD, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(GroupLayout.LEADING, jLabelTitreGrapheD, GroupLayout.PREFERRED_SIZE, 443, GroupLayout.PREFERRED_SIZE)
                                .add(GroupLayout.LEADING, panelDLayout.createSequentialGroup()
                                        .add(panelDLayout.createParallelGroup(GroupLayout.TRAILING, false)
                                                .add(labelparamxD, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .add(labelVariableD, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(panelDLayout.createParallelGroup(GroupLayout.TRAILING)
                                                .add(comboparamxD, 0, 378, Short.MAX_VALUE)
                                                .add(comboVariableD, 0, 378, Short.MAX_VALUE)
                                                .add(GroupLayout.LEADING, panelDLayout.createSequentialGroup()
                                                        .add(radioActorD)
                                                        .addPreferredGap(LayoutStyle.RELATED)
                                                        .add(radioRelationD)
                                                        .addPreferredGap(LayoutStyle.RELATED)
                                                        .add(radionbstepsD)
                                                        .addPreferredGap(LayoutStyle.RELATED))
                                                .add(comboTypeD, 0, 378, Short.MAX_VALUE)))
                                .add(GroupLayout.LEADING, panelDLayout.createSequentialGroup()
                                        .add(panelDLayout.createParallelGroup(GroupLayout.TRAILING, false))
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(panelDLayout.createParallelGroup(GroupLayout.LEADING)))
                                .add(panelDLayout.createSequentialGroup()
                                        .addPreferredGap(LayoutStyle.RELATED, 6, Short.MAX_VALUE))
                                .add(bouValidD))
                        .addContainerGap())
        );
        // The vertical order matches the left panel down to the chart area, which again is the
        // only stretching part.
        panelDLayout.setVerticalGroup(
                panelDLayout.createParallelGroup(GroupLayout.LEADING)
                .add(panelDLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(panelDLayout.createParallelGroup(GroupLayout.BASELINE)
                                .add(radioActorD)
                                .add(radioRelationD)
                                .add(radionbstepsD))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(comboTypeD, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(panelDLayout.createParallelGroup(GroupLayout.BASELINE)
                                .add(labelVariableD)
                                .add(comboVariableD, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(panelDLayout.createParallelGroup(GroupLayout.BASELINE)
                                .add(labelparamxD)
                                .add(comboparamxD, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(bouValidD)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jLabelTitreGrapheD, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(panelStatD, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(panelDLayout.createParallelGroup(GroupLayout.BASELINE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(panelDLayout.createParallelGroup(GroupLayout.LEADING)
                                .add(panelDLayout.createSequentialGroup()
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(panelDLayout.createParallelGroup(GroupLayout.BASELINE))))
                        .addContainerGap())
        );

        // Added second, so it fills the right column.
        getContentPane().add(panelD);

        menuFile.setText("File");

        menuOpen.setText("Open...");
        // File > Open is the only way shown here to load results and enable the selection widgets.
        menuOpen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                menuOpenActionPerformed(evt);
            }

        });

        menuFile.add(menuOpen);

        jMenuBar1.add(menuFile);
        setJMenuBar(jMenuBar1);


        // Sizes the frame from the preferred sizes given in the two layouts.
        pack();
    }




    /**
     * Sends the graph currently shown in panelStatG to the report. Drawing on either side enables
     * the button, so nothing is sent while panelStatG has no chart at index 0.
     */
    private void bouAddToDocGActionPerformed(java.awt.event.ActionEvent evt) {
        // Both texts are read before the chart check, but an early return leaves them untouched in
        // their fields.
        String title = txtTitleG.getText();
        String comment = txtCommentG.getText();
        // With no chart panel added yet there is nothing to send, so the method returns without
        // contacting the controller.
        if (panelStatG.getComponentCount()==0)
            return;
        // updateGraphic always leaves exactly one panel in panelStatG, so index 0 is the chart
        // that is currently shown.
        JPanel panel = (JPanel) panelStatG.getComponent(0);
        // updateGraphic pre-fills txtTitleG with the chart description, so this fallback applies
        // only when the user has cleared the field. The label text is then used as the report
        // title.
        if (title.equals("")) {
            title = jLabelTitreGrapheG.getText();
        }
        control.addGraphToReport(panel, title, comment);
        // Both fields are cleared after each send, so clicking twice without typing adds the
        // second copy under the chart label text.
        txtCommentG.setText("");
        txtTitleG.setText("");
    }



    /**
     * A new category changes which results the controller offers, so the Y list of the same side
     * is rebuilt. This is skipped while updateType holds priorite.
     */
    private void comboTypeGActionPerformed(java.awt.event.ActionEvent evt) {
        updateVariable(radioActorG, radioRelationG, radionbstepsG, comboTypeG, comboVariableG);
    }

    private void comboTypeDActionPerformed(java.awt.event.ActionEvent evt) {
        updateVariable(radioActorD, radioRelationD, radionbstepsD, comboTypeD, comboVariableD);
    }


    /**
     * Only a single directory can be chosen; the controller receives its absolute path.
     */
    private void menuOpenActionPerformed(java.awt.event.ActionEvent evt) {
        JFileChooser f = new JFileChooser();
        f.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        f.setMultiSelectionEnabled(false);
        int ret = f.showDialog(this, "Select");
        if (ret != JFileChooser.CANCEL_OPTION && f.getSelectedFile() != null) {
            // The title shows the chosen path before loading starts, so it changes even when
            // loading then fails.
            setTitle("Result analysis sensibility" + f.getSelectedFile());
            try {
                // On any exception the stack trace is printed, an error dialog is shown and the
                // method returns, leaving the widgets enabled or disabled as they were.
                control.loadResults(f.getSelectedFile().getAbsolutePath());
                updateGUI();
            } catch (Exception e) {
                e.printStackTrace();
                JOptionPane.showConfirmDialog(this, "Error", "Error", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
                return;
            }
            enableOption();
            updateType(radioActorG, radioRelationG, comboTypeG);
        }
    }

    /**
     * Called after a successful load. On each side the category combo is refreshed before the
     * result combo, because updateVariable reads the category that is selected at that moment.
     */
    public void updateGUI() {
        enableOption();
        updateType(radioActorG, radioRelationG, comboTypeG);
        updateVariable(radioActorG, radioRelationG, radionbstepsG, comboTypeG, comboVariableG);
        updateType(radioActorD, radioRelationD, comboTypeD);
        updateVariable(radioActorD, radioRelationD, radionbstepsD, comboTypeD, comboVariableD);
    }


    /**
     * The left side passes txtTitleG, so the report title field is pre-filled with the chart
     * description; the right side passes null because it has no such field.
     */
    private void bouValidGActionPerformed(java.awt.event.ActionEvent evt) {
        updateGraphic(radioActorG, radioRelationG, radionbstepsG, comboTypeG, comboVariableG, comboparamxG, panelStatG, jLabelTitreGrapheG, txtTitleG);
    }


    /**
     * Switching between actor and relation changes both the category list and the result list, and
     * the categories must be rebuilt first because the result lookup depends on them.
     */
    private void radioRelationGActionPerformed(java.awt.event.ActionEvent evt) {
        updateType(radioActorG, radioRelationG, comboTypeG);
        updateVariable(radioActorG, radioRelationG, radionbstepsG, comboTypeG, comboVariableG);
    }

    private void radioActorGActionPerformed(java.awt.event.ActionEvent evt) {
        updateType(radioActorG, radioRelationG, comboTypeG);
        updateVariable(radioActorG, radioRelationG, radionbstepsG, comboTypeG, comboVariableG);
    }

    /**
     * Choosing nb steps needs no category lookup; updateVariable empties and disables the category
     * and result combos for this side.
     */
    private void radionbstepsGActionPerformed(java.awt.event.ActionEvent evt) {
        updateVariable(radioActorG, radioRelationG, radionbstepsG, comboTypeG, comboVariableG);
    }

    private void bouValidDActionPerformed(java.awt.event.ActionEvent evt) {
        updateGraphic(radioActorD, radioRelationD, radionbstepsD, comboTypeD, comboVariableD, comboparamxD, panelStatD, jLabelTitreGrapheD, null);
    }

    private void radioRelationDActionPerformed(java.awt.event.ActionEvent evt) {
        updateType(radioActorD, radioRelationD, comboTypeD);
        updateVariable(radioActorD, radioRelationD, radionbstepsD, comboTypeD, comboVariableD);
    }

    private void radioActorDActionPerformed(java.awt.event.ActionEvent evt) {
        updateType(radioActorD, radioRelationD, comboTypeD);
        updateVariable(radioActorD, radioRelationD, radionbstepsD, comboTypeD, comboVariableD);
    }

    private void radionbstepsDActionPerformed(java.awt.event.ActionEvent evt) {
        updateVariable(radioActorD, radioRelationD, radionbstepsD, comboTypeD, comboVariableD);
    }


    /**
     * Enables every selection widget on both sides. updateType and updateVariable later disable
     * any combo that has one item or none, and the report widgets stay off until enableSaisie.
     */
    private void enableOption() {
        comboVariableG.setEnabled(true);
        comboTypeG.setEnabled(true);
        bouValidG.setEnabled(true);
        radioActorG.setEnabled(true);
        radioRelationG.setEnabled(true);
        radionbstepsG.setEnabled(true);
        labelVariableG.setEnabled(true);
        comboparamxG.setEnabled(true);
        labelparamxG.setEnabled(true);
        comboVariableD.setEnabled(true);
        comboTypeD.setEnabled(true);
        bouValidD.setEnabled(true);
        radioActorD.setEnabled(true);
        radioRelationD.setEnabled(true);
        radionbstepsD.setEnabled(true);
        labelVariableD.setEnabled(true);
        comboparamxD.setEnabled(true);
        labelparamxD.setEnabled(true);
    }


    /**
     * Puts both sides back in their unloaded state; it is called on construction and on every
     * rebuild.
     */
    private void disableOption() {
        comboVariableG.setEnabled(false);
        comboTypeG.setEnabled(false);
        bouValidG.setEnabled(false);
        radioActorG.setEnabled(false);
        radioRelationG.setEnabled(false);
        radionbstepsG.setEnabled(false);
        labelVariableG.setEnabled(false);
        comboparamxG.setEnabled(false);
        labelparamxG.setEnabled(false);
        comboVariableD.setEnabled(false);
        comboTypeD.setEnabled(false);
        bouValidD.setEnabled(false);
        radioActorD.setEnabled(false);
        radioRelationD.setEnabled(false);
        radionbstepsD.setEnabled(false);
        labelVariableD.setEnabled(false);
        comboparamxD.setEnabled(false);
        labelparamxD.setEnabled(false);
    }

    /**
     * Called by updateGraphic after a chart is drawn on either side; it only touches the left-hand
     * report widgets.
     */
    private void enableSaisie() {
        bouAddToDocG.setEnabled(true);
        labelTitleG.setEnabled(true);
        labelCommentG.setEnabled(true);
        scrollCommentG.setEnabled(true);
        txtCommentG.setEnabled(true);
        txtTitleG.setEnabled(true);
    }


    /**
     * Report widgets start disabled because the left chart area is empty until a chart is drawn.
     */
    private void disableSaisie() {
        bouAddToDocG.setEnabled(false);
        labelTitleG.setEnabled(false);
        labelCommentG.setEnabled(false);
        txtCommentG.setEnabled(false);
        scrollCommentG.setEnabled(false);
        txtTitleG.setEnabled(false);
    }


    // Guards against re-entrant updates triggered by combo box events
    int priorite = -1;

    /**
     * Rebuilds a category combo from control.getNameCategory. Actor maps to type 1 and relation to
     * type 2, and any other selection (nb steps) maps to type 0. priorite is 2 while this runs, so
     * the action events fired by rebuilding the combo reach updateVariable, which returns at once;
     * priorite is reset to -1 at the end.
     */
    private void updateType(JRadioButton radioActor, JRadioButton radioRelation, JComboBox comboToUpdate) {
        if (priorite > 2) return;
        priorite = 2;
        int type = 0;
        if (radioActor.isSelected()) {
            type = 1;
        } else if (radioRelation.isSelected()) {
            type = 2;
        }

        String[] exp = control.getNameCategory(type);
        // The previous choice is kept as text and selected again if the new list still holds it.
        // Old selection "A2" with a new list {"A1","A2"} ends at index 1; if "A2" is gone, the
        // combo keeps whatever item it selected while the new items were added.
        String temp = null;
        if (comboToUpdate.getItemCount() > 0) {
            temp = comboToUpdate.getSelectedItem().toString();
        }
        comboToUpdate.removeAllItems();
        // A null array leaves the combo empty instead of failing.
        if (exp != null) for (int i = 0; i < exp.length; i++) {
            comboToUpdate.addItem(exp[i]);
        }
        if (temp != null && exp != null) {
            for (int i = 0; i < exp.length; i++) {
                if (comboToUpdate.getItemAt(i).toString().equals(temp))
                    comboToUpdate.setSelectedIndex(i);
            }
        }
        // The combo is enabled only when there is a real choice: with one item it shows that item
        // but stays disabled, and with none it is disabled and empty.
        comboToUpdate.setEnabled(comboToUpdate.getItemCount() > 1);
        priorite = -1;
    }



    /**
     * Rebuilds a result (Y) combo from control.getVariables, given the radio mode and the selected
     * category, or null when no category is selected. It returns at once while updateType is
     * running (priorite 2) and sets priorite to 1 while it works.
     */
    private void updateVariable(JRadioButton radioActor, JRadioButton radioRelation, JRadioButton radionbsteps, JComboBox comboType, JComboBox comboToUpdate) {
        if (priorite > 1) return;
        priorite = 1;
        String idType = null;
        if (comboType.getSelectedIndex() >= 0) idType = (String) comboType.getSelectedItem();
        int type = 0;
        if (radioActor.isSelected()) {
            type = 1;
        } else if (radioRelation.isSelected()) {
            type = 2;
        } else if (radionbsteps.isSelected()) {
            type = 3;
            comboType.removeAllItems();
            comboToUpdate.removeAllItems();
            comboType.setEnabled(false);
            comboToUpdate.setEnabled(false);
        }

        if (!radionbsteps.isSelected()) {
            // Actor uses type 1 and relation type 2. The same keep-the-previous-choice rule as in
            // updateType restores the earlier result when it is still offered.
            String[] exp = control.getVariables(type, idType);
            String temp = null;
            if (comboToUpdate.getItemCount() > 0) {
                temp = comboToUpdate.getSelectedItem().toString();
            }
            comboToUpdate.removeAllItems();
            if (exp != null) for (int i = 0; i < exp.length; i++) {
                comboToUpdate.addItem(exp[i]);
            }
            if (temp != null && exp != null) {
                for (int i = 0; i < exp.length; i++) {
                    if (comboToUpdate.getItemAt(i).toString().equals(temp))
                        comboToUpdate.setSelectedIndex(i);
                }
            }
            // One result or none leaves the combo disabled, in the same way as the category combo.
            comboToUpdate.setEnabled(comboToUpdate.getItemCount() > 1);
        }
        priorite = -1;
    }


    /**
     * Builds a readable description of the requested chart, asks the controller for a chart panel
     * and shows it in toShow. The description is passed to the controller as idGraph, placed in
     * jLabelToTitle and, when title is not null, copied into that text field.
     */
    private void updateGraphic(JRadioButton radioActor, JRadioButton radioRelation, JRadioButton radionbsteps, JComboBox comboType, JComboBox comboVar, JComboBox comboparamx, JPanel toShow, JLabel jLabelToTitle, JTextField title) {
        String idGraph = null;
        String idType = null;

        if (comboType.getSelectedIndex() >= 0) idType = (String) comboType.getSelectedItem();
        String idVar = null;
        // With no result selected, for example after nb steps mode emptied the combo, the Y name
        // is "nb steps".
        if (comboVar.getSelectedIndex() >= 0) idVar = (String) comboVar.getSelectedItem();
        else idVar = "nb steps";
        String idEntree = null;
        if (comboparamx.getSelectedIndex() >= 0) idEntree = (String) comboparamx.getSelectedItem();


        // Example: category "moyenne", Y "influence" and X "alpha" give "value of mean influence
        // according to alpha". Category "tous les acteurs" with Y "aim" gives "value of aim for
        // all actors according to alpha", and a category "A1" gives "value of aim for actor A1
        // according to alpha".
        if (idType != null) {
            if (idType.equals("moyenne")) {
                idGraph = "value of mean " + idVar + " according to " + idEntree;
            } else if (idVar.equals("satisfaction")) {
                if (idType.equals("tous les acteurs")) {
                    idGraph = "value of " + idVar + " for all actors according to " + idEntree;
                } else {
                    idGraph = "value of " + idVar + " for actor " + idType + " according to " + idEntree;
                }
            } else if (idVar.equals("influence")) {
                if (idType.equals("tous les acteurs")) {
                    idGraph = "value of " + idVar + " for all actors according to " + idEntree;
                } else {
                    idGraph = "value of " + idVar + " for actor " + idType + " according to " + idEntree;
                }
            } else if (idVar.equals("aim")) {
                if (idType.equals("tous les acteurs")) {
                    idGraph = "value of " + idVar + " for all actors according to " + idEntree;
                } else {
                    idGraph = "value of " + idVar + " for actor " + idType + " according to " + idEntree;
                }
            } else if (idVar.equals("relation state")) {
                if (idType.equals("toutes les relations")) {
                    idGraph = "value of " + idVar + " for all relations according to " + idEntree;
                } else {
                    idGraph = "value of " + idVar + " for relation " + idType + " according to " + idEntree;
                }
            }
        } else {
            // No category selected, as in nb steps mode: "value of nb steps according to alpha".
            idGraph = "value of " + idVar + " according to " + idEntree;
        }
        // The radio mode is mapped to a controller type: actor 1, relation 2, nb steps 3, and 0
        // when none is selected.
        int type = 0;
        if (radioActor.isSelected()) {
            type = 1;
        } else if (radioRelation.isSelected()) {
            type = 2;
        } else if (radionbsteps.isSelected()) {
            type = 3;
            // Plotting nb steps against itself is replaced by a prompt text, which is still passed
            // to the controller and shown as the chart title.
            if (idEntree.equals("nb steps")) {
                idGraph = "choose another abcisse parameter";
            }
        }

        // Any earlier chart is removed so that toShow holds only the new panel; bouAddToDocG
        // relies on this when it reads index 0. The panel is given toShow's current size before
        // being added.
        JPanel panel = control.getGraphic(type, idType, idVar, idGraph, idEntree);
        toShow.removeAll();
        panel.setSize(toShow.getSize());
        toShow.add(panel);
        toShow.repaint();
        jLabelToTitle.setText(idGraph);
        // Pre-fills the report title with the description so that Add to report has a title even
        // if the user types none.
        if (title != null) title.setText(jLabelToTitle.getText());
        // Drawing on either side enables the left report widgets.
        enableSaisie();
    }


    /**
     * Shows the frame; since closing only hides it, this also shows it again with its earlier
     * selections and charts.
     */
    public void launch() {
        setVisible(true);
    }


}
