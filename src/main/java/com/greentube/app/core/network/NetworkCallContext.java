package com.greentube.app.core.network;

import unnamed.ErrorListener;
import unnamed.Logger;
import unnamed.Request;
import unnamed.RequestHandler;
import unnamed.RequestListener;
import unnamed.Response;
import unnamed.ResponseFactory;
import unnamed.ResponseStatus;
import unnamed.Result;
import unnamed.ResultCallback;
import unnamed.SuccessListener;

/**
 * One call to a server: what to send, how to build its response, who gets it, and how often it
 * may be resent.
 */
public abstract class NetworkCallContext {
    private final SuccessListener listener;
    private final ErrorListener errorListener;
    private final Request request;
    protected ResponseFactory responseFactory;
    /** Handles expired sessions; null when there is no handler. */
    private final RequestListener requestListener;
    private final RequestHandler sender;
    private int retriesLeft;
    private final Logger logger;
    private long startedAt;

    protected NetworkCallContext(SuccessListener listener, ErrorListener errorListener, Request request, ResponseFactory factory,
                                 RequestListener requestListener, RequestHandler sender, int maxRetries, Logger logger) {
        this.listener = listener;
        this.errorListener = errorListener;
        this.request = request;
        this.responseFactory = factory;
        this.requestListener = requestListener;
        this.sender = sender;
        this.retriesLeft = maxRetries;
        this.logger = logger;
    }

    /**
     * Hands the response to the context before it is delivered.
     */
    public abstract void deliver(Response response, NetworkCallContext ctx, ResultCallback callback);

    /** Called when the request goes out. */
    public void start() {
        startedAt = System.currentTimeMillis();
    }

    /** Called when the answer is final; logs how long the last send took (presets are never sent). */
    public void finish() {
        if (startedAt != 0) {
            log(String.format("%s answered after %d ms", request.getUri(), System.currentTimeMillis() - startedAt));
        }
    }

    public boolean canRetry() {
        return retriesLeft > 0;
    }

    public void prepareRetry() {
        retriesLeft--;
        log("Resending " + request.getUri() + ", retries left: " + retriesLeft);
    }

    /**
     * Sends the request again through the sender; the answer goes to callback. -1003 when this
     * context has no sender (presets).
     */
    public Result retry(ResultCallback callback) {
        if (sender == null) {
            return new Result(new ResponseStatus(-1003));
        }
        return sender.handleRequest(null, request, this, callback);
    }

    public boolean hasExpiredSessionHandler() {
        return requestListener != null;
    }

    public Result handleExpiredSession(NetworkCallContext ctx) {
        return requestListener.onSessionExpired(ctx);
    }

    public void onResponse(Response response) {
        listener.onResponse(response);
    }

    public void onError(String message) {
        errorListener.onError(message);
    }

    public void log(String message) {
        logger.info(message);
    }
}
