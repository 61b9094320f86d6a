/*
 * Builds a stacked bar chart titled Satisfaction from the actual influence between every pair of
 * actors of the current organization, for the state passed to update. Nothing is drawn until the
 * first update, which fills the dataset and adds the chart. Later updates clear and refill the
 * dataset in place, so the same chart shows the new values. The actors are taken from the shared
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

class GraphicSatisfactionPanelModel
  extends JPanel
  implements Observer
{
	//la dataset associe a l'affichage de la satisfaction
  private DefaultCategoryDataset satisfactionDataset;  
  //le gamestate associe
  private SocialGameState userstate;

  GraphicSatisfactionPanelModel(SocialGameState userstate)
  {
    this.userstate = userstate;
    this.satisfactionDataset = new DefaultCategoryDataset();
    setPreferredSize(new Dimension(770, 349));
    setVisible(true);
  }
  //shift decimal
  private double shiftDecimal(double d,int decay) {
	  // Example with decay 1: 7.96 scales to 79.6, Math.round gives 80, and 80 divided by 10
	  // returns 8.0.
	  double coef=Math.pow(10, decay);
	  double result=d*coef;
	  return Math.round(result)/coef;
  }
  public void update(Observable ob, Object o)
  {
    // Only the new state is kept; the observable is unused, and o must be a SocialGameState.
    this.userstate = ((SocialGameState)o);
    plotActionCap();
  }
//genere la dataset pour l'afficahge du graphique
  private void plotActionCap()
  {
    double actionCap = 0.0D;

    this.satisfactionDataset.clear();
    String[] aNames = DordeLixToolkit.currentOrgNew.getActorsNewName();
    for (int i = 0; i < aNames.length; i++) {
      ActorNew c = DordeLixToolkit.currentOrgNew.getActorNew(aNames[i]);
      for (int j = 0; j < aNames.length; j++) {
        ActorNew a = DordeLixToolkit.currentOrgNew.getActorNew(aNames[j]);
        
        // The pair is the reverse of the influence tab: a's target entry for c is read with a as
        // the first actor. Bar c thus stacks the influence every actor, c included, exerts on c,
        // grouped under the receiving actor.
        actionCap = a.getTarget(c.getName()).getActualInfluence(a, c, this.userstate);

        this.satisfactionDataset.addValue(shiftDecimal(actionCap,1), 
          "Satisfaction from " + a.getName(), c.getName());
      }
    }

    // The chart is built once on the first update; later updates refill the dataset it listens to.
    if (getComponentCount() == 0) {
    JFreeChart barchart = ChartFactory.createStackedBarChart("", "", "Satisfaction", this.satisfactionDataset, 
      PlotOrientation.VERTICAL, true, true, true);
    ChartPanel chartPanel = new ChartPanel(barchart, false);
    setLayout(new BorderLayout());
    add(chartPanel, "Center");
    }
  }

}
