/*
 * Builds an internal window for inspecting states of the current organisation. Three lists in the
 * west column choose the state held in etat_actu: user states, significant states, and actor or
 * Global extreme states reached through Show. updateState then pushes etat_actu into a slider view
 * and five table models on the east side. Each list selection and Show first clears the other
 * lists, resets the Next counter to 1 and replaces etat_actu, so one source drives the display at
 * a time. Next walks numbered alternative state sets, using the state's name as its key. Report
 * buttons feed tables or panel snapshots to the shared RTFReports store and write it to a chosen
 * folder.
 */
package DordeLix.GUI.stateAnalysis;

import static DordeLix.core.DordeLixToolkit.currentOrgNew;

import DordeLix.GUI.desktop.DesktopFrame;
import DordeLix.GUI.stateInterpreter.graphicModel.RelationSlider;
import DordeLix.GUI.stateInterpreter.graphicModel.SliderComb;
import DordeLix.GUI.stateInterpreter.tableModel.PowerCapacityActionPercentageTableModel;
import DordeLix.GUI.stateInterpreter.tableModel.PowerCapacityActionTableModel;
import DordeLix.GUI.stateInterpreter.tableModel.SatisfactionInfluencePercentageTableModel;
import DordeLix.GUI.stateInterpreter.tableModel.SatisfactionInfluenceTableModel;
import DordeLix.GUI.stateInterpreter.tableModel.StateValueInterpretationTableModel;
import DordeLix.core.ActorNew;
import DordeLix.core.OrgNew;
import DordeLix.core.RelationNew;
import DordeLix.core.SocialGameState;
import DordeLix.tools.RTFReports;
import DordeLix.tools.StatTools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The frame reads the organisation only through the statically imported currentOrgNew, so that
 * field must already be set before construction: both the tableInterpreter field initializer and
 * the constructor's title read it. The significant states, every table model and the actor list
 * are built from whatever organisation it holds at that moment. initStates can later recompute
 * them for the same organisation.
 */
public class StateAnalysisFrame extends JInternalFrame  {


    /**
     * Parent desktop, used only as the owner of the Save Report folder dialog. It is assigned
     * after init returns, and the listener reads it only when the button is clicked.
     */
    private DesktopFrame desktopFrame;
    /**
     * State currently shown by every view. The significant and user list listeners, Show and Next
     * each replace it, and initStates resets it to the new neutral state. Whoever replaces it must
     * then call updateState so the sliders and the five tables follow.
     */
    public SocialGameState etat_actu;
    
    private JPanel eastPanel;
    private JPanel eastPanelButtonPanel;
    private JButton eastPanelButtonPanelGrapicTableMode;
    /**
     * False while the table tabs are shown and true while the slider view is shown. The mode
     * button flips it after swapping views, and Add Panel reads it to choose between a table entry
     * and a panel snapshot.
     */
    private boolean eastPanelButtonPanelModeButtonFlag = false;
    private JButton eastPanelButtonPanelAddSliders;
    private JButton eastPanelButtonPanelAddPanel;
    private JButton eastPanelButtonPanelHelp;
    private JButton eastPanelButtonPanelClearReport;
    private JButton eastPanelButtonPanelSaveReport;
    private JCheckBox eastPanelButtonPanelWithConstraintes;
    /**
     * Hidden until graphical mode is on. When ticked, it makes every relation slider pulse; it
     * starts ticked.
     */
    public JCheckBox eastPanelButtonPanelDisplay;
    
    private JPanel tab_panel;
    private JPanel eastMainPanel;
    
    /**
     * Graphical view constructed with this frame. updateState and updateStateSliders feed it
     * etat_actu, Edit toggles its access setting, and the report buttons snapshot panels taken
     * from it.
     */
    private SliderComb slid_panel;
    
    /**
     * Model of the first tab, built by the field initializer before the constructor body runs,
     * with the mode flag false. Edit reads this flag to tell whether it is entering or leaving
     * edit mode, then flips it.
     */
    private StateValueInterpretationTableModel tableInterpreter = new StateValueInterpretationTableModel(currentOrgNew,false);
    private JTabbedPane tabbedPane;    
    
    private JTable tableStateInterpretation;
    private JTable tableSatisfactionInfluence;
    private JTable tableSatisfactionInfluencePercentage;
    private JTable tablePowerCapacity;
    private JTable tablePowerCapacityPercentage;
    
    private JPanel westPanel;
    
    
    private JPanel westPanelSignificantStatesPanel;
    private JLabel westPanelSignificantStatesPanelLabel;
    private JList westPanelSignificantStatesPanelStateList;
    
    /**
     * Rebuilt by initStates in this order: neutral state, simulation state when the org has one, a
     * random Nash state, then a random Nash-with-solidarities state. The significant list displays
     * this Vector.
     */
    private Vector<SocialGameState> significantStates;

    
    private JPanel westPanelUserPanel;
    private JPanel westPanelUserPanelListPanel;
    private JLabel westPanelUserPanelListPanelLabel;
    /**
     * Entries 0 to count-1 sit at the same positions as their names in the parallel name array.
     * The user list's model reads this Vector directly, so changes appear after updateUI or
     * setListData.
     */
    private Vector<SocialGameState> userStates;
    /**
     * Number of user states, and also the next free slot in the name array. New and Export write
     * at this position and then increment it; Delete decrements it; initStates resets it to zero
     * before copying the org's saved states.
     */
    private int westPanelUserPanelListPanelStateListIndex;
    
    private JList westPanelUserPanelListPanelStateList;
    /**
     * Set true when an entry of the user list is selected, and false after a significant state or
     * Show. While it is true, Export and Next ignore clicks.
     */
    public boolean westPanelUserPanelListPanelStateListEditMode;
    /**
     * Names written beside userStates at the same index and read by New and Export for duplicate
     * checks. Only slots below the count are read, so stale names left past it after Delete or a
     * reset are never compared.
     */
    private String westPanelUserPanelListPanelStateListValues[];
    
    private JTextField westPanelUserPanelListPanelTextField;
    private JPanel westPanelUserPanelButtonsPanel;
    private JButton westPanelUserPanelButtonsPanelNew;
    private JButton westPanelUserPanelButtonsPanelEdit;
    private JButton westPanelUserPanelButtonsPanelRename;
    private JButton westPanelUserPanelButtonsPanelDelete;
    private JButton westPanelUserPanelButtonsPanelSave;
    
    
    private JPanel westPanelActorPanel;
    JPanel westPanelActorPanelActorsPanel;
    private JPanel westPanelActorPanelActorsPanelListPanel;
    private JList westPanelActorPanelActorsPanelActorsList;
    private JPanel westPanelActorPanelRadioButtonsPanel;
    private JPanel westPanelActorPanelRadioButtonsPanelGroup1Panel;
    private JPanel westPanelActorPanelRadioButtonsPanelGroup2Panel;
    /**
     * Min and Max form one button group and the eight criteria another, so exactly one choice of
     * each is selected. Show joins them with the chosen list entry into a key such as
     * A.Max.PowerBrut.
     */
    private JRadioButton westPanelActorPanelRadioButtonsPanelMin, westPanelActorPanelRadioButtonsPanelMax;
    private ButtonGroup westPanelActorPanelRadioButtonsPanelGroup1;
    private JRadioButton westPanelActorPanelRadioButtonsPanelActionsCapacity, westPanelActorPanelRadioButtonsPanelPower, westPanelActorPanelRadioButtonsPanelAbsolutePower, westPanelActorPanelRadioButtonsPanelCooperativePower, westPanelActorPanelRadioButtonsPanelSatisfaction, westPanelActorPanelRadioButtonsPanelInfluence, westPanelActorPanelRadioButtonsPanelAbsoluteInfluence, westPanelActorPanelRadioButtonsPanelCooperativeInfluence;
    private ButtonGroup westPanelActorPanelRadioButtonsPanelGroup2;
    private JLabel westPanelActorPanelActorsPanelLabel;
    private JPanel westPanelActorPanelActorsPanelButtonsPanel;
    private JButton westPanelActorPanelActorsPanelButtonsPanelShow;
    private JButton westPanelActorPanelActorsPanelButtonsPanelExport;
    private JButton westPanelActorPanelActorsPanelButtonsPanelNext;
    /**
     * 1-based position of the displayed state within its numbered set. Every new selection resets
     * it to 1; Next increments it and wraps it back to 1 once it passes the set's count.
     */
    private int westPanelActorPanelActorsPanelButtonsPanelNextIndex;
    
    
    private JPanel globalPanel;
    
    
    

    /**
     * Widgets are built only when the org has at least two actors or at least two relations. With
     * one actor and three relations the test fails, so init runs. With one actor and one relation
     * the frame is hidden, init never runs, and every widget field stays null.
     */
    public StateAnalysisFrame(DesktopFrame desktopFrame) {
        super("State Analysis (array mode)> "+currentOrgNew.getName(), true,true,true,true);
        // The icon set here is replaced during init by runModelIcon, so it shows only on a hidden
        // frame that skipped init.
        this.setFrameIcon(DesktopFrame.stateAnalysisIcon);
        
        if ((currentOrgNew.getNbActorsNew()<2) && (currentOrgNew.getNbRelationsNew()<2)) {
            this.hide();
        } else {
            init();
        }
        // Closing only hides the frame, so its user states, selections and report buttons keep
        // their values if it is shown again.
        this.setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);
        
        this.desktopFrame = desktopFrame;
    }
    
    /**
     * Returns the frame itself. Inside an anonymous class, this would mean the inner object rather
     * than the frame.
     */
    public StateAnalysisFrame getThis() {
        return this;
    }
    
    
    /**
     * Builds the whole window. initStates must run first because the two state lists are
     * constructed over the Vectors it creates. slid_panel must exist before the final updateState
     * call, which feeds it. Listeners created here refer to widgets built later in this method,
     * which works because they run only after init completes.
     */
    private void init() {
        
        //####  $$$$ INITIAL STATES CALCUS $$$$ ####
        initStates();
        
        //####  $$$$ WidgetS INITIALIZATIONS $$$$ ####
        
        Border emptyBorder4 = BorderFactory.createLineBorder(Color.gray,4);
        // Grey line borders, not empty ones, despite the names. Width 4 frames the outer panels
        // and button bar, 3 the three west groups, 2 the lists and button panels, and 1 the radio
        // groups.
        Border emptyBorder3 = BorderFactory.createLineBorder(Color.gray,3);
        Border emptyBorder2 = BorderFactory.createLineBorder(Color.gray,2);
        Border emptyBorder1 = BorderFactory.createLineBorder(Color.gray,1);
        
        //###################################### FIRST COLUMN
                                        
        westPanelSignificantStatesPanelLabel = new JLabel("Significant States");
            westPanelSignificantStatesPanelLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // The model of a JList built from a Vector reads that Vector directly rather than a copy.
        // The With Constraints handler therefore calls setListData after initStates creates a new
        // Vector.
        westPanelSignificantStatesPanelStateList = new JList(significantStates);
            // Selects the neutral state at index 0 before the listener is attached. No selection
            // event fires while the user list and the Next button are still null.
            westPanelSignificantStatesPanelStateList.setSelectedIndex(0);
            
            // Acts only on a settled, non-empty selection. getValueIsAdjusting filters
            // intermediate drag events, and index -1 comes from this list being cleared when
            // another list takes over.
            westPanelSignificantStatesPanelStateList.addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    if ((westPanelSignificantStatesPanelStateList.getSelectedIndex()>-1) && (!e.getValueIsAdjusting())) {
                        
                        // Clears the other two lists so updateState, which tests the significant
                        // and user lists before the actor list, does not combine this state with a
                        // stale actor. The clear fires those lists' listeners with index -1, which
                        // their guards ignore.
                        westPanelUserPanelListPanelStateList.removeSelectionInterval(0,westPanelUserPanelListPanelStateList.getMaxSelectionIndex());
                        westPanelActorPanelActorsPanelActorsList.removeSelectionInterval(0,westPanelActorPanelActorsPanelActorsList.getMaxSelectionIndex());
                        
                        westPanelActorPanelActorsPanelButtonsPanelNextIndex = 1;
                        
                        // Leaves user-state mode, so Export and Next act on this state again.
                        westPanelUserPanelListPanelStateListEditMode = false;
                            etat_actu = (SocialGameState) westPanelSignificantStatesPanelStateList.getSelectedValue();
                            // Next Button
                            if (etat_actu.getName().equals("Nash")) {
                                westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+currentOrgNew.getStatesNashSimpleMax()+")");
                            }
                            else
                            if (etat_actu.getName().equals("Nash with Solidarities")) {
                                westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+currentOrgNew.getStatesNashSolidaritiesMax()+")");
                            }
                        updateState();
                    }
                }
            });
            westPanelSignificantStatesPanelStateList.setBorder(emptyBorder2);
        
        westPanelSignificantStatesPanel = new JPanel(new BorderLayout());
            westPanelSignificantStatesPanel.add(westPanelSignificantStatesPanelLabel,BorderLayout.NORTH);
      
            JScrollPane westPanelSignificantStatesPanelScrollPane = new JScrollPane(westPanelSignificantStatesPanelStateList);
            westPanelSignificantStatesPanelScrollPane.setPreferredSize(new Dimension(50,100));
        westPanelSignificantStatesPanel.add(westPanelSignificantStatesPanelScrollPane,BorderLayout.CENTER);
        westPanelSignificantStatesPanel.setPreferredSize(new Dimension(50,100));
        westPanelSignificantStatesPanel.setBorder(emptyBorder3);
            
                  
        westPanelUserPanelListPanelLabel = new JLabel("User States");
            westPanelUserPanelListPanelLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // Built over userStates, which initStates has just filled from the org's saved user
        // states.
        westPanelUserPanelListPanelStateList = new JList(userStates);
            westPanelUserPanelListPanelStateList.setBorder(emptyBorder2);
            
            // etat_actu becomes the very object stored in userStates, not a copy. The
            // interpretation table then receives no actor, because updateState sees the user list
            // selected.
            westPanelUserPanelListPanelStateList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if ((westPanelUserPanelListPanelStateList.getSelectedIndex()>-1) && (!e.getValueIsAdjusting())) {
                    
                        westPanelSignificantStatesPanelStateList.removeSelectionInterval(0,westPanelSignificantStatesPanelStateList.getMaxSelectionIndex());
                        westPanelActorPanelActorsPanelActorsList.removeSelectionInterval(0,westPanelActorPanelActorsPanelActorsList.getMaxSelectionIndex());
                        
                        // User states have no numbered set, so the label drops its counter and
                        // Next stays inactive while edit mode is true.
                        westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next");
                        westPanelActorPanelActorsPanelButtonsPanelNextIndex = 1;
                        
                        westPanelUserPanelListPanelStateListEditMode = true;
                        //Edit Mode
                        updateState((SocialGameState)westPanelUserPanelListPanelStateList.getSelectedValue());
                    }
                }
            });
        
        westPanelUserPanelListPanelStateListValues = new String[100];
        
        westPanelUserPanelListPanelTextField = new JTextField();
            // Enter typed in the name field acts as a click on New; in Swing the Enter key is
            // typed as the character '\n'.
            westPanelUserPanelListPanelTextField.addKeyListener(new KeyAdapter()
            {
                public void keyTyped(KeyEvent e) {
                    if (e.getKeyChar()=='\n')
                    {
                        westPanelUserPanelButtonsPanelNew.doClick();                        
                    }
                }
            });
            
        westPanelUserPanelListPanel = new JPanel();
            westPanelUserPanelListPanel.setLayout(new BorderLayout());
            westPanelUserPanelListPanel.add(westPanelUserPanelListPanelLabel,BorderLayout.NORTH);
            
            JScrollPane westPanelUserPanelListPanelStateListScrollPane = new JScrollPane(westPanelUserPanelListPanelStateList);
            westPanelUserPanelListPanelStateListScrollPane.setPreferredSize(new Dimension(160,100));
            westPanelUserPanelListPanel.add(westPanelUserPanelListPanelStateListScrollPane,BorderLayout.CENTER);
            
            westPanelUserPanelListPanel.add(westPanelUserPanelListPanelTextField,BorderLayout.SOUTH);

        westPanelUserPanelButtonsPanelNew = new JButton("New");
            westPanelUserPanelButtonsPanelNew.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Adds a fresh state named after the text field. Blank text, and a name
                    // already held in one of the first count slots, add nothing. Example: with
                    // names a and b and a count of 2, typing b is refused. The field is cleared in
                    // every case.
                    String name = westPanelUserPanelListPanelTextField.getText();
                   
                    if (!name.equals("")) {
                        boolean exist=false;
                        
                        for( int i=0 ; i<westPanelUserPanelListPanelStateListIndex ; i++ ) {
                            String value = westPanelUserPanelListPanelStateListValues[i];
                            if (name.equals(value))
                                {exist=true; break;}
                        }
                        
                        if (!exist) {
                            // A new user state starts from initState on the org, the same starting
                            // point the neutral state gets before any constraint adjustment.
                            SocialGameState userState = new SocialGameState();
                            userState.initState(currentOrgNew);
                            userState.setName(name);
                            
                            westPanelUserPanelListPanelStateListValues[westPanelUserPanelListPanelStateListIndex]=name;
                            // The name and the state are written at the same position before the
                            // count increments, keeping the name array and the Vector aligned.
                            userStates.add(westPanelUserPanelListPanelStateListIndex++,userState);
                            
                            // updateUI makes the Vector-backed list re-read its size and entries,
                            // so the appended state appears.
                            westPanelUserPanelListPanelStateList.updateUI();
                        }
                    }
                    
                    westPanelUserPanelListPanelTextField.setText("");
                }
            });
            
        westPanelUserPanelButtonsPanelEdit = new JButton("Edit");
            westPanelUserPanelButtonsPanelEdit.addActionListener(new ActionListener() {
                 public void actionPerformed(ActionEvent e) {

                     // Toggles edit mode for the selected user state; the same button reads Save
                     // while editing. With no user selection a click does nothing.
                     if ((westPanelUserPanelListPanelStateList.getSelectedIndex()>-1)) {
                         
                         // The interpreter's mode flag serves as the toggle state: false means
                         // this click enters edit mode.
                         if (!tableInterpreter.getMode()) {
                             //$----Desactivate all
                                eastPanelButtonPanelGrapicTableMode.setEnabled(false);
                                    eastPanelButtonPanelAddSliders.setEnabled(false);
                                    eastPanelButtonPanelAddPanel.setEnabled(false);
                                    eastPanelButtonPanelClearReport.setEnabled(false);
                                    eastPanelButtonPanelSaveReport.setEnabled(false);
                                    eastPanelButtonPanelWithConstraintes.setEnabled(false);
                                westPanelUserPanelListPanelTextField.setEnabled(false);
                                westPanelUserPanelButtonsPanelNew.setEnabled(false);
                                    
                                westPanelUserPanelButtonsPanelEdit.setText("Save");
                                
                                westPanelUserPanelButtonsPanelRename.setEnabled(false);
                                westPanelUserPanelButtonsPanelDelete.setEnabled(false);
                                westPanelUserPanelButtonsPanelSave.setEnabled(false);
                                westPanelUserPanelListPanelStateList.setEnabled(false);
                                westPanelActorPanelActorsPanelButtonsPanelShow.setEnabled(false);
                                    westPanelActorPanelActorsPanelButtonsPanelExport.setEnabled(false);
                                westPanelActorPanelActorsPanelButtonsPanelNext.setEnabled(false);
                                westPanelSignificantStatesPanelStateList.setEnabled(false);
                             // Switches both the interpretation table model and the slider view to
                             // their editing setting. The other branch switches both back.
                             tableInterpreter.setMode(true);
                             slid_panel.setAccess(true);
                         } else {
                             //$----Reactivate all
                                eastPanelButtonPanelGrapicTableMode.setEnabled(true);
                                    eastPanelButtonPanelAddSliders.setEnabled(true);
                                    eastPanelButtonPanelAddPanel.setEnabled(true);
                                    eastPanelButtonPanelClearReport.setEnabled(true);
                                    eastPanelButtonPanelSaveReport.setEnabled(true);
                                    eastPanelButtonPanelWithConstraintes.setEnabled(true);
                                westPanelUserPanelListPanelTextField.setEnabled(true);
                                westPanelUserPanelButtonsPanelNew.setEnabled(true);
                                    
                                westPanelUserPanelButtonsPanelEdit.setText("Edit");
                                
                                westPanelUserPanelButtonsPanelRename.setEnabled(true);
                                westPanelUserPanelButtonsPanelDelete.setEnabled(true);
                                westPanelUserPanelButtonsPanelSave.setEnabled(true);
                                westPanelUserPanelListPanelStateList.setEnabled(true);
                                westPanelActorPanelActorsPanelButtonsPanelShow.setEnabled(true);
                                    westPanelActorPanelActorsPanelButtonsPanelExport.setEnabled(true);
                                westPanelActorPanelActorsPanelButtonsPanelNext.setEnabled(true);
                                westPanelSignificantStatesPanelStateList.setEnabled(true);
                             tableInterpreter.setMode(false);
                             slid_panel.setAccess(false);
                         }
                     }
                 }
            });
            
        westPanelUserPanelButtonsPanelRename = new JButton("Rename");
            westPanelUserPanelButtonsPanelRename.addActionListener(new ActionListener() {
                 public void actionPerformed(ActionEvent e) {

                     // Renames the selected user state in both places: the name slot at its index
                     // and the state object, so later duplicate checks see the new name. The new
                     // name is not compared with the others, and the text field is cleared either
                     // way.
                     String name = westPanelUserPanelListPanelTextField.getText();
                     
                    if (!name.equals("")) {
                        int tempIndex = westPanelUserPanelListPanelStateList.getSelectedIndex();
                        
                        if (tempIndex>-1) {
                            westPanelUserPanelListPanelStateListValues[tempIndex]=name;
                            ((SocialGameState) westPanelUserPanelListPanelStateList.getSelectedValue()).setName(name);
                            
                            westPanelUserPanelListPanelStateList.updateUI();
                        }
                    }
                    
                    westPanelUserPanelListPanelTextField.setText("");
                }
            });
            
        westPanelUserPanelButtonsPanelDelete = new JButton("Delete");
            westPanelUserPanelButtonsPanelDelete.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    // Needs at least one stored state and a selected entry, so a click on an empty
                    // list, or one with nothing selected, is ignored.
                    if (westPanelUserPanelListPanelStateListIndex>0 && westPanelUserPanelListPanelStateList.getSelectedIndex()>-1) {
                        
                        int deletedIndex = westPanelUserPanelListPanelStateList.getSelectedIndex();
                        userStates.removeElementAt(deletedIndex);
                        // Shifts the names after the removed one down a slot to stay aligned with
                        // the Vector. With a count of 3 and index 0 removed, slots 1 and 2 move to
                        // 0 and 1, a length of 3-0-1 = 2.
                        System.arraycopy(westPanelUserPanelListPanelStateListValues,deletedIndex+1,westPanelUserPanelListPanelStateListValues,deletedIndex,westPanelUserPanelListPanelStateListIndex-deletedIndex-1);
                        
                        westPanelUserPanelListPanelStateListIndex--;
                        
                        // Removing the last entry leaves the selection index one past the end, so
                        // the new last entry is selected, or the selection is cleared when the
                        // list is empty. Example: count 3, delete index 2, count becomes 2, index
                        // 1 is selected and its listener shows that state. Deleting an earlier
                        // entry keeps the index, which now points at the following state.
                        if (westPanelUserPanelListPanelStateList.getSelectedIndex() == westPanelUserPanelListPanelStateListIndex) {
                            if (westPanelUserPanelListPanelStateListIndex>0)
                                westPanelUserPanelListPanelStateList.setSelectedIndex(westPanelUserPanelListPanelStateListIndex-1);
                            else
                                westPanelUserPanelListPanelStateList.clearSelection();
                        }
                        
                            westPanelUserPanelListPanelStateList.updateUI();
                    }
                }
            });
        
        westPanelUserPanelButtonsPanelSave = new JButton("Save All");
            westPanelUserPanelButtonsPanelSave.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    // Replaces the org's stored user states with this frame's list, in list order.
                    // When the local list is empty, the org is left untouched.
                    if (westPanelUserPanelListPanelStateListIndex>0) {
                        
                        currentOrgNew.clearUserSGS();
                        
                        for (int i=0;i<userStates.size();i++) {
                            currentOrgNew.addStateToUserSGS(userStates.elementAt(i));
                        }
                    }
                }
            });
        
        // Buttons stacked in one column: gridx stays 0 and gridy advances after each add, giving
        // New, Edit, Rename, Delete, Save All from top to bottom.
        westPanelUserPanelButtonsPanel = new JPanel(new GridBagLayout());
            GridBagConstraints westPanelUserPanelButtonsPanelContainer = new GridBagConstraints();
                westPanelUserPanelButtonsPanelContainer.fill = GridBagConstraints.HORIZONTAL;
                westPanelUserPanelButtonsPanelContainer.anchor = GridBagConstraints.LINE_START;
                westPanelUserPanelButtonsPanelContainer.gridx = 0;
                westPanelUserPanelButtonsPanelContainer.gridy = 0;
            westPanelUserPanelButtonsPanel.add(westPanelUserPanelButtonsPanelNew,westPanelUserPanelButtonsPanelContainer);
                westPanelUserPanelButtonsPanelContainer.gridy++;
            westPanelUserPanelButtonsPanel.add(westPanelUserPanelButtonsPanelEdit,westPanelUserPanelButtonsPanelContainer);
                westPanelUserPanelButtonsPanelContainer.gridy++;
            westPanelUserPanelButtonsPanel.add(westPanelUserPanelButtonsPanelRename,westPanelUserPanelButtonsPanelContainer);
                westPanelUserPanelButtonsPanelContainer.gridy++;
            westPanelUserPanelButtonsPanel.add(westPanelUserPanelButtonsPanelDelete,westPanelUserPanelButtonsPanelContainer);
                westPanelUserPanelButtonsPanelContainer.gridy++;
            westPanelUserPanelButtonsPanel.add(westPanelUserPanelButtonsPanelSave,westPanelUserPanelButtonsPanelContainer);
            westPanelUserPanelButtonsPanel.setBorder(emptyBorder2);
            
        westPanelUserPanel = new JPanel();
            westPanelUserPanel.setLayout(new BorderLayout());
            westPanelUserPanel.add(westPanelUserPanelListPanel,BorderLayout.CENTER);
            westPanelUserPanel.add(westPanelUserPanelButtonsPanel,BorderLayout.WEST);
            westPanelUserPanel.setBorder(emptyBorder3);
            
        
        westPanelActorPanelRadioButtonsPanelMin = new JRadioButton("Min");
            // Min and Action Capacity start selected, so Show works without the user touching the
            // radio buttons.
            westPanelActorPanelRadioButtonsPanelMin.setSelected(true);
        westPanelActorPanelRadioButtonsPanelMax = new JRadioButton("Max");
            
        westPanelActorPanelRadioButtonsPanelGroup1 = new ButtonGroup();
            westPanelActorPanelRadioButtonsPanelGroup1.add(westPanelActorPanelRadioButtonsPanelMin);
            westPanelActorPanelRadioButtonsPanelGroup1.add(westPanelActorPanelRadioButtonsPanelMax);
            
        westPanelActorPanelRadioButtonsPanelGroup1Panel = new JPanel(new GridBagLayout());
            GridBagConstraints westPanelActorPanelRadioButtonsPanelGroup1PanelContainer = new GridBagConstraints();
                westPanelActorPanelRadioButtonsPanelGroup1PanelContainer.fill = GridBagConstraints.HORIZONTAL;
                westPanelActorPanelRadioButtonsPanelGroup1PanelContainer.anchor = GridBagConstraints.LINE_START;
                westPanelActorPanelRadioButtonsPanelGroup1PanelContainer.gridx = 0;
                westPanelActorPanelRadioButtonsPanelGroup1PanelContainer.gridy = 0;
                
            westPanelActorPanelRadioButtonsPanelGroup1Panel.add(westPanelActorPanelRadioButtonsPanelMin,westPanelActorPanelRadioButtonsPanelGroup1PanelContainer);
                westPanelActorPanelRadioButtonsPanelGroup1PanelContainer.gridy++;
            westPanelActorPanelRadioButtonsPanelGroup1Panel.add(westPanelActorPanelRadioButtonsPanelMax,westPanelActorPanelRadioButtonsPanelGroup1PanelContainer);
        
        westPanelActorPanelRadioButtonsPanelGroup1Panel.setBorder(emptyBorder1);
        
        westPanelActorPanelRadioButtonsPanelActionsCapacity = new JRadioButton("Action Capacity");
            westPanelActorPanelRadioButtonsPanelActionsCapacity.setSelected(true);
        westPanelActorPanelRadioButtonsPanelPower = new JRadioButton("Power");
        westPanelActorPanelRadioButtonsPanelAbsolutePower = new JRadioButton("Absolute Power");
        westPanelActorPanelRadioButtonsPanelCooperativePower = new JRadioButton("Cooperative Power");
        
        westPanelActorPanelRadioButtonsPanelSatisfaction = new JRadioButton("Satisfaction");
        westPanelActorPanelRadioButtonsPanelInfluence = new JRadioButton("Influence");
        westPanelActorPanelRadioButtonsPanelAbsoluteInfluence = new JRadioButton("Absolute Influence");
        westPanelActorPanelRadioButtonsPanelCooperativeInfluence = new JRadioButton("Cooperative Influence");
            
        // A single group holds all eight criteria, so choosing one deselects the rest. The order
        // of adding to the group differs from the layout order below, which does not affect which
        // button is selected.
        westPanelActorPanelRadioButtonsPanelGroup2 = new ButtonGroup();
            westPanelActorPanelRadioButtonsPanelGroup2.add(westPanelActorPanelRadioButtonsPanelInfluence);
            westPanelActorPanelRadioButtonsPanelGroup2.add(westPanelActorPanelRadioButtonsPanelAbsoluteInfluence);
            westPanelActorPanelRadioButtonsPanelGroup2.add(westPanelActorPanelRadioButtonsPanelCooperativeInfluence);
            
            westPanelActorPanelRadioButtonsPanelGroup2.add(westPanelActorPanelRadioButtonsPanelSatisfaction);
            
            westPanelActorPanelRadioButtonsPanelGroup2.add(westPanelActorPanelRadioButtonsPanelPower);
            westPanelActorPanelRadioButtonsPanelGroup2.add(westPanelActorPanelRadioButtonsPanelAbsolutePower);
            westPanelActorPanelRadioButtonsPanelGroup2.add(westPanelActorPanelRadioButtonsPanelCooperativePower);
            
            westPanelActorPanelRadioButtonsPanelGroup2.add(westPanelActorPanelRadioButtonsPanelActionsCapacity);
        
        westPanelActorPanelRadioButtonsPanelGroup2Panel = new JPanel(new GridBagLayout());
            GridBagConstraints westPanelActorPanelRadioButtonsPanelGroup2PanelContainer = new GridBagConstraints();
                westPanelActorPanelRadioButtonsPanelGroup2PanelContainer.fill = GridBagConstraints.HORIZONTAL;
                westPanelActorPanelRadioButtonsPanelGroup2PanelContainer.anchor = GridBagConstraints.LINE_START;
                westPanelActorPanelRadioButtonsPanelGroup2PanelContainer.gridx = 0;
                westPanelActorPanelRadioButtonsPanelGroup2PanelContainer.gridy = 0;
                
            westPanelActorPanelRadioButtonsPanelGroup2Panel.add(westPanelActorPanelRadioButtonsPanelActionsCapacity,westPanelActorPanelRadioButtonsPanelGroup2PanelContainer);
                westPanelActorPanelRadioButtonsPanelGroup2PanelContainer.gridy++;
            westPanelActorPanelRadioButtonsPanelGroup2Panel.add(westPanelActorPanelRadioButtonsPanelPower,westPanelActorPanelRadioButtonsPanelGroup2PanelContainer);
                westPanelActorPanelRadioButtonsPanelGroup2PanelContainer.gridy++;
            westPanelActorPanelRadioButtonsPanelGroup2Panel.add(westPanelActorPanelRadioButtonsPanelAbsolutePower,westPanelActorPanelRadioButtonsPanelGroup2PanelContainer);
                westPanelActorPanelRadioButtonsPanelGroup2PanelContainer.gridy++;
            westPanelActorPanelRadioButtonsPanelGroup2Panel.add(westPanelActorPanelRadioButtonsPanelCooperativePower,westPanelActorPanelRadioButtonsPanelGroup2PanelContainer);   
                westPanelActorPanelRadioButtonsPanelGroup2PanelContainer.gridy++;
            westPanelActorPanelRadioButtonsPanelGroup2Panel.add(westPanelActorPanelRadioButtonsPanelSatisfaction,westPanelActorPanelRadioButtonsPanelGroup2PanelContainer);    
            	westPanelActorPanelRadioButtonsPanelGroup2PanelContainer.gridy++;
            westPanelActorPanelRadioButtonsPanelGroup2Panel.add(westPanelActorPanelRadioButtonsPanelInfluence,westPanelActorPanelRadioButtonsPanelGroup2PanelContainer);
                westPanelActorPanelRadioButtonsPanelGroup2PanelContainer.gridy++;
            westPanelActorPanelRadioButtonsPanelGroup2Panel.add(westPanelActorPanelRadioButtonsPanelAbsoluteInfluence,westPanelActorPanelRadioButtonsPanelGroup2PanelContainer);
                westPanelActorPanelRadioButtonsPanelGroup2PanelContainer.gridy++;
            westPanelActorPanelRadioButtonsPanelGroup2Panel.add(westPanelActorPanelRadioButtonsPanelCooperativeInfluence,westPanelActorPanelRadioButtonsPanelGroup2PanelContainer);
        
        westPanelActorPanelRadioButtonsPanelGroup2Panel.setBorder(emptyBorder1);
        
        westPanelActorPanelRadioButtonsPanel = new JPanel(new GridBagLayout());
            GridBagConstraints westPanelActorPanelRadioButtonsPanelContainer = new GridBagConstraints();
                westPanelActorPanelRadioButtonsPanelContainer.fill = GridBagConstraints.HORIZONTAL;
                westPanelActorPanelRadioButtonsPanelContainer.anchor = GridBagConstraints.LINE_START;
                westPanelActorPanelRadioButtonsPanelContainer.gridx = 0;
                westPanelActorPanelRadioButtonsPanelContainer.gridy = 0;
                
            westPanelActorPanelRadioButtonsPanel.add(westPanelActorPanelRadioButtonsPanelGroup1Panel,westPanelActorPanelRadioButtonsPanelContainer);
                westPanelActorPanelRadioButtonsPanelContainer.gridy++;
            westPanelActorPanelRadioButtonsPanel.add(westPanelActorPanelRadioButtonsPanelGroup2Panel,westPanelActorPanelRadioButtonsPanelContainer);
            
        westPanelActorPanelRadioButtonsPanel.setBorder(emptyBorder2);
        
        // Actor names plus a trailing Global entry. With 3 actors the array has 4 slots: names in
        // 0 to 2 and Global in 3.
        String aNames[] = new String[currentOrgNew.getNbActorsNew()+1];
        
        System.arraycopy(currentOrgNew.getActorsNewName(),0,aNames,0,currentOrgNew.getNbActorsNew());
        aNames[currentOrgNew.getNbActorsNew()] = "Global";
        
        westPanelActorPanelActorsPanelActorsList = new JList(aNames);
            // Choosing Global disables the six power and influence criteria and forces Action
            // Capacity, because Show's Global branch only handles action capacity and
            // satisfaction; Satisfaction stays enabled. Choosing an actor re-enables them. Only
            // the radio buttons change here; the state changes on Show.
            westPanelActorPanelActorsPanelActorsList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if ((westPanelActorPanelActorsPanelActorsList.getSelectedIndex()>-1) && (!e.getValueIsAdjusting())) {
                        
                        if (westPanelActorPanelActorsPanelActorsList.getSelectedValue().toString().equals("Global")) {
                            westPanelActorPanelRadioButtonsPanelInfluence.setEnabled(false);
                            westPanelActorPanelRadioButtonsPanelCooperativeInfluence.setEnabled(false);
                            westPanelActorPanelRadioButtonsPanelAbsoluteInfluence.setEnabled(false);
                            
                            westPanelActorPanelRadioButtonsPanelPower.setEnabled(false);
                            westPanelActorPanelRadioButtonsPanelAbsolutePower.setEnabled(false);
                            westPanelActorPanelRadioButtonsPanelCooperativePower.setEnabled(false);
                            
                            westPanelActorPanelRadioButtonsPanelActionsCapacity.setSelected(true);
                        } else {
                            westPanelActorPanelRadioButtonsPanelInfluence.setEnabled(true);
                            westPanelActorPanelRadioButtonsPanelAbsoluteInfluence.setEnabled(true);
                            westPanelActorPanelRadioButtonsPanelCooperativeInfluence.setEnabled(true);
                            
                            westPanelActorPanelRadioButtonsPanelPower.setEnabled(true);
                            westPanelActorPanelRadioButtonsPanelAbsolutePower.setEnabled(true);
                            westPanelActorPanelRadioButtonsPanelCooperativePower.setEnabled(true);
                        }
                    }
                }
            });
            
        westPanelActorPanelActorsPanelActorsList.setBorder(emptyBorder2);
        
        westPanelActorPanelActorsPanelListPanel = new JPanel();
            westPanelActorPanelActorsPanelListPanel.setLayout(new BorderLayout());
            
            JScrollPane westPanelActorPanelActorsPanelListPanelScrollPane = new JScrollPane(westPanelActorPanelActorsPanelActorsList);
            westPanelActorPanelActorsPanelListPanelScrollPane.setPreferredSize(new Dimension(130,208));
            westPanelActorPanelActorsPanelListPanel.add(westPanelActorPanelActorsPanelListPanelScrollPane,BorderLayout.CENTER);
                
        westPanelActorPanelActorsPanel = new JPanel(new GridBagLayout());
            GridBagConstraints westPanelActorPanelActorsPanelContainer = new GridBagConstraints();
                westPanelActorPanelActorsPanelContainer.fill = GridBagConstraints.HORIZONTAL;
                westPanelActorPanelActorsPanelContainer.anchor = GridBagConstraints.LINE_START;
                westPanelActorPanelActorsPanelContainer.gridx = 0;
                westPanelActorPanelActorsPanelContainer.gridy = 0;
            westPanelActorPanelActorsPanel.add(westPanelActorPanelActorsPanelListPanel,westPanelActorPanelActorsPanelContainer);
                westPanelActorPanelActorsPanelContainer.gridx++;
            westPanelActorPanelActorsPanel.add(westPanelActorPanelRadioButtonsPanel,westPanelActorPanelActorsPanelContainer);
        
        westPanelActorPanelActorsPanelLabel = new JLabel("Actors States");
            westPanelActorPanelActorsPanelLabel.setHorizontalAlignment(SwingConstants.CENTER);
        
        // Shows an extreme state for the selected actor or Global. It builds a key from the entry,
        // Min or Max and the criterion, and takes a random state from the matching set. It then
        // labels Next with that set's count and stores the key as the state's name so Next can
        // dispatch on it.
        westPanelActorPanelActorsPanelButtonsPanelShow = new JButton("Show");
            westPanelActorPanelActorsPanelButtonsPanelShow.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
	            
	            if (westPanelActorPanelActorsPanelActorsList.getSelectedIndex()>-1) {
                        
                        // Clears the two state lists so updateState reaches its actor branch and
                        // passes the selected actor to the interpretation table.
                        westPanelUserPanelListPanelStateList.removeSelectionInterval(0,westPanelUserPanelListPanelStateList.getMaxSelectionIndex());
                        westPanelSignificantStatesPanelStateList.removeSelectionInterval(0,westPanelSignificantStatesPanelStateList.getMaxSelectionIndex());
                        
                        westPanelActorPanelActorsPanelButtonsPanelNextIndex = 1;
                        
                        westPanelUserPanelListPanelStateListEditMode = false;
                        String name = westPanelActorPanelActorsPanelActorsList.getSelectedValue().toString();
                        
                        
                        // Key building example: actor A with Max and Cooperative Power gives
                        // A.Max.CooperativePowerBrut. Global with Min and Satisfaction gives
                        // Global.Min.Satisfaction.
                        if (westPanelActorPanelRadioButtonsPanelMin.isSelected()) {
                            name +=".Min";
                        }
                        else {
                            name +=".Max";
                        }
                        
                        
                        if (westPanelActorPanelRadioButtonsPanelActionsCapacity.isSelected()) {
                            name +=".ActionsCapacity";
                        }
                        else
                            if (westPanelActorPanelRadioButtonsPanelPower.isSelected()) {
                                name +=".PowerBrut";
                            }
                            else
                                if (westPanelActorPanelRadioButtonsPanelAbsolutePower.isSelected()) {
                                    name +=".AbsolutePowerBrut";
                                }
                                else
                                    if (westPanelActorPanelRadioButtonsPanelCooperativePower.isSelected()) {
                                        name +=".CooperativePowerBrut";
                                    }
                                    else
                                        if (westPanelActorPanelRadioButtonsPanelSatisfaction.isSelected()) {
                                            name +=".Satisfaction";
                                        }
                                        else
                                            if (westPanelActorPanelRadioButtonsPanelInfluence.isSelected()) {
                                                name +=".Influence";
                                            }
                                            else
                                                if (westPanelActorPanelRadioButtonsPanelAbsoluteInfluence.isSelected()) {
                                                    name +=".AbsoluteInfluence";
                                                }
                                                else
                                                    if (westPanelActorPanelRadioButtonsPanelCooperativeInfluence.isSelected()) {
                                                        name +=".CooperativeInfluence";
                                                    }   		
                        
                        String value = westPanelActorPanelActorsPanelActorsList.getSelectedValue().toString();
                        
                        // Global uses organisation-wide sets. Any criterion other than Action
                        // Capacity falls to the satisfaction set, which matches because the actor
                        // list listener leaves only those two criteria enabled for Global.
                        if (westPanelActorPanelActorsPanelActorsList.getSelectedValue().toString().equals("Global")) {
                            if (westPanelActorPanelRadioButtonsPanelMin.isSelected()) {
                                if (westPanelActorPanelRadioButtonsPanelActionsCapacity.isSelected()) {
                                    etat_actu = (SocialGameState) currentOrgNew.getStatesMinSAC().getRandomState();
                                }
                                else {
                                    etat_actu = (SocialGameState) currentOrgNew.getStatesMinSS().getRandomState();
                                }
                            } else {
                                if (westPanelActorPanelRadioButtonsPanelActionsCapacity.isSelected()) {
                                    etat_actu = (SocialGameState) currentOrgNew.getStatesMaxSAC().getRandomState();
                                }
                                else {
                                    etat_actu = (SocialGameState) currentOrgNew.getStatesMaxSS().getRandomState();
                                }
                            }
                        } else {
                            // The actor is looked up by the name displayed in the list. Each Min
                            // or Max branch below maps the selected criterion to that actor's
                            // matching state set.
                            ActorNew aN = (ActorNew) currentOrgNew.getActorNew(value);
                            if (westPanelActorPanelRadioButtonsPanelMin.isSelected()) {
                                if (westPanelActorPanelRadioButtonsPanelActionsCapacity.isSelected()) {
                                    etat_actu = (SocialGameState) aN.getStateMinActionCap().getRandomState();
                                }
                                else if (westPanelActorPanelRadioButtonsPanelPower.isSelected()) {
                                    etat_actu = (SocialGameState) aN.getStateMinSitPowerBrut().getRandomState();
                                }
                                else if (westPanelActorPanelRadioButtonsPanelAbsolutePower.isSelected()) {
                                    etat_actu = (SocialGameState) aN.getStateMinSitAbsolutePowerBrut().getRandomState();
                                }
                                else if (westPanelActorPanelRadioButtonsPanelCooperativePower.isSelected()) {
                                    etat_actu = (SocialGameState) aN.getStateMinSitCooperativePowerBrut().getRandomState();
                                }
                                else if (westPanelActorPanelRadioButtonsPanelSatisfaction.isSelected()) {
                                    etat_actu = (SocialGameState) aN.getStateMinSatis().getRandomState();
                                }
                                else if (westPanelActorPanelRadioButtonsPanelInfluence.isSelected()) {
                                    etat_actu = (SocialGameState) aN.getStateMinSitInfluence().getRandomState();
                                }
                                else if (westPanelActorPanelRadioButtonsPanelAbsoluteInfluence.isSelected()) {
                                    etat_actu = (SocialGameState) aN.getStateMinSitAbsoluteInfluence().getRandomState();
                                }
                                else if (westPanelActorPanelRadioButtonsPanelCooperativeInfluence.isSelected()) {
                                    etat_actu = (SocialGameState) aN.getStateMinSitCooperativeInfluence().getRandomState();
                                }
                            } else {
                                if (westPanelActorPanelRadioButtonsPanelActionsCapacity.isSelected()) {
                                    etat_actu = (SocialGameState) aN.getStateMaxActionCap().getRandomState();
                                }
                                else if (westPanelActorPanelRadioButtonsPanelPower.isSelected()) {
                                    etat_actu = (SocialGameState) aN.getStateMaxSitPowerBrut().getRandomState();
                                }
                                else if (westPanelActorPanelRadioButtonsPanelAbsolutePower.isSelected()) {
                                    etat_actu = (SocialGameState) aN.getStateMaxSitAbsolutePowerBrut().getRandomState();
                                }
                                else if (westPanelActorPanelRadioButtonsPanelCooperativePower.isSelected()) {
                                    etat_actu = (SocialGameState) aN.getStateMaxSitCooperativePowerBrut().getRandomState();
                                }
                                else if (westPanelActorPanelRadioButtonsPanelSatisfaction.isSelected()) {
                                    etat_actu = (SocialGameState) aN.getStateMaxSatis().getRandomState();
                                }
                                else if (westPanelActorPanelRadioButtonsPanelInfluence.isSelected()) {
                                    etat_actu = (SocialGameState) aN.getStateMaxSitInfluence().getRandomState();
                                }
                                else if (westPanelActorPanelRadioButtonsPanelAbsoluteInfluence.isSelected()) {
                                    etat_actu = (SocialGameState) aN.getStateMaxSitAbsoluteInfluence().getRandomState();
                                }
                                else if (westPanelActorPanelRadioButtonsPanelCooperativeInfluence.isSelected()) {
                                    etat_actu = (SocialGameState) aN.getStateMaxSitCooperativeInfluence().getRandomState();
                                }
                            }
                        }
                        
                        // The four Global keys are matched whole. For an actor, the text from the
                        // first dot on is compared: A.Min.Satisfaction yields .Min.Satisfaction
                        // and a count from getStateMinSatisMax. Action capacity and satisfaction
                        // are caught by this outer chain. The final branch also handles the eight
                        // power and influence suffixes.
                        if (name.equals("Global.Min.ActionsCapacity")) {
                            westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+currentOrgNew.getStatesMinSACMax()+")");
                        }
                        else
                        if (name.equals("Global.Max.ActionsCapacity")) {
                            westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+currentOrgNew.getStatesMaxSACMax()+")");
                        }
                        else
                        if (name.equals("Global.Min.Satisfaction")) {
                            westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+currentOrgNew.getStatesMinSSMax()+")");
                        }
                        else
                        if (name.equals("Global.Max.Satisfaction")) {
                            westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+currentOrgNew.getStatesMaxSSMax()+")");
                        }
                        else
                        if (name.substring(name.indexOf('.')).equals(".Min.ActionsCapacity")) {
                            ActorNew aN = (ActorNew) currentOrgNew.getActorNew(name.substring(0,name.indexOf('.')));
                            westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+aN.getStateMinActionCapMax()+")");
                        }
                        else
                        if (name.substring(name.indexOf('.')).equals(".Max.ActionsCapacity")) {
                            ActorNew aN = (ActorNew) currentOrgNew.getActorNew(name.substring(0,name.indexOf('.')));
                            westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+aN.getStateMaxActionCapMax()+")");
                        }
                        else
                        if (name.substring(name.indexOf('.')).equals(".Min.Satisfaction")) {
                            ActorNew aN = (ActorNew) currentOrgNew.getActorNew(name.substring(0,name.indexOf('.')));
                            westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+aN.getStateMinSatisMax()+")");
                        }
                        else
                        if (name.substring(name.indexOf('.')).equals(".Max.Satisfaction")) {
                            ActorNew aN = (ActorNew) currentOrgNew.getActorNew(name.substring(0,name.indexOf('.')));
                            westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+aN.getStateMaxSatisMax()+")");
                        }
                        else {
                            ActorNew aN = (ActorNew) currentOrgNew.getActorNew(name.substring(0,name.indexOf('.')));
                            if (name.substring(name.indexOf('.')).equals(".Min.ActionsCapacity")) {
                                    westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+aN.getStateMinActionCapMax()+")");
                            }
                            else
                            if (name.substring(name.indexOf('.')).equals(".Max.ActionsCapacity")) {
                                    westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+aN.getStateMaxActionCapMax()+")");
                            }
                            else
                            if (name.substring(name.indexOf('.')).equals(".Min.Satisfaction")) {
                                    westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+aN.getStateMinSatisMax()+")");
                            }
                            else
                            if (name.substring(name.indexOf('.')).equals(".Max.Satisfaction")) {
                                    westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+aN.getStateMaxSatisMax()+")");
                            }
                            else
                            if (name.substring(name.indexOf('.')).equals(".Max.AbsoluteInfluence")) {
                                westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+aN.getStateMaxSitAbsoluteInfluenceMax()+")");
                            }
                            else
                            if (name.substring(name.indexOf('.')).equals(".Min.AbsoluteInfluence")) {
                                westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+aN.getStateMinSitAbsoluteInfluenceMin()+")");
                            }
                            else
                            if (name.substring(name.indexOf('.')).equals(".Max.CooperativeInfluence")) {
                                westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+aN.getStateMaxSitCooperativeInfluenceMax()+")");
                            }
                            else
                            if (name.substring(name.indexOf('.')).equals(".Min.CooperativeInfluence")) {
                                westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+aN.getStateMinSitCooperativeInfluenceMin()+")");
                            }
                            else
                            if (name.substring(name.indexOf('.')).equals(".Max.Influence")) {
                                westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+aN.getStateMaxSitInfluenceMax()+")");
                            }
                            else
                            if (name.substring(name.indexOf('.')).equals(".Min.Influence")) {
                                westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+aN.getStateMinSitInfluenceMin()+")");
                            }
                            else
                            if (name.substring(name.indexOf('.')).equals(".Max.AbsolutePowerBrut")) {
                                westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+aN.getStateMaxSitAbsolutePowerBrutMax()+")");
                            }
                            else
                            if (name.substring(name.indexOf('.')).equals(".Min.AbsolutePowerBrut")) {
                                westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+aN.getStateMinSitAbsolutePowerBrutMin()+")");
                            }
                            else
                            if (name.substring(name.indexOf('.')).equals(".Max.CooperativePowerBrut")) {
                                westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+aN.getStateMaxSitCooperativePowerBrutMax()+")");
                            }
                            else
                            if (name.substring(name.indexOf('.')).equals(".Min.CooperativePowerBrut")) {
                                westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+aN.getStateMinSitCooperativePowerBrutMin()+")");
                            }
                            else
                            if (name.substring(name.indexOf('.')).equals(".Max.PowerBrut")) {
                                westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+aN.getStateMaxSitPowerBrutMax()+")");
                            }
                            else
                            if (name.substring(name.indexOf('.')).equals(".Min.PowerBrut")) {
                                westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+aN.getStateMinSitPowerBrutMin()+")");
                            }
                        }
                        
                        // The name written here is the key that Next parses. It has to keep the
                        // Entry.MinOrMax.Criterion form built above, and Next rewrites it in the
                        // same form after each step.
                        etat_actu.setName(name);
                        updateState();
                }
                
            }
            });
        
        westPanelActorPanelActorsPanelButtonsPanelExport = new JButton("Export");
            westPanelActorPanelActorsPanelButtonsPanelExport.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    
                    // Acts only outside user-state mode and when the shown state came from the
                    // significant list or from Show.
                    if ( (!westPanelUserPanelListPanelStateListEditMode) && ((westPanelSignificantStatesPanelStateList.getSelectedIndex()>-1) || (westPanelActorPanelActorsPanelActorsList.getSelectedIndex()>-1)) ) {
                        
                        //copy state
                        SocialGameState temp_etat_actu = new SocialGameState();
                            Collection relationKeySet = etat_actu.keySet();
                            Iterator i = relationKeySet.iterator();
                            while(i.hasNext() ) {
                                RelationNew rN = (RelationNew)i.next();
                                temp_etat_actu.setRelationState(rN,etat_actu.getRelationState(rN));
                            }
                            temp_etat_actu.setName(etat_actu.getName());
                        //end copy state
                    
                        String name = temp_etat_actu.getName();
                        
                        boolean exist=false;
                        
                        // The copy keeps the displayed name, so a second export of, say, Nash is
                        // refused while a user state with that name exists. Renaming the stored
                        // one first allows another export.
                        for( int j=0 ; j<westPanelUserPanelListPanelStateListIndex ; j++ ) {
                            String value = westPanelUserPanelListPanelStateListValues[j];
                            if (name.equals(value))
                                {exist=true; break;}
                        }
                        
                        if (!exist) {
                            westPanelUserPanelListPanelStateListValues[westPanelUserPanelListPanelStateListIndex]=name;
                            // Appends at the count position, as New does, keeping the names and
                            // the states aligned before the count increments.
                            userStates.add(westPanelUserPanelListPanelStateListIndex++,temp_etat_actu);
                            
                            westPanelUserPanelListPanelStateList.updateUI();
                        }
                    }
                }
            });
        
        // The counter starts at 1 to match the 1-based labels such as Next (1/N).
        westPanelActorPanelActorsPanelButtonsPanelNextIndex = 1;
        westPanelActorPanelActorsPanelButtonsPanelNext = new JButton("Next");
            westPanelActorPanelActorsPanelButtonsPanelNext.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    
                    // Steps to the next numbered set for the shown state and shows a random member
                    // of it. The index wraps to 1 once it passes the set's count: a Nash count of
                    // 3 at index 3 goes to 4, and 4 > 3 gives 1. The state's name picks which
                    // family is walked.
                    if ( (!westPanelUserPanelListPanelStateListEditMode) && ((westPanelSignificantStatesPanelStateList.getSelectedIndex()>-1) || (westPanelActorPanelActorsPanelActorsList.getSelectedIndex()>-1)) ) {
                        
                        String name = etat_actu.getName();
                        
                        if (name.equals("Nash")) {
                            westPanelActorPanelActorsPanelButtonsPanelNextIndex++;
                            if (westPanelActorPanelActorsPanelButtonsPanelNextIndex>currentOrgNew.getStatesNashSimpleMax()) {
                                westPanelActorPanelActorsPanelButtonsPanelNextIndex=1;
                            }
                            etat_actu = (SocialGameState) currentOrgNew.getSocietalNashSimple(westPanelActorPanelActorsPanelButtonsPanelNextIndex).getRandomState();
                            // The fetched state is renamed so the next click dispatches to the
                            // same family again, and the label shows the new position.
                            etat_actu.setName("Nash");
                            westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+currentOrgNew.getStatesNashSimpleMax()+")");
                        }
                        else
                        if (name.equals("Nash with Solidarities")) {
                            westPanelActorPanelActorsPanelButtonsPanelNextIndex++;
                            if (westPanelActorPanelActorsPanelButtonsPanelNextIndex>currentOrgNew.getStatesNashSolidaritiesMax()) {
                                westPanelActorPanelActorsPanelButtonsPanelNextIndex=1;
                            }
                            etat_actu = (SocialGameState) currentOrgNew.getSocietalNashSolidarities(westPanelActorPanelActorsPanelButtonsPanelNextIndex).getRandomState();
                            etat_actu.setName("Nash with Solidarities");
                            westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+currentOrgNew.getStatesNashSolidaritiesMax()+")");
                        }
                        else
                        if (name.equals("Global.Min.ActionsCapacity")) {
                            westPanelActorPanelActorsPanelButtonsPanelNextIndex++;
                            if (westPanelActorPanelActorsPanelButtonsPanelNextIndex>currentOrgNew.getStatesMinSACMax()) {
                                westPanelActorPanelActorsPanelButtonsPanelNextIndex=1;
                            }
                            etat_actu = (SocialGameState) currentOrgNew.getMinSocietalActionCapacity(westPanelActorPanelActorsPanelButtonsPanelNextIndex).getRandomState();
                            etat_actu.setName("Global.Min.ActionsCapacity");
                            westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+currentOrgNew.getStatesMinSACMax()+")");
                        }
                        else
                        if (name.equals("Global.Max.ActionsCapacity")) {
                            westPanelActorPanelActorsPanelButtonsPanelNextIndex++;
                            if (westPanelActorPanelActorsPanelButtonsPanelNextIndex>currentOrgNew.getStatesMaxSACMax()) {
                                westPanelActorPanelActorsPanelButtonsPanelNextIndex=1;
                            }
                            etat_actu = (SocialGameState) currentOrgNew.getMaxSocietalActionCapacity(westPanelActorPanelActorsPanelButtonsPanelNextIndex).getRandomState();
                            etat_actu.setName("Global.Max.ActionsCapacity");
                            westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+currentOrgNew.getStatesMaxSACMax()+")");
                        }
                        else
                        if (name.equals("Global.Min.Satisfaction")) {
                            westPanelActorPanelActorsPanelButtonsPanelNextIndex++;
                            if (westPanelActorPanelActorsPanelButtonsPanelNextIndex>currentOrgNew.getStatesMinSSMax()) {
                                westPanelActorPanelActorsPanelButtonsPanelNextIndex=1;
                            }
                            etat_actu = (SocialGameState) currentOrgNew.getMinSocietalSatisfaction(westPanelActorPanelActorsPanelButtonsPanelNextIndex).getRandomState();
                            etat_actu.setName("Global.Min.Satisfaction");
                            westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+currentOrgNew.getStatesMinSSMax()+")");
                        }
                        else
                        if (name.equals("Global.Max.Satisfaction")) {
                            westPanelActorPanelActorsPanelButtonsPanelNextIndex++;
                            if (westPanelActorPanelActorsPanelButtonsPanelNextIndex>currentOrgNew.getStatesMaxSSMax()) {
                                westPanelActorPanelActorsPanelButtonsPanelNextIndex=1;
                            }
                            etat_actu = (SocialGameState) currentOrgNew.getMaxSocietalSatisfaction(westPanelActorPanelActorsPanelButtonsPanelNextIndex).getRandomState();
                            etat_actu.setName("Global.Max.Satisfaction");
                            westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+currentOrgNew.getStatesMaxSSMax()+")");
                        }
                        else {
                            // Actor keys are split at the first dot: the text before it is the
                            // actor name and the text from it on is the suffix. Example:
                            // A.Max.Influence gives actor A and suffix .Max.Influence. The counter
                            // advances once here, before the suffix picks the bound it wraps
                            // against.
                            ActorNew aN = (ActorNew) currentOrgNew.getActorNew(name.substring(0,name.indexOf('.')));
                            westPanelActorPanelActorsPanelButtonsPanelNextIndex++;
                            if (name.substring(name.indexOf('.')).equals(".Min.ActionsCapacity")) {
                                if (westPanelActorPanelActorsPanelButtonsPanelNextIndex>aN.getStateMinActionCapMax()) {
                                    westPanelActorPanelActorsPanelButtonsPanelNextIndex=1;
                                }
                                etat_actu = (SocialGameState) aN.getMinActionCap(aN,westPanelActorPanelActorsPanelButtonsPanelNextIndex).getRandomState();
                                etat_actu.setName(aN.getName()+".Min.ActionsCapacity");
                                westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+aN.getStateMinActionCapMax()+")");
                            }
                            else
                            if (name.substring(name.indexOf('.')).equals(".Max.ActionsCapacity")) {
                                if (westPanelActorPanelActorsPanelButtonsPanelNextIndex>aN.getStateMaxActionCapMax()) {
                                    westPanelActorPanelActorsPanelButtonsPanelNextIndex=1;
                                }
                                etat_actu = (SocialGameState) aN.getMaxActionCap(aN,westPanelActorPanelActorsPanelButtonsPanelNextIndex).getRandomState();
                                etat_actu.setName(aN.getName()+".Max.ActionsCapacity");
                                westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+aN.getStateMaxActionCapMax()+")");
                            }
                            else
                            if (name.substring(name.indexOf('.')).equals(".Min.Satisfaction")) {
                                if (westPanelActorPanelActorsPanelButtonsPanelNextIndex>aN.getStateMinSatisMax()) {
                                    westPanelActorPanelActorsPanelButtonsPanelNextIndex=1;
                                }
                                etat_actu = (SocialGameState) aN.getMinSatis(aN,westPanelActorPanelActorsPanelButtonsPanelNextIndex).getRandomState();
                                etat_actu.setName(aN.getName()+".Min.Satisfaction");
                                westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+aN.getStateMinSatisMax()+")");
                            }
                            else
                            if (name.substring(name.indexOf('.')).equals(".Max.Satisfaction")) {
                                if (westPanelActorPanelActorsPanelButtonsPanelNextIndex>aN.getStateMaxSatisMax()) {
                                    westPanelActorPanelActorsPanelButtonsPanelNextIndex=1;
                                }
                                etat_actu = (SocialGameState) aN.getMaxSatis(aN,westPanelActorPanelActorsPanelButtonsPanelNextIndex).getRandomState();
                                etat_actu.setName(aN.getName()+".Max.Satisfaction");
                                westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+aN.getStateMaxSatisMax()+")");
                            }
                            else
                            if (name.substring(name.indexOf('.')).equals(".Max.AbsoluteInfluence")) {
                                if (westPanelActorPanelActorsPanelButtonsPanelNextIndex>aN.getStateMaxSitAbsoluteInfluenceMax()) {
                                    westPanelActorPanelActorsPanelButtonsPanelNextIndex=1;
                                }
                                // In the accumulated-value calls below, Max branches pass 1 and
                                // Min branches pass 0 as the last argument; the middle argument is
                                // the position that was just advanced.
                                etat_actu = (SocialGameState) aN.computeMaxMinAccumulatedAbsoluteActualInfluence(aN,westPanelActorPanelActorsPanelButtonsPanelNextIndex,1).getRandomState();
                                etat_actu.setName(aN.getName()+".Max.AbsoluteInfluence");
                                westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+aN.getStateMaxSitAbsoluteInfluenceMax()+")");
                            }
                            else
                            if (name.substring(name.indexOf('.')).equals(".Min.AbsoluteInfluence")) {
                                if (westPanelActorPanelActorsPanelButtonsPanelNextIndex>aN.getStateMinSitAbsoluteInfluenceMin()) {
                                    westPanelActorPanelActorsPanelButtonsPanelNextIndex=1;
                                }
                                etat_actu = (SocialGameState) aN.computeMaxMinAccumulatedAbsoluteActualInfluence(aN,westPanelActorPanelActorsPanelButtonsPanelNextIndex,0).getRandomState();
                                etat_actu.setName(aN.getName()+".Min.AbsoluteInfluence");
                                westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+aN.getStateMinSitAbsoluteInfluenceMin()+")");
                            }
                            else
                            if (name.substring(name.indexOf('.')).equals(".Max.CooperativeInfluence")) {
                                if (westPanelActorPanelActorsPanelButtonsPanelNextIndex>aN.getStateMaxSitCooperativeInfluenceMax()) {
                                    westPanelActorPanelActorsPanelButtonsPanelNextIndex=1;
                                }
                                etat_actu = (SocialGameState) aN.computeMaxMinAccumulatedCooperativeActualInfluence(aN,westPanelActorPanelActorsPanelButtonsPanelNextIndex,1).getRandomState();
                                etat_actu.setName(aN.getName()+".Max.CooperativeInfluence");
                                westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+aN.getStateMaxSitCooperativeInfluenceMax()+")");
                            }
                            else
                            if (name.substring(name.indexOf('.')).equals(".Min.CooperativeInfluence")) {
                                if (westPanelActorPanelActorsPanelButtonsPanelNextIndex>aN.getStateMinSitCooperativeInfluenceMin()) {
                                    westPanelActorPanelActorsPanelButtonsPanelNextIndex=1;
                                }
                                etat_actu = (SocialGameState) aN.computeMaxMinAccumulatedCooperativeActualInfluence(aN,westPanelActorPanelActorsPanelButtonsPanelNextIndex,0).getRandomState();
                                etat_actu.setName(aN.getName()+".Min.CooperativeInfluence");
                                westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+aN.getStateMinSitCooperativeInfluenceMin()+")");
                            }
                            else
                            if (name.substring(name.indexOf('.')).equals(".Max.Influence")) {
                                if (westPanelActorPanelActorsPanelButtonsPanelNextIndex>aN.getStateMaxSitInfluenceMax()) {
                                    westPanelActorPanelActorsPanelButtonsPanelNextIndex=1;
                                }
                                etat_actu = (SocialGameState) aN.computeMaxMinAccumulatedActualInfluence(westPanelActorPanelActorsPanelButtonsPanelNextIndex,1).getRandomState();
                                etat_actu.setName(aN.getName()+".Max.Influence");
                                westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+aN.getStateMaxSitInfluenceMax()+")");
                            }
                            else
                            if (name.substring(name.indexOf('.')).equals(".Min.Influence")) {
                                if (westPanelActorPanelActorsPanelButtonsPanelNextIndex>aN.getStateMinSitInfluenceMin()) {
                                    westPanelActorPanelActorsPanelButtonsPanelNextIndex=1;
                                }
                                etat_actu = (SocialGameState) aN.computeMaxMinAccumulatedActualInfluence(westPanelActorPanelActorsPanelButtonsPanelNextIndex,0).getRandomState();
                                etat_actu.setName(aN.getName()+".Min.Influence");
                                westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+aN.getStateMinSitInfluenceMin()+")");
                            }
                            else
                            if (name.substring(name.indexOf('.')).equals(".Max.AbsolutePowerBrut")) {
                                if (westPanelActorPanelActorsPanelButtonsPanelNextIndex>aN.getStateMaxSitAbsolutePowerBrutMax()) {
                                    westPanelActorPanelActorsPanelButtonsPanelNextIndex=1;
                                }
                                etat_actu = (SocialGameState) aN.computeMaxMinAccumulatedAbsoluteActualPowerBrut(aN,westPanelActorPanelActorsPanelButtonsPanelNextIndex,1).getRandomState();
                                etat_actu.setName(aN.getName()+".Max.AbsolutePowerBrut");
                                westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+aN.getStateMaxSitAbsolutePowerBrutMax()+")");
                            }
                            else
                            if (name.substring(name.indexOf('.')).equals(".Min.AbsolutePowerBrut")) {
                                if (westPanelActorPanelActorsPanelButtonsPanelNextIndex>aN.getStateMinSitAbsolutePowerBrutMin()) {
                                    westPanelActorPanelActorsPanelButtonsPanelNextIndex=1;
                                }
                                etat_actu = (SocialGameState) aN.computeMaxMinAccumulatedAbsoluteActualPowerBrut(aN,westPanelActorPanelActorsPanelButtonsPanelNextIndex,0).getRandomState();
                                etat_actu.setName(aN.getName()+".Min.AbsolutePowerBrut");
                                westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+aN.getStateMinSitAbsolutePowerBrutMin()+")");
                            }
                            else
                            if (name.substring(name.indexOf('.')).equals(".Max.CooperativePowerBrut")) {
                                if (westPanelActorPanelActorsPanelButtonsPanelNextIndex>aN.getStateMaxSitCooperativePowerBrutMax()) {
                                    westPanelActorPanelActorsPanelButtonsPanelNextIndex=1;
                                }
                                etat_actu = (SocialGameState) aN.computeMaxMinAccumulatedCooperativeActualPowerBrut(aN,westPanelActorPanelActorsPanelButtonsPanelNextIndex,1).getRandomState();
                                etat_actu.setName(aN.getName()+".Max.CooperativePowerBrut");
                                westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+aN.getStateMaxSitCooperativePowerBrutMax()+")");
                            }
                            else
                            if (name.substring(name.indexOf('.')).equals(".Min.CooperativePowerBrut")) {
                                if (westPanelActorPanelActorsPanelButtonsPanelNextIndex>aN.getStateMinSitCooperativePowerBrutMin()) {
                                    westPanelActorPanelActorsPanelButtonsPanelNextIndex=1;
                                }
                                etat_actu = (SocialGameState) aN.computeMaxMinAccumulatedCooperativeActualPowerBrut(aN,westPanelActorPanelActorsPanelButtonsPanelNextIndex,0).getRandomState();
                                etat_actu.setName(aN.getName()+".Min.CooperativePowerBrut");
                                westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+aN.getStateMinSitCooperativePowerBrutMin()+")");
                            }
                            else
                            if (name.substring(name.indexOf('.')).equals(".Max.PowerBrut")) {
                                if (westPanelActorPanelActorsPanelButtonsPanelNextIndex>aN.getStateMaxSitPowerBrutMax()) {
                                    westPanelActorPanelActorsPanelButtonsPanelNextIndex=1;
                                }
                                etat_actu = (SocialGameState) aN.computeMaxMinAccumulatedActualPowerBrut(aN,westPanelActorPanelActorsPanelButtonsPanelNextIndex,1).getRandomState();
                                etat_actu.setName(aN.getName()+".Max.PowerBrut");
                                westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+aN.getStateMaxSitPowerBrutMax()+")");
                            }
                            else
                            if (name.substring(name.indexOf('.')).equals(".Min.PowerBrut")) {
                                if (westPanelActorPanelActorsPanelButtonsPanelNextIndex>aN.getStateMinSitPowerBrutMin()) {
                                    westPanelActorPanelActorsPanelButtonsPanelNextIndex=1;
                                }
                                etat_actu = (SocialGameState) aN.computeMaxMinAccumulatedActualPowerBrut(aN,westPanelActorPanelActorsPanelButtonsPanelNextIndex,0).getRandomState();
                                etat_actu.setName(aN.getName()+".Min.PowerBrut");
                                westPanelActorPanelActorsPanelButtonsPanelNext.setText("Next ("+(westPanelActorPanelActorsPanelButtonsPanelNextIndex)+"/"+aN.getStateMinSitPowerBrutMin()+")");
                            }
                        }

                        // Redraws every view with the newly chosen state.
                        updateState();
                    }
                }
            });
            
        westPanelActorPanelActorsPanelButtonsPanel = new JPanel(new GridBagLayout());
            GridBagConstraints westPanelActorPanelActorsPanelButtonsPanelContainer = new GridBagConstraints();
                westPanelActorPanelActorsPanelButtonsPanelContainer.fill = GridBagConstraints.HORIZONTAL;
                westPanelActorPanelActorsPanelButtonsPanelContainer.anchor = GridBagConstraints.LINE_START;
                westPanelActorPanelActorsPanelButtonsPanelContainer.gridx = 0;
                westPanelActorPanelActorsPanelButtonsPanelContainer.gridy = 0;
            westPanelActorPanelActorsPanelButtonsPanel.add(westPanelActorPanelActorsPanelButtonsPanelShow,westPanelActorPanelActorsPanelButtonsPanelContainer);
                westPanelActorPanelActorsPanelButtonsPanelContainer.gridx++;
            westPanelActorPanelActorsPanelButtonsPanel.add(westPanelActorPanelActorsPanelButtonsPanelExport,westPanelActorPanelActorsPanelButtonsPanelContainer);
                westPanelActorPanelActorsPanelButtonsPanelContainer.gridx++;
            westPanelActorPanelActorsPanelButtonsPanel.add(westPanelActorPanelActorsPanelButtonsPanelNext,westPanelActorPanelActorsPanelButtonsPanelContainer);
            
        westPanelActorPanel = new JPanel();
            westPanelActorPanel.setLayout(new BorderLayout());
            westPanelActorPanel.add(westPanelActorPanelActorsPanelLabel,BorderLayout.NORTH);
            westPanelActorPanel.add(westPanelActorPanelActorsPanel,BorderLayout.CENTER);
            westPanelActorPanel.add(westPanelActorPanelActorsPanelButtonsPanel,BorderLayout.SOUTH);
        westPanelActorPanel.setBorder(emptyBorder3);
        
        
        westPanel = new JPanel(new GridBagLayout());
            GridBagConstraints westPanelContainer = new GridBagConstraints();
                westPanelContainer.fill = GridBagConstraints.HORIZONTAL;
                westPanelContainer.anchor = GridBagConstraints.LINE_START;
                westPanelContainer.gridx = 0;
                westPanelContainer.gridy = 0;
            westPanel.add(westPanelUserPanel,westPanelContainer);
            	westPanelContainer.gridy++;
            westPanel.add(westPanelSignificantStatesPanel,westPanelContainer);
            	westPanelContainer.gridy++;
            westPanel.add(westPanelActorPanel,westPanelContainer);
        westPanel.setBorder(emptyBorder4);
        
            
        //####  $$$$ eastPanel INITIALIZATIONS $$$$ ####
        
        eastPanel = new JPanel();
        
        eastPanelButtonPanel = new JPanel();
        
        eastPanelButtonPanelAddPanel = new JButton("Add Panel to Report");
            eastPanelButtonPanelAddPanel.addActionListener(new ActionListener() {
             public void actionPerformed(ActionEvent e) {
            
                // In table mode the selected tab's table is added to the report with a matching
                // title. In graphical mode the selected tab of the slider view is snapshotted
                // instead, titled with the state name and that tab's title, such as Nash: followed
                // by the title.
                if (!eastPanelButtonPanelModeButtonFlag) {
                
                    // Cases 0 to 4 follow the tab order set further down: interpretation,
                    // influence/satisfaction, power, then the two percentage tabs. Adding or
                    // reordering tabs means changing both places.
                    switch (tabbedPane.getSelectedIndex()) {
                        case 0 : String onglet = "Interpretation";
                                RTFReports.addTable_to_Report(etat_actu,onglet,currentOrgNew);
                            break;
                        case 1 : onglet = "Influence / Satisfaction";
                                RTFReports.addTable_to_Report(etat_actu,onglet,currentOrgNew);
                            break;
                        case 2 : onglet = "Power / Actions Capacity";
                                RTFReports.addTable_to_Report(etat_actu,onglet,currentOrgNew);
                            break;
                        case 3 : onglet = "Influence / Satisfaction %";
                                RTFReports.addTable_to_Report(etat_actu,onglet,currentOrgNew);
                            break;
                        case 4 : onglet = "Power / Actions Capacity %";
                                RTFReports.addTable_to_Report(etat_actu,onglet,currentOrgNew);
                            break;
                    }
                    
                } else {
                    
                    String title =""+etat_actu.getName()+": "+slid_panel.tabbedPanelTabbedPanePanelTabbedPane.getTitleAt(slid_panel.tabbedPanelTabbedPanePanelTabbedPane.getSelectedIndex());
                    String comment = "";
                    
                    JPanel panel=(JPanel)slid_panel.tabbedPanelTabbedPanePanelTabbedPane.getSelectedComponent();
                    
                    RTFReports.addPanelToReport(panel,title,comment);
                }
             }
            });
            
        eastPanelButtonPanelAddSliders = new JButton("Add Sliders to Report");
            eastPanelButtonPanelAddSliders.addActionListener(new ActionListener() {
                 public void actionPerformed(ActionEvent e) {

                        // Snapshots the first child of the slider view's global panel, titled with
                        // the state name followed by ": sliders". The button is shown only in
                        // graphical mode.
                        String title =""+etat_actu.getName()+": sliders";
                        String comment = "";
                    
                        JPanel panel=(JPanel)slid_panel.globalPanel.getComponent(0);
                        
                        RTFReports.addPanelToReport(panel,title,comment);
                }
            });
            
        // Hidden at start because the window opens in table mode; the mode button shows and hides
        // it.
        eastPanelButtonPanelAddSliders.setVisible(false);
            
        eastPanelButtonPanelClearReport = new JButton("Clear Report");
            eastPanelButtonPanelClearReport.addActionListener(new ActionListener() {
                 public void actionPerformed(ActionEvent e) {
                
                    // Empties both shared report collections, discarding everything added since
                    // the last save or clear.
                    RTFReports.images.clear();
                    RTFReports.etat_inclus.clear();
                }
            });
            
        eastPanelButtonPanelHelp = new JButton("Help");
            eastPanelButtonPanelHelp.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    DesktopFrame.menuBar.newHelpState();
                }
            });
            
        eastPanelButtonPanelSaveReport = new JButton("Save Report");
            eastPanelButtonPanelSaveReport.addActionListener(new ActionListener() {
                 public void actionPerformed(ActionEvent e) {

                // Lets the user pick a folder and creates it, with any missing parents, when it
                // does not exist. The folder is recorded on the org as the current model editor
                // path before makeAnalysisReport runs. Both report collections are emptied
                // afterwards, so each saved report holds only what was added since the previous
                // save or clear. Cancelling the dialog changes nothing.
                String choosedFile = "";
                DesktopFrame.fileChooser.init("choose the folder where you want to save the report", "Select", true);
                int returnVal = DesktopFrame.fileChooser.showOpenDialog(desktopFrame);
                if (returnVal == JFileChooser.APPROVE_OPTION) {
                	choosedFile = DesktopFrame.fileChooser.getSelectedFile().getPath();
                	File f1 = new File (choosedFile);
                	if (!f1.exists()){f1.mkdirs();}
                	choosedFile = f1.getPath();
                	currentOrgNew.setCurrentModelEditorPath(choosedFile);
                	
                    RTFReports.makeAnalysisReport(currentOrgNew);
                    RTFReports.images.clear();
                    RTFReports.etat_inclus.clear();
                }
                }
            });
            
            eastPanelButtonPanelWithConstraintes = new JCheckBox("With Constraints");
            	// The checkbox starts from the org's own setting, so it always shows the rule
            	// currently used for the significant states.
            	eastPanelButtonPanelWithConstraintes.setSelected(currentOrgNew.getSimuWithConstraints());
      	    	eastPanelButtonPanelWithConstraintes.addActionListener(new ActionListener() {  
                    public void actionPerformed(ActionEvent arg0) {
                		// Changing the setting recomputes the organisation values and rebuilds the
                		// significant states under the new rule. The user states of this frame are kept,
                		// and the neutral state is selected and shown.
                		Vector<SocialGameState> keptUserStates = userStates;
                		// initStates overwrites these three fields with the org's saved user
                		// states, so the local ones are captured first and put back after it
                		// returns.
                		String keptUserNames[] = westPanelUserPanelListPanelStateListValues;
                		int keptUserIndex = westPanelUserPanelListPanelStateListIndex;
                		currentOrgNew.setSimuWithConstraints(eastPanelButtonPanelWithConstraintes.isSelected());
                		StatTools.computeOrgVars(currentOrgNew);
                		initStates();
                		userStates = keptUserStates;
                		westPanelUserPanelListPanelStateListValues = keptUserNames;
                		westPanelUserPanelListPanelStateListIndex = keptUserIndex;
                		// The lists were built over the old Vectors, so setListData points them at
                		// the current ones. Selecting index 0 then fires the significant list
                		// listener, which shows the neutral state.
                		westPanelSignificantStatesPanelStateList.setListData(significantStates);
                		westPanelUserPanelListPanelStateList.setListData(userStates);
                		westPanelSignificantStatesPanelStateList.setSelectedIndex(0);
                    }  
                });            
            
        
            eastPanelButtonPanelDisplay = new JCheckBox("Display");
            // Hidden until graphical mode, since pulsing only concerns the sliders.
            eastPanelButtonPanelDisplay.setVisible(false);
            eastPanelButtonPanelDisplay.setSelected(true);
            eastPanelButtonPanelDisplay.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                        if (eastPanelButtonPanelDisplay.isSelected()) {
                            // When ticked, pulses each relation's slider, found by going from the
                            // org's relation name to its relation object and then to the slider
                            // map entry. Unticking does nothing.
                            for (int i=0; i<currentOrgNew.getNbRelationsNew();i++)
                                ((RelationSlider)slid_panel.getSliders().get(currentOrgNew.getRelationNew((String)currentOrgNew.getRelationsNewName()[i]))).pulse();
                            
                        }
                }
            });
            
        eastPanelButtonPanelGrapicTableMode = new JButton();
        eastPanelButtonPanelGrapicTableMode.setText("Graphical mode");
            eastPanelButtonPanelGrapicTableMode.addActionListener(new ActionListener() {
                 public void actionPerformed(ActionEvent e) {
                        
                        // The flag still holds the old mode here: true means the sliders are
                        // showing and this click returns to the tables. The button text names the
                        // mode the next click will switch to.
                        if (eastPanelButtonPanelModeButtonFlag) {
                            
                            eastPanelButtonPanelGrapicTableMode.setText("Graphical Mode");
                            
                            eastMainPanel = new JPanel();
                            eastMainPanel = tab_panel;
                                tab_panel.setVisible(true);
                            slid_panel.globalPanel.setVisible(false);
                            // BorderLayout keeps one component per region, so adding the chosen
                            // view at CENTER makes it the one laid out there.
                            eastPanel.add(eastMainPanel,BorderLayout.CENTER);
                            
                            eastPanelButtonPanelAddSliders.setVisible(false);
                            eastPanelButtonPanelDisplay.setVisible(false);
                            
                        } else {
                            
                            eastPanelButtonPanelGrapicTableMode.setText("Table Mode");
                            
                            eastMainPanel = new JPanel();
                            eastMainPanel = slid_panel.globalPanel;
                                tab_panel.setVisible(false);
                            slid_panel.globalPanel.setVisible(true);
                            eastPanel.add(eastMainPanel,BorderLayout.CENTER);
                            
                            eastPanelButtonPanelAddSliders.setVisible(true);
                            eastPanelButtonPanelDisplay.setVisible(true);
                        }
                        
                        // The new central view gets a fixed preferred size of 780 by 492, taller
                        // than the 360 of the initial table area.
                        eastMainPanel.setPreferredSize(new Dimension(780,492));
         
                        DesktopFrame.desktopPanel.updateUI();
                        // The flag flips only after the swap, so Add Panel and the next click see
                        // the mode now on screen.
                        eastPanelButtonPanelModeButtonFlag=!eastPanelButtonPanelModeButtonFlag;
                        updateUI();
                        repaint();
                 }
            });
          
          // The button bar is a single row: gridy stays 0 and gridx advances after each add.
          eastPanelButtonPanel.setLayout(new GridBagLayout());
            GridBagConstraints eastPanelButtonPanelContainer = new GridBagConstraints();
            
                eastPanelButtonPanelContainer.fill = GridBagConstraints.HORIZONTAL;
                eastPanelButtonPanelContainer.anchor = GridBagConstraints.LINE_START;
                eastPanelButtonPanelContainer.gridx = 0;
                eastPanelButtonPanelContainer.gridy = 0;
                
            eastPanelButtonPanel.add(eastPanelButtonPanelGrapicTableMode,eastPanelButtonPanelContainer);
                eastPanelButtonPanelContainer.gridx++;
            eastPanelButtonPanel.add(eastPanelButtonPanelAddSliders,eastPanelButtonPanelContainer);
                eastPanelButtonPanelContainer.gridx++;
            eastPanelButtonPanel.add(eastPanelButtonPanelAddPanel,eastPanelButtonPanelContainer);
                eastPanelButtonPanelContainer.gridx++;
            eastPanelButtonPanel.add(eastPanelButtonPanelHelp,eastPanelButtonPanelContainer);
                eastPanelButtonPanelContainer.gridx++;
            eastPanelButtonPanel.add(eastPanelButtonPanelClearReport,eastPanelButtonPanelContainer);
            	eastPanelButtonPanelContainer.gridx++;
      	    eastPanelButtonPanel.add(eastPanelButtonPanelSaveReport,eastPanelButtonPanelContainer);                
                eastPanelButtonPanelContainer.gridx++;
            eastPanelButtonPanel.add(eastPanelButtonPanelWithConstraintes,eastPanelButtonPanelContainer);
                eastPanelButtonPanelContainer.gridx++;
            eastPanelButtonPanel.add(eastPanelButtonPanelDisplay,eastPanelButtonPanelContainer);
          eastPanelButtonPanel.setBorder(emptyBorder4);
            
        //####  $$$$ tab_panel INITIALIZATIONS $$$$ ####
             
        tableStateInterpretation = new JTable(tableInterpreter);
        // Each value table gets its own model built on the org. updateState later hands every
        // model the current state.
        tableSatisfactionInfluence = new JTable(new SatisfactionInfluenceTableModel(currentOrgNew));
        tableSatisfactionInfluencePercentage = new JTable(new SatisfactionInfluencePercentageTableModel(currentOrgNew));
        tablePowerCapacity = new JTable(new PowerCapacityActionTableModel(currentOrgNew));
        tablePowerCapacityPercentage = new JTable(new PowerCapacityActionPercentageTableModel(currentOrgNew));
        
        this.setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);
        // This runs after the constructor's icon call, so the frame ends up showing runModelIcon.
        this.setFrameIcon(DesktopFrame.runModelIcon);

        JScrollPane scroll_table;
        scroll_table = new JScrollPane(tableStateInterpretation);
        
        JScrollPane scroll_tableSolidarity;
        scroll_tableSolidarity = new JScrollPane(tableSatisfactionInfluence);
        
        JScrollPane scroll_tableSolidarityPercentage;
        scroll_tableSolidarityPercentage = new JScrollPane(tableSatisfactionInfluencePercentage);
   
        JScrollPane scroll_tablePower;
        scroll_tablePower = new JScrollPane(tablePowerCapacity);
        
        JScrollPane scroll_tablePowerPercentage;
        scroll_tablePowerPercentage = new JScrollPane(tablePowerCapacityPercentage);
        
        // displays tabs:
        tab_panel = new JPanel();
        // Tab order matters: Add Panel maps the selected index 0 to 4 onto report titles in
        // exactly this order.
        tabbedPane = new JTabbedPane();
        tabbedPane.setPreferredSize(new Dimension(770,350));
        tabbedPane.add("States/Interpretation",scroll_table);
        tabbedPane.add("Influence/Satisfaction",scroll_tableSolidarity);
        tabbedPane.add("Power/ActionCapacity",scroll_tablePower);
        tabbedPane.add("Influence/Satisfaction %",scroll_tableSolidarityPercentage);
        tabbedPane.add("Power/ActionCapacity %",scroll_tablePowerPercentage);
        tabbedPane.setBackground(Color.MAGENTA);
        tab_panel.add(tabbedPane);        
     
        //####  $$$$ slid_panel INITIALIZATION $$$$ ####
        
        slid_panel = new SliderComb(this);
            slid_panel.globalPanel.setVisible(true);
        tab_panel.setVisible(true);
            
        // The views show the neutral state selected in the list.
        updateState();
        
        // The window opens in table mode, matching the hidden Add Sliders button and Display
        // checkbox.
        eastPanelButtonPanelModeButtonFlag = false;
        eastMainPanel = tab_panel;
        
        eastMainPanel.setPreferredSize(new Dimension(780,360));
        eastMainPanel.setBorder(emptyBorder4);
        
        eastPanel.setLayout(new BorderLayout());
        
        // The tab area takes the top of the east column; the mode button later places its chosen
        // view in the centre region.
        eastPanel.add(eastMainPanel,BorderLayout.NORTH);
        
            
        //####  $$$$ eastPanel filling $$$$ ####
        
        JPanel C = new JPanel();
        C.setLayout(null);
        C.setPreferredSize(new Dimension(760, 120));
        JLabel E1 = new JLabel("");
        E1.setSize(750, 20);
        C.add(E1);
        E1.setLocation(10, 10);
        
        JLabel E2 = new JLabel(" ");
        E2.setSize(750, 20);
        C.add(E2);
        E2.setLocation(10, 35); 
        
        JLabel E3 = new JLabel("");
        E3.setSize(750, 20);
        C.add(E3);
        E3.setLocation(10, 60);
        C.validate();
        
        eastPanel.add(C,BorderLayout.CENTER);
        eastPanel.add(eastPanelButtonPanel,BorderLayout.SOUTH);
        
        //####  FRAME $$$$ INITIALIZATION $$$$ ####
        
        this.setLayout(new BorderLayout());
        
        // Two columns: the west lists on the left and the east views with their button bar on the
        // right.
        globalPanel = new JPanel(new GridBagLayout());
            GridBagConstraints globalPanelContainer = new GridBagConstraints();
                globalPanelContainer.fill = GridBagConstraints.HORIZONTAL;
                globalPanelContainer.anchor = GridBagConstraints.LINE_START;
                globalPanelContainer.gridx = 0;
                globalPanelContainer.gridy = 0;
            // The west column stacks the user panel, the significant states panel and the actor
            // panel from top to bottom.
            globalPanel.add(westPanel,globalPanelContainer);
                globalPanelContainer.gridx++;
            globalPanel.add(eastPanel,globalPanelContainer);
        this.add(globalPanel,BorderLayout.CENTER);
        
        // Sets both the minimum and the initial size to 1200 by 600, then shows the frame.
        this.setMinimumSize(new Dimension(1200,600));
        this.setSize(new Dimension(1200,600));
        this.setVisible(true);
        
        repaint();
        
    }
    
    

    /**
     * Recomputes the org's values and rebuilds significantStates and the user-state storage from
     * the org. It sets etat_actu to the new neutral state but refreshes no widget, so callers must
     * reattach or redraw afterwards.
     */
    public void initStates() {
    	
    	StatTools.computeOrgVars(currentOrgNew);

        //$$$$ ###########$$$######## $$$$ INITIAL STATES CALCUS $$$$ ########$$$###########$$$$
        
        
        significantStates = new Vector<SocialGameState>();
        
        // short names
        OrgNew orgNew = currentOrgNew;
        
        //$$$$ ###########$$$######## $$$$ AN INITIAL NEUTRAL STATE $$$$ ########$$$#############$$$$
        
        SocialGameState neutralState = new SocialGameState();
            neutralState.initState(orgNew);
            neutralState.setName("Neutral.State");
            
        // Under constraints, the neutral state is adjusted against the org's original constraint
        // element, and only when isApplicableState rejects it. Without constraints it stays as
        // initState left it.
        if (orgNew.getSimuWithConstraints())
    		// test applicability with or without constraints
            if (!(orgNew.isApplicableState(orgNew.getConstraintsElementOriginal(), neutralState)))
            	orgNew.makeStateApplicable(orgNew.getConstraintsElementOriginal(),neutralState);
        
        significantStates.add(neutralState);
        
        etat_actu = neutralState;
        
        
        //$$$$ ###########$$$######## $$$$ A MEAN CONVERGING STATE $$$$ ########$$$#############$$$$
          
        SocialGameState meanConvergingState = orgNew.getSocialGameState();
           
        
        // Without a simulation state the list has three entries, so both Nash entries sit one
        // position higher.
        if (meanConvergingState!=null) {
            meanConvergingState.setName("Simulation.State");
        	significantStates.add(meanConvergingState);
        }
        
        //$$$$ ###########$$$######## $$$$ NASH SIMPLE & SOLIDARIE $$$$ ########$$$#############$$$$
        
        SocialGameState nashSimple;
        SocialGameState nashSolidarities;
        
        // Nash Simple Rnd
        nashSimple = (SocialGameState)orgNew.getStatesNashSimple().getRandomState();
        nashSimple.setName("Nash");
        significantStates.add(nashSimple);
        
        // Nash Solidaire Rnd
        nashSolidarities = (SocialGameState)orgNew.getStatesNashSolidarities().getRandomState();
        nashSolidarities.setName("Nash with Solidarities");
        significantStates.add(nashSolidarities);
        
        //$$$$ ###########$$$######## $$$$ USER STATES COPY $$$$ ########$$$#############$$$$
        
        userStates = new Vector();
        westPanelUserPanelListPanelStateListValues = new String[100];
        westPanelUserPanelListPanelStateListIndex = 0;
        
        boolean gdState;
        
        for (int i=0;i<orgNew.getNbUserSGS();i++) {
        	
        	gdState = true;
        	
        	// A stored state is accepted only if it has exactly one entry per relation and an
        	// entry for every relation of the org. Example: with 4 relations, a state of size 4
        	// that lacks one relation key passes the size test and fails the key test.
        	if (orgNew.getUserSGS(i).size() != orgNew.getNbRelationsNew())
        		gdState = false;
        	
        	if (gdState) {
        		for (int j=0;j<orgNew.getNbRelationsNew();j++) {
        			RelationNew rN = orgNew.getRelationNew(orgNew.getRelationsNewName()[j]);
        			if (!(orgNew.getUserSGS(i).containsKey(rN)))
        				gdState = false;
        		}
        	}

        	if (gdState) {
        		// Accepted states keep their stored order, with their names written at the same
        		// positions in the name array.
        		westPanelUserPanelListPanelStateListValues[westPanelUserPanelListPanelStateListIndex]=orgNew.getUserSGS(i).getName();
        		userStates.add(westPanelUserPanelListPanelStateListIndex++,orgNew.getUserSGS(i));
        	}
        	else {
        		// The first invalid state ends the loop by pushing i to the bound. Every stored
        		// state, valid or not, is then dropped from both the org and this frame: with
        		// states 0 and 1 valid and state 2 invalid, all three are lost.
        		i = orgNew.getNbUserSGS(); // quit loop
        		orgNew.clearUserSGS();      	
        		userStates.clear(); // empty vector
        		westPanelUserPanelListPanelStateListIndex = 0;
        	}
		}
        
    }

    /**
     * Replaces the shown state and redraws every view from it.
     */
    private void updateState(SocialGameState s) {
        
        etat_actu = s;
        updateState();
    }

    /**
     * Redraws the slider view first, then the interpretation table, then the four value tables,
     * all from etat_actu. The interpretation table gets an actor only when neither state list is
     * selected and a non-Global actor is. With nothing selected anywhere, it is left as it was.
     */
    public void updateState() {

        slid_panel.update_all(etat_actu);
        
        if ((westPanelSignificantStatesPanelStateList.getSelectedIndex()>-1) || (westPanelUserPanelListPanelStateList.getSelectedIndex()>-1)) {
        	((StateValueInterpretationTableModel)tableStateInterpretation.getModel()).setState(etat_actu,null);
        }
        else if (westPanelActorPanelActorsPanelActorsList.getSelectedIndex()>-1) {
            if (westPanelActorPanelActorsPanelActorsList.getSelectedValue().toString().equals("Global")) {
            	((StateValueInterpretationTableModel)tableStateInterpretation.getModel()).setState(etat_actu,null);
            } else {
            	((StateValueInterpretationTableModel)tableStateInterpretation.getModel()).setState(etat_actu,currentOrgNew.getActorNew(westPanelActorPanelActorsPanelActorsList.getSelectedValue().toString()));
            }
        }
               
        ((SatisfactionInfluenceTableModel)tableSatisfactionInfluence.getModel()).setState(etat_actu);
        ((SatisfactionInfluencePercentageTableModel)tableSatisfactionInfluencePercentage.getModel()).setState(etat_actu);
        ((PowerCapacityActionTableModel)tablePowerCapacity.getModel()).setState(etat_actu);
        ((PowerCapacityActionPercentageTableModel)tablePowerCapacityPercentage.getModel()).setState(etat_actu);
    }
    
    /**
     * Same sequence as updateState, except that the slider view is refreshed with
     * update_allSliders instead of update_all. The table refreshes are identical.
     */
    public void updateStateSliders() {
    	
        slid_panel.update_allSliders(etat_actu);
        
        if ((westPanelSignificantStatesPanelStateList.getSelectedIndex()>-1) || (westPanelUserPanelListPanelStateList.getSelectedIndex()>-1)) {
        	((StateValueInterpretationTableModel)tableStateInterpretation.getModel()).setState(etat_actu,null);
        }
        else if (westPanelActorPanelActorsPanelActorsList.getSelectedIndex()>-1) {
            if (westPanelActorPanelActorsPanelActorsList.getSelectedValue().toString().equals("Global")) {
            	((StateValueInterpretationTableModel)tableStateInterpretation.getModel()).setState(etat_actu,null);
            } else {
            	((StateValueInterpretationTableModel)tableStateInterpretation.getModel()).setState(etat_actu,currentOrgNew.getActorNew(westPanelActorPanelActorsPanelActorsList.getSelectedValue().toString()));
            }
        }
               
        ((SatisfactionInfluenceTableModel)tableSatisfactionInfluence.getModel()).setState(etat_actu);
        ((SatisfactionInfluencePercentageTableModel)tableSatisfactionInfluencePercentage.getModel()).setState(etat_actu);
        ((PowerCapacityActionTableModel)tablePowerCapacity.getModel()).setState(etat_actu);
        ((PowerCapacityActionPercentageTableModel)tablePowerCapacityPercentage.getModel()).setState(etat_actu);
        
    }
}
