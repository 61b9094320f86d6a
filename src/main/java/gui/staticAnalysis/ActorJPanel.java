/*
 * Builds a Swing table with one row per actor name from the controller, holding its autonomy,
 * subordination, power, dependency and satisfaction bounds as strings, then wraps it in a panel.
 * createActorJTable must run before the first getActorJPanel call, since the panel sets column
 * widths on the table already built. The panel is built once and cached, so a later table rebuild
 * does not reach it.
 */
package gui.staticAnalysis;

import controller.staticAnalysis.Controller;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

/**
 * Cette classe propose la vue du tableau représentant les paramètres des
 * acteurs, c'est-à-dire leur autonomie, leur subordination, leur pouvoir, leur
 * dépendance et leur bornes de satisfaction
 */
public class ActorJPanel {

	private JTable actorTable;
	private JPanel actorPanel;
	private Controller controller;
	/**
	 * Index of the last column; the width loop runs 0 through 6, covering all seven header
	 * columns.
	 */
	private int nbParameters = 6;

	public ActorJPanel(Controller cont) {
		controller = cont;
	}

	public void createActorJTable() {

		String[] actorParameters = { "Actor", "Autonomy", "Subordination",
				"Power", "Dependency", "Satisfaction max", "Satisfaction min" };

		Vector actorsName = controller.getActorsName();

		// Rows follow the controller's name order; with no actors the table has headers but no
		// rows.
		String[][] actorData = new String[actorsName.size()][actorParameters.length];
		for (int i = 0; i < actorsName.size(); i++) {
			String actorName = (String) actorsName.get(i);
			actorData[i][0] = actorName;

			float autonomy = controller.getAutonomy(actorName);
			actorData[i][1] = Float.toString(autonomy);

			float subordination = controller.getSubordination(actorName);
			actorData[i][2] = Float.toString(subordination);

			float power = controller.getPower(actorName);
			actorData[i][3] = Float.toString(power);

			float dependency = controller.getDependency(actorName);
			actorData[i][4] = Float.toString(dependency);

			float satisfMax = controller.getSatisfactionMaxValue(actorName);
			actorData[i][5] = Float.toString(satisfMax);

			float satisfMin = controller.getSatisfactionMinValue(actorName);
			actorData[i][6] = Float.toString(satisfMin);

		}

		TableModelCellNotEditable dataModel = new TableModelCellNotEditable(
				actorData, actorParameters);

		actorTable = new JTable(dataModel);

	}


	/*
	 * Création (au premier appel) du panneau contenant le tableau
	 */
	public JPanel getActorJPanel() {

		if (actorPanel == null) {
			actorPanel = new JPanel();
			actorPanel.setLayout(new BorderLayout());
			TableColumn column = null;
			// Inclusive bound, so Actor plus six parameters each get width 100.
			for (int i = 0; i <= nbParameters; i++) {
				column = actorTable.getColumnModel().getColumn(i);
				column.setPreferredWidth(100);
			}
			// Header is added by hand because the table sits in no scroll pane to show it.
			actorPanel.add(actorTable.getTableHeader(), BorderLayout.NORTH);
			actorPanel.add(actorTable, BorderLayout.SOUTH);
		}
		return actorPanel;
	}
}
