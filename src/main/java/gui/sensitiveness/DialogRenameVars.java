/*
 * Lets the user move variable names from an available list to a chosen list, optionally giving
 * each a new name, and registers every move with the controller of the owning GuiImpl. The lists
 * and the counter are static, so initVar must be called to load the names before the dialog is
 * built, and getVarsChoosen can read the result after the dialog closes. ">>" registers the
 * highlighted name under the text-field name, or under its own name when the field is blank, then
 * moves it; "<<" undoes one move and unregisters it. Validate closes the dialog only when the
 * counter shows at least one chosen name.
 */
package gui.sensitiveness;

import input.sensitiveness.RedefinitionException;

import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class DialogRenameVars extends javax.swing.JDialog {

    private static final long serialVersionUID = 1L;

    /**
     * Static, so every instance of the dialog and the static methods share the same two lists
     * until initVar replaces them.
     */
    private static Vector<String> varNotSelected = new Vector();
    private static Vector<RenameVar> varSelected = new Vector();

    /**
     * Incremented on each successful ">>" and decremented on each "<<"; only initVar resets it to
     * zero.
     */
    private static int numberSelect = 0;

    private GuiImpl parent = null;

    /** Creates new form DialogRenameVars */
    public DialogRenameVars(GuiImpl parent, boolean modal) {
        super((JFrame)parent.getDesktopPane().getRootPane().getParent(), modal);
        this.parent = parent;
        initComponents();

        // Shows whatever the last initVar call loaded; without such a call both lists start from
        // the empty vectors created at class load.
        lstIsNotSelected.setListData(varNotSelected);
        lstIsSelected.setListData(varSelected);
    }

    /**
     * Puts every name in the unselected list, empties the selected one and its count. A null
     * array throws NullPointerException.
     */
    public static void initVar(String[] vars){
        varNotSelected = new Vector();
        numberSelect = 0;

        for(String var: vars){
            varNotSelected.add(var);
        }
        varSelected = new Vector();
    }

    /**
     * Returns the display strings of the chosen entries in the order they were moved, e.g. "speed
     * (v)" for v renamed to speed, or just "v" when no new name was typed.
     */
    public static String[] getVarsChoosen(){
        String[] ret = new String[varSelected.size()];
        int i = 0;

        for(RenameVar var: varSelected){
            ret[i] = var.toString();
            i++;
        }
        
        return ret;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        bouValidate = new javax.swing.JButton();
        bouAddNotSel = new javax.swing.JButton();
        bouAddSel = new javax.swing.JButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        lstIsSelected = new javax.swing.JList();
        jScrollPane1 = new javax.swing.JScrollPane();
        lstIsNotSelected = new javax.swing.JList();
        txtRename = new javax.swing.JTextField();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        bouValidate.setText("Validate");
        bouValidate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bouValidateActionPerformed(evt);
            }
        });

        bouAddNotSel.setText("<<");
        bouAddNotSel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bouAddNotSelActionPerformed(evt);
            }
        });

        bouAddSel.setText(">>");
        bouAddSel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bouAddSelActionPerformed(evt);
            }
        });

        jScrollPane2.setViewportView(lstIsSelected);

        jScrollPane1.setViewportView(lstIsNotSelected);

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(jScrollPane1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 130, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(bouAddSel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 117, Short.MAX_VALUE)
                            .add(txtRename, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 117, Short.MAX_VALUE)
                            .add(bouAddNotSel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 117, Short.MAX_VALUE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jScrollPane2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 134, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, bouValidate))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(36, 36, 36)
                        .add(txtRename, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(bouAddSel)
                        .add(42, 42, 42)
                        .add(bouAddNotSel))
                    .add(jScrollPane1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 188, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jScrollPane2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 188, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(bouValidate)
                .addContainerGap())
        );

        pack();
    }

    private void bouAddSelActionPerformed(java.awt.event.ActionEvent evt) {
        String obj = (String)lstIsNotSelected.getSelectedValue();
        if(obj == null)
            return;

        // The controller is asked first, so a RedefinitionException leaves both lists and the
        // counter unchanged.
        try{
            // A blank field means the variable keeps its name, so v is registered as the pair (v,
            // v).
            if(! txtRename.getText().trim().equals("") )
                parent.getController().addNewVarName(txtRename.getText(), obj);
            else
                parent.getController().addNewVarName(obj, obj);
        }
        catch(RedefinitionException re){
            re.printStackTrace();
            JOptionPane.showConfirmDialog(this, "The variable can not be add.", "Error",
                    JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            return;
        }

        varNotSelected.remove(obj);
        // Built before the field is cleared below because it reads the field's text; a blank text
        // makes toString and getName fall back to the old name.
        RenameVar newVar = new RenameVar(txtRename.getText(), obj);
        varSelected.add(newVar);
        lstIsNotSelected.setListData(varNotSelected);
        lstIsSelected.setListData(varSelected);
        txtRename.setText("");

        numberSelect++;
    }

    private void bouAddNotSelActionPerformed(java.awt.event.ActionEvent evt) {
        RenameVar obj = (RenameVar)lstIsSelected.getSelectedValue();
        if(obj == null)
            return;
        // The original name is appended to the end of the available list rather than put back at
        // its former position.
        varSelected.remove(obj);
        varNotSelected.add(obj.odlName);
        lstIsNotSelected.setListData(varNotSelected);
        lstIsSelected.setListData(varSelected);

        // getName yields the new name, or the old one when none was typed, matching the first
        // argument that ">>" passed to addNewVarName.
        parent.getController().removeVarName( obj.getName() );

        numberSelect--;
    }

    private void bouValidateActionPerformed(java.awt.event.ActionEvent evt) {
        // Closing through this button is refused while the counter is zero; names already
        // registered with the controller stay registered either way.
        if(numberSelect <= 0){
            JOptionPane.showConfirmDialog(this, "You have to select at least one variable.", "Error",
                    JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            return;
        }

        dispose();
    }


    private javax.swing.JButton bouAddNotSel;
    private javax.swing.JButton bouAddSel;
    private javax.swing.JButton bouValidate;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JList lstIsNotSelected;
    private javax.swing.JList lstIsSelected;
    private javax.swing.JTextField txtRename;

    /**
     * Pairs an original variable name with the optional new name typed for it; the chosen list
     * displays each entry through toString.
     */
    static class RenameVar{
        public String odlName;
        public String newName;

        public RenameVar(String newVar, String oldVar){
            newName = newVar;
            odlName = oldVar;
        }

        @Override
        public String toString(){
            // The trim makes a whitespace-only new name count as none; newName must be non-null,
            // and from the dialog it always comes from the text field's getText.
            if( newName.trim().equals("") )
                return odlName;
            return newName +" ("+odlName+")";
        }

        public String getName(){
            if( newName.trim().equals("") )
                return odlName;
            return newName;
        }
    }

}
