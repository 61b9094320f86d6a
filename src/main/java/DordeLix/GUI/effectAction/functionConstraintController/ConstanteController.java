/*
 * Sets up a single slider for parameter a over -10 to 10, seeded from the function's current a and
 * laid out by init.
 */
package DordeLix.GUI.effectAction.functionConstraintController;

import DordeLix.GUI.effectAction.ParamsConstraintSlider;
import DordeLix.GUI.effectAction.effectGuiComponents.ConstraintSelector;

public class ConstanteController extends SliderController {
	public ConstanteController(ConstraintSelector efmSelector) {
		super(efmSelector);
		pSliders.put("a",new ParamsConstraintSlider(this,"a",-10,10,
		(int)efmSelector.getFunction().getParam("a"),1.0,true));
	    init();
	}
}
