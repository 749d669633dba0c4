/*
 * Builds the main window from three areas and a menu. The top bar holds the folder button, the
 * theme list, Save, Save As and Zip. The left column shows the chosen element's image with its
 * normal, hover, edit and folder buttons. The center stacks the preview above the text editor.
 * Every widget is a public static field, so AppTC and the tests reach them directly, and each
 * listener hands off to a static AppTC method. Every visible text is looked up in LangageApp.TXT,
 * so that table has to be loaded before this constructor runs.
 */
package TortaRen;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.EventObject;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import org.jdesktop.application.Application;
import org.jdesktop.application.FrameView;
import org.jdesktop.application.SingleFrameApplication;

/**
 * La fenetre principale : la liste des thems, l'image choisie à gauche, l'aperçu et l'éditeur.
 */
public class AppView extends FrameView {
    /**
     * Filled from AppTC.listeThem when built. CreerThemeView later swaps in a new model after
     * listing the themes again.
     */
    public static JComboBox<String> combo;
    public static JLabel PNG_image;
    public static JLabel PNG_nom;
    public static JLabel MessageAucunTheme;
    public static JPanel Cadre_Gauche;
    public static JScrollPane CadreEditor;
    public static JButton BoutonDossier;
    public static JButton PNG_normal;
    public static JButton PNG_survol;
    public static JButton PNG_editer;
    public static JButton PNG_dossier;
    public static JButton buttonEnregistrer;
    public static JButton buttonEnregistrerSous;
    public static JButton BoutonZip;
    public static JMenuItem MenuQuitter;

    public AppView(SingleFrameApplication app) {
        super(app);
        getFrame().setTitle(LangageApp.TXT.getProperty("Titre"));

        // Barre du haut : dossier, liste des thems, enregistrer, zip
        BoutonDossier = new JButton(LangageApp.TXT.getProperty("Dossier"));
        BoutonDossier.addActionListener(e -> AppTC.selectionneDossier());
        combo = new JComboBox<>(AppTC.listeThem);
        // Fires on any selection, by the user or by setSelectedItem in code, as CreerThemeView and
        // the tests use it. The cast holds because the model only ever holds Strings.
        combo.addActionListener(e -> AppTC.SelectTheme((String) combo.getSelectedItem()));
        buttonEnregistrer = new JButton(LangageApp.TXT.getProperty("Enregistrer"));
        // AppTC.Choix is read when the button is clicked, not when the listener is built, so it
        // saves whichever theme is open at that moment.
        buttonEnregistrer.addActionListener(e -> AppTC.enregistreFichier(AppTC.Choix));
        buttonEnregistrerSous = new JButton(LangageApp.TXT.getProperty("EnregistrerSous"));
        buttonEnregistrerSous.addActionListener(e -> AppTC.enregistrerFichierSous(AppTC.Choix));
        BoutonZip = new JButton(LangageApp.TXT.getProperty("Zip"));
        BoutonZip.addActionListener(e -> AppTC.CreateZip());
        JPanel Haut = new JPanel(new FlowLayout(FlowLayout.LEFT));
        Haut.add(BoutonDossier);
        Haut.add(combo);
        Haut.add(buttonEnregistrer);
        Haut.add(buttonEnregistrerSous);
        Haut.add(BoutonZip);

        // Cadre de gauche : l'image de l'élément choisi et ses boutons
        PNG_image = new JLabel();
        // 320 by 240 is half the 640 by 480 preview, reserved so the left column keeps its width
        // before any image is loaded.
        PNG_image.setPreferredSize(new Dimension(320, 240));
        PNG_image.setHorizontalAlignment(SwingConstants.CENTER);
        PNG_nom = new JLabel("...");
        PNG_normal = new JButton(LangageApp.TXT.getProperty("Normal"));
        // Normal and Survol act as a pair: the button for the view now shown is disabled and the
        // other is enabled, so only one of them can be clicked.
        PNG_normal.addActionListener(e -> {
            AppTC.AfficheImage();
            PNG_normal.setEnabled(false);
            PNG_survol.setEnabled(true);
        });
        PNG_survol = new JButton(LangageApp.TXT.getProperty("Survol"));
        PNG_survol.addActionListener(e -> {
            AppTC.AfficheImageOver();
            PNG_survol.setEnabled(false);
            PNG_normal.setEnabled(true);
        });
        PNG_editer = new JButton(LangageApp.TXT.getProperty("Editer"));
        PNG_editer.addActionListener(e -> AppTC.EditerImage());
        PNG_dossier = new JButton(LangageApp.TXT.getProperty("DossierImages"));
        PNG_dossier.addActionListener(e -> {
            try {
                AppTC.OuvrirDossierThem();
            } catch (Exception ex) {
                // Any failure to open the folder is only logged, and the window stays as it was.
                Logger.getLogger(AppView.class.getName()).log(Level.SEVERE, null, ex);
            }
        });
        JPanel BoutonsPng = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // A vertical BoxLayout aligns children by their alignmentX. Both are set to left so they
        // line up against the column's left edge.
        BoutonsPng.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        PNG_dossier.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        BoutonsPng.add(PNG_normal);
        BoutonsPng.add(PNG_survol);
        BoutonsPng.add(PNG_editer);
        JPanel Colonne = new JPanel();
        Colonne.setLayout(new BoxLayout(Colonne, BoxLayout.Y_AXIS));
        // Not opaque, so the background of Cadre_Gauche shows through.
        Colonne.setOpaque(false);
        Colonne.add(PNG_image);
        Colonne.add(PNG_nom);
        Colonne.add(BoutonsPng);
        Colonne.add(PNG_dossier);
        Cadre_Gauche = new JPanel(new BorderLayout());
        // In the NORTH slot the column keeps its preferred height at the top instead of being
        // stretched down the whole west side.
        Cadre_Gauche.add(Colonne, BorderLayout.NORTH);

        // Au centre : l'aperçu (ou le message sans theme), à sa taille en 16/9, et l'éditeur dessous
        JPanel CadreVisualisation = new JPanel(null);
        // The panel has a null layout, so every child needs explicit bounds. The message and the
        // preview both sit at the origin, and visibility set elsewhere decides which one is seen.
        MessageAucunTheme = new JLabel(LangageApp.TXT.getProperty("AucunTheme"), SwingConstants.CENTER);
        MessageAucunTheme.setBounds(0, 0, 640, 480);
        CadreVisualisation.add(MessageAucunTheme);
        // Visualisation_2 gets its size from ThemVariables.Positionner, because a null layout
        // never sizes it.
        CadreVisualisation.add(Visualisation.Visualisation_2);
        CadreEditor = new JScrollPane(Editor.TexteEditor);
        // In the SOUTH slot BorderLayout uses only the preferred height, so the width of 0 is
        // ignored and the editor spans the full width.
        CadreEditor.setPreferredSize(new Dimension(0, 220));
        JPanel Centre = new JPanel(new BorderLayout());
        // Sized for the wide format whatever the current one is: 640 × EcranLarge (4/3) = 853.33,
        // cast to 853 pixels wide. The height is 480 for the preview plus 220 for the editor.
        Centre.setPreferredSize(new Dimension((int) (640 * ThemVariables.EcranLarge), 480 + 220));
        Centre.add(CadreVisualisation, BorderLayout.CENTER);
        Centre.add(CadreEditor, BorderLayout.SOUTH);

        JPanel Principal = new JPanel(new BorderLayout());
        Principal.add(Haut, BorderLayout.NORTH);
        Principal.add(Cadre_Gauche, BorderLayout.WEST);
        Principal.add(Centre, BorderLayout.CENTER);
        setComponent(Principal);

        // Menu
        JMenu Fichier = new JMenu(LangageApp.TXT.getProperty("Fichier"));
        // Article returns the item it added, so the listener can be chained onto it. AppTC.Choix
        // is read at click time.
        Article(Fichier, "CreerTheme").addActionListener(e -> AppTC.CreerTheme(AppTC.Choix));
        Article(Fichier, "Configuration").addActionListener(e -> AppTC.afficheConfiguration());
        Article(Fichier, "Calculatrice").addActionListener(e -> AppTC.AfficheCalculatrice());
        Article(Fichier, "Informations").addActionListener(e -> AppTC.afficheInformations());
        MenuQuitter = Article(Fichier, "Quitter");
        // app.exit goes through the exit listeners, so the question in canExit is asked here too.
        MenuQuitter.addActionListener(e -> app.exit(e));
        JMenuBar Menu = new JMenuBar();
        Menu.add(Fichier);
        setMenuBar(Menu);

        // Quitter (menu ou fermeture de la fenetre) seulement après la question
        app.addExitListener(new Application.ExitListener() {
            @Override
            public boolean canExit(EventObject e) {
                // Exits only on YES_OPTION. Any other result from the question keeps the
                // application and its window running.
                return AppTC.afficheQuestion(LangageApp.TXT.getProperty("QuitterQuestion"), LangageApp.TXT.getProperty("Quitter")) == JOptionPane.YES_OPTION;
            }

            @Override
            public void willExit(EventObject e) {
            }
        });

        // Aucun theme ouvert au départ
        AppTC.SelectGX();
    }

    /**
     * Texte is a key into LangageApp.TXT, not the displayed text.
     */
    static JMenuItem Article(JMenu Menu, String Texte) {
        JMenuItem Article = new JMenuItem(LangageApp.TXT.getProperty(Texte));
        Menu.add(Article);
        return Article;
    }
}
