/*
 * Renders a Boolean table cell as a centered, opaque check box with row-alternating background,
 * reusing one component instance that is reconfigured for each painted cell.
 */
package DordeLix.GUI.modelEditor.ParamsPanels.renderers;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Specific renderer (object Boolean)
 *
 */
public class CheckBoxRender extends JCheckBox implements TableCellRenderer {
    public CheckBoxRender() {
        // Opacity is needed so the per-row background set below is actually painted.
        setOpaque(true);
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    public Component getTableCellRendererComponent(JTable table,
            Object object,	boolean isSelected, boolean hasFocus,
            int row, int column) {
        setBorderPainted(hasFocus);
        // Black border, painted only when the cell has focus
        setBorder(BorderFactory.createLineBorder(Color.BLACK));
        // Line-alternate background color
        if (row%2==1) {
            this.setBackground(new Color(230,230,255));
        } else {
            this.setBackground(new Color(240,240,255));
        }
        // The value is cast without a null check, so each cell rendered here must hold a non-null
        // Boolean.
        setSelected(((Boolean) object).booleanValue());
        return this;
    }
}
