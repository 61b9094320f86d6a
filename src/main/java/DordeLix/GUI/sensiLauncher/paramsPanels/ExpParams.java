/*
 * Builds and drives the sensitivity analysis design panel. On the left, the user picks an actor
 * and either a simulation parameter, a stake or a solidarity, then adds it as a row of the table
 * on the right, which holds a minimum combo box and a maximum combo box. Rows live in fixed
 * parallel arrays of 200 slots, lbrcounter counts how many leading slots are in use, and the same
 * index in the label, name and two combo arrays describes the same row. initValues rebuilds the
 * panel from DordeLixToolkit.currentOrgNew and reloads the saved rows into it. updateParams writes
 * the chosen ranges back to the actors and stores the row names as the sensitivity parameter list.
 * Each row name joins a category digit, an actor and a parameter with dots: 1 for simulation
 * parameters, 2 for stakes and 3 for solidarities.
 */
package DordeLix.GUI.sensiLauncher.paramsPanels;

import DordeLix.GUI.sensiLauncher.GraphicalSensiLauncher;
import DordeLix.core.ActorNew;
import DordeLix.core.OrgNew;
import DordeLix.core.DordeLixToolkit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * Class used for the test design panel.
 */

class ExpParams extends JPanel {

    /**
     * labels in tables
     */
    private JLabel [] entree = new JLabel[200];
    /**
     * Inputs to be modified for each label in tables
     */
    private String [] entreeName = new String[200];
    /**
     * listener to be used for each label in the table
     */
    private LabelListener [] labelListener = new LabelListener [200];
    /**
     * entries to be removed
     */
    private int deletentree = -1;
    /**
     * Combo boxes to allow the variation of sensitivity parameters
     */
    private JComboBox [] Inputs = new JComboBox[200];
    /**
     * Combo boxes to allow the variation of sensitivity parameters
     */
    private JComboBox [] InputsMax = new JComboBox[200];
    /**
     * number of sensitivity parameters
     */
    private int lbrcounter =0;
    

    /**
     * Launcher that owns this panel. init reads its Graphics for font metrics, and
     * Component.getGraphics returns null until a component is displayable, so the launcher must be
     * shown before init runs.
     */
    private GraphicalSensiLauncher fathersimu;
    
    /**
     * Outer grid holding the two column titles above the west panel and the row table; init
     * empties and refills it on every call.
     */
    private JPanel panelContainer = new JPanel();

    /**
     * Row table: each slot is a name label followed by the minimum combo and the maximum combo,
     * and the slots past lbrcounter stay hidden.
     */
    private JPanel subPanel3 = new JPanel();

    /**
     * Left-hand column, with the actors block on top and the parameter block with the add and
     * remove buttons below it.
     */
    private JPanel westPanel;
    	private JPanel westPanelActorsPanel;
    		private JPanel westPanelActorsPanelListPanel; 
    			private JLabel westPanelActorsPanelListPanelActorsLabel;
    			/**
    			 * Holds "whole" followed by the actor names in Simu Params mode, and only the
    			 * actor names in Stakes and Solidarities modes; its selection becomes the middle
    			 * part of each new row name.
    			 */
    			private JList westPanelActorsPanelListPanelActorsList;
    		private JPanel westPanelActorsPanelRadioButtonsPanel;
    			/**
    			 * These three radio buttons choose the row category, and with it the digit the add
    			 * handler puts in front of the row name: 1, 2 or 3.
    			 */
    			private JRadioButton westPanelActorsPanelRadioButtonsPanelSimuParams;
    			private JRadioButton westPanelActorsPanelRadioButtonsPanelStakes;
    			private JRadioButton westPanelActorsPanelRadioButtonsPanelSolidarities;
    			private ButtonGroup  westPanelActorsPanelRadioButtonsPanelGroup;
    	private JPanel westPanelOthersPanel;
    		private JPanel westPanelOthersPanelListPanel; 
    			private JLabel westPanelOthersPanelListPanelOthersLabel;
    			/**
    			 * Holds the simulation parameter names, the relation names or the actor names,
    			 * depending on the selected radio button; its selection becomes the last part of
    			 * each new row name.
    			 */
    			private JList westPanelOthersPanelListPanelOthersList;
    		private JPanel westPanelOthersPanelButtonsPanel;
    			private JButton westPanelOthersPanelButtonsPanelAddButton;
    			private JButton westPanelOthersPanelButtonsPanelRemoveButton;

    /**
     * Constructor for the test design panel
     * @param fathersimu fathersimu the sensitivity analysis launcher
     */
    ExpParams(GraphicalSensiLauncher fathersimu) {   
        // Only stores the launcher; no component is built until initValues calls init, so the
        // panel stays empty before that.
        this.fathersimu = fathersimu;
    }



    /**
     * Rebuilds the whole panel from DordeLixToolkit.currentOrgNew. Both containers are cleared
     * first, so a second call replaces the table instead of appending a second one.
     */
    private void init() {
        subPanel3.removeAll();
        panelContainer.removeAll();
        
        // Read once for building. The listeners below read DordeLixToolkit.currentOrgNew again
        // when clicked, so they follow whatever organisation is current at that time.
        OrgNew orgNew = DordeLixToolkit.currentOrgNew;
        String [] aNames = orgNew.getActorsNewName();

        Border border2 = BorderFactory.createLineBorder(Color.gray, 2);
        Border border1 = BorderFactory.createLineBorder(Color.gray, 1);
        
        
        /****************************************************************************/
        westPanelActorsPanelListPanelActorsLabel = new JLabel ("Actors");
        westPanelActorsPanelListPanelActorsLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // The list has one more entry than there are actors: index 0 is "whole" and the names go
        // into indexes 1 to n, so with actors A, B and C it reads whole, A, B, C.
        String [] actorsName = new String [DordeLixToolkit.currentOrgNew.getNbActorsNew()+1];
        //for whole simulation parameters we still need "whole" in the array
        actorsName [0] = "whole";
        int  length = DordeLixToolkit.currentOrgNew.getNbActorsNew();
        // Copies exactly getNbActorsNew names, so the name array must hold at least that many
        // entries, or arraycopy throws IndexOutOfBoundsException.
        System.arraycopy(DordeLixToolkit.currentOrgNew.getActorsNewName(), 0, actorsName, 1, length);
                
        westPanelActorsPanelListPanelActorsList = new JList(actorsName);
        westPanelActorsPanelListPanelActorsList.setBorder(border1);

        westPanelActorsPanelListPanel = new JPanel(new BorderLayout());
        westPanelActorsPanelListPanel.add(westPanelActorsPanelListPanelActorsLabel, BorderLayout.NORTH);
        JScrollPane westPanelActorsPanelListPanelActorsListScrollPane = new JScrollPane(westPanelActorsPanelListPanelActorsList);
        westPanelActorsPanelListPanelActorsListScrollPane.setPreferredSize(new Dimension(150,170));
        westPanelActorsPanelListPanel.add(westPanelActorsPanelListPanelActorsListScrollPane, BorderLayout.CENTER);
        westPanelActorsPanelListPanel.setPreferredSize(new Dimension(150,170));
        westPanelActorsPanelListPanel.setBorder(border1);

        /****************************************************************************/
        westPanelActorsPanelRadioButtonsPanelSimuParams = new JRadioButton("Simu Params");
        // Simu Params mode: rebuilds the actor list with "whole" in front, the same way init does,
        // and offers the simulation parameters. It selects the first one so that the add button
        // has a parameter ready.
        westPanelActorsPanelRadioButtonsPanelSimuParams.addActionListener (
    			new ActionListener(){
    				public void actionPerformed (ActionEvent e){
                                                
                                                 // Rebuilt on every click, so the list matches the
                                                 // organisation that is current at click time.
                                                 String [] actorsName = new String [DordeLixToolkit.currentOrgNew.getNbActorsNew()+1];
                                                 //for whole simulation parameters we still need "whole" in the array
                                                 actorsName [0] = "whole";
                                                 int  length = DordeLixToolkit.currentOrgNew.getNbActorsNew();
                                                 System.arraycopy(DordeLixToolkit.currentOrgNew.getActorsNewName(), 0, actorsName, 1, length);

                                                westPanelActorsPanelListPanelActorsList.setListData(actorsName);
	    					westPanelOthersPanelListPanelOthersLabel.setText("Simulation Parameters");
                                                // JList.removeAll removes child components, not list
                                                // items; the items are replaced by the setListData
                                                // call that follows, here and in the other two
                                                // modes.
                                                westPanelOthersPanelListPanelOthersList.removeAll();
                                                String [] paramsNames = {"Scope", "Tenacity", "GroupIdentif", "Percentage"};
                                                // Only these four names are offered, so the add
                                                // button can only build Scope, Tenacity,
                                                // GroupIdentif and Percentage simulation rows. Names
                                                // such as Oblivion, Reward and ActionRange reach a
                                                // row through the saved parameters that initValues
                                                // reads.
                                                westPanelOthersPanelListPanelOthersList.setListData(paramsNames);
                                                westPanelOthersPanelListPanelOthersList.setSelectedIndex(0);
	    				}
	    			}
    			);

        westPanelActorsPanelRadioButtonsPanelStakes = new JRadioButton("Stakes");
        westPanelActorsPanelRadioButtonsPanelStakes.setEnabled(true);
        westPanelActorsPanelRadioButtonsPanelStakes.addActionListener (
    		new ActionListener(){
    			public void actionPerformed (ActionEvent e){
	    			// Stakes mode: lists the actors without "whole", since a stake belongs to a
	    			// single actor, and the relation names as the second list. The chosen relation
	    			// name is later looked up through getDepend.
	    			westPanelActorsPanelListPanelActorsList.setListData(DordeLixToolkit.currentOrgNew.getActorsNewName());
                                westPanelOthersPanelListPanelOthersLabel.setText("Stakes");
                                westPanelOthersPanelListPanelOthersList.removeAll();
                                westPanelOthersPanelListPanelOthersList.setListData(DordeLixToolkit.currentOrgNew.getRelationsNewName());
	                        westPanelOthersPanelListPanelOthersList.setSelectedIndex(0);
	    			}
    			}
            );

        westPanelActorsPanelRadioButtonsPanelSolidarities = new JRadioButton("Solidarities");
        westPanelActorsPanelRadioButtonsPanelSolidarities.setEnabled(true);
        westPanelActorsPanelRadioButtonsPanelSolidarities.addActionListener (
    		new ActionListener(){
    			public void actionPerformed (ActionEvent e){
	    			// Solidarities mode: both lists hold actor names. The first is the holder, and
	    			// the second is the target that updateParams and initValues later look up
	    			// through getTarget.
	    			westPanelActorsPanelListPanelActorsList.setListData(DordeLixToolkit.currentOrgNew.getActorsNewName());
                                westPanelOthersPanelListPanelOthersLabel.setText("Solidarities");
                                westPanelOthersPanelListPanelOthersList.removeAll();
                                westPanelOthersPanelListPanelOthersList.setListData(DordeLixToolkit.currentOrgNew.getActorsNewName());
	                        westPanelOthersPanelListPanelOthersList.setSelectedIndex(0);
	    			}
    			}
            );

        // The group keeps the three modes exclusive. The add handler relies on this: it tests Simu
        // Params and Stakes with isSelected and treats any other state as solidarities.
        westPanelActorsPanelRadioButtonsPanelGroup = new ButtonGroup();
        westPanelActorsPanelRadioButtonsPanelGroup.add(westPanelActorsPanelRadioButtonsPanelSimuParams);
        westPanelActorsPanelRadioButtonsPanelGroup.add(westPanelActorsPanelRadioButtonsPanelStakes);
        westPanelActorsPanelRadioButtonsPanelGroup.add(westPanelActorsPanelRadioButtonsPanelSolidarities);
        
   
        /****************************************************************************/
        westPanelActorsPanelRadioButtonsPanel = new JPanel(new GridBagLayout());
        GridBagConstraints westPanelActorsPanelRadioButtonsPanelContainer = new GridBagConstraints();
        
        westPanelActorsPanelRadioButtonsPanelContainer.fill = GridBagConstraints.HORIZONTAL;
        westPanelActorsPanelRadioButtonsPanelContainer.anchor = GridBagConstraints.LINE_START;
    	// The radio buttons stack in one column, with gridy advancing by one for each button.
    	westPanelActorsPanelRadioButtonsPanelContainer.gridx = 0;
        westPanelActorsPanelRadioButtonsPanelContainer.gridy = 0;
                
        westPanelActorsPanelRadioButtonsPanel.add(westPanelActorsPanelRadioButtonsPanelSimuParams,westPanelActorsPanelRadioButtonsPanelContainer);
        westPanelActorsPanelRadioButtonsPanelContainer.gridy++;
        westPanelActorsPanelRadioButtonsPanel.add(westPanelActorsPanelRadioButtonsPanelStakes,westPanelActorsPanelRadioButtonsPanelContainer);
        westPanelActorsPanelRadioButtonsPanelContainer.gridy++;
        westPanelActorsPanelRadioButtonsPanel.add(westPanelActorsPanelRadioButtonsPanelSolidarities,westPanelActorsPanelRadioButtonsPanelContainer);

        westPanelActorsPanelRadioButtonsPanel.setPreferredSize(new Dimension(150,170));
        westPanelActorsPanelRadioButtonsPanel.setBorder(border1);

        /****************************************************************************/
        westPanelActorsPanel = new JPanel(new GridBagLayout());
        GridBagConstraints westPanelActorsPanelContainer = new GridBagConstraints();
        
        westPanelActorsPanelContainer.fill = GridBagConstraints.HORIZONTAL;
        westPanelActorsPanelContainer.anchor = GridBagConstraints.LINE_START;
    	westPanelActorsPanelContainer.gridx = 0;
        westPanelActorsPanelContainer.gridy = 0;

        // The actor list block goes in column 0 and the radio buttons in column 1 of the same row.
        westPanelActorsPanel.add(westPanelActorsPanelListPanel, westPanelActorsPanelContainer);
        westPanelActorsPanelContainer.gridx++;
        westPanelActorsPanel.add(westPanelActorsPanelRadioButtonsPanel, westPanelActorsPanelContainer);

        westPanelActorsPanel.setBorder(border2);
        
        /****************************************************************************/
        westPanelOthersPanelListPanelOthersLabel = new JLabel ("");
        westPanelOthersPanelListPanelOthersLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // Starts empty; initValuesWestPanel or one of the radio button handlers fills it.
        westPanelOthersPanelListPanelOthersList = new JList();
        westPanelOthersPanelListPanelOthersList.setBorder(border1);
        
        westPanelOthersPanelListPanel = new JPanel(new BorderLayout());
        westPanelOthersPanelListPanel.add(westPanelOthersPanelListPanelOthersLabel, BorderLayout.NORTH);
        JScrollPane westPanelOthersPanelListPanelOthersListScrollPane = new JScrollPane(westPanelOthersPanelListPanelOthersList);
        westPanelOthersPanelListPanelOthersListScrollPane.setPreferredSize(new Dimension(150,170));
        westPanelOthersPanelListPanel.add(westPanelOthersPanelListPanelOthersListScrollPane, BorderLayout.CENTER);
        westPanelOthersPanelListPanel.setPreferredSize(new Dimension(150,170));
        westPanelOthersPanelListPanel.setBorder(border1);

        /****************************************************************************/
        westPanelOthersPanelButtonsPanelAddButton = new JButton("-->");
        // Add handler: builds the row name from the mode digit and both selections. It refuses a
        // name that duplicates or conflicts with a row already in the table. Otherwise it fills
        // the next free slot with that parameter's value range and makes the slot visible.
        westPanelOthersPanelButtonsPanelAddButton.addActionListener (
    		new ActionListener(){
                    public void actionPerformed (ActionEvent e){
                        // Nothing is added unless both lists have a selection, so a click with
                        // either selection empty is ignored.
                        if ((westPanelActorsPanelListPanelActorsList.getSelectedIndex()<0) || (westPanelOthersPanelListPanelOthersList.getSelectedIndex()<0))
                                return ;
                        else {

                            // Row names join the mode digit, the actor and the parameter with
                            // dots: Simu Params with whole and Scope gives "1.whole.Scope", and
                            // Stakes with actor A and relation R gives "2.A.R".
                            String entry;
                            //this entry must be tested to avoid have multiple values for the same parameter for the same actor

                            if (westPanelActorsPanelRadioButtonsPanelSimuParams.isSelected())
                                entry = "1." + westPanelActorsPanelListPanelActorsList.getSelectedValue().toString()
                                        + "." + westPanelOthersPanelListPanelOthersList.getSelectedValue().toString();
                            else if (westPanelActorsPanelRadioButtonsPanelStakes.isSelected()) {
                                entry = "2." + westPanelActorsPanelListPanelActorsList.getSelectedValue().toString()
                                        + "." + westPanelOthersPanelListPanelOthersList.getSelectedValue().toString();
                            }
                            else  {
                                // solidarities selected
                                entry = "3." + westPanelActorsPanelListPanelActorsList.getSelectedValue().toString()
                                        + "." + westPanelOthersPanelListPanelOthersList.getSelectedValue().toString();
                            }
                            // The candidate is written into the first free slot before the checks.
                            // If it is refused, lbrcounter does not move, so the next add
                            // overwrites it.
                            entreeName[lbrcounter] = entry; 
                            boolean exist = false;
                            // Exact duplicates: the same name is already among the lbrcounter rows
                            // in use.
                            for (int i = 0; i < lbrcounter; i++) {
                                if (entreeName[i].equals(entreeName[lbrcounter]))
                                    exist = true;
                            }
                            
                            String parametre = westPanelOthersPanelListPanelOthersList.getSelectedValue().toString();
                            if (westPanelActorsPanelRadioButtonsPanelSimuParams.isSelected()) {
                                // A "whole" row conflicts with any row whose text after the second
                                // dot equals the chosen parameter. The test strips the
                                // two-character prefix, then everything up to the next dot, so
                                // once "1.A.Tenacity" exists, "1.whole.Tenacity" is refused.
                                if (westPanelActorsPanelListPanelActorsList.getSelectedValue().toString().equals("whole")) {
                                       for (int i=0; i<lbrcounter; i++) {
                                            String temp = entreeName[i].substring(2);
                                            if (temp.substring(temp.indexOf(".") + 1).equals(  westPanelOthersPanelListPanelOthersList.getSelectedValue().toString()  ))
                                                 exist = true;
                                      }
                                }
                                else {
                                    // A single-actor row is refused when "1.whole." plus the same
                                    // parameter is already a row, because that "whole" row already
                                    // sets the parameter for every actor.
                                    for (int i=0; i<lbrcounter; i++)
                                            if (entreeName[i].equals("1.whole." + parametre))
                                                 exist = true;
                                }
                            }
                            else if (westPanelActorsPanelRadioButtonsPanelStakes.isSelected() ) {
                                // Any existing stake row for the same actor blocks a new one,
                                // whatever its relation: with "2.A.R1" present, "2.A.R2" is
                                // refused. Solidarity rows get only the exact-duplicate test
                                // above.
                                String actorName = westPanelActorsPanelListPanelActorsList.getSelectedValue().toString();
                                for (int i=0; i<lbrcounter; i++)
                                            if (entreeName[i].startsWith("2." + actorName + "."))
                                                 exist = true;
                            }

                           // If current selected parameter is not presented in the table 
                            if(!(exist) && lbrcounter < Inputs.length && Inputs[lbrcounter] != null){
                            	// The slot may still hold items from a row that was removed or
                            	// loaded earlier, so both combos are emptied before the new range
                            	// is added.
                            	Inputs[lbrcounter].removeAllItems();
                                InputsMax[lbrcounter].removeAllItems();

                                if (westPanelActorsPanelRadioButtonsPanelSimuParams.isSelected()) {
                                    // Each parameter gets the same list in both combos. In the
                                    // default combo model, the first item added to an emptied
                                    // combo becomes its selection, so a new row starts with the
                                    // minimum and maximum both at the bottom of the range.
                                    if (parametre.equals("Oblivion")){
                                    	// Oblivion offers 0 to 3.
                                    	for (int i=0; i<4; i++){
                                		Inputs[lbrcounter].addItem(i+"");
                                                InputsMax[lbrcounter].addItem(i+"");
                                        }
                                    }
                                    if (parametre.equals("Reward")){
                                    	// Reward offers 4 to 14, because the loop stops before 15.
                                    	for (int i=4; i<15; i++){
                                		Inputs[lbrcounter].addItem(i+"");
                                                InputsMax[lbrcounter].addItem(i+"");
                                    	}
                                    }
                                    if (parametre.equals("Scope")) {
                                    	// Scope offers 0 to 5: "0" is added on its own, then 1
                                    	// through 5.
                                    	Inputs[lbrcounter].addItem("0");
                                        InputsMax[lbrcounter].addItem("0");
                                    	for (int i=1; i<=5; i++){
                                    		Inputs[lbrcounter].addItem(i+"");
                                                InputsMax[lbrcounter].addItem(i+"");
                                    	}
                                    }
                                    if (parametre.equals("Tenacity")){
                                    	// Tenacity offers 1 to 10, the same range as Reactivity
                                    	// below.
                                    	for (int i=1; i<=10; i++){
                                    		Inputs[lbrcounter].addItem(i+"");
                                                InputsMax[lbrcounter].addItem(i+"");
                                    	}
                                    }
                                    if (parametre.equals("Reactivity")){
                                    	for (int i=1; i<=10; i++){
                                    		Inputs[lbrcounter].addItem(i+"");
                                                InputsMax[lbrcounter].addItem(i+"");
                                    	}
                                    }
                                    if (parametre.equals("GroupIdentif")){
                                    	// GroupIdentif offers -1.0 to 1.0 in tenths, 21 items in
                                    	// all: i = -10 gives -10.0 / 10 = -1.0 and the item
                                    	// "-1.0", and i = 3 gives "0.3".
                                    	for (int i=-10; i<=10; i++){
                                    		Inputs[lbrcounter].addItem((new Integer(i).doubleValue() / 10)+"");
                                                InputsMax[lbrcounter].addItem((new Integer(i).doubleValue() / 10)+"");
                                    	}
                                    }
                                    // ActionRange uses a double counter, so its items read "1.0"
                                    // to "10.0" rather than "1" to "10".
                                    if (parametre.equals("ActionRange"))
                                    	for (double i=1; i<=10; i=i+1){
                                    		Inputs[lbrcounter].addItem(i+"");
                                                InputsMax[lbrcounter].addItem(i+"");
                                    	}
                                    if (parametre.equals("Percentage")){
                                    	// Percentage offers whole percents 0 to 100; updateParams
                                    	// later divides the chosen value by 100.
                                    	for (int i=0; i<=100; i++){
                                    		Inputs[lbrcounter].addItem(i+"");
                                                InputsMax[lbrcounter].addItem(i+"");
                                    	}
                                    }
                                }
                                else if (westPanelActorsPanelRadioButtonsPanelStakes.isSelected()) {
                                    // Stake range: the integers 0 to 10.
                                    for (int i=0; i<=10; i++) {
                                        Inputs[lbrcounter].addItem(i+"");
                                        InputsMax[lbrcounter].addItem(i+"");
                                    }
                                }
                                else  {
                                    // solidarities selected
                                    for (double i=-10; i<= 10; i++) {
                                        // Solidarity range: -1.0 to 1.0 in tenths from a double
                                        // counter, so -10 / 10 gives "-1.0" and 5 / 10 gives
                                        // "0.5".
                                        Inputs[lbrcounter].addItem((i/10)+"");
                                        InputsMax[lbrcounter].addItem((i/10)+"");
                                    }
                                }

                                // The label text, entreeName and visibility all change at the same
                                // index before lbrcounter moves, which keeps the row arrays in
                                // step.
                                entree[lbrcounter].setText(entry); 
                                entree[lbrcounter].setVisible(true);
                                InputsMax[lbrcounter].setVisible(true);
                                Inputs[lbrcounter].setVisible(true);
                                labelListener[lbrcounter].resetListener();
                                // Incremented only when a row is actually added, so lbrcounter
                                // equals the number of visible rows.
                                lbrcounter++;

                            }
                        }
                    }
        		}
        );
        
        /****************************************************************************/
        westPanelOthersPanelButtonsPanelRemoveButton = new JButton("<--");
        // Remove handler: deletes every row whose listener reports it as selected, scanning from
        // the last used row down to row 0. Scanning downward means each deletion shifts only rows
        // with higher indexes, which were already checked, so no selected row is skipped.
        westPanelOthersPanelButtonsPanelRemoveButton.addActionListener (
    		new ActionListener(){
    			public void actionPerformed (ActionEvent ee){
                                if (lbrcounter>0){
                                    for(int z=lbrcounter-1; z>=0; z--){
                                        // deletentree holds the index getid reports for a selected
                                        // row, or -1 for an unselected one, and only a
                                        // non-negative value triggers a deletion.
                                        if(labelListener[z].isSelected())
                                            deletentree = labelListener[z].getid();
                                        else
                                            deletentree = -1;
                                        if(deletentree>-1){
                                            labelListener[deletentree].resetListener();
                                            // Decrementing first makes lbrcounter the index of the
                                            // last used row, which is hidden once its contents are
                                            // copied down by the shift. For example, with four
                                            // rows and row 1 selected, lbrcounter drops to 3, row
                                            // 3 is hidden, and rows 2 and 3 move into slots 1 and
                                            // 2.
                                            lbrcounter--;
                                            entree[lbrcounter].setVisible(false);
                                            Inputs[lbrcounter].setVisible(false);
                                            InputsMax[lbrcounter].setVisible(false);

                                            // Each moved row has its combos rebuilt from the
                                            // category digit of the moved name, because the value
                                            // range differs from row to row.
                                            for(int i=deletentree; i<lbrcounter; i++){
                                                entree[i].setText(entree[i+1].getText());
                                                entreeName[i] = entreeName[i+1];
                                                Inputs[i].removeAllItems();
                                                InputsMax[i].removeAllItems();
                                                // tab is the name that was just moved down, so the
                                                // ranges built below match the row that will now use
                                                // this slot.
                                                String tab = entreeName[i];
                                                
                                                // For a category 1 name, the parameter is the text
                                                // after the second dot: "1.A.Scope" gives "A.Scope"
                                                // and then "Scope". The ranges below repeat those of
                                                // the add handler.
                                                if(tab.charAt(0) =='1') {
                                                        String temp = tab.substring(tab.indexOf(".") + 1);
                                                        String param = temp.substring(temp.indexOf(".") + 1); 

                                                        if (param.equals("Oblivion")){ 
                                                                    for (int k=0; k<4; k++){ 
                                                                            Inputs[i].addItem(k+""); 
                                                                            InputsMax[i].addItem(k+""); 
                                                                    } 
                                                            } 
                                                            if (param.equals("Reward")){ 
                                                                    for (int k=4; k<15; k++){ 
                                                                            Inputs[i].addItem(k+""); 
                                                                            InputsMax[i].addItem(k+""); 
                                                                    } 
                                                            } 
                                                            if (param.equals("Scope")) { 
                                                                    Inputs[i].addItem("0"); 
                                                                    InputsMax[i].addItem("0"); 
                                                                    for (int k=1; k<=5; k++){ 
                                                                            Inputs[i].addItem(k+""); 
                                                                            InputsMax[i].addItem(k+""); 
                                                                    } 
                                                            } 
                                                            if (param.equals("Tenacity")){ 
                                                                    for (int k=1; k<=10; k++){ 
                                                                            Inputs[i].addItem(k+""); 
                                                                            InputsMax[i].addItem(k+""); 
                                                                    } 
                                                            } 
                                                            if (param.equals("Reactivity")){ 
                                                                    for (int k=1; k<=10; k++){ 	
                                                                            Inputs[i].addItem(k+""); 
                                                                            InputsMax[i].addItem(k+""); 
                                                                    } 
                                                            } 
                                                            if (param.equals("GroupIdentif")){ 
								for (int k=-10; k<=10; k++){ 
                                                                        Inputs[i].addItem((new Integer(k).doubleValue() / 10)+""); 
                                                                        InputsMax[i].addItem((new Integer(k).doubleValue() / 10)+""); 
								} 
                                                            } 
                                                            if (param.equals("ActionRange")) 
								for (double k=1; k<=10; k=k+1){ 
                                                                    Inputs[i].addItem(k+""); 
                                                                    InputsMax[i].addItem(k+""); 
								}
                                                            if (param.equals("Percentage")){ 
								for (int k=0; k<=100; k++){ 
                                                                    Inputs[i].addItem(k+""); 
                                                                    InputsMax[i].addItem(k+""); 
								} 
                                                            } 
                                                }
                                                else if(tab.charAt(0) =='2') {
                                                    for(int k = 0; k <= 10; k++) {
                                                        Inputs[i].addItem(k + "");
                                                        InputsMax[i].addItem(k + "");
                                                    }

                                                }
                                                else {
                                                    // solidarities range from -1.0 to 1.0
                                                    for(double k = -10; k <= 10; k++){
                                                        Inputs[i].addItem(k/10 + "");
                                                        InputsMax[i].addItem(k/10 + "");
                                                    }
                                                }
                                                // The selection is copied from row i+1 after row i
                                                // is rebuilt but before row i+1 is, since the next
                                                // pass empties row i+1's combos. The copy matches an
                                                // item because both rows now hold the same item
                                                // list.
                                                Inputs[i].setSelectedItem(Inputs[i+1].getSelectedItem());
                                                InputsMax[i].setSelectedItem(InputsMax[i+1].getSelectedItem());
                                            }
                                        }
                                    }
                                }
    			}
    			}
        );

        /****************************************************************************/
        westPanelOthersPanelButtonsPanel = new JPanel(new GridBagLayout());
        GridBagConstraints westPanelOthersPanelButtonsPanelContainer = new GridBagConstraints();
        
        westPanelOthersPanelButtonsPanelContainer.fill = GridBagConstraints.HORIZONTAL;
        westPanelOthersPanelButtonsPanelContainer.anchor = GridBagConstraints.LINE_START;
    	westPanelOthersPanelButtonsPanelContainer.gridx = 0;
        westPanelOthersPanelButtonsPanelContainer.gridy = 0;
                
        westPanelOthersPanelButtonsPanel.add(westPanelOthersPanelButtonsPanelAddButton,westPanelOthersPanelButtonsPanelContainer);
        westPanelOthersPanelButtonsPanelContainer.gridy++;
        // A blank 100 by 40 label acts as a spacer between the add button above and the remove
        // button below.
        JLabel separator = new JLabel("");
        separator.setPreferredSize(new Dimension(100,40));
        westPanelOthersPanelButtonsPanel.add(separator,westPanelOthersPanelButtonsPanelContainer);
        westPanelOthersPanelButtonsPanelContainer.gridy++;
        westPanelOthersPanelButtonsPanel.add(westPanelOthersPanelButtonsPanelRemoveButton,westPanelOthersPanelButtonsPanelContainer);

        westPanelOthersPanelButtonsPanel.setPreferredSize(new Dimension(150,170));
        westPanelOthersPanelButtonsPanel.setBorder(border1);

        /****************************************************************************/
        westPanelOthersPanel = new JPanel(new GridBagLayout());
        GridBagConstraints westPanelOthersPanelContainer = new GridBagConstraints();
        
        westPanelOthersPanelContainer.fill = GridBagConstraints.HORIZONTAL;
        westPanelOthersPanelContainer.anchor = GridBagConstraints.LINE_START;
    	westPanelOthersPanelContainer.gridx = 0;
        westPanelOthersPanelContainer.gridy = 0;

        westPanelOthersPanel.add(westPanelOthersPanelListPanel, westPanelOthersPanelContainer);
        westPanelOthersPanelContainer.gridx++;
        westPanelOthersPanel.add(westPanelOthersPanelButtonsPanel, westPanelOthersPanelContainer);

        westPanelOthersPanel.setBorder(border2);
        
        /****************************************************************************/
        westPanel = new JPanel(new GridBagLayout());
        GridBagConstraints westPanelContainer = new GridBagConstraints();
        
        westPanelContainer.fill = GridBagConstraints.HORIZONTAL;
        westPanelContainer.anchor = GridBagConstraints.LINE_START;
    	westPanelContainer.gridx = 0;
        westPanelContainer.gridy = 0;

        // The actors block goes above the parameter block, both in column 0.
        westPanel.add(westPanelActorsPanel, westPanelContainer);
        westPanelContainer.gridy++;
        westPanel.add(westPanelOthersPanel, westPanelContainer);

        // Bold 16-point font used to measure the actor names.
        Font font = new Font("Times New Roman",Font.BOLD, 16);
		// These metrics come from the launcher's current font, not from the bold font above; the
		// row height hauteur is that font's height plus 2 pixels.
		Graphics gFont = fathersimu.getGraphics();
		FontMetrics fm = gFont.getFontMetrics();
		gFont.dispose();
		int hauteur= fm.getHeight() + 2;
	    int nbActors = orgNew.getNbActorsNew();
    
	    GridBagLayout subPanelLayout = new GridBagLayout();
	    final GridBagConstraints c3 = new GridBagConstraints();
	    subPanel3.setLayout(subPanelLayout);
	    
	    GridBagConstraints cpan = new GridBagConstraints();
		panelContainer.setLayout(subPanelLayout);

	    int largeurRel, hauteurRel;

		hauteurRel = hauteur;
		double large = Double.NEGATIVE_INFINITY;
		// Double.NEGATIVE_INFINITY converted to int gives Integer.MIN_VALUE, so any measured name
		// width is larger and replaces it.
		int maxStringWidth = (new Double(large)).intValue();
		Rectangle2D r;
		large = Double.NEGATIVE_INFINITY;
		maxStringWidth = new Double(large).intValue();
		// Finds the pixel width of the widest actor name in the bold font, truncated to int,
		// taking and disposing a fresh Graphics2D for each name.
		for (int i = 0; i < nbActors; i++) {
			Graphics2D gActor = (Graphics2D) fathersimu.getGraphics();
			r = font.getStringBounds(aNames[i], 0, aNames[i].length(), gActor.getFontRenderContext());
			gActor.dispose();
			if (r.getWidth() > maxStringWidth) {
				maxStringWidth = (new Double(r.getWidth())).intValue();
			}
		}
		largeurRel = maxStringWidth;

		// The image is as wide as the widest name and one row height tall, and is painted with RGB
		// 242, 246, 251. BufferedImage rejects a width of zero or less, so this needs at least one
		// measured name.
		BufferedImage bi = new BufferedImage(largeurRel, hauteurRel, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = (Graphics2D) bi.getGraphics();
		g.setFont(font);
		g.setColor(new Color(242, 246, 251));
		g.fillRect(0, 0, largeurRel, hauteurRel);
		g.setColor(Color.black);

		//Debut Construction du tableau

		c3.fill = GridBagConstraints.BOTH;
		c3.gridx = 0;
		c3.gridy = 0;
		c3.anchor = GridBagConstraints.WEST;

		subPanel3.add(new Container(), c3);
		panelContainer.add(new Container(), cpan);
                
		// Creates a hidden row slot for every row that can be added: 4 simulation rows and a stake
		// per actor, and a solidarity per pair of actors, at most the 200 entries the arrays hold.
		for (int i = 0; i < Math.min(Inputs.length, nbActors*(nbActors+5)); i++) {
                    // Slot count example: 3 actors give 3 * 8 = 24 slots, while 13 actors would
                    // give 13 * 18 = 234, which is capped at 200.
                    entree[i] = new JLabel();
                    Inputs[i] = new JComboBox();
                    InputsMax[i] = new JComboBox();
                    entree[i].setFocusable(true);
                    entree[i].setEnabled(true);
                    // Each slot's listener is given the slot index, the label and both combos; the
                    // remove handler asks it whether its row is selected and which index it holds.
                    labelListener[i] = new LabelListener(i,entree[i],Inputs[i], InputsMax[i]);
                    entree[i].addMouseListener(labelListener[i]);
                    entree[i].setBackground(Color.BLUE);

                    InputsMax[i].setPreferredSize(new Dimension(55, 25));
                    Inputs[i].setPreferredSize(new Dimension(55, 25));

                    // Each slot is one table row, with the label in column 0, the minimum combo in
                    // column 1 and the maximum combo in column 2; gridy moves down one row per
                    // slot.
                    subPanel3.add(entree[i], c3);
                    c3.gridx++;
                    subPanel3.add(Inputs[i], c3);
                    c3.gridx++;
                    subPanel3.add(InputsMax[i], c3);
                    c3.gridx = 0;
                    c3.gridy++;
                    
                    // Every slot starts hidden; the add handler and initValues show only the rows
                    // they fill.
                    entree[i].setVisible(false);
                    InputsMax[i].setVisible(false);
                    Inputs[i].setVisible(false);
		}
                // Reset so that the fresh table counts as empty; initValues then sets the count
                // from the saved parameters.
                lbrcounter = 0;
         
		subPanel3.setBorder(BorderFactory.createLineBorder(Color.black));

		JScrollPane rightScrollPane = new JScrollPane(subPanel3);

                rightScrollPane.setAlignmentX(Component.RIGHT_ALIGNMENT);
		// Fixed 300 by 348 viewport; rows beyond it are reached by scrolling.
		rightScrollPane.setPreferredSize(new Dimension(300, 348));
                rightScrollPane.setBorder(border2);

		//Fin construction du tableau

		BorderLayout layout =  new BorderLayout();
		setLayout(layout);

                cpan.gridx = 0;
                cpan.gridy = 0;
                // The titles sit in row 0 above their columns: the west panel goes in column 0 and
                // the row table in column 1 of the next row.
                panelContainer.add( new JLabel("available parameters"), cpan);
                cpan.gridx++;
                panelContainer.add( new JLabel("varying parameters"), cpan);
                cpan.gridy++;
                cpan.gridx=0;
		panelContainer.add( westPanel, cpan);
                cpan.gridx++;
		panelContainer.add( rightScrollPane, cpan);

		add(panelContainer, BorderLayout.CENTER);
                

		c3.gridx=0;
		c3.gridy=0;
    }

    /**
     * Puts the west panel into Simu Params mode with "whole" and Scope selected. setSelected on a
     * radio button fires no ActionEvent, so the Simu Params handler does not run, and its list
     * setup is repeated here.
     */
    private void initValuesWestPanel() {
        westPanelActorsPanelListPanelActorsList.setSelectedIndex(0);
        westPanelActorsPanelRadioButtonsPanelSimuParams.setSelected(true);
        westPanelOthersPanelListPanelOthersLabel.setText("Simulation Parameters");
        westPanelOthersPanelListPanelOthersList.removeAll();
        String [] paramsNames = {"Scope", "Tenacity", "GroupIdentif", "Percentage"};
        westPanelOthersPanelListPanelOthersList.setListData(paramsNames);
        westPanelOthersPanelListPanelOthersList.setSelectedIndex(0);
    }

    /**
     * Entry point that rebuilds the panel and reloads the saved rows. It does nothing when no
     * organisation is current, or when the organisation has fewer than two actor names or fewer
     * than two relations; in that case any panel built earlier stays as it was.
     */
    void initValues() {
        OrgNew orgNew = DordeLixToolkit.currentOrgNew;
        if (orgNew != null) {
            String [] aNames = orgNew.getActorsNewName();
            if (aNames.length <2 || orgNew.getNbRelationsNew() <2) {
                return;
            }

            // init must run before initValuesWestPanel, because that method selects items in the
            // lists init creates.
            init();

            initValuesWestPanel();

            // The count is the length of the saved list, and row j below is filled from saved
            // entry j, so saved entries map to slots in order.
            if (orgNew.getSensitivityParameters() == null)
                this.lbrcounter = 0;
            else
                this.lbrcounter = orgNew.getSensitivityParameters().length;

            //now search the values
            if (this.lbrcounter > 0)
                for (int j=0; j<this.lbrcounter; j++) {
                    // Saved names use the add handler's format: "3.A.B" gives category '3', actor
                    // "A" and parameter "B". The split is at the first dot after the prefix, so it
                    // relies on actor names having no dot.
                    String temp = orgNew.getSensitivityParameters()[j].substring(2);
                    char category = orgNew.getSensitivityParameters()[j].charAt(0);
                    String actorname = temp.substring(0, temp.indexOf("."));
                    String parametre = temp.substring(temp.indexOf(".") + 1);

                    if (category == '1') {
                        // Scans the actors for the one the row names. A matching row rebuilds both
                        // combos, selects the actor's current minimum and maximum, copies the
                        // saved name into the label and entreeName, and is shown.
                        for (int actID=0 ; actID<aNames.length; actID++) {
                            ActorNew aN = orgNew.getActorNew(aNames[actID]);
                            // For "whole" the minimum and maximum shown come from the first actor
                            // in aNames, where the run and the saved analysis read them.
                            if ((actorname.equals("whole") && actID == 0) || aN.getName().equals(actorname))  {
                                Inputs[j].removeAllItems();
                                InputsMax[j].removeAllItems();
                                    
                                    if (parametre.equals("Oblivion")){
                                    	for (int i=0; i<4; i++) {
                                            Inputs[j].addItem(i+"");
                                            InputsMax[j].addItem(i+"");
                                        }
                                    	// Selections are set as strings that must equal an item,
                                    	// so a stored Oblivion of 2.0 is cast to int and becomes
                                    	// "2". A value that is not among the items leaves the
                                    	// first item, which was selected when the list was filled,
                                    	// in place on these non-editable combos.
                                    	Inputs[j].setSelectedItem((int)aN.getAPNCurrentMin().getOblivion()+"");
                                        InputsMax[j].setSelectedItem((int)aN.getAPNCurrentMax().getOblivion() + "");
                                        entree[j].setText(orgNew.getSensitivityParameters()[j]);
                                        entreeName[j] = orgNew.getSensitivityParameters()[j];				
                                    }
                                    else if (parametre.equals("Reward")){
                                    	for (int i=4; i<15; i++){
                                            Inputs[j].addItem(i+"");
                                            InputsMax[j].addItem(i+"");
                                        }
                                    	Inputs[j].setSelectedItem((int)aN.getAPNCurrentMin().getReward()+"");
                                        InputsMax[j].setSelectedItem((int)aN.getAPNCurrentMax().getReward()+"");
                                        entree[j].setText(orgNew.getSensitivityParameters()[j]);
                                        entreeName[j] = orgNew.getSensitivityParameters()[j];
                                    }
                                    else if (parametre.equals("Scope")){
                                    	Inputs[j].addItem("0");
                                        InputsMax[j].addItem("0");
                                    	for (int i=1; i<=5; i++) {
                                            Inputs[j].addItem(i+"");
                                            InputsMax[j].addItem(i+"");
                                        }
                                    	Inputs[j].setSelectedItem((int)aN.getAPNCurrentMin().getScope()+"");
                                        InputsMax[j].setSelectedItem((int)aN.getAPNCurrentMax().getScope() + "");
                                        entree[j].setText(orgNew.getSensitivityParameters()[j]);
					entreeName[j] = orgNew.getSensitivityParameters()[j];
                                    }
                                    else if (parametre.equals("Tenacity")){
                                    	for (int i=1; i<=10; i++){
                                            Inputs[j].addItem(i+"");
                                            InputsMax[j].addItem(i+"");
                                    	}
                                        // String.valueOf of the int cast gives the same text as
                                        // the + "" form used for the other integer ranges, so a
                                        // tenacity of 7.0 selects "7".
                                        Inputs[j].setSelectedItem(String.valueOf((int) aN.getAPNCurrentMin().getTenacity()));
                                        InputsMax[j].setSelectedItem(String.valueOf((int) aN.getAPNCurrentMax().getTenacity()));
                                        entree[j].setText(orgNew.getSensitivityParameters()[j]);
                                        entreeName[j] = orgNew.getSensitivityParameters()[j];
                                    }
                                    else if (parametre.equals("GroupIdentif")){
                                        for (int i=-10; i<=10; i++){
                                            Inputs[j].addItem((new Integer(i).doubleValue() / 10)+"");
                                            InputsMax[j].addItem((new Integer(i).doubleValue() / 10)+"");
                                        }
                                        // GroupIdentif is printed as a double, so 0.3 gives "0.3",
                                        // which matches one of the tenths listed above.
                                        Inputs[j].setSelectedItem(String.valueOf( (aN.getAPNCurrentMin().getMoralSensibility())));
                                        InputsMax[j].setSelectedItem(String.valueOf( (aN.getAPNCurrentMax().getMoralSensibility())));
                                        entree[j].setText(orgNew.getSensitivityParameters()[j]);
                                        entreeName[j] = orgNew.getSensitivityParameters()[j];
                                    }
                                    else if (parametre.equals("ActionRange")) {
                                    	for (double k=1; k<=10; k=k+1){
                                            Inputs[j].addItem(k+"");
                                            InputsMax[j].addItem(k+"");
                                        }
                                        Inputs[j].setSelectedItem((int)aN.getAPNCurrentMin().getActionRange()+"");
                                        InputsMax[j].setSelectedItem((int)aN.getAPNCurrentMax().getActionRange()+"");
                                        entree[j].setText(orgNew.getSensitivityParameters()[j]);
                                        entreeName[j] = orgNew.getSensitivityParameters()[j];
                                    }
                                    else if (parametre.equals("Percentage")){
                                    	for (int k=0; k<=100; k++){
                                            Inputs[j].addItem(k+"");
                                            InputsMax[j].addItem(k+"");
                                        }
                                        // Percentage is kept as a fraction and shown in percent:
                                        // 0.25 times 100 rounds to 25 and selects "25", and
                                        // updateParams divides by 100 again.
                                        Inputs[j].setSelectedItem(String.valueOf((int) Math.round(aN.getAPNCurrentMin().getRepartitionPourcentage()*100)));
                                    	InputsMax[j].setSelectedItem(String.valueOf((int) Math.round(aN.getAPNCurrentMax().getRepartitionPourcentage()*100)));
                                        entree[j].setText(orgNew.getSensitivityParameters()[j]);
                                    	entreeName[j] = orgNew.getSensitivityParameters()[j];
                                    }
                                    entree[j].setVisible(true);
                                    InputsMax[j].setVisible(true);
                                    Inputs[j].setVisible(true);
                                    labelListener[j].resetListener();
                                }
                            }
                        }
                        else if (category == '2') {
                            for (int actID=0 ; actID<aNames.length; actID++) {
                                ActorNew aN = orgNew.getActorNew(aNames[actID]);
                                if (aN.getName().equals(actorname))  {
                                    Inputs[j].removeAllItems();
                                    InputsMax[j].removeAllItems();
                                    
                                    for (int k=0; k<=10; k++){
                                        Inputs[j].addItem(k+"");
                                        InputsMax[j].addItem(k+"");
                                    }
                                    // Stake bounds come from the actor's relation of that name
                                    // through getDepend, cast to int to match the items 0 to 10,
                                    // so 7.0 selects "7".
                                    Inputs[j].setSelectedItem((int)aN.getDepend(parametre).getSensibilityAnalysisStakeMin() + "");
                                    InputsMax[j].setSelectedItem((int)aN.getDepend(parametre).getSensibilityAnalysisStakeMax() + "");
                                    entree[j].setText(orgNew.getSensitivityParameters()[j]);
                                    entreeName[j] = orgNew.getSensitivityParameters()[j];
                                    entree[j].setVisible(true);
                                    InputsMax[j].setVisible(true);
                                    Inputs[j].setVisible(true);
                                    labelListener[j].resetListener();
                                }
                            }
                        }
                        else if (category == '3') {
                            for (int actID=0 ; actID<aNames.length; actID++) {
                                ActorNew aN = orgNew.getActorNew(aNames[actID]);
                                if (aN.getName().equals(actorname))  {
                                    Inputs[j].removeAllItems();
                                    InputsMax[j].removeAllItems();
                                    
                                    for (double k=-10; k<= 10; k=k+1){
                                        Inputs[j].addItem((k/10)+"");
                                        InputsMax[j].addItem((k/10)+"");
                                    }
                                    // Solidarity bounds come from getTarget and print as doubles,
                                    // so -0.5 selects "-0.5" among the tenths.
                                    Inputs[j].setSelectedItem(aN.getTarget(parametre).getSensibilityAnalysisSolidarityMin() + "");
                                    InputsMax[j].setSelectedItem(aN.getTarget(parametre).getSensibilityAnalysisSolidarityMax() + "");
                                    entree[j].setText(orgNew.getSensitivityParameters()[j]);
                                    entreeName[j] = orgNew.getSensitivityParameters()[j];
                                    entree[j].setVisible(true);
                                    InputsMax[j].setVisible(true);
                                    Inputs[j].setVisible(true);
                                    labelListener[j].resetListener();
                                }
                            }    
                        }
                    }
                }
            }

    /**
     * Writes the table back to the model. For each used row, it checks the minimum against the
     * maximum and stores both on the matching actor or actors, then replaces the organisation's
     * sensitivity parameter list with the row names in table order. It needs a current
     * organisation and filled combos on every used row, because the selected items are parsed as
     * numbers.
     */
    void updateParams() {
        OrgNew orgNew = DordeLixToolkit.currentOrgNew;
        String [] aNames = orgNew.getActorsNewName();
                
        String [] params;
        // Sized to lbrcounter, so the saved list holds exactly the visible rows in order, which
        // initValues reads back into the same slots.
        params = new String [lbrcounter];
        for (int i=0; i<lbrcounter; i++) {
            params[i] = entreeName[i];
            // Same split as in initValues: the category digit, then the actor up to the first dot
            // after the prefix, then the parameter.
            String temp = entreeName[i].substring(2);
            char category = entreeName[i].charAt(0);
            String actorname = temp.substring(0, temp.indexOf("."));
            String parametre = temp.substring(temp.indexOf(".") + 1);

            if (category == '1') {
                for (int actID=0 ; actID<aNames.length; actID++) {
                    // When the minimum exceeds the maximum, both combos fall back to index 0, the
                    // lowest value, so a Scope range of 4 to 2 becomes 0 to 0. The test runs
                    // inside the actor loop, but after the first reset both values are equal, so
                    // later passes change nothing.
                    ActorNew aN = orgNew.getActorNew(aNames[actID]);
                    //must update values
                    // error where the first value is the max and the second is the min
                    if (  ( Double.valueOf(Inputs[i].getSelectedItem().toString()) ) >
                            (Double.valueOf(InputsMax[i].getSelectedItem().toString()) )  ) {
                        //problem with min-max values. default values.
                        Inputs[i].setSelectedIndex(0);
                        InputsMax[i].setSelectedIndex(0);
                    }
                    // A "whole" row writes the same bounds to every actor, so any one actor, such
                    // as the first one read by initValues, carries the row's values; any other row
                    // changes only the actor it names.
                    if (actorname.equals("whole") || aN.getName().equals(actorname))  {
                        if (parametre.equals("Oblivion")) {
                            // The combo items are Strings, so the cast holds, and new Double
                            // parses them: the ActionRange item "1.0" becomes 1.0, and "3" becomes
                            // 3.0.
                            aN.getAPNCurrentMin().setOblivion(new Double((String)Inputs[i].getSelectedItem()));
                            aN.getAPNCurrentMax().setOblivion(new Double((String)InputsMax[i].getSelectedItem()));
                        }
                        else if (parametre.equals("Reward")) {
                            aN.getAPNCurrentMin().setReward(new Double((String)Inputs[i].getSelectedItem()));
                            aN.getAPNCurrentMax().setReward(new Double((String)InputsMax[i].getSelectedItem()));
                        }
                        else if (parametre.equals("Scope")) {
                            aN.getAPNCurrentMin().setScope(new Double((String)Inputs[i].getSelectedItem()));
                            aN.getAPNCurrentMax().setScope(new Double((String)InputsMax[i].getSelectedItem()));
                        }
                        else if (parametre.equals("Tenacity")) {
                            aN.getAPNCurrentMin().setTenacity(new Double((String)Inputs[i].getSelectedItem()));
                            aN.getAPNCurrentMax().setTenacity(new Double((String)InputsMax[i].getSelectedItem()));
                        }
                        else if (parametre.equals("Reactivity")) {
                            aN.getAPNCurrentMin().setReactivity(new Double((String)Inputs[i].getSelectedItem()));
                            aN.getAPNCurrentMax().setReactivity(new Double((String)InputsMax[i].getSelectedItem()));
                        }
                        else if (parametre.equals("GroupIdentif")) {
                            aN.getAPNCurrentMin().setMoralSensibility(new Double((String)Inputs[i].getSelectedItem()));
                            aN.getAPNCurrentMax().setMoralSensibility(new Double((String)InputsMax[i].getSelectedItem()));
                        }
                        else if (parametre.equals("ActionRange")) {
                            aN.getAPNCurrentMin().setActionRange(new Double((String)Inputs[i].getSelectedItem()));
                            aN.getAPNCurrentMax().setActionRange(new Double((String)InputsMax[i].getSelectedItem()));
                        }
                        else if (parametre.equals("Percentage")) {
                            // Percent to fraction: "25" becomes 0.25, the reverse of the
                            // conversion in initValues.
                            aN.getAPNCurrentMin().setRepartitionPourcentage(Double.valueOf((String)Inputs[i].getSelectedItem()) / 100);
                            aN.getAPNCurrentMax().setRepartitionPourcentage(Double.valueOf((String)InputsMax[i].getSelectedItem()) / 100);
                        }
                    }
                }
            }
            else if (category == '2') {
                for (int actID=0 ; actID<aNames.length; actID++) {
                    ActorNew aN = orgNew.getActorNew(aNames[actID]);
                    // For stakes and solidarities, the minimum and maximum test runs only once the
                    // named actor is found, so a row that names no actor writes nothing.
                    if (aN.getName().equals(actorname))  {
                        //must update values
                        // error where the first value is the max and the second is the min
                        if (  ( Double.valueOf(Inputs[i].getSelectedItem().toString()) ) >
                                (Double.valueOf(InputsMax[i].getSelectedItem().toString()) )  ) {
                            //problem with min-max values. default values.
                            Inputs[i].setSelectedIndex(0);
                            InputsMax[i].setSelectedIndex(0);
                        }
                        // Stake bounds are stored on the relation that getDepend returns for the
                        // row's relation name.
                        aN.getDepend(parametre).setSensibilityAnalysisStakeMin(new Double((String)Inputs[i].getSelectedItem()));
                        aN.getDepend(parametre).setSensibilityAnalysisStakeMax(new Double((String)InputsMax[i].getSelectedItem()));
                    }
                }
            }
            else if (category == '3') {
                for (int actID=0 ; actID<aNames.length; actID++) {
                    ActorNew aN = orgNew.getActorNew(aNames[actID]);
                    if (aN.getName().equals(actorname))  {
                        //must update values
                        // error where the first value is the max and the second is the min
                        if (  ( Double.valueOf(Inputs[i].getSelectedItem().toString()) ) >
                                (Double.valueOf(InputsMax[i].getSelectedItem().toString()) )  ) {
                            //problem with min-max values. default values.
                            Inputs[i].setSelectedIndex(0);
                            InputsMax[i].setSelectedIndex(0);
                        }
                        // Solidarity bounds are stored on whatever getTarget returns for the row's
                        // target actor name.
                        aN.getTarget(parametre).setSensibilityAnalysisSolidarityMin(new Double((String)Inputs[i].getSelectedItem()));
                        aN.getTarget(parametre).setSensibilityAnalysisSolidarityMax(new Double((String)InputsMax[i].getSelectedItem()));
                    }
                }
            }
        }
        // The list is replaced only after every row is written. Names of removed rows are absent
        // from the new list, but the bounds those rows wrote to actors earlier are not touched
        // here.
        orgNew.setSensitivityParameters(params);
    }
}
