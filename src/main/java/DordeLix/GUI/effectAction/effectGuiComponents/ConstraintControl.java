/*
 * Holds two tabs, each a ConstraintSelector over one of the relation's bound functions, with Bmin
 * tagged 0 and Bmax tagged 1, and records which tab is showing. The tab listener rewrites the
 * static vall, and ParamsConstraintSlider.updateText reads it to decide how the formula is laid
 * out. update hands refreshing back to ConstraintModellingGUI.updateEffectFunction.
 */
package DordeLix.GUI.effectAction.effectGuiComponents;

import DordeLix.GUI.effectAction.ConstraintModellingGUI;
import DordeLix.core.DordeLixToolkit;
import DordeLix.core.SwitchLanguages;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ConstraintControl extends JPanel
{
	// index of the selected tab: 0 lower bound, 1 upper bound
	public static int vall;
	public ConstraintSelector lowerBoundFunctionSelector;
	public ConstraintSelector upperBoundFunctionSelector;
	
	private JTabbedPane functionsTabbedPane=new JTabbedPane();
	
	ConstraintModellingGUI effectSelector;
	
	public ConstraintControl(ConstraintModellingGUI effectSelector)
	{
		this.effectSelector=effectSelector;
	
		lowerBoundFunctionSelector=new ConstraintSelector((ConstraintControl) this,effectSelector.getRelationRelation().getBminFunction(),0);
		upperBoundFunctionSelector=new ConstraintSelector((ConstraintControl) this,effectSelector.getRelationRelation().getBmaxFunction(),1);
		
		functionsTabbedPane.add(lowerBoundFunctionSelector,SwitchLanguages.ConstraintControlLowerControl[DordeLixToolkit.idLanguage]);
		functionsTabbedPane.add(upperBoundFunctionSelector,SwitchLanguages.ConstraintControlUpperControl[DordeLixToolkit.idLanguage]);
		
		setLayout(new GridBagLayout());
		GridBagConstraints c= new GridBagConstraints();
		c.fill=GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.NORTH;
		c.gridx=0;
		c.gridy=0;
		add(functionsTabbedPane,c);
		
		// vall is static, so it keeps its default 0, matching the first tab, until a tab change,
		// and every ConstraintControl shares it.
		functionsTabbedPane.addChangeListener(new ChangeListener(){

			public void stateChanged(ChangeEvent e) {
				vall = functionsTabbedPane.getSelectedIndex();
			}
		});
	}
	
	void update()
	{
		effectSelector.updateEffectFunction();
	}
}
