package TortaRen;

/**
 * Écrit le texte du theme ouvert dans l'éditeur.
 */
public class GererTexteEditor {

    public static void EcrireTexte() {
        // setText goes through the editor listener, so the preview is redrawn as well.
        Editor.TexteEditor.setText(ThemVariables.TexteThem);
        Editor.TexteEditor.setCaretPosition(0);
    }
}
