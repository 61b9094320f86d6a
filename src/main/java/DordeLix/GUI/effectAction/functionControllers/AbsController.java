/*
 * Builds the parameter panel for a function with parameters a, b and c: each gets a slider with
 * its own integer range, seeded from the function's current value, and init then lays them out.
 */
package DordeLix.GUI.effectAction.functionControllers;

import DordeLix.GUI.effectAction.ParamSlider;
import DordeLix.GUI.effectAction.effectGuiComponents.FunctionSelector;

public class AbsController extends SliderController
{
	private static final long serialVersionUID = 1L;

    public AbsController(FunctionSelector efmSelector)
    {
        super(efmSelector);
        pSliders.put("a", new ParamSlider(this, "a", -100, 100, (int)efmSelector.getFunction().getParam("a"), 1.0, true));
        pSliders.put("b", new ParamSlider(this, "b", -20, 20, (int)efmSelector.getFunction().getParam("b"), 1.0, true));
        pSliders.put("c", new ParamSlider(this, "c", -10, 10, (int)efmSelector.getFunction().getParam("c"), 1.0, true));
        init();
    }
}
