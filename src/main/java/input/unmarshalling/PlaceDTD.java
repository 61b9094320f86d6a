package input.unmarshalling;

import java.io.File;
import java.io.IOException;

/**
 * Class defining paths to the DTDs
 * 
 * 
 */
public class PlaceDTD
{

	/**
	 * @return base directory for easier DTD positionning computation
	 */
	public static String getBaseDir()
	{
		// Canonical path of the working directory with a trailing separator. On IOException it
		// stays empty, so the DTD paths become relative.
		String baseDirPath = "";
		try
		{
			baseDirPath = new StringBuilder(new File(".").getCanonicalPath())
					.append(File.separator).toString();
		}
		catch (IOException ioEx)
		{
			ioEx.printStackTrace();
		}
		return baseDirPath;
	}
	
	/** Path to the organisation DTD */
	public final static String PLACE_ORG_DTD = new StringBuilder(getBaseDir())
			.append("DTDs").append(File.separator).append("org.dtd")
			.toString();

	/** Path to the parameters DTD */
	public final static String PLACE_PARAM_DTD = new StringBuilder(
			getBaseDir()).append("DTDs").append(File.separator)
			.append("param.dtd").toString();
	
}
