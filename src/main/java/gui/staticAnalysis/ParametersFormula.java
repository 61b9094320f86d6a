package gui.staticAnalysis;

import java.awt.Color;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Classe gérant la fenêtre d'affichage des formules des paramètres d'analyse.
 */

public class ParametersFormula {

    //Relations
    private JLabel relations = new JLabel("Relations");
    // OpenOfficeMath Relevance
    private JLabel relevance;
    // OpenOfficeMath ForceMax
    private JLabel forceMax;
    // OpenOfficeMath TotalForce
    private JLabel forceTotal;
    // OpenOfficeMath forceMaxEffective
    private JLabel forceMaxEff;
    // OpenOfficeMath totalForceEffective
    private JLabel forceTotalEff;
    // Actors
    private JLabel actors = new JLabel("Actors");
    // OpenOfficeMath autonomy degree
    private JLabel autonomy;
    // OpenOfficeMath subordination degree
    private JLabel subordination;
    // OpenOfficeMath satisfaction degree Max
    private JLabel satisfMax;
    // OpenOfficeMath satisfaction degree min
    private JLabel satisfMin;
    // OpenOfficeMath power (Aa)
    private JLabel powerAa;
    // OpenOfficeMath power
    private JLabel power;
    // OpenOfficeMath realForce
    private JLabel realForce;
    // OpenOfficeMath control force
    private JLabel controlForce;
    // OpenOfficeMath dependency degree
    private JLabel dependency;

    // La fenêtre
    private JFrame mainFrame = new JFrame("Parameters formula");

    /**
     * Constructeur de la classe ParametersFormula
     */
    public ParametersFormula() {
        // The default content pane of a JFrame is a JPanel, which is why this cast holds. The
        // mainFrame field initializer has already run before this body starts.
        JPanel mainPanel = (JPanel) mainFrame.getContentPane();
        //On défini la couleur de fond du panel principal.
        mainPanel.setBackground(Color.WHITE);
        //On défini le layout du panel
        BoxLayout box = new BoxLayout(mainPanel, BoxLayout.Y_AXIS);
        // With a vertical BoxLayout, the display order top to bottom is the order of the add calls
        // below. It is not the order in which the labels are created.
        mainPanel.setLayout(box);

        // Les images affichées sur la grande fenêtre.
        // Pour les relations.
        // OpenOfficeMath Relevance
        ImageIcon iIRelevance = new ImageIcon("src/gui/staticAnalysis/paramImgJpg/relevance.JPG");
        // These paths are relative to the working directory and read from the file system. The
        // images therefore only appear when the program runs from the project root. A missing file
        // throws nothing; the label simply shows no image. ImageIcon waits for each image to load,
        // so its size is known when pack runs.
        relevance = new JLabel(iIRelevance);

        // OpenOfficeMath ForceMax
        ImageIcon iIForceMax = new ImageIcon("src/gui/staticAnalysis/paramImgJpg/forceMax.JPG");
        forceMax = new JLabel(iIForceMax);

        // OpenOfficeMath TotalForce
        ImageIcon iIForceTotal = new ImageIcon("src/gui/staticAnalysis/paramImgJpg/forceTotal.JPG");
        forceTotal = new JLabel(iIForceTotal);

        // OpenOfficeMath forceMaxEffective
        ImageIcon iIForceMaxEff = new ImageIcon("src/gui/staticAnalysis/paramImgJpg/forceMaxEffective.JPG");
        forceMaxEff = new JLabel(iIForceMaxEff);

        // OpenOfficeMath totalForceEffective
        ImageIcon iIForceTotEff = new ImageIcon("src/gui/staticAnalysis/paramImgJpg/forceTotalEffective.JPG");
        forceTotalEff = new JLabel(iIForceTotEff);

        // Pour les acteurs.
        // OpenOfficeMath autonomy degree
        ImageIcon iIAutonomy = new ImageIcon("src/gui/staticAnalysis/paramImgJpg/autonomy.JPG");
        autonomy = new JLabel(iIAutonomy);

        // OpenOfficeMath subordination degree
        ImageIcon iISubordination = new ImageIcon("src/gui/staticAnalysis/paramImgJpg/subordination.JPG");
        subordination = new JLabel(iISubordination);

        // OpenOfficeMath control force
        ImageIcon iIControlForce = new ImageIcon("src/gui/staticAnalysis/paramImgJpg/controlForce.JPG");
        controlForce = new JLabel(iIControlForce);

        // OpenOfficeMath realForce
        ImageIcon iIRealForce = new ImageIcon("src/gui/staticAnalysis/paramImgJpg/realForce.JPG");
        realForce = new JLabel(iIRealForce);

        // OpenOfficeMath satisfaction degree Max
        ImageIcon iISatisfMax = new ImageIcon("src/gui/staticAnalysis/paramImgJpg/satisfMax.JPG");
        satisfMax = new JLabel(iISatisfMax);

        // OpenOfficeMath satisfaction degree min
        ImageIcon iISatisfMin = new ImageIcon("src/gui/staticAnalysis/paramImgJpg/satisfMin.JPG");
        satisfMin = new JLabel(iISatisfMin);

        // OpenOfficeMath powerAa
        ImageIcon iIPowerAa = new ImageIcon("src/gui/staticAnalysis/paramImgJpg/powerAa.JPG");
        powerAa = new JLabel(iIPowerAa);

        // OpenOfficeMath power
        ImageIcon iIPower = new ImageIcon("src/gui/staticAnalysis/paramImgJpg/power.JPG");
        power = new JLabel(iIPower);

        // OpenOfficeMath dependency degree
        ImageIcon iIDependency = new ImageIcon("src/gui/staticAnalysis/paramImgJpg/dependency.JPG");
        dependency = new JLabel(iIDependency);


        // Plain-text headings separate the relation formulas from the actor formulas. The actor
        // images are added in a different order from the one used to create them above.
        mainPanel.add(relations);                 // Les relations.
        mainPanel.add(relevance);                 // Relevance
        mainPanel.add(forceMax);                // Force Max
        mainPanel.add(forceTotal);              // Force Total
        mainPanel.add(forceMaxEff);           // Force Max Effective
        mainPanel.add(forceTotalEff);         // Force Total Effective
        mainPanel.add(actors);                   // Les acteurs.
        mainPanel.add(autonomy);              // Autonomy degree
        mainPanel.add(subordination);      // Subordination degree
        mainPanel.add(controlForce);        // Control Force
        mainPanel.add(realForce);              // Real Force
        mainPanel.add(satisfMax);             // Satisfaction degree Max
        mainPanel.add(satisfMin);              // Satisfaction degree min
        mainPanel.add(powerAa);                  // Power Aa
        mainPanel.add(power);                        // Power
        mainPanel.add(dependency);                           // Dependency degree

        //Affichage de la fenêtre.
        mainFrame.pack();
        // Closing disposes only this window and leaves the application running. Every new instance
        // opens another window, because the constructor shows the frame immediately.
        mainFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        mainFrame.setVisible(true);
    }
}
