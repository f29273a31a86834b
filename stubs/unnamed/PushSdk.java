// Stands in for the push notification SDK: keeps its registration and the user attributes, logs
// what it would send, and hands a delivered push or badge count to the registered callbacks.
package unnamed;

import android.app.Application;
import android.content.Context;

import ie.imobile.extremepush.api.model.Message;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class PushSdk {
    /** The SDK made by Builder.create. */
    public static PushSdk instance;

    private final Builder setup;
    final Map<String, String> attributes = new LinkedHashMap<>();

    private PushSdk(Builder setup) {
        this.setup = setup;
    }

    public void putAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public void flush(Context context) {
        Logger.log("PushSdk: would send attributes " + attributes + " for app key " + setup.appKey);
    }

    /**
     * What the SDK does when the user opens a push: the action listener gets its payload.
     */
    public void deliver(Message message, Context context) {
        if (!setup.enabled) return;
        Logger.log("PushSdk: push opened with " + message.data);
        setup.actionListener.onPushReceived(message, new HashMap<>(message.data), new WeakReference<>(context));
    }

    /**
     * What the SDK does when the inbox's unread count changes.
     */
    public void updateBadge(int count, Context context) {
        if (setup.inboxEnabled) setup.pushCallback.onBadgeUpdated(count, new WeakReference<>(context));
    }

    public static class Builder {
        private final String appKey;
        private final String senderId;
        private Class<?> notificationActivity;
        private String icon;
        private PushActionListener actionListener;
        private PushCallback pushCallback;
        private boolean inboxEnabled;
        private boolean enabled;

        public Builder(String appKey, String senderId) {
            this.appKey = appKey;
            this.senderId = senderId;
        }

        public Builder setNotificationActivity(Class<?> activity) {
            this.notificationActivity = activity;
            return this;
        }

        public Builder setIcon(String resourceEntryName) {
            this.icon = resourceEntryName;
            return this;
        }

        public Builder setActionListener(PushActionListener listener) {
            this.actionListener = listener;
            return this;
        }

        public Builder setInboxEnabled(boolean inboxEnabled) {
            this.inboxEnabled = inboxEnabled;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setPushCallback(PushCallback callback) {
            this.pushCallback = callback;
            return this;
        }

        public void create(Application application) {
            instance = new PushSdk(this);
            Logger.log("PushSdk: would register " + application.getPackageName() + " with app key " + appKey + ", sender "
                    + senderId + "; notifications open " + notificationActivity.getSimpleName() + " with icon " + icon);
        }
    }
}
