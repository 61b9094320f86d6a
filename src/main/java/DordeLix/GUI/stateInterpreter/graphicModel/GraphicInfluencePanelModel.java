/*
 * Builds a stacked bar chart of the actual influence between every pair of actors of the current
 * organization, as computed for the state passed to update. The constructor only sizes the panel
 * and creates an empty dataset. The first update fills the dataset and adds the chart. Each later
 * update clears and refills that same dataset, and the chart redraws from it. Actors are read from
 * the shared DordeLixToolkit.currentOrgNew, not from the state.
 */
package DordeLix.GUI.stateInterpreter.graphicModel;

import DordeLix.core.ActorNew;
import DordeLix.core.DordeLixToolkit;
import DordeLix.core.SocialGameState;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;

class GraphicInfluencePanelModel
  extends JPanel
  implements Observer
{
	//la dataset de l'influence
  private DefaultCategoryDataset influenceDataset;  
  //le gamestate associe
  private SocialGameState userstate;

  GraphicInfluencePanelModel(SocialGameState userstate)
  {
    this.userstate = userstate;
    this.influenceDataset = new DefaultCategoryDataset();
    setPreferredSize(new Dimension(770, 349));    
    setVisible(true);
  }
//shift decimal
  private double shiftDecimal(double d,int decay) {
	  // Rounds d to decay decimals, for example shiftDecimal(-2.25, 1): -22.5 after scaling,
	  // Math.round gives -22, so the result is -2.2, since halves round toward positive infinity.
	  double coef=Math.pow(10, decay);
	  double result=d*coef;
	  return Math.round(result)/coef;
  }
  public void update(Observable ob, Object o)
  {
    // The observable argument is ignored, and o must be a SocialGameState or the cast throws.
    this.userstate = ((SocialGameState)o);
    influencePower();
  }
//genere les donnees pour le graphique
  private void influencePower()
  {
    double influence = 0.0D;
    this.influenceDataset.clear();
    String[] aNames = DordeLixToolkit.currentOrgNew.getActorsNewName();
    for (int i = 0; i < aNames.length; i++) {
      ActorNew c = DordeLixToolkit.currentOrgNew.getActorNew(aNames[i]);
      for (int j = 0; j < aNames.length; j++) {
        ActorNew a = DordeLixToolkit.currentOrgNew.getActorNew(aNames[j]);
        
        // The value comes from c's target entry for a. Each bar for actor c therefore stacks the
        // influence c exerts on every actor, itself included, and n actors give n times n values.
        influence = c.getTarget(a.getName()).getActualInfluence(c, a, this.userstate);

        this.influenceDataset.addValue(shiftDecimal(influence,1), "Influence on " + a.getName(), 
          c.getName());
      }
    }

    // The chart is built once on the first update; later updates refill the shared dataset it listens to.
    if (getComponentCount() == 0) {
    JFreeChart barchart = ChartFactory.createStackedBarChart("", "", "Accumulated Influence", this.influenceDataset, 
      PlotOrientation.VERTICAL, true, true, true);
    ChartPanel chartPanel = new ChartPanel(barchart, false);
    setLayout(new BorderLayout());
    add(chartPanel, "Center");
    }
  }
}
