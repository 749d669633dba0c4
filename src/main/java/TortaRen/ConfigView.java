/*
 * A dialog that sets the image program and the screen format, built without modality over the main
 * frame. Its fields are static so Config.ChargerConfig can fill them and the tests can click them.
 * Choosing a format saves the configuration at once. If a preview is showing, it also reopens the
 * current theme so the preview is redrawn at the new width.
 */
package TortaRen;

import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * La fenetre de configuration : le logiciel d'images et le format de l'écran.
 */
public class ConfigView extends JDialog {
    public static JTextField Logicielmages_Texte;
    public static JButton BoutonLogiciel;
    public static JRadioButton Ecran43;
    public static JRadioButton Ecran169;

    public ConfigView() {
        super(AppTC.fenGX.getFrame(), LangageApp.TXT.getProperty("Configuration"));
        Logicielmages_Texte = new JTextField(30);
        // Read-only: the path changes only through the Choisir button.
        Logicielmages_Texte.setEditable(false);
        BoutonLogiciel = new JButton(LangageApp.TXT.getProperty("Choisir"));
        BoutonLogiciel.addActionListener(e -> AppTC.selectionneLogicielmages());
        Ecran43 = new JRadioButton("4/3");
        Ecran43.addActionListener(e -> ChoisirEcran(1));
        Ecran169 = new JRadioButton("16/9");
        Ecran169.addActionListener(e -> ChoisirEcran(ThemVariables.EcranLarge));
        // The group lets only one of the two formats be selected at a time.
        ButtonGroup Formats = new ButtonGroup();
        Formats.add(Ecran43);
        Formats.add(Ecran169);

        JPanel Logiciel = new JPanel();
        Logiciel.add(Logicielmages_Texte);
        Logiciel.add(BoutonLogiciel);
        JPanel Ecran = new JPanel();
        Ecran.add(Ecran43);
        Ecran.add(Ecran169);
        // Zero rows and one column means a single column with one row per added component.
        setLayout(new GridLayout(0, 1));
        add(new JLabel(LangageApp.TXT.getProperty("LogicielImages")));
        add(Logiciel);
        add(new JLabel(LangageApp.TXT.getProperty("FormatEcran")));
        add(Ecran);
        pack();
    }

    // Changer le format de l'écran, le garder et rouvrir le theme ouvert à ce format
    static void ChoisirEcran(double Ecran) {
        // Other code compares Ecran to EcranLarge with ==, so the caller must pass that same
        // constant rather than a recomputed ratio.
        ThemVariables.Ecran = Ecran;
        ConfigFichier.GXconfigFichierSauver();
        // The preview is visible only while a theme is open. With no theme open, the new format is
        // only saved.
        if (Visualisation.Visualisation_2.isVisible()) {
            AppTC.SelectTheme(AppTC.Choix);
        }
    }
}
