package unnamed;

/**
 * Something that happened on a view: a control with its id changed to value, or a lifecycle
 * change of the whole screen (PauseEvent, ResumeEvent).
 */
public class ViewEvent {
    private final int id;
    private final Object value;

    public ViewEvent(int id, Object value) {
        this.id = id;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public Object getValue() {
        return value;
    }
}
