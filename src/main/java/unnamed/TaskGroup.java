package unnamed;

import java.util.List;

/**
 * Plain holder; tasks stays null until assigned, with no checks.
 */
public class TaskGroup {
    public int id;
    public List<TaskDetail> tasks;
}
