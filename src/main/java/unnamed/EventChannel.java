package unnamed;

/**
 * Hands each emitted event to every subscribed observer.
 */
public interface EventChannel<T> {
    void emit(T event);

    void subscribe(EventObserver<? super T> observer);
}
