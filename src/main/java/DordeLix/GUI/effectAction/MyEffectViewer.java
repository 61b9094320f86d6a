/*
 * Plots an effect's function as black dots on the same 200-by-200 pixel canvas that maps -10..10
 * on both axes. paint draws the grid. It calls drawDatas only when an EffectNew with a non-null
 * function is set. drawDatas samples the function every 0.5 over the range given by the bounds of
 * the effect relation's RPNInitial, not by the function itself.
 */
package DordeLix.GUI.effectAction;

import DordeLix.core.EffectNew;
import DordeLix.tools.functions.AbstractFunction;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

class MyEffectViewer extends JPanel
{
	protected EffectNew effectNew;
	public MyEffectViewer()
	{
		super();
	}
	public void paint(Graphics g)
	{
		super.paint(g);
		drawBackground(g);
		if(effectNew==null)
			return;
		if(effectNew.getFunction()!=null)
		{
			drawDatas(g,effectNew.getFunction(),Color.BLACK);
		}
	}
	public void drawDatas(Graphics g,AbstractFunction f,Color c)
	{
		g.setColor(c);
		for(double i=effectNew.getRelationNew().getRPNInitial().getLowerBound();i<=effectNew.getRelationNew().getRPNInitial().getUpperBound();i+=0.5)
			drawValue(g,i,f.getF(i));
	}
	// maps a point of [-10,10]x[-10,10] onto the 200x200 pixel grid
	public void drawValue(Graphics g,double i,double j)
	{
		int x=new Double(Math.round((i+10)*10)).intValue();
		int y=new Double((10-j)*10).intValue();
		g.fillRect((int)x,(int)y,4,4);
	}
	public void drawBackground(Graphics g)
	{
		g.setColor(Color.white);
		// The white band marks the sampled x range; its left edge truncates the lower bound before
		// scaling, so a lower bound of -3 gives pixel 70.
		if(effectNew!=null)
			g.fillRect(new Double(effectNew.getRelationNew().getRPNInitial().getLowerBound()).intValue()*10+100,0,new Double((effectNew.getRelationNew().getRPNInitial().getUpperBound()-effectNew.getRelationNew().getRPNInitial().getLowerBound())*10+4).intValue(),200);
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
	public EffectNew getEffectNew() {
		return effectNew;
	}
	public void setEffectNew(EffectNew effectNew) {
		this.effectNew = effectNew;
	}
}
