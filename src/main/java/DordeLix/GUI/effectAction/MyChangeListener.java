/*
 * Forwards each ChangeEvent it receives to updateParams on a FunctionController from the
 * functionControllers package.
 */
package DordeLix.GUI.effectAction;

import DordeLix.GUI.effectAction.functionControllers.FunctionController;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class MyChangeListener implements ChangeListener
{

	private FunctionController controler;

	MyChangeListener(FunctionController controler)
	{
		this.controler = controler;
	}

	@Override
    public void stateChanged(ChangeEvent e)
	{
		controler.updateParams();
	}


}
