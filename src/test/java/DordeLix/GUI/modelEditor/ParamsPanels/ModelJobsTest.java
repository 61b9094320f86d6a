/*
 * Builds a model through the model editor and the parameters editors, saves it, reopens it and
 * checks what survived. Model state passes through static fields: DordeLixToolkit.currentOrgNew
 * and orgFileNew, and ModelEditor.orgTemp. Each ModelParams edit is followed by params.apply,
 * which commits it to the current model. Other tests save and reload names and descriptions that
 * contain XML special characters. They also check that the interval editor keeps its bounds when
 * OK is pressed without changes, and that the constraint order survives deleting a constraining
 * relation.
 */
package DordeLix.GUI.modelEditor.ParamsPanels;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import DordeLix.GUI.desktop.DesktopFrame;
import DordeLix.GUI.modelEditor.CreateStructfromOrgFile;
import DordeLix.GUI.modelEditor.ModelEditor;
import DordeLix.GUI.modelEditor.ParamsPanels.renderers.JBiComboBox;
import DordeLix.core.ConstraintsElement;
import DordeLix.core.DordeLixToolkit;
import DordeLix.core.OrgNew;
import DordeLix.core.SocialGameState;
import DordeLix.tools.RTFReports;
import DordeLix.tools.fileKit.OrgIOToolkit;
import DordeLix.tools.interval.Interval;
import DordeLix.tools.interval.gui.IntervalEditor;

import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A new model edited with the model editor and the parameters editor, saved and reopened.
 */
public class ModelJobsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void editedModelIsSavedAndReopenedWithItsActorsRelationsAndParameters() throws Exception {
        DesktopFrame frame = new DesktopFrame();
        frame.setVisible(true);
        DordeLixToolkit.currentOrgNew = new OrgNew("Shop");
        DordeLixToolkit.orgFileNew = new File(tmp.getRoot(), "Shop.org");

        // Actors and relations are added to the editor's working copy in orgTemp. apply commits
        // them to the current model in the order they were added.
        ModelEditor editor = new ModelEditor(DesktopFrame.desktopPanel);
        for (String actor : new String[] {"Boss", "Worker", "Client"}) {
            ModelEditor.orgTemp.addActorNew(actor, "", ModelEditor.orgTemp);
        }
        for (String relation : new String[] {"Wages", "Sales", "Orders"}) {
            ModelEditor.orgTemp.addRelationNew(relation, "");
        }
        editor.apply();

        OrgParamTabbedPane params = new OrgParamTabbedPane(DesktopFrame.desktopPanel);
        ModelParams stakes = new ModelParams(ModelParams.STAKE);
        stakes.initValues();
        stakes.table.setEditMode(true);
        // Cell (1, 1) becomes editable in edit mode. The later assertion on Boss and Wages shows
        // that this cell is Boss's stake on Wages.
        assertTrue(stakes.table.isCellEditable(1, 1));
        assertTrue(stakes.table.editCellAt(1, 1));
        // The text "5" is typed into the combo box's editor field, and stopCellEditing commits it
        // to the table.
        JComboBox stakeBox = (JComboBox) stakes.table.getEditorComponent();
        ((JTextField) stakeBox.getEditor().getEditorComponent()).setText("5");
        stakes.table.getCellEditor().stopCellEditing();
        params.apply();
        ModelParams controls = new ModelParams(ModelParams.CONTROL);
        controls.initValues();
        controls.table.setEditMode(true);
        // Ticking cell (2, 2) makes Worker the controller of Sales, as the reopened model shows.
        controls.table.setValueAt(Boolean.TRUE, 2, 2);
        params.apply();
        SocialGameState rush = new SocialGameState();
        // The state takes its starting values from the current model before it is named and added
        // to the user states.
        rush.initState(DordeLixToolkit.currentOrgNew);
        rush.setName("Rush hour");
        DordeLixToolkit.currentOrgNew.addStateToUserSGS(rush);
        // a fuzzy pair chosen in one cell, then another cell opened and left, keeps its own pair
        ModelParams fuzzy = new ModelParams(ModelParams.FUZZYSTAKE);
        fuzzy.initValues();
        fuzzy.table.setEditMode(true);
        fuzzy.table.editCellAt(1, 1);
        JBiComboBox pair = (JBiComboBox) fuzzy.table.getCellEditor();
        pair.getJcomboMin().setSelectedItem("2");
        pair.getJcomboMax().setSelectedItem("5");
        // Opening cell (2, 2) and then (1, 2) ends the first edit. Cell (1, 1) must keep {2, 5},
        // and cell (2, 2), which was opened but not changed, stays {0, 0}.
        fuzzy.table.editCellAt(2, 2);
        fuzzy.table.editCellAt(1, 2);
        assertArrayEquals(new double[] {2, 5}, (double[]) fuzzy.table.getValueAt(1, 1), 0);
        assertArrayEquals(new double[] {0, 0}, (double[]) fuzzy.table.getValueAt(2, 2), 0);
        params.apply();

        DordeLixToolkit.saveOrgNew();
        // The model is read back from the same file it was just saved to, so each assertion below
        // checks what the file holds.
        OrgNew reopened = DordeLixToolkit.getAnOrg(DordeLixToolkit.orgFileNew);
        assertArrayEquals(new String[] {"Boss", "Worker", "Client"}, reopened.getActorsNewName());
        assertArrayEquals(new String[] {"Wages", "Sales", "Orders"}, reopened.getRelationsNewName());
        assertEquals(5.0, reopened.getActorNew("Boss").getDepend("Wages").getStake(), 0);
        assertEquals("Worker", reopened.getRelationNew("Sales").getControlActor().getActorNew().getName());
        assertEquals("Rush hour", reopened.getUserSGS(0).getName());

        // The report is written into the temporary folder. Its name starts with "Shop_" and ends
        // with "_Structure.rtf", and exactly one such file must exist.
        ModelEditor.orgTemp.setCurrentModelEditorPath(tmp.getRoot().getPath());
        RTFReports.makeModelReport(ModelEditor.orgTemp);
        String[] reports = tmp.getRoot().list((dir, name) -> name.startsWith("Shop_") && name.endsWith("_Structure.rtf"));
        assertEquals(1, reports.length);
        frame.dispose();
    }

    @Test
    public void namesAndDescriptionsWithXmlCharactersAreSavedAndReopened() throws Exception {
        // Names, descriptions and a relation state that contain &, <, > and quotes must come back
        // unchanged after a save and reopen.
        OrgNew org = new OrgNew("R&D");
        org.setDescription("say \"hi\" & <go>");
        org.setSimuDescription("pay & perks");
        org.addActorNew("Boss & Co", "a < b", org);
        org.addRelationNew("Wages \"net\"", "x > y & z");
        org.setSensiDescription("hours");
        SocialGameState peak = new SocialGameState();
        peak.initState(org);
        peak.setRelationState(org.getRelationNew("Wages \"net\""), 3.5);
        org.addStateToUserSGS(peak);
        DordeLixToolkit.currentOrgNew = org;
        DordeLixToolkit.orgFileNew = new File(tmp.getRoot(), "R&D.org");
        DordeLixToolkit.saveOrgNew();
        OrgNew reopened = DordeLixToolkit.getAnOrg(DordeLixToolkit.orgFileNew);
        assertEquals("say \"hi\" & <go>", reopened.getDescription());
        assertEquals("pay & perks", reopened.getSimuDescription());
        assertEquals("a < b", reopened.getActorNew("Boss & Co").getDescription());
        assertEquals("x > y & z", reopened.getRelationNew("Wages \"net\"").getDescription());
        assertEquals(3.5, reopened.getUserSGS(0).getRelationState(reopened.getRelationNew("Wages \"net\"")), 0);
        // the working copy of the model editor
        OrgNew edited = CreateStructfromOrgFile.loadOrgNewStruct(OrgIOToolkit.saveObjectNew(reopened));
        assertEquals("pay & perks", edited.getSimuDescription());
        assertEquals("hours", edited.getSensiDescription());
        assertEquals(3.5, edited.getUserSGS(0).getRelationState(edited.getRelationNew("Wages \"net\"")), 0);
    }

    @Test
    public void intervalEditorOkWithoutChangesKeepsTheBounds() throws Exception {
        // Every 200 ms the timer clicks the "ok" button of any interval editor that is showing, so
        // getInterval returns once the dialog closes.
        javax.swing.Timer clickOk = new javax.swing.Timer(200, e -> {
            for (java.awt.Window w : java.awt.Window.getWindows())
                if (w instanceof IntervalEditor && w.isShowing())
                    for (java.awt.Component c : ((IntervalEditor) w).getContentPane().getComponents())
                        if (c instanceof JButton && "ok".equals(((JButton) c).getText())) ((JButton) c).doClick();
        });
        clickOk.start();
        Interval edited = new IntervalEditor(null, new Interval(2.0, 5.0)).getInterval();
        clickOk.stop();
        assertEquals(2.0, edited.getFrom(), 0);
        assertEquals(5.0, edited.getTo(), 0);
    }

    @Test
    public void deletingAConstrainingRelationKeepsItsSonInTheConstraintTree() {
        OrgNew org = new OrgNew("Tree");
        for (String r : new String[] {"A", "B", "C"}) {
            org.addRelationNew(r, "");
        }
        ConstraintsElement a = org.getConstraintsElement(org.getRelationNew("A"));
        ConstraintsElement b = org.getConstraintsElement(org.getRelationNew("B"));
        ConstraintsElement c = org.getConstraintsElement(org.getRelationNew("C"));
        // A constrains B, as the constraint editor sets it
        a.setSons(b);
        // B is detached from its current father and attached to A alone.
        b.getFather(0).delSons(b);
        b.clearFathers();
        b.setFather(a);
        org.delRelationNew("A");
        // After A is deleted, B stays in the order, placed after C.
        assertArrayEquals(new String[] {"C", "B"}, org.getRelationsNewOrderedByConstraints());
        // then C constrains B
        c.setSons(b);
        // B's only father is dropped only when that father is tied to no relation. Then C becomes
        // B's father, and C still comes before B.
        if (b.getNbFathers() == 1 && b.getFather(0).getHim() == null) {
            b.getFather(0).delSons(b);
            b.clearFathers();
        }
        b.setFather(c);
        assertArrayEquals(new String[] {"C", "B"}, org.getRelationsNewOrderedByConstraints());
    }
}
