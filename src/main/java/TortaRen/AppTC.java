package TortaRen;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

/**
 * Application entry point, built on the Swing Application Framework. All state is kept in static
 * fields, so the views and helper classes read and write it directly.
 */
public class AppTC extends SingleFrameApplication {
    static String ImageFolder = "0";
    static String choixdutheme = "0";
    static String[] listeThem;
    static String[] listeThemTemp;
    public static int TaillelisteThem = 1;
    static int listeThemLength = 0;

    static java.io.File DossierActuelFile = new java.io.File(System.getProperty("user.dir"));
    static java.io.File DossierChoisiFile = DossierActuelFile;
    static java.io.File DossierExportationZip = DossierActuelFile;
    static java.io.File choixFile = null;

    public static AppView fenGX;
    public static CreerThemeView fenCreer;

    public static String NomPng_over;
    public static String NomPng_out;

    public static String Logiciel = "C:\\Program Files\\Adobe\\Adobe Photoshop CS4\\Photoshop.exe";

    public static String Choix = null;
    public static String Langage;
    public static BufferedImage Screenshot;
    
    public static CreateZipView FenCreateZipView;
 
    // Taille des images Preview
    public static double RapportTaillePreview = 0.5;

    @Override
    protected void startup() {
        LangageApp.chargerTXT();
        fenGX = new AppView(this);
        show(fenGX);        
    }

    @Override
    protected void configureWindow(Window root) {
    }

    public static AppTC getApplication() {
        return Application.getInstance(AppTC.class);
    }

    public static void main(String[] args) {
        // La configuration et la liste des thems sont chargées avant la fenetre qui les affiche.
        ConfigFichier.GXconfigFichierCharger();
        listerThem();
        launch(AppTC.class, args);
    }

    public static void AfficheCalculatrice() {
        try {
            Runtime.getRuntime().exec("calc");
        } catch (IOException ex) {
            Logger.getLogger(AppTC.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    // Afficher un message (tronqué à 200 caractères)
    static void afficheMessage(String message, String titre) {
        // Messages longer than 200 characters are cut to 200 and followed by "...", so at most 203
        // characters are shown.
        if (message.length() > 200) {
            message = message.substring(0, 200);
            message = message + "...";
        }
        JOptionPane.showMessageDialog(null, message, titre, JOptionPane.INFORMATION_MESSAGE);
    }

    // Informations
    static void afficheInformations() {
        Informations fenInformations = new Informations();
        fenInformations.setVisible(true);
        // Mettre la boite de dialogue au dessus de la fenetre le Task son centre
        fenInformations.setLocation(((fenGX.getFrame().getX() + fenGX.getFrame().getWidth() / 2) - fenInformations.getWidth() / 2), fenGX.getFrame().getY());
        // Si le cadre de dialogue depasse a Gauche de l'écran 
        if (fenInformations.getX() < 0) {
            fenInformations.setLocation(0, fenGX.getFrame().getY());
        }
    }

    //Question
    static int afficheQuestion(String message, String titre) {
        return JOptionPane.showConfirmDialog(null, message, titre, JOptionPane.YES_NO_OPTION);
    }

    // Configuration
    static void afficheConfiguration() {
        ConfigView fenGXconfigView = new ConfigView();
        fenGXconfigView.setVisible(true);
        // Mettre la boite de dialogue au dessus de la fenetre le Task son centre
        fenGXconfigView.setLocation((fenGX.getFrame().getX() + fenGX.getFrame().getWidth() / 2) - fenGXconfigView.getWidth() / 2, fenGX.getFrame().getY());
        // Si le cadre de dialogue depasse a Gauche de l'écran 
        if (fenGXconfigView.getX() < 0) {
            fenGXconfigView.setLocation(0, fenGX.getFrame().getY());
        }
        // The configuration is loaded after the window is shown.
        Config.ChargerConfig();
    }
    
    public static void OuvrirDossierThem() throws IOException {
           // Le dossier des images du theme, dans le dossier choisi.
           Desktop.getDesktop().open(new File(DossierChoisiFile + "/" + ThemVariables.Image_Folder + "/"));
    }


    /* ******* RECHERCHE DE CHAINE DE CARACTERE PNG ****************************************************************************** */
    public static void RechercheDanstA(String Valeur, String NomPng) {
        System.out.println("---------- RechercheDanstA ----------");
        AppView.PNG_survol.setEnabled(false);
        AppView.PNG_normal.setEnabled(false);
        AppView.PNG_editer.setEnabled(false);
        //Rechercher la valeur la plus à droite
        String texteTemp = Editor.TexteEditor.getText();
        // lastIndexOf picks the rightmost occurrence of Valeur in the editor text. If Valeur is
        // absent, Debut is -1.
        int Debut = texteTemp.lastIndexOf(Valeur, texteTemp.length());
        int Longueur = Valeur.length();
        // Mettre en surbrillance la sélection
        Editor.TexteEditor.setSelectionStart(Debut);
        Editor.TexteEditor.setSelectionEnd(Debut + Longueur);
        // Affectation a une Chain... pour l'utiliser ailleur.
        NomPng_out = NomPng;
        // The hover image name is always derived from NomPng before the wide-screen substitution
        // below, so it keeps the normal name with "_over".
        NomPng_over = NomPng + "_over";
        System.out.println("- NomPng_out .png = " + NomPng_out);
        // Cas spéciale des Them en Larges 16/9 //
        if (ThemVariables.Ecran == ThemVariables.EcranLarge) {
            // Cas spéciale des Them en Larges 16/9 // Image un peu différente
            if (NomPng_out.contains("background") & !NomPng_out.contains("settings")) {
                NomPng_out = "wbackground";
            }
        }
        // Si la chaine NomPng contient plus de 2 caractères
        if (NomPng.length() > 2) {
            AppView.PNG_editer.setEnabled(true);
        }
        // Afficher image_normal
        AfficheImage();
        // Activation bouton over
        if (NomPng.contains("browser")
                || NomPng.contains("button_install")
                || NomPng.contains("credits_button")
                || NomPng.contains("exit_bottom")
                || NomPng.contains("exit_top")
                || NomPng.contains("keyboard_key")
                || NomPng.contains("menu_button")
                || NomPng.contains("sdcard")
                || NomPng.contains("settings_button")
                || NomPng.contains("settings_title")
                || NomPng.contains("wiimote_poweroff")
                || NomPng.contains("keyboard_clear")
                || NomPng.contains("keyboard_backspace")) {
            AppView.PNG_survol.setEnabled(true);
        }
    }

    /* ******* afficher l'image ************************************************************************************* */
    public static void AfficheImage() {
        //Rajouter ".png"
        ImageIcon image = new ImageIcon(DossierChoisiFile + "/" + ThemVariables.Image_Folder + "/" + NomPng_out + ".png");
        // Reloads the file through Toolkit at the size ImageIcon reported. The
        // getIconWidth/getIconHeight values the size checks below depend on come from this icon.
        image = new ImageIcon(Toolkit.getDefaultToolkit().getImage(
                DossierChoisiFile + "/" + ThemVariables.Image_Folder + "/" + NomPng_out + ".png").getScaledInstance(
                image.getIconWidth(), image.getIconHeight(), Image.SCALE_AREA_AVERAGING));
        // Si l'image est trop grande
        if (image.getIconWidth() > 320) {
            System.out.println("---------- taille 01 ----------");
            image = new ImageIcon(Toolkit.getDefaultToolkit().getImage(
                    DossierChoisiFile + "/" + ThemVariables.Image_Folder + "/" + NomPng_out + ".png").getScaledInstance(
                    320, image.getIconHeight() * 320 / image.getIconWidth(), Image.SCALE_AREA_AVERAGING));
        }
        // Si l'image est trop grande
        if (image.getIconHeight() > 240) {
            System.out.println("---------- taille 02 ----------");
            image = new ImageIcon(Toolkit.getDefaultToolkit().getImage(
                    DossierChoisiFile + "/" + ThemVariables.Image_Folder + "/" + NomPng_out + ".png").getScaledInstance(
                    image.getIconWidth() * 240 / image.getIconHeight(), 240, Image.SCALE_AREA_AVERAGING));
        }
        //Copier et affecter l'image à la zone d'affichage d'Image
        AppView.PNG_image.setIcon(image);
        System.out.println("-- Nom de l'image = " + NomPng_out + ".png");
        AppView.PNG_nom.setText(NomPng_out + ".png");
    }

    public static void AfficheImageOver() {
        ImageIcon image = new ImageIcon(DossierChoisiFile + "/" + ThemVariables.Image_Folder + "/" + NomPng_over + ".png");
        // Si l'image est trop grande
        if (image.getIconWidth() > 320) {
            System.out.println("---------- taille 01 ----------");
            image = new ImageIcon(Toolkit.getDefaultToolkit().getImage(
                    DossierChoisiFile + "/" + ThemVariables.Image_Folder + "/" + NomPng_over + ".png").getScaledInstance(
                    320, image.getIconHeight() * 320 / image.getIconWidth(), Image.SCALE_AREA_AVERAGING));
        }
        // Si l'image est trop grande
        if (image.getIconHeight() > 240) {
            System.out.println("---------- taille 02 ----------");
            image = new ImageIcon(Toolkit.getDefaultToolkit().getImage(
                    DossierChoisiFile + "/" + ThemVariables.Image_Folder + "/" + NomPng_over + ".png").getScaledInstance(
                    image.getIconWidth() * 240 / image.getIconHeight(), 240, Image.SCALE_AREA_AVERAGING));
        }
        AppView.PNG_image.setIcon(image);
        System.out.println("-- Nom de l'image = " + NomPng_over + ".png");
        AppView.PNG_nom.setText(NomPng_over + ".png");
    }

    /* ******* Editer l'image ********************************************************************************* */
    public static void EditerImage() {
        String FichierImagePng = null;
        // si l'image over est selectionnée
        if (AppView.PNG_normal.isEnabled()) {
            FichierImagePng = DossierChoisiFile + "/" + ThemVariables.Image_Folder + "/" + NomPng_over + ".png";
        } else {
            FichierImagePng = DossierChoisiFile + "/" + ThemVariables.Image_Folder + "/" + NomPng_out + ".png";
        }

        // Logiciel starts with a default path, so the Desktop branch is only reached if Logiciel
        // has been set to null elsewhere.
        if (Logiciel != null) {
            try {
                String[] cmd = new String[2];
                cmd[0] = Logiciel;
                // Le chemin est un seul argument du tableau, même avec des espaces.
                cmd[1] = FichierImagePng;
                Runtime.getRuntime().exec(cmd);
            } catch (IOException ex) {
                afficheMessage(ex.toString(), "Editer l'image");
            }
        } else {
            // Si "java.awt.Desktop" est supporté dans ce systeme d'exploitation
            if (Desktop.isDesktopSupported()) {
                // Si le systeme supporte l'action
                if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
                    try {
                        // Action éditer
                        Desktop.getDesktop().open(new File(FichierImagePng));
                    } catch (IOException ex) {
                        afficheMessage(ex.toString(), "Editer l'image");
                    }
                } else {
                    afficheMessage("La fonction n'est pas supportée par votre système d'exploitation", "Désolé");
                }
            } else {
                afficheMessage("Desktop pas supportée par votre système d'exploitation", "Désolé");
            }
        }
    }

    public static void listerDossierDuTheme() {
        System.out.println("---------- listerDossierDuTheme ----------");
        //Récupération de la valeur dans le fichier .them
        String TempThem = null;
        StringBuffer buf = new StringBuffer();
        try {
            BufferedReader configin = new BufferedReader(new FileReader(DossierChoisiFile + "/" + choixFile));
            String ligne;
            while ((ligne = configin.readLine()) != null) {
                buf.append(ligne + '\n');
            }
            configin.close();
            TempThem = buf.toString();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        }
        // Fichier illisible : le dossier des images reste inchangé
        if (TempThem == null) {
            return;
        }
        int TempThemLength = TempThem.length();
        // Chercher ImageFolder
        String ChercheImageFolder = "Image-Folder:";
        String ChercheImageFolderFin = "\n";
        int indexDebut = TempThem.lastIndexOf(ChercheImageFolder);
        // The substring starts just after the key. The end is the first newline after it, so the
        // value is the rest of that line.
        TempThem = TempThem.substring(indexDebut + ChercheImageFolder.length(), TempThemLength);
        int indexFin = TempThem.indexOf(ChercheImageFolderFin);
        ImageFolder = TempThem.substring(0, indexFin).trim();
    }

    // Lister les Thems contenu dans le dossier
    public static void listerThem() {
        System.out.println("---------- listerThem ----------");
        System.out.println("- DossierChoisiFile = " + DossierChoisiFile);
        // DossierChoisiFile must be an existing, readable directory. File.list() returns null
        // otherwise, and the loop below would then fail on listeThemTemp.length.
        listeThemTemp = DossierChoisiFile.list();

        // compter la taille de la liste
        TaillelisteThem = 1;
        // First pass only counts the ".them" files so the array can be sized exactly. Example:
        // three .them files among other entries gives TaillelisteThem = 4.
        for (int i = 0; i < listeThemTemp.length; i++) {
            if (listeThemTemp[i].endsWith(".them")) {
                System.out.println("-  " + listeThemTemp[i] + "  -");
                TaillelisteThem++;
            }
        }
        // créer la liste
        listeThem = new String[TaillelisteThem];
        // Slot 0 holds this sentinel entry, which is why TaillelisteThem starts counting at 1.
        // SelectTheme compares against the same literal, so both strings must stay identical.
        listeThem[0] = "--------- CREATOR ---------";
        int j = 1;
        // Second pass fills slots 1..n in directory order. The test must match the counting pass,
        // or j would run past the end of the array.
        for (int i = 0; i < listeThemTemp.length; i++) {
            if (listeThemTemp[i].endsWith(".them")) {
                listeThem[j] = listeThemTemp[i];
                j++;
            }
        }
        System.out.println("-----------------------------------");
    }

    // Selection Dossier Thems
    public static void selectionneDossier() {
        System.out.println("--------- selectionneDossier ----------");
        JFileChooser Folderchooser = new JFileChooser(DossierChoisiFile);
        Folderchooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        int returnVal = Folderchooser.showOpenDialog(Folderchooser);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            System.out.println("Vous avez choisi d'ouvrir ce dossier: " + Folderchooser.getSelectedFile().getName()); //
        }
        if (returnVal != JFileChooser.APPROVE_OPTION || Folderchooser.getSelectedFile() == null) {
            return;
        }
        // Mettre à jour le dossier Choisi
        DossierChoisiFile = new File(Folderchooser.getSelectedFile().getAbsolutePath());
        System.out.println("- DossierChoisiFile = " + DossierChoisiFile);
        ConfigFichier.GXconfigFichierSauver();
        listerThem();
        // The combo model is replaced with the new list, and SelectGX then selects index 0, the
        // CREATOR entry.
        AppView.combo.setModel(new DefaultComboBoxModel(listeThem));
        SelectGX();
        System.out.println("-----------------------------------");
    }

    // Selection Dossier Exportation Zip
    public static void selectionneDossierExportationZip() {
        System.out.println("--------- selectionneDossierExportationZip ----------");
        JFileChooser Folderchooser = new JFileChooser(DossierExportationZip);
        Folderchooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        int returnVal = Folderchooser.showOpenDialog(Folderchooser);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            System.out.println("Vous avez choisi ce dossier: " + Folderchooser.getSelectedFile().getName()); //
        }
        if (returnVal != JFileChooser.APPROVE_OPTION || Folderchooser.getSelectedFile() == null) {
            return;
        }
        // Mettre à jour le dossier Choisi
        DossierExportationZip = new File(Folderchooser.getSelectedFile().getAbsolutePath());
        System.out.println("- DossierExportationZip = " + DossierExportationZip);
        ConfigFichier.GXconfigFichierSauver();
        System.out.println("-----------------------------------");
    }

    public static void selectionneLogicielmages() {
        JFileChooser chooser = new JFileChooser(Logiciel);
        chooser.setApproveButtonText("Choix du logiciel...");
        if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
            // The new path is applied to the field, the configuration view and the saved
            // configuration together, and only when the user approves.
            Logiciel = chooser.getSelectedFile().getAbsolutePath();
            ConfigView.Logicielmages_Texte.setText(chooser.getSelectedFile().getAbsolutePath());
            ConfigFichier.GXconfigFichierSauver();
        }
    }

    /* ********************Actions lorsque choix du GX ***************************************************** */
    static void SelectGX() {
        System.out.println("---------- SelectGX ----------");
        Visualisation.Visualisation_2.setVisible(false);
        AppView.CadreEditor.setVisible(false);
        AppView.Cadre_Gauche.setOpaque(true);
        AppView.MessageAucunTheme.setVisible(true);
        AppView.buttonEnregistrer.setEnabled(false);
        AppView.buttonEnregistrerSous.setEnabled(false);
        AppView.PNG_dossier.setEnabled(false);
        AppView.BoutonZip.setEnabled(false);
        // Selecting index 0 shows the CREATOR sentinel. The editing and saving buttons stay
        // disabled until a theme opens.
        AppView.combo.setSelectedIndex(0);
    }

    /* ********************Actions lorsque choix d'un GX ***************************************************** */
    static void SelectTheme(String selection) {
        System.out.println("---------- SelectTheme ----------");
        Choix = selection;
        System.out.println("#####   Choix : " + Choix + "    #####");
        //Effacer l'image preview et le nom de l'image
        AppView.PNG_image.setIcon(null);
        AppView.PNG_nom.setText("...");
        //Désactiver les boutons PNG
        AppView.PNG_normal.setEnabled(false);
        AppView.PNG_survol.setEnabled(false);
        AppView.PNG_editer.setEnabled(false);
        AppView.PNG_dossier.setEnabled(false);
        // The zip button is enabled here, before the choice is checked. SelectGX disables it again
        // for the CREATOR entry.
        AppView.BoutonZip.setEnabled(true);
        //interface positon d'origine
        Glissement.ImagesVisibles();
        Glissement.reset();
        if (Choix == null) {
            SelectGX();
            return;
        }
        // "CREATOR" is the sentinel placed in listeThem[0]. Picking it resets the interface
        // instead of opening a file.
        if ("--------- CREATOR ---------".equals(Choix)) {
            SelectGX();
        } else {
            OuvrirTheme();
        }
    }

    // Lire theme selectionné
    public static void OuvrirTheme() {
        try {
            System.out.println("---------- OuvrirTheme ----------");
            //Lecture des informations du GX
            ThemVariables.LireThem();
            // Vérification des images
            VerrifierComplet.VerrifierImages();
            // Vérification des Fonts
            VerrifierComplet.VerrifierFonts();
            // Afficher les images manquantes
            if (VerrifierComplet.RapportImages != null) {
                afficheMessage("Il manque des images (PNG).", "Images");
            }
            // Afficher les fonts manquantes
            if (VerrifierComplet.RapportFonts != null) {
                afficheMessage("Il manque des fonts (TTF).", "Fonts");
            }
            // S'il ne manque ni image ni font
            if (VerrifierComplet.RapportImages == null && VerrifierComplet.RapportFonts == null) {
                System.out.println("#####   RapportTexte : " + VerrifierComplet.RapportImages + "    #####");
                // Charger les fonts
                ThemVariables.Charger_Fonts();
                //Positionner Textes
                ThemVariables.Positionner();
                //Ecrire le Texte de base
                GererTexteEditor.EcrireTexte();
                EditorGerer.Importer();

                //liaison preview
                Visualisation.Visualisation_2.setVisible(true);
                AppView.buttonEnregistrer.setEnabled(true);
                AppView.buttonEnregistrerSous.setEnabled(true);
                AppView.CadreEditor.setVisible(true);
                AppView.MessageAucunTheme.setVisible(false);
                AppView.Cadre_Gauche.setOpaque(false);
                AppView.PNG_dossier.setEnabled(true); // Bouton Ouvrir le dossier
                // THEM par defaut
                if (Choix.contains("default.them") || Choix.contains("Default.them") || Choix.contains("DEFAULT.them")) {
                    AppView.buttonEnregistrer.setEnabled(false);
                }
            } else {
                SelectGX();
            }
        } catch (IOException ex) {
            Logger.getLogger(AppTC.class.getName()).log(Level.SEVERE, null, ex);
        } catch (FontFormatException ex) {
            Logger.getLogger(AppTC.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /* ******** Enregistrer Fichier Sous ********************************************************************* */
    static void enregistrerFichierSous(String choix) {
        System.out.println("-------------------- enregistrerFichierSous --------------------");
        System.out.println("- choix = " + choix + "-");
        JFileChooser jfc = new JFileChooser(DossierChoisiFile);
        jfc.setDialogTitle("Enregistrer le Fichier-Sous...");
        jfc.setApproveButtonText("Enregistrer");
        jfc.setApproveButtonToolTipText("Enregistrer le fichier à cet emplacement");
        int resultat = jfc.showOpenDialog(jfc);
        // If nothing was selected the name becomes "", which then becomes ".them". It is only used
        // when the dialog was approved.
        String NouveauNom = jfc.getSelectedFile() == null ? "" : jfc.getSelectedFile().getName();
        String cherche_them = ".them";
        int index01 = NouveauNom.lastIndexOf(cherche_them);
        if (index01 == -1) {//Si le nom ne contient pas ".them", alors l'ajouter.
            System.out.println("ajoute .them à " + NouveauNom);
            NouveauNom = NouveauNom + ".them";
            System.out.println("NouveauNom = " + NouveauNom);
        }
        // Le nom est comparé en minuscules : "Default.them" est refusé comme "default.them"
        char[] NouveauNomChar = NouveauNom.toLowerCase().toCharArray();
        int NouveauNomLength = NouveauNomChar.length;
        if (resultat == JFileChooser.APPROVE_OPTION) {
            System.out.println(NouveauNom + "!= null");
            // Si l'utilisateur choisit de remplacer le fichier "default.them"
            if (NouveauNomLength == 12
                    && NouveauNomChar[0] == 'd'
                    && NouveauNomChar[1] == 'e'
                    && NouveauNomChar[2] == 'f'
                    && NouveauNomChar[3] == 'a'
                    && NouveauNomChar[4] == 'u'
                    && NouveauNomChar[5] == 'l'
                    && NouveauNomChar[6] == 't') {
                afficheMessage("Il n'est pas possible d'enregister sous le nom \"Default.them\"", "Annulation");
            } else {
                enregistreFichier(NouveauNom);
            }
        } else {
            //si aucun fichier n'est sélectionner
            JOptionPane.showMessageDialog(null, "Annulation.", "Enregistrer le Fichier-Sous", JOptionPane.INFORMATION_MESSAGE);
        }
        System.out.println("-----------------------------------");
    }

    /* ********************Actions pour enregistrer le fichier ************************************************* */
    static void enregistreFichier(String choixTemp) {
        System.out.println("---------- enregistreFichier ----------");
        System.out.println("- choixTemp = " + choixTemp + "-");
        //Choix du bouton "Oui" "Non"
        Object[] options = {"Oui", "Non"};
        // Fenetre de dialogue quitter
        JFrame frame2 = new JFrame("Quitter");
        int n = JOptionPane.showOptionDialog(
                frame2,
                "Voulez vous enregistrer " + choixTemp + "?",
                "Quitter",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[0]);
        if (n == 0) {
            //Ecrire le fichier
            ecrireFichier(choixTemp);
        } else { //si l'utilisateur ne veux pas enregistrer
            JOptionPane.showMessageDialog(null, "Annulation.", "Enregistrer le Fichier", JOptionPane.INFORMATION_MESSAGE);
        }
        System.out.println("-----------------------------------");
    }

    /* ************* Actions pour écrire le fichier && Mise à jour de la liste des thems *********************** */
    private static void ecrireFichier(String file) {
        System.out.println("---------- ecrireFichier ----------");
        // Ecriture du fichier
        // Ouvrir le fichier en écriture
        // Flux pour écriture, fermé à la fin du bloc même en cas d'erreur
        try (BufferedWriter out = new BufferedWriter(new FileWriter(DossierChoisiFile + "/" + file))) {
            out.write(Editor.TexteEditor.getText());
            // Lister les Thems contenu dans le dossier
            listerThem();
        } catch (IOException e) {
            // L'échec est affiché, et la liste reste telle quelle
            afficheMessage(e.toString(), "Enregistrer le Fichier");
            return;
        }
        // Mettre à jour la liste
        AppView.combo.setModel(new DefaultComboBoxModel(listeThem));
        // The combo selection is made after the model is replaced, because a new model drops the
        // previous selection.
        AppView.combo.setSelectedItem(file);
        System.out.println("-----------------------------------");
    }

    // Créer un thème
    public static void CreerTheme(String choix) {
        fenCreer = new CreerThemeView();
        fenCreer.setVisible(true);
    }

    /* ********************Actions pour ouvrir un lien Internet ************************************************ */
    static void LienInternet(String Adresse) throws IOException {
        System.out.println("++++++++++++++++++++ LienInternet ++++++++++++++++++++");
        System.out.println("- Adresse = " + Adresse);
        if (!java.awt.Desktop.isDesktopSupported()) { //si cela n'est pas supporter
        } else {
            java.awt.Desktop desktop = java.awt.Desktop.getDesktop();
            if (!desktop.isSupported(java.awt.Desktop.Action.BROWSE)) { //si cela n'est pas supporter
            } else { //sinon tout ce passe comme prévue
                java.net.URI uri;
                try {
                    uri = new java.net.URI(Adresse);
                    desktop.browse(uri);
                } catch (URISyntaxException ex) {
                    Logger.getLogger(AppTC.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }

    /* ********************Actions pour exécuter un fichier ************************************************ */
    static void ExecuterFichier(String Fichier) throws IOException {
        System.out.println("++++++++++++++++++++ ExecuterFichier ++++++++++++++++++++");
        System.out.println("- Fichier = " + Fichier);
        try {
            String[] cmd = new String[4];
            cmd[0] = "cmd.exe";
            cmd[1] = "/C";
            // "start" is a command built into cmd.exe, not a program, so it has to go through
            // "cmd.exe /C".
            cmd[2] = "start";
            cmd[3] = Fichier;
            Runtime.getRuntime().exec(cmd);
        } catch (IOException ex) {
            Logger.getLogger(AppView.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /* **********************           Exporter le GX          ************************************************ */
    static void ExporterTheme() {
        System.out.println("++++++++++++++++++++ ExporterTheme ++++++++++++++++++++");
        try {
            // Zip
            ZipCreateArchive.zipFolder(DossierChoisiFile.getAbsolutePath() + "/" + ThemVariables.Image_Folder, DossierExportationZip.getAbsolutePath() + "/" + Choix + ".zip");
            // screenshoot
            ImageIO.write(Screenshot, "png", new java.io.File(DossierExportationZip + "/" + Choix + ".png"));
            // ouvrir le dossier zip
            Desktop.getDesktop().open(new java.io.File(DossierExportationZip + "/"));
        } catch (Exception ex) {
            Logger.getLogger(AppTC.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    static void CreateZip() {
        FenCreateZipView = new CreateZipView();
        FenCreateZipView.setVisible(true);
    }

    /* ************************    Capture              ************************************************ */
    static void CreateScreenshot() throws AWTException, IOException {
        // Capture width follows the screen format: 640 multiplied by Ecran, with a height of 480.
        Screenshot = ComponentScreenshot(Visualisation.Visualisation_2, (int)(640*ThemVariables.Ecran), 480);
    }

    // Capturer le rendu d'un composant dans une image
    public static BufferedImage ComponentScreenshot(Component component, int width, int height) {
        // A null component gives a null image rather than an exception.
        if (component == null) {
            return null;
        }
        // TYPE_INT_RGB has no alpha, so transparent areas of the component come out black.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        component.paintAll(g);
        g.dispose();
        return image;
    }

    /* **********************   Redimensionner une image ************************************************ */
    public static BufferedImage Redim(BufferedImage bi, double scaleValue) {
        AffineTransform tx = new AffineTransform();
        tx.scale(scaleValue, scaleValue);
        AffineTransformOp op = new AffineTransformOp(tx,
                AffineTransformOp.TYPE_BILINEAR);
        // The target size is truncated to int. Example: 101 × 0.5 gives 50 pixels.
        BufferedImage biNew = new BufferedImage((int) (bi.getWidth() * scaleValue),
                (int) (bi.getHeight() * scaleValue), bi.getType());
        return op.filter(bi, biNew);
    }

    /* ******************* Redimensionner une image en 16/9 *************************************************************************** */
    public static BufferedImage Redim169(BufferedImage bi) {
        AffineTransform tx = new AffineTransform();
        // Only the width is stretched, by EcranLarge. The height stays unchanged.
        tx.scale(ThemVariables.EcranLarge, 1.0);
        AffineTransformOp op = new AffineTransformOp(tx,
                AffineTransformOp.TYPE_BILINEAR);
        BufferedImage biNew = new BufferedImage(
                (int) (bi.getWidth() * ThemVariables.EcranLarge),
                bi.getHeight(),
                bi.getType());
        return op.filter(bi, biNew);
    }

    /* *******Redimensionner une image en 16/9 suivant le format 16/9 ou 4/3 ******************************************************** */
    public static BufferedImage RedimSuivantEcran(BufferedImage bi) {
        AffineTransform tx = new AffineTransform();
        // The content is stretched by Ecran, but the canvas width always uses EcranLarge. When
        // Ecran is smaller, the right part of the canvas stays transparent.
        tx.scale(ThemVariables.Ecran, 1.0);
        AffineTransformOp op = new AffineTransformOp(tx,
                AffineTransformOp.TYPE_BILINEAR);
        BufferedImage biNew = new BufferedImage(
                (int) (bi.getWidth() * ThemVariables.EcranLarge),
                bi.getHeight(),
                bi.getType());
        return op.filter(bi, biNew);
    }

    // Créer une font en Stream
    public static Font CreateFont(String Nom, int Taille) throws FileNotFoundException, IOException, FontFormatException {
        //Créer une fonte a partir du fichier TFF et changer sa taille.Permet d'ouvrir des fonte qui ne sont pas installé sur le systeme d'exploitation.
        Font TempFont = Font.createFont(Font.TRUETYPE_FONT, new File(DossierChoisiFile + "/" + ThemVariables.Image_Folder + "/" + Nom));
        return TempFont.deriveFont((float) Taille);
    }

    // Afficher un Texte dans une image
    public static BufferedImage ImageTexte(String Texte, Font FontDuTexte, Color CouleurDuTexte) {
        //Créer une image temporaire
        BufferedImage ImageTemp = new BufferedImage(
                640,
                480,
                BufferedImage.TYPE_INT_RGB);
        //Créer un graphic vide
        Graphics2D gImageTemp = (Graphics2D) ImageTemp.getGraphics();
        // Affecter la font
        gImageTemp.setFont(FontDuTexte);
        // mesurer la taille du texte
        FontMetrics fontMetrics = gImageTemp.getFontMetrics();
        // The 640×480 image above only provides a Graphics to measure the text. An empty text
        // gives a width of 0, and creating the next BufferedImage then throws
        // IllegalArgumentException.
        final int longueur = fontMetrics.stringWidth(Texte);
        final int hauteur = fontMetrics.getHeight();
        //Créer une image temporaire
        ImageTemp = new BufferedImage(
                longueur,
                hauteur,
                BufferedImage.TYPE_INT_ARGB_PRE);
        //Créer un graphic vide
        gImageTemp = (Graphics2D) ImageTemp.getGraphics();
        // Anti Aliasing
        gImageTemp.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        /* Choisir la couleur du texte */
        gImageTemp.setColor(CouleurDuTexte);
        // Affecter la font
        gImageTemp.setFont(FontDuTexte);
        // Texte dans l'image
        gImageTemp.drawString(Texte, 0, hauteur - fontMetrics.getDescent());
        // Si format de l'écran est large
        if (ThemVariables.Ecran == ThemVariables.EcranLarge) {
            // The stretched image is returned. gImageTemp still belongs to the image from before
            // the stretch and is released below.
            ImageTemp = Redim169(ImageTemp);
        }
        gImageTemp.dispose();
        return ImageTemp;
    }

    public static BufferedImage AjouteTexteCredits(String Texte, int TailleTypo, String HAlign, int X, int Y, ImageIcon BackgroundImageIcon) {
        Color CouleurDuTexte = Color.WHITE;
        Font FontDuTexte = ThemVariables.fontCredits.deriveFont((float) TailleTypo);
        BufferedImage BackgroundImage = iconToImage(BackgroundImageIcon);
        Graphics2D g2d = BackgroundImage.createGraphics();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
        // Largeur de l'image de fond
        final int BackgroundImage_L = BackgroundImage.getWidth();
        //Créer une image temporaire
        BufferedImage ImageTemp = new BufferedImage(
                640,
                480,
                BufferedImage.TYPE_INT_RGB);
        //Créer un graphic vide
        Graphics2D gImageTemp = (Graphics2D) ImageTemp.getGraphics();
        // Affecter la font
        gImageTemp.setFont(FontDuTexte);
        // mesurer la taille du texte
        FontMetrics fontMetrics = gImageTemp.getFontMetrics();
        final int longueur = fontMetrics.stringWidth(Texte);
        final int hauteur = fontMetrics.getHeight();
        //Créer une image temporaire
        ImageTemp = new BufferedImage(
                longueur,
                hauteur,
                BufferedImage.TYPE_INT_ARGB_PRE);
        //Créer un graphic vide
        gImageTemp = (Graphics2D) ImageTemp.getGraphics();
        gImageTemp.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        /* Choisir la couleur du texte */
        gImageTemp.setColor(CouleurDuTexte);
        // Affecter la font
        gImageTemp.setFont(FontDuTexte);
        // Texte dans l'image
        gImageTemp.drawString(Texte, 0, hauteur - fontMetrics.getDescent());
        /* Sans alignement horizontal */
        if (null == HAlign) {
        } else /* Si Alignement Horizontal à Gauche */
         if ("LEFT".equals(HAlign)) {
                X = 0 + X;
            } else /* Si Alignement Horizontal au Centre */
             if ("CENTER".equals(HAlign)) {
                    // CENTER ignores X and centres the text on the background width.
                    X = BackgroundImage_L / 2 - longueur / 2;
                } else /* Si Alignement Horizontal à Droite */
                 if ("RIGHT".equals(HAlign)) {
                        // RIGHT treats X as a margin from the right edge. Example: background 640,
                        // text 100, X 10 gives 530.
                        X = BackgroundImage_L - longueur - X;
                    }
        // Y is used as is. The credits text has no vertical alignment option.
        g2d.drawImage(ImageTemp, X, Y, null);
        g2d.dispose();
        gImageTemp.dispose();
        return BackgroundImage;
    }

    // Ajouter du texte à une image
    public static BufferedImage AjouteTexte(String Texte, Font Typo, Color CouleurDuTexte, String HAlign, String VAlign, int X, int Y, JLabel Label) {
        Icon LabelIcon = Label.getIcon();
        BufferedImage BackgroundImage = new BufferedImage(LabelIcon.getIconWidth(), LabelIcon.getIconHeight(), BufferedImage.TYPE_INT_ARGB_PRE);
        // Copies the label's current icon into a new image, so drawing on it leaves the label's
        // icon untouched.
        LabelIcon.paintIcon(null, BackgroundImage.getGraphics(), 0, 0);
        Graphics2D g2d = BackgroundImage.createGraphics();
        
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Améliorer la qualité
        g2d.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
        // Largeur et longeur de l'image de fond
        int BackgroundImage_L = BackgroundImage.getWidth();
        int BackgroundImage_H = BackgroundImage.getHeight();
        //Créer une image temporaire
        BufferedImage ImageTemp = new BufferedImage(
                640,
                480,
                BufferedImage.TYPE_INT_RGB);
        //Créer un graphic vide
        Graphics2D gImageTemp = (Graphics2D) ImageTemp.getGraphics();
        // Affecter la font
        gImageTemp.setFont(Typo);
        // mesurer la taille du texte
        FontMetrics fontMetrics = gImageTemp.getFontMetrics();
        int longueur = fontMetrics.stringWidth(Texte);
        int hauteur = fontMetrics.getHeight();
        //Créer une image temporaire
        ImageTemp = new BufferedImage(
                longueur,
                hauteur,
                BufferedImage.TYPE_INT_ARGB_PRE);
        //Créer un graphic vide
        gImageTemp = (Graphics2D) ImageTemp.getGraphics();
        gImageTemp.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        /* Choisir la couleur du texte */
        gImageTemp.setColor(CouleurDuTexte);
        // Affecter la font
        gImageTemp.setFont(Typo);
        // Texte dans l'image
        gImageTemp.drawString(Texte, 0, hauteur - fontMetrics.getDescent());
        /* Redimensionner le texte suivant le format de l'écran */
        ImageTemp = RedimSuivantEcran(ImageTemp);
        /* Redimensionner le texte suivant le format de l'écran */
        X = (int) (X * ThemVariables.Ecran);
        longueur = (int) (longueur * ThemVariables.Ecran);
        /* Sans alignement horizontal */
        if (null == HAlign) {
        } else /* Si Alignement Horizontal à Gauche */
         if ("LEFT".equals(HAlign)) {
                X = 0 + X;
            } else /* Si Alignement Horizontal au Centre */
             if ("CENTER".equals(HAlign)) {
                    X = BackgroundImage_L / 2 - longueur / 2;
                } else /* Si Alignement Horizontal à Droite */
                 if ("RIGHT".equals(HAlign)) {
                        X = BackgroundImage_L - longueur - X;
                    }
        /* Sans alignement vertical */
        if (null == VAlign) {
        } else /* Si Alignement Vertical en Haut */
         if ("TOP".equals(VAlign)) {
                Y = 0 + Y;
            } else /* Si Alignement Vertical au Milieu */
             if ("MIDDLE".equals(VAlign)) {
                    // MIDDLE ignores Y. hauteur is not scaled, because the stretch is horizontal
                    // only.
                    Y = BackgroundImage_H / 2 - hauteur / 2;
                } else /* Si Alignement Vertical en Bas */
                 if ("BOTTOM".equals(VAlign)) {
                        // BOTTOM treats Y as a margin from the bottom edge. Example: background
                        // 480, text 30, Y 20 gives 430.
                        Y = BackgroundImage_H - hauteur - Y;
                    }
        g2d.drawImage(ImageTemp, X, Y, null);
        g2d.dispose();
        gImageTemp.dispose();
        return BackgroundImage;
    }

    // Image iconToImage
    public static BufferedImage iconToImage(Icon icon) {
        // The Icon must report a size greater than zero, or the BufferedImage constructor throws.
        BufferedImage image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB_PRE);
        icon.paintIcon(null, image.getGraphics(), 0, 0);
        return image;
    }

    // Superposition de 2 images
    public static BufferedImage SupperposeImages(BufferedImage image1, BufferedImage image2, String HAlign, int XDecalage) {
        // image1 is drawn into and returned, so the caller's image is changed.
        Graphics2D g2d = image1.createGraphics();
        /* Améliorer l'aspect */
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        /* Améliorer la qualité */
        g2d.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
        /* Largeur et longeur de l'image de fond */
        final int image1_L = image1.getWidth();
        final int image1_H = image1.getHeight();
        /* Largeur et longeur de l'image */
        final int image2_L = image2.getWidth();
        final int image2_H = image2.getHeight();
        /* Positionnement de l'image */
        int X = 0;
        // image2 is always centred vertically. Only the horizontal position depends on HAlign.
        int Y = image1_H / 2 - image2_H / 2;
        /* Sans alignement horizontal */
        if (null == HAlign) {
        } else /* Si Alignement Horizontal à Gauche */
         if ("LEFT".equals(HAlign)) {
                X = 0 + XDecalage;
            } else /* Si Alignement Horizontal au Centre */
             if ("CENTER".equals(HAlign)) {
                    // CENTER ignores XDecalage. With no alignment, X stays 0.
                    X = image1_L / 2 - image2_L / 2;
                } else /* Si Alignement Horizontal à Droite */
                 if ("RIGHT".equals(HAlign)) {
                        X = image1_L - image2_L - XDecalage;
                    }
        g2d.drawImage(image2, X, Y, null);
        g2d.dispose();
        return image1;
    }

    // Aligner Horizontal Center
    public static int AlignementHorizontalCentre(int X, int L) {
        /* Format d'écran */
        X = (int) (X - L / 2 + 640 / 2 * ThemVariables.Ecran);

        return X;
    }

    // Aligner Horizontal Droite
    public static int AlignementHorizontalDroite(int X, int L) {
        /* Format d'écran */
        X = (int) (X - L + 640 * ThemVariables.Ecran);
        return X;
    }

    // Aligner Milieu
    public static int AlignementVerticalMilieu(int Y, int H) {
        
        // Moves Y down by half of H, using integer division. Example: Y 100, H 31 gives 115.
        Y = Y + H / 2 ;
        return Y;
    }

    // Aligner Bas
    public static int AlignementVerticalBas(int Y, int H) {
        // Moves Y down by the full H. Example: Y 100, H 30 gives 130.
        Y = Y + H ;
        return Y;
    }
}
