/*
 * Shows and edits a relation's description together with its qualitative scale, a list of
 * intervals each paired with an interpretation text, in a modal dialog. The constructor copies the
 * relation's Interpretation objects into a local QualitativeScale. init() then builds the widgets,
 * fills the text panes through initValues() and shows the dialog when the flag is true. Adding,
 * editing and deleting intervals change only that local scale; the relation in orgNew is rewritten
 * only by saveValues(), which replaces all its interpretations and its description.
 */
package DordeLix.GUI.modelEditor;

import DordeLix.GUI.desktop.DesktopFrame;
import DordeLix.core.OrgNew;
import DordeLix.core.RelationNew;
import DordeLix.core.DordeLixToolkit;
import DordeLix.core.SwitchLanguages;
import DordeLix.core.structures.Interpretation;
import DordeLix.tools.interval.Interval;
import DordeLix.tools.interval.QualitativeScale;
import DordeLix.tools.interval.gui.IntervalEditor;
import DordeLix.tools.interval.gui.QualitativeScaleTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

class RelationDescEditor extends JDialog{

    private static final String RELATION_DESCRIPTION = "DESCRIPTION";   // reste en Anglais
    /**
     * Localised title of the scale tab and heading in the summary text. It is static but
     * reassigned by each constructor, and it must be set before init() and initValues() read it.
     */
    private static String QUALITATIVE_SCALE;

    private OrgNew orgNew;
    private String relationName;
    private JEditorPane showDescEditor;
    private JEditorPane editDescEditor;
    private JTable scaleTable;
    /**
     * Working copy of the relation's interpretations; edits stay here until Save.
     */
    private QualitativeScale qualitativeScale;
    private boolean descs;

    RelationDescEditor(Frame owner, OrgNew orgNew, String relationName, boolean descs) {
        super(owner, SwitchLanguages.RelationDescEditorTitle[DordeLixToolkit.idLanguage] + relationName, true);
        QUALITATIVE_SCALE = SwitchLanguages.RelationDescEditorScale[DordeLixToolkit.idLanguage];
        this.orgNew = orgNew;

        this.relationName = relationName;
        this.descs = descs;

        // The relation is dereferenced without a null check, so relationName must name an existing
        // relation of orgNew.
        RelationNew rN = orgNew.getRelationNew(this.relationName);

        qualitativeScale = new QualitativeScale();

        // Each Interpretation becomes an Interval with the same bounds and inclusion flags, and
        // its description is attached as that interval's interpretation. saveValues() maps from,
        // to and the two flags back onto the same Interpretation fields.
        for (int i=0; i < rN.getNbInterpretations(); i++)	{
            double stateBegin = ((Interpretation) rN.getInterpretations().elementAt(i)).getStateBegin();
            double stateEnd = ((Interpretation) rN.getInterpretations().elementAt(i)).getStateEnd();
            boolean inBegin = ((Interpretation) rN.getInterpretations().elementAt(i)).getIncludeBegin();
            boolean inEnd = ((Interpretation) rN.getInterpretations().elementAt(i)).getIncludeEnd();
            String desc = ((Interpretation) rN.getInterpretations().elementAt(i)).getDescription();
            Interval interval = new Interval(stateBegin, stateEnd, inBegin, inEnd);
            qualitativeScale.addInterval(interval);
            qualitativeScale.putInterpretation(interval, desc);
        }

        // init() runs only after the scale is filled, because the table model and initValues()
        // read it.
        init();

    }

    private void init() {
        JTabbedPane tabPanel = new JTabbedPane();
        JPanel showPanel = new JPanel();
        showDescEditor = new JEditorPane();
        JButton okButton = new JButton(SwitchLanguages.RelationDescEditorOkButton[DordeLixToolkit.idLanguage], DesktopFrame.okIcon);

        JPanel editPanel = new JPanel();
        JTabbedPane editTabPanel = new JTabbedPane();
        editDescEditor = new JEditorPane();
        JPanel qualiScalePanel = new JPanel();
        JPanel secButtonPanel = new JPanel();
        JButton addInterval = new JButton(SwitchLanguages.RelationDescEditorAddButton[DordeLixToolkit.idLanguage], DesktopFrame.addIcon);
        JButton editInterval = new JButton(SwitchLanguages.RelationDescEditorEditButton[DordeLixToolkit.idLanguage], DesktopFrame.editIcon);
        JButton delInterval = new JButton(SwitchLanguages.RelationDescEditorDeleteButton[DordeLixToolkit.idLanguage], DesktopFrame.delIcon);
        scaleTable = new JTable();
        JPanel buttonPanel = new JPanel();
        JButton saveButton = new JButton(SwitchLanguages.RelationDescEditorSaveButton[DordeLixToolkit.idLanguage], DesktopFrame.saveModelIcon);
        JButton cancelButton = new JButton(SwitchLanguages.RelationDescEditorCancelButton[DordeLixToolkit.idLanguage], DesktopFrame.cancelIcon);

        showDescEditor.setEditable(false);
        // The table model wraps this same scale object. The add, edit and delete buttons change
        // the scale and then call fireTableDataChanged to redraw the rows.
        scaleTable.setModel(new QualitativeScaleTableModel(qualitativeScale));

        initValues();
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        // saveValues() disposes the dialog before initValues() refreshes both panes from the saved
        // relation.
        saveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                saveValues();
                initValues();
            }
        });
        addInterval.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                QualitativeScale scale = qualitativeScale;
                // A new interval starts as -1.0 to 1.0. Its result is read right after the editor
                // is constructed, and a null result adds nothing.
                IntervalEditor intervalEditor = new IntervalEditor((Frame) getOwner(), new Interval(-1.0, 1.0));
                Interval interval = intervalEditor.getInterval();
                if (interval != null) {
                    scale.addInterval(interval);
                    ((QualitativeScaleTableModel) scaleTable.getModel()).fireTableDataChanged();
                }
            }
        });
        editInterval.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                QualitativeScale scale = qualitativeScale;
                // The selected row index is used directly as the position in the scale, so table
                // row order and scale order must match.
                Interval interval = scale.getIntervalAt(scaleTable.getSelectedRow());
                // The existing Interval object is handed to the editor, and the table is refreshed
                // once the editor returns so that the row shows that interval's current state.
                IntervalEditor intervalEditor = new IntervalEditor((Frame) getOwner(), interval);
                ((QualitativeScaleTableModel) scaleTable.getModel()).fireTableDataChanged();
            }
        });
        delInterval.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                QualitativeScale scale = qualitativeScale;
                scale.removeIntervalAt(scaleTable.getSelectedRow());
                ((QualitativeScaleTableModel) scaleTable.getModel()).fireTableDataChanged();
            }
        });

        editPanel.setLayout(new BorderLayout());
        showPanel.setLayout(new BorderLayout());
        qualiScalePanel.setLayout(new BorderLayout());


        secButtonPanel.add(addInterval, null);
        secButtonPanel.add(editInterval, null);
        secButtonPanel.add(delInterval, null);

        qualiScalePanel.add(secButtonPanel, BorderLayout.NORTH);
        qualiScalePanel.add(new JScrollPane(scaleTable), BorderLayout.CENTER);

        buttonPanel.add(saveButton, null);
        buttonPanel.add(cancelButton, null);

        editTabPanel.add(new JScrollPane(editDescEditor), RELATION_DESCRIPTION);
        editTabPanel.add(qualiScalePanel, QUALITATIVE_SCALE);

        showPanel.add(new JScrollPane(showDescEditor), BorderLayout.CENTER);
        showPanel.add(okButton, BorderLayout.SOUTH);

        // The edit tabs fill the centre of the dialog's content pane, which uses BorderLayout by
        // default, with Save and Cancel below.
        add(editTabPanel, BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.SOUTH);

        setSize(800, 400);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centred on screen: with the 800x400 size and a 1920x1080 screen, the location is (560,
        // 340).
        setLocation((screenSize.width - getWidth()) / 2, (screenSize.height - getHeight()) / 2);
        setVisible(descs);

    }


    /**
     * Order matters: all existing interpretations are cleared first, then one Interpretation is
     * added per scale entry, so intervals deleted in the dialog disappear from the relation.
     */
    private void saveValues() {
        //on vire les anciennes interpretations
        orgNew.getRelationNew(relationName).clearInterpretation();

        // on ajoute les nouvelles

        for (int i=0; i < qualitativeScale.getIntervalSerieSize(); i++)	{
            double stateTop = qualitativeScale.getIntervalAt(i).getFrom();
            double stateEnd = qualitativeScale.getIntervalAt(i).getTo();
            boolean includeTop = qualitativeScale.getIntervalAt(i).isIncludeFrom();
            boolean includeEnd = qualitativeScale.getIntervalAt(i).isIncludeTo();
            String interpretation = qualitativeScale.getInterpretationAt(i);
            // remplacement des carcteres 'genants'
            interpretation = interpretation.replace('<', '_');
            interpretation = interpretation.replace('>', '_');
            interpretation = interpretation.replace('"', '_');
            Interpretation in = new Interpretation(stateTop, stateEnd, includeTop, includeEnd, interpretation);
            orgNew.getRelationNew(relationName).addInterpretation(in);
        }
        // The description gets the same character replacement as each interpretation before it is
        // written to the relation.
        String description = editDescEditor.getText();
        // remplacement des caracteres 'genants'
        description = description.replace('<', '_');
        description = description.replace('>', '_');
        description = description.replace('"', '_');
        orgNew.getRelationNew(relationName).setDescription(description);
        dispose();
    }


    //Get the orgNew and display all parameters in the different tabs
    public String initValues() {
        // Builds the read-only summary from the relation's stored description and the local scale.
        // It also resets the edit pane to the stored description, discarding any unsaved typing
        // there.
        String showText = "";

        String desc = orgNew.getRelationNew(relationName).getDescription();
        if (desc == null) desc = "";
        // With description 'trust' and one interval, the text is 'DESCRIPTION : ', a newline, a
        // tab, 'trust', two newlines and the scale heading. One tab-indented line per interval
        // follows, giving its toString() form and its interpretation separated by three tabs.
        showText = showText + "DESCRIPTION : \n\t" + desc + "\n\n" + QUALITATIVE_SCALE + " : " + "\n\t" + SwitchLanguages.RelationDescEditorInterval[DordeLixToolkit.idLanguage] + "\t\t\tINTERPRETATION\n";

        for (int i=0; i < qualitativeScale.getIntervalSerieSize(); i++) {
            showText = showText + "\t" + qualitativeScale.getIntervalAt(i).toString() + "\t\t\t" + qualitativeScale.getInterpretationAt(i) + "\n";
        }

        editDescEditor.setText(desc);
        showDescEditor.setText(showText);

        return showText;
    }

}
