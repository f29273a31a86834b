/*
 * Each onCreate builds a new AppContext, records it in the application and starts it; the activity
 * then forwards every lifecycle callback to that context and releases it on destroy. Launch and
 * new intents both have their extras flattened to a string map and passed to DeepLinkHelper.
 */
package com.ixledor.gta;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppContext;

/**
 * The launcher activity, also opened by push notifications: it creates the app context, enters
 * the lobby and hands a launch payload naming a destination to DeepLinkHelper.
 */
public class PushActivity extends Activity {
    private AppContext appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = new AppContext(this);
        application().setAppContext(appContext);
        // Started before any payload is handled, because DeepLinkHelper navigates through this
        // context.
        appContext.start();
        // A recreated activity (AppContext.restart) has handled its payload already.
        if (savedInstanceState == null) handlePayload(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so a later getIntent returns this intent, not the one the activity was launched
        // with.
        setIntent(intent);
        handlePayload(intent);
    }

    private void handlePayload(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) return;
        Map<String, String> payload = new HashMap<>();
        // Each non-null extra becomes its toString text; an int extra data=5 arrives as "5", which
        // DeepLinkHelper parses back into an Integer.
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value != null) payload.put(key, value.toString());
        }
        DeepLinkHelper.handle(payload, appContext);
    }

    @Override
    protected void onStart() {
        super.onStart();
        appContext.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        appContext.onResume();
        application().getPushHandler().onResume();
    }

    @Override
    protected void onPause() {
        // Pause and stop reach the context before super, while start and resume reach it after
        // super.
        appContext.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        appContext.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        appContext.release();
        // The application's reference is cleared only while it still names this context; if a
        // newer activity has already set its own context, that one is kept.
        if (application().getAppContext() == appContext) {
            application().setAppContext(null);
        }
        super.onDestroy();
    }

    private AndroidApplication application() {
        return (AndroidApplication) getApplication();
    }
}
