/*
 * Pairs an integer JSlider with a text field so a real-valued function parameter can be edited
 * either way; the real value is the slider position times ratio. Sliding reaches the controller
 * through a MyChangeListener. Typing a number and pressing Enter goes through setValue, which
 * moves the slider silently and refreshes the text and the EffectModellingGUI formula labels, and
 * then the listener is called by hand.
 */
package DordeLix.GUI.effectAction;

import DordeLix.GUI.effectAction.effectGuiComponents.FunctionSelector;
import DordeLix.GUI.effectAction.functionControllers.FunctionController;
import DordeLix.core.DordeLixToolkit;
import DordeLix.core.SwitchLanguages;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;

public class ParamSlider extends JComponent
{
	private static final long serialVersionUID = 1L;
	private JSlider slider;
	private JTextField value;
	private double ratio=1.0;
	private JPanel jp = new JPanel();
	private MyChangeListener aListener;
	/**
	 * Static, so each new slider replaces it for all instances; the text-field handler and
	 * updateText read this shared value, not the c given to the listener.
	 */
	public static FunctionController control;
	public ParamSlider(FunctionController c,String name,int min,int max,int val,double r,boolean b)
	{
		ratio=r;
		control=c;
		slider = new JSlider(JSlider.HORIZONTAL,min,max,val);
		value = new JTextField(""+(slider.getValue()*ratio));
		aListener = new MyChangeListener(c);
		slider.addChangeListener(aListener);
		value.setPreferredSize(new Dimension(51,21));
		slider.setMinimumSize(new Dimension(51,21));
		slider.setEnabled(b);
		setLayout(new BorderLayout());

		jp.add(new JLabel(name));
		jp.add(value);

		add(jp,BorderLayout.WEST);
		add(slider, BorderLayout.CENTER);
		if(FunctionSelector.functionClassSelector.getSelectedItem().equals(SwitchLanguages.FunctionSelectorDefault[DordeLixToolkit.idLanguage]))
			value.setEditable(false);
		else value.setEditable(true);

		value.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {
				setValue(new Double(Double.parseDouble(value.getText())));
				aListener.stateChanged(new ChangeEvent(control));
		}});

	}
	public void setValue(double v)
	{
		slider.removeChangeListener(aListener);
		// Detaching the listener keeps this programmatic move from notifying it; with ratio 0.1, v
		// = 2.37 sets position 23 and shows 2.3.
		slider.setValue(new Double(v/ratio).intValue());
		slider.addChangeListener(aListener);
		updateText();
	}
	public double getValue()
	{
		return slider.getValue()*ratio;
	}
	public void updateText()
	{
		double v=new Double(Math.round(10*slider.getValue()*ratio))/10.0;
		value.setText(""+v);
		EffectModellingGUI.funcLab.setText(""+control.getFunction().getFormula()); 
		EffectModellingGUI.jtext.setText(""+control.getFunction().getFormula());
	}
}
