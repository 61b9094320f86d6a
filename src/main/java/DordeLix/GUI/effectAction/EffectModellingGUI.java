/*
 * Modal dialog for editing the function of an EffectNew, the effect of a relation on an actor.
 * init lays out a plot of the effect, a RelationControl whose functionSelector is read by
 * changedEvent and updateEffectFunction, a formula area, and accept and close buttons, then shows
 * the dialog. Showing the dialog blocks the constructor until it closes. Accept only clears
 * cancelled and disposes. The effect's function changes only through changedEvent,
 * updateEffectFunction, setFunction and changeRelationBounds.
 */
package DordeLix.GUI.effectAction;

import DordeLix.GUI.effectAction.effectGuiComponents.RelationControl;
import DordeLix.core.EffectNew;
import DordeLix.core.OrgNew;
import DordeLix.core.DordeLixToolkit;
import DordeLix.core.SwitchLanguages;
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
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class EffectModellingGUI extends JDialog
{
	private MyEffectViewer effectViewer;
	private RelationControl relationControl;
	
	private JPanel buttonPanel = new JPanel();
    private JButton acceptButton;
    private JButton closeButton;

    /**
     * True unless accept was pressed; readable once the blocking constructor has returned.
     */
    public boolean cancelled = true;

    private MiniEfmViewer miniEfmViewer;

    private String actorName;
    private String relationName;

    private EffectNew effectNew;

    
    //Pour l'affichage de la fonction courante
    private JPanel jFunction = new JPanel();
	/**
	 * Static and shared by all instances; each new dialog moves the single jtext into its own
	 * panel.
	 */
	public static JLabel funcLab = new JLabel();
	public static JTextArea jtext = new JTextArea();

	/**
	 * The names are read from the effect's depend before init; the English title set here is
	 * replaced by the translated one when switchLanguage runs at the end of init.
	 */
	public EffectModellingGUI(Frame owner, EffectNew effectNew)
	{
		super(owner, "EffectAction", true); //le constructeur JDialog
		this.effectNew = effectNew;
		actorName = this.effectNew.getDepend().getActorNew().getName();
		relationName = this.effectNew.getDepend().getRelationNew().getName();
		setTitle("Effect of relation " + relationName + " on actor " + actorName + ".");
		init();

	}

    private void init()
    {
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    	relationControl = new RelationControl(this);
        effectViewer = new MyEffectViewer();
        effectViewer.effectNew = effectNew;
        acceptButton = new JButton("accept");
        closeButton = new JButton("close");

        acceptButton.addActionListener(
        		new ActionListener()
        		{
        		@Override
					public void actionPerformed(ActionEvent e)
                {
                    cancelled = false;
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
		funcLab.setText(ParamSlider.control.getFunction().getFormula() + "");
		jtext.setText(ParamSlider.control.getFunction().getFormula() + "");
		jtext.setEditable(false);
		jFunction.add(jtext);
        buttonPanel.add(jFunction, BorderLayout.SOUTH);

        effectViewer.setPreferredSize(new Dimension(210, 210));
        acceptButton.setMinimumSize(new Dimension(60, 21));
        acceptButton.setMinimumSize(new Dimension(60, 21));

        setLayout(new GridBagLayout());

        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;

        c.gridx = 0;
        c.gridy = 0;
        add(effectViewer, c);

        c.gridy++;
        add(new JScrollPane(relationControl), c);

        c.gridy++;
        add(buttonPanel, c);

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation((screenSize.width - getWidth()) / 8, (screenSize.height - getHeight()) / 8);
        setSize(800, 600);
		switchLanguage();
        // Blocks until the modal dialog is disposed.
        setVisible(true);
    }

	
    /**
     * If the current effect has no function it gets OrgNew.effetNull first; then the dialog
     * switches to the thumbnail's effect, which may be another EffectNew, shows itself if hidden
     * and sets a fixed English relation > actor title.
     */
    public void setMiniEfmViewer(MiniEfmViewer miniEfmViewer)
    {
    	this.miniEfmViewer = miniEfmViewer;
    	if (effectNew.getFunction() == null)
    		effectNew.setFunction(OrgNew.effetNull);
    	this.setEffectNew(this.miniEfmViewer.effectNew);
        if (!this.isVisible())
            this.setVisible(true);
        // Attention, il faudra réportée cela au niveau du nom de la fenetre
        this.setTitle("Effect : " + this.effectNew.getRelationNew().getName() + " > "
    	+ this.effectNew.getActorNew().getName());
    }

    /**
     * Both bounds of the relation's RPNInitial are set before recompute, so the effect's function
     * is rebuilt once with the new pair, and only then is the plot repainted.
     */
    public void changeRelationBounds(int infValue, int supValue)
    {
		effectNew.getRelationNew().getRPNInitial().setLowerBound(infValue);
		effectNew.getRelationNew().getRPNInitial().setUpperBound(supValue);
		effectNew.getFunction().recompute();
		effectViewer.repaint();
    }

	public EffectNew getEffectNew()
	{
		return effectNew;
	}

	/**
	 * Hands the effect's relation to the control and the effect to the plot, then repaints the
	 * plot.
	 */
	public void setEffectNew(EffectNew effectNew)
	{
		this.effectNew = effectNew;
		this.effectNew.setFunction(effectNew.getFunction());
		if (effectNew != null)
		{
			relationControl.setRelationNew(effectNew.getRelationNew());
			effectViewer.setEffectNew(effectNew);
			effectViewer.repaint();
		}
	}
	/**
	 * The new function is applied only when the effect already has one; with a null function the
	 * call changes nothing.
	 */
	public void setFunction(AbstractFunction function)
	{
		if (this.effectNew.getFunction() != null)
		{
			this.effectNew.setFunction(function);

			repaint();
		}
	}
	/**
	 * Copies the selector's function into the effect and paints the whole dialog immediately; the
	 * Graphics from getGraphics is disposed in finally, and nothing is drawn when it is null.
	 */
	public void changedEvent()
	{
		this.effectNew.setFunction(this.relationControl.functionSelector.getFunction());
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
	public AbstractFunction getFunction()
	{
		return this.effectNew.getFunction();
	}
	/**
	 * Same update as changedEvent, but only the plot is redrawn, through the repaint queue.
	 */
	public void updateEffectFunction()
	{
		this.effectNew.setFunction(this.relationControl.functionSelector.getFunction());
		this.effectViewer.repaint();
	}
	/**
	 * Overwrites the constructor's English title and the button labels with texts from
	 * SwitchLanguages for DordeLixToolkit.idLanguage.
	 */
	private void switchLanguage()
	{
		setTitle(SwitchLanguages.EffectModellingGuiTitle1[DordeLixToolkit.idLanguage] + relationName + SwitchLanguages.EffectModellingGuiTitle2[DordeLixToolkit.idLanguage] + actorName + ".");
		acceptButton.setText(SwitchLanguages.EffectModellingGuiAcceptButton[DordeLixToolkit.idLanguage]);
		closeButton.setText(SwitchLanguages.EffectModellingGuiCloseButton[DordeLixToolkit.idLanguage]);
	}
}
