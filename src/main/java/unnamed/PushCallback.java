package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Told by the push SDK when the inbox's unread count changes.
 */
public interface PushCallback {
    void onBadgeUpdated(int count, WeakReference<Context> context);
}
