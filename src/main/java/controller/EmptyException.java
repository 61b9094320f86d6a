/*
 * Checked exception with no message, declared by createDoc when no graph was added.
 */
package controller;

public class EmptyException extends Exception
{
	private static final long	serialVersionUID	= -6711353664007471329L;

}
