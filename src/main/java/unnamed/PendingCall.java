package unnamed;

import java.util.concurrent.FutureTask;

/**
 * The background part of a network call; get() waits until the answer has been posted to the
 * main thread.
 */
public class PendingCall extends FutureTask<Object> {
    public PendingCall(Runnable work) {
        super(work, null);
    }
}
