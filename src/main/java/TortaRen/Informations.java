/*
 * An about dialog that shows the program name, a description and a link. The link's address is the
 * "Lien" text from the language file, and clicking it passes that same address to
 * AppTC.LienInternet. Lien is static so the tests can dispatch a click on it.
 */
package TortaRen;

import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * La fenetre d'informations : le nom du programme et un lien.
 */
public class Informations extends JDialog {
    public static JLabel Lien;

    public Informations() {
        super(AppTC.fenGX.getFrame(), LangageApp.TXT.getProperty("Informations"));
        String Adresse = LangageApp.TXT.getProperty("Lien");
        // JLabel renders text that starts with <html>. The underline and the hand cursor make the
        // label look like a link.
        Lien = new JLabel("<html><u>" + Adresse + "</u></html>", SwingConstants.CENTER);
        Lien.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        Lien.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                try {
                    AppTC.LienInternet(Adresse);
                } catch (IOException ex) {
                    // A failure to open the link is only logged.
                    Logger.getLogger(Informations.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        });
        setLayout(new GridLayout(0, 1));
        add(new JLabel("TortaRen", SwingConstants.CENTER));
        add(new JLabel(LangageApp.TXT.getProperty("Description"), SwingConstants.CENTER));
        add(Lien);
        pack();
    }
}
