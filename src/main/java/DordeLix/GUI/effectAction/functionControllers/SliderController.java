/*
 * Base for the per-function slider panels: subclasses fill the slider map and call init, which
 * stacks one slider per row; updateParams copies slider values into the function, recomputes it
 * and tells the selector to refresh.
 */
package DordeLix.GUI.effectAction.functionControllers;

import DordeLix.GUI.effectAction.ParamSlider;
import DordeLix.GUI.effectAction.effectGuiComponents.FunctionSelector;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

class SliderController extends FunctionController
{

	private FunctionSelector functionSelector;

	SliderController(FunctionSelector functionSelector)
	{
		super(functionSelector.getFunction());
		this.functionSelector = functionSelector;
	}

	/**
	 * Walks the function's own parameter names, not the map keys, so each name needs a registered
	 * slider; recompute runs once after every parameter is set.
	 */
	@Override
   public void updateParams()
	{
		String paramNames[] = function.getParamNames();
		for(int i=0; i<paramNames.length; i++)
		{
			ParamSlider pSlider = getSlider(paramNames[i]);
			pSlider.updateText();
			function.setParam(paramNames[i], pSlider.getValue());
		}
		function.recompute();
		functionSelector.update();
	}

	private ParamSlider getSlider(String paramName)
	{
		return (ParamSlider) pSliders.get(paramName);
	}

	void init()
	{
		GridBagLayout gbLayout = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		setLayout(gbLayout);

		c.fill = GridBagConstraints.BOTH;
		c.anchor = GridBagConstraints.CENTER;

		// REMAINDER ends each row after one component, so sliders stack vertically in
		// parameter-name order.
		c.gridwidth = GridBagConstraints.REMAINDER;
		for(int i=0; i<function.getParamNames().length; i++)
		{
			String paramName = function.getParamNames()[i];
			add(getSlider(paramName), c);
		}

	}

    }
