package DordeLix.GUI.modelEditor.ParamsPanels.renderers;

import DordeLix.core.EffectNew;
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

public class MiniEffectFunctionRenderer extends JPanel implements TableCellRenderer {

    /**
     * Object to be represented...
     */
    private EffectNew effectNew;
    /**
     * If the cell is selected, its border will appear
     */
    private boolean selected;

    public MiniEffectFunctionRenderer(EffectNew effectNew){
        this.effectNew = effectNew;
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
        // The effect curve is sampled over its relation's initial lower and upper bounds in 0.5
        // steps, and the last segment ends at i + 0.5.
        for (double i=effectNew.getRelationNew().getRPNInitial().getLowerBound(); i<effectNew.getRelationNew().getRPNInitial().getUpperBound(); i=i+0.5) {
            drawALine(g,i);
        }
    }

    /**
     * Draw a line segment between the points of the effect function at i and
     * i + 0.5: we first compute the y value of the two points and then we draw
     * the segment
     *
     * @param g
     * @param i
     */
    private void drawALine(Graphics g, double i) {
        double i2 = i + 0.50;

        double j = effectNew.getFunction().getF( i);
        double j2 = effectNew.getFunction().getF(i + 0.50);

        // Normalization of the point considering the size of the cell
        int x1 = new Double(Math.round((i + 10)*2.0)).intValue();
        // Same mapping as the constraint renderer: x = (i + 10) * 2 and y = (10 - j) * 2. So i =
        // -10 gives x = 0 and j = -10 gives y = 40.
        int y1 = new Double((10.0-j)*2.0).intValue();
        int x2 = new Double(Math.round((i2 + 10)*2.0)).intValue();
        int y2 = new Double((10.0-j2)*2.0).intValue();

        g.drawLine(x1, y1, x2, y2);
    }

    @Override
    public void paint(Graphics g) {
        drawBackground(g);
        // Draw the datas
        if (effectNew!=null && effectNew.getFunction()!=null)
            drawDatas(g,effectNew.getFunction(),Color.BLACK);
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
        for (int i=0; i<41; i++) {
            g.fillRect(i, 0, 1, 1);
            g.fillRect(i, 20, 1, 1);
            g.fillRect(i, 40, 1, 1);
        }
        // Vertical lines
        for (int i=0; i<41; i++) {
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
        // paint is called directly on an off-screen 41x41 RGB image with no alpha.
        BufferedImage i = new BufferedImage(41, 41, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = i.createGraphics();
        paint(g);
        g.dispose();
        // i is now a image of the MiniFunctionRenderer
        return i;
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {


        // The value must be an EffectNew or the cast throws. A null value, or one with no
        // function, draws only the grid.
        effectNew = (EffectNew) value;
        selected = hasFocus;
        return this;
	}

}
