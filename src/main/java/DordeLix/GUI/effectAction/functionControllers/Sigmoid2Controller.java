/*
 * Builds a three-slider panel for a (-10..10), b (-20..20) and c (-10..10), each seeded from the
 * function's current value with the fraction dropped, so -3.9 starts at -3; init then adds them to
 * the layout.
 */
package DordeLix.GUI.effectAction.functionControllers;

import DordeLix.GUI.effectAction.ParamSlider;
import DordeLix.GUI.effectAction.effectGuiComponents.FunctionSelector;

public class Sigmoid2Controller extends SliderController
{
    private static final long serialVersionUID = 1L;

    public Sigmoid2Controller(FunctionSelector efmSelector)
    {
        super(efmSelector);
        pSliders.put("a", new ParamSlider(this, "a", -10, 10, (int)efmSelector.getFunction().getParam("a"), 1.0, true));
        pSliders.put("b", new ParamSlider(this, "b", -20, 20, (int)efmSelector.getFunction().getParam("b"), 1.0, true));
        pSliders.put("c", new ParamSlider(this, "c", -10, 10, (int)efmSelector.getFunction().getParam("c"), 1.0, true));
        init();
    }

}
