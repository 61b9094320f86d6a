/*
 * Builds the HTML report shown by the synthesis frame. The constructor copies the actor and
 * relation counts and names and the social game state from the organization it is given. The
 * public result arrays are not set in this class and must be filled before toHTML runs. toHTML
 * joins a parameters section and a results section, each table made by a private helper. Each
 * helper walks the stored name arrays and looks actors and relations up by name in
 * DordeLixToolkit.currentOrgNew, so those names and that organization must describe the same
 * model.
 */
package DordeLix.GUI.simuLauncher.simuResultSynth;

import DordeLix.core.ActorNew;
import DordeLix.core.OrgNew;
import DordeLix.core.RelationNew;
import DordeLix.core.DordeLixToolkit;
import DordeLix.core.SocialGameState;
import DordeLix.core.structures.Interpretation;
import DordeLix.tools.interval.Interval;
import DordeLix.tools.interval.QualitativeScale;

public class simuResultSynthesis
{
	private OrgNew orgNew;
	private SocialGameState state;
	private int nbActors;
	private int nbRelations;
	public int nbConv;
	public Double mean_nb_steps;
	public Double std_nb_steps;
	private String[] actorNames;
	private String[] relationNames;
	public Double[][] matrixSatisf;
	/**
	 * One row per relation in relationNames order: column 0 is the average final state and column
	 * 1 its deviation, as read by getTETable.
	 */
	public Double[][] matrixStateRel;
	/**
	 * Indexed [variable][actor][0 for average, 1 for deviation]; the variable index runs below
	 * nbVarActor and matches nameVarActors.
	 */
	public Double[][][] array3DVarActor;
	public int nbVarActor;
	public String[] nameVarActors;

	public simuResultSynthesis(OrgNew orgNew)
	{
		// With a null organization the counts stay 0 and the names and state stay null, so the
		// per-actor and per-relation tables print only their headers.
		if (orgNew != null)
		{
			nbActors = orgNew.getNbActorsNew();
			nbRelations = orgNew.getNbRelationsNew();
			actorNames = orgNew.getActorsNewName();
			relationNames = orgNew.getRelationsNewName();
			state = orgNew.getSocialGameState();
		}
	}

	/**
	 * Reads run parameters from DordeLixToolkit.currentOrgNew, not from the organization given to
	 * the constructor.
	 */
	String toHTML()
	{
		// SimuResulsSynthFrame.update calls this only after checking that currentOrgNew is
		// non-null.
		OrgNew orgNew = DordeLixToolkit.currentOrgNew;
		String html = "<html>"
				+ "<font color=blue><b><u>" + "Simulations Parameters" + "<br>" + "</u></b></font>" + "NB of Runs: "
				+ orgNew.getNbRuns() + "<br>" + "Max Nb of Steps: " + orgNew.getNbSteps() + "<br>" + "<font color=blue><b><u>" + "<br>" + "<br>" + "Initial parameters:" + "</u></b></font>" + "<br>" + "Relations:"
				+ getTEInitTable() + "<br>" + "Actors" + getActorParametersTable() + "<br><br>" + "<font color=blue><b><u>" + "Results" + "</u></b></font>" + "<br>" + getNbEtapesNecTable()
				+ "Averages and Deviations of <u>Actors'</u> final variables (in value)" + getActorFinalVarTable() + "<br>" + "Influence, Absolute influence and Satisfaction percentage" + getActorPercentage()
				+ "<br>" + "Averages, deviations, and Interpretations of States of <u>Relations</u>" + getTETable()
				+ "<br>(\t The content of this panel can by copied-pasted, it is more complete than the report) </br>";
		html += ("</html>");
		return html;

	}
	
	/**
	 * Column 2 of each nbStepConvergence row holds either the step at which a run converged or
	 * "-". For example, rows "12", "-" and "30" with getNbSteps 100 give min 12, max 100, mean
	 * 47.33, and two converged runs.
	 */
	private String getNbEtapesNecTable()
	{
		OrgNew orgNew = DordeLixToolkit.currentOrgNew;
		if(orgNew.headNbEtapesNec == 0) return "Number of steps not available";
		String result = "Number of steps before the convergence is reached: <br>" + "<table border=1>" + "<tr align=center>"
				+ "<td>Min</td>" + "<td>Max</td>" + "<td>Mean</td>" + "</tr>";
		// The starting extremes lie outside any step count, so the first value replaces both.
		double min=Integer.MAX_VALUE;
		double max=Integer.MIN_VALUE;
		double mean=0;
		double Converge=0;
		for(int i=0; i<orgNew.headNbEtapesNec; i++)
		{
			double value; 
			// "-" marks a run that did not converge: count it with the maximum number of steps
			if(orgNew.nbStepConvergence[i][2].equals("-"))
					value = DordeLixToolkit.currentOrgNew.getNbSteps();
			else
			{		
				value = Double.valueOf(orgNew.nbStepConvergence[i][2]);
				Converge++;
			}
			mean += value;
			if(value < min) min = value;
			if(value > max) max = value;
		}
		// The early return guarantees headNbEtapesNec is nonzero here.
		mean = (double) (mean/orgNew.headNbEtapesNec);
		result += "<tr align=center>" 
				+ "<td>" + min + "</td>"
				+ "<td>" + max + "</td>"
				+ "<td>" + shiftDecimal(mean,2) + "</td>"
			+ "</tr>";
		result += "</table><br>";
		// Converge is a double, so the count prints with a decimal, e.g. "2.0".
		result += "Nombre de simulations qui ont convergé : "+Converge+"<br><br>";
		return result;
	}

	/**
	 * Each relation's average final state is labelled through a QualitativeScale built from that
	 * relation's interpretations. Each interpretation gives an interval, with its inclusive or
	 * exclusive ends, and a description.
	 */
	private String getTETable()
	{
		String table = "<table border=\"1\">" + "<tr align=center>" + "<td>Relations</td>" + "<td>Averages</td>"
				+ "<td>Deviations</td>" + "<td>Interpretations</td>" + "</tr>";
		for (int i = 0; i < nbRelations; i++)
		{
			RelationNew rN = DordeLixToolkit.currentOrgNew.getRelationNew(relationNames[i]);
			// A fresh scale per relation keeps one relation's intervals out of another's labels.
			QualitativeScale scale = new QualitativeScale();
			if (rN.getNbInterpretations() != 0)
				for (int ii = 0; ii < rN.getNbInterpretations(); ii++)
				{
					double stateBegin = ((Interpretation) rN.getInterpretations().elementAt(ii)).getStateBegin();
					double stateEnd = ((Interpretation) rN.getInterpretations().elementAt(ii)).getStateEnd();
					boolean inBegin = ((Interpretation) rN.getInterpretations().elementAt(ii)).getIncludeBegin();
					boolean inEnd = ((Interpretation) rN.getInterpretations().elementAt(ii)).getIncludeEnd();
					String desc = ((Interpretation) rN.getInterpretations().elementAt(ii)).getDescription();
					Interval interval = new Interval(stateBegin, stateEnd, inBegin, inEnd);
					scale.addInterval(interval);
					scale.putInterpretation(interval, desc);
				}
			else
				scale = null;
			String interpretation = " ";
			if (scale != null)
				interpretation = scale.getQuality(matrixStateRel[i][0]);
			table +=
				"<tr align=center>" + "<td>" + relationNames[i] + "</td>" 
					+ "<td>" + shiftDecimal(matrixStateRel[i][0],2) + "</td>"
					+ "<td>" + shiftDecimal(matrixStateRel[i][1],2) + "</td>"
					+ "<td>" + interpretation + "</td>" + "</tr>";
		}
		table += ("</table>");
		return table;
	}

	private String getActorFinalVarTable()
	{
		String table = "<table border=\"1\">" + "<tr align=center>" + "<td>Actors</td>";
		// The header gets an average and a deviation column for each actor variable. With
		// nbVarActor 0, only the name and aim columns remain.
		for(int j = 0; j < nbVarActor; j++)
		{
			table+= "<td>" + nameVarActors[j] + " Aver.</td>"
					+ "<td>" + nameVarActors[j] + " Dev.</td>";
		}
		table += "<td> min Aim </td> <td> max Aim </td> </tr>";
		for (int i = 0; i < nbActors; i++)
		{
			table +=
					"<tr align=center>" + "<td>" + actorNames[i] + "</td>";
			for(int j = 0; j < nbVarActor; j++)
			{
				table+= "<td>" + shiftDecimal(array3DVarActor[j][i][0],2) + "</td>"
						+ "<td>" + shiftDecimal(array3DVarActor[j][i][1],2) + "</td>";
			}
			ActorNew a = DordeLixToolkit.currentOrgNew.getActorNew(actorNames[i]);
			// String.format uses the default locale, so the decimal separator may differ from the
			// one in other cells.
			table += "<td>"+String.format("%.2f", a.minAim)+ "</td> <td>"+String.format("%.2f", a.maxAim)+"</td> </tr>";
		}
		table += ("</table>");
		return table;
	}

	
	/**
	 * Each actor gets three percentages rounded to one decimal. Influence and satisfaction are
	 * placed within their range as (val-min)/(max-min): val 3, min -2 and max 8 give 50.0 %. When
	 * max equals min, the double division yields NaN or Infinity, which is printed as such.
	 */
	private String getActorPercentage()
	{
		OrgNew orgNew = DordeLixToolkit.currentOrgNew;
		String table = "<table border=\"1\">" + "<tr align=center>"	+ "<td>Actors</td>" 
				+ "<td>% Influence</td>"
				+ " <td>% Absolute Infl</td>"
				+ " <td>% Satisfaction</td>"
				+ "</tr>";
		for (int j = 0; j < nbActors; j++)
		{
			double val,min,max;
			ActorNew a = orgNew.getActorNew(actorNames[j]);
			table += 
					"<tr align=center>" + "<td>" + actorNames[j] + "</td>" 
					+ "<td>";
					
				val = a.getAccumulatedActualInfluence(state);
				// The extremes are recomputed here, before the two getters below read them.
				a.computeMaxMinAccumulatedActualInfluence(0, 0);
				max = a.getMaxSitInfluence();
				min = a.getMinSitInfluence();
				table += String.valueOf(shiftDecimal(((val-min)/(max-min))*100, 1)) + " %"
					+ "</td>"
					+ " <td>";
						
				// absolute influence: sum of the magnitudes over all targets, relative to the extreme reachable ones
				val = 0;
				max = 0;
				for (int i = 0; i < nbActors; i++)
				{
						ActorNew b = orgNew.getActorNew(actorNames[i]);
						// The target's extremes are recomputed before its maximum or minimum is
						// read below.
						a.getTarget(b.getName()).computeMaxMinActualInfluence(a,b);
						double v = a.getTarget(b.getName()).getActualInfluence(a,b,state);
						// A positive influence pairs with the target's maximum, and a negative one
						// adds its magnitude and subtracts the target's minimum. For example,
						// influences 4 and -1 with max 10 and min -5 give val 5, max 15 and 33.3
						// %.
						if(v>=0)
						{
							val += v;
							max += a.getTarget(b.getName()).getMaxActualInfluence();
						}
						else
						{
							val -=v;
							max -= a.getTarget(b.getName()).getMinActualInfluence();
						}
				}
				table += String.valueOf(shiftDecimal((val/max)*100, 1)) + " %"
				+ "</td>"
				+ " <td>";
					
				
				
				val = a.getSatisfaction(a, state);
				// The return values of these two calls are discarded; the no-argument getters that
				// follow read the maximum and minimum.
				a.getMaxSatis(a,1);
				max = a.getMaxSatis();
				a.getMinSatis(a,1);
				min = a.getMinSatis();
				table += String.valueOf(shiftDecimal(((val-min)/(max-min))*100, 1)) + " %"
				+ "</td>";
				
				
				
				
				table += "</tr>";
		}
		table += " </table>";
		return table;
	}
	
	
	/**
	 * One row per relation, showing the initial state, bounds and frequency taken from the
	 * relation's getRPNInitial parameters in the current organization.
	 */
	private String getTEInitTable()
	{
		OrgNew orgNew = DordeLixToolkit.currentOrgNew;
		String table = "<table border=\"1\">" 
				+ "<tr align=center>"
				+ "<td>Relations</td>" 
				+  "<td>Init States</td>"
				+ "<td>LowerBound</td>";
		table +="<td>UpperBound</td>";
		table += "<td>Frequency</td>" + "</tr>";
		for (int i = 0; i < nbRelations; i++)
		{
			table += "<tr align=center>" + "<td>" + relationNames[i] + "</td>" 
					+ "<td>" + orgNew.getRelationNew(relationNames[i]).getRPNInitial().getState()
					+"</td>";
			table += "<td>" + orgNew.getRelationNew(relationNames[i]).getRPNInitial().getLowerBound();
			table +="</td>";
			table += "<td>" + orgNew.getRelationNew(relationNames[i]).getRPNInitial().getUpperBound();
			table +="</td>";
			table += "<td>" + orgNew.getRelationNew(relationNames[i]).getRPNInitial().getFrequency() + "</td>" + "</tr>";
		}
		table += ("</table>");
		return table;
	}

	
	
	
	/**
	 * One row per actor built from its getAPNInitial parameters. The Group Ident. column shows
	 * getMoralSensibility, and Evaluation is always "Satisfaction".
	 */
	private String getActorParametersTable()
	{
		OrgNew orgNew = DordeLixToolkit.currentOrgNew;
		String table = "<table border=\"1\">" + "<tr align=center>" 
				+ "<td>Actors</td>"
				+ "<td>oblivion</td>" + "<td>Reward</td>" 
				+ "<td>Scope</td>" + "<td>Tenacity</td>"
				+ "<td>Reactivity</td>" + "<td>Group Ident.</td>" 
				+ "<td>Action Range</td>"
				+ "<td>Evaluation</td>" + "<td>Type of Rules</td>"
				+ "<td>Repartition of Reward</td>" 
				+ "</tr>";
		for (int i = 0; i < nbActors; i++)
		{
			String eval = "Satisfaction";
			String rulesType = "";
			// A rules type of exactly 0.0 shows simple rules; any other value shows self-learning
			// rules.
			if (orgNew.getActorNew(actorNames[i]).getAPNInitial().getTypeOfRules() == 0.0) rulesType = "Simple Rules";
			else
				rulesType = "Self Learning Rules";
			double p = orgNew.getActorNew(actorNames[i]).getAPNInitial().getRepartitionPourcentage();
			// p is the last rule's share of the reward and 1 - p the penultimate rule's share. The
			// int casts truncate, so p 0.755 shows 75% and 24%.
			String pourcentage = "last rule:" + (int) (p * 100) + "%, penultimate rule:" + (int) ((1 - p) * 100) + "%";
			table += 
					"<tr align=center>" 
					+ "<td>" + actorNames[i] + "</td>"
					+ "<td>" + orgNew.getActorNew(actorNames[i]).getAPNInitial().getOblivion() + "</td>"
					+ "<td>" + orgNew.getActorNew(actorNames[i]).getAPNInitial().getReward() + "</td>"
					+ "<td>" + orgNew.getActorNew(actorNames[i]).getAPNInitial().getScope() + "</td>"
					+ "<td>" + orgNew.getActorNew(actorNames[i]).getAPNInitial().getTenacity() + "</td>"
					+ "<td>" + orgNew.getActorNew(actorNames[i]).getAPNInitial().getReactivity() + "</td>"
					+ "<td>" + orgNew.getActorNew(actorNames[i]).getAPNInitial().getMoralSensibility() + "</td>"
					+ "<td>" + orgNew.getActorNew(actorNames[i]).getAPNInitial().getActionRange() + "</td>" 
					+ "<td>" + eval + "</td>"
					+ "<td>" + rulesType	+ "</td>"
					+ "<td>" + pourcentage + "</td>" 
					+ "</tr>";
		}
		table += ("</table>");
		return table;
	}
	
	/**
	 * Rounds to a fixed number of decimals in the default locale; shiftDecimal(47.333, 2) gives
	 * "47.33".
	 */
	public String shiftDecimal(double d, int decay) {
		return String.format("%." + decay + "f", d);
	}
}
