/*
 * Sets up sliders for amplitude, y_position, slope and x_position, seeding each from the
 * function's current parameter. slope spans -50 to 50 and the other three span -15 to 15.
 */
package DordeLix.GUI.effectAction.functionConstraintController;

import DordeLix.GUI.effectAction.ParamsConstraintSlider;
import DordeLix.GUI.effectAction.effectGuiComponents.ConstraintSelector;

public class ComplexSigmoid2Controller extends SliderController {
	
	public ComplexSigmoid2Controller(ConstraintSelector efmSelector) {
		super(efmSelector);
		pSliders.put("amplitude", new ParamsConstraintSlider(this,"amplitude",-15,15,
		(int)efmSelector.getFunction().getParam("amplitude"),1.0,true));
		pSliders.put("y_position", new ParamsConstraintSlider(this,"y_position",-15,15,
		(int)efmSelector.getFunction().getParam("y_position"),1.0,true));
		pSliders.put("slope", new ParamsConstraintSlider(this,"slope",-50,50,
		(int)efmSelector.getFunction().getParam("slope"),1.0,true));
		pSliders.put("x_position", new ParamsConstraintSlider(this,"x_position",-15,15,
		(int)efmSelector.getFunction().getParam("x_position"),1.0,true));
	    // Called last, once all four sliders are in the map, because init fetches a slider for
	    // each name the function reports.
	    init();
	}
}
