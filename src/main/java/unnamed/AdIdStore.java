package unnamed;

/**
 * Keeps the device's advertising id.
 */
public interface AdIdStore {
    void saveAdId(String adId);
}
