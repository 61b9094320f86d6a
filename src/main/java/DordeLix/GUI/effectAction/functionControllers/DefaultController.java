/*
 * Builds a one-slider panel for parameter a over -10..10; unlike the other controllers here, its
 * slider is created with a final argument of false.
 */
package DordeLix.GUI.effectAction.functionControllers;

import DordeLix.GUI.effectAction.ParamSlider;
import DordeLix.GUI.effectAction.effectGuiComponents.FunctionSelector;

public class DefaultController extends SliderController
{
    public DefaultController(FunctionSelector efmSelector)
    {
        super(efmSelector);
        pSliders.put("a", new ParamSlider(this, "a", -10, 10, (int)efmSelector.getFunction().getParam("a"), 1.0, false));
        init();
    }

}
