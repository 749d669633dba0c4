package TortaRen;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Textes de l'interface, lus dans la ressource de la langue AppTC.Langage
 * (resources/Langage_<langue>.txt, une ligne "Clé=Texte" par texte).
 */
public class LangageApp {
    public static Properties TXT = new Properties();

    public static void chargerTXT() {
        // Le français est la langue livrée
        if (AppTC.Langage == null) {
            AppTC.Langage = "Francais";
        }
        // The path is relative to this class's package, so the file must sit in
        // TortaRen/resources.
        try (InputStream in = LangageApp.class.getResourceAsStream("resources/Langage_" + AppTC.Langage + ".txt")) {
            // Read as UTF-8 so accented texts keep their letters. Keys already loaded are kept or
            // replaced.
            TXT.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException ex) {
            Logger.getLogger(LangageApp.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
