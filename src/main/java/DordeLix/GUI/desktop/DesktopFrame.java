/*
 * Builds the main window and holds, in static fields, the desktop pane, menu bar, status bar,
 * shared file choosers, icons and the one reference to each tool frame, so that any class can
 * reach them without being handed this object. The constructor assigns the desktop pane and status
 * bar before the menu bar, because the menu bar's methods read both through these fields. The
 * frame fields start null; MyMenuBar fills them when a tool is opened and sets them all back to
 * null when the model is closed.
 */
package DordeLix.GUI.desktop;

import DordeLix.GUI.analysisView.GraphView;
import DordeLix.GUI.evolLauncher.GraphicalEvolLauncher;
import DordeLix.GUI.modelEditor.ModelEditor;
import DordeLix.GUI.modelEditor.ParamsPanels.OrgParamTabbedPane;
import DordeLix.GUI.sensiLauncher.GraphicalSensiLauncher;
import DordeLix.GUI.sensiLauncher.SensitivityProgressBar;
import DordeLix.GUI.simuLauncher.GraphicalSimuLauncher;
import DordeLix.GUI.simuLauncher.SimulationProgressBar;
import DordeLix.GUI.simuLauncher.waitingWindows;
import DordeLix.GUI.simuLauncher.simuResultSynth.SimuResulsSynthFrame;
import DordeLix.core.DordeLixToolkit;

import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * The main window: the desktop that holds every frame of the program, its menu bar and its
 * status bar. The frames reach each other through its static fields.
 */
public class DesktopFrame extends JFrame {

    public static MyDesktopPane desktopPanel;
    public static MyMenuBar menuBar;
    public static JLabel statusBar;
    /**
     * Each chooser starts in the working directory and is reset by MyFileChooser.init before every
     * use, so one dialog's title, filter and selection mode do not carry over to the next.
     */
    public static MyFileChooser fileChooser = new MyFileChooser();
    public static MyFileChooser preSimFileChooser = new MyFileChooser();

    /**
     * These frame fields stay null until the menu bar opens the matching tool, and the menu bar's
     * closeModel returns them all to null.
     */
    public static waitingWindows ww;
    public static SimulationProgressBar smb;
    public static SensitivityProgressBar spb;

    public static ModelEditor modelEditor;
    public static OrgParamTabbedPane orgparm;
    public static GraphicalSimuLauncher simuLauncher;
    public static GraphicalSensiLauncher sensiLauncher;
    public static GraphicalEvolLauncher evolLauncher;
    public static GraphView graphView;
    public static JInternalFrame stateInterpreter;
    public static JInternalFrame stateAnalysisSynthesisView;
    public static JInternalFrame structuralAnalysisView;
    public static SimuResulsSynthFrame simuResult;
    public static gui.synthesis.GuiImpl guiSimulationSynthesis;
    public static gui.sensitivity.GuiImpl guiSensitivitySynthesis;

    // Blank placeholders of the program's icons.
    public static ImageIcon okIcon = blankIcon();
    public static ImageIcon cancelIcon = blankIcon();
    public static ImageIcon editIcon = blankIcon();
    public static ImageIcon editOkIcon = blankIcon();
    public static ImageIcon editCancelIcon = blankIcon();
    public static ImageIcon effectIcon = blankIcon();
    public static ImageIcon switchIcon = blankIcon();
    public static ImageIcon addUserIcon = blankIcon();
    public static ImageIcon delUserIcon = blankIcon();
    public static ImageIcon addIcon = blankIcon();
    public static ImageIcon delIcon = blankIcon();
    public static ImageIcon saveModelIcon = blankIcon();
    public static ImageIcon runModelIcon = blankIcon();
    public static ImageIcon synthesisIcon = blankIcon();
    public static ImageIcon numbersIcon = blankIcon();
    public static ImageIcon stateAnalysisIcon = blankIcon();
    public static ImageIcon statAnalysisIcon = blankIcon();

    /**
     * Every icon is a fresh 16 by 16 ARGB image, so all frames and buttons get icons of the same
     * size.
     */
    private static ImageIcon blankIcon() {
        return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
    }

    public DesktopFrame() {
        super("DordeLix");
        // The new toolkit instance is not kept; the pane and menu bar built next read
        // DordeLixToolkit through its static fields.
        new DordeLixToolkit();
        desktopPanel = new MyDesktopPane(this);
        statusBar = new JLabel(" ");
        statusBar.setBorder(BorderFactory.createLoweredBevelBorder());
        menuBar = new MyMenuBar(this);
        setJMenuBar(menuBar);
        getContentPane().add(desktopPanel, BorderLayout.CENTER);
        getContentPane().add(statusBar, BorderLayout.SOUTH);
        // Closing the window does nothing by default, so the close button goes through the same
        // exit method as the Exit menu item.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                menuBar.exit();
            }
        });
        // Uses the largest window bounds, the screen area left free by taskbars and docks.
        setBounds(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds());
        // Sets which menus are enabled from whether a model is open; this repaints desktopPanel,
        // so it must run after that field is set.
        menuBar.updateMenuVisibility();
    }

    public MyDesktopPane getDesktopPanel() {
        return desktopPanel;
    }

    /**
     * The window is built on the Swing event dispatch thread through invokeLater rather than on
     * the main thread.
     */
    public static void main(String[] args) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                new DesktopFrame().setVisible(true);
            }
        });
    }
}
