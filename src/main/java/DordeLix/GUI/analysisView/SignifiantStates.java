/*
 * Computes, once at construction, every table shown by the analysis views from an OrgNew, and
 * stores each one as arrays of rounded number strings with matching column labels. init reads the
 * relation and actor names, fixes the variable names, and then fills actor, relation,
 * relation-actor, actor-actor and significant-state tables in that order. The order of rNames and
 * aNames sets the row and column order of every table. Relation-actor and actor-actor tables sit
 * in LinkedHashMaps keyed by variable name, so they come back in the order of the name arrays. The
 * package-private fields are read directly by panels such as RelationActorPanel.
 */
package DordeLix.GUI.analysisView;

import DordeLix.core.ActorNew;
import DordeLix.core.OrgNew;
import DordeLix.core.RelationNew;
import DordeLix.core.SocialGameState;

import java.util.LinkedHashMap;

class SignifiantStates {
	/** Parametres */
	private OrgNew orgNew;
	private String[] rNames;
	private String[] aNames;
	// Acteurs
	String[][] actorIndicators;
	// Relations
	String[][] relationIndicators;
	// Acteurs-Acteurs
	LinkedHashMap<String,String[][]> actorActorIndicators;
	// Relations-Acteurs
	LinkedHashMap<String,String[][]> relationActorIndicators;
	// Etats significatifs
	String[][] signifiantStates;
	// Etiquettes des colonnes d'acteurs
	String actorIndicatorLabels[];
	// Etiquettes des colonnes de relations
	String relationIndicatorLabels[];
	// Etiquettes des colonnes d'acteur-acteur
	LinkedHashMap<String,String[]> actorActorIndicatorLabels;
	// Etiquettes des colonnes de relation-acteur
	LinkedHashMap<String,String[]> relationActorIndicatorLabels;
	// Etiquettes des colonnes des etats significatifs
	String[] signifiantStateLabels;
	// Intitules des variables d'acteurs
	private String[] actorVariablesNames;
	// Intitules des variables de relations
	private String[] relationVariablesNames;
	// Intitules des variables de relation-acteur
	String[] relationActorVariablesNames;
	// Intitules des variables d'acteur-acteur
	String[] actorActorVariablesNames;
	// Intitules des variables des etats significatifs
	private String[] signifiantStateNames;
	// Intitules des variables des etats significatifs des acteurs
	private String[] actorSignifiantStateNames;
	/** COnstructeur */
	SignifiantStates(OrgNew orgNew){
		this.orgNew = orgNew;
		init();
	}
	/** Initialisation*/
	private void init(){
		// Both name arrays must be set before initIndicatorsAndSignificantStates, and initNames
		// must run before it too, because every table size comes from these arrays.
		rNames = orgNew.getRelationsNewName();
		aNames = orgNew.getActorsNewName();
		// Initialisation des noms
		initNames();
		// Initialisation des indicateurs et des etats significatifs
		initIndicatorsAndSignificantStates();	
	}
	/** Cette methode permet d'initialiser tous les indicateurs (relation, relation-acteur, acteur, acteur-acteur...) 
	 * et les etats significatifs */
	private void initIndicatorsAndSignificantStates(){
		// On l'initialise separement 
		actorActorIndicators = new LinkedHashMap<String,String[][]>();
		relationActorIndicators = new LinkedHashMap<String,String[][]>();
		actorActorIndicatorLabels = new LinkedHashMap<String,String[]>();
		relationActorIndicatorLabels = new LinkedHashMap<String,String[]>();
		
		// Acteurs
		actorIndicatorLabels = new String[actorVariablesNames.length+1];
		actorIndicatorLabels[0] = "Actors";
		int length = actorVariablesNames.length;
		System.arraycopy(actorVariablesNames,0,actorIndicatorLabels,1,length);
		
		// Relations
		relationIndicatorLabels = new String[relationVariablesNames.length+1];
		relationIndicatorLabels[0] = "Relations";
		int taille = relationVariablesNames.length;
		System.arraycopy(relationVariablesNames,0,relationIndicatorLabels,1,taille);
		// Relation - Acteurs
		for(int k=0;k<relationActorVariablesNames.length;k++){
			// Label layout: the variable name, an empty string, then one label per relation.
			String[] relationActorIndicatorLabel = new String[rNames.length+2];
			relationActorIndicatorLabel[0]= relationActorVariablesNames[k];
			relationActorIndicatorLabel[1]="";
			System.arraycopy(rNames,0,relationActorIndicatorLabel,2,rNames.length);
			// Mutualisation des parametres
			relationActorIndicatorLabels.put(relationActorVariablesNames[k],relationActorIndicatorLabel);
		}
		// Acteur - Acteur
		for(int k=0;k<actorActorVariablesNames.length;k++){
			String[] actorActorIndicatorLabel = new String[aNames.length+2];
			actorActorIndicatorLabel[0] =  actorActorVariablesNames[k];
			actorActorIndicatorLabel[1] = "";
			System.arraycopy(aNames,0,actorActorIndicatorLabel,2,aNames.length);
			// Mutualisation des parametres
			actorActorIndicatorLabels.put(actorActorVariablesNames[k],actorActorIndicatorLabel);
		}
		// Etats significatifs
		int signifiantStateWidth = aNames.length*actorSignifiantStateNames.length+signifiantStateNames.length+1;
		signifiantStateLabels = new String[signifiantStateWidth];
		signifiantStateLabels[0] = "Relations/Actors";
		System.arraycopy(signifiantStateNames, 0, signifiantStateLabels, 1, signifiantStateNames.length);
		for (int i = 0; i < actorSignifiantStateNames.length; i++) {
			for (int j = 0; j < aNames.length; j++){
				// Matches the column formula used for the data further down. With 3 actors, i = 1
				// (MIN_SATIS) and j = 2, the index is 2+1*3+2+1 = 8.
				signifiantStateLabels[signifiantStateNames.length+i*aNames.length+j+1] = aNames[j] + "'s " + actorSignifiantStateNames[i];
			}
		}
		
		// Acteurs - tableau
		actorIndicators = new String[aNames.length][actorVariablesNames.length+1];
		for(int j=0;j<aNames.length;j++)
			actorIndicators[j][0] = aNames[j];
		for(int i=0;i<actorVariablesNames.length;i++)
			for(int j=0;j<aNames.length;j++){
				ActorNew aN = orgNew.getActorNew(aNames[j]);
				double val = 0d;
				// The case numbers follow the order of actorVariablesNames in initNames.
				// Reordering that array without changing the switch would put values under the
				// wrong label, and extra names fall to default and show 0.0.
				switch(i){
				case 0:
					val = aN.getAutonomy();
					break;
				case 1:
					val = aN.getSubordination();
					break;
				case 2:
					val = aN.getMaxSatis();
					break;
				case 3:
					val = aN.getMinSatis();
					break;
				case 4:
					val = aN.getMaxStructPowerBrut();
					break;
				case 5:
					val = aN.getMinStructPowerBrut();
					break;
				default:
					break;
				}
				// Values are rounded to one decimal and stored as text. The i+1 offset skips the
				// actor-name column.
				actorIndicators[j][i+1] = ""+shiftDecimal(val, 1);
			}
		// Relation - tableau
		relationIndicators = new String[rNames.length][relationVariablesNames.length+1];
		for(int j=0;j<rNames.length;j++)
			relationIndicators[j][0] = rNames[j];
		for(int i=0;i<relationVariablesNames.length;i++)
			for(int j=0;j<rNames.length;j++){
				RelationNew rN = orgNew.getRelationNew(rNames[j]);
				double val = 0d;
				// The case numbers follow the order of relationVariablesNames, as in the actor
				// switch above.
				switch(i){
				case 0:
					val = rN.getMaxPotentialStrength();
					break;
				case 1:
					val = rN.getAccumulatedPotentialStrength();
					break;
				case 2:
					val = rN.getEffectiveMaxStrength();
					break;
				case 3:
					val = rN.getAccumulatedEffectiveStrength();
					break;
				case 4:
					val = rN.getRelevance();
					break;
				default:
					break;
				}
				relationIndicators[j][i+1] = ""+shiftDecimal(val,1);
			}
		// Relation - Acteurs
		for(int k=0;k<relationActorVariablesNames.length;k++){
			// Three rows per actor: the minimum strength, the maximum strength and getStrength of
			// that actor's dependency in each relation. Column l+1 is relation rNames[l], and
			// every relation-actor variable gets a table built the same way.
			String[][] relationActorIndicator = new String[3*aNames.length][rNames.length+1];
			// j walks the row-name cells and m walks the first row of each actor's value block.
			// Both step by 3 per actor.
			int j=0,m=0;			
			for(int i=0;i<aNames.length;i++){			
				relationActorIndicator[j][0] = aNames[i];
				relationActorIndicator[j+1][0] = aNames[i];
				relationActorIndicator[j+2][0] = aNames[i];
				j=j+3;
			}			
			for(int i=0;i<aNames.length;i++){
				for(int l=0;l<rNames.length;l++){
					ActorNew aN = orgNew.getActorNew(aNames[i]);
					RelationNew rN = orgNew.getRelationNew(rNames[l]);
					relationActorIndicator[m][l+1] = ""+shiftDecimal(rN.getDepend(aN.getName()).getStrengthMin(aN, rN),1);
					relationActorIndicator[m+1][l+1] = ""+shiftDecimal(rN.getDepend(aN.getName()).getStrengthMax(aN, rN),1);
					relationActorIndicator[m+2][l+1] = ""+shiftDecimal(rN.getDepend(aN.getName()).getStrength(),1);
				}
				m=m+3;
			}
			// Mutualisation des parametres
			relationActorIndicators.put(relationActorVariablesNames[k],relationActorIndicator);
		}
		// Acteur - Acteur
		for(int k=0;k<actorActorVariablesNames.length;k++){
			// Uses the same three-row blocks (minimum, maximum, current structural power, relative
			// for k 1). Block i is for target aNames[i], and column l+1 is for source aNames[l].
			String[][] actorActorIndicator = new String[3*aNames.length][aNames.length+1];
			int j = 0;
			for(int i=0;i<aNames.length;i++){				
				actorActorIndicator[j][0] =  aNames[i];	
				actorActorIndicator[j+1][0] =  aNames[i];
				actorActorIndicator[j+2][0] =  aNames[i];
				j=j+3;
			}		
			j=0;
			for(int i=0;i<aNames.length;i++){
				for(int l=0;l<aNames.length;l++){
					ActorNew aN1 = orgNew.getActorNew(aNames[l]);
					ActorNew aN2 = orgNew.getActorNew(aNames[i]);
					actorActorIndicator[j][l+1] = ""+shiftDecimal(aN1.getTarget(aN2.getName()).getMinStructPowerBrut(aN1, aN2),1);
					actorActorIndicator[j+1][l+1] = ""+shiftDecimal(aN1.getTarget(aN2.getName()).getMaxStructPowerBrut(aN1, aN2),1);
					actorActorIndicator[j+2][l+1] = ""+shiftDecimal(aN1.getTarget(aN2.getName()).getStructPowerBrut(),1);
					// The second actor-actor variable (index 1 in actorActorVariablesNames)
					// replaces the three plain values just written with relative ones.
					if (k == 1) {
						// Relative power is aN1's power over aN2 less aN2's over aN1, so its bounds
						// take the opposite bounds of the reverse power.
						actorActorIndicator[j][l+1] = ""+shiftDecimal(aN1.getTarget(aN2.getName()).getMinStructPowerBrut(aN1, aN2) - aN2.getTarget(aN1.getName()).getMaxStructPowerBrut(aN2, aN1),1);
						actorActorIndicator[j+1][l+1] = ""+shiftDecimal(aN1.getTarget(aN2.getName()).getMaxStructPowerBrut(aN1, aN2) - aN2.getTarget(aN1.getName()).getMinStructPowerBrut(aN2, aN1),1);
						actorActorIndicator[j+2][l+1] = ""+shiftDecimal(aN1.getTarget(aN2.getName()).getRelationStructuralPowerBrut(),1);
					}
				}	
				j=j+3;
				// Mutualisation 
				actorActorIndicators.put(actorActorVariablesNames[k],actorActorIndicator);
			}
		}
		// Etats significatifs
		signifiantStates = new String[rNames.length+aNames.length+1][signifiantStateWidth];
		// Satisfaction globale
		for(int i=0;i<rNames.length;i++)
			signifiantStates[i][0] = rNames[i];
		for(int i=0;i<aNames.length;i++)
			signifiantStates[rNames.length+i][0] = aNames[i];
		signifiantStates[signifiantStates.length-1][0] = "GLOBAL";
		for(int k=0;k<signifiantStateNames.length;k++){
			SocialGameState state = null;
			switch(k){
			case 0:
				// Case 0 pairs with MAX_GLOBAL_SATIS and case 1 with MIN_GLOBAL_SATIS. Each column
				// uses the single state returned by getRandomState on the matching state set.
				state = orgNew.getStatesMaxSS().getRandomState();
				break;
			case 1:
				state = orgNew.getStatesMinSS().getRandomState();
				break;
			default:
				break;
			}
			for(int i=0;i<rNames.length;i++)
				signifiantStates[i][k+1] = ""+shiftDecimal(state.get(orgNew.getRelationNew(rNames[i])).doubleValue(),1);
			for(int i=0;i<aNames.length;i++)
				signifiantStates[rNames.length+i][k+1] = ""+shiftDecimal(orgNew.getActorNew(aNames[i]).getSatisfaction(orgNew.getActorNew(aNames[i]), state),1);
			signifiantStates[signifiantStates.length-1][k+1] = ""+shiftDecimal(orgNew.getSumSatisfaction(state),1);
		}
		// Etats significatifs des acteurs
		for(int k=0;k<actorSignifiantStateNames.length;k++)
			for(int j=0;j<aNames.length;j++){
				ActorNew aN = orgNew.getActorNew(aNames[j]);
				SocialGameState state = null;
				switch(k){
				case 0:
					// The cases follow the order of actorSignifiantStateNames, and each actor uses
					// its own state set.
					state = aN.getStateMaxSatis().getRandomState();
					break;
				case 1:
					state = aN.getStateMinSatis().getRandomState();
					break;
				case 2:
					state = aN.getStateMaxSitCooperativePowerBrut().getRandomState();
					break;
				case 3:
					state = aN.getStateMinSitCooperativePowerBrut().getRandomState();
					break;
				case 4:
					state = aN.getStateMaxSitAbsolutePowerBrut().getRandomState();
					break;
				case 5:
					state = aN.getStateMinSitAbsolutePowerBrut().getRandomState();
					break;
				default:
					break;
				}
				for(int i=0;i<rNames.length;i++)
					signifiantStates[i][signifiantStateNames.length+k*aNames.length+j+1] = ""+shiftDecimal(state.get(orgNew.getRelationNew(rNames[i])).doubleValue(),1);
				for(int i=0;i<aNames.length;i++){
					signifiantStates[rNames.length+i][signifiantStateNames.length+k*aNames.length+j+1] = ""+shiftDecimal(orgNew.getActorNew(aNames[i]).getSatisfaction(orgNew.getActorNew(aNames[i]), state),1);	
				}
				signifiantStates[signifiantStates.length-1][signifiantStateNames.length+k*aNames.length+j+1] = ""+shiftDecimal(orgNew.getSumSatisfaction(state),1);		
			}		
	}
	/** Initialisation des noms*/
	private void initNames(){
		// The order of each array is the order the switches in initIndicatorsAndSignificantStates
		// rely on, and the lengths set the table widths.
		actorVariablesNames = new String[] { "AUTONOMY", "SUBORDINATION",
				"MAX_SATISFACTION", "MIN_SATISFACTION", "MAX_STRUCTURAL_POWER",
				"MIN_STRUCTURAL_POWER"};
		relationVariablesNames = new String[]{"MAX_POTENTIAL_STRENGTH","ACCUMULATED_POTENTIAL_STRENGTH","EFFECTIVE_MAX_STRENGTH"
											,"ACCUMULATED_EFFECTIVE_STRENGTH","RELEVANCE"};
		relationActorVariablesNames = new String[]{"IMPACT"};
		actorActorVariablesNames = new String[]{"STRUCTURAL_POWER","RELATIVE_STRUCTURAL_POWER"};
		signifiantStateNames = new String[]{"MAX_GLOBAL_SATIS","MIN_GLOBAL_SATIS"};
		actorSignifiantStateNames = new String[]{"MAX_SATIS","MIN_SATIS","MAX_COOP_POWER","MIN_COOP_POWER",
												"MAX_ABS_POWER","MIN_ABS_POWER"};
	}
	/**
	 * Ramene a un certain nombre de chiffre apres la virgule!
	 * 
	 * @param d
	 * @param decay
	 * @return
	 */
	private double shiftDecimal(double d, int decay) {
		// Scales, rounds half up with Math.round, then scales back. For d = 2.36 and decay = 1:
		// 2.36*10 = 23.6, which rounds to 24, and 24/10 gives 2.4.
		double coef = Math.pow(10, decay);
		double result = d * coef;
		return Math.round(result) / coef;
	}
	public String[] getrNames() {
		return rNames;
	}
	public void setrNames(String[] rNames) {
		this.rNames = rNames;
	}
	/**
	 * Returns the array itself, so changes made by a caller show up here.
	 */
	public String[] getaNames() {
		return aNames;
	}
	/**
	 * Only replaces the array: tables built by the constructor are not recomputed.
	 */
	public void setaNames(String[] aNames) {
		this.aNames = aNames;
	}
}
