package input;

/**
 * A checked exception, so callers of getDatas must catch or declare it.
 */
public class WrongFormException extends Exception{
	private static final long serialVersionUID = 1L;
	
	/** Classical exception constructor */
	public WrongFormException() {}
	
	/** Exception constructor with a particular text
	 * @param texte the description of the exception
	 */
	public WrongFormException(String texte) { super(texte); }

}
