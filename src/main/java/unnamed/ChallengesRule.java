/*
 * Builds one ChallengeInfo per map in the "__content__" list, copying id, challengeId, the start
 * and end dates and the numeric gameIds. Each entry of taskDetails adds one ChallengeReward per
 * element of its rewards list. A task with three reward steps therefore adds three rewards that
 * share its id and taskType, and a task with no rewards adds none. INSTANCE is the factory that
 * builds it from payload, headers and status code.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Reads a challenges section of the user snapshot: one ChallengeInfo per challenge, its tasks
 * flattened into one ChallengeReward per reward step.
 */
public class ChallengesRule extends BaseResponse {
    public static final ResponseFactory<Hashtable> INSTANCE = new ResponseFactory<Hashtable>() {
        @Override
        public Response create(Hashtable payload, Hashtable headers, int code) {
            return new ChallengesRule(payload, headers, code);
        }
    };

    public final List<ChallengeInfo> challenges = new ArrayList<>();

    ChallengesRule(Hashtable payload, Hashtable headers, int code) {
        super(payload, headers, code);
        for (Object item : getVector("__content__", new Vector())) {
            JsonPayload challenge = new JsonPayload((Hashtable) item);
            ChallengeInfo info = new ChallengeInfo();
            info.id = challenge.getInteger("id", 0);
            // Unlike id, challengeId has no numeric default.
            info.challengeId = challenge.getInteger("challengeId", null);
            info.startTime = challenge.getString("startDate", null);
            info.endTime = challenge.getString("endDate", null);
            info.gameIds = new ArrayList<>();
            for (Object gameId : challenge.getVector("gameIds", new Vector())) {
                // Any Number is accepted, and intValue drops a fraction, so 110.0 becomes 110.
                info.gameIds.add(((Number) gameId).intValue());
            }
            info.tasks = new ArrayList<>();
            for (Object taskItem : challenge.getVector("taskDetails", new Vector())) {
                JsonPayload task = new JsonPayload((Hashtable) taskItem);
                for (Object step : task.getVector("rewards", new Vector())) {
                    JsonPayload stepData = new JsonPayload((Hashtable) step);
                    ChallengeReward reward = new ChallengeReward();
                    // The task's id and type are read again for each reward step and copied onto
                    // every reward.
                    reward.taskId = task.getInteger("id", 0);
                    reward.taskType = task.getString("taskType", null);
                    reward.counter = stepData.getInteger("counter", 0);
                    reward.reward = stepData.getInteger("reward", 0);
                    info.tasks.add(reward);
                }
            }
            challenges.add(info);
        }
    }
}
