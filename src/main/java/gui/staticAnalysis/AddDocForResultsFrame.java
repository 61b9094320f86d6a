package gui.staticAnalysis;

import controller.staticAnalysis.Controller;

import javax.swing.JPanel;

class AddDocForResultsFrame extends AddDocPanel {

	private static final long serialVersionUID = 1L;

	/** le panel qui affiche le graphique que l'on voudra ajouter au document */
	private JPanel panel;

	/**
	 * @param ctrl
	 *            controleur de l'IHM
	 * @param title
	 *            titre de la bordure du panneau
	 * @param jP
	 *            le panel qui affiche le graphique que l'on voudra ajouter au
	 *            document
	 */
	public AddDocForResultsFrame(Controller ctrl, String title, JPanel jP) {
		super(ctrl, title);
		this.panel = jP;

	}

	/*
	 * @see gui.staticAnalysis.AddDocPanel#getDoc()
	 */
	@Override
	public JPanel getDoc() {

		// Always returns the panel given to the constructor, so every Add click hands that same
		// instance to the controller.
		return this.panel;
	}

}
