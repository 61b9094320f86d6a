/*
 * Lets a SAX parser load the organisation and parameter DTDs from local files under the working
 * directory's DTDs folder, and leaves every other entity to DefaultHandler.
 */
package input.unmarshalling;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * class resolving the path to the DTD file
 * 
 * 
 */
public class ResolverDTD extends DefaultHandler
{

	@Override
	public InputSource resolveEntity(String publicId, String systemId)
			throws IOException, SAXException
	{
		InputSource is;
		// indexOf matches anywhere in the system id, so any id containing org.dtd maps to the
		// local file; org.dtd is tested first.
		if (systemId.indexOf("org.dtd") != -1)
		{
			File orgFile = new File(PlaceDTD.PLACE_ORG_DTD);
			is = new InputSource(new FileReader(orgFile));
		}
		else if (systemId.indexOf("param.dtd") != -1)
		{
			File paramFile = new File(PlaceDTD.PLACE_PARAM_DTD);
			is = new InputSource(new FileReader(paramFile));
		}
		else
		{
			is = super.resolveEntity(publicId, systemId);
		}
		return is;
	}
}
