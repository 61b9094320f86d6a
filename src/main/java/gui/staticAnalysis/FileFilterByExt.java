package gui.staticAnalysis;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/** File filter of a file chooser: folders and the files of one extension
 */
public class FileFilterByExt extends FileFilter {

	private String ext;

	public FileFilterByExt(String ext) {
		this.ext = ext;
	}

	@Override
	public boolean accept(File f) {
		return f.isDirectory() || f.getName().toLowerCase().endsWith("." + ext.toLowerCase());
	}

	@Override
	public String getDescription() {
		return "*." + ext;
	}
}
