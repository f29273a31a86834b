package com.ixledor.gta;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppContext;

/**
 * Starts the app as the launcher does, optionally with a payload (key, value, key, value...).
 */
public final class Launcher {
    private Launcher() {
    }

    public static ActivityController<PushActivity> start(String... payload) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (int i = 0; i + 1 < payload.length; i += 2) {
            intent.putExtra(payload[i], payload[i + 1]);
        }
        ActivityController<PushActivity> controller = Robolectric.buildActivity(PushActivity.class, intent).setup();
        idle();
        return controller;
    }

    public static AppContext app(ActivityController<PushActivity> controller) {
        return ((AndroidApplication) controller.get().getApplication()).getAppContext();
    }

    /** Runs what the main looper has due now (server answers, posted work). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
