/*
 * A dialog that exports the open theme. At construction it captures the preview, shows the capture
 * scaled by AppTC.RapportTaillePreview, and lets the user pick the export folder before calling
 * AppTC.ExporterTheme. The capture has to happen before Apercu is built, because Apercu reads
 * AppTC.Screenshot.
 */
package TortaRen;

import java.awt.AWTException;
import java.awt.BorderLayout;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Exporter le theme : la capture de l'aperçu, le dossier d'exportation et le bouton Exporter.
 */
public class CreateZipView extends JDialog {
    public static JLabel Apercu;
    public static JLabel DossierExportation;
    public static JButton BoutonDossier;
    public static JButton BoutonExporter;

    public CreateZipView() {
        super(AppTC.fenGX.getFrame(), LangageApp.TXT.getProperty("Zip"));
        try {
            AppTC.CreateScreenshot();
        } catch (AWTException | IOException ex) {
            // A failed capture is only logged. Redim then receives whatever AppTC.Screenshot
            // already holds.
            Logger.getLogger(CreateZipView.class.getName()).log(Level.SEVERE, null, ex);
        }
        Apercu = new JLabel(new ImageIcon(AppTC.Redim(AppTC.Screenshot, AppTC.RapportTaillePreview)));
        DossierExportation = new JLabel(AppTC.DossierExportationZip.getPath());
        BoutonDossier = new JButton(LangageApp.TXT.getProperty("Choisir"));
        BoutonDossier.addActionListener(e -> {
            AppTC.selectionneDossierExportationZip();
            // The label shows the newly chosen folder, and pack() resizes the dialog because the
            // path length may have changed.
            DossierExportation.setText(AppTC.DossierExportationZip.getPath());
            pack();
        });
        BoutonExporter = new JButton(LangageApp.TXT.getProperty("Exporter"));
        BoutonExporter.addActionListener(e -> {
            AppTC.ExporterTheme();
            // The dialog is closed once ExporterTheme returns.
            dispose();
        });
        JPanel Bas = new JPanel();
        Bas.add(new JLabel(LangageApp.TXT.getProperty("DossierExportation")));
        Bas.add(DossierExportation);
        Bas.add(BoutonDossier);
        Bas.add(BoutonExporter);
        add(Apercu, BorderLayout.CENTER);
        add(Bas, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(getOwner());
    }
}
