package com.ixledor.gta;

import android.app.Application;

import unnamed.AppContext;
import unnamed.PrefsStore;
import unnamed.PushNotificationHandler;

/**
 * The application: registers for push notifications at start and holds the app context once the
 * launcher activity has made it.
 */
public class AndroidApplication extends Application {
    private PushNotificationHandler pushHandler;
    private AppContext appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        PrefsStore.init(this);
        pushHandler = new PushNotificationHandler(this);
        pushHandler.register();
    }

    /**
     * Null until PushActivity has created the app context, and again after it was destroyed.
     */
    public AppContext getAppContext() {
        return appContext;
    }

    void setAppContext(AppContext appContext) {
        this.appContext = appContext;
    }

    PushNotificationHandler getPushHandler() {
        return pushHandler;
    }
}
