package unnamed;

/**
 * Outcome of starting a call: code 0 means it was started, negative codes say why not
 * (-1001 no request, -1002 no URI or base URL, -1003 no call context).
 */
public class ResponseStatus {
    private final int code;

    public ResponseStatus() {
        this(0);
    }

    public ResponseStatus(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public String getMessage() {
        return "failed with code " + code;
    }
}
