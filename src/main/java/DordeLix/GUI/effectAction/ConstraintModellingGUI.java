/*
 * Modal dialog for editing the lower and upper bound functions of a RelationRelation, the link
 * from a source relation to a target relation. init lays out a plot of both bounds, a
 * ConstraintControl whose two function selectors are read by changedEvent and
 * updateEffectFunction, a formula area, and accept and close buttons, then shows the dialog.
 * Because the dialog is modal, the constructor returns only after it closes. Accept clears
 * cancelled and runs verification. verification first resets incoherent bounds. It then rewires
 * the father/son links between the source and target ConstraintsElement of the OrgNew model, and
 * only after that is the dialog disposed.
 */
package DordeLix.GUI.effectAction;

import DordeLix.GUI.desktop.DesktopFrame;
import DordeLix.GUI.effectAction.effectGuiComponents.ConstraintControl;
import DordeLix.core.ConstraintsElement;
import DordeLix.core.OrgNew;
import DordeLix.core.DordeLixToolkit;
import DordeLix.core.SwitchLanguages;
import DordeLix.core.structures.RelationRelation;
import DordeLix.tools.functions.AbstractFunction;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ConstraintModellingGUI extends JDialog
{
	private MyConstraintViewer constraintViewer;
	private ConstraintControl constraintControl;
	private JPanel buttonPanel = new JPanel();
	private JButton acceptButton;
	private JButton closeButton;

	/**
	 * Stays true unless the accept button is pressed; since the dialog is modal, callers can read
	 * it once the constructor has returned.
	 */
	public boolean cancelled = true;

	private MiniConstraintViewer miniConstraintViewer;

	private OrgNew orgNew;

	private RelationRelation relationRelation;

	/**
	 * Source and target relation names, read once in the constructor and reused by switchLanguage
	 * to rebuild the title.
	 */
	private String relS;
	private String relT;

	private JPanel jFunction = new JPanel();
	/**
	 * Static, so one label and one text area are shared by every instance; a Swing component has a
	 * single parent, so each new dialog moves jtext into its own panel.
	 */
	public static JLabel funcLab = new JLabel();
	public static JTextArea jtext = new JTextArea();

	// Relation Relation S -> T
	private ConstraintsElement source;
	private ConstraintsElement target;

	/**
	 * The relation names are read before init because init ends in switchLanguage, which needs
	 * them for the title.
	 */
	public ConstraintModellingGUI(Frame owner, OrgNew orgNew, RelationRelation relationRelation)
	{
		super(owner, "EffectAction", true); // le constructeur JDialog
		JDialog.setDefaultLookAndFeelDecorated(false);
		this.orgNew = orgNew;
		this.relationRelation = relationRelation;
		relS = relationRelation.getRelationSource().getName();
		relT = relationRelation.getRelationTarget().getName();
		setTitle(SwitchLanguages.ConstraintModellingGuiTitle1[DordeLixToolkit.idLanguage]
				+ relS + SwitchLanguages.ConstraintModellingGuiTitle2[DordeLixToolkit.idLanguage] + relT + ".");
		init();
	}

	private void init()
	{

		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		constraintControl = new ConstraintControl(this);
		constraintViewer = new MyConstraintViewer();
		constraintViewer.relationRelation = relationRelation;
		acceptButton = new JButton(SwitchLanguages.ConstraintModellingGuiAcceptButton[DordeLixToolkit.idLanguage]);
		closeButton = new JButton(SwitchLanguages.ConstraintModellingGuiCloseButton[DordeLixToolkit.idLanguage]);

		// Accept clears cancelled, checks and applies the bounds through verification, and only
		// then disposes the dialog; close disposes without verification, leaving cancelled true.
		acceptButton.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				cancelled = false;
				verification();
				dispose();
			}
		});

		closeButton.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				dispose();
			}
		});

		buttonPanel.setLayout(new BorderLayout());
		buttonPanel.add(acceptButton, BorderLayout.WEST);
		buttonPanel.add(closeButton, BorderLayout.EAST);
		// On recupere la fonction
		// On chage et on affiche la formule
		funcLab.setText(ParamsConstraintSlider.control.getFunction().getFormula() + "");
		jtext.setText(ParamsConstraintSlider.control.getFunction().getFormula() + "");

		jFunction.add(jtext);
		buttonPanel.add(jFunction, BorderLayout.SOUTH);

		acceptButton.setMinimumSize(new Dimension(60, 21));
		acceptButton.setMinimumSize(new Dimension(60, 21));

		constraintViewer.setPreferredSize(new Dimension(210, 210));
		// One-column GridBagLayout: plot in row 0, scrollable controls in row 1, buttons and
		// formula in row 2, each filling its cell.
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();

		c.fill = GridBagConstraints.BOTH;

		c.gridx = 0;
		c.gridy = 0;
		add(constraintViewer, c);

		c.gridy++;
		add(new JScrollPane(constraintControl), c);

		c.gridy++;
		add(buttonPanel, c);

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation((screenSize.width - getWidth()) / 7, (screenSize.height - getHeight()) / 7);
		setSize(800, 600);
		switchLanguage();
		jtext.setEditable(false);
		// The dialog is modal, so setVisible(true) blocks here until it is disposed; everything
		// the user needs must be set up before this call.
		setVisible(true);
	}

	/**
	 * Two steps, run on accept: check that the bounds are coherent, then update the
	 * ConstraintsElement links between source and target depending on whether the bounds constrain
	 * anything.
	 */
	private void verification()
	{
		// Samples x from -10 to 10 in steps of 0.5, 41 points; 0.5 is exact in binary, so the last
		// sample is exactly 10. A single point where the lower bound exceeds the upper one, e.g.
		// Bmin(2.5)=3 and Bmax(2.5)=1, marks the pair incoherent.
		double i = -10.0;

		boolean erreur = false;
		while (i <= 10.0)
		{
			if (this.relationRelation.getBminFunction().getF(i) > this.relationRelation.getBmaxFunction().getF(i))
				erreur = true;
			i += 0.5;
		}
		// Incoherent bounds are replaced by the shared OrgNew.effetMin and OrgNew.effetMax
		// functions, and the user is told through a dialog and the status bar.
		if (erreur)
		{

			// Si c'est incohérent !!!
			AbstractFunction bminFunction = OrgNew.effetMin;
			AbstractFunction bmaxFunction = OrgNew.effetMax;

			relationRelation.setBminFunction(bminFunction);
			relationRelation.setBmaxFunction(bmaxFunction);

			JOptionPane.showMessageDialog(DesktopFrame.desktopPanel,
					SwitchLanguages.ConstraintModellingGuiMessageIncoherentLabel[DordeLixToolkit.idLanguage],
					SwitchLanguages.ConstraintModellingGuiMessageIncoherentTitle[DordeLixToolkit.idLanguage],
					JOptionPane.PLAIN_MESSAGE);
			DesktopFrame.statusBar.setText(
					SwitchLanguages.ConstraintModellingGuiMessageIncoherentLabel[DordeLixToolkit.idLanguage]);
		}

		// True when the lower bound's getMax() is at most -10 and the upper bound's getMin() is at
		// least 10, so the bounds span the whole -10..10 range; then the source no longer
		// constrains the target and the link between them is removed both ways.
		if (!(this.relationRelation.getBminFunction().getMax() > -10.0)
				&& !(this.relationRelation.getBmaxFunction().getMin() < 10.0))
		{

			// On recupère les consraints elements de la relations
			source = orgNew.getConstraintsElement(this.relationRelation.getRelationSource());
			target = orgNew.getConstraintsElement(this.relationRelation.getRelationTarget());

			// L'idée fondatrice est là ....
			// On a trois phases qu'on résume par :
			/*
			 * 1 - clear !
			 * 2 - Verification de l'existence !
			 * 3 - Normalisation !
			 */

			// 1 - clear !
			// 1-1 - Un fils de la source ?
			source.delSons(target);
			target.delFather(source);

			// 1-3 - L'existence ?
			if (target.getFathers().size() == 0)
			{
				target.addFather(DordeLixToolkit.currentOrgNew.getConstraintsElementOriginal());
				DordeLixToolkit.currentOrgNew.getConstraintsElementOriginal().addSons(target);
			}
		}
		else
		{
			source = orgNew.getConstraintsElement(this.relationRelation.getRelationSource());
			target = orgNew.getConstraintsElement(this.relationRelation.getRelationTarget());

			// When hadFather(source, target) is true the link is not made; instead both bounds are
			// reset to effetMin and effetMax and a fixed English message is shown.
			if (source.hadFather(source, target))
			{
				// Effet remis à Null
				AbstractFunction bminFunction = OrgNew.effetMin;
				AbstractFunction bmaxFunction = OrgNew.effetMax;
				relationRelation.setBminFunction(bminFunction);
				relationRelation.setBmaxFunction(bmaxFunction);

				JOptionPane.showMessageDialog(DesktopFrame.desktopPanel,
						"Model incoherent, Constraints have been re-initialized ...",
						SwitchLanguages.ConstraintModellingGuiMessageIncoherentTitle[DordeLixToolkit.idLanguage],
						JOptionPane.PLAIN_MESSAGE);
				DesktopFrame.statusBar.setText(
						"Model incoherent, Constraints have been re-initialized ...");

			}
			else
			{
				// 2 - Verification de l'existence !
				source.setSons(target);

				// 3 - Normalisation !
				if (target.getNbFathers() == 1 && target.getFather(0).getHim() == null)
				{
					target.getFather(0).delSons(target);
					target.clearFathers();
				}
				target.setFather(source);
			}
		}
	}

	/**
	 * Stores the thumbnail, shows the dialog if hidden (which blocks, the dialog being modal) and
	 * replaces the translated title with a fixed English source --> target title.
	 */
	public void setMiniConstraintViewer(MiniConstraintViewer miniConstraintViewer)
	{
		this.miniConstraintViewer = miniConstraintViewer;
		if (!this.isVisible())
			this.setVisible(true);

		// Attention, il faudra réportée cela au niveau du nom de la fenetre
		this.setTitle("Effect : " + this.relationRelation.getRelationSource().getName()
				+ " --> " + this.relationRelation.getRelationTarget().getName());
	}

	public RelationRelation getRelationRelation()
	{
		return relationRelation;
	}

	/**
	 * A null relation is stored but not passed to the viewer, which keeps drawing the previous
	 * one.
	 */
	public void setRelationRelation(RelationRelation relationRelation)
	{
		this.relationRelation = relationRelation;
		if (relationRelation != null)
		{
			constraintViewer.setRelationRelation(relationRelation);
			constraintViewer.repaint();
		}
	}

	/**
	 * Copies both selector functions into the relation and paints the whole dialog at once; the
	 * Graphics from getGraphics is disposed in finally, and when getGraphics returns null, as for
	 * a dialog not yet displayable, nothing is painted.
	 */
	public void changedEvent()
	{
		this.relationRelation.setBminFunction(this.constraintControl.lowerBoundFunctionSelector.getFunction());
		this.relationRelation.setBmaxFunction(this.constraintControl.upperBoundFunctionSelector.getFunction());
		Graphics g = this.getGraphics();
		if (g != null)
		{
			try
			{
				this.paintAll(g);
			}
			finally
			{
				g.dispose();
			}
		}
	}

	/**
	 * Returns the lower bound function only.
	 */
	public AbstractFunction getFunction()
	{
		return this.relationRelation.getBminFunction();
	}

	/**
	 * Same update as changedEvent, but only the plot is redrawn, and through the normal repaint
	 * queue rather than immediately.
	 */
	public void updateEffectFunction()
	{
		this.relationRelation.setBminFunction(this.constraintControl.lowerBoundFunctionSelector.getFunction());
		this.relationRelation.setBmaxFunction(this.constraintControl.upperBoundFunctionSelector.getFunction());
		this.constraintViewer.repaint();
	}

	/**
	 * Texts come from the SwitchLanguages tables indexed by DordeLixToolkit.idLanguage; the title
	 * rebuilt here is the same one the constructor set.
	 */
	private void switchLanguage()
	{
		setTitle(SwitchLanguages.ConstraintModellingGuiTitle1[DordeLixToolkit.idLanguage]
				+ relS + SwitchLanguages.ConstraintModellingGuiTitle2[DordeLixToolkit.idLanguage] + relT + ".");
		acceptButton.setText(SwitchLanguages.ConstraintModellingGuiAcceptButton[DordeLixToolkit.idLanguage]);
		closeButton.setText(SwitchLanguages.ConstraintModellingGuiCloseButton[DordeLixToolkit.idLanguage]);
	}
}
