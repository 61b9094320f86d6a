package DordeLix.tools.fileKit;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileKit {
	


/** Outputs a two-dimensional array of doubles to a file on which the values of the array are easy to
   * be imported from external program.
     * = (e.g. GNUPlot, Excel...) */
	public static void saveDatasArrayStandard(String path, String file_name,
			double[][] M, String[] columnNames ) {
		String file;
		File daPath = new File( path );
		// Missing parent directories are created before the file is opened.
		if ( !daPath.isDirectory() ) {
		  daPath.mkdirs();
		}
		file = path + File.separatorChar + file_name + ".csv"; //Directories & file name
		FileOutputStream ostream = null;
		// If opening fails, the exception is only printed and nothing is written.
		try { ostream = new FileOutputStream( file ); }
		catch( FileNotFoundException fe ) { fe.printStackTrace(); }
		if ( ostream == null ) { return; }
		String s2 = null;
		try {
		  for ( int j = 0; j < columnNames.length; j++ ) {
			 if ( j < columnNames.length - 1 ) {
				s2 = new String( "\"" + columnNames[j] + "\"" + "," );
				// Points become commas only in the column names before the last one.
				s2 = s2.replace('.',',');
				ostream.write( s2.getBytes() );
			 }
			 else { ostream.write( (columnNames[j]+"\n").getBytes()); }
		  }
		  // M is written by columns: output row j lists M[i][j] for every i, so every M[i] should
		  // be as long as M[0]. Each value is quoted with its point turned into a comma (1.5
		  // becomes "1,5"), and each row ends with a comma.
		  for ( int j = 0; j < M[0].length; j++ ) {
			 for ( int i = 0; i < M.length; i++ ) {
				s2 = new String ( "\""+M[i][j]+"\"" + "," );
				s2 = s2.replace( '.', ',' );
				ostream.write( s2.getBytes() );
			 }
			 ostream.write( "\n".getBytes() );
		  }
		  ostream.flush();  ostream.close();
		} catch( IOException e ) { e.printStackTrace(); } 
		finally { try { ostream.close(); } catch( IOException ce ) { ce.printStackTrace(); } }
	    }
}
