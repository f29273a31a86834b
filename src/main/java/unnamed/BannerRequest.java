package unnamed;

/**
 * Request for the active banner campaigns of a player.
*/
public class BannerRequest extends ApiRequest {
    public BannerRequest(String platform, int playerId, String app, String lang, String loginToken) {
        // Pairs with a null value are left out of the query. The login token travels only in the
        // Authorization header.
        super("v3/bonus/banners", ApiRequest.buildQuery(
                new Object[] {"platform", platform, "client", app, "lang", lang, "playerID", playerId}));

        addHeader("Authorization", "Bearer " + loginToken);
    }
}
