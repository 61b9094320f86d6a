package DordeLix.GUI.desktop;

import DordeLix.core.DordeLixToolkit;
import DordeLix.core.SwitchLanguages;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;

import javax.swing.JDesktopPane;

/**
 * The desktop of the main window, which holds every internal frame. It shows "No Model" while no
 * model is open.
 */
public class MyDesktopPane extends JDesktopPane {

    private Frame desktop;

    public MyDesktopPane(Frame desktop) {
        this.desktop = desktop;
        setBackground(new Color(235, 235, 255));
    }

    /**
     * The window that owns this desktop, the parent of the modal dialogs.
     */
    public Frame getDesktop() {
        return desktop;
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (DordeLixToolkit.currentOrgNew == null) {
            String text = SwitchLanguages.MyDesktopPaneNoModel[DordeLixToolkit.idLanguage];
            g.setFont(new Font("SansSerif", Font.BOLD, 40));
            g.setColor(Color.LIGHT_GRAY);
            FontMetrics fm = g.getFontMetrics();
            g.drawString(text, (getWidth() - fm.stringWidth(text)) / 2, getHeight() / 2);
        }
    }
}
