/*
 * Completes a PlayableGamesStep. On status 200 it keeps the returned ids that the calculator can
 * resolve as playable, stores them and succeeds; otherwise it fails with a reason.
 */
package unnamed;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

class PlayableGamesStepCallback implements ResponseCallback {
    final PlayableGamesStep outer;

    PlayableGamesStepCallback(PlayableGamesStep outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(LocalizedException response) {
        String reason = null;
        if (response instanceof PlayableGamesResponse) {
            PlayableGamesResponse gamesResponse = (PlayableGamesResponse) response;
            if (response.getStatusCode() == HttpURLConnection.HTTP_OK) {
                List<Integer> playable = new ArrayList<Integer>();
                if (gamesResponse.games != null) {
                    playable = CollectionUtils.filter(gamesResponse.games, new PlayableGamesStepFilter(this));
                }
                // An empty result is stored as null rather than as an empty list.
                outer.calculator.setPlayableIds(playable.isEmpty() ? null : playable);
                outer.succeed(response);
                return;
            }
            reason = gamesResponse.getErrorMessage();
        }
        // Other response types, and error replies without a message, get a generic reason tagged
        // with the id of the GameListUseCases class.
        reason = reason == null ? "Unexpected response. #" + ClassUtils.idOf(GameListUseCases.class) : reason;
        outer.fail(response, reason);
    }
}
