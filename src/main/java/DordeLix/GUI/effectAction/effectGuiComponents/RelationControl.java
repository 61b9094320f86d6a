/*
 * Builds the relation-editing panel of the effect modelling GUI from the effect held by an
 * EffectModellingGUI. It wraps a FunctionSelector for that effect's function in an inner panel and
 * keeps a BoundsController and the current RelationNew. setRelationNew refreshes both child
 * controls, and update passes changes back to the GUI.
 */
package DordeLix.GUI.effectAction.effectGuiComponents;

import DordeLix.GUI.effectAction.EffectModellingGUI;
import DordeLix.core.RelationNew;
import DordeLix.core.DordeLixToolkit;
import DordeLix.core.SwitchLanguages;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

public class RelationControl extends JPanel  {

	private static final long serialVersionUID = 1L;

		private BoundsController boundsController;
	  public FunctionSelector functionSelector;

	  private JPanel controlOverPanel = new JPanel();

	  EffectModellingGUI effectSelector;
	  private RelationNew relationNew;
	  
	  
	  public RelationControl(EffectModellingGUI effectSelector) {
		  this.effectSelector = effectSelector; 
		  // Cached once here; later changes arrive through setRelationNew.
		  this.relationNew = effectSelector.getEffectNew().getRelationNew();
		  boundsController = new BoundsController(effectSelector); 
		 functionSelector = new FunctionSelector(this, effectSelector.getEffectNew().getFunction());
		 // The string passed with the selector is picked from SwitchLanguages by the current
		 // language index, so it follows the language set at construction.
		 controlOverPanel.add(functionSelector,SwitchLanguages.RelationControlUpperControl[DordeLixToolkit.idLanguage]);
	      
	      setLayout(new GridBagLayout());
	      GridBagConstraints c = new GridBagConstraints();
	      c.fill = GridBagConstraints.HORIZONTAL;
	      c.anchor = GridBagConstraints.NORTH;
	      //components
	      c.gridx = 0;
	      c.gridy = 0;
	      add(controlOverPanel, c);
	  }
	  
	    public RelationNew getRelationNew() {
			return relationNew;
		 }

		  public void setRelationNew(RelationNew relationNew) {
			this.relationNew = relationNew;
			updateValues();
		 }
		  
		  private void updateValues(){
			  boundsController.updateValues();
			  // The function comes from the GUI's current effect, not from the relation just set.
			  functionSelector.setFunction(effectSelector.getEffectNew().getFunction());
		  }
  
      
	  void update() {
			effectSelector.updateEffectFunction();
	  }
}
