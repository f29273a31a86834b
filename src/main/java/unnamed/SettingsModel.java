/*
 * Stores the user's mega big win, music, sound and push-time settings as persistent values under
 * the UserSettingsModel key of a ModelStore. The constructor registers each key with its type
 * before any read or write, and each setter writes one value in its own committed transaction. It
 * also creates a RatingSettings on the same store.
 */
package unnamed;

public class SettingsModel extends PersistentModel {
	
	public static final String MODEL_KEY = "UserSettingsModel";
	
	public static final String SETTINGS_MEGABIGWIN = "settingsMegaBigWin";
	public static final String SETTINGS_MUSIC      = "settingsMusic";
	public static final String SETTINGS_SOUND      = "settingsSound";
	public static final String SETTINGS_PUSH_TIME = "settingsPushTime";

	private final RatingSettings ratingSettings;

	public SettingsModel(final ModelStore modelStore) {
		super( MODEL_KEY , modelStore );
		this.addPersistent(SETTINGS_MEGABIGWIN, Boolean.class);
		this.addPersistent(SETTINGS_MUSIC, Boolean.class);
		this.addPersistent(SETTINGS_SOUND, Boolean.class);
		this.addPersistent(SETTINGS_PUSH_TIME, Long.class);
		this.ratingSettings = new RatingSettings(modelStore);
	}

	/**
	 * The rate-app answers, kept as a model of their own on the same store.
	 */
	public RatingSettings getRatingSettings() {
		return ratingSettings;
	}
	
	public void setMegaBigWin(final Boolean showmegabigwin){
		this.beginTransaction()
			.put(SETTINGS_MEGABIGWIN, showmegabigwin)
			.commit();
	}
	
	public void setMusic(final boolean music){
		this.beginTransaction()
			.put(SETTINGS_MUSIC, music)
			.commit();
	}
	
	public void setSound(final boolean sound){
		this.beginTransaction()
			.put(SETTINGS_SOUND, sound)
			.commit();
	}
	
	/**
	 * Each of the three boolean getters returns true when nothing has been stored yet.
	 */
	public boolean isMegaBigWin(){
		return this.get(SETTINGS_MEGABIGWIN, true);
	}

	public boolean isMusic(){
		return this.get(SETTINGS_MUSIC, true);
	}
	
	public boolean isSound(){
		return this.get(SETTINGS_SOUND, true);
	}
}
