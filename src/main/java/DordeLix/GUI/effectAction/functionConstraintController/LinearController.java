/*
 * Sets up two sliders, a from -100 to 100 and b from -20 to 20, each starting at the function's
 * current value cast to int, then lays them out through init.
 */
package DordeLix.GUI.effectAction.functionConstraintController;

import DordeLix.GUI.effectAction.ParamsConstraintSlider;
import DordeLix.GUI.effectAction.effectGuiComponents.ConstraintSelector;

public class LinearController extends SliderController {
	public LinearController(ConstraintSelector efmSelector) {
		super(efmSelector);
		pSliders.put("a",new ParamsConstraintSlider(this,"a",-100,100,
		(int)efmSelector.getFunction().getParam("a"),1.0,true));
		pSliders.put("b", new ParamsConstraintSlider(this,"b",-20,20,
		(int)efmSelector.getFunction().getParam("b"),1.0,true));
	    init();
	}
}
