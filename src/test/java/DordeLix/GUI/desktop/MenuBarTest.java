/*
 * Drives the menu bar of DesktopFrame through its static menuBar and statusBar fields, with model
 * state held in DordeLixToolkit's static currentOrgNew and orgFileNew. The tests cover opening a
 * file that is not a model, closing a model, a save that cannot write its file, a window
 * screenshot, and switching language. Files are made in a JUnit temporary folder. Where a call may
 * show a dialog, a Swing timer closes it so that the call can return.
 */
package DordeLix.GUI.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import DordeLix.core.DordeLixToolkit;
import DordeLix.core.OrgNew;
import DordeLix.core.SwitchLanguages;

import java.awt.Window;
import java.io.File;
import java.io.FileWriter;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The jobs of the File, Settings and Help menus.
 */
public class MenuBarTest {

    /**
     * Each test gets a fresh folder, and it is removed when the test ends.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void fileThatIsNotAModelLeavesTheOpenModelAndCloseModelDisablesItsMenus() throws Exception {
        new DesktopFrame();
        OrgNew open = new OrgNew("Shop");
        DordeLixToolkit.currentOrgNew = open;
        DordeLixToolkit.orgFileNew = new File(tmp.getRoot(), "Shop.org");
        File notAModel = tmp.newFile("notes.org");
        FileWriter w = new FileWriter(notAModel);
        w.write("not a model");
        w.close();

        // A file that holds plain text gives no model, and opening it leaves the same OrgNew
        // instance as the current model.
        assertNull(DordeLixToolkit.getAnOrg(notAModel));
        DordeLixToolkit.openOrgNew(notAModel);
        assertSame(open, DordeLixToolkit.currentOrgNew);

        // Menu 1 is enabled while a model is open. After closeModel, both the current model and
        // that menu's enabled state are cleared.
        DesktopFrame.menuBar.updateMenuVisibility();
        assertTrue(DesktopFrame.menuBar.getMenu(1).isEnabled());
        DesktopFrame.menuBar.closeModel();
        assertNull(DordeLixToolkit.currentOrgNew);
        assertFalse(DesktopFrame.menuBar.getMenu(1).isEnabled());
    }

    @Test
    public void saveModelThatCannotWriteItsFileDoesNotSayItSaved() throws Exception {
        new DesktopFrame();
        DordeLixToolkit.currentOrgNew = new OrgNew("Shop");
        // The model file's parent is an ordinary file, not a folder, so the save cannot create
        // Shop.org.
        DordeLixToolkit.orgFileNew = new File(tmp.newFile("notAFolder"), "Shop.org");
        String before = DesktopFrame.statusBar.getText();
        // Every 200 ms the timer disposes any dialog that is showing, such as a save error, so
        // that saveModel returns and the test does not wait.
        javax.swing.Timer closeError = new javax.swing.Timer(200, e -> {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing()) w.dispose();
        });
        closeError.start();
        DesktopFrame.menuBar.saveModel();
        closeError.stop();
        // The status bar keeps its earlier text, so no success message was shown.
        assertEquals(before, DesktopFrame.statusBar.getText());
        DesktopFrame.menuBar.closeModel();
    }

    @Test
    public void screenShotWritesThePictureOfTheWindow() throws Exception {
        DesktopFrame frame = new DesktopFrame();
        frame.setVisible(true);
        DesktopFrame.menuBar.screenShot();
        // After a screenshot, the status bar holds the path of the picture that was written.
        File png = new File(DesktopFrame.statusBar.getText());
        try {
            // The picture is as wide as the frame's content pane.
            assertEquals(frame.getContentPane().getWidth(), ImageIO.read(png).getWidth());
        } finally {
            png.delete();
            frame.dispose();
        }
    }

    @Test
    public void languageRelabelsMenusAndHelpSpeaksIt() throws Exception {
        new DesktopFrame();
        // Settings > Language > French
        ((JMenu) DesktopFrame.menuBar.getMenu(5).getItem(0)).getItem(0).doClick();
        // French is language index 0. The menu titles and the status bar text switch to that index
        // at once.
        assertEquals(0, DordeLixToolkit.idLanguage);
        assertEquals("Fichier", DesktopFrame.menuBar.getMenu(0).getText());
        assertEquals(SwitchLanguages.StatusBarText[0], DesktopFrame.statusBar.getText());

        DesktopFrame.menuBar.newHelpState();
        JDialog help = null;
        // The help dialog is taken to be the last visible JDialog among the open windows.
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isVisible()) {
                help = (JDialog) w;
            }
        }
        // The help text is read from the text area inside the dialog's first component, a scroll
        // pane.
        JTextArea text = (JTextArea) ((JScrollPane) help.getContentPane().getComponent(0)).getViewport().getView();
        assertEquals(SwitchLanguages.HelpState[0], text.getText());
        help.dispose();

        // Switching back to English renames the first menu "File".
        DesktopFrame.menuBar.setEnglish();
        assertEquals("File", DesktopFrame.menuBar.getMenu(0).getText());
    }
}
