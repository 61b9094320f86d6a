/*
 * Draws a 41 by 41 thumbnail of an EffectNew's function with the same two-pixels-per-unit mapping
 * over -10..10 as the constraint thumbnail. paint draws the grid, the function in black when the
 * effect and its function are non-null, and a red frame when selected. saveAsPNG renders the same
 * picture to a PNG file.
 */
package DordeLix.GUI.effectAction;

import DordeLix.core.EffectNew;
import DordeLix.tools.functions.AbstractFunction;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class MiniEfmViewer extends MyEffectViewer
{
	private boolean selected;

	public MiniEfmViewer(EffectNew effectNew)
    {
		this.effectNew = effectNew;
    }

	@Override
    public void drawDatas(Graphics g, AbstractFunction bMinFunction, Color c)
    {
		g.setColor(c);
		// Segments come from effectNew's function, taken over the bounds of its relation's
		// RPNInitial in steps of 0.5, whatever function is passed in.
		for(double i = effectNew.getRelationNew().getRPNInitial().getLowerBound()  ; i < effectNew.getRelationNew().getRPNInitial().getUpperBound() ; i += 0.5)
		{
			drawALine(g,i);
		}
    }
	
	@Override
    public void drawValue(Graphics g, double i, double j)
    {
		// Worked example: i=2.5 gives x=round(25)=25, and j=-5 gives y=30.
		int x = new Double(Math.round((i+10.0)*2.0)).intValue();
		int y = new Double((10.0-j)*2.0).intValue();
		g.fillRect(x, y, 1, 1);
    }
	
    private void drawALine(Graphics g, double i)
    {
    	double i1 = i+0.5;
    	double j = effectNew.getFunction().getF(i);
    	double j1 = effectNew.getFunction().getF(i+0.5);
    	
    	// Both segment ends use the mapping from drawValue.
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
    	if(effectNew != null && effectNew.getFunction() != null)
    	{
    		this.drawDatas(g, effectNew.getFunction(), Color.BLACK);
    	}
    	if (selected)
		{
    		g.setColor(Color.red);
    		g.drawRect(0,0,40,40);
		}
    }
	
	@Override
    public void drawBackground(Graphics g)
	{
		g.setColor(Color.white);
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
		// Paints into a 41 by 41 RGB image; a write failure is only printed.
		BufferedImage image = new BufferedImage(41,41,BufferedImage.TYPE_INT_RGB) ;
		Graphics2D g2d = image.createGraphics(); 
		this.paint(g2d); 
		g2d.dispose(); 
		try
		{ImageIO.write(image, "PNG", png);
        }
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void setSelected(boolean b) {
		selected = b;
	}
}
