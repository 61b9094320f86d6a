package input.rawResults;

import input.WrongFormException;

/**
 * getDatas returns nothing; an invalid input document is reported only through WrongFormException.
 */
public interface RawResult {
	
	/** This method allows to collect informations from the input document.
	 * @throws WrongFormException Exception if the input document is not valid.
	 */
	public void getDatas() throws WrongFormException;
}
