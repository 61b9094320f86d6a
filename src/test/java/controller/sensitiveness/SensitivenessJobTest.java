/*
 * Drives the sensitivity analysis of an experiment plan through its controller on the example plan
 * folder. It goes from loading the plan's files to the regression slope, its comment and the RTF
 * document. It also checks the refusals: a formula that is constant over the experiments, a
 * comment asked for before its graph, a document with nothing added, and plan folders whose files
 * are missing or whose names don't pair. load() gives a controller with the plan read and the
 * short names sd and sw chosen for two stake parameters, which the test formulas use.
 */
package controller.sensitiveness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import DordeLix.GUI.desktop.DesktopFrame;

import controller.EmptyException;

import gui.sensitiveness.GuiImpl;

import input.WrongFormException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JPanel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Sensitivity > Experiment Plan Sensitiveness on the shipped example plan, and the rules of the
 * slope and of the plan's files.
 */
public class SensitivenessJobTest {

	/**
	 * Relative to the working directory; holds the param_*.xml and results_*.txt files of the
	 * example plan's four experiments.
	 */
	static final String PLAN = "examples/sensitiveness-plan";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private ControllerImpl load(String folder) throws Exception {
		ControllerImpl control = new ControllerImpl();
		control.loadResults(folder);
		control.addNewVarName("sd", "stakeBudgetDirector");
		control.addNewVarName("sw", "stakeProductionWorker");
		return control;
	}

	@Test
	public void examplePlanGivesGraphCommentAndDocument() throws Exception {
		DesktopFrame desktop = new DesktopFrame();
		// The menu action puts the sensitivity frame first on the desktop, and the test then
		// drives the controller that frame holds.
		DesktopFrame.menuBar.newSensitivenessAnalysis();
		GuiImpl gui = (GuiImpl) desktop.getDesktopPanel().getAllFrames()[0];
		assertTrue(gui.isVisible());
		ControllerImpl control = (ControllerImpl) gui.getController();
		control.loadResults(PLAN);
		control.addNewVarName("sd", "stakeBudgetDirector");
		control.addNewVarName("sw", "stakeProductionWorker");
		assertEquals(4, control.plan.getExpNames().length);
		assertTrue(Arrays.asList(control.getVariableNames()).contains("stakeBudgetDirector"));
		assertTrue(Arrays.asList(control.getOutputNames()).contains("meanSatisfactionDirector"));
		// An incomplete expression is refused, and so is a full parameter name, while the chosen
		// short names are accepted.
		assertFalse(control.validateFormula("sd/(sd+"));
		assertFalse(control.validateFormula("stakeBudgetDirector*2"));
		assertTrue(control.validateFormula("sd-sw"));

		String[] curves = control.getCurvingNames("meanSatisfactionDirector", "sd-sw");
		assertEquals(2, curves.length);
		// The graph is drawn before the slope and comment are read; asking for the comment first
		// throws, as normalizedSlopeAndNoGraph shows.
		JPanel graph = control.getGraph("meanSatisfactionDirector", "sd-sw", curves[0], false);
		// sd-sw is -4, -1, 2, 5 and the satisfactions 3.1, 4, 4.7, 5.5: slope 11.85/45
		assertEquals(11.85 / 45, control.results.get(curves[0]).getRegressionSlope(), 1e-9);
		String comment = control.getComment(curves[0]);
		// The comment opens with the slope to four decimals: 11.85/45 is 0.26333.
		assertTrue(comment, comment.startsWith("Regression slope : 0.2633"));
		assertTrue(comment, comment.contains("\nCorrelation : 0.99"));

		// The panel is never laid out in a window, so it is given its size here before it goes
		// into the document.
		graph.setSize(550, 243);
		control.addGraphToDoc(graph, curves[0], comment);
		control.setDocName(tmp.getRoot().getPath(), "report");
		String doc = control.createDoc();
		// createDoc writes to the chosen folder under the name plus ".rtf" and returns that path.
		assertEquals(new File(tmp.getRoot(), "report.rtf").getPath(), doc);
		String rtf = new String(Files.readAllBytes(new File(doc).toPath()), StandardCharsets.ISO_8859_1);
		assertTrue(rtf.contains("Regression slope : 0.2633"));
		// The graph is embedded as an RTF JPEG picture.
		assertTrue(rtf.contains("\\jpegblip"));
	}

	@Test
	public void slopeOfAConstantVariableIsImpossible() throws Exception {
		ControllerImpl control = load(PLAN);
		// sd*0 is 0 in every experiment, so the variable has no spread and the slope has no value.
		String curve = control.getCurvingNames("meanSatisfactionDirector", "sd*0")[1];
		// Drawing first makes the exception come from the slope rather than from a missing graph.
		control.getGraph("meanSatisfactionDirector", "sd*0", curve, false);
		try {
			control.getComment(curve);
			fail("no ImpossibleSlopeException");
		} catch (ImpossibleSlopeException e) {
			assertEquals("The slope can't be calculated: sd*0 takes the same value in every experiment", e.getMessage());
		}
	}

	@Test
	public void normalizedSlopeAndNoGraph() throws Exception {
		ControllerImpl control = load(PLAN);
		String curve = control.getCurvingNames("meanStateProduction", "sw")[0];
		try {
			control.getComment(curve);
			fail("no ImpossibleSlopeException");
		} catch (ImpossibleSlopeException e) {
			assertTrue(e.getMessage().contains("is not drawn"));
		}
		// true asks for the normalized slope.
		control.getGraph("meanStateProduction", "sw", curve, true);
		// sw/6 against state/0.8: the raw slope 0.72/5 times 6/0.8
		assertEquals(1.08, control.results.get(curve).getRegressionSlope(), 1e-9);
		try {
			// A controller with nothing added refuses to write a document.
			new ControllerImpl().createDoc();
			fail("no EmptyException");
		} catch (EmptyException e) {
		}
	}

	@Test
	public void planFilesMustAgree() throws Exception {
		ControllerImpl control = load(PLAN);
		try {
			// The empty temporary folder holds no plan files.
			control.loadResults(tmp.getRoot().getPath());
			fail("no WrongFormException");
		} catch (WrongFormException e) {
			assertTrue(e.getMessage().startsWith("No param_*.xml and results_*.txt files"));
		}
		// the failed load keeps the plan
		assertEquals(4, control.plan.getExpNames().length);

		// the keys are the names less "param_" and "results_": "exp1" and "e1" differ
		File folder = tmp.newFolder();
		Files.copy(new File(PLAN, "param_exp1.xml").toPath(), new File(folder, "param_exp1.xml").toPath());
		Files.copy(new File(PLAN, "results_exp1.txt").toPath(), new File(folder, "results_e1.txt").toPath());
		// Loading succeeds; the mismatch between exp1 and e1 only shows when a graph is asked for,
		// and the message names the results key.
		control = load(folder.getPath());
		try {
			control.getGraph("meanSteps", "sd", "c", false);
			fail("no exception");
		} catch (Exception e) {
			assertEquals("e1 is not the name of an experiment", e.getMessage());
		}
	}
}
