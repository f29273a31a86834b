/*
 * Completes a GameRecordStep: a GameAddResponse with status 200 stores the game in GameListStore
 * and finishes, while any other status fails with the server's error message.
 */
package unnamed;

import java.net.HttpURLConnection;

class GameRecordStepCallback implements ResponseCallback {
    final GameRecordStep outer;

    GameRecordStepCallback(GameRecordStep outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(LocalizedException response) {
        int status = response.getStatusCode();
        if (response instanceof GameAddResponse) {
            if (status == HttpURLConnection.HTTP_OK) {
                GameListStore.addGame(outer.gameId, outer.calculator);
                outer.finish();
            } else {
                outer.fail(status, ((GameAddResponse) response).getErrorMessage());
            }
            return;
        }
        // Any other response type fails with only its status code and no message.
        outer.fail(status, null);
    }
}
