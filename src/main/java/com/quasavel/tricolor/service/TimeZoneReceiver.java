/*
 * Asks the engine to redraw for any broadcast it gets, without looking at the intent, so where it
 * is registered decides which broadcasts count.
 */
package com.quasavel.tricolor.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Redraws the face on a time zone change. */
class TimeZoneReceiver extends BroadcastReceiver {

    private final TricolorWatchFaceService.TricolorEngine engine;

    TimeZoneReceiver(TricolorWatchFaceService.TricolorEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        engine.invalidate();
    }
}
