/*
 * Builds a resizable, closable, maximizable and iconifiable internal window that shows
 * static-analysis results from one Controller. The results sit in four tabs, and the window offers
 * File, Export and help menus. The constructor calls initJF, which pulls in the menu bar and the
 * content panel. Each part is made by a lazy getter that creates it on the first call and returns
 * the cached field after that. The Controller passed in is shared by every tab panel and menu
 * action, and the listeners read the frame field only when clicked.
 */
package gui.staticAnalysis;

import controller.EmptyException;
import controller.staticAnalysis.Controller;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.BoxLayout;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class StaticResultsFrame {

  /**
   * The window itself, created once by initJF; dispose, the constructor and the menu dialogs all
   * act on it.
   */
  private JInternalFrame staticOngletsJF = null;
  private JPanel staticOngletsContainer = null;
  private JTabbedPane staticOngletsJTB = null;
  private JPanel graphJP = null;
  private JPanel actorJP = null;
  private JPanel relationJP = null;
  private JPanel jPAllActor = null;
  private JPanel jPAllRelation = null;
  private JPanel jPAllBalances = null;
  /**
   * Supplies the graph, the table panels' data, the chooser and the export, and is handed to every
   * child panel and listener.
   */
  private Controller controler = null;
  private JMenuBar jJMenuBar = null;
  private JMenu jMenu = null;
  private JMenuItem jMenuItemOpen = null;
  private JMenu jMenuExport = null;
  private JMenu jMenuHelp = null;
  private JMenuItem jMenuItemExport = null;
  private JMenuItem jMenuItemHelp = null;
  private JMenuItem jMenuItemQuit = null;
/////////////////////////////////////////////////////////////////
    public StaticResultsFrame(Controller control) {
    controler = control;
    initJF();
    // pack resizes the frame to its content's preferred size and overrides the size set in initJF,
    // so the size is set again afterwards to end at 438 by 335.
    this.staticOngletsJF.pack();
    this.staticOngletsJF.setVisible(true);
    this.staticOngletsJF.setSize(new Dimension(438, 335));
  }
/////////////////////////////////////////////////////////////////
  public void dispose(){
      // Disposes whatever frame the field holds at call time, including one installed through
      // setStaticOngletsJF.
      staticOngletsJF.dispose();
  }
/////////////////////////////////////////////////////////////////
  private JInternalFrame initJF() {
    // The guard makes a second call return the existing frame without rebuilding the menus or
    // tabs.
    if (staticOngletsJF == null) {
      staticOngletsJF = new JInternalFrame("Static results", true,
            true, true, true);
      staticOngletsJF.setSize(new Dimension(438, 335));
      // Building the menu bar and the content here makes every lazy getter below run once, during
      // construction.
      staticOngletsJF.setJMenuBar(getJJMenuBar());
      staticOngletsJF.setContentPane(getStaticOngletsContainer());
    }
    return staticOngletsJF;
  }
/////////////////////////////////////////////////////////////////
public JInternalFrame getStaticOngletsJF() {
	return staticOngletsJF;
}
/////////////////////////////////////////////////////////////////
public void setStaticOngletsJF(JInternalFrame staticOngletsJF) {
	// Replacing the frame does not move the menus or tabs onto the new one, yet dispose and the
	// listeners will act on the frame stored here.
	this.staticOngletsJF = staticOngletsJF;
}
/////////////////////////////////////////////////////////////////
  private JPanel getStaticOngletsContainer() {
    if (staticOngletsContainer == null) {
      staticOngletsContainer = new JPanel();
      // The field is assigned just above, so this nested getter call returns the same panel
      // instead of recursing; BoxLayout needs the container it lays out.
      staticOngletsContainer.setLayout(new BoxLayout(
        getStaticOngletsContainer(), BoxLayout.Y_AXIS));
      staticOngletsContainer.add(getStaticOngletsJTB(), null);
    }
    return staticOngletsContainer;
  }
/////////////////////////////////////////////////////////////////
  private JTabbedPane getStaticOngletsJTB() {
    if (staticOngletsJTB == null) {
      staticOngletsJTB = new JTabbedPane();
      JScrollPane jspActor = new JScrollPane(this.getActorJP());
      JScrollPane jspRelation = new JScrollPane(this.getRelationJP());
      // Tabs get indexes in the order they are added: Graph 0, Actor 1, Relation 2 and Significant
      // states 3. The graph, unlike the others, is not wrapped in a scroll pane.
      staticOngletsJTB.addTab("Graph", null, this.getGraphJP(), null);
      staticOngletsJTB.addTab("Actor", null, jspActor, null);
      staticOngletsJTB.addTab("Relation", null, jspRelation, null);
      // Built here rather than in its own getter; it holds the table of the significant states.
      this.jPAllBalances = new JPanel();
      this.jPAllBalances.setLayout(new BorderLayout());
      this.jPAllBalances.add(new BalancesJSP(this.controler).getSignificantStatesJSP(), BorderLayout.CENTER);
      JScrollPane jspm = new JScrollPane(this.jPAllBalances);
      staticOngletsJTB.addTab("Significant states", null, jspm, null);
    }
    return staticOngletsJTB;
  }
/////////////////////////////////////////////////////////////////
  private JPanel getGraphJP() {
    if (graphJP == null) {
      // Taken from the controller once; later calls reuse this panel without asking the controller
      // again.
      graphJP = this.controler.getGraph();
    }
    return graphJP;
  }
/////////////////////////////////////////////////////////////////
    private JPanel getActorJP() {
        // actorJP holds the table panel and jPAllActor the wrapper that is returned. Both are set
        // on the first call, so later calls return the same wrapper.
        if (actorJP == null) {
            ActorJPanel actorAJP = new ActorJPanel(this.controler);
              actorAJP.createActorJTable();
              this.actorJP = actorAJP.getActorJPanel();
              AddDocPanel jPAddDoc = new AddDocForResultsFrame(this.controler, "Actors", this.actorJP);
              jPAddDoc.setTitle("Actors Parameters");
              this.jPAllActor = new JPanel();
              this.jPAllActor.setLayout(new BorderLayout());
              // The table panel sits at the top of the wrapper, with the documentation panel at
              // its left.
              this.jPAllActor.add(this.actorJP, BorderLayout.NORTH);
              this.jPAllActor.add(jPAddDoc, BorderLayout.WEST);
        }
        return this.jPAllActor;
    }
  /////////////////////////////////////////////////////////////////
        private JPanel getRelationJP() {
            // Same scheme as the actor tab: relationJP guards the build, and the wrapper
            // jPAllRelation is what is returned.
            if (relationJP == null) {
                RelationJPanel relationAJP = new RelationJPanel(this.controler);
                relationAJP.createRelationJTable();
                  this.relationJP = relationAJP.getRelationJPanel();
                  AddDocPanel jPAddDoc = new AddDocForResultsFrame(this.controler, "Relations", this.relationJP);
                  jPAddDoc.setTitle("Relations Parameters");
                  this.jPAllRelation = new JPanel();
                  this.jPAllRelation.setLayout(new BorderLayout());
                  this.jPAllRelation.add(this.relationJP, BorderLayout.NORTH);
                  this.jPAllRelation.add(jPAddDoc, BorderLayout.WEST);
                }
            return this.jPAllRelation;
        }
/////////////////////////////////////////////////////////////////
  private JMenuBar getJJMenuBar() {
    if (jJMenuBar == null) {
      jJMenuBar = new JMenuBar();
      // Menus appear left to right in this order: File, Export, ?.
      jJMenuBar.add(this.getJMenu());
      jJMenuBar.add(this.getJMenuExport());
      jJMenuBar.add(this.getJMenuHelp());
    }
    return jJMenuBar;
  }
/////////////////////////////////////////////////////////////////
  private JMenu getJMenu() {
    if (jMenu == null) {
      jMenu = new JMenu();
      jMenu.setText("File");
      jMenu.add(this.getJMenuItemOpen());
      jMenu.add(this.getJMenuItemQuit());
    }
    return jMenu;
  }
/////////////////////////////////////////////////////////////////
  private JMenuItem getJMenuItemOpen() {
    if (jMenuItemOpen == null) {
      jMenuItemOpen = new JMenuItem("Open XML files");
      ActionListener listenerOpen = new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
              // Each click creates a new chooser on this frame's desktop, and none is kept.
              JInternalFrame chooser = new ChooseXMLPanel(controler).getJInternalFrame();
              // The frame must already sit in a JDesktopPane when the item is clicked; the chooser
              // is added to that desktop and raised above the other frames.
              staticOngletsJF.getDesktopPane().add(chooser);
              chooser.moveToFront();
          }
      };
      jMenuItemOpen.addActionListener(listenerOpen);
    }
    return jMenuItemOpen;
  }
/////////////////////////////////////////////////////////////////
  private JMenu getJMenuExport() {
    if (jMenuExport == null) {
      jMenuExport = new JMenu();
      jMenuExport.setText("Export");
      jMenuExport.add(this.getJMenuItemExport());
    }
    return jMenuExport;
  }
/////////////////////////////////////////////////////////////////
  private JMenu getJMenuHelp() {
    if (jMenuHelp == null) {
      jMenuHelp = new JMenu();
      jMenuHelp.setText("?");
      jMenuHelp.add(this.getJMenuItemHelp());
    }
    return jMenuHelp;
  }
/////////////////////////////////////////////////////////////////
  private JMenuItem getJMenuItemHelp() {
    if (jMenuItemHelp == null) {
      jMenuItemHelp = new JMenuItem("Parameters formula");
      ActionListener listenerHelp = new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
              // Each click constructs a new ParametersFormula, and no reference to it is kept
              // here.
              new ParametersFormula();
          }
      };
      jMenuItemHelp.addActionListener(listenerHelp);
    }
    return jMenuItemHelp;
  }
/////////////////////////////////////////////////////////////////
  private JMenuItem getJMenuItemExport() {
    if (jMenuItemExport == null) {
      jMenuItemExport = new JMenuItem("Export into a file");
      ActionListener listenerExport = new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
              String docName;
              try {
                  // createDoc returns the generated file's name, which is shown to the user. An
                  // EmptyException or IOException instead prints its stack trace and leads to an
                  // error dialog.
                  docName = controler.createDoc();
                  // A confirm dialog with DEFAULT_OPTION shows a single OK button, so it acts as a
                  // message box, and its return value is ignored.
                  JOptionPane.showConfirmDialog(staticOngletsJF,
                         "A new file is generated\n"+docName, "New file", JOptionPane.DEFAULT_OPTION,
                         JOptionPane.INFORMATION_MESSAGE);
              } catch (EmptyException ee) {
                  ee.printStackTrace();
                  JOptionPane.showConfirmDialog(staticOngletsJF,
                         "The document is empty", "Error", JOptionPane.DEFAULT_OPTION,
                         JOptionPane.ERROR_MESSAGE);
              } catch (IOException ioe) {
                  ioe.printStackTrace();
                  JOptionPane.showConfirmDialog(staticOngletsJF,
                         "Error during the generation", "Error", JOptionPane.DEFAULT_OPTION,
                         JOptionPane.ERROR_MESSAGE);
              }
          }
      };
      jMenuItemExport.addActionListener(listenerExport);
    }
    return jMenuItemExport;
  }
/////////////////////////////////////////////////////////////////
  private JMenuItem getJMenuItemQuit() {
    if (jMenuItemQuit == null) {
      jMenuItemQuit = new JMenuItem("Quit");
      final ActionListener listenerExport = new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
              int res = JOptionPane.showConfirmDialog(staticOngletsJF,
                     "Are you sure you want to quit?", "Error", JOptionPane.YES_NO_OPTION,
                     JOptionPane.QUESTION_MESSAGE);
              // Only YES disposes the frame; NO, or closing the dialog, which returns
              // CLOSED_OPTION, leaves it open.
              switch (res) {
                  case (JOptionPane.YES_OPTION):
                      staticOngletsJF.dispose();
                      break;
                  default:
                      break;
              }
          }
      };
      jMenuItemQuit.addActionListener(listenerExport);
    }
    return jMenuItemQuit;
  }
}
