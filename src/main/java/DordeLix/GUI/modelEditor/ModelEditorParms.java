/*
 * Internal frame holding one button that opens the shared model editor kept in
 * DesktopFrame.modelEditor. test() creates the editor on first use. Whenever the editor is not
 * visible, test() removes it from the desktop pane and puts in a fresh instance, which it shows,
 * brings to the front and reports in the status bar.
 */
package DordeLix.GUI.modelEditor;

import DordeLix.GUI.desktop.DesktopFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

public class ModelEditorParms extends JInternalFrame {


	private JButton jbb;

	public ModelEditorParms(JDesktopPane desktop) {
		// Title, then resizable, closable, maximizable and iconifiable all enabled.
		super("Model Editor",true,true,true,true);
		initComponents();		
	}

	private void initComponents() {
		jbb = new JButton("Model Editor");
		getContentPane().add(jbb);
		jbb.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				try {
                                    test();
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		});
		pack();						
	}
	public void test() throws Exception {

		if (DesktopFrame.modelEditor==null){
			DesktopFrame.modelEditor=new ModelEditor(DesktopFrame.desktopPanel);
			DesktopFrame.desktopPanel.add(DesktopFrame.modelEditor);
		}
		// A visible editor is left untouched, so repeated clicks never open a second one.
		if (!DesktopFrame.modelEditor.isVisible())	{
			DesktopFrame.desktopPanel.remove(DesktopFrame.modelEditor);
			DesktopFrame.modelEditor=new ModelEditor(DesktopFrame.desktopPanel);
			DesktopFrame.desktopPanel.add(DesktopFrame.modelEditor);
			ModelEditor gui = DesktopFrame.modelEditor; 
			gui.setVisible(true);
			gui.moveToFront();
			DesktopFrame.statusBar.setText("Editing Model ...");
		}
	}
}
