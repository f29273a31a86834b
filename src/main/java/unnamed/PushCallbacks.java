package unnamed;

/**
 * The app side of push: registration at start, and catching up when the activity resumes.
 */
public interface PushCallbacks {
    void register();

    void onResume();
}
