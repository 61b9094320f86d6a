/*
 * Builds a four-slider panel for mu, to, a and b, each slider seeded with the function's current
 * value truncated to int, then laid out by init.
 */
package DordeLix.GUI.effectAction.functionControllers;

import DordeLix.GUI.effectAction.ParamSlider;
import DordeLix.GUI.effectAction.effectGuiComponents.FunctionSelector;

public class GaussianController extends SliderController
{
    private static final long serialVersionUID = 1L;

    public GaussianController(FunctionSelector efmSelector)
    {
        super(efmSelector);
        pSliders.put("mu", new ParamSlider(this, "mu", -10, 10, (int)efmSelector.getFunction().getParam("mu"), 1.0, true));
        pSliders.put("to", new ParamSlider(this, "to", -10, 10, (int)efmSelector.getFunction().getParam("to"), 1.0, true));
        // a gets the widest range here, -1000 to 1000, ten times or more that of the other three.
        pSliders.put("a", new ParamSlider(this, "a", -1000, 1000, (int)efmSelector.getFunction().getParam("a"), 1.0, true));
        pSliders.put("b", new ParamSlider(this, "b", -20, 20, (int)efmSelector.getFunction().getParam("b"), 1.0, true));
        init();
    }

}
