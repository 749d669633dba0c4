/*
 * Holds the one text area the whole program shares. Every insertion or removal re-parses the text
 * and redraws the preview through EditorGerer.Importer, so this happens on each keystroke and on
 * each setText.
 */
package TortaRen;

import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.DefaultCaret;

/**
 * L'éditeur du texte du theme. L'aperçu suit chaque changement du texte.
 */
public class Editor {
    public static JTextArea TexteEditor = new JTextArea();

    static {
        // La sélection reste visible quand on clique dans l'aperçu
        TexteEditor.setCaret(new DefaultCaret() {
            @Override
            public void setSelectionVisible(boolean visible) {
                // The argument is ignored, so focus changes never hide a selection.
                super.setSelectionVisible(true);
            }
        });
        // Shows the selection right away, before the area has ever had focus.
        TexteEditor.getCaret().setSelectionVisible(true);
        TexteEditor.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                EditorGerer.Importer();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                EditorGerer.Importer();
            }

            // Attribute changes leave the text unchanged, so nothing is redrawn.
            @Override
            public void changedUpdate(DocumentEvent e) {
            }
        });
    }
}
