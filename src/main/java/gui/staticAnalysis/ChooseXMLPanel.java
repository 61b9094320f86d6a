package gui.staticAnalysis;

import controller.staticAnalysis.Controller;

import input.unmarshalling.UnmarshallException;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Internal frame that asks for the organization XML file, the parameters XML file and the results
 * location, then hands them to the controller. Each widget is created lazily by its getter. The
 * first call to getJInternalFrame builds the whole component tree.
 */
public class ChooseXMLPanel {

    private Controller ctrl;
    // chemin du répertoire des fichiers courants.
    private String currentDirectory = null;
    // nom du fichier contenant les résultats
    private String resultName;

    private JPanel jPanel = null;
    private JLabel jLabelOrg = null;
    private JLabel jLabelParam = null;
    private JTextField jTextFieldOrg = null;
    private JTextField jTextFieldParam = null;
    private JButton jButtonOrg = null;
    private JButton jButtonParam = null;
    private JButton jButtonOk = null;
    private JInternalFrame jFrame = null;
    private JLabel jLabelResults = null;
    private JTextField jTextFieldResults = null;
    private JButton jButtonResults = null;

    public ChooseXMLPanel(Controller controller) {
        ctrl = controller;
        // The frame and all its children are built here, before any listener can fire. This is why
        // the listeners can use the fields directly instead of calling the getters.
        getJInternalFrame().setVisible(true);
    }

    /**
     * The grid has labels in column 0, text fields in column 1 and Browse buttons in column 2. Row
     * 0 is organization, row 1 parameters, row 2 results, and row 3 holds Ok under the fields.
     * Each set of constraints is tied to its component only by the add calls at the end, so the
     * order in which they are built does not matter.
     */
    private JPanel getJPanel() {
        if (jPanel == null) {
            // Contraintes associées à jButtonResults ...
            GridBagConstraints resultsButtonConstraints = new GridBagConstraints();
            resultsButtonConstraints.gridx = 2;
            resultsButtonConstraints.gridy = 2;
            // Contraintes associées à jTextFieldResults
            GridBagConstraints resultsFieldConstraints = new GridBagConstraints();
            resultsFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
            resultsFieldConstraints.gridy = 2;
            resultsFieldConstraints.weightx = 1.0;
            resultsFieldConstraints.insets = new Insets(0, 20, 0, 20);
            resultsFieldConstraints.gridx = 1;
            // Contraintes associées à jLabelResults
            GridBagConstraints resultsLabelConstraints = new GridBagConstraints();
            resultsLabelConstraints.gridx = 0;
            resultsLabelConstraints.gridy = 2;
            jLabelResults = new JLabel();
            jLabelResults.setText("Results file : ");
            // Contraintes associées à jButtonOk
            GridBagConstraints okButtonConstraints = new GridBagConstraints();
            okButtonConstraints.gridx = 1;
            okButtonConstraints.gridy = 3;
            // Contraintes associées à jButtonParam
            GridBagConstraints paramButtonConstraints = new GridBagConstraints();
            paramButtonConstraints.gridx = 2;
            paramButtonConstraints.gridy = 1;
            // Contraintes associées à jButtonOrg
            GridBagConstraints orgButtonConstraints = new GridBagConstraints();
            orgButtonConstraints.gridx = 2;
            orgButtonConstraints.anchor = GridBagConstraints.CENTER;
            orgButtonConstraints.fill = GridBagConstraints.NONE;
            orgButtonConstraints.ipadx = 0;
            orgButtonConstraints.insets = new Insets(0, 0, 0, 0);
            // Column 2 is already the last column, so REMAINDER leaves this button in one cell,
            // like the other two buttons.
            orgButtonConstraints.gridwidth = GridBagConstraints.REMAINDER;
            orgButtonConstraints.gridheight = 1;
            orgButtonConstraints.gridy = 0;
            // Contraintes associées à jTextFieldParam
            GridBagConstraints paramFieldConstraints = new GridBagConstraints();
            paramFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
            paramFieldConstraints.gridy = 1;
            // This field still stretches with weightx 0.0. GridBagLayout gives a column the
            // largest weightx of its cells, which here is 1.0 from the other two fields, and fill
            // is horizontal.
            paramFieldConstraints.weightx = 0.0;
            paramFieldConstraints.insets = new Insets(0, 20, 0, 20);
            paramFieldConstraints.gridx = 1;
            // Contraintes associées à jTextFieldOrg
            GridBagConstraints orgFieldConstraints = new GridBagConstraints();
            orgFieldConstraints.gridy = 0;
            orgFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
            orgFieldConstraints.insets = new Insets(0, 20, 0, 20);
            orgFieldConstraints.weightx = 1.0;
            orgFieldConstraints.gridx = 1;
            // Contraintes associées à jLabelParam
            GridBagConstraints paramLabelConstraints = new GridBagConstraints();
            paramLabelConstraints.gridx = 0;
            paramLabelConstraints.gridy = 1;
            jLabelParam = new JLabel();
            jLabelParam.setText("Parameters XML file : ");
            // Contraintes associées à jLabelOrg
            GridBagConstraints orgLabelConstraints = new GridBagConstraints();
            orgLabelConstraints.gridx = 0;
            orgLabelConstraints.gridy = 0;
            jLabelOrg = new JLabel();
            jLabelOrg.setText("Organization XML file : ");
            // Le JPanel ...
            jPanel = new JPanel();
            jPanel.setLayout(new GridBagLayout());
            jPanel.add(jLabelOrg, orgLabelConstraints);
            jPanel.add(jLabelParam, paramLabelConstraints);
            jPanel.add(getJTextFieldOrg(), orgFieldConstraints);
            jPanel.add(getJTextFieldParam(), paramFieldConstraints);
            jPanel.add(getJButtonOrg(), orgButtonConstraints);
            jPanel.add(getJButtonParam(), paramButtonConstraints);
            jPanel.add(getJButtonOk(), okButtonConstraints);
            jPanel.add(jLabelResults, resultsLabelConstraints);
            jPanel.add(getJTextFieldResults(), resultsFieldConstraints);
            jPanel.add(getJButtonResults(), resultsButtonConstraints);
        }
        return jPanel;
    }

    private JTextField getJTextFieldOrg() {
        if (jTextFieldOrg == null) {
            jTextFieldOrg = new JTextField();
        }
        return jTextFieldOrg;
    }

    private JTextField getJTextFieldParam() {
        if (jTextFieldParam == null) {
            jTextFieldParam = new JTextField();
        }
        return jTextFieldParam;
    }

    private JButton getJButtonOrg() {
        if (jButtonOrg == null) {
            jButtonOrg = new JButton();
            jButtonOrg.setText("Browse");
            // Unlike the parameters chooser, no extension filter is set here, so any file can be
            // picked.
            jButtonOrg.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // on créé une instance du sélecteur de fichier pour le fichier d'organisation XML
                    JFileChooser chooser = new JFileChooser(currentDirectory);
                    // on modifie le titre du sélecteur
                    chooser.setDialogTitle("Choice of Organization XML file");
                    // sélecteur de type OPEN_DIALOG
                    int returnVal = chooser.showOpenDialog(null);

                    // si l'utilisateur a bien sélectionné un fichier
                    if (returnVal == JFileChooser.APPROVE_OPTION) {
                        // On récupère le nom du fichier selectionné sous la forme d'un File.
                        File f = chooser.getSelectedFile();
                        String orgFile = f.getAbsolutePath();
                        jTextFieldOrg.setText(orgFile);
                        // This stores the chosen file's path, not its folder. A JFileChooser given
                        // a file path opens in that file's parent, so the next Browse starts
                        // beside the last pick. While the value is null, the choosers open in the
                        // user's default directory.
                        currentDirectory = orgFile;
                    }
                }
            });
        }
        return jButtonOrg;
    }

    private JButton getJButtonParam() {
        if (jButtonParam == null) {
            jButtonParam = new JButton();
            jButtonParam.setText("Browse");
            jButtonParam.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // on créé une instance du sélecteur de fichier pour le fichier de paramètres XML
                    JFileChooser chooser = new JFileChooser(currentDirectory);
                    // on modifie le titre du sélecteur
                    chooser.setDialogTitle("Choice of Parameters XML file");
                    // on applique un filtre aux fichiers en fonction de leur extension
                    chooser.setFileFilter(new FileFilterByExt("xml"));
                    // sélecteur de type OPEN_DIALOG
                    int returnVal = chooser.showOpenDialog(null);

                    // si l'utilisateur a bien sélectionné un fichier
                    if (returnVal == JFileChooser.APPROVE_OPTION) {
                        // On récupère le nom du fichier selectionné sous la forme d'un File.
                        File f = chooser.getSelectedFile();
                        String paramFile = f.getAbsolutePath();
                        jTextFieldParam.setText(paramFile);
                        currentDirectory = paramFile;
                    }
                }
            });
        }
        return jButtonParam;
    }

    private JButton getJButtonOk() {
        if (jButtonOk == null) {
            jButtonOk = new JButton();
            jButtonOk.setText("Ok");
            jButtonOk.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    String orgXML = jTextFieldOrg.getText();
                    String paramXML = jTextFieldParam.getText();
                    String results = jTextFieldResults.getText();
                    // Only empty text is rejected. Whitespace-only or nonexistent paths pass
                    // through and are left to loadResults.
                    if (orgXML.equals("") || paramXML.equals("") || results.equals("")) {
                        JOptionPane.showMessageDialog(jFrame, "You must fill the empty location(s)",
                                "Error", JOptionPane.ERROR_MESSAGE);
                    } else {
                        // The results field holds the full path of the results file, typed or
                        // browsed. It is split here into its folder and resultName.
                        // The frame is disposed only after a successful load. On
                        // UnmarshallException it stays open with its entries, so the user can
                        // correct a path.
                        try {
                            // Charger les résultats dans le controller
                            File resultFile = new File(results).getAbsoluteFile();
                            resultName = resultFile.getName();
                            ctrl.loadResults(orgXML, paramXML, resultFile.getParent(), resultName);
                            // Fermer la fenetre de choix des Xml
                            jFrame.dispose();
                        } catch (UnmarshallException ue) {
                            JOptionPane.showMessageDialog(jFrame, ue.getMessage(),
                                    "Error", JOptionPane.ERROR_MESSAGE);
                        }
                    }
                }
            });
        }
        return jButtonOk;
    }

    public JInternalFrame getJInternalFrame() {
        if (jFrame == null) {
            jFrame = new JInternalFrame();
            // The size is fixed here instead of calling pack(). Any extra width goes to column 1
            // through the text fields' weightx.
            jFrame.setSize(new Dimension(470, 158));
            jFrame.setTitle("Choice of XML files");
            jFrame.setContentPane(getJPanel());
        }
        return jFrame;
    }

    private JTextField getJTextFieldResults() {
        if (jTextFieldResults == null) {
            jTextFieldResults = new JTextField();
        }
        return jTextFieldResults;
    }

    private JButton getJButtonResults() {
        if (jButtonResults == null) {
            jButtonResults = new JButton();
            jButtonResults.setText("Browse");
            jButtonResults.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // on créé une instance du sélecteur de fichier pour le fichier de résultats
                    JFileChooser chooser = new JFileChooser(currentDirectory);
                    // on modifie le titre du sélecteur
                    chooser.setDialogTitle("Choice of results file");
                    // on applique un filtre aux fichiers en fonction de leur extension
                    chooser.setFileFilter(new FileFilterByExt("rtf"));
                    // permet de choisir la langue d'affichage
                    chooser.setLocale(Locale.ENGLISH);
                    // on autorise uniquement le choix de fichiers
                    chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
                    // on n'autorise le choix que d'un seul fichier
                    chooser.setMultiSelectionEnabled(false);
                    // sélecteur de type OPEN_DIALOG
                    int returnVal = chooser.showOpenDialog(null);

                    // si l'utilisateur a bien sélectionné un fichier
                    if (returnVal == JFileChooser.APPROVE_OPTION) {
                        // On récupère le nom du fichier selectionné sous la forme d'un File.
                        File f = chooser.getSelectedFile();
                        // The results field receives the full path of the chosen file, like the
                        // other two fields. Ok splits it into its folder and resultName.
                        String resultDir = chooser.getCurrentDirectory().getAbsolutePath();
                        jTextFieldResults.setText(f.getAbsolutePath());
                        currentDirectory = resultDir;
                        resultName = f.getName();
                    }
                }
            });
        }
        return jButtonResults;
    }
}
