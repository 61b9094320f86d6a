package DordeLix.GUI.modelEditor.ParamsPanels;

import DordeLix.core.OrgNew;
import DordeLix.core.structures.Control;

import javax.swing.table.AbstractTableModel;

/**
 * Concerning the stakes, the solidarity, the constraints and the controls
 * between actors, we use a matrix-based GUI representation.
 *
 */
class OrgTableModel extends AbstractTableModel {

    /**
     * Organization to represent
     */
    private OrgNew orgNew;
    /**
     * Type of parameter to display
     */
    private String param;
    /**
     * Edit mode (matrix is editable if true)
     */
    private Boolean editMode=false;

    /**
     * The model starts with no organization, so the table has zero rows and columns and every cell
     * reads null until orgNewUpdate supplies one.
     */
    OrgTableModel(String param){
        this.param=param;
    }

    public int getColumnCount() {
        if (orgNew!=null) {
            // For the control, we have 3 more columns (Bmin, Bmax,
            // relation interaction frequency)
            if (param.equals("control")) {
                // Column 0 holds row labels, then one column per actor, then Frequency, Bmin and
                // Bmax at actor count +1, +2 and +3. With 3 actors that makes 7 columns: 0 label,
                // 1-3 actors, 4 Frequency, 5 Bmin, 6 Bmax.
                return orgNew.getNbActorsNew()+4;
                // The constraints are a relation-by-relation matrix
            } else if (param.equals("constraint")) {
                // Relations run across the columns as well as down the rows, plus the label
                // column.
                return orgNew.getNbRelationsNew()+1;
            } else {
                // Stake, effect, solidarity and the fuzzy matrices have one column per actor plus
                // the label column.
                return orgNew.getNbActorsNew()+1;
            }
        } else {
            return 0;
        }
    }

    public int getRowCount() {
        if (orgNew!=null) {
            if (param.equals("solidarity") || param.equals("fuzzyAltruism")) {
                // Row 0 is the header row. Rows list actors for the two solidarity matrices and
                // relations for every other parameter.
                return orgNew.getNbActorsNew()+1;
            } else {
                return orgNew.getNbRelationsNew()+1;
            }
        } else {
            return 0;
        }
    }

    public Object getValueAt(int row, int col) {
        if (orgNew!=null) {
            // The three extra control headers are tested before the generic row-0 branch. Reaching
            // that branch with col equal to actor count +1 would read actorNames past its end.
            String[] actorNames = orgNew.getActorsNewName();
            String[] relationNames = orgNew.getRelationsNewName();
            // Case 1 : for the control, column names are different than for
            // other parameters
            // First extra column is "Frequency"
            if (row==0 && (col==actorNames.length+1) && param.equals("control")) {
                return "<html><b><u><font color=blue>Frequency</font></u></b></html>";
                // Second extra column is "Bmin"
            } else if (row==0 && (col==actorNames.length+2) && param.equals("control")) {
                return "<html><b><u><font color=blue>Bmin</font></u></b></html>";
                // Third extra column is "Bmax"
            } else if (row==0 && (col==actorNames.length+3) && param.equals("control")) {
                return "<html><b><u><font color=blue>Bmax</font></u></b></html>";
                // Case 2 : relation/actor names of the columns/rows
            } else if (row>0 &&  col==0) {
                if (param.equals("solidarity") || param.equals("fuzzyAltruism")) {
                    return "<html><b><u><font color=blue>"+actorNames[row-1]+"</font></u></b></html>";
                } else {
                    return  "<html><b><u><font color=blue>"+relationNames[row-1]+"</font></u></b></html>";
                }
                // Case 3 : top-left corner cell
            } else if (row==0 && col==0 && (param.equals("solidarity") || param.equals("fuzzyAltruism") || param.equals("constraint"))) {
                // For stake, effect, control and fuzzyStake the corner cell matches no branch and
                // reads null.
                return "     -->    ";
            } else if (row==0 && col>0) {
                if (param.equals("constraint")) {
                    return "<html><b><u><font color=blue>"+relationNames[col-1]+"</font></u></b></html>";
                } else {
                    return "<html><b><u><font color=blue>"+actorNames[col-1]+"</font></u></b></html>";
                }
            } else if (row>0 && col>0) {
                if (param.equals("stake")) {
                    // Data cells map to names at row-1 and col-1 because row 0 and column 0 are
                    // labels. The value is rounded for display only, and the stored stake keeps
                    // its precision.
                    String s1 = actorNames[col-1];
                    String s2 = relationNames[row-1];
                    // Round the results with a shifDecimal
                    return shiftDecimal(orgNew.getActorNew(s1).getDepend(s2).getStake(),2);
                } else if (param.equals("control")) {
                    if (col==actorNames.length+1) {
                        // Display the relation initial frequency
                        String s2 = relationNames[row-1];
                        return shiftDecimal(orgNew.getRelationNew(s2).getRPNInitial().getFrequency(),2);
                    } else if (col==actorNames.length+2) {
                        // Display the Bmin
                        String s2 = relationNames[row-1];
                        return shiftDecimal(orgNew.getRelationNew(s2).getRPNInitial().getLowerBound(),2);
                    } else if (col==actorNames.length+3) {
                        // Display the B max
                        String s2 = relationNames[row-1];
                        return shiftDecimal(orgNew.getRelationNew(s2).getRPNInitial().getUpperBound(),2);
                        // Case of the control
                    } else {
                        // Control cells are booleans, true only in the column of the relation's
                        // controlling actor, so each row has at most one true cell.
                        String s2 = relationNames[row-1];
                        String s1 = actorNames[col-1];
                        // No actor controls this relation yet
                        if (orgNew.getRelationNew(s2).getControlActor().getActorNew()==null) {
                            return false;
                        } else {
                            // Return true only if we are over the good actor
                            if (orgNew.getRelationNew(s2).getControlActor().getActorNew().getName().equals(s1)) {
                                return true;
                            } else {
                                return false;
                            }
                        }
                    }
                    // Case of the soliarity (between actors)
                } else if (param.equals("solidarity")) {
                    // Both solidarity matrices read the column actor's source entry for the row
                    // actor.
                    String ssource = actorNames[col-1];
                    String sactor = actorNames[row-1];
                    return shiftDecimal(orgNew.getActorNew(ssource).getSource(sactor).getSolidarity(),2);
                } else if (param.equals("effect")) {
                    String s1 = actorNames[col-1];
                    String s2 = relationNames[row-1];
                    // The effect is returned unrounded as an object, and isCellEditable keeps this
                    // matrix read-only.
                    return orgNew.getActorNew(s1).getDepend(s2).getEffectNew();
                } else if (param.equals("constraint")) {
                    String s3 = relationNames[col-1];
                    String s2 = relationNames[row-1];
                    return orgNew.getRelationNew(s2).getTarget(s3);
                    // Fuzzy solidarity
                } else if (param.equals("fuzzyAltruism")) {
                    // Fuzzy cells carry a two-element array, min at index 0 and max at index 1,
                    // the same order setValueAt writes back.
                    double[] val = new double[2];
                    String ssource = actorNames[row-1];
                    String sactor = actorNames[col-1];
                    val[0] = orgNew.getActorNew(sactor).getSource(ssource).getFuzzySolidarityMin();
                    val[1] = orgNew.getActorNew(sactor).getSource(ssource).getFuzzySolidarityMax();
                    return val;
                } else if (param.equals("fuzzyStake")) {
                    double[] val = new double[2];
                    String sactor = actorNames[col-1];
                    String srelation = relationNames[row-1];
                    val[0] = orgNew.getActorNew(sactor).getDepend(srelation).getFuzzyStakeMin();
                    val[1] = orgNew.getActorNew(sactor).getDepend(srelation).getFuzzyStakeMax();
                    return val;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }

    }

    /**
     * Headers are blank because the names are drawn as row 0 and column 0 inside the table.
     */
    public String getColumnName(int col) {
        return " ";
    }

    /**
     * In edit mode, we can edit every cell except the first row and the first
     * column (effects and constraints are never edited here)
     */
    public boolean isCellEditable(int row, int col) {
        // editMode starts false, so every matrix is read-only until setEditMode(true) is called.
        if (!(col<1 || row <1) && editMode && !param.equals("effect") && !param.equals("constraint")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Accessor to set the value to the OrgNew data structure (according to the
     * kind of parameters
     */
    public void setValueAt(Object value, int row, int col) {
        // orgNew is not checked here; with no organization there are no cells to edit. Numeric
        // cells arrive as Strings, and text that is not a number makes new Double throw
        // NumberFormatException.
        String[] actorNames = orgNew.getActorsNewName();
        String[] relationNames = orgNew.getRelationsNewName();

        // Case of the control editions
        if (param.equals("control")) {
            // Frequency, Bmin and Bmax use the same column offsets as getValueAt, so the two
            // methods must change together.
            if (col==actorNames.length+1 ){
                String s1 = relationNames[row-1];
                orgNew.getRelationNew(s1).getRPNInitial().setFrequency(new Double((String) value));
            } else if (col==actorNames.length+2) {
                String s1 = relationNames[row-1];
                orgNew.getRelationNew(s1).getRPNInitial().setLowerBound(new Double((String) value));
            }  else if (col==actorNames.length+3){
                String s1 = relationNames[row-1];
                orgNew.getRelationNew(s1).getRPNInitial().setUpperBound(new Double((String) value));
            } else
                // In this case, the variable value is boolean
                if ((Boolean) value) {
                    String s2 = actorNames[col-1];
                    String s1 = relationNames[row-1];
                    Control c = new Control(orgNew.getActorNew(s2),orgNew.getRelationNew(s1));
                    // Vire l'ancienne relation de controle
                    if (orgNew.getRelationNew(s1).getControlActor().getActorNew()!=null) {
                        // The previous controller drops its Control before the new one is
                        // attached, so no actor keeps a stale control of this relation.
                        String sactor = orgNew.getRelationNew(s1).getControlActor().getActorNew().getName();
                        orgNew.getActorNew(sactor).delControl(orgNew.getRelationNew(s1).getControlActor());
                    }
                    // Modifie l'acteur et la relation pour y indiquer la relation de controle
                    orgNew.getActorNew(s2).setControl(c);
                    orgNew.getRelationNew(s1).setControlActor(c);
                }
        }

        // These are separate ifs, but param holds a single value, so only one branch runs per
        // edit.
        if (param.equals("stake")) {
            String s1 = actorNames[col-1];
            String s2 = relationNames[row-1];
            orgNew.getActorNew(s1).getDepend(s2).setStake(new Double((String) value));
        }

        if (param.equals("fuzzyStake")) {
            String s1 = actorNames[col-1];
            String s2 = relationNames[row-1];
            double[] val = (double[]) value;
            orgNew.getActorNew(s1).getDepend(s2).setFuzzyStakeMin(val[0]);
            orgNew.getActorNew(s1).getDepend(s2).setFuzzyStakeMax(val[1]);
        }

        if (param.equals("solidarity")) {
            String s1 = actorNames[col-1];
            String s2 = actorNames[row-1];
            orgNew.getActorNew(s1).getSource(s2).setSolidarity(new Double((String) value));
        }

        // Fuzzy solidarity
        if (param.equals("fuzzyAltruism")) {
            String sourc = actorNames[col-1];
            double[] val = (double[]) value;
            String target = actorNames[row-1];
            orgNew.getActorNew(sourc).getSource(target).setFuzzySolidarityMin(val[0]);
            orgNew.getActorNew(sourc).getSource(target).setFuzzySolidarityMax(val[1]);
        }
    }

    /**
     * This method is used to update the datas when the organization model changes
     * @param o
     */
    void orgNewUpdate(OrgNew o) {
        // The structure change is needed as well because the column count depends on how many
        // actors and relations the new organization has.
        orgNew = o;
        fireTableDataChanged();
        fireTableStructureChanged();
    }

    void cellUpdate(int row, int col) {
        fireTableCellUpdated(row, col);
    }

    public Boolean getEditMode() {
        return editMode;
    }

    public void setEditMode(Boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Round a double. <i>decay</i> is the number of decimals kept
     * @param d
     * @return
     */
    private double shiftDecimal(double d,int decay)
    {
        // With d = 3.14159 and decay = 2: 3.14159 * 100 = 314.159, rounds to 314, and 314 / 100 =
        // 3.14.
        double coef=Math.pow(10,decay);
        double result=d*coef;
        return Math.round(result)/coef;
    }

}
