package TortaRen;

/**
 * Vérifie que le dossier du theme a les images que l'aperçu dessine (et leur image _over) et
 * sa font. Les rapports sont null s'il ne manque rien, sinon les noms des fichiers manquants.
 */
public class VerrifierComplet {
    public static String RapportImages;
    public static String RapportFonts;

    public static void VerrifierImages() {
        // Only the background of the current format is checked. The report order is the
        // background, then each button followed by its _over, for example "wbackground.png,
        // sdcard_over.png".
        RapportImages = Manquant(ThemVariables.NomFond() + ".png", null);
        for (String Bouton : ThemVariables.Boutons) {
            RapportImages = Manquant(Bouton + ".png", RapportImages);
            RapportImages = Manquant(Bouton + "_over.png", RapportImages);
        }
    }

    public static void VerrifierFonts() {
        RapportFonts = Manquant("font.ttf", null);
    }

    // Ajouter au rapport le fichier s'il manque
    static String Manquant(String Nom, String Rapport) {
        if (ThemVariables.Fichier(Nom).exists()) {
            return Rapport;
        }
        return Rapport == null ? Nom : Rapport + ", " + Nom;
    }
}
