/*
 * Tests, on WatchHost's created round engine, that a frame holds the three hand colours, and only
 * black and white after low-bit ambient. Ticks must redraw while interactive and be gone when
 * hidden or ambient. A time zone broadcast must redraw, and the receiver must be unregistered on
 * destroy. Sessions are counted per shape. Frames are read from the stub's bitmap.
 */
package com.quasavel.tricolor.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.WindowInsets;
import com.quasavel.tricolor.WatchHost;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class TricolorWatchFaceServiceTest extends WatchHost {

    /**
     * Set after the superclass fields, so engine exists; hasMessages(1) on it checks for a pending
     * tick.
     */
    Handler ticks = ((TricolorWatchFaceService.TricolorEngine) engine).handler;

    Set<Integer> colours() {
        Set<Integer> colours = new HashSet<>();
        // Scans all 320 by 320 pixels row by row; for example, i = 321 reads x = 1, y = 1.
        for (int i = 0; i < 320 * 320; i++) colours.add(engine.frame.getPixel(i % 320, i / 320));
        return colours;
    }

    @Test
    public void drawsThreeColoursThenLowBitAmbientWithoutBlending() throws Exception {
        engine.invalidate();
        // containsAll rather than equality, since anti-aliased edges add blended colours.
        assertTrue(colours().containsAll(Set.of(Color.RED, Color.GREEN, Color.BLUE)));
        run();
        // An exact set, so any blended pixel left by anti-aliasing fails the test.
        assertEquals(Set.of(Color.BLACK, Color.WHITE), colours());
    }

    @Test
    public void redrawsOnTicksWhileInteractiveAndOnTimeZoneChanges() {
        engine.onVisibilityChanged(true);
        idleMainLooper();
        // Clearing to transparent 0 means a black pixel later can only come from a redraw.
        engine.frame.eraseColor(0);
        idleMainLooper(1, TimeUnit.SECONDS);
        // The corner lies outside all hands, so a redraw shows only the black background there.
        assertEquals(Color.BLACK, engine.frame.getPixel(0, 0));
        engine.onVisibilityChanged(false);
        assertFalse(ticks.hasMessages(1));
        engine.onVisibilityChanged(true);
        engine.onAmbientModeChanged(true);
        assertFalse(ticks.hasMessages(1));
        engine.frame.eraseColor(0);
        Intent intent = new Intent(Intent.ACTION_TIMEZONE_CHANGED);
        service.sendBroadcast(intent);
        idleMainLooper();
        assertEquals(Color.BLACK, engine.frame.getPixel(0, 0));
        engine.onDestroy();
        assertFalse(shadowOf(service.getApplication()).hasReceiverForIntent(intent));
    }

    @Test
    public void countsSessionsPerShapeWhileServiceRuns() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(service);
        // The one round session comes from WatchHost's setup.
        assertEquals(1, preferences.getInt("sessions_round", 0));
        // The test expects consumed insets to be counted under "rect", both before and after the
        // service is destroyed.
        engine.onApplyWindowInsets(WindowInsets.CONSUMED);
        service.onDestroy();
        engine.onApplyWindowInsets(WindowInsets.CONSUMED);
        assertEquals(1, preferences.getInt("sessions_rect", 0));
    }
}
