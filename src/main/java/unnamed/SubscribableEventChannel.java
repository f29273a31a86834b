package unnamed;

/**
 * An event channel that also announces its subscribers, e.g. so a publisher can send the current
 * state to each new one.
 */
public interface SubscribableEventChannel<T> extends EventChannel<T> {
    EventChannel<SubscriptionChange<T>> subscriptionEvents();

    class SubscriptionChange<T> {
        public final EventObserver<? super T> subscriber;

        SubscriptionChange(EventObserver<? super T> subscriber) {
            this.subscriber = subscriber;
        }
    }

    /**
     * The subscriber has just been added to the channel.
     */
    class Subscribed<T> extends SubscriptionChange<T> {
        Subscribed(EventObserver<? super T> subscriber) {
            super(subscriber);
        }
    }
}
