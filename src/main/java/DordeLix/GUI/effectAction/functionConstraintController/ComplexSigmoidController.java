/*
 * Sets up six sliders, alpha, beta, a1, b1, a2 and b2, each starting at the function's current
 * value cast to int. The b1 and b2 ranges, -1000 to 1000, are ten times wider than those of a1 and
 * a2.
 */
package DordeLix.GUI.effectAction.functionConstraintController;

import DordeLix.GUI.effectAction.ParamsConstraintSlider;
import DordeLix.GUI.effectAction.effectGuiComponents.ConstraintSelector;

public class ComplexSigmoidController extends SliderController {
	
	public ComplexSigmoidController(ConstraintSelector efmSelector) {
		super(efmSelector);
		// If alpha held 2.7, the int cast would start its slider at 2, dropping the fraction.
		pSliders.put("alpha", new ParamsConstraintSlider(this,"alpha",-100,100,
		(int)efmSelector.getFunction().getParam("alpha"),1.0,true));
		pSliders.put("beta", new ParamsConstraintSlider(this,"beta",-20,20,
		(int)efmSelector.getFunction().getParam("beta"),1.0,true));
		pSliders.put("a1", new ParamsConstraintSlider(this,"a1",-100,100,
		(int)efmSelector.getFunction().getParam("a1"),1.0,true));
		pSliders.put("b1", new ParamsConstraintSlider(this,"b1",-1000,1000,
		(int)efmSelector.getFunction().getParam("b1"),1.0,true));
		pSliders.put("a2", new ParamsConstraintSlider(this,"a2",-100,100,
		(int)efmSelector.getFunction().getParam("a2"),1.0,true));
		pSliders.put("b2", new ParamsConstraintSlider(this,"b2",-1000,1000,
		(int)efmSelector.getFunction().getParam("b2"),1.0,true));
	    init();
	}
}
