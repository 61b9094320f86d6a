/*
 * Builds the application's menus and routes every item, through one listener, to a public method
 * that other frames can also call. The model's lifecycle runs newModel or openModel, then
 * closeModel, which disposes all frames and clears every DesktopFrame reference, then the new
 * model is stored in DordeLixToolkit and modelOpened updates the title, status bar and menu
 * states. Most tool methods reuse the frame held in a DesktopFrame field while it is visible and
 * otherwise build a new one. Labels come from SwitchLanguages arrays indexed by
 * DordeLixToolkit.idLanguage, and setLanguage relabels this bar and the launchers that are open.
 */
package DordeLix.GUI.desktop;

import DordeLix.GUI.analysisView.GraphView;
import DordeLix.GUI.analysisView.StateAnalysisSynthesisView;
import DordeLix.GUI.evolLauncher.GraphicalEvolLauncher;
import DordeLix.GUI.modelEditor.ModelEditor;
import DordeLix.GUI.modelEditor.ParamsPanels.OrgParamTabbedPane;
import DordeLix.GUI.sensiLauncher.GraphicalSensiLauncher;
import DordeLix.GUI.simuLauncher.GraphicalSimuLauncher;
import DordeLix.GUI.simuLauncher.simuResultSynth.SimuResulsSynthFrame;
import DordeLix.GUI.stateAnalysis.StateAnalysisFrame;
import DordeLix.core.DordeLixToolkit;
import DordeLix.core.OrgNew;
import DordeLix.core.SwitchLanguages;
import DordeLix.tools.RTFReports;
import DordeLix.tools.Screenshot;
import DordeLix.tools.fileKit.OrgIOToolkit;
import controller.simuSynthesis.ControllerImpl;
import gui.help.Help;
import gui.staticAnalysis.FileFilterByExt;
import gui.synthesis.GuiImpl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * The menu bar of the main window. Each item calls the public method of the same job; the frames
 * call some of them too.
 */
public class MyMenuBar extends JMenuBar implements ActionListener {

    /**
     * The main window, used as the owner of every dialog and as the target of title changes.
     */
    private DesktopFrame frame;

    private JMenu fileMenu = new JMenu();
    private JMenuItem newModelItem = new JMenuItem();
    private JMenuItem openModelItem = new JMenuItem();
    private JMenuItem saveModelItem = new JMenuItem();
    private JMenuItem saveAsModelItem = new JMenuItem();
    private JMenuItem closeModelItem = new JMenuItem();
    private JMenuItem screenShotItem = new JMenuItem();
    private JMenuItem exitItem = new JMenuItem();

    private JMenu modelMenu = new JMenu();
    private JMenuItem modelEditorItem = new JMenuItem();
    private JMenuItem paramsEditorItem = new JMenuItem();

    private JMenu analysisMenu = new JMenu();
    private JMenuItem stateAnalysisItem = new JMenuItem();
    private JMenuItem stateAnalysisSynthesisItem = new JMenuItem();
    private JMenuItem structuralAnalysisItem = new JMenuItem();
    private JMenuItem networksItem = new JMenuItem();

    private JMenu simuMenu = new JMenu();
    private JMenuItem simuExplorerItem = new JMenuItem();

    private JMenu sensiMenu = new JMenu();
    private JMenuItem sensiItem = new JMenuItem();
    private JMenuItem sensitivenessItem = new JMenuItem();
    private JMenuItem evolItem = new JMenuItem();

    private JMenu settingsMenu = new JMenu();
    private JMenu languageMenu = new JMenu();
    private JMenuItem frenchItem = new JMenuItem();
    private JMenuItem englishItem = new JMenuItem();

    private JMenu helpMenu = new JMenu();
    private JMenuItem helpEditItem = new JMenuItem();
    private JMenuItem helpStateItem = new JMenuItem();
    private JMenuItem helpNetworkItem = new JMenuItem();
    private JMenuItem helpSensiItem = new JMenuItem();

    public MyMenuBar(DesktopFrame frame) {
        this.frame = frame;
        addMenu(fileMenu, newModelItem, openModelItem, saveModelItem, saveAsModelItem, closeModelItem, screenShotItem, exitItem);
        addMenu(modelMenu, modelEditorItem, paramsEditorItem);
        addMenu(analysisMenu, stateAnalysisItem, stateAnalysisSynthesisItem, structuralAnalysisItem, networksItem);
        addMenu(simuMenu, simuExplorerItem);
        addMenu(sensiMenu, sensiItem, sensitivenessItem, evolItem);
        // Settings is built by hand because it holds the language submenu; only the two leaf items
        // get this listener.
        languageMenu.add(frenchItem);
        languageMenu.add(englishItem);
        frenchItem.addActionListener(this);
        englishItem.addActionListener(this);
        settingsMenu.add(languageMenu);
        add(settingsMenu);
        addMenu(helpMenu, helpEditItem, helpStateItem, helpNetworkItem, helpSensiItem);
        // The items are created without text, so this first call gives every menu its label.
        switchLanguage();
    }

    /**
     * Each menu is appended after its items are added, so the constructor's call order is the
     * order of the menus from left to right.
     */
    private void addMenu(JMenu menu, JMenuItem... items) {
        for (JMenuItem i : items) {
            menu.add(i);
            i.addActionListener(this);
        }
        add(menu);
    }

    /**
     * Calls the method of the item that was chosen.
     */
    public void actionPerformed(ActionEvent e) {
        // Sources are matched by identity against the item fields; an event from anything else
        // falls through and does nothing.
        Object source = e.getSource();
        try {
            if (source == newModelItem) {
                newModel();
            } else if (source == openModelItem) {
                openModel();
            } else if (source == saveModelItem) {
                saveModel();
            } else if (source == saveAsModelItem) {
                saveModelAs();
            } else if (source == closeModelItem) {
                closeModel();
            } else if (source == screenShotItem) {
                screenShot();
            } else if (source == exitItem) {
                exit();
            } else if (source == modelEditorItem) {
                newModelEditor();
            } else if (source == paramsEditorItem) {
                newParamsEditor();
            } else if (source == stateAnalysisItem) {
                newStateAnalysis();
            } else if (source == stateAnalysisSynthesisItem) {
                newStateAnalysisSynthesis();
            } else if (source == structuralAnalysisItem) {
                newStructuralAnalysis();
            } else if (source == networksItem) {
                newNetworks();
            } else if (source == simuExplorerItem) {
                newSimuExplorer();
            } else if (source == sensiItem) {
                newSensiExplorer();
            } else if (source == sensitivenessItem) {
                newSensitivenessAnalysis();
            } else if (source == evolItem) {
                newEvolExplorer();
            } else if (source == frenchItem) {
                setFrench();
            } else if (source == englishItem) {
                setEnglish();
            } else if (source == helpEditItem) {
                newHelpEdit();
            } else if (source == helpStateItem) {
                newHelpState();
            } else if (source == helpNetworkItem) {
                newHelpNetwork();
            } else if (source == helpSensiItem) {
                newHelpSensi();
            }
        } catch (Exception ex) {
            // Any Exception from the chosen method, including those several methods declare, is
            // printed and shown as its class and message; Errors are not caught here.
            ex.printStackTrace();
            JOptionPane.showMessageDialog(frame, String.valueOf(ex), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    private void switchLanguage() {
        // The index picks one entry of each parallel SwitchLanguages array; setFrench passes 0 and
        // setEnglish passes 1.
        int l = DordeLixToolkit.idLanguage;
        fileMenu.setText(SwitchLanguages.MyMenuBarFilesActions[l]);
        newModelItem.setText(SwitchLanguages.MyMenuBarNewModelItem[l]);
        openModelItem.setText(SwitchLanguages.MyMenuBarOpenModelItem[l]);
        saveModelItem.setText(SwitchLanguages.MyMenuBarSaveModelItem[l]);
        saveAsModelItem.setText(SwitchLanguages.MyMenuBarSaveAsModelItem[l]);
        closeModelItem.setText(SwitchLanguages.MyMenuBarCloseModelItem[l]);
        screenShotItem.setText(SwitchLanguages.MyMenuBarScreenShotItem[l]);
        exitItem.setText(SwitchLanguages.MyMenuBarExitItem[l]);
        modelMenu.setText(SwitchLanguages.MyMenuBarModelActions[l]);
        modelEditorItem.setText(SwitchLanguages.MyMenuBarModelEditorItem[l]);
        paramsEditorItem.setText(SwitchLanguages.MyMenuBarParamsEditorItem[l]);
        analysisMenu.setText(SwitchLanguages.MyMenuBarAnalysis[l]);
        stateAnalysisItem.setText(SwitchLanguages.MyMenuBarStateInterpreterItem[l]);
        stateAnalysisSynthesisItem.setText(SwitchLanguages.MyMenuBarStateAnalysis[l]);
        structuralAnalysisItem.setText(SwitchLanguages.MyMenuBarStructuralAnalysis[l]);
        networksItem.setText(SwitchLanguages.MyMenuBarNetworks[l]);
        simuMenu.setText(SwitchLanguages.MyMenuBarSimuActions[l]);
        simuExplorerItem.setText(SwitchLanguages.MyMenuBarNewSimu[l]);
        sensiMenu.setText(SwitchLanguages.MyMenuBarSensiActions[l]);
        sensiItem.setText(SwitchLanguages.MyMenuBarNewSensi[l]);
        sensitivenessItem.setText(SwitchLanguages.MyMenuBarNewSensitiveness[l]);
        evolItem.setText(SwitchLanguages.MyMenuBarNewEvol[l]);
        settingsMenu.setText(SwitchLanguages.MyMenuOptionsActions[l]);
        languageMenu.setText(SwitchLanguages.MyMenuBarLanguagesActions[l]);
        frenchItem.setText(SwitchLanguages.MyMenuBarLanguageFrench[l]);
        englishItem.setText(SwitchLanguages.MyMenuBarLanguageEnglish[l]);
        helpMenu.setText(SwitchLanguages.MyMenuBarHelp[l]);
        // The help items reuse the labels of the menu entries they describe.
        helpEditItem.setText(SwitchLanguages.MyMenuBarModelEditorItem[l]);
        helpStateItem.setText(SwitchLanguages.MyMenuBarStateInterpreterItem[l]);
        helpNetworkItem.setText(SwitchLanguages.MyMenuBarNetworks[l]);
        helpSensiItem.setText(SwitchLanguages.MyMenuBarNewSensi[l]);
    }

    /**
     * Enables the items that need an open model only while one is open.
     */
    public void updateMenuVisibility() {
        // Only items that need a model are toggled; New, Open, Screenshot, Exit, Settings and Help
        // stay enabled at all times.
        boolean model = DordeLixToolkit.currentOrgNew != null;
        saveModelItem.setEnabled(model);
        saveAsModelItem.setEnabled(model);
        closeModelItem.setEnabled(model);
        modelMenu.setEnabled(model);
        analysisMenu.setEnabled(model);
        simuMenu.setEnabled(model);
        sensiMenu.setEnabled(model);
        // The repaint lets MyDesktopPane draw or erase its "No Model" text for the new state.
        DesktopFrame.desktopPanel.repaint();
    }

    // ---------------------------------------------------------------- File

    public void newModel() {
        int l = DordeLixToolkit.idLanguage;
        // The dialog returns null on cancel; a name of only spaces is treated the same way and
        // stops here.
        String name = JOptionPane.showInputDialog(frame, SwitchLanguages.MyMenuBarNewModelName[l],
                SwitchLanguages.MyMenuBarNewModelItem[l], JOptionPane.QUESTION_MESSAGE);
        if (name == null || name.trim().equals("")) {
            return;
        }
        // In folder-only mode the user picks a directory; the model file is the trimmed name plus
        // OrgIOToolkit.orgExt inside it, so "Firm" in folder models becomes models/Firm followed
        // by that extension.
        DesktopFrame.fileChooser.init(SwitchLanguages.MyMenuBarNewModelFolder[l], "Select", true);
        if (DesktopFrame.fileChooser.showOpenDialog(frame) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        // The old model is closed only after both dialogs were accepted, so cancelling either one
        // keeps it open.
        closeModel();
        name = name.trim();
        // The new model exists only in memory here; nothing is written until saveModel.
        DordeLixToolkit.currentOrgNew = new OrgNew(name);
        DordeLixToolkit.orgFileNew = new File(DesktopFrame.fileChooser.getSelectedFile(), name + OrgIOToolkit.orgExt);
        modelOpened();
    }

    public void openModel() {
        int l = DordeLixToolkit.idLanguage;
        DesktopFrame.fileChooser.init(SwitchLanguages.MyMenuBarOpenModelItem[l], "Open", false);
        DesktopFrame.fileChooser.setFileFilter(new FileFilterByExt("org"));
        if (DesktopFrame.fileChooser.showOpenDialog(frame) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        File file = DesktopFrame.fileChooser.getSelectedFile();
        // getAnOrg acts as a check on the chosen file: when it returns null the error names the
        // file and the current model stays open, and only otherwise is the current model closed
        // and openOrgNew called on that file.
        OrgNew orgNew = DordeLixToolkit.getAnOrg(file);
        if (orgNew == null) {
            JOptionPane.showMessageDialog(frame, SwitchLanguages.MyMenuBarOpenModelError[l] + file.getName(),
                    SwitchLanguages.MyMenuBarOpenModelItem[l], JOptionPane.ERROR_MESSAGE);
            return;
        }
        closeModel();
        DordeLixToolkit.openOrgNew(file);
        modelOpened();
    }

    private void modelOpened() {
        // Requires currentOrgNew and orgFileNew to be set, as both callers do just before.
        frame.setTitle("DordeLix - " + DordeLixToolkit.currentOrgNew.getName());
        DesktopFrame.statusBar.setText(DordeLixToolkit.orgFileNew.getPath());
        updateMenuVisibility();
    }

    public void saveModel() {
        // A false result from saveOrgNew shows an error and leaves the status bar as it was.
        if (!DordeLixToolkit.saveOrgNew()) {
            JOptionPane.showMessageDialog(frame, "Error", SwitchLanguages.MyMenuBarSaveModelItem[DordeLixToolkit.idLanguage],
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        // The path shown is rebuilt from the folder of orgFileNew and the model's current name
        // plus the extension, not taken from orgFileNew directly.
        DesktopFrame.statusBar.setText(SwitchLanguages.MyMenuBarSaveModelItem[DordeLixToolkit.idLanguage] + " : "
                + new File(DordeLixToolkit.orgFileNew.getParentFile(), DordeLixToolkit.currentOrgNew.getName() + OrgIOToolkit.orgExt));
    }

    public void saveModelAs() {
        int l = DordeLixToolkit.idLanguage;
        // Only a folder is chosen; the file name is always the model's name plus the extension,
        // and saveModel then writes to that new orgFileNew.
        DesktopFrame.fileChooser.init(SwitchLanguages.MyMenuBarSaveAsModelItem[l], "Select", true);
        if (DesktopFrame.fileChooser.showOpenDialog(frame) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        DordeLixToolkit.orgFileNew = new File(DesktopFrame.fileChooser.getSelectedFile(),
                DordeLixToolkit.currentOrgNew.getName() + OrgIOToolkit.orgExt);
        saveModel();
    }

    /**
     * Closes every frame of the model, then the model itself.
     */
    public void closeModel() {
        // Each internal frame is disposed, then removeAll drops whatever else the pane still
        // holds.
        for (JInternalFrame f : DesktopFrame.desktopPanel.getAllFrames()) {
            f.dispose();
        }
        DesktopFrame.desktopPanel.removeAll();
        // Clearing every field makes the next call of each tool method build a fresh frame for the
        // next model instead of reusing one of this model's.
        DesktopFrame.ww = null;
        DesktopFrame.smb = null;
        DesktopFrame.spb = null;
        DesktopFrame.modelEditor = null;
        DesktopFrame.orgparm = null;
        DesktopFrame.simuLauncher = null;
        DesktopFrame.sensiLauncher = null;
        DesktopFrame.evolLauncher = null;
        DesktopFrame.graphView = null;
        DesktopFrame.stateInterpreter = null;
        DesktopFrame.stateAnalysisSynthesisView = null;
        DesktopFrame.structuralAnalysisView = null;
        DesktopFrame.simuResult = null;
        DesktopFrame.guiSimulationSynthesis = null;
        DesktopFrame.guiSensitivitySynthesis = null;
        // With no current model, updateMenuVisibility disables the model menus and the desktop
        // paints its "No Model" text.
        DordeLixToolkit.currentOrgNew = null;
        DordeLixToolkit.orgFileNew = null;
        frame.setTitle("DordeLix");
        DesktopFrame.statusBar.setText(" ");
        updateMenuVisibility();
    }

    public void screenShot() throws Exception {
        // The name holds no folder, so the status bar shows it resolved against the working
        // directory with the .png suffix.
        String name = "screenshot_" + System.currentTimeMillis();
        // The cast holds for the default content pane of a JFrame, which Swing creates as a
        // JPanel.
        Screenshot.export_frame2png(name, (JPanel) frame.getContentPane());
        DesktopFrame.statusBar.setText(new File(name + ".png").getAbsolutePath());
    }

    public void exit() {
        // Stops the JVM with status 0 at once; the window's close handler in DesktopFrame also
        // ends here.
        System.exit(0);
    }

    // ---------------------------------------------------------------- Organization Model

    public void newModelEditor() throws Exception {
        // A missing or hidden editor is replaced; a hidden one is first removed from the desktop
        // so it does not stay there behind the new one.
        if (DesktopFrame.modelEditor == null || !DesktopFrame.modelEditor.isVisible()) {
            if (DesktopFrame.modelEditor != null) {
                DesktopFrame.desktopPanel.remove(DesktopFrame.modelEditor);
            }
            DesktopFrame.modelEditor = new ModelEditor(DesktopFrame.desktopPanel);
            DesktopFrame.desktopPanel.add(DesktopFrame.modelEditor);
            DesktopFrame.modelEditor.pack();
            DesktopFrame.modelEditor.setVisible(true);
        }
        // Runs in both cases, so choosing the item on an open editor only brings it to the front.
        DesktopFrame.modelEditor.moveToFront();
    }

    public void newParamsEditor() throws Exception {
        // Same reuse rule as the model editor, except the frame is not packed and keeps the size
        // it sets itself.
        if (DesktopFrame.orgparm == null || !DesktopFrame.orgparm.isVisible()) {
            if (DesktopFrame.orgparm != null) {
                DesktopFrame.desktopPanel.remove(DesktopFrame.orgparm);
            }
            DesktopFrame.orgparm = new OrgParamTabbedPane(DesktopFrame.desktopPanel);
            DesktopFrame.desktopPanel.add(DesktopFrame.orgparm);
            DesktopFrame.orgparm.setVisible(true);
        }
        DesktopFrame.orgparm.moveToFront();
    }

    // ---------------------------------------------------------------- Analysis

    /**
     * A new frame each time none is shown, so it starts from the model as it is now (and the
     * state of the last simulation); the user states come back from the model once saved.
     */
    public void newStateAnalysis() {
        if (DesktopFrame.stateInterpreter == null || !DesktopFrame.stateInterpreter.isVisible()) {
            if (DesktopFrame.stateInterpreter != null) {
                DesktopFrame.desktopPanel.remove(DesktopFrame.stateInterpreter);
            }
            // Unlike the other views, this frame receives the main window rather than the desktop
            // pane.
            DesktopFrame.stateInterpreter = new StateAnalysisFrame(frame);
            DesktopFrame.desktopPanel.add(DesktopFrame.stateInterpreter);
        }
        DesktopFrame.stateInterpreter.moveToFront();
    }

    public void newStateAnalysisSynthesis() {
        if (DesktopFrame.stateAnalysisSynthesisView == null || !DesktopFrame.stateAnalysisSynthesisView.isVisible()) {
            if (DesktopFrame.stateAnalysisSynthesisView != null) {
                DesktopFrame.desktopPanel.remove(DesktopFrame.stateAnalysisSynthesisView);
            }
            // The view's constructor hides itself when the model has fewer than two actors and
            // fewer than two relations, so isVisible stays false and the next call builds it
            // again.
            DesktopFrame.stateAnalysisSynthesisView = new StateAnalysisSynthesisView(DesktopFrame.desktopPanel);
            DesktopFrame.desktopPanel.add(DesktopFrame.stateAnalysisSynthesisView);
        }
        DesktopFrame.stateAnalysisSynthesisView.moveToFront();
    }

    public void newStructuralAnalysis() {
        // A new chooser is made each time and kept in no field, so closeModel reaches it only
        // through the desktop's frame list.
        JInternalFrame chooser = new gui.staticAnalysis.ChooseXMLPanel(
                new controller.staticAnalysis.ControllerImpl(frame)).getJInternalFrame();
        DesktopFrame.desktopPanel.add(chooser);
        chooser.moveToFront();
    }

    public void newNetworks() {
        // A missing or hidden graph view is replaced by a new one; a visible one is only moved to
        // the front.
        if (DesktopFrame.graphView == null || !DesktopFrame.graphView.isVisible()) {
            DesktopFrame.graphView = new GraphView(DesktopFrame.desktopPanel);
            DesktopFrame.desktopPanel.add(DesktopFrame.graphView);
        }
        DesktopFrame.graphView.moveToFront();
    }

    // ---------------------------------------------------------------- Simulations

    public void newSimuExplorer() {
        // The launcher is built once per model and kept even while hidden; update refreshes it
        // from the current model on each call.
        if (DesktopFrame.simuLauncher == null) {
            DesktopFrame.simuLauncher = new GraphicalSimuLauncher(DesktopFrame.desktopPanel);
            DesktopFrame.desktopPanel.add(DesktopFrame.simuLauncher);
        }
        DesktopFrame.simuLauncher.update();
        showLauncher(DesktopFrame.simuLauncher);
    }

    /**
     * The synthesis of the model's simulation results, as set by the last summary of a run.
     */
    public void simuResultsSynthesis() {
        // Built once per model, then refreshed by update each time it is shown.
        if (DesktopFrame.simuResult == null) {
            DesktopFrame.simuResult = new SimuResulsSynthFrame();
            DesktopFrame.desktopPanel.add(DesktopFrame.simuResult);
        }
        DesktopFrame.simuResult.update();
        DesktopFrame.simuResult.setVisible(true);
        DesktopFrame.simuResult.moveToFront();
    }

    /**
     * The results of the simulation folder of the model, with their charts.
     */
    public void simuResultView() {
        // Each call disposes the previous results window and builds a new one with a new
        // controller, sized to the whole desktop.
        if (DesktopFrame.guiSimulationSynthesis != null) {
            DesktopFrame.guiSimulationSynthesis.dispose();
        }
        ControllerImpl control = new ControllerImpl();
        DesktopFrame.guiSimulationSynthesis = new GuiImpl(control);
        DesktopFrame.desktopPanel.add(DesktopFrame.guiSimulationSynthesis);
        DesktopFrame.guiSimulationSynthesis.setClosable(true);
        DesktopFrame.guiSimulationSynthesis.setSize(DesktopFrame.desktopPanel.getSize());
        DesktopFrame.guiSimulationSynthesis.launch();
        DesktopFrame.guiSimulationSynthesis.moveToFront();
        // Requires an open model; the window is already launched, so when loading from this path
        // fails it stays open and the error names the path.
        String path = DordeLixToolkit.currentOrgNew.getCurrentSimulationPath();
        try {
            control.loadResults(path);
            DesktopFrame.guiSimulationSynthesis.updateGUI();
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(frame, SwitchLanguages.SimuResultsFrameHtml1[DordeLixToolkit.idLanguage] + " : " + path,
                    SwitchLanguages.MyMenuBarNewSimu[DordeLixToolkit.idLanguage], JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * The RTF report of the simulation synthesis, written into the simulation folder.
     */
    public void newRtfReport() {
        // Without simulation results no report is made and the user is told instead.
        if (DordeLixToolkit.currentOrgNew.getSimuResults() == null) {
            JOptionPane.showMessageDialog(frame, SwitchLanguages.SimuResultsFrameHtml1[DordeLixToolkit.idLanguage],
                    SwitchLanguages.MyMenuBarNewSimu[DordeLixToolkit.idLanguage], JOptionPane.ERROR_MESSAGE);
            return;
        }
        RTFReports.makeSimuSynthesisReport(DordeLixToolkit.currentOrgNew);
    }

    // ---------------------------------------------------------------- Sensitivity

    public void newSensiExplorer() {
        if (DesktopFrame.sensiLauncher == null) {
            DesktopFrame.sensiLauncher = new GraphicalSensiLauncher(DesktopFrame.desktopPanel);
            DesktopFrame.desktopPanel.add(DesktopFrame.sensiLauncher);
        }
        DesktopFrame.sensiLauncher.update();
        showLauncher(DesktopFrame.sensiLauncher);
    }

    /**
     * The synthesis of the results in the current model's sensitivity folder, written by a run or
     * opened with "Open Previous Sensitivity Analysis".
     */
    public void viewSensitivityResults() {
        // A new controller is made on each call; an existing results window is kept and given it
        // through setControl.
        controller.sensitivity.ControllerImpl control = new controller.sensitivity.ControllerImpl();
        if (DesktopFrame.guiSensitivitySynthesis == null) {
            DesktopFrame.guiSensitivitySynthesis = new gui.sensitivity.GuiImpl(control);
            DesktopFrame.guiSensitivitySynthesis.setClosable(true);
            DesktopFrame.guiSensitivitySynthesis.setResizable(true);
            DesktopFrame.desktopPanel.add(DesktopFrame.guiSensitivitySynthesis);
        } else {
            DesktopFrame.guiSensitivitySynthesis.setControl(control);
        }
        try {
            // When loading fails the method returns before launch, so the window is not brought to
            // the front.
            control.loadResults(DordeLixToolkit.currentOrgNew.getCurrentSensitivityPath());
            DesktopFrame.guiSensitivitySynthesis.updateGUI();
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showConfirmDialog(frame, "Error", "Error", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            return;
        }
        DesktopFrame.guiSensitivitySynthesis.launch();
        DesktopFrame.guiSensitivitySynthesis.moveToFront();
    }

    public void newSensiRtfReport() {
        RTFReports.makeSensiSynthesisReport(DordeLixToolkit.currentOrgNew);
    }

    public void newSensitivenessAnalysis() {
        // A new frame is built each call and kept in no field, so several can be open at once.
        gui.sensitiveness.GuiImpl sensitiveness = new gui.sensitiveness.GuiImpl(
                new controller.sensitiveness.ControllerImpl());
        sensitiveness.setClosable(true);
        DesktopFrame.desktopPanel.add(sensitiveness);
        sensitiveness.launch();
        sensitiveness.moveToFront();
    }

    public void newEvolExplorer() {
        if (DesktopFrame.evolLauncher == null) {
            DesktopFrame.evolLauncher = new GraphicalEvolLauncher(DesktopFrame.desktopPanel);
            DesktopFrame.desktopPanel.add(DesktopFrame.evolLauncher);
        }
        DesktopFrame.evolLauncher.update();
        showLauncher(DesktopFrame.evolLauncher);
    }

    /**
     * Shows a launcher in front; it keeps its own width and takes the height that its buttons need.
     */
    private static void showLauncher(JInternalFrame launcher) {
        // A launcher 500 wide whose contents prefer a height of 320 becomes 500 by 320, whatever
        // height it had before.
        launcher.setSize(launcher.getWidth(), launcher.getPreferredSize().height);
        launcher.setVisible(true);
        launcher.moveToFront();
    }

    // ---------------------------------------------------------------- Settings

    public void setFrench() {
        setLanguage(0);
    }

    public void setEnglish() {
        setLanguage(1);
    }

    private void setLanguage(int idLanguage) {
        // The new index is stored first because switchLanguage and the frames read
        // DordeLixToolkit.idLanguage while relabelling.
        DordeLixToolkit.idLanguage = idLanguage;
        switchLanguage();
        // Only the parameter editor and the two launchers are relabelled here, and only when they
        // exist.
        if (DesktopFrame.orgparm != null) {
            DesktopFrame.orgparm.switchLanguage();
        }
        if (DesktopFrame.simuLauncher != null) {
            DesktopFrame.simuLauncher.switchLanguage();
        }
        if (DesktopFrame.sensiLauncher != null) {
            DesktopFrame.sensiLauncher.switchLanguage();
        }
        // The status bar text replaces whatever it held, such as the model's path.
        DesktopFrame.statusBar.setText(SwitchLanguages.StatusBarText[idLanguage]);
        // Repaints the desktop so its "No Model" text is drawn in the new language.
        DesktopFrame.desktopPanel.repaint();
    }

    // ---------------------------------------------------------------- Help

    public void newHelpEdit() {
        // A new Help window is made on each call, owned by the main window and given the text for
        // the current language.
        new Help(SwitchLanguages.HelpEdit[DordeLixToolkit.idLanguage], frame);
    }

    public void newHelpState() {
        new Help(SwitchLanguages.HelpState[DordeLixToolkit.idLanguage], frame);
    }

    public void newHelpNetwork() {
        new Help(SwitchLanguages.HelpNetwork[DordeLixToolkit.idLanguage], frame);
    }

    public void newHelpSensi() {
        new Help(SwitchLanguages.HelpSensi[DordeLixToolkit.idLanguage], frame);
    }
}
