package input.unmarshalling;

import java.util.Vector;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Class managing the errors that could occur during the parsing of an XML
 * document
 * 
 * 
 */
public class ErrorHandlerImpl implements ErrorHandler
{

	/** Fatal errors */
	private Vector<SAXParseException> saxParseFatalErrors;
	/** Errors */
	private Vector<SAXParseException> saxParseErrors;
	/** Warnings */
	private Vector<SAXParseException> saxParseWarnings;
	
	/** File path */
	private String xmlFilename = "";

	/**
	 * Constructor with no argument
	 */
	public ErrorHandlerImpl()
	{
		// All three lists start empty, so the counters return 0 before any parsing.
		saxParseFatalErrors = new Vector<SAXParseException>();
		saxParseErrors = new Vector<SAXParseException>();
		saxParseWarnings = new Vector<SAXParseException>();
	}

	/**
	 * Constructor with a parameter
	 * 
	 * @param xmlFilename_
	 *            path of the file
	 */
	public ErrorHandlerImpl(String xmlFilename_)
	{
		// Calls the no-argument constructor first so the lists exist.
		this();
		this.xmlFilename = xmlFilename_;
	}

	/*
	 * GETTERS ====================================================================================
	 */

	/**
	 * Getter of the vector containing the fatal errors
	 * 
	 * @return the fatal errors
	 */
	public Vector<SAXParseException> getSAXParseFatalErrors()
	{
		// Returns the live vector, not a copy.
		return saxParseFatalErrors;
	}

	/**
	 * Getter of the vector containing the errors
	 * 
	 * @return the errors
	 */
	public Vector<SAXParseException> getSAXParseErrors()
	{
		return saxParseErrors;
	}

	/**
	 * Getter of the vector containing the warnings
	 * 
	 * @return the warnings
	 */
	public Vector<SAXParseException> getSAXParseWarnings()
	{
		return saxParseWarnings;
	}

	/**
	 * Getter of the number of fatal errors
	 * 
	 * @return the number of fatal errors occurred
	 */
	public int getNbFatalErrors()
	{
		return saxParseFatalErrors.size();
	}

	/**
	 * Getter of the number of errors
	 * 
	 * @return the number of errors occurred
	 */
	public int getNbErrors()
	{
		return saxParseErrors.size();
	}

	/**
	 * Getter of the number of warnings
	 * 
	 * @return the number of warnings occurred
	 */
	public int getNbWarnings()
	{
		return saxParseWarnings.size();
	}

	/**
	 * Getter of the number of exceptions
	 * 
	 * @return the number of exceptions occurred
	 */
	public int getNbExceptions()
	{
		// Sum over the three severities; warnings count too, so isExceptions is true even when
		// only warnings were seen.
		return getNbFatalErrors() + getNbErrors() + getNbWarnings();
	}

	/*
	 * METHODS ===================================================================================
	 */

	/**
	 * Testing the presence of exceptions
	 * 
	 * @return true if there are exceptions
	 */
	public boolean isExceptions()
	{
		if (getNbExceptions() != 0)
			return true;
		return false;
	}

	/*
	 * ErrorHandler METHODS =====================================================================
	 */

	@Override
	public void fatalError(SAXParseException fatalError) throws SAXException
	{
		// Records instead of throwing, so this handler never stops the parse; the parser itself
		// may still end after a fatal error.
		saxParseFatalErrors.add(fatalError);
	}

	@Override
	public void error(SAXParseException error) throws SAXException
	{
		saxParseErrors.add(error);
	}

	@Override
	public void warning(SAXParseException warning) throws SAXException
	{
		saxParseWarnings.add(warning);
	}

	/**
	 * Method which converts the exception into a string
	 * 
	 * @param ex
	 *            exception
	 * @return the description of the exception
	 */
	public static String saxParseExceptionToString(SAXParseException ex)
	{
		// Example output: "URI=a.xml\n\tLine=3, Column=7\n\tmessage\n". A null system id prints as
		// "URI=null".
		return new StringBuilder("URI=").append(ex.getSystemId()).append("\n")
				.append("\tLine=").append(ex.getLineNumber()).append(", Column=")
				.append(ex.getColumnNumber()).append("\n").append("\t")
				.append(ex.getMessage()).append("\n").toString();
	}

	@Override
	public String toString()
	{
		String allErrors;
		if (isExceptions())
		{
			// The file name header is added only when a name was given.
			if (!xmlFilename.equals(""))
				allErrors = new StringBuilder(
						"Errors encountered during the parsing of ")
						.append(xmlFilename).append(":\n").toString();
			else
				allErrors = "";

			// Listed by severity: fatal errors, then errors, then warnings.
			for (SAXParseException ex : saxParseFatalErrors)
				allErrors = new StringBuilder(allErrors).append("fatalError: ")
						.append(saxParseExceptionToString(ex)).toString();

			for (SAXParseException ex : saxParseErrors)
				allErrors = new StringBuilder(allErrors).append("Error: ")
						.append(saxParseExceptionToString(ex)).toString();

			for (SAXParseException ex : saxParseWarnings)
				allErrors = new StringBuilder(allErrors).append("Warning: ")
						.append(saxParseExceptionToString(ex)).toString();
			return allErrors;
		}
		allErrors = "No exceptions found during this parsing\n";
		return allErrors;
	}


}
