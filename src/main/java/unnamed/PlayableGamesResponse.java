package unnamed;

import java.util.List;

/**
 * The ids of the games playable in the open rooms, null when it failed.
 */
public class PlayableGamesResponse extends LocalizedException {
    public final List<Integer> games;

    public PlayableGamesResponse(int statusCode, String message, List<Integer> games) {
        super(statusCode, message);
        this.games = games;
    }
}
