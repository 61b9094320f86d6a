/*
 * Provides the sensitivity-analysis window, which lets the user load results, type a formula, draw
 * a chart of one output against that formula and collect charts into an RTF report, with the
 * computing done by the shared Controller. Control flows File > Open (menuOpen1ActionPerformed
 * loads a results directory), then Write... (a formula dialog), then setFormula (fills the Output
 * list and enables the form), then Output selection (fills the Graph list), then Draw it, Add to
 * report and Export. Every step reads its inputs straight from the widgets, chiefly txtGraphInput
 * and the two combo boxes, so the steps only make sense in that order. setEnabledComponent keeps
 * the form disabled until a formula has been set.
 */
package gui.sensitiveness;

import controller.EmptyException;
import controller.sensitiveness.Controller;
import controller.sensitiveness.ImpossibleSlopeException;

import gui.help.Help;
import gui.staticAnalysis.FileFilterByExt;

import input.WrongFormException;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * The graphic user interface of the Sensitiveness module
 * This GUI implements the {@link Gui} interface
 *
 */
public class GuiImpl extends JInternalFrame implements Gui {
    /**
     * The serial version UID
     */
	private static final long serialVersionUID = 1L;
	/**
	 * The controller which manage the sequence of the showed frame
	 */
	Controller control = null;
    
    /**
     * Constructor of the sensitiveness window.
     * The associated controller is given as argument to inform the window on how to
     * calculate and sequence this module
     *
     * @param control The associated controller
     *
     */
    public GuiImpl(Controller control) {
    	// The controller is stored before the widgets are built because every listener wired in
    	// initComponents calls it when an event fires.
    	this.control = control;
        initComponents();
        // The form starts disabled; only the File and help menus stay usable, because they sit in
        // the menu bar rather than in the content pane.
        setEnabledComponent(false);
    }
    
    /**
     * Creates every widget, wires each action listener to its private handler, lays out the
     * content pane with swing-layout GroupLayout and packs the frame to its preferred size.
     */
    private void initComponents() {
        labGraphInput = new JLabel();
        txtGraphInput = new JTextField();
        bouGraphChoose = new JButton();
        labGraphOutput = new JLabel();
        lstGraphOutput = new JComboBox<>();
        labGraphGraph = new JLabel();
        lstGraphGraph = new JComboBox<>();
        bouGraphDrawIt = new JButton();
        panelGraphStat = new JPanel();
        labGraphTitle = new JLabel();
        labelGraphComment = new JLabel();
        txtGraphTitle = new JTextField();
        scroolGraphComment = new JScrollPane();
        txtGraphComment = new JTextArea();
        bouGraphAddToDoc = new JButton();
        labelAddToDocG = new JLabel();
        labelTitleGraph = new JLabel();
        chkNormalize = new JCheckBox();
        jMenuBar2 = new JMenuBar();
        menuFile1 = new JMenu();
        menuOpen1 = new JMenuItem();
        menuExport = new JMenu();
        menuExportFile = new JMenuItem();
        menuHelp = new JMenu();
        menuHelpManual = new JMenuItem();

        setTitle("Sensitiveness");
        labGraphInput.setText("Input :");

        // The input field is only ever filled by code (setFormula, or cleared after a load), so it
        // stays disabled here and in setEnabledComponent.
        txtGraphInput.setEnabled(false);

        bouGraphChoose.setText("Write...");
        bouGraphChoose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bouGraphChooseActionPerformed(evt);
            }
        });

        labGraphOutput.setText("Output :");

        // Choosing an output rebuilds the Graph list for that output and the current formula; see
        // lstGraphOutputActionPerformed.
        lstGraphOutput.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                lstGraphOutputActionPerformed(evt);
            }
        });

        labGraphGraph.setText("Graph :");

        bouGraphDrawIt.setText("Draw it");
        bouGraphDrawIt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bouGraphDrawItActionPerformed(evt);
            }
        });

        // panelGraphStat is the chart area that Draw it empties and refills; it holds at most the
        // one chart panel added there.
        panelGraphStat.setBorder(BorderFactory.createEtchedBorder());

        // The chart area gets an empty layout with a preferred size of 550 by 243 that may grow up
        // to Short.MAX_VALUE in both directions, so it can absorb extra window space.
        GroupLayout panelGraphStatLayout = new GroupLayout(panelGraphStat);
        panelGraphStat.setLayout(panelGraphStatLayout);
        panelGraphStatLayout.setHorizontalGroup(
            panelGraphStatLayout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 550, Short.MAX_VALUE)
        );
        panelGraphStatLayout.setVerticalGroup(
            panelGraphStatLayout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 243, Short.MAX_VALUE)
        );

        labGraphTitle.setText("Title :");

        labelGraphComment.setText("Comment :");

        txtGraphComment.setColumns(20);
        txtGraphComment.setRows(5);
        scroolGraphComment.setViewportView(txtGraphComment);

        bouGraphAddToDoc.setText("Add to report");
        bouGraphAddToDoc.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bouGraphAddToDocActionPerformed(evt);
            }
        });

        // Red text used for the confirmation after a chart is added to the report.
        labelAddToDocG.setForeground(Color.red);

        labelTitleGraph.setFont(new Font("Tahoma", Font.BOLD, 12));
        labelTitleGraph.setForeground(Color.red);
        // Alignment 0 is SwingConstants.CENTER, so the chart title is centred over the chart area.
        labelTitleGraph.setHorizontalAlignment(0);

        chkNormalize.setText("is normalized");
        chkNormalize.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkNormalize.setMargin(new Insets(0, 0, 0, 0));

        menuFile1.setText("File");
        menuOpen1.setText("Open");
        menuOpen1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuOpen1ActionPerformed(evt);
            }
        });

        menuFile1.add(menuOpen1);

        jMenuBar2.add(menuFile1);

        menuExport.setText("Export");
        menuExportFile.setText("Export into a file");
        menuExportFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuExportFileActionPerformed(evt);
            }
        });

        menuExport.add(menuExportFile);

        jMenuBar2.add(menuExport);

        menuHelp.setText("?");
        menuHelpManual.setText("Help");
        menuHelpManual.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuHelpManualActionPerformed(evt);
            }
        });
        menuHelp.add(menuHelpManual);

        // The same bar object is installed before and after the help menu is appended, so the help
        // menu appears either way.
        setJMenuBar(jMenuBar2);
        jMenuBar2.add(menuHelp);
        setJMenuBar(jMenuBar2);

        // Each horizontal row starts and ends with a container gap; the label column is 41 wide
        // and the field column about 489 wide, with all fields stretchable.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(labGraphTitle, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                    .add(labelGraphComment))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(scroolGraphComment, GroupLayout.DEFAULT_SIZE, 470, Short.MAX_VALUE)
                    .add(txtGraphTitle, GroupLayout.DEFAULT_SIZE, 470, Short.MAX_VALUE))
                .addContainerGap())
            .add(2, layout.createSequentialGroup()
                .addContainerGap()
                .add(labelAddToDocG, GroupLayout.PREFERRED_SIZE, 415, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(bouGraphAddToDoc)
                .addContainerGap())
            .add(2, layout.createSequentialGroup()
                .addContainerGap()
                .add(chkNormalize)
                .addPreferredGap(LayoutStyle.RELATED, 388, Short.MAX_VALUE)
                .add(bouGraphDrawIt)
                .addContainerGap())
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(labGraphOutput, GroupLayout.DEFAULT_SIZE, 41, Short.MAX_VALUE)
                    .add(labGraphInput, GroupLayout.DEFAULT_SIZE, 41, Short.MAX_VALUE)
                    .add(labGraphGraph, GroupLayout.DEFAULT_SIZE, 41, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(txtGraphInput, GroupLayout.DEFAULT_SIZE, 412, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(bouGraphChoose))
                    .add(lstGraphGraph, 0, 489, Short.MAX_VALUE)
                    .add(lstGraphOutput, 0, 489, Short.MAX_VALUE))
                .addContainerGap())
            .add(panelGraphStat, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(labelTitleGraph, GroupLayout.PREFERRED_SIZE, 534, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // Rows stack top to bottom: input, output, graph, draw/normalize, a 32-high chart title,
        // the chart area, title, a 107-high comment and the report row. Only the chart area takes
        // extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(2, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(bouGraphChoose)
                    .add(labGraphInput)
                    .add(txtGraphInput, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(labGraphOutput)
                    .add(lstGraphOutput, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(labGraphGraph)
                    .add(lstGraphGraph, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(bouGraphDrawIt)
                    .add(chkNormalize))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(labelTitleGraph, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelGraphStat, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(labGraphTitle)
                    .add(txtGraphTitle, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(layout.createSequentialGroup()
                        .add(labelGraphComment)
                        .add(99, 99, 99))
                    .add(layout.createSequentialGroup()
                        .add(scroolGraphComment, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)))
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(bouGraphAddToDoc)
                    .add(labelAddToDocG, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)))
        );

        // Sizes the frame to the preferred sizes given in the layout above before it is shown.
        pack();
    }

    /**
     * Builds a fixed multi-section help text line by line in a StringBuffer and hands it to Help
     * with this frame as owner; nothing in it depends on loaded data or on the form's state.
     */
    private void menuHelpManualActionPerformed(ActionEvent evt) {
       StringBuffer txt = new StringBuffer();
       txt.append("1   Charger Le plan d\u00d4\u00f8\u03a9exp\u00d4\u00f8\u03a9rience \n");
       txt.append("================================ \n");
       txt.append(" \n");
       txt.append("Pour importer le plan d\u00d4\u00f8\u03a9exp\u00d4\u00f8\u03a9rience, il faut choisir le dossier o\u00d4\u00f8\u03a9 se trouvent ces r\u00d4\u00f8\u03a9sultats. Pour cela  \n");
       txt.append("il faut d\u00d4\u00f8\u03a9abord cliquer sur File, puis sur Open\u00d4\u00f8\u03a9 \n");
       txt.append("Ensuite, s\u00d4\u00f8\u03a9lectionnez le dossier des plans d\u00d4\u00f8\u03a9exp\u00d4\u00f8\u03a9rience, puis cliquez sur Select. \n");
       txt.append("Attention, il ne faut pas rentrer \u00d4\u00f8\u03a9 l\u00d4\u00f8\u03a9int\u00d4\u00f8\u03a9rieur du dossier, il suffit de cliquer sur ce dossier et  \n");
       txt.append("ensuite de cliquer sur select. \n");
       txt.append(" \n");
       txt.append("   \n");
       txt.append("2   Choix des param\u00d4\u00f8\u03a9tres de variation \n");
       txt.append("===================================== \n");
       txt.append(" \n");
       txt.append("Apres avoir s\u00d4\u00f8\u03a9lectionn\u00d4\u00f8\u03a9 le plan d\u00d4\u00f8\u03a9exp\u00d4\u00f8\u03a9rience, une fen\u00d4\u00f8\u03a9tre appara\u00d4\u00f8\u03a9t et vous pouvez d\u00d4\u00f8\u03a9terminer les  \n");
       txt.append("param\u00d4\u00f8\u03a9tres qui ont vari\u00d4\u00f8\u03a9s lors de l\u00d4\u00f8\u03a9exp\u00d4\u00f8\u03a9rience. \n");
       txt.append("Pour cela cliquez sur un des param\u00d4\u00f8\u03a9tres de l\u00d4\u00f8\u03a9organisation (encadr\u00d4\u00f8\u03a9 de gauche) puis sur la double fl\u00d4\u00f8\u03a9che  \n");
       txt.append("droite. Il appara\u00d4\u00f8\u03a9t alors dans la liste de droite qui sera les param\u00d4\u00f8\u03a9tres de variation. R\u00d4\u00f8\u03a9p\u00d4\u00f8\u03a9ter l\u00d4\u00f8\u03a9op\u00d4\u00f8\u03a9ration  \n");
       txt.append("autant de fois que n\u00d4\u00f8\u03a9cessaire. \n");
       txt.append("Il est \u00d4\u00f8\u03a9 noter que les param\u00d4\u00f8\u03a9tres peuvent \u00d4\u00f8\u03a9tre renomm\u00d4\u00f8\u03a9s pour plus de commodit\u00d4\u00f8\u03a9. Pour cela, entrez le nouveau  \n");
       txt.append("nom dans l\u00d4\u00f8\u03a9encadr\u00d4\u00f8\u03a9 du milieu, puis cliquez sur la double fl\u00d4\u00f8\u03a9che droite. Le nouveau nom appara\u00d4\u00f8\u03a9tra \u00d4\u00f8\u03a9 droite  \n");
       txt.append("avec le vrai nom du param\u00d4\u00f8\u03a9tre entre parenth\u00d4\u00f8\u03a9ses. \n");
       txt.append(" \n");
       txt.append(" \n");
       txt.append("3   Saisir une formule \n");
       txt.append("====================== \n");
       txt.append(" \n");
       txt.append("Le module donne la possibilit\u00d4\u00f8\u03a9 de tracer le graphe de corr\u00d4\u00f8\u03a9lation pour une sortie de synth\u00d4\u00f8\u03a9se et une  \n");
       txt.append("formule compos\u00d4\u00f8\u03a9e de param\u00d4\u00f8\u03a9tres d\u00d4\u00f8\u03a9entr\u00d4\u00f8\u03a9e. Pour saisir cette formule, cliquer sur Write\u00d4\u00f8\u03a9 \n");
       txt.append("La fen\u00d4\u00f8\u03a9tre suivante appara\u00d4\u00f8\u03a9t. Saisir la formule dans l\u00d4\u00f8\u03a9encadr\u00d4\u00f8\u03a9, les param\u00d4\u00f8\u03a9tres en entr\u00d4\u00f8\u03a9e sont rappel\u00d4\u00f8\u03a9s  \n");
       txt.append("en haut.  \n");
       txt.append("La validit\u00d4\u00f8\u03a9 de la formule peut \u00d4\u00f8\u03a9tre v\u00d4\u00f8\u03a9rifi\u00d4\u00f8\u03a9e en cliquant sur Check Formula.  \n");
       txt.append("Une fois la formule correcte saisie, cliquer sur Validate. \n");
       txt.append(" \n");
       txt.append("  \n");
       txt.append("4   G\u00d4\u00f8\u03a9n\u00d4\u00f8\u03a9rer un graphe \n");
       txt.append("===================== \n");
       txt.append(" \n");
       txt.append("Apr\u00d4\u00f8\u03a9s avoir s\u00d4\u00f8\u03a9lectionn\u00d4\u00f8\u03a9 une formule en entr\u00d4\u00f8\u03a9e, choisir le r\u00d4\u00f8\u03a9sultat de synth\u00d4\u00f8\u03a9se en Output avec lequel  \n");
       txt.append("on veut \u00d4\u00f8\u03a9tudier la corr\u00d4\u00f8\u03a9lation.  \n");
       txt.append("Choisir dans Graph le graphe \u00d4\u00f8\u03a9 g\u00d4\u00f8\u03a9n\u00d4\u00f8\u03a9rer puis cliquer Draw it. \n");
       txt.append("Le graphe appara\u00d4\u00f8\u03a9t dans le panneau du milieu. \n");
       txt.append(" \n");
       txt.append(" \n");
       txt.append("5   Cr\u00d4\u00f8\u03a9ation du document RTF \n");
       txt.append("============================ \n");
       txt.append(" \n");
       txt.append("5.1 Ajout d\u00d4\u00f8\u03a9un graphique au document \n");
       txt.append("------------------------------------ \n");
       txt.append(" \n");
       txt.append("Pour ajouter un graphique au document, ce graphique doit \u00d4\u00f8\u03a9tre visible dans la vue de gauche, ensuite  \n");
       txt.append("choisissez un titre et un commentaire pour ce graphique, puis cliquez sur le bouton Add to report. \n");
       txt.append("Le nombre d\u00d4\u00f8\u03a9ajouts est illimit\u00d4\u00f8\u03a9. \n");
       txt.append(" \n");
       txt.append("5.2 Edition du document  \n");
       txt.append("----------------------- \n");
       txt.append(" \n");
       txt.append("Une fois que tous les onglets voulus sont ajout\u00d4\u00f8\u03a9s au document, cliquer sur Export, puis sur Export into  \n");
       txt.append("a file.  \n");
       txt.append("Un document au format RTF est cr\u00d4\u00f8\u03a9\u00d4\u00f8\u03a9 et peut \u00d4\u00f8\u03a9tre lu avec Word et OpenOffice. \n");
       // The Help instance is not kept, so each click makes a new one from the same text.
       new Help("Help", txt.toString(), this);
    }

    /**
     * Asks for a target file and has the controller write the report of every chart added so far.
     * setDocName must run before createDoc, which returns the name shown in the confirmation.
     */
    private void menuExportFileActionPerformed(ActionEvent evt) {
    	try {
            JFileChooser chooser = new JFileChooser();
            chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            chooser.setMultiSelectionEnabled(false);
            // The chooser opens in the controller's current directory rather than the user's
            // default one.
            chooser.setCurrentDirectory(new File(control.getCurrentDir()));
            chooser.setFileFilter(new FileFilterByExt("rtf"));
            int ret = chooser.showDialog(this, "Create");
            File file = chooser.getSelectedFile() ;
            // A cancel or an empty selection leaves the report untouched and shows nothing.
            if (ret == JFileChooser.CANCEL_OPTION || file == null)
                return;
            // The chosen path is split into parent directory and file name because setDocName
            // takes them separately.
            String dirName = file.getParent();
            String fileName = file.getName();
            control.setDocName(dirName, fileName);
            String docName = control.createDoc();
            JOptionPane.showConfirmDialog(this, "A new file is generated\n" + docName, "New file", JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE) ;     	
    	}
    	catch (EmptyException e) {
    		e.printStackTrace();
    		JOptionPane.showConfirmDialog(this, "The document is empty", "Error", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);    		
    	}
    	catch ( IOException e ) {
    		e.printStackTrace();
            JOptionPane.showConfirmDialog(this, "Error during the generation", "Error", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE) ;    		
		}
    }

    /**
     * Rebuilds the Graph list for the selected output and the current formula. If the output list
     * has just been emptied, the selected item is null and that null is passed to the controller.
     */
    private void lstGraphOutputActionPerformed(ActionEvent evt) {
    	String input = txtGraphInput.getText();
        String output = (String) lstGraphOutput.getSelectedItem();        
    	updateList(lstGraphGraph, control.getCurvingNames(output, input));    	
    }

    /**
     * Loads a results directory chosen by the user, then resets the form so that a formula must be
     * written against the new data before anything can be drawn.
     */
    private void menuOpen1ActionPerformed(ActionEvent evt) {
        JFileChooser chooser = new JFileChooser();
        // Only directories can be chosen, because loadResults is given the folder that holds the
        // results.
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        chooser.setMultiSelectionEnabled(false);
        int ret = chooser.showDialog(this, "Select"); 
        if (ret != JFileChooser.CANCEL_OPTION && chooser.getSelectedFile() != null) {
        	try {        		
        		// The absolute path is passed so the controller does not depend on the chooser's
        		// working directory.
        		control.loadResults( chooser.getSelectedFile().getAbsolutePath() ); 
        	}
            catch(WrongFormException wfEx) {
            	JOptionPane.showConfirmDialog(this, "Error loading results:\n" + wfEx.getMessage(), "Error", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE) ;
                return;            	
            }
            catch(IOException ioEx) {
            	JOptionPane.showConfirmDialog(this, "Error reading results:\n" + ioEx.getMessage(), "Error", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE) ;
                return;
            }
        	// Everything is disabled first, then only the Input label and the Write... button are
        	// re-enabled, so writing a formula is the only next step.
        	setEnabledComponent(false);
        	labGraphInput.setEnabled(true);
        	bouGraphChoose.setEnabled(true);
        	// The loaded variable names are handed to DialogRenameVars before the dialog is built,
        	// so it lists the variables of the new results.
        	DialogRenameVars.initVar( control.getVariableNames() ); 
            DialogRenameVars dialog = new DialogRenameVars(this, true);        	        	
            dialog.setLocationRelativeTo(this);        	
            dialog.setVisible(true);   
            // The old formula is cleared so it is not applied to the newly loaded results.
            txtGraphInput.setText("");
        }
    }

    /**
     * Opens the formula editor with the variables chosen in the rename dialog and the current
     * formula as its starting text.
     */
    private void bouGraphChooseActionPerformed(ActionEvent evt) {
    	DialogFormula diag = new DialogFormula(this, true, DialogRenameVars.getVarsChoosen(), txtGraphInput.getText());
        diag.setLocationRelativeTo(this);
        diag.setVisible(true);  
    }

    /**
     * Draws the chosen graph for the selected output and formula, shows it in the chart area, and
     * fills the title and comment fields from the graph name and the controller's comment.
     */
    private void bouGraphDrawItActionPerformed(ActionEvent evt) {
    	String input = txtGraphInput.getText();
        String output = (String) lstGraphOutput.getSelectedItem();        
        String graph = (String)lstGraphGraph.getSelectedItem();
        boolean isNormalize = chkNormalize.isSelected();

        // This placeholder is replaced by the controller's panel; on failure the method returns
        // before it is used.
        JPanel panel = new JPanel();
        try {
        	panel = control.getGraph(output, input, graph, isNormalize);      	
        } 
        catch(Exception e) {
        	e.printStackTrace();
            JOptionPane.showConfirmDialog(this, "Error during the graph generation", "Error", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE) ;
        	return;
        }    

        // The old chart is removed first so the area keeps at most one child, which
        // bouGraphAddToDocActionPerformed reads as component 0.
        panelGraphStat.removeAll();
    	// The new chart is sized to the current size of the chart area.
    	panel.setSize(panelGraphStat.getSize());
    	panelGraphStat.add(panel);
        panelGraphStat.repaint();
                
        // The graph name becomes both the displayed chart title and the default report title,
        // which the user may overwrite before adding.
        labelTitleGraph.setText(graph);
        txtGraphTitle.setText(graph);

        String str;
        try {
        	str = control.getComment(graph);        	
        } 
        catch(ImpossibleSlopeException e) {
            JOptionPane.showConfirmDialog(this, e.getMessage(), "Error", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE) ;
            return;
        }            
        txtGraphComment.setText(str);
    }

    /**
     * Adds the chart now on screen to the report, with the typed title and comment, then clears
     * both fields and confirms.
     */
    private void bouGraphAddToDocActionPerformed(ActionEvent evt) {
    	// With no chart drawn yet there is nothing to add, so the click is ignored without a
    	// message.
    	if (panelGraphStat.getComponentCount() < 1)
    		return;    	    	
    	String title = txtGraphTitle.getText();
    	// An empty title falls back to the graph name shown above the chart; for example, a blank
    	// field over a chart titled with graph name G files it under G.
    	if (title.equals(""))
    		title = labelTitleGraph.getText();
    	String comment = txtGraphComment.getText();    	
    	// Child 0 is the panel put there by Draw it, as that method keeps exactly one child in the
    	// area.
    	JPanel panel = (JPanel) panelGraphStat.getComponent(0);
        control.addGraphToDoc(panel, title, comment);        
    	// The fields are cleared so the same title and comment are not reused by accident for the
    	// next chart.
    	txtGraphComment.setText("");
    	txtGraphTitle.setText("");
    	labelAddToDocG.setText("The chart \"" + title + "\" is add to the future document");    	
    }    

    
    private JButton bouGraphAddToDoc;
    private JButton bouGraphChoose;
    private JButton bouGraphDrawIt;
    private JCheckBox chkNormalize;
    private JMenuBar jMenuBar2;
    private JLabel labGraphGraph;
    private JLabel labGraphInput;
    private JLabel labGraphOutput;
    private JLabel labGraphTitle;
    private JLabel labelAddToDocG;
    private JLabel labelGraphComment;
    private JLabel labelTitleGraph;
    /**
     * Raw combo boxes; their items are the String arrays given to updateList, so reads cast the
     * selected item to String.
     */
    private JComboBox lstGraphGraph;
    private JComboBox lstGraphOutput;
    private JMenu menuExport;
    private JMenuItem menuExportFile;
    private JMenu menuFile1;
    private JMenu menuHelp;
    private JMenuItem menuHelpManual;
    private JMenuItem menuOpen1;
    private JPanel panelGraphStat;
    private JScrollPane scroolGraphComment;
    private JTextArea txtGraphComment;
    private JTextField txtGraphInput;
    private JTextField txtGraphTitle;
    
    /**
     * Set only while updateList empties a combo, so that a listener triggered during that emptying
     * cannot start a nested list rebuild.
     */
    public boolean update = false;
    /**
     *  Update a list in the GUI (argument)
     *
     * @param combo - a combo-based list
     * @param list - a new array of labels
     */
    private void updateList(JComboBox combo, String[] list) {
    	// A call made while another updateList is emptying its combo returns at once; for example,
    	// an Output listener firing during removeAllItems does not rebuild the Graph list from a
    	// half-empty state.
    	if (update) 
    		return;
    	update = true;
    	combo.removeAllItems();
    	// The flag is cleared before items are added, so listeners reacting to the new entries,
    	// such as the Output listener filling the Graph list, do run.
    	update = false;    	
    	for(String str : list) 
    		combo.addItem(str);
    }
    
    /**
     *  A way to let the caller's controller to know the controller this component use.
     *
     * @return The controller used by this GUI
     */    
	public Controller getController() {
		return this.control;
	}
	
	/**
     *  Sets a new entering formula.
     * @param f - new formula
     */	
	public void setFormula( String f ) {
		// The formula is set before the Output list is filled so that the Output listener, which
		// reads txtGraphInput, rebuilds the Graph list for the new formula.
		this.txtGraphInput.setText(f);		
    	updateList(this.lstGraphOutput, this.control.getOutputNames());    	
    	// Enabling the form only now ensures that Draw it and Add to report are usable only once a
    	// formula exists.
    	setEnabledComponent(true);

	}
	
	/**
     *  Sets State of Component (enabled or not)
     *
     * @param enable - Component State
     */
	private void setEnabledComponent(boolean enable) {
    	// Only the direct children of the content pane are switched, so the comment text area
    	// inside its scroll pane and the Export menu in the menu bar need their own calls below.
    	Container c = getContentPane();
    	for(Component comp : c.getComponents()) 
    		comp.setEnabled(enable);
    	
    	this.txtGraphComment.setEnabled(enable);
    	this.menuExport.setEnabled(enable);
    	// The input field stays disabled whatever the flag, because it is filled only by code.
    	this.txtGraphInput.setEnabled(false);
	}
	
	/*
	 * (non-Javadoc)
	 * @see Gui#launch()
	 */
	public void launch() {		
        // Only makes the frame visible; putting it in a desktop pane is done outside this method.
        this.setVisible(true);		
	}
}
