/*
 * Draws a 41 by 41 pixel thumbnail of a RelationRelation's bounds, covering -10..10 on both axes
 * at two pixels per unit. paint draws the grid, the lower bound in black and the upper bound in
 * yellow as segments 0.5 apart, and a red frame when selected. saveAsPNG and getImage run the same
 * paint into an offscreen image of exactly that size.
 */
package DordeLix.GUI.effectAction;

import DordeLix.core.structures.RelationRelation;
import DordeLix.tools.functions.AbstractFunction;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class MiniConstraintViewer extends MyConstraintViewer
{
	private boolean selected;

	public MiniConstraintViewer(RelationRelation relationRelation)
    {
		this.relationRelation = relationRelation;
    }

    /**
     * Steps from the function's lower bound while i stays below its upper bound; each step draws
     * the segment to i+0.5, so the last segment ends at the upper bound when the range is a
     * multiple of 0.5.
     */
    private void drawDatas(Graphics g, AbstractFunction f, Color c)
    {
		g.setColor(c);
		for(double i = f.getLowerBound() ; i < f.getUpperBound() ; i += 0.5)
		{
			drawALine(g, f ,i);
		}
    }

	/**
	 * Dessine le point (i, j) dans la vignette
	 */
	@Override
    public void drawValue(Graphics g, double i, double j)
    {
		// x is round((i+10)*2) and y is (10-j)*2 truncated: i=-10 gives x=0, i=10 gives x=40, j=10
		// gives y=0 and j=0 gives y=20, so the point (0,0) lands on the grid centre.
		int x = new Double(Math.round((i+10.0)*2.0)).intValue();
		int y = new Double((10.0-j)*2.0).intValue();
		g.fillRect(x, y, 1, 1);
    }

    private void drawALine(Graphics g, AbstractFunction f, double i)
    {
    	double i1 = i+0.5;
    	double j = f.getF(i);
    	double j1 = f.getF(i+0.5);

    	// Both ends of the segment use the same mapping as drawValue.
    	int x =  new Double(Math.round((i+10.0)*2.0)).intValue();
    	int y = new Double((10.0-j)*2.0).intValue();
    	int x1 = new Double(Math.round((i1+10.0)*2.0)).intValue();
    	int y1 = new Double((10.0-j1)*2.0).intValue();

    	g.drawLine(x, y, x1, y1);
    }

    @Override
    public void paint(Graphics g)
    {
    	// On dessine le fond
    	this.drawBackground(g);
    	if(relationRelation != null)
    	{
    		this.drawDatas(g, relationRelation.getBminFunction(), Color.BLACK);
    		this.drawDatas(g, relationRelation.getBmaxFunction(), Color.YELLOW);
    	}
    	if (selected)
		{
    		g.setColor(Color.red);
    		// drawRect(0,0,40,40) covers pixels 0 to 40, the outer edge of the thumbnail.
    		g.drawRect(0,0,40,40);
		}
    }

	@Override
    public void drawBackground(Graphics g)
	{
		g.setColor(Color.white);
		// The grey lines at 0, 20 and 40 form the frame and the axes where x or y is 0.
		g.fillRect(0, 0, 41, 41);
		g.setColor(Color.lightGray);
		for (int i = 0 ; i<41 ; i++)
		{
			g.fillRect(i, 0, 1, 1);
			g.fillRect(i, 20, 1, 1);
			g.fillRect(i, 40, 1, 1);
		}
		for (int i = 0 ; i<41 ; i++)
		{
			int j = i;
			g.fillRect(0, j, 1, 1);
			g.fillRect(20, j, 1, 1);
			g.fillRect(40, j, 1, 1);
		}
	}


	public void saveAsPNG(File png)
	{
		// A write failure is only printed, so the caller gets no signal that the file was not
		// written.
		BufferedImage image = new BufferedImage(41,41,BufferedImage.TYPE_INT_RGB) ;
		Graphics2D g2d = image.createGraphics();
		this.paint(g2d);
		g2d.dispose();
		try
		{
			ImageIO.write(image, "PNG", png);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public Image getImage()
	{
		BufferedImage image = new BufferedImage(41,41,BufferedImage.TYPE_INT_RGB) ;
		Graphics2D g2d = image.createGraphics();
		this.paint(g2d);
		g2d.dispose();
		return image;

	}

	public void setSelected(boolean b) {
		selected = b;
	}

}
