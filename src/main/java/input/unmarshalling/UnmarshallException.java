package input.unmarshalling;

/**
 * Class defining an Exception class for unmarshalling
 * 
 * 
 */
public class UnmarshallException extends Exception
{

	/**
	 * Attribute for serializable objects
	 */
	private static final long serialVersionUID = 1L;

	/*
	 * CONSTRUCTORS ================================================================================================
	 */
	/**
	 * Exception with message and cause information
	 * 
	 * @param message
	 * @param cause
	 */
	public UnmarshallException(String message, Exception cause)
	{
		// Keeps the underlying exception so it stays reachable through getCause.
		super(message, cause);
	}

	/**
	 * Exception with message information
	 * 
	 * @param message
	 */
	public UnmarshallException(String message)
	{
		// No cause is attached, so getCause returns null.
		super(message);
	}

}
