/*
 * Shows one parameter matrix of a copied org model, chosen by param, as an OrgTable above a
 * description pane, and applies all edits to that copy. Clicking a cell stores selectedRow and
 * selectedColumn, which the other methods map to actor or relation lists by index minus one, and
 * shows the cell's description as HTML. The description toggle switches to raw-text editing and
 * saves into orgTemp. Effect and constraint matrices get edit, copy and paste buttons that
 * snapshot functions for rollback, and constraint pastes also relink the constraint graph. Other
 * matrices use an edit toggle whose save checks stake totals, and canEdit gates every change.
 */
package DordeLix.GUI.modelEditor.ParamsPanels;

import DordeLix.GUI.desktop.DesktopFrame;
import DordeLix.GUI.effectAction.ConstraintModellingGUI;
import DordeLix.GUI.effectAction.EffectModellingGUI;
import DordeLix.GUI.modelEditor.CreateStructfromOrgFile;
import DordeLix.GUI.modelEditor.ModelEditor;
import DordeLix.core.ActorNew;
import DordeLix.core.ConstraintsElement;
import DordeLix.core.EffectNew;
import DordeLix.core.OrgNew;
import DordeLix.core.RelationNew;
import DordeLix.core.DordeLixToolkit;
import DordeLix.core.SwitchLanguages;
import DordeLix.core.structures.RelationRelation;
import DordeLix.tools.fileKit.OrgIOToolkit;
import DordeLix.tools.functions.AbsFunction;
import DordeLix.tools.functions.AbstractFunction;
import DordeLix.tools.functions.ComplexSigmoid2Function;
import DordeLix.tools.functions.ComplexSigmoidFunction;
import DordeLix.tools.functions.ConstanteFunction;
import DordeLix.tools.functions.GaussianFunction;
import DordeLix.tools.functions.LinearFunction;
import DordeLix.tools.functions.QuadraticFunction;
import DordeLix.tools.functions.QuadraticFunction2;
import DordeLix.tools.functions.Sigmoid2Function;
import DordeLix.tools.functions.SigmoidFunction;
import DordeLix.tools.functions.x3function;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Each instance edits one matrix kind, fixed by param. selectedRow and selectedColumn hold the
 * last clicked cell and are the coordinates every button handler and description method works on.
 * The temp* function fields belong to the instance, so a copy made in one panel cannot be pasted
 * in another, while orgTemp and xmlTemp are shared by all instances.
 */
public class ModelParams extends JPanel {

    /**
     * These values are matched with equals throughout the class. A param equal to none of them
     * still builds a panel, but its title reads only MATRIX, no description is read or stored, and
     * no column widths are set.
     */
    static final String CONTROL 		= "control";
    static final String STAKE 			= "stake";
    static final String EFFECT			= "effect";
    static final String CONSTRAINT		= "constraint";
    static final String SOLIDARITY		= "solidarity";
    static final String FUZZYSTAKE 		= "fuzzyStake";
    static final String FUZZYSOLIDARITY	= "fuzzyAltruism";

    /**
     * Filled by updateColumnWidth from the rendered name widths. The two arrays follow the order
     * of orgTemp's actor and relation name arrays, so table column i reads entry i-1.
     */
    private int maxActorNameWidth;
    private int maxRelationNameWidth;
    private int [] actorNameWidths;
     private int [] relationNameWidths;
    
    /**
     * Static and rebuilt by every constructor. After construction, all reads and edits in this
     * class go through this copy and never through DordeLixToolkit.currentOrgNew.
     */
    public static OrgNew orgTemp;

    private JSplitPane splitPane;
    private JScrollPane scroll_table;

    private JTextPane descTextArea = new JTextPane();
    private JPanel descPanel = new JPanel();

    /**
     * Holds the XML text of the org as it stood when the latest ModelParams was constructed. It is
     * static, like orgTemp.
     */
    public static String xmlTemp ;
    public OrgTable table;

    public JToggleButton editDescButton;
    public JToggleButton editButton = new JToggleButton("Edit Mode",
            DesktopFrame.editCancelIcon, false);
    
    private JButton editEffectButton = new JButton("Edit Effect",DesktopFrame.effectIcon);
        private JButton copyEffectButton = new JButton("Copy Effect",DesktopFrame.effectIcon);
            private JButton pasteEffectButton = new JButton("Paste Effect",DesktopFrame.effectIcon);
                private JButton editConstraintButton = new JButton("Edit Constraint",DesktopFrame.effectIcon);
                    private JButton copyConstraintButton = new JButton("Copy Constraint",DesktopFrame.effectIcon);
                        private JButton pasteConstraintButton = new JButton("Paste Constraint",DesktopFrame.effectIcon);
    private String param;
    /**
     * These choices are handed to the table through setEditors. Both combo boxes are made editable
     * in init, so values outside these lists can also be typed.
     */
    private String[] stakeChoices = {"0", "0.1","1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
    private String[] solidarityChoices = {"-1", "-0.9","-0.8", "-0.7", "-0.6", "-0.5", "-0.4",
        "-0.3", "-0.2", "-0.1","0", "0.1","0.2", "0.3", "0.4", "0.5", "0.6", "0.7", "0.8", "0.9", "1"};
    private JComboBox stakeComboBox = new JComboBox(stakeChoices);
    private JComboBox solidarityComboBox = new JComboBox(solidarityChoices);
    /**
     * Holds the selected cell's description text and is shared by the click handler, the
     * description toggle and getHTMLDescription, which overwrites it whenever it renders a cell.
     * updateDescriptionInOrg writes this field back to the model.
     */
    private String description = "\n";
    /**
     * Stays at -1 until a cell is clicked. Row 0 and column 0 are excluded by every >0 check, and
     * real cells map to list index minus one, so cell (2,1) means the second row item and the
     * first column item.
     */
    private int selectedRow = -1;
    private int selectedColumn = -1;
    /**
     * These are the copy buffers and stay null until a copy runs. Paste effect needs tempFunction,
     * and paste constraint needs both the min and the max buffer to be non-null.
     */
    private AbstractFunction tempFunction = null;
    private AbstractFunction tempMinFunction = null;
    private AbstractFunction tempMaxFunction = null;
    private JLabel paramLabel = new JLabel();
    private JLabel panelLabel = new JLabel("");

    private JPanel jbuttonModel = new JPanel();

    ModelParams(String param) throws Exception {
        // The current org is written to XML and read back, so every edit in this panel lands on
        // the rebuilt orgTemp rather than on DordeLixToolkit.currentOrgNew. orgTemp and xmlTemp are
        // static, so building another ModelParams replaces the copy that every existing panel
        // works on.
        xmlTemp = OrgIOToolkit.saveObjectNew(DordeLixToolkit.currentOrgNew);
        orgTemp = CreateStructfromOrgFile.loadOrgNewStruct(xmlTemp);
        // param must be set before init runs, because init and every listener it installs branch
        // on it.
        this.param = param;
        init();
    }

    /**
     * Builds the widgets and installs the listeners in one pass. editDescButton is assigned only
     * after the table and editButton listeners that use it are registered. This works because
     * those listeners run only on later events, but new code placed in init before that assignment
     * would see null.
     */
    private void init() throws Exception {

        // Update the paramLabel
        updateParamLabel();

        // Creating comboBoxs
        stakeComboBox.setEditable(true);
        solidarityComboBox.setEditable(true);



        // Creating table
        table = new OrgTable(param);
        table.setEditors(stakeComboBox, solidarityComboBox);
        // The selection drives the description pane. An open description edit is saved to the
        // previous cell first, and only then is the new cell read.
        table.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent e) {
                // Control cells carry no description, so only a fixed notice is shown. In this
                // branch selectedRow and selectedColumn are not updated, so they stay -1 for a
                // control matrix.
                if (param.equals(CONTROL)) {
                    descTextArea.setEditorKit(new HTMLEditorKit());
                    descTextArea.setText("<html><font color=#D3D3D3 size=+3><center>" + "<b><i>" + SwitchLanguages.ModelParamsControlsDescTextArea[DordeLixToolkit.idLanguage] +
                            "</i></b>" + "</center></font></html>");
                } else {

                    // This runs before selectedRow and selectedColumn are reread, so the typed
                    // text is stored against the cell it was typed for, not the one just clicked.
                    if (editDescButton.isSelected()) {
                        // Update description from descTextArea
                        description = descTextArea.getText();
                        updateDescriptionInOrg(selectedRow, selectedColumn);
                    }
                    selectedColumn = table.getSelectedColumn();
                    selectedRow = table.getSelectedRow();
                    // A click on the header row or column leaves nothing to edit, so an open
                    // description edit is closed. Because the indices are not positive,
                    // getHTMLDescription returns the ??? placeholder.
                    if((selectedRow<1) || (selectedColumn<1)) {
                        if(editDescButton.isSelected()) {
                            // Deselect the edit desc button and disable desc Text Area
                            editDescButton.setSelected(false);
                            editDescButton.setText("Edit description");
                            editDescButton.setIcon(DesktopFrame.editCancelIcon);
                            descTextArea.setEditorKit(new HTMLEditorKit());
                            descTextArea.setText(getHTMLDescription(selectedRow,selectedColumn));
                            descTextArea.setEditable(false);
                            descTextArea.setBackground(new Color(235,235,255));
                        }
                    }
                    // The label update must follow the reread selection, because updateParamLabel
                    // reads the fields and not the mouse event.
                    updateParamLabel();

                    description = getDescription(selectedRow,selectedColumn);
                    // In edit mode the raw text is shown so it can be changed. Otherwise the HTML
                    // kit is reinstalled before setText, so the tags produced by text2HTML are
                    // rendered rather than shown literally.
                    if (editDescButton.isSelected()) {
                        descTextArea.setText(description);
                        descTextArea.requestFocus(true);
                    } else {
                        descTextArea.setEditorKit(new HTMLEditorKit());
                        descTextArea.setText(getHTMLDescription(selectedRow,selectedColumn));
                    }
                }
            }
        });


        // Create descTextArea
        descTextArea.setEditorKit(new HTMLEditorKit());
        descTextArea.setEditable(false);
        descTextArea.setBackground(new Color(245,245,255));
        // This prompt is shown until a cell is chosen. switchLanguage and the description toggle
        // rebuild the same markup when needed.
        descTextArea.setText("<html><center><font color=green size=-1>"
                + SwitchLanguages.ModelParamsOthersDescTextArea1[DordeLixToolkit.idLanguage] + "<br>"
                + SwitchLanguages.ModelParamsOthersDescTextArea2[DordeLixToolkit.idLanguage] +
                "</font>" + "\"<font color=bleu size=-1><b><u>Description</u></b></font>\"" +
                "<font color=green size=-1>" + SwitchLanguages.ModelParamsOthersDescTextArea3[DordeLixToolkit.idLanguage] + "</font>"+
                "</center></html>");

        // Create editButton

        editButton.setFocusable(false);
        editButton.addItemListener(new ItemListener() {

            // Fires on both select and deselect, including the programmatic deselect at the end of
            // this listener.
            public void itemStateChanged(ItemEvent e) {
                // Only one mode to edit , table content or description content
                if (!editDescButton.isSelected() && canEdit()) {
                    // Update edit mode in the table

                    table.setEditMode(editButton.isSelected());
                    // Selected means edit mode has just been entered. Deselected means Save was
                    // pressed, so the table goes grey and the stake totals are checked.
                    if (editButton.isSelected()) {
                        editButton.setIcon(DesktopFrame.editOkIcon);
                        editButton.setText("Save");
                        scroll_table.setBackground(Color.GREEN);
                        table.setBackground(Color.WHITE);
                        // Starts Editing mode and enables table 
                    } else {
                        // Edition mode saved -> Check and update OrgTemp 
                        editButton.setIcon(DesktopFrame.editCancelIcon);
                        editButton.setText("Edit");
                        table.setBackground(Color.LIGHT_GRAY);
                        // The stake check runs after table edit mode is already off, so a warning
                        // does not keep the table editable. For each actor, the stakes it places
                        // on all relations are added up. For example, stakes 4, 3 and 3 sum to 10
                        // and pass, while 4, 4 and 3 give 11 and flag the actor.
                        if (param.equals(STAKE)) { // case of all stakes != 10

                            // All actors should play stakes = 10 on their dependencies
                            ActorNew aN = null;
                            OrgNew orgNew = orgTemp;
                            String[] aNames = orgNew.getActorsNewName();
                            String[] rNames = orgNew.getRelationsNewName();
                            boolean existg = false, existl = false;
                            String nameg ="", namel="";
                            

                            // nameg and namel are overwritten on each hit, so the message names
                            // only the last actor found above or below 10.
                            for (int i = 0; i < aNames.length; i++) {
                                aN = orgNew.getActorNew(aNames[i]);
                                double sum = 0;
                                for (int j = 0; j < orgNew.getNbRelationsNew(); j++) {
                                    RelationNew rN = orgNew.getRelationNew(rNames[j]);
                                    sum += rN.getDepend(aN.getName()).getStake();
                                }
                                if (sum > 10 ) {
                                    
                                    existg = true;
                                    nameg =  aN.getName();
                                } else if (sum < 10) {
                                   
                                     existl = true;
                                   namel =  aN.getName();
                                }

                            }

                            // A total above 10 takes precedence. When any actor exceeds 10, an
                            // actor below 10 is not reported in the same pass.
                            if ((existg) ) {
                           
                                JOptionPane.showMessageDialog(DesktopFrame.desktopPanel, SwitchLanguages.ModelParamsStakesDialog1[DordeLixToolkit.idLanguage] +
                                        nameg+
                                        SwitchLanguages.ModelParamsStakesDialog2[DordeLixToolkit.idLanguage], SwitchLanguages.ModelParamsDialogTitle[DordeLixToolkit.idLanguage],
                                                JOptionPane.PLAIN_MESSAGE);
                               DesktopFrame.statusBar.setText(SwitchLanguages.ModelParamsStakesDialog1[DordeLixToolkit.idLanguage] +
                                        nameg+
                                        SwitchLanguages.ModelParamsStakesDialog2[DordeLixToolkit.idLanguage]);
                               
                                return;
                            }
                            else if ((existl)) { 
                                
                                JOptionPane.showMessageDialog(DesktopFrame.desktopPanel, SwitchLanguages.ModelParamsStakesDialog1[DordeLixToolkit.idLanguage] +
                                         namel
                                        + SwitchLanguages.ModelParamsStakesDialog3[DordeLixToolkit.idLanguage], SwitchLanguages.ModelParamsDialogTitle[DordeLixToolkit.idLanguage],
                                                JOptionPane.PLAIN_MESSAGE);
                              DesktopFrame.statusBar.setText(SwitchLanguages.ModelParamsStakesDialog1[DordeLixToolkit.idLanguage] +
                                         namel
                                        + SwitchLanguages.ModelParamsStakesDialog3[DordeLixToolkit.idLanguage]);
                                
                            }

                        }
                    }
                } else {
                    // Table editing is refused while a description is being edited or while
                    // canEdit is false. Reverting fires this listener again, where the same
                    // condition fails once more. setSelected(false) on an already deselected
                    // button fires nothing, so the re-entry stops after one level.
                    editButton.setSelected(false);
                }
            }
            ;
        });
        // Create editDescButton
        editDescButton = new JToggleButton("Edit description",
                DesktopFrame.editCancelIcon);
        editDescButton.setFocusable(false);

        descTextArea.setBackground(new Color(235,235,255));

        // Snapshots the cell's function before the editor opens. A fresh instance of the same type
        // receives every parameter value, so cancelling can restore the old function object state
        // even though the dialog is handed effectNew itself.
        editEffectButton.addMouseListener(new MouseAdapter(){
            public void mouseClicked(MouseEvent e) {
                
                if((selectedRow>0) && (selectedColumn>0)) {
                
                    
                    // Build the effect modelling GUI
                    if(canEdit()){
                    EffectNew effectNew = (EffectNew) (table.getModel().getValueAt(selectedRow, selectedColumn));
                    
                    AbstractFunction function = null;
                
                    // The type string picks the class. Default does not create a new object but
                    // reuses the shared OrgNew.effetNull, so the parameter copy below writes into
                    // that shared instance.
                    if(effectNew.getFunction().getType().equals("Default")) function = OrgNew.effetNull;
                    if(effectNew.getFunction().getType().equals("Constante")) function = new ConstanteFunction("Constante");
                    if(effectNew.getFunction().getType().equals("abs_linear")) function = new  AbsFunction("abs_linear");
                    if(effectNew.getFunction().getType().equals("CS2F")) function = new ComplexSigmoid2Function("CS2F");
                    if(effectNew.getFunction().getType().equals("CSF")) function = new ComplexSigmoidFunction("CSF");
                    if(effectNew.getFunction().getType().equals("gaussian")) function =  new GaussianFunction("gaussian");
                    if(effectNew.getFunction().getType().equals("linear")) function = new LinearFunction("linear");
                    if(effectNew.getFunction().getType().equals("quadratic")) function = new QuadraticFunction("quadratic");
                    if(effectNew.getFunction().getType().equals("quadratic2")) function = new QuadraticFunction2("quadratic2");
                    if(effectNew.getFunction().getType().equals("x3")) function =  new x3function("x3");
                    if(effectNew.getFunction().getType().equals("S2F")) function = new Sigmoid2Function("S2F");
                    if(effectNew.getFunction().getType().equals("SF")) function = new SigmoidFunction("SF");

                    // All params must be initialized too!!!                  
                    for(int i=0; i<effectNew.getFunction().getParamNames().length; i++)
                        function.setParam(effectNew.getFunction().getParamNames()[i],
                                effectNew.getFunction().getParam(effectNew.getFunction().getParamNames()[i]));
                   
                    // recompute is called only after the last setParam, so it sees the complete
                    // parameter set.
                    function.recompute();

                    // Display GUI
                    EffectModellingGUI temp;
                    
                    // The dialog receives the live effectNew, not the snapshot. Its cancelled flag
                    // is read as soon as the constructor returns.
                    temp = new EffectModellingGUI(DesktopFrame.desktopPanel.getDesktop(), effectNew); // blocking

                    // If "Cancelled" => function is not valid ...
                    if(temp.cancelled) {
                        // On cancel, the snapshot replaces whatever function the dialog left
                        // behind. On success, the snapshot is simply dropped.
                        effectNew.setFunction(function);
                    // Rollback Function
                    }
                    // Update table GUI from orgNew Model
                    ((OrgTableModel) table.getModel()).cellUpdate(selectedRow,selectedColumn);
                    }
                }
            }
        });

        // Uses the same type mapping and parameter copy as the edit handler, so the buffer is a
        // separate object from the cell's function, except for Default, which is the shared
        // effetNull.
        copyEffectButton.addMouseListener(new MouseAdapter(){
            public void mouseClicked(MouseEvent e) {
                
                if((selectedRow>0) && (selectedColumn>0)) {
                    if(canEdit()){
                    EffectNew effectNew = (EffectNew)  (table.getModel().getValueAt(selectedRow, selectedColumn));
                    
                    tempFunction = null;
                
                    if(effectNew.getFunction().getType().equals("Default")) tempFunction = OrgNew.effetNull;
                    if(effectNew.getFunction().getType().equals("Constante")) tempFunction = new ConstanteFunction("Constante");
                    if(effectNew.getFunction().getType().equals("abs_linear")) tempFunction = new  AbsFunction("abs_linear");
                    if(effectNew.getFunction().getType().equals("CS2F")) tempFunction = new ComplexSigmoid2Function("CS2F");
                    if(effectNew.getFunction().getType().equals("CSF")) tempFunction = new ComplexSigmoidFunction("CSF");
                    if(effectNew.getFunction().getType().equals("gaussian")) tempFunction =  new GaussianFunction("gaussian");
                    if(effectNew.getFunction().getType().equals("linear")) tempFunction = new LinearFunction("linear");
                    if(effectNew.getFunction().getType().equals("quadratic")) tempFunction = new QuadraticFunction("quadratic");
                    if(effectNew.getFunction().getType().equals("quadratic2")) tempFunction = new QuadraticFunction2("quadratic2");
                    if(effectNew.getFunction().getType().equals("x3")) tempFunction =  new x3function("x3");
                    if(effectNew.getFunction().getType().equals("S2F")) tempFunction = new Sigmoid2Function("S2F");
                    if(effectNew.getFunction().getType().equals("SF")) tempFunction = new SigmoidFunction("SF");

                    // All params must be initialized too!!!
                    for(int i=0; i<effectNew.getFunction().getParamNames().length; i++)
                        tempFunction.setParam(effectNew.getFunction().getParamNames()[i],
                                effectNew.getFunction().getParam(effectNew.getFunction().getParamNames()[i]));

                    tempFunction.recompute();
                    }
                    
                }
            }
        });

        pasteEffectButton.addMouseListener(new MouseAdapter(){
            public void mouseClicked(MouseEvent e) {

                // Assigns the buffer object itself rather than a copy. Pasting one copy into
                // several cells leaves them all holding the same function instance, and the buffer
                // stays set for further pastes.
                if((selectedRow>0) && (selectedColumn>0) && (tempFunction!=null)) {
                    if(canEdit()){
                    EffectNew effectNew = (EffectNew) (table.getModel().getValueAt(selectedRow, selectedColumn));
                    effectNew.setFunction(tempFunction);

                    // Update table GUI from orgNew Model
                    ((OrgTableModel) table.getModel()).cellUpdate(selectedRow,selectedColumn);
                }
                }
            }
        });

        // Follows the same snapshot, edit and rollback pattern as effects, applied to both bound
        // functions of a relation-to-relation cell. DefaultMin and DefaultMax map to the shared
        // OrgNew.effetMin and OrgNew.effetMax instead of new objects.
        editConstraintButton.addMouseListener(new MouseAdapter(){
            public void mouseClicked(MouseEvent e) {
               
                AbstractFunction bmin = null;
                    AbstractFunction bmax = null;

                if((selectedRow>0) && (selectedColumn>0)) {
                    if(canEdit()){
                    // Diagonal cells (auto constraint) cannot be edited
                    if(selectedRow != selectedColumn) {
                    // Build the constraint modelling GUI
                    RelationRelation relationRelation = (RelationRelation)
                            (table.getModel().getValueAt(selectedRow, selectedColumn));

                    if(relationRelation.getBminFunction().getType().equals("DefaultMin")) bmin = OrgNew.effetMin;
                    if(relationRelation.getBminFunction().getType().equals("Constante")) bmin = new ConstanteFunction("Constante");
                    if(relationRelation.getBminFunction().getType().equals("abs_linear")) bmin = new  AbsFunction("abs_linear");
                    if(relationRelation.getBminFunction().getType().equals("CS2F")) bmin = new ComplexSigmoid2Function("CS2F");
                    if(relationRelation.getBminFunction().getType().equals("CSF")) bmin = new ComplexSigmoidFunction("CSF");
                    if(relationRelation.getBminFunction().getType().equals("gaussian")) bmin =  new GaussianFunction("gaussian");
                    if(relationRelation.getBminFunction().getType().equals("linear")) bmin = new LinearFunction("linear");
                    if(relationRelation.getBminFunction().getType().equals("quadratic")) bmin = new QuadraticFunction("quadratic");
                    if(relationRelation.getBminFunction().getType().equals("quadratic2")) bmin = new QuadraticFunction2("quadratic2");
                    if(relationRelation.getBminFunction().getType().equals("x3")) bmin =  new x3function("x3");
                    if(relationRelation.getBminFunction().getType().equals("S2F")) bmin = new Sigmoid2Function("S2F");
                    if(relationRelation.getBminFunction().getType().equals("SF")) bmin = new SigmoidFunction("SF");

                    // All params must be initialized too!!!
                    for(int i=0; i<relationRelation.getBminFunction().getParamNames().length; i++)
                        bmin.setParam(relationRelation.getBminFunction().getParamNames()[i],
                                relationRelation.getBminFunction().getParam(relationRelation.getBminFunction().getParamNames()[i]));




                    if(relationRelation.getBmaxFunction().getType().equals("DefaultMax")) bmax = OrgNew.effetMax;
                    if(relationRelation.getBmaxFunction().getType().equals("Constante")) bmax = new ConstanteFunction("Constante");
                    if(relationRelation.getBmaxFunction().getType().equals("abs_linear")) bmax = new  AbsFunction("abs_linear");
                    if(relationRelation.getBmaxFunction().getType().equals("CS2F")) bmax = new ComplexSigmoid2Function("CS2F");
                    if(relationRelation.getBmaxFunction().getType().equals("CSF")) bmax = new ComplexSigmoidFunction("CSF");
                    if(relationRelation.getBmaxFunction().getType().equals("gaussian")) bmax =  new GaussianFunction("gaussian");
                    if(relationRelation.getBmaxFunction().getType().equals("linear")) bmax = new LinearFunction("linear");
                    if(relationRelation.getBmaxFunction().getType().equals("quadratic")) bmax = new QuadraticFunction("quadratic");
                    if(relationRelation.getBmaxFunction().getType().equals("quadratic2")) bmax = new QuadraticFunction2("quadratic2");
                    if(relationRelation.getBmaxFunction().getType().equals("x3")) bmax =  new x3function("x3");
                    if(relationRelation.getBmaxFunction().getType().equals("S2F")) bmax = new Sigmoid2Function("S2F");
                    if(relationRelation.getBmaxFunction().getType().equals("SF")) bmax = new SigmoidFunction("SF");

                    // All params must be initialized too!!!
                    for(int i=0; i<relationRelation.getBmaxFunction().getParamNames().length; i++)
                        bmax.setParam(relationRelation.getBmaxFunction().getParamNames()[i],
                                relationRelation.getBmaxFunction().getParam(relationRelation.getBmaxFunction().getParamNames()[i]));

                    // Recompute both functions
                    bmin.recompute();
                    bmax.recompute();

                    // Display GUI
                    ConstraintModellingGUI temp;
                    
                    // Unlike the effect dialog, this one is given orgTemp as well as the cell's
                    // RelationRelation.
                    temp = new ConstraintModellingGUI(DesktopFrame.desktopPanel.getDesktop(), orgTemp , relationRelation );
                   
                    // If "Cancelled" => function is not valid ...
                    if(temp.cancelled) {
                        // Both bounds are restored together, so a cancelled dialog never leaves
                        // one new bound paired with one old bound.
                        relationRelation.setBminFunction(bmin);
                        relationRelation.setBmaxFunction(bmax);
                        // Rollback Function
                    }

                    // Update table GUI from orgNew Model
                    ((OrgTableModel) table.getModel()).cellUpdate(selectedRow,selectedColumn);
                }
                     else {JOptionPane.showMessageDialog(DesktopFrame.desktopPanel,
                            SwitchLanguages.ModelParamsConstraintDialog[DordeLixToolkit.idLanguage], SwitchLanguages.ModelParamsDialogTitle[DordeLixToolkit.idLanguage],
                            JOptionPane.PLAIN_MESSAGE);
                    // A diagonal cell only produces this message and status text, and the cell is
                    // left unchanged.
                    DesktopFrame.statusBar.setText(SwitchLanguages.ModelParamsConstraintDialog[DordeLixToolkit.idLanguage]); }
                    }
                    }
            }
        });

        // Unlike paste, copy has no diagonal check, so the bounds of a diagonal cell can be copied
        // and then pasted into another cell.
        copyConstraintButton.addMouseListener(new MouseAdapter(){
            public void mouseClicked(MouseEvent e) {

                if((selectedRow>0) && (selectedColumn>0)) {
                    if(canEdit()){
                    RelationRelation relationRelation = (RelationRelation)
                            (table.getModel().getValueAt(selectedRow, selectedColumn));

                    // Both buffers are cleared before they are refilled, so a completed copy
                    // always takes them from the same cell.
                    tempMinFunction = null;
                    tempMaxFunction = null;

                    if(relationRelation.getBminFunction().getType().equals("DefaultMin")) tempMinFunction = OrgNew.effetMin;
                    if(relationRelation.getBminFunction().getType().equals("Constante")) tempMinFunction = new ConstanteFunction("Constante");
                    if(relationRelation.getBminFunction().getType().equals("abs_linear")) tempMinFunction = new  AbsFunction("abs_linear");
                    if(relationRelation.getBminFunction().getType().equals("CS2F")) tempMinFunction = new ComplexSigmoid2Function("CS2F");
                    if(relationRelation.getBminFunction().getType().equals("CSF")) tempMinFunction = new ComplexSigmoidFunction("CSF");
                    if(relationRelation.getBminFunction().getType().equals("gaussian")) tempMinFunction =  new GaussianFunction("gaussian");
                    if(relationRelation.getBminFunction().getType().equals("linear")) tempMinFunction = new LinearFunction("linear");
                    if(relationRelation.getBminFunction().getType().equals("quadratic")) tempMinFunction = new QuadraticFunction("quadratic");
                    if(relationRelation.getBminFunction().getType().equals("quadratic2")) tempMinFunction = new QuadraticFunction2("quadratic2");
                    if(relationRelation.getBminFunction().getType().equals("x3")) tempMinFunction =  new x3function("x3");
                    if(relationRelation.getBminFunction().getType().equals("S2F")) tempMinFunction = new Sigmoid2Function("S2F");
                    if(relationRelation.getBminFunction().getType().equals("SF")) tempMinFunction = new SigmoidFunction("SF");

                    // All params must be initialized too!!!
                    for(int i=0; i<relationRelation.getBminFunction().getParamNames().length; i++)
                        tempMinFunction.setParam(relationRelation.getBminFunction().getParamNames()[i],
                                relationRelation.getBminFunction().getParam(relationRelation.getBminFunction().getParamNames()[i]));


                    

                    if(relationRelation.getBmaxFunction().getType().equals("DefaultMax")) tempMaxFunction = OrgNew.effetMax;
                    if(relationRelation.getBmaxFunction().getType().equals("Constante")) tempMaxFunction = new ConstanteFunction("Constante");
                    if(relationRelation.getBmaxFunction().getType().equals("abs_linear")) tempMaxFunction = new  AbsFunction("abs_linear");
                    if(relationRelation.getBmaxFunction().getType().equals("CS2F")) tempMaxFunction = new ComplexSigmoid2Function("CS2F");
                    if(relationRelation.getBmaxFunction().getType().equals("CSF")) tempMaxFunction = new ComplexSigmoidFunction("CSF");
                    if(relationRelation.getBmaxFunction().getType().equals("gaussian")) tempMaxFunction =  new GaussianFunction("gaussian");
                    if(relationRelation.getBmaxFunction().getType().equals("linear")) tempMaxFunction = new LinearFunction("linear");
                    if(relationRelation.getBmaxFunction().getType().equals("quadratic")) tempMaxFunction = new QuadraticFunction("quadratic");
                    if(relationRelation.getBmaxFunction().getType().equals("quadratic2")) tempMaxFunction = new QuadraticFunction2("quadratic2");
                    if(relationRelation.getBmaxFunction().getType().equals("x3")) tempMaxFunction =  new x3function("x3");
                    if(relationRelation.getBmaxFunction().getType().equals("S2F")) tempMaxFunction = new Sigmoid2Function("S2F");
                    if(relationRelation.getBmaxFunction().getType().equals("SF")) tempMaxFunction = new SigmoidFunction("SF");

                    // All params must be initialized too!!!
                    for(int i=0; i<relationRelation.getBmaxFunction().getParamNames().length; i++)
                        tempMaxFunction.setParam(relationRelation.getBmaxFunction().getParamNames()[i],
                                relationRelation.getBmaxFunction().getParam(relationRelation.getBmaxFunction().getParamNames()[i]));

                    
                    tempMinFunction.recompute();
                    tempMaxFunction.recompute();
            }
            }}});

        pasteConstraintButton.addMouseListener(new MouseAdapter(){
            public void mouseClicked(MouseEvent e) {

                // Pasting needs a complete copied pair, and the cell receives the two buffer
                // objects themselves.
                if((selectedRow>0) && (selectedColumn>0) && (tempMinFunction!=null) && (tempMaxFunction!=null)) {
                    if(canEdit()){
                    // Diagonal cells (auto constraint) cannot be edited
                    if(selectedRow != selectedColumn) {
                    RelationRelation relationRelation = (RelationRelation)
                            (table.getModel().getValueAt(selectedRow, selectedColumn));
                    relationRelation.setBminFunction(tempMinFunction);
                    relationRelation.setBmaxFunction(tempMaxFunction);

                    // Incoherent if bmin exceeds bmax somewhere on [-10, 10]
                    double i =  -10; boolean error = false;
                    // Samples bmin and bmax at 41 points from -10 to 10 in steps of 0.5. Since 0.5
                    // is exact in binary, i reaches exactly 10 and that endpoint is tested. Any
                    // point where bmin is above bmax, for example bmin(0)=3 and bmax(0)=2, marks
                    // the pair incoherent.
                    while(i<=10) {

                        if(relationRelation.getBminFunction().getF(i)>relationRelation.getBmaxFunction().getF(i)) error = true;

                        i += 0.5;
                    }


                    // An incoherent pair falls back to the default bounds. The graph update below
                    // then runs with those defaults, not with the pasted functions.
                    if(error) {
                        AbstractFunction bmin = OrgNew.effetMin;
                        AbstractFunction  bmax = OrgNew.effetMax;
                        relationRelation.setBminFunction(bmin);
                        relationRelation.setBmaxFunction(bmax);


                        JOptionPane.showMessageDialog(DesktopFrame.desktopPanel,
                            SwitchLanguages.ConstraintModellingGuiMessageIncoherentLabel[DordeLixToolkit.idLanguage],
                            SwitchLanguages.ConstraintModellingGuiMessageIncoherentTitle[DordeLixToolkit.idLanguage],
                            JOptionPane.PLAIN_MESSAGE);
                        DesktopFrame.statusBar.setText(SwitchLanguages.ConstraintModellingGuiMessageIncoherentLabel[DordeLixToolkit.idLanguage]);
                    }




                    // Update constraint as source.sons = target (+ rollback to original values)
                    OrgNew orgNew = orgTemp;

                    // The link counts as active when bmin's getMax is above -10 or bmax's getMin
                    // is below 10. For example, a bmin with getMax -2 makes it active, while
                    // getMax -10 together with a bmax getMin of 10 takes the removal branch.
                    if((relationRelation.getBminFunction().getMax()>-10)||(relationRelation.getBmaxFunction().getMin()<10)) {
                        ConstraintsElement source = orgNew.getConstraintsElement(relationRelation.getRelationSource());
                        ConstraintsElement target = orgNew.getConstraintsElement(relationRelation.getRelationTarget());
                        // If the new link conflicts with existing fathers/sons,
                        // display warning message : Constraint not coherent ...

                        if(source.hadFather(source, target) || target.hadson(target, source)) {
                            // Rollback for constraint ...
                            AbstractFunction bmin = OrgNew.effetMin;
                            AbstractFunction bmax = OrgNew.effetMax;
                            relationRelation.setBminFunction(bmin);
                            relationRelation.setBmaxFunction(bmax);

                            JOptionPane.showMessageDialog(DesktopFrame.desktopPanel,
                                    "Model incoherent, Constraints have been re-initialized ...",
                                    SwitchLanguages.ConstraintModellingGuiMessageIncoherentTitle[DordeLixToolkit.idLanguage],
                                    JOptionPane.PLAIN_MESSAGE);
                            DesktopFrame.statusBar.setText("Model incoherent, Constraints have been re-initialized ...");
                        } else {
                            // Valid source -> target
                            source.setSons(target);
                            // A target whose single father returns null from getHim is unlinked
                            // from it in both directions before source is added, so that father
                            // does not remain beside source. Compare the removal branch below,
                            // which attaches getConstraintsElementOriginal to a target left
                            // without fathers.
                            if ((target.getNbFathers()==1) && (target.getFather(0).getHim()==null)) {
                                target.getFather(0).delSons(target);
                                target.clearFathers();
                            }
                            target.setFather(source);
                        }
                    } else {
                        // Inactive bounds remove the source-to-target link on both sides: source
                        // loses the son and target loses the father.
                        ConstraintsElement source = orgNew.getConstraintsElement(relationRelation.getRelationSource());
                        ConstraintsElement target = orgNew.getConstraintsElement(relationRelation.getRelationTarget());
                        source.delSons(target);
                        target.delFather(source);
                        // A target left with no father is attached to
                        // getConstraintsElementOriginal in both directions, so after this branch
                        // the target still has at least one father.
                        if (target.getFathers().size()==0){
                            target.addFather(orgTemp.getConstraintsElementOriginal());
                            orgTemp.getConstraintsElementOriginal().addSons(target);
                        }
                    }

                    // Update table GUI from orgNew Model
                    ((OrgTableModel) table.getModel()).cellUpdate(selectedRow,selectedColumn);
                } else {
                    JOptionPane.showMessageDialog(DesktopFrame.desktopPanel,
                            SwitchLanguages.ModelParamsConstraintDialog[DordeLixToolkit.idLanguage], SwitchLanguages.ModelParamsDialogTitle[DordeLixToolkit.idLanguage],
                            JOptionPane.PLAIN_MESSAGE);
                    DesktopFrame.statusBar.setText(SwitchLanguages.ModelParamsConstraintDialog[DordeLixToolkit.idLanguage]);
                }
            }
            }
            }
        });

        editDescButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                // The toggle has already flipped, so isSelected() holds the new state: selected
                // starts editing and deselected saves.
                if(!canEdit()) {
                    // setSelected does not fire ActionListeners, so flipping the toggle back here
                    // undoes the click without re-entering this handler.
                    editDescButton.setSelected(!editDescButton.isSelected());
                } else {
                
                if (param.equals(CONTROL)) {
                    // No description for controls
                    editDescButton.setSelected(false);
                    descTextArea.setEditorKit(new HTMLEditorKit());
                    descTextArea.setText("<html><font color=#D3D3D3 size=+3><center>" + "<b><i>" + SwitchLanguages.ModelParamsControlsDescTextArea[DordeLixToolkit.idLanguage] +
                            "</i></b>" + "</center></font></html>");
                } else {
                    // Table editing and description editing exclude each other. The editButton
                    // listener performs the matching check in the other direction.
                    if (editButton.isSelected()) {
                        // No Description edition allowed during table edition
                        editDescButton.setSelected(false);
                    } else {
                        // Case Description edition
                        if((selectedRow > 0) &&( selectedColumn>0)) {
                            // Case a cell is selected : Start/Stop description edition
                            if (editDescButton.isSelected()) {

                                editDescButton.setIcon(DesktopFrame.editOkIcon);
                                editDescButton.setText("Save description");

                                // Enable description edition mode
                                descTextArea.getCaret().setVisible(true);
                                // StyledEditorKit shows the stored text as plain lines instead of
                                // rendering HTML, so the user edits the raw text that text2HTML
                                // formats later.
                                descTextArea.setEditorKit(new StyledEditorKit());
                                descTextArea.setEditable(true);
                                descTextArea.setBackground(Color.WHITE);
                                // description holds the text fetched on the last cell click. That
                                // click also saved any earlier edit before fetching it.
                                descTextArea.setText(description);
                                descTextArea.requestFocus(true);
                            } else {
                                editDescButton.setText("Edit description");

                                // Update description from descTextArea
                                description = descTextArea.getText();

                                // Save current description value in OrgTemp
                                updateDescriptionInOrg(selectedRow,selectedColumn);

                                editDescButton.setIcon(DesktopFrame.editCancelIcon);
                                // Disable description edition mode
                                descTextArea.setEditorKit(new HTMLEditorKit());
                                // Returns to read-only HTML. getHTMLDescription rereads the
                                // just-saved text from orgTemp, so the view shows the stored
                                // version, with <, > and " turned into _.
                                descTextArea.setText(getHTMLDescription(selectedRow,selectedColumn));
                                descTextArea.setEditable(false);
                                descTextArea.setBackground(new Color(235,235,255));

                            }
                        } else {

                            // Case no cell selected: nothing to do
                            descTextArea.setText("<html><center><font color=green size=-1>"
                                    + SwitchLanguages.ModelParamsOthersDescTextArea1[DordeLixToolkit.idLanguage] + "<br>"
                                    + SwitchLanguages.ModelParamsOthersDescTextArea2[DordeLixToolkit.idLanguage] +
                                    "</font>" + "\"<font color=bleu size=-1><b><u>Description</u></b></font>\"" +
                                    "<font color=green size=-1>" + SwitchLanguages.ModelParamsOthersDescTextArea3[DordeLixToolkit.idLanguage] + "</font>"+
                                    "</center></html>");
                            // With no cell selected, the prompt is shown and the toggle is forced
                            // off, so the pane never becomes editable without a target cell.
                            editDescButton.setSelected(false);
                        }
                    }
                }
            }
            }
        });

        // Build the panels
        JPanel panel = new JPanel();
        JPanel panelButton = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.add(panelLabel, BorderLayout.CENTER);

        // Add editButton
        if ((param.equals(EFFECT)) || (param.equals(CONSTRAINT))) {
            if(param.equals(EFFECT)) {
                    panelButton.add(editEffectButton);
                    panelButton.add(copyEffectButton);
                    panelButton.add(pasteEffectButton);
                    }
            else {
                panelButton.add(editConstraintButton);
                    panelButton.add(copyConstraintButton);
                        panelButton.add(pasteConstraintButton);
                    }
        } else {
            panelButton.add(editButton);
        }
        panel.add(panelButton, BorderLayout.EAST);


        JPanel panelButton2 = new JPanel();
        panelButton2.setLayout(new BorderLayout());
        panelButton2.add(paramLabel, BorderLayout.CENTER);
        panelButton2.add(editDescButton, BorderLayout.EAST);

        panel.add(jbuttonModel, BorderLayout.WEST);
       
         descPanel.setLayout(new BorderLayout());
        descPanel.add(new JScrollPane(descTextArea), BorderLayout.CENTER);
        descPanel.add(panelButton2, BorderLayout.NORTH);
        
        scroll_table = new JScrollPane(table);
        splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true,
                scroll_table, descPanel);

        this.setLayout(new BorderLayout());
        this.add(panel, BorderLayout.NORTH);
        this.add(splitPane, BorderLayout.CENTER);

        this.switchLanguage();
       
    }

    
    /**
     * Shows the model editor. A null editor is created and added first. If the editor is then not
     * visible, it is removed and replaced by a new ModelEditor that is shown and brought to the
     * front. DesktopFrame.orgparm is disposed in every case.
     */
    protected void model() throws Exception {

        if (DesktopFrame.modelEditor == null) {
            DesktopFrame.modelEditor = new ModelEditor(DesktopFrame.desktopPanel);
            DesktopFrame.desktopPanel.add(DesktopFrame.modelEditor);
        }
        if (!DesktopFrame.modelEditor.isVisible()) {
            DesktopFrame.desktopPanel.remove(DesktopFrame.modelEditor);
            DesktopFrame.modelEditor = new ModelEditor(DesktopFrame.desktopPanel);
            DesktopFrame.desktopPanel.add(DesktopFrame.modelEditor);
            ModelEditor gui = DesktopFrame.modelEditor;
            gui.setVisible(true);
             gui.moveToFront();

            DesktopFrame.statusBar.setText("Editing Model ...");
        }


        DesktopFrame.orgparm.dispose();

    }

    /**
     * Reapplies the language-dependent texts. The description prompt is rewritten only while
     * selectedRow or selectedColumn is still -1, so a description already on display survives the
     * switch.
     */
    void switchLanguage() {
        // Update texts to the current language
        if (param.equals(CONTROL)) {
            descTextArea.setText("<html><font color=#D3D3D3 size=+3><center>" + "<b><i>" + SwitchLanguages.ModelParamsControlsDescTextArea[DordeLixToolkit.idLanguage] + "</i></b>" + "</center></font></html>");
        } else {
            if ((selectedRow < 0) || (selectedColumn < 0)) {
                descTextArea.setText("<html><center><font color=green size=-1>"
                        + SwitchLanguages.ModelParamsOthersDescTextArea1[DordeLixToolkit.idLanguage] + "<br>"
                        + SwitchLanguages.ModelParamsOthersDescTextArea2[DordeLixToolkit.idLanguage] +
                        "</font>" + "\"<font color=bleu size=-1><b><u>Description</u></b></font>\"" +
                        "<font color=green size=-1>" + SwitchLanguages.ModelParamsOthersDescTextArea3[DordeLixToolkit.idLanguage] + "</font>"+
                        "</center></html>");
            }
        }
        String val = "";
        if (param.equals(CONTROL)) {
            val = SwitchLanguages.OrgParamTabbedPaneControls[DordeLixToolkit.idLanguage];
        } else if (param.equals(STAKE)) {
            val = SwitchLanguages.OrgParamTabbedPaneStakes[DordeLixToolkit.idLanguage];
        } else if (param.equals(EFFECT)) {
            val = SwitchLanguages.OrgParamTabbedPaneEffects[DordeLixToolkit.idLanguage];
        } else if (param.equals(CONSTRAINT)) {
            val = SwitchLanguages.OrgParamTabbedPaneConstraints[DordeLixToolkit.idLanguage];
        } else if (param.equals(SOLIDARITY)) {
            val = SwitchLanguages.OrgParamTabbedPaneSolidarities[DordeLixToolkit.idLanguage];
        } else if (param.equals(FUZZYSTAKE)) {
            val = SwitchLanguages.OrgParamTabbedPaneFuzzyStakes[DordeLixToolkit.idLanguage];
        } else if (param.equals(FUZZYSOLIDARITY)) {
            val = SwitchLanguages.OrgParamTabbedPaneFuzzySolidarities[DordeLixToolkit.idLanguage];
        }
        // The title joins the localized matrix name with the fixed word MATRIX. An unknown param
        // leaves only MATRIX.
        panelLabel.setText("<html><center>" + "<b><font color=blue>" + val
                + " MATRIX" + "</font></b>" + "</center></html>");

        editDescButton.setToolTipText(SwitchLanguages.ModelParamsEditDescButton[DordeLixToolkit.idLanguage] + param);
        // Sets the localized edit text. The editButton listener later replaces it with Save or
        // Edit in English whenever the toggle changes.
        editButton.setText(SwitchLanguages.ModelParamsEditButton[DordeLixToolkit.idLanguage]);
        editEffectButton.setText(SwitchLanguages.ModelParamsEditEffectButton[DordeLixToolkit.idLanguage]);
        editConstraintButton.setText(SwitchLanguages.ModelParamsEditConstraintButton[DordeLixToolkit.idLanguage]);

    }

    /**
     * Rows and columns index different lists per matrix. Control, effect, stake and fuzzy stake
     * map relations against actors, the two solidarity matrices map actors against actors, and
     * constraints map relations against relations. For a stake cell at row 2, column 1, the label
     * shows the second relation and the first actor in parentheses. With no cell selected, both
     * ends stay empty and no pair is shown.
     */
    private void updateParamLabel() {
        String from = "";
        String to = "";
        OrgNew orgNew = orgTemp;
        if (orgNew != null) {
            if ((selectedRow>0) && (selectedColumn>0)) {
                String[] actorNames = orgNew.getActorsNewName();
                String[] relationNames = orgNew.getRelationsNewName();
                if (param.equals(CONTROL) ||param.equals(EFFECT) || param.equals(STAKE) || param.equals(FUZZYSTAKE)) {
                    from = relationNames[selectedRow-1];
                    to = actorNames[selectedColumn-1];
                }
                if (param.equals(SOLIDARITY) || param.equals(FUZZYSOLIDARITY)) {
                    from = actorNames[selectedRow-1];
                    to = actorNames[selectedColumn-1];
                }
                if (param.equals(CONSTRAINT))
                {
                    from = relationNames[selectedRow-1];
                    to = relationNames[selectedColumn-1];
                }



            }
        }
        String from_to;
        if (!from.equals("") && !to.equals("")) {
            from_to = "(" + from + " <-> " + to + ")";
        } else {
            from_to = "";
        }
        paramLabel.setText("<html><center><b>"
                + "<font color=#1E9771 size=-1>"
                + param + " DESCRIPTION " + from_to + "</font>"
                + "</b>" + "</center></html>");

    }

    /**
     * Writes description into orgTemp for the given cell, using the same row and column mapping as
     * getDescription, so the two methods must change together. Control has no branch and stores
     * nothing. The replacements below also change the description field itself, so a<b> becomes
     * a_b_.
     */
    private void updateDescriptionInOrg(int row, int col) {
        OrgNew orgNew = orgTemp;
        if (orgNew != null && row>0 && col>0) {
       

            // Replace '<', '>' and '"' by '_'
            description = description.replace('<','_');
            description = description.replace('>','_');
            description = description.replace('"','_');

            if (param.equals(STAKE)) {
                String actorName = ((ActorNew) orgNew.getActorsNew().elementAt(col - 1)).getName();
                String relationName = ((RelationNew) orgNew.getRelationsNew().elementAt(row - 1)).getName();
                orgNew.getActorNew(actorName).getDepend(relationName).setStakeDesc(description);
            }
            if (param.equals(FUZZYSTAKE)) {
                String actorName = ((ActorNew) orgNew.getActorsNew().elementAt(col - 1)).getName();
                String relationName = ((RelationNew) orgNew.getRelationsNew().elementAt(row - 1)).getName();
                orgNew.getActorNew(actorName).getDepend(relationName).setFuzzyStakeDesc(description);
            }
            if (param.equals(EFFECT)) {
                String actorName = ((ActorNew) orgNew.getActorsNew().elementAt(col - 1)).getName();
                String relationName = ((RelationNew) orgNew.getRelationsNew().elementAt(row - 1)).getName();
                orgNew.getActorNew(actorName).getDepend(relationName).setEffectNewDesc(description);
            }
            // A constraint description is stored on the row relation, on its target entry for the
            // column relation.
            if (param.equals(CONSTRAINT)) {
                String relationTName = ((RelationNew) orgNew.getRelationsNew().elementAt(col - 1)).getName();
                String relationName = ((RelationNew) orgNew.getRelationsNew().elementAt(row - 1)).getName();
                orgNew.getRelationNew(relationName).getTarget(relationTName).setDescription(description);
            }
            // A solidarity description is stored on the column actor, in the entry that getSource
            // finds by the row actor's name.
            if (param.equals(SOLIDARITY)) {
                String actorName = ((ActorNew) orgNew.getActorsNew().elementAt(col - 1)).getName();
                String actorSName = ((ActorNew) orgNew.getActorsNew().elementAt(row - 1)).getName();
                orgNew.getActorNew(actorName).getSource(actorSName).setSolidarityDesc(description);
            }
            if (param.equals(FUZZYSOLIDARITY)) {
                String actorName = ((ActorNew) orgNew.getActorsNew().elementAt(col - 1)).getName();
                String actorSName = ((ActorNew) orgNew.getActorsNew().elementAt(row - 1)).getName();
                orgNew.getActorNew(actorName).getSource(actorSName).setFuzzySolidarityDesc(description);
            }
        }
    }

    /**
     * Reads a cell's stored description from orgTemp. Header cells, a null orgTemp and the control
     * matrix all give null. Prefixing with the empty string turns a null stored value into the
     * four-letter text null, which is then shown and edited like any other text.
     */
    private String getDescription(int row, int col) {
        OrgNew orgNew = orgTemp;
        if (orgNew != null && row>0 && col>0) {
            if (param.equals(STAKE)) {
                String actorName = ((ActorNew) orgNew.getActorsNew().elementAt(col - 1)).getName();
                String relationName = ((RelationNew) orgNew.getRelationsNew().elementAt(row - 1)).getName();
                return "" + orgNew.getActorNew(actorName).getDepend(relationName).getStakeDesc();
            } else if (param.equals(FUZZYSTAKE)) {
                String actorName = ((ActorNew) orgNew.getActorsNew().elementAt(col - 1)).getName();
                String relationName = ((RelationNew) orgNew.getRelationsNew().elementAt(row - 1)).getName();
                return "" + orgNew.getActorNew(actorName).getDepend(relationName).getFuzzyStakeDesc();
            } else if (param.equals(EFFECT)) {
                String actorName = ((ActorNew) orgNew.getActorsNew().elementAt(col - 1)).getName();
                String relationName = ((RelationNew) orgNew.getRelationsNew().elementAt(row - 1)).getName();
                return "" + orgNew.getActorNew(actorName).getDepend(relationName).getEffectNewDesc();
            } else if (param.equals(CONSTRAINT)) {
                String relationTName = ((RelationNew) orgNew.getRelationsNew().elementAt(col - 1)).getName();
                String relationName = ((RelationNew) orgNew.getRelationsNew().elementAt(row - 1)).getName();
                return "" + orgNew.getRelationNew(relationName).getTarget(relationTName).getDescription();
            } else if (param.equals(SOLIDARITY)) {
                String actorName = ((ActorNew) orgNew.getActorsNew().elementAt(col - 1)).getName();
                String actorSName = ((ActorNew) orgNew.getActorsNew().elementAt(row - 1)).getName();
                return "" + orgNew.getActorNew(actorName).getSource(actorSName).getSolidarityDesc();
            } else if (param.equals(FUZZYSOLIDARITY)) {
                String actorName = ((ActorNew) orgNew.getActorsNew().elementAt(col - 1)).getName();
                String actorSName = ((ActorNew) orgNew.getActorsNew().elementAt(row - 1)).getName();
                return "" + orgNew.getActorNew(actorName).getSource(actorSName).getFuzzySolidarityDesc();
            }
        }
        return null;
    }


    /**
     * Besides building the HTML, this overwrites the description field with the cell's stored
     * text. Header or unset cells give the ??? placeholder page and leave the field untouched.
     */
    private String getHTMLDescription(int row, int col) {
        String finalHTMLDesc = "<html>";
        String itemHTMLDesc = "";
        OrgNew orgNew = orgTemp;

        if (orgNew != null && row>0 && col>0) {
            description = getDescription(row,col);
            // Scan the description and format it consequently (i.e. uppercase => /b etc ...)
            itemHTMLDesc = text2HTML(description);
            finalHTMLDesc +=  itemHTMLDesc + "</html>";
        } else {
            return "<html><font color=#D3D3D3 size=+3><center>"
                    + "<b><i>???</i></b>" + "</center></font></html>";
        }
        return finalHTMLDesc;
    }


    /**
     * Splits the text on newlines, and because StringTokenizer skips empty tokens, blank lines
     * disappear. A line with no lowercase letter becomes a blue, bold, underlined heading, and
     * other lines become small text, each followed by <br>. For example, GOALS then reach target
     * gives a heading followed by a small line. Line text is inserted unchanged into the markup.
     */
    private String text2HTML(String text) {
        if(text!=null) {
        String result = "";
        StringTokenizer token = new StringTokenizer(text,"\n");
        while(token.hasMoreTokens()) {
            String line =  token.nextToken();
            if(isUpperCase(line)){
                // Underline and Bold it
                result += "<font color=blue><b><u>" + line + "</u></b></font>" + "<br>";
            } else {
                result += "<font size=-1>" + line + "</font>" + "<br>";
            }
        }

        return result;

    } else return "<font color=#D3D3D3 size=+3><center>" + "<b><i>???</i></b>" + "</center></font>";

    }

    /**
     * Returns true when no letter in the text is lowercase. Lines made only of digits or
     * punctuation, such as 10 %, therefore also count as headings.
     */
    private boolean isUpperCase(String text) {
        for(int i=0;i<text.length();i++) {
            Character c = text.charAt(i);
            if(Character.isLetter(c) && Character.isLowerCase(c)) return false;
        }
        return true;
    }


    /**
     * Loads orgTemp into the table model, then sizes the view. The divider is placed 350 pixels
     * above the desktop panel's height, for example at 450 for an 800-pixel panel. Row heights are
     * set from row 1 onward, so the header row keeps its default height.
     */
    void initValues() {

        splitPane.setDividerLocation(DesktopFrame.desktopPanel.getHeight() - 350);
        ((OrgTableModel) table.getModel()).orgNewUpdate(orgTemp);

        if(param.equals(EFFECT) || param.equals(CONSTRAINT)) {
          for (int i = 1; i < table.getRowCount(); i++) {
            table.setRowHeight(i,42);
            }
        }
        if(param.equals(FUZZYSOLIDARITY) || param.equals(FUZZYSTAKE)) {
          for (int i = 1; i < table.getRowCount(); i++) {
            table.setRowHeight(i,28);
            }
        }

         updateColumnWidth();

    }




    /**
     * Measures each actor and relation name in bold 14-point Times New Roman, using the desktop
     * panel's render context, then sets preferred widths per matrix kind. Column i is sized from
     * the name at index i-1, and column 0 from the longest row name, with a floor of 80.
     */
    private void updateColumnWidth() {
        OrgNew orgNew = orgTemp;

        // Get the name of actor names + relation names
        String[] actorNames = orgNew.getActorsNewName();
        String[] relationNames = orgNew.getRelationsNewName();

        // Initialize column widths
        actorNameWidths = new int[actorNames.length];
        relationNameWidths = new int[relationNames.length];
        Graphics2D g2D = (Graphics2D)DesktopFrame.desktopPanel.getGraphics();
        Font font = new Font("Times New Roman",Font.BOLD,14);
        // Converting negative infinity to int yields Integer.MIN_VALUE, so the first measured
        // width always replaces it.
        maxActorNameWidth =  new Double(Double.NEGATIVE_INFINITY).intValue();

        // Compute actor name widths
        for(int i=0;i<actorNames.length;i++) {
            Rectangle2D r = font.getStringBounds(actorNames[i],0,actorNames[i].length(), g2D.getFontRenderContext());
            actorNameWidths[i] = new Double(r.getWidth()).intValue();
            if (actorNameWidths[i]>maxActorNameWidth) {
                // The stored maximum includes 2 extra pixels, but later widths are compared
                // without them. For example, widths 50 then 51 leave the maximum at 52, and only a
                // name wider than 52 replaces it.
                maxActorNameWidth=actorNameWidths[i]+2;
            }
        }

        //Initialize maxRelationNameWidth
        maxRelationNameWidth = new Double(Double.NEGATIVE_INFINITY).intValue();
        // Compute relation name widths
        for(int i=0;i<relationNames.length;i++) {
            Rectangle2D r = font.getStringBounds(relationNames[i],0, relationNames[i].length(), g2D.getFontRenderContext());
            relationNameWidths[i] = new Double(r.getWidth()).intValue();
            if (relationNameWidths[i]>maxRelationNameWidth) {
                maxRelationNameWidth=relationNameWidths[i]+2;
            }
        }

        // The Graphics came from getGraphics, so it is disposed here once measuring is done.
        g2D.dispose();
        // Set all the widths
        int minWidth = 80;
        // Column0 initialization (rows = relationName)


        if (param.equals(EFFECT))
        {
            // Effect columns get a 42-pixel floor instead of 80, in line with the 42-pixel rows
            // that initValues sets for this matrix.
            table.getColumnModel().getColumn(0).setPreferredWidth(Math.max(maxRelationNameWidth,minWidth));

            for(int i=1;i<table.getColumnCount(); i++) {
                table.getColumnModel().getColumn(i).setPreferredWidth(Math.max(actorNameWidths[i-1],42));
       
            }
        }
        if (param.equals(CONSTRAINT)) {

            table.getColumnModel().getColumn(0).setPreferredWidth(Math.max(maxRelationNameWidth,minWidth));
            for(int i=1;i<table.getColumnCount(); i++) {
               table.getColumnModel().getColumn(i).setPreferredWidth(Math.max(relationNameWidths[i-1],42));        
            }
        }
        if (param.equals(SOLIDARITY)) {
            table.getColumnModel().getColumn(0).setPreferredWidth(Math.max(maxActorNameWidth,minWidth));
            for(int i=1;i<table.getColumnCount(); i++) {
                table.getColumnModel().getColumn(i).setPreferredWidth(Math.max(actorNameWidths[i-1],minWidth));
               
            }
        }
        // The loop stops three columns before the end, so the last three columns are not sized
        // from actor names. With 9 columns, i runs from 1 to 5.
        if ( (param.equals(STAKE)) || (param.equals(CONTROL))) {
            table.getColumnModel().getColumn(0).setPreferredWidth(Math.max(maxRelationNameWidth,minWidth));
            for(int i=1;i<table.getColumnCount()-3; i++) {
                table.getColumnModel().getColumn(i).setPreferredWidth(Math.max(actorNameWidths[i-1],minWidth));
               
            }
            table.getColumnModel().getColumn(table.getColumnCount()-1).setPreferredWidth( table.getColumnModel().getColumn(table.getColumnCount()-1).getPreferredWidth());
        }
        if (param.equals(FUZZYSOLIDARITY)) {
            table.getColumnModel().getColumn(0).setPreferredWidth(Math.max(maxActorNameWidth,minWidth));
            for(int i=1;i<table.getColumnCount(); i++) {
                // The fuzzy matrices use twice the usual floor, so each of their columns is at
                // least 160 pixels wide.
                table.getColumnModel().getColumn(i).setPreferredWidth(Math.max(actorNameWidths[i-1],2*minWidth));
             
            }
        }
        if (param.equals(FUZZYSTAKE)) {
            table.getColumnModel().getColumn(0).setPreferredWidth(Math.max(maxRelationNameWidth,minWidth));
            for(int i=1;i<table.getColumnCount(); i++) {
                table.getColumnModel().getColumn(i).setPreferredWidth(Math.max(actorNameWidths[i-1],2*minWidth));
                
            }
        }

    }

    /**
     * Editing is refused while any of ten analysis, simulation or launcher windows is visible, and
     * a window that is still null does not block. Every edit, copy and paste button and both
     * toggles check this before changing anything.
     */
    private boolean canEdit() {
        
        if(DesktopFrame.structuralAnalysisView!=null) {
            if(DesktopFrame.structuralAnalysisView.isVisible()) return false;
        }
        if(DesktopFrame.stateInterpreter!=null) {
            if(DesktopFrame.stateInterpreter.isVisible()) return false;
        }
        if(DesktopFrame.stateAnalysisSynthesisView!=null) {
            if(DesktopFrame.stateAnalysisSynthesisView.isVisible()) return false;
        }
        if(DesktopFrame.graphView!=null) {
            if(DesktopFrame.graphView.isVisible()) return false;
        }
        if(DesktopFrame.simuLauncher!=null) {
            if(DesktopFrame.simuLauncher.isVisible()) return false;
        }
        if(DesktopFrame.guiSimulationSynthesis!=null) {
            if(DesktopFrame.guiSimulationSynthesis.isVisible()) return false;
        }
        if(DesktopFrame.simuResult!=null) {
            if(DesktopFrame.simuResult.isVisible()) return false;
        }
         if(DesktopFrame.sensiLauncher!=null) {
            if(DesktopFrame.sensiLauncher.isVisible()) return false;
        }
        if(DesktopFrame.guiSensitivitySynthesis!=null) {
            if(DesktopFrame.guiSensitivitySynthesis.isVisible()) return false;
        }
        if(DesktopFrame.evolLauncher != null) {
            if(DesktopFrame.evolLauncher.isVisible()) return false;
        }
        return true;
    }

}
