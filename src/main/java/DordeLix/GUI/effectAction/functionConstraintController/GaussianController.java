/*
 * Sets up sliders for mu, to, a and b from the function's current values. a spans -1000 to 1000,
 * far wider than mu and to at -10 to 10 or b at -20 to 20.
 */
package DordeLix.GUI.effectAction.functionConstraintController;

import DordeLix.GUI.effectAction.ParamsConstraintSlider;
import DordeLix.GUI.effectAction.effectGuiComponents.ConstraintSelector;

public class GaussianController extends SliderController {
	public GaussianController(ConstraintSelector efmSelector) {
		super(efmSelector);
		pSliders.put("mu",new ParamsConstraintSlider(this,"mu",-10,10,
		(int)efmSelector.getFunction().getParam("mu"),1.0,true));
		pSliders.put("to",new ParamsConstraintSlider(this,"to",-10,10,
		(int)efmSelector.getFunction().getParam("to"),1.0,true));
		pSliders.put("a",new ParamsConstraintSlider(this,"a",-1000,1000,
		(int)efmSelector.getFunction().getParam("a"),1.0,true));
		pSliders.put("b",new ParamsConstraintSlider(this,"b",-20,20,
		(int)efmSelector.getFunction().getParam("b"),1.0,true));
	    // Must follow the four puts, since init adds the slider stored under each name.
	    init();
	}
}
