package DordeLix.GUI.stateAnalysis;

import static DordeLix.GUI.stateInterpreter.tableModel.SmallOrg.all;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import DordeLix.GUI.desktop.DesktopFrame;
import DordeLix.GUI.stateInterpreter.tableModel.SmallOrg;
import DordeLix.core.ActorNew;
import DordeLix.core.DordeLixToolkit;
import DordeLix.core.OrgNew;
import DordeLix.core.RelationNew;
import DordeLix.core.SocialGameState;

import java.lang.reflect.Field;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

/**
 * Tests the state analysis frame opened from the desktop menu on SmallOrg's model: the tables on
 * the neutral state, choosing a significant state, the With Constraints box, refusing models that
 * are too small, and creating, deleting and renaming user states through private fields read by
 * reflection. Each test builds a DesktopFrame and closes any open model before making its own, and
 * the model is closed again after each test.
 */
public class StateAnalysisFrameTest {

	/** Closing the model drops its frames, which would lock the editors of the next tests. */
	@After
	public void closeModel() {
		DesktopFrame.menuBar.closeModel();
	}


	@Test
	public void menuOpensTheFrameOnTheNeutralStateAndAStateChoiceFillsTheTables() {
		new DesktopFrame();
		DesktopFrame.menuBar.closeModel();
		// SmallOrg.make leaves its model as the toolkit's current one, which the menu then opens.
		OrgNew org = SmallOrg.make();
		DesktopFrame.menuBar.newStateAnalysis();

		StateAnalysisFrame frame = (StateAnalysisFrame) DesktopFrame.stateInterpreter;
		assertTrue(frame.isVisible());
		assertEquals(DesktopFrame.desktopPanel, frame.getParent());
		List<JTable> tables = all(frame, JTable.class);
		// The frame holds five tables; on the neutral state the first one lists three rows, with
		// 0.0 in the value column.
		assertEquals(5, tables.size());
		assertEquals("Neutral.State", frame.etat_actu.getName());
		assertEquals(3, tables.get(0).getRowCount());
		assertEquals(0.0, tables.get(0).getValueAt(0, 1));

		// The second list holds the significant states, and its entry at index 1 is the Nash
		// state.
		JList significant = all(frame, JList.class).get(1);
		significant.setSelectedIndex(1);
		SocialGameState nash = frame.etat_actu;
		assertEquals("Nash", nash.getName());
		ActorNew a1 = org.getActorNew("A1");
		// Influence / Satisfaction: the satisfaction of A1 in the state shown.
		assertEquals(Math.round(a1.getSatisfaction(a1, nash) * 100) / 100.0, tables.get(1).getValueAt(0, 4));

		// With Constraints recomputes the states, and the list shows the new ones
		for (JCheckBox box : all(frame, JCheckBox.class)) {
			if (box.getText().equals("With Constraints")) box.doClick();
		}
		// Recomputing replaces the states, so the state shown must be the very object now first in
		// the list.
		assertSame(frame.etat_actu, significant.getModel().getElementAt(0));
	}

	@Test
	public void fewerThanTwoActorsAndRelationsLeavesTheFramesHidden() {
		new DesktopFrame();
		DesktopFrame.menuBar.closeModel();
		// A model with one actor and no relations must leave all three frames hidden.
		OrgNew org = new OrgNew("One");
		org.addActorNew("A", "", org);
		DordeLixToolkit.currentOrgNew = org;
		DesktopFrame.menuBar.newStateAnalysis();
		DesktopFrame.menuBar.newStateAnalysisSynthesis();
		DesktopFrame.menuBar.newNetworks();
		assertFalse(DesktopFrame.stateInterpreter.isVisible());
		assertFalse(DesktopFrame.stateAnalysisSynthesisView.isVisible());
		assertFalse(DesktopFrame.graphView.isVisible());
	}

	/**
	 * Reads a private field of the frame by reflection.
	 */
	private static Object field(StateAnalysisFrame frame, String name) throws Exception {
		Field f = StateAnalysisFrame.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(frame);
	}

	/**
	 * Each name is typed into the user-state field and added with New, in order.
	 */
	private static StateAnalysisFrame frameWithUserStates(String... names) throws Exception {
		new DesktopFrame();
		DesktopFrame.menuBar.closeModel();
		SmallOrg.make();
		DesktopFrame.menuBar.newStateAnalysis();
		StateAnalysisFrame frame = (StateAnalysisFrame) DesktopFrame.stateInterpreter;
		for (String name : names) {
			((JTextField) field(frame, "westPanelUserPanelListPanelTextField")).setText(name);
			((JButton) field(frame, "westPanelUserPanelButtonsPanelNew")).doClick();
		}
		return frame;
	}

	@Test
	public void deletingAUserStateFreesItsNameOnly() throws Exception {
		StateAnalysisFrame frame = frameWithUserStates("a", "b", "c");
		JList users = (JList) field(frame, "westPanelUserPanelListPanelStateList");
		// Deleting "a" makes its name free again, while "c" stays taken: adding "c" leaves two
		// states, and adding "a" gives three.
		users.setSelectedIndex(0);
		((JButton) field(frame, "westPanelUserPanelButtonsPanelDelete")).doClick();
		JTextField name = (JTextField) field(frame, "westPanelUserPanelListPanelTextField");
		JButton newButton = (JButton) field(frame, "westPanelUserPanelButtonsPanelNew");
		name.setText("c");
		newButton.doClick();
		assertEquals(2, users.getModel().getSize());
		name.setText("a");
		newButton.doClick();
		assertEquals(3, users.getModel().getSize());
	}

	@Test
	public void renameAfterDeletingTheOnlyUserStateDoesNothing() throws Exception {
		StateAnalysisFrame frame = frameWithUserStates("a");
		JList users = (JList) field(frame, "westPanelUserPanelListPanelStateList");
		users.setSelectedIndex(0);
		((JButton) field(frame, "westPanelUserPanelButtonsPanelDelete")).doClick();
		((JTextField) field(frame, "westPanelUserPanelListPanelTextField")).setText("b");
		((JButton) field(frame, "westPanelUserPanelButtonsPanelRename")).doClick();
		// With the list empty and nothing selected, Rename changes nothing.
		assertEquals(-1, users.getSelectedIndex());
		assertEquals(0, users.getModel().getSize());
	}

	@Test
	public void withConstraintsKeepsTheUnsavedUserStates() throws Exception {
		StateAnalysisFrame frame = frameWithUserStates("a");
		((JCheckBox) field(frame, "eastPanelButtonPanelWithConstraintes")).doClick();
		JList users = (JList) field(frame, "westPanelUserPanelListPanelStateList");
		assertEquals(1, users.getModel().getSize());
		assertEquals("a", ((SocialGameState) users.getModel().getElementAt(0)).getName());
	}

	@Test
	public void showingAUserStateKeepsItsFractionalValues() throws Exception {
		StateAnalysisFrame frame = frameWithUserStates("a");
		JList users = (JList) field(frame, "westPanelUserPanelListPanelStateList");
		SocialGameState a = (SocialGameState) users.getModel().getElementAt(0);
		RelationNew r1 = DordeLixToolkit.currentOrgNew.getRelationNew("R1");
		// The fractional value is set before the state is selected, so showing the state must not
		// round it.
		a.setRelationState(r1, 2.5);
		users.setSelectedIndex(0);
		assertSame(a, frame.etat_actu);
		assertEquals(2.5, a.getRelationState(r1), 0);
	}
}
