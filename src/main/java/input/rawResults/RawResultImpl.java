/*
 * Parses a results file whose fields are separated by tabs or newlines into header counts, name
 * arrays and numeric arrays, and exposes them through getters. The constructor only stores the
 * path, and nothing is read until getDatas runs. getDatas reads the header counts, allocates and
 * fills the name arrays, reads the convergence flag and the simulation values, and takes the step
 * count from the first simulation value. Only then does it allocate and fill the per-variable
 * value arrays, so the allocation helpers must run in that order. Before getDatas succeeds, the
 * getters return empty strings, zeros or null arrays.
 */
package input.rawResults;

import input.WrongFormException;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;

/**
 * Holds one parsed result, and getDatas fills it from the file named at construction.
 */
public class RawResultImpl implements RawResult {
	/**
	 * Header text and counts keep these empty or zero defaults until getDatas overwrites them.
	 */
	private String organisation = "";
	private String experiment = "";
	private int nbRelations = 0;
	private int nbActors = 0;

	/**
	 * Set to true only when the flag token is exactly "o".
	 */
	private boolean convergence = false;
	private int nbVarRelation = 0;
	private int nbVarActor = 0;
	private int nbVarSimulation = 0;
	private int nbVarActorStep = 0;
	private int nbVarRelationStep = 0;
	/**
	 * Copied from the first simulation value, and the per-step arrays get nbStepConv + 1 rows so
	 * that steps 0 through nbStepConv inclusive are kept.
	 */
	private int nbStepConv = 0;

	/**
	 * Each name array is sized by its matching count in initVectorsOfVariablesName.
	 */
	private String[] nameRelations;
	private String[] nameActors;
	private String[] nameVarSimulations;
	private String[] nameVarRelations;
	private String[] nameVarActors;
	private String[] nameVarRelationsStep;
	private String[] nameVarActorsStep;

	/**
	 * stateRelationConv, satisfactionConv, stateRelation and satisfaction are not assigned by
	 * getDatas, so they stay null, and toString checks them for null.
	 */
	private double[] varSimulations;
	private double[] stateRelationConv;
	private double[] satisfactionConv;
	/**
	 * Indexed as [variable][actor or relation].
	 */
	private double[][] varRelationConv;
	private double[][] varActorConv;
	private double[][] stateRelation;

	private double[][] satisfaction;
	/**
	 * Indexed as [variable][step][relation or actor], with steps 0 to nbStepConv.
	 */
	private double[][][] varRelation;
	private double[][][] varActor;
	/**
	 * Shared between getDatas and requireTokens, so requireTokens always checks against the tokens
	 * not yet consumed.
	 */
	private StringTokenizer token;

	private String fileName;

	/**
	 * Stores the path only, and file errors surface later from getDatas.
	 */
	public RawResultImpl(String file) {
		fileName = file;
	}

	public double[] getStateRelationConv() {
		return stateRelationConv;
	}

	public String getExperiment() {
		return experiment;
	}

	public int getNbActors() {
		return nbActors;
	}

	public int getNbRelations() {
		return nbRelations;
	}

	public int getNbVarActor() {
		return nbVarActor;
	}

	public int getNbVarRelation() {
		return nbVarRelation;
	}

	public int getNbVarActorStep() {
		return nbVarActorStep;
	}

	public int getNbVarRelationStep() {
		return nbVarRelationStep;
	}

	public int getNbStepConv() {
		return nbStepConv;
	}

	public double[] getSatisfactionConv() {
		return satisfactionConv;
	}

	public double[][] getVarRelationConv() {
		return varRelationConv;
	}

	public double[][] getVarActorConv() {
		return varActorConv;
	}

	public double[][] getStateRelation() {
		return stateRelation;
	}

	public double[][] getSatisfaction() {
		return satisfaction;
	}

	public double[][][] getVarRelation() {
		return varRelation;
	}

	public double[] getVarSimulation() {
		return varSimulations;
	}

	public double[][][] getVarActor() {
		return varActor;
	}

	public boolean getConvergence() {
		return convergence;
	}

	public int getNbVarSimulation() {
		return nbVarSimulation;
	}

	public String[] getNameVarSimulations() {
		return nameVarSimulations;
	}

	public String[] getNameActors() {
		return nameActors;
	}

	public String[] getNameRelations() {
		return nameRelations;
	}

	public String[] getNameVarActors() {
		return nameVarActors;
	}

	public String[] getNameVarRelations() {
		return nameVarRelations;
	}

	public String[] getNameVarActorsStep() {
		return nameVarActorsStep;
	}

	public String[] getNameVarRelationsStep() {
		return nameVarRelationsStep;
	}

	public String getOrganisation() {
		return organisation;
	}

	@Override
	public void getDatas() throws WrongFormException {
		BufferedReader rawFileReader = null;
		StringBuffer datas = new StringBuffer();

		try {
			// A missing file is reported as WrongFormException, like a malformed file.
			rawFileReader = new BufferedReader(new FileReader(fileName), 102400);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw new WrongFormException();
		}
		try {
			char[] b = new char[1024 * 5];
			int read;
			// only the chars actually read are appended
			while ((read = rawFileReader.read(b)) != -1) {
				datas.append(b, 0, read);
			}
			rawFileReader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// With StringTokenizer, consecutive tabs or newlines yield no empty tokens, so blank
		// fields are skipped rather than read as empty values.
		token = new StringTokenizer(datas.toString(), "\t\n");

		try {
			// The header order is organisation, experiment, then the simulation, actor, relation,
			// actor-variable, relation-variable, actor-step and relation-step counts, which
			// differs from the field declaration order.
			if (token.hasMoreTokens()) {
				organisation = token.nextToken();
			} else {
				throw new WrongFormException();
			}
			if (token.hasMoreTokens()) {
				experiment = token.nextToken();
			} else {
				throw new WrongFormException();
			}
			if (token.hasMoreTokens()) {
				nbVarSimulation = (Integer.parseInt(token.nextToken()));
			} else {
				throw new WrongFormException();
			}
			if (token.hasMoreTokens()) {
				nbActors = Integer.parseInt(token.nextToken());
			} else {
				throw new WrongFormException();
			}
			if (token.hasMoreTokens()) {
				nbRelations = Integer.parseInt(token.nextToken());
			} else {
				throw new WrongFormException();
			}
			if (token.hasMoreTokens()) {
				nbVarActor = Integer.parseInt(token.nextToken());
			} else {
				throw new WrongFormException();
			}
			if (token.hasMoreTokens()) {
				nbVarRelation = Integer.parseInt(token.nextToken());
			} else {
				throw new WrongFormException();
			}
			if (token.hasMoreTokens()) {
				nbVarActorStep = Integer.parseInt(token.nextToken());
			} else {
				throw new WrongFormException();
			}
			if (token.hasMoreTokens()) {
				nbVarRelationStep = Integer.parseInt(token.nextToken());
			} else {
				throw new WrongFormException();
			}

			// Negative counts are rejected here, before they reach an array size.
			if (nbVarSimulation < 0 || nbActors < 0 || nbRelations < 0 || nbVarActor < 0 || nbVarRelation < 0
					|| nbVarActorStep < 0 || nbVarRelationStep < 0) {
				throw new WrongFormException();
			}
			// Summed as long so that large counts cannot overflow. For counts 2, 3, 1, 1, 1, 1, 1
			// this requires 10 remaining tokens before any name array is allocated, so a short
			// file fails before a large allocation.
			requireTokens((long) nbVarSimulation + nbActors + nbRelations + nbVarActor + nbVarRelation
					+ nbVarActorStep + nbVarRelationStep);

			initVectorsOfVariablesName();

			for (int i = 0; i < nbVarSimulation; i++) {
				if (token.hasMoreTokens()) {
					nameVarSimulations[i] = token.nextToken();
				} else {
					throw new WrongFormException();
				}
			}
			for (int i = 0; i < nbActors; i++) {
				if (token.hasMoreTokens()) {
					nameActors[i] = token.nextToken();
				} else {
					throw new WrongFormException();
				}
			}
			for (int i = 0; i < nbRelations; i++) {
				if (token.hasMoreTokens()) {
					nameRelations[i] = token.nextToken();
				} else {
					throw new WrongFormException();
				}
			}
			for (int i = 0; i < nbVarActor; i++) {
				if (token.hasMoreTokens()) {
					nameVarActors[i] = token.nextToken();
				} else {
					throw new WrongFormException();
				}
			}
			for (int i = 0; i < nbVarRelation; i++) {
				if (token.hasMoreTokens()) {
					nameVarRelations[i] = token.nextToken();
				} else {
					throw new WrongFormException();
				}
			}
			for (int i = 0; i < nbVarActorStep; i++) {
				if (token.hasMoreTokens()) {
					nameVarActorsStep[i] = token.nextToken();
				} else {
					throw new WrongFormException();
				}
			}
			for (int i = 0; i < nbVarRelationStep; i++) {
				if (token.hasMoreTokens()) {
					nameVarRelationsStep[i] = token.nextToken();
				} else {
					throw new WrongFormException();
				}
			}

			if (token.hasMoreTokens()) {
				String convTemp = token.nextToken();
				// Any other token, including "O" or "yes", leaves convergence false.
				if (convTemp.equals("o")) {
					convergence = true;
				} else {
					convergence = false;
				}
			} else {
				throw new WrongFormException();
			}

			// Checks that the simulation values and both converged blocks fit in the remaining
			// tokens before those arrays are allocated.
			requireTokens(nbVarSimulation + (long) nbVarActor * nbActors + (long) nbVarRelation * nbRelations);

			initValuesBeforeNbStepConv();

			for (int i = 0; i < nbVarSimulation; i++) {
				if (token.hasMoreTokens()) {
					// Parsed with Integer.parseInt, so a decimal simulation value such as "2.5"
					// raises NumberFormatException and ends as WrongFormException.
					varSimulations[i] = Integer.parseInt(token.nextToken());
					// the first simulation variable is the number of steps to convergence
					if (i == 0) {
						// If nbVarSimulation is 0, nbStepConv stays 0 and the per-step arrays
						// still get one row.
						nbStepConv = (int) varSimulations[0];
					}
				} else {
					throw new WrongFormException();
				}
			}

			// Steps are inclusive, so nbStepConv 4 gives 5 rows. With 2 actors and 1 actor-step
			// variable, that block alone needs 1 × 2 × 5 = 10 tokens.
			long steps = nbStepConv + 1L;
			// The exact arithmetic throws ArithmeticException on overflow, and the catch below
			// turns it into WrongFormException.
			requireTokens(Math.addExact(
					Math.addExact((long) nbVarActor * nbActors, (long) nbVarRelation * nbRelations),
					Math.addExact(Math.multiplyExact((long) nbVarActorStep * nbActors, steps),
							Math.multiplyExact((long) nbVarRelationStep * nbRelations, steps))));

			// Must follow the simulation loop, because the array sizes depend on nbStepConv.
			initValuesAfterNbStepConv();

			// Converged values are stored per variable, with one token per actor in actor order.
			for (int i = 0; i < nbVarActor; i++) {
				for (int j = 0; j < nbActors; j++) {
					if (token.hasMoreTokens()) {
						varActorConv[i][j] = Double.parseDouble(token.nextToken());
					} else {
						throw new WrongFormException();
					}
				}
			}
			for (int i = 0; i < nbVarRelation; i++) {
				for (int j = 0; j < nbRelations; j++) {
					if (token.hasMoreTokens()) {
						varRelationConv[i][j] = Double.parseDouble(token.nextToken());
					} else {
						throw new WrongFormException();
					}
				}
			}

			// For each step variable, the tokens run step by step, and each step lists every
			// actor.
			for (int i = 0; i < nbVarActorStep; i++) {
				for (int j = 0; j <= nbStepConv; j++) {
					for (int k = 0; k < nbActors; k++) {
						if (token.hasMoreTokens()) {
							varActor[i][j][k] = Double.parseDouble(token.nextToken());
						} else {
							throw new WrongFormException();
						}
					}
				}
			}

			for (int i = 0; i < nbVarRelationStep; i++) {
				for (int j = 0; j <= nbStepConv; j++) {
					for (int k = 0; k < nbRelations; k++) {
						if (token.hasMoreTokens()) {
							varRelation[i][j][k] = Double.parseDouble(token.nextToken());
						} else {
							throw new WrongFormException();
						}
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw new WrongFormException();
		}

	}

	/**
	 * countTokens counts the remaining tokens without consuming any.
	 */
	private void requireTokens(long needed) throws WrongFormException {
		if (needed > token.countTokens()) {
			throw new WrongFormException();
		}
	}

	/**
	 * Must run after the header counts are parsed, because each array takes its current count as
	 * its length.
	 */
	public void initVectorsOfVariablesName() {
		nameVarSimulations = new String[nbVarSimulation];
		nameActors = new String[nbActors];
		nameRelations = new String[nbRelations];
		nameVarActors = new String[nbVarActor];
		nameVarRelations = new String[nbVarRelation];
		nameVarActorsStep = new String[nbVarActorStep];
		nameVarRelationsStep = new String[nbVarRelationStep];
	}

	/**
	 * Sized from counts known before nbStepConv is read.
	 */
	public void initValuesBeforeNbStepConv() {
		varSimulations = new double[nbVarSimulation];
		varActorConv = new double[nbVarActor][nbActors];
		varRelationConv = new double[nbVarRelation][nbRelations];
	}

	/**
	 * The + 1 keeps the final step nbStepConv, and it must run only after nbStepConv is set.
	 */
	public void initValuesAfterNbStepConv() {
		varActor = new double[nbVarActorStep][nbStepConv + 1][nbActors];
		varRelation = new double[nbVarRelationStep][nbStepConv + 1][nbRelations];
	}

	@Override
	public String toString() {
		String response = "nom de l'Organisation : " + organisation + "\n";
		response += "nom de l'ExpÈrience : " + experiment + "\n";

		response += "nbRelations : " + nbRelations + "\n";

		response += "nbActors : " + nbActors + "\n";

		response += "nbVarSimulation : " + nbVarSimulation + "\n";

		response += "nbVarRelation : " + nbVarRelation + "\n";

		response += "nbVarActor : " + nbVarActor + "\n";

		response += "nbVarRelationStep : " + nbVarRelationStep + "\n";

		response += "nbVarActorStep : " + nbVarActorStep + "\n";

		response += "nom des relations : \n";
		for (int i = 0; i < nbRelations; i++) {
			response += nameRelations[i] + "\n";
		}

		response += "nom des acteurs : \n";
		for (int i = 0; i < nbActors; i++) {
			response += nameActors[i] + "\n";
		}

		response += "nom des variables de simulation : \n";
		for (int i = 0; i < nbVarSimulation; i++) {
			response += nameVarSimulations[i] + "\n";
		}

		response += "nom des variables de relation : \n";
		for (int i = 0; i < nbVarRelation; i++) {
			response += nameVarRelations[i] + "\n";
		}

		response += "nom des variables d'acteur : \n";
		for (int i = 0; i < nbVarActor; i++) {
			response += nameVarActors[i] + "\n";
		}

		response += "nom des variables de relation de pas : \n";
		for (int i = 0; i < nbVarRelationStep; i++) {
			response += nameVarRelationsStep[i] + "\n";
		}

		response += "nom des variables d'acteur de pas : \n";
		for (int i = 0; i < nbVarActorStep; i++) {
			response += nameVarActorsStep[i] + "\n";
		}

		response += "convergence : " + convergence + "\n";

		response += "nbStepConv : " + nbStepConv + "\n";

		response += "varSimulations" + "\n";
		for (int i = 0; i < nbVarSimulation; i++) {
			response += varSimulations[i] + "\n";
		}

		response += "stateRelationConv :" + "\n";
		// The null check lets the dump run even though getDatas leaves this array unset.
		for (int i = 0; stateRelationConv != null && i < nbRelations; i++) {
			response += "\t" + stateRelationConv[i];
		}
		response += "\n";

		response += "varRelationConv :" + "\n";
		for (int i = 0; i < nbVarRelation; i++) {
			for (int j = 0; j < nbRelations; j++) {
				response += "\t" + varRelationConv[i][j];
			}
			response += "\n";
		}

		response += "satisfactionConv :" + "\n";
		for (int i = 0; satisfactionConv != null && i < nbActors; i++) {
			response += "\t" + satisfactionConv[i];
		}
		response += "\n";

		response += "varActorConv :" + "\n";
		for (int i = 0; i < nbVarActor; i++) {
			for (int j = 0; j < nbActors; j++) {
				response += "\t" + varActorConv[i][j];
			}
			response += "\n";
		}

		response += "stateRelation :" + "\n";
		// Inclusive bound, matching the nbStepConv + 1 rows used by the per-step arrays.
		for (int i = 0; stateRelation != null && i <= nbStepConv; i++) {
			for (int j = 0; j < nbRelations; j++) {
				response += "\t" + stateRelation[i][j];
			}
			response += "\n";
		}

		response += "varRelation :" + "\n";
		for (int i = 0; i < nbVarRelationStep; i++) {
			for (int j = 0; j <= nbStepConv; j++) {
				for (int k = 0; k < nbRelations; k++) {
					response += "\t" + varRelation[i][j][k];
				}
				response += "\n";
			}
			response += "\n";
		}

		response += "satisfaction :" + "\n";
		for (int i = 0; satisfaction != null && i <= nbStepConv; i++) {
			for (int j = 0; j < nbActors; j++) {
				response += "\t" + satisfaction[i][j];
			}
			response += "\n";
		}

		response += "varActor :" + "\n";
		for (int i = 0; i < nbVarActorStep; i++) {
			for (int j = 0; j <= nbStepConv; j++) {
				for (int k = 0; k < nbActors; k++) {
					response += "\t" + varActor[i][j][k];
				}
				response += "\n";
			}
			response += "\n";
		}
		return response;
	}

}
