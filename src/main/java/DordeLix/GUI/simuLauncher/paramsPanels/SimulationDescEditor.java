/*
 * A panel that shows the simulation description of the current OrgNew as rendered HTML and lets
 * the user edit it as plain text. The field text holds the raw description: initValues loads it
 * from OrgNew, and updateParams writes it back. The Edit toggle swaps the text pane between an
 * editable plain-text view of it and a read-only HTML view built by text2HTML. Before the text is
 * rendered or stored, the characters <, > and " are replaced by underscores, so typed text cannot
 * add markup.
 */
package DordeLix.GUI.simuLauncher.paramsPanels;

import DordeLix.GUI.desktop.DesktopFrame;
import DordeLix.core.OrgNew;
import DordeLix.core.DordeLixToolkit;
import DordeLix.core.SwitchLanguages;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.html.HTMLEditorKit;

class SimulationDescEditor extends JPanel {
    /**
     * Raw description, one line per paragraph; it changes only when the Edit toggle is released or
     * initValues reloads it, and it is what updateParams stores.
     */
    private String text = "";

    private JToggleButton editButton;
    private JLabel descLabel;
    private JTextPane orgDescInput;

    public SimulationDescEditor() {
        orgDescInput = new JTextPane();

        setLayout(null);

        JScrollPane scrollPane = new JScrollPane(orgDescInput);
        scrollPane.setPreferredSize(new Dimension(300, 200));
        scrollPane.setMinimumSize(new Dimension(300, 200));

        orgDescInput.setEditorKit(new HTMLEditorKit());
        orgDescInput.setEditable(false);
        orgDescInput.setBackground(new Color(235, 235, 255));
        orgDescInput.setCaretColor(Color.BLACK);
        orgDescInput.setMargin(new Insets(5, 5, 5, 5));


        JPanel buttonPanel = new JPanel(new BorderLayout());
        descLabel = new JLabel("<html><font color=blue><b>SIMULATION DESCRIPTION</b></font></html>");
        descLabel.setHorizontalAlignment(SwingConstants.CENTER);

        editButton = new JToggleButton("Edit", DesktopFrame.editCancelIcon);
        editButton.setFocusable(false);
        editButton.setToolTipText("Edit the simulation description.");
        editButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (editButton.isSelected()) {
                    editButton.setIcon(DesktopFrame.editOkIcon);
                    orgDescInput.getCaret().setVisible(true);
                    // A StyledEditorKit shows the raw text without interpreting HTML, so the user
                    // edits plain lines.
                    orgDescInput.setEditorKit(new StyledEditorKit());
                    orgDescInput.setText(text);
                    orgDescInput.setEditable(true);
                    orgDescInput.setBackground(Color.WHITE);
                } else {
                    // Leaving edit mode reads the plain text back; the HTML kit is installed again
                    // before setText so that the generated markup is rendered.
                    text = orgDescInput.getText();
                    text = text.replace('<', '_').replace('>', '_').replace('"', '_');
                    editButton.setIcon(DesktopFrame.editCancelIcon);
                    orgDescInput.setEditorKit(new HTMLEditorKit());
                    orgDescInput.setText(text2HTML());
                    orgDescInput.setEditable(false);
                    orgDescInput.setBackground(new Color(235, 235, 255));
                }
            }
        });

        buttonPanel.add(descLabel, BorderLayout.CENTER);
        buttonPanel.add(editButton, BorderLayout.EAST);


		/* LAYOUT */
        setPreferredSize(new Dimension(300, 200));
        setLayout(new BorderLayout());
        add(scrollPane, BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.NORTH);

		/* MISC */

        initValues();
    }

    void initValues() {
        OrgNew orgNew = DordeLixToolkit.currentOrgNew;

        if (orgNew != null) {
            text = orgNew.getSimuDescription();
            orgDescInput.setText(text2HTML());
        }

        repaint();
    }

    /**
     * Requires DordeLixToolkit.currentOrgNew to be set. Only text committed by releasing the Edit
     * toggle is stored; edits still in the pane while the toggle is selected are not read here.
     */
    void updateParams() {
        OrgNew orgNew = DordeLixToolkit.currentOrgNew;

        text = text.replace('<', '_');
        text = text.replace('>', '_');
        text = text.replace('"', '_');

        orgNew.setSimuDescription(text);
    }

    private String text2HTML() {
        String result = "<html>";

        // StringTokenizer skips empty tokens, so blank lines vanish: "TITLE\n\nsome text" yields
        // two lines, the first drawn as a blue underlined heading and the second in a smaller
        // font.
        StringTokenizer token = new StringTokenizer(text, "\n");

        while (token.hasMoreTokens()) {
            String line = token.nextToken();

            if (isUpperCase(line)) {
                result += "<font color=blue><b><u>" + line + "</u></b></font>" + "<br>";
            } else {
                result += "<font size=-1>" + line + "</font>" + "<br>";
            }
        }

        return result + "</html>";
    }

    /**
     * True when the string holds no lowercase letter, so "RESULTS 2" and "42" count as headings
     * while "Step 2" does not; an empty string also returns true.
     */
    private boolean isUpperCase(String text) {
        for (int i = 0; i < text.length(); i++) {
            Character c = text.charAt(i);
            if (Character.isLetter(c) && Character.isLowerCase(c)) {
                return false;
            }
        }

        return true;
    }

    void switchLanguage() {
        descLabel.setText("<html><font color=blue><b>" + SwitchLanguages.SimulationDescEditorDescLabel[DordeLixToolkit.idLanguage] + "</b></font></html>");
        editButton.setText(SwitchLanguages.SimulationDescEditorButtonEdit[DordeLixToolkit.idLanguage]);
        editButton.setToolTipText(SwitchLanguages.SimulationDescEditorButtonEditTooltip[DordeLixToolkit.idLanguage]);
    }
}
