/*
 * Keeps one tracker for the current application context. While the static running flag is true,
 * update adds one to a preference counter named after the stored "shape" string.
 * setServiceRunning(true) must come before update counts anything.
 */
package com.quasavel.tricolor.tracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** Counts sessions per screen shape while the service runs. */
public class SessionTracker {

    private static boolean serviceRunning;

    private static SessionTracker instance;

    private final Context context;

    private SessionTracker(Context context) {
        this.context = context;
    }

    public static void setServiceRunning(boolean running) {
        serviceRunning = running;
    }

    public static synchronized SessionTracker getInstance(Context context) {
        Context application = context.getApplicationContext();
        // A tracker is replaced only when a different application context is passed in.
        if (instance == null || instance.context != application) instance = new SessionTracker(application);
        return instance;
    }

    public void update() {
        if (!serviceRunning) return;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // With no shape stored, string concatenation makes the key "sessions_null".
        String key = "sessions_" + preferences.getString("shape", null);
        preferences.edit().putInt(key, preferences.getInt(key, 0) + 1).apply();
    }
}
