package input.unmarshalling;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Class validating XML files against their DTD and obtaining errors if the files do not satisfy the conditions described in the DTD
 */
public class ValidatorXML {
	// the filename for the XML file being parsed
	private String xmlFilename;
	// the URL filename for the DTD used for the validation
	private String dtdFilename;
	// the result of the validation process integrating any error
	private ErrorHandlerImpl errorHandler;
	// the overall validation result
	private 	boolean 					isXmlValid;
	
	/**
	 * Unique constructor used to create the XML validator object.
	 * 
	 * @param filename The absolute path of the XML file to be validated
	 * @throws IOException If the specified file cannot be read
	 */
	public ValidatorXML(String filename) throws IOException {
		// XML file to be validated filename
		this.xmlFilename = filename;
		File xmlFile = new File(xmlFilename);

		try {
			// instantiate a DOM parser that will validate the XML document
			DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
			// Validating mode checks the document against the DTD its DOCTYPE declares and reports
			// each violation to the error handler.
			domFactory.setValidating(true);
			DocumentBuilder parser = domFactory.newDocumentBuilder();
			
			// error handler which will output the validation errors
			errorHandler = new ErrorHandlerImpl(xmlFilename);
			parser.setErrorHandler(errorHandler);
			// DTD references are resolved through ResolverDTD instead of the parser's default
			// lookup.
			parser.setEntityResolver(new ResolverDTD());

			// An IOException from parse is not caught here and leaves the constructor, as
			// declared.
			try {
				// Parse the document
				Document xmlDoc = parser.parse(xmlFile);
				// Get the DTD system ID from the file (none without DOCTYPE: the handler then
				// holds the "no grammar found" errors)
				dtdFilename = xmlDoc.getDoctype() == null ? "" : xmlDoc.getDoctype().getSystemId();

				// Test if the document went through the validation successfully
				if (errorHandler.isExceptions()) {
					// Validity is judged from what the handler recorded, not from parse returning
					// normally.
					isXmlValid = false;
				} else {
					isXmlValid = true;
				}
			} catch (SAXException e) {
				// An error occurred while opening or parsing the file to validate against the DTD
				e.printStackTrace();
				isXmlValid = false;
				// Empty DTD name so toString still prints after a fatal parse error.
				dtdFilename = "";
			}
		} catch (ParserConfigurationException e) {
			// On this path isXmlValid keeps its default false, and errorHandler and dtdFilename
			// stay null because they are set only after the builder is created.
			System.err.println("The configuration of the DOM parser to validate the document is wrong");
			e.printStackTrace(new PrintStream(System.err));
		}
	}
	
	/**
	 * Getter method for the error handler object returned by the parsing action
	 * 
	 * @return The errorHandlerImpl object related to the parsing having been done
	 */
	public ErrorHandlerImpl getErrorHandler() {
		// Returns the summary of errors occured during the parsing
		return errorHandler;
	}
	
	/**
	 * Boolean representing whether or not the validation has been successful
	 * 
	 * @return The final validation state of the XML document
	 */
	public boolean isValid() {
		return isXmlValid;
	}
	
	/**
	 * Method switching an object to String form to display what it is (used to show the validation status in an input 
	 * 	XML file in the console output)
	 * 
	 * @return The filename and DTD (between "\"") followed by the validation status
	 */
	@Override
	public String toString() {
		// fill the String with all the useful informations about the file
		// -- build the start of the String
		String strFileValid = new StringBuilder().append("The file \"").append(this.xmlFilename).append("\" with the DTD \"").append(this.dtdFilename).append("\" is ").toString();
		// -- builds the end of the string
		if (this.isValid()) {
			strFileValid += "valid";
		} else {
			strFileValid += "not valid";
		}
		
		return strFileValid;
	}
}
