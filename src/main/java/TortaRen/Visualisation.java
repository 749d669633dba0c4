package TortaRen;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * L'aperçu de l'écran principal du loader : le fond et, dessus, les boutons. Un clic sur un
 * élément le cherche dans l'éditeur et affiche son image.
 */
public class Visualisation {
    public static JPanel Visualisation_2 = new JPanel(null);
    public static JLabel Fond = new JLabel();
    /**
     * Same index as Boutons.
     */
    public static JLabel[] Elements = new JLabel[ThemVariables.Boutons.length];

    static {
        // The buttons are added before the background. In a panel, earlier components are painted
        // over later ones, so the buttons stay on top.
        for (int i = 0; i < Elements.length; i++) {
            Elements[i] = new JLabel();
            Visualisation_2.add(Elements[i]);
            Cliquable(Elements[i], ThemVariables.Boutons[i], ThemVariables.Boutons[i]);
        }
        // Le fond sous les boutons, trouvé par la ligne de son dossier
        Visualisation_2.add(Fond);
        // A click on the background searches the Image-Folder key and always shows background.png,
        // even in 16/9.
        Cliquable(Fond, "Image-Folder", "background");
        Visualisation_2.setSize(640, 480);
        // Hidden until a theme opens.
        Visualisation_2.setVisible(false);
    }

    static void Cliquable(JLabel Element, String Cle, String NomPng) {
        Element.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                AppTC.RechercheDanstA(Cle, NomPng);
            }
        });
    }
}
