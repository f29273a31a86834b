package unnamed;

/**
 * One analytics destination: started and stopped with the activity, and given each tracked event.
 */
public interface Tracker {
    void start();

    void stop();

    void track(ActionEvent event);
}
