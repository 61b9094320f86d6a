package DordeLix.GUI.stateInterpreter.tableModel;

import DordeLix.core.ActorNew;
import DordeLix.core.OrgNew;

/**
 * Influence of the column actor over the row actor, each row actor's satisfaction and, under
 * it, their average; then the accumulated, absolute and cooperative influence of each column
 * actor. Same values as the "Influence / Satisfaction" table of the analysis report.
 */
public class SatisfactionInfluenceTableModel extends ActorStateTableModel {

	public SatisfactionInfluenceTableModel(OrgNew orgNew) {
		super(orgNew, new String[] {"Satisfaction"},
				new String[] {"Influence", "Absolute Influence", "Cooperative Influence"});
	}

	Object getCell(int row, int col, int nbActors) {
		if (row < nbActors && col == nbActors) {
			ActorNew a = actor(row);
			return shiftDecimal(a.getSatisfaction(a, state), 2);
		}
		if (row == nbActors && col == nbActors) {
			double sum = 0;
			for (int i = 0; i < nbActors; i++) {
				sum += actor(i).getSatisfaction(actor(i), state);
			}
			return shiftDecimal(sum / nbActors, 1);
		}
		if (col < nbActors) {
			ActorNew b = actor(col);
			if (row < nbActors) {
				ActorNew a = actor(row);
				return shiftDecimal(b.getTarget(a.getName()).getActualInfluence(b, a, state), 1);
			}
			if (row == nbActors) return shiftDecimal(b.getAccumulatedActualInfluence(state), 1);
			if (row == nbActors + 1) return shiftDecimal(b.getAccumulatedAbsoluteActualInfluence(b, state), 1);
			return shiftDecimal(b.getAccumulatedCooperativeActualInfluence(b, state), 1);
		}
		return null;
	}
}
