/*
 * Copies the open theme in order. First it copies the image folder named by
 * ThemVariables.Image_Folder into a new folder named after the typed name. Next it writes the
 * editor's current text, with its Image-Folder line repointed, as "<name>.them". Last it relists
 * the themes and selects the new file. Any IOException stops the remaining steps and shows the
 * error, and the dialog stays open; files copied before the failure are left in place.
 */
package TortaRen;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.stream.Stream;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Crée un theme depuis le theme ouvert : "<nom>.them" avec son texte, et le dossier "<nom>",
 * copie de son dossier d'images.
 */
public class CreerThemeView extends JDialog {
    public static JTextField NomTheme;
    public static JButton BoutonCreer;

    public CreerThemeView() {
        super(AppTC.fenGX.getFrame(), LangageApp.TXT.getProperty("CreerTheme"));
        NomTheme = new JTextField(20);
        BoutonCreer = new JButton(LangageApp.TXT.getProperty("Creer"));
        BoutonCreer.addActionListener(e -> Creer());
        JPanel Cadre = new JPanel();
        Cadre.add(new JLabel(LangageApp.TXT.getProperty("NomTheme")));
        Cadre.add(NomTheme);
        Cadre.add(BoutonCreer);
        add(Cadre);
        // Pressing Enter in the name field clicks Creer.
        getRootPane().setDefaultButton(BoutonCreer);
        pack();
        setLocationRelativeTo(getOwner());
    }

    void Creer() {
        String Nom = NomTheme.getText().trim();
        try {
            // Copie du dossier des images
            Path Source = Path.of(AppTC.DossierChoisiFile + "/" + ThemVariables.Image_Folder);
            Path Copie = Path.of(AppTC.DossierChoisiFile + "/" + Nom);
            // Files.walk yields Source first, then its contents depth-first, so each directory is
            // created before its files. For example, Source itself maps to Copie, and
            // .../Bleu/sdcard.png maps to .../Copie/sdcard.png. Without options, Files.copy fails
            // if a target already exists, so an existing name aborts the copy.
            try (Stream<Path> Fichiers = Files.walk(Source)) {
                for (Path Fichier : (Iterable<Path>) Fichiers::iterator) {
                    Files.copy(Fichier, Copie.resolve(Source.relativize(Fichier)));
                }
            }
            // Le texte du theme ouvert, avec le dossier copié
            String Texte = Editor.TexteEditor.getText().replaceAll("(?m)^Image-Folder:.*$", Matcher.quoteReplacement("Image-Folder: " + Nom));
            Files.write(Path.of(AppTC.DossierChoisiFile + "/" + Nom + ".them"), Texte.getBytes());
        } catch (IOException ex) {
            AppTC.afficheMessage(ex.toString(), LangageApp.TXT.getProperty("CreerTheme"));
            return;
        }
        dispose();
        // Mettre à jour la liste et ouvrir le nouveau theme
        AppTC.listerThem();
        AppView.combo.setModel(new DefaultComboBoxModel<>(AppTC.listeThem));
        // Selecting the item fires the combo's listener, which opens the new theme.
        AppView.combo.setSelectedItem(Nom + ".them");
    }
}
