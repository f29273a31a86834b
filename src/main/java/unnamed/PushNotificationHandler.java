/*
 * Registers the app with the push SDK and turns push messages and inbox badge changes into UI
 * updates. A received payload is stored under a lock as one pending map. handlePendingDeepLink
 * consumes it both when the message arrives and on resume, so it can still be handled later if the
 * app context is missing at arrival. Each resume also reapplies the badge count kept in an atomic
 * integer. The application is held weakly.
 */
package unnamed;

import android.content.Context;

import com.ixledor.gta.AndroidApplication;
import com.ixledor.gta.DeepLinkHelper;
import com.ixledor.gta.PushActivity;

import ie.imobile.extremepush.api.model.Message;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import resources.R;

public class PushNotificationHandler implements PushCallbacks, PushCallback, PushActionListener {
    private WeakReference<AndroidApplication> appRef;
    private AtomicInteger badgeCount = new AtomicInteger();
    private Map<String, String> pendingPushData;
    private final Object lock = new Object();

    public PushNotificationHandler(AndroidApplication app) {
        this.appRef = new WeakReference<>(app);
    }

    @Override
    public void register() {
        // Both keys come from string resources, and this object is registered as both the action
        // listener and the push callback.
        String appKey = appRef.get().getResources().getString(R.string.xtremepush_app_key);
        String senderId = appRef.get().getResources().getString(R.string.fcm_sender_id);

        new PushSdk.Builder(appKey, senderId)
                .setNotificationActivity(PushActivity.class)
                .setIcon(appRef.get().getResources().getResourceEntryName(R.drawable.push_icon))
                .setActionListener(this)
                .setInboxEnabled(true)
                .setEnabled(true)
                .setPushCallback(this)
                .create(appRef.get());
    }

    @Override
    public void onResume() {
        updateBadge();
        handlePendingDeepLink();
    }

    @Override
    public void onPushReceived(Message message, HashMap<String, String> payload, WeakReference<Context> context) {
        if (message == null) return;
        Logger.log("[PUSH] - received message with payload: " + message.data);

        synchronized (lock) {
            // A newer message replaces any payload that has not been handled yet, so only the
            // latest one is kept.
            pendingPushData = message.data;
        }

        handlePendingDeepLink();
    }

    @Override
    public void onBadgeUpdated(final int newBadge, WeakReference<Context> context) {
        Logger.log("[INBOX] - badge updated: " + newBadge);
        badgeCount.set(newBadge);
        updateBadge();
    }

    private void updateBadge() {
        AppContext app = appRef.get().getAppContext();
        // Without an app context, the count stays in badgeCount and is applied on a later resume.
        if (app == null) return;
        int count = badgeCount.get();
        app.getInboxBadge().setCount(count);
    }

    private void handlePendingDeepLink() {
        AppContext app = appRef.get().getAppContext();
        // Returning before the lock leaves any pending payload in place for the next resume.
        if (app == null) return;

        Map<String, String> data = null;

        // Take the pending payload so it is handled only once
        synchronized (lock) {
            // The handler gets a copy, so it runs outside the lock on data that a newer message
            // cannot change.
            if (pendingPushData != null) data = new HashMap<>(pendingPushData);
            pendingPushData = null;
        }

        if (data != null) {
            DeepLinkHelper.handle(data, app);
        }
    }
}
