package com.quasavel.tricolor.service;

import android.os.Handler;
import android.os.Message;

/** Redraws the face on a tick (what == 1) and sends the next at the next whole second. */
class TickHandler extends Handler {

    private final TricolorWatchFaceService.TricolorEngine engine;

    TickHandler(TricolorWatchFaceService.TricolorEngine engine) {
        this.engine = engine;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            engine.invalidate();
            sendEmptyMessageDelayed(1, 1000 - System.currentTimeMillis() % 1000);
        }
    }
}
