/*
 * Sets up sliders for a, b and c, seeded from the function's current values. a and b share the
 * range -100 to 100, while c is held to -20 to 20.
 */
package DordeLix.GUI.effectAction.functionConstraintController;

import DordeLix.GUI.effectAction.ParamsConstraintSlider;
import DordeLix.GUI.effectAction.effectGuiComponents.ConstraintSelector;

public class QuadraticController extends SliderController {
	public QuadraticController(ConstraintSelector efmSelector) {
		super(efmSelector);
		pSliders.put("a",new ParamsConstraintSlider(this,"a",-100,100,
		(int)efmSelector.getFunction().getParam("a"),1.0,true));
		pSliders.put("b", new ParamsConstraintSlider(this,"b",-100,100,
		(int)efmSelector.getFunction().getParam("b"),1.0,true));
		pSliders.put("c",new ParamsConstraintSlider(this,"c",-20,20,
		(int)efmSelector.getFunction().getParam("c"),1.0,true));
	    init();
	}
}
