/*
 * Turns one decoded user-data map into a user id and a set of Response objects, one per section.
 * The constructor reads UserId through JsonPayload, then walks every UserDataSection. For each
 * section that has a factory in the static handlers table and a non-null value under its key, it
 * copies a Map value, or wraps a List value under "__content__". It then passes the result to that
 * factory with an empty Hashtable and the code 200.
 */
package unnamed;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class UserSnapshot {

    private static final Hashtable<UserDataSection, ResponseFactory> handlers = new Hashtable<UserDataSection, ResponseFactory>() {{
        put(UserDataSection.Challenges, ChallengesRule.INSTANCE);
        put(UserDataSection.ChallengesV2, ChallengesV2Rule.INSTANCE);
        put(UserDataSection.ChallengeTasksDetails, ChallengeTasksRule.INSTANCE);
        put(UserDataSection.ChallengeGamesDetails, ChallengeGamesRule.INSTANCE);
        put(UserDataSection.LeaderBoard, LeaderBoardRule.INSTANCE);
    }};

    public Integer userId;
    public Hashtable<UserDataSection, Response> responses;

    public UserSnapshot(Hashtable data) {
        this.userId = new JsonPayload(data)
                .getInteger("UserId", null);
        this.responses = new Hashtable<>();

        for (UserDataSection section : UserDataSection.values()) {
            ResponseFactory fac = handlers.get(section);
            String key = section.key();

            // When data is null the loop adds nothing, and sections outside the five in handlers
            // are never stored. A value that is neither a Map nor a List leaves subdata null and
            // is skipped.
            if (fac != null && data != null) {
                Object elem = data.get(key);

                if (elem != null) {
                    Hashtable subdata = null;
                    if (elem instanceof Map) {
                        subdata = new Hashtable<>((Map) elem);
                    } else if (elem instanceof List) {
                        // lists are wrapped under a content key
                        subdata = new Hashtable<>();
                        subdata.put("__content__", new Vector<>((List) elem));
                    }

                    if (subdata != null) {
                        Response resp = fac.create(subdata, new Hashtable(), 200);
                        this.responses.put(section, resp);
                    }
                }
            }
        }
    }
}
