/*
 * Builds a Swing panel that shows, as a read-only table, the states held by a SignifiantStates
 * built from an OrgNew, and lets the user filter that table with check boxes. init builds the
 * SignifiantStates, fills the table from its row array and label array, and places a column of
 * check boxes to the west of the scrolling table. There is one box per table row, plus Min/Max
 * bound boxes and four feature boxes. Every box calls changeDisplay, which recomputes all row
 * heights and column widths from the current state of all the boxes. init must have run before
 * changeDisplay, because changeDisplay reads the table and boxes that init creates.
 */
package DordeLix.GUI.analysisView;

import DordeLix.core.OrgNew;
import gui.staticAnalysis.TableModelCellNotEditable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;

/**
 * Every field below is assigned by init, and init assigns them again on each setOrgNew, so the
 * fields always describe the components currently shown.
 */
public class StateAnalysisSynthesisPanel extends JPanel {
    private JPanel westPanel;
    private JPanel westPanelNorth;
    private JPanel westPanelSouth;
    private JPanel westPanelSouthHaut;
    private JPanel westPanelSouthBas;
    private JCheckBox westPanelSouthMin;
    private JCheckBox westPanelSouthMax;
    private JCheckBox westPanelSouthSocSatisf;
    private JCheckBox westPanelSouthSatisf;
    private JCheckBox westPanelSouthCoopPower;
    private JCheckBox westPanelSouthAbsPower;
    /**
     * Holds one box per table row, in row order; changeDisplay relies on index i of this list
     * controlling row i of the table.
     */
    private ArrayList<JCheckBox> westPanelListCheckBox;

    private JPanel eastPanel;
    private JTable signifiantStatesTable;
    /**
     * The scroll pane that wraps the table; the 850 by 440 preferred size is set on it, so the
     * table scrolls inside that view instead of growing the panel.
     */
    private JComponent temp;

    private JPanel globalPanel;

    /**
     * Created anew by each init. It supplies the table cells, the column labels and, through
     * getaNames(), the names used to build per-name column headers.
     */
    private SignifiantStates signifiantStates;
    private OrgNew orgNew;

    /**
     * With a null OrgNew nothing is built: the panel stays empty and every component field stays
     * null. changeDisplay therefore must not run until setOrgNew has supplied an OrgNew.
     */
    StateAnalysisSynthesisPanel(OrgNew orgNew) {
        this.orgNew = orgNew;
        if (orgNew != null) {
            init();
        }
    }

    /**
     * Rebuilds the whole panel for a new OrgNew, with a new table, new check boxes and new
     * listeners; component references taken before the call no longer change what is shown.
     */
    public void setOrgNew(OrgNew orgNew) {
        this.orgNew = orgNew;
        // Drops the previous globalPanel and everything inside it. Without this, the new
        // globalPanel would be added while the old one is still a child of this panel.
        removeAll();
        init();
    }

    private void init() {
        // Everything below reads from this object, so it must exist before the table and the row
        // check boxes are created.
        this.signifiantStates = new SignifiantStates(this.orgNew);

        // The row array becomes the cell data and the labels become the headers. The labels must
        // contain every header string that changeDisplay later passes to getColumn, which throws
        // IllegalArgumentException for an identifier it cannot find.
        signifiantStatesTable = new JTable(new TableModelCellNotEditable(signifiantStates.signifiantStates, signifiantStates.signifiantStateLabels));
        // Sizes each column to its header text before the table is wrapped in the scroll pane.
        setColumnSize(signifiantStatesTable);

        eastPanel = new JPanel();
        eastPanel.setBorder(new TitledBorder("Signifiant States"));
        temp = new JScrollPane(signifiantStatesTable);
        // The size is set on the scroll pane rather than the table, so the table keeps its full
        // width and scrolls sideways inside this view. The east panel around it gets 900 by 475
        // further down.
        temp.setPreferredSize(new Dimension(850, 440));
        eastPanel.add(temp);

        // West Panel
        westPanel = new JPanel();
        westPanelNorth = new JPanel();
        westPanelSouth = new JPanel();
        westPanelSouthHaut = new JPanel();
        westPanelSouthBas = new JPanel();
        westPanelSouthMin = new JCheckBox("Min                                ");
        westPanelSouthMax = new JCheckBox("Max                                ");
        westPanelSouthSocSatisf = new JCheckBox("Global Satisfaction");
        westPanelSouthSatisf = new JCheckBox("Actors' Satisfaction");
        westPanelSouthCoopPower = new JCheckBox("Actors' Cooperative Power");
        westPanelSouthAbsPower = new JCheckBox("Actors' Absolute Power");
        // Filled by createCheckBox in table row order by the loop below; the list is new on each
        // init, so boxes from an earlier OrgNew are not kept.
        westPanelListCheckBox = new ArrayList<>();

        westPanelNorth.setBorder(new TitledBorder(""));
        // Adds one box per row of the states array, labelled with that row's first cell. Each box
        // is selected inside createCheckBox, which fires changeDisplay while the Min/Max and
        // feature boxes are still unselected. With those all clear, changeDisplay only sets row
        // heights and leaves every column width as it is.
        for (int i = 0; i < signifiantStates.signifiantStates.length; i++) {
            createCheckBox(signifiantStates.signifiantStates[i][0]);
        }
        // Lays the boxes out as a single column with one row per state. For an empty states array
        // GridLayout(0, 1) is still accepted, because a zero row count lets the column count
        // decide.
        westPanelNorth.setLayout(new GridLayout(signifiantStates.signifiantStates.length, 1));
        for (int i = 0; i < signifiantStates.signifiantStates.length; i++) {
            westPanelNorth.add(westPanelListCheckBox.get(i));
        }

        westPanelSouthHaut.setLayout(new GridLayout(2, 1));
        westPanelSouthHaut.add(westPanelSouthMax);
        westPanelSouthHaut.add(westPanelSouthMin);
        // These boxes are selected before their listeners are attached at the end of init, so
        // these calls do not run changeDisplay. The table therefore opens with every column at the
        // width set by setColumnSize.
        westPanelSouthMin.setSelected(true);
        westPanelSouthMax.setSelected(true);
        westPanelSouthHaut.setBorder(new TitledBorder("Min/Max"));

        // Four rows, one for each feature box added below; each feature box controls one group of
        // columns in changeDisplay.
        westPanelSouthBas.setLayout(new GridLayout(4, 1));
        westPanelSouthBas.add(westPanelSouthSocSatisf);
        westPanelSouthBas.add(westPanelSouthSatisf);
        westPanelSouthBas.add(westPanelSouthCoopPower);
        westPanelSouthBas.add(westPanelSouthAbsPower);
        westPanelSouthSocSatisf.setSelected(true);
        westPanelSouthSatisf.setSelected(true);
        westPanelSouthCoopPower.setSelected(true);
        westPanelSouthAbsPower.setSelected(true);
        westPanelSouthBas.setBorder(new TitledBorder("Features"));

        westPanelSouth.setBorder(new TitledBorder("Indicators"));
        westPanelSouth.add(westPanelSouthHaut, BorderLayout.NORTH);
        westPanelSouth.add(westPanelSouthBas, BorderLayout.SOUTH);

        // westPanelSouth is added below without a constraint, so BorderLayout puts it in CENTER,
        // under the row boxes in NORTH.
        westPanel.setLayout(new BorderLayout());
        westPanel.add(westPanelNorth, BorderLayout.NORTH);
        westPanel.add(westPanelSouth);

        // The two halves are 200 and 900 pixels wide and both 475 high, so globalPanel asks for
        // about 1100 by 475.
        eastPanel.setPreferredSize(new Dimension(900, 475));
        westPanel.setPreferredSize(new Dimension(200, 475));

        this.setLayout(new BorderLayout());
        globalPanel = new JPanel(new GridBagLayout());
        // Uses a single row of the grid bag: west in column 0 and east in column 1, each stretched
        // to its cell width and anchored to the leading edge. No weights are set, so GridBagLayout
        // leaves extra space around the pair instead of giving it to either half.
        GridBagConstraints globalPanelContainer = new GridBagConstraints();
        globalPanelContainer.fill = GridBagConstraints.HORIZONTAL;
        globalPanelContainer.anchor = GridBagConstraints.LINE_START;
        globalPanelContainer.gridx = 0;
        globalPanelContainer.gridy = 0;
        globalPanel.add(westPanel, globalPanelContainer);
        // add copies the constraints, so moving gridx here does not move westPanel.
        globalPanelContainer.gridx++;
        globalPanel.add(eastPanel, globalPanelContainer);

        this.add(globalPanel, BorderLayout.CENTER);

        // Each of the six listeners below fires on both select and deselect and runs the full
        // changeDisplay, which recomputes every row and column, not only the ones tied to the box
        // that changed.
        westPanelSouthMin.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent itemEvent) {
                changeDisplay();
            }

        });

        westPanelSouthMax.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent itemEvent) {
                changeDisplay();
            }

        });

        westPanelSouthAbsPower.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent itemEvent) {
                changeDisplay();
            }

        });

        westPanelSouthCoopPower.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent itemEvent) {
                changeDisplay();
            }

        });

        westPanelSouthSocSatisf.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent itemEvent) {
                changeDisplay();
            }

        });

        westPanelSouthSatisf.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent itemEvent) {
                changeDisplay();
            }

        });
    }

    /**
     * Gives each column a preferred width equal to its header text width plus 10 pixels; for
     * example, a header 90 pixels wide gets 100. Auto-resize is turned off first so these widths
     * are kept rather than stretched or squeezed to fit the viewport, and the scroll pane scrolls
     * sideways when the total is wider. changeDisplay uses the same font metrics and the same +10
     * margin for the minimum width of a shown column.
     */
    public void setColumnSize(JTable table) {
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        FontMetrics fm = table.getFontMetrics(table.getFont());
        for (int i = 0; i < table.getColumnCount(); i++) {
            int size = fm.stringWidth(table.getColumnName(i));
            table.getColumnModel().getColumn(i).setPreferredWidth(size + 10);
        }
    }

    /**
     * Creates a row-filter box, attaches the changeDisplay listener and then selects it.
     * changeDisplay therefore runs once for each box before that box is in the list, so at that
     * moment only the rows of earlier boxes are set. The method returns the result of
     * ArrayList.add, which is true, and the caller in init ignores it.
     */
    private boolean createCheckBox(String texte) {
        JCheckBox actorTemp = new JCheckBox();
        actorTemp.setText(texte);
        actorTemp.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent itemEvent) {
                changeDisplay();
            }

        });
        actorTemp.setSelected(true);
        return westPanelListCheckBox.add(actorTemp);
    }

    /**
     * Reapplies every filter from scratch. It first sets row heights from the row boxes, then sets
     * column widths in two passes over the global pair and the three per-name groups. A shown
     * column gets a minimum of its header width plus 10 and a maximum of Integer.MAX_VALUE; a
     * hidden column gets a minimum of 0, then a maximum of 0. Per-name headers are built as name +
     * "'s MIN_SATIS" and so on, so each name from getaNames() needs six such columns in the table.
     */
    public void changeDisplay() {
        // Uses the table's own font, as setColumnSize does, so shown columns get the same
        // header-plus-10 measure.
        FontMetrics fm = signifiantStatesTable.getFontMetrics(signifiantStatesTable.getFont());

        // collapse the rows whose check box is unselected
        for (int i = 0; i < westPanelListCheckBox.size(); i++) {
            // Index i works as a row index because the boxes were created in row order and no row
            // sorter is set. Hidden rows get height 1, not 0, because setRowHeight rejects heights
            // below 1, so a hidden row shrinks to a thin line; 16 gives a shown row its height
            // back.
            if (westPanelListCheckBox.get(i).isSelected())
                signifiantStatesTable.setRowHeight(i, 16);
            else
                signifiantStatesTable.setRowHeight(i, 1);
        }

        // First pass, global satisfaction pair. It runs only when the Global Satisfaction box is
        // selected and uses the Min and Max boxes to choose which of the two columns to show.
        if (westPanelSouthSocSatisf.isSelected()) // bounds of global satisfaction
        {
            if (westPanelSouthMin.isSelected()) {
                if (westPanelSouthMax.isSelected()) {
                    // Both bounds are on, so both columns are shown. TableColumn.setMinWidth caps
                    // its value at the current maximum, so on a column that is still hidden
                    // (maximum 0) this call leaves the minimum at 0; only the second pass, run
                    // after the maximum has been raised, sets the real minimum.
                    signifiantStatesTable.getColumn("MIN_GLOBAL_SATIS")
                            .setMinWidth(fm.stringWidth("MIN_GLOBAL_SATIS") + 10);
                    signifiantStatesTable.getColumn("MIN_GLOBAL_SATIS").setMaxWidth(Integer.MAX_VALUE);
                    signifiantStatesTable.getColumn("MAX_GLOBAL_SATIS")
                            .setMinWidth(fm.stringWidth("MAX_GLOBAL_SATIS") + 10);
                    signifiantStatesTable.getColumn("MAX_GLOBAL_SATIS").setMaxWidth(Integer.MAX_VALUE);
                } else {
                    signifiantStatesTable.getColumn("MIN_GLOBAL_SATIS")
                            .setMinWidth(fm.stringWidth("MIN_GLOBAL_SATIS") + 10);
                    signifiantStatesTable.getColumn("MIN_GLOBAL_SATIS").setMaxWidth(Integer.MAX_VALUE);
                    // To hide a column, the minimum goes to 0 before the maximum. setMaxWidth
                    // raises any maximum below the current minimum up to that minimum, so in the
                    // opposite order a shown column would keep its width.
                    signifiantStatesTable.getColumn("MAX_GLOBAL_SATIS").setMinWidth(0);
                    signifiantStatesTable.getColumn("MAX_GLOBAL_SATIS").setMaxWidth(0);
                }
            } else {
                // Only Max is on: MIN_GLOBAL_SATIS is clamped to zero width and MAX_GLOBAL_SATIS
                // is shown.
                if (westPanelSouthMax.isSelected()) {
                    signifiantStatesTable.getColumn("MIN_GLOBAL_SATIS").setMinWidth(0);
                    signifiantStatesTable.getColumn("MIN_GLOBAL_SATIS").setMaxWidth(0);
                    signifiantStatesTable.getColumn("MAX_GLOBAL_SATIS")
                            .setMinWidth(fm.stringWidth("MAX_GLOBAL_SATIS") + 10);
                    signifiantStatesTable.getColumn("MAX_GLOBAL_SATIS").setMaxWidth(Integer.MAX_VALUE);
                } else {
                    // The feature is selected but both bound boxes are cleared, so both global
                    // columns are hidden.
                    signifiantStatesTable.getColumn("MIN_GLOBAL_SATIS").setMinWidth(0);
                    signifiantStatesTable.getColumn("MIN_GLOBAL_SATIS").setMaxWidth(0);
                    signifiantStatesTable.getColumn("MAX_GLOBAL_SATIS").setMinWidth(0);
                    signifiantStatesTable.getColumn("MAX_GLOBAL_SATIS").setMaxWidth(0);
                }
            }
        }

        // First pass for the per-name satisfaction columns, handled like the global pair but once
        // for each name from getaNames(). For a name X, the headers looked up are "X's MIN_SATIS"
        // and "X's MAX_SATIS".
        if (westPanelSouthSatisf.isSelected()) // bounds of satisfaction of actors
        {
            if (westPanelSouthMin.isSelected()) {
                if (westPanelSouthMax.isSelected()) {
                    // Each column's minimum is measured on its own header, so longer names give
                    // wider minimums. For example, if "X's MIN_SATIS" measures 80 pixels, the
                    // minimum becomes 90.
                    for (int i = 0; i < signifiantStates.getaNames().length; i++) {
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_SATIS")
                                .setMinWidth(fm.stringWidth(signifiantStates.getaNames()[i] + "'s MIN_SATIS") + 10);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_SATIS")
                                .setMaxWidth(Integer.MAX_VALUE);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_SATIS")
                                .setMinWidth(fm.stringWidth(signifiantStates.getaNames()[i] + "'s MAX_SATIS") + 10);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_SATIS")
                                .setMaxWidth(Integer.MAX_VALUE);
                    }
                } else {
                    // Only Min is on: each name's MIN_SATIS column is shown and its MAX_SATIS
                    // column is hidden.
                    for (int i = 0; i < signifiantStates.getaNames().length; i++) {
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_SATIS")
                                .setMinWidth(fm.stringWidth(signifiantStates.getaNames()[i] + "'s MIN_SATIS") + 10);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_SATIS")
                                .setMaxWidth(Integer.MAX_VALUE);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_SATIS").setMinWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_SATIS").setMaxWidth(0);
                    }
                }
            } else {
                // Only Max is on: each name's MIN_SATIS column is hidden and its MAX_SATIS column
                // is shown.
                if (westPanelSouthMax.isSelected()) {
                    for (int i = 0; i < signifiantStates.getaNames().length; i++) {
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_SATIS").setMinWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_SATIS").setMaxWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_SATIS")
                                .setMinWidth(fm.stringWidth(signifiantStates.getaNames()[i] + "'s MAX_SATIS") + 10);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_SATIS")
                                .setMaxWidth(Integer.MAX_VALUE);
                    }
                } else {
                    // Both bounds are off: both satisfaction columns of every name are hidden.
                    for (int i = 0; i < signifiantStates.getaNames().length; i++) {
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_SATIS").setMinWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_SATIS").setMaxWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_SATIS").setMinWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_SATIS").setMaxWidth(0);
                    }
                }
            }
        }

        // First pass for the cooperative-power columns, using the same four bound cases. When this
        // feature box is cleared, this pass leaves the columns untouched and the second pass hides
        // them.
        if (westPanelSouthCoopPower.isSelected()) // bounds of coop-power of actors
        {
            if (westPanelSouthMin.isSelected()) {
                if (westPanelSouthMax.isSelected()) {
                    for (int i = 0; i < signifiantStates.getaNames().length; i++) {
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_COOP_POWER")
                                .setMinWidth(fm.stringWidth(signifiantStates.getaNames()[i] + "'s MIN_COOP_POWER") + 10);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_COOP_POWER")
                                .setMaxWidth(Integer.MAX_VALUE);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_COOP_POWER")
                                .setMinWidth(fm.stringWidth(signifiantStates.getaNames()[i] + "'s MAX_COOP_POWER") + 10);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_COOP_POWER")
                                .setMaxWidth(Integer.MAX_VALUE);
                    }
                } else {
                    // Only Min is on: MIN_COOP_POWER is shown and MAX_COOP_POWER is hidden for
                    // each name.
                    for (int i = 0; i < signifiantStates.getaNames().length; i++) {
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_COOP_POWER")
                                .setMinWidth(fm.stringWidth(signifiantStates.getaNames()[i] + "'s MIN_COOP_POWER") + 10);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_COOP_POWER")
                                .setMaxWidth(Integer.MAX_VALUE);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_COOP_POWER").setMinWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_COOP_POWER").setMaxWidth(0);
                    }
                }
            } else {
                // Only Max is on: the MIN_COOP_POWER columns are hidden and the MAX_COOP_POWER
                // columns are shown.
                if (westPanelSouthMax.isSelected()) {
                    for (int i = 0; i < signifiantStates.getaNames().length; i++) {
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_COOP_POWER").setMinWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_COOP_POWER").setMaxWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_COOP_POWER")
                                .setMinWidth(fm.stringWidth(signifiantStates.getaNames()[i] + "'s MAX_COOP_POWER") + 10);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_COOP_POWER")
                                .setMaxWidth(Integer.MAX_VALUE);
                    }
                } else {
                    // Both bounds are off: both cooperative-power columns of every name are
                    // hidden.
                    for (int i = 0; i < signifiantStates.getaNames().length; i++) {
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_COOP_POWER").setMinWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_COOP_POWER").setMaxWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_COOP_POWER").setMinWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_COOP_POWER").setMaxWidth(0);
                    }
                }
            }
        }

        // First pass for the absolute-power columns, again using the four bound cases; as above, a
        // cleared feature box is left for the second pass.
        if (westPanelSouthAbsPower.isSelected()) // bounds of absolute-power of actors
        {
            if (westPanelSouthMin.isSelected()) {
                if (westPanelSouthMax.isSelected()) {
                    for (int i = 0; i < signifiantStates.getaNames().length; i++) {
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_ABS_POWER")
                                .setMinWidth(fm.stringWidth(signifiantStates.getaNames()[i] + "'s MIN_ABS_POWER") + 10);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_ABS_POWER")
                                .setMaxWidth(Integer.MAX_VALUE);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_ABS_POWER")
                                .setMinWidth(fm.stringWidth(signifiantStates.getaNames()[i] + "'s MAX_ABS_POWER") + 10);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_ABS_POWER")
                                .setMaxWidth(Integer.MAX_VALUE);
                    }
                } else {
                    // Only Min is on: MIN_ABS_POWER is shown and MAX_ABS_POWER is hidden for each
                    // name.
                    for (int i = 0; i < signifiantStates.getaNames().length; i++) {
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_ABS_POWER")
                                .setMinWidth(fm.stringWidth(signifiantStates.getaNames()[i] + "'s MIN_ABS_POWER") + 10);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_ABS_POWER")
                                .setMaxWidth(Integer.MAX_VALUE);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_ABS_POWER").setMinWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_ABS_POWER").setMaxWidth(0);
                    }
                }
            } else {
                // Only Max is on: the MIN_ABS_POWER columns are hidden and the MAX_ABS_POWER
                // columns are shown.
                if (westPanelSouthMax.isSelected()) {
                    for (int i = 0; i < signifiantStates.getaNames().length; i++) {
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_ABS_POWER").setMinWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_ABS_POWER").setMaxWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_ABS_POWER")
                                .setMinWidth(fm.stringWidth(signifiantStates.getaNames()[i] + "'s MAX_ABS_POWER") + 10);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_ABS_POWER")
                                .setMaxWidth(Integer.MAX_VALUE);
                    }
                } else {
                    // Both bounds are off: both absolute-power columns of every name are hidden.
                    for (int i = 0; i < signifiantStates.getaNames().length; i++) {
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_ABS_POWER").setMinWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_ABS_POWER").setMaxWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_ABS_POWER").setMinWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_ABS_POWER").setMaxWidth(0);
                    }
                }
            }
        }

        // Second pass, organised by the bound boxes instead of the features. Whenever Min or Max
        // is on, it sets all four groups and hides both columns of any feature that is not
        // selected. Because setMinWidth caps at the current maximum, a column just shown again by
        // the first pass still has a minimum of 0; repeating the show here, with the maximum
        // already at Integer.MAX_VALUE, sets its minimum and widens it. When both Min and Max are
        // off, this pass changes nothing.
        if (westPanelSouthMin.isSelected()) {
            if (westPanelSouthMax.isSelected()) {
                // Min and Max are both on: every selected feature shows both of its columns.
                if (westPanelSouthSocSatisf.isSelected()) {
                    signifiantStatesTable.getColumn("MIN_GLOBAL_SATIS").setMinWidth(fm.stringWidth("MIN_GLOBAL_SATIS") + 10);
                    signifiantStatesTable.getColumn("MIN_GLOBAL_SATIS").setMaxWidth(Integer.MAX_VALUE);
                    signifiantStatesTable.getColumn("MAX_GLOBAL_SATIS").setMinWidth(fm.stringWidth("MAX_GLOBAL_SATIS") + 10);
                    signifiantStatesTable.getColumn("MAX_GLOBAL_SATIS").setMaxWidth(Integer.MAX_VALUE);
                } else {
                    // Global Satisfaction is cleared, so its pair is hidden here; the first pass
                    // skipped it.
                    signifiantStatesTable.getColumn("MIN_GLOBAL_SATIS").setMinWidth(0);
                    signifiantStatesTable.getColumn("MIN_GLOBAL_SATIS").setMaxWidth(0);
                    signifiantStatesTable.getColumn("MAX_GLOBAL_SATIS").setMinWidth(0);
                    signifiantStatesTable.getColumn("MAX_GLOBAL_SATIS").setMaxWidth(0);
                }
                // Satisfaction columns for each name, shown or hidden together as that feature box
                // says.
                if (westPanelSouthSatisf.isSelected()) {
                    for (int i = 0; i < signifiantStates.getaNames().length; i++) {
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_SATIS")
                                .setMinWidth(fm.stringWidth(signifiantStates.getaNames()[i] + "'s MIN_SATIS") + 10);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_SATIS")
                                .setMaxWidth(Integer.MAX_VALUE);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_SATIS")
                                .setMinWidth(fm.stringWidth(signifiantStates.getaNames()[i] + "'s MAX_SATIS") + 10);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_SATIS")
                                .setMaxWidth(Integer.MAX_VALUE);
                    }
                } else {
                    // The Actors' Satisfaction box is cleared, so all of its columns are hidden.
                    for (int i = 0; i < signifiantStates.getaNames().length; i++) {
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_SATIS").setMinWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_SATIS").setMaxWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_SATIS").setMinWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_SATIS").setMaxWidth(0);
                    }
                }
                // Cooperative-power columns for each name, both shown when that feature box is
                // selected.
                if (westPanelSouthCoopPower.isSelected()) {
                    for (int i = 0; i < signifiantStates.getaNames().length; i++) {
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_COOP_POWER")
                                .setMinWidth(fm.stringWidth(signifiantStates.getaNames()[i] + "'s MIN_COOP_POWER") + 10);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_COOP_POWER")
                                .setMaxWidth(Integer.MAX_VALUE);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_COOP_POWER")
                                .setMinWidth(fm.stringWidth(signifiantStates.getaNames()[i] + "'s MAX_COOP_POWER") + 10);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_COOP_POWER")
                                .setMaxWidth(Integer.MAX_VALUE);
                    }
                } else {
                    // The cooperative-power box is cleared, so both of its columns are hidden for
                    // every name.
                    for (int i = 0; i < signifiantStates.getaNames().length; i++) {
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_COOP_POWER").setMinWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_COOP_POWER").setMaxWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_COOP_POWER").setMinWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_COOP_POWER").setMaxWidth(0);
                    }
                }
                // Absolute-power columns for each name, both shown when that feature box is
                // selected.
                if (westPanelSouthAbsPower.isSelected()) {
                    for (int i = 0; i < signifiantStates.getaNames().length; i++) {
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_ABS_POWER")
                                .setMinWidth(fm.stringWidth(signifiantStates.getaNames()[i] + "'s MIN_ABS_POWER") + 10);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_ABS_POWER")
                                .setMaxWidth(Integer.MAX_VALUE);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_ABS_POWER")
                                .setMinWidth(fm.stringWidth(signifiantStates.getaNames()[i] + "'s MAX_ABS_POWER") + 10);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_ABS_POWER")
                                .setMaxWidth(Integer.MAX_VALUE);
                    }
                } else {
                    // The absolute-power box is cleared, so both of its columns are hidden for
                    // every name.
                    for (int i = 0; i < signifiantStates.getaNames().length; i++) {
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_ABS_POWER").setMinWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_ABS_POWER").setMaxWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_ABS_POWER").setMinWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_ABS_POWER").setMaxWidth(0);
                    }
                }
            } else // min true max false
            {
                // Example: with Min on, Max off, Global Satisfaction on and Actors' Satisfaction
                // off, MIN_GLOBAL_SATIS is shown and MAX_GLOBAL_SATIS is hidden, while every
                // name's MIN_SATIS and MAX_SATIS column is hidden by the else branch below.
                if (westPanelSouthSocSatisf.isSelected()) {
                    signifiantStatesTable.getColumn("MIN_GLOBAL_SATIS").setMinWidth(fm.stringWidth("MIN_GLOBAL_SATIS") + 10);
                    signifiantStatesTable.getColumn("MIN_GLOBAL_SATIS").setMaxWidth(Integer.MAX_VALUE);
                    signifiantStatesTable.getColumn("MAX_GLOBAL_SATIS").setMinWidth(0);
                    signifiantStatesTable.getColumn("MAX_GLOBAL_SATIS").setMaxWidth(0);
                } else {
                    // Global Satisfaction is off, so both global columns are hidden even though
                    // Min is on.
                    signifiantStatesTable.getColumn("MIN_GLOBAL_SATIS").setMinWidth(0);
                    signifiantStatesTable.getColumn("MIN_GLOBAL_SATIS").setMaxWidth(0);
                    signifiantStatesTable.getColumn("MAX_GLOBAL_SATIS").setMinWidth(0);
                    signifiantStatesTable.getColumn("MAX_GLOBAL_SATIS").setMaxWidth(0);
                }
                // For each name with Actors' Satisfaction selected, only MIN_SATIS stays visible,
                // because Max is off.
                if (westPanelSouthSatisf.isSelected()) {
                    for (int i = 0; i < signifiantStates.getaNames().length; i++) {
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_SATIS")
                                .setMinWidth(fm.stringWidth(signifiantStates.getaNames()[i] + "'s MIN_SATIS") + 10);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_SATIS")
                                .setMaxWidth(Integer.MAX_VALUE);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_SATIS").setMinWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_SATIS").setMaxWidth(0);
                    }
                } else {
                    // Actors' Satisfaction is off, so both of its columns are hidden for every
                    // name.
                    for (int i = 0; i < signifiantStates.getaNames().length; i++) {
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_SATIS").setMinWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_SATIS").setMaxWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_SATIS").setMinWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_SATIS").setMaxWidth(0);
                    }
                }
                // For each name with cooperative power selected, only MIN_COOP_POWER stays
                // visible.
                if (westPanelSouthCoopPower.isSelected()) {
                    for (int i = 0; i < signifiantStates.getaNames().length; i++) {
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_COOP_POWER")
                                .setMinWidth(fm.stringWidth(signifiantStates.getaNames()[i] + "'s MIN_COOP_POWER") + 10);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_COOP_POWER")
                                .setMaxWidth(Integer.MAX_VALUE);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_COOP_POWER").setMinWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_COOP_POWER").setMaxWidth(0);
                    }
                } else {
                    // Cooperative power is off, so both of its columns are hidden for every name.
                    for (int i = 0; i < signifiantStates.getaNames().length; i++) {
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_COOP_POWER").setMinWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_COOP_POWER").setMaxWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_COOP_POWER").setMinWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_COOP_POWER").setMaxWidth(0);
                    }
                }
                // For each name with absolute power selected, only MIN_ABS_POWER stays visible.
                if (westPanelSouthAbsPower.isSelected()) {
                    for (int i = 0; i < signifiantStates.getaNames().length; i++) {
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_ABS_POWER")
                                .setMinWidth(fm.stringWidth(signifiantStates.getaNames()[i] + "'s MIN_ABS_POWER") + 10);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_ABS_POWER")
                                .setMaxWidth(Integer.MAX_VALUE);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_ABS_POWER").setMinWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_ABS_POWER").setMaxWidth(0);
                    }
                } else {
                    // Absolute power is off, so both of its columns are hidden for every name.
                    for (int i = 0; i < signifiantStates.getaNames().length; i++) {
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_ABS_POWER").setMinWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_ABS_POWER").setMaxWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_ABS_POWER").setMinWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_ABS_POWER").setMaxWidth(0);
                    }
                }
            }
        } else // min is false
        {
            // With Min off there is no branch for Max off, so when both bounds are cleared this
            // pass leaves every column as the first pass set it.
            if (westPanelSouthMax.isSelected()) // min false max true
            {
                // Max only: a selected Global Satisfaction shows just MAX_GLOBAL_SATIS.
                if (westPanelSouthSocSatisf.isSelected()) {

                    signifiantStatesTable.getColumn("MIN_GLOBAL_SATIS").setMinWidth(0);
                    signifiantStatesTable.getColumn("MIN_GLOBAL_SATIS").setMaxWidth(0);
                    signifiantStatesTable.getColumn("MAX_GLOBAL_SATIS").setMinWidth(fm.stringWidth("MAX_GLOBAL_SATIS") + 10);
                    signifiantStatesTable.getColumn("MAX_GLOBAL_SATIS").setMaxWidth(Integer.MAX_VALUE);
                } else {
                    // Global Satisfaction is off, so both global columns are hidden.
                    signifiantStatesTable.getColumn("MIN_GLOBAL_SATIS").setMinWidth(0);
                    signifiantStatesTable.getColumn("MIN_GLOBAL_SATIS").setMaxWidth(0);
                    signifiantStatesTable.getColumn("MAX_GLOBAL_SATIS").setMinWidth(0);
                    signifiantStatesTable.getColumn("MAX_GLOBAL_SATIS").setMaxWidth(0);
                }
                // Actors' Satisfaction is selected: each name's MIN_SATIS column is hidden and its
                // MAX_SATIS column is shown.
                if (westPanelSouthSatisf.isSelected()) {
                    for (int i = 0; i < signifiantStates.getaNames().length; i++) {

                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_SATIS").setMinWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_SATIS").setMaxWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_SATIS")
                                .setMinWidth(fm.stringWidth(signifiantStates.getaNames()[i] + "'s MAX_SATIS") + 10);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_SATIS")
                                .setMaxWidth(Integer.MAX_VALUE);
                    }
                } else {
                    // Actors' Satisfaction is off, so every satisfaction column is hidden.
                    for (int i = 0; i < signifiantStates.getaNames().length; i++) {
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_SATIS").setMinWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_SATIS").setMaxWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_SATIS").setMinWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_SATIS").setMaxWidth(0);
                    }
                }
                // Cooperative power is selected: only the MAX_COOP_POWER columns stay visible.
                if (westPanelSouthCoopPower.isSelected()) {
                    for (int i = 0; i < signifiantStates.getaNames().length; i++) {
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_COOP_POWER").setMinWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_COOP_POWER").setMaxWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_COOP_POWER")
                                .setMinWidth(fm.stringWidth(signifiantStates.getaNames()[i] + "'s MAX_COOP_POWER") + 10);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_COOP_POWER")
                                .setMaxWidth(Integer.MAX_VALUE);
                    }
                } else {
                    // Cooperative power is off, so both of its columns are hidden for every name.
                    for (int i = 0; i < signifiantStates.getaNames().length; i++) {
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_COOP_POWER").setMinWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_COOP_POWER").setMaxWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_COOP_POWER").setMinWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_COOP_POWER").setMaxWidth(0);
                    }
                }
                // Absolute power is selected: only the MAX_ABS_POWER columns stay visible.
                if (westPanelSouthAbsPower.isSelected()) {
                    for (int i = 0; i < signifiantStates.getaNames().length; i++) {
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_ABS_POWER").setMinWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_ABS_POWER").setMaxWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_ABS_POWER")
                                .setMinWidth(fm.stringWidth(signifiantStates.getaNames()[i] + "'s MAX_ABS_POWER") + 10);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_ABS_POWER")
                                .setMaxWidth(Integer.MAX_VALUE);
                    }
                } else {
                    // Absolute power is off, so both of its columns are hidden for every name;
                    // this is the last group the second pass sets.
                    for (int i = 0; i < signifiantStates.getaNames().length; i++) {
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_ABS_POWER").setMinWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MIN_ABS_POWER").setMaxWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_ABS_POWER").setMinWidth(0);
                        signifiantStatesTable.getColumn(signifiantStates.getaNames()[i] + "'s MAX_ABS_POWER").setMaxWidth(0);
                    }
                }
            }
        }
    }
}
