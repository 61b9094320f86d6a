/*
 * Builds a Swing view of one relation-actor indicator table from a SignifiantStates, with actor
 * checkboxes and three feature checkboxes (min, max, range) on the left. The table shows the
 * matrix stored under the first relation-actor variable name, which has three rows per actor in
 * aNames order. Rows are never removed: changeVal hides a row by shrinking it to 1 pixel and shows
 * it by setting it back to 16. Every checkbox listener calls changeVal, which works out all row
 * heights again from the state of every checkbox.
 */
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

public class RelationActorPanel extends JPanel {
	/** Parametres */
	private JPanel westPanel;
	private JPanel westPanelNorth;
	private JPanel westPanelSouth;
	private JCheckBox westPanelMin;
	private JCheckBox westPanelMax;
	private JCheckBox westPanelRang;
	/**
	 * Filled in aNames order by createCheckBox, so the box at index i controls table rows 3*i to
	 * 3*i+2.
	 */
	private ArrayList<JCheckBox> westPanelListCheckBox;
	private JPanel eastPanel;
	private JTable relationActorIndicatorsTables;
	private JComponent temp;
	private JPanel globalPanel;
	private SignifiantStates signifiantStates;
	private OrgNew orgNew;
	/** Constructeur */
	public RelationActorPanel(SignifiantStates siSt, OrgNew orgNew){
		this.orgNew = orgNew;
		signifiantStates = siSt;
		init();
	}
	/** Initialisation */
	private void init(){
		eastPanel = new JPanel();
		eastPanel.setBorder(new TitledBorder("Table"));
		// Data and column labels both come from the entry keyed by relationActorVariablesNames[0],
		// so the signifiantStates passed in must already hold that key in both maps.
		relationActorIndicatorsTables = new JTable(new MyTableModel(signifiantStates.relationActorIndicators.get(signifiantStates.relationActorVariablesNames[0]),
				signifiantStates.relationActorIndicatorLabels.get(signifiantStates.relationActorVariablesNames[0])));
		temp = new JScrollPane(relationActorIndicatorsTables);
		temp.setPreferredSize(new Dimension(850,400));
		eastPanel.add(temp);
		
		westPanel = new JPanel();
		westPanelNorth = new JPanel();
		westPanelSouth = new JPanel();
		westPanelMin = new JCheckBox("min");
		westPanelMax = new JCheckBox("max");
		westPanelRang = new JCheckBox("range");
		
		westPanelListCheckBox = new ArrayList<JCheckBox>();
		/** Initalisatoin west */
		westPanelNorth.setBorder(new TitledBorder("Actors"));
		// Each call appends to westPanelListCheckBox, so this loop must finish before the loop
		// below reads the list by index.
		for(int i=0;i<signifiantStates.getaNames().length;i++)
			createCheckBox(signifiantStates.getaNames()[i]);
		westPanelNorth.setLayout(new GridLayout(signifiantStates.getaNames().length,1));
		for(int i=0;i<signifiantStates.getaNames().length;i++)
			westPanelNorth.add(westPanelListCheckBox.get(i));
		// These boxes get their listeners only further down, so selecting them here does not call
		// changeVal.
		westPanelMin.setSelected(true);
		westPanelMax.setSelected(true);
		westPanelRang.setSelected(true);
		westPanelSouth.setLayout(new GridLayout(3,1));
		westPanelSouth.add(westPanelMin);
		westPanelSouth.add(westPanelMax);
		westPanelSouth.add(westPanelRang);
		westPanelSouth.setBorder(new TitledBorder("Features"));
		westPanel.setLayout(new BorderLayout());
		westPanel.add(westPanelNorth,BorderLayout.NORTH);
		westPanel.add(westPanelSouth,BorderLayout.SOUTH);
		
		eastPanel.setPreferredSize(new Dimension(900,475));
		westPanel.setPreferredSize(new Dimension(200,475));
		this.setLayout(new BorderLayout());
		globalPanel = new JPanel(new GridBagLayout());
		GridBagConstraints globalPanelContainer = new GridBagConstraints();
		globalPanelContainer.fill = GridBagConstraints.HORIZONTAL;
		globalPanelContainer.anchor = GridBagConstraints.LINE_START;
		globalPanelContainer.gridx = 0;
		globalPanelContainer.gridy = 0;
		globalPanel.add(westPanel,globalPanelContainer);
		globalPanelContainer.gridx++;
		globalPanel.add(eastPanel,globalPanelContainer);
		this.add(globalPanel,BorderLayout.CENTER);
		// Restores every row to full height: actor i owns rows 3*i, 3*i+1 and 3*i+2 (actor 2 gives
		// rows 6, 7 and 8). This is needed because each actor box fired changeVal while min, max
		// and range were still unselected, and those calls shrank all rows to 1.
		for(int i=0;i<westPanelListCheckBox.size();i++){
			relationActorIndicatorsTables.setRowHeight(3*i,16);
			relationActorIndicatorsTables.setRowHeight(3*i+1,16);
			relationActorIndicatorsTables.setRowHeight(3*i+2,16);
		}
		
		westPanelMin.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent arg0){
				changeVal();
			}
		});
		westPanelMax.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent arg0){
				changeVal();
			}
		});
		westPanelRang.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent arg0){
				changeVal();
			}
		});
		
	}
	/** Ajout d'un case à cocher */
	private boolean createCheckBox(String texte){
		// The listener is attached before setSelected(true), so selecting the box below already
		// runs changeVal.
		JCheckBox actorTemp = new JCheckBox();
		actorTemp.setText(texte);
		actorTemp.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent arg0){
				changeVal();
			}
		});
		// At this point the new box is not yet in the list, so the changeVal call this triggers
		// only covers the actors added before it.
		actorTemp.setSelected(true);
		// Retournement de boolean
		return westPanelListCheckBox.add(actorTemp);
	}	
	/** Actualisation de l'affichage des acteurs */
	public void changeVal() {
		// Row 3*i of each block is shown by min, row 3*i+1 by max and row 3*i+2 by range. Actors
		// are handled in list order. For a selected actor, each mixed branch shrinks the block's
		// unwanted rows and sets to 16 the other rows from 3*i to the end of the table whose
		// position in a block is not unwanted. A later unselected actor then shrinks its own block
		// again, so the last word on each row comes from the last actor that touches it.
		for (int i = 0; i < westPanelListCheckBox.size(); i++) {
			if (westPanelListCheckBox.get(i).isSelected()) {
				if (westPanelMin.isSelected()) {
					if (westPanelMax.isSelected()) {
						if (westPanelRang.isSelected()) {
							// All three features are on, so the actor's whole block goes back to
							// 16. The k loop repeats the same three calls.
							for (int k = 0; k < signifiantStates.getaNames().length * 3; k++) {
								relationActorIndicatorsTables.setRowHeight(3*i, 16);
								relationActorIndicatorsTables.setRowHeight(3*i+1, 16);
								relationActorIndicatorsTables.setRowHeight(3*i+2, 16);
							}
						} else {
							// Only range is off. With two actors and i = 1, k runs from 3 to 5:
							// rows 3 and 4 are set to 16, and at k = 5 row 3*i+2 = 5 is set to 1.
							for (int k = 0; k < signifiantStates.getaNames().length * 3; k++) {
								int nCol1 = k % 3;
								if (k >= 3 * i) {
									if (nCol1 == 2) {
										relationActorIndicatorsTables.setRowHeight(3*i+2,1);
									} else {
										relationActorIndicatorsTables.setRowHeight(k,16);
									}
								}
							}

						}
					} else {
						if (westPanelRang.isSelected()) {
							for (int k = 0; k < signifiantStates.getaNames().length * 3; k++) {
								int nCol2 = k % 3;
								if (k >= 3 * i) {
									if (nCol2 == 1) {
										relationActorIndicatorsTables.setRowHeight(3*i+1,1);
									} else {
										relationActorIndicatorsTables.setRowHeight(k,16);
									}
								}
							}
						} else {
							// Only min is on, so only the first row of each block from 3*i onward
							// stays at 16.
							for (int k = 0; k < signifiantStates.getaNames().length * 3; k++) {
								int nCol3 = k % 3;
								if (k >= 3 * i) {
									if (nCol3 == 1 || nCol3 == 2) {
										relationActorIndicatorsTables.setRowHeight(3*i+1,1);
										relationActorIndicatorsTables.setRowHeight(3*i+2,1);
									} else {
										relationActorIndicatorsTables.setRowHeight(k,16);
									}
								}
							}

						}
					}
				} else {
					if (westPanelMax.isSelected()) {
						if (westPanelRang.isSelected()) {
							for (int k = 0; k < signifiantStates.getaNames().length * 3; k++) {
								int nCol4 = k % 3;
								if (k >= 3 * i) {
									if (nCol4 == 0) {
										relationActorIndicatorsTables.setRowHeight(3*i,1);
									} else {
										relationActorIndicatorsTables.setRowHeight(k,16);
									}
								}
							}
						} else {
							for (int k = 0; k < signifiantStates.getaNames().length * 3; k++) {
								int nCol5 = k % 3;
								if (k >= 3 * i) {
									if (nCol5 == 0 || nCol5 == 2) {
										relationActorIndicatorsTables.setRowHeight(3*i,1);
										relationActorIndicatorsTables.setRowHeight(3*i+2,1);
									} else {
										relationActorIndicatorsTables.setRowHeight(k,16);
									}
								}
							}

						}
					} else {
						if (westPanelRang.isSelected()) {
							for (int k = 0; k < signifiantStates.getaNames().length * 3; k++) {
								int nCol6 = k % 3;
								if (k >= 3 * i) {
									if (nCol6 == 0 || nCol6 == 1) {
										relationActorIndicatorsTables.setRowHeight(3*i,1);
										relationActorIndicatorsTables.setRowHeight(3*i+1,1);
									} else {
										relationActorIndicatorsTables.setRowHeight(k,16);
									}
								}
							}
						} else {
							// With no feature selected, every row of the table is shrunk, not only
							// this actor's block.
							for (int k = 0; k < signifiantStates.getaNames().length * 3; k++) {
								relationActorIndicatorsTables.setRowHeight(k,1);
							}
						}
					}
				}
			} else{ 
				// An unchecked actor has its three rows hidden whatever the feature boxes say.
				relationActorIndicatorsTables.setRowHeight(3*i,1);
				relationActorIndicatorsTables.setRowHeight(3*i+1,1);
				relationActorIndicatorsTables.setRowHeight(3*i+2,1);
			}
		}
	}

	/**
	 * Ramene a un certain nombre de chiffre apres la virgule!
	 * 
	 * @param d
	 * @param decay
	 * @return
	 */
	private double shiftDecimal(double d, int decay) {
		double coef = Math.pow(10, decay);
		double result = d * coef;
		return Math.round(result) / coef;
	}
}
