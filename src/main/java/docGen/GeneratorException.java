package docGen;

/** classe exception propre au gï¿½nï¿½rateur.
 * 
 */
public class GeneratorException extends Exception {

	private static final long serialVersionUID = 1L;
	
	/** constructeur vide d'une GeneratorException
	 * 
	 */
	public GeneratorException(){
		
	}
	
	/** constructeur d'une GeneratorException, qui prend en argument un String sur l'explication de l'erreur.
	 * 
	 * @param explication : explication de l'erreur.
	 */
	public GeneratorException(String explication){
		// The message is kept by Exception; the no-argument constructor leaves it null.
		super(explication);
	}
	
}
