// Stand-in for the Wear OS CanvasWatchFaceService: with no watch here, invalidate() draws into a bitmap.
package android.support.wearable.watchface;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.service.wallpaper.WallpaperService;

public abstract class CanvasWatchFaceService extends WallpaperService {

    public static final String PROPERTY_LOW_BIT_AMBIENT = "low_bit_ambient";
    public static final String PROPERTY_BURN_IN_PROTECTION = "burn_in_protection";

    public class Engine extends WallpaperService.Engine {

        public final Bitmap frame = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        private boolean visible, ambient;

        public void setWatchFaceStyle(WatchFaceStyle style) {}
        public boolean isInAmbientMode() { return ambient; }
        public boolean isVisible() { return visible; }
        public void onVisibilityChanged(boolean visible) { this.visible = visible; }
        public void onAmbientModeChanged(boolean inAmbientMode) { ambient = inAmbientMode; }
        public void onPropertiesChanged(Bundle properties) {}
        public void onTimeTick() {}
        public void onDraw(Canvas canvas, Rect bounds) {}
        /**
         * This draws at once, inside the call, whereas the real invalidate only asks for a later
         * frame.
         */
        public void invalidate() { onDraw(new Canvas(frame), new Rect(0, 0, frame.getWidth(), frame.getHeight())); }
    }
}
