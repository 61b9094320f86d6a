/*
 * Runs the structural evolution of the evolution explorer on a fixed model of three actors and
 * three relations, then checks both the model and the text file the run writes. Each test sets
 * OrgNew fields that steer the run and calls the run helper. That helper sets the step limit, runs
 * a MyThread on the calling thread, and returns the lines of "evo.org_StructuralEvolution.txt".
 * The model is built fresh before each test and published through the static DordeLixToolkit
 * fields, so GraphicalEvolLauncher and MyThread work on it. Results are written to the temporary
 * folder.
 */
package DordeLix.GUI.evolLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import DordeLix.GUI.desktop.DesktopFrame;
import DordeLix.core.ActorNew;
import DordeLix.core.DordeLixToolkit;
import DordeLix.core.EffectNew;
import DordeLix.core.OrgNew;
import DordeLix.core.actors.lcs.RuleOwnStake;
import DordeLix.core.structures.Control;
import DordeLix.core.structures.Depend;
import DordeLix.tools.functions.LinearFunction;

import input.rawResults.RawResultImpl;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The structural evolution run of the evolution explorer, on three actors and three relations.
 */
public class EvolutionTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The order of these names gives each actor and relation its index, so "Beta" is actor 1 and
     * "R2" is relation 1.
     */
    private static final String[] ACTORS = {"Alpha", "Beta", "Gamma"};
    private static final String[] RELATIONS = {"R1", "R2", "R3"};

    private OrgNew org;
    private GraphicalEvolLauncher launcher;

    /**
     * Builds the model. Each actor's stakes add up to 10, for example Alpha's 5 + 3 + 2. Each
     * dependence gets a linear effect whose "a" parameter comes from slopes. Actor i controls
     * relation i, with a maximum control stake of 10. Each simulation has 30 steps and 2 runs.
     */
    @Before
    public void model() throws Exception {
        new DesktopFrame();
        org = new OrgNew("evo");
        for (String a : ACTORS) org.addActorNew(a, "", org);
        for (String r : RELATIONS) org.addRelationNew(r, "");
        double[][] stakes = {{5, 3, 2}, {2, 5, 3}, {3, 2, 5}};
        double[][] slopes = {{10, -5, 5}, {-10, 10, 5}, {5, -10, 10}};
        for (int i = 0; i < 3; i++) {
            ActorNew aN = org.getActorNew(ACTORS[i]);
            for (int j = 0; j < 3; j++) {
                Depend d = org.getRelationNew(RELATIONS[j]).getDepend(ACTORS[i]);
                d.setStake(stakes[i][j]);
                LinearFunction f = new LinearFunction("Linear");
                f.setParam("a", slopes[i][j]);
                f.recompute();
                d.setEffectNew(new EffectNew(d, f));
            }
            // actor i controls relation i
            Control c = new Control(aN, org.getRelationNew(RELATIONS[i]));
            aN.setControl(c);
            org.getRelationNew(RELATIONS[i]).setControlActor(c);
            aN.setMaxControlStake(10);
        }
        org.setNbSteps(30);
        org.setNbRuns(2);
        // typeOfRuleCreation is a static field, so this value carries over to any later test in
        // the same JVM.
        RuleOwnStake.typeOfRuleCreation = 3;
        DordeLixToolkit.currentOrgNew = org;
        DordeLixToolkit.orgFileNew = new File(tmp.getRoot(), "evo.org");
        launcher = new GraphicalEvolLauncher(DesktopFrame.desktopPanel);
    }

    private List<String> run(int nbStructStepMax) throws Exception {
        org.nbStructStepMax = nbStructStepMax;
        // Calling run() instead of start() keeps the evolution on the test thread, so the file is
        // complete when it is read.
        new MyThread(DesktopFrame.desktopPanel, tmp.getRoot().getPath(), false, false, launcher).run();
        return Files.readAllLines(new File(tmp.getRoot(), "evo.org_StructuralEvolution.txt").toPath());
    }

    /**
     * Reads an actor's stake on a relation from the model as it now stands.
     */
    private double stake(String actor, String relation) {
        return org.getRelationNew(relation).getDepend(actor).getStake();
    }

    @Test
    public void runChangesTheStructureUpToTheStepLimitAndLeavesTheLastSimulationsResults() throws Exception {
        // With a limit of 2 structural steps, the file has 5 lines: a header, steps 0, 1 and 2,
        // and the final message.
        List<String> lines = run(2);

        // header, steps 0, 1 and 2, end
        assertEquals(5, lines.size());
        assertEquals("Structure not stable after 2 structural steps", lines.get(4));
        // Splitting with a limit of 8 keeps all the structure columns in field 7, so step 0 and
        // step 2 are compared as whole structures.
        assertNotEquals(lines.get(1).split("\t", 8)[7], lines.get(3).split("\t", 8)[7]);
        for (String a : ACTORS) {
            // However the run moved the stakes, each actor's stakes still add up to 10.
            assertEquals(10, stake(a, "R1") + stake(a, "R2") + stake(a, "R3"), 1e-6);
        }
        // the last line holds the structure now in the model
        String[] last = lines.get(3).split("\t");
        assertEquals(stake("Alpha", "R1"), Double.parseDouble(last[7]), 0);

        // each actor's satisfaction is the mean over the runs of the final structure's simulation
        double sum = 0;
        // Each run writes "results_evo.org_<run>.xls". Field [0][0] of getVarActorConv is read as
        // Alpha's value, after checking that Alpha is the first actor.
        for (int run = 0; run < 2; run++) {
            RawResultImpl result = new RawResultImpl(new File(tmp.getRoot(), "results_evo.org_" + run + ".xls").getPath());
            result.getDatas();
            assertEquals("Alpha", result.getNameActors()[0]);
            sum += result.getVarActorConv()[0][0];
        }
        // The mean over the 2 runs must match both Alpha's MoyenneSatisfaction and field 1 of the
        // last step line.
        assertEquals(sum / 2, org.getActorNew("Alpha").MoyenneSatisfaction, 1e-9);
        assertEquals(sum / 2, Double.parseDouble(last[1]), 1e-9);
    }

    @Test
    public void runStopsAtStabilityWithoutTouchingTheStructure() throws Exception {
        // With every satisfaction threshold at -100, the run stops at step 0 and writes only the
        // header, that step and the stability message. The stakes keep their starting values.
        for (ActorNew aN : org.getActorsNew()) aN.CSstake.seuil_sat = -100;

        List<String> lines = run(3);

        assertEquals(3, lines.size());
        assertEquals("Structure stable at step 0", lines.get(2));
        assertEquals(5, stake("Alpha", "R1"), 0);
        assertEquals(5, stake("Beta", "R2"), 0);
    }

    @Test
    public void onlyTheChosenActorChangesItsOwnStakes() throws Exception {
        // Exactly one change is made, by actor 1, which is Beta.
        org.nbOfModif = 1;
        org.actorToModify = 1;

        run(1);

        // Beta moves stake between two of its relations
        assertNotEquals(0, Math.abs(stake("Beta", "R1") - 2) + Math.abs(stake("Beta", "R2") - 5)
                + Math.abs(stake("Beta", "R3") - 3), 1e-9);
        assertEquals(5, stake("Alpha", "R1"), 0);
        assertEquals(2, stake("Gamma", "R2"), 0);
    }

    @Test
    public void theChosenActorChangesTheOthersStakesOnWhatItControls() throws Exception {
        // With natureOfModifs 1, Alpha (actor 0) changes the other actors' stakes on R1, the
        // relation it controls. Its own stakes of 5 and 3 stay the same, while Beta's 2 and
        // Gamma's 3 on R1 change.
        org.natureOfModifs = 1;
        org.nbOfModif = 1;
        org.actorToModify = 0;

        run(1);

        assertEquals(5, stake("Alpha", "R1"), 0);
        assertEquals(3, stake("Alpha", "R2"), 0);
        assertNotEquals(2, stake("Beta", "R1"), 1e-9);
        assertNotEquals(3, stake("Gamma", "R1"), 1e-9);
    }
    @Test
    public void anActorWithASingleStakeKeepsItsTenWhenItChangesItsOwnStakes() throws Exception {
        // Beta puts all 10 on R1 and 0 elsewhere. With auMieux off and one change, its total must
        // still be 10.
        org.getRelationNew("R1").getDepend("Beta").setStake(10);
        org.getRelationNew("R2").getDepend("Beta").setStake(0);
        org.getRelationNew("R3").getDepend("Beta").setStake(0);
        org.auMieux = false;
        org.nbOfModif = 1;
        org.actorToModify = 1;

        run(1);

        assertEquals(10, stake("Beta", "R1") + stake("Beta", "R2") + stake("Beta", "R3"), 1e-9);
    }
    /**
     * The timeout fails the test if the run loops. Beta controls R2 but has a stake of 0 there,
     * under its minimum control stake of 6, and the test expects that stake to stay 0.
     */
    @Test(timeout = 60000)
    public void aStakeChangeThatCannotMeetTheControlLimitsIsRefusedInsteadOfLoopingForever() throws Exception {
        org.getRelationNew("R1").getDepend("Beta").setStake(5);
        org.getRelationNew("R2").getDepend("Beta").setStake(0);
        org.getRelationNew("R3").getDepend("Beta").setStake(5);
        org.getActorNew("Beta").setMinControlStake(6);
        org.nbOfModif = 1;
        org.actorToModify = 1;

        run(1);

        assertEquals(0, stake("Beta", "R2"), 0);
    }
}
