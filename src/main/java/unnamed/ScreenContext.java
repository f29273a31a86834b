package unnamed;

/**
 * What built screens resolve their images with.
 */
public class ScreenContext {
    private final ResourceLoader loader;

    public ScreenContext(ResourceLoader loader) {
        this.loader = loader;
    }

    public ResourceLoader getLoader() {
        return loader;
    }
}
