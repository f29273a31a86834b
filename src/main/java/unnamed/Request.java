package unnamed;

import java.util.Vector;

/**
 * An HTTP request: URI, method, headers and an optional body.
 */
public class Request {
    private String uri;
    private final String method;
    /** Flat list of pairs: name, value, name, value... */
    private final Vector headers = new Vector();
    /** Body of the request; the API's requests are all GETs, which carry none. */
    protected String content;

    public Request(String uri, String method) {
        this.uri = uri;
        this.method = method;
    }

    public void addHeader(String name, String value) {
        headers.add(name);
        headers.add(value);
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getMethod() {
        return method;
    }

    public Vector getHeaders() {
        return headers;
    }

    public String getContent() {
        return content;
    }
}
