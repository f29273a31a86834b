package unnamed;

/**
 * A task's progress: its id and counter.
 */
public class TaskDetail {
    public int id;
    public int counter;
}
