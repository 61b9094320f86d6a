/*
 * Shows a small wait message in an internal frame that cannot be closed, resized or maximised, and
 * that starts hidden. init centres a 320 by 70 frame on DesktopFrame.desktopPanel and brings it to
 * the front, setText changes the message, and close only hides the frame, so the same instance can
 * be shown again.
 */
package DordeLix.GUI.simuLauncher;

import DordeLix.GUI.desktop.DesktopFrame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;

public class waitingWindows extends JInternalFrame {

    private JLabel contentLabel = new JLabel("Computing noticeable States ... ");

    public waitingWindows() {

	super("Please wait ...");
    	setName("Please wait ...");
	contentLabel.setBackground(Color.white);
	contentLabel.setOpaque(true);
	Container c = getContentPane();
	c.setLayout(new BorderLayout());
	c.add(contentLabel);
	setContentPane(c);
	setClosable(false);
	setEnabled(false);
	setMaximizable(false);
	setResizable(false);
	setJMenuBar(null);
	setTitle("Please wait ...");
	setToolTipText("Please wait ...");
	setFocusable(true);
	setOpaque(true);
	setVisible(false);
    }

    public void init() {

	// Centres the frame using the desktop size at the time of the call, e.g. a 1000 by 700 desktop
	// gives x 340 and y 315.
	setBounds ((int)(DesktopFrame.desktopPanel.getSize().getWidth()-320)/2, 
		   (int)(DesktopFrame.desktopPanel.getSize().getHeight()-70)/2,
		   320, 70);

	setVisible(true);
	toFront();
	requestFocus();
    }

    public void setText(String t) {
	contentLabel.setText(t);
    }

    public void close() {
	setVisible(false);
    }
}
