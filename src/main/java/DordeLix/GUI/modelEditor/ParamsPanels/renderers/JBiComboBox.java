package DordeLix.GUI.modelEditor.ParamsPanels.renderers;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 *
 * Renderer for two JComboBoxes...
 */
public class JBiComboBox extends AbstractCellEditor implements TableCellRenderer, TableCellEditor, ItemListener {

    private JPanel panel;
    private JComboBox jcomboMin;
    private JComboBox jcomboMax;
    private JLabel label;

    /**
     * Both combo boxes share the same String items, which getCellEditorValue parses as doubles.
     */
    public JBiComboBox(String[] data) {
        super();
        this.panel = new JPanel();
        this.label = new JLabel();
        this.jcomboMin = new JComboBox(data);
        this.jcomboMax = new JComboBox(data);
        this.panel.add(jcomboMin);
        this.panel.add(jcomboMax);
        jcomboMin.setMaximumRowCount(30);
        jcomboMax.setMaximumRowCount(30);
        this.label.setHorizontalAlignment(SwingConstants.CENTER);
        this.label.setOpaque(true);
        // One listener serves both boxes, and itemStateChanged tells them apart by event source.
        jcomboMin.addItemListener(this);
        jcomboMax.addItemListener(this);
    }

    /**
     * @return the jcomboMax
     */
    public JComboBox getJcomboMax() {
        return jcomboMax;
    }

    /**
     * @param jcomboMax the jcomboMax to set
     */
    public void setJcomboMax(JComboBox jcomboMax) {
        this.jcomboMax = jcomboMax;
    }

    /**
     * @return the jcomboMin
     */
    public JComboBox getJcomboMin() {
        return jcomboMin;
    }

    /**
     * @param jcomboMin the jcomboMin to set
     */
    public void setJcomboMin(JComboBox jcomboMin) {
        this.jcomboMin = jcomboMin;
    }


    /**
     * Render of the cell when it is displayed in JTable
     */
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {

        /* If the cell of the table has focus, we put a border to the cell */
        if (hasFocus) {
            label.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        } else {
            label.setBorder(BorderFactory.createEmptyBorder());
        }

        /* Line-alternate background color */
        if (row%2==1) {
            this.label.setBackground(new Color(230,230,255));
        } else {
            this.label.setBackground(new Color(240,240,255));
        }

        if (value!=null) {
            double[] interval = (double[]) value;
            // An interval {0.5, 2.0} is shown as "[0.5;2.0]".
            label.setText("["+interval[0] + ";" + interval[1]+"]");
        } else {
            label.setText("");
        }

        return label;
    }

    public void itemStateChanged(ItemEvent e) {

        /* If the minimum combo box is modified, focus moves on to the
         * maximum one
         */
        if (e.getSource().equals(jcomboMin)) {
            jcomboMin.nextFocus();
            /* Once the maximum is modified, editing stops and the table is updated */
        } else {
            // Any item event from the max box ends editing, so the table then reads
            // getCellEditorValue and hands it to the model's setValueAt.
            this.fireEditingStopped();
        }

    }

    /**
     * Return the object of the cell
     */
    public Object getCellEditorValue() {
        // Every item must be a numeric string or parseDouble throws. Min comes first and max
        // second; their order is not checked.
        return new double[]{Double.parseDouble((String) this.jcomboMin.getSelectedItem()),Double.parseDouble((String) this.jcomboMax.getSelectedItem())};
    }

    /**
     * Used when the cell is in edition mode. In this case, we need to display
     * a panel. Modification on the jTable are made here.
     */
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

        if (value!=null) {
            System.out.println(value.getClass());
            select(this.jcomboMin, ((double[]) value)[0]);
            select(this.jcomboMax, ((double[]) value)[1]);

        } else {
            select(this.jcomboMin, 0);
            select(this.jcomboMax, 0);
        }
        return this.panel;
    }

    /**
     * Selects the item of the box that reads as the given number.
     */
    private void select(JComboBox combo, double number) {
        for (int i = 0; i < combo.getItemCount(); i++) {
            if (Double.parseDouble((String) combo.getItemAt(i)) == number) {
                combo.setSelectedIndex(i);
            }
        }
    }
}
