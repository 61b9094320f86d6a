package input.rawResults;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import input.WrongFormException;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The layout of a run's results file, as simuLauncher.MyThread writes it.
 */
public class RawResultImplTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** 2 actors, 1 relation, converged at step 1. */
	static final String RUN = "Org\n\n4\n\n1\t2\t1\t3\t1\t2\t1\n\nnb_step\n\nA\nB\n\nR\n\n"
			+ "Satisfaction\nInfluence\nAim\n\nState\n\nAim_Step\nAspiration_Step\n\nState_Step\n\no\n\n1\n\n"
			+ "10.5\t-2.0\n\n3.0\t4.0\n\n10.5\t-2.0\n\n7.5\n\n"
			+ "1.0\t2.0\n10.5\t-2.0\n\n9.0\t9.0\n8.0\t8.5\n\n5.0\n7.5\n\n";

	private RawResultImpl read(String text) throws Exception {
		File f = tmp.newFile();
		FileWriter w = new FileWriter(f);
		w.write(text);
		w.close();
		RawResultImpl r = new RawResultImpl(f.getPath());
		r.getDatas();
		return r;
	}

	@Test
	public void anyOtherConvergenceTokenThanOIsNoConvergence() throws Exception {
		assertFalse(read(RUN.replace("\no\n", "\nn\n")).getConvergence());
	}

	@Test(expected = WrongFormException.class)
	public void aMissingFileIsRefused() throws Exception {
		new RawResultImpl(new File(tmp.getRoot(), "results_none.xls").getPath()).getDatas();
	}

	@Test
	public void aFileThatDoesNotHoldTheLayoutIsRefused() throws Exception {
		String[] wrong = {
				RUN.substring(0, RUN.length() - 6), // a step row missing
				RUN.replace("\n\n1\n\n10.5", "\n\n1.5\n\n10.5"), // steps are an integer
				RUN.replace("1\t2\t1\t3", "1\t-2\t1\t3"), // a negative count
				RUN.replace("1\t2\t1\t3", "1\t2000000000\t1\t3"), // counts beyond the file
				RUN.replace("7.5\n\n1.0", "x\n\n1.0"), // a value that is no number
				"" };
		for (String text : wrong) {
			try {
				read(text);
				fail(text);
			} catch (WrongFormException expected) {
			}
		}
	}
}
