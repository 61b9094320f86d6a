package DordeLix.GUI.stateInterpreter.tableModel;

import DordeLix.core.ActorNew;
import DordeLix.core.OrgNew;
import DordeLix.core.RelationNew;
import DordeLix.core.SocialGameState;
import DordeLix.core.structures.Interpretation;
import DordeLix.tools.interval.Interval;
import DordeLix.tools.interval.QualitativeScale;

import javax.swing.table.AbstractTableModel;

/**
 * One row per relation: its name, its value in the state (two decimals) and the interpretation
 * of that value, as the "Interpretation" table of the analysis report. With an actor, a fourth
 * column gives the satisfaction the actor draws from each relation in the state. In edit mode the
 * value column is editable and writes into the state itself.
 */
public class StateValueInterpretationTableModel extends AbstractTableModel {

	private OrgNew orgNew;
	private SocialGameState state;
	private ActorNew actor;
	/**
	 * true while the state is being edited.
	 */
	private boolean mode;

	public StateValueInterpretationTableModel(OrgNew orgNew, boolean mode) {
		this.orgNew = orgNew;
		this.mode = mode;
	}

	public boolean getMode() {
		return mode;
	}

	public void setMode(boolean mode) {
		this.mode = mode;
	}

	/**
	 * actor null shows the three columns of the report.
	 */
	public void setState(SocialGameState state, ActorNew actor) {
		this.state = state;
		this.actor = actor;
		fireTableStructureChanged();
	}

	public int getRowCount() {
		return (state == null) ? 0 : orgNew.getNbRelationsNew();
	}

	public int getColumnCount() {
		return (actor == null) ? 3 : 4;
	}

	public String getColumnName(int column) {
		switch (column) {
			case 0 : return "Relations";
			case 1 : return "States";
			case 2 : return "Interpretations";
		}
		return "Satisfaction of " + actor.getName();
	}

	public Class<?> getColumnClass(int column) {
		return (column == 1) ? Double.class : Object.class;
	}

	public boolean isCellEditable(int row, int column) {
		return mode && column == 1;
	}

	public Object getValueAt(int row, int column) {
		RelationNew rN = orgNew.getRelationNew(orgNew.getRelationsNewName()[row]);
		switch (column) {
			case 0 : return rN.getName();
			case 1 : return ActorStateTableModel.shiftDecimal(state.getRelationState(rN), 2);
			case 2 : return getInterpretation(rN, state.getRelationState(rN));
		}
		return ActorStateTableModel.shiftDecimal(rN.getDepend(actor.getName()).getImpact(rN, actor, state.getRelationState(rN)), 2);
	}

	public void setValueAt(Object value, int row, int column) {
		RelationNew rN = orgNew.getRelationNew(orgNew.getRelationsNewName()[row]);
		state.setRelationState(rN, ((Double) value).doubleValue());
		fireTableRowsUpdated(row, row);
	}

	/**
	 * The description of the first interpretation interval holding the unrounded value, "NO
	 * INTERPRETATION" when none holds it or the relation has none.
	 */
	private String getInterpretation(RelationNew rN, double value) {
		if (rN.getNbInterpretations() == 0) return "NO INTERPRETATION";
		QualitativeScale scale = new QualitativeScale();
		for (int i = 0; i < rN.getNbInterpretations(); i++) {
			Interpretation inter = rN.getInterpretations().elementAt(i);
			Interval interval = new Interval(inter.getStateBegin(), inter.getStateEnd(), inter.getIncludeBegin(), inter.getIncludeEnd());
			scale.addInterval(interval);
			scale.putInterpretation(interval, inter.getDescription());
		}
		return scale.getQuality(value);
	}
}
