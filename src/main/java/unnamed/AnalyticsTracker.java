/*
 * Sends tracking calls to the shared PushSdk.instance and mirrors tag flags into AttributeStore
 * for the held context. The user ID and user attributes become PushSdk attributes, and a sync runs
 * the inherited syncTags. On API 26 and later, a tag check first copies the stored AttributeStore
 * flag into the base class's state and then lets the base class answer.
 */
package unnamed;

import android.os.Build;

public class AnalyticsTracker extends BaseTracker implements TrackerCallback {
    private ContextHolder contextHolder;

    public AnalyticsTracker(ContextHolder contextHolder, AppContext app) {
        super(app);
        this.contextHolder = contextHolder;
    }

    @Override
    public void syncTracking() {
        this.syncTags();
    }

    @Override
    protected void setUserId(String userId) {
        PushSdk.instance.putAttribute("user.external_id", userId);
    }

    @Override
    public void setUserAttribute(String name, String value) {
        PushSdk.instance.putAttribute(name, value);
    }

    @Override
    public void flushEvents() {
        PushSdk.instance.flush(contextHolder.getContext());
    }

    @Override
    public void applyTagFlags(String tag, boolean enable, boolean reset) {
        super.applyTagFlags(tag, enable, reset);
        if (enable) {
            AttributeStore.set(contextHolder.getContext(), tag);
        }
        if (reset) {
            AttributeStore.reset(contextHolder.getContext(), tag);
        }
    }

    @Override
    public boolean checkTag(String tag) {
        // Below API 26 AttributeStore is not read, and the base class answers from its own tag
        // state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean set = AttributeStore.isSet(contextHolder.getContext(), tag);
            super.applyTagFlags(tag, set, false);
        }
        return super.checkTag(tag);
    }
}
