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
 * Cette classe definit la boite permettant de visualiser les capactites d'action relatives a d'un etat social.
 *
 */
class GraphicCapacityActionPanelModel
  extends JPanel
  implements Observer
{
	/** la dataset des capacites d'action*/
	  private DefaultCategoryDataset actionCapDataset;
	  /** le gamestate associe*/
	  public SocialGameState userstate;

	  /**
	   * The chart is built only in update, so this panel stays empty until the first state
	   * arrives.
	   */
	  GraphicCapacityActionPanelModel(SocialGameState userstate)
	  {
	    this.userstate = userstate;
	    this.actionCapDataset = new DefaultCategoryDataset();
	    

	        setPreferredSize(new Dimension(770, 349));    
	    setVisible(true);
	  }
	//shift decimal
	  private double shiftDecimal(double d,int decay) {
		  double coef=Math.pow(10, decay);
		  double result=d*coef;
		  return Math.round(result)/coef;
	  }
	  /**
	   * o must be a SocialGameState. Any other type throws ClassCastException.
	   */
	  public void update(Observable ob, Object o)
	  {
	    this.userstate = ((SocialGameState)o);
	    //actualise le gamestate
	    plotActionCap();
	  }

	  private void plotActionCap()
	  {
	    double actionCap = 0.0D;

	    // Cleared first so that only values of the current state remain in the chart.
	    this.actionCapDataset.clear();
	    String[] aNames = DordeLixToolkit.currentOrgNew.getActorsNewName();
	    for (int i = 0; i < aNames.length; i++) {
	      ActorNew c = DordeLixToolkit.currentOrgNew.getActorNew(aNames[i]);
	      for (int j = 0; j < aNames.length; j++) {
	        ActorNew a = DordeLixToolkit.currentOrgNew.getActorNew(aNames[j]);
	        
	        // The value comes from a's target entry for c, evaluated with (a, c). The bar for
	        // category c stacks one segment per actor a, a == c included. This is the reverse of
	        // the power chart, which groups by the acting actor.
	        actionCap = a.getTarget(c.getName()).getActualPower(a, c, this.userstate);
	        this.actionCapDataset.addValue(shiftDecimal(actionCap,1), 
	          "Action Capacity from " + a.getName(), c.getName());
	      }
	    }

	    // Legend, tooltips and URLs are on. The chart is built once on the first update and
	    // then follows the refilled dataset.
	    if (getComponentCount() == 0) {
	    JFreeChart barchart = ChartFactory.createStackedBarChart("", "", "Actions Capacity", this.actionCapDataset, 
	      PlotOrientation.VERTICAL, true, true, true);
	    ChartPanel chartPanel = new ChartPanel(barchart, false);
	    setLayout(new BorderLayout());
	    add(chartPanel, "Center");
	    }
	  }

}
