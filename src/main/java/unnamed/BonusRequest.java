/*
 * Builds an authorized GET on v3/bonus/get, with platform, client, lang and playerID as query
 * parameters and the login token as a bearer header.
 */
package unnamed;

/**
 * Request for the bonuses offered to a player.
 */
public class BonusRequest extends ApiRequest {
    public BonusRequest(String platform, int playerId, String app, String lang, String loginToken) {
        super("v3/bonus/get", ApiRequest.buildQuery(
                new Object[] {"platform", platform, "client", app, "lang", lang, "playerID", playerId}));
        addHeader("Authorization", "Bearer " + loginToken);
    }

}
