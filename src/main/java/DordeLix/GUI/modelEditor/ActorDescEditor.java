/*
 * Shows and edits the description of one named actor of an OrgNew in a modal dialog with two tabs:
 * a read-only formatted view closed by OK, and a plain editor whose Save writes the text back. The
 * constructor stores the model and actor name, then init() builds the widgets, fills both text
 * areas through initValues() and shows the dialog only when the flag is true. Because the dialog
 * is modal, showing it blocks the constructor until the dialog is disposed. Both areas read the
 * actor through orgNew.getActorNew(actorName) with no null check, so the actor must exist in the
 * model.
 */
package DordeLix.GUI.modelEditor;

import DordeLix.GUI.desktop.DesktopFrame;
import DordeLix.core.OrgNew;
import DordeLix.core.DordeLixToolkit;
import DordeLix.core.SwitchLanguages;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

class ActorDescEditor extends JDialog {


    /**
     * Title of the single tab in the edit pane; unlike the button labels it is not looked up in
     * SwitchLanguages by language index.
     */
    private static final String ACTOR_DESCRIPTION = "DESCRIPTION";
    private OrgNew orgNew;
    private String actorName;
    private JTextArea showDescEditor;
    private JTextArea editDescEditor;
    /**
     * Whether init() ends by making the dialog visible; when false the dialog is built and filled
     * but stays hidden.
     */
    private boolean desc;


    ActorDescEditor(Frame owner, OrgNew orgNew, String actorName, boolean desc) {
        super(owner, SwitchLanguages.ActorDescEditorTitle[DordeLixToolkit.idLanguage] + actorName, true);
        this.orgNew = orgNew;
        this.actorName = actorName;
        this.desc = desc;
        init();
    }

    private void init() {
        JTabbedPane tabPanel = new JTabbedPane();
        JPanel showPanel = new JPanel();
        showDescEditor = new JTextArea();
        JButton okButton = new JButton(SwitchLanguages.ActorDescEditorOkButton[DordeLixToolkit.idLanguage], DesktopFrame.okIcon);

        JPanel editPanel = new JPanel();
        JTabbedPane editTabPanel = new JTabbedPane();
        editDescEditor = new JTextArea();
        JPanel buttonPanel = new JPanel();
        JButton saveButton = new JButton(SwitchLanguages.ActorDescEditorSaveButton[DordeLixToolkit.idLanguage], DesktopFrame.saveModelIcon);
        JButton cancelButton = new JButton(SwitchLanguages.ActorDescEditorCancelButton[DordeLixToolkit.idLanguage], DesktopFrame.cancelIcon);

        showDescEditor.setEditable(false);
        showDescEditor.setLineWrap(true);
        editDescEditor.setLineWrap(true);
        showDescEditor.setWrapStyleWord(true);
        editDescEditor.setWrapStyleWord(true);
        // Both areas are filled before the listeners and layout are set up, so the dialog shows
        // the current description as soon as it becomes visible.
        initValues();
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        // Save writes the edited text to the actor, re-reads it into both areas, then closes the
        // dialog.
        saveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                saveValues();
                initValues();
                dispose();
            }
        });

        editPanel.setLayout(new BorderLayout());
        showPanel.setLayout(new BorderLayout());



        buttonPanel.add(saveButton, null);
        buttonPanel.add(cancelButton, null);

        editTabPanel.add(new JScrollPane(editDescEditor), ACTOR_DESCRIPTION);

        editPanel.add(editTabPanel, BorderLayout.CENTER);
        editPanel.add(buttonPanel, BorderLayout.SOUTH);

        showPanel.add(new JScrollPane(showDescEditor), BorderLayout.CENTER);
        showPanel.add(okButton, BorderLayout.SOUTH);

        tabPanel.add(showPanel, "Description");
        tabPanel.add(editPanel, "Edition");

        add(tabPanel);

        setSize(400, 400);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the dialog on screen: with a 1920x1080 screen and the 400x400 size set above,
        // the location is (760, 340). The size must be set first because getWidth and getHeight
        // are read here.
        setLocation((screenSize.width - getWidth()) / 2, (screenSize.height - getHeight()) / 2);
        // When desc is true, this call blocks until OK, Cancel or Save disposes the modal dialog.
        setVisible(desc);

    }


    /**
     * Overwrites the actor's description with the raw editor text, with no character replacement.
     */
    private void saveValues() {
        orgNew.getActorNew(actorName).setDescription(editDescEditor.getText());

    }


    //Get the orgNew and display all parameters in the different tabs
    public void initValues() {
        String showText = "";

        // A null description is shown as empty, so neither area receives null; this local shadows
        // the boolean field of the same name.
        String desc = orgNew.getActorNew(actorName).getDescription();
        if (desc == null) desc = "";
        // For a description 'seller' the view text becomes 'DESCRIPTION : ', a newline, a tab,
        // 'seller' and two newlines, while the edit area gets 'seller' alone.
        showText = showText + "DESCRIPTION : \n\t" + desc + "\n\n";

        editDescEditor.setText(desc);
        showDescEditor.setText(showText);
    }


}
