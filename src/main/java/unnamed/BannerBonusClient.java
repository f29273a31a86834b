package unnamed;

import com.greentube.app.core.network.NetworkCallContext;

import java.util.BitSet;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Client for banner campaigns and bonuses, sending the corresponding requests to the server.
 * Requests carry the login token in the authorization header and the platform/language/client
 * information as query parameters.
*/
public class BannerBonusClient {
    public final static String CRM_LOG_CATEGORY = "CRM";
    public static Logger LOG = LoggerFactory.getLogger(CRM_LOG_CATEGORY);

    /**
     * Ordinals are bit indexes in featureFlags, so reordering the constants changes which bit each
     * feature reads. ALL is only a shortcut for setting every bit.
     */
    public enum Feature {
        ALL,
        BANNER_CAMPAIGN_V3,
        BONUS
    }

    private final NetworkClient networkClient;
    private RetryPolicy defaultPolicy;
    private PolicyRegistry policyRegistry;

    private boolean enabled;
    private BitSet featureFlags;
    private Hashtable presets;

    private String baseUrl;
    private final String language;
    private final String clientName;

    public BannerBonusClient(String baseUrl, String language, String clientName, NetworkClient client) {
        this.baseUrl = baseUrl;
        this.networkClient = client;
        this.language = language;
        this.clientName = clientName;
    }

    /**
     * Fetch active banner campaigns.
     * @param platform Platform sent as query parameter.
     * @param playerId The ID of the current logged in player
     * @param authToken Valid login token to authorize the request.
     * @param listener SuccessListener to handle the response.
     * @param onError ErrorListener to handle errors.
     * @return Result
     */
    public Result fetchBanner(String platform, int playerId, String authToken, SuccessListener listener, ErrorListener onError) {
        // With the flag set, the answer comes from a preset and no network call is made. Platform,
        // playerId and authToken are then ignored.
        if (isFeatureSet(Feature.BANNER_CAMPAIGN_V3)) {
            return sendPreset(Feature.BANNER_CAMPAIGN_V3, BannerResponse.FACTORY, listener, onError, null);
        } else {
            BannerRequest r = new BannerRequest(platform, playerId, this.clientName, this.language, authToken);
            return send(r, BannerResponse.FACTORY, listener, onError);
        }
    }

    /**
     * Fetch active bonuses for a player.
     * @param platform Platform sent as query parameter.
     * @param playerId The ID of the current logged in player
     * @param authToken Valid login token to authorize the request.
     * @param listener SuccessListener to handle the response.
     * @param onError ErrorListener to handle errors.
     * @return Result
     */
    public Result fetchBonus(String platform, int playerId, String authToken, SuccessListener listener, ErrorListener onError) {
        if (isFeatureSet(Feature.BONUS)) {
            return sendPreset(Feature.BONUS, BonusResponse.FACTORY, listener, onError, null);
        } else {
            BonusRequest r = new BonusRequest(platform, playerId, this.clientName, this.language, authToken);
            return send(r, BonusResponse.FACTORY, listener, onError);
        }
    }

    /**
     * Returns status -1002 without sending when the request URI or baseUrl is null. A retry policy
     * registered for the request's class wins over defaultPolicy, which may itself be null.
     */
    private Result send(Request request, ResponseFactory builder, SuccessListener listener, ErrorListener errorListener) {
        String uri = request.getUri();
        if (uri == null) {
            return new Result(new ResponseStatus(-1002));
        } else if(this.baseUrl == null) {
            return new Result(new ResponseStatus(-1002));
        } else {
            // Example: baseUrl "base" and URI "v3/bonus/get?lang=en" give
            // "base/v3/bonus/get?lang=en".
            request.setUri(String.format("%s/%s", this.baseUrl, uri));
        }

        RetryPolicy policy = null;
        if(policyRegistry != null) {
            policy = policyRegistry.getPolicy(request.getClass());
        }
        if(policy == null) {
            policy = defaultPolicy;
        }

        // The handler is both the call context and the result callback. The executor lets it send
        // the request again through execute.
        ResponseHandler handler = new ResponseHandler(listener, request, builder, null, createExecutor(), policy, errorListener);

        return execute(request, handler, handler);
    }

    private Result execute(Request request, NetworkCallContext ctx, ResultCallback callback) {
        // -1003 means no call context.
        if (ctx == null) {
            return new Result(new ResponseStatus(-1003));
        }

        if (LOG.logRequests) {
            logRequest(request);
        }

        // The context is started before the client sends, so it is running by the time a response
        // arrives.
        ctx.start();

        PendingCall call = this.networkClient.send(request, callback);

        return new Result(new ResponseStatus(), call);
    }

    private RequestHandler createExecutor() {
        return new RequestHandler() {
            @Override
            public Result handleRequest(String tag, Request request, NetworkCallContext ctx, ResultCallback callback) {
                if (request == null) {
                    // -1001 means there is no request to resend.
                    return new Result(new ResponseStatus(-1001));
                } else {
                    return execute(request, ctx, callback);
                }
            }
        };
    }

    /**
     * Logs method, URI, headers and up to 2000 characters of the request content.
     */
    private void logRequest(Request r) {

        LoggerFactory.log(String.format("%s Request: => %s", r.getMethod(), r.getUri()));

        Vector headers = r.getHeaders();

        if (headers != null) {
            LoggerFactory.log("Header:");
            // Headers are a flat list of pairs: names at even indexes, values at the following odd
            // index.
            for (int i = 0; i < headers.size(); i += 2) {
                Object value = headers.get(i + 1);
                // keep the bearer token out of the log
                if ("Authorization".equalsIgnoreCase(String.valueOf(headers.get(i)))) {
                    value = "***";
                }
                LoggerFactory.log(String.format("    %s = %s", headers.get(i), value));
            }
        }

        String content = r.getContent();

        if (content != null) {
            // Longer bodies are logged as their first 2000 characters only.
            int maxLen = 2000;
            if (content.length() > maxLen) {
                LoggerFactory.log("Content:\n" + content.substring(0, maxLen));
            } else {
                LoggerFactory.log("Content:\n" + content);
            }
        }
        LoggerFactory.log("");
    }

    /**
     * A preset stored with setPreset wins over one from CampaignFactory. The preset is handed to a
     * handler that has no request, sender or policy, so it is never resent. The status is success
     * even when neither source yields a preset.
     */
    Result sendPreset(Feature id, ResponseFactory builder, SuccessListener listener, ErrorListener onError, Object typeFilter) {

        PresetResponse preset = null;

        if (this.presets != null)
            preset = (PresetResponse) this.presets.get(id);

        if (preset == null)
            preset = CampaignFactory.getResponse(id, typeFilter);

        if (preset != null) {
            ResponseHandler handler = new ResponseHandler(listener, null, builder, null, null, null, onError);
            handler.handleResponse(preset.text, preset.headers, preset.status);
        }

        return new Result(new ResponseStatus());
    }

    boolean isFeatureSet(Feature id) {
        // A disabled client reports every feature as unset, whatever the bits say.
        if (!this.enabled || this.featureFlags == null)
            return false;
        return this.featureFlags.get(id.ordinal());
    }

    private void initFlags() {
        if (this.featureFlags == null)
            this.featureFlags = new BitSet(Feature.values().length);
    }

    public void setFeature(Feature id, boolean value) {
        initFlags();
        switch (id) {
            case ALL:
                // ALL sets bits 0 to 2 inclusive, which includes the bit of ALL itself.
                this.featureFlags.set(0, Feature.values().length, value);
                break;
            default:
                this.featureFlags.set(id.ordinal(), value);
                break;
        }
    }

    /**
     * Presets can be used to test/bypass CRM API.
     */
    public void setPreset(Feature id, String json, int status) {
        // A null feature or null JSON is ignored. A later call for the same feature replaces the
        // earlier preset, with empty headers.
        if (json == null || id == null)
            return;
        if (this.presets == null)
            this.presets = new Hashtable();
        PresetResponse r = new PresetResponse(json, new Hashtable(), status);
        this.presets.put(id, r);
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setEnabled(boolean v) {
        this.enabled = v;
    }

    public void setPolicy(RetryPolicy p) {
        this.defaultPolicy = p;
    }

}
