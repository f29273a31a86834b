package unnamed;

import java.util.concurrent.FutureTask;

/**
 * The background part of a network call, run on its own thread.
 */
public class PendingCall extends FutureTask<Object> {
    public PendingCall(Runnable work) {
        super(work, null);
    }
}
