/*
 * Panel that shows the simulation description of the current organisation as read-only HTML and
 * lets the user edit it as plain text through a toggle button. The plain text is kept in the text
 * field; leaving edit mode copies the pane's text back, turns angle brackets and double quotes
 * into underscores, and rerenders it through text2HTML, which makes lines without lowercase
 * letters into blue underlined headings. updateParams stores that text in the given OrgNew.
 */
package DordeLix.GUI.evolLauncher.paramsPanels;

import DordeLix.GUI.desktop.DesktopFrame;
import DordeLix.core.OrgNew;
import DordeLix.core.DordeLixToolkit;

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

class EvolSimulationDescEditor extends JPanel {

    /**
     * Holds the plain description, never the generated HTML; both modes read from or write to it.
     */
    private String text = "";
    private JToggleButton editButton = null;
    private JTextPane orgDescInput = new JTextPane();

    public EvolSimulationDescEditor() {

        // initiate
        setLayout(null);

        // Fixed preferred and minimum size keep the text area usable when the tab is small.
        JScrollPane scrollPane = new JScrollPane(orgDescInput);
        scrollPane.setPreferredSize(new Dimension(300, 200));
        scrollPane.setMinimumSize(new Dimension(300, 200));

        // Starts in read-only display mode, rendering HTML.
        orgDescInput.setEditorKit(new HTMLEditorKit());
        orgDescInput.setEditable(false);
        orgDescInput.setBackground(new Color(235, 235, 255));
        orgDescInput.setCaretColor(Color.BLACK);
        orgDescInput.setMargin(new Insets(5, 5, 5, 5));

        // toggle button panel
        JPanel buttonPanel = new JPanel(new BorderLayout());

        JLabel descLabel = new JLabel("<html><font color=blue><b>SIMULATION DESCRIPTION</b></font></html>");
        descLabel.setHorizontalAlignment(SwingConstants.CENTER);

        editButton = new JToggleButton("Edit", DesktopFrame.editCancelIcon);
        editButton.setFocusable(false);

        editButton.setToolTipText("Edit the simulation description.");
        editButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (editButton.isSelected()) {
                    // EDIT MODE
                    editButton.setIcon(DesktopFrame.editOkIcon);
                    orgDescInput.getCaret().setVisible(true);
                    // Swapping to StyledEditorKit shows the description as plain text;
                    // setEditorKit installs a new document, so setText must follow it.
                    orgDescInput.setEditorKit(new StyledEditorKit());
                    orgDescInput.setText(text);
                    orgDescInput.setEditable(true);
                    orgDescInput.setBackground(Color.WHITE);
                } else {
                    // NO EDIT MODE
                    text = orgDescInput.getText();
                    // Removing these characters stops user text from breaking the markup text2HTML
                    // wraps around it, e.g. "a<b" becomes "a_b".
                    text = text.replace('<', '_').replace('>', '_').replace('"', '_');
                    editButton.setIcon(DesktopFrame.editCancelIcon);

                    orgDescInput.setEditorKit(new HTMLEditorKit());
                    // Reinstalling the HTML kit before setText makes the generated markup render
                    // instead of appearing as raw tags.
                    orgDescInput.setText(text2HTML());
                    orgDescInput.setEditable(false);
                    orgDescInput.setBackground(new Color(235, 235, 255));
                }
            }
        });

        buttonPanel.add(descLabel, BorderLayout.CENTER);
        buttonPanel.add(editButton, BorderLayout.EAST);

        // params panel
        setPreferredSize(new Dimension(300, 200));
        setLayout(new BorderLayout());
        add(scrollPane, BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.NORTH);

        // values
        initValues();
    }

    void initValues() {

        OrgNew orgNew = DordeLixToolkit.currentOrgNew;
        if (orgNew != null) {
            // The pane shows the rendered HTML while text keeps the raw description for later
            // editing.
            text = orgNew.getSimuDescription();
            orgDescInput.setText(text2HTML());
        }
        repaint();

    }

    void updateParams(OrgNew orgNew) {

        // veiller aà remplacer certains caractËres spÈciaux
        text = text.replace('<', '_');
        text = text.replace('>', '_');
        text = text.replace('"', '_');

        orgNew.setSimuDescription(text);
    }

    // private methods

    private String text2HTML() {
        // StringTokenizer merges consecutive newlines, so blank lines disappear, e.g. "A\n\nb"
        // gives two lines.
        String result = "<html>";
        StringTokenizer token = new StringTokenizer(text, "\n");
        while (token.hasMoreTokens()) {
            String line = token.nextToken();
            // A line with no lowercase letters counts as a heading, which includes lines of only
            // digits or punctuation.
            if (isUpperCase(line)) {
                result += "<font color=blue><b><u>" + line + "</u></b></font>" + "<br>";
            } else {
                result += "<font size=-1>" + line + "</font>" + "<br>";
            }
        }
        result += "</html>";
        return result;
    }

    private boolean isUpperCase(String text) {
        // Returns false on the first lowercase letter; characters that are not letters never make
        // it return false.
        for (int i = 0; i < text.length(); i++) {
            Character c = text.charAt(i);
            if (Character.isLetter(c.charValue()) && Character.isLowerCase(c.charValue())) {
                return false;
            }
        }
        return true;
    }
}
