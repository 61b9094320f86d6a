/*
 * Builds a stacked bar chart of the actual power each actor of the current organization holds on
 * every actor, for the state passed to update. The panel stays empty until the first update, which
 * fills the dataset and adds the chart. Later updates clear and refill the same dataset, so the
 * existing chart follows the new state. The actor list comes from the shared
 * DordeLixToolkit.currentOrgNew.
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

/**
 * Classe generant la boite ou figure le graphique representant la puissance disponible.
 */
class GraphicPowerPanelModel
  extends JPanel
  implements Observer
{
	/** la dataset des puissance */
  private DefaultCategoryDataset PowerDataset;
  /** le gamestate associe */
  public SocialGameState userstate;

  GraphicPowerPanelModel(SocialGameState userstate)
  {
    this.userstate = userstate;
    this.PowerDataset = new DefaultCategoryDataset();
    
        setPreferredSize(new Dimension(770, 349));    
    setVisible(true);
  }

  //shift decimal
  private double shiftDecimal(double d,int decay) {
	  // Example with decay 1: 3.14159 becomes 31.4159, Math.round gives 31, and dividing by 10
	  // returns 3.1, so each bar segment shows one decimal.
	  double coef=Math.pow(10, decay);
	  double result=d*coef;
	  return Math.round(result)/coef;
  }
  public void update(Observable ob, Object o)
  {
    // Replaces the state used for computing, and throws if o is not a SocialGameState.
    this.userstate = ((SocialGameState)o);
    plotPower();
  }
//genere la dataset pour le graphique
  private void plotPower()
  {
    double power = 0.0D;

    // Clearing first drops the rows and columns of actors that are no longer in the organization,
    // instead of leaving their old values in the chart.
    this.PowerDataset.clear();
    String[] aNames = DordeLixToolkit.currentOrgNew.getActorsNewName();
    for (int i = 0; i < aNames.length; i++) {
      ActorNew c = DordeLixToolkit.currentOrgNew.getActorNew(aNames[i]);
      for (int j = 0; j < aNames.length; j++) {
        ActorNew a = DordeLixToolkit.currentOrgNew.getActorNew(aNames[j]);
        // The segment of series a inside bar c is c's power on a, so each bar sums what one actor
        // holds over all actors, including itself.
        power = c.getTarget(a.getName()).getActualPower(c, a, this.userstate);
        this.PowerDataset.addValue(shiftDecimal(power,1), "Power on " + a.getName(), c.getName());
      }
    }

    // The chart is built on the first update; later refills of the dataset redraw it.
    if (getComponentCount() == 0) {
    JFreeChart barchart = ChartFactory.createStackedBarChart("", "", "Accumulated Actual Power", this.PowerDataset, 
      PlotOrientation.VERTICAL, true, true, true);
    ChartPanel chartPanel = new ChartPanel(barchart, false);
    setLayout(new BorderLayout());
    add(chartPanel, "Center");
    }
  }
}
