/*
 * Wraps the server's open-sessions fetch in a task that ends with the room list or fails.
 */
package unnamed;

/**
 * Session requests as tasks.
 */
public final class SessionRequests {
    /**
     * A task that ends with the rooms and their open sessions.
     */
    public static Task<RoomList> fetchOpenSessions(final SessionStore store) {
        return new Task<RoomList>() {
            @Override
            public void run(Object payload) {
                // Nothing is fetched until the task runs; the payload is not used, and the error
                // and its text go straight to fail.
                store.server.fetchOpenSessions(new SuccessCallback<RoomList>() {
                    @Override
                    public void onSuccess(RoomList rooms) {
                        resolve(rooms);
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(Object error, String text) {
                        fail(error, text);
                    }
                });
            }
        };
    }
}
