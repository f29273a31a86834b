package unnamed;

/**
 * Tracking options the vendor trackers read, stored on the device.
 */
public class TrackingSettings extends PersistentModel {
    /** Whether the advertising id may be used for ad attribution; off until stored as true. */
    public static final String ADVERTISER_TRACKING = "advertiser_tracking";

    public TrackingSettings(ModelStore store) {
        super("TrackingSettings", store);
        addPersistent(ADVERTISER_TRACKING, Boolean.class);
    }

    public boolean isAdvertiserTrackingEnabled() {
        return get(ADVERTISER_TRACKING, false);
    }
}
