/*
 * Sets up sliders for a, b and c, each from -100 to 100, and d from -20 to 20, seeding each from
 * the function's current parameter value.
 */
package DordeLix.GUI.effectAction.functionConstraintController;

import DordeLix.GUI.effectAction.ParamsConstraintSlider;
import DordeLix.GUI.effectAction.effectGuiComponents.ConstraintSelector;

public class X3Controller extends SliderController {
	public X3Controller(ConstraintSelector efmSelector) {
		super(efmSelector);
		pSliders.put("a",new ParamsConstraintSlider(this,"a",-100,100,
		(int)efmSelector.getFunction().getParam("a"),1.0,true));
		pSliders.put("b", new ParamsConstraintSlider(this,"b",-100,100,
		(int)efmSelector.getFunction().getParam("b"),1.0,true));
		pSliders.put("c", new ParamsConstraintSlider(this,"c",-100,100,
		(int)efmSelector.getFunction().getParam("c"),1.0,true));
		pSliders.put("d", new ParamsConstraintSlider(this,"d",-20,20,
		(int)efmSelector.getFunction().getParam("d"),1.0,true));
	    // Runs after all four puts because init fetches the slider for each parameter name the
	    // function lists.
	    init();
	}
}
