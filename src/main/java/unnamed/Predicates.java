package unnamed;

import java.util.Collection;

/**
 * Tests for CollectionUtils.filter.
 */
public final class Predicates {
    /**
     * Keeps the elements the collection contains.
     */
    public static Mapper<Boolean, Object> contains(final Collection<?> collection) {
        return new Mapper<Boolean, Object>() {
            @Override
            public Boolean apply(Object element) {
                return collection.contains(element);
            }
        };
    }

    /**
     * Keeps the elements the test drops.
     */
    public static <T> Mapper<Boolean, T> not(final Mapper<Boolean, T> test) {
        return new Mapper<Boolean, T>() {
            @Override
            public Boolean apply(T element) {
                return !test.apply(element);
            }
        };
    }
}
