package unnamed;

/**
 * Gets the response of a finished call, whatever its status code.
 */
public interface SuccessListener {
    void onResponse(Response response);
}
