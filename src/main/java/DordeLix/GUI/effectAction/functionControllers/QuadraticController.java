/*
 * Builds a three-slider panel for a, b and c; a and b span -100..100 and c spans -20..20, each
 * starting at the function's current value cast to int, and init lays them out after all three are
 * registered.
 */
package DordeLix.GUI.effectAction.functionControllers;

import DordeLix.GUI.effectAction.ParamSlider;
import DordeLix.GUI.effectAction.effectGuiComponents.FunctionSelector;

public class QuadraticController extends SliderController
{
	private static final long serialVersionUID = 1L;

    public QuadraticController(FunctionSelector efmSelector)
    {
        super(efmSelector);
        pSliders.put("a", new ParamSlider(this, "a", -100, 100, (int)efmSelector.getFunction().getParam("a"), 1.0, true));
        pSliders.put("b", new ParamSlider(this, "b", -100, 100, (int)efmSelector.getFunction().getParam("b"), 1.0, true));
        pSliders.put("c", new ParamSlider(this, "c", -20, 20, (int)efmSelector.getFunction().getParam("c"), 1.0, true));
        init();
    }
}
