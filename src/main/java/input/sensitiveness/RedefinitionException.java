package input.sensitiveness;

/**
 * Exception thrown when a name is already used in a correspondence
 */
public class RedefinitionException extends Exception {
	/**
	 * Exceptions are Serializable through Throwable, hence the fixed version id.
	 */
	private static final long serialVersionUID = 1L;
}
