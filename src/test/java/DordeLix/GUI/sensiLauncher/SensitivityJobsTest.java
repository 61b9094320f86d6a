/*
 * Tests the sensitivity analysis end to end on a three-actor, three-relation model built before
 * each test. Each test runs the analysis synchronously into a temporary folder, then reads the
 * output back through ControllerImpl, reopens it in the launcher, draws it in the synthesis frame
 * or writes the RTF report. The setup writes static state shared with the code under test
 * (DordeLixToolkit.currentOrgNew, orgFileNew, RTFReports.sensiSynImages), so it resets that state
 * for every test. Each test's teardown closes the model and disposes the frame.
 */
package DordeLix.GUI.sensiLauncher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import DordeLix.GUI.desktop.DesktopFrame;
import DordeLix.core.ActorNew;
import DordeLix.core.DordeLixToolkit;
import DordeLix.core.EffectNew;
import DordeLix.core.OrgNew;
import DordeLix.core.RelationNew;
import DordeLix.core.structures.Control;
import DordeLix.core.structures.Depend;
import DordeLix.tools.RTFReports;
import DordeLix.tools.functions.LinearFunction;

import controller.sensitivity.ControllerImpl;

import gui.sensitivity.GuiImpl;

import input.sensitivity.RawResultImpl;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JRadioButton;

import org.jfree.chart.ChartPanel;
import org.jfree.data.xy.XYDataset;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Two small experiments on a model of three actors and three relations, run into a temporary
 * folder, reopened, read back by the synthesis and reported.
 */
public class SensitivityJobsTest {

    /**
     * JUnit gives every test an empty folder and deletes it afterwards, so the file checks never
     * see output from an earlier test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private DesktopFrame frame;
    private OrgNew org;

    @Before
    public void model() {
        // The tests then reach the desktop only through DesktopFrame's static members, such as
        // menuBar, desktopPanel and sensiLauncher.
        frame = new DesktopFrame();
        frame.setVisible(true);
        org = new OrgNew("Firm");
        String[] actors = {"Boss", "Union", "Staff"};
        String[] relations = {"Wages", "Hours", "Bonus"};
        // Row i holds actor i's stakes on Wages, Hours and Bonus, and each row sums to 10 (5+3+2,
        // 4+4+2, 3+2+5); the check on Union's row below relies on that total.
        double[][] stakes = {{5, 3, 2}, {4, 4, 2}, {3, 2, 5}};
        for (String a : actors) {
            org.addActorNew(a, "", org);
        }
        for (String r : relations) {
            org.addRelationNew(r, "");
        }
        // Actor i controls relation i, so Boss holds Wages, Union holds Hours and Staff holds
        // Bonus.
        for (int i = 0; i < 3; i++) {
            ActorNew a = org.getActorNew(actors[i]);
            RelationNew r = org.getRelationNew(relations[i]);
            Control c = new Control(a, r);
            a.setControl(c);
            r.setControlActor(c);
            for (int j = 0; j < 3; j++) {
                Depend d = a.getDepend(relations[j]);
                d.setStake(stakes[i][j]);
                LinearFunction f = new LinearFunction("e");
                // Each actor gains from the relation it controls (slope 8) and loses from the
                // other two (slope -4).
                f.setParam("a", (i == j) ? 8 : -4);
                // The function is recomputed after its slope is set, as every model in these tests
                // does before the effect is used.
                f.recompute();
                d.setEffectNew(new EffectNew(d, f));
            }
        }
        // This reactivity of 3 is the value that later checks expect to find again after a run or
        // after reopening.
        org.getActorNew("Boss").getAPNInitial().setReactivity(3);
        // The saved file and the results both give GroupIdentif the bounds -0.5 and 0.5, so that
        // parameter takes its range from this minimum and maximum moral sensibility.
        org.getActorNew("Boss").getAPNCurrentMin().setMoralSensibility(-0.5);
        org.getActorNew("Boss").getAPNCurrentMax().setMoralSensibility(0.5);
        for (String a : actors) {
            // Every actor gets the tenacity range 2 to 8, which the "1.whole.Tenacity" parameter
            // sweeps across all actors together.
            org.getActorNew(a).getAPNCurrentMin().setTenacity(2);
            org.getActorNew(a).getAPNCurrentMax().setTenacity(8);
        }
        // Union's stake on Wages ranges from 2 to 6, swept by "2.Union.Wages".
        org.getActorNew("Union").getDepend("Wages").setSensibilityAnalysisStakeMin(2);
        org.getActorNew("Union").getDepend("Wages").setSensibilityAnalysisStakeMax(6);
        // Staff's solidarity toward Boss ranges from -0.4 to 0.6, swept by "3.Staff.Boss".
        org.getActorNew("Staff").getTarget("Boss").setSensibilityAnalysisSolidarityMin(-0.4);
        org.getActorNew("Staff").getTarget("Boss").setSensibilityAnalysisSolidarityMax(0.6);
        // As the assertions read them, prefix 1 marks an actor parameter, 2 a stake and 3 a
        // solidarity, each followed by the names involved.
        org.setSensitivityParameters(new String[] {"1.Boss.GroupIdentif", "1.whole.Tenacity", "2.Union.Wages", "3.Staff.Boss"});
        org.setSensiDescription("Wages against group identification");
        org.setNbSteps(5);
        org.setNbRuns(2);
        // With two experiments, experiment 0 takes every minimum and experiment 1 every maximum;
        // with one, only the minima are used.
        org.setNbExperiences(2);
        org.setCurrentSensitivityPath(tmp.getRoot().getPath());
        // The "Firm" part of every output file name comes from this model and its file.
        DordeLixToolkit.currentOrgNew = org;
        DordeLixToolkit.orgFileNew = new File(tmp.getRoot(), "Firm.org");
        // The list is static and outlives a test, so it is emptied here for the report check to
        // start from nothing.
        RTFReports.sensiSynImages.clear();
    }

    @After
    public void close() {
        // The model is closed before the frame is disposed, because the next test builds a new
        // frame on the same static members.
        DesktopFrame.menuBar.closeModel();
        frame.dispose();
    }

    @Test
    public void experimentsAreRunReopenedViewedAndReported() throws Exception {
        // run() is called directly rather than start(), so the whole analysis finishes on the test
        // thread before any assertion.
        new MyThread(DesktopFrame.desktopPanel, false, false, false).run();

        File dir = tmp.getRoot();
        // The expected output is a plan, the parameters and results of each experiment, a workbook
        // for the analysis, and one numbered subfolder per experiment.
        for (String name : new String[] {"PlanExp_Firm_.txt", "param_exp0.txt", "param_exp1.txt", "results_exp0.txt",
                "results_exp1.txt", "sensitivity result_Firm_.xls", "0/results_Firm_1.xls", "1/results_Firm_1.xls"}) {
            assertTrue(name, new File(dir, name).isFile());
        }
        // The initial parameters are saved as tab-separated lines holding the name, minimum and
        // maximum.
        String saved = new String(Files.readAllBytes(new File(dir, "Firm_SensitivityInitialParameters.xls").toPath()));
        assertTrue(saved.contains("1.Boss.GroupIdentif\t-0.5\t0.5\n"));

        // read back: experiment 0 takes every minimum, experiment 1 every maximum
        ControllerImpl control = new ControllerImpl();
        control.loadResults(dir.getPath());
        // There is one raw result per experiment, and indexfile gives its experiment number.
        assertEquals(2, control.rawResult.size());
        for (RawResultImpl r : control.rawResult.values()) {
            int k = r.indexfile;
            assertArrayEquals(new String[] {"Boss", "Union", "Staff"}, r.getNameActors());
            // Column 5 of Boss's row holds GroupIdentif: -0.5 in experiment 0 and 0.5 in
            // experiment 1.
            assertEquals(k == 0 ? -0.5 : 0.5, r.tabactorsparam[0][5], 1e-9);
            for (int a = 0; a < 3; a++) {
                // Column 3 is tenacity, and the whole-model parameter sets it for all three actors
                // at once (2, then 8).
                assertEquals(k == 0 ? 2 : 8, r.tabactorsparam[a][3], 1e-9);
            }
            // Union's Wages stake follows the sweep, yet the row still totals 10: with Wages at 6,
            // Hours and Bonus share the other 4.
            assertEquals(k == 0 ? 2 : 6, r.tabactorsrelations[1][0], 1e-9);
            assertEquals(10, r.tabactorsrelations[1][0] + r.tabactorsrelations[1][1] + r.tabactorsrelations[1][2], 1e-9);
            // Row 2, column 0 is Staff's solidarity toward Boss.
            assertEquals(k == 0 ? -0.4 : 0.6, r.tabactorsactors[2][0], 1e-9);
        }
        XYDataset curve = ((ChartPanel) control.getGraphic(ControllerImpl.ACTOR, ControllerImpl.ALLACTORS,
                ControllerImpl.SATISFACTION, "s", "1.Boss.GroupIdentif")).getChart().getXYPlot().getDataset();
        // The x values of the satisfaction curve are the values the parameter took in each
        // experiment, in experiment order.
        assertEquals(-0.5, curve.getXValue(0, 0), 1e-9);
        assertEquals(0.5, curve.getXValue(0, 1), 1e-9);

        // reopened in the launcher after the model has lost its analysis
        DesktopFrame.menuBar.newSensiExplorer();
        // The model's analysis settings are wiped and some bounds changed, so the checks that
        // follow prove the values come back from the saved file.
        org.setSensitivityParameters(null);
        org.setSensiDescription("");
        org.getActorNew("Boss").getAPNInitial().setReactivity(9);
        org.getActorNew("Boss").getAPNCurrentMax().setMoralSensibility(0);
        org.getActorNew("Staff").getAPNCurrentMin().setTenacity(7);
        org.setCurrentSensitivityPath(null);
        // openPreviousSensitivityAnalysis is private and is reached by reflection.
        Method open = GraphicalSensiLauncher.class.getDeclaredMethod("openPreviousSensitivityAnalysis", File.class);
        open.setAccessible(true);
        open.invoke(DesktopFrame.sensiLauncher, new File(dir, "Firm_SensitivityInitialParameters.xls"));
        assertArrayEquals(new String[] {"1.Boss.GroupIdentif", "1.whole.Tenacity", "2.Union.Wages", "3.Staff.Boss"},
                org.getSensitivityParameters());
        assertEquals("Wages against group identification", org.getSensiDescription());
        assertEquals(3, org.getActorNew("Boss").getAPNInitial().getReactivity(), 0);
        assertEquals(0.5, org.getActorNew("Boss").getAPNCurrentMax().getMoralSensibility(), 0);
        assertEquals(dir.getPath(), org.getCurrentSensitivityPath());
        // In the launcher a parameter row is a label followed, in the same container, by combo
        // boxes for its minimum and maximum.
        for (JLabel row : find(DesktopFrame.sensiLauncher, JLabel.class)) {
            if (row.getText().equals("1.whole.Tenacity")) {
                Container table = row.getParent();
                int i = Arrays.asList(table.getComponents()).indexOf(row);
                // The row shows the saved range 2 to 8, even though Staff's minimum tenacity was
                // changed to 7 above.
                assertEquals("2", ((JComboBox) table.getComponent(i + 1)).getSelectedItem());
                assertEquals("8", ((JComboBox) table.getComponent(i + 2)).getSelectedItem());
            }
        }

        // View results, then Save report with one chart added
        DesktopFrame.menuBar.viewSensitivityResults();
        assertTrue(DesktopFrame.guiSensitivitySynthesis.isVisible());
        assertEquals("Open...", DesktopFrame.guiSensitivitySynthesis.getJMenuBar().getMenu(0).getItem(0).getText());
        // drawn on the right only, "Add to report" has no chart of its own to add
        JButton add = null;
        // "Draw it" buttons are gathered so that only those outside the panel of "Add to report"
        // are clicked.
        List<JButton> draw = new ArrayList<JButton>();
        for (JButton button : find(DesktopFrame.guiSensitivitySynthesis, JButton.class)) {
            if (button.getText().equals("Add to report")) {
                add = button;
            } else if (button.getText().equals("Draw it")) {
                draw.add(button);
            }
        }
        for (JButton right : draw) {
            if (right.getParent() != add.getParent()) {
                right.doClick();
            }
        }
        add.doClick();
        // The panel holding "Add to report" has drawn nothing, so clicking it must add no image.
        assertTrue(RTFReports.sensiSynImages.isEmpty());
        // Every combo box is set to satisfaction so that each panel draws the same satisfaction
        // chart.
        for (JComboBox box : find(DesktopFrame.guiSensitivitySynthesis, JComboBox.class)) {
            box.setSelectedItem(ControllerImpl.SATISFACTION);
        }
        // All "Draw it" buttons are clicked before any "Add to report", so the report button has a
        // drawn chart to take.
        for (String text : new String[] {"Draw it", "Add to report"}) {
            for (JButton button : find(DesktopFrame.guiSensitivitySynthesis, JButton.class)) {
                if (button.getText().equals(text)) {
                    button.doClick();
                }
            }
        }
        DesktopFrame.menuBar.newSensiRtfReport();
        // The report is named from the model with a variable middle part, so it is found by prefix
        // and suffix.
        String[] reports = dir.list((d, name) -> name.startsWith("Firm_") && name.endsWith("_SensiSynthesis.rtf"));
        assertEquals(1, reports.length);
        // ISO-8859-1 maps each byte to one character, so the RTF text can be matched byte for
        // byte.
        String rtf = new String(Files.readAllBytes(new File(dir, reports[0]).toPath()), "ISO-8859-1");
        // (?s) lets dots cross line breaks; the pattern needs the parameter name, then its bounds
        // -0.5 and 0.5, each followed by the bold-off word \b0, with the tenacity row after them.
        assertTrue(rtf.matches("(?s).*1\\.Boss\\.GroupIdentif\\\\b0.*? -0\\.5\\\\b0.*? 0\\.5\\\\b0.*1\\.whole\\.Tenacity.*"));
        // The chart's caption and an embedded JPEG picture (jpegblip) must both appear in the
        // report.
        assertTrue(rtf.contains("value of satisfaction for all actors according to 1.Boss.GroupIdentif") && rtf.contains("jpegblip"));
    }

    @Test
    public void oneLinearExperimentTakesTheMinimum() throws Exception {
        // With a single experiment, GroupIdentif is run only at its minimum of -0.5.
        org.setNbExperiences(1);
        new MyThread(DesktopFrame.desktopPanel, false, false, false).run();
        ControllerImpl control = new ControllerImpl();
        control.loadResults(tmp.getRoot().getPath());
        assertEquals(-0.5, control.rawResult.values().iterator().next().tabactorsparam[0][5], 1e-9);
    }

    /**
     * The timeout turns a hang into a failure: results hold one experiment while the model claims
     * two, and the graphic must come back as something other than a chart.
     */
    @Test(timeout = 60000)
    public void aFolderLackingAnExperimentDrawsNothingInsteadOfHanging() throws Exception {
        org.setNbExperiences(1);
        new MyThread(DesktopFrame.desktopPanel, false, false, false).run();
        ControllerImpl control = new ControllerImpl();
        control.loadResults(tmp.getRoot().getPath());
        org.setNbExperiences(2);
        assertTrue(!(control.getGraphic(ControllerImpl.ACTOR, ControllerImpl.ALLACTORS,
                ControllerImpl.SATISFACTION, "s", "1.Boss.GroupIdentif") instanceof ChartPanel));
    }

    @Test
    public void reactivityIsSweptAndRestoredAfterTheRun() throws Exception {
        // Boss's reactivity is swept from 1 to 5 and lands in column 4; the initial value of 3
        // must come back once the run ends.
        org.getActorNew("Boss").getAPNCurrentMin().setReactivity(1);
        org.getActorNew("Boss").getAPNCurrentMax().setReactivity(5);
        org.setSensitivityParameters(new String[] {"1.Boss.Reactivity"});
        new MyThread(DesktopFrame.desktopPanel, false, false, false).run();
        ControllerImpl control = new ControllerImpl();
        control.loadResults(tmp.getRoot().getPath());
        for (RawResultImpl r : control.rawResult.values()) {
            assertEquals(r.indexfile == 0 ? 1 : 5, r.tabactorsparam[0][4], 0);
        }
        assertEquals(3, org.getActorNew("Boss").getAPNInitial().getReactivity(), 0);
    }

    @Test
    public void actorParametersAreRestoredAfterTheRun() throws Exception {
        // These initial values lie outside the swept ranges, so finding them unchanged after the
        // run shows they were put back.
        org.getActorNew("Staff").getAPNInitial().setTenacity(2.5);
        org.getActorNew("Boss").getAPNInitial().setMoralSensibility(0.1);
        new MyThread(DesktopFrame.desktopPanel, false, false, false).run();
        assertEquals(2.5, org.getActorNew("Staff").getAPNInitial().getTenacity(), 0);
        assertEquals(0.1, org.getActorNew("Boss").getAPNInitial().getMoralSensibility(), 0);
    }

    @Test
    public void aStakeRowCanFollowFourRowsPerActor() throws Exception {
        List<String> rows = new ArrayList<String>();
        for (String a : new String[] {"Boss", "Union", "Staff"}) {
            for (String p : new String[] {"Scope", "Tenacity", "GroupIdentif", "Percentage"}) {
                rows.add("1." + a + "." + p);
            }
        }
        org.setSensitivityParameters(rows.toArray(new String[0]));
        DesktopFrame.menuBar.newSensiExplorer();
        for (JRadioButton b : find(DesktopFrame.sensiLauncher, JRadioButton.class)) {
            if (b.getText().equals("Stakes")) {
                b.doClick();
            }
        }
        for (JList list : find(DesktopFrame.sensiLauncher, JList.class)) {
            list.setSelectedIndex(0);
        }
        for (JButton b : find(DesktopFrame.sensiLauncher, JButton.class)) {
            if (b.getText().equals("-->")) {
                b.doClick();
            }
        }
        boolean shown = false;
        for (JLabel row : find(DesktopFrame.sensiLauncher, JLabel.class)) {
            shown |= row.getText().equals("2.Boss.Wages") && row.isVisible();
        }
        assertTrue(shown);
    }

    @Test
    public void aParameterOfAnActorWhoseNameExtendsAnotherIsReportedOnce() throws Exception {
        // "Bossy" starts with "Boss"; the expected text has the parameter line followed directly
        // by a blank line and num_exp, so a second copy of the line there would fail the check.
        org.renameActorNew("Union", "Bossy");
        org.setSensitivityParameters(new String[] {"1.Bossy.Tenacity"});
        new MyThread(DesktopFrame.desktopPanel, false, false, false).run();
        String report = new String(Files.readAllBytes(new File(tmp.getRoot(), "sensitivity result_Firm_.xls").toPath()));
        assertTrue(report.contains("param0\t1.Bossy.Tenacity\t2.0\t8.0\n\nnum_exp"));
    }

    /**
     * Depth-first search in component order that collects every descendant of the given type, and
     * also searches inside matching components because they are containers too.
     */
    private static <T> List<T> find(Container c, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(find((Container) child, type));
            }
        }
        return found;
    }

    @Test
    public void synthesisFrameTakesTheControllerItIsGiven() throws Exception {
        new MyThread(DesktopFrame.desktopPanel, false, false, false).run();
        // The frame is created with an empty controller and then given a loaded one; after
        // updateGUI it must show two components.
        GuiImpl gui = new GuiImpl(new ControllerImpl());
        ControllerImpl loaded = new ControllerImpl();
        loaded.loadResults(tmp.getRoot().getPath());
        gui.setControl(loaded);
        gui.updateGUI();
        assertEquals(2, gui.getContentPane().getComponentCount());
    }
}
