package unnamed;

/**
 * What a send returns: its status and, when a request went out, the pending call.
 */
public class Result {
    public final ResponseStatus status;
    public final PendingCall call;

    public Result(ResponseStatus status) {
        this(status, null);
    }

    public Result(ResponseStatus status, PendingCall call) {
        this.status = status;
        this.call = call;
    }
}
