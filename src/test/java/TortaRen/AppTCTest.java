/*
 * Drives the whole program in one JVM. Demarrer builds a temporary home that holds a saved
 * configuration, three themes and default.them, starts AppTC.main, and waits for the window. Tests
 * run in name order, j01 to j14 and then r1 to r4, and each relies on state left by earlier ones:
 * the folder chosen in j02, Bleu saved in j07, Copie made in j09. A modal dialog blocks the call
 * that opens it on the event thread. So Repondre must queue its answers before that call, and EDT
 * runs the call with invokeAndWait so assertions see finished work.
 */
package TortaRen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Container;
import java.awt.Desktop;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.zip.ZipFile;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Les taches du programme, une par test, dans l'ordre d'un utilisateur : le programme est lancé
 * une fois par AppTC.main, comme le fait son démarrage.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AppTCTest {
    /**
     * Home replaces user.home, so the configuration file is written there.
     */
    static File Home;
    static File Themes;
    /**
     * The clock line holds x 300, y 20 and white RGB, the five numbers Positionner reads. j03
     * checks the settings_button position of 64 371.
     */
    static String TexteBleu = "Image-Folder: Bleu\nclock: 300 20 255 255 255\nbutton_install: 10 400\n"
            + "settings_button: 64 371\nmenu_button: 200 400\nsdcard: 400 400\nwiimote_poweroff: 560 20\n";

    @BeforeClass
    public static void Demarrer() throws Exception {
        Home = Files.createTempDirectory("tortaren").toFile();
        // Set before anything reads the configuration. ConfigFichier.Fichier reads user.home on
        // every call.
        System.setProperty("user.home", Home.getPath());
        File Depart = new File(Home, "depart");
        Depart.mkdirs();
        Files.writeString(new File(Depart, "Vide.them").toPath(), "Image-Folder: Vide\n");
        Themes = new File(Home, "themes");
        Theme("Bleu", true);
        Theme("Casse", false);
        Files.writeString(new File(Themes, "default.them").toPath(), TexteBleu);
        // La configuration sauvée nomme le dossier de départ
        AppTC.DossierChoisiFile = Depart;
        ConfigFichier.GXconfigFichierSauver();
        AppTC.DossierChoisiFile = AppTC.DossierActuelFile;
        AppTC.main(new String[0]);
        // Polls every 100 ms until AppTC.fenGX exists and its frame is showing, so no test touches
        // the UI too early.
        while (AppTC.fenGX == null || !AppTC.fenGX.getFrame().isShowing()) {
            Thread.sleep(100);
        }
    }

    // Un theme : son fichier et son dossier d'images (sans font.ttf s'il est incomplet)
    static void Theme(String Nom, boolean Complet) throws IOException {
        File Dossier = new File(Themes, Nom);
        Dossier.mkdirs();
        // In TexteBleu only the Image-Folder line contains "Bleu", so each theme points at its own
        // folder.
        Files.writeString(new File(Themes, Nom + ".them").toPath(), TexteBleu.replace("Bleu", Nom));
        // The 640 and 853 widths match the preview in each format. Blue and green let j03 and j11
        // tell which background was drawn.
        Image(new File(Dossier, "background.png"), 640, 480, Color.BLUE);
        Image(new File(Dossier, "wbackground.png"), 853, 480, Color.GREEN);
        for (String Bouton : ThemVariables.Boutons) {
            // Orange normal and yellow hover images let j04 tell the two views apart.
            Image(new File(Dossier, Bouton + ".png"), 60, 30, Color.ORANGE);
            Image(new File(Dossier, Bouton + "_over.png"), 60, 30, Color.YELLOW);
        }
        // Only complete themes get a system TrueType font as font.ttf, so in Casse only that file
        // is missing.
        if (Complet) {
            Files.copy(Path.of("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf"), new File(Dossier, "font.ttf").toPath());
        }
    }

    static void Image(File Fichier, int L, int H, Color Couleur) throws IOException {
        BufferedImage Image = new BufferedImage(L, H, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = Image.getGraphics();
        g.setColor(Couleur);
        g.fillRect(0, 0, L, H);
        g.dispose();
        ImageIO.write(Image, "png", Fichier);
    }

    static void EDT(Runnable Action) throws Exception {
        SwingUtilities.invokeAndWait(Action);
    }

    // Répondre aux prochains dialogues modaux, dans l'ordre (chacun bloque l'appel qui l'ouvre)
    @SafeVarargs
    static void Repondre(Consumer<JDialog>... Reponses) {
        // Each answer waits for its dialog: poll every 50 ms for a showing modal JDialog, apply
        // the answer on the event thread, then wait until that dialog closes. Waiting for the
        // close keeps the next answer from hitting the same dialog. If an expected dialog never
        // appears, the thread keeps polling. An exception here ends only this thread and does not
        // by itself fail the test.
        new Thread(() -> {
            try {
                for (Consumer<JDialog> Reponse : Reponses) {
                    JDialog Dialogue = null;
                    while (Dialogue == null) {
                        Thread.sleep(50);
                        for (Window w : Window.getWindows()) {
                            if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal()) {
                                Dialogue = (JDialog) w;
                            }
                        }
                    }
                    JDialog Ouvert = Dialogue;
                    SwingUtilities.invokeAndWait(() -> Reponse.accept(Ouvert));
                    while (Ouvert.isShowing()) {
                        Thread.sleep(50);
                    }
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }).start();
    }

    static Consumer<JDialog> Valeur(Object Valeur) {
        // Setting the pane's value closes its dialog, and the opener receives that value. It must
        // be an option the opener expects, such as a constant or the "Oui" text used in j07.
        return d -> Trouver(d, JOptionPane.class).setValue(Valeur);
    }

    /**
     * Acts as the user choosing a file and approving it. The file need not exist, as in j07.
     */
    static Consumer<JDialog> Choisir(File Fichier) {
        return d -> {
            JFileChooser Chooser = Trouver(d, JFileChooser.class);
            Chooser.setSelectedFile(Fichier);
            Chooser.approveSelection();
        };
    }

    /**
     * Depth-first search that returns the first component of the given type, or null.
     */
    static <T> T Trouver(Container Cadre, Class<T> Type) {
        for (java.awt.Component c : Cadre.getComponents()) {
            if (Type.isInstance(c)) {
                return Type.cast(c);
            }
            T Dedans = c instanceof Container ? Trouver((Container) c, Type) : null;
            if (Dedans != null) {
                return Dedans;
            }
        }
        return null;
    }

    static List<String> Liste() {
        List<String> Liste = new ArrayList<>();
        for (int i = 0; i < AppView.combo.getItemCount(); i++) {
            Liste.add(AppView.combo.getItemAt(i));
        }
        // Sorts all items but the first, so disk listing order doesn't matter while the header
        // stays at index 0. Sorting the sublist reorders the backing list.
        Collections.sort(Liste.subList(1, Liste.size()));
        return Liste;
    }

    static int Couleur(JLabel Label, int X, int Y) {
        // Masking drops alpha so the result compares with Color.getRGB() & 0xFFFFFF.
        return AppTC.iconToImage(Label.getIcon()).getRGB(X, Y) & 0xFFFFFF;
    }

    static JLabel Element(String Bouton) {
        // The index in Boutons is the index in Elements, matching how Visualisation builds them.
        return Visualisation.Elements[Arrays.asList(ThemVariables.Boutons).indexOf(Bouton)];
    }

    static void Attendre(File Fichier) throws InterruptedException {
        // Waits at most 100 × 50 ms = 5 s, then returns quietly. A file still missing makes the
        // next read fail.
        for (int i = 0; i < 100 && !Fichier.exists(); i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void j01_Demarrer() {
        assertEquals(Arrays.asList("--------- CREATOR ---------", "Vide.them"), Liste());
        assertFalse(Visualisation.Visualisation_2.isVisible());
    }

    @Test
    public void j02_ChoisirDossier() throws Exception {
        // The answer is queued first, because selectionneDossier blocks inside invokeAndWait while
        // the chooser is open.
        Repondre(Choisir(Themes));
        EDT(AppTC::selectionneDossier);
        assertEquals(Arrays.asList("--------- CREATOR ---------", "Bleu.them", "Casse.them", "default.them"), Liste());
        // Le dossier revient au démarrage suivant
        AppTC.DossierChoisiFile = Home;
        ConfigFichier.GXconfigFichierCharger();
        assertEquals(Themes, AppTC.DossierChoisiFile);
    }

    @Test
    public void j03_OuvrirTheme() throws Exception {
        EDT(() -> AppView.combo.setSelectedItem("Bleu.them"));
        assertEquals(TexteBleu, Editor.TexteEditor.getText());
        assertTrue(Visualisation.Visualisation_2.isVisible());
        assertEquals(640, Visualisation.Visualisation_2.getWidth());
        assertEquals(Color.BLUE.getRGB() & 0xFFFFFF, Couleur(Visualisation.Fond, 5, 5));
        // The position is unscaled because x is multiplied by Ecran, which is 1 in 4/3.
        assertEquals(new java.awt.Point(64, 371), Element("settings_button").getLocation());
        assertTrue(AppView.buttonEnregistrer.isEnabled());
        // L'horloge est écrite en blanc près de sa position
        BufferedImage Fond = AppTC.iconToImage(Visualisation.Fond.getIcon());
        boolean Blanc = false;
        // Scans a 100 by 40 box from the clock position for any white pixel, because the exact
        // glyph placement depends on the font.
        for (int x = 300; x < 400; x++) {
            for (int y = 20; y < 60; y++) {
                Blanc |= (Fond.getRGB(x, y) & 0xFFFFFF) == 0xFFFFFF;
            }
        }
        assertTrue(Blanc);
    }

    @Test
    public void j03b_ThemeIncompletEtDefault() throws Exception {
        // Answers OK to the message for the incomplete theme. After it, selection is back on index
        // 0 and the preview is hidden.
        Repondre(Valeur(JOptionPane.OK_OPTION));
        EDT(() -> AppView.combo.setSelectedItem("Casse.them"));
        assertNull(VerrifierComplet.RapportImages);
        assertEquals("font.ttf", VerrifierComplet.RapportFonts);
        assertFalse(Visualisation.Visualisation_2.isVisible());
        assertEquals(0, AppView.combo.getSelectedIndex());
        // default.them s'ouvre sans Enregistrer
        EDT(() -> AppView.combo.setSelectedItem("default.them"));
        assertTrue(Visualisation.Visualisation_2.isVisible());
        assertFalse(AppView.buttonEnregistrer.isEnabled());
        assertTrue(AppView.buttonEnregistrerSous.isEnabled());
    }

    @Test
    public void j04_Element() throws Exception {
        EDT(() -> AppView.combo.setSelectedItem("Bleu.them"));
        JLabel Bouton = Element("settings_button");
        // A synthetic single click at (5, 5) reaches the listener that Visualisation.Cliquable
        // attached.
        EDT(() -> Bouton.dispatchEvent(new MouseEvent(Bouton, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false)));
        assertEquals("settings_button", Editor.TexteEditor.getSelectedText());
        assertEquals("settings_button.png", AppView.PNG_nom.getText());
        assertEquals(Color.ORANGE.getRGB() & 0xFFFFFF, Couleur(AppView.PNG_image, 5, 5));
        EDT(AppView.PNG_survol::doClick);
        assertEquals("settings_button_over.png", AppView.PNG_nom.getText());
        assertEquals(Color.YELLOW.getRGB() & 0xFFFFFF, Couleur(AppView.PNG_image, 5, 5));
        assertTrue(AppView.PNG_normal.isEnabled());
    }

    @Test
    public void j05_EditerImage() throws Exception {
        File Logiciel = new File(Home, "editeur");
        File Edite = new File(Home, "edite.txt");
        // The script stands in for the image program and writes its first argument to edite.txt.
        // j04 left the hover view showing, so the _over path is expected.
        Files.writeString(Logiciel.toPath(), "#!/bin/sh\necho \"$1\" > " + Edite + "\n");
        Logiciel.setExecutable(true);
        AppTC.Logiciel = Logiciel.getPath();
        EDT(AppView.PNG_editer::doClick);
        Attendre(Edite);
        // The file can exist before the script finishes writing it.
        Thread.sleep(200);
        String Chemin = Files.readString(Edite.toPath()).trim();
        assertEquals(Themes + "/Bleu/settings_button_over.png", Chemin);
        assertTrue(new File(Chemin).exists());
    }

    @Test
    public void j06_OuvrirDossierThem() {
        // Skipped where the desktop cannot open folders.
        Assume.assumeTrue(Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN));
        // Le dossier existe (sinon IllegalArgumentException); sans gestionnaire de fichiers, IOException
        try {
            AppTC.OuvrirDossierThem();
        } catch (IOException e) {
        }
    }

    @Test
    public void j07_Enregistrer() throws Exception {
        // setText fires the editor listener. Enregistrer then saves this text after the "Oui"
        // answer.
        EDT(() -> Editor.TexteEditor.setText(TexteBleu.replace("64 371", "64 300")));
        Repondre(Valeur("Oui"));
        EDT(AppView.buttonEnregistrer::doClick);
        assertTrue(Files.readString(new File(Themes, "Bleu.them").toPath()).contains("settings_button: 64 300"));
        // Enregistrer sous : un nouveau fichier, choisi dans la liste
        Repondre(Choisir(new File(Themes, "Nouveau")), Valeur("Oui"));
        EDT(AppView.buttonEnregistrerSous::doClick);
        assertTrue(Files.readString(new File(Themes, "Nouveau.them").toPath()).contains("settings_button: 64 300"));
        assertEquals("Nouveau.them", AppView.combo.getSelectedItem());
        // Le nom Default.them est refusé, quelle que soit la casse
        Repondre(Choisir(new File(Themes, "Default.them")), Valeur("Oui"));
        EDT(AppView.buttonEnregistrerSous::doClick);
        assertFalse(new File(Themes, "Default.them").exists());
        // Un enregistrement qui échoue le dit (ici un dossier porte le nom du fichier)
        File Dossier = new File(Themes, "Dossier.them");
        Dossier.mkdir();
        String[] Message = {null};
        Repondre(Choisir(new File(Themes, "Dossier")), Valeur("Oui"), d -> {
            Message[0] = (String) Trouver(d, JOptionPane.class).getMessage();
            Trouver(d, JOptionPane.class).setValue(JOptionPane.OK_OPTION);
        });
        EDT(AppView.buttonEnregistrerSous::doClick);
        Dossier.delete();
        assertTrue(Message[0], Message[0].contains("Dossier.them"));
        assertEquals("Nouveau.them", AppView.combo.getSelectedItem());
    }

    @Test
    public void j08_ApercuSuitEditeur() throws Exception {
        // The element moves as soon as setText returns, with no save needed.
        EDT(() -> Editor.TexteEditor.setText(Editor.TexteEditor.getText().replace("settings_button: 64 300", "settings_button: 100 200")));
        assertEquals(new java.awt.Point(100, 200), Element("settings_button").getLocation());
    }

    @Test
    public void j09_CreerTheme() throws Exception {
        EDT(() -> AppView.combo.setSelectedItem("Bleu.them"));
        // Opens the create dialog. The next EDT call fills in the name and clicks Creer.
        EDT(() -> AppTC.CreerTheme(AppTC.Choix));
        EDT(() -> {
            CreerThemeView.NomTheme.setText("Copie");
            CreerThemeView.BoutonCreer.doClick();
        });
        assertTrue(Files.readString(new File(Themes, "Copie.them").toPath()).startsWith("Image-Folder: Copie\n"));
        String[] Copie = new File(Themes, "Copie").list();
        String[] Source = new File(Themes, "Bleu").list();
        Arrays.sort(Copie);
        Arrays.sort(Source);
        // The copied folder holds the same file names as its source.
        assertArrayEquals(Source, Copie);
        assertEquals("Copie.them", AppView.combo.getSelectedItem());
        assertEquals("Copie", ThemVariables.Image_Folder);
        assertTrue(Visualisation.Visualisation_2.isVisible());
    }

    @Test
    public void j10_ExporterZip() throws Exception {
        File Export = new File(Home, "export");
        Export.mkdirs();
        EDT(AppTC::CreateZip);
        // This test expects the export preview to be 320 pixels wide.
        assertEquals(320, CreateZipView.Apercu.getIcon().getIconWidth());
        Repondre(Choisir(Export));
        EDT(CreateZipView.BoutonDossier::doClick);
        assertEquals(Export.getPath(), CreateZipView.DossierExportation.getText());
        EDT(CreateZipView.BoutonExporter::doClick);
        List<String> Entrees = new ArrayList<>();
        // The archive and the capture are named after the theme file. The capture is 640 × 480
        // because the format is still 4/3 here.
        try (ZipFile Zip = new ZipFile(new File(Export, "Copie.them.zip"))) {
            Zip.stream().forEach(e -> Entrees.add(e.getName()));
        }
        Collections.sort(Entrees);
        List<String> Attendu = new ArrayList<>();
        for (String Nom : new File(Themes, "Copie").list()) {
            Attendu.add("Copie/" + Nom);
        }
        Collections.sort(Attendu);
        assertEquals(Attendu, Entrees);
        BufferedImage Capture = ImageIO.read(new File(Export, "Copie.them.png"));
        assertEquals(640, Capture.getWidth());
        assertEquals(480, Capture.getHeight());
        // Le dossier d'exportation revient au démarrage suivant
        AppTC.DossierExportationZip = Home;
        ConfigFichier.GXconfigFichierCharger();
        assertEquals(Export, AppTC.DossierExportationZip);
    }

    @Test
    public void j11_Configuration() throws Exception {
        EDT(AppTC::afficheConfiguration);
        assertEquals(AppTC.Logiciel, ConfigView.Logicielmages_Texte.getText());
        File Autre = new File(Home, "editeur");
        Repondre(Choisir(Autre));
        EDT(ConfigView.BoutonLogiciel::doClick);
        assertEquals(Autre.getPath(), ConfigView.Logicielmages_Texte.getText());
        // 16/9 : l'aperçu redessiné sur 853 pixels avec wbackground
        EDT(ConfigView.Ecran169::doClick);
        assertEquals(853, Visualisation.Visualisation_2.getWidth());
        assertEquals(Color.GREEN.getRGB() & 0xFFFFFF, Couleur(Visualisation.Fond, 5, 5));
        AppTC.Logiciel = null;
        ThemVariables.Ecran = 1;
        ConfigFichier.GXconfigFichierCharger();
        assertEquals(Autre.getPath(), AppTC.Logiciel);
        assertTrue(ThemVariables.Ecran == ThemVariables.EcranLarge);
        // Restored to 4/3 so the later tests start from it.
        EDT(ConfigView.Ecran43::doClick);
        assertEquals(640, Visualisation.Visualisation_2.getWidth());
    }

    @Test
    public void j12_Informations() throws Exception {
        EDT(AppTC::afficheInformations);
        PrintStream Sortie = System.out;
        ByteArrayOutputStream Texte = new ByteArrayOutputStream();
        // System.out is captured while the link is clicked, and always restored.
        System.setOut(new PrintStream(Texte, true));
        try {
            EDT(() -> Informations.Lien.dispatchEvent(new MouseEvent(Informations.Lien, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false)));
        } finally {
            System.setOut(Sortie);
        }
        assertTrue(Texte.toString().contains("- Adresse = " + LangageApp.TXT.getProperty("Lien")));
    }

    @Test
    public void j13_Calculatrice() throws Exception {
        EDT(AppTC::AfficheCalculatrice);
        ProcessHandle Calculatrice = null;
        // Polls for up to 5 s for a child process whose command ends with the calculator's name,
        // then stops it.
        for (int i = 0; i < 100 && Calculatrice == null; i++) {
            Thread.sleep(50);
            Calculatrice = ProcessHandle.current().children()
                    .filter(p -> p.info().command().orElse("").endsWith("xcalc")).findFirst().orElse(null);
        }
        assertTrue(Calculatrice != null);
        Calculatrice.destroy();
    }

    static String Question;

    @Test
    public void j14_Quitter() throws Exception {
        Repondre(d -> {
            Question = (String) Trouver(d, JOptionPane.class).getMessage();
            // Answering NO makes canExit false, so the frame must still be showing.
            Trouver(d, JOptionPane.class).setValue(JOptionPane.NO_OPTION);
        });
        EDT(AppView.MenuQuitter::doClick);
        assertEquals("Voulez-vous quitter ?", Question);
        assertTrue(AppTC.fenGX.getFrame().isShowing());
    }

    @Test
    public void r1_LignesDuTheme() {
        // Nombres gives null for a line with too few numbers ("64"), with non-numbers ("a b"), or
        // that is missing (sdcard).
        ThemVariables.LireTexte("Image-Folder: X\nclock: 1 2 3 4 5\nsettings_button: 64\nmenu_button: a b\n");
        assertArrayEquals(new int[]{1, 2, 3, 4, 5}, ThemVariables.Nombres("clock", 5));
        assertNull(ThemVariables.Nombres("settings_button", 2));
        assertNull(ThemVariables.Nombres("menu_button", 2));
        assertNull(ThemVariables.Nombres("sdcard", 2));
        assertEquals("X", ThemVariables.Valeurs.getProperty("Image-Folder"));
    }

    @Test
    public void r2_RapportsManquants() throws Exception {
        ThemVariables.Image_Folder = "Copie";
        new File(Themes, "Copie/sdcard_over.png").delete();
        new File(Themes, "Copie/wbackground.png").delete();
        // In 4/3 only background.png is checked, so a missing wbackground.png goes unreported. In
        // 16/9 the background comes first and the buttons follow in Boutons order.
        VerrifierComplet.VerrifierImages();
        assertEquals("sdcard_over.png", VerrifierComplet.RapportImages);
        ThemVariables.Ecran = ThemVariables.EcranLarge;
        VerrifierComplet.VerrifierImages();
        ThemVariables.Ecran = 1;
        assertEquals("wbackground.png, sdcard_over.png", VerrifierComplet.RapportImages);
    }

    @Test
    public void r3_ConfigSansFichier() {
        String Dossier = System.getProperty("user.home");
        // The depart folder has no configuration file, so loading returns early and Logiciel keeps
        // its value.
        System.setProperty("user.home", new File(Home, "depart").getPath());
        try {
            AppTC.Logiciel = "logiciel";
            ConfigFichier.GXconfigFichierCharger();
            assertEquals("logiciel", AppTC.Logiciel);
        } finally {
            System.setProperty("user.home", Dossier);
        }
    }

    @Test
    public void r4_ZipSousDossiers() throws Exception {
        File Dossier = new File(Home, "zip/Theme");
        new File(Dossier, "sous").mkdirs();
        Files.writeString(new File(Dossier, "a.txt").toPath(), "a");
        Files.writeString(new File(Dossier, "sous/b.txt").toPath(), "b");
        File Zip = new File(Home, "zip/Theme.zip");
        ZipCreateArchive.zipFolder(Dossier.getPath(), Zip.getPath());
        try (ZipFile Archive = new ZipFile(Zip)) {
            // Two entries for two files. The subfolder "sous" gets no entry of its own.
            assertEquals(2, Archive.size());
            assertEquals("b", new String(Archive.getInputStream(Archive.getEntry("Theme/sous/b.txt")).readAllBytes()));
        }
    }
}
