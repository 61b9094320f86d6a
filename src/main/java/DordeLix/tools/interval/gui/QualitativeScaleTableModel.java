/*
 * Shows a QualitativeScale in a JTable with one row per interval, the interval text in column 0,
 * and one further column for each interpretation map. Every column except the first can be edited,
 * and edits are written straight into the scale.
 */
package DordeLix.tools.interval.gui;

import DordeLix.tools.interval.QualitativeScale;

import javax.swing.table.AbstractTableModel;

public class QualitativeScaleTableModel extends AbstractTableModel {

	private QualitativeScale qualitativeScale;
	
	public QualitativeScaleTableModel (QualitativeScale qualitativeScale) {
		this.qualitativeScale=qualitativeScale ;
	}
	
	
	public int getColumnCount(){
		return qualitativeScale.getInterpretationsSize()+1;
	}
	
	public int getRowCount(){
		return qualitativeScale.getIntervalSerieSize();
	}
	
	public Object getValueAt(int row, int col) {
		if (col==0) {
			return qualitativeScale.getIntervalAt(row).toString();
		}
		if (col==1) {
			return qualitativeScale.getInterpretationAt(row);
		}
		// Column col reads map col-1, so column 1 maps to map 0, the same value the branch above
		// returns.
		return qualitativeScale.getNthInterpretationAt(col-1,row);
	}
	
	public String getColumnName(int col){
		if (col==0){ return "Interval";}
		if (col==1){ return "Interpretation";}
		return "interpretation "+(col-1);
	}
	
	public boolean isCellEditable(int row ,int col){
		if (!(col==0)){return true;}
		return false;
	}
	
	public void setValueAt(Object value,int row ,int col){
		// Writes the text into map col-1 for the row's interval; column 0 never reaches here
		// because isCellEditable rejects it.
		qualitativeScale.putNthInterpretation(col-1,row,(String)value);
		fireTableCellUpdated(row,col);
	}
	
}
