package unnamed;

/**
 * The game server's answer to a claimed task reward.
 */
public class ClaimResponse {
    public final long taskId;

    public ClaimResponse(long taskId) {
        this.taskId = taskId;
    }
}
