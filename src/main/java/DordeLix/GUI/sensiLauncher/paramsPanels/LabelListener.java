/*
 * Toggles a green highlight over a label and its two combo boxes on each click, keeping a selected
 * flag and an id that other code can read back.
 */
package DordeLix.GUI.sensiLauncher.paramsPanels;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;

class LabelListener implements MouseListener
{
	private int id;
	private JLabel label;
	private JComboBox comboBox1;
	private JComboBox comboBox2;
	private boolean selected;
	
	LabelListener(int id, JLabel label, JComboBox comboBox1, JComboBox comboBox2)
	{
		this.id = id;
		this.label = label;
		this.comboBox1 = comboBox1;
		this.comboBox2 = comboBox2;
		selected = false;
	}
	
	public void mouseClicked(MouseEvent e)
	{
		// Each click flips the flag, so two clicks return the row to its plain look.
		selected = !selected;
		if (selected)
		{
			label.setOpaque(true);
			comboBox1.setOpaque(true);
			comboBox2.setOpaque(true);
			label.setBackground(Color.GREEN);
			comboBox1.setBackground(Color.GREEN);
			comboBox2.setBackground(Color.GREEN);
			repaintListener();
		}
		else resetListener();
	}
	
	void resetListener ()
	{	
		// Making the three components transparent stops their green background from being painted,
		// while the background colour itself stays as set.
		label.setOpaque(false);
		comboBox1.setOpaque(false);
		comboBox2.setOpaque(false);
		repaintListener();
		selected = false;
	}
	
	private void repaintListener()
	{
		label.repaint();
		comboBox1.repaint();
		comboBox2.repaint();
	}
	
	public boolean isSelected() { return selected; }
	
	int getid() { return id; }
		
	public void mouseEntered(MouseEvent e){}
	public void mouseExited(MouseEvent e){}
	public void mousePressed(MouseEvent e){}
	public void mouseReleased(MouseEvent e){}
		
	

}
