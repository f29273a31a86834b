/*
 * Fans each emitted event out to every subscribed observer, one after another.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Delivers events synchronously, in subscription order, on the emitting thread.
 */
public class SimpleEventChannel<T> implements EventChannel<T> {
    /**
     * Copy-on-write, so emit walks a snapshot: an observer added during an emit misses that event,
     * and one added twice gets each event twice.
     */
    private final List<EventObserver<? super T>> observers = new CopyOnWriteArrayList<>();

    @Override
    public void emit(T event) {
        for (EventObserver<? super T> observer : observers) {
            observer.onEvent(event);
        }
    }

    @Override
    public void subscribe(EventObserver<? super T> observer) {
        observers.add(observer);
    }
}
