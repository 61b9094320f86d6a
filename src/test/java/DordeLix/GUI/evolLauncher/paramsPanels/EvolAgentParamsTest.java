/*
 * Checks the agent parameters tab of the evolution explorer and the description editor. The tab is
 * built on the static current model and filled by initValues. Its combo boxes are found in
 * component order and read as rows of nine per actor. updateParams then writes the chosen values
 * back into the actors. The second test checks that the description pane cannot be edited at
 * first.
 */
package DordeLix.GUI.evolLauncher.paramsPanels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import DordeLix.core.ActorNew;
import DordeLix.core.DordeLixToolkit;
import DordeLix.core.OrgNew;

import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

import org.junit.Test;

/**
 * The "Structure : Agents Parameters" tab of the evolution explorer.
 */
public class EvolAgentParamsTest {

    /**
     * Walks the component tree depth first and adds each JComboBox in the order it is met. It does
     * not search inside a combo box.
     */
    private static void combos(Container c, List<JComboBox> found) {
        for (Component child : c.getComponents()) {
            if (child instanceof JComboBox) found.add((JComboBox) child);
            else if (child instanceof Container) combos((Container) child, found);
        }
    }

    @Test
    public void tabShowsTheActorsStructuralParametersAndAcceptSetsBothStakeSystems() {
        OrgNew org = new OrgNew("evo");
        for (String a : new String[] {"Alpha", "Beta", "Gamma"}) org.addActorNew(a, "", org);
        for (String r : new String[] {"R1", "R2", "R3"}) org.addRelationNew(r, "");
        DordeLixToolkit.currentOrgNew = org;
        ActorNew beta = org.getActorNew("Beta");
        beta.setMaxControlStake(6);

        EvolAgentParams tab = new EvolAgentParams(false);
        // initValues is given the Graphics of a small off-screen image, so the tab fills without
        // any window on screen.
        tab.initValues(new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).getGraphics());
        List<JComboBox> c = new ArrayList<JComboBox>();
        combos(tab, c);

        // nine columns a row: type, control min, control max, reward, oblivion, scopes, repartition, inertia
        assertEquals(27, c.size());
        assertEquals("10.0", c.get(2).getSelectedItem());   // limits never set: the whole range
        // Beta's maximum control stake of 6 appears as "6.0".
        assertEquals("6.0", c.get(9 + 2).getSelectedItem());
        assertEquals("7.0", c.get(9 + 3).getSelectedItem());

        // Sets Beta's type to item 1, its control minimum to 1, its reward to 9 and column 7 to
        // item 3. updateParams then copies these into the model.
        c.get(9).setSelectedIndex(1);
        c.get(9 + 1).setSelectedItem("1");
        c.get(9 + 3).setSelectedItem("9");
        c.get(9 + 7).setSelectedIndex(3);
        tab.updateParams(org);

        assertEquals(1, beta.getMinControlStake(), 0);
        assertEquals(6, beta.getMaxControlStake(), 0);
        assertEquals(1, beta.CSstakeModif.actorType);
        // The type is written to both CSstakeModif and CSstake.
        assertEquals(1, beta.CSstake.actorType);
        assertEquals(9, beta.CSstakeModif.getReward(), 0);
        // Item 3 of column 7 gives an actor percentage of 0.3.
        assertEquals(0.3, beta.CSstake.getActorPourcentage(), 1e-9);
        // Alpha's row was not changed, so it keeps its maximum of 10.
        assertEquals(10, org.getActorNew("Alpha").getMaxControlStake(), 0);
    }

    @Test
    public void descriptionIsReadOnlyUntilEditIsPressed() {
        // The editor is built with no current model, and its pane starts read-only.
        DordeLixToolkit.currentOrgNew = null;
        EvolSimulationDescEditor editor = new EvolSimulationDescEditor();
        JTextPane pane = (JTextPane) ((JScrollPane) editor.getComponent(0)).getViewport().getView();
        assertFalse(pane.isEditable());
    }
}
