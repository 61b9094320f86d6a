/*
 * Abstract Swing panel holding the function being edited and a map from parameter name to slider;
 * setFunction pushes the new function's values into the existing sliders, while subclasses
 * implement updateParams for the reverse direction.
 */
package DordeLix.GUI.effectAction.functionControllers;

import DordeLix.GUI.effectAction.ParamSlider;
import DordeLix.tools.functions.AbstractFunction;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JPanel;

public abstract class FunctionController extends JPanel
{
	private static final long serialVersionUID = 1L;
    AbstractFunction function;
    /**
     * Keys are parameter names, values are ParamSlider instances filled by subclasses;
     * updateValues reads each key back from the function, so every key must be a name that
     * function knows.
     */
    HashMap pSliders = new HashMap();

    FunctionController(AbstractFunction function)
    {
        this.function = function;
    }

    public abstract void updateParams();

    public AbstractFunction getFunction()
	{
		return function;
	}
	
	public void setFunction(AbstractFunction function)
	{
		this.function = function;
		updateValues();
	}

	private void updateValues()
	{
					//to update the sliders to the function values
					Set pSliderKeys = pSliders.keySet();
					Iterator i = pSliderKeys.iterator();
					while(i.hasNext())
					{
						String paramName = (String) i.next();
						ParamSlider paramSlider = (ParamSlider) pSliders.get(paramName);
						paramSlider.setValue(function.getParam(paramName));
					}
	}


}
