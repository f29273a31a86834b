package unnamed;

/**
 * A response of the banner and bonus API, as built by a ResponseFactory.
 */
public interface Response {
    int getCode();
}
