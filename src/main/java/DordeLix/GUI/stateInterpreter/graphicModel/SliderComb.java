/*
 * Assembles the combined panel: a row of relation sliders above a tab pane holding the power,
 * influence, action capacity and satisfaction charts. The constructor creates one RelationSlider
 * per relation of the current organization and keys each by its RelationNew. It registers the four
 * chart panels as observers and leaves the sliders disabled. update_all replaces the state, moves
 * every slider to that state's values and redraws each chart. update_allSliders redraws the charts
 * without moving the sliders. The state starts as the frame's etat_actu and is replaced by
 * whichever state the update methods receive.
 */
package DordeLix.GUI.stateInterpreter.graphicModel;

import DordeLix.GUI.stateAnalysis.StateAnalysisFrame;
import DordeLix.core.RelationNew;
import DordeLix.core.DordeLixToolkit;
import DordeLix.core.SocialGameState;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.Border;

/**
 * Cette classe est chargee de regrouper tout les sliders et les grpahiques pour creer le panneau aideComb
 *
 */
public class SliderComb
  extends Observable
  implements Observer
{
	/** le panel contenant les slider*/
  private JPanel slidersPanel;
  /** le panel contenant les graphics tabulaires*/
  public JTabbedPane tabbedPanelTabbedPanePanelTabbedPane;
  /** la classe associe a la puissance*/
  private GraphicPowerPanelModel graphicPowerPanelModel;
  /** la classe associe a l'influence*/
  private GraphicInfluencePanelModel graphicInfluencePanelModel;
  /** la classe associe aux capapcites d'actions*/
  private GraphicCapacityActionPanelModel graphicCapacityActionPanelModel;
  /** la classe associe a la satisfaction*/
  private GraphicSatisfactionPanelModel graphicSatisfactionPanelModel;
  /** le panel global*/
  public JPanel globalPanel;
  /** association entre les relations et les sliders*/
  private HashMap<RelationNew, RelationSlider> sliders;
  /** le game state associe*/
  private SocialGameState state_actu;
  /** la fenetre associee*/
  StateAnalysisFrame parent;

  

  /** le constructeur
   * 
   * @param s la fenetre associee
   */
  public SliderComb(StateAnalysisFrame s)
  {
	  // Border widths mark nesting: 4 for the whole panel, 2 for the slider strip and 1 around
	  // each slider.
	  Border border4 = BorderFactory.createLineBorder(Color.gray, 4);
	  Border border2 = BorderFactory.createLineBorder(Color.gray, 2);
	  Border border1 = BorderFactory.createLineBorder(Color.gray, 1);
	  
    parent = s;
    // The sliders read their starting values from this state, which is the frame's own etat_actu
    // object.
    state_actu = s.etat_actu;
    slidersPanel = new JPanel(new GridBagLayout());
    slidersPanel.setPreferredSize(new Dimension(770, 120));
    GridBagConstraints slidersPanelContainer = new GridBagConstraints();
	slidersPanelContainer.fill = GridBagConstraints.HORIZONTAL;
	slidersPanelContainer.anchor = GridBagConstraints.LINE_START;
	slidersPanelContainer.gridx = 0;
	slidersPanelContainer.gridy = 0;
    slidersPanel.setBorder(border2);
    sliders = new HashMap<>();

    // Relations are looked up by position in the name array. The map is keyed by the RelationNew
    // objects so that setAccess and maj_state_value can find each slider from a relation.
    for (int i = 0; i < DordeLixToolkit.currentOrgNew.getNbRelationsNew(); i++) {
      RelationNew rN = DordeLixToolkit.currentOrgNew.getRelationNew(DordeLixToolkit.currentOrgNew.getRelationsNewName()[i]);

      RelationSlider slid = new RelationSlider(rN, state_actu, this);
      slid.setBorder(border1);
      sliders.put(rN, slid);
      slidersPanel.add(slid,slidersPanelContainer);
      // Only gridx advances, so all sliders sit in a single row at gridy 0.
      slidersPanelContainer.gridx++;
    }

    // All four charts start from the same state but stay empty until their first update call.
    graphicPowerPanelModel = new GraphicPowerPanelModel(state_actu);
    graphicInfluencePanelModel = new GraphicInfluencePanelModel(state_actu);
    graphicCapacityActionPanelModel = new GraphicCapacityActionPanelModel(state_actu);
    graphicSatisfactionPanelModel = new GraphicSatisfactionPanelModel(state_actu);

    tabbedPanelTabbedPanePanelTabbedPane = new JTabbedPane();
    // The tab pane is 10 pixels taller than the 349 pixel chart panels, leaving room for the tab
    // headers.
    tabbedPanelTabbedPanePanelTabbedPane.setPreferredSize(new Dimension(770, 359));
    tabbedPanelTabbedPanePanelTabbedPane.add("Power", graphicPowerPanelModel);
    tabbedPanelTabbedPanePanelTabbedPane.add("Influence", graphicInfluencePanelModel);
    tabbedPanelTabbedPanePanelTabbedPane.add("Action Capacity", graphicCapacityActionPanelModel);
    tabbedPanelTabbedPanePanelTabbedPane.add("Satisfaction", graphicSatisfactionPanelModel);

    globalPanel = new JPanel(new GridBagLayout());
	GridBagConstraints main_paneContainer = new GridBagConstraints();
	main_paneContainer.fill = GridBagConstraints.HORIZONTAL;
	main_paneContainer.anchor = GridBagConstraints.LINE_START;
	main_paneContainer.gridx = 0;
	main_paneContainer.gridy = 0;
    globalPanel.add(slidersPanel,main_paneContainer);
    // The second row puts the chart tabs directly under the slider strip.
    main_paneContainer.gridy++;
    globalPanel.add(tabbedPanelTabbedPanePanelTabbedPane,main_paneContainer);
    globalPanel.setBorder(border4);

    // Observable only delivers to these panels after its changed flag is set, and update_all also
    // calls their update methods directly.
    addObserver(graphicPowerPanelModel);
    addObserver(graphicInfluencePanelModel);
    addObserver(graphicCapacityActionPanelModel);
    addObserver(graphicSatisfactionPanelModel);
    // Sliders start read-only; setAccess(true) must be called before the user can move them.
    setAccess(false);
  }
  /**positionne l'editabilite des sliders
   * 
   * @param val true si les sliders sont editable, false sinon.
   */
  public void setAccess(boolean val)
  {
    // Walks the relations of the current state, not the slider map, so every relation key of
    // state_actu needs a slider in sliders.
    Iterator<RelationNew> i = state_actu.keySet().iterator();
    while (i.hasNext()) {
      RelationNew rN = i.next();
      RelationSlider curr_slid =  sliders.get(rN);
      curr_slid.slid.setEnabled(val);
    }
  }

  /**
   * Moves each slider through set_slid_value, which truncates with intValue (3.7 becomes 3) and
   * raises RelationSlider's flag so that, in display and edit mode, stateChanged does not write
   * the position back into the frame's state.
   */
  private void maj_state_value(SocialGameState s) {
    Iterator<RelationNew> i = sliders.keySet().iterator();
    while (i.hasNext()) {
      RelationNew rN = i.next();
      RelationSlider curr_slid =  sliders.get(rN);
      curr_slid.set_slid_value(s.getRelationState(rN));
    }
  }

/**
 * Moves the sliders to the given state but keeps state_actu unchanged, and notifies with no
 * argument.
 */
public void update(Observable list, Object state_actu) {
    maj_state_value((SocialGameState)state_actu);
    notifyObservers();
  }
/** met a jour le game sate associe
 *
 * @param s le nouveau gamestate
 */
public void update_all(SocialGameState s) {
    // The state is replaced first so that the sliders and all four charts read the same new
    // values.
    state_actu = s;
    maj_state_value(state_actu);
    notifyObservers(state_actu);
    
    graphicPowerPanelModel.update(this,state_actu);
    graphicInfluencePanelModel.update(this,state_actu);
    graphicCapacityActionPanelModel.update(this,state_actu);
    graphicSatisfactionPanelModel.update(this,state_actu);
  }
  
  public void update_allSliders(SocialGameState s) {
	    // The sliders are left where they are, so this suits changes that come from the sliders
	    // themselves; only the charts are redrawn from s.
	    state_actu = s;
	    
	    graphicPowerPanelModel.update(this,state_actu);
	    graphicInfluencePanelModel.update(this,state_actu);
	    graphicCapacityActionPanelModel.update(this,state_actu);
	    graphicSatisfactionPanelModel.update(this,state_actu);
  }
  /** retourne les sliders
   * 
   * @return les sliders
   */
  public HashMap<RelationNew,RelationSlider> getSliders() {
	// Returns the map itself, so changes made by the caller affect this panel's lookups.
	return sliders;
  }
}
