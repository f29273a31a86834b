/*
 * Callback that an EventChannel calls with each event it emits.
 */
package unnamed;

public interface EventObserver<T> {
    void onEvent(T event);
}
