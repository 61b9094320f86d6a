package DordeLix.GUI.modelEditor.ParamsPanels.renderers;

import DordeLix.core.structures.RelationRelation;
import DordeLix.tools.functions.AbstractFunction;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renderer for displaying miniature of function in JTable cells. It will
 * display both the minimum and maximum bound function.
 *
 */
public class MiniConstraintFunctionRender extends JPanel implements TableCellRenderer {

    /**
     * Object to be represented...
     */
    private RelationRelation relationRelation;
    /**
     * If the cell is selected, its border will appear
     */
    private boolean selected;

    /**
     * The relation passed here is replaced by each call to getTableCellRendererComponent.
     */
    public MiniConstraintFunctionRender(RelationRelation relationRelation){
        this.relationRelation = relationRelation;
    }

    /**
     * Draw data on the table render...
     *
     * @param g graphics
     * @param f function
     * @param c color
     */
    private void drawDatas(Graphics g, AbstractFunction f, Color c) {

        g.setColor(c);
        // Both curves are sampled over the Bmin function's bounds in 0.5 steps, and the last
        // segment ends at i + 0.5.
        for (double i=relationRelation.getBminFunction().getLowerBound(); i<relationRelation.getBminFunction().getUpperBound(); i=i+0.5) {
            drawALine(g, f, i);
        }
    }

    /**
     * Draw a line segment between the points of the function at i and i + 0.5:
     * we first compute the y value of the two points and then we draw the
     * segment
     *
     * @param g
     * @param f
     * @param i
     */
    private void drawALine(Graphics g, AbstractFunction f, double i) {
        double i2 = i + 0.50;

        double j = f.getF(i);
        double j2 = f.getF(i + 0.50);

        // Normalization of the point considering the size of the cell
        int x1 = new Double(Math.round((i + 10) * 2.0)).intValue();
        // Maps [-10, 10] onto the 0-40 pixel cell with y flipped because screen y grows downward.
        // For example, i = 0 gives x = 20, and j = 10 gives y = 0. Values outside that range are
        // drawn outside the cell; x is rounded while y is truncated.
        int y1 = new Double((10.0 - j) * 2.0).intValue();
        int x2 = new Double(Math.round((i2 + 10) * 2.0)).intValue();
        int y2 = new Double((10.0 - j2) * 2.0).intValue();

        g.drawLine(x1, y1, x2, y2);
    }

    @Override
    public void paint(Graphics g) {
        drawBackground(g);
        // Draw the datas
        if (relationRelation != null) {
            // Black is the Bmin curve and red the Bmax curve.
            drawDatas(g, relationRelation.getBminFunction(), Color.BLACK);
            drawDatas(g, relationRelation.getBmaxFunction(), Color.RED);
        }
        // Draw a blue border if cell is selected
        if (selected) {
            g.setColor(Color.blue);
            g.drawRect(0, 0, 40, 40);
        }
    }

    private void drawBackground(Graphics g) {
        // Background
        g.setColor(Color.white);
        // A 41-pixel square lets the grid lines at 0, 20 and 40 mark both ends and the zero axis.
        g.fillRect(0, 0, 41, 41);

        // Horizontal lines
        g.setColor(Color.lightGray);
        for (int i = 0; i < 41; i++) {
            g.fillRect(i, 0, 1, 1);
            g.fillRect(i, 20, 1, 1);
            g.fillRect(i, 40, 1, 1);
        }
        // Vertical lines
        for (int i = 0; i < 41; i++) {
            g.fillRect(0, i, 1, 1);
            g.fillRect(20, i, 1, 1);
            g.fillRect(40, i, 1, 1);
        }
    }

    /**
     * Get the image of the MiniFunctionRenderer
     *
     * @return image of the renderer
     */
    public Image getImage() {
        // paint is called directly on an off-screen 41x41 RGB image with no alpha, so the renderer
        // needs no parent component.
        BufferedImage i = new BufferedImage(41, 41, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = i.createGraphics();
        paint(g);
        g.dispose();
        // i is now a image of the MiniFunctionRenderer
        return i;
    }

    public void setSelected(boolean b) {
        selected = b;
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {


        // The value must be a RelationRelation or the cast throws. A null value draws only the
        // grid.
        relationRelation = (RelationRelation) value;
        selected = hasFocus;
        return this;
	}

}
