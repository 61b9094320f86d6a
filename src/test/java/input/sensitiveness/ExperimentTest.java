/*
 * Writes experiment files and reads them through Experiment, checking the outputs named from the
 * header and the value row, and the message of each WrongFormException. Correspondence must hold
 * each short name and each parameter once.
 */
package input.sensitiveness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import input.WrongFormException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The experiment file format, and the correspondence of chosen variable names.
 */
public class ExperimentTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The file is written as UTF-8 and parsed by getDatas.
	 */
	private Experiment read(String text) throws Exception {
		File f = tmp.newFile();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
		Experiment exp = new Experiment(f.getPath());
		exp.getDatas();
		return exp;
	}

	private String error(String text) throws Exception {
		try {
			read(text);
		} catch (WrongFormException e) {
			return e.getMessage();
		}
		fail("no WrongFormException");
		return null;
	}

	// 1 simulation variable, 1 actor, 1 relation, 1 actor variable, 1 relation variable: 5 names
	static final String HEAD = "Club\t1\t1\t1\t1\t1\t9\t90\nSteps\tSatA\tStateR\tInfA\tExchR\n";

	@Test
	public void namesThenMeanAndDeviationPairs() throws Exception {
		// The last two header values are nbConv and percentConv; each name then gets a mean and a
		// deviation: Steps 30 and 2, SatA 3.5 and 0.5, and on to ExchR 0.75 and 0.05.
		Experiment exp = read(HEAD + "30\t2\t3.5\t0.5\t0.25\t0.1\t1\t0\t0.75\t0.05\n");
		assertEquals("Club", exp.getOrganization());
		assertEquals(9, exp.getOutputValue("nbConv"), 0);
		assertEquals(90, exp.getOutputValue("percentConv"), 0);
		assertEquals(30, exp.getOutputValue("meanSteps"), 0);
		assertEquals(0.5, exp.getOutputValue("deviationSatA"), 0);
		assertEquals(0.75, exp.getOutputValue("meanExchR"), 0);
		// 5 names times 2, plus nbConv and percentConv, make 12.
		assertEquals(12, exp.getExperiment().size());
	}

	@Test
	public void wrongFilesAreRefused() throws Exception {
		// The header stops after two counts.
		assertEquals("number of relations would be wrote after number of actors", error("Club\t1\t1\n"));
		assertEquals("there is not enough variable name", error("Club\t1\t1\t1\t1\t1\t9\t90\nSteps\n"));
		// ExchR's deviation is missing.
		assertEquals("there is not enough deviation value of relation variable",
				error(HEAD + "30\t2\t3.5\t0.5\t0.25\t0.1\t1\t0\t0.75\n"));
		// the percentage may be fractional; the count of converging observations is an integer
		assertEquals("there is not enough variable name", error("Club\t1\t1\t1\t1\t1\t9\t90.5\n"));
		// A fractional count of converging observations is a type error.
		assertEquals("a variable don't have the good type", error("Club\t1\t1\t1\t1\t1\t9.5\t90\n"));
		assertEquals("the file is empty", error(""));
	}

	@Test
	public void aNameIsChosenOnce() throws Exception {
		Correspondence c = new Correspondence();
		c.add("sd", "stakeBudgetDirector");
		try {
			c.add("sd", "bonus");
			fail("new name defined twice");
		} catch (RedefinitionException e) {
		}
		try {
			c.add("d", "stakeBudgetDirector");
			fail("parameter chosen twice");
		} catch (RedefinitionException e) {
		}
		// Removing "sd" frees both the name and the parameter, so "d" can take it.
		c.remove("sd");
		c.add("d", "stakeBudgetDirector");
		assertEquals("stakeBudgetDirector", c.get("d"));
	}
}
