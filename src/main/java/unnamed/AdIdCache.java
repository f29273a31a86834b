/*
 * Saves an advertising ID to PrefsStore under the key cached_ad_id.
 */
package unnamed;

public class AdIdCache implements AdIdStore {
    @Override
    public void saveAdId(String adId) {
        PrefsStore.putString("cached_ad_id", adId);
    }
}
