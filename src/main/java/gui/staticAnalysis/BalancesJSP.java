package gui.staticAnalysis;

import controller.staticAnalysis.Controller;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import staticParameters.RelationAndExchangeTermPair;
import staticParameters.Satisfaction;
import staticParameters.SatisfactionByRelation;

/*
 * This class is to set JPanel for the 
 * pareto and nash balances, or significant states. 
 *
 * Significant states are local critical points of the satisfaction function.
 * They are minimum and maximum local points for each relation and each actor. 
 * 
 */

public class BalancesJSP {

	private Controller controller;

	// JPanel of the balances
	private JPanel jPBalances = null;
	/**
	 * Digit count passed to keepOnlyNDigits for the total row.
	 */
	private static final int NBDIGITS = 2;

	public BalancesJSP(Controller controller_) {
		controller = controller_;
	}

	/**
	 * Obtain a table representation for the nash balances of the current network
	 * @return String matrix representing nash balances
	 */
	private String[][] getNashTable() {
		Collection<RelationAndExchangeTermPair> nash = controller.getNashBalance();
		Vector<String> relationsName = controller.getRelationsName();
		Vector<String> actorsName = controller.getActorsName();
		int nbRelations = relationsName.size(); // rows in data
		int nbActors = actorsName.size(); // rows in data
		int nbLinesHeader = 2; 
		// Every table shares this layout: row 0 is the title, row 1 a spare header row, then one
		// row per relation, one per actor, and the total. With 3 relations and 2 actors, nbLines =
		// 3 + 2 + 2 + 1 = 8 and the total sits on row 7. getSignificantStatesJSP relies on all
		// tables having this same height.
		int nbLines = nbRelations + nbActors+ nbLinesHeader +1; //+1 for Total satisfaction

		// Only the exchange terms are kept; each collection becomes one column.
		Vector<Collection<Float>> teToSort = new Vector<Collection<Float>>();
		for (RelationAndExchangeTermPair paretoState : nash) {
			Collection<Float> exchangeTerms = paretoState.getExchangeTerm();
			teToSort.add(exchangeTerms);
		}

		// Columns follow the iteration order of the collection returned by sort, not the order in
		// which the balances came.
		Collection<Collection<Float>> teSorted = controller.sort(teToSort);

		int nbColumns = teSorted.size();
		// At least one state is required. With none, nbColumns is 0 and the title write below has
		// no cell to go to.
		String[][] data = new String[nbLines][nbColumns];

		// Title
		data[0][0] = "Nash";

		// Bottom-left legend
		data[nbLines - 1][0] = "Total satisfaction";

		int j = 0;
		for (Collection<Float> teSet : teSorted) {
			// Each teSet must hold one value per relation, in relationsName order, so that actor
			// rows start right after the relation rows. Actor rows follow actorsName order,
			// matching the labels set in getSignificantStatesJSP.
			int i = nbLinesHeader; // header
			for (Float te : teSet) {
				data[i++][j] = te.toString();
			}
			float sumSatisf = 0;
			for (String actor : actorsName) {
				float satisf =controller.getSatisfaction(actor, teSet);
				sumSatisf += satisf;
				data[i++][j] = Float.toString(satisf);
			}

			// Total satisfaction 
			sumSatisf=controller.keepOnlyNDigits(sumSatisf, NBDIGITS);
			// Only the total is rounded to NBDIGITS; actor values are written as computed.
			data[i++][j] = Float.toString(sumSatisf);
			j++;
		}
		return data;
	}

	/**
	 * Obtain a table representation for the pareto optimum of the current network
	 * @return String matrix representing pareto optimum
	 */
	private String[][] getParetoTable() {
		// Same layout and rules as getNashTable, taken from the Pareto optimum.
		Collection<RelationAndExchangeTermPair> pareto = controller.getParetoOptimum();
		Vector<String> relationsName = controller.getRelationsName();
		Vector<String> actorsName = controller.getActorsName();
		int nbRelations = relationsName.size(); // rows in data
		int nbActors = actorsName.size(); // rows in data
		int nbLinesHeader = 2; 
		int nbLines = nbRelations + nbActors+ nbLinesHeader +1; //+1 for Total satisfaction

		Vector<Collection<Float>> teToSort = new Vector<Collection<Float>>();
		for (RelationAndExchangeTermPair paretoState : pareto) {
			Collection<Float> exchangeTerms = paretoState.getExchangeTerm();
			teToSort.add(exchangeTerms);
		}

		Collection<Collection<Float>> teSorted = controller.sort(teToSort);

		// The Pareto optimum is empty when two actors' maxima on a relation differ; its title then
		// stands over one empty column.
		int nbColumns = Math.max(1, teSorted.size());
		String[][] data = new String[nbLines][nbColumns];

		// Title
		data[0][0] = "Pareto";

		// Bottom-left legend
		data[nbLines - 1][0] = "Total satisfaction";

		int j = 0;
		for (Collection<Float> teSet : teSorted) {
			int i = nbLinesHeader; // header
			for (Float te : teSet) {
				data[i++][j] = te.toString();
			}
			float sumSatisf = 0;
			for (String actor : actorsName) {
				float satisf =controller.getSatisfaction(actor, teSet);
				sumSatisf += satisf;
				data[i++][j] = Float.toString(satisf);
			}

			// Total satisfaction 
			sumSatisf=controller.keepOnlyNDigits(sumSatisf, NBDIGITS);
			data[i++][j] = Float.toString(sumSatisf);
			j++;
		}
		return data;
	}

	/**
	 * Obtain a table representation for the global maximum satisfaction (i.e. best satisf for every relation and actor) of the current network
	 * @return String matrix representing global maximum satisfaction
	 */
	private String[][] getGlobalSatisfactionMaxTable() {
		// Columns come from the per-relation satisfactions of the global maximum; layout and rules
		// are as in getNashTable.
		Satisfaction globalMaxSatisf = controller.getGlobalSatisfactionMax();
		Vector<String> relationsName = controller.getRelationsName();
		Vector<String> actorsName = controller.getActorsName();
		int nbRelations = relationsName.size(); // rows in data
		int nbActors = actorsName.size(); // rows in data
		int nbLinesHeader = 2; 
		int nbLines = nbRelations + nbActors+ nbLinesHeader +1; //+1 for Total satisfaction

		Vector<Collection<Float>> teToSort = new Vector<Collection<Float>>();
		for (SatisfactionByRelation satByR : globalMaxSatisf.getSatisfactions()) {
			Collection<Float> exchangeTerms = satByR.getExchangeTerm();

			teToSort.add(exchangeTerms);
		}

		Collection<Collection<Float>> teSorted = controller.sort(teToSort);

		int nbColumns = teSorted.size();
		String[][] data = new String[nbLines][nbColumns];

		// Title
		data[0][0] = "Maximum global";

		// Bottom-left legend
		data[nbLines - 1][0] = "Total satisfaction";

		// Content data
		int j = 0;
		for (Collection<Float> teSet : teSorted) {
			int i = nbLinesHeader; // header
			for (Float te : teSet) {
				data[i++][j] = te.toString();
			}
			float sumSatisf = 0;
			for (String actor : actorsName) {
				float satisf =controller.getSatisfaction(actor, teSet);
				sumSatisf += satisf;
				data[i++][j] = Float.toString(satisf);
			}

			// Total satisfaction 
			sumSatisf=controller.keepOnlyNDigits(sumSatisf, NBDIGITS);
			data[i++][j] = Float.toString(sumSatisf);
			j++;
		}
		return data;
	}



	/**
	 * Obtain a table representation for the global minimum satisfaction (i.e. worst satisf for every relation and actor) of the current network
	 * @return String matrix representing global minimum satisfaction
	 */
	private String[][] getGlobalSatisfactionMinTable() {
		// Columns come from the per-relation satisfactions of the global minimum; layout and rules
		// are as in getNashTable.
		Satisfaction globalMinSatisf = controller.getGlobalSatisfactionMin();
		Vector<String> relationsName = controller.getRelationsName();
		Vector<String> actorsName = controller.getActorsName();
		int nbRelations = relationsName.size(); // rows in data
		int nbActors = actorsName.size(); // rows in data
		int nbLinesHeader = 2; 
		int nbLines = nbRelations + nbActors+ nbLinesHeader +1; //+1 for Total satisfaction

		Vector<Collection<Float>> teToSort = new Vector<Collection<Float>>();
		for (SatisfactionByRelation satByR : globalMinSatisf.getSatisfactions()) {
			Collection<Float> exchangeTerms = satByR.getExchangeTerm();

			teToSort.add(exchangeTerms);
		}

		Collection<Collection<Float>> teSorted = controller.sort(teToSort);

		int nbColumns = teSorted.size();
		String[][] data = new String[nbLines][nbColumns];

		// Title
		data[0][0] = "Minimum global";

		// Bottom-left legend
		data[nbLines - 1][0] = "Total satisfaction";

		// Content data
		int j = 0;
		for (Collection<Float> teSet : teSorted) {
			int i = nbLinesHeader; // header
			for (Float te : teSet) {
				data[i++][j] = te.toString();
			}
			float sumSatisf = 0;
			for (String actor : actorsName) {
				float satisf =controller.getSatisfaction(actor, teSet);
				sumSatisf += satisf;
				data[i++][j] = Float.toString(satisf);
			}

			// Total satisfaction 
			sumSatisf=controller.keepOnlyNDigits(sumSatisf, NBDIGITS);
			data[i++][j] = Float.toString(sumSatisf);
			j++;
		}
		return data;
	}

	/**
	 * Obtain a table representation for the minimum satisfaction (i.e. extrem satisf) of the specified actor.
	 * Represent the value for every relation besides the relation which minimizes the satisfaction of the specified actor.
	 * @return String matrix representing local minimum satisfaction (perception of others: for every relation 
	 * except the satisfaction of actoInv) of actoInv 
	 */
	private String[][] getSatisfactionMinTable(String actorName) {
		int nbLinesHeader = 2; // for title and blank line (with relations)
		Satisfaction actorMinSatisf = controller.getSatisfactionMin(actorName);
		Vector<String> relationsName = controller.getRelationsName();
		Vector<String> relationsNameInvolved= controller.getRelationsNameInvolved(actorName); // without relation concerning actorName
		Vector<String> actorsName = controller.getActorsName();
		int nbRelations = relationsName.size(); // rows in data
		int nbRelationsInvolved = relationsNameInvolved.size(); // rows in data
		int nbActors = actorsName.size(); // rows in data
		int nbLines = nbRelations + nbActors+ nbLinesHeader +1; //+1 for Total satisfaction

		// Store the place of the relation different to 0 for each relation concerned by satisfaction
		// Ex: 3_relations and only two relations are involved in the current satisfaction, position will be:
		// 0,2 (if relations 0 and 2 are involved)
		HashMap<Integer, Integer> relNamesInvolvedPos = new HashMap<Integer, Integer>();
		// The position map is only needed when some relations are not involved; in the classical
		// case rows are filled in sequence.
		if (nbRelationsInvolved < nbRelations) {
			int i = 0;
			for ( String relationNameInv : relationsNameInvolved) {
				int index = relationsName.indexOf(relationNameInv);
				relNamesInvolvedPos.put(new Integer(i), new Integer(index));
				i++;
			}
		}



		Vector<Collection<Float>> teToSort = new Vector<Collection<Float>>();
		for (SatisfactionByRelation satByR : actorMinSatisf.getSatisfactions()) {
			Collection<Float> exchangeTerms = satByR.getExchangeTerm();

			teToSort.add(exchangeTerms);
		}

		Collection<Collection<Float>> teSorted = controller.sort(teToSort);

		// An actor on whom no relation acts has no state of its own; its Best and Worst columns still stand.
		int nbColumns = Math.max(1, teSorted.size());
		// The table is twice larger to represent best and worst cases also (best and worst column)
		// Only if (nbRelationsInvolved < nbRelations)
		int nbColumnsTotal = nbColumns; // if (nbRelationsInvolved == nbRelations)
		String[][] data; 
		if (nbRelationsInvolved < nbRelations) {
			// BEST and WORSE case, twice more columns 
			nbColumnsTotal = 2 * nbColumns;
			// Columns 0..nbColumns-1 form the best half and nbColumns..2*nbColumns-1 the worst
			// half. Columns j and j + nbColumns show the same actor state.
			data = new String[nbLines][nbColumns * 2];
			// Two columns
			data[1][0] = "Best";
			// Row 1 carries the half labels only here; it stays empty in every other table.
			data[1][nbColumns] = "Worst";
			Satisfaction globalSatMax = controller.getGlobalSatisfactionMax();
			Satisfaction globalSatMin = controller.getGlobalSatisfactionMin();

			Float[] listTeMax = new Float[nbRelations];
			int l = 0;
			for (SatisfactionByRelation satByR : globalSatMax
					.getSatisfactions()) {
				Collection<Float> exchangeTerms = satByR.getExchangeTerm();
				Iterator<Float> teIt = exchangeTerms.iterator();
				boolean go = true;
				// The loop body runs at most once, so only the first exchange term of each
				// global-max satisfaction is kept, one per relation. The global satisfaction must
				// list exactly nbRelations entries in relation order, each with at least one term.
				// More entries overrun listTeMax; fewer leave nulls that fail in toString below.
				while (go && teIt.hasNext()) {
					listTeMax[l] = teIt.next();
					go = false;
					l++;
				}
			}

			Float[] listTeMin = new Float[nbRelations];
			l = 0;
			for (SatisfactionByRelation satByR : globalSatMin
					.getSatisfactions()) {
				Collection<Float> exchangeTerms = satByR.getExchangeTerm();
				Iterator<Float> teIt = exchangeTerms.iterator();
				boolean go = true;
				while (go && teIt.hasNext()) {
					listTeMin[l] = teIt.next();
					go = false;
					l++;
				}
			}
			
			// BEST and WORSE: filling
			// best and worst are the same for one column
			for (int i=0; i<nbRelations; i++) {
				for (int j=0; j<nbColumns; j++) {
					data[i+nbLinesHeader][j] = listTeMax[i].toString();
				}
			}
			for (int i=0; i<nbRelations; i++) {
				for (int j=nbColumns; j<nbColumnsTotal; j++) {
					data[i+nbLinesHeader][j] = listTeMin[i].toString();
				}
			}
			
			

		}
		else {
			data = new String[nbLines][nbColumns]; 
		}

		// Title
		data[0][0] = new StringBuilder("Min ").append(actorName).toString();

		int j = 0;
		for (Collection<Float> teSet : teSorted) {
			// i counts values within teSet, not table rows. It is the key into relNamesInvolvedPos
			// in the partial case, and nbLinesHeader is added only when writing.
			int i = 0; // not nbLinesHeader (change lines if teSet not complete, i.e. possible only "0" on relations)
			// filling Te

			for (Float te : teSet) {
				if (nbRelationsInvolved < nbRelations) {
					// Get the position in data
					int position = (relNamesInvolvedPos.get(new Integer(i)));
					data[position+nbLinesHeader][j] = te.toString();
					// BEST and WORSE for one column are the same
					data[position+nbLinesHeader][j+nbColumns] = te.toString();
					i++;
				}
				else {// Classical case ("All" respecting actorName)
					data[i+nbLinesHeader][j] = te.toString();
					i++;
				}
			}

			// compute total satisfaction and fill data
			if (nbRelationsInvolved == nbRelations) { // Classical case ("All" respecting actorName)
				// Only when the actor's states cover every relation can satisfaction be computed
				// straight from teSet. The partial case waits until the columns are completed.
				float sumSatisf = 0; // sum of satisfactions

				for (String actor : actorsName) {
					float satisf =controller.getSatisfaction(actor, teSet);
					sumSatisf += satisf;
					data[i+nbLinesHeader][j] = Float.toString(satisf);
					i++;
				}

				// Total satisfaction 
				sumSatisf=controller.keepOnlyNDigits(sumSatisf, NBDIGITS);
				data[i+nbLinesHeader][j] = Float.toString(sumSatisf);
				i++;
			}

			j++; // change to next column
		}

		// Some relations are not involved: compute satisfactions from the complete best and worst columns
		if (nbRelationsInvolved < nbRelations) {
			// By this point every column holds a full set of exchange terms, so satisfactions are
			// computed per column from the table itself. With nbColumns = 3 this runs over 6
			// columns, best half then worst half.
			for (int j2=0; j2<nbColumnsTotal; j2++) {
				Vector<Float> oneColumnTe = new Vector<Float>();

				for (int i=0; i<nbRelations; i++) {
					// Values are read back from the strings written above. Float.toString gives
					// enough digits for new Float to return the same float, so the round trip
					// loses nothing.
					oneColumnTe.add(new Float(data[i+nbLinesHeader][j2]));
				}

				// search and set the total satisf by addition of all actor satisf
				float sumSatisf = 0;
				int cptActor = 0;
				for (String actor : actorsName) {
					// get the actor satisf for a specific te
					float satisf = controller.getSatisfaction(actor, oneColumnTe); 
					sumSatisf += satisf;
					// Actor rows are addressed directly after the relation rows, because in this
					// branch i never advanced over them.
					data[nbRelations+nbLinesHeader+cptActor][j2] = Float.toString(satisf);
					cptActor++;
				}

				// Total satisfaction 
				sumSatisf=controller.keepOnlyNDigits(sumSatisf, NBDIGITS);
				data[nbLines-1][j2] = Float.toString(sumSatisf);
			}
			return data;
		}
		
	return data;
	}

	/**
	 * Obtain a table representation for the maximum satisfaction (i.e. extrem satisf) of the specified actor.
	 * Represent the value for every relation besides the relation which maximizes the satisfaction of the specified actor.
	 * @return String matrix representing local maximum satisfaction (perception of others: for every relation 
	 * except the satisfaction of actoInv) of actoInv 
	 */
	private String[][] getSatisfactionMaxTable(String actorName) {
		int nbLinesHeader = 2; // for title and blank line (with relations)
		Satisfaction actorMaxSatisf = controller.getSatisfactionMax(actorName);
		Vector<String> relationsName = controller.getRelationsName();
		Vector<String> relationsNameInvolved= controller.getRelationsNameInvolved(actorName); // without relation concerning actorName
		Vector<String> actorsName = controller.getActorsName();
		int nbRelations = relationsName.size(); // rows in data
		int nbRelationsInvolved = relationsNameInvolved.size(); // rows in data
		int nbActors = actorsName.size(); // rows in data
		int nbLines = nbRelations + nbActors+ nbLinesHeader +1; //+1 for Total satisfaction

		// Store the place of the relation different to 0 for each relation concerned by satisfaction
		// Ex: 3_relations and only two relations are involved in the current satisfaction, position will be:
		// 0,2 (if relations 0 and 2 are involved)
		HashMap<Integer, Integer> relNamesInvolvedPos = new HashMap<Integer, Integer>();
		if (nbRelationsInvolved < nbRelations) {
			int i = 0;
			for ( String relationNameInv : relationsNameInvolved) {
				int index = relationsName.indexOf(relationNameInv);
				relNamesInvolvedPos.put(new Integer(i), new Integer(index));
				i++;
			}
		}



		Vector<Collection<Float>> teToSort = new Vector<Collection<Float>>();
		for (SatisfactionByRelation satByR : actorMaxSatisf.getSatisfactions()) {
			Collection<Float> exchangeTerms = satByR.getExchangeTerm();

			teToSort.add(exchangeTerms);
		}

		Collection<Collection<Float>> teSorted = controller.sort(teToSort);

		// An actor on whom no relation acts has no state of its own; its Best and Worst columns still stand.
		int nbColumns = Math.max(1, teSorted.size());
		// The table is twice larger to represent best and worst cases also (best and worst column)
		// Only if (nbRelationsInvolved < nbRelations)
		int nbColumnsTotal = nbColumns; // if (nbRelationsInvolved == nbRelations)
		String[][] data; 
		// Same best/worst layout as in getSatisfactionMinTable, built from the actor's maximizing
		// states.
		if (nbRelationsInvolved < nbRelations) {
			// BEST and WORSE case, twice more columns 
			nbColumnsTotal = 2 * nbColumns;
			data = new String[nbLines][nbColumns * 2];
			// Two columns
			data[1][0] = "Best";
			data[1][nbColumns] = "Worst";
			Satisfaction globalSatMax = controller.getGlobalSatisfactionMax();
			Satisfaction globalSatMin = controller.getGlobalSatisfactionMin();

			Float[] listTeMax = new Float[nbRelations];
			int l = 0;
			for (SatisfactionByRelation satByR : globalSatMax
					.getSatisfactions()) {
				Collection<Float> exchangeTerms = satByR.getExchangeTerm();
				Iterator<Float> teIt = exchangeTerms.iterator();
				boolean go = true;
				// Takes only the first exchange term of each global-max satisfaction, with the
				// same count and order requirements as in getSatisfactionMinTable.
				while (go && teIt.hasNext()) {
					listTeMax[l] = teIt.next();
					go = false;
					l++;
				}
			}

			Float[] listTeMin = new Float[nbRelations];
			l = 0;
			for (SatisfactionByRelation satByR : globalSatMin
					.getSatisfactions()) {
				Collection<Float> exchangeTerms = satByR.getExchangeTerm();
				Iterator<Float> teIt = exchangeTerms.iterator();
				boolean go = true;
				while (go && teIt.hasNext()) {
					listTeMin[l] = teIt.next();
					go = false;
					l++;
				}
			}
			
			// BEST and WORSE: filling
			// best and worst are the same for one column
			for (int i=0; i<nbRelations; i++) {
				for (int j=0; j<nbColumns; j++) {
					data[i+nbLinesHeader][j] = listTeMax[i].toString();
				}
			}
			for (int i=0; i<nbRelations; i++) {
				for (int j=nbColumns; j<nbColumnsTotal; j++) {
					data[i+nbLinesHeader][j] = listTeMin[i].toString();
				}
			}
			
			

		}
		else {
			data = new String[nbLines][nbColumns]; 
		}

		// Title
		data[0][0] = new StringBuilder("Max ").append(actorName).toString();

		int j = 0;
		for (Collection<Float> teSet : teSorted) {
			int i = 0; // not nbLinesHeader (change lines if teSet not complete, i.e. possible only "0" on relations)
			// filling Te

			for (Float te : teSet) {
				if (nbRelationsInvolved < nbRelations) {
					// Get the position in data
					int position = (relNamesInvolvedPos.get(new Integer(i)));
					data[position+nbLinesHeader][j] = te.toString();
					// BEST and WORSE for one column are the same
					data[position+nbLinesHeader][j+nbColumns] = te.toString();
					i++;
				}
				else {// Classical case ("All" respecting actorName)
					data[i+nbLinesHeader][j] = te.toString();
					i++;
				}
			}

			// compute total satisfaction and fill data
			if (nbRelationsInvolved == nbRelations) { // Classical case ("All" respecting actorName)
				float sumSatisf = 0; // sum of satisfactions

				for (String actor : actorsName) {
					float satisf =controller.getSatisfaction(actor, teSet);
					sumSatisf += satisf;
					data[i+nbLinesHeader][j] = Float.toString(satisf);
					i++;
				}

				// Total satisfaction 
				sumSatisf=controller.keepOnlyNDigits(sumSatisf, NBDIGITS);
				data[i+nbLinesHeader][j] = Float.toString(sumSatisf);
				i++;
			}

			j++; // change to next column
		}

		// Some relations are not involved: compute satisfactions from the complete best and worst columns
		if (nbRelationsInvolved < nbRelations) {
			// Completed columns are evaluated here, as in getSatisfactionMinTable.
			for (int j2=0; j2<nbColumnsTotal; j2++) {
				Vector<Float> oneColumnTe = new Vector<Float>();

				for (int i=0; i<nbRelations; i++) {
					oneColumnTe.add(new Float(data[i+nbLinesHeader][j2]));
				}

				// search and set the total satisf by addition of all actor satisf
				float sumSatisf = 0;
				int cptActor = 0;
				for (String actor : actorsName) {
					// get the actor satisf for a specific te
					float satisf = controller.getSatisfaction(actor, oneColumnTe); 
					sumSatisf += satisf;
					data[nbRelations+nbLinesHeader+cptActor][j2] = Float.toString(satisf);
					cptActor++;
				}

				// Total satisfaction 
				sumSatisf=controller.keepOnlyNDigits(sumSatisf, NBDIGITS);
				data[nbLines-1][j2] = Float.toString(sumSatisf);
			}
			return data;
		}

			return data;
}

	/**
	 * Display within a JPanel in a table:  
	 * Nash, Pareto, Global satisfaction max and global satisfaction min for each relation and actor of the current network
	 * The columns are sorted for an easier comparing of the Nash equilibrium between those balances.
	 */
	public JPanel getSignificantStatesJSP() {
		// Initialize data (strings) that will be put in an array, 
		// then shown with a TableModelCellNotEditable

		if (jPBalances == null) {

			// The table is built once and cached in jPBalances. Later calls return the same panel
			// without asking the controller again.
			int nbLinesHeader = 2; 
			Vector<String> relationsName = controller.getRelationsName();
			Vector<String> actorsName = controller.getActorsName();
			int nbRelations = relationsName.size(); // rows in data
			int nbActors = actorsName.size(); // rows in data

	
			// Get list of results
			/////////////// Nash
			String[][] dataNash = getNashTable();

			//////////// Pareto
			String[][] dataPareto = getParetoTable();
			/////////// Global Max satisf
			String[][] globalMax = getGlobalSatisfactionMaxTable();
			////////// Global Min satisf
			String[][] globalMin = getGlobalSatisfactionMinTable();

			// Number of lines is the same for all
			int nbLines = dataNash.length;

			// Number of columns of each category
			int nashNbColumns = dataNash[1].length;
			// Pareto
			int paretoNbColumns = dataPareto[1].length;
			// MaxSatis
			int globalMaxNbColumns = globalMax[1].length;
			// MinSatis
			int globalMinNbColumns = globalMin[1].length;



			// Number of columns for local min and max for the actors (include min and max columns)
			int nbColumnsActorsMinMax = 0;
			// Keep local minima and maxima for an actor
			Vector<String[][]> saveSatisfMinActors = new Vector<String[][]>();
			Vector<String[][]> saveSatisfMaxActors = new Vector<String[][]>();
			for (String actorName : actorsName) {
				String[][] globalMinActor = getSatisfactionMinTable(actorName);
				String[][] globalMaxActor = getSatisfactionMaxTable(actorName);

				saveSatisfMinActors.add(globalMinActor);
				saveSatisfMaxActors.add(globalMaxActor);

				// Row 1 is used for the width because all rows of a table share one length. For a
				// partial actor table this is 2 * nbColumns.
				nbColumnsActorsMinMax+= globalMinActor[1].length+globalMaxActor[1].length;
			}




			// All things computed -> initialize data and fill it
			String[][] dataAll= new String[nbLines][nashNbColumns+
			                                        paretoNbColumns+globalMaxNbColumns+
			                                        globalMinNbColumns+nbColumnsActorsMinMax+1]; // first column for the relations/actors names


			// Fill fixed columns
			// Left part: relations and actors names, fixed by controller
			for (int i=0; i<nbRelations; i++) {
				dataAll[i+nbLinesHeader][0] = new StringBuilder("Te: ").append(relationsName.get(i)).toString();
			}
			for (int i=0; i<nbActors; i++) {
				dataAll[i+nbRelations+nbLinesHeader][0] = new StringBuilder("Satisfaction: ").append(actorsName.get(i)).toString(); ;
			}
			// "Total satisfaction" phrase
			dataAll[nbLines-1][0] = "Total satisfaction";


			// Put all data in dataAll depending on the different categories, keeping the order of the columns
			// within a category
			// First category = nash (at column 1, because column 0 holds the names)
			// Going by columns then rows
			for (int j=0; j<nashNbColumns; j++) {
				for (int i=0; i<nbLines; i++) {
					
					// Offset 1 leaves column 0 for the labels. Whole columns are copied, including
					// each table's title in row 0.
					dataAll[i][j+1] = dataNash[i][j];
				}
			}
			for (int j=0; j<paretoNbColumns; j++) {
				for (int i=0; i<nbLines; i++) {
					dataAll[i][j+1+nashNbColumns] = dataPareto[i][j];
				}
			}
			for (int j=0; j<globalMaxNbColumns; j++) {
				for (int i=0; i<nbLines; i++) {
					dataAll[i][j+1+nashNbColumns+paretoNbColumns] = globalMax[i][j];
				}
			}
			for (int j=0; j<globalMinNbColumns; j++) {
				for (int i=0; i<nbLines; i++) {
					dataAll[i][j+1+nashNbColumns+paretoNbColumns+globalMaxNbColumns] = globalMin[i][j];
				}
			}



			// Local min and max actors
			// positionColumn next index for column after filling for nashNbColumns, paretoNbColumns, globalMaxNbColumns and globalMinNbColumns
			int positionColumn = 1+nashNbColumns+paretoNbColumns+globalMaxNbColumns+globalMinNbColumns;

			// After the four categories, columns go per actor, min table then max table. With 2
			// Nash, 3 Pareto, 1 max and 1 min column, the first actor's min table starts at column
			// 8. After the loop, positionColumn equals the total column count.
			for (int cpt=0; cpt<actorsName.size(); cpt++) {
				String[][] minActor = saveSatisfMinActors.get(cpt);
				String[][] maxActor = saveSatisfMaxActors.get(cpt);

				int minNbColumnsActor = minActor[1].length;
				int maxNbColumnsActor = maxActor[1].length;

				// min local actor
				for (int j=0; j<minNbColumnsActor; j++) {
					for (int i=0; i<nbLines; i++) {
						dataAll[i][j+positionColumn] = minActor[i][j];
					}
				}

				positionColumn+=minNbColumnsActor;

				// max local actor
				for (int j=0; j<maxNbColumnsActor; j++) {
					for (int i=0; i<nbLines; i++) {
						dataAll[i][j+positionColumn]=maxActor[i][j];
					}
				}

				positionColumn+=maxNbColumnsActor;
			}



			// Empty column headers; TableModelCellNotEditable avoids editing, i.e. errors
			String[] parameters= new String[nashNbColumns+paretoNbColumns+
			                                globalMaxNbColumns+globalMinNbColumns+nbColumnsActorsMinMax+1];
			// Header names stay empty because the titles are held in row 0 of the data.
			for (int l=0; l<parameters.length; l++) {
				parameters[l]="";
			}

			TableModelCellNotEditable dataModel = new TableModelCellNotEditable(dataAll, parameters);
			JTable finalTable = new JTable(dataModel);

			// Adjust size of each column depending on its content
			TableColumn column = null;
			// First column
			column = finalTable.getColumnModel().getColumn(0);
			// Maximal size of names (relations or actors names) length
			int actorLengthMax = 0;
			for (String actor : controller.getActorsName()) {
				int actorLength = actor.length();
				if (actorLengthMax < actorLength) {
					actorLengthMax = actorLength;
				}
			}
			int relLengthMax = 0;
			for (String rel : controller.getRelationsName()) {
				int relLength = rel.length();
				if (relLengthMax < relLength) {
					relLengthMax = relLength;
				}
			}
			// The name column allows about 7 pixels per character plus 60 for the "Satisfaction: "
			// prefix, with a floor of 110. A 10-character name gives max(110, 130) = 130.
			int actorAndRelMax = Math.max(relLengthMax, actorLengthMax);
			// Without it, min size for names "Satisfaction: <...>" and "Te: <...>"
			column.setPreferredWidth(Math.max(110, actorAndRelMax*7+60));


			// Other columns
			for (int i=1; i<positionColumn; i++) { // positionColumn is the length of a row
				column = finalTable.getColumnModel().getColumn(i);
				// Width comes from the title in row 0 only; columns without a title (null) get the
				// 50-pixel floor. "Maximum global" has 14 characters, giving 98 pixels; "Nash"
				// gives 28, raised to 50.
				String headerForLength = dataAll[0][i];
				// Approximation of 7+ pixels for each character (necessary for numbers with many characters + dot) 
				int nbPixelsPerChar = 7;
				// headerLength can be null
				int headerLength = 0;
				if (headerForLength != null) {
					headerLength = headerForLength.length();
				}
				// heading cuts the beginning if header is too short (e.g. "Nash"), so put limit to 50 pixels
				column.setPreferredWidth(Math.max(50, nbPixelsPerChar*headerLength));
			}



			jPBalances = new JPanel ();
			// The JTable is added without a JScrollPane, so Swing shows no column header. The
			// names live in row 0 and column 0 instead.
			jPBalances.add(finalTable);

		}
		return jPBalances;
	}
}
