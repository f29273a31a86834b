/*
 * Handles one network reply. It normalizes the status, skips parsing for transient errors, logs,
 * and gives a 401 to the expired-session handler. It then decodes the JSON, builds the response
 * through the factory and binds it to this context. After that it either resends under the retry
 * policy or finishes and calls onResponse. The retry budget is given to the base class from the
 * policy's maxRetries.
 */
package unnamed;

import com.greentube.app.core.network.NetworkCallContext;

import java.util.Hashtable;

/**
 * <code>NetworkCallContext</code> capable of handling responses from the banner and bonus API.
 * <p/>
 * Deserialize the JSON of the response and pass it to the {@link ResponseFactory}.
 *
 */
public class ResponseHandler extends NetworkCallContext implements ResultCallback {
    protected final static Logger LOG = LoggerFactory.getLogger(BannerBonusClient.CRM_LOG_CATEGORY);
    private final RetryPolicy retryPolicy;

    public ResponseHandler(SuccessListener listener, Request request, ResponseFactory factory, RequestListener requestListener, RequestHandler sender, RetryPolicy retryPolicy, ErrorListener onError) {
        // Without a policy the base context gets 0 retries, so canRetry never allows a resend.
        super(listener, onError, request, factory, requestListener, sender, (retryPolicy != null) ? retryPolicy.maxRetries : 0, LOG);
        this.retryPolicy = retryPolicy;
    }

    @Override
    public void handleResponse(String raw, Hashtable headers, int code) {
        // Any code outside the list in normalizeCode, such as 204 or 302, becomes -2000 before
        // every later check.
        int statusCode = normalizeCode(code);

        Hashtable json = null;

        // For no answer, 500 or 503 the body is neither logged nor decoded, and the factory
        // receives a null payload.
        if (!HttpStatusChecks.isTransientError(statusCode)) {

            if (LOG.logResponses) {
                logStatusCode(statusCode);
                logHeaders(headers);
                logContent(raw);
            }

            // The expired session handler only deals with 401; everything else is an ordinary response.
            if (statusCode == 401 && hasExpiredSessionHandler()) {
                // This context is passed so the handler can take over the call. A successful
                // result means it did, and nothing is delivered here.
                Result result = handleExpiredSession(this);
                if (result.status.isSuccess())
                    return;
                else
                    LOG.warn("Expired session handler failed: " + result.status.getMessage());
            }

            Object respJson = JsonEncoder.decode(raw);
            // A JSON object is used directly. An array or scalar is wrapped under "__content__",
            // which is where the banner and bonus responses look.
            if (respJson == null || respJson instanceof Hashtable) {
                json = (Hashtable) respJson;
            } else {
                json = new Hashtable();
                json.put("__content__", respJson);
            }
            if (json == null) {
                LOG.info("JSON deserialization failed for: " + raw);
                // A body that fails to decode is still passed to the factory, with a null payload
                // and status -1000.
                statusCode = -1000;
            }
        }

        if (responseFactory != null) {

            Response r = responseFactory.create(json, headers, statusCode);

            // Binds the response to this context and callback, so that BaseResponse.execute can
            // resend the same call.
            deliver(r, this, this);

            // A retry needs budget left and the normalized code in the policy's list; for example,
            // a policy with retry code 503 and retries remaining resends after a 503.
            boolean retryResponse = canRetry()
                                    && retryPolicy != null
                                    && retryPolicy.retryStatusCodes != null
                                    && retryPolicy.retryStatusCodes.contains(statusCode);
            if (retryResponse) {
                if (r instanceof BaseResponse) {
                    prepareRetry();
                    // On a successful resend the next reply comes back through handleResponse, so
                    // this response is dropped. A failed resend falls through and this response is
                    // delivered.
                    if (((BaseResponse) r).execute().status.isSuccess())
                        return;
                }
            }

            // The call is finished before the response is passed on.
            finish();
            onResponse(r);
        } else {
            // Without a factory there is no response object, and the decoded JSON is discarded.
            onError("Missing ResponseBuilder object");
        }
    }

    protected void logStatusCode(int statusCode) {
        LOG.info("=== Response code =================================================================================");
        LOG.info(String.format("received statuscode: %d\n", statusCode));
    }

    protected void logHeaders(Hashtable headers) {
        LOG.info("=== Response headers ==============================================================================");
        // Missing headers are logged as "null".
        log(String.format("%s\n", headers != null ? headers.toString() : null));
    }

    protected void logContent(String raw) {
        LOG.info("=== Response content ==============================================================================");
        log(String.format("%s\n", raw));
    }

    @Override
    public void deliver(Response response, NetworkCallContext ctx, ResultCallback callback) {
        if (response instanceof BaseResponse)
            ((BaseResponse) response).bind(ctx, callback);
    }


    /**
     * Returns the listed codes unchanged and maps every other code to -2000, so callers and retry
     * lists only ever see this fixed set.
     */
    protected int normalizeCode(int status) {

        switch (status) {
            case 200:
                status = 200;
                break; //OK
            case 201:
                status = 201;
                break;
            case NetworkClient.NO_ANSWER:
                status = NetworkClient.NO_ANSWER;
                break;
            case 403:
                status = 403;
                break;
            case 451:
                status = 451;
                break;
            case 400:
                status = 400;
                break;
            case 404:
                status = 404;
                break; //The requested resource could not be found
            case 401:
                status = 401;
                break; //Not authenticated
            case 503:
                status = 503;
                break; //Service is unavailable
            case 500:
                status = 500;
                break; //Server Error
            default:
                status = -2000;
                break;
        }
        return status;
    }

}
