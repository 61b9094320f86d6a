package docGen;

/** interface mï¿½re des gï¿½nï¿½rateurs de document.
 * 
 */
public interface Generator {

	/** permet de crï¿½er un document qui se nomme fileName et de l'ouvrir pour que l'on puisse commencer ï¿½ insï¿½rer des ï¿½lï¿½ments
	 * 
	 * @param fileName : le nom du document que l'on va crï¿½er.
	 * @throws GeneratorException : si un problï¿½me intervient lors de l'ouverture du document.
	 */
	public void createDocument(String fileName) throws GeneratorException;
	
	/**permet de fermer un document, auparavant ouvert par {@link #createDocument(String)}. Si l'appel ï¿½ {@link #createDocument(String)} n'a pas ï¿½tï¿½ fait alors levï¿½e d'erreur.
	 * 
	 * @throws GeneratorException : si le document n'est pas ouvert ou que la fermeture mï¿½ne ï¿½ une erreur.
	 */
	public void closeDocument() throws GeneratorException;
	
	/** permet de choisir si un document possï¿½de un numï¿½ro de page en bas. 
	 * 
	 * @param numerotation : un boolean qui est ï¿½ true si l'on veut ajouter le numï¿½ro de la page au pied de page et false sinon.
	 * @throws GeneratorException : si le document n'est toujours pas ouvert.
	 */
	public void changeFooter(boolean numerotation) throws GeneratorException;
	
	/** permet de choisir l'en-tï¿½te du document. 
	 * 
	 * @param header : le texte de l'en-tï¿½te que l'on veut.
	 * @throws GeneratorException : si le document n'est toujours pas ouvert.
	 */
	public void changeHeadder(String header) throws GeneratorException;
	
	/** insï¿½rer un texte de niveau titre. 
	 * 
	 * @param title : le texte de niveau titre.
	 * @throws GeneratorException : si le document n'est toujours pas ouvert ou que l'insertion ï¿½choue.
	 */
	public void insertTitle(String title) throws GeneratorException;
	
	/** insï¿½rer un texte de niveau sous-titre. 
	 * 
	 * @param subtitle : le texte de niveau sous-titre.
	 * @throws GeneratorException : si le document n'est toujours pas ouvert ou que l'insertion ï¿½choue.
	 */
	public void insertSubtitle(String subtitle) throws GeneratorException;
	
	/** insï¿½rer un texte de niveau sous-sous-titre. 
	 * 
	 * @param subsubtitle : le texte de niveau sous-sous-titre.
	 * @throws GeneratorException : si le document n'est toujours pas ouvert ou que l'insertion ï¿½choue.
	 */
	public void insertSubsubtitle(String subsubtitle) throws GeneratorException;
	
	/** insï¿½rer un texte de niveau texte normal. 
	 * 
	 * @param text : le texte de niveau texte normal.
	 * @throws GeneratorException : si le document n'est toujours pas ouvert ou que l'insertion ï¿½choue.
	 */
	public void insertText(String text) throws GeneratorException;
	
	/** insï¿½rer un texte de niveau commentaire. 
	 * 
	 * @param commentary : le texte de niveau commentaire.
	 * @throws GeneratorException : si le document n'est toujours pas ouvert ou que l'insertion ï¿½choue.
	 */
	public void insertCommentary(String commentary) throws GeneratorException;
	
	/** insï¿½rer une image avec une lï¿½gende. 
	 * 
	 * @param fileImageName : le nom du fichier image avec l'extension.
	 * @param legende : la lï¿½gende que l'ion veut mettre ï¿½ l'image (null si l'on ne veut pas y inserer de lï¿½gende).
	 * @throws GeneratorException : si le document n'est toujours pas ouvert, le fichier pour l'image n'existe pas ou que l'insertion ï¿½choue.
	 */
	public void insertImage(String fileImageName, String legende) throws GeneratorException;
	
	/** insï¿½rer une image avec une lï¿½gende. 
	 * 
	 * @param fileImageName : le nom du fichier image avec l'extension.
	 * @param height : la hauteur d'image souhaitï¿½e.
	 * @param width : la longueur d'image souhaitï¿½e.
	 * @param legende : la lï¿½gende que l'ion veut mettre ï¿½ l'image. (null si l'on ne veut pas y inserer de lï¿½gende)
	 * @throws GeneratorException : si le document n'est toujours pas ouvert, le fichier pour l'image n'existe pas ou que l'insertion ï¿½choue.
	 */
	public void insertImage(String fileImageName, int height, int width, String legende) throws GeneratorException; 
	
}
