/*
 * Pairs a slider with a text field like the effect parameter slider, but is wired to the
 * constraint function controller through a MyChangeConstraintListener. Its text field is editable
 * only when the slider is enabled. updateText rounds the shown value to one decimal and copies the
 * controller's formula into the ConstraintModellingGUI labels. It lays out jtext according to
 * ConstraintControl.vall, the selected bound tab.
 */
package DordeLix.GUI.effectAction;

import DordeLix.GUI.effectAction.effectGuiComponents.ConstraintControl;
import DordeLix.GUI.effectAction.functionConstraintController.FunctionController;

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

public class ParamsConstraintSlider extends JComponent
{
	private static final long serialVersionUID = 1L;
	private String name="";
	private JSlider slider;
	private JTextField value;
	private double ratio=1.0;
	private JPanel jp = new JPanel();
	private MyChangeConstraintListener aListener;
	/**
	 * Shared by every instance; the last constructed slider's controller is the one whose formula
	 * updateText shows and which is the source of the event fired from the text field.
	 */
	public static FunctionController control;
	
	public ParamsConstraintSlider(FunctionController c,String name,int min,int max,int val,double r,boolean b)
	{
		this.name=name;
		ratio=r;
		control=c;
		slider = new JSlider(JSlider.HORIZONTAL,min,max,val);
		value = new JTextField(""+(slider.getValue()*ratio));
		aListener = new MyChangeConstraintListener(c);
		slider.addChangeListener(aListener);
		value.setPreferredSize(new Dimension(51,21));
		value.setEditable(b);
		slider.setMinimumSize(new Dimension(51,21));
		slider.setEnabled(b);
		setLayout(new BorderLayout());
				
		jp.add(new JLabel(name));
		jp.add(value);
		
		add(jp,BorderLayout.WEST);
		add(slider, BorderLayout.CENTER);

		value.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {
				// Double.parseDouble throws NumberFormatException on text that is not a number, in
				// which case neither the slider nor the listener is touched.
				setValue(new Double(Double.parseDouble(value.getText())));
				aListener.stateChanged(new ChangeEvent(control));
						
		}});
		
	}
	
	
	public void setValue(double v)
	{
		
		slider.removeChangeListener(aListener);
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
		// Rounding to tenths hides floating noise: position 23 with ratio 0.1 gives
		// 2.3000000000000003, shown as 2.3.
		double v=new Double(Math.round(10*slider.getValue()*ratio))/10.0;
				
		value.setText(""+v);	
		// upper bound tab: formula goes on the second line
		if (ConstraintControl.vall ==1 ) {
			ConstraintModellingGUI.funcLab.setText(""+control.getFunction().getFormula());
			ConstraintModellingGUI.jtext.setText("");
			ConstraintModellingGUI.jtext.setText("\n"+control.getFunction().getFormula());
			}
		if (ConstraintControl.vall ==0) {
			ConstraintModellingGUI.funcLab.setText(""+control.getFunction().getFormula());
			ConstraintModellingGUI.jtext.setText("");
			ConstraintModellingGUI.jtext.setText(""+control.getFunction().getFormula());
			}
	}
}
