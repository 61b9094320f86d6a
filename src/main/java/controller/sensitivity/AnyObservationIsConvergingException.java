/*
 * Message-less checked exception, a type separate from the same-named simuSynthesis exception.
 */
package controller.sensitivity;

public class AnyObservationIsConvergingException extends Exception
{
	private static final long	serialVersionUID	= 1L;
}
