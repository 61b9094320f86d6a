/*
 * Swing panel for choosing and editing an effect function: a localized drop-down of function kinds
 * sits above a controller panel that matches the current function. A user choice runs
 * setFunctionType, which creates a new function of that kind, or takes the shared OrgNew.effetNull
 * for the default entry. It then swaps in the matching controller and notifies the
 * EffectModellingGUI. setFunction installs a function from outside with the listener detached and
 * then brings the menu and controller into line. Each instance also publishes its menu through the
 * static functionClassSelector, which refers to the menu of the instance built last.
 */
package DordeLix.GUI.effectAction.effectGuiComponents;

import DordeLix.GUI.effectAction.EffectModellingGUI;
import DordeLix.GUI.effectAction.functionControllers.AbsController;
import DordeLix.GUI.effectAction.functionControllers.ComplexSigmoid2Controller;
import DordeLix.GUI.effectAction.functionControllers.ComplexSigmoidController;
import DordeLix.GUI.effectAction.functionControllers.CsteController;
import DordeLix.GUI.effectAction.functionControllers.DefaultController;
import DordeLix.GUI.effectAction.functionControllers.FunctionController;
import DordeLix.GUI.effectAction.functionControllers.GaussianController;
import DordeLix.GUI.effectAction.functionControllers.LinearController;
import DordeLix.GUI.effectAction.functionControllers.QuadraticController;
import DordeLix.GUI.effectAction.functionControllers.QuadraticController2;
import DordeLix.GUI.effectAction.functionControllers.Sigmoid2Controller;
import DordeLix.GUI.effectAction.functionControllers.SigmoidController;
import DordeLix.GUI.effectAction.functionControllers.X3Controller;
import DordeLix.core.OrgNew;
import DordeLix.core.DordeLixToolkit;
import DordeLix.core.SwitchLanguages;
import DordeLix.tools.functions.AbsFunction;
import DordeLix.tools.functions.AbstractFunction;
import DordeLix.tools.functions.ComplexSigmoid2Function;
import DordeLix.tools.functions.ComplexSigmoidFunction;
import DordeLix.tools.functions.ConstanteFunction;
import DordeLix.tools.functions.GaussianFunction;
import DordeLix.tools.functions.LinearFunction;
import DordeLix.tools.functions.QuadraticFunction;
import DordeLix.tools.functions.QuadraticFunction2;
import DordeLix.tools.functions.Sigmoid2Function;
import DordeLix.tools.functions.SigmoidFunction;
import DordeLix.tools.functions.x3function;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The menu has a single default entry, tied to ConstanteFunction objects whose type is "Default".
 */
public class FunctionSelector extends JPanel
{
	/* languages */
	private static String DEFAULT,
				CONSTANTE,
				LINEAR,
				ABS_LINEAR,
				QUADRATIC,
				QUADRATIC2,
				X3,
				SIGMOID,
				SIGMOID2, 
				COMPLEXSIGMOID,
				COMPLEXSIGMOID2,
				GAUSSIAN;

	/** Function selection panel	 */
	private JPanel functionSelectorPanel;

	/** Label for the class name	 */
	private JLabel className;

	/** Function calass selecion menu*/
	public static JComboBox functionClassSelector;

	/** This instance's function class selection menu */
	private JComboBox selectorMenu;

	/** Current function controler	 */
	private FunctionController functionControler;


	/** effect selector	 */
	private EffectModellingGUI effectSelector;

	/**Current function O_o	 */
	private AbstractFunction function;

	/** Relation controler	 */
	private RelationControl relControl;

	/**
	 * Kept in a field so setFunction can remove and re-add the same listener around changes made
	 * by code.
	 */
	private ActionListener aListener;


	/** Constructor
	 * @param relControl the relation controler
	 * @param function the watched function
	 */
	FunctionSelector(RelationControl relControl,AbstractFunction function)
	{
		// Languages
		DEFAULT=SwitchLanguages.FunctionSelectorDefault[(int)DordeLixToolkit.idLanguage];
		// The labels are static and overwritten by each new selector, so setFunctionType matches
		// the chosen entry against the most recent language strings.
		CONSTANTE=SwitchLanguages.FunctionSelectorCste[(int)DordeLixToolkit.idLanguage];
		LINEAR=SwitchLanguages.FunctionSelectorLinear[(int)DordeLixToolkit.idLanguage];
		ABS_LINEAR=SwitchLanguages.FunctionSelectorAbsLinear[(int)DordeLixToolkit.idLanguage];
		QUADRATIC=SwitchLanguages.FunctionSelectorQuadratic[(int)DordeLixToolkit.idLanguage];
		QUADRATIC2=SwitchLanguages.FunctionSelectorQuadratic2[(int)DordeLixToolkit.idLanguage];
		SIGMOID=SwitchLanguages.FunctionSelectorSigmoid[(int)DordeLixToolkit.idLanguage];
		SIGMOID2=SwitchLanguages.FunctionSelectorSigmoid2[(int)DordeLixToolkit.idLanguage];
		COMPLEXSIGMOID=SwitchLanguages.FunctionSelectorComplexSigmoid[(int)DordeLixToolkit.idLanguage];
		COMPLEXSIGMOID2=SwitchLanguages.FunctionSelectorComplexSigmoid2[(int)DordeLixToolkit.idLanguage];
		GAUSSIAN=SwitchLanguages.FunctionSelectorGaussian[(int)DordeLixToolkit.idLanguage];
		X3=SwitchLanguages.FunctionSelectorX3[(int)DordeLixToolkit.idLanguage];
		
		

		/* Set privates fields */
		functionSelectorPanel = new JPanel(new BorderLayout());
		className = new JLabel("Function: ");
		this.relControl = relControl;
		this.function = function;
		// This EffectModellingGUI receives the changedEvent and repaint calls made below.
		effectSelector = relControl.effectSelector;


		/* Init selection menu */
		selectorMenu = functionClassSelector = new JComboBox(new String[]{DEFAULT, CONSTANTE, LINEAR, ABS_LINEAR,
                QUADRATIC, QUADRATIC2, X3, SIGMOID, SIGMOID2, COMPLEXSIGMOID2, COMPLEXSIGMOID, GAUSSIAN});
		// Thirteen rows exceed the twelve entries, so the popup shows all choices without
		// scrolling. Here the static field and selectorMenu refer to the same combo box. Later
		// methods use selectorMenu because the next FunctionSelector built replaces the static
		// field.
		functionClassSelector.setMaximumRowCount(13); //Menu length

		/* Set selected function */
		if(function.getType().equals("Default"))
			functionClassSelector.setSelectedIndex(0);
		// Indices follow the menu order, not the order of these tests. For example, "CS2F" selects
		// 9 and "CSF" selects 10, because COMPLEXSIGMOID2 is listed before COMPLEXSIGMOID. A type
		// matching no test keeps entry 0, the default.
		if(function.getType().equals("Constante"))
			functionClassSelector.setSelectedIndex(1);
		if(function.getType().equals("linear"))
			functionClassSelector.setSelectedIndex(2);
		if(function.getType().equals("abs_linear"))
			functionClassSelector.setSelectedIndex(3);
		if(function.getType().equals("quadratic"))
			functionClassSelector.setSelectedIndex(4);
		if(function.getType().equals("quadratic2"))
			functionClassSelector.setSelectedIndex(5);
		if(function.getType().equals("SF"))
			functionClassSelector.setSelectedIndex(7);
		if(function.getType().equals("S2F"))
			functionClassSelector.setSelectedIndex(8);
		if(function.getType().equals("CSF"))
			functionClassSelector.setSelectedIndex(10);
		if(function.getType().equals("CS2F"))
			functionClassSelector.setSelectedIndex(9);
		if(function.getType().equals("gaussian"))
			functionClassSelector.setSelectedIndex(11);
		if(function.getType().equals("x3"))
			functionClassSelector.setSelectedIndex(6);

		// The listener is attached after the preselection, so the setSelectedIndex calls above do
		// not run setFunctionType and replace the given function.
		aListener = new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				setFunctionType();
			}
		};
		functionClassSelector.addActionListener(aListener);
		
		/* Add components */
		className.setPreferredSize(new Dimension(60,21));
		functionSelectorPanel.add(className,BorderLayout.WEST);
		functionSelectorPanel.add(functionClassSelector,BorderLayout.CENTER);
		setLayout(new GridBagLayout());

		// switchFunctionControler creates the first controller and lays it out. The second
		// redoLayout re-adds the same components, which Swing moves within this panel instead of
		// duplicating them.
		switchFunctionControler();
		redoLayout();
	}


	/** Set the fonction type selecter in the returned class*/
	private void setFunctionType()
	{
		// Reads this instance's own menu rather than the static field, which may belong to another
		// selector. DEFAULT maps to the shared OrgNew.effetNull object, and every other label
		// builds a new function.
		String functionType = (String)selectorMenu.getSelectedItem();

		if(functionType.equals(DEFAULT))
			function = OrgNew.effetNull;
		if(functionType.equals(CONSTANTE))
			function = new ConstanteFunction("Constante");
		if(functionType.equals(LINEAR))
			function = new LinearFunction("");
		if(functionType.equals(ABS_LINEAR))
			function = new AbsFunction("");
		if(functionType.equals(QUADRATIC))
			function = new QuadraticFunction("");
		if(functionType.equals(QUADRATIC2))
			function = new QuadraticFunction2("");
		if(functionType.equals(X3))
			function = new x3function("");
		if(functionType.equals(SIGMOID))
			function = new SigmoidFunction("");
		if(functionType.equals(SIGMOID2))
			function = new Sigmoid2Function("");
		if(functionType.equals(COMPLEXSIGMOID))
			function = new ComplexSigmoidFunction("");
		if(functionType.equals(COMPLEXSIGMOID2))
			function = new ComplexSigmoid2Function("");
		if(functionType.equals(GAUSSIAN))
			function = new GaussianFunction("");

		// Swapping the controller before changedEvent means the new controller is in place when
		// the owning GUI is notified.
		switchFunctionControler();
		effectSelector.changedEvent();
	}


	/** Switch function controler to the currently selected type of function*/
	private void switchFunctionControler()
	{
		// Both children are removed and then added back by redoLayout, so the menu row stays above
		// the controller row.
		remove(functionSelectorPanel);
		// On the first call functionControler is null, and isAncestorOf returns false for null.
		if(isAncestorOf(functionControler))	remove(functionControler);
		// Null falls back to OrgNew.effetNull, so getClass below always has an object.
		if(function==null)	function = OrgNew.effetNull;

		// Exact class comparison means a subclass matches no branch. A class matching none keeps
		// the previous controller.
		Class cls = function.getClass();
		if(cls.equals(ConstanteFunction.class))
		{
			// A constant whose type is the default type gets the DefaultController; other
			// constants get the CsteController.
			if(function.getType().equals("Default"))	functionControler = new DefaultController(this);
			else 									functionControler = new CsteController(this);
		}
		if(cls.equals(LinearFunction.class))		functionControler = new LinearController(this);
		if(cls.equals(AbsFunction.class))			functionControler = new AbsController(this);
		if(cls.equals(QuadraticFunction.class))		functionControler = new QuadraticController(this);
		if(cls.equals(QuadraticFunction2.class))	functionControler = new QuadraticController2(this);
		if(cls.equals(x3function.class))		functionControler = new X3Controller(this);
		if(cls.equals(SigmoidFunction.class))		functionControler = new SigmoidController(this);
		if(cls.equals(Sigmoid2Function.class))		functionControler = new Sigmoid2Controller(this);
		if(cls.equals(ComplexSigmoidFunction.class))		functionControler = new ComplexSigmoidController(this);
		if(cls.equals(ComplexSigmoid2Function.class))		functionControler = new ComplexSigmoid2Controller(this);
		if(cls.equals(GaussianFunction.class))		functionControler = new GaussianController(this);

		effectSelector.repaint();
		redoLayout();
	}


	/** Layout functionSelectorPanel and functionControler*/
	private void redoLayout()
	{
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill=GridBagConstraints.BOTH;
		// REMAINDER gives each added component its own full-width row. BOTH lets the menu panel
		// and the controller fill their cells.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		add(functionSelectorPanel,gbc);
		add(functionControler,gbc);
	}

	/**
	 * Returns the live function; for the default entry this is the shared OrgNew.effetNull.
	 */
	public AbstractFunction getFunction(){return function;}
	/**
	 * Forwards to the RelationControl that owns this selector.
	 */
	public void update(){relControl.update();}

	/** Set the function in the function selector*/
	public void setFunction(AbstractFunction function)
	{
		// A null argument is replaced with OrgNew.effetNull before anything reads it.
		if(function==null) function = OrgNew.effetNull;
		
		// While detached, the setSelectedItem call in updateValues cannot trigger setFunctionType.
		// That call would otherwise replace the given function with a fresh one and send
		// changedEvent.
		selectorMenu.removeActionListener(aListener);
		this.function = function;
		updateValues();
		selectorMenu.addActionListener(aListener);
	}

	/** change values of the selectable menu for function*/
	private void updateValues()
	{
		// The controller is rebuilt before it receives setFunction, so the values go to the new
		// controller.
		selectorMenu.setSelectedItem(getFunctionType());
		switchFunctionControler();
		functionControler.setFunction(function);
	}


	/** Get the function type*/
	private Object getFunctionType()
	{
		if(function!=null)
		{
			Class cls = function.getClass();
			if(cls.equals(ConstanteFunction.class))
			{
				// Only the type string tells the two ConstanteFunction entries apart: "Default"
				// maps to DEFAULT, and any other type maps to CONSTANTE.
				if(function.getType().equals("Default"))	return DEFAULT;
				else 									return CONSTANTE;
			}
			else if(cls.equals(LinearFunction.class))			return LINEAR;
			else if(cls.equals(AbsFunction.class))				return ABS_LINEAR;
			else if(cls.equals(QuadraticFunction.class))		return QUADRATIC;
			else if(cls.equals(QuadraticFunction2.class))		return QUADRATIC2;
			else if(cls.equals(x3function.class))		return X3;
			else if(cls.equals(SigmoidFunction.class))			return SIGMOID;
			else if(cls.equals(Sigmoid2Function.class))			return SIGMOID2;
			else if(cls.equals(ComplexSigmoidFunction.class))	return COMPLEXSIGMOID;
			else if(cls.equals(ComplexSigmoid2Function.class))	return COMPLEXSIGMOID2;
			else if(cls.equals(GaussianFunction.class))	return GAUSSIAN;
		}

		// Returned for a null function or a class with no menu entry.
		return null;
	}
}
