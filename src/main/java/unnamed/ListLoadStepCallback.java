/*
 * Completes a ListLoadStep from a RoomJoinResponse: status 200 applies the reply through
 * GameListStore.applyJoin, and other statuses fail with the server's message.
 */
package unnamed;

import java.net.HttpURLConnection;

class ListLoadStepCallback implements ResponseCallback {
    final ListLoadStep outer;

    ListLoadStepCallback(ListLoadStep outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(LocalizedException response) {
        int status = response.getStatusCode();
        if (response instanceof RoomJoinResponse) {
            RoomJoinResponse joinResponse = (RoomJoinResponse) response;
            if (status == HttpURLConnection.HTTP_OK) {
                // A 200 reply still fails when applyJoin rejects it; that failure carries the
                // response and no message.
                if (GameListStore.applyJoin(joinResponse, outer.calculator)) {
                    outer.finish();
                } else {
                    outer.fail(joinResponse, null);
                }
            } else {
                outer.fail(joinResponse, joinResponse.getErrorMessage());
            }
            return;
        }
        outer.fail(status, null);
    }
}
