package com.ixledor.gta;

import android.app.Application;

import unnamed.AppContext;
import unnamed.GameServer;
import unnamed.GameServerStub;
import unnamed.PrefsStore;
import unnamed.PushNotificationHandler;

/**
 * The application: registers for push notifications at start, connects to the game server once
 * per process and holds the app context once the launcher activity has made it.
 */
public class AndroidApplication extends Application {
    private PushNotificationHandler pushHandler;
    private GameServer server;
    private AppContext appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        PrefsStore.init(this);
        pushHandler = new PushNotificationHandler(this);
        pushHandler.register();
        server = new GameServerStub(this);
    }

    /**
     * The game server, kept while the app's screens and app contexts come and go.
     */
    public GameServer getServer() {
        return server;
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
