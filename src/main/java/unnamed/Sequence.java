package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A chain of list steps; each step makes a new list and leaves its source unchanged.
 */
public class Sequence<T> {
    private final List<T> items;

    private Sequence(List<T> items) {
        this.items = items;
    }

    public static <T> Sequence<T> from(List<T> items) {
        return new Sequence<T>(items);
    }

    public Sequence<T> filter(Filter<? super T> filter) {
        return new Sequence<T>(CollectionUtils.filter(items, filter));
    }

    /**
     * A stable sort: equal elements keep their order.
     */
    public Sequence<T> sorted(Comparator<? super T> comparator) {
        List<T> copy = new ArrayList<T>(items);
        Collections.sort(copy, comparator);
        return new Sequence<T>(copy);
    }

    public List<T> toList() {
        return items;
    }
}
