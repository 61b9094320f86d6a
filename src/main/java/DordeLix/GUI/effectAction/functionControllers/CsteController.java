/*
 * Builds a single-slider panel for parameter a, limited to -10..10 and seeded with the function's
 * current value cast to int before init lays it out.
 */
package DordeLix.GUI.effectAction.functionControllers;

import DordeLix.GUI.effectAction.ParamSlider;
import DordeLix.GUI.effectAction.effectGuiComponents.FunctionSelector;

public class CsteController extends SliderController
{
    
    public CsteController(FunctionSelector efmSelector)
    {
        super(efmSelector);
        pSliders.put("a", new ParamSlider(this, "a", -10, 10, (int)efmSelector.getFunction().getParam("a"), 1.0, true));
        init();
    }
}
