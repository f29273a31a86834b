/*
 * Completes a GameRemoveStep: a GameRemoveResponse with status 200 removes the game from
 * GameListStore and finishes, while any other status fails with the server's error message.
 */
package unnamed;

import java.net.HttpURLConnection;

class GameRemoveStepCallback implements ResponseCallback {
    final GameRemoveStep outer;

    GameRemoveStepCallback(GameRemoveStep outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(LocalizedException response) {
        int status = response.getStatusCode();
        if (response instanceof GameRemoveResponse) {
            if (status == HttpURLConnection.HTTP_OK) {
                GameListStore.removeGame(outer.gameId, outer.calculator);
                outer.finish();
            } else {
                outer.fail(status, ((GameRemoveResponse) response).getErrorMessage());
            }
            return;
        }
        // Any other response type fails with only its status code and no message.
        outer.fail(status, null);
    }
}
