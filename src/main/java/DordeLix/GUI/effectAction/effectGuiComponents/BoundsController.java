/*
 * Lets the user pick integer lower and upper bounds for an effect's relation with two sliders
 * ranging from -10 to 10. Both sliders start from the bounds of the relation's RPNInitial. A move
 * of either slider sends both current values to EffectModellingGUI.changeRelationBounds.
 * updateValues pushes the relation's bounds back into the sliders.
 */
package DordeLix.GUI.effectAction.effectGuiComponents;

import DordeLix.GUI.effectAction.EffectModellingGUI;
import DordeLix.core.RelationNew;
import DordeLix.core.DordeLixToolkit;
import DordeLix.core.SwitchLanguages;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class BoundsController extends JPanel
{
	private static final long serialVersionUID = 1L;
	private JSlider infSlide=new JSlider(JSlider.HORIZONTAL,-10,10,-10),
		supSlide=new JSlider(JSlider.HORIZONTAL,-10,10,10);
	private JLabel infLabel= new JLabel("borne inf."),supLabel= new JLabel("borne sup.");
	private EffectModellingGUI effectSelector;
	BoundsController(EffectModellingGUI es)
	{
		effectSelector=es;
		setLayout(new GridBagLayout());
		infLabel.setText(SwitchLanguages.BoundsControllerLowerBound[DordeLixToolkit.idLanguage]);
		supLabel.setText(SwitchLanguages.BoundsControllerUpperBound[DordeLixToolkit.idLanguage]);
		init();
		updateValues();
	}
	
	private void init()
	{
		double inf=effectSelector.getEffectNew().getRelationNew().getRPNInitial().getLowerBound(),
			sup=effectSelector.getEffectNew().getRelationNew().getRPNInitial().getUpperBound();
		// Setting the sliders before the listeners are attached keeps this initialization from
		// calling changeRelationBounds; bounds are truncated, so 2.7 becomes 2.
		infSlide.setValue(new Double(inf).intValue());
		supSlide.setValue(new Double(sup).intValue());
	
		infSlide.addChangeListener(new ChangeListener(){
			public void stateChanged(ChangeEvent e) {
				effectSelector.changeRelationBounds(infSlide.getValue(),supSlide.getValue());
			}
		});
		
		supSlide.addChangeListener(new ChangeListener(){
			public void stateChanged(ChangeEvent e) {
				effectSelector.changeRelationBounds(infSlide.getValue(),supSlide.getValue());
			}
		});

		GridBagConstraints gbc=new GridBagConstraints();
		gbc.fill=GridBagConstraints.BOTH;
		// RELATIVE followed by REMAINDER puts each label and its slider on one row.
		gbc.gridwidth=GridBagConstraints.RELATIVE;
		add(infLabel,gbc);
		gbc.gridwidth=GridBagConstraints.REMAINDER;
		add(infSlide,gbc);
		gbc.gridwidth=GridBagConstraints.RELATIVE;
		add(supLabel,gbc);
		gbc.gridwidth=GridBagConstraints.REMAINDER;
		add(supSlide,gbc);
		setPreferredSize(new Dimension(120,50));
	}
	
	void updateValues()
	{
		RelationNew r=effectSelector.getEffectNew().getRelationNew();
		// Unlike in init, the listeners are attached here, so a changed value fires them; the
		// lower slider updates first, so its call pairs the new lower bound with the old upper
		// slider value.
		infSlide.setValue(new Double(r.getRPNInitial().getLowerBound()).intValue());
		supSlide.setValue(new Double(r.getRPNInitial().getUpperBound()).intValue());
	}
}
