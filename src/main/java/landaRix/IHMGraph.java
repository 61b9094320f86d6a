/*
 * Builds a Swing panel that shows an organization's actor graph in a JUNG viewer, with a strip of
 * controls beneath it. The constructor creates one PluggableRenderer and every vertex shape,
 * vertex label, edge stroke and edge label function up front. The radio buttons built by the
 * control methods all route to actionPerformed, which swaps which of those functions the renderer
 * uses (or which mode a label function is in) and then repaints. Choosing a size also clicks the
 * matching label button, so both change together. The layout combo rebuilds a layout by reflection
 * from the shared graph, and the slider rescales whichever actor size function is current.
 */
package landaRix;

import controller.staticAnalysis.Controller;

import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.decorators.ConstantEdgeStringer;
import edu.uci.ics.jung.graph.decorators.ConstantEdgeStrokeFunction;
import edu.uci.ics.jung.graph.decorators.ConstantVertexStringer;
import edu.uci.ics.jung.graph.decorators.EdgeShape;
import edu.uci.ics.jung.graph.decorators.EdgeStringer;
import edu.uci.ics.jung.graph.decorators.VertexStringer;
import edu.uci.ics.jung.visualization.FRLayout;
import edu.uci.ics.jung.visualization.GraphZoomScrollPane;
import edu.uci.ics.jung.visualization.ISOMLayout;
import edu.uci.ics.jung.visualization.Layout;
import edu.uci.ics.jung.visualization.PluggableRenderer;
import edu.uci.ics.jung.visualization.ShapePickSupport;
import edu.uci.ics.jung.visualization.SpringLayout;
import edu.uci.ics.jung.visualization.VisualizationViewer;
import edu.uci.ics.jung.visualization.contrib.CircleLayout;
import edu.uci.ics.jung.visualization.contrib.KKLayout;
import edu.uci.ics.jung.visualization.control.AbstractModalGraphMouse;
import edu.uci.ics.jung.visualization.control.DefaultModalGraphMouse;

import landaRix.actorSize.ActorSizeFunction;
import landaRix.actorSize.ActorSizeFunctionConstant;
import landaRix.actorSize.ActorSizeFunctionPropToAut;
import landaRix.actorSize.ActorSizeFunctionPropToDep;
import landaRix.actorSize.ActorSizeFunctionPropToPower;
import landaRix.actorSize.ActorSizeFunctionPropToSatisMax;
import landaRix.actorSize.ActorSizeFunctionPropToSatisMin;
import landaRix.actorSize.ActorSizeFunctionPropToSub;
import landaRix.edgeWidth.EdgeWidthDomBornee;
import landaRix.edgeWidth.EdgeWidthDomination;

import gui.staticAnalysis.AddDocPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import organization.Organization;

/**
 * Un JPanel permettant de visualiser un graphe avec les divers parametres
 * 
 *
 */
public class IHMGraph extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	/**
	 * The graph being drawn; the constructor hands it to the initial layout and to both edge width
	 * functions, and LayoutChooser passes it to every layout it builds.
	 */
	protected Graph g;

	/**
	 * Created in the constructor before addBottomControls runs; the slider, the layout chooser and
	 * the add-document panel all hold this same viewer and repaint or return it.
	 */
	private VisualizationViewer vv;

	/**
	 * Read only during construction: it starts as the uniform function and is the one given to the
	 * slider. Later size choices go straight to the renderer and the slider without updating this
	 * field.
	 */
	protected ActorSizeFunction asf;

	protected AbstractModalGraphMouse gm;

	/**
	 * Single renderer shared by every control; actionPerformed changes its vertex shape and edge
	 * stroke functions in place and never builds a new renderer.
	 */
	protected PluggableRenderer pr;

	/**
	 * Vertex label source; actionPerformed sets it to 0 for None, 1 Power, 2 Dependency, 3
	 * Autonomy, 4 Subordination, 5 Satisfaction Maximum and 6 Satisfaction Minimum.
	 */
	protected VertexStringerLabel vs;

	/**
	 * Edge label source; actionPerformed sets its weight type to 0, 1 or 2 for the None,
	 * Domination and Effective Domination label buttons.
	 */
	protected EdgeStringerWeight es;

	protected VertexStringer vsNone = new ConstantVertexStringer(null);

	protected EdgeStringer esNone = new ConstantEdgeStringer(null);

	protected JCheckBox aShowLabel;

	protected JCheckBox aShape;

	protected JRadioButton actSizeUniform;

	protected JRadioButton actSizePower;

	protected JRadioButton actSizeDependency;

	protected JRadioButton actSizeAutonomy;

	protected JRadioButton actSizeSubordination;

	protected JRadioButton actSizeSatisfactionMax;

	protected JRadioButton actSizeSatisfactionMin;

	/**
	 * Created in sizeActorControl; actionPerformed points it at each newly chosen size function.
	 */
	protected JSliderSizeActors aSpinner;

	protected JRadioButton actLabelNone;

	protected JRadioButton actLabelPower;

	protected JRadioButton actLabelDependency;

	protected JRadioButton actLabelAutonomy;

	protected JRadioButton actLabelSubordination;

	protected JRadioButton actLabelSatisfactionMax;

	protected JRadioButton actLabelSatisfactionMin;

	private JRadioButton eSizeUniform;

	private JRadioButton eSizeDomination;

	private JRadioButton eSizeEffectiveDomination;

	private JRadioButton eLabelNone;

	private JRadioButton eLabelDomination;

	private JRadioButton eLabelEffectiveDomination;

	private JComboBox layoutCombo;

	private JComboBox modeBox;

	/**
	 * The constructor builds all seven size functions, each from the same Organization except the
	 * constant one. The size buttons pick among them by identity and never create new ones.
	 */
	private ActorSizeFunctionPropToPower actorSizePower;

	private ActorSizeFunctionConstant actorSizeUniform;

	private ActorSizeFunctionPropToAut actorSizeAut;

	private ActorSizeFunctionPropToDep actorSizeDep;

	private ActorSizeFunctionPropToSub actorSizeSub;

	private ActorSizeFunctionPropToSatisMax actorSizeSatisMax;

	private ActorSizeFunctionPropToSatisMin actorSizeSatisMin;

	/**
	 * The two width functions are built from the graph, and the constant one draws every edge with
	 * width 1; the edge size buttons pick one of the three.
	 */
	private EdgeWidthDomination edgeDomination;

	private EdgeWidthDomBornee edgeDomBornee;

	private ConstantEdgeStrokeFunction edgeConstant;

	private Controller ctrl;

	private AddDocPanel panelAddDoc;

	/**
	 * Le constructeur
	 * 
	 * @param graph
	 *            : Le graphe à visualiser
	 * @param org
	 *            : L'instance de Organization (ou sous-classe) associé à ce
	 *            graphe
	 */
	public IHMGraph(Graph graph, Organization org, Controller ctrlGenDoc) {
		g = graph;
		ctrl = ctrlGenDoc;

		// Initial layout only: once addBottomControls selects FRLayout in the layout combo,
		// LayoutChooser replaces it with a freshly built FRLayout.
		final FRLayout layout = new FRLayout(g);

		pr = new PluggableRenderer();
		pr.setEdgeShapeFunction(new EdgeShape.Line());

		vs = new VertexStringerLabel(org);
		pr.setVertexStringer(vs);

		es = new EdgeStringerWeight();
		pr.setEdgeStringer(es);

		edgeConstant = new ConstantEdgeStrokeFunction(1f);

		edgeDomination = new EdgeWidthDomination(g);

		edgeDomBornee = new EdgeWidthDomBornee(g);

		// Constant width 1 matches eSizeUniform, which starts selected, so the first drawing
		// agrees with the controls.
		pr.setEdgeStrokeFunction(edgeConstant);

		actorSizePower = new ActorSizeFunctionPropToPower(org);
		actorSizeUniform = new ActorSizeFunctionConstant();
		actorSizeAut = new ActorSizeFunctionPropToAut(org);
		actorSizeDep = new ActorSizeFunctionPropToDep(org);
		actorSizeSub = new ActorSizeFunctionPropToSub(org);
		actorSizeSatisMax = new ActorSizeFunctionPropToSatisMax(org);
		actorSizeSatisMin = new ActorSizeFunctionPropToSatisMin(org);

		// Uniform sizing matches actSizeUniform, which starts selected.
		asf = actorSizeUniform;

		pr.setVertexShapeFunction(asf);

		// Built after the renderer is fully set up, so the first paint already uses these
		// functions; the controls keep changing this same renderer afterwards.
		vv = new VisualizationViewer(layout, pr);

		// Gestionnaire de tooltips
		vv.setToolTipFunction(new OrganizationTips(org));

		// Affichage d'une aide
		vv
				.setToolTipText("<html><center>"
						+ "Use the mouse wheel to zoom<p>"
						+ "Ctrl-click and Drag the mouse to pan<p>"
						+ "Shift-click and Drag to Rotate<p>"
						+ "Select Mouse Mode->Picking to move vertices<p>"
						+ "Select Mouse Mode->Transforming to move across the graph</center></html>");

		// Pour que la zone cliquable des acteurs soit uniquement sur leur shape
		vv.setPickSupport(new ShapePickSupport());

		// Mode-switching mouse; its own mode combo is reused as the Mouse Mode selector in the
		// control strip.
		gm = new DefaultModalGraphMouse();
		// Zoom centré sur la position de la souris
		gm.setZoomAtMouse(true);
		vv.setGraphMouse(gm);

		vv.setBackground(Color.WHITE);
		vv.setForeground(Color.darkGray);

		setLayout(new BorderLayout());

		// The scroll pane takes the centre of the BorderLayout, leaving SOUTH for the controls.
		GraphZoomScrollPane scrollPaneGraph = new GraphZoomScrollPane(vv);
		add(scrollPaneGraph);

		// Must come last: the controls it builds capture vv and gm, which are null until the lines
		// above have run.
		addBottomControls(this);
	}

	/**
	 * Ajoute différents controles sur la vue (au sud)
	 * 
	 * @param jp
	 *            : le JPanel principal
	 */
	protected void addBottomControls(JPanel jp) {
		// Control strip: actor controls on the left. On the right is a column with the mouse mode
		// and layout selectors beside the edge controls, above the add-to-document panel.
		final JPanel controlPanel = new JPanel();
		jp.add(controlPanel, BorderLayout.SOUTH);
		controlPanel.setLayout(new BoxLayout(controlPanel, BoxLayout.X_AXIS));

		final Box actorPanel = Box.createVerticalBox();
		actorPanel.setBorder(BorderFactory.createTitledBorder("Actors"));
		final Box edgePanel = Box.createVerticalBox();
		edgePanel.setBorder(BorderFactory.createTitledBorder("Edges"));
		final Box graphPanel = Box.createVerticalBox();

		JPanel jpGraphEdge = new JPanel();
		jpGraphEdge.setLayout(new BoxLayout(jpGraphEdge, BoxLayout.X_AXIS));
		jpGraphEdge.add(graphPanel);
		jpGraphEdge.add(edgePanel);

		// Panel contenant les 3 grandes sous parties
		JPanel jpDroite = new JPanel();
		jpDroite.setLayout(new BoxLayout(jpDroite, BoxLayout.Y_AXIS));
		jpDroite.add(jpGraphEdge);

		// Panel d'ajoute du graphe au document de résultats
		panelAddDoc = addDocPanel();
		jpDroite.add(panelAddDoc);

		controlPanel.add(actorPanel);
		controlPanel.add(jpDroite);

		// Builds and registers the actor buttons and the slider; the slider's listener repaints
		// vv, so the viewer must already exist.
		Box actorSizePanel = sizeActorControl();
		Box actorLabelPanel = labelActorControl();

		final JPanel jpActors = new JPanel();
		jpActors.setLayout(new FlowLayout());
		jpActors.add(actorSizePanel);
		jpActors.add(actorLabelPanel);
		actorPanel.add(jpActors);

		Box edgeSizePanel = sizeEdgeControl();
		Box edgeLabelPanel = labelEdgeControl();

		final JPanel jpEdges = new JPanel();
		jpEdges.setLayout(new FlowLayout());
		jpEdges.add(edgeSizePanel);
		jpEdges.add(edgeLabelPanel);
		edgePanel.add(jpEdges);

		modeBox = gm.getModeComboBox();
		modeBox.setAlignmentX(Component.CENTER_ALIGNMENT);

		// A vertical Box stretches children up to their maximum size; capping it at the preferred
		// size keeps this titled panel and its combo from filling spare height.
		final JPanel modePanel = new JPanel(new BorderLayout()) {
			private static final long serialVersionUID = 1L;

			public Dimension getMaximumSize() {
				return getPreferredSize();
			}
		};

		modePanel.setBorder(BorderFactory.createTitledBorder("Mouse Mode"));
		modePanel.add(modeBox);
		graphPanel.add(modePanel);

		Class[] combos = getCombos();
		layoutCombo = new JComboBox(combos);
		// Combo items are Class objects, so the renderer shows only the text after the last dot.
		// For example, "class edu.uci.ics.jung.visualization.FRLayout" is shown as "FRLayout".
		layoutCombo.setRenderer(new DefaultListCellRenderer() {

			private static final long serialVersionUID = 1L;

			@Override
			public Component getListCellRendererComponent(JList list,
					Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				String valueString = value.toString();
				valueString = valueString.substring(valueString
						.lastIndexOf('.') + 1);
				return super.getListCellRendererComponent(list, valueString,
						index, isSelected, cellHasFocus);
			}
		});
		// The listener is added before the selection on purpose. Moving off the first item,
		// KKLayout, fires LayoutChooser, which installs a new FRLayout in the viewer.
		layoutCombo.addActionListener(new LayoutChooser(layoutCombo, vv));
		layoutCombo.setSelectedItem(FRLayout.class);
		// Same maximum-size cap as the mode panel, for the same reason.
		final JPanel layoutPanel = new JPanel(new BorderLayout()) {
			private static final long serialVersionUID = 1L;

			public Dimension getMaximumSize() {
				return getPreferredSize();
			}
		};

		layoutPanel.setBorder(BorderFactory.createTitledBorder("Layout"));
		layoutPanel.add(layoutCombo);
		graphPanel.add(layoutPanel);

	}

	/**
	 * Crée le panel d'ajout du graphe au document de résultats
	 * 
	 * @return
	 */
	private AddDocPanel addDocPanel() {
		AddDocPanel docPanel = new AddDocPanel(ctrl,
				"Add the graph to the results document") {

			private static final long serialVersionUID = 1L;

			// Returns the live viewer, so the panel receives the graph exactly as it is displayed
			// at the moment it asks.
			public JPanel getDoc() {
				return vv;
			}

		};
		docPanel
				.setTitle("Graph of dependences between actors");

		return docPanel;
	}

	/**
	 * Gestion des actions effectués
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Every component registered with this listener is a radio button, so the cast holds;
		// sources are then matched by identity against the fields.
		AbstractButton source = (AbstractButton) e.getSource();

		// Each size branch swaps the renderer's shape function, points the slider at it and clicks
		// the matching label button. doClick re-enters this method with that label button as the
		// source, so the label mode changes too and the view repaints twice. Example: choosing
		// Power installs actorSizePower and then sets label mode 1.
		if (source == actSizeUniform) {

			if (source.isSelected()) {
				pr.setVertexShapeFunction(actorSizeUniform);
				// Only later slider moves reach the new function; it keeps whatever coefficient it
				// last received until then.
				aSpinner.setActorSizeFunction(actorSizeUniform);
				actLabelNone.doClick();
			}

		} else if (source == actSizeDependency) {

			if (source.isSelected()) {
				pr.setVertexShapeFunction(actorSizeDep);
				aSpinner.setActorSizeFunction(actorSizeDep);
				actLabelDependency.doClick();
			}

		} else if (source == actSizePower) {

			if (source.isSelected()) {
				pr.setVertexShapeFunction(actorSizePower);
				aSpinner.setActorSizeFunction(actorSizePower);
				actLabelPower.doClick();
			}

		} else if (source == actSizeAutonomy) {

			if (source.isSelected()) {
				pr.setVertexShapeFunction(actorSizeAut);
				aSpinner.setActorSizeFunction(actorSizeAut);
				actLabelAutonomy.doClick();
			}

		} else if (source == actSizeSubordination) {

			if (source.isSelected()) {
				pr.setVertexShapeFunction(actorSizeSub);
				aSpinner.setActorSizeFunction(actorSizeSub);
				actLabelSubordination.doClick();
			}

		} else if (source == actSizeSatisfactionMax) {

			if (source.isSelected()) {
				pr.setVertexShapeFunction(actorSizeSatisMax);
				aSpinner.setActorSizeFunction(actorSizeSatisMax);
				actLabelSatisfactionMax.doClick();
			}

		} else if (source == actSizeSatisfactionMin) {

			if (source.isSelected()) {
				pr.setVertexShapeFunction(actorSizeSatisMin);
				aSpinner.setActorSizeFunction(actorSizeSatisMin);
				actLabelSatisfactionMin.doClick();
			}

		} else if (source == actLabelNone) {

			// Label buttons change only the label mode, never the sizes, so after a size choice
			// the user can still pick a different label on its own.
			if (source.isSelected()) {
				vs.setLabel(0);
			}

		} else if (source == actLabelDependency) {

			if (source.isSelected()) {
				vs.setLabel(2);
			}

		} else if (source == actLabelPower) {

			if (source.isSelected()) {
				vs.setLabel(1);
			}

		} else if (source == actLabelAutonomy) {

			if (source.isSelected()) {
				vs.setLabel(3);
			}

		} else if (source == actLabelSubordination) {

			if (source.isSelected()) {
				vs.setLabel(4);
			}

		} else if (source == actLabelSatisfactionMax) {

			if (source.isSelected()) {
				vs.setLabel(5);
			}

		} else if (source == actLabelSatisfactionMin) {

			if (source.isSelected()) {
				vs.setLabel(6);
			}

		} else if (source == eSizeUniform) {

			// Edge size branches follow the actor ones: swap the stroke function, then click the
			// matching edge label. For example, Domination installs edgeDomination and sets weight
			// type 1.
			if (source.isSelected()) {
				pr.setEdgeStrokeFunction(edgeConstant);
				eLabelNone.doClick();
			}

		} else if (source == eSizeDomination) {

			if (source.isSelected()) {
				pr.setEdgeStrokeFunction(edgeDomination);
				eLabelDomination.doClick();
			}

		} else if (source == eSizeEffectiveDomination) {

			if (source.isSelected()) {
				pr.setEdgeStrokeFunction(edgeDomBornee);
				eLabelEffectiveDomination.doClick();
			}

		} else if (source == eLabelNone) {

			if (source.isSelected()) {
				es.setTypeWeight(0);
			}

		} else if (source == eLabelDomination) {

			if (source.isSelected()) {
				es.setTypeWeight(1);
			}

		} else if (source == eLabelEffectiveDomination) {

			if (source.isSelected()) {
				es.setTypeWeight(2);
			}

		}
		// Reached for every event; the swapped functions only show up on the next paint.
		vv.repaint();
	}

	/**
	 * Box contenant le menu de changement de taille des acteurs (tailles +
	 * slider)
	 * 
	 * @return
	 */
	private Box sizeActorControl() {
		Box actorSizePanel = Box.createVerticalBox();
		actorSizePanel.setBorder(BorderFactory
				.createTitledBorder("Actors Size Proportion"));
		actSizeUniform = new JRadioButton("Uniform", true);
		actSizeUniform.addActionListener(this);
		actorSizePanel.add(actSizeUniform);
		actSizePower = new JRadioButton("Power");
		actSizePower.addActionListener(this);
		actorSizePanel.add(actSizePower);
		actSizeDependency = new JRadioButton("Dependency");
		actSizeDependency.addActionListener(this);
		actorSizePanel.add(actSizeDependency);
		actSizeAutonomy = new JRadioButton("Autonomy");
		actSizeAutonomy.addActionListener(this);
		actorSizePanel.add(actSizeAutonomy);
		actSizeSubordination = new JRadioButton("Subordination");
		actSizeSubordination.addActionListener(this);
		actorSizePanel.add(actSizeSubordination);
		actSizeSatisfactionMax = new JRadioButton("Satisfaction Maximum");
		actSizeSatisfactionMax.addActionListener(this);
		actorSizePanel.add(actSizeSatisfactionMax);
		actSizeSatisfactionMin = new JRadioButton("Satisfaction Minimum");
		actSizeSatisfactionMin.addActionListener(this);
		actorSizePanel.add(actSizeSatisfactionMin);

		// The group keeps one size button selected; the button losing selection fires no action
		// event, so actionPerformed sees only the newly chosen one.
		ButtonGroup bgSize = new ButtonGroup();
		bgSize.add(actSizeUniform);
		bgSize.add(actSizePower);
		bgSize.add(actSizeDependency);
		bgSize.add(actSizeAutonomy);
		bgSize.add(actSizeSubordination);
		bgSize.add(actSizeSatisfactionMax);
		bgSize.add(actSizeSatisfactionMin);

		try {
			// The arguments are max 2 and min 0.5, which pass the slider's bound check. The slider
			// maps 0..100 onto 0.5..2 with a step of 1.5/100 = 0.015, so the x1 mark sits at
			// round(0.5/0.015) = 33, giving a factor of 0.5 + 1.5*0.33 = 0.995. Setting that value
			// inside the slider constructor already applies the factor to the uniform function.
			aSpinner = new JSliderSizeActors(asf, vv, 2f, 0.5f);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// asf is already the uniform function here, so this restates the slider's target.
		aSpinner.setActorSizeFunction(actorSizeUniform);
		actorSizePanel.add(aSpinner);
		actorSizePanel.setAlignmentX(Component.CENTER_ALIGNMENT);
		return actorSizePanel;
	}

	/**
	 * Box contenant le menu de changement de label des acteurs
	 * 
	 * @return
	 */
	private Box labelActorControl() {
		Box actorLabelPanel = Box.createVerticalBox();
		actorLabelPanel.setBorder(BorderFactory.createTitledBorder(
				"Show labels"));
		actLabelNone = new JRadioButton("None", true);
		actLabelNone.addActionListener(this);
		actorLabelPanel.add(actLabelNone);
		actLabelPower = new JRadioButton("Power");
		actLabelPower.addActionListener(this);
		actorLabelPanel.add(actLabelPower);
		actLabelDependency = new JRadioButton("Dependency");
		actLabelDependency.addActionListener(this);
		actorLabelPanel.add(actLabelDependency);
		actLabelAutonomy = new JRadioButton("Autonomy");
		actLabelAutonomy.addActionListener(this);
		actorLabelPanel.add(actLabelAutonomy);
		actLabelSubordination = new JRadioButton("Subordination");
		actLabelSubordination.addActionListener(this);
		actorLabelPanel.add(actLabelSubordination);
		actLabelSatisfactionMax = new JRadioButton("Satisfaction Maximum");
		actLabelSatisfactionMax.addActionListener(this);
		actorLabelPanel.add(actLabelSatisfactionMax);
		actLabelSatisfactionMin = new JRadioButton("Satisfaction Minimum");
		actLabelSatisfactionMin.addActionListener(this);
		actorLabelPanel.add(actLabelSatisfactionMin);

		// A group separate from the size buttons, so one size choice and one label choice are
		// selected at the same time.
		ButtonGroup bgSize = new ButtonGroup();
		bgSize.add(actLabelNone);
		bgSize.add(actLabelPower);
		bgSize.add(actLabelDependency);
		bgSize.add(actLabelAutonomy);
		bgSize.add(actLabelSubordination);
		bgSize.add(actLabelSatisfactionMax);
		bgSize.add(actLabelSatisfactionMin);

		return actorLabelPanel;
	}

	/**
	 * Box contenant le menu de changement de taille des arètes
	 * 
	 * @return
	 */
	private Box sizeEdgeControl() {
		Box edgeSizePanel = Box.createVerticalBox();
		edgeSizePanel.setBorder(BorderFactory
				.createTitledBorder("Edge Width Proportion"));
		eSizeUniform = new JRadioButton("Uniform", true);
		eSizeUniform.addActionListener(this);
		edgeSizePanel.add(eSizeUniform);
		eSizeDomination = new JRadioButton("Domination");
		eSizeDomination.addActionListener(this);
		edgeSizePanel.add(eSizeDomination);
		eSizeEffectiveDomination = new JRadioButton("Effective Domination");
		eSizeEffectiveDomination.addActionListener(this);
		edgeSizePanel.add(eSizeEffectiveDomination);

		// Exclusive group for edge widths, independent of the edge label group below.
		ButtonGroup bgSize = new ButtonGroup();
		bgSize.add(eSizeUniform);
		bgSize.add(eSizeDomination);
		bgSize.add(eSizeEffectiveDomination);

		edgeSizePanel.setAlignmentX(Component.CENTER_ALIGNMENT);
		return edgeSizePanel;
	}

	/**
	 * Box contenant le menu de changement de label des arètes
	 * 
	 * @return
	 */
	private Box labelEdgeControl() {
		Box edgeLabelPanel = Box.createVerticalBox();
		edgeLabelPanel.setBorder(BorderFactory.createTitledBorder(
				"Edge label"));

		eLabelNone = new JRadioButton("None", true);
		eLabelNone.addActionListener(this);
		edgeLabelPanel.add(eLabelNone);

		eLabelDomination = new JRadioButton("Domination");
		eLabelDomination.addActionListener(this);
		edgeLabelPanel.add(eLabelDomination);

		eLabelEffectiveDomination = new JRadioButton("Effective Domination");
		eLabelEffectiveDomination.addActionListener(this);
		edgeLabelPanel.add(eLabelEffectiveDomination);

		// Edge label group; the edge size branches in actionPerformed click into it, while the
		// user can still change it alone.
		ButtonGroup bgLabel = new ButtonGroup();
		bgLabel.add(eLabelNone);
		bgLabel.add(eLabelDomination);
		bgLabel.add(eLabelEffectiveDomination);

		edgeLabelPanel.setAlignmentX(Component.CENTER_ALIGNMENT);
		return edgeLabelPanel;
	}

	/**
	 * Retourne la liste des layout utilisés
	 * 
	 * @return Une liste contenant chaque layout
	 */
	private static Class[] getCombos() {
		// List order is the combo order: KKLayout is first and stays the initial item until
		// addBottomControls selects FRLayout. LayoutChooser needs each class to have a public
		// constructor taking a Graph.
		List<Class> layouts = new ArrayList<Class>();
		layouts.add(KKLayout.class);
		layouts.add(FRLayout.class);
		layouts.add(CircleLayout.class);
		layouts.add(SpringLayout.class);
		layouts.add(ISOMLayout.class);
		return layouts.toArray(new Class[0]);
	}

	/**
	 * Implémentation du changement de layout du graphe
	 *
	 */
	private final class LayoutChooser implements ActionListener {
		private final JComboBox jcb;

		/**
		 * The same viewer as the outer field, passed in by addBottomControls.
		 */
		private final VisualizationViewer vv;

		private LayoutChooser(JComboBox jcb, VisualizationViewer vv) {
			super();
			this.jcb = jcb;
			this.vv = vv;
		}

		/**
		 * Builds the chosen layout by reflection from the outer graph g. If the lookup, the
		 * construction or the cast throws, the error is printed before the viewer is touched, so
		 * the current layout stays in place.
		 */
		public void actionPerformed(ActionEvent ae) {
			Object[] constructorArgs = { g };

			Class layoutC = (Class) jcb.getSelectedItem();
			Class lay = (Class) layoutC;
			try {
				Constructor constructor = lay
						.getConstructor(new Class[] { Graph.class });
				Object o = constructor.newInstance(constructorArgs);
				Layout l = (Layout) o;
				// Stop and restart bracket the swap, so the layout is replaced while the viewer is
				// stopped, and restart then runs it with the new layout.
				vv.stop();
				vv.setGraphLayout(l, false);
				vv.restart();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
