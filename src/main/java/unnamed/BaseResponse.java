/*
 * Wraps a decoded JSON payload together with its headers and normalized status code. A response
 * can be bound to the call context that produced it, so that execute can send the same call again.
 */
package unnamed;

import com.greentube.app.core.network.NetworkCallContext;

import java.util.Hashtable;

/**
 * Base response of the banner and bonus API.
*/
public class BaseResponse extends JsonPayload implements Response {
    private NetworkCallContext callContext;
    private ResultCallback callback;

    public final int statusCode;
    public final Hashtable headers;
    public String tag;

    public static final ResponseFactory FACTORY = new ResponseFactory<Hashtable>() {
        @Override
        public Response create(Hashtable payload, Hashtable headers, int code) {
            return new BaseResponse(payload, headers, code);
        }
    };

    public BaseResponse(Hashtable rawResponse, Hashtable headers, int statusCode) {
        super(rawResponse);
        this.statusCode = statusCode;
        this.headers = headers;

    }

    /**
     * Called by ResponseHandler.deliver right after the factory builds the response, before the
     * retry check uses execute.
     */
    void bind(NetworkCallContext ctx, ResultCallback callback) {
        this.callContext = ctx;
        this.callback = callback;
    }

    /**
     * Sends the bound call again.
     */
    public Result execute() {
        // A response built without a bound context, for example outside ResponseHandler, reports
        // status -1003 instead of resending.
        if(this.callContext == null) {
            return new Result(new ResponseStatus(-1003));
        }
        // Resends through the stored context, using the callback bound with it.
        return this.callContext.retry(callback);
    }

    @Override
    public int getCode() {
        return statusCode;
    }

}
