package docGen;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.rtf.RtfWriter2;

import java.awt.Color;
import java.io.FileOutputStream;

/** classe propre au gï¿½nï¿½rateur de document RTF
 * 
 */
@SuppressWarnings({"deprecation", "ucd"})
class RtfGenerator implements Generator{
	// Null whenever no document is open, before createDocument and after closeDocument. The
	// footer, header and close methods check it; the insert methods rely on document.add failing
	// instead.
	private Document document = null;
	//configuration du "titre du document"
	private final Font fontTitle = new Font(Font.HELVETICA, 25, Font.BOLD, Color.RED);
	// Spacing values are in points and shrink with the heading level: 20 for titles, 12 for
	// subtitles, 5 for sub-subtitles, 3 around images.
	private static final int alignTitle = Paragraph.ALIGN_CENTER;
	private static final float spacingBeforeTitle = 20;
	private static final float spacingAfterTitle = 20;
	//configuration du "sous-titre du document"
	private final Font fontSubtitle = new Font(Font.HELVETICA, 18, Font.BOLD, Color.GREEN);
	private static final int alignSubtitle = Paragraph.ALIGN_CENTER;
	private static final float spacingBeforeSubtitle = 12;
	private static final float spacingAfterSubtitle = 12;
	//configuration du "sous-sous-titre du document"
	private final Font fontSubsubtitle = new Font(Font.HELVETICA, 14, Font.BOLD, Color.BLACK);
	private static final int alignSubsubitle = Paragraph.ALIGN_LEFT;
	private static final float spacingBeforeSubsubtitle = 5;
	private static final float spacingAfterSubsubtitle = 5;
	//configuration du "texte du document"
	private final Font fontText = new Font(Font.HELVETICA, 12, Font.NORMAL, Color.BLACK);
	// Text and comments set no spacing, so they keep the paragraph defaults.
	private static final int alignText = Paragraph.ALIGN_JUSTIFIED;
	//configuration du "texte en commentaire du document"
	private final Font fontComment = new Font(Font.HELVETICA, 10, Font.ITALIC, Color.BLACK);
	private static final int alignComment = Paragraph.ALIGN_JUSTIFIED;
	//configuration de la lï¿½gende du document
	private final Font fontLegend = new Font(Font.HELVETICA, 8, Font.NORMAL, Color.BLACK);
	//configuration de l'image et de la lï¿½gende
	private static final int alignImageAndLegend = Paragraph.ALIGN_CENTER;
	private static final float spacingBeforeImageAndLegend = 3;
	private static final float spacingAfterImageAndLegend = 3;
	//configuration du pied de page
	private static final int alignFooter = Paragraph.ALIGN_CENTER;
	//configuration de l'en-tï¿½te
	private final Font fontHeader = new Font(Font.HELVETICA, 12, Font.NORMAL, Color.GRAY);
	private static final int alignHeader = Paragraph.ALIGN_CENTER;
	
	
	/**
	 * modifie le pied de page du document RTF (ï¿½ condition que le document RTF soit ouvert)
	 * @param numerotation : un boolï¿½en si l'on veut que la page soit numï¿½rotï¿½e ou non.
	 * @throws GeneratorException : si le fichier n'est pas ouvert
	 */
	public void changeFooter(boolean numerotation) throws GeneratorException{
		if(document == null)
			throw new GeneratorException();
		// With no text phrase, the footer shows only the page number, and only when numerotation
		// is true.
		HeaderFooter toInsert = new HeaderFooter(null, numerotation);
		toInsert.setAlignment(alignFooter);
		document.setFooter(toInsert);
	}
	
	/**
	 * modifie l'en-tï¿½te du document RTF (ï¿½ condition que le document RTF soit ouvert)
	 * @param header : le texte de l'en-tï¿½te.
	 * @throws GeneratorException : si le fichier n'est pas ouvert
	 */
	public void changeHeadder(String header) throws GeneratorException{
		if(document == null)
			throw new GeneratorException();
		// Header text uses grey 12-point Helvetica and is never numbered.
		HeaderFooter toInsert = new HeaderFooter(new Phrase(header, this.fontHeader), false);
		toInsert.setAlignment(alignHeader);
		document.setHeader(toInsert);
	}
	
	/**
	 * ferme le document RTF si ce document est bien ouvert
	 * @throws GeneratorException : si le fichier n'est pas ouvert
	 */
	public void closeDocument() throws GeneratorException{
		if(document == null)
			throw new GeneratorException();
		document.close();
		// Resetting to null makes later calls fail the open check until createDocument runs again.
		document = null;
	}
	
	/**
	 * crée un document RTF nommé "fileName.rtf" (si le fichier existe il est effacé) et l'ouvre.
	 * @param fileName : le nom du fichier que l'on veut (sans l'extension)
	 * @throws GeneratorException : en cas d'incohérence lors de l'ouverture du flux, la création du document rtf ou que l'ouverture du document a échoué.
	 */
	public void createDocument(String fileName) throws GeneratorException{
		try{
			document = new Document();
			// The writer must be attached before open(), and an existing file of that name is
			// overwritten. Any failure, including an I/O error, is reported without its cause.
			RtfWriter2.getInstance(document, new FileOutputStream(fileName+".rtf"));
			document.open();
		} catch(Exception e){
			throw new GeneratorException();
		}
	}
	
	/**
	 * insere un commentaire dans le document RTF.
	 * @param commentary : le texte du commentaire.
	 * @throws GeneratorException : si le fichier RTF est fermé ou qu'un problème est intervenu lors de l'insertion du texte.
	 */
	public void insertCommentary(String commentary) throws GeneratorException{
		try {
			Paragraph toInsert = new Paragraph(commentary, this.fontComment);
			toInsert.setAlignment(alignComment);
			// Only DocumentException is converted; other runtime exceptions, such as the one from
			// an unopened document, pass through unchanged.
			document.add(toInsert);
		} catch (DocumentException e) {
			throw new GeneratorException();
		}
	}
	
	/**
	 * insere l'image sans recadrage dans le document RTF suivi d'une légende (null si l'on ne veut pas de légende)
	 * @param fileImageName : le nom du fichier (en incluant l'extension) où se trouve l'image.
	 * @param legende : la légende que l'on veut inscrire au-dessous de l'image (null si l'on ne veut pas d'une légende).
	 * @throws GeneratorException : si le document RTF est fermé ou si l'insertion n'a pas réussi.
	 */
	public void insertImage(String fileImageName, String legende) throws GeneratorException{
		try {
			// Catching Exception turns a missing or unreadable image file and an unopened document
			// alike into GeneratorException.
			Image img = Image.getInstance(fileImageName);
			img.setAlignment(alignImageAndLegend);
			Paragraph par = new Paragraph();
			// Spacing goes on the outer paragraph, so it falls before the image and after the
			// caption, not between them.
			par.setSpacingBefore(spacingBeforeImageAndLegend);
			par.setSpacingAfter(spacingAfterImageAndLegend);
			par.add(img);
			if(legende != null){
				// The leading newline puts the caption on its own line under the image; with a
				// null legend only the image is added.
				Paragraph leg = new Paragraph("\n"+legende, fontLegend);
				leg.setAlignment(alignImageAndLegend);
				par.add(leg);
			}
			document.add(par);
		} catch (Exception e) {
			throw new GeneratorException();
		}
	}
	
	/**
	 * insere la version recadrée de l'image dans le document RTF suivi d'une légende (null si l'on ne veut pas de légende)
	 * @param fileImageName : le nom du fichier (en incluant l'extension) où se trouve l'image.
	 * @param height : la hauteur souhaitée.
	 * @param width : la largeur souhaitée.
	 * @param legende : la légende que l'on veut inscrire au-dessous de l'image (null si l'on ne veut pas d'une légende).
	 * @throws GeneratorException : si le document RTF est fermé ou si l'insertion n'a pas réussi.
	 */
	public void insertImage(String fileImageName, int height, int width, String legende) throws GeneratorException{
		try {
			Image img = Image.getInstance(fileImageName);
			// Arguments go width first and height second, the reverse of this method's parameters.
			// The image keeps its ratio and fits the box: 400 wide by 200 high into 100 by 100
			// gives 100 by 50.
			img.scaleToFit(width, height);
			img.setAlignment(alignImageAndLegend);
			Paragraph par = new Paragraph();
			par.setSpacingBefore(spacingBeforeImageAndLegend);
			par.setSpacingAfter(spacingAfterImageAndLegend);
			par.add(img);
			if(legende != null){
				Paragraph leg = new Paragraph("\n"+legende, fontLegend);
				leg.setAlignment(alignImageAndLegend);
				par.add(leg);
			}
			document.add(par);
		} catch (Exception  e) {
			throw new GeneratorException();
		}
	}
	
	/**
	 * inscrit un sous-sous-titre au document RTF.
	 * @param subsubtitle : le texte du sous-sous-titre.
	 * @throws GeneratorException : si le document RTF est fermé ou si l'insertion n'a pas réussi.
	 */
	public void insertSubsubtitle(String subsubtitle) throws GeneratorException{
		try {
			Paragraph toInsert = new Paragraph(subsubtitle, this.fontSubsubtitle);
			toInsert.setAlignment(alignSubsubitle);
			toInsert.setSpacingBefore(spacingBeforeSubsubtitle);
			toInsert.setSpacingAfter(spacingAfterSubsubtitle);
			document.add(toInsert);
		} catch (DocumentException e) {
			throw new GeneratorException();
		}
	}
	
	/**
	 * inscrit un sous-titre au document RTF.
	 * @param subtitle : le texte du sous-titre.
	 * @throws GeneratorException : si le document RTF est fermé ou si l'insertion n'a pas réussi.
	 */
	public void insertSubtitle(String subtitle) throws GeneratorException{
		try {
			Paragraph toInsert = new Paragraph(subtitle, this.fontSubtitle);
			toInsert.setAlignment(alignSubtitle);
			toInsert.setSpacingBefore(spacingBeforeSubtitle);
			toInsert.setSpacingAfter(spacingAfterSubtitle);
			document.add(toInsert);
		} catch (DocumentException e) {
			throw new GeneratorException();
		}
	}
	
	/**
	 * inscrit un paragraphe de texte au document RTF.
	 * @param text : le texte du paragraphe.
	 * @throws GeneratorException : si le document RTF est fermé ou si l'insertion n'a pas réussi.
	 */
	public void insertText(String text) throws GeneratorException{
		try {
			Paragraph toInsert = new Paragraph(text, this.fontText);
			toInsert.setAlignment(alignText);
			document.add(toInsert);
		} catch (DocumentException e) {
			throw new GeneratorException();
		}
	}
	
	/**
	 * inscrit un titre au document RTF.
	 * @param title : le texte du titre.
	 * @throws GeneratorException : si le document RTF est fermé ou si l'insertion n'a pas réussi.
	 */
	public void insertTitle(String title) throws GeneratorException{
		try {
			Paragraph toInsert = new Paragraph(title, this.fontTitle);
			toInsert.setAlignment(alignTitle);
			toInsert.setSpacingBefore(spacingBeforeTitle);
			toInsert.setSpacingAfter(spacingAfterTitle);
			document.add(toInsert);
		} catch (DocumentException e) {
			throw new GeneratorException();
		}
	}
	
}
