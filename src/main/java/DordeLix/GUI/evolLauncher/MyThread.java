package DordeLix.GUI.evolLauncher;

import DordeLix.GUI.desktop.DesktopFrame;
import DordeLix.GUI.simuLauncher.SimulationProgressBar;
import DordeLix.core.ActorNew;
import DordeLix.core.OrgNew;
import DordeLix.core.DordeLixToolkit;

import input.WrongFormException;
import input.rawResults.RawResultImpl;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

import javax.swing.JDesktopPane;

/**
 * Structural evolution of the current organisation. Each structural step runs the simulations of
 * the simulation explorer on the current structure (nbSimuForAStep of them, nbRuns runs each),
 * gives every actor the mean of its final satisfactions (MoyenneSatisfaction), and then lets the
 * acting actors that are not structurally stable change the stakes, their own or those of the
 * others (natureOfModifs). The run stops when every acting actor is stable or after
 * nbStructStepMax changes, so the last simulation in the folder is always that of the final
 * structure. Each step is written as a line of <org file name>_StructuralEvolution.txt.
 */
public class MyThread extends Thread {

	private JDesktopPane desktop;
	private String folder;
	private boolean isFuzzyStakes;
	private boolean isFuzzySolidarities;
	private GraphicalEvolLauncher launcher;

	public MyThread(JDesktopPane desktop, String folder, boolean fuzzyStakes, boolean fuzzySolidarities,
			GraphicalEvolLauncher launcher) {
		this.desktop = desktop;
		this.folder = folder;
		isFuzzyStakes = fuzzyStakes;
		isFuzzySolidarities = fuzzySolidarities;
		this.launcher = launcher;
	}

	public void run() {

		OrgNew orgNew = DordeLixToolkit.currentOrgNew;
		// The simulations of every step write in the evolution's folder.
		orgNew.setCurrentSimulationPath(folder);
		DordeLix.GUI.simuLauncher.MyThread simulation =
			new DordeLix.GUI.simuLauncher.MyThread(desktop, isFuzzyStakes, isFuzzySolidarities);

		String[] aNames = orgNew.getActorsNewName();
		String[] rNames = orgNew.getRelationsNewName();
		String title = launcher.getTitle();

		PrintWriter out = null;
		try {
			out = new PrintWriter(new FileWriter(folder + File.separatorChar
					+ DordeLixToolkit.orgFileNew.getName() + "_StructuralEvolution.txt"));
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}

		// Progress of the structural steps; DesktopFrame.smb shows the runs of each step's
		// simulations.
		SimulationProgressBar structuralBar = new SimulationProgressBar();
		DesktopFrame.desktopPanel.add(structuralBar);
		structuralBar.init(orgNew.nbStructStepMax + 1);
		structuralBar.setTitle("Structural evolution");
		// Above the simulation's own bar, which init centres at the same place.
		structuralBar.setLocation(structuralBar.getX(), Math.max(0, structuralBar.getY() - 80));

		// header: satisfaction and ambition of each actor, then the stake of each actor on each
		// relation
		out.print("StructStep");
		for (String a : aNames) out.print("\t" + a + ".Satisfaction\t" + a + ".Ambition");
		for (String a : aNames) {
			for (String r : rNames) out.print("\t" + a + "." + r);
		}
		out.println();

		boolean stable = false;
		int structStep = 0;
		for (;; structStep++) {
			structuralBar.updateCurrentRun(structStep);
			launcher.setTitle(title + " : structural step " + structStep);

			double[] meanSatisfaction = simulate(simulation, orgNew);
			if (orgNew.incoherent) break;
			for (int i = 0; i < aNames.length; i++) {
				orgNew.getActorNew(aNames[i]).MoyenneSatisfaction = meanSatisfaction[i];
			}
			stable = isStable(orgNew);

			out.print(structStep);
			for (int i = 0; i < aNames.length; i++) {
				out.print("\t" + meanSatisfaction[i] + "\t" + orgNew.getActorNew(aNames[i]).getCSstake().seuil_sat);
			}
			for (String a : aNames) {
				for (String r : rNames) out.print("\t" + orgNew.getRelationNew(r).getDepend(a).getStake());
			}
			out.println();

			if (stable || structStep >= orgNew.nbStructStepMax) break;

			for (ActorNew aN : actingActors(orgNew)) {
				if (!aN.isStrucStable()) {
					if (orgNew.natureOfModifs == 0) aN.StructuralActs(structStep);
					else aN.StructuralActsOnOthers(structStep);
				}
			}
		}

		String end;
		if (orgNew.incoherent) end = "Model incoherent, structural evolution stopped at step " + structStep;
		else if (stable) end = "Structure stable at step " + structStep;
		else end = "Structure not stable after " + structStep + " structural steps";
		out.println(end);
		out.close();

		structuralBar.setVisible(false);
		DesktopFrame.desktopPanel.remove(structuralBar);
		launcher.setTitle(title);
		DesktopFrame.statusBar.setText(end);
	}

	/**
	 * Runs the simulations of one structural step and returns, for each actor of
	 * getActorsNewName(), the mean of its final satisfactions over all their runs, read back from
	 * the results files that the simulations write (0 when none could be read).
	 */
	private double[] simulate(DordeLix.GUI.simuLauncher.MyThread simulation, OrgNew orgNew) {
		String[] aNames = orgNew.getActorsNewName();
		double[] mean = new double[aNames.length];
		int nbRuns = 0;
		for (int s = 0; s < orgNew.nbSimuForAStep; s++) {
			// Run on this thread, so the step waits for its simulation.
			simulation.run();
			if (orgNew.incoherent) return mean;
			for (int run = 0; run < orgNew.getNbRuns(); run++) {
				RawResultImpl result = new RawResultImpl(folder + File.separatorChar + "results_"
						+ DordeLixToolkit.orgFileNew.getName() + "_" + run + ".xls");
				try {
					result.getDatas();
				} catch (WrongFormException e) {
					e.printStackTrace();
					continue;
				}
				// Variable 0 of each actor is its final satisfaction.
				for (int j = 0; j < result.getNbActors(); j++) {
					for (int i = 0; i < aNames.length; i++) {
						if (aNames[i].equals(result.getNameActors()[j])) mean[i] += result.getVarActorConv()[0][j];
					}
				}
				nbRuns++;
			}
		}
		for (int i = 0; i < mean.length; i++) mean[i] = nbRuns == 0 ? 0 : mean[i] / nbRuns;
		return mean;
	}

	/**
	 * The actors allowed to change the structure: all of them (nbOfModif 0) or only the one at
	 * position actorToModify.
	 */
	static Vector<ActorNew> actingActors(OrgNew orgNew) {
		Vector<ActorNew> acting = new Vector<ActorNew>();
		if (orgNew.nbOfModif == 0) acting.addAll(orgNew.getActorsNew());
		else acting.add(orgNew.getActorsNew().get(orgNew.actorToModify));
		return acting;
	}

	/**
	 * The structure is stable when every acting actor is.
	 */
	static boolean isStable(OrgNew orgNew) {
		for (ActorNew aN : actingActors(orgNew)) {
			if (!aN.isStrucStable()) return false;
		}
		return true;
	}
}
