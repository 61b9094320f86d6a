/*
 * Sets up sliders for a at -10 to 10, b at -20 to 20 and c at -100 to 100. It differs from
 * Sigmoid2Controller only in c's range, which is ten times wider here.
 */
package DordeLix.GUI.effectAction.functionConstraintController;

import DordeLix.GUI.effectAction.ParamsConstraintSlider;
import DordeLix.GUI.effectAction.effectGuiComponents.ConstraintSelector;

public class SigmoidController extends SliderController {
	public SigmoidController(ConstraintSelector efmSelector) {
		super(efmSelector);
		pSliders.put("a",new ParamsConstraintSlider(this,"a",-10,10,
		(int)efmSelector.getFunction().getParam("a"),1.0,true));
		pSliders.put("b", new ParamsConstraintSlider(this,"b",-20,20,
		(int)efmSelector.getFunction().getParam("b"),1.0,true));
		pSliders.put("c",new ParamsConstraintSlider(this,"c",-100,100,
		(int)efmSelector.getFunction().getParam("c"),1.0,true));


	    // init must come after the puts so that each parameter name finds its slider.
	    init();
	}
}
