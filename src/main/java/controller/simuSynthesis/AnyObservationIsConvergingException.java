/*
 * Message-less checked exception, declared by createSummaryFiles while writing the XML summary
 * results.
 */
package controller.simuSynthesis;

public class AnyObservationIsConvergingException extends Exception
{
	private static final long	serialVersionUID	= 1L;

}
