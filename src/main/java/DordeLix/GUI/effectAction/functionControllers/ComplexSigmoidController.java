/*
 * Builds a six-slider panel for alpha, beta, a1, b1, a2 and b2; the constructor registers every
 * slider in the inherited map before init places them in the order the function reports its
 * parameter names.
 */
package DordeLix.GUI.effectAction.functionControllers;

import DordeLix.GUI.effectAction.ParamSlider;
import DordeLix.GUI.effectAction.effectGuiComponents.FunctionSelector;

public class ComplexSigmoidController extends SliderController
{
	private static final long serialVersionUID = 1L;

    public ComplexSigmoidController(FunctionSelector efmSelector)
    {
        super(efmSelector);
        pSliders.put("alpha", new ParamSlider(this, "alpha", -100, 100, (int)efmSelector.getFunction().getParam("alpha"), 1.0, true));
        pSliders.put("beta", new ParamSlider(this, "beta", -20, 20, (int)efmSelector.getFunction().getParam("beta"), 1.0, true));
        pSliders.put("a1", new ParamSlider(this, "a1", -100, 100, (int)efmSelector.getFunction().getParam("a1"), 1.0, true));
        // b1 and b2 get the widest range, -1000 to 1000, against -100 to 100 for the a terms and
        // -20 to 20 for beta.
        pSliders.put("b1", new ParamSlider(this, "b1", -1000, 1000, (int)efmSelector.getFunction().getParam("b1"), 1.0, true));
        pSliders.put("a2", new ParamSlider(this, "a2", -100, 100, (int)efmSelector.getFunction().getParam("a2"), 1.0, true));
        pSliders.put("b2", new ParamSlider(this, "b2", -1000, 1000, (int)efmSelector.getFunction().getParam("b2"), 1.0, true));
        init();
    }
}
