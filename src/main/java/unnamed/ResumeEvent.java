package unnamed;

/**
 * The screen came back to the foreground.
 */
public class ResumeEvent extends ViewEvent {
    public ResumeEvent() {
        super(0, null);
    }
}
