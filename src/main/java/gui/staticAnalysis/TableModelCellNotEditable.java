package gui.staticAnalysis;

import javax.swing.table.DefaultTableModel;

/** This class is a custom model to deactivate the cell edition system inside the JTable
 */
public class TableModelCellNotEditable extends DefaultTableModel {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Rows of cell values and column names are passed unchanged to DefaultTableModel.
	 */
	public TableModelCellNotEditable(String[][] values, String[] noms)
	{
		super(values, noms);
	}

	/**
	 * Cell edition not allowed
	 */
	@Override
	public boolean isCellEditable (int row, int column)
	{
		// The JTable never opens an editor, but setValueAt on the model still changes cells.
		return false;
	}
}
