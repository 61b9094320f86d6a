/*
 * Redirects the parser's lookups of external DTDs to local files under the current working
 * directory. Any system id containing org.dtd maps to DTDs/org.dtd, and exactly param.dtd maps to
 * Documents/Client/param.dtd.
 */
package input.sensitiveness;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class MyEntityResolver implements EntityResolver {
	public InputSource resolveEntity(String publicId, String systemId) throws IOException, SAXException {
		// return a special input source
		InputSource is = null;
		String parentPath = new File("").getAbsolutePath();

		if (-1 != systemId.indexOf("org.dtd")) {
			File orgFile = new File(parentPath, "DTDs/org.dtd");
			is = new InputSource(new FileReader(orgFile));
		} else {
			// Other external DTD could be loaded in this section
			if (systemId.equals("param.dtd")) {
				File paramFile = new File(parentPath, "Documents/Client/param.dtd");
				is = new InputSource(new FileReader(paramFile));
			}

		}
		// A null result leaves every other entity to the parser's default resolution.
		return is;
	}

}
