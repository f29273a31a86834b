package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out process-wide unique ids for views, widgets, animations and generated resources.
 */
public class IdGenerator {
    // Starts far below the ids aapt gives app resources (0x7f......), so generated ids never clash
    // with R ids handed to the same lookups.
    private static final AtomicInteger counter = new AtomicInteger(0x00100000);

    public static int next() {
        return counter.incrementAndGet();
    }
}
