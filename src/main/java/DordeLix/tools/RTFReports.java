/*
 * Builds RTF reports with the iText RTF writer from an OrgNew model. There are four: a structure
 * report (actors, solidarities, relations, effects, constraints), a sensitivity-analysis
 * synthesis, a simulation synthesis, and an analysis of saved game states. Each public report
 * method creates its own paragraph styles and Document, opens a timestamped file in a
 * model-specific folder, and assembles auto-numbered chapters from private table builders that
 * read the model through OrgNew, ActorNew and RelationNew. Screenshots and saved states are queued
 * beforehand in the public static collections images, etat_inclus, simuSynImages and
 * sensiSynImages, and the report methods read them when run. Effect and constraint charts are
 * drawn by mini viewer components, saved as PNG files under the model's images folder and reloaded
 * as iText images.
 */
package DordeLix.tools;

import DordeLix.GUI.desktop.DesktopFrame;
import DordeLix.GUI.effectAction.MiniConstraintViewer;
import DordeLix.GUI.effectAction.MiniEfmViewer;
import DordeLix.GUI.simuLauncher.simuResultSynth.simuResultSynthesis;
import DordeLix.core.ActorNew;
import DordeLix.core.EffectNew;
import DordeLix.core.OrgNew;
import DordeLix.core.RelationNew;
import DordeLix.core.DordeLixToolkit;
import DordeLix.core.SocialGameState;
import DordeLix.core.structures.Interpretation;
import DordeLix.core.structures.RelationRelation;
import DordeLix.tools.interval.Interval;
import DordeLix.tools.interval.QualitativeScale;

import com.lowagie.text.BadElementException;
import com.lowagie.text.ChapterAutoNumber;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Section;
import com.lowagie.text.Table;
import com.lowagie.text.rtf.RtfWriter2;
import com.lowagie.text.rtf.style.RtfFont;
import com.lowagie.text.rtf.style.RtfParagraphStyle;
import com.lowagie.text.rtf.table.RtfBorderGroup;
import com.lowagie.text.rtf.table.RtfCell;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

/**
 * Generates RTF reports (model structure, simulation and sensitivity syntheses, states analysis).
 * 
 */
public class RTFReports {

	// Utilisées par getTable
	private final static int ACTOR_ACTOR_PARAM = 0;
	/**
	 * The ACTOR_ACTOR constants make getValueArrayFromParam build an actor-by-actor matrix, and
	 * the RELATION_ACTOR ones a relation-by-actor matrix. Only the two PARAM variants get value
	 * cells, and only for the param names "solidarity" and "stake".
	 */
	private final static int RELATION_ACTOR_PARAM = 1;
	private final static int ACTOR_ACTOR_VARIABLE = 2;
	private final static int RELATION_ACTOR_VARIABLE = 3;

	// polices RTF
	private static RtfFont paramFont = new RtfFont("Arial", 12, Font.BOLDITALIC);
	/**
	 * Header and name cells use nameFont and numeric value cells use valueFont. The corner cell of
	 * the matrix tables uses paramFont, while the synthesis tables put paramFont on every data
	 * cell.
	 */
	private static RtfFont nameFont = new RtfFont("Times New Roman",10, Font.BOLD);
	private static RtfFont valueFont = new RtfFont("Times New Roman",10, Font.NORMAL);
	private static RtfFont underlignedFont = new RtfFont("Times New Roman",12,Font.UNDERLINE);
	/**
	 * One-point white text. Every paragraph that carries an image chunk starts with a "." in this
	 * font, so the dot is practically invisible on a white page.
	 */
	private static RtfFont hackFont = new RtfFont("Times New Roman",1, Font.NORMAL,Color.white);
	
	//bordures RTF (15 : toutes les bordures, 1 : trait simple)
	private static RtfBorderGroup border = new RtfBorderGroup(15, 1, 0.5f, new Color(0,0,0));
	/**
	 * The 2-point variant is used only in the effect matrix, to frame the cell of the actor that
	 * controls the relation.
	 */
	private static RtfBorderGroup border2 = new RtfBorderGroup(15, 1, 2f, new Color(0,0,0));

	//variable contenant l'ensemble des images.
	public static Collection<Object[]> images = new Vector<Object[]>();
	//variable contenant l'ensemble des états des tables.
	public static HashMap<String,Object[]> etat_inclus = new HashMap<String,Object[]>();
	//variable contenant l'ensemble des images de synthèse de simulation.
	public static Collection<Object[]> simuSynImages = new Vector<Object[]>();
	//variable contenant l'ensemble des images de synthèse de sensibilité.
	public static Collection<Object[]> sensiSynImages = new Vector<Object[]>();
	/**
	 * Effectue la génération RTF du rapport de structure de l'organisation.
	 * @param orgNew
	 */
	public final static void makeModelReport(OrgNew orgNew) {
		// These two name arrays fix the order of every row, column and image index below.
		// getTEImages and the table builders read the same arrays, so image j of a relation always
		// belongs to actors[j].
		String[] actors = orgNew.getActorsNewName();
		String[] relations = orgNew.getRelationsNewName();

		// Level 1 heads chapters, levels 2 and 3 head sections, and the "toc 4" style is used as
		// the centred italic caption under each table. The same four styles are rebuilt
		// identically in every report method.
		RtfParagraphStyle tocLevel1Style = new RtfParagraphStyle("toc 1","Times New Roman",13,RtfParagraphStyle.STYLE_BOLD,Color.BLACK);
		tocLevel1Style.setSpacingAfter(0);
		tocLevel1Style.setSpacingBefore(0);
		RtfParagraphStyle tocLevel2Style = new RtfParagraphStyle("toc 2","Times New Roman",12,RtfParagraphStyle.STYLE_BOLD,Color.BLACK);
		tocLevel2Style.setSpacingAfter(0);
		tocLevel2Style.setSpacingBefore(0);
		RtfParagraphStyle tocLevel3Style = new RtfParagraphStyle("toc 3","Times New Roman",12,RtfParagraphStyle.STYLE_BOLD,Color.BLACK);
		tocLevel3Style.setSpacingAfter(0);
		tocLevel3Style.setSpacingBefore(0);
		// STYLE_NORMAL is a static field of the RTF library, so these settings change it for every
		// later RTF document in the same JVM, not only this report. The other report methods set
		// the same three values again.
		RtfParagraphStyle.STYLE_NORMAL.setFontName("Times New Roman");
		RtfParagraphStyle.STYLE_NORMAL.setAlignment(Element.ALIGN_JUSTIFIED);
		RtfParagraphStyle.STYLE_NORMAL.setSpacingAfter(0);
		RtfParagraphStyle tableLegend = new RtfParagraphStyle("toc 4","Times New Roman",10,RtfParagraphStyle.STYLE_ITALIC,Color.BLACK);
		tableLegend.setAlignment(Element.ALIGN_CENTER);
		tableLegend.setSpacingAfter(0);
		tableLegend.setSpacingBefore(0);

		Document document = new Document();
		String fileName = "";
		// Stays true unless one of the catches below runs; it only decides whether the status-bar
		// message is shown.
		boolean created = true;
		try {
			// Minute precision, so names follow the pattern
			// <model>_yyyy.MM.dd__HH.mm_Structure.rtf. A second structure report of the same model
			// within the same minute gets the same path, and FileOutputStream then replaces the
			// earlier file.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd__HH.mm");
			File file = new File(orgNew.getCurrentModelEditorPath()+File.separatorChar+orgNew.getName()+"_"+sdf.format(new Date())+"_Structure.rtf");
			fileName=file.getPath();
			// Opening the stream throws FileNotFoundException, an IOException, when the model
			// editor folder is missing or not writable. The first catch below then prints only the
			// message.
			FileOutputStream os = new FileOutputStream(file);
			RtfWriter2 rtfWriter2 = RtfWriter2.getInstance(document,os);

			rtfWriter2.getDocumentSettings().registerParagraphStyle(tocLevel1Style);
			rtfWriter2.getDocumentSettings().registerParagraphStyle(tocLevel2Style);
			rtfWriter2.getDocumentSettings().registerParagraphStyle(tocLevel3Style);
			rtfWriter2.getDocumentSettings().registerParagraphStyle(tableLegend);

			// Header and footer are set before open() so they apply from the first page. The
			// footer timestamp is formatted again here with the same minute pattern as the file
			// name.
			document.setHeader(new HeaderFooter(new Phrase("Generated by DordeLix - Model Editor of: "+ orgNew.getName()),false) );
			document.setFooter(new HeaderFooter(new Phrase(sdf.format(new Date())),false) );

			document.addAuthor("DordeLix");

			document.open();

			// A ChapterAutoNumber takes its number when it is added to the document. When the
			// model description is empty this chapter is never added, and the actors chapter
			// becomes chapter 1.
			ChapterAutoNumber chapter0 = new ChapterAutoNumber(new Paragraph("Description du Modèle",tocLevel1Style));
			String modeldesc = orgNew.getDescription();
			// getDescription() must not return null here because equals is called on it. The same
			// holds for every description getter compared with equals("") in this method.
			if(!modeldesc.equals("")) {
				Paragraph pa = new Paragraph(modeldesc);
				chapter0.add(pa);
				document.add(chapter0);
			}


			ChapterAutoNumber chapter1 = new ChapterAutoNumber(new Paragraph("Acteurs et solidarit\u017ds",tocLevel1Style));

			// The second argument of addSection is the numbering depth: 2 gives headings numbered
			// like 1.1 and 3 gives 1.1.1.
			Section section1_1 = chapter1.addSection(new Paragraph("Identification des acteurs",tocLevel2Style), 2);
			for(int i=0;i<actors.length;i++) {
				ActorNew aN = orgNew.getActorNew(actors[i]);
				// Every actor gets a level-3 heading even when its description is empty; only the
				// description paragraph depends on it.
				Section section1_1_1 = section1_1.addSection(new Paragraph(aN.getName(),tocLevel3Style), 3);
				String actorDescTxt = aN.getDescription();
				if(!actorDescTxt.equals("")){

					Chunk chunk = new Chunk("Description",underlignedFont);

					// The paragraph text starts with a literal tab to indent the line, then the
					// underlined label, then " : " and the description.
					Paragraph paragraph = new Paragraph("	",RtfParagraphStyle.STYLE_NORMAL);
					paragraph.add(chunk);
					paragraph.add(" : "+actorDescTxt);
					section1_1_1.add(paragraph);
				}
			}


			Section section1_2 = chapter1.addSection(new Paragraph("Solidarités",tocLevel2Style), 2);

			// For n actors this is an (n+1) x (n+1) grid. The cell at row i+1, column j+1 holds
			// the solidarity of actors[i] toward actors[j], turned into text by string
			// concatenation.
			section1_2.add(getTable(orgNew,"solidarity",ACTOR_ACTOR_PARAM));
			section1_2.add(new Paragraph("Matrices des solidarités entre acteurs. Chaque cellule représente la solidarité qu'un acteur (en ligne) accorde à un autre (en colonne). La valeur absolue indique l'intensité de la solidarité, elle peut être positive ou négative.",tableLegend));

			// Each source actor takes two passes. The first only checks whether any target
			// description is non-empty, so that a heading is added only for actors with at least
			// one. The second writes one "Pour <target> :" line per non-empty description, in
			// actors order, with the actor itself included as a possible target.
			for(int i=0;i<actors.length;i++) {
				ActorNew from = orgNew.getActorNew(actors[i]);
				boolean exist =false;

				for(int j=0;j<actors.length;j++) {
					ActorNew to = orgNew.getActorNew(actors[j]);
					String solidarityTxt = from.getTarget(to.getName()).getSolidarityDesc();
					if(!solidarityTxt.equals("")){
						exist =true;
					}

				}
				if(exist){

					Section section1_2_n = section1_2.addSection(new Paragraph("Solidarité de "+from.getName(),tocLevel3Style),3);
					for(int j=0;j<actors.length;j++) {
						ActorNew to = orgNew.getActorNew(actors[j]);
						String solidarityTxt = from.getTarget(to.getName()).getSolidarityDesc();
						if(!solidarityTxt.equals("")){
							Chunk chunk = new Chunk("	 Pour "+to.getName()+" : ");
							Paragraph paragraph = new Paragraph("",RtfParagraphStyle.STYLE_NORMAL);
							paragraph.add(chunk);
							paragraph.add(solidarityTxt);
							section1_2_n.add(paragraph);
						}

					}
				}



			}
			document.add(chapter1);

			ChapterAutoNumber chapter2 = new ChapterAutoNumber(new Paragraph("Relations et dépendances",tocLevel1Style));

			// One row per relation with its controlling actor (left empty when there is none),
			// plus the lower bound, upper bound and frequency read from getRPNInitial().
			chapter2.add(getController(orgNew));
			chapter2.add(new Paragraph("Liste des relations de l'organisation.",tableLegend));

			// Combines stake values, as text, with effect-curve images. It also writes PNG files
			// into the images folder, which getTEImages then writes again under the same names.
			chapter2.add(getEffectTable(orgNew));
			chapter2.add(new Paragraph("Matrice récapitulative des fonctions d'effet et enjeux des acteurs sur les relations. La somme de la distribution des enjeux pour chaque acteur est normalisée à 10.",tableLegend));

			// Carte mémoire des image miniEfmViewer par relation
			HashMap<RelationNew,Image[]> TEImages = getTEImages(orgNew);

			// Each relation gets a level-3 section containing, in order: the optional description,
			// the introductive table of effect images with its caption, the interpretation scale
			// table when the relation has interpretations, and, per actor, the effect image with
			// its effect and stake texts.
			for(int i=0;i<relations.length;i++) {
				RelationNew rN = orgNew.getRelationNew(relations[i]);
				Section section2_1 = chapter2.addSection(new Paragraph(rN.getName(),tocLevel3Style), 3);

				String relDescTxt = rN.getDescription();
				if(!relDescTxt.equals("")){
					Chunk chunk = new Chunk("Description",underlignedFont);
					Paragraph paragraph = new Paragraph("	",RtfParagraphStyle.STYLE_NORMAL);
					paragraph.add(chunk);
					paragraph.add(" : "+relDescTxt);
					section2_1.add(paragraph);
				}

				// interpretation courbes and relation quality scale
				QualitativeScale scale = null;
				// scale stays null for a relation without interpretations, and that null is what
				// skips the scale table and its caption further down. Otherwise each
				// interpretation adds an Interval, with its open or closed ends, and maps that
				// interval to its description.
				if(rN.getNbInterpretations()!=0) {
					scale = new QualitativeScale();
				}
				for(int j=0;j<rN.getNbInterpretations();j++) {
					// Each field is read through a fresh elementAt(j) cast to Interpretation.
					// getInterpretations() must hold only Interpretation objects, or the cast
					// throws ClassCastException.
					double stateBegin = ((Interpretation)rN.getInterpretations().elementAt(j)).getStateBegin();
					double stateEnd = ((Interpretation)rN.getInterpretations().elementAt(j)).getStateEnd();
					boolean inBegin = ((Interpretation)rN.getInterpretations().elementAt(j)).getIncludeBegin();
					boolean inEnd = ((Interpretation)rN.getInterpretations().elementAt(j)).getIncludeEnd();
					String desc = ((Interpretation)rN.getInterpretations().elementAt(j)).getDescription();
					Interval interval = new Interval(stateBegin,stateEnd,inBegin,inEnd);
					scale.addInterval(interval);
					scale.putInterpretation(interval, desc);
				}

				// relation & actors matrix
				section2_1.add(getRelationIntroductiveTable(orgNew,rN,TEImages.get(rN)));

				section2_1.add(new Paragraph("Fonctions d'effet de la relation \""+rN.getName()+"\".",tableLegend));

				//scale
				if(scale!=null) {
					section2_1.add(getRelationScaleTable(orgNew,scale));
					section2_1.add(new Paragraph("Interprétation de l'échelle de valeur de la relation \""+rN.getName(),tableLegend));
				}

				// For each actor, the image and texts appear only if the effect or the stake
				// description is non-empty. The image used is the same Image object already placed
				// in the introductive table for that actor.
				for(int j=0;j<actors.length;j++) {
					ActorNew aN = orgNew.getActorNew(actors[j]);
					String effectDesc = rN.getDepend(aN.getName()).getEffectNewDesc();
					String enjeuDesc = rN.getDepend(aN.getName()).getStakeDesc();
					// The single | evaluates both comparisons. Since String.equals has no side
					// effects, the result is the same as with ||.
					if(!effectDesc.equals("") | !enjeuDesc.equals("")) {

						// The leading newline, space and tab put the effect image on its own
						// indented line after the previous content.
						Paragraph paragraph = new Paragraph("\n 	");
						paragraph.add(TEImages.get(rN)[j]);
						section2_1.add(paragraph);
						if(!effectDesc.equals("")){
							paragraph = new Paragraph("",RtfParagraphStyle.STYLE_NORMAL);
							paragraph.add(new Chunk(	" Effet sur "+aN.getName()+" : ",underlignedFont));
							paragraph.add(new Chunk(effectDesc));
							section2_1.add(paragraph);
						}
						if(!enjeuDesc.equals("")){
							paragraph = new Paragraph("",RtfParagraphStyle.STYLE_NORMAL);

							paragraph.add(new Chunk("Enjeu de "+aN.getName()+" : ",underlignedFont));
							paragraph.add(new Chunk(enjeuDesc));
							section2_1.add(paragraph);
						}
					}
				}
			}

			document.add(chapter2); 


			// The constraints chapter follows the same two-pass pattern as the solidarities. The
			// summary table draws one constraint image per ordered pair of relations, and a
			// section is added for a source relation only when at least one of its target
			// descriptions is non-empty.
			ChapterAutoNumber chapter4 = new ChapterAutoNumber(new Paragraph("Constraints",tocLevel1Style));


			chapter4.add(getContraintesTable(orgNew));
			chapter4.add(new Paragraph("Matrice récapitulative de l'ensemble des fonctions de contraintes.",tableLegend));


			for(int i=0;i<relations.length;i++) {
				RelationNew from = orgNew.getRelationNew(relations[i]);
				boolean exist =false;

				for(int j=0;j<relations.length;j++) {
					RelationNew to = orgNew.getRelationNew(relations[j]);
					// Here solidarityTxt holds the description of the constraint from relation
					// from to relation to; the relation paired with itself is included.
					String solidarityTxt = from.getTarget(to.getName()).getDescription();
					if(!solidarityTxt.equals(""))
						exist=true;
				}

				if(exist){
					Section section4_2_n = chapter4.addSection(new Paragraph("Contraintes de la relation "+from.getName(),tocLevel3Style),3);
					for(int j=0;j<relations.length;j++) {
						RelationNew to = orgNew.getRelationNew(relations[j]);
						String solidarityTxt = from.getTarget(to.getName()).getDescription();
						if(!solidarityTxt.equals("")){
							Chunk chunk = new Chunk("	 Sur "+to.getName()+" : ");
							Paragraph paragraph = new Paragraph("",RtfParagraphStyle.STYLE_NORMAL);
							paragraph.add(chunk);
							paragraph.add(solidarityTxt);
							section4_2_n.add(paragraph);
						}
					}
				}

			}	
			document.add(chapter4); 

		}

		catch (IOException ioe) {
			// The table and image builders catch their own exceptions, so an IOException here
			// comes from opening the output file; only its message is printed. A DocumentException
			// from document.add gets a full stack trace.
			System.err.println(ioe.getMessage());
			created = false;
		} catch (DocumentException e) {
			e.printStackTrace();
			created = false;
		}

		// Reached on the normal path and after either catch; the status line below is set only
		// when no exception was caught.
		document.close();

		if(created) {
			DesktopFrame.statusBar.setText("Model Editor's Report "+fileName+" Created Successfully ...");
		}

	}

	/**
	 * Créé une table d'introduction de la relation.
	 * On y trouve la relation en ligne et l'ensenmble des acteurs en colonne. 
	 * @param orgNew
	 * @param rN
	 * @param images
	 * @return
	 */

	private final static Table getRelationIntroductiveTable(OrgNew orgNew,RelationNew rN,Image[] images) {
		// One label column plus one column per actor. Row one holds a blank corner cell and the
		// actor names; row two holds the relation name and one effect image per actor. images must
		// therefore have at least actors.length non-null entries, indexed like actors.
		String[] actors = orgNew.getActorsNewName();
		Table table = null;
		Chunk chunk;
		RtfCell cell;

		try {
			// Table(int) rejects only a column count below one, so even with zero actors the table
			// gets its single label column.
			table = new Table(actors.length+1);

			table.setBorderWidth(1);
			table.setBorderColor(Color.black);
			table.setAlignment(Element.ALIGN_CENTER);
			table.setPadding(5);	

			// The empty corner cell keeps the actor names aligned above the image columns; it gets
			// no border or background.
			table.addCell(new RtfCell());
			for(int i=0;i<actors.length;i++){
				chunk = new Chunk(actors[i],nameFont);
				cell = new RtfCell(chunk);			
				cell.setBorders(border);
				cell.setBackgroundColor(Color.lightGray);
				table.addCell(cell);
			}

			chunk = new Chunk (rN.getName(),nameFont);			
			cell = new RtfCell(chunk);			
			cell.setBorders(border);
			cell.setBackgroundColor(Color.lightGray);
			table.addCell(cell);

			Paragraph paragraph;

			for(int i=0;i<actors.length;i++) {

				// Each image cell is a centred paragraph: the hackFont dot, then the image chunk
				// at offset (0,0) with no change of leading.
				paragraph = new Paragraph(new Chunk(".",hackFont));
				paragraph.add(new Chunk(images[i],0,0,false));
				paragraph.setAlignment(Element.ALIGN_CENTER);
				cell = new RtfCell(paragraph);
				cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
				cell.setBorders(border);

				// The controller's column is tinted a pale blue (240,240,255). A relation without
				// a controller returns null from getActorNew() and gets no tint, so the null check
				// must stay ahead of getName().
				if(rN.getControlActor().getActorNew()!=null && rN.getControlActor().getActorNew().getName().equals(actors[i])) {
					cell.setBackgroundColor(new Color(240,240,255));
				}
				table.addCell(cell);
			}

		} catch (BadElementException e) {
			// Failures only print a trace. The table built so far is returned as it is, and it is
			// null only when the Table constructor itself threw.
			e.printStackTrace();
		}
		return table;
	}



	/**
	 * Five fixed columns. Cells are added without positions, so Table fills them left to right and
	 * top to bottom, and the order of the addCell calls alone decides which column each value
	 * lands in.
	 */
	private final static Table getController(OrgNew orgNew) {
		String[] relations = orgNew.getRelationsNewName();

		Table table = null;
		Chunk chunk;
		RtfCell cell;

		try {
			table = new Table(5);

			table.setBorderWidth(1);
			table.setBorderColor(Color.black);
			table.setAlignment(Element.ALIGN_CENTER);
			table.setPadding(5);	

			chunk = new Chunk("Relation",nameFont);			
			cell = new RtfCell(chunk);			
			cell.setBorders(border);
			cell.setBackgroundColor(Color.lightGray);
			table.addCell(cell);
			chunk = new Chunk("Controller",nameFont);			
			cell = new RtfCell(chunk);			
			cell.setBorders(border);
			cell.setBackgroundColor(Color.lightGray);
			table.addCell(cell);
			chunk = new Chunk("Bmin",nameFont);			
			cell = new RtfCell(chunk);			
			cell.setBorders(border);
			cell.setBackgroundColor(Color.lightGray);
			table.addCell(cell);
			chunk = new Chunk("Bmax",nameFont);			
			cell = new RtfCell(chunk);			
			cell.setBorders(border);
			cell.setBackgroundColor(Color.lightGray);
			table.addCell(cell);
			chunk = new Chunk("Frequence",nameFont);			
			cell = new RtfCell(chunk);			
			cell.setBorders(border);
			cell.setBackgroundColor(Color.lightGray);
			table.addCell(cell);

			for(int i=0;i<relations.length;i++) {

				RelationNew rN = orgNew.getRelationNew(relations[i]);
				chunk = new Chunk(relations[i],valueFont);
				cell = new RtfCell(chunk);			
				cell.setBorders(border);
				table.addCell(cell);

				// A relation without a controlling actor still gets an empty cell here, so the row
				// keeps five cells and the later values stay in their columns.
				if(rN.getControlActor().getActorNew()!=null) {
					chunk = new Chunk(rN.getControlActor().getActorNew().getName(),valueFont);
				}else {
					chunk = new Chunk("",valueFont);
				}
				cell = new RtfCell(chunk);			
				cell.setBorders(border);
				table.addCell(cell);
				// Values are turned into text by string concatenation, with Java's default
				// formatting and no rounding.
				chunk = new Chunk(""+rN.getRPNInitial().getLowerBound(),valueFont);
				cell = new RtfCell(chunk);			
				cell.setBorders(border);
				table.addCell(cell);
				chunk = new Chunk(""+rN.getRPNInitial().getUpperBound(),valueFont);
				cell = new RtfCell(chunk);			
				cell.setBorders(border);
				table.addCell(cell);
				chunk = new Chunk(""+rN.getRPNInitial().getFrequency(),valueFont);
				cell = new RtfCell(chunk);			
				cell.setBorders(border);
				table.addCell(cell);

			}

		} catch (BadElementException e) {
			e.printStackTrace();
		}
		return table;
	}

	/**
	 * Returns a string matrix whose [0][0] is param, whose row 0 holds the actor names, and whose
	 * column 0 holds actor or relation names depending on paramType. With two actors and
	 * ACTOR_ACTOR_PARAM it is 3 x 3 with row 0 = {param, actor0, actor1}. Value cells are filled
	 * only for the ("solidarity", ACTOR_ACTOR_PARAM) and ("stake", RELATION_ACTOR_PARAM) pairs;
	 * any other combination leaves them null, and an unknown paramType returns null.
	 */
	private final static String[][] getValueArrayFromParam(OrgNew orgNew,String param,int paramType) {

		String[] actors = orgNew.getActorsNewName();
		String[] relations = orgNew.getRelationsNewName();

		//the return matrix	 
		String[][] array=null;


		if(paramType==ACTOR_ACTOR_PARAM || paramType==ACTOR_ACTOR_VARIABLE) {
			array = new String[actors.length+1][actors.length+1];
			array[0][0]=param;
			// Copies the actor names into row 0 from column 1 on, just after the param label.
			System.arraycopy(actors, 0, array[0], 1, actors.length);
			for(int i=0;i<actors.length;i++) {
				array[i+1][0]=actors[i];
			}
			if(paramType==ACTOR_ACTOR_PARAM) {
				for(int i=0;i<actors.length;i++) {
					for(int j=0;j<actors.length;j++) {
						if(param.equals("solidarity")){ 
							array[i+1][j+1]= ""+orgNew.getActorNew(actors[i]).getTarget(actors[j]).getSolidarity();
						}
					}
				}
			}

		}else if(paramType==RELATION_ACTOR_PARAM || paramType==RELATION_ACTOR_VARIABLE) {

			array = new String[relations.length+1][actors.length+1];
			array[0][0]=param;
			System.arraycopy(actors, 0, array[0], 1, actors.length);
			for(int i=0;i<relations.length;i++) {
				array[i+1][0]=relations[i];
			}

			if(paramType==RELATION_ACTOR_PARAM) {

				for(int i=0;i<relations.length;i++) {
					for(int j=0;j<actors.length;j++) {

						if(param.equals("stake")){ 
							array[i+1][j+1]= ""+orgNew.getRelationNew(relations[i]).getDepend(actors[j]).getStake();
						}

					}
				}

			}

		}

		return array;

	}

	/**
	 * Cells are added row by row without positions, so datas must be rectangular and non-null,
	 * with datas[0].length fixing the column count. A null from getValueArrayFromParam would throw
	 * at datas[0].
	 */
	private final static Table getTable(OrgNew orgNew,String param,int paramType) {
		String[][] datas = getValueArrayFromParam(orgNew, param, paramType);
		Table  table = null;
		Chunk chunk;
		RtfCell cell;

		try {
			table = new Table(datas[0].length);

			table.setBorderWidth(1);
			table.setBorderColor(Color.black);
			table.setAlignment(Element.ALIGN_CENTER);
			table.setPadding(5);			

			for(int i=0;i<datas.length;i++) {
				for(int j=0;j<datas[0].length;j++) {
					chunk = new Chunk(datas[i][j]);
					cell = new RtfCell(chunk);
					// The position picks the style. The corner [0][0] gets paramFont and no
					// border; the header row and column get nameFont on light grey; value cells
					// get valueFont, right-aligned.
					if(j==0 && i==0) {
						chunk.setFont(paramFont);
					}
					else if(j==0 || i==0) {
						chunk.setFont(nameFont);
						cell.setBorders(border);
						cell.setBackgroundColor(Color.lightGray);
					} else {
						chunk.setFont(valueFont);
						cell.setBorders(border);
						cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					}
					table.addCell(cell);
				}
			}
		} catch (BadElementException e) {
			e.printStackTrace();
		}
		return table;

	}

	/**
	 * Row i+1, column j+1 shows the effect curve of actors[j] on relations[i], drawn by
	 * MiniEfmViewer, with the stake text datas[i+1][j+1] below it. The stake matrix and the image
	 * loops use the same relation and actor indices, so both parts of a cell describe the same
	 * pair.
	 */
	private final static Table getEffectTable(OrgNew orgNew) {
		String[] actors = orgNew.getActorsNewName();
		String[] relations = orgNew.getRelationsNewName();

		//mix : les valeurs de la matrice sont les enjeux, les images correspondent aux effets.
		String[][] datas = getValueArrayFromParam(orgNew, "stake", RELATION_ACTOR_PARAM);

		Table table = null;
		Chunk chunk;
		RtfCell cell;
		String param="effect";

		try {
			table = new Table(actors.length+1);

			table.setBorderWidth(1);
			table.setBorderColor(Color.black);
			table.setAlignment(Element.ALIGN_CENTER);
			table.setPadding(5);		

			chunk = new Chunk(param);
			chunk.setFont(paramFont);			
			table.addCell(new RtfCell(chunk));

			for(int i=0;i<actors.length;i++){
				chunk = new Chunk(actors[i]);
				cell = new RtfCell(chunk);
				chunk.setFont(nameFont);
				cell.setBorders(border);
				cell.setBackgroundColor(Color.lightGray);
				table.addCell(cell);
			}

			for(int i=0;i<relations.length;i++) {
				chunk = new Chunk(relations[i]);
				cell = new RtfCell(chunk);
				chunk.setFont(nameFont);
				cell.setBorders(border);
				cell.setBackgroundColor(Color.lightGray);
				table.addCell(cell);

				for(int j=0;j<actors.length;j++) {

					EffectNew effect =orgNew.getActorNew(actors[j]).getDepend(relations[i]).getEffectNew();

					// The viewer is made visible and then saved as PNG to
					// images/tmp_<relation><actor>.png under the model editor path. The file is
					// read back with Image.getInstance, so each cell costs one file write and one
					// read.
					MiniEfmViewer view = new MiniEfmViewer(effect);
					view.setVisible(true);

					// mkdirs creates any missing parent folders as well; the check runs for every
					// cell, but the folder is created at most once.
					File file = new File(orgNew.getCurrentModelEditorPath()+File.separatorChar+"images"+File.separatorChar);
					if(!file.exists()){
						file.mkdirs();
					}

					String imagePath = file.getPath()+File.separatorChar+"tmp_"+relations[i]+actors[j]+".png"; 
					file=null;
					view.saveAsPNG(new File(imagePath));

					Image image = Image.getInstance(imagePath);

					Paragraph paragraph = new Paragraph(new Chunk(".",hackFont));
					// Chunk(image, 5, -5, false) shifts the image 5 right and 5 down and leaves
					// the line leading unchanged.
					chunk = new Chunk(image,5,-5,false);
					paragraph.add(chunk);

					paragraph.setAlignment(Element.ALIGN_CENTER);
					cell = new RtfCell(paragraph);
					// The stake text is added after the image paragraph, so it appears under the
					// curve in the same cell.
					cell.addElement(new Chunk( datas[i+1][j+1]));

					cell.setBorders(border);
					cell.setVerticalAlignment(Element.ALIGN_MIDDLE);

					// bordure épaisse pour l'acteur qui contrôle la relation
					if(orgNew.getRelationNew(relations[i]).getControlActor().getActorNew()!=null && orgNew.getRelationNew(relations[i]).getControlActor().getActorNew().getName().equals(actors[j])) {
						// Replaces the thin border set just above with the 2-point border2, so the
						// controlling actor's cell stands out in the matrix.
						cell.setBorders(border2);
					}

					table.addCell(cell);

					image=null;
				}
			}


		} catch (BadElementException e) {
			// Any failing image ends the whole table. The trace is printed and the partly filled
			// table is returned, with the remaining cells missing.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return table;
	}

	/**
	 * A square table with one row and one column per relation. Cell (i, j) holds the
	 * MiniConstraintViewer drawing of the RelationRelation from relations[i] to relations[j],
	 * diagonal included, with no text.
	 */
	private final static Table getContraintesTable(OrgNew orgNew) {
		String[] relations = orgNew.getRelationsNewName();

		Table table = null;
		Chunk chunk;
		RtfCell cell;
		String param = "Contraintes";

		try {
			table = new Table(relations.length+1);

			table.setBorderWidth(1);
			table.setBorderColor(Color.black);
			table.setAlignment(Element.ALIGN_CENTER);
			table.setPadding(5);			

			chunk = new Chunk(param);
			chunk.setFont(paramFont);	
			table.addCell(new RtfCell(chunk));

			for(int i=0;i<relations.length;i++){
				chunk = new Chunk(relations[i]);
				cell = new RtfCell(chunk);
				chunk.setFont(nameFont);
				cell.setBorders(border);
				cell.setBackgroundColor(Color.lightGray);
				table.addCell(cell);
			}

			for(int i=0;i<relations.length;i++) {
				chunk = new Chunk(relations[i]);
				cell = new RtfCell(chunk);
				chunk.setFont(nameFont);
				cell.setBorders(border);
				cell.setBackgroundColor(Color.lightGray);
				table.addCell(cell);				

				for(int j=0;j<relations.length;j++) {

					RelationRelation relationRelation =orgNew.getRelationNew(relations[i]).getTarget(relations[j]);

					MiniConstraintViewer view = new MiniConstraintViewer(relationRelation);
					view.setVisible(true);

					File file = new File(orgNew.getCurrentModelEditorPath()+File.separatorChar+"images"+File.separatorChar);
					if(!file.exists()){
						file.mkdirs();
					}

					// File names join both relation names in the same way as the effect images,
					// and each call rewrites the files.
					String imagePath = file.getPath()+File.separatorChar+"tmp_"+relations[i]+relations[j]+".png"; 
					file=null;
					view.saveAsPNG(new File(imagePath));

					Image image = Image.getInstance(imagePath);


					Paragraph paragraph = new Paragraph(new Chunk(".",hackFont));
					paragraph.add(new Chunk(image,5,-5,false));
					paragraph.setAlignment(Element.ALIGN_CENTER);
					cell = new RtfCell(paragraph);

					cell.setBorders(border);
					cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
					table.addCell(cell);

					image=null;
				}
			}


		} catch (BadElementException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return table;
	}


	/**
	 * Crée les images miniEfmViewer et les stock dans un HashMap.
	 * @param orgNew
	 * @return
	 */
	private final static HashMap<RelationNew,Image[]> getTEImages(OrgNew orgNew) {
		// Builds one Image array per relation, indexed like actors. Each array is put in the map
		// before it is filled, so if an image fails, that relation keeps null entries from that
		// index on and later relations are missing from the map.
		String[] actors = orgNew.getActorsNewName();
		String[] relations = orgNew.getRelationsNewName();

		//the return matrix	 
		HashMap<RelationNew,Image[]> imageMap = new HashMap<RelationNew,Image[]>();

		try {



			for(int i=0;i<relations.length;i++) {
				Image[] images = new Image[actors.length];
				imageMap.put(orgNew.getRelationNew(relations[i]),images);
				for(int j=0;j<actors.length;j++) {

					// The effect is read from the actor side, as in getEffectTable, so each PNG
					// written here replaces the file of the same name written there.
					EffectNew effect =orgNew.getActorNew(actors[j]).getDepend(relations[i]).getEffectNew();
					MiniEfmViewer view = new MiniEfmViewer(effect);

					view.setVisible(true);
					// Unlike getEffectTable this path has no trailing separator; java.io.File
					// drops trailing separators, so both refer to the same folder.
					File file = new File(orgNew.getCurrentModelEditorPath()+File.separatorChar+"images");
					if(!file.exists()){
						file.mkdirs();
					}

					String imagePath = file.getPath()+File.separatorChar+"tmp_"+relations[i]+actors[j]+".png"; 
					file=null;
					view.saveAsPNG(new File(imagePath));

					Image image = Image.getInstance(imagePath);
					images[j]=image;

				}
			}
			// This return and the one after the catches give back the same map; the second is
			// reached only after an exception.
			return imageMap;

		}catch (BadElementException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}


		return imageMap;
	}

	/**
	 * One column for the interval text plus one per interpretation series of the scale. Headers
	 * are "Intervalle", then "Interpretation", "Interpretation 1", "Interpretation 2" and so on,
	 * so three series give four columns. Each interval then gets one row: its toString, followed
	 * by getNthInterpretationAt(n, i) for each series n.
	 */
	private final static Table getRelationScaleTable(OrgNew orgNew,QualitativeScale scale) {
		Table table = null;
		Chunk chunk;
		RtfCell cell;

		try {
			table = new Table(scale.getInterpretationsSize()+1);

			table.setBorderWidth(1);
			table.setBorderColor(Color.black);
			table.setAlignment(Element.ALIGN_CENTER);
			table.setPadding(5);

			chunk = new Chunk("Intervalle",nameFont);			
			cell = new RtfCell(chunk);			
			cell.setBorders(border);
			cell.setBackgroundColor(Color.lightGray);
			table.addCell(cell);
			for(int n=0;n<scale.getInterpretationsSize();n++) {
				if(n==0)
					chunk = new Chunk("Interpretation",nameFont);
				else
					chunk = new Chunk("Interpretation "+n,nameFont);

				cell = new RtfCell(chunk);			
				cell.setBorders(border);
				cell.setBackgroundColor(Color.lightGray);
				table.addCell(cell);
			}

			String value ;
			for(int i=0;i<scale.getIntervalSerieSize();i++) {
				value = scale.getIntervalAt(i).toString();
				chunk = new Chunk(value,valueFont);
				cell = new RtfCell(chunk);			
				cell.setBorders(border);
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				table.addCell(cell);
				for(int n=0;n<scale.getInterpretationsSize();n++) {
					value = scale.getNthInterpretationAt(n,i);
					chunk = new Chunk(value,valueFont);
					cell = new RtfCell(chunk);			
					cell.setBorders(border);
					table.addCell(cell);
				}
			}



		} catch (BadElementException e) {
			e.printStackTrace();
		}
		return table;
	}

	/**
	 * Génère le rapport RTF de synthèse de l'analyse de sensibilité
	 * (paramètres des relations, des acteurs et des expériences, puis panels ajoutés).
	 *
	 * @param orgNew
	 */
	public final static void makeSensiSynthesisReport(OrgNew orgNew) {

		// Styles and the shared STYLE_NORMAL settings are set up exactly as in makeModelReport.
		RtfParagraphStyle tocLevel1Style = new RtfParagraphStyle("toc 1","Times New Roman",13,RtfParagraphStyle.STYLE_BOLD,Color.BLACK);
		tocLevel1Style.setSpacingAfter(0);
		tocLevel1Style.setSpacingBefore(0);
		RtfParagraphStyle tocLevel2Style = new RtfParagraphStyle("toc 2","Times New Roman",12,RtfParagraphStyle.STYLE_BOLD,Color.BLACK);
		tocLevel2Style.setSpacingAfter(0);
		tocLevel2Style.setSpacingBefore(0);
		RtfParagraphStyle tocLevel3Style = new RtfParagraphStyle("toc 3","Times New Roman",12,RtfParagraphStyle.STYLE_BOLD,Color.BLACK);
		tocLevel3Style.setSpacingAfter(0);
		tocLevel3Style.setSpacingBefore(0);
		RtfParagraphStyle.STYLE_NORMAL.setFontName("Times New Roman");
		RtfParagraphStyle.STYLE_NORMAL.setAlignment(Element.ALIGN_JUSTIFIED);
		RtfParagraphStyle.STYLE_NORMAL.setSpacingAfter(0);
		RtfParagraphStyle tableLegend = new RtfParagraphStyle("toc 4","Times New Roman",10,RtfParagraphStyle.STYLE_ITALIC,Color.BLACK);
		tableLegend.setAlignment(Element.ALIGN_CENTER);
		tableLegend.setSpacingAfter(0);
		tableLegend.setSpacingBefore(0);

		Document document = new Document();
		String fileName = "";

		try {
			// Second precision, so two sensitivity reports of the same model within a minute get
			// distinct names. The folder comes from DordeLixToolkit.currentOrgNew, while the file
			// name and every table value come from the orgNew argument.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss");
			String sensiPath =  DordeLixToolkit.currentOrgNew.getCurrentSensitivityPath();
			File file = new File(sensiPath+File.separatorChar+orgNew.getName()+"_"+sdf.format(new Date())+"_SensiSynthesis.rtf");
			
			fileName=file.getPath();
			FileOutputStream os = new FileOutputStream(file);
			RtfWriter2 rtfWriter2 = RtfWriter2.getInstance(document,os);

			rtfWriter2.getDocumentSettings().registerParagraphStyle(tocLevel1Style);
			rtfWriter2.getDocumentSettings().registerParagraphStyle(tocLevel2Style);
			rtfWriter2.getDocumentSettings().registerParagraphStyle(tocLevel3Style);
			rtfWriter2.getDocumentSettings().registerParagraphStyle(tableLegend);
			// The header text ends with a space and a newline, and the footer timestamp starts
			// with a newline.
			document.setHeader(new HeaderFooter(new Phrase("Generated by DordeLix - Sensitivity's Synthesis of: "+ orgNew.getName()+" \n"),false) );
			document.setFooter(new HeaderFooter(new Phrase("\n"+sdf.format(new Date())),false) );
			document.addAuthor("DordeLix");
			document.open();
			
			/*
			 *  ----------------------- Paramètres initiaux  -------------------------
			 */
			//Prélèvement des paramètres de simulation

			ChapterAutoNumber chapter1 = new ChapterAutoNumber(new Paragraph("Initial Parameters",tocLevel1Style));
			Section section1_1 = chapter1.addSection(new Paragraph("Sensitivity Analaysis parameters",tocLevel2Style), 2);
			// Run, step and experience counts go into one chunk, separated by newlines.
			Chunk chunk_param_simu = new Chunk("nb runs: "+orgNew.getNbRuns()+".\nNb steps: "+
					orgNew.getNbSteps()+".\nNb experiences: "+
					orgNew.getNbExperiences()+".\n");
			section1_1.add(chunk_param_simu);

			//Prélèvement des paramètres des relations


			Section section1_2 = chapter1.addSection(new Paragraph("Relations parameters",tocLevel2Style), 2);
			try {
				// Table(5, rows) fixes five columns and one header row plus one row per relation.
				// Every cell is placed at an explicit (row, column) position, so here the order of
				// the addCell calls does not matter.
				Table table_simu_param = new Table(5,orgNew.getNbRelationsNew()+1);			
				table_simu_param.setBorderWidth(1);
				table_simu_param.setBorderColor(Color.black);
				table_simu_param.setAlignment(Element.ALIGN_CENTER);
				table_simu_param.setPadding(5);	
				//Ligne de titre
				Chunk chunk_rel= new Chunk ("Relations");
				chunk_rel.setFont(nameFont);
				RtfCell cell_rel = new RtfCell(chunk_rel);
				cell_rel.setBorders(border);
				cell_rel.setBackgroundColor(Color.lightGray);
				
				Chunk chunk_term1= new Chunk ("states");
				chunk_term1.setFont(nameFont);
				RtfCell cell_term1 = new RtfCell(chunk_term1);
				cell_term1.setBorders(border);
				cell_term1.setBackgroundColor(Color.lightGray);
				
				Chunk chunk_term2= new Chunk ("LowerBound");
				chunk_term2.setFont(nameFont);
				RtfCell cell_term2 = new RtfCell(chunk_term2);
				cell_term2.setBorders(border);
				cell_term2.setBackgroundColor(Color.lightGray);
				
				Chunk chunk_term3= new Chunk ("UpperBound");
				chunk_term3.setFont(nameFont);
				RtfCell cell_term3 = new RtfCell(chunk_term3);
				cell_term3.setBorders(border);
				cell_term3.setBackgroundColor(Color.lightGray);
				
				Chunk chunk_term4= new Chunk ("Frequency");
				chunk_term4.setFont(nameFont);
				RtfCell cell_term4 = new RtfCell(chunk_term4);
				cell_term4.setBorders(border);
				cell_term4.setBackgroundColor(Color.lightGray);
				
				table_simu_param.addCell(cell_rel,0,0);
				table_simu_param.addCell(cell_term1,0,1);
				table_simu_param.addCell(cell_term2,0,2);
				table_simu_param.addCell(cell_term3,0,3);
				table_simu_param.addCell(cell_term4,0,4);
				for(int row = 0; row<orgNew.getNbRelationsNew(); row++) 
				{
					// getRelationsNewName() is called again for each row. Rows follow that name
					// order, the same order used by the model report.
					String rel_name = orgNew.getRelationsNewName()[row];
					Chunk chunk_rel_name = new Chunk(rel_name);
						
					// Each value is boxed into a Double only for its toString, so 0.5 shows as
					// "0.5" and 3 as "3.0", with no rounding.
					Double val=new Double(orgNew.getRelationNew(rel_name).getRPNInitial().getState());
					Chunk chunk_state = new Chunk(val.toString());
					
					val=new Double(orgNew.getRelationNew(rel_name).getRPNInitial().getLowerBound());
					Chunk chunk_LowerBound = new Chunk(val.toString());
					
					val=new Double(orgNew.getRelationNew(rel_name).getRPNInitial().getUpperBound());
					Chunk chunk_UpperBound = new Chunk(val.toString());
					
					val=new Double(orgNew.getRelationNew(rel_name).getRPNInitial().getFrequency());
					Chunk chunk_Frequency = new Chunk(val.toString());
					
					chunk_rel_name.setFont(paramFont);
					chunk_state.setFont(paramFont);
					chunk_LowerBound.setFont(paramFont);
					chunk_UpperBound.setFont(paramFont);
					chunk_Frequency.setFont(paramFont);

					RtfCell cell_nom =  new RtfCell(chunk_rel_name);
					RtfCell cell_val1 = new RtfCell(chunk_state);
					RtfCell cell_val2 = new RtfCell(chunk_LowerBound);
					RtfCell cell_val3 = new RtfCell(chunk_UpperBound);
					RtfCell cell_val4 = new RtfCell(chunk_Frequency);

					cell_nom.setBorders(border);
					cell_nom.setBackgroundColor(Color.white);
					cell_val1.setBorders(border);
					cell_val1.setBackgroundColor(Color.white);
					cell_val2.setBorders(border);
					cell_val2.setBackgroundColor(Color.white);
					cell_val3.setBorders(border);
					cell_val3.setBackgroundColor(Color.white);
					cell_val4.setBorders(border);
					cell_val4.setBackgroundColor(Color.white);

					table_simu_param.addCell(cell_nom,row+1,0);
					table_simu_param.addCell(cell_val1,row+1,1);
					table_simu_param.addCell(cell_val2,row+1,2);
					table_simu_param.addCell(cell_val3,row+1,3);
					table_simu_param.addCell(cell_val4,row+1,4);
				}
				section1_2.add(table_simu_param);
				
			} catch (BadElementException e) {
				// A failing table is only left out of its section; the rest of the chapter and
				// report is still built.
				e.printStackTrace();
			}


			//Prélèvement des paramètres des acteurs


			Section section1_3 = chapter1.addSection(new Paragraph("Actors parameters",tocLevel2Style), 2);

			try {
				// Nine columns: the actor name, five numeric rationality parameters, the
				// evaluation criterion label, the rule type label, and the rule split.
				Table table_rationality_param = new Table(9,orgNew.getNbActorsNew()+1);			
				table_rationality_param.setBorderWidth(1);
				table_rationality_param.setBorderColor(Color.black);
				table_rationality_param.setAlignment(Element.ALIGN_CENTER);
				table_rationality_param.setPadding(5);	
				//Ligne de titre
				Chunk chunk_actor_titre= new Chunk ("Actors");
				chunk_actor_titre.setFont(nameFont);
				RtfCell cell_actor_titre = new RtfCell(chunk_actor_titre);
				cell_actor_titre.setBorders(border);
				cell_actor_titre.setBackgroundColor(Color.lightGray);
				
				Chunk chunk_oblivion_titre= new Chunk ("Oblivion");
				chunk_oblivion_titre.setFont(nameFont);
				RtfCell cell_oblivion_titre = new RtfCell(chunk_oblivion_titre);
				cell_oblivion_titre.setBorders(border);
				cell_oblivion_titre.setBackgroundColor(Color.lightGray);
				
				Chunk chunk_reward_titre= new Chunk ("Reward");
				chunk_reward_titre.setFont(nameFont);
				RtfCell cell_reward_titre = new RtfCell(chunk_reward_titre);
				cell_reward_titre.setBorders(border);
				cell_reward_titre.setBackgroundColor(Color.lightGray);
				
				Chunk chunk_scope_titre= new Chunk ("Scope");
				chunk_scope_titre.setFont(nameFont);
				RtfCell cell_scope_titre = new RtfCell(chunk_scope_titre);
				cell_scope_titre.setBorders(border);
				cell_scope_titre.setBackgroundColor(Color.lightGray);
				
				Chunk chunk_tenacity_titre= new Chunk ("Tenacity");
				chunk_tenacity_titre.setFont(nameFont);
				RtfCell cell_tenacity_titre = new RtfCell(chunk_tenacity_titre);
				cell_tenacity_titre.setBorders(border);
				cell_tenacity_titre.setBackgroundColor(Color.lightGray);
				
				Chunk chunk_actionrange_titre= new Chunk ("ActionRange");
				chunk_actionrange_titre.setFont(nameFont);
				RtfCell cell_actionrange_titre = new RtfCell(chunk_actionrange_titre);
				cell_actionrange_titre.setBorders(border);
				cell_actionrange_titre.setBackgroundColor(Color.lightGray);
				
				Chunk chunk_evaluation_titre= new Chunk ("Evaluation");
				chunk_evaluation_titre.setFont(nameFont);
				RtfCell cell_evaluation_titre = new RtfCell(chunk_evaluation_titre);
				cell_evaluation_titre.setBorders(border);
				cell_evaluation_titre.setBackgroundColor(Color.lightGray);
				
				Chunk chunk_typeofrules_titre= new Chunk ("TypesOfRules");
				chunk_typeofrules_titre.setFont(nameFont);
				RtfCell cell_typeofrules_titre = new RtfCell(chunk_typeofrules_titre);
				cell_typeofrules_titre.setBorders(border);
				cell_typeofrules_titre.setBackgroundColor(Color.lightGray);
				
				Chunk chunk_percentage_titre= new Chunk ("Percentage");
				chunk_percentage_titre.setFont(nameFont);
				RtfCell cell_percentage_titre = new RtfCell(chunk_percentage_titre);
				cell_percentage_titre.setBorders(border);
				cell_percentage_titre.setBackgroundColor(Color.lightGray);
				
				table_rationality_param.addCell(cell_actor_titre,0,0);
				table_rationality_param.addCell(cell_oblivion_titre,0,1);
				table_rationality_param.addCell(cell_reward_titre,0,2);
				table_rationality_param.addCell(cell_scope_titre,0,3);
				table_rationality_param.addCell(cell_tenacity_titre,0,4);
				table_rationality_param.addCell(cell_actionrange_titre,0,5);
				table_rationality_param.addCell(cell_evaluation_titre,0,6);
				table_rationality_param.addCell(cell_typeofrules_titre,0,7);
				table_rationality_param.addCell(cell_percentage_titre,0,8);
				for(int row = 0; row<orgNew.getNbActorsNew(); row++) 
				{
					String actor_name = orgNew.getActorsNewName()[row];

					
					Chunk chunk_actor = new Chunk(actor_name);
					
					Double val_oblivion=orgNew.getActorNew(actor_name).getAPNInitial().getOblivion();
					Chunk chunk_oblivion = new Chunk(val_oblivion.toString());
					
					Double val_reward=orgNew.getActorNew(actor_name).getAPNInitial().getReward();
					Chunk chunk_reward = new Chunk(val_reward.toString());
					
					Double val_scope=orgNew.getActorNew(actor_name).getAPNInitial().getScope();
					Chunk chunk_scope = new Chunk(val_scope.toString());
					
					Double val_tenacity=orgNew.getActorNew(actor_name).getAPNInitial().getTenacity();
					Chunk chunk_tenacity = new Chunk(val_tenacity.toString());
					
					Double val_actionrange=orgNew.getActorNew(actor_name).getAPNInitial().getActionRange();
					Chunk chunk_actionrange = new Chunk(val_actionrange.toString());
					
					
					// The criterion is stored as a double code: 0 Satisfaction, 1 Power, 2
					// Capacity, 3 Influence. Any other value keeps the empty chunk, so the cell
					// stays blank.
					double actor_crit=orgNew.getActorNew(actor_name).getAPNInitial().getEvaluationCriterium();
					Chunk chunk_crit = new Chunk ("");
					if(actor_crit == 0.0)
					{
						chunk_crit = new Chunk ("Satisfaction");
					}
					else if(actor_crit == 1.0)
					{
						chunk_crit = new Chunk ("Power");
					}
					else if(actor_crit == 2.0)
					{
						chunk_crit = new Chunk ("Capacity");
					}
					else if(actor_crit == 3.0)
					{
						chunk_crit = new Chunk ("Influence");
					}
					
					
					// Only 0.0 means simple rules; every other code, not just 1, is shown as
					// self-learning rules.
					double rules_type=orgNew.getActorNew(actor_name).getAPNInitial().getTypeOfRules();
					Chunk chunk_type = new Chunk (""); 
					if(rules_type == 0.0)
					{
						chunk_type = new Chunk ("Simple Rules");
					}
					else
					{
						chunk_type = new Chunk ("Self Learning Rules");
					}
					
					Double val_percentage=orgNew.getActorNew(actor_name).getAPNInitial().getRepartitionPourcentage();
					// val_percentage is a fraction of one, so 0.7 gives "last rule: 70%,
					// penultimate: 30%".
					String percentage = "last rule: "+ (int) Math.round(val_percentage*100)+"%, penultimate: "+(int) Math.round((1.0-val_percentage)*100)+"%";
					Chunk chunk_percentage = new Chunk(percentage);

					chunk_actor.setFont(paramFont);
					chunk_oblivion.setFont(paramFont);
					chunk_reward.setFont(paramFont);
					chunk_scope.setFont(paramFont);
					chunk_tenacity.setFont(paramFont);
					chunk_actionrange.setFont(paramFont);
					chunk_crit.setFont(paramFont);
					chunk_type.setFont(paramFont);
					chunk_percentage.setFont(paramFont);

					RtfCell cell_actor =  new RtfCell(chunk_actor);
					RtfCell cell_oblivion = new RtfCell(chunk_oblivion);
					RtfCell cell_reward = new RtfCell(chunk_reward);
					RtfCell cell_scope = new RtfCell(chunk_scope);
					RtfCell cell_tenacity = new RtfCell(chunk_tenacity);
					RtfCell cell_actionrange = new RtfCell(chunk_actionrange);
					RtfCell cell_crit = new RtfCell(chunk_crit);
					RtfCell cell_type = new RtfCell(chunk_type);
					RtfCell cell_percentage = new RtfCell(chunk_percentage);

					cell_actor.setBorders(border);
					cell_actor.setBackgroundColor(Color.white);
					cell_oblivion.setBorders(border);
					cell_oblivion.setBackgroundColor(Color.white);
					cell_reward.setBorders(border);
					cell_reward.setBackgroundColor(Color.white);
					cell_scope.setBorders(border);
					cell_scope.setBackgroundColor(Color.white);
					cell_tenacity.setBorders(border);
					cell_tenacity.setBackgroundColor(Color.white);
					cell_actionrange.setBorders(border);
					cell_actionrange.setBackgroundColor(Color.white);
					cell_crit.setBorders(border);
					cell_crit.setBackgroundColor(Color.white);
					cell_type.setBorders(border);
					cell_type.setBackgroundColor(Color.white);
					cell_percentage.setBorders(border);
					cell_percentage.setBackgroundColor(Color.white);


					table_rationality_param.addCell(cell_actor,row+1,0);
					table_rationality_param.addCell(cell_oblivion,row+1,1);
					table_rationality_param.addCell(cell_reward,row+1,2);
					table_rationality_param.addCell(cell_scope,row+1,3);
					table_rationality_param.addCell(cell_tenacity,row+1,4);
					table_rationality_param.addCell(cell_actionrange,row+1,5);
					table_rationality_param.addCell(cell_crit,row+1,6);
					table_rationality_param.addCell(cell_type,row+1,7);
					table_rationality_param.addCell(cell_percentage,row+1,8);
					
				}
				section1_3.add(table_rationality_param);
			} catch (BadElementException e) {
				e.printStackTrace();
			}
			//Prélèvement des paramètres d'expériences

			Section section1_4 = chapter1.addSection(new Paragraph("Expériences Parameters",tocLevel2Style), 2);
			
			try {
				// One row per sensitivity parameter name plus the header row;
				// getSensitivityParameters() is called again for each row.
				Table table_exp_param = new Table(3,orgNew.getSensitivityParameters().length+1);			
				table_exp_param.setBorderWidth(1);
				table_exp_param.setBorderColor(Color.black);
				table_exp_param.setAlignment(Element.ALIGN_CENTER);
				table_exp_param.setPadding(5);	
				//Ligne de titre
				Chunk chunk_params_titre= new Chunk ("Parameters");
				chunk_params_titre.setFont(nameFont);
				RtfCell cell_param_titre = new RtfCell(chunk_params_titre);
				cell_param_titre.setBorders(border);
				cell_param_titre.setBackgroundColor(Color.lightGray);
				
				Chunk chunk_min_titre= new Chunk ("Min");
				chunk_min_titre.setFont(nameFont);
				RtfCell cell_min_titre = new RtfCell(chunk_min_titre);
				cell_min_titre.setBorders(border);
				cell_min_titre.setBackgroundColor(Color.lightGray);
				
				Chunk chunk_max_titre= new Chunk ("Max");
				chunk_max_titre.setFont(nameFont);
				RtfCell cell_max_titre = new RtfCell(chunk_max_titre);
				cell_max_titre.setBorders(border);
				cell_max_titre.setBackgroundColor(Color.lightGray);
				
				table_exp_param.addCell(cell_param_titre,0,0);
				table_exp_param.addCell(cell_min_titre,0,1);
				table_exp_param.addCell(cell_max_titre,0,2);
				for(int row = 0; row<orgNew.getSensitivityParameters().length; row++) 
				{
					String param_name = orgNew.getSensitivityParameters()[row];
					
					Chunk chunk_param = new Chunk(param_name);
					// Names are read as a category digit at index 0, one skipped character at
					// index 1, the actor name, a '.', then the parameter. For example
					// "1.whole.Tenacity" gives category '1', actor "whole" and parameter
					// "Tenacity". Everything after the first '.' of the remainder is the
					// parameter. A remainder without any '.' makes substring throw
					// StringIndexOutOfBoundsException, which none of the catches in this method
					// handle.
					char category = param_name.charAt(0);
					
					String temp = param_name.substring(2);
					String actorName = temp.substring(0,temp.indexOf("."));
					String parametre = temp.substring(temp.indexOf(".")+1);

					//Différents cas à traiter pour l'écriture des paramètres et de leurs valeurs,
					//en fonction de la catégorie (à déterminer avec le premier carractère).
					String min = "";
					String max = "";
					if(category == '1')
					{
						ActorNew aN; 
						// Actor-wide parameters named with "whole" read their min and max from the
						// first actor of getActorsNew(); with no actors, elementAt(0) throws.
						if (actorName.equals("whole"))
						{
							aN = (ActorNew) orgNew.getActorsNew().elementAt(0);
						}
						else
						{
							aN=orgNew.getActorNew(actorName);
						}
						if(actorName.equals("whole") || aN.getName().equals(actorName))
						{
							if(parametre.equals("Oblivion"))
							{
								min = String.valueOf(aN.getAPNCurrentMin().getOblivion());
								max = String.valueOf(aN.getAPNCurrentMax().getOblivion());
							}
							else if(parametre.equals("Reward"))
							{
								min = String.valueOf(aN.getAPNCurrentMin().getReward());
								max = String.valueOf(aN.getAPNCurrentMax().getReward());
							}
							else if(parametre.equals("Scope"))
							{
								min = String.valueOf(aN.getAPNCurrentMin().getScope());
								max = String.valueOf(aN.getAPNCurrentMax().getScope());
							}
							else if(parametre.equals("Tenacity"))
							{
								min = String.valueOf(aN.getAPNCurrentMin().getTenacity());
								max = String.valueOf(aN.getAPNCurrentMax().getTenacity());
							}
							else if(parametre.equals("ActionRange"))
							{
								min = String.valueOf(aN.getAPNCurrentMin().getActionRange());
								max = String.valueOf(aN.getAPNCurrentMax().getActionRange());
							}
							else if(parametre.equals("GroupIdentif"))
							{
								// GroupIdentif is shown with the moral-sensibility bounds of the
								// actor.
								min = String.valueOf(aN.getAPNCurrentMin().getMoralSensibility());
								max = String.valueOf(aN.getAPNCurrentMax().getMoralSensibility());
							}
							else if(parametre.equals("Percentage"))
							{
								// Fractions are shown as rounded whole percents, as in the
								// actors table.
								min = String.valueOf((int) Math.round(aN.getAPNCurrentMin().getRepartitionPourcentage()*100));
								max = String.valueOf((int) Math.round(aN.getAPNCurrentMax().getRepartitionPourcentage()*100));
							}
						}
						
					}
					else if(category == '2')
					{
						// Category '2' reads the stake range of the actor's dependence on the
						// relation named by the parameter part. Category '3' reads the solidarity
						// range toward the actor named there. Any other category, and any unknown
						// parameter under '1', leaves Min and Max as empty strings.
						ActorNew aN=orgNew.getActorNew(actorName);
						min = String.valueOf(aN.getDepend(parametre).getSensibilityAnalysisStakeMin());
						max = String.valueOf(aN.getDepend(parametre).getSensibilityAnalysisStakeMax());
					}
					else if(category == '3')
					{
						ActorNew aN=orgNew.getActorNew(actorName);
						min = String.valueOf(aN.getTarget(parametre).getSensibilityAnalysisSolidarityMin());
						max = String.valueOf(aN.getTarget(parametre).getSensibilityAnalysisSolidarityMax());
					}


					Chunk chunk_min = new Chunk(min);
					Chunk chunk_max = new Chunk(max);

					chunk_param.setFont(paramFont);
					chunk_min.setFont(paramFont);
					chunk_max.setFont(paramFont);

					RtfCell cell_param =  new RtfCell(chunk_param);
					RtfCell cell_min =  new RtfCell(chunk_min);
					RtfCell cell_max =  new RtfCell(chunk_max);

					cell_param.setBorders(border);
					cell_param.setBackgroundColor(Color.white);
					cell_min.setBorders(border);
					cell_min.setBackgroundColor(Color.white);
					cell_max.setBorders(border);
					cell_max.setBackgroundColor(Color.white);

					table_exp_param.addCell(cell_param,row+1,0);
					table_exp_param.addCell(cell_min,row+1,1);
					table_exp_param.addCell(cell_max,row+1,2);
				}
	
				section1_4.add(table_exp_param);
			} catch (BadElementException e) {
				e.printStackTrace();
			}
		
			//------------------------------------- panels section ---------------------------------------------------------
			

			ChapterAutoNumber chapter2 = new ChapterAutoNumber(new Paragraph("Panels section",tocLevel1Style));
			// Each queued entry is {BufferedImage, title, comment}. The image is written as a
			// temporary JPEG, reloaded with Image.getInstance, and scaled to 450 x 300 regardless
			// of its own aspect ratio. It then goes into a level-2 section titled with img[1].
			for(Object[] img : sensiSynImages) {

				File jpeg = File.createTempFile("img_", "_rtfGeneration");
				BufferedImage Bimage = (BufferedImage) img[0];
				ImageIO.write(Bimage, "JPEG", jpeg);
				Image image = Image.getInstance(jpeg.getAbsolutePath());
				image.scaleAbsoluteHeight(300);
				image.scaleAbsoluteWidth(450);
				Paragraph paragraph = new Paragraph(new Chunk(".",hackFont));
				paragraph.add(new Chunk(image,1,-1,false));
				Section section = chapter2.addSection(new Paragraph((String)img[1],tocLevel2Style), 2);
				section.add(paragraph);
				//Prise en compte des commentaires (img[2]) dans le rapport, à implémenter...
				section.add(new Paragraph("\n"));

				// deleteOnExit removes the temporary JPEGs only when the JVM ends, so each report
				// leaves its files in the temp folder until then.
				jpeg.deleteOnExit();
			}
			
			try {
				document.add(chapter1);
				//Ajout de l'enchaptre "panel section" que s'il y a effectivement un panel à ajouter
				if(!sensiSynImages.isEmpty()){
					document.add(chapter2);
				}
				
			} catch (DocumentException e) {
				e.printStackTrace();
				document.close();
				return;
			}

			// Reached only when nothing above threw. After a caught IOException or
			// BadElementException the document is closed in the catch and no status is shown.
			document.close(); 

			// sensiSynImages is not cleared here, so the panels it holds appear again in the next
			// sensitivity report.
			DesktopFrame.statusBar.setText("Model Editor's Report "+fileName+" Created Successfully ...");
			
		} catch (FileNotFoundException e) {
			// FileNotFoundException must be caught before IOException, its superclass. All three
			// handlers print the trace and close the document, and none of them shows a status
			// message.
			e.printStackTrace();
			document.close();
		} catch (IOException e) {
			e.printStackTrace();
			document.close();
		} catch (BadElementException e) {
			e.printStackTrace();
			document.close();
		}


	}
	/**
	 * Génère le rapport RTF de synthèse des simulations
	 * (paramètres initiaux, résultats, puis panels ajoutés).
	 *
	 * @param orgNew
	 */
	public final static void makeSimuSynthesisReport(OrgNew orgNew) {

		// Same style setup as the other report methods, including the shared STYLE_NORMAL
		// settings.
		RtfParagraphStyle tocLevel1Style = new RtfParagraphStyle("toc 1","Times New Roman",13,RtfParagraphStyle.STYLE_BOLD,Color.BLACK);
		tocLevel1Style.setSpacingAfter(0);
		tocLevel1Style.setSpacingBefore(0);
		RtfParagraphStyle tocLevel2Style = new RtfParagraphStyle("toc 2","Times New Roman",12,RtfParagraphStyle.STYLE_BOLD,Color.BLACK);
		tocLevel2Style.setSpacingAfter(0);
		tocLevel2Style.setSpacingBefore(0);
		RtfParagraphStyle tocLevel3Style = new RtfParagraphStyle("toc 3","Times New Roman",12,RtfParagraphStyle.STYLE_BOLD,Color.BLACK);
		tocLevel3Style.setSpacingAfter(0);
		tocLevel3Style.setSpacingBefore(0);
		RtfParagraphStyle.STYLE_NORMAL.setFontName("Times New Roman");
		RtfParagraphStyle.STYLE_NORMAL.setAlignment(Element.ALIGN_JUSTIFIED);
		RtfParagraphStyle.STYLE_NORMAL.setSpacingAfter(0);
		RtfParagraphStyle tableLegend = new RtfParagraphStyle("toc 4","Times New Roman",10,RtfParagraphStyle.STYLE_ITALIC,Color.BLACK);
		tableLegend.setAlignment(Element.ALIGN_CENTER);
		tableLegend.setSpacingAfter(0);
		tableLegend.setSpacingBefore(0);

		Document document = new Document();
		String fileName = "";

		try {
			// Minute precision with a single underscore between date and time. The folder is the
			// simulation path of DordeLixToolkit.currentOrgNew, while the name comes from the
			// orgNew argument.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd_HH.mm");
			String simuPath =  DordeLixToolkit.currentOrgNew.getCurrentSimulationPath();
			File file = new File(simuPath+File.separatorChar+orgNew.getName()+"_"+sdf.format(new Date())+"_Synthesis.rtf");
			fileName=file.getPath();
			FileOutputStream os = new FileOutputStream(file);
			RtfWriter2 rtfWriter2 = RtfWriter2.getInstance(document,os);

			rtfWriter2.getDocumentSettings().registerParagraphStyle(tocLevel1Style);
			rtfWriter2.getDocumentSettings().registerParagraphStyle(tocLevel2Style);
			rtfWriter2.getDocumentSettings().registerParagraphStyle(tocLevel3Style);
			rtfWriter2.getDocumentSettings().registerParagraphStyle(tableLegend);

			document.setHeader(new HeaderFooter(new Phrase("Generated by DordeLix - Simulation Synthesis of: "+ orgNew.getName()+" \n"),false) );
			document.setFooter(new HeaderFooter(new Phrase("\n"+sdf.format(new Date())),false) );

			document.addAuthor("DordeLix");

			document.open();
			
			/*
			 *  ----------------------- Paramètres initiaux  -------------------------
			 */
			//Prélèvement des paramètres de simulation

			ChapterAutoNumber chapter1 = new ChapterAutoNumber(new Paragraph("Initial Parameters",tocLevel1Style));
			Section section1_1 = chapter1.addSection(new Paragraph("Simulation parameters",tocLevel2Style), 2);
			// Only runs and steps appear here; the sensitivity report also lists the number of
			// experiences.
			Chunk chunk_param_simu = new Chunk("nb runs: "+orgNew.getNbRuns()+".\nNb steps: "+orgNew.getNbSteps()+".\n");
			section1_1.add(chunk_param_simu);

			//Prélèvement des paramètres des relations


			Section section1_2 = chapter1.addSection(new Paragraph("Relations parameters",tocLevel2Style), 2);

			//--------------------------------------------------------------------------------------------------------------------Relation parameters
			try {
				Table table_simu_param = new Table(5,orgNew.getNbRelationsNew()+1);			
				table_simu_param.setBorderWidth(1);
				table_simu_param.setBorderColor(Color.black);
				table_simu_param.setAlignment(Element.ALIGN_CENTER);
				table_simu_param.setPadding(5);	
				//Ligne de titre
				Chunk chunk_rel= new Chunk ("Relations");
				chunk_rel.setFont(nameFont);
				RtfCell cell_rel = new RtfCell(chunk_rel);
				cell_rel.setBorders(border);
				cell_rel.setBackgroundColor(Color.lightGray);
				
				Chunk chunk_term1= new Chunk ("Init states");
				chunk_term1.setFont(nameFont);
				RtfCell cell_term1 = new RtfCell(chunk_term1);
				cell_term1.setBorders(border);
				cell_term1.setBackgroundColor(Color.lightGray);
				
				Chunk chunk_term2= new Chunk ("LowerBound");
				chunk_term2.setFont(nameFont);
				RtfCell cell_term2 = new RtfCell(chunk_term2);
				cell_term2.setBorders(border);
				cell_term2.setBackgroundColor(Color.lightGray);
				
				Chunk chunk_term3= new Chunk ("UpperBound");
				chunk_term3.setFont(nameFont);
				RtfCell cell_term3 = new RtfCell(chunk_term3);
				cell_term3.setBorders(border);
				cell_term3.setBackgroundColor(Color.lightGray);
				
				Chunk chunk_term4= new Chunk ("Frequency");
				chunk_term4.setFont(nameFont);
				RtfCell cell_term4 = new RtfCell(chunk_term4);
				cell_term4.setBorders(border);
				cell_term4.setBackgroundColor(Color.lightGray);
				
				table_simu_param.addCell(cell_rel,0,0);
				table_simu_param.addCell(cell_term1,0,1);
				table_simu_param.addCell(cell_term2,0,2);
				table_simu_param.addCell(cell_term3,0,3);
				table_simu_param.addCell(cell_term4,0,4);
				for(int row = 0; row<orgNew.getNbRelationsNew(); row++) 
				{
					String rel_name = orgNew.getRelationsNewName()[row];
					Chunk chunk_rel_name = new Chunk(rel_name);
						
					Double val=new Double(orgNew.getRelationNew(rel_name).getRPNInitial().getState());
					Chunk chunk_state = new Chunk(val.toString());
					
					val=new Double(orgNew.getRelationNew(rel_name).getRPNInitial().getLowerBound());
					Chunk chunk_LowerBound = new Chunk(val.toString());
					
					val=new Double(orgNew.getRelationNew(rel_name).getRPNInitial().getUpperBound());
					Chunk chunk_UpperBound = new Chunk(val.toString());
					
					val=new Double(orgNew.getRelationNew(rel_name).getRPNInitial().getFrequency());
					Chunk chunk_Frequency = new Chunk(val.toString());
					
					chunk_rel_name.setFont(paramFont);
					chunk_state.setFont(paramFont);
					chunk_LowerBound.setFont(paramFont);
					chunk_UpperBound.setFont(paramFont);
					chunk_Frequency.setFont(paramFont);

					RtfCell cell_nom =  new RtfCell(chunk_rel_name);
					RtfCell cell_val1 = new RtfCell(chunk_state);
					RtfCell cell_val2 = new RtfCell(chunk_LowerBound);
					RtfCell cell_val3 = new RtfCell(chunk_UpperBound);
					RtfCell cell_val4 = new RtfCell(chunk_Frequency);

					cell_nom.setBorders(border);
					cell_nom.setBackgroundColor(Color.white);
					cell_val1.setBorders(border);
					cell_val1.setBackgroundColor(Color.white);
					cell_val2.setBorders(border);
					cell_val2.setBackgroundColor(Color.white);
					cell_val3.setBorders(border);
					cell_val3.setBackgroundColor(Color.white);
					cell_val4.setBorders(border);
					cell_val4.setBackgroundColor(Color.white);

					table_simu_param.addCell(cell_nom,row+1,0);
					table_simu_param.addCell(cell_val1,row+1,1);
					table_simu_param.addCell(cell_val2,row+1,2);
					table_simu_param.addCell(cell_val3,row+1,3);
					table_simu_param.addCell(cell_val4,row+1,4);
				}
				section1_2.add(table_simu_param);
				
			} catch (BadElementException e) {
				e.printStackTrace();
			}


			//Prélèvement des paramètres des acteurs


			Section section1_3 = chapter1.addSection(new Paragraph("Actors parameters",tocLevel2Style), 2);
			//----------------------------------------------------------------------------------------------------------------------Parametres rationality
			try {
				// Six columns: actor, tenacity, scope, group identification (read as moral
				// sensibility), rule type, and rule split.
				Table table_rationality_param = new Table(6,orgNew.getNbActorsNew()+1);			
				table_rationality_param.setBorderWidth(1);
				table_rationality_param.setBorderColor(Color.black);
				table_rationality_param.setAlignment(Element.ALIGN_CENTER);
				table_rationality_param.setPadding(5);	
				//Ligne de titre
				Chunk chunk_actor_titre= new Chunk ("Actors");
				chunk_actor_titre.setFont(nameFont);
				RtfCell cell_actor_titre = new RtfCell(chunk_actor_titre);
				cell_actor_titre.setBorders(border);
				cell_actor_titre.setBackgroundColor(Color.lightGray);
				
				Chunk chunk_reward_titre= new Chunk ("Tenacity");
				chunk_reward_titre.setFont(nameFont);
				RtfCell cell_reward_titre = new RtfCell(chunk_reward_titre);
				cell_reward_titre.setBorders(border);
				cell_reward_titre.setBackgroundColor(Color.lightGray);
				
				Chunk chunk_scope_titre= new Chunk ("Scope");
				chunk_scope_titre.setFont(nameFont);
				RtfCell cell_scope_titre = new RtfCell(chunk_scope_titre);
				cell_scope_titre.setBorders(border);
				cell_scope_titre.setBackgroundColor(Color.lightGray);
				
				Chunk chunk_GroupIdent_titre= new Chunk ("Group Ident.");
				chunk_GroupIdent_titre.setFont(nameFont);
				RtfCell cell_GroupIdent_titre = new RtfCell(chunk_GroupIdent_titre);
				cell_GroupIdent_titre.setBorders(border);
				cell_GroupIdent_titre.setBackgroundColor(Color.lightGray);
				
				Chunk chunk_typeofrules_titre= new Chunk ("TypesOfRules");
				chunk_typeofrules_titre.setFont(nameFont);
				RtfCell cell_typeofrules_titre = new RtfCell(chunk_typeofrules_titre);
				cell_typeofrules_titre.setBorders(border);
				cell_typeofrules_titre.setBackgroundColor(Color.lightGray);
				
				Chunk chunk_percentage_titre= new Chunk ("Percentage");
				chunk_percentage_titre.setFont(nameFont);
				RtfCell cell_percentage_titre = new RtfCell(chunk_percentage_titre);
				cell_percentage_titre.setBorders(border);
				cell_percentage_titre.setBackgroundColor(Color.lightGray);
				
				table_rationality_param.addCell(cell_actor_titre,0,0);
				table_rationality_param.addCell(cell_reward_titre,0,1);
				table_rationality_param.addCell(cell_scope_titre,0,2);
				table_rationality_param.addCell(cell_GroupIdent_titre,0,3);
				table_rationality_param.addCell(cell_typeofrules_titre,0,4);
				table_rationality_param.addCell(cell_percentage_titre,0,5);
				for(int row = 0; row<orgNew.getNbActorsNew(); row++) 
				{
					String actor_name = orgNew.getActorsNewName()[row];

					
					Chunk chunk_actor = new Chunk(actor_name);
					
					
					Double val_tenacity=orgNew.getActorNew(actor_name).getAPNInitial().getTenacity();
					Chunk chunk_tenacity = new Chunk(val_tenacity.toString());
					
					Double val_scope=orgNew.getActorNew(actor_name).getAPNInitial().getScope();
					Chunk chunk_scope = new Chunk(val_scope.toString());
					
					Double val_MS=orgNew.getActorNew(actor_name).getAPNInitial().getMoralSensibility();
					Chunk chunk_MS = new Chunk(val_MS.toString());
					
					double rules_type=orgNew.getActorNew(actor_name).getAPNInitial().getTypeOfRules();
					Chunk chunk_type = new Chunk (""); 
					// Code 0.0 shows "Simple Rules"; any other code shows "Self Learning".
					if(rules_type == 0.0)
					{
						chunk_type = new Chunk ("Simple Rules");
					}
					else
					{
						chunk_type = new Chunk ("Self Learning");
					}
					
					Double val_percentage=orgNew.getActorNew(actor_name).getAPNInitial().getRepartitionPourcentage();
					// Same rounded split as in the sensitivity report, so 0.7 gives "last rule:
					// 70% penult: 30%".
					String percentage = "last rule: "+ (int) Math.round(val_percentage*100)+"% penult: "+(int) Math.round((1.0-val_percentage)*100)+"%";
					Chunk chunk_percentage = new Chunk(percentage);

					chunk_actor.setFont(paramFont);
					chunk_tenacity.setFont(paramFont);
					chunk_scope.setFont(paramFont);
					chunk_MS.setFont(paramFont);
					chunk_type.setFont(paramFont);

					RtfCell cell_actor =  new RtfCell(chunk_actor);
					RtfCell cell_MS = new RtfCell(chunk_MS);
					RtfCell cell_scope = new RtfCell(chunk_scope);
					RtfCell cell_tenacity = new RtfCell(chunk_tenacity);
					RtfCell cell_type = new RtfCell(chunk_type);
					RtfCell cell_percentage = new RtfCell(chunk_percentage);

					cell_actor.setBorders(border);
					cell_actor.setBackgroundColor(Color.white);
					cell_MS.setBorders(border);
					cell_MS.setBackgroundColor(Color.white);
					cell_scope.setBorders(border);
					cell_scope.setBackgroundColor(Color.white);
					cell_tenacity.setBorders(border);
					cell_tenacity.setBackgroundColor(Color.white);
					cell_type.setBorders(border);
					cell_type.setBackgroundColor(Color.white);
					cell_percentage.setBorders(border);
					cell_percentage.setBackgroundColor(Color.white);


					table_rationality_param.addCell(cell_actor,row+1,0);
					table_rationality_param.addCell(cell_tenacity,row+1,1);
					table_rationality_param.addCell(cell_scope,row+1,2);
					table_rationality_param.addCell(cell_MS,row+1,3);
					table_rationality_param.addCell(cell_type,row+1,4);
					table_rationality_param.addCell(cell_percentage,row+1,5);
					
				}
				section1_3.add(table_rationality_param);
			} catch (BadElementException e) {
				e.printStackTrace();
			}

			//------------------------------------- description du test ----------------------------------------------------------
			
			Chunk chunk_description = new Chunk(".\nDescription: "+orgNew.getSimuDescription()+".\n");
			// The simulation description is appended to the actors section after its table, framed
			// by a leading "." line and a closing period.
			section1_3.add(chunk_description);

			
			
			
			//------------------------------------- Results section  ---------------------------------------------------------

			ChapterAutoNumber chapter2 = new ChapterAutoNumber(new Paragraph("Results",tocLevel1Style));
			
			//Genération du texte descriptif de la convergence 
			if(orgNew.headNbEtapesNec != 0)
			{	
				// A step entry of "-" marks a run that did not converge. It counts as getNbSteps()
				// of DordeLixToolkit.currentOrgNew in mean, min and max, but not in Converge. With
				// entries "12", "-" and "20" and 100 steps this gives mean 44.0, min 12, max 100
				// and 2 converging runs. Any other non-numeric entry makes Integer.valueOf throw
				// NumberFormatException, which is not caught here.
				int min = Integer.MAX_VALUE;
			    int max = Integer.MIN_VALUE;
			    double mean = 0.0;
			    int Converge = 0;
			    for(int i = 0; i < orgNew.headNbEtapesNec; i++) {
			    	int value;
			    	if(orgNew.nbStepConvergence[i][2].equals("-"))
			    	{
			    		value = DordeLixToolkit.currentOrgNew.getNbSteps();
			    	}
			    	else
			    	{
			    		value = Integer.valueOf(orgNew.nbStepConvergence[i][2]);
			    		Converge ++;
			    	}
			    	mean += value;
			        if (value<min) {
			            min=value;
			        }
			        if (value>max) {
			            max=value;
			        }
			    }
			    mean /= orgNew.headNbEtapesNec;
				// mean is printed unrounded with Double's default formatting, so three runs of 12,
				// 20 and 68 steps print 33.333333333333336.
				Chunk chunk_simu = new Chunk("\nAverage number of steps before the convergence is reached: "+mean+".\nMin: "+min+".\nMax: "+max+".\nnumber of converging simulations: "+Converge+".\n");
				chapter2.add(chunk_simu);
			}
			else
			{
				// A headNbEtapesNec of 0 means there is no step data; taking this branch also
				// avoids dividing by zero above.
				Chunk chunk_simu = new Chunk("\nNumber of steps not available.\n");
				chapter2.add(chunk_simu);
			}
			

			
			
			
			//------------------------------------- Satisfaction and Influence ---------------------------------------------------------

		
			Section section2_1 = chapter2.addSection(new Paragraph("Averages and Deviations of Actors Situations",tocLevel2Style), 2);
			
			
			try {
				// Seven columns: for each actor, the average and deviation of satisfaction,
				// influence and aim.
				Table table_satis = new Table(7,orgNew.getNbActorsNew()+1);			
				table_satis.setBorderWidth(1);
				table_satis.setBorderColor(Color.black);
				table_satis.setAlignment(Element.ALIGN_CENTER);
				table_satis.setPadding(5);	
				//Ligne de titre
				
				Chunk chunk_actor_titre= new Chunk ("Actors");
				chunk_actor_titre.setFont(nameFont);
				RtfCell cell_actor_titre = new RtfCell(chunk_actor_titre);
				cell_actor_titre.setBorders(border);
				cell_actor_titre.setBackgroundColor(Color.lightGray);
				
				Chunk chunk_Smean_titre= new Chunk ("Satisf Averages");
				chunk_Smean_titre.setFont(nameFont);
				RtfCell cell_Smean_titre = new RtfCell(chunk_Smean_titre);
				cell_Smean_titre.setBorders(border);
				cell_Smean_titre.setBackgroundColor(Color.lightGray);

				Chunk chunk_Sstdd_titre= new Chunk ("Satisf Deviations");
				chunk_Sstdd_titre.setFont(nameFont);
				RtfCell cell_Sstdd_titre = new RtfCell(chunk_Sstdd_titre);
				cell_Sstdd_titre.setBorders(border);
				cell_Sstdd_titre.setBackgroundColor(Color.lightGray);

				Chunk chunk_Imean_titre= new Chunk ("Influence Averages");
				chunk_Imean_titre.setFont(nameFont);
				RtfCell cell_Imean_titre = new RtfCell(chunk_Imean_titre);
				cell_Imean_titre.setBorders(border);
				cell_Imean_titre.setBackgroundColor(Color.lightGray);

				Chunk chunk_Istdd_titre= new Chunk ("Influence Deviations");
				chunk_Istdd_titre.setFont(nameFont);
				RtfCell cell_Istdd_titre = new RtfCell(chunk_Istdd_titre);
				cell_Istdd_titre.setBorders(border);
				cell_Istdd_titre.setBackgroundColor(Color.lightGray);
				
				Chunk chunk_Amean_titre= new Chunk ("Aim Averages");
				chunk_Amean_titre.setFont(nameFont);
				RtfCell cell_Amean_titre = new RtfCell(chunk_Amean_titre);
				cell_Amean_titre.setBorders(border);
				cell_Amean_titre.setBackgroundColor(Color.lightGray);

				Chunk chunk_Astdd_titre= new Chunk ("Aim Deviations");
				chunk_Astdd_titre.setFont(nameFont);
				RtfCell cell_Astdd_titre = new RtfCell(chunk_Astdd_titre);
				cell_Astdd_titre.setBorders(border);
				cell_Astdd_titre.setBackgroundColor(Color.lightGray);
				
				table_satis.addCell(cell_actor_titre,0,0);
				table_satis.addCell(cell_Smean_titre,0,1);
				table_satis.addCell(cell_Sstdd_titre,0,2);
				table_satis.addCell(cell_Imean_titre,0,3);
				table_satis.addCell(cell_Istdd_titre,0,4);
				table_satis.addCell(cell_Amean_titre,0,5);
				table_satis.addCell(cell_Astdd_titre,0,6);
				for(int row = 0; row<orgNew.getNbActorsNew(); row++) 
				{
					String actor_name = orgNew.getActorsNewName()[row];

					
					Chunk chunk_actor = new Chunk(actor_name);
					
					// array3DVarActor is read as [measure][actor row][0 = average, 1 = deviation],
					// with measure 0, 1 and 2 under the satisfaction, influence and aim headers.
					// Actor rows follow getActorsNewName() order.
					simuResultSynthesis simuResults = orgNew.getSimuResults();
					
					//Afficher seulement deux décimales des moyennes et écarts-types
					
					Double val_mean = shiftDecimal(simuResults.array3DVarActor[0][row][0],2);
					Chunk chunk_Smean = new Chunk(val_mean.toString());
					
					Double val_stdd = shiftDecimal(simuResults.array3DVarActor[0][row][1],2);
					Chunk chunk_Sstdd = new Chunk(val_stdd.toString());
					
					val_mean = shiftDecimal(simuResults.array3DVarActor[1][row][0],2);
					Chunk chunk_Imean = new Chunk(val_mean.toString());

					val_stdd = shiftDecimal(simuResults.array3DVarActor[1][row][1],2);
					Chunk chunk_Istdd = new Chunk(val_stdd.toString());

					val_mean = shiftDecimal(simuResults.array3DVarActor[2][row][0],2);
					Chunk chunk_Amean = new Chunk(val_mean.toString());

					val_stdd = shiftDecimal(simuResults.array3DVarActor[2][row][1],2);
					Chunk chunk_Astdd = new Chunk(val_stdd.toString());

					chunk_actor.setFont(paramFont);
					chunk_Smean.setFont(paramFont);
					chunk_Sstdd.setFont(paramFont);
					chunk_Imean.setFont(paramFont);
					chunk_Istdd.setFont(paramFont);
					chunk_Amean.setFont(paramFont);
					chunk_Astdd.setFont(paramFont);

					RtfCell cell_actor =  new RtfCell(chunk_actor);
					RtfCell cell_Smean = new RtfCell(chunk_Smean);
					RtfCell cell_Sstdd = new RtfCell(chunk_Sstdd);
					RtfCell cell_Imean = new RtfCell(chunk_Imean);
					RtfCell cell_Istdd = new RtfCell(chunk_Istdd);
					RtfCell cell_Amean = new RtfCell(chunk_Amean);
					RtfCell cell_Astdd = new RtfCell(chunk_Astdd);

					cell_actor.setBorders(border);
					cell_actor.setBackgroundColor(Color.white);
					cell_Smean.setBorders(border);
					cell_Smean.setBackgroundColor(Color.white);
					cell_Sstdd.setBorders(border);
					cell_Sstdd.setBackgroundColor(Color.white);
					cell_Imean.setBorders(border);
					cell_Imean.setBackgroundColor(Color.white);
					cell_Istdd.setBorders(border);
					cell_Istdd.setBackgroundColor(Color.white);
					cell_Amean.setBorders(border);
					cell_Amean.setBackgroundColor(Color.white);
					cell_Astdd.setBorders(border);
					cell_Astdd.setBackgroundColor(Color.white);

					table_satis.addCell(cell_actor,row+1,0);
					table_satis.addCell(cell_Smean,row+1,1);
					table_satis.addCell(cell_Sstdd,row+1,2);
					table_satis.addCell(cell_Imean,row+1,3);
					table_satis.addCell(cell_Istdd,row+1,4);
					table_satis.addCell(cell_Amean,row+1,5);
					table_satis.addCell(cell_Astdd,row+1,6);
				

				}
				section2_1.add(table_satis);
			} catch (BadElementException e) {
				e.printStackTrace();
			}
			
					
			//------------------------------------- Mean ad stdd of state relation ---------------------------------------------------------


			

			Section section2_2 = chapter2.addSection(new Paragraph("Averages, Deviations and Interpretations of States of Relations",tocLevel2Style), 2);
			
			try {
				// Four columns: relation, average state, deviation, and the interpretation of the
				// average.
				Table table_term = new Table(4,orgNew.getNbRelationsNew()+1);			
				table_term.setBorderWidth(1);
				table_term.setBorderColor(Color.black);
				table_term.setAlignment(Element.ALIGN_CENTER);
				table_term.setPadding(5);	
				//Ligne de titre
				Chunk chunk_relation_titre= new Chunk ("Relations");
				chunk_relation_titre.setFont(nameFont);
				RtfCell cell_relation_titre = new RtfCell(chunk_relation_titre);
				cell_relation_titre.setBorders(border);
				cell_relation_titre.setBackgroundColor(Color.lightGray);
				
				Chunk chunk_mean_titre= new Chunk ("Averages");
				chunk_mean_titre.setFont(nameFont);
				RtfCell cell_mean_titre = new RtfCell(chunk_mean_titre);
				cell_mean_titre.setBorders(border);
				cell_mean_titre.setBackgroundColor(Color.lightGray);
				
				Chunk chunk_stdd_titre= new Chunk ("Deviations");
				chunk_stdd_titre.setFont(nameFont);
				RtfCell cell_stdd_titre = new RtfCell(chunk_stdd_titre);
				cell_stdd_titre.setBorders(border);
				cell_stdd_titre.setBackgroundColor(Color.lightGray);
				
				Chunk chunk_stdd_interpretations= new Chunk ("Interpretations");
				chunk_stdd_interpretations.setFont(nameFont);
				RtfCell cell_stdd_interpretations = new RtfCell(chunk_stdd_interpretations);
				cell_stdd_interpretations.setBorders(border);
				cell_stdd_interpretations.setBackgroundColor(Color.lightGray);
				
				table_term.addCell(cell_relation_titre,0,0);
				table_term.addCell(cell_mean_titre,0,1);
				table_term.addCell(cell_stdd_titre,0,2);
				table_term.addCell(cell_stdd_interpretations,0,3);
				for(int row = 0; row<orgNew.getNbRelationsNew(); row++) 
				{
					
					String relation_name = orgNew.getRelationsNewName()[row];
		
				
					Chunk chunk_relation = new Chunk(relation_name);

					simuResultSynthesis simuResults = orgNew.getSimuResults();
					// matrixStateRel[row] holds {average, deviation} for relations in
					// getRelationsNewName() order.
					Double val_mean = shiftDecimal(simuResults.matrixStateRel[row][0],2);
					Chunk chunk_mean = new Chunk(val_mean.toString());
					
					Double val_stdd = shiftDecimal(simuResults.matrixStateRel[row][1],2);
					Chunk chunk_stdd = new Chunk(val_stdd.toString());
					
					/*
					 * La donnée de l'interprétation dépend de la relation,
					 *  il est donc nécessaire de récupérer la relation à partir de son nom.
					 */
					RelationNew rN = orgNew.getRelationNew(relation_name);
					QualitativeScale scale = new QualitativeScale();
					// The scale is rebuilt for each relation from its interpretations, as in the
					// model report. A relation without interpretations keeps a null scale and
					// shows a single space in the interpretation cell.
					if(rN.getNbInterpretations()!=0) 
					{
						for(int i=0;i<rN.getNbInterpretations();i++) 
						{
							double stateBegin = ((Interpretation)rN.getInterpretations().elementAt(i)).getStateBegin();
							double stateEnd = ((Interpretation)rN.getInterpretations().elementAt(i)).getStateEnd();
							boolean inBegin = ((Interpretation)rN.getInterpretations().elementAt(i)).getIncludeBegin();
							boolean inEnd = ((Interpretation)rN.getInterpretations().elementAt(i)).getIncludeEnd();
							String desc = ((Interpretation)rN.getInterpretations().elementAt(i)).getDescription();
							Interval interval = new Interval(stateBegin,stateEnd,inBegin,inEnd);
							scale.addInterval(interval);
							scale.putInterpretation(interval, desc);
						}
					}
					else 
					{
						scale = null;
					}
					// The interpretation is looked up with the rounded average, so a value right
					// at an interval bound is judged after rounding to two decimals; for example,
					// 4.996 is looked up as 5.0.
					Double relState = val_mean;
					String interpretation = " ";
					if(scale != null) 
					{
						interpretation = scale.getQuality(relState);
					}
					Chunk chunk_inter = new Chunk (interpretation);

					chunk_relation.setFont(paramFont);
					chunk_mean.setFont(paramFont);
					chunk_stdd.setFont(paramFont);
					chunk_inter.setFont(paramFont);

					RtfCell cell_relation =  new RtfCell(chunk_relation);
					RtfCell cell_mean =  new RtfCell(chunk_mean);
					RtfCell cell_stdd =  new RtfCell(chunk_stdd);
					RtfCell cell_inter =  new RtfCell(chunk_inter);

					cell_relation.setBorders(border);
					cell_relation.setBackgroundColor(Color.white);
					cell_mean.setBorders(border);
					cell_mean.setBackgroundColor(Color.white);
					cell_stdd.setBorders(border);
					cell_stdd.setBackgroundColor(Color.white);
					cell_inter.setBorders(border);
					cell_inter.setBackgroundColor(Color.white);

					table_term.addCell(cell_relation,row+1,0);
					table_term.addCell(cell_mean,row+1,1);
					table_term.addCell(cell_stdd,row+1,2);
					table_term.addCell(cell_inter,row+1,3);
				}
		
				section2_2.add(table_term);
			} catch (BadElementException e) {
				e.printStackTrace();
			}
			
			
			//------------------------------------- panels section ---------------------------------------------------------
			

			ChapterAutoNumber chapter3 = new ChapterAutoNumber(new Paragraph("Panels section",tocLevel1Style));
			// Same panel handling as the sensitivity report, reading from simuSynImages, which is
			// not cleared afterwards either.
			for(Object[] img : simuSynImages) {

				File jpeg = File.createTempFile("img_", "_rtfGeneration");
				BufferedImage Bimage = (BufferedImage) img[0];
				ImageIO.write(Bimage, "JPEG", jpeg);
				Image image = Image.getInstance(jpeg.getAbsolutePath());
				image.scaleAbsoluteHeight(300);
				image.scaleAbsoluteWidth(450);
				Paragraph paragraph = new Paragraph(new Chunk(".",hackFont));
				paragraph.add(new Chunk(image,1,-1,false));
				Section section = chapter3.addSection(new Paragraph((String)img[1],tocLevel2Style), 2);
				section.add(paragraph);
				//Prise en compte des commentaires (img[2]) dans le rapport, à implémenter...
				section.add(new Paragraph("\n"));

				jpeg.deleteOnExit();
			}
			
			// Chapters are added only after all their tables are built. A DocumentException closes
			// the document and returns without the status message.
			try {
				document.add(chapter1);
				document.add(chapter2);
				//Ajout de l'enchaptre "panel section" que s'il y a effectivement un panel à ajouter
				if(!simuSynImages.isEmpty()){
					document.add(chapter3);
				}
				
			} catch (DocumentException e) {
				e.printStackTrace();
				document.close();
				return;
			}

			document.close(); 

			DesktopFrame.statusBar.setText("Simu result Report "+fileName+" Created Successfully ...");
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			document.close();
		} catch (IOException e) {
			e.printStackTrace();
			document.close();
		} catch (BadElementException e) {
			e.printStackTrace();
			document.close();
		}


	}
	/**
	 * Builds a white, bordered RtfCell showing val.toString() in paramFont, and throws
	 * NullPointerException on a null val. If building the cell throws, a bare Object is returned,
	 * which the callers' cast to RtfCell rejects with a ClassCastException.
	 */
	private static Object create_Cell(Double val) 
	{
		shiftDecimal(val,2);
		Chunk chunk_val = new Chunk(val.toString());
		chunk_val.setFont(paramFont);
		try {
			RtfCell cell_val = new RtfCell(chunk_val);
			cell_val.setBorders(border);
			cell_val.setBackgroundColor(Color.white);
			return(cell_val);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (new Object());
	}
	/**
	 * Text variant of the same cell; the fill methods use it for percentages, "--" markers, names,
	 * and interpretation labels.
	 */
	private static Object create_Cell(String val) 
	{
		Chunk chunk_val = new Chunk(val);
		chunk_val.setFont(paramFont);
		try {
			RtfCell cell_val = new RtfCell(chunk_val);
			cell_val.setBorders(border);
			cell_val.setBackgroundColor(Color.white);
			return(cell_val);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (new Object());
	}
	/**
	 * For n actors, fills the (n+2)-column, (n+4)-row table made by getTabType_Onglet, with a +1
	 * shift past the title row and column. In that grid, rows r < n and columns c < n hold the
	 * power of actor c over actor r, and column n holds the action capacity of actor r. Rows n,
	 * n+1 and n+2 hold actor c's accumulated raw, absolute and cooperative power. Cell (n, n)
	 * holds the average capacity, and cells with row > n in column n match no case and stay empty.
	 */
	private static void fill_power(Table tab, OrgNew orgNew, SocialGameState state) 
	{
		int nbActors = orgNew.getNbActorsNew();
		String[] aNames = orgNew.getActorsNewName();
		try {
			for(int row = 0; row<nbActors+3; row ++) 
			{
				for(int col = 0; col<nbActors+1; col ++) 
				{
					if(row<nbActors && col == nbActors) // puissance individuelle de l'acteur
					{
						ActorNew a = orgNew.getActorNew(aNames[row]);
						Double val_satis = shiftDecimal(a.getActionCapacity(a,state),2);
						tab.addCell((RtfCell) create_Cell(val_satis),row+1,col+1);
					}
					else if(row == nbActors && col == nbActors) // puissance individuelle globale
					{
						// Mean action capacity over all actors, rounded to one decimal while each
						// actor's own value keeps two. For example, 1.26 and 2.0 give 1.63, shown
						// as 1.6.
						double sum = 0;
						for(int i=0;i<orgNew.getNbActorsNew();i++) {
							ActorNew aN = orgNew.getActorNew(aNames[i]);
							sum+=aN.getActionCapacity(aN,state);
						}
						sum/=orgNew.getNbActorsNew();
						tab.addCell((RtfCell) create_Cell(shiftDecimal(sum,1)),row+1,col+1);
					}
					else if(row<nbActors && col <nbActors) // puissance colonne->ligne
					{
						ActorNew a = orgNew.getActorNew(aNames[row]);
						ActorNew b = orgNew.getActorNew(aNames[col]);
						// b is the column actor and a the row actor. The cell reads b's target
						// entry for a, so the matrix reads from column to row.
						Double val_sol_inf = shiftDecimal(b.getTarget(a.getName()).getActualPower(b, a, state),1);
						tab.addCell((RtfCell) create_Cell(val_sol_inf),row+1,col+1);
					}
					else if(row == nbActors && col < nbActors) // puissance colonne sur toute la situation
					{
						ActorNew a = orgNew.getActorNew(aNames[col]);
						Double val_sol_inf = shiftDecimal(a.getAccumulatedActualPowerBrut(a,state),1);
						tab.addCell((RtfCell) create_Cell(val_sol_inf),row+1,col+1);
					}
					else if(row == nbActors+1 && col < nbActors) // puissance absolue sur toute la situation
					{
						ActorNew a = orgNew.getActorNew(aNames[col]);
						Double val_sol_inf = shiftDecimal(a.getAccumulatedAbsoluteActualPower(a,state),1);
						tab.addCell((RtfCell) create_Cell(val_sol_inf),row+1,col+1);
					}
					else if(row == nbActors+2 && col < nbActors) // puissance coopérative sur toute la situation
					{
						ActorNew a = orgNew.getActorNew(aNames[col]);
						Double val_sol_inf = shiftDecimal(a.getAccumulatedCooperativeActualPowerBrut(a,state),1);
						tab.addCell((RtfCell) create_Cell(val_sol_inf),row+1,col+1);
					}
					
				}
			}
		} catch (BadElementException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Same layout and cases as fill_power, with satisfaction in column n and influence in the
	 * matrix and the three bottom rows. The average satisfaction in cell (n, n) is also rounded to
	 * one decimal.
	 */
	private static void fill_sol(Table tab, OrgNew orgNew, SocialGameState state) 
	{
		int nbActors = orgNew.getNbActorsNew();
		String[] aNames = orgNew.getActorsNewName();
		try {
			for(int row = 0; row<nbActors+3; row ++) 
			{
				for(int col = 0; col<nbActors+1; col ++) 
				{
					if(row<nbActors && col == nbActors) // satisfaction individuelle de l'acteur
					{
						ActorNew a = orgNew.getActorNew(aNames[row]);
						Double val_satis = shiftDecimal(a.getSatisfaction(a,state),2);
						tab.addCell((RtfCell) create_Cell(val_satis),row+1,col+1);
					}
					else if(row == nbActors && col == nbActors) // satisfaction individuelle globale
					{
						double sum = 0;
						for(int i=0;i<orgNew.getNbActorsNew();i++) {
							ActorNew aN = orgNew.getActorNew(aNames[i]);
							sum+=aN.getSatisfaction(aN,state);
						}
						sum/=orgNew.getNbActorsNew();
						tab.addCell((RtfCell) create_Cell(shiftDecimal(sum,1)),row+1,col+1);
					}
					else if(row<nbActors && col <nbActors) // influence colonne->ligne
					{
						ActorNew a = orgNew.getActorNew(aNames[row]);
						ActorNew b = orgNew.getActorNew(aNames[col]);
						Double val_sol_inf = shiftDecimal(b.getTarget(a.getName()).getActualInfluence(b, a, state),1);
						tab.addCell((RtfCell) create_Cell(val_sol_inf),row+1,col+1);
					}
					else if(row == nbActors && col < nbActors) // influence colonne sur toute la situation
					{
						ActorNew a = orgNew.getActorNew(aNames[col]);
						Double val_sol_inf = shiftDecimal(a.getAccumulatedActualInfluence(state),1);
						tab.addCell((RtfCell) create_Cell(val_sol_inf),row+1,col+1);
					}
					else if(row == nbActors+1 && col < nbActors) // influence absolue sur toute la situation
					{
						ActorNew a = orgNew.getActorNew(aNames[col]);
						Double val_sol_inf = shiftDecimal(a.getAccumulatedAbsoluteActualInfluence(a,state),1);
						tab.addCell((RtfCell) create_Cell(val_sol_inf),row+1,col+1);
					}
					else if(row == nbActors+2 && col < nbActors) // influence coopérative sur toute la situation
					{
						ActorNew a = orgNew.getActorNew(aNames[col]);
						Double val_sol_inf = shiftDecimal(a.getAccumulatedCooperativeActualInfluence(a,state),1);
						tab.addCell((RtfCell) create_Cell(val_sol_inf),row+1,col+1);
					}
					
				}
			}
		} catch (BadElementException e) {
			e.printStackTrace();
		}
	}
		
	
	/**
	 * Percent version of fill_power. Each value v is placed in its own range as (v - min) / (max -
	 * min) x 100, rounded to one decimal with " %" appended; for example, v = 3, min = 1 and max =
	 * 5 give "50.0 %". There is no case for cell (n, n), so that cell stays empty.
	 */
	private static void fill_power_P(Table tab, OrgNew orgNew, SocialGameState state) 
	{
		int nbActors = orgNew.getNbActorsNew();
		String[] aNames = orgNew.getActorsNewName();
		try {
			for(int row = 0; row<nbActors+3; row ++) 
			{
				for(int col = 0; col<nbActors+1; col ++) 
				{
					if(row<nbActors && col == nbActors) // puissance individuelle de l'acteur
					{
						ActorNew a = orgNew.getActorNew(aNames[row]);
						double val=a.getActionCapacity(a,state);
						double max = a.getMaxActionCap();
						double min = a.getMinActionCap();

						String val_satis = String.valueOf(shiftDecimal(((val-min)/(max-min))*100,1))+" %";
						tab.addCell((RtfCell) create_Cell(val_satis),row+1,col+1);
					}
					else if(row<nbActors && col <nbActors) // puissance colonne->ligne
					{
						ActorNew a = orgNew.getActorNew(aNames[row]);
						ActorNew b = orgNew.getActorNew(aNames[col]);
						double val=b.getTarget(a.getName()).getActualPower(b, a, state);
						double max = b.getTarget(a.getName()).getMaxActualPowerBrut();
						double min = b.getTarget(a.getName()).getMinActualPower();

						String val_sol_inf = String.valueOf(shiftDecimal(((val-min)/(max-min))*100,1))+" %";
						tab.addCell((RtfCell) create_Cell(val_sol_inf),row+1,col+1);
					}
					else if(row == nbActors && col < nbActors) // puissance colonne sur toute la situation
					{
						ActorNew a = orgNew.getActorNew(aNames[col]);
						double val=a.getAccumulatedActualPowerBrut(a,state);
						double max = a.getMaxSitPowerBrut();
						double min = a.getMinSitPowerBrut();
						
						String val_sol_inf = String.valueOf(shiftDecimal(((val-min)/(max-min))*100,1))+" %";
						tab.addCell((RtfCell) create_Cell(val_sol_inf),row+1,col+1);
					}
					else if(row == nbActors+1 && col < nbActors) // puissance absolue sur toute la situation
					{
						ActorNew a = orgNew.getActorNew(aNames[col]);
						double val=a.getAccumulatedAbsoluteActualPower(a,state);
						double max = a.getMaxSitAbsolutePowerBrut();
						double min = a.getMinSitAbsolutePowerBrut();
						
						String val_sol_inf = String.valueOf(shiftDecimal(((val-min)/(max-min))*100,1))+" %";
						tab.addCell((RtfCell) create_Cell(val_sol_inf),row+1,col+1);
					}
					else if(row == nbActors+2 && col < nbActors) // puissance coopérative sur toute la situation
					{
						ActorNew a = orgNew.getActorNew(aNames[col]);
						double val=a.getAccumulatedCooperativeActualPowerBrut(a,state);
						double max = a.getMaxSitCooperativePowerBrut();
						double min = a.getMinSitCooperativePowerBrut();
						
						String val_sol_inf = String.valueOf(shiftDecimal(((val-min)/(max-min))*100,1))+" %";
						tab.addCell((RtfCell) create_Cell(val_sol_inf),row+1,col+1);
					}

				}
			}
		} catch (BadElementException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Percent influence table with n+3 columns. It applies the same range formula as fill_power_P
	 * to satisfaction, the influence matrix and accumulated influence. It also adds an
	 * auto-satisfaction column and two special bottom rows, and leaves cell (n, n) empty.
	 */
	private static void fillSatisInfTabPercent(Table tab, OrgNew orgNew, SocialGameState state) 
	{
		int nbActors = orgNew.getNbActorsNew();
		String[] aNames = orgNew.getActorsNewName();
		try {
			for(int row = 0; row<nbActors+3; row ++) 
			{
				for(int col = 0; col<nbActors+2; col ++) 
				{
					if(row<nbActors && col == nbActors) // satisfaction individuelle de l'acteur
					{
						ActorNew a = orgNew.getActorNew(aNames[row]);
						double val=a.getSatisfaction(a,state);
						double max = a.getMaxSatis();
						double min = a.getMinSatis();

						String val_satis = String.valueOf(shiftDecimal(((val-min)/(max-min))*100,1))+" %";
						tab.addCell((RtfCell) create_Cell(val_satis),row+1,col+1);
					}
					else if(row<nbActors && col == nbActors +1) // auto satisfaction % 
					{
						// Share of the actor's satisfaction above its minimum that comes from its
						// influence on itself above that influence's minimum: (self - minSelf) /
						// (sat - minSat) x 100. For example, 2, 0, 6 and 2 give "50.0 %". When
						// satisfaction is not above its minimum, "--" is shown instead of dividing
						// by zero or a negative amount.
						ActorNew a = orgNew.getActorNew(aNames[row]);
						double val=a.getTarget(a.getName()).getActualInfluence(a,a,state);
						double min = a.getTarget(a.getName()).getMinActualInfluence();
						double sat = a.getSatisfaction(a,state);
						double minsat = a.getMinSatis();

						String val_satis = (sat>minsat) ? String.valueOf(shiftDecimal(((val-min)/(sat-minsat))*100,1))+" %" : "--";
						tab.addCell((RtfCell) create_Cell(val_satis),row+1,col+1);
					}
					else if(row<nbActors && col <nbActors) // influence colonne->ligne
					{
						ActorNew a = orgNew.getActorNew(aNames[row]);
						ActorNew b = orgNew.getActorNew(aNames[col]);
						double val=b.getTarget(a.getName()).getActualInfluence(b, a, state);
						double max = b.getTarget(a.getName()).getMaxActualInfluence();
						double min = b.getTarget(a.getName()).getMinActualInfluence();

						String val_sol_inf = String.valueOf(shiftDecimal(((val-min)/(max-min))*100,1))+" %";
						tab.addCell((RtfCell) create_Cell(val_sol_inf),row+1,col+1);
					}
					else if(row == nbActors && col < nbActors) // influence colonne sur toute la situation
					{
						ActorNew a = orgNew.getActorNew(aNames[col]);
						double val=a.getAccumulatedActualInfluence(state);
						double max = a.getMaxSitInfluence();
						double min = a.getMinSitInfluence();
						
						String val_sol_inf = String.valueOf(shiftDecimal(((val-min)/(max-min))*100,1))+" %";
						tab.addCell((RtfCell) create_Cell(val_sol_inf),row+1,col+1);
					}
					else if(row == nbActors+1 && col < nbActors) // influence à assumer
					{
						// For column actor a, sums the magnitude of its influence on every actor,
						// itself included, against the matching bound. A non-negative v adds v and
						// that pair's max; a negative v adds |v| and subtracts the pair's min. For
						// example, v = 2 with max 4 and v = -1 with min -3 give 3 / 7, shown as
						// "42.9 %"; this row carries the "Absolute Influence" title.
						ActorNew a = orgNew.getActorNew(aNames[col]);
						double val=0;
						double max=0;
						for(int i =0;i< nbActors; i++)
						{
							ActorNew b = orgNew.getActorNew(aNames[i]);
							double v = a.getTarget(b.getName()).getActualInfluence(a, b, state);
							if(v>=0)
							{
								val+=v;
								max+=a.getTarget(b.getName()).getMaxActualInfluence();
							}
							else
							{
								val-=v;
								max-=a.getTarget(b.getName()).getMinActualInfluence();
							}
							
						}
						String val_sol_inf = String.valueOf(shiftDecimal((val/max)*100,1))+" %";
						tab.addCell((RtfCell) create_Cell(val_sol_inf),row+1,col+1);
					}
					else if(row == nbActors+2 && col < nbActors) // autoinfluence en influence
					{
						// Same ratio as auto satisfaction, measured against accumulated influence:
						// (self - minSelf) / (infl - minInfl) x 100, with "--" unless infl >
						// minInfl. The row carries the "Auto Influence" title.
						ActorNew a = orgNew.getActorNew(aNames[col]);
						double val=a.getTarget(a.getName()).getActualInfluence(a,a,state);
						double min = a.getTarget(a.getName()).getMinActualInfluence();
						double infl = a.getAccumulatedActualInfluence(state);
						double mininfl = a.getMinSitInfluence();
						
						String res;
						if(infl>mininfl)
						{
							res = String.valueOf(shiftDecimal(((val-min)/(infl-mininfl))*100,1))+" %";
						}
						else
						{
							res="--";
						}
						tab.addCell((RtfCell) create_Cell(res),row+1,col+1);
					}
						
				}
			}
		} catch (BadElementException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Three columns per relation, at table row r+1: the name, the state in the given
	 * SocialGameState rounded to two decimals, and its interpretation. Row 0 is left for
	 * fillStateTabTitres.
	 */
	private static void fillStateTab(Table tab, OrgNew orgNew, SocialGameState state) 
	{
		int nbRelations = orgNew.getNbRelationsNew();
		String[] rNames = orgNew.getRelationsNewName();
		try {
			for(int row = 0; row<nbRelations; row++) // on balaie les lignes
			{
				for(int col = 0; col<3; col++) // on balaie les colonnes du tableau d'état
				{
					if(col==0) // cas du nom
					{
						RelationNew rN = orgNew.getRelationNew(rNames[row]);
						tab.addCell((RtfCell) create_Cell(rN.getName()),row+1,col);
					}
					else if(col==1) // cas de la valeur de l'état
					{
						RelationNew rN = orgNew.getRelationNew(rNames[row]);
						Double val_state = state.getRelationState(rN);
						val_state = shiftDecimal(val_state,2);
						tab.addCell((RtfCell) create_Cell(val_state),row+1,col);
					}
					else if(col==2) // cas de l'interprétation
					{
						RelationNew rN = orgNew.getRelationNew(rNames[row]);
						QualitativeScale scale = new QualitativeScale();
						if(rN.getNbInterpretations()!=0) 
						{
							for(int i=0;i<rN.getNbInterpretations();i++) 
							{
								double stateBegin = ((Interpretation)rN.getInterpretations().elementAt(i)).getStateBegin();
								double stateEnd = ((Interpretation)rN.getInterpretations().elementAt(i)).getStateEnd();
								boolean inBegin = ((Interpretation)rN.getInterpretations().elementAt(i)).getIncludeBegin();
								boolean inEnd = ((Interpretation)rN.getInterpretations().elementAt(i)).getIncludeEnd();
								String desc = ((Interpretation)rN.getInterpretations().elementAt(i)).getDescription();
								Interval interval = new Interval(stateBegin,stateEnd,inBegin,inEnd);
								scale.addInterval(interval);
								scale.putInterpretation(interval, desc);
							}
						}
						else 
						{
							scale = null;
						}
						// Relations without interpretations show "NO INTERPRETATION" instead of
						// the single space used in the simulation report.
						String inter = "NO INTERPRETATION";
						if(scale != null) 
						{
							// The lookup uses the unrounded state, while the cell beside it shows
							// the rounded value.
							inter = scale.getQuality(state.getRelationState(rN));
						}
						tab.addCell((RtfCell) create_Cell(inter),row+1,col);
					}
				}
			}
		} catch (BadElementException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Header cells at row 0 over the three columns that fillStateTab fills.
	 */
	private static void fillStateTabTitres(Table tab, OrgNew orgNew, SocialGameState s) 
	{
		try {
			Chunk chunk = new Chunk("Relations",nameFont);
			RtfCell cell = new RtfCell(chunk);
			cell.setBorders(border);
			cell.setBackgroundColor(Color.lightGray);
			tab.addCell(cell,0,0);
			
			chunk = new Chunk("States",nameFont);
			cell = new RtfCell(chunk);
			cell.setBorders(border);
			cell.setBackgroundColor(Color.lightGray);	
			tab.addCell(cell,0,1);
			
			chunk = new Chunk("Interpretations",nameFont);
			cell = new RtfCell(chunk);
			cell.setBorders(border);
			cell.setBackgroundColor(Color.lightGray);		
			tab.addCell(cell,0,2);
		} catch (BadElementException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Each actor-name cell object is added twice, as row header (row+1, 0) and as column header
	 * (0, row+1). The Influence, Absolute Influence and Cooperative Influence labels head rows n+1
	 * to n+3, next to fill_sol's bottom rows; cell (0, 0) stays empty.
	 */
	private static void fillSatisInfTabTitres(Table tab, OrgNew orgNew) 
	{
		try {
			Chunk chunk = new Chunk("Satisfaction",nameFont);
			RtfCell cell = new RtfCell(chunk);
			cell.setBorders(border);
			cell.setBackgroundColor(Color.lightGray);	
			tab.addCell(cell,0,orgNew.getNbActorsNew()+1);
			for(int row = 0; row<orgNew.getNbActorsNew(); row++) 
			{
				String actor_name = orgNew.getActorsNewName()[row];
				chunk = new Chunk(actor_name,nameFont);
				cell = new RtfCell(chunk);
				cell.setBorders(border);
				cell.setBackgroundColor(Color.lightGray);
				tab.addCell(cell,row+1,0);
				tab.addCell(cell,0,row+1);
			}
			chunk = new Chunk("Influence",nameFont);
			cell = new RtfCell(chunk);
			cell.setBorders(border);
			cell.setBackgroundColor(Color.lightGray);	
			tab.addCell(cell,orgNew.getNbActorsNew()+1,0);
			
			chunk = new Chunk("Absolute Influence",nameFont);
			cell = new RtfCell(chunk);
			cell.setBorders(border);
			cell.setBackgroundColor(Color.lightGray);	
			tab.addCell(cell,orgNew.getNbActorsNew()+2,0);
			
			chunk = new Chunk("Cooperative Influence",nameFont);
			cell = new RtfCell(chunk);
			cell.setBorders(border);
			cell.setBackgroundColor(Color.lightGray);	
			tab.addCell(cell,orgNew.getNbActorsNew()+3,0);
			
		} catch (BadElementException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Power counterpart of fillSatisInfTabTitres, with "Action Capacity" above column n+1 and the
	 * three power labels on the bottom rows.
	 */
	private static void fill_power_titres(Table tab, OrgNew orgNew) 
	{
		try {
			Chunk chunk = new Chunk("Action Capacity",nameFont);
			RtfCell cell = new RtfCell(chunk);
			cell.setBorders(border);
			cell.setBackgroundColor(Color.lightGray);	
			tab.addCell(cell,0,orgNew.getNbActorsNew()+1);
			for(int row = 0; row<orgNew.getNbActorsNew(); row++) 
			{
				String actor_name = orgNew.getActorsNewName()[row];
				chunk = new Chunk(actor_name,nameFont);
				cell = new RtfCell(chunk);
				cell.setBorders(border);
				cell.setBackgroundColor(Color.lightGray);
				tab.addCell(cell,row+1,0);
				tab.addCell(cell,0,row+1);
			}
			chunk = new Chunk("Power",nameFont);
			cell = new RtfCell(chunk);
			cell.setBorders(border);
			cell.setBackgroundColor(Color.lightGray);	
			tab.addCell(cell,orgNew.getNbActorsNew()+1,0);
			
			chunk = new Chunk("Absolute Power",nameFont);
			cell = new RtfCell(chunk);
			cell.setBorders(border);
			cell.setBackgroundColor(Color.lightGray);	
			tab.addCell(cell,orgNew.getNbActorsNew()+2,0);
			
			chunk = new Chunk("Cooperative Power",nameFont);
			cell = new RtfCell(chunk);
			cell.setBorders(border);
			cell.setBackgroundColor(Color.lightGray);	
			tab.addCell(cell,orgNew.getNbActorsNew()+3,0);
			
		} catch (BadElementException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Adds "Auto Satisfaction" above column n+2. The bottom labels "Absolute Influence" and "Auto
	 * Influence" head the rows that fillSatisInfTabPercent fills with the influence-to-assume
	 * ratio and the self-influence share.
	 */
	private static void fillSatisInfPercentTabTitres(Table tab, OrgNew orgNew) 
	{
		try {
			Chunk chunk = new Chunk("Satisfaction",nameFont);
			RtfCell cell = new RtfCell(chunk);
			cell.setBorders(border);
			cell.setBackgroundColor(Color.lightGray);	
			tab.addCell(cell,0,orgNew.getNbActorsNew()+1);
			
			chunk = new Chunk("Auto Satisfaction",nameFont);
			cell = new RtfCell(chunk);
			cell.setBorders(border);
			cell.setBackgroundColor(Color.lightGray);	
			tab.addCell(cell,0,orgNew.getNbActorsNew()+2);
			
			for(int row = 0; row<orgNew.getNbActorsNew(); row++) 
			{
				String actor_name = orgNew.getActorsNewName()[row];
				chunk = new Chunk(actor_name,nameFont);
				cell = new RtfCell(chunk);
				cell.setBorders(border);
				cell.setBackgroundColor(Color.lightGray);
				tab.addCell(cell,row+1,0);
				tab.addCell(cell,0,row+1);
			}
			
			chunk = new Chunk("Influence",nameFont);
			cell = new RtfCell(chunk);
			cell.setBorders(border);
			cell.setBackgroundColor(Color.lightGray);	
			tab.addCell(cell,orgNew.getNbActorsNew()+1,0);
			
			chunk = new Chunk("Absolute Influence",nameFont);
			cell = new RtfCell(chunk);
			cell.setBorders(border);
			cell.setBackgroundColor(Color.lightGray);	
			tab.addCell(cell,orgNew.getNbActorsNew()+2,0);
			
			chunk = new Chunk("Auto Influence",nameFont);
			cell = new RtfCell(chunk);
			cell.setBorders(border);
			cell.setBackgroundColor(Color.lightGray);	
			tab.addCell(cell,orgNew.getNbActorsNew()+3,0);
			
		} catch (BadElementException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Gives the percent power table the same labels as fill_power_titres.
	 */
	private static void fill_power_P_titres(Table tab, OrgNew orgNew) 
	{
		try {
			Chunk chunk = new Chunk("Action Capacity",nameFont);
			RtfCell cell = new RtfCell(chunk);
			cell.setBorders(border);
			cell.setBackgroundColor(Color.lightGray);	
			tab.addCell(cell,0,orgNew.getNbActorsNew()+1);
			for(int row = 0; row<orgNew.getNbActorsNew(); row++) 
			{
				String actor_name = orgNew.getActorsNewName()[row];
				chunk = new Chunk(actor_name,nameFont);
				cell = new RtfCell(chunk);
				cell.setBorders(border);
				cell.setBackgroundColor(Color.lightGray);
				tab.addCell(cell,row+1,0);
				tab.addCell(cell,0,row+1);
			}
			chunk = new Chunk("Power",nameFont);
			cell = new RtfCell(chunk);
			cell.setBorders(border);
			cell.setBackgroundColor(Color.lightGray);	
			tab.addCell(cell,orgNew.getNbActorsNew()+1,0);
			
			chunk = new Chunk("Absolute Power",nameFont);
			cell = new RtfCell(chunk);
			cell.setBorders(border);
			cell.setBackgroundColor(Color.lightGray);	
			tab.addCell(cell,orgNew.getNbActorsNew()+2,0);
			
			chunk = new Chunk("Cooperative Power",nameFont);
			cell = new RtfCell(chunk);
			cell.setBorders(border);
			cell.setBackgroundColor(Color.lightGray);	
			tab.addCell(cell,orgNew.getNbActorsNew()+3,0);
			
		} catch (BadElementException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Maps a tab name to a table size and its fill and title methods, matching names exactly. An
	 * unknown name returns the empty 1 x 1 table. For n actors and r relations, "Interpretation"
	 * gives 3 columns and r+1 rows, the percent influence tab n+3 columns, and the other actor
	 * tabs n+2 columns, all with n+4 rows.
	 */
	private static Object getTabType_Onglet(String onglet, OrgNew orgNew, SocialGameState state)
	{
		try {
			Table tab_res = new Table(1,1);
			
			if(onglet.equals("Interpretation"))
			{
				tab_res = new Table(3,orgNew.getNbRelationsNew()+1);
				fillStateTab(tab_res, orgNew, state);
				fillStateTabTitres(tab_res, orgNew, state);
			}
			// The tab names all differ, so at most one of these unchained ifs runs. Titles are
			// added after values, and both use explicit (row, column) positions.
			if(onglet.equals("Influence / Satisfaction"))
			{
				tab_res = new Table(orgNew.getNbActorsNew()+2,orgNew.getNbActorsNew()+4);
				fill_sol(tab_res, orgNew,state);
				fillSatisInfTabTitres(tab_res,orgNew);
			}
			if(onglet.equals("Power / Actions Capacity"))
			{
				tab_res = new Table(orgNew.getNbActorsNew()+2,orgNew.getNbActorsNew()+4);
				fill_power(tab_res, orgNew,state);
				fill_power_titres(tab_res,orgNew);
			}
			if(onglet.equals("Influence / Satisfaction %"))
			{
				tab_res = new Table(orgNew.getNbActorsNew()+3,orgNew.getNbActorsNew()+4);
				fillSatisInfTabPercent(tab_res, orgNew, state);
				fillSatisInfPercentTabTitres(tab_res,orgNew);
			}
			if(onglet.equals("Power / Actions Capacity %"))
			{
				tab_res = new Table(orgNew.getNbActorsNew()+2,orgNew.getNbActorsNew()+4);
				fill_power_P(tab_res, orgNew,state);
				fill_power_P_titres(tab_res,orgNew);
			}
			return(tab_res);
		} catch (BadElementException e) {
			e.printStackTrace();
		}
		return(new Object());
	}
	/**
	 * Effectue la génération RTF du rapport d'analyse des états enregistrés.
	 * @param orgNew
	 */
	public static void makeAnalysisReport(OrgNew orgNew) {

		// Same style setup as the other report methods.
		RtfParagraphStyle tocLevel1Style = new RtfParagraphStyle("toc 1","Times New Roman",13,RtfParagraphStyle.STYLE_BOLD,Color.BLACK);
		tocLevel1Style.setSpacingAfter(0);
		tocLevel1Style.setSpacingBefore(0);
		RtfParagraphStyle tocLevel2Style = new RtfParagraphStyle("toc 2","Times New Roman",12,RtfParagraphStyle.STYLE_BOLD,Color.BLACK);
		tocLevel2Style.setSpacingAfter(0);
		tocLevel2Style.setSpacingBefore(0);
		RtfParagraphStyle tocLevel3Style = new RtfParagraphStyle("toc 3","Times New Roman",12,RtfParagraphStyle.STYLE_BOLD,Color.BLACK);
		tocLevel3Style.setSpacingAfter(0);
		tocLevel3Style.setSpacingBefore(0);
		RtfParagraphStyle.STYLE_NORMAL.setFontName("Times New Roman");
		RtfParagraphStyle.STYLE_NORMAL.setAlignment(Element.ALIGN_JUSTIFIED);
		RtfParagraphStyle.STYLE_NORMAL.setSpacingAfter(0);
		RtfParagraphStyle tableLegend = new RtfParagraphStyle("toc 4","Times New Roman",10,RtfParagraphStyle.STYLE_ITALIC,Color.BLACK);
		tableLegend.setAlignment(Element.ALIGN_CENTER);
		tableLegend.setSpacingAfter(0);
		tableLegend.setSpacingBefore(0);

		Document document = new Document();


		try {
			// Second precision; the file goes into the model editor folder of the given orgNew.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd_HH.mm.ss");
			File file = new File(orgNew.getCurrentModelEditorPath()+File.separatorChar+orgNew.getName()+"_"+sdf.format(new Date())+"_StatesAnalysis.rtf");
			FileOutputStream os = new FileOutputStream(file);
			RtfWriter2 rtfWriter2 = RtfWriter2.getInstance(document,os);

			rtfWriter2.getDocumentSettings().registerParagraphStyle(tocLevel1Style);
			rtfWriter2.getDocumentSettings().registerParagraphStyle(tocLevel2Style);
			rtfWriter2.getDocumentSettings().registerParagraphStyle(tocLevel3Style);
			rtfWriter2.getDocumentSettings().registerParagraphStyle(tableLegend);

			document.setHeader(new HeaderFooter(new Phrase("Generated by DordeLix - State Analysis of: "+ orgNew.getName()+" \n"),false) );
			document.setFooter(new HeaderFooter(new Phrase("\n"+sdf.format(new Date())),false) );

			document.addAuthor("DordeLix");

			document.open();
			
			/*
			 *  ----------------------- Stockage des States  -------------------------
			 */
			
			ChapterAutoNumber chapter1 = new ChapterAutoNumber("Tables section");
			// etat_inclus is a HashMap, so state tables appear in the hash order of their "state:
			// tab" keys, not in the order addTable_to_Report stored them.
			Iterator<String> i=etat_inclus.keySet().iterator();
			// on enregistre les tables
			while(i.hasNext()) 
			{
				String s = i.next();
				// These sections get a plain Paragraph title without the toc styles used by the
				// other reports.
				Section section = chapter1.addSection(new Paragraph(s));
				// Each entry is {tab name, SocialGameState}. The table is built from the model as
				// it is now, combined with the saved state.
				Table tab = (Table)getTabType_Onglet((String)etat_inclus.get(s)[0],orgNew,(SocialGameState)etat_inclus.get(s)[1]);
				section.add(tab);
			}
			document.add(chapter1);
			
			//				------------------------- Panel section ----------------------
			ChapterAutoNumber chapter2 = new ChapterAutoNumber("Panels section");
			// Panels queued by addPanelToReport. Titles ending in "sliders" are scaled to 70 high
			// and all others to 300, each 450 wide.
			for(Object[] img : images) {

				File jpeg = File.createTempFile("img_", "_rtfGeneration");
				BufferedImage Bimage = (BufferedImage) img[0];
				ImageIO.write(Bimage, "JPEG", jpeg);
				Image image = Image.getInstance(jpeg.getAbsolutePath());
				if(img[1].toString().endsWith("sliders")) {
					image.scaleAbsoluteHeight(70);
				}else {
					image.scaleAbsoluteHeight(300);
				}
				image.scaleAbsoluteWidth(450);
				Paragraph paragraph = new Paragraph(new Chunk(".",hackFont));
				paragraph.add(new Chunk(image,1,-1,false));
				Section section = chapter2.addSection(new Paragraph((String)img[1]));
				section.add(paragraph);
				jpeg.deleteOnExit();
			}
			
			document.add(chapter2);

			// Both queues are cleared only after a successful write; after an exception they keep
			// their entries for the next call.
			etat_inclus.clear();
			images.clear();
			document.close(); 

		}catch(Exception e2) {
			// Any exception, including runtime ones such as a ClassCastException from the table
			// cast, is printed and the document closed; this method never shows a status message.
			e2.printStackTrace();
			document.close();
		}

	}
	
	
	/**
	 * Ajoute le panel passé en paramètre à la liste d'images à insérer dans le rapport.
	 * @param panel
	 * @param title
	 * @param comment
	 */
	public static void addPanelToReport(JPanel panel,String title,String comment) {
		// Captures the panel immediately as a BufferedImage, so later changes to the panel do not
		// reach the report. A null panel stores a null image, which ImageIO.write in
		// makeAnalysisReport rejects with IllegalArgumentException.
		Object[] temp = new Object[3]; 
		temp[0] = getImage(panel);
		temp[1] = title;
		temp[2] = comment;
		images.add(temp);
		return;
	}

	

	/**
	 * Create a screenshot as BufferedImage for the link given by 
	 * the parameter <code>comp</code>.
	 * @param comp Component to be used as base for the screenshoot
	 * @return Image of the given component 
	 */
	private static BufferedImage getImage(Component comp) {
		if (comp == null) {
			return null;
		}
		int width = comp.getWidth();
		int height = comp.getHeight();
		// The image takes the component's current size, and the component is painted into it
		// off-screen. A component with zero width or height makes the BufferedImage constructor
		// throw IllegalArgumentException.
		BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_3BYTE_BGR);
		Graphics2D g = img.createGraphics();
		comp.paint(g);
		g.dispose();
		return img;
	}
	
	/**
	 * Enregistre la table correspondante à l'état et l'onglet. 
	 * @param etat
	 * @param onglet
	 * @param orgNew
	 */
	public static void addTable_to_Report(SocialGameState etat,String onglet,OrgNew orgNew) 
	{
		// On enregistre la table dans un HashMap
		String nom_etat = new String(etat.getName()+": "+onglet);
		// Keys combine the state name and tab, for example "start: Interpretation". A second call
		// with the same key is ignored, so the first stored state object is kept.
		if(!etat_inclus.containsKey(nom_etat))
		{
			Object[] carac = new Object[2];
			carac[0]=onglet;
			carac[1]=etat;
			etat_inclus.put(nom_etat,carac);
		}
	}

	/**
	 * Arrondi double d, en passant la decay comme nombre de décimale de sortie 
	 * @param d
	 * @param decay
	 * @return
	 */
	private static double shiftDecimal(double d,int decay) {
		// Scales by 10^decay, rounds to a whole number with Math.round (halves go toward positive
		// infinity), and scales back. For example, 3.14159 with 2 gives 314.159, then 314, then
		// 3.14; -0.125 with 2 gives -12.5, then -12, then -0.12. Because Math.round returns a
		// long, values beyond about 9.2e16 at decay 2 are clamped.
		double coef = Math.pow(10, decay);
		double result = d*coef;
		return (Math.round(result)/coef);
	}
	
	/**
	 * Formate d avec deux décimales (decay n'est pas utilisé).
	 * @param d
	 * @param decay
	 * @return
	 */
	public String shiftDecimal_(double d,int decay) {
		  // Formats with the default locale, so the decimal separator may be a comma. decay has no
		  // effect: 3.14159 gives "3.14" in an English locale whatever decay is.
		  return String.format("%.2f", d);
	}
}
