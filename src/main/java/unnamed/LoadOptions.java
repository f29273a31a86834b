package unnamed;

/**
 * Options for PromotionsLoader.loadPromotions; the loader takes none yet, so callers pass null.
 */
public class LoadOptions {
}
