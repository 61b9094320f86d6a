/*
 * Checks that ControllerImpl.loadResults refuses a folder whose experiment files are malformed or
 * unreadable by throwing WrongFormException. Each test writes one experiment's summary file and,
 * in some cases, its parameter file into a temporary folder, altered from the well-formed texts
 * RESULTS and PARAMS, and then loads that folder.
 */
package input.sensitivity;

import static org.junit.Assert.fail;

import controller.sensitivity.ControllerImpl;

import input.WrongFormException;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The two files of an experiment, its results summary and its parameters, and what a malformed
 * one gives when the synthesis loads a folder.
 */
public class RawResultImplTest {

    /**
     * JUnit gives each test a fresh folder and deletes it afterwards, so the files of one test
     * never reach another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // 2 actors, 1 relation: names, then means and total of satisfaction, influence and aim, the
    // relation state and the mean number of steps
    private static final String RESULTS = "Shop\n2\n1\n12\n10\nsatisfactionA\nsatisfactionB\ninfluenceA\ninfluenceB\n"
            + "aimA\naimB\nstateRelationR\n1.5\n2.5\n2.0\n3.0\n5.0\n4.0\n-1.0\n1.0\n0.0\n7.5\n40.0\n";

    /**
     * Parameters for the same experiment: one line per actor with eight named fields, then a
     * tab-separated actor/relation table and an actor/actor table.
     */
    private static final String PARAMS = "Shop\nParametres de l'exp\u00e9riences : 3.\nLa liste des acteurs:\n"
            + "A Oblivion:1.0 Scope:2.0 Reward:7.0 Tenacity:4.0 Reactivity:5.0 MoralSensibility:-0.5 ActionRange:2.0 Percentage:0.3\n"
            + "B Oblivion:2.0 Scope:1.0 Reward:6.0 Tenacity:3.0 Reactivity:1.0 MoralSensibility:0.5 ActionRange:3.0 Percentage:0.5\n"
            + "\nAct/Rel\tR\nA\t10.0\nB\t10.0\n\nAct/Act\tA\tB\nA\t1.0\t-0.4\nB\t0.2\t1.0\n";

    /**
     * Writes text as UTF-8 under the temporary root, replacing any file of that name, and returns
     * it.
     */
    private File write(String name, String text) throws Exception {
        File f = new File(tmp.getRoot(), name);
        Files.write(f.toPath(), text.getBytes("UTF-8"));
        return f;
    }

    @Test(expected = WrongFormException.class)
    public void truncatedSummaryIsAWrongForm() throws Exception {
        // Only the summary is written, cut just before "40.0", so its last value, the mean number
        // of steps, is missing.
        write("results_exp0.txt", RESULTS.substring(0, RESULTS.lastIndexOf("40.0")));
        new ControllerImpl().loadResults(tmp.getRoot().getPath());
    }

    @Test
    public void anUnreadableFileIsAWrongForm() throws Exception {
        // In "results" the summary's name is taken by a directory, so reading that file fails.
        File results = tmp.newFolder("results");
        new File(results, "results_exp0.txt").mkdir();
        File params = tmp.newFolder("params");
        // In "params" the summary is well formed, but the parameter file's name is taken by a
        // directory.
        Files.write(new File(params, "results_exp0.txt").toPath(), RESULTS.getBytes("UTF-8"));
        new File(params, "param_exp0.txt").mkdir();
        for (File dir : new File[] {results, params}) {
            try {
                new ControllerImpl().loadResults(dir.getPath());
                // Reached only when loadResults returns normally; the failure message names the
                // folder that was accepted.
                fail(dir.getName());
            } catch (WrongFormException e) {
                // refused
            }
        }
    }

    @Test(expected = WrongFormException.class)
    public void parameterLineWithoutItsFieldsIsAWrongForm() throws Exception {
        write("results_exp0.txt", RESULTS);
        // Actor A's line keeps six of its eight fields.
        write("param_exp0.txt", PARAMS.replace(" ActionRange:2.0 Percentage:0.3", ""));
        new ControllerImpl().loadResults(tmp.getRoot().getPath());
    }
}
