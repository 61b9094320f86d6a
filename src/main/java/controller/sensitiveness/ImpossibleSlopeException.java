/*
 * Checked exception carrying a message, declared by getComment when sensibility cannot be
 * computed.
 */
package controller.sensitiveness;

public class ImpossibleSlopeException extends Exception
{
	private static final long	serialVersionUID	= 1L;
	
	public ImpossibleSlopeException(String message_){
		super(message_);
	}

}
