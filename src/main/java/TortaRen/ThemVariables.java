package TortaRen;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Le theme ouvert : son texte, ses lignes "Clé: valeur", ses fonts, et le dessin de l'aperçu.
 */
public class ThemVariables {
    // Format de l'écran : 1 en 4/3, EcranLarge en 16/9 (640 pixels de large deviennent 853)
    public static double EcranLarge = (16.0 / 9) / (4.0 / 3);
    /**
     * This is compared with == against EcranLarge everywhere. That holds because both values come
     * from the same field.
     */
    public static double Ecran = 1;

    public static String Image_Folder;
    public static String TexteThem;
    public static Properties Valeurs = new Properties();
    public static Font fontHorloge;
    public static Font fontCredits;

    // Les boutons de l'écran principal du loader, chacun sur sa ligne "clé: x y"
    public static final String[] Boutons = {"button_install", "settings_button", "menu_button", "sdcard", "wiimote_poweroff"};

    // Lire le theme choisi
    public static void LireThem() throws IOException {
        // Read with the platform's default charset.
        TexteThem = new String(Files.readAllBytes(new File(AppTC.DossierChoisiFile, AppTC.Choix).toPath()));
        LireTexte(TexteThem);
        // This is the only place Image_Folder is set. Editing that line in the editor does not
        // change the folder images are read from.
        Image_Folder = Valeurs.getProperty("Image-Folder", "").trim();
    }

    // Lire les lignes "Clé: valeur" d'un texte
    public static void LireTexte(String Texte) {
        // A new Properties each time, so keys removed from the text disappear. Properties accepts
        // ':' as a separator, so "clock: 300 20 255 255 255" gives the key clock.
        Valeurs = new Properties();
        try {
            Valeurs.load(new StringReader(Texte));
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    // Les nombres d'une ligne (null si elle manque ou en a moins)
    public static int[] Nombres(String Cle, int Combien) {
        // An absent key becomes "", which splits into one empty piece, so any count of 2 or more
        // gives null. Numbers past Combien are ignored.
        String[] Morceaux = Valeurs.getProperty(Cle, "").trim().split("\\s+");
        if (Morceaux.length < Combien) {
            return null;
        }
        int[] Nombres = new int[Combien];
        try {
            for (int i = 0; i < Combien; i++) {
                Nombres[i] = Integer.parseInt(Morceaux[i]);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return Nombres;
    }

    // Un fichier du dossier des images
    public static File Fichier(String Nom) {
        return new File(AppTC.DossierChoisiFile + "/" + Image_Folder + "/" + Nom);
    }

    // L'image du fond suivant le format de l'écran
    public static String NomFond() {
        return Ecran == EcranLarge ? "wbackground" : "background";
    }

    public static void Charger_Fonts() throws IOException, FontFormatException {
        fontCredits = AppTC.CreateFont("font.ttf", 12);
        // Both fonts come from the same font.ttf, the clock one at size 40.
        fontHorloge = fontCredits.deriveFont(40f);
    }

    // Lire une image PNG du theme
    static BufferedImage LireImage(String Nom) {
        try {
            return AppTC.iconToImage(new ImageIcon(ImageIO.read(Fichier(Nom + ".png"))));
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    // Placer les éléments de l'aperçu et écrire l'horloge sur le fond
    public static void Positionner() {
        // 640 in 4/3. In 16/9 it is 640 × 1.333 = 853, cut by the cast. The height stays 480.
        int Largeur = (int) (640 * Ecran);
        Visualisation.Visualisation_2.setSize(Largeur, 480);
        Visualisation.Fond.setBounds(0, 0, Largeur, 480);
        Visualisation.Fond.setIcon(new ImageIcon(LireImage(NomFond()).getScaledInstance(Largeur, 480, Image.SCALE_SMOOTH)));
        int[] Horloge = Nombres("clock", 5);
        if (Horloge != null) {
            // The clock line holds x, y, then red, green and blue. Each colour must be 0 to 255 or
            // Color throws. The current time is written on Fond, which already holds the scaled
            // background.
            Visualisation.Fond.setIcon(new ImageIcon(AppTC.AjouteTexte(new SimpleDateFormat("HH:mm").format(new Date()), fontHorloge,
                    new Color(Horloge[2], Horloge[3], Horloge[4]), null, null, Horloge[0], Horloge[1], Visualisation.Fond)));
        }
        for (int i = 0; i < Boutons.length; i++) {
            JLabel Element = Visualisation.Elements[i];
            int[] Position = Nombres(Boutons[i], 2);
            // A missing or malformed line hides the button.
            Element.setVisible(Position != null);
            if (Position != null) {
                BufferedImage Image = LireImage(Boutons[i]);
                if (Ecran == EcranLarge) {
                    Image = AppTC.Redim169(Image);
                }
                Element.setIcon(new ImageIcon(Image));
                // Only x is scaled: 64 371 becomes 85 371 in 16/9. The size follows the image
                // itself.
                Element.setBounds((int) (Position[0] * Ecran), Position[1], Image.getWidth(), Image.getHeight());
            }
        }
    }
}
