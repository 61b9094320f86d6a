/*
 * Runs the structural analysis through its controller on the example firm files and on a ward
 * model the test writes itself. It checks forces, relevance, actor values, the significant-states
 * table of the results frame, and the RTF document. The results frame is reached through the
 * static DesktopFrame.structuralAnalysisView, and each test disposes its desktop at its end.
 */
package controller.staticAnalysis;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import DordeLix.GUI.desktop.DesktopFrame;

/**
 * Analysis > Structural Analysis on the shipped example pair: the results frame on the desktop,
 * the values of its actor and relation tables, and the RTF export.
 */
public class StructuralAnalysisJobTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void examplePairGivesTablesAndRtfDocument() throws Exception {
		DesktopFrame desktop = new DesktopFrame();
		ControllerImpl ctrl = new ControllerImpl(desktop);
		// The arguments are the organisation file, the parameters file, the output folder and the
		// document name, so "firm" gives firm.rtf.
		ctrl.loadResults("examples/firm-org.xml", "examples/firm-param.xml", tmp.getRoot().getPath(), "firm");
		// Loading shows the results frame as the desktop's first frame.
		assertSame(DesktopFrame.structuralAnalysisView, desktop.getDesktopPanel().getAllFrames()[0]);

		// relation table: Budget spreads Director 1 (-0.5x), Engineer 2 (x), Worker 1 (0.5x) on -1..1,
		// and 0.5, 1, 0.5 on its own bounds 0..1
		assertEquals(2f, ctrl.getForceMax("Budget"), 0f);
		// Forces are the absolute slopes: the total is 1+2+1 = 4, and on the bounds 0..1 they
		// halve to a maximum of 1 and a total of 0.5+1+0.5 = 2.
		assertEquals(4f, ctrl.getForceTotal("Budget"), 0f);
		assertEquals(1f, ctrl.getForceMaxEffective("Budget"), 0f);
		assertEquals(2f, ctrl.getForceTotalEffective("Budget"), 0f);
		assertEquals(9f, ctrl.getRelevance("Budget"), 0f);
		// actor table: the Director controls Budget (stake 4); its power is Engineer 3*2 + Worker 2*1 - itself 4*1
		assertEquals(4f, ctrl.getAutonomy("Director"), 0f);
		assertEquals(6f, ctrl.getSubordination("Director"), 0f);
		// 6 + 2 - 4 = 4.
		assertEquals(4f, ctrl.getPower("Director"), 0f);
		// significant states tab: Nash, then Pareto, empty here, as the Planning maxima of the
		// Director and the Worker differ; the Nash total satisfaction is -3 + 4 + 6
		JTabbedPane tabs = (JTabbedPane) DesktopFrame.structuralAnalysisView.getContentPane().getComponent(0);
		JPanel balances = (JPanel) ((JScrollPane) tabs.getComponentAt(3)).getViewport().getView();
		JTable states = (JTable) ((JPanel) balances.getComponent(0)).getComponent(0);
		// Row 0 holds the column titles.
		assertEquals("Nash", states.getValueAt(0, 1));
		assertEquals("Pareto", states.getValueAt(0, 2));
		// Row 8 of the Nash column holds the total satisfaction.
		assertEquals("7.0", states.getValueAt(8, 1));

		JPanel graph = ctrl.getGraph();
		graph.setSize(600, 400);
		ctrl.addGraphToDoc(graph, "Dependences", "the example");
		String doc = ctrl.createDoc();
		assertEquals(new File(tmp.getRoot(), "firm.rtf").getPath(), doc);
		String rtf = new String(Files.readAllBytes(new File(doc).toPath()), StandardCharsets.ISO_8859_1);
		// The document header names the organisation.
		assertTrue(rtf.contains("Organisation : Firm"));
		assertTrue(rtf.contains("Dependences"));
		assertTrue(rtf.contains("\\jpegblip"));

		// File > Open XML files in the results frame loads again through the same controller
		ctrl.loadResults("examples/firm-org.xml", "examples/firm-param.xml", tmp.getRoot().getPath(), "again");
		// The second load, under the name "again", leaves the same three actors and relations.
		assertEquals(3, ctrl.getActorsName().size());
		assertEquals(3, ctrl.getRelationsName().size());
		desktop.dispose();
	}

	@Test
	public void actorsWithoutSomeOrAnyEffectGetBestAndWorstColumns() throws Exception {
		// Shifts does not act on the Patient, and no relation acts on the Visitor
		File org = tmp.newFile("ward-org.xml");
		Files.write(org.toPath(), ("<!DOCTYPE organization SYSTEM \"org.dtd\"><organization name=\"Ward\" nbActors=\"3\" nbRelations=\"3\">"
				+ "<actor name=\"Nurse\"/><actor name=\"Patient\"/><actor name=\"Visitor\"/>"
				+ "<relation name=\"Care\" controller=\"Nurse\"><effect actor=\"Nurse\" formula=\"f(x)=x\" step=\"0.5\"/><effect actor=\"Patient\" formula=\"f(x)=x\" step=\"0.5\"/></relation>"
				+ "<relation name=\"Shifts\" controller=\"Nurse\"><effect actor=\"Nurse\" formula=\"f(x)=x\" step=\"0.5\"/></relation>"
				+ "<relation name=\"Fees\" controller=\"Nurse\"><effect actor=\"Nurse\" formula=\"f(x)=x\" step=\"0.5\"/><effect actor=\"Patient\" formula=\"f(x)=-x\" step=\"0.5\"/></relation>"
				+ "</organization>").getBytes(StandardCharsets.UTF_8));
		File param = tmp.newFile("ward-param.xml");
		// The Visitor has no stakes; Care spans -1..1, Shifts 0..2 and Fees 0..1.
		Files.write(param.toPath(), ("<!DOCTYPE parameters SYSTEM \"param.dtd\"><parameters name=\"Ward\" orgName=\"Ward\" nbActors=\"3\" nbRelations=\"3\">"
				+ "<actor>Nurse</actor><actor>Patient</actor><actor>Visitor</actor>"
				+ "<relation>Care</relation><relation>Shifts</relation><relation>Fees</relation>"
				+ "<stake relation=\"Care\" actor=\"Nurse\" value=\"3\"/><stake relation=\"Shifts\" actor=\"Nurse\" value=\"5\"/><stake relation=\"Fees\" actor=\"Nurse\" value=\"2\"/>"
				+ "<stake relation=\"Care\" actor=\"Patient\" value=\"5\"/><stake relation=\"Fees\" actor=\"Patient\" value=\"5\"/>"
				+ "<lowerBound relation=\"Care\" value=\"-1\"/><lowerBound relation=\"Shifts\" value=\"0\"/><lowerBound relation=\"Fees\" value=\"0\"/>"
				+ "<upperBound relation=\"Care\" value=\"1\"/><upperBound relation=\"Shifts\" value=\"2\"/><upperBound relation=\"Fees\" value=\"1\"/>"
				+ "</parameters>").getBytes(StandardCharsets.UTF_8));
		DesktopFrame desktop = new DesktopFrame();
		new ControllerImpl(desktop).loadResults(org.getPath(), param.getPath(), tmp.getRoot().getPath(), "ward");
		JTabbedPane tabs = (JTabbedPane) DesktopFrame.structuralAnalysisView.getContentPane().getComponent(0);
		JPanel balances = (JPanel) ((JScrollPane) tabs.getComponentAt(3)).getViewport().getView();
		JTable states = (JTable) ((JPanel) balances.getComponent(0)).getComponent(0);
		String[] bestCareAndFees = new String[4];
		// Columns are found by their row 0 title; row 2 holds Care and row 4 holds Fees.
		for (int c = 0; c < states.getColumnCount(); c++) {
			if ("Min Patient".equals(states.getValueAt(0, c))) {
				bestCareAndFees[0] = (String) states.getValueAt(2, c);
				bestCareAndFees[1] = (String) states.getValueAt(4, c);
			} else if ("Max Patient".equals(states.getValueAt(0, c))) {
				bestCareAndFees[2] = (String) states.getValueAt(2, c);
				bestCareAndFees[3] = (String) states.getValueAt(4, c);
			}
		}
		// Minimising the Patient's satisfaction puts Care at -1 and Fees at its upper bound 1,
		// while maximising it puts Care at 1 and Fees at 0.
		assertArrayEquals(new String[] { "-1.0", "1.0", "1.0", "0.0" }, bestCareAndFees);
		desktop.dispose();
	}
}
