package DordeLix.GUI.desktop;

import javax.swing.JFileChooser;

/**
 * The file chooser shared by the frames: each use sets its title, its approve button and whether
 * it selects folders only.
 */
public class MyFileChooser extends JFileChooser {

    public MyFileChooser() {
        super(System.getProperty("user.dir"));
    }

    public void init(String title, String approveText, boolean directoriesOnly) {
        resetChoosableFileFilters();
        setSelectedFile(null);
        setDialogType(OPEN_DIALOG);
        setDialogTitle(title);
        setApproveButtonText(approveText);
        setFileSelectionMode(directoriesOnly ? DIRECTORIES_ONLY : FILES_AND_DIRECTORIES);
    }
}
