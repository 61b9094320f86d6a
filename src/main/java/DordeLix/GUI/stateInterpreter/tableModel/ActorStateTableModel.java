package DordeLix.GUI.stateInterpreter.tableModel;

import DordeLix.core.ActorNew;
import DordeLix.core.OrgNew;
import DordeLix.core.SocialGameState;

import javax.swing.table.AbstractTableModel;

/**
 * Common frame of the four actor tables of the state analysis: column 0 holds the row titles,
 * then one column per actor, then the titles of the extra columns. For n actors there are n+3
 * rows: one per actor, then the three accumulated rows. The cells are computed from the state at
 * each read, so a change of the state shows at the next repaint. Without a state the table has
 * no rows.
 */
abstract class ActorStateTableModel extends AbstractTableModel {

	protected OrgNew orgNew;
	protected SocialGameState state;
	private String[] extraColumns;
	private String[] accumulatedRows;

	ActorStateTableModel(OrgNew orgNew, String[] extraColumns, String[] accumulatedRows) {
		this.orgNew = orgNew;
		this.extraColumns = extraColumns;
		this.accumulatedRows = accumulatedRows;
	}

	public void setState(SocialGameState state) {
		this.state = state;
		fireTableStructureChanged();
	}

	public int getRowCount() {
		return (state == null) ? 0 : orgNew.getNbActorsNew() + 3;
	}

	public int getColumnCount() {
		return orgNew.getNbActorsNew() + 1 + extraColumns.length;
	}

	public String getColumnName(int column) {
		int nbActors = orgNew.getNbActorsNew();
		if (column == 0) return "";
		if (column <= nbActors) return orgNew.getActorsNewName()[column - 1];
		return extraColumns[column - nbActors - 1];
	}

	public Object getValueAt(int row, int column) {
		int nbActors = orgNew.getNbActorsNew();
		if (column == 0) {
			return (row < nbActors) ? orgNew.getActorsNewName()[row] : accumulatedRows[row - nbActors];
		}
		Object value = getCell(row, column - 1, nbActors);
		return (value == null) ? "" : value;
	}

	/**
	 * The cell (row, col) of the report's table body, col 0 being the first actor column; null
	 * where the report leaves the cell empty.
	 */
	abstract Object getCell(int row, int col, int nbActors);

	ActorNew actor(int i) {
		return orgNew.getActorNew(orgNew.getActorsNewName()[i]);
	}

	/**
	 * Rounds as the report does: (3.14159, 2) gives 3.14.
	 */
	static double shiftDecimal(double d, int decay) {
		double coef = Math.pow(10, decay);
		return Math.round(d * coef) / coef;
	}

	/**
	 * val placed within [min, max], as the report writes it: val 3, min -2, max 8 gives "50.0 %".
	 */
	static String percent(double val, double min, double max) {
		return String.valueOf(shiftDecimal(((val - min) / (max - min)) * 100, 1)) + " %";
	}
}
