/*
 * Shows the sensitivity description of the current organisation as read-only HTML and lets the
 * user edit it as plain text through a toggle button. The plain text lives in the text field.
 * Toggling off copies the edited text back, replaces angle brackets and double quotes with
 * underscores, and renders it again through text2HTML, where all-uppercase lines become headings.
 * initValues loads the text from DordeLixToolkit.currentOrgNew and updateParams writes it back.
 */
package DordeLix.GUI.sensiLauncher.paramsPanels;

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

class SensitivityDescEditor extends JPanel
{
	
	// ATTRIBUTES
	private String text = "";

	private JToggleButton editButton;

	private JLabel descLabel;
	
	private JTextPane orgDescInput = new JTextPane();
	
	// CONSTRUCTOR
	public SensitivityDescEditor()
	{
		setLayout(null);
		
		JScrollPane scrollPane = new JScrollPane(orgDescInput);
		scrollPane.setPreferredSize(new Dimension(300,200));
		scrollPane.setMinimumSize(new Dimension(300,200));
		
		orgDescInput.setEditorKit(new HTMLEditorKit());
		orgDescInput.setEditable(false);
		orgDescInput.setBackground(new Color(235,235,255));
		orgDescInput.setCaretColor(Color.BLACK);
		orgDescInput.setMargin(new Insets(5,5,5,5));
	
		JPanel buttonPanel = new JPanel (new BorderLayout());
		descLabel = new JLabel("<html><font color=blue><b>SENSITIVITY DESCRIPTION</b></font></html>");
		descLabel.setHorizontalAlignment(SwingConstants.CENTER);
	
		editButton = new JToggleButton("Edit",DesktopFrame.editCancelIcon);
		editButton.setFocusable(false);
		editButton.setToolTipText("Edit the Sensitivity description.");
		editButton.addActionListener(new ActionListener ()
		{
			public void actionPerformed(ActionEvent e)
			{
			  if (editButton.isSelected())
				{
					editButton.setIcon(DesktopFrame.editOkIcon);
					orgDescInput.getCaret().setVisible(true);
					// The editor kit is swapped before setText so the text is taken as plain text
					// rather than parsed as HTML.
					orgDescInput.setEditorKit(new StyledEditorKit());
					orgDescInput.setText(text);
					orgDescInput.setEditable(true);
					orgDescInput.setBackground(Color.WHITE);						
				}
				else
				{
					text = orgDescInput.getText();
					// Replacing these characters keeps the text from being read as tags when it is
					// wrapped in HTML, so a<b becomes a_b.
					text = text.replace('<', '_').replace('>', '_').replace('"', '_');
					editButton.setIcon(DesktopFrame.editCancelIcon);
					orgDescInput.setEditorKit(new HTMLEditorKit());
					orgDescInput.setText(text2HTML());
					orgDescInput.setEditable(false);
					orgDescInput.setBackground(new Color(235,235,255));
				}
			}
		});
	
		buttonPanel.add(descLabel,BorderLayout.CENTER);
		buttonPanel.add(editButton,BorderLayout.EAST);
	
		setPreferredSize(new Dimension(300,200));	
		setLayout(new BorderLayout ());
		add(scrollPane,BorderLayout.CENTER);
		add(buttonPanel,BorderLayout.NORTH);
		
		initValues();
	}

	// METHODS
	void initValues() 
	{
		OrgNew orgNew= DordeLixToolkit.currentOrgNew;
		if (orgNew != null)
		{
	  	text = orgNew.getSensiDescription();
			orgDescInput.setText(text2HTML());
		}
		repaint();
	} 
	
	void updateParams()
	{
		OrgNew orgNew= DordeLixToolkit.currentOrgNew;
		// The text is cleaned again here because initValues can load a description that never
		// passed through the edit toggle.
		text = text.replace('<','_');
		text = text.replace('>','_');
		text = text.replace('"','_');
		orgNew.setSensiDescription(text);	
	}
	
	private String text2HTML()
	{
		String result = "<html>";
		// StringTokenizer skips empty tokens, so blank lines vanish from the rendering.
		StringTokenizer	token = new StringTokenizer(text,"\n");  
		while (token.hasMoreTokens())
		{	
		  String line = token.nextToken();
		  // For example, RESULTS 2 has no lowercase letter and becomes a blue underlined heading,
		  // while Results is shown in a smaller font.
		  if (isUpperCase(line)) result = result + "<font color=blue><b><u>" + line + "</u></b></font>" + "<br>";
		  else result = result + "<font size=-1>" + line + "</font>" + "<br>"; 
		}
		return (result + "</html>");
	}
		
	private boolean isUpperCase (String text)
	{   
		for (int i=0; i<text.length(); i++)             
		{ 
			Character c = text.charAt(i); 
	  	// Only lowercase letters count against the line; digits, spaces and punctuation do not, so
	  	// an all-digit or empty line counts as uppercase.
	  	if (Character.isLetter(c.charValue()) && (Character.isLowerCase(c.charValue()))) return false;
	  }
	  return true;    
	}
 
	// SWITCH LANGUAGE 
	void switchLanguage()
	{
		descLabel.setText("<html><font color=blue><b>"+ SwitchLanguages.SensitivityDescEditorDescLabel[DordeLixToolkit.idLanguage]+"</b></font></html>");
		
		
		editButton.setText(SwitchLanguages.SensitivityDescEditorButtonEdit[DordeLixToolkit.idLanguage]);
		editButton.setToolTipText(SwitchLanguages.SensitivityDescEditorButtonEditTooltip[DordeLixToolkit.idLanguage]);
			
	}

}
