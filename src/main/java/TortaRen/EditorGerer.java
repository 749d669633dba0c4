package TortaRen;

/**
 * Redessine l'aperçu depuis le texte de l'éditeur.
 */
public class EditorGerer {

    public static void Importer() {
        // The text is parsed first because Positionner reads Valeurs. Image_Folder is not changed
        // here.
        ThemVariables.LireTexte(Editor.TexteEditor.getText());
        ThemVariables.Positionner();
    }
}
