/*
 * Modal dialog that edits an existing Interval in place. Two editable combo boxes hold the bounds,
 * and two bracket buttons toggle between [ and ] to mark each end closed or open. The title is
 * rebuilt after every toggle or selection. The constructor ends by showing the modal dialog, so it
 * blocks until ok or cancel disposes the window; getInterval then tells the caller whether the
 * interval was changed.
 */
package DordeLix.tools.interval.gui;

import DordeLix.tools.interval.Interval;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JSeparator;

public class IntervalEditor extends JDialog {
	
	/**
	 * Preset choices for the bounds; because the boxes are editable, any typed text that parses as
	 * a double is also accepted.
	 */
	private String[] list = {"-10","-9","-8","-7","-6","-5","-4","-3","-2","-1","0","1","2","3","4","5","6","7","8","9","10"};
	private JButton fromButton;
	private JButton toButton;
	private JButton okButton = new JButton("ok");
	private JButton cancelButton = new JButton("cancel");
	private JComboBox from=new JComboBox(list);
	private JComboBox to=new JComboBox(list);
	
	private Interval interval;
	private boolean ok = false;
	
	

	
	public IntervalEditor (Frame owner ,Interval interval) {
		super(owner,"Define an interval : "+interval,true);
		this.interval=interval;
		init();
		
	}
	
	private void init() {
		
		
		String fromParenthesis ="[";
		String toParenthesis ="]";
		// A closed end shows an inward bracket and an open end a reversed one, the same notation
		// as Interval.toString.
		if (! interval.isIncludeFrom()) { fromParenthesis ="]"; }
		if (! interval.isIncludeTo()) { toParenthesis ="[";}
		from.setEditable(true);
		to.setEditable(true);
		// setEditable must come first, because an uneditable box ignores a value missing from its
		// list, and a bound such as 3.0 is not among the preset strings.
		from.setSelectedItem(interval.getFrom()+"");
		to.setSelectedItem(interval.getTo()+"");
		fromButton = new JButton(fromParenthesis);
		toButton = new JButton(toParenthesis);
		
		fromButton.addActionListener(new ActionListener (){
			public void actionPerformed(ActionEvent e) {
				if (fromButton.getText().equals("[")) { fromButton.setText("]"); }
				else { fromButton.setText("["); }
				setTitle("Define an interval : "+getResultInterval());
			}
		});
		
		toButton.addActionListener(new ActionListener (){
			public void actionPerformed(ActionEvent e) {
				if (toButton.getText().equals("[")) { toButton.setText("]"); }
				else { toButton.setText("["); }
				setTitle("Define an interval : "+getResultInterval());
			}
		});
		
		okButton.addActionListener(new ActionListener () { 
			public void actionPerformed(ActionEvent e) {
				// Text that does not parse as a double throws NumberFormatException here, before
				// any setter runs, so the interval stays unchanged and the dialog stays open.
				double newFrom = new Double((String)from.getSelectedItem()).doubleValue();
				double newTo = new Double((String)to.getSelectedItem()).doubleValue();
				// The button texts are the only record of the end flags: ] on the right and [ on
				// the left both mean a closed end.
				if (toButton.getText().equals("]")){
					interval.setIncludeTo(true);
				}
				else {interval.setIncludeTo(false);}
				if (fromButton.getText().equals("[")) {
					interval.setIncludeFrom(true);
				}
				else {interval.setIncludeFrom(false);}
				interval.setFrom(newFrom);
				interval.setTo(newTo);
				// Set before dispose so that getInterval returns the edited interval once the
				// blocking constructor returns.
				ok=true;
				dispose();
			}
		});
		
		cancelButton.addActionListener(new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		
		from.addActionListener (new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				setTitle("Define an interval : "+getResultInterval());
			}
		});
		
		to.addActionListener (new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				setTitle("Define an interval : "+getResultInterval());
			}
		});
		
		from.setEditable(true);
		to.setEditable(true);
		
		setLayout(new FlowLayout());
		add(fromButton);
		add(from);	
		add(new JLabel(";"));
		add(to);
		add(toButton);
		add(new JSeparator(JSeparator.VERTICAL));
		add(okButton);
		add(cancelButton);
		
		
		setSize(600,70);

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		this.setLocation((screenSize.width - this.getWidth()) / 2, (screenSize.height - this.getHeight()) / 2);
		this.setResizable(false);
		
		// Because the dialog is modal this call blocks until it is disposed, so every listener
		// must be attached before it.
		this.setVisible(true);
	
	}
	
	/**
	 * Preview taken from the widgets' current state, not from the interval, which changes only
	 * when ok is pressed.
	 */
	public String getResultInterval() {
		String s = ""+fromButton.getText()+from.getSelectedItem()+" ; "+to.getSelectedItem()+""+toButton.getText();
		return s;
	}
	
	/**
	 * Null means the dialog was cancelled or closed; otherwise the result is the same object that
	 * was passed in, now edited.
	 */
	public Interval getInterval () {
		if (ok) {
			return interval;
		}
		else {
			return null;
		}
	}
}
