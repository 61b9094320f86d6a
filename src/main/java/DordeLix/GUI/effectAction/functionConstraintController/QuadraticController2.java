/*
 * Sets up sliders for a, b and c like QuadraticController, but with a narrowed to -90 to 90 and b
 * to -20 to 20, while c keeps -20 to 20.
 */
package DordeLix.GUI.effectAction.functionConstraintController;

import DordeLix.GUI.effectAction.ParamsConstraintSlider;
import DordeLix.GUI.effectAction.effectGuiComponents.ConstraintSelector;

public class QuadraticController2 extends SliderController {
	public QuadraticController2(ConstraintSelector efmSelector) {
		super(efmSelector);
		pSliders.put("a",new ParamsConstraintSlider(this,"a",-90,90,
		(int)efmSelector.getFunction().getParam("a"),1.0,true));
		pSliders.put("b", new ParamsConstraintSlider(this,"b",-20,20,
		(int)efmSelector.getFunction().getParam("b"),1.0,true));
		pSliders.put("c",new ParamsConstraintSlider(this,"c",-20,20,
		(int)efmSelector.getFunction().getParam("c"),1.0,true));
	    init();
	}
}
