/*
 * Panel for the terms of exchange of each relation of the current organisation: each row shows the
 * relation name drawn as an image and three editable combos, offering -10 to 10, for the initial
 * value, lower bound and upper bound. initValues must run first: it stores the Graphics that init
 * uses for font metrics, and it builds the grid only when the organisation has at least two actors
 * and two relations. updateParams corrects and writes the values into each relation's initial RPN,
 * and reinitParams copies the initial values into the current RPN. Both read the combo arrays that
 * init creates.
 */
package DordeLix.GUI.evolLauncher.paramsPanels;

import DordeLix.core.OrgNew;
import DordeLix.core.RelationNew;
import DordeLix.core.DordeLixToolkit;
import DordeLix.GUI.simuLauncher.paramsPanels.BIComponent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class EvolTEParams extends JPanel {

	
	private static final long serialVersionUID = 1L;

	/**
	 * Set by initValues and used by init for font metrics and, cast to Graphics2D, for the font
	 * render context.
	 */
	Graphics graph;
	
	BIComponent[] relationNameBICs;
	
	
	JPanel subPanel = new JPanel();
	
	JScrollPane scrollPane ;
	
	/**
	 * Parallel arrays indexed by relation position in getRelationsNewName order.
	 */
	JComboBox[] TEInputs;
	JComboBox[] TEBminInputs;
	JComboBox[] TEBmaxInputs;
	/**
	 * Twenty-one entries from -10 to 10, the default range used when bounds are inverted.
	 */
	String[] TEChoices = {"-10", "-9", "-8", "-7", "-6", "-5", "-4", "-3", "-2", "-1", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
	
	public EvolTEParams() {
		scrollPane = new JScrollPane(subPanel);
	}

	
	public void init() {
		// Clearing first lets a repeated call rebuild the rows instead of adding duplicates.
		subPanel.removeAll();
		
		
		OrgNew org = DordeLixToolkit.currentOrgNew;		

		String[] rNames = org.getRelationsNewName();

		Font font = new Font("Times New Roman", Font.BOLD, 16);
		FontMetrics fm = graph.getFontMetrics(font);
		// Row height is the font line height plus 2 pixels.
		int hauteur = fm.getHeight() + 2;

		// Creation des bicRelationNames
		int nbRelations = org.getNbRelationsNew();

		GridBagLayout subPanelLayout = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();

		subPanel.setLayout(subPanelLayout);

		// Recherche du nom de relation le plus grand
		int hauteurRel = hauteur;
        // Converting negative infinity gives Integer.MIN_VALUE, so the first relation always sets
        // the maximum.
        int maxStringWidth = (new Double(Double.NEGATIVE_INFINITY)).intValue();
		for (int i = 0; i < nbRelations; i++) {
			Rectangle2D r = font.getStringBounds(rNames[i], 0, rNames[i].length(), ((Graphics2D) graph).getFontRenderContext());
			// Width is padded by 3 and truncated, e.g. a width of 57.8 gives 60.
			if (r.getWidth() + 3 > maxStringWidth) maxStringWidth = (new Double(r.getWidth())).intValue() + 3;
		}
		int largeurRel = maxStringWidth;

		// Initialisation des composants bicRelationNames
		relationNameBICs = new BIComponent[nbRelations];
		for (int i = 0; i < nbRelations; i++) {
			// Every name image has the same width so the name column lines up.
			BufferedImage bi = new BufferedImage(largeurRel, hauteurRel, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = (Graphics2D) (bi.getGraphics());
			g.setFont(font);
			// TYPE_INT_RGB images start black, so the background is filled before the text is
			// drawn.
			g.setColor(new Color(242, 246, 251));
			g.fillRect(0, 0, largeurRel, hauteurRel);
			g.setColor(Color.black);
			g.drawString(rNames[i] + ": ", 0, fm.getMaxAscent());
						
			relationNameBICs[i] = new BIComponent(bi);
		}		
		
		//ZONE NON MODIFIABLE (anchor 10=CENTER)  ---------------------------------------
		c.fill = GridBagConstraints.BOTH;
		c.gridx=0;
		c.gridy=0;
		c.anchor = 10; 
		// Empty placeholder for the corner cell above the name column.
		subPanel.add(new Container(), c);
		c.gridx++;
		subPanel.add(new JLabel("TE init"), c);
		c.gridx++;
		subPanel.add(new JLabel("TE Bmin"), c);
		c.gridx++;
		subPanel.add(new JLabel("TE Bmax"), c);
		
		//Reinitialisation des composants  ---------------------------------------
		TEInputs = new JComboBox[nbRelations];
		TEBminInputs = new JComboBox[nbRelations];
		TEBmaxInputs = new JComboBox[nbRelations];
		
		for (int i = 0; i < nbRelations; i++) {
			c.gridx=0;
			// Row 0 holds the headers, so relation i goes in row i+1.
			c.gridy=i+1; 
			
			subPanel.add(relationNameBICs[i], c);				

			c.gridx++; // TE courant ---------------------------------------
			TEInputs[i] = new JComboBox(TEChoices);
			TEBminInputs[i] = new JComboBox(TEChoices);
			TEBmaxInputs[i] = new JComboBox(TEChoices);
		
			 
			subPanel.add(TEInputs[i], c) ;
			c.gridx++;
			subPanel.add(TEBminInputs[i], c) ;
			c.gridx++;
			subPanel.add(TEBmaxInputs[i], c) ;
			
			// Editable so values not in the list, such as decimals, can be typed.
			TEInputs[i].setPreferredSize(new Dimension(50,20));
			TEInputs[i].setEditable(true);
			TEBminInputs[i].setPreferredSize(new Dimension(50,20));
			TEBminInputs[i].setEditable(true);
			TEBmaxInputs[i].setPreferredSize(new Dimension(50,20));
			TEBmaxInputs[i].setEditable(true);

		} 
		BorderLayout layout = new BorderLayout();		
		setLayout(layout);
		add(scrollPane, BorderLayout.CENTER);
				
	}
	

	public void updateParams(OrgNew orgNew) {
		String[] rNames = orgNew.getRelationsNewName();
		for (int relID = 0; relID < orgNew.getNbRelationsNew(); relID++) {
			// Each combo text is parsed as a double; text that is not a number throws
			// NumberFormatException.
			double val = Double.valueOf(TEInputs[relID].getSelectedItem().toString()); 
			double valMin = Double.valueOf(TEBminInputs[relID].getSelectedItem().toString());
			double valMax = Double.valueOf(TEBmaxInputs[relID].getSelectedItem().toString());
			// Inverted bounds are reset to the full range, e.g. min 5 and max 2 become -10 and 10;
			// the initial value is then clamped, e.g. 8 with bounds 2..5 becomes 5.
			if (valMin > valMax){
				valMin = -10; valMax = 10;
				// Setting a Double on an editable combo shows the corrected value in the form
				// 10.0.
				TEBminInputs[relID].setSelectedItem(valMin);
				TEBmaxInputs[relID].setSelectedItem(valMax);
			}
			if(val < valMin) {val=valMin; TEInputs[relID].setSelectedItem(val);}
			if(val > valMax) {val=valMax; TEInputs[relID].setSelectedItem(val);}
			// Each relation is looked up by name, matching the order the combos were built in.
			orgNew.getRelationNew(rNames[relID]).getRPNInitial().setState(val);
			orgNew.getRelationNew(rNames[relID]).getRPNInitial().setLowerBound(valMin);
			orgNew.getRelationNew(rNames[relID]).getRPNInitial().setUpperBound(valMax);
		}
	}
	
	public void reinitParams(OrgNew org) {
		Vector<RelationNew> relations = org.getRelationsNew();
		for(int relID = 0; relID < org.getNbRelationsNew(); relID++){
			// The Vector is indexed by the same position as the combos, which were built from
			// getRelationsNewName, so the two orders must match.
			double val = Double.parseDouble(TEInputs[relID].getSelectedItem().toString());
			relations.get(relID).getRPNCurrent().setState(val);
		}
	}

	public void initValues(Graphics g) {
		
		// Must be stored before init is called below, since init measures text with it.
		graph=g;
		// The panel is cleared even when no grid is rebuilt, so an organisation with fewer than
		// two actors or relations shows an empty tab.
		subPanel.removeAll();

		OrgNew orgNew = DordeLixToolkit.currentOrgNew;
			
		if (orgNew != null) {			

			String[] rNames = orgNew.getRelationsNewName();

			// si 1 seul acteur ou 1 seul relation, on peut pas modifier les TEs
			if (!(orgNew.getNbActorsNew() < 2 || orgNew.getNbRelationsNew() < 2)) {

				init();
				
				for (int relID = 0; relID < orgNew.getNbRelationsNew(); relID++) {
					boolean error = false;
					// String concatenation renders a double such as 3 as "3.0", which the editable
					// combo still shows although it differs from the list entry "3".
					String val = new String(""+orgNew.getRelationNew(rNames[relID]).getRPNInitial().getState());
					String valMin = new String(""+orgNew.getRelationNew(rNames[relID]).getRPNInitial().getLowerBound());
					String valMax = new String(""+orgNew.getRelationNew(rNames[relID]).getRPNInitial().getUpperBound());
					// Applies the same corrections as updateParams and marks the row when any
					// value was changed.
					if (Double.valueOf(valMin)> Double.valueOf(valMax)){
						valMin = "-10"; valMax = "10";
						error = true;
					}
					if(Double.valueOf(val) < Double.valueOf(valMin)) {val=valMin; error = true;}
					if(Double.valueOf(val) > Double.valueOf(valMax)) {val=valMax; error = true;}
					
					TEInputs[relID].setSelectedItem(val);
					TEBminInputs[relID].setSelectedItem(valMin);
					TEBmaxInputs[relID].setSelectedItem(valMax);
					// Corrections only reach the combos here; the organisation is saved once for
					// each relation that needed one.
					if(error) DordeLixToolkit.saveOrgNew();
				}
			}
		}

		
	}





}
