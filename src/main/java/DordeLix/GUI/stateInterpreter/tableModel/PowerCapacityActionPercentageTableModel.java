/*
 * Each cell is a value from the actors of the state, passed through percent with that value's own
 * minimum and maximum, so it shows where the value sits in its range. Actor rows show power of
 * every column actor over the row actor, then action capacity; the three accumulated rows show
 * each column actor's summed power.
 */
package DordeLix.GUI.stateInterpreter.tableModel;

import DordeLix.core.ActorNew;
import DordeLix.core.OrgNew;
import DordeLix.core.structures.ActorActor;

/**
 * The cells of PowerCapacityActionTableModel, each placed within its own [min, max] range, with
 * no average cell. Same values as the "Power / Actions Capacity %" table of the analysis report.
 */
public class PowerCapacityActionPercentageTableModel extends ActorStateTableModel {

	public PowerCapacityActionPercentageTableModel(OrgNew orgNew) {
		super(orgNew, new String[] {"Action Capacity"},
				new String[] {"Power", "Absolute Power", "Cooperative Power"});
	}

	Object getCell(int row, int col, int nbActors) {
		// col counts from the first actor column, so with three actors the Action Capacity column
		// is col 3.
		if (row < nbActors && col == nbActors) {
			ActorNew a = actor(row);
			return percent(a.getActionCapacity(a, state), a.getMinActionCap(), a.getMaxActionCap());
		}
		if (col < nbActors) {
			ActorNew b = actor(col);
			if (row < nbActors) {
				ActorNew a = actor(row);
				ActorActor ba = b.getTarget(a.getName());
				return percent(ba.getActualPower(b, a, state), ba.getMinActualPower(), ba.getMaxActualPowerBrut());
			}
			if (row == nbActors) {
				return percent(b.getAccumulatedActualPowerBrut(b, state), b.getMinSitPowerBrut(), b.getMaxSitPowerBrut());
			}
			if (row == nbActors + 1) {
				return percent(b.getAccumulatedAbsoluteActualPower(b, state), b.getMinSitAbsolutePowerBrut(), b.getMaxSitAbsolutePowerBrut());
			}
			// Only row nbActors + 2 is left: cooperative power.
			return percent(b.getAccumulatedCooperativeActualPowerBrut(b, state), b.getMinSitCooperativePowerBrut(), b.getMaxSitCooperativePowerBrut());
		}
		// The accumulated rows' Action Capacity cells end here and show blank.
		return null;
	}
}
