package unnamed;

import java.util.Hashtable;
import java.util.List;

/**
 * Client interface of the game server (AppContext.getServer()). Every call answers later, on the
 * main thread, through its callback.
 */
public interface GameServer {
    /** The id of the player's session, known since the app connected: answers at once. */
    int getSessionId();

    /** Answers a RoomJoinResponse that carries the player's game list. */
    void fetchGameList(ResponseCallback callback, Object context);

    /** Adds a favourite; answers a GameAddResponse. */
    void addGame(int gameId, ResponseCallback callback, Object context);

    /** Removes a favourite; answers a GameRemoveResponse. */
    void removeGame(int gameId, ResponseCallback callback, Object context);

    /** Answers a PlayableGamesResponse with the ids playable in the open rooms. */
    void fetchRooms(ResponseCallback callback, Object context);

    void fetchOpenSessions(SuccessCallback<RoomList> onSuccess, ErrorCallback onError);

    /** Answers the ids of the featured games. */
    void fetchFeaturedGames(SuccessCallback<List<Integer>> onSuccess, ErrorCallback onError);

    /** Answers a table per locale of translation key to text; status 200 on success. */
    void fetchTranslations(String key, Requests.Callback<Hashtable<String, Hashtable<String, String>>> callback, Object context);

    void claimReward(long taskId, String language, SuccessCallback<ClaimResponse> onSuccess, ErrorCallback onError);

    /**
     * Answers the profile under the keys of PlayerProfile ("vipStatus", "level", "mpConsent") and
     * of its UserId ("userId", "timed_coinpacks").
     */
    void fetchProfile(SuccessCallback<Hashtable<String, Object>> onSuccess, ErrorCallback onError);

    /** Answers the VIP perk (id and cooldown) for a level. */
    void fetchVipPerk(int level, SuccessCallback<VideoAd> onSuccess, ErrorCallback onError);

    /** Answers the id of the user the device may switch to. */
    void fetchSwitchUserId(SuccessCallback<Integer> onSuccess, ErrorCallback onError);

    void switchUser(int newUserId, int currentUserId, SuccessCallback<Object> onSuccess, ErrorCallback onError);

    void upgradeAccount(SuccessCallback<Object> onSuccess, ErrorCallback onError);
}
