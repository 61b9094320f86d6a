/*
 * Runs a sensitivity analysis on the shared model DordeLixToolkit.currentOrgNew on its own thread
 * and writes the plan, the parameters and the results as tab-separated text files. run saves the
 * model's original values first. For each experiment it then sets actor parameters, stakes and
 * solidarities from their ranges, calls performOneExperiment for a batch of runs, and writes that
 * experiment's files. performOneExperiment leaves its means in instance arrays that run passes
 * straight to saveResultsExpFile, so those arrays hold only the latest experiment. Frames are
 * disabled and the simulation path is redirected during the work, and run restores both at the
 * end.
 */
package DordeLix.GUI.sensiLauncher;

import DordeLix.GUI.desktop.DesktopFrame;
import DordeLix.GUI.simuLauncher.SimulationProgressBar;
import DordeLix.GUI.simuLauncher.waitingWindows;
import DordeLix.core.ActorNew;
import DordeLix.core.OrgNew;
import DordeLix.core.RelationNew;
import DordeLix.core.Simu;
import DordeLix.core.DordeLixToolkit;
import DordeLix.core.structures.ActorActor;
import DordeLix.core.structures.Depend;
import DordeLix.tools.arrayKit.ArrayKit;

import controller.sensitivity.ControllerImpl;

import input.WrongFormException;
import input.sensitivity.RawResultImpl;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JDesktopPane;
import javax.swing.JOptionPane;

import org.apache.commons.math.stat.StatUtils;

/** Controlling thread in charge of launching a given number of simulations to perform sensitivity analysis on some given
 *  BMASoc oriented model.
 *
 */
class MyThread extends Thread
{
    /**
     * When true, performOneExperiment calls initStakesInFuzzyMode for every actor at the start of
     * each run. The parameter files record its negation, so "true" there means fuzzy stakes were
     * off.
     */
    private boolean isFuzzyStakes;
    /**
     * Plays the same role for solidarities through initSolidaritiesInFuzzyMode, and is also
     * written negated into the parameter files.
     */
    private boolean isFuzzySolidarities;
    /**
     * Chooses how category 1 parameters are drawn: a uniform random value in the range when true,
     * an evenly spaced sweep across the experiments when false. Stakes and solidarities never read
     * it.
     */
    private boolean isRandom;

    /**
     * Mean final satisfaction per actor over the converged runs of the latest experiment, indexed
     * in getActorsNewName order. Each performOneExperiment call allocates a new array, and the
     * field stays null until the first call.
     */
    private double[] savedMeanSAT;
    /**
     * Same as savedMeanSAT, but for accumulated influence.
     */
    private double[] savedMeanINF;
    /**
     * Same as savedMeanSAT, but for the actual aim.
     */
    private double[] savedMeanAIM;
    /**
     * Mean final relation state per relation, indexed in getRelationsNewName order, taken over
     * converged runs only.
     */
    private double[] savedMeanTE;

    //data structure to keep initial simulation path as this path has to be modified to write a sensitivity process
    private String tempSimuPath;

    /**
     * constructor
     * @param desktopPanel
     * @param isFuzzyStakes
     * @param isFuzzySolidarities
     * @param isRandom
     */
    MyThread(JDesktopPane desktopPanel, boolean isFuzzyStakes, boolean isFuzzySolidarities, boolean isRandom) {

        // The three flags are fixed for the life of the thread, and every run and every written
        // file reads these same values.
        this.isFuzzyStakes = isFuzzyStakes;
        this.isFuzzySolidarities = isFuzzySolidarities;
        this.isRandom = isRandom;

    }//constructor

    /**
     * run method
     */
    public void run()
	{
        // Runs the whole analysis on DordeLixToolkit.currentOrgNew. It writes the plan and
        // parameters, saves stakes and solidarities, runs nb_exp experiments of nb_runs runs each,
        // writes the summary, then restores the model and enables the frames again.
        OrgNew currentModel = DordeLixToolkit.currentOrgNew;

        //get simulation path
        this.tempSimuPath = currentModel.getCurrentSimulationPath();

        // The number of experiments sizes the outer loop and the progress bar, and nb_exp-1 is the
        // divisor of the evenly spaced sweep.
        int nb_exp = currentModel.getNbExperiences();

        // This actor order fixes the rows of apnInitial and decides which actor counts as the
        // first one for a "whole" parameter.
        String[] actors = currentModel.getActorsNewName();

        // For a model named M this gives <sensitivity path>/PlanExp_M_.txt. The plan is written
        // before any value changes, so it records the model as it was before the analysis.
        String plan = currentModel.getCurrentSensitivityPath() + File.separatorChar + "PlanExp_" +
                currentModel.getName() + "_" + ".txt";

        //write experiment plan
        this.savePlanExp(currentModel, plan);

        //write sensitivity parameters
        this.saveSensitivityParameters(currentModel);

        //save all initial solidarities and stakes (as they will change due to the performing of the simulation)
        ActorNew aN;
        // Each row keeps eight values in a fixed order: Oblivion, Reward, Scope, Tenacity,
        // MoralSensibility, ActionRange, Percentage, Reactivity. The restore loop after the
        // experiments reads them back by the same indices, so both places must change together.
        double[][] apnInitial = new double[currentModel.getNbActorsNew()][];
        for (int i = 0; i < currentModel.getNbActorsNew(); i++)
		{
            aN = currentModel.getActorNew(actors[i]);
            apnInitial[i] = new double[]{aN.getAPNInitial().getOblivion(), aN.getAPNInitial().getReward(), aN.getAPNInitial().getScope(), aN.getAPNInitial().getTenacity(), aN.getAPNInitial().getMoralSensibility(), aN.getAPNInitial().getActionRange(), aN.getAPNInitial().getRepartitionPourcentage(), aN.getAPNInitial().getReactivity()};
            // tempStake serves twice: category 2 redistributes every stake from it, and the
            // restore loop writes it back once all experiments are done.
            for (int j=0; j < aN.getNbDependRelations(); j++)
            {
                ((Depend) aN.getDependRelations().elementAt(j)).tempStake = ((Depend) aN.getDependRelations().elementAt(j)).getStake();
            }

            // tempSolidarity is the value written back after the last experiment, because category
            // 3 overwrites solidarities directly.
            for (int j=0; j < aN.getNbTargets(); j++)
            {
                ((ActorActor) aN.getTargets().elementAt(j)).tempSolidarity = ((ActorActor) aN.getTargets().elementAt(j)).getSolidarity();
            }
		}

        //premiere creation de la progressbar
        if (DesktopFrame.spb == null)
		{
			// The bar is created once and kept in the static DesktopFrame field. Later analyses
			// reuse the same bar and only call init again.
			DesktopFrame.spb = new SensitivityProgressBar();
			DesktopFrame.desktopPanel.add(DesktopFrame.spb);
		}

		//lancement de la progressbar
		DesktopFrame.spb.init(nb_exp);

        //disable frames while the experiments run
      		for (int i = 0; i < DesktopFrame.getFrames().length; i++)
      		{
      			// Frames stay disabled until the end of run, so the user cannot edit the model
      			// while the experiments are changing it.
      			DesktopFrame.getFrames()[i].setEnabled(false);
      		}

        //Chaque boucle represente une experience
        for(int exps = 0; exps < nb_exp; exps++)
        {
            //update progressBar
            DesktopFrame.spb.updateCurrentExp(exps);

            //etape 0 : initialisation des valeur des acteurs et relations
            String[] params = currentModel.getSensitivityParameters();

            // Every parameter string is parsed the same way here, in saveSensitivityParameters and
            // in saveSensitivityResult. The character at index 0 is the category, index 1 is
            // skipped, and the rest is split at its first dot. For example, a rest of "A.Reward"
            // gives actor "A" and parameter "Reward". A rest with no dot makes substring throw.
            for (int j=0; j<params.length; j++){
                // The category selects what is varied: '1' an actor parameter, '2' a stake, '3' a
                // solidarity. Any other character leaves the model unchanged for that entry.
                char categorie = params[j].charAt(0);
                String temp = params[j].substring(2);
                String actorName = temp.substring(0, temp.indexOf("."));
                String parametre = temp.substring(temp.indexOf(".")+1);
                //valeur des Parametres pour un acteurs
                if (categorie == '1')
                {
                    double valueParam;

                    // With the actor name "whole", the value is drawn once for the first actor and
                    // then copied to every other actor below, so all actors share it in that
                    // experiment.
                    if(actorName.equals("whole"))
                        aN = currentModel.getActorNew(actors[0]);
                    else
                        aN = currentModel.getActorNew(actorName);
                    // A parameter name that matches none of these branches sets nothing, and the
                    // model keeps its current value for it.
                    if(parametre.equals("Oblivion"))
                    {
                        // The bounds are the actor's APN current min and max, the same values
                        // saveSensitivityParameters writes as Min and Max.
                        double maxV = aN.getAPNCurrentMax().getOblivion();
                        double minV = aN.getAPNCurrentMin().getOblivion();
                        // Random mode picks uniformly in [minV, maxV). Sweep mode spaces values
                        // evenly from minV at the first experiment to maxV at the last: with minV
                        // 0, maxV 1 and nb_exp 5, experiments 0 to 4 get 0, 0.25, 0.5, 0.75 and 1.
                        // With nb_exp 1 the guard avoids dividing by zero and yields minV.
                        if (isRandom)
                            valueParam = minV + (maxV - minV)*Math.random();
                        else
                            valueParam = minV + (nb_exp > 1 ? (maxV-minV)*exps/(nb_exp-1) : 0);
                        // The drawn value goes into the APN initial set, which saveExpExp records
                        // next and the restore loop later overwrites with the saved original.
                        aN.getAPNInitial().setOblivion(valueParam);
                    }
                    else if (parametre.equals("Reward"))
                    {
                        double maxV = aN.getAPNCurrentMax().getReward();
                        double minV = aN.getAPNCurrentMin().getReward();
                        if (isRandom)
                            valueParam = minV + (maxV - minV)*Math.random();
                        else
                            valueParam = minV + (nb_exp > 1 ? (maxV-minV)*exps/(nb_exp-1) : 0);
                        aN.getAPNInitial().setReward(valueParam);
                    }
                    else if (parametre.equals("Scope"))
                    {
                        double maxV = aN.getAPNCurrentMax().getScope();
                        double minV = aN.getAPNCurrentMin().getScope();
                        if (isRandom)
                            valueParam = minV + (maxV - minV)*Math.random();
                        else
                            valueParam = minV + (nb_exp > 1 ? (maxV-minV)*exps/(nb_exp-1) : 0);
                        // Scope, Tenacity and Reactivity are rounded to the nearest whole number
                        // before they are stored, e.g. 2.6 becomes 3.
                        aN.getAPNInitial().setScope(Math.round(valueParam));
                    }
                    else if (parametre.equals("Tenacity"))
                    {
                        double maxV = aN.getAPNCurrentMax().getTenacity();
                        double minV = aN.getAPNCurrentMin().getTenacity();
                        if (isRandom)
                            valueParam = minV + (maxV - minV)*Math.random();
                        else
                            valueParam = minV + (nb_exp > 1 ? (maxV-minV)*exps/(nb_exp-1) : 0);
                        // Tenacity is rounded like Scope. A swept 4.5 becomes 5 because Math.round
                        // rounds halves up.
                        aN.getAPNInitial().setTenacity(Math.round(valueParam));
                    }
                    else if (parametre.equals("Reactivity"))
                    {
                        double maxV = aN.getAPNCurrentMax().getReactivity();
                        double minV = aN.getAPNCurrentMin().getReactivity();
                        if (isRandom)
                            valueParam = minV + (maxV - minV)*Math.random();
                        else
                            valueParam = minV + (nb_exp > 1 ? (maxV-minV)*exps/(nb_exp-1) : 0);
                        // Reactivity is also rounded to a whole number before it is stored.
                        aN.getAPNInitial().setReactivity(Math.round(valueParam));
                    }

                    else if (parametre.equals("GroupIdentif"))
                    {
                        // The name "GroupIdentif" selects the MoralSensibility bounds and setter,
                        // not a separate field.
                        double maxV = aN.getAPNCurrentMax().getMoralSensibility();
                        double minV = aN.getAPNCurrentMin().getMoralSensibility();
                        if (isRandom)
                            valueParam = minV + (maxV - minV)*Math.random();
                        else
                            valueParam = minV + (nb_exp > 1 ? (maxV-minV)*exps/(nb_exp-1) : 0);
                        aN.getAPNInitial().setMoralSensibility(valueParam);
                    }
                    else if (parametre.equals("ActionRange"))
                    {
                        double maxV = aN.getAPNCurrentMax().getActionRange();
                        double minV = aN.getAPNCurrentMin().getActionRange();
                        if (isRandom)
                            valueParam = minV + (maxV - minV)*Math.random();
                        else
                            valueParam = minV + (nb_exp > 1 ? (maxV-minV)*exps/(nb_exp-1) : 0);
                        aN.getAPNInitial().setActionRange(valueParam);
                    }
                    else if (parametre.equals("Percentage"))
                    {
                        double maxV = aN.getAPNCurrentMax().getRepartitionPourcentage();
                        double minV = aN.getAPNCurrentMin().getRepartitionPourcentage();
                        if (isRandom)
                            valueParam = minV + (maxV - minV)*Math.random();
                        else
                            valueParam = minV + (nb_exp > 1 ? (maxV-minV)*exps/(nb_exp-1) : 0);
                        aN.getAPNInitial().setRepartitionPourcentage(valueParam);
                    }

                    //si l'analyse porte sur tous les acteurs, on recopie la valeur du premier acteur aux autres
                    if(actorName.equals("whole"))
                    {
                        ActorNew aN0 = aN;
                        // The loop starts at 1 because index 0 is aN0, whose value was just drawn;
                        // each other actor receives that value unchanged.
                        for(int actID = 1; actID < actors.length; actID++)
                        {
                            aN = currentModel.getActorNew(actors[actID]);

                            if(parametre.equals("Oblivion"))
                            {
                                aN.getAPNInitial().setOblivion(aN0.getAPNInitial().getOblivion());
                            }
                            else if (parametre.equals("Reward"))
                            {
                                aN.getAPNInitial().setReward(aN0.getAPNInitial().getReward());
                            }
                            else if (parametre.equals("Scope"))
                            {
                                aN.getAPNInitial().setScope(aN0.getAPNInitial().getScope());
                            }
                            else if (parametre.equals("Tenacity"))
                            {
                                aN.getAPNInitial().setTenacity(aN0.getAPNInitial().getTenacity());
                            }
                            else if (parametre.equals("Reactivity"))
                            {
                                aN.getAPNInitial().setReactivity(aN0.getAPNInitial().getReactivity());
                            }
                            else if (parametre.equals("MoralSensibility") || parametre.equals("GroupIdentif"))
                            {
                                aN.getAPNInitial().setMoralSensibility(aN0.getAPNInitial().getMoralSensibility());
                            }
                            else if (parametre.equals("ActionRange"))
                            {
                                aN.getAPNInitial().setActionRange(aN0.getAPNInitial().getActionRange());
                            }
                            else if (parametre.equals("Percentage"))
                            {
                                aN.getAPNInitial().setRepartitionPourcentage(aN0.getAPNInitial().getRepartitionPourcentage());

                            }
                        }
                    }
                }//if categorie = 1

                //valeur enjeux acteur --> relation
                else if (categorie == '2')
                {
                    // For category 2, the part before the dot names the actor and the part after
                    // it names a relation. Only that actor's stakes change.
                    aN = currentModel.getActorNew(actorName);
                    RelationNew rN = currentModel.getRelationNew(parametre);

                    //experience 0 : enjeu min, experience 1 : enjeu max, ensuite une valeur aleatoire entre les deux

                    if(exps == 0)
                        aN.getDepend(rN.getName()).setStake(aN.getDepend(rN.getName()).getSensibilityAnalysisStakeMin());
                    else if(exps == 1)
                        aN.getDepend(rN.getName()).setStake(aN.getDepend(rN.getName()).getSensibilityAnalysisStakeMax());
                    else{

                        // x and y bound the stake. The drawn value is truncated, not rounded, to
                        // two decimals: x 2, y 5 and a draw z of 1.2345 give 3.2345, then 323.45,
                        // then 323, which is stored as 3.23.
                        double x = (aN.getDepend(rN.getName()).getSensibilityAnalysisStakeMin());
                        double y = (aN.getDepend(rN.getName()).getSensibilityAnalysisStakeMax());

                        //on genere une valeur entre 0 et (max - min)
                        double z = ((y-x)*Math.random());
                        //on ajoute cette valeur a la valeur min de l'intervalle et
                        //on tronque le resultat a deux decimales
                        aN.getDepend(rN.getName()).setStake(((double) ((int)((z+x)*100))) / 100);
                    }

                    //on repercute la variation sur les autres enjeux
                    double variation = aN.getDepend(rN.getName()).tempStake - (aN.getDepend(rN.getName()).getStake());
                    // variation is how far the chosen stake moved from its baseline. sumStakes is
                    // 10 minus the chosen baseline, which equals the other baselines' total when
                    // the actor's stakes add up to 10. Example: baselines 4, 3 and 3, with the
                    // first set to 6, give variation -2 and sumStakes 6. Each 3 becomes 3 +
                    // (3/6)(-2) = 2, so the total stays 10.
                    double sumStakes = 10 - aN.getDepend(rN.getName()).tempStake;

                    //mise en avant une relation les autres dimnuent proportionnellement
                    for(int i=0; i<currentModel.getNbRelationsNew(); i++){
                        // Every other stake is recomputed from its own tempStake, not from the
                        // previous experiment's value, so the shifts never build up across
                        // experiments.
                        RelationNew rN2 = currentModel.getRelationNew(currentModel.getRelationsNewName()[i]);

                        // Skipping the chosen relation keeps the value just set for it.
                        if(!rN2.getName().equals(rN.getName())){
                            double IS = aN.getDepend(rN2.getName()).tempStake;
                            aN.getDepend(rN2.getName()).setStake(IS+((IS/sumStakes)*variation));
                        }
                    }
                }

                else if (categorie == '3')
                {
                    // For category 3, the part after the dot names the target actor. Only this one
                    // solidarity is set; unlike stakes, no other value is adjusted.
                    aN = currentModel.getActorNew(actorName);
                    ActorNew aNt = currentModel.getActorNew(parametre);

                    // Experiment 0 takes the minimum and experiment 1 the maximum, as for stakes.
                    // From experiment 2 on, a random value inside the range is drawn.
                    if(exps == 0){
                        aN.getTarget(aNt.getName()).setSolidarity(aN.getTarget(aNt.getName()).getSensibilityAnalysisSolidarityMin());
                    }
                    else if(exps == 1){
                        aN.getTarget(aNt.getName()).setSolidarity(aN.getTarget(aNt.getName()).getSensibilityAnalysisSolidarityMax());
                    }
                    else{

                        // Uses the same two-decimal truncation as stakes: min 0.1, max 0.9 and a
                        // draw of 0.456 give 0.556, which is stored as 0.55.
                        double x = (aN.getTarget(aNt.getName()).getSensibilityAnalysisSolidarityMin());
                        double y = (aN.getTarget(aNt.getName()).getSensibilityAnalysisSolidarityMax());

                        //on genere une valeur entre 0 et (max - min)
                        double z = ((y-x)*Math.random());
                        //on ajoute cette valeur a la valeur min de l'intervalle et
                        //on tronque le resultat a deux decimales
                        aN.getTarget(aNt.getName()).setSolidarity(((double) ((int)((z+x)*100))) / 100);

                    }
                }


            }//initialisation de param

            //creer les fichiers qu'apres avoir fait les initialisation
            //afficher les parametres pour chaque experience
            String param = currentModel.getCurrentSensitivityPath()+ File.separatorChar + "param_exp" + exps + ".txt";
            // For experiment 3 this writes param_exp3.txt into the sensitivity folder, listing
            // every actor's parameters, the stake matrix and the solidarity matrix.
            this.saveExpExp(currentModel, param, exps);

            //on lance l'expérience
            this.performOneExperiment(exps);

            //enregistrer le fichier exp.txt pour chaque exp
            //avec les parametres et resultats de chaque experience
            param = currentModel.getCurrentSensitivityPath() + File.separatorChar + "results_exp" + exps + ".txt";
            // Passes the instance mean arrays that performOneExperiment just refilled. The file
            // for experiment 3 is results_exp3.txt.
            this.saveResultsExpFile(currentModel, savedMeanSAT, savedMeanINF, savedMeanAIM, savedMeanTE, param);

        }//exps < nb_exp


        // The summary is built by reading files back from the sensitivity folder, so it has to
        // follow the last experiment. A WrongFormException is only printed, and the restore below
        // still runs.
        try {
            this.saveSensitivityResult();
        } catch (WrongFormException e) {
            e.printStackTrace();
        }

        // Put back the stakes, solidarities and APN initial parameters saved before the first
        // experiment.
        for (int i = 0; i < currentModel.getNbActorsNew(); i++)
		{
            // The restore follows getActorsNewName order, the same order used to fill apnInitial,
            // so row i belongs to the same actor.
            aN = currentModel.getActorNew(currentModel.getActorsNewName()[i]);
            aN.getAPNInitial().setOblivion(apnInitial[i][0]);
            aN.getAPNInitial().setReward(apnInitial[i][1]);
            aN.getAPNInitial().setScope(apnInitial[i][2]);
            aN.getAPNInitial().setTenacity(apnInitial[i][3]);
            aN.getAPNInitial().setMoralSensibility(apnInitial[i][4]);
            aN.getAPNInitial().setActionRange(apnInitial[i][5]);
            aN.getAPNInitial().setRepartitionPourcentage(apnInitial[i][6]);
            aN.getAPNInitial().setReactivity(apnInitial[i][7]);
            for (int j=0; j < aN.getNbDependRelations(); j++)
            {
                ((Depend) aN.getDependRelations().elementAt(j)).setStake(((Depend) aN.getDependRelations().elementAt(j)).tempStake) ;
            }

            for (int j=0; j < aN.getNbTargets(); j++)
            {
                ((ActorActor) aN.getTargets().elementAt(j)).setSolidarity(((ActorActor) aN.getTargets().elementAt(j)).tempSolidarity);
            }
		}


        // performOneExperiment pointed the simulation path at a numbered subfolder for each
        // experiment; this puts back the path saved at the start.
        currentModel.setCurrentSimulationPath(this.tempSimuPath);

        //creer la progress bar des runs si besoin, puis cacher les progress bars
		if (DesktopFrame.smb== null)
		{
			// performOneExperiment creates this bar, so it exists whenever at least one experiment
			// ran. The check covers nb_exp of 0 on a first analysis, where setVisible would
			// otherwise reach null.
			DesktopFrame.smb = new SimulationProgressBar();
			DesktopFrame.desktopPanel.add(DesktopFrame.smb);
		}

        // Both bars are hidden, not removed, so the next analysis can reuse them.
        DesktopFrame.spb.setVisible(false);//bar de l'exp
    	DesktopFrame.smb.setVisible(false);//bar de run

    	// Re-enables every frame that was disabled before the experiments.
    	for (int i = 0; i < DesktopFrame.getFrames().length; i++)
    	{
    		DesktopFrame.getFrames()[i].setEnabled(true);
    	}

    }//run



    /**************************************************************************/
    /************************ METHODES ASSOCIEES A RUN*************************/
    /**************************************************************************/

    /** Run several simulations based on the current OrgNew depending on the sensitivity analysis paramaters
     *
     */
    private void performOneExperiment(int exp) {
        // Runs nb_runs simulations of up to nb_step steps on the current model, ending a run early
        // once every actor is satisfied. Each run records per-step series, writes them to its own
        // file, and puts its final values into arrays indexed [item][run]. Means over converged
        // runs then go into the instance fields that run reads.
        OrgNew currentModel = DordeLixToolkit.currentOrgNew;

        //set simulation path
        currentModel.setCurrentSimulationPath(currentModel.getCurrentSensitivityPath() + File.separatorChar + String.valueOf(exp));

        //premiere creation de la fenetre d'attente
        if (DesktopFrame.ww == null)
		{
			DesktopFrame.ww = new waitingWindows();
			DesktopFrame.desktopPanel.add(DesktopFrame.ww);
		}

        //update max and min actor aims
		currentModel.minMaxAims(currentModel.getActorsNew());

		int nb_runs = currentModel.getNbRuns();
		int nb_step = currentModel.getNbSteps();

		// Written after the path change, so each experiment folder gets its own copy of the
		// parameters in force for that experiment.
		this.saveSimulationParameters(currentModel);

		double[][] savedFinalSAT, savedFinalINF, savedFinalAIM, savedFinalTE, savedFinalSeuilSAT;

		// Entries start false, and only a run that reaches the all-satisfied branch sets one to
		// true. Runs cut off at nb_step, and runs never reached after an incoherent stop, are
		// therefore left out of the means.
		boolean[] convergedSimulation = new boolean[nb_runs];

		// Final values per actor and run. Runs skipped by an incoherent stop keep 0.0 here.
		savedFinalSAT = new double[currentModel.getNbActorsNew()][nb_runs];
		savedFinalINF = new double[currentModel.getNbActorsNew()][nb_runs];
		savedFinalAIM = new double[currentModel.getNbActorsNew()][nb_runs];
		savedFinalSeuilSAT = new double[currentModel.getNbActorsNew()][nb_runs];
		savedMeanSAT = new double[currentModel.getNbActorsNew()];
		savedMeanINF = new double[currentModel.getNbActorsNew()];
		savedMeanAIM = new double[currentModel.getNbActorsNew()];
		double[] savedMeanSeuilSAT = new double[currentModel.getNbActorsNew()];
		double[] savedStandevSAT = new double[currentModel.getNbActorsNew()];
		double[] savedStandevINF = new double[currentModel.getNbActorsNew()];
		double[] savedStandevAIM = new double[currentModel.getNbActorsNew()];
		double[] savedStandevSeuilSAT = new double[currentModel.getNbActorsNew()];

		// Final relation states use the same layout, one row per relation.
		savedFinalTE = new double[currentModel.getNbRelationsNew()][nb_runs];
		savedMeanTE = new double[currentModel.getNbRelationsNew()];
		double[] savedMedianTE = new double[currentModel.getNbRelationsNew()];
		double[] savedStandevTE = new double[currentModel.getNbRelationsNew()];

		// Holds the index of the last recorded step for each run; these values are later averaged
		// into iterConv.
		double[] savedConv = new double[nb_runs];

		// Initialisation du tableau de variables de stockage du nombre d'étapes necessaires à la convergence si convergence il y a
        DordeLixToolkit.currentOrgNew.nbStepConvergence = new String[nb_runs][3];

        // Initialisation of convergence steps storing variable
        DordeLixToolkit.currentOrgNew.headNbEtapesNec = 0;

		//premiere creation de la progressbar
		if (DesktopFrame.smb== null)
		{
			DesktopFrame.smb = new SimulationProgressBar();
			DesktopFrame.desktopPanel.add(DesktopFrame.smb);
		}

		//lancement de la progressbar
		DesktopFrame.smb.init(nb_runs);

        // runs is declared outside the loop so the incoherent branch can set it and break.
        int runs;
        //Chaque boucle represente un run
		for (runs = 0; runs < nb_runs; runs++)
        {
			//update progressBar
            DesktopFrame.smb.updateCurrentRun(runs);

			// A new Simu is built on the model for each run before reset is called, and the fuzzy
			// set-up below follows reset.
			Simu simu = new Simu(currentModel);
			currentModel.reset();

			//si on a invoqué l'option fuzzy stakes et que le modele est ok
			if (isFuzzyStakes && currentModel != null)
			{
				// Fuzzy stakes are applied on every run after reset, for each actor in name order.
				String[] aNames = currentModel.getActorsNewName();

				for (int i=0; i<aNames.length; i++)
				{
					ActorNew aN = currentModel.getActorNew(aNames[i]);
					currentModel.initStakesInFuzzyMode(aN);
				}
			}

			//si on a invoqué l'option fuzzy solidarity et que le modele est ok
			if (isFuzzySolidarities && currentModel != null)
			{
				String[] aNames = currentModel.getActorsNewName();

				for (int i=0; i<aNames.length; i++)
				{
					ActorNew aN = currentModel.getActorNew(aNames[i]);
					currentModel.initSolidaritiesInFuzzyMode(aN);
				}
			}

			double[][] savedSAT, savedINF, savedAIM, savedTE, savedSeuilSAT;
			double[][] effect_rules;

			// Each array has nb_step+1 columns. The step loop fills columns 0 to k with the state
			// before each step, and column nb_step holds the state after the final step when the
			// loop runs to the end.
			savedSAT = new double[currentModel.getNbActorsNew()][nb_step+1];
			savedINF = new double[currentModel.getNbActorsNew()][nb_step+1];
			savedAIM = new double[currentModel.getNbActorsNew()][nb_step+1];
			savedSeuilSAT = new double[currentModel.getNbActorsNew()][nb_step+1];

			effect_rules = new double[currentModel.getNbActorsNew()][nb_step+1];

			savedTE = new double[currentModel.getNbRelationsNew()][nb_step+1];

            // k outlives the loop and then marks the column of the run's final state. For example,
            // it is 0 when every actor is already satisfied before the first step.
            int k = 0;

            //avec cette boucle on répète pour un nb d'étapes défini
			DordeLixToolkit.currentOrgNew.incoherent = false;
			// The loop ends in one of three ways: a break on convergence, a break on incoherence,
			// or running out of steps.
			for (k = 0; k < nb_step; k++)
			{
				//Ici à chaque boucle on enregistre l'état de l'acteur pour la duré de notre nb d'étapes
                String[] aNames = currentModel.getActorsNewName();
				for (int actId = 0; actId < currentModel.getNbActorsNew(); actId++)
				{
					// In-loop states are rounded to one decimal, while the final column below uses
					// two. For example, 0.456 is stored as 0.5 here and as 0.46 there.
					savedSAT[actId][k] = this.shiftDecimal(currentModel.getActorNew(aNames[actId]).getActualSatisfaction(),1);
					savedSeuilSAT[actId][k] = this.shiftDecimal(currentModel.getActorNew(aNames[actId]).getAmbition(),1);
					savedINF[actId][k] = this.shiftDecimal(currentModel.getActorNew(aNames[actId]).getAccumulatedActualInfluence(),1);
					savedAIM[actId][k] = this.shiftDecimal(currentModel.getActorNew(aNames[actId]).getActualAim(),1);
				}

				//Ici on enregistre l'etat de la relation
				String[] rNames = currentModel.getRelationsNewName();
				for (int i =0; i < rNames.length; i++)
				{
					RelationNew rN = currentModel.getRelationNew(rNames[i]);
					// Relation states are stored as read, without rounding.
					savedTE[i][k] = rN.getRPNCurrent().getState();
				}

                //si tout les acteurs sont satisfait on sort de la boucle a notre etape k
				if(currentModel.allActorSatisfied() == false)
				{
					// The step runs only after the state in column k was saved, so column k is the
					// state before step k.
					simu.step();
					//if the model coherence has been flagged as not correct then it won't be possible to continue with the simulation
                    if (currentModel.incoherent)
                    {
                        DesktopFrame.statusBar.setText("Model incoherent, Simulation has been stopped ...");
                        // Setting k to nb_step and breaking ends the step loop; the check after
                        // the loop then stops the remaining runs.
                        k = nb_step;
                        break;
                    }

					// This branch is reached on the last allowed step while some actor is still
					// unsatisfied. The run is marked as not converged, with nb_step as its count.
					if (k == nb_step - 1)
					{
						 // Rows are indexed by run, and headNbEtapesNec counts how many rows have
						 // been filled.
						 DordeLixToolkit.currentOrgNew.nbStepConvergence[runs][0] = new String(String.valueOf(runs));
						 DordeLixToolkit.currentOrgNew.nbStepConvergence[runs][1] = "Non";
						 convergedSimulation[runs]=false;
						 DordeLixToolkit.currentOrgNew.nbStepConvergence[runs][2] = new String(String.valueOf(nb_step));
						 DordeLixToolkit.currentOrgNew.headNbEtapesNec++;
					}
				}
				else
				{
					// All actors were satisfied before step k, so the run converged with k as its
					// step count, and no further step is taken.
					DordeLixToolkit.currentOrgNew.nbStepConvergence[runs][0] = new String(String.valueOf(runs));
					DordeLixToolkit.currentOrgNew.nbStepConvergence[runs][1] = "Oui";
					convergedSimulation[runs]=true;
					DordeLixToolkit.currentOrgNew.nbStepConvergence[runs][2] = new String(String.valueOf(k));
					DordeLixToolkit.currentOrgNew.headNbEtapesNec++;
					break;
				}

			}//nb etapes


            // An incoherent model ends the whole experiment. No raw file is written for this run,
            // and this run and all later ones keep 0.0 finals.
            if (currentModel.incoherent)
            {
                runs = nb_runs;
                break;
            }

			// This is true only when the step loop ran out, so the state after the last step goes
			// into the spare column with two decimals.
			if (k == nb_step)
			{
                String[] aNames = currentModel.getActorsNewName();
				for (int actId = 0; actId < currentModel.getNbActorsNew(); actId++)
				{
					savedSAT[actId][k] = this.shiftDecimal(currentModel.getActorNew(aNames[actId]).getActualSatisfaction(),2);
					savedINF[actId][k] = this.shiftDecimal(currentModel.getActorNew(aNames[actId]).getAccumulatedActualInfluence(),2);
					savedAIM[actId][k] = this.shiftDecimal(currentModel.getActorNew(aNames[actId]).getActualAim(),2);
					savedSeuilSAT[actId][k] = this.shiftDecimal(currentModel.getActorNew(aNames[actId]).getAmbition(),2);
				}
			}

			// Column k holds the run's final state in both outcomes: the converged state, or the
			// state after the last step.
			for (int actId = 0; actId < currentModel.getNbActorsNew(); actId++)
			{
				savedFinalSAT[actId][runs] = savedSAT[actId][k] ;
				savedFinalINF[actId][runs] = savedINF[actId][k] ;
				savedFinalAIM[actId][runs] = savedAIM[actId][k];
				savedFinalSeuilSAT[actId][runs] = savedSeuilSAT[actId][k];
			}

			for (int relId = 0; relId < currentModel.getNbRelationsNew(); relId++)
			{
				savedFinalTE[relId][runs] = savedTE[relId][k];
			}

			savedConv[runs] = k;

			// k+1 is the number of filled columns, 0 through k.
			savedTE = ArrayKit.reduce(savedTE, k+1);
			savedSAT = ArrayKit.reduce(savedSAT, k+1);
			savedINF = ArrayKit.reduce(savedINF, k+1);
			savedAIM = ArrayKit.reduce(savedAIM, k+1);
			savedSeuilSAT = ArrayKit.reduce(savedSeuilSAT, k+1);
			effect_rules = ArrayKit.reduce(effect_rules, k);

			// Writes results_<model>_<run>.xls into the current experiment folder.
			this.saveRawResults(currentModel, runs, k, savedSAT, savedSeuilSAT, savedINF, savedAIM, savedTE);

        }//nb runs




		for (int actId = 0; actId < currentModel.getNbActorsNew(); actId++)
		{
			// The means skip unconverged runs and are 0.0 when no run converged.
			savedMeanSAT[actId] = this.getMeanValueForConvergedSimulation(savedFinalSAT[actId], convergedSimulation);

			savedMeanSeuilSAT[actId] = this.getMeanValueForConvergedSimulation(savedFinalSeuilSAT[actId], convergedSimulation) ;

			savedMeanINF[actId] = this.getMeanValueForConvergedSimulation(savedFinalINF[actId], convergedSimulation);

			savedMeanAIM[actId] = this.getMeanValueForConvergedSimulation(savedFinalAIM[actId], convergedSimulation);

			// Unlike the means, the standard deviations use every run, converged or not.
			// StatUtils.variance is the bias-corrected sample variance and gives 0 for a single
			// run.
			savedStandevSAT[actId] = Math.sqrt(StatUtils.variance(savedFinalSAT[actId]));
			savedStandevSeuilSAT[actId] = Math.sqrt(StatUtils.variance(savedFinalSeuilSAT[actId]));
			savedStandevINF[actId] = Math.sqrt(StatUtils.variance(savedFinalINF[actId]));
			savedStandevAIM[actId] = Math.sqrt(StatUtils.variance(savedFinalAIM[actId]));
		}

		for (int relId = 0; relId < currentModel.getNbRelationsNew(); relId++)
		{
			// The mean relation state is also taken over converged runs only.
			savedMeanTE[relId] = this.getMeanValueForConvergedSimulation(savedFinalTE[relId], convergedSimulation);
			// The 50th percentile of the final states is the median over all runs, converged or
			// not.
			savedMedianTE[relId] = StatUtils.percentile(savedFinalTE[relId], 50);
			savedStandevTE[relId] = Math.sqrt(StatUtils.variance(savedFinalTE[relId]));
		}

		// The average last-step index over all runs.
		double iterConv = StatUtils.mean(savedConv);
		double stdDevConv = StatUtils.variance(savedConv);

        // This is checked after the statistics, so the dialog appears once per experiment that
        // stopped, and run then moves on to the next experiment.
        if(DordeLixToolkit.currentOrgNew.incoherent)
        {
            JOptionPane.showMessageDialog(DesktopFrame.desktopPanel,
                    "Model incoherent, Simulation has been stopped ...", "Error", JOptionPane.PLAIN_MESSAGE);
        }

    }//performOneExperiment


    /**
     * Get the mean of original values for converged simulations
     * @param arrayValue
     * @param cS
     * @return mean value
     */
    public double getMeanValueForConvergedSimulation(double[] arrayValue, boolean[] cS)
	{
		// Averages arrayValue over the positions whose flag in cS is true, so cS must be at least
		// as long as arrayValue. Example: values {2, 4, 6} with flags {true, false, true} give
		// (2+6)/2 = 4. With no true flag it returns 0.0 rather than dividing by zero.
		double somme = 0;
		double count = 0;

		for (int i=0; i<arrayValue.length; i++)
		{
			if (cS[i] == true)
			{
				somme = somme + arrayValue[i];
				count++;
			}
		}

		if (count == 0)
			return 0.0;
		else return ( somme / count);
	}

    /******************************************************************************/
    /*************************** SAVE METHODS *************************************/
    /******************************************************************************/


    //save methods

    /**
     * Save in XLS the list of initial parameters for the sensitivity analysis corresponding to the current DMASoc model
     * @param currentModel
     */
    private void saveSensitivityParameters(OrgNew currentModel)
    {

        //on prend le dossier sensitivity du model pour enregistrer param
        String path = DordeLixToolkit.currentOrgNew.getCurrentSensitivityPath();
        // Creates the sensitivity folder, including any missing parents, if it does not exist yet.
        File daPath = new File(path);
        if(!daPath.isDirectory())
        {
            daPath.mkdirs();
        }
        // For a model named M the file is M_SensitivityInitialParameters.xls. Despite the
        // extension, its content is tab-separated text.
        String file = path+File.separatorChar+currentModel.getName()+"_SensitivityInitialParameters"+".xls";

        String[] actorNames = currentModel.getActorsNewName();
        String[] relationNames = currentModel.getRelationsNewName();

        ActorNew aN;
        RelationNew rN;
        FileOutputStream ostream = null;
        try
        {
            // If the file cannot be opened, the stack trace is printed and nothing is written.
            ostream = new FileOutputStream(file);
        }
        catch (FileNotFoundException fe)
        {
            fe.printStackTrace();
            return;
        }

        try
        {
            //write simulation options and sizes
            ostream.write(new String(String.valueOf(!this.isFuzzyStakes)+"\t").getBytes());
            ostream.write(new String(String.valueOf(!this.isFuzzySolidarities)+"\t").getBytes());
            ostream.write(new String(String.valueOf(currentModel.getSimuWithConstraints())+"\t").getBytes());
            ostream.write(new String(currentModel.getNbSteps()+"\t"+
                    currentModel.getNbRuns()+"\t"+
                    currentModel.getNbExperiences()+"\t"+
                    currentModel.getSensitivityParameters().length+"\t"+
                    currentModel.getNbActorsNew()+"\t"+
                    currentModel.getNbRelationsNew()+"\n\n").getBytes());

            //now write all actor names
            for (int i=0; i<actorNames.length; i++)
            {
                // Names are tab-separated, and the last one ends with a blank line instead of a
                // tab. An empty name list writes nothing here.
                if(i<actorNames.length-1)
                    ostream.write(new String(actorNames[i]+"\t").getBytes());
                else
                    ostream.write(new String(actorNames[i]+"\n\n").getBytes());
            }

            //now write all relation names
            for (int i=0; i<relationNames.length; i++)
            {
                if(i<relationNames.length-1)
                    ostream.write(new String(relationNames[i]+"\t").getBytes());
                else
                    ostream.write(new String(relationNames[i]+"\n\n").getBytes());
            }


            //write network characteristics for all actors
            ostream.write("Actors\t".getBytes());
            ostream.write("Oblivion\t".getBytes());
            ostream.write("Reward\t".getBytes());
            ostream.write("Scope\t".getBytes());
            ostream.write("Tenacity\t".getBytes());
            ostream.write("Reactivity\t".getBytes());
            ostream.write("MoralSensibility\t".getBytes());
            ostream.write("ActionRange\t".getBytes());
            ostream.write("Evaluation\t".getBytes());
            ostream.write("TypeOfRules\t".getBytes());
            ostream.write("Percentage\n".getBytes());
            for (int i = 0; i < actorNames.length; i++)
			{
				aN = currentModel.getActorNew(actorNames[i]);

                ostream.write(actorNames[i].getBytes());
                ostream.write(new String("\t"+aN.getAPNInitial().getOblivion()).getBytes());
				ostream.write(new String("\t"+aN.getAPNInitial().getReward()).getBytes());
				ostream.write(new String("\t"+aN.getAPNInitial().getScope()).getBytes());
				ostream.write(new String("\t"+aN.getAPNInitial().getTenacity()).getBytes());
				ostream.write(new String("\t"+aN.getAPNInitial().getReactivity()).getBytes());
				ostream.write(new String("\t"+aN.getAPNInitial().getMoralSensibility()).getBytes());
				ostream.write(new String("\t"+aN.getAPNInitial().getActionRange()).getBytes());
				// Evaluation criterium and type of rules are written as stored, since no
				// experiment changes them.
				ostream.write(new String("\t"+aN.getAPNInitial().getEvaluationCriterium()).getBytes());
				ostream.write(new String("\t"+aN.getAPNInitial().getTypeOfRules()).getBytes());
				ostream.write(new String("\t"+aN.getAPNInitial().getRepartitionPourcentage()).getBytes());
				ostream.write("\n".getBytes());

            }

            //write network characteristics for all links
            ostream.write("\n".getBytes());
            // One row per relation, with its initial state, lower bound and upper bound.
            ostream.write("Relations\t".getBytes());
            ostream.write("State\t".getBytes());
            ostream.write("LowerBound\t".getBytes());
            ostream.write("UpperBound\n".getBytes());
            for (int i = 0; i < relationNames.length; i++)
            {
                rN = currentModel.getRelationNew(relationNames[i]);
                ostream.write(relationNames[i].getBytes());
                ostream.write(new String("\t"+rN.getRPNInitial().getState()).getBytes());
                ostream.write(new String("\t"+rN.getRPNInitial().getLowerBound()).getBytes());
                ostream.write(new String("\t"+rN.getRPNInitial().getUpperBound()).getBytes());
                ostream.write("\n".getBytes());
            }

            //write Sensitivity parameters
            ostream.write("\n".getBytes());
            ostream.write("Parameters\t".getBytes());
            ostream.write("Min\t".getBytes());
            ostream.write("Max\n".getBytes());

            // One row per sensitivity parameter: the raw string, then its min and max, parsed as
            // in run.
            for(int i=0; i<currentModel.getSensitivityParameters().length; i++)
            {
                ostream.write(new String(currentModel.getSensitivityParameters()[i]+"\t").getBytes());

                //check what kind of sensitivity parameter it is - do this by parsing the given string:
                char categorie = currentModel.getSensitivityParameters()[i].charAt(0);
                String temp = currentModel.getSensitivityParameters()[i].substring(2);
                String actorName = temp.substring(0, temp.indexOf("."));
                String parametre = temp.substring(temp.indexOf(".")+1);

                //kind 1 is APN parameter. kind 2 is Stake. Kind 3 is Solidarity

                if(categorie == '1')
                {
                    // A "whole" parameter reports the first actor's range, which is the same range
                    // run draws from.
                    if(actorName.equals("whole"))
                        aN = currentModel.getActorNew(actorNames[0]);
                    else
                        aN = currentModel.getActorNew(actorName);


                    // A parameter name that matches none of these branches gets no min, no max and
                    // no line break, so the next row continues on the same line.
                    if (parametre.equals("Oblivion"))
                    {
                        ostream.write(new String(aN.getAPNCurrentMin().getOblivion()+ "\t").getBytes());
                        ostream.write(new String(aN.getAPNCurrentMax().getOblivion()+ "\n").getBytes());
                    }
                    else if (parametre.equals("Reward"))
                    {
                        ostream.write(new String(aN.getAPNCurrentMin().getReward()+ "\t").getBytes());
                        ostream.write(new String(aN.getAPNCurrentMax().getReward()+ "\n").getBytes());
                    }
                    else if (parametre.equals("Scope"))
                    {
                        ostream.write(new String(aN.getAPNCurrentMin().getScope()+ "\t").getBytes());
                        ostream.write(new String(aN.getAPNCurrentMax().getScope()+ "\n").getBytes());
                    }
                    else if (parametre.equals("Tenacity"))
                    {
                        ostream.write(new String(aN.getAPNCurrentMin().getTenacity()+ "\t").getBytes());
                        ostream.write(new String(aN.getAPNCurrentMax().getTenacity()+ "\n").getBytes());
                    }
                    else if (parametre.equals("Reactivity"))
                    {
                        ostream.write(new String(aN.getAPNCurrentMin().getReactivity()+ "\t").getBytes());
                        ostream.write(new String(aN.getAPNCurrentMax().getReactivity()+ "\n").getBytes());
                    }
                    else if (parametre.equals("GroupIdentif"))
                    {
                        ostream.write(new String(aN.getAPNCurrentMin().getMoralSensibility()+ "\t").getBytes());
                        ostream.write(new String(aN.getAPNCurrentMax().getMoralSensibility()+ "\n").getBytes());
                    }
                    else if (parametre.equals("ActionRange"))
                    {
                        ostream.write(new String(aN.getAPNCurrentMin().getActionRange()+ "\t").getBytes());
                        ostream.write(new String(aN.getAPNCurrentMax().getActionRange()+ "\n").getBytes());
                    }
                    else if (parametre.equals("Percentage"))
                    {
                        ostream.write(new String(aN.getAPNCurrentMin().getRepartitionPourcentage()+ "\t").getBytes());
                        ostream.write(new String(aN.getAPNCurrentMax().getRepartitionPourcentage()+ "\n").getBytes());
                    }

                }
                else if (categorie == '2')
                {
                    // Category 2 rows report the stake bounds for the named actor and relation.
                    aN = currentModel.getActorNew(actorName);
                    rN = currentModel.getRelationNew(parametre);

                    ostream.write(new String(aN.getDepend(rN.getName()).getSensibilityAnalysisStakeMin()+ "\t").getBytes());
                    ostream.write(new String(aN.getDepend(rN.getName()).getSensibilityAnalysisStakeMax()+ "\n").getBytes());
                }
                else if (categorie == '3')
                {
                    // Category 3 rows report the solidarity bounds between the actor and the named
                    // target.
                    aN = currentModel.getActorNew(actorName);
                    ActorNew aNt = currentModel.getActorNew(parametre);

                    ostream.write(new String(aN.getTarget(aNt.getName()).getSensibilityAnalysisSolidarityMin()+ "\t").getBytes());
                    ostream.write(new String(aN.getTarget(aNt.getName()).getSensibilityAnalysisSolidarityMax()+ "\n").getBytes());
                }
            }

            //enfin on va introduite un texte comme description
            ostream.write("\n".getBytes());
            // The free-text description closes the file, followed by a separator.
            ostream.write(currentModel.getSensiDescription().getBytes());

            ostream.write("\n - - - - - - - - - - ".getBytes());

            ostream.flush();
            ostream.close();

        }//try
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }//saveSensitivityParameters

    /**
     * Create and write in XLS the simulation initial parameters
     * @param currentModel
     */
    private void saveSimulationParameters(OrgNew currentModel)
	{
		// Uses the simulation path, which performOneExperiment has already pointed at the current
		// experiment's folder, so each experiment gets its own file.
		String path = DordeLixToolkit.currentOrgNew.getCurrentSimulationPath();
		File daPath = new File(path);
        if(!daPath.isDirectory())
        {
            daPath.mkdirs();
        }
        String file = path+File.separatorChar+currentModel.getName()+"_SimulationInitialParameters"+".xls";

        String[] actorNames = currentModel.getActorsNewName();
        String[] relationNames = currentModel.getRelationsNewName();

        ActorNew aN;
        RelationNew rN;
        FileOutputStream ostream = null;
        try
        {
            ostream = new FileOutputStream(file);
        }
        catch (FileNotFoundException fe)
        {
            fe.printStackTrace();
            return;
        }

        try
        {
            //write simulation options and sizes
            ostream.write(new String(String.valueOf(!this.isFuzzyStakes)+"\t").getBytes());
            ostream.write(new String(String.valueOf(!this.isFuzzySolidarities)+"\t").getBytes());
            ostream.write(new String(String.valueOf(currentModel.getSimuWithConstraints())+"\t").getBytes());
            ostream.write(new String(currentModel.getNbSteps()+"\t"+
                    currentModel.getNbRuns()+"\t"+
                    currentModel.getNbActorsNew()+"\t"+
                    currentModel.getNbRelationsNew()+"\n\n").getBytes());

            //now write all actor names
            for (int i=0; i<actorNames.length; i++)
            {
                if(i<actorNames.length-1)
                    ostream.write(new String(actorNames[i]+"\t").getBytes());
                else
                    ostream.write(new String(actorNames[i]+"\n\n").getBytes());
            }

            //now write all relation names
            for (int i=0; i<relationNames.length; i++)
            {
                if(i<relationNames.length-1)
                    ostream.write(new String(relationNames[i]+"\t").getBytes());
                else
                    ostream.write(new String(relationNames[i]+"\n\n").getBytes());
            }


            //write network characteristics for all actors
            ostream.write("Actors\t".getBytes());
            ostream.write("Oblivion\t".getBytes());
            ostream.write("Reward\t".getBytes());
            ostream.write("Scope\t".getBytes());
            ostream.write("Tenacity\t".getBytes());
            ostream.write("Reactivity\t".getBytes());
            ostream.write("MoralSensibility\t".getBytes());
            ostream.write("ActionRange\t".getBytes());
            ostream.write("Evaluation\t".getBytes());
            ostream.write("TypeOfRules\t".getBytes());
            ostream.write("Percentage\n".getBytes());
            for (int i = 0; i < actorNames.length; i++)
			{
				aN = currentModel.getActorNew(actorNames[i]);

                ostream.write(actorNames[i].getBytes());
                ostream.write(new String("\t"+aN.getAPNInitial().getOblivion()).getBytes());
				ostream.write(new String("\t"+aN.getAPNInitial().getReward()).getBytes());
				ostream.write(new String("\t"+aN.getAPNInitial().getScope()).getBytes());
				ostream.write(new String("\t"+aN.getAPNInitial().getTenacity()).getBytes());
				ostream.write(new String("\t"+aN.getAPNInitial().getReactivity()).getBytes());
				ostream.write(new String("\t"+aN.getAPNInitial().getMoralSensibility()).getBytes());
				ostream.write(new String("\t"+aN.getAPNInitial().getActionRange()).getBytes());
				ostream.write(new String("\t"+aN.getAPNInitial().getEvaluationCriterium()).getBytes());
				ostream.write(new String("\t"+aN.getAPNInitial().getTypeOfRules()).getBytes());
				ostream.write(new String("\t"+aN.getAPNInitial().getRepartitionPourcentage()).getBytes());
				ostream.write("\n".getBytes());

            }

            //write network characteristics for all links
            ostream.write("\n".getBytes());
            ostream.write("Relations\t".getBytes());
            ostream.write("State\t".getBytes());
            ostream.write("LowerBound\t".getBytes());
            ostream.write("UpperBound\n".getBytes());
            for (int i = 0; i < relationNames.length; i++)
            {
                rN = currentModel.getRelationNew(relationNames[i]);
                ostream.write(relationNames[i].getBytes());
                ostream.write(new String("\t"+rN.getRPNInitial().getState()).getBytes());
                ostream.write(new String("\t"+rN.getRPNInitial().getLowerBound()).getBytes());
                ostream.write(new String("\t"+rN.getRPNInitial().getUpperBound()).getBytes());
                ostream.write("\n".getBytes());
            }

            //enfin on va introduite un texte comme description
            ostream.write("\n".getBytes());
            ostream.write(currentModel.getSimuDescription().getBytes());

            // This separator has no leading line break, so it follows the description on the same
            // line.
            ostream.write(" - - - - - - - - - - ".getBytes());

            ostream.flush();
            ostream.close();

        } //try
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Save in Excel all raw results of one simulation run
     * @param currentModel
     * @param run
     * @param k
     * @param savedSAT
     * @param savedSeuilSAT
     * @param savedINF
     * @param savedAIM
     * @param savedTE
     */
    private void saveRawResults(OrgNew currentModel, int run, int k, double[][] savedSAT, double[][] savedSeuilSAT,
                                double[][] savedINF, double[][] savedAIM, double[][] savedTE)
    {

        //get current simulation path
        String path = DordeLixToolkit.currentOrgNew.getCurrentSimulationPath();
        // This is the experiment folder that performOneExperiment set before the runs started.
        File daPath = new File(path);
        if(!daPath.isDirectory())
        {
            daPath.mkdirs();
        }
        // One file per run, e.g. results_M_4.xls for run 4 of model M. Opening it replaces any
        // file of the same run number in that folder.
        String file = path+File.separatorChar+"results_"+currentModel.getName()+"_"+run+".xls";


        FileOutputStream ostream = null;
        try
        {
            ostream = new FileOutputStream(file);
        }
        catch (FileNotFoundException fe)
        {
            fe.printStackTrace();
            return;
        }

        try
        {
            //write header: model name, run id and sizes
            ostream.write(new String(currentModel.getName()+"\n\n").getBytes());
            ostream.write(new String(run+"\n\n").getBytes());
            ostream.write(new String("1"+"\t"+
                    currentModel.getNbActorsNew()+"\t"+
                    currentModel.getNbRelationsNew()+"\t"+
                    4+"\t"+
                    1+"\t"+
                    4+"\t"+
                    1+"\n\n").getBytes());

            // The label section lists the step label, the actor names, the relation names, the
            // four actor series names and the relation series name. The same series then follow
            // with a _Step suffix.
            ostream.write("nb_step\n".getBytes());
            ostream.write("\n".getBytes());
            for (int i=0; i<currentModel.getNbActorsNew(); i++)
            {
                ostream.write(new String(currentModel.getActorsNewName()[i] + "\n").getBytes());
            }
            ostream.write("\n".getBytes());
            for (int i=0; i<currentModel.getNbRelationsNew(); i++)
            {
                ostream.write(new String(currentModel.getRelationsNewName()[i] + "\n").getBytes());
            }
            ostream.write("\n".getBytes());
            ostream.write("Satisfaction\n".getBytes());
            ostream.write("SeuilSatisfaction\n".getBytes());
            ostream.write("Influence\n".getBytes());
            ostream.write("Aim\n".getBytes());
            ostream.write("\n".getBytes());
            ostream.write("State\n".getBytes());
            ostream.write("\n".getBytes());
            ostream.write("Satisfaction_Step\n".getBytes());
            ostream.write("SeuilSatisfaction_Step\n".getBytes());
            ostream.write("Influence_Step\n".getBytes());
            ostream.write("Aim_Step\n".getBytes());
            ostream.write("\n".getBytes());
            ostream.write("State_Step\n".getBytes());
            ostream.write("\n".getBytes());
            // A run is marked "o" only when k is below nb_step. Example: with 100 steps, k of 99
            // or less gives "o", and 100 gives "n".
            boolean convergence = (k < DordeLixToolkit.currentOrgNew.getNbSteps());
            if(convergence)
            {
                ostream.write("o".getBytes());
            }
            else
            {
                ostream.write("n".getBytes());
            }

            ostream.write("\n\n".getBytes());
            // After the convergence flag comes k, then the final-column value of each series:
            // satisfaction, ambition threshold, influence, aim and relation state. Each series is
            // one tab-separated line with no trailing tab.
            ostream.write(new String(k + "\n").getBytes());
            ostream.write("\n".getBytes());
            for (int i=0; i<currentModel.getNbActorsNew(); i++)
            {
                if(i < currentModel.getNbActorsNew()-1)
                    ostream.write(new String(savedSAT[i][k] + "\t").getBytes());
                else
                    ostream.write(new String(savedSAT[i][k] + "").getBytes());
            }
            ostream.write("\n\n".getBytes());
            for (int i=0; i<currentModel.getNbActorsNew(); i++)
            {
                if(i < currentModel.getNbActorsNew()-1)
                    ostream.write(new String(savedSeuilSAT[i][k] + "\t").getBytes());
                else
                    ostream.write(new String(savedSeuilSAT[i][k] + "").getBytes());
            }
            ostream.write("\n\n".getBytes());
            for (int i=0; i<currentModel.getNbActorsNew(); i++)
            {
                if(i < currentModel.getNbActorsNew()-1)
                    ostream.write(new String(savedINF[i][k] + "\t").getBytes());
                else
                    ostream.write(new String(savedINF[i][k] + "").getBytes());
            }
            ostream.write("\n\n".getBytes());
            for (int i=0; i<currentModel.getNbActorsNew(); i++)
            {
                if(i < currentModel.getNbActorsNew()-1)
                    ostream.write(new String(savedAIM[i][k] + "\t").getBytes());
                else
                    ostream.write(new String(savedAIM[i][k] + "").getBytes());
            }
            ostream.write("\n\n".getBytes());
            for (int i=0; i<currentModel.getNbRelationsNew(); i++)
            {
                if(i < currentModel.getNbRelationsNew()-1)
                    ostream.write(new String(savedTE[i][k] + "\t").getBytes());
                else
                    ostream.write(new String(savedTE[i][k] + "").getBytes());
            }
            ostream.write("\n\n".getBytes());
            // The per-step section has one line per step from 0 to k inclusive, so a k of 3 gives
            // 4 lines, each with every actor's value at that step.
            for (int t=0; t <= k; t++)
            {
                for (int i=0; i<currentModel.getNbActorsNew(); i++)
                {
                    if(i < currentModel.getNbActorsNew()-1)
                        ostream.write(new String(savedSAT[i][t] + "\t").getBytes());
                    else
                        ostream.write(new String(savedSAT[i][t] + "").getBytes());
                }
                ostream.write("\n".getBytes());
            }
            ostream.write("\n".getBytes());
            for (int t=0; t <= k; t++)
            {
                for (int i=0; i<currentModel.getNbActorsNew(); i++)
                {
                    if(i < currentModel.getNbActorsNew()-1)
                        ostream.write(new String(savedSeuilSAT[i][t] + "\t").getBytes());
                    else
                        ostream.write(new String(savedSeuilSAT[i][t] + "").getBytes());
                }
                ostream.write("\n".getBytes());
            }
            ostream.write("\n".getBytes());
            for (int t=0; t <= k; t++)
            {
                for (int i=0; i<currentModel.getNbActorsNew(); i++)
                {
                    if(i < currentModel.getNbActorsNew()-1)
                        ostream.write(new String(savedINF[i][t] + "\t").getBytes());
                    else
                        ostream.write(new String(savedINF[i][t] + "").getBytes());
                }
                ostream.write("\n".getBytes());
            }
            ostream.write("\n".getBytes());
            for (int t=0; t <= k; t++)
            {
                for (int i=0; i<currentModel.getNbActorsNew(); i++)
                {
                    if(i < currentModel.getNbActorsNew()-1)
                        ostream.write(new String(savedAIM[i][t] + "\t").getBytes());
                    else
                        ostream.write(new String(savedAIM[i][t] + "").getBytes());
                }
                ostream.write("\n".getBytes());
            }
            ostream.write("\n".getBytes());
            // Relation states per step use the same layout, one line per step with one column per
            // relation.
            for (int t=0; t <= k; t++)
            {
                for (int i=0; i<currentModel.getNbRelationsNew(); i++)
                {
                    if(i < currentModel.getNbRelationsNew()-1)
                        ostream.write(new String(savedTE[i][t] + "\t").getBytes());
                    else
                        ostream.write(new String(savedTE[i][t] + "").getBytes());
                }
                ostream.write("\n".getBytes());
            }
            ostream.write("\n".getBytes());

            ostream.flush();
            ostream.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }//saveRawResults

    /**
     * Write the results of a sensitivity experiment
     * @param currentModel
     * @param savedMeanSAT
     * @param savedMeanINF
     * @param savedMeanAIM
     * @param savedMeanTE
     * @param file
     */
    private void saveResultsExpFile(OrgNew currentModel, double[] savedMeanSAT, double[] savedMeanINF, double[] savedMeanAIM, double[] savedMeanTE, String file) {

            // Writes one experiment's summary with one value per line: the model name, the actor
            // and relation counts, two constant numbers, the labels, then the means.
            FileOutputStream resulexp = null;

            try
            {
                resulexp = new FileOutputStream(file);
            }
            catch (FileNotFoundException fe)
            {
                fe.printStackTrace();
                return;
            }

            try
            {
                //affiche pour chaque expérience les résultats obtenus
                resulexp.write(new String(currentModel.getName()+"\n").getBytes());
                resulexp.write(new String(currentModel.getNbActorsNew()  +  "\n" +
                                          currentModel.getNbRelationsNew() +  "\n" +
                                          12             + "\n" +
                                          10               +  "\n")
                                          .getBytes());

                //ecriture des libelles des resultats pour chaque acteur et chaque relation
                for(int i = 0; i< currentModel.getNbActorsNew(); i++)
                {
                    // Labels come in blocks: all satisfaction labels, then influence, aim and
                    // relation state, in the same order as the values below.
                    resulexp.write(new String("satisfaction"+ currentModel.getActorsNewName()[i] + "\n").getBytes());
                }

                for(int i = 0; i< currentModel.getNbActorsNew(); i++)
                {
                    resulexp.write(new String("influence"+ currentModel.getActorsNewName()[i] + "\n").getBytes());
                }

                for(int i = 0; i< currentModel.getNbActorsNew(); i++)
                {
                    resulexp.write(new String("aim"+ currentModel.getActorsNewName()[i] + "\n").getBytes());
                }

                for(int i = 0; i< currentModel.getNbRelationsNew(); i++)
                {
                    resulexp.write(new String("stateRelation"+ currentModel.getRelationsNewName()[i] + "\n").getBytes());
                }

                // Each actor block ends with the plain average of that block's means across
                // actors.
                double sommesat = 0.0;
                for (int i = 0; i< currentModel.getNbActorsNew(); i++)
                {
                    resulexp.write(new String(savedMeanSAT[i]+"\n").getBytes());
                    sommesat = sommesat + savedMeanSAT[i];
                }
                resulexp.write(new String((sommesat / currentModel.getNbActorsNew())+"\n").getBytes());

                double sommeinf = 0.0;
                for (int i = 0; i< currentModel.getNbActorsNew(); i++)
                {
                    resulexp.write(new String(savedMeanINF[i]+"\n").getBytes());
                    sommeinf = sommeinf + savedMeanINF[i];
                }
                resulexp.write(new String((sommeinf / currentModel.getNbActorsNew()) + "\n").getBytes());

                double sommeaim = 0.0;
                for (int i = 0; i< currentModel.getNbActorsNew(); i++)
                {
                    resulexp.write(new String(savedMeanAIM[i]+ "\n").getBytes());
                    sommeaim = sommeaim + savedMeanAIM[i];
                }
                resulexp.write(new String((sommeaim / currentModel.getNbActorsNew())+ "\n").getBytes());

                // Relation means are written without a closing average.
                for (int i = 0; i< currentModel.getNbRelationsNew(); i++)
                {
                    resulexp.write(new String(savedMeanTE[i]+ "\n").getBytes());
                }

                // Ecriture de la moyenne du nombre d'étapes nécessaires à la convergence si convergence il y a
                if(currentModel.headNbEtapesNec!=0){
                    // Averages the step counts in the first headNbEtapesNec rows of
                    // nbStepConvergence, leaving out rows marked "-". Math.rint rounds halves to
                    // even, so counts 10 and 11 give 10.5 and then 10.0. The line is left out when
                    // no run recorded a count.
                    double s = 0.0;
                    int noC = 0;
                    for (int i=0;i<currentModel.headNbEtapesNec;i++){
                        if(!currentModel.nbStepConvergence[i][2].equalsIgnoreCase("-")){
                            s += Double.valueOf(currentModel.nbStepConvergence[i][2]);
                        }
                        else{
                            noC ++;
                        }
                    }
                    resulexp.write(new String(Math.rint(s/(currentModel.headNbEtapesNec-noC)) + "\n").getBytes());
                }//noerror

                resulexp.write("\n".getBytes());

                resulexp.flush();
                resulexp.close();
            }//try
            catch (IOException e)
            {
                e.printStackTrace();
            }

    }//fin de saveResultsExpFile


    /**
     * write the list of actor besides their intial network characteristics and relations
     * @param currentModel
     * @param file
     */
    private void savePlanExp(OrgNew currentModel, String file) {

        // The run and step counts appear only in the plan's text lines.
        int nb_runs = currentModel.getNbRuns();
		int nb_step = currentModel.getNbSteps();

		String[] actors = currentModel.getActorsNewName();
		String[] relations = currentModel.getRelationsNewName();

		FileOutputStream planexp = null;

		try
		{
			// The path comes from run. Opening the stream replaces any earlier plan with the same
			// name.
			planexp = new FileOutputStream(file);
		}
		catch (FileNotFoundException fe)
		{
			fe.printStackTrace();
			return;
		}

		try
		{
			//write description of the organization
			planexp.write(new String(currentModel.getName()+"\n").getBytes());
			// These lines are French sentences with accents written as Unicode escapes. getBytes
			// encodes them with the platform default charset.
			planexp.write(new String("Le nombre de runs \u00e0 r\u00e9aliser pour l'exp\u00e9riences: " + nb_runs + "." + "\n").getBytes());
			planexp.write(new String("Le nombre de pas max \u00e0 effectuer pour chaque r: " + nb_step + "." + "\n").getBytes());

			String[] tab = currentModel.getActorsNewName();
			planexp.write("La liste des acteurs:".getBytes());

			// One line per actor with its initial parameters. Scope comes before Reward here,
			// unlike in the tab-separated files.
			for (int actID = 0; actID < actors.length; actID++)
			{
				ActorNew aN = currentModel.getActorNew(actors[actID]);
				planexp.write("\n".getBytes());
				planexp.write(new String(tab[actID] + "").getBytes());
				planexp.write((" Oblivion:" + aN.getAPNInitial().getOblivion()).getBytes());
				planexp.write((" Scope:" + aN.getAPNInitial().getScope()).getBytes());
				planexp.write((" Reward:" + aN.getAPNInitial().getReward()).getBytes());
				planexp.write((" Tenacity:" + aN.getAPNInitial().getTenacity()).getBytes());
				planexp.write((" Reactivity:" + aN.getAPNInitial().getReactivity()).getBytes());
				planexp.write((" MoralSensibility:" + aN.getAPNInitial().getMoralSensibility()).getBytes());
				planexp.write((" ActionRange:" + aN.getAPNInitial().getActionRange()).getBytes());
				planexp.write((" Percentage:" + aN.getAPNInitial().getRepartitionPourcentage()).getBytes());
			}
			planexp.write("\n\n".getBytes());

			planexp.write("Act/Rel".getBytes());
			// The stake matrix has a header row of relation names, then one row per actor with its
			// stake on each relation, in the same order.
			for (int relID = 0; relID < relations.length ; relID++)
			{
				planexp.write(new String("\t" + relations[relID]).getBytes());
			}
			planexp.write("\n".getBytes());

			for (int actID = 0; actID < actors.length; actID++)
			{
				ActorNew aN = currentModel.getActorNew(actors[actID]);
				planexp.write(new String(actors[actID]).getBytes());
				for (int relID = 0; relID < relations.length ; relID++)
				{
					planexp.write(new String("\t" + aN.getDepend(relations[relID]).getStake()).getBytes());
				}
				planexp.write("\n".getBytes());
			}
			planexp.write("\n".getBytes());

			// The solidarity matrix is actors by actors and includes each actor's entry for
			// itself.
			planexp.write("Act/Act".getBytes());
			for (int actID = 0; actID < actors.length; actID++)
			{
				planexp.write(new String("\t" + actors[actID]).getBytes());
			}
			planexp.write("\n".getBytes());

			for (int actID = 0; actID < actors.length; actID++)
			{
				ActorNew aN = currentModel.getActorNew(actors[actID]);
				planexp.write(new String(actors[actID]).getBytes());
				for (int actID2 = 0; actID2 < actors.length; actID2++)
				{
					planexp.write(new String("\t" + aN.getTarget(actors[actID2]).getSolidarity()).getBytes());
				}
				planexp.write("\n".getBytes());
			}
		}//try
        catch (IOException e)
		{
			e.printStackTrace();
		}

		// Flush and close sit in their own try block, so they are attempted even when writing
		// failed above.
		try
		{
			planexp.flush();
			planexp.close();
		}//try
        catch (IOException e1)
		{
			e1.printStackTrace();
		}
    }//savePlanExp


    /**
     * write the parameters, stakes and solidarities used for one experiment
     * @param currentModel
     * @param param
     * @param noexp
     */
    private void saveExpExp(OrgNew currentModel, String param, int noexp) {

		// Same layout as savePlanExp, but the header gives the experiment number instead of the
		// run and step counts. The values are those just set for that experiment.
		String[] actors = currentModel.getActorsNewName();
		String[] relations = currentModel.getRelationsNewName();

		int nb_runs = currentModel.getNbRuns();
		int nb_step = currentModel.getNbSteps();

		FileOutputStream exp = null;

		try
		{
			exp = new FileOutputStream(param);
		}
		catch (FileNotFoundException fe)
		{
			fe.printStackTrace();
			return;
		}

		try
		{
			exp.write(new String(currentModel.getName()+"\n").getBytes());
			exp.write(new String("Parametres de l'exp\u00e9riences : " + noexp + "." + "\n").getBytes());

			String[] tab = currentModel.getActorsNewName();
			exp.write("La liste des acteurs:".getBytes());

			for (int actID = 0; actID < actors.length; actID++)
			{
				ActorNew aN = currentModel.getActorNew(actors[actID]);
				exp.write("\n".getBytes());
				exp.write(new String(tab[actID] + "").getBytes());
				exp.write(new String(" Oblivion:" + aN.getAPNInitial().getOblivion()).getBytes());
				exp.write(new String(" Scope:" + aN.getAPNInitial().getScope()).getBytes());
				exp.write(new String(" Reward:" + aN.getAPNInitial().getReward()).getBytes());
				exp.write(new String(" Tenacity:" + aN.getAPNInitial().getTenacity()).getBytes());
				exp.write(new String(" Reactivity:" + aN.getAPNInitial().getReactivity()).getBytes());
				exp.write(new String(" MoralSensibility:" + aN.getAPNInitial().getMoralSensibility()).getBytes());
				exp.write(new String(" ActionRange:" + aN.getAPNInitial().getActionRange()).getBytes());
				exp.write(new String(" Percentage:" + aN.getAPNInitial().getRepartitionPourcentage()).getBytes());
			}
			exp.write("\n\n".getBytes());

			exp.write("Act/Rel".getBytes());
			for (int relID = 0; relID < relations.length ; relID++)
			{
				exp.write(new String("\t" + relations[relID]).getBytes());
			}
			exp.write("\n".getBytes());

			for (int actID = 0; actID < actors.length; actID++)
			{
				ActorNew aN = currentModel.getActorNew(actors[actID]);
				exp.write(new String(actors[actID]).getBytes());
				for (int relID = 0; relID < relations.length ; relID++)
				{
					exp.write(new String("\t" + aN.getDepend(relations[relID]).getStake()).getBytes());
				}
				exp.write("\n".getBytes());
			}
			exp.write("\n".getBytes());

			exp.write(new String("Act/Act").getBytes());
			for (int actID = 0; actID < actors.length; actID++)
			{
				exp.write(new String("\t" + actors[actID]).getBytes());
			}
			exp.write("\n".getBytes());

			for (int actID = 0; actID < actors.length; actID++)
			{
				ActorNew aN = currentModel.getActorNew(actors[actID]);
				exp.write(new String(actors[actID]).getBytes());
				for (int actID2 = 0; actID2 < actors.length; actID2++)
				{
					exp.write(new String("\t" + aN.getTarget(actors[actID2]).getSolidarity()).getBytes());
				}
				exp.write("\n".getBytes());
			}

			exp.flush();
			exp.close();

		}//try
        catch (IOException e)
		{
			e.printStackTrace();
		}
    }//saveExpExp

    /**
     * Save results for one sensitivity experiment
     * @param currentModel
     * @param exps
     * @param result
     */
    private void saveSensiResultExp(OrgNew currentModel, int exps, String result) {

        // Writes a single tab-separated line for one experiment. It holds the experiment number,
        // the parameter strings, the per-actor means of satisfaction, influence and aim, and the
        // per-relation state means. It ends with the three averages across actors and the mean
        // step count.
        FileOutputStream results = null;
		// When params is null, the parameter strings are left out of the line.
		String[] params = currentModel.getSensitivityParameters();
		String[] actors = currentModel.getActorsNewName();

		try
		{
			results = new FileOutputStream(result);
		}
		catch (FileNotFoundException fe)
		{
			fe.printStackTrace();
			return;
		}

		try
		{
			results.write(new String(exps + "\t").getBytes());

			//si l'utilisateur n'a sélectionné aucun parametre
			if(params != null)
			{
				for (int j = 0; j < params.length; j++)
					results.write(new String(params[j] + "\t").getBytes());
			}

			//boucle pour chaque acteur sa moyenne de sat a la fin de sim
			double sommesat = 0.0;
			// Reads the instance mean arrays, so the line reflects the latest performOneExperiment
			// call.
			for(int i = 0 ; i< actors.length; i++)
			{
				results.write(new String(savedMeanSAT[i] + "\t").getBytes());
			    sommesat = sommesat + savedMeanSAT[i];
			}

			double sommeinf = 0.0;
			for(int i = 0 ; i< actors.length; i++)
			{
				results.write(new String(savedMeanINF[i] + "\t").getBytes());
			    sommeinf = sommeinf + savedMeanINF[i];
			}

			double sommeaim = 0.0;
			for(int i = 0 ; i< actors.length; i++)
			{
				results.write(new String(savedMeanAIM[i] + "\t").getBytes());
			    sommeaim = sommeaim + savedMeanAIM[i];
			}

			for(int i = 0 ; i< currentModel.getNbRelationsNew(); i++)
			{
				results.write(new String(savedMeanTE[i] + "\t").getBytes());
			}
			//affiche la moyenne des moyennes de tous les acteurs a la fin de la sim
			results.write(new String((sommesat / actors.length) + "\t").getBytes());
			// Unlike saveResultsExpFile, the averages across actors come after the relation means
			// here.
			results.write(new String((sommeinf / actors.length) + "\t").getBytes());
			results.write(new String((sommeaim / actors.length) + "\t").getBytes());

			// Ecriture de la moyenne du nombre d'étapes nécessaires à la convergence si convergence il y a
			if(currentModel.headNbEtapesNec!=0){
				double s = 0.0;
				int noC = 0;
				for (int i=0;i<currentModel.headNbEtapesNec;i++){
					if(!currentModel.nbStepConvergence[i][2].equalsIgnoreCase("-")){
						s += Double.valueOf(currentModel.nbStepConvergence[i][2]);
					}
					else{
						noC ++;
					}
				}

				// The same rint-rounded mean step count as in saveResultsExpFile. The line ends
				// with a newline only when this part is written.
				results.write(new String(Math.rint(s/(currentModel.headNbEtapesNec-noC))+"\n").getBytes());
			}//noerror

			results.flush();
			results.close();
		}//try
        catch (IOException e)
		{
			e.printStackTrace();
		}
    }//saveSensiResultExp

    /**
     * Write the summary of all sensitivity experiments, read back from the saved result files
     */
    private void saveSensitivityResult() throws WrongFormException {

        // Builds the final summary from results loaded back from disk rather than from memory, so
        // every experiment's files must already exist.
        OrgNew currentModel = DordeLixToolkit.currentOrgNew;

        ControllerImpl control = new ControllerImpl();

        // Loads the results found in the sensitivity folder into control.rawResult.
        control.loadResults(currentModel.getCurrentSensitivityPath());

        Collection<RawResultImpl> collRawResult =  control.rawResult.values();
		Iterator<RawResultImpl> itRawResult = collRawResult.iterator();
		// Takes any first result, and the row loop checks its indexfile before using it. With no
		// loaded results, next() throws NoSuchElementException, which is not caught here.
		RawResultImpl result = itRawResult.next();

		//partie ecriture dans un fichier .xls dans le dossier sensitivity
		String name = currentModel.getCurrentSensitivityPath() + File.separatorChar
		+ "sensitivity result_" + currentModel.getName() + "_" + ".xls";

		FileOutputStream report = null;
		try
		{
			report = new FileOutputStream(name);
		}

		catch (FileNotFoundException fe)
		{
			fe.printStackTrace();
			return;
		}

		try
		{
			// Three header lines hold the steps, runs and experiences.
			report.write(new String("nb_step" + "\t" + currentModel.getNbSteps() + "\n").getBytes());
			report.write(new String("nb_run" + "\t" + currentModel.getNbRuns() + "\n").getBytes());
			report.write(new String("nb_experiences" + "\t" + currentModel.getNbExperiences() + "\n").getBytes());

			if(currentModel.getSensitivityParameters() != null)
			{
				// One line per parameter: "param<j>", the raw string, then its min and max.
				for (int j=0; j<currentModel.getSensitivityParameters().length; j++)
				{
					report.write(new String("param" + j +"\t" + currentModel.getSensitivityParameters()[j] + "\t").getBytes());
					//write min + max
					char categorie = currentModel.getSensitivityParameters()[j].charAt(0);
					String temp = currentModel.getSensitivityParameters()[j].substring(2);
					String actorName = temp.substring(0, temp.indexOf("."));
					String param = temp.substring(temp.indexOf(".")+1);
					if (categorie == '1')
					{
						if(actorName.equals("whole"))
						{
							// A "whole" parameter takes the first actor's bounds.
							ActorNew a = currentModel.getActorNew(currentModel.getActorsNewName()[0]);
							// These are independent endsWith checks on the whole rest of the
							// string rather than on the parsed parameter name.
							if(temp.endsWith("Oblivion"))
							{
								report.write(new String(a.getAPNCurrentMin().getOblivion() + "\t" ).getBytes());
								report.write(new String(a.getAPNCurrentMax().getOblivion() + "\n").getBytes());
							}
							if(temp.endsWith("Scope"))
							{
								report.write(new String(a.getAPNCurrentMin().getScope() + "\t" ).getBytes());
								report.write(new String(a.getAPNCurrentMax().getScope() + "\n").getBytes());
							}
							if(temp.endsWith("Reward"))
							{
								report.write(new String(a.getAPNCurrentMin().getReward() + "\t" ).getBytes());
								report.write(new String(a.getAPNCurrentMax().getReward() + "\n").getBytes());
							}
							if(temp.endsWith("Tenacity"))
							{
								report.write(new String(a.getAPNCurrentMin().getTenacity() + "\t" ).getBytes());
								report.write(new String(a.getAPNCurrentMax().getTenacity() + "\n").getBytes());
							}
							if(temp.endsWith("GroupIdentif"))
							{
								report.write(new String(a.getAPNCurrentMin().getMoralSensibility() + "\t" ).getBytes());
								report.write(new String(a.getAPNCurrentMax().getMoralSensibility() + "\n").getBytes());
							}
							if(temp.endsWith("ActionRange"))
							{
								report.write(new String(a.getAPNCurrentMin().getActionRange() + "\t" ).getBytes());
								report.write(new String(a.getAPNCurrentMax().getActionRange() + "\n").getBytes());
							}
							if(temp.endsWith("Percentage"))
							{
								report.write(new String(a.getAPNCurrentMin().getRepartitionPourcentage() + "\t" ).getBytes());
								report.write(new String(a.getAPNCurrentMax().getRepartitionPourcentage() + "\n").getBytes());
							}
						}
						else
						{
							// For a named actor, the loop scans all actors and writes the bounds
							// of the one whose name matches.
							for(int l = 0; l<currentModel.getNbActorsNew(); l++)
							{
								ActorNew a = currentModel.getActorNew(currentModel.getActorsNewName()[l]);
								// Matching uses the parsed actor name and endsWith on the
								// parameter name.
								if(actorName.equals(a.getName()))
								{
									if(temp.endsWith("Oblivion"))
									{
										report.write(new String(a.getAPNCurrentMin().getOblivion() + "\t" ).getBytes());
										report.write(new String(a.getAPNCurrentMax().getOblivion() + "\n").getBytes());
									}
									if(temp.endsWith("Scope"))
									{
										report.write(new String(a.getAPNCurrentMin().getScope() + "\t" ).getBytes());
										report.write(new String(a.getAPNCurrentMax().getScope() + "\n").getBytes());
									}
									if(temp.endsWith("Reward"))
									{
										report.write(new String(a.getAPNCurrentMin().getReward() + "\t" ).getBytes());
										report.write(new String(a.getAPNCurrentMax().getReward() + "\n").getBytes());
									}
									if(temp.endsWith("Tenacity"))
									{
									report.write(new String(a.getAPNCurrentMin().getTenacity() + "\t" ).getBytes());
									report.write(new String(a.getAPNCurrentMax().getTenacity() + "\n").getBytes());
									}
									if(temp.endsWith("GroupIdentif"))
									{
										report.write(new String(a.getAPNCurrentMin().getMoralSensibility() + "\t" ).getBytes());
										report.write(new String(a.getAPNCurrentMax().getMoralSensibility() + "\n").getBytes());
									}
									if(temp.endsWith("ActionRange"))
									{
										report.write(new String(a.getAPNCurrentMin().getActionRange() + "\t" ).getBytes());
										report.write(new String(a.getAPNCurrentMax().getActionRange() + "\n").getBytes());
									}
									if(temp.endsWith("Percentage"))
									{
										report.write(new String(a.getAPNCurrentMin().getRepartitionPourcentage() + "\t" ).getBytes());
										report.write(new String(a.getAPNCurrentMax().getRepartitionPourcentage() + "\n").getBytes());
									}
								}
							}
						}
					}
					else if (categorie == '2')
					{
						ActorNew aN = currentModel.getActorNew(actorName);
						RelationNew rN = currentModel.getRelationNew(param);
						report.write(new String(aN.getDepend(rN.getName()).getSensibilityAnalysisStakeMin() + "\t").getBytes());
						report.write(new String(aN.getDepend(rN.getName()).getSensibilityAnalysisStakeMax() + "\n").getBytes());
					}
					else if (categorie == '3')
					{
						ActorNew aN = currentModel.getActorNew(actorName);
						ActorNew aNt = currentModel.getActorNew(param);
						report.write(new String(aN.getTarget(aNt.getName()).getSensibilityAnalysisSolidarityMin() + "\t").getBytes());
						report.write(new String(aN.getTarget(aNt.getName()).getSensibilityAnalysisSolidarityMax() + "\n").getBytes());
					}
				}
			}

			//ligne pour les noms des parametres
			report.write(("\n" + "num_exp" + "\t").getBytes());

			// Column headers follow: one per parameter, then satisfaction, influence and aim per
			// actor, relation state per relation, and finally the totals and the step count.
			if(currentModel.getSensitivityParameters() != null)
			{
				for (int i =0; i< currentModel.getSensitivityParameters().length; i++)
				{
					report.write(new String("param" + i + "\t").getBytes());
				}
			}
			for (int i =0; i< currentModel.getNbActorsNew(); i++)
			{
				report.write(new String(currentModel.getActorsNewName()[i] + "_satis" + "\t").getBytes());
			}
			for (int i =0; i< currentModel.getNbActorsNew(); i++)
			{
				report.write(new String(currentModel.getActorsNewName()[i] + "_inf" + "\t").getBytes());
			}
			for (int i =0; i< currentModel.getNbActorsNew(); i++)
			{
				report.write(new String(currentModel.getActorsNewName()[i] + "_aim" + "\t").getBytes());
			}
			for (int i =0; i< currentModel.getNbRelationsNew(); i++)
			{
				report.write(new String(currentModel.getRelationsNewName()[i] + "_staterel" + "\t").getBytes());
			}

			report.write(("total_satis" +"\t" + "total_inf" +"\t" + "total_aim" +"\t"+ "nb_step").getBytes());
			report.write("\n".getBytes());

			//pour chaque experience
			for (int k=0; k < currentModel.getNbExperiences(); k++)
			{
				// One row per experiment, starting with its number.
				report.write(new String(k + "\t").getBytes());

				//pour le multi-experience
				while (result.indexfile != k)
				{
					// Loaded results come in no set order, so the iterator is cycled, restarting
					// at the end, until a result with indexfile k turns up. This requires a loaded
					// result for every experiment index.
					if(itRawResult.hasNext() == false)
					{
						itRawResult = collRawResult.iterator();
					}
					result = itRawResult.next();
				}

				//affiche valeur des parametres pour chaque experiences
				if(currentModel.getSensitivityParameters() != null)
				{
					for (int j=0; j<currentModel.getSensitivityParameters().length; j++)
					{
						// numActor and numParam default to 0, so a "whole" actor name or a name
						// with no match reads row or column 0.
						int numActor = 0;
						int numParam = 0;
						double valParam = 0 ;
						char categorie = currentModel.getSensitivityParameters()[j].charAt(0);
						String temp = currentModel.getSensitivityParameters()[j].substring(2);
						String actorName = temp.substring(0, temp.indexOf("."));
						String param = temp.substring(temp.indexOf(".")+1);

						//affiche l'id de l'acteur du parametre
						for (int i=0; i < currentModel.getNbActorsNew(); i++)
						{
							// If two actors had the same name, the last match would win.
							if (currentModel.getActorsNewName()[i].equals(actorName))
							{
								numActor = i;
							}
						}

						if (categorie == '1')
						{
							// Gives the column index into tabactorsparam: Oblivion 0, Scope 1,
							// Reward 2, Tenacity 3, Reactivity 4, GroupIdentif 5, ActionRange 6,
							// Percentage 7.
							if(param.equals("Oblivion"))
								numParam = 0;
							else if(param.equals("Scope"))
								numParam = 1;
							else if(param.equals("Reward"))
								numParam = 2;
							else if(param.equals("Tenacity"))
								numParam = 3;
							else if(param.equals("Reactivity"))
								numParam = 4;
							else if(param.equals("GroupIdentif"))
								numParam = 5;
							else if(param.equals("ActionRange"))
								numParam = 6;
							else if(param.equals("Percentage"))
								numParam = 7;

							// The int cast truncates to two decimals: 0.4567 becomes 45 here and
							// 0.45 after the division by 100 below. A negative value truncates
							// toward zero.
							valParam=(int)((result.tabactorsparam[numActor][numParam]) *100);
						}

						else if (categorie == '2')
						{
							// For a stake, the column is the index of the named relation.
							for (int i=0; i < currentModel.getNbRelationsNew(); i++)
							{
								if (currentModel.getRelationsNewName()[i].equals(param))
								{
									numParam = i;
								}
							}
							valParam=(int)((result.tabactorsrelations[numActor][numParam]) *100);
						}

						else if (categorie == '3')
						{
							// For a solidarity, the column is the index of the target actor.
							for (int i=0; i < currentModel.getNbActorsNew(); i++)
							{
								if (currentModel.getActorsNewName()[i].equals(param))
								{
									numParam = i;
								}
							}
							valParam=(int) ((result.tabactorsactors[numActor][numParam]) *100);
						}

						// valParam holds hundredths, so dividing by 100 gives the value that is
						// written.
						report.write(new String((valParam/100) + "\t").getBytes());
					}
				}

				for (int i = 0; i< result.getNbActors(); i++)
				{
					//arrondi num
					double s = (int) ((result.getmeansatisfaction()[i]) *100);
					// Result means use the same truncation: 0.789 becomes 78 and is written as
					// 0.78.
					report.write(new String((s/100) + "\t").getBytes());
				}

				for (int i = 0; i< result.getNbActors(); i++)
				{
					//arrondi num
					double in = (int) ((result.getmeaninfluence()[i]) *100);
					report.write(new String((in/100) + "\t").getBytes());
				}

				for (int i = 0; i< result.getNbActors(); i++)
				{
					//arrondi num
					double a = (int) ((result.getmeanaim()[i]) *100);
					report.write(new String((a/100) + "\t").getBytes());
				}

				for (int i = 0; i< result.getNbRelations(); i++)
				{
					//arrondi num
					double r = (int) ((result.getmeanstaterelation()[i]) *100);
					report.write(new String((r/100) + "\t").getBytes());
				}

				//arrondi num
				double t = (int) ((result.gettotalsat()) *100);
				report.write(new String((t/100) + "\t").getBytes());
				//arrondi num
				double  inf= (int) ((result.gettotalinf()) *100);
				report.write(new String((inf/100) + "\t").getBytes());
				//arrondi num
				double  a= (int) ((result.gettotalaim()) *100);
				report.write(new String((a/100) + "\t").getBytes());

				// The mean step count is written as read, without truncation.
				report.write(new String(result.getmeannbstepconv()+"").getBytes());
				report.write("\n".getBytes());

			} //nb exps

			report.flush();
			report.close();
		} //try
        catch (IOException e1)
		{
			e1.printStackTrace();
		}
    }//saveSensitivityResult

    /**
     * Round a value to the given number of decimals
     * @param d
     * @param precision
     * @return double value
     */
    private double shiftDecimal(double d, int precision)
	{
    	// d*10^precision
    	double coef=Math.pow(10,precision);
    	// Rounds d to the given number of decimals by scaling, applying Math.round, then scaling
    	// back. 3.14159 with 2 gives 314.159, then 314, then 3.14. 0.25 with 1 gives 2.5, rounded
    	// up to 3, then 0.3. -0.25 gives -2.5, which Math.round turns into -2, then -0.2.
    	double result=d*coef;
    	// round(d*10^precision)/(10^precision)
    	return Math.round(result)/coef;
    }

}
