/*
 * Plain data holder for a challenge: its times, games, reward tasks.
 */
package unnamed;

import java.util.List;

public class ChallengeInfo {
    public int id;
    public String startTime;
    public String endTime;
    public Integer challengeId;
    public List<Integer> gameIds;
    public List<ChallengeReward> tasks;
}
