/*
 * Plots a relation's lower and upper bound functions as dots on a 200-by-200 pixel canvas whose
 * world coordinates run from -10 to 10 on both axes. paint first lays down the background grid.
 * When a RelationRelation has been set, it then samples the Bmin function in black and the Bmax
 * function in yellow at steps of 0.5 across each function's own bounds, handing each sample to
 * drawValue.
 */
package DordeLix.GUI.effectAction;

import DordeLix.core.structures.RelationRelation;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

class MyConstraintViewer extends JPanel
{
	protected RelationRelation relationRelation ;
	
	public MyConstraintViewer()
	{
		super();
	}
	
	public void paint(Graphics g)
	{
		super.paint(g);
		drawBackground(g);
		// The grid is drawn before this check, so a viewer with no relation still shows its axes.
		if(relationRelation==null)
			return;
		g.setColor(Color.BLACK);
		for(double i=relationRelation.getBminFunction().getLowerBound();i<=relationRelation.getBminFunction().getUpperBound();i+=0.5)
			drawValue(g,i,relationRelation.getBminFunction().getF(i));
		g.setColor(Color.YELLOW);
		for(double i=relationRelation.getBmaxFunction().getLowerBound();i<=relationRelation.getBmaxFunction().getUpperBound();i+=0.5)
			drawValue(g,i,relationRelation.getBmaxFunction().getF(i));
	}
	
	// maps a point of [-10,10]x[-10,10] onto the 200x200 pixel grid
	public void drawValue(Graphics g,double i,double j)
	{
		// For example i = -2.5 gives x = round(75) = 75, and j = 3 gives y = 70; x is rounded
		// while y is truncated.
		int x=new Double(Math.round((i+10)*10)).intValue();
		int y=new Double((10-j)*10).intValue();
		g.fillRect((int)x,(int)y,4,4);
	}
	
	public void drawBackground(Graphics g)
	{
		g.setColor(Color.white);
		// The white band spans the Bmin bounds: lower -5 and upper 5 give x = 50 and width 104,
		// the extra 4 pixels covering the dot size.
		if(relationRelation!=null)
			g.fillRect(new Double(relationRelation.getBminFunction().getLowerBound()).intValue()*10+100,
				0,
				new Double((relationRelation.getBminFunction().getUpperBound()-relationRelation.getBminFunction().getLowerBound())*10+4).intValue(),
				200);
		for (int i=0;i<41;i++)
		{	
			int x = i*5;
			g.setColor(Color.lightGray);
			g.fillRect(x,0,4,4);
			g.fillRect(x,200,4,4);
			g.setColor(Color.gray);
			g.fillRect(x,100,4,4);
			
		}
		for(int i=0; i<41; i++)
		{	
			int y=i*5;
			g.setColor(Color.lightGray);
				g.fillRect(0,y,4,4);
				g.fillRect(200,y,4,4);
			g.setColor(Color.gray);
				g.fillRect(100,y,4,4);
		}
		
	}

	public RelationRelation getRelationRelation() {
		return relationRelation;
	}

	public void setRelationRelation(RelationRelation relationRelation) {
		this.relationRelation = relationRelation;
	}
}
