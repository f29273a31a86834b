package unnamed;

/**
 * Claims the reward of a finished task on the game server.
 */
public final class ClaimRequest {

    public static Task<ClaimResponse> create(final AppContext app, final long taskId, final String language) {
        return new Task<ClaimResponse>() {
            @Override
            public void run(Object payload) {
                app.getServer().claimReward(taskId, language, this::resolve, this::fail);
            }
        };
    }
}
