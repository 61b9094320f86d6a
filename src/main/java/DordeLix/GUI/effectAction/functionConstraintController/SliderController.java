/*
 * Shared base for the slider panels: subclasses put one slider per parameter and then call init,
 * which stacks the sliders in the function's parameter order. updateParams copies every slider
 * value into the function, recomputes it and notifies the ConstraintSelector.
 */
package DordeLix.GUI.effectAction.functionConstraintController;

import DordeLix.GUI.effectAction.ParamsConstraintSlider;
import DordeLix.GUI.effectAction.effectGuiComponents.ConstraintSelector;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

class SliderController extends FunctionController {
	private static final long serialVersionUID = 1L;
	private ConstraintSelector contraintSelector;

	SliderController(ConstraintSelector contraintSelector) {
		super(contraintSelector.getFunction());
		this.contraintSelector = contraintSelector;
	}

	public void updateParams() {
		String[] paramNames = function.getParamNames();
		for (int i = 0; i < paramNames.length; i++) {
			ParamsConstraintSlider pSlider = getSlider(paramNames[i]);
			pSlider.updateText();
			function.setParam(paramNames[i], pSlider.getValue());
		}
		// Recomputed once, after all parameters are written, so the selector is told only after
		// the full new set has been applied.
		function.recompute();
		contraintSelector.update();
	}

	private ParamsConstraintSlider getSlider(String paramName) {
		return (ParamsConstraintSlider) pSliders.get(paramName);
	}

	void init() {
		GridBagLayout gbLayout = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		setLayout(gbLayout);
		c.fill = GridBagConstraints.BOTH;
		c.anchor = GridBagConstraints.CENTER;
		c.gridwidth = GridBagConstraints.REMAINDER;
		// Every name from getParamNames needs a slider in the map by now, because a missing key
		// makes the lookup return null.
		for (int i = 0; i < function.getParamNames().length; i++) {
			String paramName = function.getParamNames()[i];
			add(getSlider(paramName), c);
		}
	}

}
