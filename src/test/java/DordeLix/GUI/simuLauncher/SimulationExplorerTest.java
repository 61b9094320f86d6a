/*
 * Checks the simulation explorer on a copy of the example Workshop model. It is run once for the
 * whole class, two runs of 4000 steps into a shared temporary folder. The first five tests read
 * that same folder and model, checking results, reopening the saved parameters, the synthesis
 * frame, chart export and the RTF report. The later tests build their own small models, and those
 * that change DordeLixToolkit.currentOrgNew put it back in finally, because it is static state the
 * other tests use. Swing actions are sent to the event thread with invokeAndWait, so each one
 * finishes before its assertions.
 */
package DordeLix.GUI.simuLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import DordeLix.GUI.desktop.DesktopFrame;
import DordeLix.GUI.simuLauncher.paramsPanels.AgentParams;
import DordeLix.GUI.stateInterpreter.tableModel.SmallOrg;
import DordeLix.core.ActorNew;
import DordeLix.core.DordeLixToolkit;
import DordeLix.core.OrgNew;
import DordeLix.core.RelationNew;
import DordeLix.core.SwitchLanguages;
import DordeLix.core.structures.Control;
import DordeLix.tools.functions.LinearFunction;

import controller.simuSynthesis.ControllerImpl;

import input.rawResults.RawResultImpl;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartPanel;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The jobs of the simulation explorer on the example model (3 actors, 3 relations), run twice
 * by MyThread into a temporary folder.
 */
public class SimulationExplorerTest {

	/**
	 * A class rule gives one folder for all the tests and deletes it after the last one.
	 */
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	private static File folder;
	private static OrgNew org;

	@BeforeClass
	public static void runSimulations() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				new DesktopFrame().setVisible(true);
			}
		});
		File model = new File(tmp.newFolder("model"), "Workshop.org");
		// The example is copied so that opening and running it never writes beside the file under
		// examples, which is read relative to the working directory.
		Files.copy(new File("examples/Workshop.org").toPath(), model.toPath());
		DordeLixToolkit.openOrgNew(model);
		org = DordeLixToolkit.currentOrgNew;
		org.setNbRuns(2);
		org.setNbSteps(4000);
		org.setSimuDescription("Two runs");
		folder = tmp.newFolder("sims");
		org.setCurrentSimulationPath(folder.getPath());
		// run() is called directly, so both runs are written before any test starts.
		new MyThread(DesktopFrame.desktopPanel, false, false).run();
	}

	/**
	 * invokeAndWait blocks until the task has run on the event thread and rethrows its failure
	 * wrapped in InvocationTargetException.
	 */
	private static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	@Test
	public void runWritesTheResultsOfEachRunAndSetsTheModelsResults() throws Exception {
		assertTrue(new File(folder, "Workshop.org_SimulationInitialParameters.txt").exists());
		assertTrue(new File(folder, "synthesis.Workshop.org.txt").exists());
		ControllerImpl c = new ControllerImpl();
		c.loadResults(folder.getPath());
		assertEquals(3, c.getObservations(false).length);
		double sum = 0;
		for (int run = 0; run < 2; run++) {
			// Each run's raw result is keyed by a file name ending in the run index.
			RawResultImpl r = c.rawResult.get("results_Workshop.org_" + run + ".xls");
			assertEquals(String.valueOf(run), r.getExperiment());
			assertEquals(org.getActorsNewName()[2], r.getNameActors()[2]);
			assertEquals(org.getRelationsNewName()[1], r.getNameRelations()[1]);
			assertTrue("run " + run + " converges", r.getConvergence());
			// The convergence step stored in the model is a string, so the loaded step count is
			// compared as text.
			assertEquals(org.nbStepConvergence[run][2], String.valueOf(r.getNbStepConv()));
			// Each run's first converging relation value is summed, and the model's state must
			// hold their mean.
			sum += r.getVarRelationConv()[0][0];
		}
		// the model's state is the mean converging state, relation by relation
		assertEquals(sum / 2, org.getSocialGameState().getRelationState(org.getRelationNew("Budget")), 1e-9);
		assertEquals(sum / 2, org.getSimuResults().matrixStateRel[0][0], 1e-9);
	}

	@Test
	public void openPreviousSimulationRestoresTheLaunchersParameters() throws Exception {
		onEdt(new Runnable() {
			public void run() {
				DesktopFrame.menuBar.newSimuExplorer();
			}
		});
		final GraphicalSimuLauncher launcher = DesktopFrame.simuLauncher;
		// The fuzzy-stakes radio button is found by its label in the current language.
		final JRadioButton fuzzy = radio(launcher, SwitchLanguages.GraphicalSimuLauncherRadioButtonsecond[DordeLixToolkit.idLanguage]);
		// The launcher's parameters are overwritten, so the checks below prove they come back from
		// the saved file.
		org.setNbSteps(30);
		org.setNbRuns(100);
		org.setSimuDescription("");
		org.setCurrentSimulationPath(null);
		final Method open = GraphicalSimuLauncher.class.getDeclaredMethod("openPreviousSimulation", File.class);
		open.setAccessible(true);
		// Fuzzy mode is selected just before opening; the file must switch it back to normal
		// stakes. Reflection errors are rethrown unchecked so invokeAndWait passes them on.
		onEdt(new Runnable() {
			public void run() {
				fuzzy.doClick();
				try {
					open.invoke(launcher, new File(folder, "Workshop.org_SimulationInitialParameters.txt"));
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		assertEquals(4000, org.getNbSteps());
		assertEquals(2, org.getNbRuns());
		assertEquals("Two runs", org.getSimuDescription());
		assertEquals(folder.getPath(), org.getCurrentSimulationPath());
		// the run had normal stakes: shown and used by the next run
		assertFalse(fuzzy.isSelected());
		// getBoolean(null) reads isFuzzyStakes as a static field, the flag the next run uses.
		Field flag = GraphicalSimuLauncher.class.getDeclaredField("isFuzzyStakes");
		flag.setAccessible(true);
		assertFalse(flag.getBoolean(null));
	}

	/**
	 * Depth-first search that returns the first radio button with exactly this text, or null.
	 */
	private static JRadioButton radio(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof JRadioButton && text.equals(((JRadioButton) child).getText())) {
				return (JRadioButton) child;
			}
			if (child instanceof Container) {
				JRadioButton found = radio((Container) child, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void synthesisOfResultsShowsTheModelsResults() throws Exception {
		onEdt(new Runnable() {
			public void run() {
				DesktopFrame.menuBar.simuResultsSynthesis();
			}
		});
		assertTrue(DesktopFrame.simuResult.isVisible());
		JEditorPane editor = editor(DesktopFrame.simuResult.getContentPane());
		String text = editor.getDocument().getText(0, editor.getDocument().getLength());
		assertTrue(text, text.contains("Averages, deviations, and Interpretations"));
		assertTrue(text.contains("Production"));
		// The third relation's mean state, with two decimals, must appear in the synthesis text.
		assertTrue(text.contains(String.format("%.2f", org.getSimuResults().matrixStateRel[2][0])));
	}

	/**
	 * Returns the first editor pane found depth-first, or null; a subtree that holds one is
	 * searched a second time to return it.
	 */
	private static JEditorPane editor(Container c) {
		for (Component child : c.getComponents()) {
			if (child instanceof JEditorPane) {
				return (JEditorPane) child;
			}
			if (child instanceof Container && editor((Container) child) != null) {
				return editor((Container) child);
			}
		}
		return null;
	}

	@Test
	public void viewResultsLoadsTheFolderDrawsAndExportsItsCharts() throws Exception {
		onEdt(new Runnable() {
			public void run() {
				DesktopFrame.menuBar.simuResultView();
			}
		});
		assertTrue(DesktopFrame.guiSimulationSynthesis.isVisible());
		assertTrue(DesktopFrame.guiSimulationSynthesis.getTitle().endsWith(folder.getPath()));

		ControllerImpl c = new ControllerImpl();
		c.loadResults(folder.getPath());
		JPanel chart = c.getGraphic(ControllerImpl.ALLSIMULATIONS, ControllerImpl.ACTOR, "Worker", 1,
				ControllerImpl.GRAPHEGENERALACTOR);
		assertTrue(chart instanceof ChartPanel);
		// two runs and their mean
		assertEquals(3, ((ChartPanel) chart).getChart().getXYPlot().getDataset().getSeriesCount());
		// The panel is never shown on screen, so it is given a size before being added to the
		// report.
		chart.setSize(400, 300);
		c.addGraphToReport(chart, "Aim of the worker", "");
		c.setDocName(folder.getPath(), "charts");
		// createDoc returns the path it wrote, built from the folder and the name given.
		assertEquals(new File(folder, "charts.rtf").getPath(), c.createDoc());
		assertTrue(new File(folder, "charts.rtf").length() > 0);
	}

	@Test
	public void saveReportWritesTheRtfReportIntoTheSimulationFolder() throws Exception {
		onEdt(new Runnable() {
			public void run() {
				DesktopFrame.menuBar.newRtfReport();
			}
		});
		File report = null;
		// If several files match, the last one listed is kept.
		for (File f : folder.listFiles()) {
			if (f.getName().endsWith("_Synthesis.rtf")) {
				report = f;
			}
		}
		assertNotNull(report);
		String rtf = new String(Files.readAllBytes(report.toPath()), "ISO-8859-1");
		assertTrue(rtf.contains("Averages and Deviations of Actors Situations"));
		assertTrue(rtf.contains("Engineer"));
		assertTrue(rtf.contains("Planning"));
	}

	@Test
	public void aRunConvergingAtTheLastStepIsWrittenAsConverging() throws Exception {
		// openOrgNew replaces the toolkit's current model and file, so both are saved here and
		// restored in finally for the other tests.
		OrgNew shown = DordeLixToolkit.currentOrgNew;
		File shownFile = DordeLixToolkit.orgFileNew;
		try {
			File model = new File(tmp.newFolder("last"), "Workshop.org");
			Files.copy(new File("examples/Workshop.org").toPath(), model.toPath());
			DordeLixToolkit.openOrgNew(model);
			OrgNew last = DordeLixToolkit.currentOrgNew;
			last.setNbSteps(5);
			File sims = tmp.newFolder("lastSims");
			last.setCurrentSimulationPath(sims.getPath());
			// saveRawResults is private, so reflection reaches it; the arrays passed are
			// zero-filled and have three rows each.
			Method save = MyThread.class.getDeclaredMethod("saveRawResults", OrgNew.class, int.class, int.class,
					double[][].class, double[][].class, double[][].class, double[][].class, double[][].class);
			save.setAccessible(true);
			// run 0 converged at step 4, the last of 5
			save.invoke(new MyThread(DesktopFrame.desktopPanel, false, false), last, 0, 4,
					new double[3][1], new double[3][1], new double[3][5], new double[3][5], new double[3][5]);
			ControllerImpl c = new ControllerImpl();
			c.loadResults(sims.getPath());
			// Step 4 is the last of 5 steps, and the run must still be read back as converged.
			assertTrue(c.rawResult.get("results_Workshop.org_0.xls").getConvergence());
		} finally {
			DordeLixToolkit.currentOrgNew = shown;
			DordeLixToolkit.orgFileNew = shownFile;
		}
	}

	@Test
	public void resetGivesTheAimOfTheResetSatisfaction() {
		OrgNew saved = DordeLixToolkit.currentOrgNew;
		try {
			ActorNew a1 = SmallOrg.make().getActorNew("A1");
			a1.reset();
			// moral sensibility 0: the aim is the actor's own satisfaction
			assertEquals(a1.getActualSatisfaction(), a1.getActualAim(), 1e-9);
		} finally {
			// The toolkit's current model is restored whatever SmallOrg.make set it to.
			DordeLixToolkit.currentOrgNew = saved;
		}
	}

	@Test
	public void controllerMaxAimStateIsWhereItsAimPeaks() {
		OrgNew saved = DordeLixToolkit.currentOrgNew;
		OrgNew o = new OrgNew("Aims");
		o.addActorNew("A", "", o);
		o.addActorNew("B", "", o);
		o.addRelationNew("R", "");
		RelationNew r = o.getRelationNew("R");
		Control c = new Control(o.getActorNew("A"), r);
		o.getActorNew("A").setControl(c);
		r.setControlActor(c);
		String[] names = {"A", "B"};
		// A controls R; A's effect has slope 1 and B's slope -1, both with intercept 0 and stake
		// 10.
		double[] slope = {1, -1};
		for (int i = 0; i < 2; i++) {
			LinearFunction f = new LinearFunction("f" + i);
			f.setParam("a", slope[i]);
			f.setParam("b", 0);
			f.recompute();
			o.getActorNew(names[i]).getDepend("R").setStake(10);
			o.getActorNew(names[i]).getDepend("R").getEffectNew().setFunction(f);
		}
		// A's aim is B's impact
		o.getActorNew("A").getAPNInitial().moralSensibility = 1;
		DordeLixToolkit.currentOrgNew = o;
		try {
			o.minMaxAims(null);
			// B gains most when R is lowest, so A's aim peaks at state -10 and is lowest at 10.
			assertEquals(-10.0, o.getActorNew("A").stateMaxAim.getRelationState(r), 0);
			assertEquals(10.0, o.getActorNew("A").stateMinAim.getRelationState(r), 0);
		} finally {
			DordeLixToolkit.currentOrgNew = saved;
		}
	}

	@Test
	public void actorParametersOfAModelWithASingleActor() {
		OrgNew saved = DordeLixToolkit.currentOrgNew;
		OrgNew one = new OrgNew("One");
		one.addActorNew("A", "", one);
		one.addRelationNew("R", "");
		DordeLixToolkit.currentOrgNew = one;
		try {
			// Passes as long as initialising the agent parameters for one actor throws nothing.
			new AgentParams().initValues(null);
		} finally {
			DordeLixToolkit.currentOrgNew = saved;
		}
	}

	@Test
	public void fuzzyStakesOfAModelWithoutRelations() {
		OrgNew empty = new OrgNew("Empty");
		empty.addActorNew("A", "", empty);
		// Passes as long as fuzzy stakes can be set up for an actor when the model has no
		// relations.
		empty.initStakesInFuzzyMode(empty.getActorNew("A"));
	}
}
