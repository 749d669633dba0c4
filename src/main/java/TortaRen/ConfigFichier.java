/*
 * Stores the settings as a UTF-8 properties file in the user's home folder. Loading changes AppTC
 * and ThemVariables fields only when the file can be read, and for each missing key it keeps the
 * field's current value as the default. Saving writes all four keys at once from the current
 * fields. The screen format is stored as text and mapped back to EcranLarge or 1.
 */
package TortaRen;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * La configuration dans un fichier texte (~/.TortaRen.txt) : dossier des thems, dossier
 * d'exportation des zip, logiciel d'images et format de l'écran.
 */
public class ConfigFichier {

    /**
     * Rebuilt from user.home on every call, so changing that system property, as the tests do,
     * moves the file.
     */
    static File Fichier() {
        return new File(System.getProperty("user.home"), ".TortaRen.txt");
    }

    // Charger la configuration (sans fichier, les valeurs par défaut d'AppTC restent)
    public static void GXconfigFichierCharger() {
        Properties config = new Properties();
        try (Reader in = new FileReader(Fichier(), StandardCharsets.UTF_8)) {
            config.load(in);
        } catch (IOException e) {
            return;
        }
        // The current values are used as defaults, so DossierChoisiFile and DossierExportationZip
        // must not be null before loading.
        AppTC.DossierChoisiFile = new File(config.getProperty("DossierThems", AppTC.DossierChoisiFile.getPath()));
        AppTC.DossierExportationZip = new File(config.getProperty("DossierExportation", AppTC.DossierExportationZip.getPath()));
        AppTC.Logiciel = config.getProperty("Logiciel", AppTC.Logiciel);
        // Only the exact text "16/9" gives EcranLarge. A missing key or any other text, such as
        // "4/3", gives 1.
        ThemVariables.Ecran = "16/9".equals(config.getProperty("Ecran")) ? ThemVariables.EcranLarge : 1;
    }

    // Sauver la configuration
    public static void GXconfigFichierSauver() {
        Properties config = new Properties();
        config.setProperty("DossierThems", AppTC.DossierChoisiFile.getPath());
        config.setProperty("DossierExportation", AppTC.DossierExportationZip.getPath());
        config.setProperty("Logiciel", AppTC.Logiciel);
        config.setProperty("Ecran", ThemVariables.Ecran == ThemVariables.EcranLarge ? "16/9" : "4/3");
        try (Writer out = new FileWriter(Fichier(), StandardCharsets.UTF_8)) {
            config.store(out, "TortaRen");
        } catch (IOException ex) {
            Logger.getLogger(ConfigFichier.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
