/*
 * Provides an internal editor window for a model's actors and relations that works on a detached
 * copy and commits it back only on Apply. The copy lives in the static orgTemp, built by
 * serializing DordeLixToolkit.currentOrgNew and loading the text back. That same text, kept in
 * xmlTemp, is the state Cancel restores, and Apply refreshes it. The two lists mirror orgTemp's
 * actor and relation names: add, rename and delete change orgTemp and the list model together,
 * while update() rebuilds both lists wholesale. Add, rename, delete, description edits, Apply and
 * Cancel first ask canEdit(), which refuses while any of the desktop's analysis, simulation,
 * sensitivity or evolution views is visible.
 */
package DordeLix.GUI.modelEditor;

import DordeLix.GUI.desktop.DesktopFrame;
import DordeLix.GUI.desktop.MyDesktopPane;
import DordeLix.GUI.modelEditor.ParamsPanels.OrgParamTabbedPane;
import DordeLix.core.OrgNew;
import DordeLix.core.DordeLixToolkit;
import DordeLix.core.SwitchLanguages;
import DordeLix.tools.RTFReports;
import DordeLix.tools.fileKit.OrgIOToolkit;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;

public class ModelEditor extends javax.swing.JInternalFrame {

    /**
     * Held by the class rather than the instance, so the editor copy is reachable as
     * ModelEditor.orgTemp. It is replaced wholesale by the constructor and by cancelOrg().
     */
    public static OrgNew orgTemp;
    /**
     * Static as well, so each new editor overwrites it. The description methods cast it to
     * MyDesktopPane to reach the inner desktop, so the pane passed in must be a MyDesktopPane.
     */
    public static JDesktopPane desktop;
    /**
     * Serialized text of the last committed state, set in the constructor and again by each
     * apply(). cancelOrg() rebuilds orgTemp from it, so Cancel undoes only changes made since the
     * latest Apply.
     */
    private String xmlTemp;

    /**
     * Throws whatever serializing or loading the current model throws. The lists stay empty until
     * update() at the end fills them from orgTemp.
     */
    public ModelEditor(JDesktopPane d) throws Exception {
        super("Model Editor", true, true, true, true);
        desktop = d;

        // The open model is round-tripped through its serialized text so the editor works on a
        // separate copy; nothing reaches DordeLixToolkit.currentOrgNew until Apply. The same text is
        // kept as the snapshot that Cancel reverts to.
        xmlTemp=OrgIOToolkit.saveObjectNew(DordeLixToolkit.currentOrgNew);
        orgTemp = CreateStructfromOrgFile.loadOrgNewStruct(xmlTemp);

        initComponents();
        // Extra width is shared equally between the two sides, keeping the actor and relation
        // panels balanced when the frame is resized.
        listeSplitPane.setResizeWeight(0.5);
        listeSplitPane.setOneTouchExpandable(true);
        listeSplitPane.setContinuousLayout(true);

        this.setName("Model Editor");
        // The title-bar close box is turned off here, overriding the constructor flag, so the
        // window is hidden only through the Close button and closeOrg().
        this.setClosable(false);

        // Must follow initComponents(), because it casts the list models created there to
        // DefaultListModel.
        update();
    }

    private void initComponents(){
        jPanel11 = new JPanel();
        listeSplitPane = new JSplitPane();
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        listeRel = new JList<>();
        jScrollPane2 = new JScrollPane();
        relDescText = new JTextArea();
        editRel = new JButton(DesktopFrame.editIcon);
        jPanel2 = new JPanel();
        jScrollPane3 = new JScrollPane();
        listeAct = new JList<>();
        jScrollPane4 = new JScrollPane();
        actDescText = new JTextArea();
        editActDec = new JButton(DesktopFrame.editIcon);
        actorLabel = new JLabel();
        relationLabel = new JLabel();
        parameters = new JButton(DesktopFrame.switchIcon);
        addActor = new JButton(DesktopFrame.addUserIcon);
        delActor = new JButton(DesktopFrame.delUserIcon);
        apply = new JButton(DesktopFrame.okIcon);
        cancel = new JButton(DesktopFrame.cancelIcon);
        renameAct = new JButton(DesktopFrame.switchIcon);
        addRelation = new JButton(DesktopFrame.addUserIcon);
        delRelation = new JButton(DesktopFrame.delUserIcon);
        help = new JButton(DesktopFrame.editIcon);
        renameRel = new JButton(DesktopFrame.switchIcon);
        close = new JButton(DesktopFrame.cancelIcon);
        // The report button label comes from a per-language string array indexed by the toolkit's
        // current language id; the other labels below are fixed English text.
        report = new JButton(SwitchLanguages.ModelEditorReportButton[DordeLixToolkit.idLanguage], DesktopFrame.saveModelIcon);

        // Every list operation in this class casts the model to DefaultListModel, so both lists
        // must keep DefaultListModel instances.
        listeRel.setModel(new DefaultListModel<>());

        listeAct.setModel(new DefaultListModel<>());

        listeSplitPane.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));

        // Both description areas start read-only with a grey tint. editActDesc() turns the actor
        // area white and editable while it is being changed, then restores exactly these values.
        actDescText.setFont(new Font("Calibri", Font.PLAIN, 12));
        actDescText.setEditable(false);
        actDescText.setBackground(new java.awt.Color(247, 242, 242));

        relDescText.setFont(new Font("Calibri", Font.PLAIN, 12));
        relDescText.setEditable(false);
        relDescText.setBackground(new Color(247, 242, 242));

        jScrollPane1.setViewportView(listeRel);

        relDescText.setColumns(20);
        relDescText.setRows(5);

        jScrollPane2.setViewportView(relDescText);

        editRel.setText("Edit");

        // Relation side: the name list on top, a row of Add, Del, Rename and Edit buttons, then
        // the description area, with sizes given as minimum, preferred and maximum.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(addRelation, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(delRelation, GroupLayout.DEFAULT_SIZE, 118, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(renameRel, GroupLayout.PREFERRED_SIZE, 114, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(editRel, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jScrollPane2, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 486, Short.MAX_VALUE)
                    .addComponent(jScrollPane1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 486, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 188, GroupLayout.PREFERRED_SIZE)
                .addGap(19, 19, 19)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(addRelation, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(editRel)
                    .addComponent(delRelation, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(renameRel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 251, GroupLayout.PREFERRED_SIZE))
        );

        // Relations go in the right pane and actors in the left, matching the headings placed
        // above them.
        listeSplitPane.setRightComponent(jPanel1);

        jScrollPane3.setViewportView(listeAct);

        actDescText.setColumns(20);
        actDescText.setRows(5);

        jScrollPane4.setViewportView(actDescText);

        editActDec.setText("Edit");

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Actor side uses the same arrangement: list, button row, description area, with fixed
        // 10-pixel margins around the two scroll panes.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(addActor, GroupLayout.DEFAULT_SIZE, 102, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(delActor, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(renameAct, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(editActDec, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap(10, Short.MAX_VALUE)
                .addComponent(jScrollPane4, GroupLayout.DEFAULT_SIZE, 439, Short.MAX_VALUE)
                .addGap(10, 10, 10))
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 439, Short.MAX_VALUE)
                .addContainerGap(10, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 188, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 22, Short.MAX_VALUE)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(addActor)
                    .addComponent(editActDec)
                    .addComponent(renameAct)
                    .addComponent(delActor))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane4, GroupLayout.PREFERRED_SIZE, 248, GroupLayout.PREFERRED_SIZE))
        );

        listeSplitPane.setLeftComponent(jPanel2);

        // Style value 1 is Font.BOLD.
        actorLabel.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        actorLabel.setText("Actors ");

        relationLabel.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        relationLabel.setText("Relations");

        parameters.setText("Parameters");

        // Exceptions from opening the parameter window are only printed. If one is thrown,
        // parametres() stops before dispose() and this editor stays open.
        parameters.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
            	try {
					parametres();
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
        });

        addActor.setText("Add");
        addActor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addActor();
            }
        });

        delActor.setText("Del");
        delActor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                delActor();
            }
        });

        apply.setText("Apply");
        // Failures are only printed. currentOrgNew and orgTemp are reassigned only after a
        // successful load, so a failed load leaves them as they were.
        apply.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                try {
					apply();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
        });

        cancel.setText("Cancel");
        cancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                try {
					cancelOrg();
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
        });

        renameAct.setText("Rename");
        renameAct.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                renameActor();
            }
        });

        addRelation.setText("Add");
        addRelation.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addRelation();
            }
        });

        delRelation.setText("Del");
        delRelation.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                delRelation();
            }
        });

        help.setText("Help");
        help.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                help();
            }
        });

        renameRel.setText("Rename");
        renameRel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                renameRelation();
            }
        });

        report.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveReport();
            }
        });

        close.setText("Close");
        close.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                try {
					closeOrg();
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
        });

        editActDec.addActionListener(new java.awt.event.ActionListener() {
        	public void actionPerformed(ActionEvent arg0) {
        		editActDesc();
        	}
        });

        editRel.addActionListener(new java.awt.event.ActionListener() {
        	public void actionPerformed(ActionEvent arg0) {
        		editRelDesc();
        	}
        });

        // Only mouse clicks refresh the description. Moving the selection with the keyboard leaves
        // the previous text in place.
        listeAct.addMouseListener(new java.awt.event.MouseAdapter() {
        	public void mouseClicked(java.awt.event.MouseEvent e) {
        		showActDesc();
        	}
        });

        listeRel.addMouseListener(new java.awt.event.MouseAdapter() {
        	public void mouseClicked(java.awt.event.MouseEvent e) {
        		showRelDesc();
        	}
        });

        // Outer panel: the two headings above the split pane, then the row of Apply, Cancel,
        // Close, Parameters, Help and Report buttons beneath it.
        GroupLayout jPanel11Layout = new GroupLayout(jPanel11);
        jPanel11.setLayout(jPanel11Layout);
        jPanel11Layout.setHorizontalGroup(
            jPanel11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel11Layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addGroup(jPanel11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel11Layout.createSequentialGroup()
                        .addComponent(actorLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 879, Short.MAX_VALUE)
                        .addComponent(relationLabel))
                    .addGroup(jPanel11Layout.createSequentialGroup()
                        .addGap(130, 130, 130)
                        .addComponent(apply, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancel, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(close, GroupLayout.DEFAULT_SIZE, 131, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(parameters, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(help, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(report))
                    .addComponent(listeSplitPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel11Layout.setVerticalGroup(
            jPanel11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel11Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel11Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(actorLabel)
                    .addComponent(relationLabel))
                .addGap(6, 6, 6)
                .addComponent(listeSplitPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel11Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(help, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                        .addComponent(report, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                        .addComponent(close, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel11Layout.createSequentialGroup()
                        .addGroup(jPanel11Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(parameters, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 31, Short.MAX_VALUE)
                            .addGroup(GroupLayout.Alignment.LEADING, jPanel11Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(cancel, GroupLayout.DEFAULT_SIZE, 31, Short.MAX_VALUE))
                            .addComponent(apply, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 31, Short.MAX_VALUE))
                        .addGap(39, 39, 39)))
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jPanel11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            );
            // The outer panel gets a fixed 579-pixel height and a 30-pixel bottom gap.
            layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                    .addContainerGap(15, Short.MAX_VALUE)
                    .addComponent(jPanel11, GroupLayout.PREFERRED_SIZE, 579, GroupLayout.PREFERRED_SIZE)
                    .addGap(30, 30, 30))
            );

            // pack() sizes the frame from the preferred sizes given in these layouts.
            pack();

    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton addRelation;
    private JButton renameRel;
    private JButton delRelation;
    private JButton editRel;
    private JButton help;
    private JButton close;
    private JButton report;
    private JButton parameters;
    private JButton editActDec;
    private JButton addActor;
    private JButton delActor;
    private JButton renameAct;
    private JButton apply;
    private JButton cancel;
    private JLabel actorLabel;
    private JLabel relationLabel;
    private JList listeRel;
    private JList listeAct;
    private JPanel jPanel1;
    private JPanel jPanel11;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JSplitPane listeSplitPane;
    private JTextArea relDescText;
    private JTextArea actDescText;
    // End of variables declaration//GEN-END:variables

    protected void parametres() throws Exception{
        // The parameter window is one desktop-wide instance held in DesktopFrame, created and
        // added to the desktop the first time.
        if (DesktopFrame.orgparm == null) {
            DesktopFrame.orgparm = new OrgParamTabbedPane(
                    DesktopFrame.desktopPanel);
            DesktopFrame.desktopPanel.add(DesktopFrame.orgparm);
        }
        // A hidden window is removed from the desktop and replaced by a newly built one, which is
        // then shown and raised. A window that is already visible is left as it is.
        if (!DesktopFrame.orgparm.isVisible()) {
            DesktopFrame.desktopPanel.remove(DesktopFrame.orgparm);
            DesktopFrame.orgparm = new OrgParamTabbedPane(
                    DesktopFrame.desktopPanel);
            DesktopFrame.desktopPanel.add(DesktopFrame.orgparm);
            OrgParamTabbedPane gui = DesktopFrame.orgparm;
            gui.setVisible(true);
            gui.moveToFront();
            DesktopFrame.statusBar.setText("Model Parameters ...");
        }
        // This editor is disposed whether or not a new parameter window was shown. Nothing is
        // applied here, so unapplied edits in orgTemp do not reach currentOrgNew.
        this.dispose();

    }

    protected void editRelDesc() {
		// Runs only with a relation selected and editing allowed. It passes true to
		// RelationDescEditor, where showRelDesc() passes false.
		if (canEdit()) {
			if (listeRel.getSelectedIndex() > -1) {
				new RelationDescEditor(((MyDesktopPane) desktop).getDesktop(),
						orgTemp, listeRel.getSelectedValue().toString(), true);
			}
		}
	}

    protected void showRelDesc(){
    	// Unlike showActDesc(), the old text is cleared only when a relation is selected, so a
    	// click that leaves nothing selected keeps the previous description.
    	if (listeRel.getSelectedIndex() > -1) {
        	relDescText.setText("");
        	// Builds a RelationDescEditor over orgTemp with the flag false and shows the text
        	// returned by its initValues().
        	relDescText.setText(new RelationDescEditor(((MyDesktopPane)desktop).getDesktop(),orgTemp,listeRel.getSelectedValue().toString(),false).initValues());
		}
    }

    protected void showActDesc(){
        // Cleared before the selection check, so a click that ends with nothing selected empties
        // the area.
        actDescText.setText("");
        if (listeAct.getSelectedIndex() > -1) {
            actDescText.setText(orgTemp.getActorNew(listeAct.getSelectedValue().toString()).getDescription());
        }
    }

    protected void editActDesc(){
    	if (canEdit()) {
			// Two-state toggle driven by the area's editable flag. The first press unlocks the
			// text and relabels the button Save; the next press stores it.
			if (!actDescText.isEditable()) {
				editActDec.setText("Save");
				actDescText.setEditable(true);
				actDescText.setBackground(new java.awt.Color(255, 255, 255));
			} else {
				// With no actor selected the press does nothing and the area stays in Save mode,
				// so the typed text is kept.
				if (listeAct.getSelectedIndex() < 0) {
					return;
				}
				editActDec.setText("Edit");
				String description = actDescText.getText();
				// Angle brackets and double quotes become underscores, e.g. a<b>"c" is stored as
				// a_b__c_.
				description = description.replace('<', '_');
				description = description.replace('>', '_');
				description = description.replace('"', '_');
				// The text goes to whichever actor is selected at the moment Save is pressed.
				orgTemp.getActorNew(listeAct.getSelectedValue().toString())
						.setDescription(description);
				actDescText.setEditable(false);
				actDescText.setBackground(new java.awt.Color(247, 242, 242));
				
			}
		}
    }

    public void apply() throws Exception {
        if (orgTemp != null && canEdit()) {
    		// currentOrgNew is built from the serialized text, not from orgTemp's objects, so
    		// later edits to orgTemp stay in the copy. The new text also becomes the snapshot
    		// Cancel returns to.
    		xmlTemp=OrgIOToolkit.saveObjectNew(orgTemp);
        	DordeLixToolkit.currentOrgNew = CreateStructfromOrgFile.loadOrgNewStruct(xmlTemp);
        }
    }

    public void update() throws Exception {
        // With orgTemp null, the lists keep their old contents.
        if (orgTemp != null) {
            ((DefaultListModel)listeRel.getModel()).removeAllElements();
            ((DefaultListModel)listeAct.getModel()).removeAllElements();

            // The lists are emptied first so repeated calls do not duplicate entries. Names then
            // appear in the order the model's name arrays give them.
            List<String> listAct=new LinkedList<String>(Arrays.asList(orgTemp.getActorsNewName()));
            List<String> listRele=new LinkedList<String>(Arrays.asList(orgTemp.getRelationsNewName()));

            for(String i:listAct){((DefaultListModel)listeAct.getModel()).addElement(i);}
            for(String i:listRele){((DefaultListModel)listeRel.getModel()).addElement(i);}
        }

    }


    private void delRelation(){
        if (this.listeRel.getSelectedIndex() >= 0 && canEdit()) {
            if(orgTemp!=null){
                // Index and name are read before anything changes, because removing the element
                // alters the selection.
                int relIndex=listeRel.getSelectedIndex();
                String relationNewName=listeRel.getSelectedValue().toString();
                orgTemp.delRelationNew(relationNewName);
                ((DefaultListModel)listeRel.getModel()).removeElementAt(relIndex);
                // Selection moves to the last remaining entry, not a neighbour: deleting index 1
                // of four relations leaves three and selects index 2. The description area is then
                // blanked instead of showing the new selection.
                listeRel.setSelectedIndex(((DefaultListModel)listeRel.getModel()).getSize() - 1);
            }
            relDescText.setText("");
        }
    }

    private void renameRelation() {
		if (this.listeRel.getSelectedIndex() >= 0 && canEdit()) {
			// The old name is captured before the dialog opens.
			String old_name = listeRel.getSelectedValue().toString();
			String new_name = renameOrAdd();
			if (new_name != null && !new_name.equals("")) {
				// Names are sanitized before the duplicate check: <, >, ", - and . all become
				// underscores, so my-rel.v2 becomes my_rel_v2.
				new_name = new_name.replace('<', '_');
				new_name = new_name.replace('>', '_');
				new_name = new_name.replace('"', '_');
				new_name = new_name.replace('-', '_');
				new_name = new_name.replace('.', '_');

				// A name that already exists after sanitizing, including the unchanged old name,
				// is silently ignored; the user gets no message.
				if (orgTemp != null && !((DefaultListModel) listeRel.getModel()).contains(new_name)) {
					int relIndex = listeRel.getSelectedIndex();
					// The entry is replaced at its own index so list order is kept, though the
					// selection then jumps to the last entry.
					orgTemp.renameRelationNew(old_name, new_name);
					((DefaultListModel) listeRel.getModel())
							.removeElementAt(relIndex);
					((DefaultListModel) listeRel.getModel())
							.insertElementAt(new_name, relIndex);
					listeRel.setSelectedIndex(((DefaultListModel) listeRel
							.getModel()).getSize() - 1);
				}
			}
		}
	}

    private void addRelation(){
        if(orgTemp!=null && canEdit()){
            // A cancelled dialog returns null and an empty entry returns an empty string; both end
            // the action with no change.
            String relationNewName=renameOrAdd();
            if(relationNewName!=null && !relationNewName.equals("")){
                relationNewName=relationNewName.replace('<', '_');
                relationNewName=relationNewName.replace('>', '_');
                relationNewName=relationNewName.replace('"', '_');
                relationNewName=relationNewName.replace('-','_');
                relationNewName=relationNewName.replace('.','_');

                if(!((DefaultListModel)listeRel.getModel()).contains(relationNewName)){
                    // New relations start with an empty description and are appended to the end of
                    // the list and selected.
                    orgTemp.addRelationNew(relationNewName,"");
                    ((DefaultListModel)listeRel.getModel()).addElement(relationNewName);
                    listeRel.setSelectedIndex(((DefaultListModel)listeRel.getModel()).getSize() - 1);
                }

                // Runs even when the name was a duplicate and nothing was added.
                relDescText.setText("");
            }
        }

    }

    private void delActor(){
        if (this.listeAct.getSelectedIndex()>=0 && canEdit()) {
            if(orgTemp!=null){
                int actorIndex=listeAct.getSelectedIndex();
                String actorNewName=listeAct.getSelectedValue().toString();
                orgTemp.delActorNew(actorNewName);
                ((DefaultListModel)listeAct.getModel()).removeElementAt(actorIndex);
                // Same selection rule as delRelation(): the last remaining actor becomes selected,
                // and its description is not shown.
                listeAct.setSelectedIndex(((DefaultListModel)listeAct.getModel()).getSize() - 1);
            }
            actDescText.setText("");
        }
    }

    private void renameActor(){
    	if (this.listeAct.getSelectedIndex() >= 0 && canEdit()) {
			String old_name = listeAct.getSelectedValue().toString();
			String new_name = renameOrAdd();
			if (new_name != null && !new_name.equals("")) {
				// Same sanitizing and duplicate rule as for relations, but checked only against
				// the actor list, so an actor may share a name with a relation.
				new_name = new_name.replace('<', '_');
				new_name = new_name.replace('>', '_');
				new_name = new_name.replace('"', '_');
				new_name = new_name.replace('-', '_');
				new_name = new_name.replace('.', '_');

				if (orgTemp != null && !((DefaultListModel) listeAct.getModel()).contains(new_name)) {
					int actorIndex = listeAct.getSelectedIndex();
					orgTemp.renameActorNew(old_name, new_name);
					((DefaultListModel) listeAct.getModel())
							.removeElementAt(actorIndex);
					((DefaultListModel) listeAct.getModel()).insertElementAt(
							new_name, actorIndex);
					listeAct.setSelectedIndex(((DefaultListModel) listeAct
							.getModel()).getSize() - 1);

					if(orgTemp.getNbActorsNew() >= 2){
						orgTemp.getNbRelationsNew();
					}
				}
			}
		}
	}

    private void addActor(){
        if(orgTemp!=null && canEdit()){
            String actorNewName=renameOrAdd();
            if(actorNewName!=null && !actorNewName.equals("")){
                actorNewName=actorNewName.replace('<', '_');
                actorNewName=actorNewName.replace('>', '_');
                actorNewName=actorNewName.replace('"', '_');
                actorNewName=actorNewName.replace('-','_');
                actorNewName=actorNewName.replace('.','_');

                if(!((DefaultListModel)listeAct.getModel()).contains(actorNewName)){
                    // orgTemp is both the receiver and the third argument.
                    orgTemp.addActorNew(actorNewName,"",orgTemp);
                    ((DefaultListModel)listeAct.getModel()).addElement(actorNewName);
                    listeAct.setSelectedIndex(((DefaultListModel)listeAct.getModel()).getSize() - 1);
                }

                // Cleared after every non-empty name, whether or not the actor was added.
                actDescText.setText("");
            }
        }

    }

    // Editing is locked while any analysis or simulation view is shown.
    private boolean canEdit() {

        // A view that was never created (null) counts as closed, and so does a created but hidden
        // one.
        if (DesktopFrame.structuralAnalysisView != null && DesktopFrame.structuralAnalysisView.isVisible()) {
            return false;
        }
        if (DesktopFrame.stateInterpreter != null && DesktopFrame.stateInterpreter.isVisible()) {
            return false;
        }
        if(DesktopFrame.stateAnalysisSynthesisView != null && DesktopFrame.stateAnalysisSynthesisView.isVisible()){
        	return false;
        }
        if (DesktopFrame.graphView != null && DesktopFrame.graphView.isVisible()) {
            return false;
        }

        if (DesktopFrame.simuLauncher != null && DesktopFrame.simuLauncher.isVisible()) {
            return false;
        }
        if (DesktopFrame.guiSimulationSynthesis != null && DesktopFrame.guiSimulationSynthesis.isVisible()) {
            return false;
        }
        if (DesktopFrame.simuResult != null && DesktopFrame.simuResult.isVisible()) {
            return false;
        }

        if (DesktopFrame.sensiLauncher != null && DesktopFrame.sensiLauncher.isVisible()) {
            return false;
        }
        if (DesktopFrame.guiSensitivitySynthesis != null && DesktopFrame.guiSensitivitySynthesis.isVisible()) {
            return false;
        }

        if (DesktopFrame.evolLauncher != null && DesktopFrame.evolLauncher.isVisible()) {
            return false;
        }
        // Reached only when none of the ten watched views is visible.
        return true;
    }

    public String renameOrAdd() {
        String sortie;
        // Parented to null, so the dialog is not tied to the editor frame. It returns null if the
        // user cancels.
        sortie = JOptionPane.showInputDialog(null, "New Name");
        return sortie;
    }

    public void saveOrg() {
        // Delegates entirely to the toolkit; orgTemp is neither passed nor read here.
        DordeLixToolkit.saveOrgNewTemp();
    }

    private void cancelOrg() throws Exception{
    	if(canEdit()){
    		// Rebuilds the copy from the last snapshot, replaces orgTemp with it, and refills the
    		// lists through update(). The actor description's edit mode is not reset.
    		orgTemp = CreateStructfromOrgFile.loadOrgNewStruct(xmlTemp);
    		relDescText.setText("");
    		actDescText.setText("");
    		update();
    	}
    }

    private void closeOrg() throws Exception {
        // Hides the frame held in DesktopFrame.modelEditor rather than this instance. Nothing is
        // applied or reverted, and the frame is not disposed.
        DesktopFrame.modelEditor.setVisible(false);
    }

    private void help(){
    	// Help is opened through the desktop's menu bar.
    	DesktopFrame.menuBar.newHelpEdit();
    }

    private void saveReport () {
        String choosedFile = "";
        // The shared chooser is set up with a prompt and a Select button; the third argument is
        // passed as true.
        DesktopFrame.fileChooser.init("choose the folder where you want to save the report", "Select", true);
        int returnVal = DesktopFrame.fileChooser.showOpenDialog(desktop);

        // Cancelling the chooser leaves orgTemp and the file system untouched.
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            choosedFile = DesktopFrame.fileChooser.getSelectedFile().getPath();
            File f1 = new File(choosedFile);

            if(!f1.exists()){
                // Missing folders, parents included, are created; the result of mkdirs() is not
                // checked.
                f1.mkdirs();
            }

            choosedFile=f1.getPath();

            // The folder is recorded on orgTemp, and the report is built from the editor copy. It
            // therefore includes unapplied changes and does not consult canEdit().
            orgTemp.setCurrentModelEditorPath(choosedFile);

            RTFReports.makeModelReport(orgTemp);
        }
    }

    public void closeEdition() {
        // saveOrg() runs first; only then is a pending actor description committed.
        saveOrg();
        if(actDescText.isEditable()) {
            // doClick() runs editActDesc() as if Save were pressed, so the same canEdit() and
            // selection checks decide whether the text reaches orgTemp.
            editActDec.doClick();
        }
    }

}
