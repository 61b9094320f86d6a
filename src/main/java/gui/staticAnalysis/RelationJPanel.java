package gui.staticAnalysis;

import controller.staticAnalysis.Controller;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

/**
 * La table pour les relations est créée dans cette classe.
 */
public class RelationJPanel {
    // La JTable représentant les relations ...
    private JTable relationTable;
    // La JPanel sur lequel sera affichée la relationTable
    private JPanel relationPanel;
    // La référence vers le controlleur de l'application.
    private Controller controller;
    // Le nombre de paramètres pour une relation en entrée.
    private int nbParameters = 5;

    /**
     * Le constructeur de la classe RelationJPanel :
     * @param controller_   le controlleur de l'application.
     */
    public RelationJPanel(Controller controller_) {
        // This only stores the controller. createRelationJTable must run before getRelationJPanel,
        // which otherwise dereferences a null table.
        controller = controller_;
    }


    /**
     * Cette méthode créé la JTable pour les relations de l'organisation.
     */
    public void createRelationJTable() {
        // Le tableau de String qui contiendra le nom des colonnes
        String[] relationParameters = {"Relation", "Force Max", "Effective Force Max", "Total Force", "Effective Total Force", "Relevance"};
        // Le Vector contenant le nom des relations de l'organisation
        Vector relationsName = controller.getRelationsName();
        // La table à deux dimensions contenant les données pour la JTable
        String[][] relationData = new String[relationsName.size()][relationParameters.length];

        // There is one row per relation name, in the controller's order. An empty Vector gives a
        // table with headers only. Each element is cast to String, so any other type throws
        // ClassCastException.
        for (int i = 0; i < relationsName.size(); i++) {
            String relationName = (String) relationsName.get(i);
            // Première colonne : Le nom de la relation
            relationData[i][0] = relationName;
            // Colonne correspondant à la force max d'une relation.
            float forceMax = controller.getForceMax(relationName);
            // Column indexes 0 to 5 must follow the order of relationParameters. Float.toString
            // produces text such as "0.5" or "1.0E-4".
            relationData[i][1] = Float.toString(forceMax);
            // Colonne correspondant à la force max effective d'une relation.
            float forceMaxEffective = controller.getForceMaxEffective(relationName);
            relationData[i][2] = Float.toString(forceMaxEffective);
            // Colonne pour la force totale d'une relation
            float totalForce = controller.getForceTotal(relationName);
            relationData[i][3] = Float.toString(totalForce);
            // Colonne pour la force totale effective d'une relation
            float totalForceEff = controller.getForceTotalEffective(relationName);
            relationData[i][4] = Float.toString(totalForceEff);
            //Colonne relevance
            float relevance = controller.getRelevance(relationName);
            relationData[i][5] = Float.toString(relevance);
        }

        // La table modèle pour la JTable
        TableModelCellNotEditable dataModel = new TableModelCellNotEditable(relationData, relationParameters);

        // Création de la JTable
        relationTable = new JTable(dataModel);
    }


    /**
     * La JTable correspondant aux relations.
     * @return la JTable
     */
    public JTable getRelationJTable() {
        return relationTable;
    }

    /**
     * Le JPanel des relations.
     * @return  le JPanel des relations.
     */
    public JPanel getRelationJPanel() {
        // The panel is built only once. A later call to createRelationJTable creates a new table
        // that this cached panel will not show.
        if (relationPanel == null) {
            relationPanel = new JPanel();
            // The table is not inside a JScrollPane, which is what normally displays a JTable's
            // header. The header is therefore added by hand at NORTH, above the table.
            relationPanel.setLayout(new BorderLayout());
            // Modification des dimensions des colonnes de la JTable
            TableColumn column = null;
            // The bound is inclusive: nbParameters 5 covers column indexes 0 to 5, the six
            // headers. With fewer headers, getColumn throws ArrayIndexOutOfBoundsException; with
            // more, the extra columns keep their default width. Six columns at 130 give a
            // preferred width of 780 pixels.
            for (int i = 0; i <= nbParameters; i++) {
                column = relationTable.getColumnModel().getColumn(i);
                column.setPreferredWidth(130);
            }
            // Ajout du header de la JTable
            relationPanel.add(relationTable.getTableHeader(), BorderLayout.NORTH);
            // Ajout de la JTable correspondant aux relations.
            relationPanel.add(relationTable, BorderLayout.SOUTH);
        }
        return relationPanel;
    }
}
