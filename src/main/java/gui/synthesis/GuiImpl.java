/*
 * Shows loaded simulation results in a two-column internal frame. In each column the user picks an
 * observation, a category (Actor, Relation, Simulation or Convergence), an entry of that category,
 * a variable and a graph, then draws the chart that the Controller returns. Each selection goes to
 * the shared Controller, and its answers refill the combos below it through the chain
 * updateExperiment, updateType, updateVariable, updateGraph, which the shared priorite field keeps
 * from re-entering itself. Selection controls stay disabled until results are opened, and the
 * report fields stay disabled until a chart has been drawn. Charts are added with a title and
 * comment to one report that both columns share, and the menus export that report as RTF or write
 * a results file.
 */
package gui.synthesis;

import DordeLix.core.DordeLixToolkit;
import DordeLix.tools.RTFReports;

import controller.EmptyException;
import controller.simuSynthesis.AnyObservationIsConvergingException;
import controller.simuSynthesis.Controller;

import gui.help.Help;
import gui.staticAnalysis.FileFilterByExt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * This class is the window used to analyse the results of the simulations
 */
public class GuiImpl extends JInternalFrame implements Gui{
	/**
	 * Serial UID
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Every data lookup in this frame goes through this controller: observations, category
	 * entries, variables, graph names, chart panels, report building and summary files.
	 */
	private Controller control;
	// Variables declaration 
	private JButton bouAddToDocD;
	/**
	 * Fields ending in G belong to the left column and fields ending in D to the right one. The
	 * two sets are built and wired the same way, and each handler passes one column's set to the
	 * shared update methods so that those methods work on either side.
	 */
	private JButton bouAddToDocG;
	private JButton bouClearDocD;
	private JButton bouClearDocG;
	private JButton bouValidD;
	private JButton bouValidG;
	/**
	 * Observation combos. They are refilled by updateExperiment with the names the controller
	 * returns, and the selected text is passed back to the controller as the observation id.
	 */
	private JComboBox comboExperimentD;
	private JComboBox comboExperimentG;
	/**
	 * Graph combos. They are refilled by updateGraph and have no listener, so changing the graph
	 * never starts an update; the choice is only read when Draw it is pressed.
	 */
	private JComboBox comboGraphD;
	private JComboBox comboGraphG;
	/**
	 * Category-entry combos. They are refilled by updateType, and their first entry (index 0) is
	 * sent to the controller as the "all" flag by updateVariable.
	 */
	private JComboBox comboTypeD;
	private JComboBox comboTypeG;
	/**
	 * Variable combos. Their selected index, not the text, identifies the variable for the
	 * controller, while updateGraphic compares the text with "Satisfaction" and "State" to build
	 * the chart title.
	 */
	private JComboBox comboVariableD;
	private JComboBox comboVariableG;
	/**
	 * Labels that show the generated chart title. That text is the fallback report title when the
	 * user leaves the title field empty.
	 */
	private JLabel jLabelTitreGrapheD;
	private JLabel jLabelTitreGrapheG;
	private JMenuBar jMenuBar1;
	/**
	 * Red status labels that confirm which chart title was last added to the report.
	 */
	private JLabel labelAddToDocD;
	private JLabel labelAddToDocG;
	private JLabel labelCommentD;
	private JLabel labelCommentG;
	private JLabel labelExperimentD;
	private JLabel labelExperimentG;
	private JLabel labelGraphD;
	private JLabel labelGraphG;
	private JLabel labelTitleD;
	private JLabel labelTitleG;
	private JLabel labelVariableD;
	private JLabel labelVariableG;
	/**
	 * The Export menu. enableOption and disableOption switch the whole menu, so neither export can
	 * be started before results are loaded.
	 */
	private JMenu menuExport;
	private JMenuItem menuExportFile;
	private JMenuItem menuExportResults;
	private JMenu menuFile;
	private JMenu menuHelp;
	private JMenuItem menuHelpManual;
	private JMenuItem menuOpen;
	/**
	 * Column containers, added to the grid in the order left then right.
	 */
	private JPanel panelD;
	private JPanel panelG;
	/**
	 * Chart areas. After the first draw each holds exactly one chart panel, which the
	 * add-to-report handlers read as component 0.
	 */
	private JPanel panelStatD;
	private JPanel panelStatG;
	private JRadioButton radioActorD;
	private JRadioButton radioActorG;
	private JRadioButton radioConvergenceD;
	private JRadioButton radioConvergenceG;
	/**
	 * Groups that make each column's four category radios mutually exclusive; Actor starts
	 * selected in both.
	 */
	private ButtonGroup radioD;
	private ButtonGroup radioG;
	private JRadioButton radioRelationD;
	private JRadioButton radioRelationG;
	private JRadioButton radioSimulationD;
	private JRadioButton radioSimulationG;
	private JScrollPane scrollCommentD;
	private JScrollPane scrollCommentG;
	private JSeparator separatorMenuExport;
	/**
	 * Comment and title inputs for the report entry of each column. They are cleared after each
	 * successful Add to report.
	 */
	private JTextPane txtCommentD;
	private JTextPane txtCommentG;
	private JTextField txtTitleD;
	private JTextField txtTitleG;
	// End of variables declaration
	
	/**
	 * Constructor of {@link GuiImpl}
	 * @param control_ the controller of the software
	 */
	public GuiImpl(Controller control_) {
		// Builds a hidden frame: nothing here makes it visible, launch does that.
		super();
		// The frame's component name, not its title; setTitle is called in initComponents.
		this.setName("GUI Simulation Synthesis");
		// The close operation
		this.setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);
		// Stored before any handler can run; every listener later reaches the controller through
		// this field.
		this.control=control_;
		// The widgets must exist before disableOption and disableSaisie touch them. After these
		// two calls only the File menu and the help menu respond until results are opened.
		initComponents();
		disableOption();
		disableSaisie();
		// Applied after initComponents has already called pack.
		this.setMinimumSize(new Dimension(1111	, 700));
	}

//													BEGIN OF INIT METHODS
	/**
	 * This method is called from within the constructor to create and
	 * lay out all graphical elements.
	 */
	private void initComponents() {
		// Creates every widget before any listener, group or layout refers to it; the later wiring
		// assumes all of these fields are non-null.
		radioD=new ButtonGroup();
		radioG= new ButtonGroup();
		panelG= new JPanel();
		comboExperimentG= new JComboBox();
		comboVariableG= new JComboBox();
		radioActorG= new JRadioButton();
		radioRelationG= new JRadioButton();
		labelExperimentG= new JLabel();
		labelVariableG= new JLabel();
		labelGraphG= new JLabel();
		comboGraphG= new JComboBox();
		bouValidG= new JButton();
		panelStatG= new JPanel();
		// Initialization of variables for the Left panel
		radioSimulationG= new JRadioButton();
		radioConvergenceG= new JRadioButton();
		comboTypeG= new JComboBox();
		bouClearDocG= new JButton();
		bouAddToDocG = new JButton();
		txtTitleG= new JTextField();
		labelTitleG= new JLabel();
		labelCommentG= new JLabel();
		scrollCommentG= new JScrollPane();
		txtCommentG= new JTextPane();
		labelAddToDocG = new JLabel();
		jLabelTitreGrapheG= new JLabel();
		
		// Initialization of variables for the Right panel
		panelD= new JPanel();
		comboExperimentD= new JComboBox();
		comboVariableD= new JComboBox();
		radioActorD= new JRadioButton();
		radioRelationD= new JRadioButton();
		
		labelExperimentD= new JLabel();
		labelVariableD= new JLabel();
		labelGraphD= new JLabel();
		comboGraphD= new JComboBox();
		bouValidD= new JButton();
		panelStatD= new JPanel();
		radioConvergenceD= new JRadioButton();
		comboTypeD= new JComboBox();
		radioSimulationD= new JRadioButton();
		bouClearDocD= new JButton();
		bouAddToDocD = new JButton();
		txtTitleD= new JTextField();
		labelTitleD= new JLabel();
		labelCommentD= new JLabel();
		scrollCommentD= new JScrollPane();
		txtCommentD= new JTextPane();
		labelAddToDocD = new JLabel();
		jLabelTitreGrapheD= new JLabel();
		jMenuBar1=new JMenuBar();
		menuFile=new JMenu();
		menuOpen=new JMenuItem();
		menuExport=new JMenu();
		menuExportFile=new JMenuItem();
		separatorMenuExport=new JSeparator();
		menuExportResults=new JMenuItem();
		menuHelp=new JMenu();
		menuHelpManual=new JMenuItem();
		// One row of two equal cells. panelG is added first and takes the left cell; panelD takes
		// the right one.
		getContentPane().setLayout(new GridLayout(1, 2));
		// DordeLixToolkit.currentOrgNew must already be set when this frame is built.
		setTitle("Result analysis "+DordeLixToolkit.currentOrgNew.getCurrentSimulationPath());		
//																			BEGIN OF THE LEFT PANEL
		panelG.setBorder(BorderFactory.createEtchedBorder());
		// Each listener only forwards to a named handler. The handler then runs the update chain
		// for this column alone, so the two columns never affect each other's lists.
		comboExperimentG.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				comboExperimentGActionPerformed(evt);
			}
		});
		// Changing the variable only refreshes the graph list of this column.
		comboVariableG.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				comboVariableGActionPerformed(evt);
			}
		});
		// Actor is selected from the start, so the first update after loading asks the controller
		// for category code 1.
		radioG.add(radioActorG);
		radioActorG.setSelected(true);
		radioActorG.setText("Actor");
		radioActorG.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		radioActorG.setMargin(new Insets(0, 0, 0, 0));
		radioActorG.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				radioActorGActionPerformed(evt);
			}
		});
		radioG.add(radioRelationG);
		radioRelationG.setText("Relation");
		radioRelationG.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		radioRelationG.setMargin(new Insets(0, 0, 0, 0));
		radioRelationG.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				radioRelationGActionPerformed(evt);
			}
		});
		labelExperimentG.setText("Experiment :");
		labelVariableG.setText("Variable :");
		labelGraphG.setText("Graph :");
		bouValidG.setText("Draw it");
		// Draw it builds the chart from the current left-column selections and also pre-fills the
		// report title field.
		bouValidG.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				bouValidGActionPerformed(evt);
			}
		});
		// The empty chart area only reserves a preferred size of 439 by 184 here, against 439 by
		// 311 in the right column; updateGraphic later replaces its content.
		panelStatG.setBorder(BorderFactory.createEtchedBorder());
		GroupLayout panelStatGLayout = new GroupLayout(panelStatG);
		panelStatG.setLayout(panelStatGLayout);
		panelStatGLayout.setHorizontalGroup(
			panelStatGLayout.createParallelGroup(GroupLayout.LEADING)
			.add(0, 439, Short.MAX_VALUE)
		);
		panelStatGLayout.setVerticalGroup(
			panelStatGLayout.createParallelGroup(GroupLayout.LEADING)
			.add(0, 184, Short.MAX_VALUE)
		);
		// Simulation and Convergence are in the same group as Actor and Relation, so selecting one
		// clears the others and fires only its own handler.
		radioG.add(radioSimulationG);
	
		radioSimulationG.setText("Simulation");
		radioSimulationG.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		radioSimulationG.setMargin(new Insets(0, 0, 0, 0));
		radioSimulationG.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				radioSimulationGActionPerformed(evt);
			}
		});
		radioG.add(radioConvergenceG);
	
		radioConvergenceG.setText("Convergence");
		radioConvergenceG.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		radioConvergenceG.setMargin(new Insets(0, 0, 0, 0));
		radioConvergenceG.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				radioConvergenceGActionPerformed(evt);
			}
		});
		// Selecting an entry of the category reloads the variables and then the graphs.
		comboTypeG.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				comboTypeGActionPerformed(evt);
			}
		});
		bouClearDocG.setText("Clear report");
		// Clears the report shared by both columns, not only the charts added from the left.
		bouClearDocG.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				bouClearDocGActionPerformed(evt);
			}
		});
		bouAddToDocG.setText("Add to report");
		bouAddToDocG.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				bouAddToDocGActionPerformed(evt);
			}
		});
		labelTitleG.setText("Title :");
	
		labelCommentG.setText("Comment :");
	
		scrollCommentG.setViewportView(txtCommentG);
	
		// The red status label stays empty until the first Add to report.
		labelAddToDocG.setForeground(Color.red);
	
		// Bold 12-point red label, centered over the chart area, that shows the generated chart
		// title.
		jLabelTitreGrapheG.setFont(new Font("Tahoma", 1, 12));
		jLabelTitreGrapheG.setForeground(Color.red);
		jLabelTitreGrapheG.setHorizontalAlignment(SwingConstants.CENTER);
		// The left column stacks the observation combo, category radios, category-entry combo,
		// variable combo, graph combo, Draw it button, chart title, chart area, report title and
		// comment, and report buttons. The labels are aligned in a column beside their inputs, and
		// the chart area can stretch in both directions.
		GroupLayout panelGLayout = new GroupLayout(panelG);
		panelG.setLayout(panelGLayout);
		panelGLayout.setHorizontalGroup(
			panelGLayout.createParallelGroup(GroupLayout.LEADING)
			.add(GroupLayout.TRAILING, panelGLayout.createSequentialGroup()
				.addContainerGap()
				.add(panelGLayout.createParallelGroup(GroupLayout.TRAILING)
					.add(GroupLayout.LEADING, panelStatG, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.add(GroupLayout.LEADING, jLabelTitreGrapheG, GroupLayout.PREFERRED_SIZE, 443, GroupLayout.PREFERRED_SIZE)
					.add(GroupLayout.LEADING, panelGLayout.createSequentialGroup()
						.add(panelGLayout.createParallelGroup(GroupLayout.TRAILING, false)
							.add(labelGraphG, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.add(labelVariableG, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.add(labelExperimentG, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(panelGLayout.createParallelGroup(GroupLayout.TRAILING)
							.add(comboGraphG, 0, 378, Short.MAX_VALUE)
							.add(comboVariableG, 0, 378, Short.MAX_VALUE)
							.add(GroupLayout.LEADING, panelGLayout.createSequentialGroup()
								.add(radioActorG)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(radioRelationG)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(radioSimulationG)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(radioConvergenceG))
							.add(comboExperimentG, 0, 378, Short.MAX_VALUE)
							.add(comboTypeG, 0, 378, Short.MAX_VALUE)))
					.add(GroupLayout.LEADING, panelGLayout.createSequentialGroup()
						.add(panelGLayout.createParallelGroup(GroupLayout.TRAILING, false)
							.add(GroupLayout.LEADING, labelCommentG, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.add(GroupLayout.LEADING, labelTitleG, GroupLayout.DEFAULT_SIZE, 60, Short.MAX_VALUE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(panelGLayout.createParallelGroup(GroupLayout.LEADING)
							.add(scrollCommentG, GroupLayout.DEFAULT_SIZE, 379, Short.MAX_VALUE)
							.add(txtTitleG, GroupLayout.DEFAULT_SIZE, 379, Short.MAX_VALUE)))
					.add(panelGLayout.createSequentialGroup()
						.add(labelAddToDocG, GroupLayout.PREFERRED_SIZE, 322, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED, 6, Short.MAX_VALUE)
						.add(bouClearDocG)
						.add(bouAddToDocG))
					.add(bouValidG))
				.addContainerGap())
		);
		// The vertical order matches the update order: each control sits above the ones it
		// refreshes.
		panelGLayout.setVerticalGroup(
			panelGLayout.createParallelGroup(GroupLayout.LEADING)
			.add(panelGLayout.createSequentialGroup()
				.addContainerGap()
				.add(panelGLayout.createParallelGroup(GroupLayout.BASELINE)
					.add(labelExperimentG)
					.add(comboExperimentG, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(panelGLayout.createParallelGroup(GroupLayout.BASELINE)
					.add(radioActorG)
					.add(radioRelationG)
					.add(radioSimulationG)
					.add(radioConvergenceG))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(comboTypeG, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(panelGLayout.createParallelGroup(GroupLayout.BASELINE)
					.add(labelVariableG)
					.add(comboVariableG, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(panelGLayout.createParallelGroup(GroupLayout.BASELINE)
					.add(labelGraphG)
					.add(comboGraphG, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(bouValidG)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(jLabelTitreGrapheG, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(panelStatG, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(panelGLayout.createParallelGroup(GroupLayout.BASELINE)
					.add(txtTitleG, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(labelTitleG))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(panelGLayout.createParallelGroup(GroupLayout.LEADING)
					.add(panelGLayout.createSequentialGroup()
						.add(scrollCommentG, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(panelGLayout.createParallelGroup(GroupLayout.BASELINE)
							.add(bouClearDocG)
							.add(bouAddToDocG)
							.add(labelAddToDocG, GroupLayout.PREFERRED_SIZE, 11, GroupLayout.PREFERRED_SIZE)))
					.add(labelCommentG))
				.addContainerGap())
		);
		// Left column, first grid cell.
		getContentPane().add(panelG);
		
		// END OF THE LEFT PANEL
//															BEGIN OF THE RIGHT PANEL
		panelD.setBorder(BorderFactory.createEtchedBorder());
		comboVariableD.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				comboVariableDActionPerformed(evt);
			}
		});
		// The right column's Actor radio also starts selected, so both columns begin on the same
		// category.
		radioD.add(radioActorD);
		radioActorD.setSelected(true);
		radioActorD.setText("Actor");
		radioActorD.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		radioActorD.setMargin(new Insets(0, 0, 0, 0));
		radioActorD.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				radioActorDActionPerformed(evt);
			}
		});
		radioD.add(radioRelationD);
		radioRelationD.setText("Relation");
		radioRelationD.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		radioRelationD.setMargin(new Insets(0, 0, 0, 0));
		radioRelationD.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				radioRelationDActionPerformed(evt);
			}
		});
		labelExperimentD.setText("Experiment :");
		labelVariableD.setText("Variable :");
		labelGraphD.setText("Graph :");
		bouValidD.setText("Draw it");
		bouValidD.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				bouValidDActionPerformed(evt);
			}
		});
		panelStatD.setBorder(BorderFactory.createEtchedBorder());
		GroupLayout panelStatDLayout = new GroupLayout(panelStatD);
		panelStatD.setLayout(panelStatDLayout);
		panelStatDLayout.setHorizontalGroup(
			panelStatDLayout.createParallelGroup(GroupLayout.LEADING)
			.add(0, 439, Short.MAX_VALUE)
		);
		panelStatDLayout.setVerticalGroup(
			panelStatDLayout.createParallelGroup(GroupLayout.LEADING)
			.add(0, 311, Short.MAX_VALUE)
		);
		radioD.add(radioSimulationD);
		radioSimulationD.setText("Simulation");
		radioSimulationD.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		radioSimulationD.setMargin(new Insets(0, 0, 0, 0));
		radioSimulationD.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				radioSimulationDActionPerformed(evt);
			}
		});
		radioD.add(radioConvergenceD);
		radioConvergenceD.setText("Convergence");
		radioConvergenceD.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		radioConvergenceD.setMargin(new Insets(0, 0, 0, 0));
		radioConvergenceD.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				radioConvergenceDActionPerformed(evt);
			}
		});
		comboTypeD.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				comboTypeDActionPerformed(evt);
			}
		});
		// This listener is attached later than on the left, but it does the same thing: choosing
		// an observation refreshes the lists below it.
		comboExperimentD.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				comboExperimentDActionPerformed(evt);
			}
		});
		bouClearDocD.setText("Clear report");
		bouClearDocD.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				bouClearDocDActionPerformed(evt);
			}
		});
		bouAddToDocD.setText("Add to report");
		bouAddToDocD.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				bouAddToDocDActionPerformed(evt);
			}
		});
		labelTitleD.setText("Title :");
		labelCommentD.setText("Comment :");
		scrollCommentD.setViewportView(txtCommentD);
		labelAddToDocD.setForeground(Color.red);
		
		jLabelTitreGrapheD.setFont(new Font("Tahoma", 1, 12));
		jLabelTitreGrapheD.setForeground(Color.red);
		jLabelTitreGrapheD.setHorizontalAlignment(SwingConstants.CENTER);
		GroupLayout panelDLayout = new GroupLayout(panelD);
		panelD.setLayout(panelDLayout);
		panelDLayout.setHorizontalGroup(
			panelDLayout.createParallelGroup(GroupLayout.LEADING)
			.add(GroupLayout.TRAILING, panelDLayout.createSequentialGroup()
				.addContainerGap()
				.add(panelDLayout.createParallelGroup(GroupLayout.TRAILING)
					.add(GroupLayout.LEADING, panelStatD, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.add(GroupLayout.LEADING, jLabelTitreGrapheD, GroupLayout.PREFERRED_SIZE, 443, GroupLayout.PREFERRED_SIZE)
					.add(GroupLayout.LEADING, panelDLayout.createSequentialGroup()
						.add(panelDLayout.createParallelGroup(GroupLayout.TRAILING, false)
							.add(labelGraphD, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.add(labelVariableD, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.add(labelExperimentD, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(panelDLayout.createParallelGroup(GroupLayout.TRAILING)
							.add(comboGraphD, 0, 378, Short.MAX_VALUE)
							.add(comboVariableD, 0, 378, Short.MAX_VALUE)
							.add(GroupLayout.LEADING, panelDLayout.createSequentialGroup()
								.add(radioActorD)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(radioRelationD)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(radioSimulationD)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(radioConvergenceD))
							.add(comboExperimentD, 0, 378, Short.MAX_VALUE)
							.add(comboTypeD, 0, 378, Short.MAX_VALUE)))
					.add(GroupLayout.LEADING, panelDLayout.createSequentialGroup()
						.add(panelDLayout.createParallelGroup(GroupLayout.TRAILING, false)
							.add(GroupLayout.LEADING, labelCommentD, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.add(GroupLayout.LEADING, labelTitleD, GroupLayout.DEFAULT_SIZE, 60, Short.MAX_VALUE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(panelDLayout.createParallelGroup(GroupLayout.LEADING)
							.add(scrollCommentD, GroupLayout.DEFAULT_SIZE, 379, Short.MAX_VALUE)
							.add(txtTitleD, GroupLayout.DEFAULT_SIZE, 379, Short.MAX_VALUE)))
					.add(panelDLayout.createSequentialGroup()
						.add(labelAddToDocD, GroupLayout.PREFERRED_SIZE, 322, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED, 6, Short.MAX_VALUE)
						.add(bouClearDocD)
						.add(bouAddToDocD))
					.add(bouValidD))
				.addContainerGap())
		);
		panelDLayout.setVerticalGroup(
			panelDLayout.createParallelGroup(GroupLayout.LEADING)
			.add(panelDLayout.createSequentialGroup()
				.addContainerGap()
				.add(panelDLayout.createParallelGroup(GroupLayout.BASELINE)
					.add(labelExperimentD)
					.add(comboExperimentD, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(panelDLayout.createParallelGroup(GroupLayout.BASELINE)
					.add(radioActorD)
					.add(radioRelationD)
					.add(radioSimulationD)
					.add(radioConvergenceD))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(comboTypeD, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(panelDLayout.createParallelGroup(GroupLayout.BASELINE)
					.add(labelVariableD)
					.add(comboVariableD, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(panelDLayout.createParallelGroup(GroupLayout.BASELINE)
					.add(labelGraphD)
					.add(comboGraphD, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(bouValidD)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(jLabelTitreGrapheD, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(panelStatD, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(panelDLayout.createParallelGroup(GroupLayout.BASELINE)
					.add(txtTitleD, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(labelTitleD))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(panelDLayout.createParallelGroup(GroupLayout.LEADING)
					.add(panelDLayout.createSequentialGroup()
						.add(scrollCommentD, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(panelDLayout.createParallelGroup(GroupLayout.BASELINE)
							.add(bouClearDocD)
							.add(bouAddToDocD)
							.add(labelAddToDocD, GroupLayout.PREFERRED_SIZE, 11, GroupLayout.PREFERRED_SIZE)))
					.add(labelCommentD))
				.addContainerGap())
		);
		// Right column, second grid cell.
		getContentPane().add(panelD);
		// END OF THE RIGHT PANEL
//																BEGIN OF THE MENUS

		menuFile.setText("File");
	
		// Open lets the user pick a results directory. It is never disabled, so results can be
		// reloaded at any time.
		menuOpen.setText("Open...");
		menuOpen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				menuOpenActionPerformed(evt);
			}
		});
		menuFile.add(menuOpen);
		jMenuBar1.add(menuFile);
	
		// Export holds two independent actions: the RTF report built from added charts, and the
		// summary results file.
		menuExport.setText("Export");
		menuExportFile.setText("Export into a file");
		menuExportFile.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				menuExportFileActionPerformed(evt);
			}
		});
		menuExport.add(menuExportFile);
		// Separates the report export from the results export.
		menuExport.add(separatorMenuExport);
		menuExportResults.setText("Export results");
		menuExportResults.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				menuExportResultsActionPerformed(evt);
			}
		});
		menuExport.add(menuExportResults);
		jMenuBar1.add(menuExport);
		// Help menu with a single item that shows the usage text.
		menuHelp.setText("?");
		menuHelpManual.setText("Help");
		menuHelpManual.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				menuHelpManualActionPerformed(evt);
			}
		});
		menuHelp.add(menuHelpManual);
		jMenuBar1.add(menuHelp);
		// The menu bar must be set before pack so that its height is included in the packed size.
		setJMenuBar(jMenuBar1);
		// Sizes the frame from the preferred sizes of both columns and the menu bar.
		pack();
	}

	/**
	 * This method involves displaying instructions
	 * @param evt the event action 
	 */
	private void menuHelpManualActionPerformed(ActionEvent evt) {
		// The user instructions are built as one string, covering how to open results, draw
		// charts, build the report and export results.
		String txt= "";
		txt+="1   Importer les r\u00e9sultats bruts \n"
		+ "================================ \n" 
		+ " \n"
		+ "Pour importer les rsultats bruts, il faut choisir le dossier o se trouvent ces rsultats. \n"
		+ "Pour cela il faut dabord cliquer sur File, puis sur Open\u9485 \n"
		+ "Ensuite, slectionnez le dossier contenant uniquement des rsultats bruts, puis cliquez sur Select \n"
		+ "Attention, il ne faut pas rentrer  lintrieur du dossier, il suffit de cliquer sur ce dossier et \n"
		+ "ensuite de cliquer sur select. \n" 
		+ " \n" 
		+ " \n"
		+ "2   Afficher les graphiques \n"
		+ "=========================== \n"
		+ " \n"
		+ "Pour afficher les diffrents graphiques, il faut dabord choisir les paramtres du graphique  \n"
		+ "afficher, cest--dire : \n"
		+ "-\tune observation en particulier ou toutes les simulations \n"
		+ "-\tla catgorie : acteur, relation, simulation ou convergence \n"
		+ "-\tla ou les variables selon la catgorie choisie \n"
		+ "-\tle graphique parmi les graphiques possibles selon les choix prcdents \n"
		+ "Enfin, lorsque toutes ces oprations ont t effectues, il suffit de cliquer sur le bouton Draw it. \n"
		+ "Pour plus de facilit, les menus droulants sont mis  jour  chaque modification dun paramtre, \n"
		+ "en fonction des valeurs des autres paramtres, il est donc prfrable de choisir les paramtres de haut en bas. \n"
		+ " \n"
		+ " \n"
		+ "3   Cration du document RTF \n"
		+ "============================ \n"
		+ " \n"
		+ "3.1 Ajout dun graphique au document \n"
		+ "------------------------------------ \n"
		+ " \n"
		+ "Pour ajouter un graphique au document, ce graphique doit tre visible dans la vue de gauche, ensuite \n"
		+ "choisissez un titre et un commentaire pour ce graphique, puis cliquez sur le bouton Add to report. \n"
		+ "Le nombre de graphiques pouvant tre ajout est illimit. \n"
		+ " \n"
		+ "3.2 Edition du document \n"
		+ "----------------------- \n"
		+ " \n"
		+ "Une fois que tous les graphiques dsirs sont ajouts au document, il faut choisir le nom du fichier et \n"
		+ "le rpertoire o enregistrer le document. \n"
		+ "Pour cela il faut dabord cliquer sur Export, puis sur Export into a file. \n"
		+ "Ensuite il suffit de se placer dans le dossier o enregistrer le document, de choisir un nom et de cliquer \n"
		+ "sur le bouton Create. \n"
		+ "Un document au format RTF peut tre lu avec Word et OpenOffice. \n"
		+ " \n"
		+ " \n"
		+ "4   Cration du fichier de rsultats \n"
		+ "==================================== \n"
		+ " \n"
		+ "Pour exporter les rsultats des simulations, il faut dabord cliquer sur Export, puis sur Export results. \n"
		+ "Ensuite il suffit de se placer dans le dossier o enregistrer le fichier de rsultats, de choisir un nom (sans \n"
		+ "oublier dajouter l\u9492extension .txt) et de cliquer sur le bouton Create.  \n"; 
		// The text and this frame are passed to Help; nothing is returned or stored here.
		new Help("Help", txt, this);
		
	}

	/**
	 * This method involves generating the file that regroups the information of each simulation.
	 * @param evt the event action 
	 */
	private void menuExportResultsActionPerformed(ActionEvent evt) {
		// Both failures below are caught here, so a failed export leaves the frame usable and only
		// shows a dialog.
		try {
			// Files only, single selection. The chooser starts in the controller's current
			// directory and proposes the controller's default results file name, so accepting
			// without typing reuses that name.
			JFileChooser chooser= new JFileChooser();
			chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			chooser.setMultiSelectionEnabled(false);
			chooser.setCurrentDirectory(new File(control.getCurrentDir()));
			chooser.setSelectedFile(new File(control.getResultsFileName()));
			int ret = chooser.showDialog(this, "Create");
			File file= chooser.getSelectedFile();
			// Cancel or no selected file skips generation. Otherwise the path is split into a
			// parent directory and a bare file name, the two values createSummaryFiles takes.
			if (ret!=JFileChooser.CANCEL_OPTION && file!= null){
				String dirName =file.getParent();
				String fileName = file.getName();
				// The returned name is what the confirmation dialog shows; it comes from the
				// controller and may differ from the name typed.
				String docName = control.createSummaryFiles(dirName,fileName);
			JOptionPane.showConfirmDialog(this, "A new file is generated\n"+docName, "New file", JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE);
			}
		} catch (IOException  ioe) {
			// The stack trace is printed and the user sees a general error.
			ioe.printStackTrace();
			JOptionPane.showConfirmDialog(this, "Error during the file generation.", "Error", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
		} catch (AnyObservationIsConvergingException aoice){
			// This exception gets its own message saying that no observation converges.
			aoice.printStackTrace();
			JOptionPane.showConfirmDialog(this, "Error during the file generation.\nThere is not converging observation.", "Error", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * This method adjusts the experiment-related options of the right panel
	 * @param evt the event action 
	 */
	private void comboExperimentDActionPerformed(ActionEvent evt) {
		// Changing the observation refills the category entries, then the variables, then the
		// graphs of the right column. Each step reads the selections the previous step has just
		// set, and the observation list itself is not reloaded.
		updateType(comboExperimentD,radioActorD, radioRelationD, radioSimulationD, radioConvergenceD, comboTypeD);
		updateVariable(comboExperimentD, radioActorD, radioRelationD, radioSimulationD, radioConvergenceD, comboTypeD, comboVariableD);
		updateGraph(comboExperimentD, radioActorD, radioRelationD, radioSimulationD, radioConvergenceD, comboTypeD, comboVariableD, comboGraphD);

	}

	/**
	 * This method clears the charts added to the report
	 * @param evt the event action 
	 */
	private void bouClearDocGActionPerformed(ActionEvent evt) {
		// Report charts live in the static RTFReports.simuSynImages store shared by both columns,
		// so this button empties the whole report.
		RTFReports.simuSynImages.clear();
	}

	/**
	 * This method adds the chart of the left panel to the report
	 * @param evt the event action 
	 */
	private void bouAddToDocGActionPerformed(ActionEvent evt) {
		// Title and comment are read before the early return below, but they are only used when a
		// chart exists.
		String title = txtTitleG.getText();
		String comment = txtCommentG.getText();
		// With nothing drawn yet there is no chart panel, and the click is ignored without any
		// message.
		if (panelStatG.getComponentCount()==0)
			return;
		// updateGraphic keeps exactly one chart in panelStatG, so component 0 is the chart
		// currently shown.
		JPanel panel = (JPanel) panelStatG.getComponent(0);
		// An empty title falls back to the generated chart title, for example "value of
		// Satisfaction for actor A1 in E1."
		if (title.equals("")){
			title=jLabelTitreGrapheG.getText();
		}
		// The displayed panel, the title and the comment go to the controller. The fields are then
		// emptied so that the next chart starts blank, and the status label names the title that
		// was used.
		control.addGraphToReport(panel, title, comment);
		txtCommentG.setText("");
		txtTitleG.setText("");
		labelAddToDocG.setText("The chart \""+title+"\" is add to the future document");
	}

	/**
	 * This method clears the charts added to the report
	 * @param evt the event action 
	 */
	private void bouClearDocDActionPerformed(ActionEvent evt) {
		// The same shared store as the left Clear report button, so either button clears
		// everything.
		RTFReports.simuSynImages.clear();		
	}

	/**
	 * This method adds the chart of the right panel to the report
	 * @param evt the event action 
	 */
	private void bouAddToDocDActionPerformed(ActionEvent evt) {
		// Same steps as the left column, applied to the right column's fields and chart.
		String title = txtTitleD.getText();
		String comment = txtCommentD.getText();
		if (panelStatD.getComponentCount()==0)
			return;
		JPanel panel = (JPanel) panelStatD.getComponent(0);
		// Draw it on this side passes no title field, so txtTitleD is never pre-filled. An empty
		// title here therefore usually takes the chart label text.
		if (title.equals("")){
			title=jLabelTitreGrapheD.getText();
		}
		// The chart goes into the same report as the left column's charts, in the order the
		// buttons are pressed.
		control.addGraphToReport(panel, title, comment);
		txtCommentD.setText("");
		txtTitleD.setText("");
		labelAddToDocD.setText("The chart \""+title+"\" is add to the future document");
	}

	/**
	 * This method adjusts the convergent-related options of the right panel
	 * @param evt the event action 
	 */
	private void radioConvergenceDActionPerformed(ActionEvent evt) {
		// Convergence and Simulation pass true to updateExperiment, which hands it to
		// control.getObservations, while Actor and Relation pass false. The observation list is
		// therefore reloaded before the rest of the chain runs.
		updateExperiment(comboExperimentD,true);
		updateType(comboExperimentD,radioActorD, radioRelationD, radioSimulationD, radioConvergenceD, comboTypeD);
		updateVariable(comboExperimentD, radioActorD, radioRelationD, radioSimulationD, radioConvergenceD, comboTypeD, comboVariableD);
		updateGraph(comboExperimentD, radioActorD, radioRelationD, radioSimulationD, radioConvergenceD, comboTypeD, comboVariableD, comboGraphD);
	}

	/**
	 * This method adjusts the simulation-related options of the right panel
	 * @param evt the event action 
	 */
	private void radioSimulationDActionPerformed(ActionEvent evt) {
		// Same chain as the Convergence radio, with the same true flag for the observation list.
		updateExperiment(comboExperimentD,true);
		updateType(comboExperimentD,radioActorD, radioRelationD, radioSimulationD, radioConvergenceD, comboTypeD);
		updateVariable(comboExperimentD, radioActorD, radioRelationD, radioSimulationD, radioConvergenceD, comboTypeD, comboVariableD);
		updateGraph(comboExperimentD, radioActorD, radioRelationD, radioSimulationD, radioConvergenceD, comboTypeD, comboVariableD, comboGraphD);
	}

	/**
	 * This method adjusts the convergent-related options of the left panel
	 * @param evt the event action 
	 */
	private void radioConvergenceGActionPerformed(ActionEvent evt) {
		// Left-column version of the Convergence handler: the true flag first, then types,
		// variables and graphs.
		updateExperiment(comboExperimentG,true);
		updateType(comboExperimentG, radioActorG, radioRelationG, radioSimulationG, radioConvergenceG, comboTypeG);
		updateVariable(comboExperimentG, radioActorG, radioRelationG, radioSimulationG, radioConvergenceG, comboTypeG, comboVariableG);
		updateGraph(comboExperimentG, radioActorG, radioRelationG, radioSimulationG, radioConvergenceG, comboTypeG, comboVariableG, comboGraphG);
	}

	/**
	 * This method adjusts the simulation-related options of the left panel
	 * @param evt the event action 
	 */
	private void radioSimulationGActionPerformed(ActionEvent evt) {
		// Left-column version of the Simulation handler, with the same true flag and order.
		updateExperiment(comboExperimentG,true);
		updateType(comboExperimentG, radioActorG, radioRelationG, radioSimulationG, radioConvergenceG, comboTypeG);
		updateVariable(comboExperimentG, radioActorG, radioRelationG, radioSimulationG, radioConvergenceG, comboTypeG, comboVariableG);
		updateGraph(comboExperimentG, radioActorG, radioRelationG, radioSimulationG, radioConvergenceG, comboTypeG, comboVariableG, comboGraphG);
	}

	/**
	 * This method adjusts the comboVariable options of the right panel  
	 * @param evt the event action 
	 */
	private void comboTypeDActionPerformed(ActionEvent evt) {
		// A new category entry can change the variables and graphs but not the observations or the
		// category entries, so only the last two steps run.
		updateVariable(comboExperimentD, radioActorD, radioRelationD, radioSimulationD, radioConvergenceD, comboTypeD, comboVariableD);
		updateGraph(comboExperimentD, radioActorD, radioRelationD, radioSimulationD, radioConvergenceD, comboTypeD, comboVariableD, comboGraphD);
	}

	/**
	 * This method adjusts the comboVariable options of the left panel  
	 * @param evt the event action 
	 */
	private void comboTypeGActionPerformed(ActionEvent evt) {
		// The left column refreshes its variables and graphs from the entry just chosen.
		updateVariable(comboExperimentG, radioActorG, radioRelationG, radioSimulationG, radioConvergenceG, comboTypeG, comboVariableG);
		updateGraph(comboExperimentG, radioActorG, radioRelationG, radioSimulationG, radioConvergenceG, comboTypeG, comboVariableG, comboGraphG);
	}

	/**
	 * This method involves converting content to a document file
	 * @param evt the event action 
	 */
	@SuppressWarnings("deprecation")
	private void menuExportFileActionPerformed(ActionEvent evt) {
		// Both known failures are caught and shown in a dialog; the report content stays as it
		// was.
		try {
			// Files only, single selection, starting in the controller's current directory, with
			// an rtf filter offered.
			JFileChooser chooser= new JFileChooser();
			chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			chooser.setMultiSelectionEnabled(false);
			chooser.setCurrentDirectory(new File(control.getCurrentDir()));
			chooser.setFileFilter(new FileFilterByExt("rtf"));
			int ret = chooser.showDialog(this, "Create");
			File file= chooser.getSelectedFile();
			// Cancel or an empty selection does nothing. Otherwise the target is split into
			// directory and name for setDocName.
			if (ret!=JFileChooser.CANCEL_OPTION && file!= null){
				String dirName =file.getParent();
				String fileName = file.getName();
				// setDocName must come before createDoc, which builds the document for the name
				// just set and returns the name shown to the user.
				control.setDocName(dirName,fileName);
				String docName=control.createDoc();
				JOptionPane.showConfirmDialog(this, "A new file is generated\n"+docName, "New file", JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE);
			}
		} catch (EmptyException ee) {
			// An EmptyException is shown to the user as an empty document.
			ee.printStackTrace();
			JOptionPane.showConfirmDialog(this, "The document is empty", "Error", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
		} catch(IOException ioe){
			ioe.printStackTrace();
			// I/O failures print a stack trace and show a generic error in a dialog titled "New
			// file".
			JOptionPane.showConfirmDialog(this, "Error during the generation", "New file", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * This method adjusts the experiment-related options of the left panel
	 * @param evt the event action 
	 */
	private void comboExperimentGActionPerformed(ActionEvent evt) {
		// Same refresh as the right column's observation handler, applied to the left column.
		updateType(comboExperimentG, radioActorG, radioRelationG, radioSimulationG, radioConvergenceG, comboTypeG);
		updateVariable(comboExperimentG, radioActorG, radioRelationG, radioSimulationG, radioConvergenceG, comboTypeG, comboVariableG);
		updateGraph(comboExperimentG, radioActorG, radioRelationG, radioSimulationG, radioConvergenceG, comboTypeG, comboVariableG, comboGraphG);
	}

	/**
	 * This method enable to browse the file system to find folder that contains the results simulations
	 * @param evt the event action 
	 */
	private void menuOpenActionPerformed(ActionEvent evt) {
		// Opens a dialog box
		JFileChooser chooser= new JFileChooser();
		// Directories only, so the user selects the results folder itself rather than a file
		// inside it.
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		chooser.setMultiSelectionEnabled(false);
		int ret = chooser.showDialog(this, "Select");
	
		// Both Cancel and a null selection leave the frame as it was.
		if (ret!=JFileChooser.CANCEL_OPTION && chooser.getSelectedFile()!= null){
			// The title changes before loading, so it shows the new path even if loading fails.
			setTitle("Result analysis"+chooser.getSelectedFile().getAbsolutePath());
			try {
				// The order matters: results are loaded, then updateGUI fills both columns from
				// them, then a file named "synthesis." plus the name of DordeLixToolkit.orgFileNew
				// plus ".xls" is written to the current simulation path.
				control.loadResults(chooser.getSelectedFile().getAbsolutePath());
				updateGUI();
				control.createSummaryFiles(DordeLixToolkit.currentOrgNew.getCurrentSimulationPath(), "synthesis."+DordeLixToolkit.orgFileNew.getName()+".xls");
			} catch (Exception e) {
				e.printStackTrace();
				JOptionPane.showConfirmDialog(this, "Error", "Error", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
				return;
			}
		
			// After a successful load the enable-and-refill sequence of updateGUI runs again for
			// both columns.
			enableOption();
			// Filling in the List
			updateExperiment(comboExperimentG,false);		
			updateType(comboExperimentG,radioActorG, radioRelationG, radioSimulationG, radioConvergenceG, comboTypeG);
			updateVariable(comboExperimentG, radioActorG, radioRelationG, radioSimulationG, radioConvergenceG, comboTypeG, comboVariableG);
			updateGraph(comboExperimentG, radioActorG, radioRelationG, radioSimulationG, radioConvergenceG, comboTypeG, comboVariableG, comboGraphG);
			updateExperiment(comboExperimentD,false);		
			updateType(comboExperimentD,radioActorD, radioRelationD, radioSimulationD, radioConvergenceD, comboTypeD);
			updateVariable(comboExperimentD, radioActorD, radioRelationD, radioSimulationD, radioConvergenceD, comboTypeD, comboVariableD);
			updateGraph(comboExperimentD, radioActorD, radioRelationD, radioSimulationD, radioConvergenceD, comboTypeD, comboVariableD, comboGraphD);
		}
	}


	/**
	 * This method enables the options and refills the lists of both panels
	 */
	public void updateGUI() {
		// Enables the controls first and then refills each column from the top. Because the update
		// methods call setEnabled last, their rule about one-item lists decides the final state of
		// each combo. The observation lists are always reloaded with the false flag here,
		// whichever radio is selected.
		enableOption();
		// Filling in the List
		updateExperiment(comboExperimentG,false);		
		updateType(comboExperimentG,radioActorG, radioRelationG, radioSimulationG, radioConvergenceG, comboTypeG);
		updateVariable(comboExperimentG, radioActorG, radioRelationG, radioSimulationG, radioConvergenceG, comboTypeG, comboVariableG);
		updateGraph(comboExperimentG, radioActorG, radioRelationG, radioSimulationG, radioConvergenceG, comboTypeG, comboVariableG, comboGraphG);
		updateExperiment(comboExperimentD,false);		
		updateType(comboExperimentD,radioActorD, radioRelationD, radioSimulationD, radioConvergenceD, comboTypeD);
		updateVariable(comboExperimentD, radioActorD, radioRelationD, radioSimulationD, radioConvergenceD, comboTypeD, comboVariableD);
		updateGraph(comboExperimentD, radioActorD, radioRelationD, radioSimulationD, radioConvergenceD, comboTypeD, comboVariableD, comboGraphD);
	}

	/**
	 * This method represents the creation of the chart currently in charge within the right panel
	 * @param evt the event action 
	 */
	private void bouValidDActionPerformed(ActionEvent evt) {
		// The right column passes null as the title field, so drawing here fills only the chart
		// label.
		updateGraphic(comboExperimentD, radioActorD, radioRelationD, radioSimulationD, radioConvergenceD, comboTypeD, comboVariableD,comboGraphD, panelStatD,jLabelTitreGrapheD,null);
	}

	/**
	 * This method represents the creation of the chart currently in charge within the left panel
	 * @param evt the event action 
	 */
	private void bouValidGActionPerformed(ActionEvent evt) {
		// The left column passes txtTitleG, so drawing also puts the generated title into the
		// report title field, ready for Add to report.
		updateGraphic(comboExperimentG, radioActorG, radioRelationG, radioSimulationG, radioConvergenceG, comboTypeG, comboVariableG,comboGraphG, panelStatG,jLabelTitreGrapheG, txtTitleG);
	}

	/**
	 * This method adjusts the comboGraph options of the right panel  
	 * @param evt the event action 
	 */
	private void comboVariableDActionPerformed(ActionEvent evt) {
		// Only the graph list depends on the variable, so nothing higher up is reloaded.
		updateGraph(comboExperimentD, radioActorD, radioRelationD, radioSimulationD, radioConvergenceD, comboTypeD, comboVariableD, comboGraphD);

	}

	/**
	 * This method adjusts the comboGraph options of the left panel  
	 * @param evt the event action 
	 */
	private void comboVariableGActionPerformed(ActionEvent evt) {
		updateGraph(comboExperimentG, radioActorG, radioRelationG, radioSimulationG, radioConvergenceG, comboTypeG, comboVariableG, comboGraphG);

	}

	/**
	 * This method adjusts the relation-related options of the right panel
	 * @param evt the event action 
	 */
	private void radioRelationDActionPerformed(ActionEvent evt) {
		// Actor and Relation reload the observation list with the false flag before rebuilding
		// everything below it.
		updateExperiment(comboExperimentD,false);		
		updateType(comboExperimentD,radioActorD, radioRelationD, radioSimulationD, radioConvergenceD, comboTypeD);
		updateVariable(comboExperimentD, radioActorD, radioRelationD, radioSimulationD, radioConvergenceD, comboTypeD, comboVariableD);
		updateGraph(comboExperimentD, radioActorD, radioRelationD, radioSimulationD, radioConvergenceD, comboTypeD, comboVariableD, comboGraphD);

	}

	/** 
	 * This method adjusts the actor-related options of the right panel
	 * @param evt the event action 
	 */
	private void radioActorDActionPerformed(ActionEvent evt) {
		// Same as the Relation handler; the category code that differs is read from the radios
		// inside each update method.
		updateExperiment(comboExperimentD,false);		
		updateType(comboExperimentD,radioActorD, radioRelationD, radioSimulationD, radioConvergenceD, comboTypeD);
		updateVariable(comboExperimentD, radioActorD, radioRelationD, radioSimulationD, radioConvergenceD, comboTypeD, comboVariableD);
		updateGraph(comboExperimentD, radioActorD, radioRelationD, radioSimulationD, radioConvergenceD, comboTypeD, comboVariableD, comboGraphD);

	}

	/**
	 * This method adjusts the relation-related options of the left panel
	 * @param evt the event action 
	 */
	private void radioRelationGActionPerformed(ActionEvent evt) {
		// Left-column Relation handler, with the same false flag and order.
		updateExperiment(comboExperimentG,false);		
		updateType(comboExperimentG,radioActorG, radioRelationG, radioSimulationG, radioConvergenceG, comboTypeG);
		updateVariable(comboExperimentG, radioActorG, radioRelationG, radioSimulationG, radioConvergenceG, comboTypeG, comboVariableG);
		updateGraph(comboExperimentG, radioActorG, radioRelationG, radioSimulationG, radioConvergenceG, comboTypeG, comboVariableG, comboGraphG);
	}

	/** 
	 * This method adjusts the actor-related options of the left panel
	 * @param evt the event action 
	 */
	private void radioActorGActionPerformed(ActionEvent evt) {
		// Left-column Actor handler, identical to Relation apart from the code the update methods
		// read.
		updateExperiment(comboExperimentG,false);		
		updateType(comboExperimentG,radioActorG, radioRelationG, radioSimulationG, radioConvergenceG, comboTypeG);
		updateVariable(comboExperimentG, radioActorG, radioRelationG, radioSimulationG, radioConvergenceG, comboTypeG, comboVariableG);
		updateGraph(comboExperimentG, radioActorG, radioRelationG, radioSimulationG, radioConvergenceG, comboTypeG, comboVariableG, comboGraphG);
	}

//																	END OF INIT METHODS

//																BEGIN OF AVAILABLE METHODS

	/**
	 * This method enabled the options
	 */
	private void enableOption() {
		// Turns on every selection control of both columns and the Export menu. The report fields
		// are left alone; they wait for enableSaisie after the first chart.
		comboExperimentG.setEnabled(true);
		comboGraphG.setEnabled(true);
		comboVariableG.setEnabled(true);
		comboTypeG.setEnabled(true);
		bouValidG.setEnabled(true);
		radioActorG.setEnabled(true);
		radioRelationG.setEnabled(true);
		radioSimulationG.setEnabled(true);
		radioConvergenceG.setEnabled(true);
		labelExperimentG.setEnabled(true);
		labelGraphG.setEnabled(true);
		labelVariableG.setEnabled(true);
		
		comboExperimentD.setEnabled(true);
		comboGraphD.setEnabled(true);
		comboVariableD.setEnabled(true);
		comboTypeD.setEnabled(true);
		bouValidD.setEnabled(true);
		radioActorD.setEnabled(true);
		radioRelationD.setEnabled(true);
		radioConvergenceD.setEnabled(true);
		radioSimulationD.setEnabled(true);
		labelExperimentD.setEnabled(true);
		labelGraphD.setEnabled(true);
		labelVariableD.setEnabled(true);


		
		// Export becomes available together with the selection controls, even before any chart has
		// been added.
		menuExport.setEnabled(true);
	}

	/**
	 * This method disabled the options
	 */
	private void disableOption() {
		// Mirror of enableOption. Used only by the constructor, so once enabled these controls are
		// never disabled again by this class.
		comboExperimentG.setEnabled(false);
		comboGraphG.setEnabled(false);
		comboVariableG.setEnabled(false);
		comboTypeG.setEnabled(false);
		bouValidG.setEnabled(false);
		radioActorG.setEnabled(false);
		radioRelationG.setEnabled(false);
		radioConvergenceG.setEnabled(false);
		radioSimulationG.setEnabled(false);
		labelExperimentG.setEnabled(false);
		labelGraphG.setEnabled(false);
		labelVariableG.setEnabled(false);
		
		comboExperimentD.setEnabled(false);
		comboGraphD.setEnabled(false);
		comboVariableD.setEnabled(false);
		comboTypeD.setEnabled(false);
		bouValidD.setEnabled(false);
		radioActorD.setEnabled(false);
		radioRelationD.setEnabled(false);
		radioConvergenceD.setEnabled(false);
		radioSimulationD.setEnabled(false);
		labelExperimentD.setEnabled(false);
		labelGraphD.setEnabled(false);
		labelVariableD.setEnabled(false);

		// Disabling Export blocks both exports until results are loaded.
		menuExport.setEnabled(false);

	}

	/**
	 * This method enables the capture field of the left and right panel for the elaboration of a document
	 */
	private void enableSaisie() {
		// Called from updateGraphic, so drawing a chart in either column enables the report fields
		// of both columns at once.
		bouClearDocG.setEnabled(true);
		bouAddToDocG.setEnabled(true);
		labelTitleG.setEnabled(true);
		labelCommentG.setEnabled(true);		
		scrollCommentG.setEnabled(true);
		txtCommentG.setEnabled(true);
		txtTitleG.setEnabled(true);
		
		bouClearDocD.setEnabled(true);
		bouAddToDocD.setEnabled(true);
		labelTitleD.setEnabled(true);
		labelCommentD.setEnabled(true);		
		scrollCommentD.setEnabled(true);
		txtCommentD.setEnabled(true);
		txtTitleD.setEnabled(true);

	}

	/**
	 * This method disables the capture field of the left and right panel for the elaboration of a document
	 */
	private void disableSaisie() {
		// Called only from the constructor: the report fields start disabled and no code here
		// disables them again.
		bouClearDocG.setEnabled(false);
		bouAddToDocG.setEnabled(false);
		labelTitleG.setEnabled(false);
		labelCommentG.setEnabled(false);		
		txtCommentG.setEnabled(false);
		scrollCommentG.setEnabled(false);
		txtTitleG.setEnabled(false);
		
		bouClearDocD.setEnabled(false);
		bouAddToDocD.setEnabled(false);
		labelTitleD.setEnabled(false);
		labelCommentD.setEnabled(false);		
		txtCommentD.setEnabled(false);
		scrollCommentD.setEnabled(false);
		txtTitleD.setEnabled(false);

	}
	//																	END OF AVAILABLE METHODS
//															BEGIN OF METHOD FOR UPDATES
	/**
	 * Priority of the update currently running, used by the update methods
	 * to ignore the events fired by lower-level updates. -1 when idle.
	 */
	int priorite = -1;
	/**
	 * This method updates the list of experiences because of the order of events.
	 * @param comboToUpdate the list to update
	 * @param type whether only the converging observations are listed
	 */
	@SuppressWarnings("unchecked")
	private void updateExperiment(JComboBox comboToUpdate, boolean type) {
		// Priority levels: observation update 3, category update 2, variable update 1, graph
		// update 0. Refilling a combo can fire its listener, which would start a nested chain, so
		// the running update keeps priorite above the nested call's level. For example,
		// updateExperiment sets 3, adding items triggers the observation handler, its updateType
		// sees 3 > 2 and returns, and after the reset to -1 the caller runs updateType itself.
		if (priorite>3)
			return;
		priorite=3;
		// The flag is passed through unchanged. A null result leaves the combo empty.
		String[] exp = control.getObservations(type);
		String temp=null;
		// The current selection text is remembered so that the same entry can be selected again if
		// the new list still offers it.
		if(comboToUpdate.getItemCount()>0){
			temp=comboToUpdate.getSelectedItem().toString();
		}
		// Clearing here, while priorite is 3, keeps any listener event it causes from reloading
		// the lower combos.
		comboToUpdate.removeAllItems();
		if(exp!=null){
			for(int i=0;i<exp.length;i++){
				comboToUpdate.addItem(exp[i]);
			}
		}	
		// Restores the previous choice by matching text. For example, with "E2" selected before
		// and the new list E1, E2, E3, index 1 is selected again; if "E2" is gone, the selection
		// made while filling remains.
		if(temp!=null && exp!=null){
			for(int i=0;i<exp.length;i++){
				if(comboToUpdate.getItemAt(i).toString().equals(temp))
					comboToUpdate.setSelectedIndex(i);
			}
		}
		// An empty or one-item list disables the combo, since there is nothing to choose. The
		// graph combo uses a different rule.
		comboToUpdate.setEnabled(comboToUpdate.getItemCount()>1);
		// Back to idle, so that the next explicit or listener-driven update can run.
		priorite=-1;
	}

	/**
	 * This method updates the list of types because of the order of events.
	 * @param comboExp
	 * @param radioActor
	 * @param radioRelation
	 * @param radioSimu
	 * @param radioConverg
	 * @param comboToUpdate
	 */
	@SuppressWarnings("unchecked")
	private void updateType(JComboBox comboExp, JRadioButton radioActor, JRadioButton radioRelation, JRadioButton radioSimu, JRadioButton radioConverg, JComboBox comboToUpdate) {
		// Returns while an observation update is running (3). Otherwise it sets 2, so listener
		// events from refilling this combo stop updateVariable (2 > 1) and updateGraph (2 > 0).
		if (priorite>2)
			return;
		priorite = 2;
		// The observation stays null when its combo is empty, and the controller receives null.
		String idExp = null;
		if (comboExp.getSelectedIndex()>=0)
			idExp = (String)comboExp.getSelectedItem();
		// Category code from the radios: Actor 1, Relation 2, Simulation 3, Convergence 4, or 0 if
		// none is selected. The same mapping is repeated in updateVariable, updateGraph and
		// updateGraphic.
		int type = 0;
		if (radioActor.isSelected())
			type=1;
		else if (radioRelation.isSelected())
			type=2;
		else if (radioSimu.isSelected())
			type=3;
		else if (radioConverg.isSelected())
			type=4;
		// The category entries depend only on the observation and the category code.
		String[] exp = control.getNameCategory(idExp,type);
		String temp=null;
		// Same remember, refill and restore steps as updateExperiment, applied to the
		// category-entry combo.
		if(comboToUpdate.getItemCount()>0){
			temp=comboToUpdate.getSelectedItem().toString();
		}
		comboToUpdate.removeAllItems();
		if(exp!=null){
			for(int i=0;i<exp.length;i++){
				comboToUpdate.addItem(exp[i]);
			}
		}	
		if(temp!=null && exp!=null){
			for(int i=0;i<exp.length;i++){
				if(comboToUpdate.getItemAt(i).toString().equals(temp))
					comboToUpdate.setSelectedIndex(i);
			}
		}
		// The same one-item rule as the observation combo.
		comboToUpdate.setEnabled(comboToUpdate.getItemCount()>1);
		priorite=-1;
	}

	/**
	 * This method updates the list of variables because of the order of events
	 * @param comboExp
	 * @param radioActor
	 * @param radioRelation
	 * @param radioSimu
	 * @param radioConverg
	 * @param comboType
	 * @param comboToUpdate
	 */
	@SuppressWarnings("unchecked")
	private void updateVariable(JComboBox comboExp, JRadioButton radioActor, JRadioButton radioRelation, JRadioButton radioSimu, JRadioButton radioConverg, JComboBox comboType,JComboBox comboToUpdate) {
		// Returns while an observation or category update is running. Otherwise it sets 1, so
		// events from refilling the variable combo stop updateGraph (1 > 0).
		if(priorite>1)
			return;
		priorite=1;
		
		String idExp = null;
		if (comboExp.getSelectedIndex()>=0)
			idExp = (String)comboExp.getSelectedItem();
		String idType = null;
		
		if (comboType.getSelectedIndex()>=0)
			idType = (String)comboType.getSelectedItem();
		// Index 0 of the category-entry combo sends all=true together with that entry's text. With
		// no selection (index -1), all is false and idType is null.
		boolean all = false;
		if (comboType.getSelectedIndex()==0)
			all=true;
		int type = 0;
		if (radioActor.isSelected())
			type=1;
		else if (radioRelation.isSelected())
			type=2;
		else if (radioSimu.isSelected())
			type=3;
		else if (radioConverg.isSelected())
			type=4;
		// The variables depend on the observation, category code, all flag and entry text.
		String[] exp = control.getVariables(idExp,type,all,idType);
		String temp=null;
		// The selection is restored by text after refilling, as in the other update methods.
		if(comboToUpdate.getItemCount()>0){
			temp=comboToUpdate.getSelectedItem().toString();
		}
		comboToUpdate.removeAllItems();
		if(exp!=null){
			for(int i=0;i<exp.length;i++){
				comboToUpdate.addItem(exp[i]);
			}
		}	
		if(temp!=null && exp!=null){
			for(int i=0;i<exp.length;i++){
				if(comboToUpdate.getItemAt(i).toString().equals(temp))
					comboToUpdate.setSelectedIndex(i);
			}
		}
		// A single variable leaves the combo disabled but still selected, so Draw it can use it.
		comboToUpdate.setEnabled(comboToUpdate.getItemCount()>1);
		priorite=-1;
	}

	/**
	 * This method updates the list of graphics because of the order of events
	 * @param comboExp
	 * @param radioActor
	 * @param radioRelation
	 * @param radioSimu
	 * @param radioConverg
	 * @param comboType
	 * @param comboVar
	 * @param comboToUpdate
	 */
	@SuppressWarnings("unchecked")
	private void updateGraph(JComboBox comboExp, JRadioButton radioActor, JRadioButton radioRelation, JRadioButton radioSimu, JRadioButton radioConverg, JComboBox comboType,JComboBox comboVar, JComboBox comboToUpdate) {
		// The lowest level, which runs only when priorite is -1 or 0. It never raises priorite
		// itself; this works because the graph combos have no listener, so refilling them starts
		// no further update.
		if (priorite>0)
			return;
		String idExp = null;
		if (comboExp.getSelectedIndex()>=0)
			idExp = (String)comboExp.getSelectedItem();
		String idType = null;
		
		if (comboType.getSelectedIndex()>=0)
			idType = (String)comboType.getSelectedItem();
		// The variable is passed by index, unlike the observation and category entry, which are
		// passed as text. The index is -1 when the variable combo is empty.
		int idVar = comboVar.getSelectedIndex();
		int type = 0;
		if (radioActor.isSelected())
			type=1;
		else if (radioRelation.isSelected())
			type=2;
		else if (radioSimu.isSelected())
			type=3;
		else if (radioConverg.isSelected())
			type=4;
		// The graph names depend on all four selections above them.
		String[] exp = control.getGraph(idExp,type,idType,idVar);
		String temp=null;
		// Restores the previously chosen graph by text, if the new list still contains it.
		if(comboToUpdate.getItemCount()>0){
			temp=comboToUpdate.getSelectedItem().toString();
		}
		comboToUpdate.removeAllItems();
		if(exp!=null){
			for(int i=0;i<exp.length;i++){
				comboToUpdate.addItem(exp[i]);
			}
		}
		if(temp!=null && exp!=null){
			for(int i=0;i<exp.length;i++){
				if(comboToUpdate.getItemAt(i).toString().equals(temp))
					comboToUpdate.setSelectedIndex(i);
			}
		}
		// Enabled whenever at least one graph is listed, unlike the other combos, which need more
		// than one entry.
		comboToUpdate.setEnabled(comboToUpdate.getItemCount()>0);
		// Back to idle, which ends the chain started by a handler or by updateGUI.
		priorite=-1;
	}

	/**
	 * This method updates the chart to display within the left or right panel
	 * @param comboExp
	 * @param radioActor
	 * @param radioRelation
	 * @param radioSimu
	 * @param radioConverg
	 * @param comboType
	 * @param comboVar
	 * @param comboGraph
	 * @param toShow
	 * @param jLabelToTitle the label showing the title of the chart
	 * @param title the field receiving the title of the chart, may be null
	 */
	private void updateGraphic(JComboBox comboExp, JRadioButton radioActor, JRadioButton radioRelation, JRadioButton radioSimu, JRadioButton radioConverg, JComboBox comboType,JComboBox comboVar, JComboBox comboGraph, JPanel toShow, JLabel jLabelToTitle, JTextField title) {
		// Reads the same selections as updateGraph plus the graph name, asks the controller for a
		// chart panel, builds a title from the observation, variable and entry, and puts both on
		// screen.
		String idExp = null;
		if (comboExp.getSelectedIndex()>=0)
			idExp = (String)comboExp.getSelectedItem();
		String idType = null;
		
		if (comboType.getSelectedIndex()>=0)
			idType = (String)comboType.getSelectedItem();
		// The variable index is used for the controller; the variable text is used below for the
		// title.
		int idVar = comboVar.getSelectedIndex();
		
		
		// The graph name may be null if the graph combo is empty, and it is passed on as is.
		String idGraph = null;
		if (comboGraph.getSelectedIndex()>=0)
			idGraph = (String)comboGraph.getSelectedItem();
		int type = 0;
		if (radioActor.isSelected())
			type=1;
		else if (radioRelation.isSelected())
			type=2;
		else if (radioSimu.isSelected())
			type=3;
		else if (radioConverg.isSelected())
			type=4;
		// Without an observation or a variable nothing changes, so the old chart, the title and
		// the report fields keep their state.
		if(idExp==null || comboVar.getSelectedItem()==null)
			return;
		// The controller builds the chart panel from the observation, category code, entry,
		// variable index and graph name.
		JPanel panel = control.getGraphic(idExp,type,idType,idVar,idGraph);
		String nameVar = (String)comboVar.getSelectedItem();
		// The title is cleared first, so variables other than Satisfaction and State leave the
		// label empty. The left report title then becomes empty too.
		jLabelToTitle.setText("");
		// The literal observation name "toutes les simulations" selects the all-experiments
		// wording. In the same way, the entries "tous les acteurs" and "toutes les relations"
		// select the plural wording.
		if(idExp.equals("toutes les simulations")){
			if(((String)comboVar.getSelectedItem()).equals("Satisfaction")){
				if("tous les acteurs".equals(idType)){
					// This reads "value of Satisfaction for all actors during all Experiments."
					jLabelToTitle.setText("value of "+nameVar+" for all actors during all Experiments.");
				}else{
					jLabelToTitle.setText("value of "+nameVar+" for actor "+idType+" during all Experiments.");
				}
			}else if(((String)comboVar.getSelectedItem()).equals("State")){
				if("toutes les relations".equals(idType)){
					jLabelToTitle.setText("value of "+nameVar+" for all relations during all Experiments.");
				}else{
					jLabelToTitle.setText("value of "+nameVar+" for relation "+idType+" during all Experiments.");
				}
			}
		}else{
			if(((String)comboVar.getSelectedItem()).equals("Satisfaction")){
				if("tous les acteurs".equals(idType)){
					jLabelToTitle.setText("value of "+nameVar+" for all actors in "+idExp+".");
				}else{
					// With actor A1 and observation E1 this gives "value of Satisfaction for
					// actor A1 in E1."
					jLabelToTitle.setText("value of "+nameVar+" for actor "+idType+" in "+idExp+".");
				}
			}else	if(((String)comboVar.getSelectedItem()).equals("State")){
				// With the observation E1, variable State and the all-relations entry, the label
				// reads "value of State for all relations in E1."
				if("toutes les relations".equals(idType)){
					jLabelToTitle.setText("value of "+nameVar+" for all relations in "+idExp+".");
				}else{
					jLabelToTitle.setText("value of "+nameVar+" for relation "+idType+" in "+idExp+".");
				}
			}
		}
		// Removing the old content first keeps exactly one chart in the area, which the
		// add-to-report handlers rely on when they read component 0. The new panel takes the
		// area's current size.
		toShow.removeAll();
		panel.setSize(toShow.getSize());
		toShow.add(panel);
		toShow.repaint();	
		// Only the left column passes a title field, so only its report title follows the
		// generated label.
		if (title!=null)
			title.setText(jLabelToTitle.getText());
		// Enables the report fields of both columns even if only one column has a chart; the add
		// handlers still check their own chart area.
		enableSaisie();
	}
	
	@Override
	public void launch() {
		// Shows the frame in whatever state earlier calls left it: controls disabled until results
		// are opened, or already filled if updateGUI ran.
		this.setVisible(true);		
	}	

}
