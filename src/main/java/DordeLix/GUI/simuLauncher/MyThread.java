package DordeLix.GUI.simuLauncher;

import DordeLix.GUI.desktop.DesktopFrame;
import DordeLix.core.ActorNew;
import DordeLix.core.OrgNew;
import DordeLix.core.RelationNew;
import DordeLix.core.Simu;
import DordeLix.core.DordeLixToolkit;
import DordeLix.tools.arrayKit.ArrayKit;

import controller.simuSynthesis.AnyObservationIsConvergingException;
import controller.simuSynthesis.ControllerImpl;

import input.WrongFormException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JDesktopPane;
import javax.swing.JOptionPane;

import org.apache.commons.math.stat.StatUtils;

/**
 * This class implements a thread to simulate the evolution of a report of
 * forces over several runs and save the results.
 */
public class MyThread extends Thread {

	private boolean isFuzzyStakes;
	private boolean isFuzzySolidarities;
	
	/**
	 * Default constructor
	 * 
	 * @param desktop
	 *            The desktop pane
	 * @param ifst
	 *            Whether stakes are initialised in fuzzy mode
	 * @param ifso
	 *            Whether solidarities are initialised in fuzzy mode
	 */
	public MyThread(JDesktopPane desktop, boolean ifst, boolean ifso) {
		
		isFuzzyStakes = ifst;
		isFuzzySolidarities = ifso;
	}
	
	/**
     * Start the current thread.
     */
    public void run() {
    	
    	// The waiting window and progress bar are created once and reused by later simulations.
    	// init() repositions the bar each time.
    	if (DesktopFrame.ww==null) {
			// create the waiting window
			DesktopFrame.ww = new waitingWindows();
			DesktopFrame.desktopPanel.add(DesktopFrame.ww);
		}

		OrgNew orgNew = DordeLixToolkit.currentOrgNew;
		Simu simu;
		
		// initialise computing of Min and Max Aim
		orgNew.minMaxAims(orgNew.getActorsNew());
		
		// initialise other things
		saveSimulationParameters(orgNew);
		// orgNew and DordeLixToolkit.currentOrgNew are the same object here, read before the loop.
		int nb_runs = DordeLixToolkit.currentOrgNew.getNbRuns();
		int nb_step = DordeLixToolkit.currentOrgNew.getNbSteps();

///////////////////////////////////////////////////////////		
// Saving arrays
///////////////////////////////////////////////////////////		
		
		// Saving final satisfaction, aim and influence of each actor for each run
		double[][] savedFinalSAT = new double[orgNew.getNbActorsNew()][nb_runs];
		double[][] savedFinalAim = new double[orgNew.getNbActorsNew()][nb_runs];
		double[][] savedFinalInfluence = new double[orgNew.getNbActorsNew()][nb_runs];
		double[] savedMeanSAT = new double[orgNew.getNbActorsNew()];
		double[] savedMeanAim = new double[orgNew.getNbActorsNew()];
		double[] savedStandevSAT = new double[orgNew.getNbActorsNew()];
		double[] savedStandevAim = new double[orgNew.getNbActorsNew()];

		// Saving final relations state for each run
		double[][] savedFinalState = new double[orgNew.getNbRelationsNew()][nb_runs];
		double[] savedMeanState = new double[orgNew.getNbRelationsNew()];
		double[] savedMedianState = new double[orgNew.getNbRelationsNew()];
		double[] savedStandevState = new double[orgNew.getNbRelationsNew()];
		
		// Saving convergence for each run
		double[] savedConv = new double[nb_runs];

		// Saving step of convergence for each run
		DordeLixToolkit.currentOrgNew.nbStepConvergence = new String[nb_runs][3];
		// These are reset together. headNbEtapesNec then counts the rows of the new
		// nbStepConvergence table filled so far.
		DordeLixToolkit.currentOrgNew.headNbEtapesNec = 0;
		
		// initialise the simulation-progress-bar
		if (DesktopFrame.smb==null) {
			DesktopFrame.smb = new SimulationProgressBar();
			DesktopFrame.desktopPanel.add(DesktopFrame.smb);
		}
		DesktopFrame.smb.init(nb_runs);
		
		// disable all frames
        for (int i=0;i<DesktopFrame.getFrames().length;i++) DesktopFrame.getFrames()[i].setEnabled(false);

		for (int runs = 0; runs < nb_runs; runs++) {

			// Runs are counted from 0, so the bar shows completed runs and never reaches its
			// maximum. For example, 10 runs show at most 90%.
			DesktopFrame.smb.updateCurrentRun(runs);
			simu = new Simu(orgNew);
			orgNew.reset();

			// if fuzzy initialise stakes
			if (isFuzzyStakes) {
				if (orgNew != null) {
					String[] aNames = orgNew.getActorsNewName();
					for (int i = 0; i < aNames.length; i++) {
						ActorNew aN = orgNew.getActorNew(aNames[i]);
						orgNew.initStakesInFuzzyMode(aN);
					}
				}
			}
			
			// if fuzzy initialise solidarities
			if (isFuzzySolidarities) {
				if (orgNew != null) {
					String[] aNames = orgNew.getActorsNewName();
					for (int i = 0; i < aNames.length; i++) {
						ActorNew aN = orgNew.getActorNew(aNames[i]);
						orgNew.initSolidaritiesInFuzzyMode(aN);
					}
				}
			}

			// Saving ambition, aim and effect rules of each actor at each step
			double[][] stepAmbition = new double[orgNew.getNbActorsNew()][nb_step + 1];
			double[][] stepAim = new double[orgNew.getNbActorsNew()][nb_step + 1];
			double[][] effect_rules = new double[orgNew.getNbActorsNew()][nb_step + 1];

			// Saving relations state for each step
			double[][] stepState = new double[orgNew.getNbRelationsNew()][nb_step + 1];
			
			// Reset the incoherence flag for this run
			orgNew.incoherent = false;
			
			// step is declared outside the loop because its final value tells how the run ended. A
			// break on convergence leaves it at the converging index, and running out of steps
			// leaves it at nb_step. Incoherence forces it to nb_step before breaking.
			int step = 0;
			for (;step < nb_step;step++) {
	
        		simu.step();
        		
            	String[] aNames = orgNew.getActorsNewName();
            	
            	for (int actId=0;actId<orgNew.getNbActorsNew();actId++) {
            		stepAmbition[actId][step] = shiftDecimal(orgNew.getActorNew(aNames[actId]).getAmbition(),2);
            		stepAim[actId][step] = shiftDecimal(orgNew.getActorNew(aNames[actId]).getActualAim(),2);
            	}

            	String[] rNames = orgNew.getRelationsNewName();
            	
            	for (int i=0;i<rNames.length;i++) {
            		RelationNew rN = orgNew.getRelationNew(rNames[i]);
            		stepState[i][step] = shiftDecimal(rN.getRPNCurrent().getState(),2);
            	}
            	
            	// The convergence test runs before the incoherence test. A step that is both
            	// satisfied and incoherent records "Oui" and breaks, and the run loop's
            	// incoherence check still catches it.
            	if (orgNew.allActorSatisfied()) {
            		
            		// Each run fills one row: the run index, "Oui"/"Non", then the converging step
            		// or "-". The break and the else-if guarantee at most one row per run, so
            		// headNbEtapesNec counts the filled rows.
            		DordeLixToolkit.currentOrgNew.nbStepConvergence[runs][0] = new String(String.valueOf(runs));
            		DordeLixToolkit.currentOrgNew.nbStepConvergence[runs][1] = "Oui";
            		DordeLixToolkit.currentOrgNew.nbStepConvergence[runs][2] = new String(String.valueOf(step));
            		DordeLixToolkit.currentOrgNew.headNbEtapesNec = DordeLixToolkit.currentOrgNew.headNbEtapesNec+1;
            		break;
        		}
				
            	else if (step==nb_step-1) {
            		
            		DordeLixToolkit.currentOrgNew.nbStepConvergence[runs][0] = new String(String.valueOf(runs));
            		DordeLixToolkit.currentOrgNew.nbStepConvergence[runs][1] = "Non";
            		DordeLixToolkit.currentOrgNew.nbStepConvergence[runs][2] = "-";
            		DordeLixToolkit.currentOrgNew.headNbEtapesNec = DordeLixToolkit.currentOrgNew.headNbEtapesNec+1;
            	}
            	
            	if (orgNew.incoherent) {
            		DesktopFrame.statusBar.setText("Model incoherent, Simulation has been stopped ...");
            		step=nb_step;
            		break;
            	}
				
			}
			
            // Check if incoherence has been spotted
			if (orgNew.incoherent) {
				// This leaves the run loop, so the incoherent run gets no results file. The
				// statistics below are still computed over all nb_runs columns.
				runs=nb_runs;
				break;
			}
			
            // Update tables of aims, ambitions and states for the case where convergence has not been spotted
			if (step==nb_step) {
				String[] aNames = orgNew.getActorsNewName();
	        	for (int actId=0;actId<orgNew.getNbActorsNew();actId++) {
	        		stepAmbition[actId][step] = shiftDecimal(orgNew.getActorNew(aNames[actId]).getAmbition(),2);
	        		stepAim[actId][step] = shiftDecimal(orgNew.getActorNew(aNames[actId]).getActualAim(),2);
	        	}
	        	String[] rNames = orgNew.getRelationsNewName();
	        	for (int i=0;i<rNames.length;i++) {
	        		stepState[i][step] = shiftDecimal(orgNew.getRelationNew(rNames[i]).getRPNCurrent().getState(),2);
	        	}
			}

        	// Update arrays for each actor for this run
        	for (int actId=0;actId<orgNew.getNbActorsNew();actId++) {
            	savedFinalSAT[actId][runs] = shiftDecimal(((ActorNew)orgNew.getActorsNew().elementAt(actId)).getActualSatisfaction(),2);
            	savedFinalAim[actId][runs] = stepAim[actId][step];	
            	savedFinalInfluence[actId][runs] = shiftDecimal(((ActorNew)orgNew.getActorsNew().elementAt(actId)).getAccumulatedActualInfluence(),2);
            }
        	
        	// Update arrays for each relation for this run
        	for (int relId=0;relId<orgNew.getNbRelationsNew();relId++) {
        		savedFinalState[relId][runs] = stepState[relId][step];         	
        	}
        	
        	// Update array of convergence for the current run
        	savedConv[runs] = step;
        	
        	// Reduce matrices for saving
        	stepState = ArrayKit.reduce(stepState,step+1);
        	stepAmbition = ArrayKit.reduce(stepAmbition,step+1);
        	stepAim = ArrayKit.reduce(stepAim,step+1);
        	effect_rules = ArrayKit.reduce(effect_rules,step);
			
        	// save raw results
        	saveRawResults(orgNew, runs, step, savedFinalSAT, savedFinalInfluence, stepAmbition, stepAim, stepState);
					
		}		
		
		// For each actor, compute the moment statistics
		for (int actId=0;actId<orgNew.getNbActorsNew();actId++) {
			
			// StatUtils.variance is the n-1 sample variance, so a single run gives a standard
			// deviation of 0. With zero runs the mean and variance are NaN.
			savedMeanSAT[actId] = StatUtils.mean(savedFinalSAT[actId]);
			savedMeanAim[actId] = StatUtils.mean(savedFinalAim[actId]);
			savedStandevSAT[actId] = Math.sqrt(StatUtils.variance(savedFinalSAT[actId]));
			savedStandevAim[actId] = Math.sqrt(StatUtils.variance(savedFinalAim[actId]));
			
		}

		// For each relation, compute the moment statistics
		for (int relId=0;relId<orgNew.getNbRelationsNew();relId++) {
			
			savedMeanState[relId]=StatUtils.mean(savedFinalState[relId]);
			// The 50th percentile is the median of the final relation states across runs.
			savedMedianState[relId]=StatUtils.percentile(savedFinalState[relId], 50);
			savedStandevState[relId]=Math.sqrt(StatUtils.variance(savedFinalState[relId]));
		}
    
        // wait small time
     	try {
			// The bar stays on screen for a second after the last run before it is hidden.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		// hide the simulation-progress-bar
		DesktopFrame.smb.setVisible(false);
		
	    // enable again all frames when the simulation is finished
		for (int i=0;i<DesktopFrame.getFrames().length;i++) DesktopFrame.getFrames()[i].setEnabled(true);
	    
		// show summary error message if incoherent simulation
	    if (DordeLixToolkit.currentOrgNew.incoherent) {
	    	JOptionPane.showMessageDialog(DesktopFrame.desktopPanel, "Model incoherent, Simulation has been stopped ...", "Error", JOptionPane.PLAIN_MESSAGE);
	    }
    }
	
	/**
	 * This method records the initial values and parameters of actors and relations for the current simulation
	 * @param orgNew: contains actors and relations 
	 */
	private void saveSimulationParameters(OrgNew orgNew) {
		
		// creates a new file to the path correspondig to daPath
		String path = DordeLixToolkit.currentOrgNew.getCurrentSimulationPath();
		File daPath = new File(path);
		if (!daPath.isDirectory()) daPath.mkdirs();
		// Written once per simulation as <path>/<org file name>_SimulationInitialParameters.txt,
		// overwriting any earlier file.
		String file = 
			path+File.separatorChar+DordeLixToolkit.orgFileNew.getName()+"_" +
			"SimulationInitialParameters" + ".txt";
		
		String actorNames[] = orgNew.getActorsNewName();
		String relationNames[] = orgNew.getRelationsNewName();
		
		// open output stream to write the file
		FileOutputStream ostream = null;
		try {	
			ostream = new FileOutputStream(file);
		} catch (FileNotFoundException fe) {
			fe.printStackTrace();
			return;
		}
		
		// write data to the file
		try {
			
			// write headers
			ostream.write((new String(String.valueOf(!isFuzzyStakes)+"\t")).getBytes());
			ostream.write((new String(String.valueOf(!isFuzzySolidarities)+"\t")).getBytes());
			ostream.write((new String(String.valueOf(orgNew.getSimuWithConstraints())+"\t")).getBytes());
			// The header line holds the constraint flag, steps, runs, actor count and relation
			// count, then a blank line.
			ostream.write((new String(	orgNew.getNbSteps()+"\t"
										+ orgNew.getNbRuns()+"\t"
										+ orgNew.getNbActorsNew()+"\t"
										+ orgNew.getNbRelationsNew()+"\n\n")).getBytes());
			
			for (int i=0;i<actorNames.length;i++) {
				// Names are tab-separated and the last one ends the line with a blank line. An
				// empty name array writes nothing.
				if (i<actorNames.length-1) {
					ostream.write((new String(actorNames[i]+"\t")).getBytes());
				} else {
					ostream.write((new String(actorNames[i]+"\n\n")).getBytes());
				}
			}

			for (int i=0;i<relationNames.length;i++) {
				if (i<relationNames.length-1) {
					ostream.write((new String(relationNames[i]+"\t")).getBytes());
				} else {
					ostream.write((new String(relationNames[i]+"\n\n")).getBytes());
				}
			}

			// Write initial actors parameters

			ostream.write((new String("Actors"+"\t")).getBytes());
			ostream.write((new String("Oblivion"+"\t")).getBytes());
			ostream.write((new String("Reward"+"\t")).getBytes());
			ostream.write((new String("Scope"+"\t")).getBytes());
			ostream.write((new String("Tenacity"+"\t")).getBytes());
			ostream.write((new String("Reactivity"+"\t")).getBytes());
			ostream.write((new String("MoralSensibility"+"\t")).getBytes());
			ostream.write((new String("ActionRange"+"\t")).getBytes());
			ostream.write((new String("Evaluation"+"\t")).getBytes());
			ostream.write((new String("TypeOfRules"+"\t")).getBytes());
			ostream.write((new String("Percentage"+"\n")).getBytes());

			// Each row lists the actor name and its initial parameters in the column order of the
			// header above.
			for (int i=0;i<actorNames.length;i++) {
				ActorNew aN = orgNew.getActorNew(actorNames[i]);
				ostream.write(actorNames[i].getBytes());
				ostream.write((new String("\t"+aN.getAPNInitial().getOblivion())).getBytes());
				ostream.write((new String("\t"+aN.getAPNInitial().getReward())).getBytes());
				ostream.write((new String("\t"+aN.getAPNInitial().getScope())).getBytes());
				ostream.write((new String("\t"+aN.getAPNInitial().getTenacity())).getBytes());
				ostream.write((new String("\t"+aN.getAPNInitial().getReactivity())).getBytes());
				ostream.write((new String("\t"+aN.getAPNInitial().getMoralSensibility())).getBytes());
				ostream.write((new String("\t"+aN.getAPNInitial().getActionRange())).getBytes());
				ostream.write((new String("\t"+aN.getAPNInitial().getEvaluationCriterium())).getBytes());
				ostream.write((new String("\t"+aN.getAPNInitial().getTypeOfRules())).getBytes());
				ostream.write((new String("\t"+aN.getAPNInitial().getRepartitionPourcentage())).getBytes());
				ostream.write("\n".getBytes());
			}
			ostream.write("\n".getBytes());

			// Write initial relation parameters
			
			ostream.write((new String("Relations"+"\t")).getBytes());
			ostream.write((new String("State"+"\t")).getBytes());
			ostream.write((new String("LowerBound"+"\t")).getBytes());
			ostream.write((new String("UpperBound"+"\n")).getBytes());
			
			for (int i=0;i<relationNames.length;i++) {
				RelationNew rN = orgNew.getRelationNew(relationNames[i]);
				
				ostream.write(relationNames[i].getBytes());
				ostream.write((new String("\t"+rN.getRPNInitial().getState())).getBytes());
				ostream.write((new String("\t"+rN.getRPNInitial().getLowerBound())).getBytes());
				ostream.write((new String("\t"+rN.getRPNInitial().getUpperBound())).getBytes());
				ostream.write("\n".getBytes());
				
			}
			ostream.write("\n".getBytes());
			
			// Write the simulation description
            
            ostream.write(orgNew.getSimuDescription().getBytes());
            // This separator line ends the file after the free-text description.
            ostream.write("\n - - - - - - - - - - ".getBytes());
			
            // close stream
			ostream.flush();
			ostream.close();
		
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				ostream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * This method saves the results of the current run in a file results_xxx_runId.xls (to the current simulation path).
	 * @param orgNew: populated OrgNew.
	 * @param runId: the current simulation run
	 * @param nbStep: the last simulation step of the current run
	 * @param savedFinalSatis: matrix to save satisfactions for all runs
	 * @param savedFinalInfluence: matrix to save influences for all runs
	 * @param stepAmbition: matrix to save ambitions for all actors and steps for the current run
	 * @param stepAim: matrix to save aims for all actors and steps for the current run
	 * @param stepRelState: matrix to save states for all relations and steps for the current run
	 */
	private void saveRawResults(	OrgNew orgNew,
									int runId, int nbStep,
									double [][] savedFinalSatis,
									double [][] savedFinalInfluence,
									double [][] stepAmbition,
									double [][] stepAim, 
									double [][] stepRelState) {

		// creates a new file to the path correspondig to daPath
		String path = DordeLixToolkit.currentOrgNew.getCurrentSimulationPath();
		File daPath = new File(path);
		if (!daPath.isDirectory()) daPath.mkdirs();
		// There is one file per run, named results_<org file name>_<runId>.xls. Rerunning into the
		// same path overwrites it. The content is tab-separated text.
		String file = 
			path+File.separatorChar+"results_"+DordeLixToolkit.orgFileNew.getName()+"_" +
			runId + ".xls";
		
		// open output stream to write the file
		FileOutputStream ostream = null;
		try {	
			ostream = new FileOutputStream(file);
		} catch (FileNotFoundException fe) {
			fe.printStackTrace();
			return;
		}

		// write data to the file
		try {

			// write headers
			ostream.write((new String(orgNew.getName()+"\n\n")).getBytes());
			ostream.write((new String(runId+"\n\n")).getBytes());
			
			ostream.write((new String(	"1"+"\t"
					+ orgNew.getNbActorsNew()+"\t"
					+ orgNew.getNbRelationsNew()+"\t"
					+ 3+	"\t"
					+ 1 + "\t" 
					+ 2 + "\t"
					+ 1 + "\n\n")).getBytes());

			ostream.write((new String("nb_step"+"\n")).getBytes());
			
			ostream.write("\n".getBytes());
            
			for (int i=0;i<orgNew.getNbActorsNew();i++) {
				ostream.write((new String(orgNew.getActorsNewName()[i]+"\n")).getBytes());
			}
			
			ostream.write("\n".getBytes());
			
			for (int i=0;i<orgNew.getNbRelationsNew();i++) {
				ostream.write((new String(orgNew.getRelationsNewName()[i]+"\n")).getBytes());
			}

			ostream.write("\n".getBytes());

			ostream.write((new String("Satisfaction"+"\n")).getBytes());
			ostream.write((new String("Influence"+"\n")).getBytes());
			ostream.write((new String("Aim"+"\n")).getBytes());
	
			ostream.write("\n".getBytes());

			ostream.write((new String("State"+"\n")).getBytes());

			ostream.write("\n".getBytes());

			ostream.write((new String("Aim_Step"+"\n")).getBytes());
			ostream.write((new String("Aspiration_Step"+"\n")).getBytes());

			ostream.write("\n".getBytes());
			
			ostream.write((new String("State_Step"+"\n")).getBytes());

			ostream.write("\n".getBytes());
			
			// write convergence
			boolean convergence = (nbStep < DordeLixToolkit.currentOrgNew.getNbSteps()) ;
			
			if (convergence) {ostream.write((new String("o")).getBytes());}
			else {ostream.write((new String("n")).getBytes());}

			ostream.write("\n\n".getBytes());
			
			// write nb_step
			ostream.write((new String(nbStep+"\n")).getBytes());
			
			ostream.write("\n".getBytes());

            
            // write satisfactions
            
            int i;
            
			// Every value except the last is followed by a tab, and the last is written bare. This
			// needs at least one actor, because i ends at 0 when the loop body never runs.
			for (i=0;i<orgNew.getNbActorsNew()-1;i++) {
				ostream.write((new String(savedFinalSatis[i][runId]+"\t")).getBytes());
			}
			ostream.write((new String(savedFinalSatis[i][runId]+"")).getBytes());
			
			ostream.write("\n\n".getBytes());

            // write influences
			
			for (i=0;i<orgNew.getNbActorsNew()-1;i++) {
				ostream.write((new String(savedFinalInfluence[i][runId]+"\t")).getBytes());
			}
			ostream.write((new String(savedFinalInfluence[i][runId]+"")).getBytes());

			ostream.write("\n\n".getBytes());

            // write actor final aims for the current run
			
			for (i=0;i<orgNew.getNbActorsNew()-1;i++) {
				ostream.write((new String(stepAim[i][nbStep]+"\t")).getBytes());
			}
			ostream.write((new String(stepAim[i][nbStep]+"")).getBytes());

			ostream.write("\n\n".getBytes());
				
            // write relation final states for the current run
			
			for (i=0;i<orgNew.getNbRelationsNew()-1;i++) {
				ostream.write((new String(stepRelState[i][nbStep]+"\t")).getBytes());
			}
			ostream.write((new String(stepRelState[i][nbStep]+"")).getBytes());

			ostream.write("\n\n".getBytes());
			
            // write aims for all actors and steps
			int s;
			
			// This writes nbStep+1 rows, one per kept step column 0..nbStep.
			for (s=0;s<=nbStep;s++) {
				for (i=0;i<orgNew.getNbActorsNew()-1;i++) {
					ostream.write((new String(stepAim[i][s]+"\t")).getBytes());
				}
				ostream.write((new String(stepAim[i][s]+"")).getBytes());
				ostream.write("\n".getBytes());
			}
			ostream.write("\n".getBytes());
			
            // write ambitions for all actors and steps
			for (s=0;s<=nbStep;s++) {
				for (i=0;i<orgNew.getNbActorsNew()-1;i++) {
					ostream.write((new String(stepAmbition[i][s]+"\t")).getBytes());
				}
				ostream.write((new String(stepAmbition[i][s]+"")).getBytes());
				ostream.write("\n".getBytes());
			}
			ostream.write("\n".getBytes());
			
            // write states for all relations and steps
			for (s=0;s<=nbStep;s++) {
				for (i=0;i<orgNew.getNbRelationsNew()-1;i++) {
					ostream.write((new String(stepRelState[i][s]+"\t")).getBytes());
				}
				ostream.write((new String(stepRelState[i][s]+"")).getBytes());
				ostream.write("\n".getBytes());
			}

			ostream.write("\n".getBytes());

            // close stream
			ostream.flush();
			ostream.close();

			// compute summary
			generateSummaryFile();

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				ostream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
	}


	/**
	 * This method generates the synth files for all the simulations results
	 */
	public void generateSummaryFile() {

        // compute summary

		String simulationsPath = DordeLixToolkit.currentOrgNew.getCurrentSimulationPath();
		ControllerImpl c = new ControllerImpl();

		// only when the simulation path exists
		if (simulationsPath!=null) {
		    if (new File(simulationsPath).exists()) {
		    	try {
		    		c.loadResults(simulationsPath);
					c.createSummaryFiles(simulationsPath, "synthesis."+DordeLixToolkit.orgFileNew.getName()+".txt");
				} catch (WrongFormException e) { e.printStackTrace();
				} catch (IOException e) {e.printStackTrace();
				} catch (AnyObservationIsConvergingException e) { // do not inform this exception
				}
		    }
		}
		
	}
    
    /**
     * This methods rounds the input argument to shiftingPlace decimal places
     * 
     * @param d The double to round
     * @param shiftingPlace The number of decimal places
     * @return the rounded argument
     */
    private double shiftDecimal(double d, int shiftingPlace) {
		// Rounds to shiftingPlace decimals. For example, 3.14159 with 2 gives 314.159, which
		// rounds to 314, giving 3.14. Math.round rounds halves upward, so -2.345 gives -234.5,
		// then -234, then -2.34.
		double coef=Math.pow(10,shiftingPlace);
		double result=d*coef;
		return ((double)Math.round(result))/coef;
    }
	
}
