/*
 * Forwards each ChangeEvent it receives to updateParams on a FunctionController from the
 * functionConstraintController package.
 */
package DordeLix.GUI.effectAction;

import DordeLix.GUI.effectAction.functionConstraintController.FunctionController;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class MyChangeConstraintListener implements ChangeListener
{

	private FunctionController controler;

	public MyChangeConstraintListener(FunctionController controler)
	{
		this.controler = controler;

	}

	@Override
    public void stateChanged(ChangeEvent e)
    {
		this.controler.updateParams();
    }


}
