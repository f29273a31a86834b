/*
 * Tracks which app version ran last and whether the current version is running for the first time.
 * Call saveVersion with the running version before reading isRunFirstTime, because only
 * saveVersion writes that flag.
 */
package unnamed;

public class VersionInfoModel extends PersistentModel {

	public static final String MODEL_KEY = "VersionInformationModel";
	public static final String PREVIOUS_APP_VERSION = "PreviousAppVersion";
	public static final String CURRENT_APP_VERSION = "CurrentAppVersion";
	public static final String CURRENT_APP_VERSION_RUN_FIRST_TIME = "CurrentAppVersionRunFirstTime";

	public VersionInfoModel(final ModelStore modelStore) {
		super(MODEL_KEY, modelStore);
		this.addPersistent(CURRENT_APP_VERSION, Integer.class);
		this.addPersistent(PREVIOUS_APP_VERSION, Integer.class);
		this.add(CURRENT_APP_VERSION_RUN_FIRST_TIME, Boolean.class);
	}

	public void saveVersion(int appVersion) {
		int previousVersion = getCurrentAppVersion();
		// A version higher than the stored one counts as a first run, and with none stored the
		// read gives -1, so any non-negative version counts. Saving 42 over 41 stores previous 41
		// and true; saving 42 again stores previous 42 and false.
		boolean firstRun = previousVersion < appVersion;
		this.beginTransaction().put(PREVIOUS_APP_VERSION, previousVersion).put(CURRENT_APP_VERSION_RUN_FIRST_TIME, firstRun)
				.put(CURRENT_APP_VERSION, appVersion).commit();

	}

	public boolean isRunFirstTime() {
		return (Boolean) this.get(CURRENT_APP_VERSION_RUN_FIRST_TIME);
	}

	public int getCurrentAppVersion() {
		return get(CURRENT_APP_VERSION, -1);
	}

	public int getPreviousAppVersion() {
		return get(PREVIOUS_APP_VERSION, -1);
	}
}
