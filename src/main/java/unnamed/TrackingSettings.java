package unnamed;

/**
 * The tracking options stored on the device that the Facebook tracker is given; the app keeps
 * none of its own yet.
 */
public class TrackingSettings extends PersistentModel {
    public TrackingSettings(ModelStore store) {
        super("TrackingSettings", store);
    }
}
