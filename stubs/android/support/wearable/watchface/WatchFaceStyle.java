// Stand-in for the Wear OS WatchFaceStyle; the system UI it styles is not here.
package android.support.wearable.watchface;

import android.app.Service;

public class WatchFaceStyle {

    public static final int PEEK_MODE_SHORT = 1;
    public static final int AMBIENT_PEEK_MODE_HIDDEN = 1;
    public static final int PEEK_OPACITY_MODE_TRANSLUCENT = 1;
    public static final int BACKGROUND_VISIBILITY_INTERRUPTIVE = 0;

    public static class Builder {

        /**
         * Setters ignore their values here; the real builder keeps them in the style it builds.
         */
        public Builder(Service service) {}
        public Builder setCardPeekMode(int mode) { return this; }
        public Builder setAmbientPeekMode(int mode) { return this; }
        public Builder setStatusBarGravity(int gravity) { return this; }
        public Builder setHotwordIndicatorGravity(int gravity) { return this; }
        public Builder setPeekOpacityMode(int mode) { return this; }
        public Builder setBackgroundVisibility(int visibility) { return this; }
        public Builder setShowSystemUiTime(boolean show) { return this; }
        public WatchFaceStyle build() { return new WatchFaceStyle(); }
    }
}
