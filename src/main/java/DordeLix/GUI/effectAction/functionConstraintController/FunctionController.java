/*
 * Abstract base for parameter panels that holds the function being edited and a map from parameter
 * name to slider. setFunction swaps the function and pushes each mapped parameter's value into its
 * slider, and subclasses define updateParams.
 */
package DordeLix.GUI.effectAction.functionConstraintController;

import DordeLix.GUI.effectAction.ParamsConstraintSlider;
import DordeLix.tools.functions.AbstractFunction;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JPanel;

public abstract class FunctionController extends JPanel {
	AbstractFunction function;
	/**
	 * Raw map keyed by parameter name, with ParamsConstraintSlider values; subclasses fill it.
	 */
	HashMap pSliders = new HashMap();

	FunctionController(AbstractFunction function) {
		this.function = function;
	}
	public abstract void updateParams();	
	
	public AbstractFunction getFunction() {
		return function;
	}
	public void setFunction(AbstractFunction function) {
		this.function = function;
		updateValues();
	}
	private void updateValues(){
		Set pSliderKeys = pSliders.keySet();
		Iterator i = pSliderKeys.iterator();
		while (i.hasNext()) {
			String paramName = (String)i.next();
			ParamsConstraintSlider paramConstraintSlider = (ParamsConstraintSlider)pSliders.get(paramName);
			paramConstraintSlider.setValue(function.getParam(paramName));
		}
	
	}
	
	
	
}
