/*
 * Sets up one slider for parameter a over -10 to 10, like ConstanteController, except that the
 * final slider argument here is false rather than true.
 */
package DordeLix.GUI.effectAction.functionConstraintController;

import DordeLix.GUI.effectAction.ParamsConstraintSlider;
import DordeLix.GUI.effectAction.effectGuiComponents.ConstraintSelector;

public class DefaultController extends SliderController {
	public DefaultController(ConstraintSelector efmSelector) {
		super(efmSelector);
		pSliders.put("a",new ParamsConstraintSlider(this,"a",-10,10,
		(int)efmSelector.getFunction().getParam("a"),1.0,false));
	    init();
	}
}
