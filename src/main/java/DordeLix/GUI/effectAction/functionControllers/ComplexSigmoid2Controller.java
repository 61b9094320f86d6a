/*
 * Builds a slider panel for amplitude, y_position, slope and x_position, each seeded with the
 * function's current value truncated to an int, so a stored 2.7 starts its slider at 2.
 */
package DordeLix.GUI.effectAction.functionControllers;

import DordeLix.GUI.effectAction.ParamSlider;
import DordeLix.GUI.effectAction.effectGuiComponents.FunctionSelector;

public class ComplexSigmoid2Controller extends SliderController
{
	private static final long serialVersionUID = 1L;

    public ComplexSigmoid2Controller(FunctionSelector efmSelector)
    {
        super(efmSelector);
        pSliders.put("amplitude", new ParamSlider(this, "amplitude", -15, 15, (int)efmSelector.getFunction().getParam("amplitude"), 1.0, true));
        pSliders.put("y_position", new ParamSlider(this, "y_position", -15, 15, (int)efmSelector.getFunction().getParam("y_position"), 1.0, true));
        pSliders.put("slope", new ParamSlider(this, "slope", -50, 50, (int)efmSelector.getFunction().getParam("slope"), 1.0, true));
        pSliders.put("x_position", new ParamSlider(this, "x_position", -15, 15, (int)efmSelector.getFunction().getParam("x_position"), 1.0, true));
        // init runs last because it looks up these sliders by the function's parameter names.
        init();
    }
}
