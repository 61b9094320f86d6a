package DordeLix.GUI.stateInterpreter.tableModel;

import DordeLix.core.ActorNew;
import DordeLix.core.OrgNew;

/**
 * Power of the column actor over the row actor, each row actor's action capacity and, under it,
 * their average; then the accumulated, absolute and cooperative power of each column actor. Same
 * values as the "Power / Actions Capacity" table of the analysis report.
 */
public class PowerCapacityActionTableModel extends ActorStateTableModel {

	public PowerCapacityActionTableModel(OrgNew orgNew) {
		super(orgNew, new String[] {"Action Capacity"},
				new String[] {"Power", "Absolute Power", "Cooperative Power"});
	}

	Object getCell(int row, int col, int nbActors) {
		if (row < nbActors && col == nbActors) {
			ActorNew a = actor(row);
			return shiftDecimal(a.getActionCapacity(a, state), 2);
		}
		if (row == nbActors && col == nbActors) {
			double sum = 0;
			for (int i = 0; i < nbActors; i++) {
				sum += actor(i).getActionCapacity(actor(i), state);
			}
			return shiftDecimal(sum / nbActors, 1);
		}
		if (col < nbActors) {
			ActorNew b = actor(col);
			if (row < nbActors) {
				ActorNew a = actor(row);
				return shiftDecimal(b.getTarget(a.getName()).getActualPower(b, a, state), 1);
			}
			if (row == nbActors) return shiftDecimal(b.getAccumulatedActualPowerBrut(b, state), 1);
			if (row == nbActors + 1) return shiftDecimal(b.getAccumulatedAbsoluteActualPower(b, state), 1);
			return shiftDecimal(b.getAccumulatedCooperativeActualPowerBrut(b, state), 1);
		}
		return null;
	}
}
