/*
 * Turns the response's "__content__" list into TaskGroup objects: each group map gives an Id and a
 * Tasks list, and each task map gives an id and a counter. INSTANCE is the factory that builds it
 * from payload, headers and status code. A missing list yields no groups or tasks, and a missing
 * number yields 0.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Reads the task progress section: one TaskGroup per challenge, with a TaskDetail per task.
 */
public class ChallengeTasksRule extends BaseResponse {
    public static final ResponseFactory<Hashtable> INSTANCE = new ResponseFactory<Hashtable>() {
        @Override
        public Response create(Hashtable payload, Hashtable headers, int code) {
            return new ChallengeTasksRule(payload, headers, code);
        }
    };

    public final List<TaskGroup> groups = new ArrayList<>();

    ChallengeTasksRule(Hashtable payload, Hashtable headers, int code) {
        super(payload, headers, code);
        // Each element must be a Hashtable; any other type fails the cast.
        for (Object item : getVector("__content__", new Vector())) {
            JsonPayload groupData = new JsonPayload((Hashtable) item);
            TaskGroup group = new TaskGroup();
            // The group key is "Id" with a capital I, while task keys are lowercase.
            group.id = groupData.getInteger("Id", 0);
            group.tasks = new ArrayList<>();
            for (Object taskItem : groupData.getVector("Tasks", new Vector())) {
                JsonPayload taskData = new JsonPayload((Hashtable) taskItem);
                TaskDetail task = new TaskDetail();
                task.id = taskData.getInteger("id", 0);
                task.counter = taskData.getInteger("counter", 0);
                group.tasks.add(task);
            }
            groups.add(group);
        }
    }
}
