package unnamed;

/**
 * The screen went to the background.
 */
public class PauseEvent extends ViewEvent {
    public PauseEvent() {
        super(0, null);
    }
}
