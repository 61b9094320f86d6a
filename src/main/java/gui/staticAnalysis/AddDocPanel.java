package gui.staticAnalysis;

import controller.staticAnalysis.Controller;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * 
 * Interface graphique pour ajouter des graphiques au futur document qui sera
 * genere
 * 
 * 
 */
public abstract class AddDocPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	Controller ctrl;

	JButton bAddToDoc = new JButton("Add");

	JLabel labelAddToDoc = new JLabel();

	JTextField txtTitle = new JTextField(40);

	JLabel labelTitle = new JLabel("Title          : ");

	JLabel labelComment = new JLabel("Comment : ");

	JScrollPane scrollComment = new JScrollPane();

	JTextArea txtComment = new JTextArea("", 5, 40);

	/**
	 * Constructeur d'un panneau d'ajout des graphiques a un document
	 * 
	 * @param ctrlGenDoc
	 *            controleur principal de l'IHM
	 * @param title
	 *            titre de la bordure du panneau
	 * 
	 */
	public AddDocPanel(Controller ctrlGenDoc, String title) {

		this.ctrl = ctrlGenDoc;

		Box box = Box.createVerticalBox();

		box.setBorder(BorderFactory.createTitledBorder(title));

		this.txtComment.setLineWrap(true);

		this.txtComment.setWrapStyleWord(true);

		this.txtComment.setEditable(true);

		// Wrapping plus the scroll pane keeps the comment five rows tall and lets longer text
		// scroll.
		this.scrollComment.setViewportView(this.txtComment);

		JPanel jpTitle = new JPanel();
		jpTitle.setLayout(new FlowLayout());

		jpTitle.add(this.labelTitle);

		jpTitle.add(this.txtTitle);

		JPanel jpComment = new JPanel();
		jpComment.setLayout(new FlowLayout());

		jpComment.add(this.labelComment);

		jpComment.add(this.scrollComment);

		JPanel jpAddDoc = new JPanel();

		jpAddDoc.setLayout(new FlowLayout());

		jpAddDoc.add(this.labelAddToDoc);

		jpAddDoc.add(this.bAddToDoc);

		box.add(jpTitle);

		box.add(jpComment);

		box.add(jpAddDoc);

		// Each click sends the current title, the comment and getDoc() to ctrl.addGraphToDoc.
		this.bAddToDoc.addActionListener(new ListenerAddDoc());

		add(box);

	}

	/**
	 * Ajoute des lignes au debut du commentaire
	 * 
	 * @param lines
	 *            les premieres lignes de texte qu'il faut ajouter au
	 *            currentDoc avant l'insertion des graphiques retournes par les
	 *            differents outils de calcul
	 */
	public void addFirstLinesComment(String lines) {

		String comment = txtComment.getText();

		// Lines are prepended with no separator, so the caller must end them with a newline, e.g.
		// "Run 1\n" + "abc".
		txtComment.setText(lines + comment);

	}

	public void setTitle(String t) {

		txtTitle.setText(t);
	}

	/**
	 * 
	 * @return le panel à ajouter au document
	 */
	public abstract JPanel getDoc();

	/**
	 * Traite le clic sur le bouton d'ajout au document
	 */
	public class ListenerAddDoc implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {

			// Ajout d'un graphique au futur Document
			String title = AddDocPanel.this.txtTitle.getText();

			String comment = AddDocPanel.this.txtComment.getText();

			// getDoc is called at click time, so each subclass decides which panel is sent when
			// the user clicks Add.
			JPanel panel = getDoc();

			ctrl.addGraphToDoc(panel, title, comment);

			// Only the comment is cleared; the title stays for the next add.
			AddDocPanel.this.txtComment.setText("");

			AddDocPanel.this.labelAddToDoc.setText("The graphic is added to the future document");
		}

	}
}
