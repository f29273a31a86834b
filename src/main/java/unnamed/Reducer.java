package unnamed;

/**
 * Folds one element into the accumulator (CollectionUtils.fold).
 */
public interface Reducer<A, E> {
    A reduce(A accumulator, E element);
}
