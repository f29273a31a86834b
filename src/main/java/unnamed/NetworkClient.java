package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Sends requests over HTTP on a background thread and hands the body, headers and status code to
 * the callback on the main thread.
 */
public class NetworkClient {
    /** Status handed back when no HTTP answer came; ResponseHandler treats 10 as transient. */
    static final int NO_ANSWER = 10;

    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public PendingCall send(final Request request, final ResultCallback callback) {
        PendingCall call = new PendingCall(() -> {
            String body = null;
            Hashtable headers = new Hashtable();
            int code = NO_ANSWER;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.getUri()).openConnection();
                connection.setRequestMethod(request.getMethod());
                Vector pairs = request.getHeaders();
                for (int i = 0; i < pairs.size(); i += 2) {
                    connection.setRequestProperty(String.valueOf(pairs.get(i)), String.valueOf(pairs.get(i + 1)));
                }
                code = connection.getResponseCode();
                for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                    // the status line comes under the null key
                    if (header.getKey() != null) {
                        headers.put(header.getKey(), String.join(", ", header.getValue()));
                    }
                }
                // error statuses carry their body in the error stream, which is null when empty
                InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                connection.disconnect();
            } catch (IOException e) {
                Logger.log("No answer from " + request.getUri() + ": " + e);
            }
            final String text = body;
            final int status = code;
            mainThread.post(() -> callback.handleResponse(text, headers, status));
        });
        new Thread(call, "network").start();
        return call;
    }
}
