/*
 * Completes a TranslationLoader: status 200 succeeds with the locale-to-table map, which may still
 * be null, and any other status fails with the request context and message.
 */
package unnamed;

import java.net.HttpURLConnection;
import java.util.Hashtable;

class TranslationLoaderCallback implements Requests.Callback<Hashtable<String, Hashtable<String, String>>> {
    final TranslationLoader outer;

    TranslationLoaderCallback(TranslationLoader outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(int status, Hashtable<String, Hashtable<String, String>> result, Object  context, String message) {
        if (status == HttpURLConnection.HTTP_OK) {
            outer.succeed(result);
        } else {
            outer.fail(context, message);
        }
    }
}
