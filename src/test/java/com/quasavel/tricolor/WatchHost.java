/*
 * Robolectric base that builds the watch face service and its engine for each test instance. It
 * then creates the engine and applies round insets, so every subclass test starts from a created
 * engine on a round screen. run() is itself a test: it sets low-bit ambient, shows the face and
 * idles the main looper for three seconds. It then writes the interactive and ambient frames to
 * PNG files under target, prints the stored preferences and destroys engine and service.
 */
package com.quasavel.tricolor;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.view.WindowInsets;
import com.quasavel.tricolor.service.TricolorWatchFaceService;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The start: the watch's part, on a round screen; the tests host the face so too. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchHost {

    protected final TricolorWatchFaceService service = Robolectric.setupService(TricolorWatchFaceService.class);
    /**
     * Field initializers run in order, so the service exists before its engine is made.
     */
    protected final CanvasWatchFaceService.Engine engine = service.onCreateEngine();

    {
        // The instance initializer runs after both fields are set, for each test method's fresh
        // instance.
        engine.onCreate(engine.getSurfaceHolder());
        engine.onApplyWindowInsets(new WindowInsets.Builder().setRound(true).build());
    }

    @Test
    public void run() throws Exception {
        Bundle properties = new Bundle();
        properties.putBoolean(CanvasWatchFaceService.PROPERTY_LOW_BIT_AMBIENT, true);
        engine.onPropertiesChanged(properties);
        engine.onVisibilityChanged(true);
        // Advancing the main looper's clock lets delayed messages, such as ticks, run during those
        // three seconds.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        engine.frame.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/face.png"));
        engine.onAmbientModeChanged(true);
        engine.frame.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/face-ambient.png"));
        System.out.println(PreferenceManager.getDefaultSharedPreferences(service).getAll());
        engine.onDestroy();
        service.onDestroy();
    }
}
