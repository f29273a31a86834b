package unnamed;

public class SimpleSubscribableEventChannel<T> extends SimpleEventChannel<T> implements SubscribableEventChannel<T> {
    private final SimpleEventChannel<SubscriptionChange<T>> changes = new SimpleEventChannel<>();

    @Override
    public EventChannel<SubscriptionChange<T>> subscriptionEvents() {
        return changes;
    }

    /**
     * Announces the subscriber after adding it, so events sent to it on announcement reach it.
     */
    @Override
    public void subscribe(EventObserver<? super T> observer) {
        super.subscribe(observer);
        changes.emit(new Subscribed<T>(observer));
    }
}
