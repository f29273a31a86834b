package unnamed;

/**
 * The installed app's version.
 */
public interface VersionProvider {
    String getVersionName();

    int getVersionCode();
}
