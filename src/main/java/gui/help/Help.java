package gui.help;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

/**
 * Help window to display the help
 */
public class Help {

    /**
     * instance of the dialog to show help
     */
    private JDialog mainFrame;

    /**
     * init the help with a message to show to the user and a parent Dialog
     * @param message message to display in the help
     * @param parent parent Dialog
     */
    public Help(String message, JDialog parent) {
    super();
        // Non-modal, so the parent stays usable while help is open; each call opens another
        // window, shown at once.
        mainFrame = new JDialog(parent, "Help", false);
        JPanel mainPanel = (JPanel)mainFrame.getContentPane();
        JTextArea textArea = new JTextArea(message);
        JScrollPane scroll = new JScrollPane(textArea);
        textArea.setEditable(false);
        mainPanel.add(scroll);
        // Pack before centring so setLocationRelativeTo uses the final size.
        mainFrame.pack();
        // Closing releases the dialog; nothing keeps it after that.
        mainFrame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        mainFrame.setLocationRelativeTo(parent);
        mainFrame.setVisible(true);
    }
    
    /**
     * init the help with a frame title, a message to show to the user and a parent Dialog
     * @param frameTitle title of the frame
     * @param message message to display in the help
     * @param parent parent Dialog
     */
    public Help(String frameTitle, String message, JDialog parent) {
    super();
        mainFrame = new JDialog(parent, frameTitle, false);
        JPanel mainPanel = (JPanel)mainFrame.getContentPane();
        JTextArea textArea = new JTextArea(message);
        JScrollPane scroll = new JScrollPane(textArea);
        textArea.setEditable(false);
        mainPanel.add(scroll);
        mainFrame.pack();
        mainFrame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        mainFrame.setLocationRelativeTo(parent);
        mainFrame.setVisible(true);
    }


    /**
     * init the help with a message to show to the user and a parent Frame
     * @param message message to display in the help
     * @param parent parent Frame
     */
    public Help(String message, JFrame parent) {
    super();
        mainFrame = new JDialog(parent, "Help", false);
        JPanel mainPanel = (JPanel)mainFrame.getContentPane();
        JTextArea textArea = new JTextArea(message);
        JScrollPane scroll = new JScrollPane(textArea);
        textArea.setEditable(false);
        mainPanel.add(scroll);
        mainFrame.pack();
        mainFrame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        mainFrame.setLocationRelativeTo(parent);
        mainFrame.setVisible(true);
    }


    /**
     * init the help with a frame title, a message to show to the user and a parent internal frame
     * @param frameTitle title of the frame
     * @param message message to display in the help
     * @param parent parent internal frame
     */
    public Help(String frameTitle, String message, JInternalFrame parent) {
    super();
        // The owner is the window that holds the desktop pane.
        mainFrame = new JDialog((JFrame)parent.getTopLevelAncestor(), frameTitle, false);
        JPanel mainPanel = (JPanel)mainFrame.getContentPane();
        JTextArea textArea = new JTextArea(message);
        JScrollPane scroll = new JScrollPane(textArea);
        textArea.setEditable(false);
        mainPanel.add(scroll);
        mainFrame.pack();
        mainFrame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // Centred on the internal frame itself, not on its owning frame.
        mainFrame.setLocationRelativeTo(parent);
        mainFrame.setVisible(true);
    }
}
