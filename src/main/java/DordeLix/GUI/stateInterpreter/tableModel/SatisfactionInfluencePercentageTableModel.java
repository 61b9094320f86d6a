package DordeLix.GUI.stateInterpreter.tableModel;

import DordeLix.core.ActorNew;
import DordeLix.core.OrgNew;
import DordeLix.core.structures.ActorActor;

/**
 * The cells of SatisfactionInfluenceTableModel, each placed within its own [min, max] range, with
 * an "Auto Satisfaction" column, the influence to assume in the second accumulated row and the
 * auto influence in the third. Same values as the "Influence / Satisfaction %" table of the
 * analysis report.
 */
public class SatisfactionInfluencePercentageTableModel extends ActorStateTableModel {

	public SatisfactionInfluencePercentageTableModel(OrgNew orgNew) {
		super(orgNew, new String[] {"Satisfaction", "Auto Satisfaction"},
				new String[] {"Influence", "Absolute Influence", "Auto Influence"});
	}

	Object getCell(int row, int col, int nbActors) {
		if (row < nbActors && col == nbActors) {
			ActorNew a = actor(row);
			return percent(a.getSatisfaction(a, state), a.getMinSatis(), a.getMaxSatis());
		}
		if (row < nbActors && col == nbActors + 1) {
			// Share of the satisfaction above its minimum that comes from the actor itself.
			ActorNew a = actor(row);
			ActorActor aa = a.getTarget(a.getName());
			double val = aa.getActualInfluence(a, a, state) - aa.getMinActualInfluence();
			if (a.getSatisfaction(a, state) > a.getMinSatis()) {
				return String.valueOf(shiftDecimal((val / (a.getSatisfaction(a, state) - a.getMinSatis())) * 100, 1)) + " %";
			}
			return "--";
		}
		if (col < nbActors) {
			ActorNew b = actor(col);
			if (row < nbActors) {
				ActorNew a = actor(row);
				ActorActor ba = b.getTarget(a.getName());
				return percent(ba.getActualInfluence(b, a, state), ba.getMinActualInfluence(), ba.getMaxActualInfluence());
			}
			if (row == nbActors) {
				return percent(b.getAccumulatedActualInfluence(state), b.getMinSitInfluence(), b.getMaxSitInfluence());
			}
			if (row == nbActors + 1) {
				// Influence to assume: every influence of b taken in absolute value, over the
				// bound on its side.
				double val = 0;
				double max = 0;
				for (int i = 0; i < nbActors; i++) {
					ActorActor bi = b.getTarget(actor(i).getName());
					double v = bi.getActualInfluence(b, actor(i), state);
					if (v >= 0) {
						val += v;
						max += bi.getMaxActualInfluence();
					} else {
						val -= v;
						max -= bi.getMinActualInfluence();
					}
				}
				return String.valueOf(shiftDecimal((val / max) * 100, 1)) + " %";
			}
			ActorActor bb = b.getTarget(b.getName());
			double infl = b.getAccumulatedActualInfluence(state);
			double minInfl = b.getMinSitInfluence();
			if (infl > minInfl) {
				double val = bb.getActualInfluence(b, b, state) - bb.getMinActualInfluence();
				return String.valueOf(shiftDecimal((val / (infl - minInfl)) * 100, 1)) + " %";
			}
			return "--";
		}
		return null;
	}
}
