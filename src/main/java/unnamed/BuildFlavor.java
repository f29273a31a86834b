package unnamed;

/**
 * The kind of build, named by the build_flavor setting.
 */
public enum BuildFlavor {
    DEV, RELEASE
}
