/*
 * Tests the state interpreter's table models on the small three-actor organisation that is built
 * once for the whole class. The values each model shows must match the cells of the RTF analysis
 * report. Editing the interpretation table must change the state the power table reads. The
 * interpretation column follows R1's scale and an optional chosen actor. Two tests build their own
 * copy of the organisation, which makes that copy current, so each restores the previously current
 * organisation in a finally block.
 */
package DordeLix.GUI.stateInterpreter.tableModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import DordeLix.core.ActorNew;
import DordeLix.core.ConstraintsElement;
import DordeLix.core.DordeLixToolkit;
import DordeLix.core.OrgNew;
import DordeLix.core.SocialGameState;
import DordeLix.core.structures.Control;
import DordeLix.tools.RTFReports;
import DordeLix.tools.StatTools;
import DordeLix.tools.functions.ConstanteFunction;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.table.TableModel;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StateTablesTest {

	/**
	 * Each test gets a fresh empty folder, so the report written there is the only file listed
	 * after makeAnalysisReport.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Shared by every test; SmallOrg.make also makes it DordeLixToolkit.currentOrgNew.
	 */
	private static OrgNew org;

	@BeforeClass
	public static void computeOrg() {
		org = SmallOrg.make();
		// The organisation's variables are computed once here, before any test draws a Nash state
		// from it or reads its tables.
		StatTools.computeOrgVars(org);
	}

	private static SocialGameState nash() {
		// Fills a new state with a random Nash state of the shared organisation; the name "S" is
		// why report sections are looked up as "S: " plus the tab.
		SocialGameState s = new SocialGameState();
		s.putAll(org.getStatesNashSimple().getRandomState());
		s.setName("S");
		return s;
	}

	/** Header row, then each row, as the report lays its tables out. */
	private static List<String> cells(TableModel m) {
		List<String> l = new ArrayList<String>();
		for (int c = 0; c < m.getColumnCount(); c++) l.add(m.getColumnName(c));
		// Cells go out row by row, left to right, through toString, so c columns and r rows yield
		// c*(r+1) texts.
		for (int r = 0; r < m.getRowCount(); r++)
			for (int c = 0; c < m.getColumnCount(); c++) l.add(m.getValueAt(r, c).toString());
		return l;
	}

	/** The n first cell texts of the report after the section title. */
	private static List<String> reportCells(String rtf, String title, int n) {
		// The lazy group takes what lies between an \intbl control word and the next \cell
		// followed by a space, backslash or brace, so one match is one table cell.
		Matcher m = Pattern.compile("\\\\intbl(.*?)\\\\cell(?=[ \\\\}])").matcher(rtf);
		// Matching starts at the section title followed by \par; if the title is absent, indexOf
		// gives -1 and region throws.
		m.region(rtf.indexOf(title + "\\par"), rtf.length());
		// Stops after n cells so later tables aren't read; each cell loses its RTF control words,
		// with an optional signed number and one trailing space, and is trimmed to the text the
		// model shows.
		List<String> l = new ArrayList<String>();
		while (l.size() < n && m.find()) l.add(m.group(1).replaceAll("\\\\[a-z]+-?\\d* ?", "").trim());
		return l;
	}

	@Test
	public void tablesShowTheValuesOfTheAnalysisReport() throws Exception {
		SocialGameState s = nash();
		String[] tabs = {"Interpretation", "Influence / Satisfaction", "Power / Actions Capacity",
				"Influence / Satisfaction %", "Power / Actions Capacity %"};
		StateValueInterpretationTableModel interpretation = new StateValueInterpretationTableModel(org, false);
		// A null actor gives the table no satisfaction column: 3 columns, as the third test
		// checks.
		interpretation.setState(s, null);
		ActorStateTableModel[] models = {new SatisfactionInfluenceTableModel(org), new PowerCapacityActionTableModel(org),
				new SatisfactionInfluencePercentageTableModel(org), new PowerCapacityActionPercentageTableModel(org)};
		// Expected texts are taken from the models before the report is written, in the order of
		// tabs, so expected.get(i) belongs to tabs[i].
		List<List<String>> expected = new ArrayList<List<String>>();
		expected.add(cells(interpretation));
		for (ActorStateTableModel m : models) {
			m.setState(s);
			expected.add(cells(m));
		}
		for (String tab : tabs) RTFReports.addTable_to_Report(s, tab, org);
		// The report goes into the temporary folder, which is why exactly one file is expected
		// there.
		org.setCurrentModelEditorPath(tmp.getRoot().getPath());
		RTFReports.makeAnalysisReport(org);

		File[] files = tmp.getRoot().listFiles();
		assertEquals(1, files.length);
		String rtf = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.ISO_8859_1);
		for (int i = 0; i < tabs.length; i++) {
			// The tab name is the failure message, and only as many report cells as the model
			// holds are compared.
			assertEquals(tabs[i], expected.get(i), reportCells(rtf, "S: " + tabs[i], expected.get(i).size()));
		}
		// 3 actors: the actor tables have 6 rows under their headers, the interpretation 3.
		assertEquals(4 * 3, expected.get(0).size());
		// The counts follow from cells(): columns times the header row plus the rows give 35 and
		// 42 texts for these two actor tables.
		assertEquals(5 * 7, expected.get(2).size());
		assertEquals(6 * 7, expected.get(3).size());
	}

	@Test
	public void editModeWritesTheStateTheOtherTablesRead() {
		SocialGameState s = nash();
		StateValueInterpretationTableModel interpretation = new StateValueInterpretationTableModel(org, false);
		interpretation.setState(s, null);
		PowerCapacityActionTableModel power = new PowerCapacityActionTableModel(org);
		power.setState(s);
		// Outside edit mode the value column is read-only.
		assertFalse(interpretation.isCellEditable(0, 1));

		interpretation.setMode(true);
		assertTrue(interpretation.isCellEditable(0, 1));
		// In edit mode only the value column opens; the interpretation column stays computed.
		assertFalse(interpretation.isCellEditable(0, 2));
		// R1 is first set to -6 and the capacity recorded, so the later value 6 must change it.
		interpretation.setValueAt(-6.0, 0, 1);
		Object capacity = power.getValueAt(0, 4);
		interpretation.setValueAt(6.0, 0, 1);

		// The edit writes through into s itself, the same state the power model reads.
		assertEquals(6.0, s.getRelationState(org.getRelationNew("R1")), 0);
		// 6 falls in R1's "high" interval from 0 to 10, so the interpretation follows the edit.
		assertEquals("high", interpretation.getValueAt(0, 2));
		assertNotEquals(capacity, power.getValueAt(0, 4));
	}

	@Test
	public void interpretationFollowsTheScaleAndTheChosenActor() {
		SocialGameState s = nash();
		// The value sits just under 0, where R1's "low" scale ends and "high" begins.
		s.setRelationState(org.getRelationNew("R1"), -0.001);
		StateValueInterpretationTableModel interpretation = new StateValueInterpretationTableModel(org, false);
		interpretation.setState(s, null);
		// Rounded to 0.0 in the value column, classified with the exact value.
		assertEquals(0.0, interpretation.getValueAt(0, 1));
		assertEquals("low", interpretation.getValueAt(0, 2));
		// R2 has no interpretation scale in SmallOrg.
		assertEquals("NO INTERPRETATION", interpretation.getValueAt(1, 2));
		assertEquals(3, interpretation.getColumnCount());

		// Choosing an actor adds a fourth column headed with its name.
		interpretation.setState(s, org.getActorNew("A2"));
		assertEquals(4, interpretation.getColumnCount());
		assertEquals("Satisfaction of A2", interpretation.getColumnName(3));
		// Column 4 splits the actor's satisfaction by relation.
		double sum = 0;
		for (int r = 0; r < 3; r++) sum += (Double) interpretation.getValueAt(r, 3);
		// The three relation cells add up to A2's whole satisfaction, within 0.02 to allow for the
		// rounding of the shown cells.
		assertEquals(org.getActorNew("A2").getSatisfaction(org.getActorNew("A2"), s), sum, 0.02);
	}

	@Test
	public void variablesOfAModelWithARelationLeftWithoutController() {
		OrgNew saved = DordeLixToolkit.currentOrgNew;
		// make() replaces the current organisation, hence the save and restore around it.
		OrgNew c = SmallOrg.make();
		try {
			// A3 controlled R3, so R3 is left without a controller; the test passes if
			// computeOrgVars throws nothing.
			c.delActorNew("A3");
			StatTools.computeOrgVars(c);
		} finally {
			DordeLixToolkit.currentOrgNew = saved;
		}
	}

	@Test
	public void extremeStatesWhenConstraintsLeaveNoApplicableState() {
		OrgNew saved = DordeLixToolkit.currentOrgNew;
		OrgNew c = SmallOrg.make();
		try {
			// R2 is given to A1 as controller.
			Control ctl = new Control(c.getActorNew("A1"), c.getRelationNew("R2"));
			c.getActorNew("A1").setControl(ctl);
			c.getRelationNew("R2").setControlActor(ctl);
			ConstraintsElement r1 = c.getConstraintsElement(c.getRelationNew("R1"));
			ConstraintsElement r2 = c.getConstraintsElement(c.getRelationNew("R2"));
			// Moves R2 under R1 in the constraint tree: R1 takes R2 as a son, R2 leaves its first
			// father, loses every father and gets R1 as its one father.
			r1.setSons(r2);
			r2.getFather(0).delSons(r2);
			r2.clearFathers();
			r2.setFather(r1);
			// R2's minimum under R1 is the constant 10 and its maximum is -10, so no value of R2
			// meets the constraint.
			c.getRelationNew("R1").getTarget("R2").setBminFunction(new ConstanteFunction("low", 10));
			c.getRelationNew("R1").getTarget("R2").setBmaxFunction(new ConstanteFunction("high", -10));
			c.setSimuWithConstraints(true);
			ActorNew a1 = c.getActorNew("A1");
			// With constraints on and no applicable state, both extreme-influence computations for
			// A1 return null.
			assertNull(a1.computeMaxMinAccumulatedAbsoluteActualInfluence(a1, 1, 1));
			assertNull(a1.computeMaxMinAccumulatedCooperativeActualInfluence(a1, 1, 1));
		} finally {
			DordeLixToolkit.currentOrgNew = saved;
		}
	}
}
