package landaRix;

import edu.uci.ics.jung.graph.ArchetypeEdge;
import edu.uci.ics.jung.graph.decorators.EdgeStringer;

/** gère les labels des arcites suivant le choix de l'utilisateur (domination simple ou domination effective)
 * 
 */
public class EdgeStringerWeight implements EdgeStringer{
	protected static final int NO_LABEL=0;
	protected static final int WEIGHT_DOMINATION=1;
	protected static final int WEIGHT_EFFECTIVE_DOMINATION=2;
	private int typeLabel = NO_LABEL;
	
	/* utile pour préciser le menu déroulant*/
	
	public void setTypeWeight(int type){
		typeLabel = type;
	}

	/* renvoie la traduction de l'arête en label*/
	
	public String getLabel(ArchetypeEdge e) {
		String label = "";
		// Unknown type values fall to default and, like NO_LABEL, yield an empty label.
		switch(typeLabel){
		case NO_LABEL:
			break;
		case WEIGHT_DOMINATION:
			// Keys must match the ones DependenceNetwork stores; a missing datum fails on unboxing
			// with NullPointerException.
			float dom = (Float) e.getUserDatum("domination");
			label += dom;
			break;
		case WEIGHT_EFFECTIVE_DOMINATION:
			float domB = (Float) e.getUserDatum("effective domination");
			label += domB;
			break;
		default:
			break;
		}
		return label;
	}
}
