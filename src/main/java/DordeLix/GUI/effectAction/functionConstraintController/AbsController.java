/*
 * Sets up sliders for a, b and c, each seeded from the function's current value. a gets the widest
 * range, -100 to 100, then b at -20 to 20 and c at -10 to 10.
 */
package DordeLix.GUI.effectAction.functionConstraintController;

import DordeLix.GUI.effectAction.ParamsConstraintSlider;
import DordeLix.GUI.effectAction.effectGuiComponents.ConstraintSelector;

public class AbsController extends SliderController {
	public AbsController(ConstraintSelector efmSelector) {
		super(efmSelector);
		
		pSliders.put("a",new ParamsConstraintSlider(this, "a", -100, 100, 
		(int)efmSelector.getFunction().getParam("a"), 1.0,true));
		pSliders.put("b", new ParamsConstraintSlider(this, "b", -20, 20, 
		(int)efmSelector.getFunction().getParam("b"), 1.0,true));
		pSliders.put("c",	new ParamsConstraintSlider(this, "c", -10, 10, 
		(int)efmSelector.getFunction().getParam("c"), 1.0,true));
	    init();
	}
}
