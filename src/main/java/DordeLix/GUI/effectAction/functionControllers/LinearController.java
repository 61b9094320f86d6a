/*
 * Builds a two-slider panel for a (-100..100) and b (-20..20), seeded from the function's current
 * parameter values truncated to int; init adds them once both are registered.
 */
package DordeLix.GUI.effectAction.functionControllers;

import DordeLix.GUI.effectAction.ParamSlider;
import DordeLix.GUI.effectAction.effectGuiComponents.FunctionSelector;

public class LinearController extends SliderController
{
    private static final long serialVersionUID = 1L;

    public LinearController(FunctionSelector efmSelector)
    {
        super(efmSelector);
        pSliders.put("a", new ParamSlider(this, "a", -100, 100, (int)efmSelector.getFunction().getParam("a"), 1.0, true));
        pSliders.put("b", new ParamSlider(this, "b", -20, 20, (int)efmSelector.getFunction().getParam("b"), 1.0, true));
        init();
    }

}
