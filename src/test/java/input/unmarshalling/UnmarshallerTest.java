/*
 * Checks the messages of the UnmarshallException that Unmarshaller.unmarshallOrgParam throws on an
 * organisation file and a parameter file. Every case starts from the example pair, changes one
 * piece of text in a temporary copy, and passes the pair to message(), which returns the exception
 * message. The cases cover three kinds of error: a file the validator rejects, a file given in the
 * wrong role, and two files that contradict each other.
 */
package input.unmarshalling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Validation and correlation errors of Unmarshaller on altered copies of the shipped example pair.
 */
public class UnmarshallerTest {

	/**
	 * Relative paths, so the tests must run from the folder that holds "examples".
	 */
	static final String ORG = "examples/firm-org.xml";
	static final String PARAM = "examples/firm-param.xml";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** A copy of file with its first "from" replaced by "to". */
	private String altered(String file, String from, String to) throws Exception {
		String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
		// Fails the test if the target text is absent, since the copy would otherwise be identical
		// to the example and test nothing.
		assertTrue(text.contains(from));
		File f = tmp.newFile();
		// replaceFirst reads from as a regular expression; the "." in "org.dtd" also matches
		// itself.
		Files.write(f.toPath(), text.replaceFirst(from, to).getBytes(StandardCharsets.UTF_8));
		return f.getPath();
	}

	/**
	 * Returns the message of the expected exception. If the call succeeds, fail throws an
	 * AssertionError, so the final null is never returned.
	 */
	private String message(String org, String param) {
		try {
			Unmarshaller.unmarshallOrgParam(org, param);
		} catch (UnmarshallException e) {
			return e.getMessage();
		}
		fail("no UnmarshallException");
		return null;
	}

	@Test
	public void invalidFilesAreReportedByTheValidator() throws Exception {
		String noDoctype = altered(ORG, "<!DOCTYPE organization SYSTEM \"org.dtd\">", "");
		assertTrue(message(noDoctype, PARAM).contains("no grammar found"));
		String unknownController = altered(ORG, "controller=\"Worker\"", "controller=\"Boss\"");
		assertTrue(message(unknownController, PARAM).contains("\"Boss\" must appear"));
		// This path lies under the temporary root but is never created.
		assertTrue(message(ORG, tmp.getRoot() + "/none.xml").contains("<FileNotFoundException>"));
	}

	@Test
	public void swappedFilesAreRefusedByTheBinding() {
		// The parameter file is passed as the organisation, so its root element has no
		// unmarshaller on that side.
		assertTrue(message(PARAM, ORG).contains("No unmarshaller for element \"parameters\""));
	}

	@Test
	public void filesThatDisagreeAreRefused() throws Exception {
		String otherName = altered(PARAM, "orgName=\"Firm\"", "orgName=\"Shop\"");
		assertTrue(message(ORG, otherName).contains("organisation's name (Firm)"));
		// Both files now declare 4 actors, so they agree with each other. The organisation file
		// still lists 3, and that count is checked against the declared one.
		String org4 = altered(ORG, "nbActors=\"3\"", "nbActors=\"4\"");
		String param4 = altered(PARAM, "nbActors=\"3\"", "nbActors=\"4\"");
		assertTrue(message(org4, param4).contains("number of actors in " + org4 + " (3) is different from the number given (4)"));
		String unknownRelation = altered(PARAM, "<relation>Budget", "<relation>Sales");
		assertTrue(message(ORG, unknownRelation).contains("A relation in " + unknownRelation + " (Sales) does not appear"));
		// A stake now names Boss, an actor absent from the organisation file.
		String stakeOfStranger = altered(PARAM, "actor=\"Worker\" value=\"6\"", "actor=\"Boss\" value=\"6\"");
		assertEquals("A stake defined in the param XML file reference an actor (Boss) which is not defined in the org XML file",
				message(ORG, stakeOfStranger));
	}
}
