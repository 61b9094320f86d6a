package DordeLix.GUI.analysisView;

import DordeLix.core.OrgNew;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;

/**
 * Panel that shows one table of actor-by-actor indicators and lets the user hide rows by actor and
 * by feature. Table rows come in groups of three per actor (min, max, range), in the same order as
 * getaNames(). So the checkbox at index i in westPanelListCheckBox controls rows 3*i to 3*i+2.
 */
public class ActorActorPanel extends JPanel{
    
    /**
     *Panel entier
     */
    private JPanel
        /**
         *Panel de l'ouest
         */
        westPanel,
        /**
         *Ajouter les checkBox
         */
        westPanelNorth,
        /**
         *Positionner les boutons min, max et rang
         */
        westPanelSouth,
        /**
         *Panel du est a droite dans lequelle y a le tableau d'indicateurs
         */
        eastPanel,
        globalPanel;
    
    private JCheckBox
        /**
         *Bouton pour selectionner les min des acteurs
         */
        westPanelMin,
        /**
         *Bouton pour selectionner les max des acteurs
         */
        westPanelMax,
        /**
         *Bouton pour selectionner les rang des acteurs
         */
        westPanelRang;
    
    private JTable
        /**
         *Tableau contenant indicateur par acteur
         */
        actorActorIndicatorsTables;
    
    private JComponent
        /**
         *Scroll panel du tableau indicateur par acteur
         */
        temp;
    
    
    private ArrayList<JCheckBox>
        /**
         *liste des CheckBox des acteurs
         */
        westPanelListCheckBox;
    private SignifiantStates
        /**
         *Donnees indicateurs acteurs, indicateurs liens
         */
        signifiantStates;
    private OrgNew
        /**
         *L'organisation courrante
         */
        orgNew;

    /**
     *Constructeur de ActorActorPanel
     * @param siSt donnes pour construire le tableau
     * @param orgNew l'organisation courrante
     */
    public ActorActorPanel(SignifiantStates siSt,OrgNew orgNew){
        // Both fields must be set before init(), which reads signifiantStates right away.
        super();
        this.orgNew=orgNew;
        signifiantStates = siSt;
        init();
    }

    /**
     *Construction des differents panels
     */
    private void init(){
        //on cree le panel qui va etre a l'est, dans lequelle il aura tout les indicateurs mis dans un tableau
        //il est mis a l'est le tableau
        eastPanel = new JPanel();
        eastPanel.setBorder(new TitledBorder("Table"));
        // The table shows only the first variable in actorActorVariablesNames, so that array must
        // not be empty. The table must exist before the actor checkboxes are created, because
        // their setSelected(true) already calls changeVal().
        actorActorIndicatorsTables = new JTable(new MyTableModel(signifiantStates.actorActorIndicators.get(signifiantStates.actorActorVariablesNames[0]),signifiantStates.actorActorIndicatorLabels.get(signifiantStates.actorActorVariablesNames[0])));
        temp = new JScrollPane(actorActorIndicatorsTables);
        // The scroll pane is 850 wide inside an east panel of 900, which leaves room for the
        // titled border.
        temp.setPreferredSize(new Dimension(850, 400));
        eastPanel.add(temp);
        
        //on cree le panel qui va etre a l'ouest, avec les checkBox des acteurs et le choix des indicateurs
        //il est mis a l'ouest
        westPanel = new JPanel();
        westPanelNorth = new JPanel();
        westPanelSouth = new JPanel();
        
        //cree les boutons pour avoir les differentes donnees
        westPanelMin = new JCheckBox("min");
        westPanelMax = new JCheckBox("max");
        westPanelRang = new JCheckBox("range");

        westPanelListCheckBox = new ArrayList<>();

        westPanelNorth.setBorder(new TitledBorder("Actors"));
        // There is one checkbox per actor, added in name order. That order is what ties checkbox i
        // to row group i.
        for(int i=0;i<signifiantStates.getaNames().length;i++){
            createCheckBox(signifiantStates.getaNames()[i]);
        }
        // There is one grid row per actor and a single column.
        westPanelNorth.setLayout(new GridLayout(signifiantStates.getaNames().length, 1));
        for(int i=0;i<signifiantStates.getaNames().length;i++){
            westPanelNorth.add(westPanelListCheckBox.get(i));
        }

        // These are selected before their listeners are added further down, so this does not call
        // changeVal().
        westPanelMin.setSelected(true);
        westPanelMax.setSelected(true);
        westPanelRang.setSelected(true);

        westPanelSouth.setLayout(new GridLayout(3, 1));
        westPanelSouth.add(westPanelMin);
        westPanelSouth.add(westPanelMax);
        westPanelSouth.add(westPanelRang);
        westPanelSouth.setBorder(new TitledBorder("Features"));

        westPanel.setLayout(new BorderLayout());
        westPanel.add(westPanelNorth, BorderLayout.NORTH);
        westPanel.add(westPanelSouth, BorderLayout.SOUTH);

        eastPanel.setPreferredSize(new Dimension(900, 475));
        westPanel.setPreferredSize(new Dimension(200, 475));

        // put the panels
        
        setLayout(new BorderLayout());
        
        // West and east panels sit side by side in one GridBag row, west at gridx 0 and east at
        // gridx 1.
        globalPanel = new JPanel(new GridBagLayout());

        GridBagConstraints globalPanelContainer = new GridBagConstraints();
        globalPanelContainer.fill = GridBagConstraints.HORIZONTAL;
        globalPanelContainer.anchor = GridBagConstraints.WEST;
        globalPanelContainer.gridx = 0;
        globalPanelContainer.gridy = 0;
        
        //mise a jour du panel contenu par gbcGlobal
        globalPanel.add(westPanel, globalPanelContainer);
        globalPanelContainer.gridx++;
        globalPanel.add(eastPanel, globalPanelContainer);

        add(globalPanel, BorderLayout.CENTER);


        //affiche les trois rows (min, max, range) de chaque acteur
        for (int i=0;i< westPanelListCheckBox.size();i++){
            // Every row of every actor starts at the normal height of 16, so the table opens fully
            // shown.
            actorActorIndicatorsTables.setRowHeight(3*i, 16);
            actorActorIndicatorsTables.setRowHeight(3*i+1, 16);
            actorActorIndicatorsTables.setRowHeight(3*i+2, 16);
        }

        
        /**
         *Listeners
         */
        // listener for min button
        westPanelMin.addItemListener(new ItemListener(){
            // Any change to a feature box reapplies the whole visibility rule through changeVal().
            public void itemStateChanged(ItemEvent arg0) {
                changeVal();
            }
        });
        // listener for max button
        westPanelMax.addItemListener(new ItemListener(){
            public void itemStateChanged(ItemEvent arg0) {
                changeVal();
            }
        });
        // listener for rang button
        westPanelRang.addItemListener(new ItemListener(){
            public void itemStateChanged(ItemEvent arg0) {
                changeVal();
            }
        });
    }

    /**
     *Creer et ajoute une checkBox
     * @param texte correspond a l'etiquette du checkBox
     * @return true si la checkBox a ete ajoutee a la liste
     */
    private boolean createCheckBox(String texte) {
        // Creates the checkbox for one actor, selected by default, and appends it to
        // westPanelListCheckBox.
        JCheckBox actorTemp = new JCheckBox();
        actorTemp.setText(texte);

        // The listener is added before setSelected(true), so selecting the box already calls
        // changeVal(). At that point changeVal() sees only the checkboxes added so far.
        actorTemp.addItemListener(new ItemListener(){
            @Override
            public void itemStateChanged(ItemEvent arg0) {
                changeVal();
            }
        });
        actorTemp.setSelected(true);
        // ArrayList.add always returns true.
        return westPanelListCheckBox.add(actorTemp);
    }

    /**
     *Modifier l'affichage des differentes valeurs
     */
    public void changeVal(){
        // Sets row heights from the checkbox states. A height of 16 shows a row. A height of 1 is
        // the smallest value JTable accepts, because heights of 0 or less throw, so 1 is used to
        // hide a row.
        int nCol, k ;

        for(int i=0; i< westPanelListCheckBox.size();i++){
            if(westPanelListCheckBox.get(i).isSelected()){
                if(westPanelMin.isSelected()){
                    if(westPanelMax.isSelected()){
                        // The min/max/range boxes choose which of the three rows (row % 3 = 0, 1,
                        // 2) are hidden for a selected actor.
                        if(westPanelRang.isSelected()){
                            //remet toute la hauteur des rows de l'acteur
                            for(k = 0 ; k < signifiantStates.getaNames().length * 3 ; k ++ ){
                                actorActorIndicatorsTables.setRowHeight(3*i, 16);
                                actorActorIndicatorsTables.setRowHeight(3*i+1, 16);
                                actorActorIndicatorsTables.setRowHeight(3*i+2, 16);
                            }
                        }else{
                            //remet tout la hauteur des range que suit
                            for(k = 0 ; k < signifiantStates.getaNames().length * 3 ; k ++ ){
                                nCol = k % 3;
                                if(k >= 3 * i){
                                    if(nCol == 2){
                                        actorActorIndicatorsTables.setRowHeight(3*i+2, 1);
                                    }else{
                                        actorActorIndicatorsTables.setRowHeight(k, 16);
                                    }
                                }
                            }
                        }
                    }else{
                        if(westPanelRang.isSelected()){
                            //remet tout la hauteur des max que suit
                            for(k = 0 ; k < signifiantStates.getaNames().length * 3 ; k ++ ){
                                nCol = k % 3;
                                if(k >= 3 * i){
                                    if(nCol == 1){
                                        actorActorIndicatorsTables.setRowHeight(3*i+1, 1);
                                    }else{
                                        actorActorIndicatorsTables.setRowHeight(k, 16);
                                    }
                                }
                            }
                        }else{
                            //remet tout la hauteur des max et des range que suit
                            for(k = 0 ; k < signifiantStates.getaNames().length * 3 ; k ++ ){
                                nCol = k % 3;
                                if(k >= 3 * i){
                                    if(nCol == 1 || nCol == 2){
                                        actorActorIndicatorsTables.setRowHeight(3*i+1, 1);
                                        actorActorIndicatorsTables.setRowHeight(3*i+2, 1);
                                    }else{
                                        actorActorIndicatorsTables.setRowHeight(k, 16);
                                    }
                                }
                            }
                        }
                    }
                }else{
                    if(westPanelMax.isSelected()){
                        if(westPanelRang.isSelected()){
                            //remet tout la hauteur des min que suit
                            for(k = 0 ; k < signifiantStates.getaNames().length * 3 ; k ++ ){
                                nCol = k % 3;
                                if(k >= 3 * i){
                                    if(nCol == 0){
                                        actorActorIndicatorsTables.setRowHeight(3*i, 1);
                                    }else{
                                        actorActorIndicatorsTables.setRowHeight(k, 16);
                                    }
                                }
                            }
                        }else{
                            //remet tout la hauteur des min et des range que suit
                            for(k = 0 ; k < signifiantStates.getaNames().length * 3 ; k ++ ){
                                nCol = k % 3;
                                if(k >= 3 * i){
                                    if(nCol == 0 || nCol == 2){
                                        actorActorIndicatorsTables.setRowHeight(3*i, 1);
                                        actorActorIndicatorsTables.setRowHeight(3*i+2, 1);
                                    }else{
                                        actorActorIndicatorsTables.setRowHeight(k, 16);
                                    }
                                }
                            }
                        }
                    }else{
                        if(westPanelRang.isSelected()){
                            //remet tout la hauteur des min et des max que suit
                            for(k = 0 ; k < signifiantStates.getaNames().length * 3 ; k ++ ){
                                nCol = k % 3;
                                if(k >= 3 * i){
                                    if(nCol == 0 || nCol == 1){
                                        actorActorIndicatorsTables.setRowHeight(3*i, 1);
                                        actorActorIndicatorsTables.setRowHeight(3*i+1, 1);
                                    }else{
                                        actorActorIndicatorsTables.setRowHeight(k, 16);
                                    }
                                }
                            }
                        }else{
                            //enleve tout la hauteur des indicateurs que suit
                            for(k = 0 ; k < signifiantStates.getaNames().length * 3 ; k ++ ){
                                // When min, max and range are all off, every row of every actor is
                                // set to height 1.
                                actorActorIndicatorsTables.setRowHeight(k, 1);
                            }
                        }
                    }
                }
            }else{
                //enleve l'affichage des trois rows de l'acteur
                actorActorIndicatorsTables.setRowHeight(3*i, 1);
                // An unselected actor has all three of its rows hidden, whatever the feature boxes
                // say.
                actorActorIndicatorsTables.setRowHeight(3*i+1, 1);
                actorActorIndicatorsTables.setRowHeight(3*i+2, 1);
            }
        }
    }

    /**
     *Decale le chiffre apres la virgule de decay.
     * @param d valeur numerique
     * @param decay valeur souhaite de decaller
     * @return valeur arrondie
     */
    private double shiftDecimal (double d, int decay){
        // Rounds d to decay decimals. For example, d = 3.14159 with decay = 2 gives 314.159, which
        // rounds to 314, so the result is 3.14.
        final double coef = Math.pow(10, decay);
        double nombre = d * coef;
        return Math.round(nombre) / coef;
    }
}
