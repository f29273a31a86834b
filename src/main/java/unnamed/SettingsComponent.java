package unnamed;

/**
 * The app's sound, music and big-win settings, each with the id of its checkbox.
 */
public class SettingsComponent implements Component {
    public static final String COMPONENT_KEY = "SettingsComponent";

    public static final int CHECKBOX_SOUND = IdGenerator.next();
    public static final int CHECKBOX_MUSIC = IdGenerator.next();
    public static final int CHECKBOX_BIG_WIN = IdGenerator.next();

    private final SettingsModel settings;

    public SettingsComponent(AppContext app) {
        settings = app.getSettings();
    }

    public boolean isOn(int checkboxId) {
        if (checkboxId == CHECKBOX_SOUND) {
            return settings.isSound();
        }
        return checkboxId == CHECKBOX_MUSIC ? settings.isMusic() : settings.isMegaBigWin();
    }

    /**
     * Stores the setting of checkboxId; other ids are not settings.
     */
    public void setOn(int checkboxId, boolean on) {
        if (checkboxId == CHECKBOX_SOUND) {
            settings.setSound(on);
        } else if (checkboxId == CHECKBOX_MUSIC) {
            settings.setMusic(on);
        } else if (checkboxId == CHECKBOX_BIG_WIN) {
            settings.setMegaBigWin(on);
        }
    }
}
