package unnamed;

/**
 * What a send returns: the status of starting the call.
 */
public class Result {
    public final ResponseStatus status;

    public Result(ResponseStatus status) {
        this.status = status;
    }

    /**
     * Nothing waits on a started call's background part, so the pending call is not kept.
     */
    public Result(ResponseStatus status, PendingCall call) {
        this(status);
    }
}
