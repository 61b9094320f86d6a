/*
 * Sets up sliders for a at -10 to 10, b at -20 to 20 and c at -10 to 10, each seeded from the
 * function's current value. init then lays them out in the function's parameter order.
 */
package DordeLix.GUI.effectAction.functionConstraintController;

import DordeLix.GUI.effectAction.ParamsConstraintSlider;
import DordeLix.GUI.effectAction.effectGuiComponents.ConstraintSelector;

public class Sigmoid2Controller extends SliderController {
	public Sigmoid2Controller(ConstraintSelector efmSelector) {
		super(efmSelector);
		pSliders.put("a",new ParamsConstraintSlider(this,"a",-10,10,
		(int)efmSelector.getFunction().getParam("a"),1.0,true));
		pSliders.put("b", new ParamsConstraintSlider(this,"b",-20,20,
		(int)efmSelector.getFunction().getParam("b"),1.0,true));
		pSliders.put("c",new ParamsConstraintSlider(this,"c",-10,10,
		(int)efmSelector.getFunction().getParam("c"),1.0,true));
	    init();
	}
}
