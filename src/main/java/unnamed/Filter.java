package unnamed;

/**
 * Selects the elements a Sequence keeps.
 */
public interface Filter<T> extends Mapper<Boolean, T> {
}
