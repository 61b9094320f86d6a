/*
 * Edits the free-text description of the model held in DordeLixToolkit.currentOrgNew inside an
 * internal frame with a text area and two buttons. The constructor builds and packs the layout
 * first, then loads the current description into the area. Save copies the text back to the model
 * and disposes the frame, while Ignore only hides it and leaves the unsaved text in place.
 */
package DordeLix.GUI.modelEditor;

import DordeLix.core.DordeLixToolkit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;

/**
 * Internal frame that edits the description of DordeLixToolkit.currentOrgNew, which must be set
 * before this frame is built.
 */
public class ModelDescFrame extends JInternalFrame {
    
    private JButton save;
    private JButton cancel;
    private JScrollPane jScrollPane1;
    private JTextArea jTextArea1;
    
    public ModelDescFrame() {
        init();
        // The description is read only once, here; later changes to the model do not show in this
        // frame.
        jTextArea1.setText(DordeLixToolkit.currentOrgNew.getDescription());
        jTextArea1.setLineWrap(true);
        this.title = "Description du mod\u00e8le";
        this.resizable = true;
    }
    
    private void init(){
        
        jScrollPane1 = new JScrollPane();
        // The 3x1 size given here is replaced by the 10 rows and 20 columns set just below.
        jTextArea1 = new JTextArea(3, 1);
        save = new JButton();
        cancel = new JButton();
        
        jTextArea1.setColumns(20);
        jTextArea1.setRows(10);
        jScrollPane1.setViewportView(jTextArea1);
        
        save.setText("Save");
        save.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveDesc(evt);
            }
        });
        
        cancel.setText("Ignore");
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelDesc(evt);
            }
        });
        
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the save and cancel buttons share one row with a gap that can grow without
        // limit, which pushes cancel to the right edge. The scroll pane starts at 374 pixels wide
        // and stretches with the frame.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(save)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 252, Short.MAX_VALUE)
                .addComponent(cancel))
                .addComponent(jScrollPane1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 374, Short.MAX_VALUE))
                .addContainerGap())
                );
        // Vertically, the scroll pane is fixed at 212 pixels, so making the frame taller only adds
        // space below the button row rather than enlarging the text area.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 212, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(save, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                .addComponent(cancel, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );
        
        // pack() sizes the frame from these preferred sizes: about 374 pixels wide plus container
        // gaps, and 6 + 212 plus a gap plus the 26-pixel button row tall.
        this.pack();
    }
    
    private void saveDesc(ActionEvent evt) {
        DordeLixToolkit.currentOrgNew.setDescription(jTextArea1.getText());
        dispose();
    }
    
    private void cancelDesc(ActionEvent evt) {
        // Hiding instead of disposing keeps the frame and any typed text, so they reappear if the
        // frame is shown again.
        setVisible(false);
    }
}
