/*
 * Builds a three-slider panel for a, b and c that differs from QuadraticController only in ranges:
 * a spans -90..90, while b and c span -20..20. Initial values come from the function, truncated to
 * int.
 */
package DordeLix.GUI.effectAction.functionControllers;

import DordeLix.GUI.effectAction.ParamSlider;
import DordeLix.GUI.effectAction.effectGuiComponents.FunctionSelector;

public class QuadraticController2 extends SliderController
{
	private static final long serialVersionUID = 1L;

    public QuadraticController2(FunctionSelector efmSelector)
    {
        super(efmSelector);
        pSliders.put("a", new ParamSlider(this, "a", -90, 90, (int)efmSelector.getFunction().getParam("a"), 1.0, true));
        pSliders.put("b", new ParamSlider(this, "b", -20, 20, (int)efmSelector.getFunction().getParam("b"), 1.0, true));
        pSliders.put("c", new ParamSlider(this, "c", -20, 20, (int)efmSelector.getFunction().getParam("c"), 1.0, true));
        init();
    }
}
