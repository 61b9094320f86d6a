/*
 * Lets the user type a formula over a given set of variable names, check it, and hand it back to
 * the owning GuiImpl. The constructor builds the widgets, fills a read-only list with the variable
 * names and preloads the text pane with the starting formula. Both buttons send the current text
 * to the controller's validateFormula: "Check Formula" only reports the outcome, while "Validate"
 * also rejects blank text, passes an accepted formula to the parent through setFormula and closes
 * the dialog. The "?" menu opens a separate non-modal help window listing the formula syntax.
 */
package gui.sensitiveness;

import gui.help.Help;

import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class DialogFormula extends javax.swing.JDialog {

    private static final long serialVersionUID = 1L;

    /**
     * Used to reach the controller for validation and to receive the accepted formula; it must be
     * non-null, since the constructor and both button handlers dereference it.
     */
    GuiImpl parent = null;

    /** Creates new form DialogFormula */
    public DialogFormula(GuiImpl parent, boolean modal, String[] vars, String formula) {
        // The owner is the component that holds the root pane of the parent's desktop pane; the
        // cast throws ClassCastException if that component is not a JFrame.
        super((JFrame)parent.getDesktopPane().getRootPane().getParent(), modal);
        this.parent = parent;
        // Must run first: the list and text pane used by the next two steps only exist once this
        // has created them.
        initComponents();

        //init JList
        initVar( vars );

        txtFormula.setText(formula);
    }

    /**
     * Copies the names in array order into a Vector for the JList; an empty array gives an empty
     * list and a null array throws NullPointerException.
     */
    private void initVar(String[] vars){
        Vector<String> varSelected = new Vector();

        for(String var: vars){
            varSelected.add(var);
        }
        lstIsNotSelected.setListData(varSelected);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        lstIsNotSelected = new javax.swing.JList();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        bouValidate = new javax.swing.JButton();
        jButton1 = new javax.swing.JButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        txtFormula = new javax.swing.JTextPane();
        jMenuBar1 = new javax.swing.JMenuBar();
        menuHelp = new javax.swing.JMenu();
        menuHelpFormula = new javax.swing.JMenuItem();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Write a formula");
        setResizable(false);

        // The list only displays the available names; it is disabled because no handler ever reads
        // a selection from it.
        lstIsNotSelected.setEnabled(false);
        jScrollPane1.setViewportView(lstIsNotSelected);

        jLabel2.setText("Selected variables :");

        jLabel3.setText("Formula :");

        bouValidate.setText("Validate");
        bouValidate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bouValidateActionPerformed(evt);
            }
        });

        jButton1.setText("Check Formula");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jScrollPane2.setViewportView(txtFormula);

        menuHelp.setText("?");

        menuHelpFormula.setText("Formula");
        menuHelpFormula.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuHelpFormulaActionPerformed(evt);
            }
        });
        menuHelp.add(menuHelpFormula);

        jMenuBar1.add(menuHelp);

        setJMenuBar(jMenuBar1);

        // Fixed gaps of 238 and 124 pixels place the buttons and the list; with
        // setResizable(false) the dialog keeps the size that pack computes from this layout.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jLabel3)
                    .add(layout.createSequentialGroup()
                        .add(238, 238, 238)
                        .add(jButton1)
                        .add(6, 6, 6)
                        .add(bouValidate))
                    .add(layout.createSequentialGroup()
                        .add(124, 124, 124)
                        .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jLabel2)
                            .add(jScrollPane1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 171, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                    .add(layout.createSequentialGroup()
                        .addContainerGap()
                        .add(jScrollPane2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 408, Short.MAX_VALUE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(jLabel2)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 176, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel3)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jScrollPane2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 79, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jButton1)
                    .add(bouValidate))
                .addContainerGap())
        );
        pack();
    }

    private void menuHelpFormulaActionPerformed(java.awt.event.ActionEvent evt) {
        String txt = "Unary operators : + -\n" +
        "Binary operators : ^ * / MOD + - (from the highest to the lowest priority)\n" +
        "No condition \n" +
        "Constants : PI FALSE TRUE \n" +
        "Functions : LN LOG EXP SQR SQRT COS SIN TAN ACOS ASIN ATAN COSH SINH TANH \n" +
            "INT ABS OPP\n\n" +
        "The parsed identifiers (name of a function and its parameters) may contain \n" +
        "letters, digits, or the character _. The first character can't be a digit. \n"+
        "This syntax isn't case sensitive. ";

        // Uses the Help constructor that takes a title and an owning dialog, so the help window is
        // non-modal, centred over this dialog, and can stay open while the user edits the formula.
        new Help("Formula list", txt, this);
    }

    /**
     * Reads the whole pane text on each click and shows either an information or an error message
     * without changing the parent or closing the dialog.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        String form = txtFormula.getText();
        boolean isValid = parent.getController().validateFormula(form);
        if( isValid )
            JOptionPane.showConfirmDialog(this, "There is no error in the formula.",
                    "Check formula", JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE);
        else
            JOptionPane.showConfirmDialog(this, "There is an error in the formula.",
                    "Check formula", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
    }

    private void bouValidateActionPerformed(java.awt.event.ActionEvent evt) {
        String form = txtFormula.getText();

        // The text is trimmed, so whitespace-only text counts as empty, and this check returns
        // before the controller is asked anything.
        if( form.trim().equals(""))
        {
            JOptionPane.showConfirmDialog(this, "The formula field is empty.", "Error",
                    JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        boolean isValid = parent.getController().validateFormula(form);
        // The parent is updated and the dialog closed only on success; on failure the text stays
        // in the pane for editing.
        if( isValid ){
            parent.setFormula(form);
            dispose();
        }
        else
            JOptionPane.showConfirmDialog(this, "There is an error in the formula.", "Error",
                    JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
    }


    private javax.swing.JButton bouValidate;
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JList lstIsNotSelected;
    private javax.swing.JMenu menuHelp;
    private javax.swing.JMenuItem menuHelpFormula;
    private javax.swing.JTextPane txtFormula;
}
