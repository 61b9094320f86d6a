/*
 * Parses a tab- and newline-separated results file into a map from output names to double values.
 * The constructor only opens the file, and getDatas must then be called to read it, close it and
 * fill the header counters and the map. getOutputValue and the getters return the parsed data
 * afterwards. The header holds an organization, five counts, a convergence count and a convergence
 * percentage. The counts fix how many variable names follow, and each name then gets a mean and a
 * deviation stored under "mean"+name and "deviation"+name.
 */
package input.sensitiveness;

import input.WrongFormException;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.StringTokenizer;

public class Experiment {
	private String organization = "";
	private int nbConv = 0;
	private double percentConv = 0;
	
	private int nbVarSimulation = 0;
	private int nbActors = 0;
	private int nbRelations = 0;
	private int nbVarActor = 0;
	private int nbVarRelation = 0;

	/**
	 * Output values keyed by "nbConv", "percentConv", and "mean" or "deviation" followed by a
	 * variable name. It stays empty until getDatas succeeds, and getExperiment returns this same
	 * map object.
	 */
	private HashMap<String, Double> experiment = new HashMap<String, Double>();
	
	/**
	 * Variable names in file order. The value loops walk it with one shared index, so the i-th
	 * mean/deviation pair belongs to the i-th name.
	 */
	private String[] nameVar;

	/**
	 * Opened by the constructor and closed after the read loop in getDatas, so a second getDatas
	 * call gets an IOException from the closed reader.
	 */
	private BufferedReader experimentFileReader;

	/**
	 * Constructor of an experiment
	 * 
	 * @param file
	 *            : the experiment file name
	 * @throws FileNotFoundException
	 */
	public Experiment(String file) throws FileNotFoundException {
		experimentFileReader = new BufferedReader(new FileReader(file));
	}
	
	
	public HashMap<String,Double> getExperiment(){
		return experiment;
	}

	public double getOutputValue(String output) throws Exception {

		// A missing key means either a name never read from the file or getDatas not yet called.
		// Both are reported as an unknown output.
		Double value = (Double) experiment.get(output);
		if (value == null)
			throw new Exception(output + " is not an output variable name");
		return value.doubleValue();
	}

	public String getOrganization() {
		return organization;
	}
	
	public int getNbConv() {
		return nbConv;
	}
	
	public double getPercentConv() {
		return percentConv;
	}
	
	public int getNbVarSimulation() {
		return nbVarSimulation;
	}
	
	public int getNbActors() {
		return nbActors;
	}
	
	public int getNbRelations() {
		return nbRelations;
	}

	
	/**
	 * Carries the data about the simulation of the experiment file
	 * @throws WrongFormException : the format of the file is not as it should be
	 */
	public void getDatas() throws WrongFormException,IOException {
		
		String datas = null;
		String ligne = null;

		while ((ligne = experimentFileReader.readLine()) != null) {

			// Each line is re-terminated with a newline, so the tokenizer still splits values at
			// line ends.
			datas += ligne+"\n";
		}
		experimentFileReader.close();

		// Tabs and newlines are the only separators, so spaces stay inside tokens, and blank lines
		// or repeated tabs yield no empty tokens. A file with no lines leaves datas null and ends
		// in the empty-file error below.
		StringTokenizer token = new StringTokenizer(datas == null ? "" : datas, "\t\n");
		
		int index;
		
		try {
			if (token.hasMoreTokens()) {
				// the first token starts with the "null" prefix of datas
				organization = token.nextToken().substring(4);

				if (token.hasMoreTokens()) {
					// Each count must be the next token. A non-integer makes parseInt throw, and
					// the outer catch turns that into the wrong-type error.
					nbVarSimulation = Integer.parseInt(token.nextToken());

					if (token.hasMoreTokens()) {
						nbActors = Integer.parseInt(token.nextToken());

						if (token.hasMoreTokens()) {
							nbRelations = Integer.parseInt(token.nextToken());

							if (token.hasMoreTokens()) {
								nbVarActor = Integer.parseInt(token.nextToken());

								if (token.hasMoreTokens()) {
									nbVarRelation = Integer.parseInt(token.nextToken());

									if (token.hasMoreTokens()) {
										nbConv = Integer.parseInt(token.nextToken());
										// The convergence count and percentage are kept both as
										// fields and as outputs in the map.
										experiment.put("nbConv",new Double(nbConv));

										if (token.hasMoreTokens()) {
											// Parsed as a double, so a fractional percentage
											// such as 12.5 is accepted.
											percentConv = Double.parseDouble(token.nextToken());
											experiment.put("percentConv",percentConv);

											// Must run after all five counts are read, because the
											// array length is computed from them. A negative count
											// makes the allocation throw, which also ends in the
											// wrong-type error.
											initArray();
											
											index=0;
											
											// Total number of names expected. For example, 2
											// simulation variables, 3 actors, 1 relation, 2
											// variables per actor and 1 per relation give
											// 2+3+1+2*3+1*1 = 13 names, followed by 13
											// mean/deviation pairs, which is 26 more tokens.
											int nbVar = nbVarSimulation+nbActors+nbRelations+nbVarActor*nbActors+nbVarRelation*nbRelations;
											for(index=0;index<nbVar;index++) {
												if (token.hasMoreTokens()) {
													nameVar[index]=token.nextToken();
												} else {
													throw new WrongFormException("there is not enough variable name");
												}
											}

											// The shared index restarts, so the value blocks below
											// consume names in the order they were read. Each
											// block advances it once per mean/deviation pair.
											index=0;
											
											for (int i = 0; i < nbVarSimulation; i++) {
												if (token.hasMoreTokens()) {
													experiment.put("mean" + nameVar[index],
															new Double(token.nextToken()));
												} else {
													throw new WrongFormException("there is not enough mean value of simulation variable");
												}
												if (token.hasMoreTokens()) {
													experiment.put("deviation" + nameVar[index],
															new Double(token.nextToken()));
												} else {
													throw new WrongFormException("there is not enough deviation value of simulation variable");
												}
												
												index++;
											}

											// One pair per actor; the error messages call these
											// values satisfaction.
											for (int i = 0; i < nbActors; i++) {
												if (token.hasMoreTokens()) {
													experiment.put("mean" + nameVar[index],
															new Double(token.nextToken()));
												} else {
													throw new WrongFormException("there is not enough mean value of satisfaction");
												}
												if (token.hasMoreTokens()) {
													experiment.put("deviation" + nameVar[index],
															new Double(token.nextToken()));
												} else {
													throw new WrongFormException("there is not enough deviation value of satisfaction");
												}
												
												index++;
											}

											for (int i = 0; i < nbRelations; i++) {
												if (token.hasMoreTokens()) {
													experiment.put("mean" + nameVar[index],
															new Double(token.nextToken()));
												} else {
													throw new WrongFormException("there is not enough mean value of relation state");
												}
												if (token.hasMoreTokens()) {
													experiment.put("deviation" + nameVar[index],
															new Double(token.nextToken()));
												} else {
													throw new WrongFormException("there is not enough deviation value of relation state");
												}
												
												index++;
											}

											// Actor variables are listed variable by variable,
											// with every actor given for each one, which matches
											// the outer i and inner j loops. Names are matched by
											// position only, so the file must follow this order.
											for (int i = 0; i < nbVarActor; i++) {
												for (int j = 0; j < nbActors; j++) {
													if (token.hasMoreTokens()) {
														experiment.put("mean" + nameVar[index],
																new Double(token.nextToken()));
													} else {
														throw new WrongFormException("there is not enough mean value of actor variable");
													}
													if (token.hasMoreTokens()) {
														experiment.put("deviation" + nameVar[index],
																new Double(token.nextToken()));
													} else {
														throw new WrongFormException("there is not enough deviation value of actor variable");
													}
													
													index++;
												}
											}

											// Relation variables use the same nesting and consume
											// the last nbVarRelation*nbRelations names. Any tokens
											// left after them are ignored.
											for (int i = 0; i < nbVarRelation; i++) {
												for (int j = 0; j < nbRelations; j++) {
													if (token.hasMoreTokens()) {
														experiment.put("mean" + nameVar[index],
																new Double(token.nextToken()));
													} else {
														throw new WrongFormException("there is not enough mean value of relation variable");
													}
													if (token.hasMoreTokens()) {
														experiment.put("deviation" + nameVar[index],
																new Double(token.nextToken()));
													} else {
														throw new WrongFormException("there is not enough deviation value of relation variable");
													}
													
													index++;
												}
											}
										} else {
											throw new WrongFormException("number of percentage of converging observations would be wrote after number of converging variable");
										}
									} else {
										throw new WrongFormException("number of converging observations would be wrote after number of relation variable");
									}
								} else {
									throw new WrongFormException("number of relation variable would be wrote after number of actor variable");
								}
							} else {
								throw new WrongFormException("number of actors variable would be wrote after number of relations");
							}
						} else {
							throw new WrongFormException("number of relations would be wrote after number of actors");
						}
					} else {
						throw new WrongFormException("number of actors would be wrote after number of simulation variable");
					}
				} else {
					throw new WrongFormException("number of simulation variable would be wrote after organisation");
				}
			} else {
				throw new WrongFormException("the file is empty");
			}
		} catch(WrongFormException w) {
			// Format errors raised above pass through unchanged, so their specific message is
			// kept.
			throw w;
		} catch (Exception e) {
			// Any other failure, such as an unparsable number or a negative count, becomes this
			// generic message, and the original exception is not passed on.
			throw new WrongFormException("a variable don't have the good type");
		}
	}
	
	/**
	 * Initialize the nameVar array
	 */
	private void initArray() {
		// Same formula as the count in getDatas. The two must stay equal, or the name loop
		// overruns or underfills the array.
		int nbElement=nbVarSimulation+nbActors+nbRelations+nbVarActor*nbActors+nbVarRelation*nbRelations;
		nameVar = new String[nbElement];
	}
}
