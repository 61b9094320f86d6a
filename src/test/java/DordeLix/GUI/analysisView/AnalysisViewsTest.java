/*
 * Runs two analysis views on the small model that SmallOrg.make builds. The first test opens the
 * synthesis of significant states, hides and shows a relation row with its check box, and checks
 * that each relative structural power value is one power value less another. The second test opens
 * the networks view, clicks its screenshot button and checks that a non-empty picture file
 * appears. Both tests find their widgets with SmallOrg.all, read the first match of each type, and
 * rely on the static fields of DesktopFrame.
 */
package DordeLix.GUI.analysisView;

import static DordeLix.GUI.stateInterpreter.tableModel.SmallOrg.all;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import DordeLix.GUI.desktop.DesktopFrame;
import DordeLix.GUI.stateInterpreter.tableModel.SmallOrg;
import DordeLix.core.DordeLixToolkit;

import java.io.File;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Test;

public class AnalysisViewsTest {

	/** Closing the model drops its frames, which would lock the editors of the next tests. */
	@After
	public void closeModel() {
		DesktopFrame.menuBar.closeModel();
	}


	@Test
	public void synthesisShowsTheSignificantStatesAndItsBoxesHideRows() {
		// A model left open by an earlier test is closed before the small model is built, so the
		// view shows only this model.
		new DesktopFrame();
		DesktopFrame.menuBar.closeModel();
		SmallOrg.make();
		DesktopFrame.menuBar.newStateAnalysisSynthesis();

		StateAnalysisSynthesisView view = (StateAnalysisSynthesisView) DesktopFrame.stateAnalysisSynthesisView;
		assertTrue(view.isVisible());
		// The synthesis window holds three tabs.
		assertEquals(3, all(view, JTabbedPane.class).get(0).getTabCount());
		StateAnalysisSynthesisPanel panel = all(view, StateAnalysisSynthesisPanel.class).get(0);
		JTable table = all(panel, JTable.class).get(0);
		// 3 relations, 3 actors and the global row.
		assertEquals(7, table.getRowCount());
		assertEquals("R2", table.getValueAt(1, 0));

		JCheckBox r2 = all(panel, JCheckBox.class).get(1);
		assertEquals("R2", r2.getText());
		r2.setSelected(false);
		// Unticking a relation shrinks its row to a height of 1 pixel, and ticking it again brings
		// it back to 16.
		assertEquals(1, table.getRowHeight(1));
		r2.setSelected(true);
		assertEquals(16, table.getRowHeight(1));

		// the relative structural power is the power over the target less the power back
		SignifiantStates states = new SignifiantStates(DordeLixToolkit.currentOrgNew);
		String[][] power = states.actorActorIndicators.get("STRUCTURAL_POWER");
		String[][] relative = states.actorActorIndicators.get("RELATIVE_STRUCTURAL_POWER");
		// The relative power table has the same layout as the power table, so its cells are read
		// back by the same indexes and compared within 0.11.
		for (int i = 0; i < 3; i++) {
			for (int l = 0; l < 3; l++) {
				assertEquals(Double.valueOf(power[3 * i][l + 1]) - Double.valueOf(power[3 * l + 1][i + 1]),
						Double.valueOf(relative[3 * i][l + 1]), 0.11);
				assertEquals(Double.valueOf(power[3 * i + 2][l + 1]) - Double.valueOf(power[3 * l + 2][i + 1]),
						Double.valueOf(relative[3 * i + 2][l + 1]), 0.11);
			}
		}
	}

	@Test
	public void networksDrawsTheModelAndItsScreenshotWritesAPicture() {
		DesktopFrame frame = new DesktopFrame();
		frame.setVisible(true);
		DesktopFrame.menuBar.closeModel();
		SmallOrg.make();
		DesktopFrame.menuBar.newNetworks();
		GraphView view = DesktopFrame.graphView;
		assertTrue(view.isVisible());
		QuickOrgGraphView graph = all(view, QuickOrgGraphView.class).get(0);
		// The expected file name is built before the click from the model's screenshot counter, so
		// it names the file that this click writes.
		File png = new File("graph_capture_" + graph.orgNew.scrShtCntr + ".png");
		try {
			List<JButton> buttons = all(graph, JButton.class);
			assertEquals("Graph screenshot", buttons.get(0).getText());
			buttons.get(0).doClick();
			assertTrue(png.length() > 0);
		} finally {
			png.delete();
			frame.dispose();
		}
	}
}
