// Stands in for the game server behind AppContext.getServer(): answers the GameServer calls
// in-process from assets/game_server.json (catalogue, rooms, rewards, users, VIP perks) and
// assets/translations.json, keeping favourites, claims, the current user and upgrades.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;
import java.util.Set;

public class GameServerStub implements GameServer {
    private final Handler main = new Handler(Looper.getMainLooper());
    /** Coin pack times in the data are seconds from the server's start. */
    private final long started = System.currentTimeMillis();
    private final JSONObject data;
    private final JSONObject translations;
    private final Set<Integer> favourites = new HashSet<>();
    private final Set<Long> claimed = new HashSet<>();
    private final Set<Integer> upgraded = new HashSet<>();
    private JSONObject user;

    public GameServerStub(Context context) {
        data = read(context, "game_server.json");
        translations = read(context, "translations.json");
        favourites.addAll(ints(data.optJSONArray("favourites")));
        user = data.optJSONArray("users").optJSONObject(0);
    }

    private static JSONObject read(Context context, String asset) {
        try (InputStream in = context.getAssets().open(asset)) {
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Bad server data " + asset, e);
        }
    }

    private static List<Integer> ints(JSONArray array) {
        List<Integer> values = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            values.add(array.optInt(i));
        }
        return values;
    }

    private static List<JSONObject> objects(JSONArray array) {
        List<JSONObject> values = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            values.add(array.optJSONObject(i));
        }
        return values;
    }

    private void answer(final ResponseCallback callback, final LocalizedException response) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(response);
            }
        });
    }

    private <T> void succeed(final SuccessCallback<T> callback, final T value) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(value);
            }
        });
    }

    private void fail(final ErrorCallback callback, final Object error) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(error, null);
            }
        });
    }

    private JSONObject userById(int userId) {
        for (JSONObject candidate : objects(data.optJSONArray("users"))) {
            if (candidate.optInt("userId") == userId) return candidate;
        }
        return null;
    }

    /**
     * The current user's session.
     */
    @Override
    public int getSessionId() {
        return user.optInt("session");
    }

    /**
     * Favourites come tagged as a room of their own, as GameListStore tags them; featured flags
     * come from fetchFeaturedGames.
     */
    @Override
    public void fetchGameList(ResponseCallback callback, Object context) {
        List<Game> games = new ArrayList<>();
        for (JSONObject game : objects(data.optJSONArray("games"))) {
            List<String> tags = new ArrayList<>();
            JSONArray names = game.optJSONArray("tags");
            for (int i = 0; i < names.length(); i++) {
                tags.add(names.optString(i));
            }
            if (favourites.contains(game.optInt("id"))) tags.add(GameListStore.FAVOURITES);
            games.add(new Game(game.optInt("id"), game.optString("key"), game.optString("name"), tags, game.optBoolean("supported")));
        }
        answer(callback, new RoomJoinResponse(HttpURLConnection.HTTP_OK, null, games.toArray(new Game[0])));
    }

    @Override
    public void addGame(int gameId, ResponseCallback callback, Object context) {
        boolean known = false;
        for (JSONObject game : objects(data.optJSONArray("games"))) {
            known |= game.optInt("id") == gameId;
        }
        if (!known) {
            answer(callback, new GameAddResponse(HttpURLConnection.HTTP_NOT_FOUND, "Unknown game " + gameId));
            return;
        }
        favourites.add(gameId);
        answer(callback, new GameAddResponse(HttpURLConnection.HTTP_OK, null));
    }

    @Override
    public void removeGame(int gameId, ResponseCallback callback, Object context) {
        if (favourites.remove(gameId)) {
            answer(callback, new GameRemoveResponse(HttpURLConnection.HTTP_OK, null));
        } else {
            answer(callback, new GameRemoveResponse(HttpURLConnection.HTTP_NOT_FOUND, "Game " + gameId + " is no favourite"));
        }
    }

    @Override
    public void fetchRooms(ResponseCallback callback, Object context) {
        List<Integer> playable = new ArrayList<>();
        for (JSONObject room : objects(data.optJSONArray("rooms"))) {
            playable.addAll(ints(room.optJSONArray("games")));
        }
        answer(callback, new PlayableGamesResponse(HttpURLConnection.HTTP_OK, null, playable));
    }

    @Override
    public void fetchOpenSessions(SuccessCallback<RoomList> onSuccess, ErrorCallback onError) {
        List<RoomEntry> entries = new ArrayList<>();
        for (JSONObject room : objects(data.optJSONArray("rooms"))) {
            entries.add(new RoomEntry(room.optInt("id"), room.has("session") ? new RoomEntry.OpenSession(room.optInt("session")) : null));
        }
        succeed(onSuccess, new RoomList(entries));
    }

    @Override
    public void fetchFeaturedGames(SuccessCallback<List<Integer>> onSuccess, ErrorCallback onError) {
        List<Integer> featured = new ArrayList<>();
        for (JSONObject game : objects(data.optJSONArray("games"))) {
            if (game.optBoolean("featured")) featured.add(game.optInt("id"));
        }
        succeed(onSuccess, featured);
    }

    /**
     * The key names the locale, the fallback locale and the prefix of the wanted keys
     * (TranslationRequests.buildKey); locales without texts are left out.
     */
    @Override
    public void fetchTranslations(String key, final Requests.Callback<Hashtable<String, Hashtable<String, String>>> callback, final Object context) {
        String[] parts = key.split("/");
        final Hashtable<String, Hashtable<String, String>> tables = new Hashtable<>();
        for (int i = 0; i < 2; i++) {
            JSONObject texts = translations.optJSONObject(parts[i]);
            if (texts == null) continue;
            Hashtable<String, String> table = new Hashtable<>();
            for (Iterator<String> names = texts.keys(); names.hasNext(); ) {
                String name = names.next();
                if (name.startsWith(parts[2])) table.put(name, texts.optString(name));
            }
            tables.put(parts[i], table);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(HttpURLConnection.HTTP_OK, tables, context, null);
            }
        });
    }

    /**
     * Each listed reward can be claimed once; an unknown one fails with an ErrorResponse.
     */
    @Override
    public void claimReward(long taskId, String language, SuccessCallback<ClaimResponse> onSuccess, ErrorCallback onError) {
        if (!ints(data.optJSONArray("rewards")).contains((int) taskId)) {
            fail(onError, new ErrorResponse("Unknown reward " + taskId));
        } else if (!claimed.add(taskId)) {
            fail(onError, new LocalizedException(HttpURLConnection.HTTP_CONFLICT, "Reward " + taskId + " was claimed already"));
        } else {
            succeed(onSuccess, new ClaimResponse(taskId));
        }
    }

    @Override
    public void fetchProfile(SuccessCallback<Hashtable<String, Object>> onSuccess, ErrorCallback onError) {
        Hashtable<String, Object> profile = new Hashtable<>();
        profile.put("userId", user.optInt("userId"));
        profile.put("level", user.optInt("level"));
        JSONObject vip = user.optJSONObject("vip");
        profile.put("vipStatus", new VipStatus(VipTier.fromLabel(vip.optString("tier")), vip.optInt("points"), vip.optString("title"), vip.optInt("min"), vip.optInt("max")));
        profile.put("mpConsent", new Consent(user.optBoolean("consent")));
        List<TimedCoinpack> coinpacks = new ArrayList<>();
        for (JSONObject pack : objects(user.optJSONArray("timed_coinpacks"))) {
            coinpacks.add(new TimedCoinpack(pack.optString("id"), pack.optString("name"), started + pack.optLong("startsIn") * 1000,
                    started + pack.optLong("endsIn") * 1000, pack.optInt("revision"), pack.optInt("stage")));
        }
        profile.put("timed_coinpacks", coinpacks.toArray(new TimedCoinpack[0]));
        succeed(onSuccess, profile);
    }

    /**
     * The perk of the highest perk level not above the given level.
     */
    @Override
    public void fetchVipPerk(int level, SuccessCallback<VideoAd> onSuccess, ErrorCallback onError) {
        JSONObject best = null;
        for (JSONObject perk : objects(data.optJSONArray("perks"))) {
            if (perk.optInt("level") <= level && (best == null || perk.optInt("level") > best.optInt("level"))) best = perk;
        }
        if (best == null) {
            fail(onError, new LocalizedException(HttpURLConnection.HTTP_NOT_FOUND, "No VIP perk for level " + level));
            return;
        }
        succeed(onSuccess, new VideoAd(best.optInt("id"), best.optLong("cooldown")));
    }

    /**
     * The first other user of the data.
     */
    @Override
    public void fetchSwitchUserId(SuccessCallback<Integer> onSuccess, ErrorCallback onError) {
        for (JSONObject candidate : objects(data.optJSONArray("users"))) {
            if (candidate != user) {
                succeed(onSuccess, candidate.optInt("userId"));
                return;
            }
        }
        fail(onError, new LocalizedException(HttpURLConnection.HTTP_NOT_FOUND, "No user to switch to"));
    }

    @Override
    public void switchUser(int newUserId, int currentUserId, SuccessCallback<Object> onSuccess, ErrorCallback onError) {
        JSONObject next = userById(newUserId);
        if (next == null || currentUserId != user.optInt("userId")) {
            fail(onError, new LocalizedException(HttpURLConnection.HTTP_FORBIDDEN, "Cannot switch from user " + currentUserId + " to " + newUserId));
            return;
        }
        user = next;
        succeed(onSuccess, newUserId);
    }

    /**
     * Each user can upgrade once.
     */
    @Override
    public void upgradeAccount(SuccessCallback<Object> onSuccess, ErrorCallback onError) {
        if (upgraded.add(user.optInt("userId"))) {
            succeed(onSuccess, user.optInt("userId"));
        } else {
            fail(onError, new LocalizedException(HttpURLConnection.HTTP_CONFLICT, "Account already upgraded"));
        }
    }
}
