package DordeLix.GUI.modelEditor.ParamsPanels;

import DordeLix.GUI.modelEditor.ParamsPanels.renderers.CheckBoxRender;
import DordeLix.GUI.modelEditor.ParamsPanels.renderers.JBiComboBox;
import DordeLix.GUI.modelEditor.ParamsPanels.renderers.MiniConstraintFunctionRender;
import DordeLix.GUI.modelEditor.ParamsPanels.renderers.MiniEffectFunctionRenderer;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * The matrix of one kind of parameter (see ModelParams), over an OrgTableModel, with the renderers
 * and editors of its data cells.
 */
public class OrgTable extends JTable {

    private String param;
    private TableCellRenderer dataRenderer;
    private TableCellEditor dataEditor;

    OrgTable(String param) {
        super(new OrgTableModel(param));
        this.param = param;
        if (param.equals(ModelParams.CONTROL)) {
            dataRenderer = new CheckBoxRender();
            dataEditor = new DefaultCellEditor(new JCheckBox());
        } else if (param.equals(ModelParams.EFFECT)) {
            dataRenderer = new MiniEffectFunctionRenderer(null);
        } else if (param.equals(ModelParams.CONSTRAINT)) {
            dataRenderer = new MiniConstraintFunctionRender(null);
        }
    }

    /**
     * Hands on the combo boxes of ModelParams: the stake and solidarity cells are edited with
     * them, the fuzzy cells with a pair of boxes holding the same choices.
     */
    void setEditors(JComboBox stakeComboBox, JComboBox solidarityComboBox) {
        JComboBox comboBox = null;
        if (param.equals(ModelParams.STAKE) || param.equals(ModelParams.FUZZYSTAKE)) {
            comboBox = stakeComboBox;
        } else if (param.equals(ModelParams.SOLIDARITY) || param.equals(ModelParams.FUZZYSOLIDARITY)) {
            comboBox = solidarityComboBox;
        }
        if (comboBox == null) {
            return;
        }
        if (param.equals(ModelParams.FUZZYSTAKE) || param.equals(ModelParams.FUZZYSOLIDARITY)) {
            String[] choices = new String[comboBox.getItemCount()];
            for (int i = 0; i < choices.length; i++) {
                choices[i] = (String) comboBox.getItemAt(i);
            }
            JBiComboBox biComboBox = new JBiComboBox(choices);
            dataRenderer = biComboBox;
            dataEditor = biComboBox;
        } else {
            // The model reads the edited stake or solidarity as text.
            dataEditor = new DefaultCellEditor(comboBox) {
                public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
                    return super.getTableCellEditorComponent(table, String.valueOf(value), isSelected, row, column);
                }
            };
        }
    }

    /**
     * Controls use the check box only in the actor columns; Frequency, Bmin and Bmax are text.
     */
    private boolean isDataCell(int row, int column) {
        if (row < 1 || column < 1) {
            return false;
        }
        return !param.equals(ModelParams.CONTROL) || column <= getColumnCount() - 4;
    }

    public TableCellRenderer getCellRenderer(int row, int column) {
        if (dataRenderer != null && isDataCell(row, column)) {
            return dataRenderer;
        }
        return super.getCellRenderer(row, column);
    }

    public TableCellEditor getCellEditor(int row, int column) {
        if (dataEditor != null && isDataCell(row, column)) {
            return dataEditor;
        }
        return super.getCellEditor(row, column);
    }

    public void setEditMode(boolean editMode) {
        ((OrgTableModel) getModel()).setEditMode(editMode);
    }
}
