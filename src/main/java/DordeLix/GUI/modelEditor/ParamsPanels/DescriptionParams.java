/*
 * A panel that shows a model description as read-only HTML and lets the user switch to plain-text
 * editing with a toggle button. The raw text lives in the text field; leaving edit mode reads it
 * back from the pane, replaces angle brackets and double quotes with underscores, and stores it in
 * DordeLixToolkit.currentOrgNew when that is set. text2HTML then renders it again, showing every
 * line without lowercase letters as a blue underlined heading. initValues loads the description
 * from the current model and applies the language-dependent labels.
 */
package DordeLix.GUI.modelEditor.ParamsPanels;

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
import javax.swing.text.StyledEditorKit;
import javax.swing.text.html.HTMLEditorKit;

public class DescriptionParams extends JPanel  {
	/**
	 * Raw description without markup. It feeds both the edit view and text2HTML, and the rendered
	 * HTML is never written back into it.
	 */
	private String text = ""; 
	private JToggleButton editButton;
	private JTextPane orgDescInput = new JTextPane();
	private JLabel descLabel;

	public DescriptionParams() {
		super();
		this.setLayout(null);
		JScrollPane scrollPane = new JScrollPane(orgDescInput);
		scrollPane.setPreferredSize(new Dimension(300, 200));
		scrollPane.setMinimumSize(new Dimension(300, 200));
        // The pane starts in view mode (HTML kit, read-only, tinted background), which the toggle
        // listener restores when editing ends.
        orgDescInput.setEditorKit(new HTMLEditorKit());
        orgDescInput.setEditable(false);
        orgDescInput.setBackground(new Color(235,235,255));
        orgDescInput.setCaretColor(Color.BLACK);
        orgDescInput.setMargin(new Insets(5,5,5,5));
        
		JPanel buttonPanel = new JPanel(new BorderLayout());    	
        descLabel= new JLabel("<html><font color=blue><b>MODEL DESCRIPTION</b></font></html>", JLabel.CENTER);
		editButton = new JToggleButton("Edit", DesktopFrame.editCancelIcon);
			editButton.setFocusable(false);
			editButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (editButton.isSelected()) {
						editButton.setIcon(DesktopFrame.editOkIcon);
						orgDescInput.getCaret().setVisible(true);
						// The styled kit is installed before setText so that the raw text is shown
						// literally instead of being parsed as HTML.
						orgDescInput.setEditorKit(new StyledEditorKit());
						orgDescInput.setText(text);
						orgDescInput.setEditable(true);
						orgDescInput.setBackground(Color.WHITE);
					} else {
						// The text is read while the styled kit is still active, so it comes back
						// as plain text rather than the markup the HTML kit would produce.
						text = orgDescInput.getText();
						updateParams();
						editButton.setIcon(DesktopFrame.editCancelIcon);
						orgDescInput.setEditorKit(new HTMLEditorKit());
						orgDescInput.setText(text2HTML());
						orgDescInput.setEditable(false);
						orgDescInput.setBackground(new Color(235,235,255));
					}
				}
			});
	
		buttonPanel.add(descLabel,BorderLayout.CENTER);
		buttonPanel.add(editButton, BorderLayout.EAST);
		
        this.setPreferredSize(new Dimension(300, 200));
        // The null layout set at the start is replaced here, before any child is added.
        this.setLayout(new BorderLayout());		
		this.add(scrollPane,BorderLayout.CENTER);
		this.add(buttonPanel,BorderLayout.NORTH);
		// Runs last because switchLanguage writes to descLabel and editButton, which must already
		// exist.
		initValues();
	}
	
	public void switchLanguage() {
		descLabel.setText("<html><font color=blue><b>"+SwitchLanguages.DescriptionParamsDescLabel[DordeLixToolkit.idLanguage]+"</b></font></html>");
		editButton.setToolTipText(SwitchLanguages.DescriptionParamsEditButtonTips[DordeLixToolkit.idLanguage]);
		editButton.setText(SwitchLanguages.DescriptionParamsEditButtonText[DordeLixToolkit.idLanguage]);
	}
	public void initValues() {
		switchLanguage();
		OrgNew orgNew = DordeLixToolkit.currentOrgNew;
		// Without a current model, text and the view keep their previous contents.
		if (orgNew!=null) {
			text = orgNew.getDescription();
			orgDescInput.setText(text2HTML());
		}
		repaint();
	}
	 private void updateParams() {
		OrgNew orgNew = DordeLixToolkit.currentOrgNew;
		// With these characters gone, no tag can form in the text2HTML output, e.g. "a<b>" becomes
		// "a_b_". The field itself is updated, so the next render uses the cleaned text as well.
		text = text.replace('<', '_');
		text = text.replace('>', '_');
		text = text.replace('\"', '_');
		if (orgNew!=null) {
			orgNew.setDescription(text);
		}
	 }
	private String text2HTML() {
		String result = "<html>";
		// Splitting on "\n" drops blank lines, so "A\n\nb" yields two lines; an empty text yields
		// "<html></html>".
		StringTokenizer token = new StringTokenizer(text,"\n");
		while (token.hasMoreTokens()) {
			String line = token.nextToken();
			if (isUpperCase(line)) {
				result+= "<font color=blue><b><u>"+line+"</u></b></font>"+"<br>";
			} else {
				result+="<font size=-1>"+line+"</font>"+"<br>"; 
			}
			
		}
		return (result+"</html>");
	}		
	/**
	 * True when the string has no lowercase letter, so "TITLE 2" and "123" both count as headings.
	 */
	private boolean isUpperCase(String text) {
		for (int i=0; i < text.length(); i++ ) {
			Character c = text.charAt(i);
			if (Character.isLetter(c) && Character.isLowerCase(c)) {
				return false;
			}
		}
		return true;
		
	}
}



// end of file
