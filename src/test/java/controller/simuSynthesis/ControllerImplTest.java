/*
 * Writes hand-made results files for the Workshop example model, has the simulation synthesis
 * controller load and summarise them, and checks the summary file, the means stored in the current
 * organisation, and the refusals. The @Before step opens the example model as the current
 * organisation and gives each test an empty folder. run() writes one run in the layout the reader
 * expects: names, a convergence token "o" or "n", one step, final values, then three blocks of
 * step rows.
 */
package controller.simuSynthesis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import DordeLix.core.DordeLixToolkit;
import DordeLix.core.OrgNew;

import input.WrongFormException;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The summary of a simulation folder: only the runs that converge count.
 */
public class ControllerImplTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File folder;

	@Before
	public void model() throws Exception {
		DordeLixToolkit.openOrgNew(new File("examples/Workshop.org"));
		folder = tmp.newFolder();
	}

	/** A run of the example model that ends at step 1 with these final values. */
	private void run(int id, boolean conv, double satisDirector, double budget) throws Exception {
		// A tab-led pair appended after a first value, making rows of three values.
		String three = "\t1.0\t2.0\n";
		FileWriter w = new FileWriter(new File(folder, "results_Workshop.org_" + id + ".xls"));
		// Only the first value of the first and fourth final rows varies per run; the run id sits
		// in the header and the file name.
		w.write("Workshop\n\n" + id + "\n\n1\t3\t3\t3\t1\t2\t1\n\nnb_step\n\n"
				+ "Director\nEngineer\nWorker\n\nBudget\nPlanning\nProduction\n\n"
				+ "Satisfaction\nInfluence\nAim\n\nState\n\nAim_Step\nAspiration_Step\n\nState_Step\n\n"
				+ (conv ? "o" : "n") + "\n\n1\n\n" + satisDirector + three + "\n0.0" + three + "\n0.0" + three
				+ "\n" + budget + three + "\n");
		for (int block = 0; block < 3; block++) {
			// Each block has two zero rows.
			w.write("0.0" + three + "0.0" + three + "\n");
		}
		w.close();
	}

	@Test
	public void summaryHoldsTheConvergingRunsInOrderAndTheirMeans() throws Exception {
		// Runs are written out of id order, and run 1 does not converge and carries outlying
		// values.
		run(2, true, 30, 6);
		run(0, true, 10, 8);
		run(1, false, 99, -9);
		ControllerImpl c = new ControllerImpl();
		c.loadResults(folder.getPath());
		String file = c.createSummaryFiles(folder.getPath(), "summary.txt");

		List<String> lines = Files.readAllLines(new File(file).toPath());
		assertEquals("runs\tnb_step\tDirector.Satisfaction\tDirector.Influence\tDirector.Aim\tEngineer.Satisfaction",
				lines.get(0).substring(0, lines.get(0).indexOf("\tEngineer.Influence")));
		// The row for run 0 comes first; run 1 is left out and run 2 follows, so rows go in id
		// order.
		assertEquals("0\t1.0\t10.0\t0.0\t0.0\t1.0\t1.0\t1.0\t2.0\t2.0\t2.0\t8.0\t1.0\t2.0\t", lines.get(1));
		assertEquals("2", lines.get(2).split("\t")[0]);
		assertEquals("", lines.get(3));

		OrgNew org = DordeLixToolkit.currentOrgNew;
		// Budget's mean over the converging runs is (8+6)/2 = 7; run 1's -9 is ignored.
		assertEquals(7.0, org.getSocialGameState().getRelationState(org.getRelationNew("Budget")), 1e-12);
		assertEquals(2, org.getSimuResults().nbConv);
		// satisfaction of the Director: mean and mean absolute deviation
		assertEquals(20.0, org.getSimuResults().array3DVarActor[0][0][0], 1e-12);
		// The Director's satisfactions 10 and 30 lie 10 from their mean 20 each, so their mean
		// absolute deviation is 10.
		assertEquals(10.0, org.getSimuResults().array3DVarActor[0][0][1], 1e-12);
	}

	@Test
	public void noConvergingRunGivesNoSummary() throws Exception {
		run(0, false, 10, 8);
		ControllerImpl c = new ControllerImpl();
		c.loadResults(folder.getPath());
		try {
			// With no converging run the summary is refused and no file is written.
			c.createSummaryFiles(folder.getPath(), "summary.txt");
			fail();
		} catch (AnyObservationIsConvergingException expected) {
		}
		assertFalse(new File(folder, "summary.txt").exists());
	}

	@Test
	public void onlyResultsFilesAreReadAndAWrongOneIsRefused() throws Exception {
		run(0, true, 10, 8);
		// A file whose name doesn't start with results_ is not read, so one raw result is loaded.
		new File(folder, "Workshop.org_SimulationInitialParameters.txt").createNewFile();
		ControllerImpl c = new ControllerImpl();
		c.loadResults(folder.getPath());
		assertEquals(1, c.rawResult.size());

		// An empty file named as a results file is read and refused.
		new File(folder, "results_Workshop.org_1.xls").createNewFile();
		try {
			c.loadResults(folder.getPath());
			fail();
		} catch (WrongFormException expected) {
		}
	}
}
