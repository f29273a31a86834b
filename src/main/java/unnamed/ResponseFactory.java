package unnamed;

import java.util.Hashtable;

/**
 * Builds the response object for a decoded payload (null when there was none), its headers and
 * status code.
 */
public interface ResponseFactory<T> {
    Response create(T payload, Hashtable headers, int code);
}
