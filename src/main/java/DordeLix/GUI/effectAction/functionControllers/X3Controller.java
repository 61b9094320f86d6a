/*
 * Builds a four-slider panel for a, b, c and d, each starting at the function's current value
 * truncated to int; init lays them out after all are registered.
 */
package DordeLix.GUI.effectAction.functionControllers;

import DordeLix.GUI.effectAction.ParamSlider;
import DordeLix.GUI.effectAction.effectGuiComponents.FunctionSelector;

public class X3Controller extends SliderController
{
	private static final long serialVersionUID = 1L;

    public X3Controller(FunctionSelector efmSelector)
    {
        super(efmSelector);
        pSliders.put("a", new ParamSlider(this, "a", -100, 100, (int)efmSelector.getFunction().getParam("a"), 1.0, true));
        pSliders.put("b", new ParamSlider(this, "b", -100, 100, (int)efmSelector.getFunction().getParam("b"), 1.0, true));
        pSliders.put("c", new ParamSlider(this, "c", -100, 100, (int)efmSelector.getFunction().getParam("c"), 1.0, true));
        // d alone gets the narrower -20..20 range; a, b and c span -100..100.
        pSliders.put("d", new ParamSlider(this, "d", -20, 20, (int)efmSelector.getFunction().getParam("d"), 1.0, true));
        init();
    }
}
