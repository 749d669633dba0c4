package TortaRen;

/**
 * Met la configuration en cours dans la fenetre de configuration.
 */
public class Config {

    /**
     * Exactly one button ends up selected, using the same exact comparison that the save uses.
     */
    public static void ChargerConfig() {
        ConfigView.Logicielmages_Texte.setText(AppTC.Logiciel);
        ConfigView.Ecran169.setSelected(ThemVariables.Ecran == ThemVariables.EcranLarge);
        ConfigView.Ecran43.setSelected(ThemVariables.Ecran != ThemVariables.EcranLarge);
    }
}
