package unnamed;

/**
 * One reward step of a challenge task: reaching counter pays reward.
 */
public class ChallengeReward {
    public int taskId;
    public String taskType;
    public int counter;
    public int reward;
}
