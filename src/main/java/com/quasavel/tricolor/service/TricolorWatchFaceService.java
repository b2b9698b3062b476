package com.quasavel.tricolor.service;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.support.wearable.watchface.WatchFaceStyle;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.WindowInsets;
import com.quasavel.tricolor.renderer.FaceRenderer;
import com.quasavel.tricolor.tracking.SessionTracker;

/**
 * Performs drawing of the watch face on Watch screens.
 *  绘制watch 界面（Service）
 *  CanvasWatchFaceService（extends WallpaperService）
 */
public class TricolorWatchFaceService extends CanvasWatchFaceService {

    static final String TAG = TricolorWatchFaceService.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        // The running flag is true only between this service's onCreate and onDestroy.
        SessionTracker.setServiceRunning(true);
    }

    @Override
    public Engine onCreateEngine() {
        return new TricolorEngine();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SessionTracker.setServiceRunning(false);
    }

    /**
     * Service engine 实体
     */
    final class TricolorEngine extends Engine {

        /**
         * 更新消息 Handler
         */
        Handler handler = new TickHandler(this);

        // 创建监听器对象 BroadcastReceiver 监听时区变化
        private BroadcastReceiver timeZoneReceiver = new TimeZoneReceiver(this);

        private boolean receiverRegistered;

        // 是否是圆形界面
        private boolean isRound;

        // 底部下巴高度
        private int chinSize;

        FaceRenderer renderer;

        // Schedules the next tick message (what == 1) while the face is visible and interactive
        private void scheduleTick(){
            // Removing any queued tick first keeps at most one tick message pending from this
            // call, so repeated visibility or ambient changes do not stack up ticks.
            handler.removeMessages(1);
            // When ticking stops, the removal above is what ends the running tick loop.
            if(shouldTick()){
                handler.sendEmptyMessage(1);
            }
        }

        // 是否在屏幕上，是否在交互模式
        boolean shouldTick(){
            // Ticks run only while visible and interactive; in ambient mode redraws come from
            // onTimeTick instead, about once per minute.
            return isVisible() & !isInAmbientMode();
        }

        @Override
        public final void onAmbientModeChanged(boolean inAmbientMode) {
            super.onAmbientModeChanged(inAmbientMode);

            // The renderer is only created in onCreate(SurfaceHolder), so callbacks arriving
            // before that are skipped here.
            if(renderer != null) renderer.setAmbientMode(inAmbientMode);

            // Redraw at once so the new mode's look appears without waiting for the next tick.
            invalidate();
            scheduleTick();
        }

        // Called when the system UI changes. For example,
        // screen shape or chin size can be retrieved from the insets.
        @Override
        public final void onApplyWindowInsets(WindowInsets windowInsets) {
            super.onApplyWindowInsets(windowInsets);

            isRound = windowInsets.isRound();
            chinSize = windowInsets.getSystemWindowInsetBottom();

            String shape = isRound ? "round" : "rect";
            // The shape is stored as "round" or "rect" under the key "shape"; apply() writes it in
            // the background.
            PreferenceManager.getDefaultSharedPreferences(TricolorWatchFaceService.this).edit().putString("shape",shape).apply();

            SessionTracker.getInstance(TricolorWatchFaceService.this)
                    .update();
        }

        @Override
        public final void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);

            setWatchFaceStyle(new WatchFaceStyle.Builder(TricolorWatchFaceService.this)
            .setCardPeekMode(WatchFaceStyle.PEEK_MODE_SHORT)
            .setAmbientPeekMode(WatchFaceStyle.AMBIENT_PEEK_MODE_HIDDEN)
            // calling setStatusBarGravity(), which sets the gravity of the system status bar. By default, the status bar appears at the BOTTOM of the window;
                    //this method allows you to reposition the status bar to better fit your design.
            .setStatusBarGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP)
            .setHotwordIndicatorGravity(Gravity.CENTER)
            .setPeekOpacityMode(WatchFaceStyle.PEEK_OPACITY_MODE_TRANSLUCENT)
            .setBackgroundVisibility(WatchFaceStyle.BACKGROUND_VISIBILITY_INTERRUPTIVE)
            .setShowSystemUiTime(false)
            .build());

            renderer = new FaceRenderer(TricolorWatchFaceService.this);

            // The flag keeps the receiver from being registered twice for this engine.
            if(!receiverRegistered){
                IntentFilter filter = new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED);
                TricolorWatchFaceService.this.registerReceiver(timeZoneReceiver,filter);
                receiverRegistered = true;
            }
        }

        @Override
        public final void onDestroy() {
            // un registered time zone receiver
            if(receiverRegistered){
                // Only unregistered when registered, since unregistering a receiver that was never
                // registered throws IllegalArgumentException.
                TricolorWatchFaceService.this.unregisterReceiver(timeZoneReceiver);
                receiverRegistered = false;
            }
            super.onDestroy();
        }

        // Reads the device's low-bit ambient and burn-in protection properties.
        @Override
        public final void onPropertiesChanged(Bundle properties) {
            super.onPropertiesChanged(properties);

            // Both properties default to false when the bundle does not carry them.
            boolean isLowBitAmbient = properties.getBoolean(PROPERTY_LOW_BIT_AMBIENT ,false);
            boolean isBurnInProtection = properties.getBoolean(PROPERTY_BURN_IN_PROTECTION,false);

            if(renderer != null){
                renderer.setLowBitAmbient(isLowBitAmbient);
            }
        }

        @Override
        public final void onTimeTick() {
            super.onTimeTick();
            invalidate();
        }

        @Override
        public final void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);

            scheduleTick();
        }

        @Override
        public final void onDraw(Canvas canvas, Rect rect) {
            renderer.draw(canvas,rect.width(),rect.height());
        }
    }

}
