/*
 * Static helpers that walk a source once in iteration order and return a new ArrayList or an
 * accumulated value. The array forms wrap the array with Arrays.asList and pass it to the
 * collection forms.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Filter, map and fold over lists and arrays. A null collection counts as empty.
 */
public final class CollectionUtils {
    /**
     * The elements the test maps to TRUE, in order, in a new list.
     */
    public static <T> List<T> filter(Collection<T> source, Mapper<Boolean, ? super T> test) {
        List<T> result = new ArrayList<T>();
        if (source != null) {
            for (T element : source) {
                // Only Boolean.TRUE keeps an element, so a test that returns null or FALSE drops
                // it without throwing.
                if (Boolean.TRUE.equals(test.apply(element))) result.add(element);
            }
        }
        return result;
    }

    /**
     * Unlike the collection form, a null array throws here in Arrays.asList.
     */
    public static <T> List<T> filter(T[] source, Mapper<Boolean, ? super T> test) {
        return filter(Arrays.asList(source), test);
    }

    public static <R, T> List<R> map(Collection<T> source, Mapper<R, ? super T> mapper) {
        List<R> result = new ArrayList<R>();
        if (source != null) {
            for (T element : source) {
                result.add(mapper.apply(element));
            }
        }
        return result;
    }

    public static <R, T> List<R> map(T[] source, Mapper<R, ? super T> mapper) {
        return map(Arrays.asList(source), mapper);
    }

    public static <A, E> A fold(Collection<E> source, Reducer<A, ? super E> reducer, A initial) {
        A accumulator = initial;
        if (source != null) {
            for (E element : source) {
                // With initial 0 and a summing reducer over [2, 3], the result is 0+2=2, then
                // 2+3=5.
                accumulator = reducer.reduce(accumulator, element);
            }
        }
        return accumulator;
    }

    public static <T> boolean anyMatch(T[] source, Mapper<Boolean, ? super T> test) {
        // The null check comes first because filter would throw on a null array.
        return source != null && !filter(source, test).isEmpty();
    }
}
