package unnamed;

/**
 * Maps an element to a value; a Mapper to Boolean is a test for CollectionUtils.filter.
 */
public interface Mapper<R, T> {
    R apply(T element);
}
