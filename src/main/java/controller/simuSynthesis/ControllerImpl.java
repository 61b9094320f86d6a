/*
 * Loads one experiment's per-run result spreadsheets into a map keyed by file name, and answers
 * the results GUI from that map. It supplies lists of observations, category names, variable names
 * and graph titles, and builds the matching chart panel, either for one run or aggregated over
 * runs as means with deviations. createSummaryFiles writes a tab-separated table of the converging
 * runs and stores averaged results on the shared organization in DordeLixToolkit. loadResults must
 * run first: every other method reads the first map entry or directoryName, and the first entry's
 * counts and names stand for all runs. addGraphToReport collects charts in the shared RTFReports
 * list that createDoc later copies into the report.
 */
package controller.simuSynthesis;

import DordeLix.GUI.simuLauncher.simuResultSynth.simuResultSynthesis;
import DordeLix.core.RelationNew;
import DordeLix.core.DordeLixToolkit;
import DordeLix.core.SocialGameState;
import DordeLix.tools.RTFReports;

import chart.GraphicGenerator;
import chart.GraphicGeneratorManager;

import controller.ControllerGenDoc;
import controller.EmptyException;

import input.WrongFormException;
import input.rawResults.RawResultImpl;

import java.awt.geom.Point2D;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.swing.JPanel;

import statistic.StatImpl;

/**
 * createDoc fills in the header and image list, then delegates to ControllerGenDoc to produce the
 * document.
 */
public class ControllerImpl extends ControllerGenDoc implements Controller {

	// Principaux types de donnees
	final static public int ACTOR = 1;

	final static public int RELATION = 2;

	final static public int SIMULATION = 3;

	/**
	 * Category codes are compared with == against the category argument of getNameCategory,
	 * getVariables, getGraph and getGraphic; CONVERGENCE gets the pie chart, SIMULATION the bar
	 * charts over simulation variables.
	 */
	final static public int CONVERGENCE = 4;

	// Types de donnees particulieres sur lesquels on peut creer des graphes
	final static public String ALLSIMULATIONS = "toutes les simulations";

	/**
	 * This sentinel is placed at index 0 of the actor name list; getGraph and getGraphic compare
	 * idNameCat with it through equals to choose between an all-actors chart and a chart for one
	 * named actor.
	 */
	final static public String ALLACTORS = "tous les acteurs";

	final static public String ALLRELATIONS = "toutes les relations";

	/**
	 * ALLVARIABLES always sits at index 0 of a non-"all" variable list, so step variables start at
	 * index 1, or at index 2 when ALLSTEPVARIABLES is also present.
	 */
	final static public String ALLVARIABLES = "all final variables";

	/**
	 * Only single-observation actor lists get this entry at index 1; that extra slot is why
	 * getGraphic reads actor step variable idVar - 2 for one run but idVar - 1 for all
	 * simulations.
	 */
	final static public String ALLSTEPVARIABLES = "all step variables";

	
	// Type de graphiques :
	final static public String GRAPHECONVERGENCE = "Percentage of convergence on all the Simulations ";

	/**
	 * Graph titles also act as keys: getGraph returns them and getGraphic picks its branch by
	 * equals on idGraph, so every title must stay distinct from the others.
	 */
	final static public String GRAPHESIMULATION = "Graph of the simulation variables";

	final static public String GRAPHESIMULATIONCONV = "Graph of the simulation variables for converging Simulations";

	final static public String GRAPHEINSTANTFINALSACTOR = "Graph of the actor variables at the final state";

	final static public String GRAPHEINSTANTFINALACTORS = "Graph of the actors variable at the final state";

	final static public String GRAPHEINSTANTFINALSRELATION = "Graph of the relation variables at the final state";

	final static public String GRAPHEINSTANTFINALRELATIONS = "Graph of the relations variable at the final state";

	final static public String GRAPHEGENERALACTOR = "Evolution graph of the actor variable";

	final static public String GRAPHEGENERALACTORS = "Evolution graph of the actor variables";

	final static public String GRAPHEGENERALRELATION = "Evolution graph of the relation variable";

	final static public String GRAPHEGENERALRELATIONS = "Evolution graph of the relation variables";

	// Tous les resultats de toutes les observations placees dans une table de
	// hashage
	public HashMap<String, RawResultImpl> rawResult = new HashMap<String, RawResultImpl>(); 

	/**
	 * loadResults sets the report directory to the loaded directory and the file to a default
	 * name; setDocName overrides both and the two getters return them.
	 */
	public String dirDocName = null; // nom du rï¿½pertoire ï¿½ ï¿½crire le RTF

	public String fileDocName = null; // nom du fichier RTF
	
	/**
	 * Last directory given to loadResults; getResultsFileName and createDoc take its final path
	 * segment, so they need loadResults to have run (calling lastIndexOf on null throws
	 * NullPointerException).
	 */
	public String directoryName = null;

	/**
	 * Le nom donne les resultats de la simulation, d'une seule experience, ne
	 * pas confondre avec le dossier contenant les resultats de simulations
	 * multiples !!!
	 */
	@Override
	public void loadResults(String directoryName) throws WrongFormException {

		// Stored before anything is parsed, so the name-derived methods use the new directory even
		// if this load then throws.
		this.directoryName = directoryName;
		
		File directory = new File(directoryName);
		// The path must name an existing, readable directory: File.listFiles returns null
		// otherwise, and the loop below cannot run on null.
		File[] listFiles = directory.listFiles();

		// Cleared so a reload replaces the earlier runs instead of merging with them; a
		// WrongFormException later on leaves only the files parsed before the bad one.
		rawResult.clear();

		for (int i = 0; i < listFiles.length; i++) {
			String fileName = listFiles[i].getName();

			// Only files named results_*.xls count as runs; the map key is the bare file name, for
			// example results_3.xls, which getObservations later offers as an observation id.
			if (fileName.endsWith(".xls") && fileName.startsWith("results_")) {

				RawResultImpl rawResultImpl = new RawResultImpl(listFiles[i]
						.getAbsolutePath());
				try {
					// The entry is stored only after getDatas succeeds; any exception while
					// parsing aborts the whole load as a WrongFormException.
					rawResultImpl.getDatas();
					rawResult.put(fileName, rawResultImpl);
				} catch (Exception e) {
					// rawResultImpl ne respecte pas la forme du resulats
					throw new WrongFormException();
				}
			}

		}

		// By default the RTF report is written next to the results it describes.
		dirDocName = directoryName;
		fileDocName = "results.rtf"; // nom par dï¿½faut
	}

	/**
	 * Writes one row per converging run, ordered by experiment number, then computes aggregates
	 * and stores them on DordeLixToolkit.currentOrgNew. With no loaded run, the iterator's next()
	 * throws NoSuchElementException before the try block; with no converging run,
	 * AnyObservationIsConvergingException is thrown and no file is written.
	 */
	@Override
	public String createSummaryFiles(String directoryName, String fileName)
			throws IOException, AnyObservationIsConvergingException {

		Collection<RawResultImpl> collRawResult = rawResult.values(); // liste
																		// des
																		// observations
		Iterator<RawResultImpl> itRawResult = collRawResult.iterator();
		// The first run in map order supplies every count and name used below, so all runs must
		// share the same actors, relations and variables.
		RawResultImpl result = itRawResult.next();

		int nbVarSimulation;
		int nbActors;
		int nbRelations;
		int nbVarActor;
		int nbVarRelation;
		int nbCv;

		nbVarSimulation = result.getNbVarSimulation();
		nbActors = result.getNbActors();
		nbRelations = result.getNbRelations();
		nbVarActor = result.getNbVarActor();
		nbVarRelation = result.getNbVarRelation();
		// Counted over the whole map; it also sizes the per-run columns of the statistics arrays
		// further down.
		nbCv = nbConvergence();
		int nbObs = rawResult.size(); // nombre de lancements de simulation du
										// dossier d'observations

		int i = 0;
		int j;
		int k;
		int m;

		if (nbCv != 0) {
			try {
				String absoluteFileName = directoryName + File.separator
						+ fileName;
				File f = new File(absoluteFileName);
				f.createNewFile();
				FileWriter fw = new FileWriter(f);
				BufferedWriter output = new BufferedWriter(fw);

				// write headers
				output.write("runs\t");
				// Header layout: simulation variables, then actor.variable for each actor with its
				// variables inner, then the same for relations; with actors A, B and variables x,
				// y this gives A.x, A.y, B.x, B.y.
				for (i = 0; i < nbVarSimulation; i++) {
					output.write(result.getNameVarSimulations()[i] + "\t");
				}
				for (i = 0; i < nbActors; i++) {
					for (j = 0; j < nbVarActor; j++) {
						output.write(result.getNameActors()[i] + "."
								+ result.getNameVarActors()[j] + "\t");
					}
				}
				for (i = 0; i < nbRelations; i++) {
					for (j = 0; j < nbVarRelation; j++) {
						output.write(result.getNameRelations()[i] + "."
								+ result.getNameVarRelations()[j] + "\t");
					}
				}
				// Every header cell and every data cell is followed by a tab, so each line ends
				// with a tab before its newline.
				output.write("\n");

				// write data
				for (k = 0; k < nbObs; k++) {
					// Cycles through the map, restarting the iterator when it runs out, until it
					// reaches the run whose experiment id equals k; this makes rows come out as 0,
					// 1, 2 regardless of HashMap order. Each id from 0 to nbObs-1 must exist,
					// otherwise this search never ends.
					while (!result.getExperiment().equals(String.valueOf(k))) {
						if (itRawResult.hasNext()) {
							result = itRawResult.next();
						} else {
							itRawResult = collRawResult.iterator();
							result = itRawResult.next();
						}
					}
					// Non-converging runs are skipped, so the table only has rows for converging
					// runs, while the run column keeps their experiment numbers, possibly with
					// gaps.
					if (result.getConvergence()) {
						output.write(k + "\t");
						for (i = 0; i < nbVarSimulation; i++) {
							output.write(result.getVarSimulation()[i] + "\t");
						}
						for (i = 0; i < nbActors; i++) {
							for (j = 0; j < nbVarActor; j++) {
								// The converged actor array is indexed [variable][actor]; the
								// loops run actor-outer and variable-inner to match the header
								// order.
								output
										.write(result.getVarActorConv()[j][i]
												+ "\t");
							}
						}
						for (i = 0; i < nbRelations; i++) {
							for (j = 0; j < nbVarRelation; j++) {
								output.write(result.getVarRelationConv()[j][i]
										+ "\t");
							}
						}

						output.write("\n");
					}
				}

				output.write("\n");

				output.flush();
				// The file is closed before the statistics start, so it is complete on disk even
				// if a later step throws.
				output.close();

				// compute descriptive statistics, create SocialState and send
				// result to Convergence Synthesis Module

				double[][] matrixSatisf = new double[nbActors][nbCv];
				// Each statistics matrix has one column per converging run; j counts how many
				// converging runs have been copied so far.
				double[][] matrixStateRel = new double[nbRelations][nbCv];
				double[][] valSimu = new double[nbVarSimulation][nbCv];
				double[][][] array3DVarActor = new double[nbVarActor][nbActors][nbCv];
				double[][][] array3DVarRelation = new double[nbVarRelation][nbRelations][nbCv];

				double[] nbsteps_run_conv = new double[nbCv];
				// Step counts are split by convergence; the two arrays are sized nbCv and nbObs -
				// nbCv, which together hold every run exactly once.
				double[] nbsteps_run_non_conv = new double[nbObs - nbCv];
				int cpt_conv = 0;
				int cpt_non_conv = 0;

				j = 0;
				// This second pass follows plain map order instead of experiment order, which does
				// not matter because only per-row aggregates are taken from these matrices.
				itRawResult = collRawResult.iterator();

				for (m = 0; m < nbObs; m++) {// preparer les donnees pour la
												// synthese
					result = itRawResult.next();
					if (result.getConvergence()) {
						// nombre d'etapes des runs converges
						nbsteps_run_conv[cpt_conv] = result.getNbStepConv();

						// valeurs simulation
						for (k = 0; k < nbVarSimulation; k++) {
							valSimu[k][j] = result.getVarSimulation()[k];
						}

						// satisfaction finale des acteurs != etats
						// d'equilibre !?
						for (i = 0; i < nbActors; i++) {
							// Row 0 of the converged actor variables is used as the actor's
							// satisfaction, and row 0 of the converged relation variables as the
							// relation's state.
							matrixSatisf[i][j] = result.getVarActorConv()[0][i];
						}

						// etats des relations
						for (i = 0; i < nbRelations; i++) {
							matrixStateRel[i][j] = result.getVarRelationConv()[0][i];
						}

						// toutes les autres variables
						for (i = 0; i < nbVarActor; i++) {
							for (k = 0; k < nbActors; k++) {
								array3DVarActor[i][k][j] = result
										.getVarActorConv()[i][k];
							}
						}

						for (i = 1; i < nbVarRelation; i++) {
							for (k = 0; k < nbRelations; k++) {

								array3DVarRelation[i][k][j] = result
										.getVarRelationConv()[i][k];
							}
						}
						// cpt_conv and j advance together, one step per converging run.
						cpt_conv++;
						j++;
					} else { // reste des runs ? != valeurs des etats
								// d'equilibre
						// nombre d'etapes des runs non converges
						nbsteps_run_non_conv[cpt_non_conv] = result
								.getNbStepConv();
						cpt_non_conv++;
					}
				}

				StatImpl stat = new StatImpl();
				Double[][] res;
				res = stat.meanAndDeviation2D(valSimu);
				res = stat.meanAndDeviation2D(matrixSatisf);

				SocialGameState meanConvergingState = new SocialGameState();
				// Relation names come from the organization currently held by DordeLixToolkit, and
				// the pairing with the rows of res is by position, so that organization must list
				// its relations in the same order and number as the result files.
				String[] rNames = DordeLixToolkit.currentOrgNew
						.getRelationsNewName();
				res = stat.meanAndDeviation2D(matrixStateRel);
				for (i = 0; i < res.length; i++) {
					RelationNew rN = DordeLixToolkit.currentOrgNew
							.getRelationNew(rNames[i]);
					// Column 0 of each relation's statistics row becomes that relation's value in
					// the averaged converging state.
					meanConvergingState.put(rN, res[i][0]);
				}

				// This replaces the social game state on the shared organization, which other
				// parts of the program read.
				DordeLixToolkit.currentOrgNew.setSocialGameState(meanConvergingState);

				// statistiques du nombre d'etapes
				Double[] stats_steps_conv = stat.meanAndDeviation(nbsteps_run_conv);
				stat.meanAndDeviation(nbsteps_run_non_conv);

				// The synthesis object is filled from the converging runs only and attached to the
				// same shared organization as the averaged state.
				simuResultSynthesis simuResults = new simuResultSynthesis(DordeLixToolkit.currentOrgNew);
				simuResults.nbConv = nbCv;
				simuResults.mean_nb_steps = stats_steps_conv[0];
				simuResults.std_nb_steps = stats_steps_conv[1];
				simuResults.nbVarActor = nbVarActor;
				// result now holds the last run visited by the second pass; its variable names
				// stand for all runs.
				simuResults.nameVarActors = result.getNameVarActors();
				simuResults.matrixSatisf = stat.meanAndDeviation2D(matrixSatisf);
				simuResults.matrixStateRel = stat.meanAndDeviation2D(matrixStateRel);
				simuResults.array3DVarActor = stat.meanAndDeviation3D(array3DVarActor);

				DordeLixToolkit.currentOrgNew.setSimuResults(simuResults);

				return absoluteFileName;
			} catch (Exception e) {
				e.printStackTrace();
				// Callers receive a plain IOException with no message; the original stack trace
				// only goes to standard error.
				throw new IOException();
			}
		} else {
			throw new AnyObservationIsConvergingException();
		}
	}

	/**
	 * With type true only the all-simulations sentinel is offered; otherwise it comes first and is
	 * followed by every loaded file name in map key order, so the names start at index 1.
	 */
	@Override
	public String[] getObservations(boolean type) { // type : all observations
													// ou pas
		String[] obs;
		if (!type) {
			obs = new String[rawResult.size() + 1];
			Set<String> keySet = rawResult.keySet();
			Iterator<String> iteratorKey = keySet.iterator();

			obs[0] = ALLSIMULATIONS;

			for (int i = 1; i <= rawResult.size(); i++) {
				obs[i] = iteratorKey.next();
			}
		} else {
			obs = new String[1];
			obs[0] = ALLSIMULATIONS;
		}

		return obs;
	}

	/**
	 * Retourne la liste des noms de la categorie, precedee de toutes les
	 * relations ou de tous les acteurs.
	 */
	@Override
	public String[] getNameCategory(String idObs, int category) {

		// The sentinel ALLSIMULATIONS is not a map key, so the lookup gives null and the first run
		// in map order is used instead; its names stand for every run.
		RawResultImpl obs = rawResult.get(idObs);
		String[] names = null;
		String[] temp = null;

		if (idObs.equals(ALLSIMULATIONS)) {
			obs = rawResult.values().iterator().next();
		}

		// For 3 actors the result is [ALLACTORS, a0, a1, a2]: the names are shifted one place to
		// the right to make room for the sentinel.
		if (category == ACTOR) {
			names = new String[obs.getNbActors() + 1];
			names[0] = ALLACTORS;
			temp = obs.getNameActors();
			for (int i = 1; i < names.length; i++) {
				names[i] = temp[i - 1];
			}
		}

		if (category == RELATION) {
			names = new String[obs.getNbRelations() + 1];
			names[0] = ALLRELATIONS;
			temp = obs.getNameRelations();
			for (int i = 1; i < names.length; i++) {
				names[i] = temp[i - 1];
			}
		}

		// These two categories have no sub-names, so the list holds the single placeholder "None";
		// any other category code yields null.
		if (category == CONVERGENCE || category == SIMULATION) {
			names = new String[1];
			names[0] = "None";
		}

		return names;
	}

	/**
	 * With all set, returns the final-state variables followed by the step variables, for example
	 * [a, b, s, t, u] for 2 final and 3 step variables; getGraph and getGraphic treat an idVar
	 * below the final count as a final-state variable. Without it, the list is ALLVARIABLES, then
	 * ALLSTEPVARIABLES for a single actor observation only, then the step variables. idNameCat is
	 * not read.
	 */
	@Override
	public String[] getVariables(String idObs, int category, boolean all,
			String idNameCat) {

		RawResultImpl obs = rawResult.get(idObs);
		String[] names = null;
		String[] temp = null;

		if (idObs.equals(ALLSIMULATIONS)) {
			obs = rawResult.values().iterator().next();
		}

		if (category == ACTOR) {
			if (all) {
				names = new String[obs.getNbVarActor()
						+ obs.getNbVarActorStep()];
				temp = obs.getNameVarActors();
				int i;
				for (i = 0; i < obs.getNbVarActor(); i++) {
					names[i] = temp[i];
				}
				temp = obs.getNameVarActorsStep();
				for (i = obs.getNbVarActor(); i < names.length; i++) {
					names[i] = temp[i - obs.getNbVarActor()];
				}
			} else {

				// One run gives [ALLVARIABLES, ALLSTEPVARIABLES, s, t] for step variables s and t;
				// all simulations give [ALLVARIABLES, s, t].
				if (!idObs.equals(ALLSIMULATIONS)) {
					// 2 en plus -> variable toutes les variables
					names = new String[obs.getNbVarActorStep() + 2];
				} else {
					// 1 en plus -> variable utilisï¿½es Moyennes et dï¿½viations
					// standart
					// dans le cadre des graphique finaux sur toutes les
					// observations
					names = new String[obs.getNbVarActorStep() + 1];
				}
				names[0] = ALLVARIABLES;

				temp = obs.getNameVarActorsStep();
				int iTemp = 0;
				if (!idObs.equals(ALLSIMULATIONS)) {
					names[1] = ALLSTEPVARIABLES;
					iTemp = 1;
				}

				// iTemp shifts where the copy starts, so the step variable at list position i
				// comes from temp[i - 1 - iTemp].
				for (int i = 1 + iTemp; i < names.length; i++) {
					names[i] = temp[i - 1 - iTemp];
				}
			}
		}

		if (category == RELATION) {
			if (all) {
				names = new String[obs.getNbVarRelation()
						+ obs.getNbVarRelationStep()];
				temp = obs.getNameVarRelations();
				int i;
				for (i = 0; i < obs.getNbVarRelation(); i++) {
					names[i] = temp[i];
				}
				temp = obs.getNameVarRelationsStep();
				for (i = obs.getNbVarRelation(); i < names.length; i++) {
					names[i] = temp[i - obs.getNbVarRelation()];
				}
			} else {
				// Relation lists never carry ALLSTEPVARIABLES, so the step variable at position
				// idVar is always read at idVar - 1 in getGraphic.
				names = new String[obs.getNbVarRelationStep() + 1];
				names[0] = ALLVARIABLES;

				temp = obs.getNameVarRelationsStep();
				for (int i = 1; i < names.length; i++) {
					names[i] = temp[i - 1];
				}
			}
		}

		if (category == CONVERGENCE) {
			names = new String[1];
			names[0] = "None";
		}

		// Simulation graphs cover all simulation variables at once, so the only choice offered is
		// ALLVARIABLES.
		if (category == SIMULATION) {
			names = new String[1];
			names[0] = ALLVARIABLES;
		}

		return names;
	}

	/**
	 * returns the list of graphs
	 */
	@Override
	public String[] getGraph(String idObs, int category, String idNameCat,
			int idVar) {

		Collection<RawResultImpl> collRawResult = rawResult.values();
		Iterator<RawResultImpl> itRawResult = collRawResult.iterator();
		// The first run's counts decide where final-state variables end and step variables begin
		// in idVar; idObs is not consulted here.
		RawResultImpl result = itRawResult.next();

		int nbVarActor = result.getNbVarActor();
		int nbVarRelation = result.getNbVarRelation();

		Vector<String> names = new Vector<String>();

		// CONVERGENCE and SIMULATION ignore idNameCat and idVar; SIMULATION is the only case that
		// offers two graphs.
		if (category == CONVERGENCE) {
			names.add(GRAPHECONVERGENCE);

		} else {

			if (category == SIMULATION) {
				names.add(GRAPHESIMULATION);
				names.add(GRAPHESIMULATIONCONV);

			} else {
				// With nbVarActor = 2 and ALLACTORS chosen, idVar 0 or 1 selects the final-state
				// bar chart and idVar 3 the evolution curves; for one named actor, idVar 0 means
				// "all final variables" and anything else a step graph.
				if (category == ACTOR && idNameCat.equals(ALLACTORS)
						&& idVar < nbVarActor) {

					names.add(GRAPHEINSTANTFINALACTORS);

				} else {
					if (category == ACTOR && idNameCat.equals(ALLACTORS)
							&& idVar >= nbVarActor) {

						names.add(GRAPHEGENERALACTORS);
					} else {
						if (category == ACTOR && !idNameCat.equals(ALLACTORS)
								&& idVar != 0) {
							names.add(GRAPHEGENERALACTOR);
						} else {
							if (category == ACTOR && !idNameCat.equals(ALLACTORS)
									&& idVar == 0) {
								names.add(GRAPHEINSTANTFINALSACTOR);
							} else {
								if (category == RELATION
										&& idNameCat.equals(ALLRELATIONS)
										&& idVar < nbVarRelation) {

									names.add(GRAPHEINSTANTFINALRELATIONS);
								} else {
									if (category == RELATION
											&& idNameCat.equals(ALLRELATIONS)
											&& idVar >= nbVarRelation) {
										names.add(GRAPHEGENERALRELATIONS);
									} else {
										if (category == RELATION
												&& !idNameCat
														.equals(ALLRELATIONS)
												&& idVar != 0) {
											names.add(GRAPHEGENERALRELATION);
										} else {
											if (category == RELATION
													&& !idNameCat
															.equals(ALLRELATIONS)
													&& idVar == 0) {
												names.add(GRAPHEINSTANTFINALSRELATION);
											}
										}
									}
								}
							}

						}
					}
				}
			}

		}

		// When no case matches, for example an unknown category, the Vector stays empty and an
		// empty array is returned.
		String[] ret = new String[names.size()];

		Iterator<String> ite = names.iterator();

		for (int i = 0; i < ret.length; i++) {
			ret[i] = ite.next();
		}
		return ret;

	}

	/**
	 * Picks exactly one branch from idObs, category, idNameCat, idVar and idGraph, builds the
	 * chart with the default GraphicGenerator and returns its panel. The first matching branch
	 * returns; a name that is not found returns null, and a combination that matches no branch
	 * gets an empty JPanel.
	 */
	@Override
	public JPanel getGraphic(String idObs, int category, String idNameCat,
			int idVar, String idGraph) {

		Collection<RawResultImpl> collRawResult = rawResult.values();
		Iterator<RawResultImpl> itRawResult = collRawResult.iterator();
		// The first run in map order is the reference for counts and names; the all-simulations
		// branches that keep using itRawResult treat it as already consumed.
		RawResultImpl result = itRawResult.next();

		int nbVarActor = result.getNbVarActor();
		int nbVarRelation = result.getNbVarRelation();

		int i;

		GraphicGenerator gen = GraphicGeneratorManager
				.getDefaultGraphicGenerator();

		if (category == CONVERGENCE && idGraph.equals(GRAPHECONVERGENCE)) {

			// Pie of non-converging against converging runs: 10 runs with 7 converging give slices
			// of 3 and 7.
			double nbObs = (double) rawResult.size();
			double nbCv = (double) nbConvergence();

			String[] titles = new String[] { "No convergence", "Convergence" };
			double[] values = new double[] { nbObs - nbCv, nbCv };

			return gen.getPie(idGraph, titles, values);

		}

		// This simulation chart uses every run, converging or not; column j holds run j in map
		// order.
		if (category == SIMULATION && idGraph.equals(GRAPHESIMULATION)) {
			int nbObs = rawResult.values().size();

			int nbVarSimulation = result.getNbVarSimulation();
			double[][] valSimu = new double[nbVarSimulation][nbObs]; // valeurs
																	// simulation

			double[] varSimu = result.getVarSimulation();
			String[] nameVarSimu = result.getNameVarSimulations();

			for (i = 0; i < nbVarSimulation; i++) {
				valSimu[i][0] = varSimu[i];
			}

			// The iterator is restarted, so the loop covers every run again, including the first,
			// and overwrites column 0 written just above.
			itRawResult = collRawResult.iterator();

			for (int j = 0; j < nbObs; j++) { // preparer les donnees pour la
												// synthese
				result = itRawResult.next();
				varSimu = result.getVarSimulation();
				// valeurs simulation
				for (int k = 0; k < nbVarSimulation; k++) {
					valSimu[k][j] = varSimu[k];
				}
			}

			StatImpl stat = new StatImpl();
			Double[][] res;
			res = stat.meanAndDeviation2D(valSimu);

			// res has one row per variable; transposing it puts column 0 of every row into res2[0]
			// and column 1 into res2[1], the value and deviation series given to the bar chart.
			double[][] res2 = new double[res[0].length][res.length];

			for (i = 0; i < res.length; i++) {
				for (int j = 0; j < res[0].length; j++) {
					res2[j][i] = res[i][j];
				}

			}

			return gen.getBarChartWithDerivation(idGraph, nameVarSimu, res2[0],
					res2[1]);
		}

		if (category == SIMULATION
				&& idGraph.equals(GRAPHESIMULATIONCONV)) {
			int nbCv = nbConvergence();
			int nbVarSimulation = result.getNbVarSimulation();
			double[][] valSimu = new double[nbVarSimulation][nbCv]; // valeurs
																	// simulation

			double[] varSimu = result.getVarSimulation();
			String[] nameVarSimu = result.getNameVarSimulations();

			itRawResult = collRawResult.iterator();

			int m = 0;
			// Stops after nbCv converging runs, counted from the same map, so the iterator never
			// runs past the end; with nbCv = 0 the matrix has no columns.
			while (m < nbCv) { // preparer les donnees pour la synthese
				result = itRawResult.next();
				if (result.getConvergence()) {
					varSimu = result.getVarSimulation();
					// valeurs simulation
					for (int k = 0; k < nbVarSimulation; k++) {
						valSimu[k][m] = varSimu[k];
					}
					m++;
				}
			}

			StatImpl stat = new StatImpl();
			Double[][] res;
			res = stat.meanAndDeviation2D(valSimu);

			double[][] res2 = new double[res[0].length][res.length];

			for (i = 0; i < res.length; i++) {
				for (int j = 0; j < res[0].length; j++) {
					res2[j][i] = res[i][j];
				}

			}

			return gen.getBarChartWithDerivation(idGraph, nameVarSimu, res2[0],
					res2[1]);
		}

		// Bar chart of one final-state actor variable, idVar, per actor over the converging runs.
		if (idObs.equals(ALLSIMULATIONS) && category == ACTOR
				&& idNameCat.equals(ALLACTORS) && idVar < nbVarActor
				&& idGraph.equals(GRAPHEINSTANTFINALACTORS)) {

			int nbCv = nbConvergence();
			int nbActor = result.getNbActors();

			String[] nameActor = result.getNameActors();

			double[][] valVarActConv = new double[nbActor][nbCv]; // le nombre
																	// d'acquaintance
			// ou de
			// conditionnement
			// final

			nbVarActor = result.getNbVarActor();
			int k;
			int j;
			int val;

			double[] varActorConv = null;

			int index = idVar;

			varActorConv = result.getVarActorConv()[index];
			if (result.getConvergence()) {
				for (j = 0; j < nbActor; j++) {
					valVarActConv[j][0] = varActorConv[j];
				}
				val = 1;

				while (val < nbCv) {
					result = itRawResult.next();
					if (result.getConvergence()) {
						varActorConv = result.getVarActorConv()[index];
						for (k = 0; k < nbActor; k++) {
							valVarActConv[k][val] = varActorConv[k];
						}
						val++;
					}
				}
			} else {
				val = 0;

				while (val < nbCv) {
					result = itRawResult.next();
					if (result.getConvergence()) {
						varActorConv = result.getVarActorConv()[index];
						for (k = 0; k < nbActor; k++) {
							valVarActConv[k][val] = varActorConv[k];
						}
						val++;
					}
				}
			}

			StatImpl stat = new StatImpl();
			Double[][] res;
			res = stat.meanAndDeviation2D(valVarActConv);

			double[][] res2 = new double[res[0].length][res.length];

			for (k = 0; k < res.length; k++) {
				for (j = 0; j < res[0].length; j++) {
					res2[j][k] = res[k][j];
				}

			}
			return gen.getBarChartWithDerivation(idGraph, nameActor, res2[0],
					res2[1]);

		}

		if (idObs.equals(ALLSIMULATIONS) && category == ACTOR
				&& idNameCat.equals(ALLACTORS) && idVar >= nbVarActor
				&& idGraph.equals(GRAPHEGENERALACTORS)) {
			// Across all simulations, the all-actors step-variable graph is an empty panel.
			return new JPanel();

		}

		// Bar chart of every final-state variable of the named actor, with mean and deviation over
		// converging runs; the matrix has a row per variable and a column per converging run.
		if (idObs.equals(ALLSIMULATIONS) && category == ACTOR
				&& !idNameCat.equals(ALLACTORS) && idVar == 0
				&& idGraph.equals(GRAPHEINSTANTFINALSACTOR)) {

			int nbCv = nbConvergence();
			int nbActor = result.getNbActors();

			String[] nameActors = result.getNameActors();
			int cpt = 0;
			boolean find = false;
			int indexActor = 0;
			// On a match, continue skips the increment and find ends the loop, so indexActor and
			// cpt both hold the matching position.
			while (cpt < nbActor && !find) {
				if (nameActors[cpt].equals(idNameCat)) {
					indexActor = cpt;
					find = true;
					continue;
				}
				cpt++;
			}

			if (!find) {
				return null;
			}

			double[][] valActor = new double[nbVarActor][nbCv]; // le nombre

			double[] varActor = new double[nbVarActor];

			String[] nameVarActor = result.getNameVarActors();
			int j, k;

			if (result.getConvergence()) {

				for (i = 0; i < nbVarActor; i++) {
					varActor[i] = result.getVarActorConv()[i][indexActor];
				}
				for (i = 0; i < nbVarActor; i++) {
					valActor[i][0] = varActor[i];
				}

				j = 1;
				while (j < nbCv) {
					result = itRawResult.next();
					if (result.getConvergence()) {

						for (k = 0; k < nbVarActor; k++) {
							varActor[k] = result.getVarActorConv()[k][indexActor];
							valActor[k][j] = varActor[k];
						}
						j++;
					}
				}
			} else {
				j = 0;
				while (j < nbCv) {
					result = itRawResult.next();
					if (result.getConvergence()) {

						for (k = 0; k < nbVarActor; k++) {
							varActor[k] = result.getVarActorConv()[k][indexActor];
							valActor[k][j] = varActor[k];
						}
						j++;
					}
				}
			}

			StatImpl stat = new StatImpl();
			Double[][] res;
			res = stat.meanAndDeviation2D(valActor);

			double[][] res2 = new double[res[0].length][res.length];

			for (i = 0; i < res.length; i++) {
				for (j = 0; j < res[0].length; j++) {
					res2[j][i] = res[i][j];
				}

			}

			return gen.getBarChartWithDerivation(idGraph, nameVarActor,
					res2[0], res2[1]);
		}

		// Draws one curve per run for the named actor's step variable idVar - 1, plus a MEAN
		// curve. vectStepVariable.get(j) gathers every run's value at step j, so the mean at each
		// step is taken over all runs.
		if (idObs.equals(ALLSIMULATIONS) && category == ACTOR
				&& !idNameCat.equals(ALLACTORS) && idVar > 0
				&& idGraph.equals(GRAPHEGENERALACTOR)) {

			int nbObs = rawResult.size();

			Vector<Vector<Double>> vectStepVariable = new Vector<Vector<Double>>(); // les
																					// points
																					// de
																					// la
																					// moyenne

			int nbActor = result.getNbActors();
			Point2D.Double[] pts;
			int j, k;
			Collection<Point2D.Double[]> ptStepVariable = new Vector<Point2D.Double[]>(); // les
																							// points
																							// /
																							// observations
			Collection<String> curvesName = new Vector<String>(); // liste des
																	// noms de
																	// courbes

			String[] nameActors = result.getNameActors();
			int index = 0;
			i = 0;
			boolean find = false;

			while (i < nbActor && !find) {
				if (nameActors[i].equals(idNameCat)) {
					index = i;
					find = true;
					continue;
				}
				i++;
			}

			if (!find) { // le nom de l'acteur n'a pas ï¿½tï¿½ trouvï¿½ !
				return null;
			}

			// Steps run from 0 to nbStepConv inclusive, so nbStepConv = 4 gives 5 points at x =
			// 0..4.
			int nbStep = result.getNbStepConv() + 1;

			// idVar - 1 skips the ALLVARIABLES entry that getVariables puts at index 0 of the
			// all-simulations list.
			double[][] stepVariable = result.getVarActor()[idVar - 1];
			// stepVariable[j][k] : valeur a l'etape j pour l'acteur k

			int nbStepMax = nbStep;
			Vector<Double> vect; // permet de recuperer les donnees d'un point

			pts = new Point2D.Double[nbStep]; // x vecteur d' abscisse de 0 ï¿½
												// nb_etape
			for (j = 0; j < nbStep; j++) {
				vect = new Vector<Double>();
				pts[j] = new Point2D.Double(j, stepVariable[j][index]);
				// vector of all first points of all observations
				vect.add(Double.valueOf(stepVariable[j][index]));
				vectStepVariable.add(vect);
			}

			ptStepVariable.add(pts);
			curvesName.add(result.getExperiment());

			vect = new Vector<Double>();

			// Starts at 1 because the first run was handled above and the iterator already stands
			// after it.
			for (k = 1; k < nbObs; k++) {

				result = itRawResult.next();

				nbStep = result.getNbStepConv() + 1; // l'abscisse va de 0 ï¿½
														// nb_etape

				int oldMax = nbStepMax;
				// oldMax is kept so that steps this run shares with earlier runs append to
				// existing vectors, while steps beyond them start new ones whose index matches j.
				if (nbStep > nbStepMax) {

					nbStepMax = nbStep;
				}

				stepVariable = result.getVarActor()[idVar - 1]; // met en forme
																// les pts de
																// la courbe

				pts = new Point2D.Double[nbStep];

				for (j = 0; j < nbStep; j++) {
					pts[j] = new Point2D.Double(j, stepVariable[j][index]);
					// vector of all points x -> x must be arrange from the 1st
					// to the last
					if (j < oldMax) {
						vect = vectStepVariable.get(j);
						vect.add(Double.valueOf(stepVariable[j][index]));
					} else {
						Vector<Double> newVect = new Vector<Double>();
						newVect.add(Double.valueOf(stepVariable[j][index]));
						vectStepVariable.add(newVect);
					}

				}

				ptStepVariable.add(pts);
				curvesName.add(result.getExperiment());
			}

			int nbStepPt;

			// add points for each run
			Iterator<Point2D.Double[]> ite = ptStepVariable.iterator();
			while (ite.hasNext()) {
				pts = ite.next();

				nbStepPt = pts.length;

				// all values end at the same final step (convergence) value
				if (nbStepPt < nbStepMax) {
					Double convergingValue = pts[nbStepPt - 1].getY();
					for (j = nbStepPt; j < nbStepMax; j++) {
						vect = vectStepVariable.get(j);
						vect.add(convergingValue);
					}
				}
			}

			Point2D.Double[] doublePts = new Point2D.Double[nbStepMax];
			StatImpl stat = new StatImpl();
			double[] array;
			double mean = 0;
			for (j = 0; j < nbStepMax; j++) {

				vect = vectStepVariable.get(j);
				array = vectToDoubleArray(vect);
				// Only element 0 of the statistics is plotted, as the MEAN curve's y value at step
				// j.
				mean = stat.meanAndDeviation(array)[0];
				doublePts[j] = new Point2D.Double((double) j, mean);
			}

			ptStepVariable.add(doublePts);
			curvesName.add("MEAN");

			// The title gets the actor name appended; curves are labelled with experiment ids, and
			// the MEAN curve comes last.
			return gen.getCurves(idGraph + " : " + idNameCat, curvesName,
					ptStepVariable);

		}

		// Bar chart of final-state variable idVar for each actor of one run; if that run did not
		// converge the array stays at its default zeros.
		if (!idObs.equals(ALLSIMULATIONS)
				&& category == ACTOR && idNameCat.equals(ALLACTORS)
				&& idVar < nbVarActor && idGraph.equals(GRAPHEINSTANTFINALACTORS)) {

			result = rawResult.get(idObs);
			int nbActor = result.getNbActors();
			String[] nameActor = result.getNameActors();

			double[] valVarActConv = new double[nbActor]; // le nombre
			// d'acquaintance
			// final

			nbVarActor = result.getNbVarActor();
			int j;

			double[] varActorConv;

			int index = idVar;

			varActorConv = result.getVarActorConv()[index];
			if (result.getConvergence()) {
				for (j = 0; j < nbActor; j++) {
					valVarActConv[j] = varActorConv[j];
				}
			}

			return gen.getBarChart(idGraph, nameActor, valVarActConv);
		}

		// One curve per actor for step variable idVar - nbVarActor of the chosen run, matching the
		// order of the "all" list from getVariables.
		if (!idObs.equals(ALLSIMULATIONS)
				&& category == ACTOR && idNameCat.equals(ALLACTORS)
				&& idVar >= nbVarActor && idGraph.equals(GRAPHEGENERALACTORS)) {

			result = rawResult.get(idObs);

			int nbActors = result.getNbActors();
			double[][] matrixStepVariable = result.getVarActor()[idVar
					- result.getNbVarActor()];
			String[] nameActors = result.getNameActors();

			int nbStep = result.getNbStepConv() + 1;

			Collection<Point2D.Double[]> ptSatisf = new Vector<Point2D.Double[]>(); // les

			// points
			// /
			// acteur
			Collection<String> curvesName = new Vector<String>();
			Point2D.Double[] pts;
			int j;
			for (i = 0; i < nbActors; i++) {
				pts = new Point2D.Double[nbStep];
				curvesName.add(nameActors[i]);
				for (j = 0; j < nbStep; j++) {
					pts[j] = new Point2D.Double((double) j, matrixStepVariable[j][i]);
				}
				ptSatisf.add(pts);
			}

			return gen.getCurves(idGraph, curvesName, ptSatisf);

		}

		// Bars of every final-state variable of one actor in one run; nbVarActor comes from the
		// first map entry, so the chosen run must have the same layout, and a non-converged run
		// gives zeros.
		if (!idObs.equals(ALLSIMULATIONS)
				&& category == ACTOR
				&& !idNameCat.equals(ALLACTORS)
				&& idVar == 0
				&& idGraph.equals(GRAPHEINSTANTFINALSACTOR)) {

			result = rawResult.get(idObs);
			int nbActor = result.getNbActors();
			String[] nameActors = result.getNameActors();
			int cpt = 0;
			boolean find = false;
			int indexActor = 0;
			while (cpt < nbActor && !find) {
				if (nameActors[cpt].equals(idNameCat)) {
					indexActor = cpt;
					find = true;
					continue;
				}
				cpt++;
			}

			if (!find) {
				return null;
			}

			double[] varActor = new double[nbVarActor];

			String[] nameVarActor = result.getNameVarActors();
			if (result.getConvergence()) {

				for (i = 0; i < nbVarActor; i++) {
					varActor[i] = result.getVarActorConv()[i][indexActor];
				}
			}

			return gen.getBarChart(idGraph, nameVarActor, varActor);

		}

		// idVar 1 is ALLSTEPVARIABLES: draws one curve per step variable of the actor, each
		// labelled with the actor's name.
		if (!idObs.equals(ALLSIMULATIONS)
				&& category == ACTOR
				&& !idNameCat.equals(ALLACTORS)
				&& idVar == 1
				&& idGraph.equals(GRAPHEGENERALACTOR)) {

			result = rawResult.get(idObs);
			String[] nameActors = result.getNameActors();
			i = 0;
			boolean find = false;
			int index = 0;
			int nbActor = result.getNbActors();
			while (i < nbActor && !find) {
				if (nameActors[i].equals(idNameCat)) {
					index = i;
					find = true;
					continue;
				}
				i++;
			}

			if (!find) {
				return null;
			}

			int nbStep;
			int j, iTemp;
			double[][] matrixStepVariable;
			Collection<String> curvesName = new Vector<String>();
			Collection<Point2D.Double[]> ptSatisf = new Vector<Point2D.Double[]>();
			Point2D.Double[] pts;
			for (iTemp = 0; iTemp < result.getNbVarActorStep(); iTemp++) {

				matrixStepVariable = result.getVarActor()[iTemp];

				// les points / acteur
				nbStep = result.getNbStepConv() + 1;

				pts = new Point2D.Double[nbStep];
				curvesName.add(nameActors[index]);
				for (j = 0; j < nbStep; j++) {
					pts[j] = new Point2D.Double(j, matrixStepVariable[j][index]);
				}
				ptSatisf.add(pts);
			}
			return gen.getCurves(idGraph, curvesName, ptSatisf);

		}

		// Step variable idVar - 2 for one actor in one run, skipping the ALLVARIABLES and
		// ALLSTEPVARIABLES slots.
		if (!idObs.equals(ALLSIMULATIONS)
				&& category == ACTOR
				&& !idNameCat.equals(ALLACTORS)
				&& idVar > 1
				&& idGraph.equals(GRAPHEGENERALACTOR)) {

			result = rawResult.get(idObs);
			String[] nameActors = result.getNameActors();
			i = 0;
			boolean find = false;
			int index = 0;
			int nbActor = result.getNbActors();
			while (i < nbActor && !find) {
				if (nameActors[i].equals(idNameCat)) {
					index = i;
					find = true;
					continue;
				}
				i++;
			}

			if (!find) {
				return null;
			}

			double[][] matrixStepVariable = result.getVarActor()[idVar - 2];

			int nbStep = result.getNbStepConv() + 1; // les points / acteur

			Collection<Point2D.Double[]> ptSatisf = new Vector<Point2D.Double[]>(); // les
																					// points
																					// /
																					// acteur
			Collection<String> curvesName = new Vector<String>();

			Point2D.Double[] pts = new Point2D.Double[nbStep];
			curvesName.add(nameActors[index]);
			for (int j = 0; j < nbStep; j++) {
				// i still equals index here, because the search stops without advancing i once the
				// name matches.
				pts[j] = new Point2D.Double(j, matrixStepVariable[j][i]);
			}

			ptSatisf.add(pts);

			return gen.getCurves(idGraph, curvesName, ptSatisf);

		}

		// Same aggregation as the all-actors final chart, applied to relations: one bar per
		// relation, averaged over converging runs.
		if (idObs.equals(ALLSIMULATIONS)
				&& category == RELATION
				&& idNameCat.equals(ALLRELATIONS)
				&& idVar < nbVarRelation
				&& idGraph.equals(GRAPHEINSTANTFINALRELATIONS)) {

			int nbCv = nbConvergence();
			int k;
			int j;
			int val;
			int nbRelation = result.getNbRelations();

			String[] nameRelation = result.getNameRelations();
			double[][] valVarActConv = new double[nbRelation][nbCv]; // le
																		// nombre
			// d'acquaintance
			// ou de
			// conditionnement
			// final

			nbVarRelation = result.getNbVarRelation();

			double[] varRelationConv;

			int index = idVar;

			varRelationConv = result.getVarRelationConv()[index];
			// If the first, already consumed run converged it fills column 0; otherwise collection
			// starts at column 0 with the next converging run.
			if (result.getConvergence()) {
				for (j = 0; j < nbRelation; j++) {
					valVarActConv[j][0] = varRelationConv[j];
				}
				val = 1;

				while (val < nbCv) {
					result = itRawResult.next();
					if (result.getConvergence()) {
						varRelationConv = result.getVarRelationConv()[index];
						for (k = 0; k < nbRelation; k++) {
							valVarActConv[k][val] = varRelationConv[k];
						}
						val++;
					}
				}
			} else {
				val = 0;

				while (val < nbCv) {
					result = itRawResult.next();
					if (result.getConvergence()) {
						varRelationConv = result.getVarRelationConv()[index];
						for (k = 0; k < nbRelation; k++) {
							valVarActConv[k][val] = varRelationConv[k];
						}
						val++;
					}
				}
			}

			StatImpl stat = new StatImpl();
			Double[][] res;
			res = stat.meanAndDeviation2D(valVarActConv);

			double[][] res2 = new double[res[0].length][res.length];

			for (k = 0; k < res.length; k++) {
				for (j = 0; j < res[0].length; j++) {
					res2[j][k] = res[k][j];
				}

			}
			return gen.getBarChartWithDerivation(idGraph, nameRelation, res2[0],
					res2[1]);

		}

		if (idObs.equals(ALLSIMULATIONS)
				&& category == RELATION
				&& idNameCat.equals(ALLRELATIONS)
				&& idVar >= nbVarRelation
				&& idGraph.equals(GRAPHEGENERALRELATIONS)) {
			// Across all simulations, the all-relations step-variable graph is an empty panel.
			return new JPanel();

		}

		if (idObs.equals(ALLSIMULATIONS)
				&& category == RELATION
				&& !idNameCat.equals(ALLRELATIONS)
				&& idVar == 0
				&& idGraph.equals(GRAPHEINSTANTFINALSRELATION)) {

			int nbCv = nbConvergence();
			int nbRelation = result.getNbRelations();

			String[] nameRelations = result.getNameRelations();
			int j, k;
			int cpt = 0;
			boolean find = false;
			int indexRelation = 0;
			while (cpt < nbRelation && !find) {
				if (nameRelations[cpt].equals(idNameCat)) {
					indexRelation = cpt;
					find = true;
					continue;
				}
				cpt++;
			}

			if (!find) {
				return null;
			}

			double[][] valRelation = new double[nbVarRelation][nbCv]; // le
																		// nombre
			// d'acquaintance
			// ou de
			// conditionnement
			// final

			double[] varRelation = new double[nbVarRelation];

			String[] nameVarRelation = result.getNameVarRelations();

			if (result.getConvergence()) {

				for (i = 0; i < nbVarRelation; i++) {
					varRelation[i] = result.getVarRelationConv()[i][indexRelation];
				}
				for (i = 0; i < nbVarRelation; i++) {
					valRelation[i][0] = varRelation[i];
				}

				j = 1;
				while (j < nbCv) {
					result = itRawResult.next();
					if (result.getConvergence()) {

						for (k = 0; k < nbVarRelation; k++) {
							varRelation[k] = result
									.getVarRelationConv()[k][indexRelation];
							valRelation[k][j] = varRelation[k];
						}
						j++;
					}
				}
			} else {
				j = 0;
				while (j < nbCv) {
					result = itRawResult.next();
					if (result.getConvergence()) {

						for (k = 0; k < nbVarRelation; k++) {
							varRelation[k] = result
									.getVarRelationConv()[k][indexRelation];
							valRelation[k][j] = varRelation[k];
						}
						j++;
					}
				}
			}

			StatImpl stat = new StatImpl();
			Double[][] res;
			res = stat.meanAndDeviation2D(valRelation);

			double[][] res2 = new double[res[0].length][res.length];

			for (i = 0; i < res.length; i++) {
				for (j = 0; j < res[0].length; j++) {
					res2[j][i] = res[i][j];
				}

			}

			return gen.getBarChartWithDerivation(idGraph, nameVarRelation,
					res2[0], res2[1]);
		}

		// Curves of relation step variable idVar - 1 per run, padded and averaged into a MEAN
		// curve exactly as in the actor branch.
		if (idObs.equals(ALLSIMULATIONS)
				&& category == RELATION
				&& !idNameCat.equals(ALLRELATIONS)
				&& idVar > 0
				&& idGraph.equals(GRAPHEGENERALRELATION)) {

			int nbObs = rawResult.size();

			Vector<Vector<Double>> vectStepVariable = new Vector<Vector<Double>>();

			// les
			// points
			// /
			// observations
			int nbRelation = result.getNbRelations();
			Point2D.Double[] pts; // les

			Collection<Point2D.Double[]> ptStepVariable = new Vector<Point2D.Double[]>();
			Collection<String> curvesName = new Vector<String>(); // liste des
																	// noms de
																	// courbes

			String[] nameRelations = result.getNameRelations();
			int index = 0;
			i = 0;
			boolean find = false;

			while (i < nbRelation && !find) {
				if (nameRelations[i].equals(idNameCat)) {
					index = i;
					find = true;
					continue;
				}
				i++;
			}

			if (!find) { // le nom de la relation n'a pas ete trouve !
				return null;
			}

			// The first run's curve seeds one vector per step; later runs append to these or
			// extend the list.
			int nbStep = result.getNbStepConv() + 1;

			double[][] stepVariable = result.getVarRelation()[idVar - 1];
			int nbStepMax = nbStep;
			Vector<Double> vect; // permet de recuperer les donnees d'un point

			pts = new Point2D.Double[nbStep]; // x vecteur d' abscisse de 0 ï¿½
												// nb_etape
			int j;
			for (j = 0; j < nbStep; j++) {
				vect = new Vector<Double>();

				pts[j] = new Point2D.Double(j, stepVariable[j][index]);

				vect.add(Double.valueOf(stepVariable[j][index]));
				vectStepVariable.add(vect);
			}

			ptStepVariable.add(pts);
			curvesName.add(result.getExperiment());

			vect = new Vector<Double>();

			for (int k = 1; k < nbObs; k++) {

				result = itRawResult.next();

				nbStep = result.getNbStepConv() + 1; // l'abscisse va de 0 ï¿½
														// nb_etape
				int oldMax = nbStepMax;
				if (nbStep > nbStepMax) {
					nbStepMax = nbStep;
				}

				stepVariable = result.getVarRelation()[idVar - 1];

				pts = new Point2D.Double[nbStep];

				for (j = 0; j < nbStep; j++) {
					pts[j] = new Point2D.Double(j, stepVariable[j][index]);

					// vector of all points x -> x must be arrange from the 1st
					// to the last
					if (j < oldMax) {
						vect = vectStepVariable.get(j);
						vect.add(Double.valueOf(stepVariable[j][index]));

					} else {
						Vector<Double> newVect = new Vector<Double>();
						newVect.add(Double.valueOf(stepVariable[j][index]));
						vectStepVariable.add(newVect);
					}

				}

				ptStepVariable.add(pts);
				curvesName.add(result.getExperiment());
			}

			int nbStepPt;

			// add points for each run
			Iterator<Point2D.Double[]> ite = ptStepVariable.iterator();
			while (ite.hasNext()) {
				pts = ite.next();

				nbStepPt = pts.length;

				// all values end at the same final step (convergence) value
				if (nbStepPt < nbStepMax) {
					Double convergingValue = pts[nbStepPt - 1].getY();
					for (j = nbStepPt; j < nbStepMax; j++) {
						vect = vectStepVariable.get(j);
						vect.add(convergingValue);
					}
				}
			}

			Point2D.Double[] doublePts = new Point2D.Double[nbStepMax];
			StatImpl stat = new StatImpl();
			double[] array;
			double mean = 0;
			for (j = 0; j < nbStepMax; j++) {

				vect = vectStepVariable.get(j);
				array = vectToDoubleArray(vect);
				mean = stat.meanAndDeviation(array)[0];
				doublePts[j] = new Point2D.Double((double) j, mean);
			}

			ptStepVariable.add(doublePts);
			curvesName.add("MEAN");

			return gen.getCurves(idGraph + " : " + idNameCat, curvesName,
					ptStepVariable);

		}

		// Bars of final-state relation variable idVar for each relation of one run, all zero when
		// that run did not converge.
		if (!idObs.equals(ALLSIMULATIONS)
				&& category == RELATION
				&& idNameCat.equals(ALLRELATIONS)
				&& idVar < nbVarRelation
				&& idGraph.equals(GRAPHEINSTANTFINALRELATIONS)) {

			result = rawResult.get(idObs);
			int nbRelation = result.getNbRelations();

			String[] nameRelation = result.getNameRelations();
			double[] valVarActConv = new double[nbRelation]; // le nombre
			// d' acquaintance
			// ou de
			// conditionnement
			// final

			nbVarRelation = result.getNbVarRelation();
			int j;

			double[] varRelationConv;

			int index = idVar;

			varRelationConv = result.getVarRelationConv()[index];
			if (result.getConvergence()) {
				for (j = 0; j < nbRelation; j++) {
					valVarActConv[j] = varRelationConv[j];
				}
			}

			return gen.getBarChart(idGraph, nameRelation, valVarActConv);

		}

		// One curve per relation for step variable idVar - nbVarRelation of the chosen run.
		if (!idObs.equals(ALLSIMULATIONS)
				&& category == RELATION
				&& idNameCat.equals(ALLRELATIONS)
				&& idVar >= nbVarRelation
				&& idGraph.equals(GRAPHEGENERALRELATIONS)) {

			result = rawResult.get(idObs);

			int nbRelations = result.getNbRelations();
			double[][] matrixStepVariable = result.getVarRelation()[idVar
					- result.getNbVarRelation()];
			String[] nameRelations = result.getNameRelations();
			int nbStep, j;

			nbStep = result.getNbStepConv() + 1;

			Collection<Point2D.Double[]> ptSatisf = new Vector<Point2D.Double[]>(); // les
																					// points
																					// /
																					// acteur
			Collection<String> curvesName = new Vector<String>();
			Point2D.Double[] pts;
			for (i = 0; i < nbRelations; i++) {
				pts = new Point2D.Double[nbStep];
				curvesName.add(nameRelations[i]);
				for (j = 0; j < nbStep; j++) {
					pts[j] = new Point2D.Double((double) j, matrixStepVariable[j][i]);
				}
				ptSatisf.add(pts);
			}

			return gen.getCurves(idGraph, curvesName, ptSatisf);

		}

		// Bars of every final-state variable of one relation in one run, using the first map
		// entry's variable count.
		if (!idObs.equals(ALLSIMULATIONS)
				&& category == RELATION
				&& !idNameCat.equals(ALLRELATIONS)
				&& idVar == 0
				&& idGraph.equals(GRAPHEINSTANTFINALSRELATION)) {
			result = rawResult.get(idObs);
			int nbRelation = result.getNbRelations();

			String[] nameRelations = result.getNameRelations();
			int cpt = 0;
			boolean find = false;
			int indexRelation = 0;
			while (cpt < nbRelation && !find) {
				if (nameRelations[cpt].equals(idNameCat)) {
					indexRelation = cpt;
					find = true;
					continue;
				}
				cpt++;
			}

			if (!find) {
				return null;
			}

			double[] varRelation = new double[nbVarRelation];

			String[] nameVarRelation = result.getNameVarRelations();
			if (result.getConvergence()) {

				for (i = 0; i < nbVarRelation; i++) {
					varRelation[i] = result.getVarRelationConv()[i][indexRelation];
				}
			}

			return gen.getBarChart(idGraph, nameVarRelation, varRelation);

		}

		// Single curve of relation step variable idVar - 1; i equals index after the search, as in
		// the actor branch.
		if (!idObs.equals(ALLSIMULATIONS)
				&& category == RELATION
				&& !idNameCat.equals(ALLRELATIONS)
				&& idVar > 0
				&& idGraph.equals(GRAPHEGENERALRELATION)) {

			result = rawResult.get(idObs);
			String[] nameRelations = result.getNameRelations();
			i = 0;
			boolean find = false;
			int index = 0;
			int nbRelation = result.getNbRelations();
			while (i < nbRelation && !find) {
				if (nameRelations[i].equals(idNameCat)) {
					index = i;
					find = true;
					continue;
				}
				i++;
			}

			if (!find) {
				return null;
			}

			double[][] matrixStepVariable = result.getVarRelation()[idVar - 1];

			int nbStep = result.getNbStepConv() + 1;

			Collection<Point2D.Double[]> ptSatisf = new Vector<Point2D.Double[]>();
			Collection<String> curvesName = new Vector<String>();
			Point2D.Double[] pts;

			pts = new Point2D.Double[nbStep];
			curvesName.add(nameRelations[index]);

			for (int j = 0; j < nbStep; j++) {
				pts[j] = new Point2D.Double(j, matrixStepVariable[j][i]);
			}

			ptSatisf.add(pts);

			return gen.getCurves(idGraph, curvesName, ptSatisf);
		}

		// Fallback for combinations that no branch handles.
		return new JPanel();
	}

	/**
	 * Counts the runs whose getConvergence is true, walking the whole map; an empty map gives 0.
	 */
	private int nbConvergence() {

		int nbObs = rawResult.size(); // nombre de lancements de simulation du
										// dossier d'observations
		Collection<RawResultImpl> collRawResult = rawResult.values(); // liste
																		// des
																		// observations
		Iterator<RawResultImpl> itRawResult = collRawResult.iterator();
		int nbCv = 0; // nombre d'observation converge sur les nbObs effectuï¿½es

		int i;
		RawResultImpl result;
		for (i = 0; i < nbObs; i++) {

			result = itRawResult.next();
			if (result.getConvergence()) {
				nbCv++;
			}
		}

		return nbCv;
	}

	/**
	 * Unboxes the Vector into a primitive array of the same length, because the statistics methods
	 * take double[].
	 */
	private static double[] vectToDoubleArray(Vector<Double> vect) {

		int i;

		int size = vect.size();

		double[] array = new double[size];

		for (i = 0; i < size; i++) {
			array[i] = ((Double) vect.get(i)).doubleValue();
		}

		return array;
	}

	@Override
	public String getCurrentDir() {
		return dirDocName;
	}

	@Override
	public String getFileResultName() {
		return fileDocName;
	}

	@Override
	public void setDocName(String dirName, String fileName) {
		dirDocName = dirName;
		fileDocName = fileName;

	}

	/**
	 * Builds the results file name from the last path segment, trying backslash first and then
	 * slash: runs\exp1 or runs/exp1 both give results_exp1.txt. With no separator, index -1 makes
	 * substring(0) keep the whole name.
	 */
	@Override
	public String getResultsFileName() {
		int index = directoryName.lastIndexOf("\\");
		if(index== -1){
			index = directoryName.lastIndexOf("/");
		}
		String dir = directoryName.substring(index+1);
		return "results_"+dir+".txt";
	}

	/**
	 * Requires loadResults to have loaded at least one run: the header is the organisation name
	 * read from the first run, a newline, then the experiment directory name.
	 */
	@Override
	public String createDoc() throws EmptyException, IOException{
		
		int index = directoryName.lastIndexOf("\\");
		if(index== -1){
			index = directoryName.lastIndexOf("/");
		}
		String expName = directoryName.substring(index+1);
		Collection<RawResultImpl> collRawResult = rawResult.values(); // liste
		// des
		// observations
		Iterator<RawResultImpl> itRawResult = collRawResult.iterator();
		RawResultImpl result = itRawResult.next();
		String orgaName = result.getOrganisation();
		addHeader(orgaName + "\n" + expName);
		// The charts are those that addGraphToReport put into the shared report list.
		getImages().clear();
		getImages().addAll(RTFReports.simuSynImages);
		
		return super.createDoc();
	}
	
	/**
	 * Each chart is stored as a three-element array of image, title and comment in the static
	 * RTFReports list; this class only appends to it, and createDoc copies the whole list.
	 */
	@Override
	public void addGraphToReport(JPanel graph, String title, String comment) {
		
		Object[] temp = new Object[3];
		temp[0] = getImage(graph);
		temp[1] = title;
		temp[2] = comment;
		RTFReports.simuSynImages.add(temp);
		
	}

}
