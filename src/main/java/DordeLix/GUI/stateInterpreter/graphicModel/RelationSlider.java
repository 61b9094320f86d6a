package DordeLix.GUI.stateInterpreter.graphicModel;

import DordeLix.core.RelationNew;
import DordeLix.core.SocialGameState;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Cette classe permet de creer les sliders correspondants a une relation. Chaque slider est une instance de cette classe.
 * La classe est intimement liee a la classe SliderComb.
 *
 * @see SliderComb
 */
public class RelationSlider
  extends JPanel
  implements ChangeListener
{
	/**
	 * Label with the relation name, shown above the slider.
	 */
	private JLabel rel_name;
	/** le slider de la relation*/
	 JSlider slid;
	/** true while set_slid_value moves the slider */
	private boolean settingValue = false;
	 /** le label de la relation*/
	private JLabel lab;
	/** la relation associee*/
	private RelationNew rN;
	/** la valeur de la relation*/
	private Double value;
	/** le sliderComb associee*/
	private SliderComb parent;

	/** Constructeur
	 * 
	 * @param rel la relation associe
	 * @param s le game state associe
	 * @param caller le parent du slider
	 */
	RelationSlider(RelationNew rel, SocialGameState s, SliderComb caller)
  {
    rN = rel;
    // Orientation 1 is vertical. Bounds are cast to int and truncate toward zero: lower -10.5 and
    // upper 10 give the range -10..10 and a start of (10 - 10.5) / 2 = -0.25, which becomes 0.
    slid = new JSlider(1, (int)rN.getRPNInitial().getLowerBound(), (int)rN.getRPNInitial().getUpperBound(), (int)((rN.getRPNInitial().getUpperBound() + rN.getRPNInitial().getLowerBound()) / 2.0D));
    slid.setPreferredSize(new Dimension(50, 70));
    this.rel_name = new JLabel(this.rN.getName());
    lab = new JLabel();
    this.parent = caller;
    
    setLayout(new GridBagLayout());
	GridBagConstraints thisContainer = new GridBagConstraints();
	thisContainer.fill = GridBagConstraints.HORIZONTAL;
	thisContainer.anchor = GridBagConstraints.LINE_START;
	thisContainer.gridx = 0;
	thisContainer.gridy = 0;

    this.add(this.rel_name,thisContainer);
    thisContainer.gridy++;
    this.add(this.slid,thisContainer);
    thisContainer.gridy++;
    this.add(this.lab,thisContainer);
    
    // The initial position is set before the listener is registered, so it does not run
    // stateChanged.
    this.value = s.getRelationState(rN);
    set_slid_value(value);
    lab.setText(get_slid_value().toString());
    slid.addChangeListener(this);
  }

  private Double get_slid_value()
  {
    Double val = new Double(slid.getValue());
    return val;
  }

  /**
   * Moves the slider back to the stored value. When display is selected, it also writes that value
   * into the frame's current state and recomputes.
   */
  public void pulse()
  {
    set_slid_value(value);
    if ((parent.parent.eastPanelButtonPanelDisplay.isSelected()) ) {
      parent.parent.etat_actu.setRelationState(rN, value);
      parent.parent.updateState();
    }
  }

  /**
   * intValue truncates, so 2.7 gives 2. JSlider clamps values outside its range. A null val throws
   * NullPointerException.
   */
  void set_slid_value(Double val)
  {
    settingValue = true;
    try {
      slid.setValue(val.intValue());
    } finally {
      settingValue = false;
    }
  }

  /**
   * Also runs when the position is changed from code, as in set_slid_value. In display and edit
   * mode a move by the user writes the position into the frame's state and refreshes. Otherwise the position is
   * only kept in value, for pulse.
   */
  public void stateChanged(ChangeEvent e)
  {
    lab.setText(get_slid_value().toString());
    if ((parent.parent.eastPanelButtonPanelDisplay.isSelected()) && (parent.parent.westPanelUserPanelListPanelStateListEditMode)) {
       if (!settingValue) {
       parent.parent.etat_actu.put(rN, get_slid_value());
       parent.parent.updateStateSliders();
       }
    }
    else {
    	value = get_slid_value();
    }
  }
}
