package TortaRen;

import javax.swing.JLabel;

/**
 * Remet l'aperçu dans son état d'origine : ses images visibles et sa position.
 */
public class Glissement {

    public static void ImagesVisibles() {
        Visualisation.Fond.setVisible(true);
        for (JLabel Element : Visualisation.Elements) {
            Element.setVisible(true);
        }
    }

    public static void reset() {
        // Moves the preview back to the top left of its panel.
        Visualisation.Visualisation_2.setLocation(0, 0);
    }
}
