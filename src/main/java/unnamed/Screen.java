package unnamed;

/**
 * A screen that holds components by key.
 */
public interface Screen {
    ComponentRegistry getComponents();
}
