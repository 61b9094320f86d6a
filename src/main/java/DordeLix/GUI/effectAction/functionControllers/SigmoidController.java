/*
 * Builds the same a, b, c slider panel as Sigmoid2Controller except that c spans -100..100 instead
 * of -10..10; every slider starts from the function's current value cast to int, and init lays
 * them out last.
 */
package DordeLix.GUI.effectAction.functionControllers;

import DordeLix.GUI.effectAction.ParamSlider;
import DordeLix.GUI.effectAction.effectGuiComponents.FunctionSelector;

public class SigmoidController extends SliderController
{
    private static final long serialVersionUID = 1L;

    public SigmoidController(FunctionSelector efmSelector)
    {
        super(efmSelector);
        pSliders.put("a", new ParamSlider(this, "a", -10, 10, (int)efmSelector.getFunction().getParam("a"), 1.0, true));
        pSliders.put("b", new ParamSlider(this, "b", -20, 20, (int)efmSelector.getFunction().getParam("b"), 1.0, true));
        pSliders.put("c", new ParamSlider(this, "c", -100, 100, (int)efmSelector.getFunction().getParam("c"), 1.0, true));
        init();
    }

}
