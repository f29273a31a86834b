package unnamed;

/**
 * The app's configuration, filled by SettingsPopulator from the configuration properties
 * (upgrade_free_spins, crm_base_url, build_flavor), and the time the update prompt was last shown,
 * kept across restarts.
 */
public class AppConfig extends PersistentModel {
    public static final String MODEL_KEY = "AppConfig";

    public AppConfig(ModelStore store) {
        super(MODEL_KEY, store);
        add("upgrade_free_spins", Integer.class);
        add("crm_base_url", String.class);
        add("build_flavor", String.class);
        addPersistent("last_update_prompt", Long.class);
    }

    public void setLastUpdatePrompt(long time) {
        beginTransaction().put("last_update_prompt", time).commit();
    }

    public int getUpgradeFreeSpins() {
        return get("upgrade_free_spins", 0);
    }

    /**
     * null when crm_base_url is not configured or empty, which means no banners are fetched.
     */
    public String getCrmBaseUrl() {
        String url = (String) get("crm_base_url");
        return url == null || url.isEmpty() ? null : url;
    }

    public String getBuildFlavor() {
        return (String) get("build_flavor");
    }
}
