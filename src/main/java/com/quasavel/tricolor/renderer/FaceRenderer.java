/*
 * Draws an analogue face on a Canvas: black background, then hour, minute and second hands from
 * the current Calendar time. Each hand is a round-capped line rotated about the canvas centre.
 * Callers set the ambient and low-bit flags before draw. In ambient mode every hand is white and
 * the second hand is skipped. The single Paint is reconfigured for each hand.
 */
package com.quasavel.tricolor.renderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import java.util.Calendar;

/** Draws the hands in three colours; when ambient, hour and minute in white. */
public class FaceRenderer {

    private final Paint paint = new Paint();

    private boolean ambient;

    private boolean lowBitAmbient;

    public FaceRenderer(Context context) {
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setAmbientMode(boolean ambient) {
        this.ambient = ambient;
    }

    public void setLowBitAmbient(boolean lowBitAmbient) {
        this.lowBitAmbient = lowBitAmbient;
    }

    public void draw(Canvas canvas, int width, int height) {
        canvas.drawColor(Color.BLACK);
        Calendar now = Calendar.getInstance();
        float seconds = now.get(Calendar.SECOND);
        float minutes = now.get(Calendar.MINUTE) + seconds / 60;
        float radius = Math.min(width, height) / 2f;
        // Anti-aliasing is off only when both flags are set, so a low-bit screen gets no blended
        // edge pixels.
        paint.setAntiAlias(!(ambient && lowBitAmbient));
        canvas.save();
        canvas.translate(width / 2f, height / 2f);
        // HOUR runs 0 to 11, at 30 degrees an hour; at 3:30:00 the angle is (3 + 30/60) * 30 = 105
        // degrees.
        drawHand(canvas, (now.get(Calendar.HOUR) + minutes / 60) * 30, radius * 0.5f, radius * 0.06f, Color.RED);
        drawHand(canvas, minutes * 6, radius * 0.75f, radius * 0.04f, Color.GREEN);
        if (!ambient) drawHand(canvas, seconds * 6, radius * 0.9f, radius * 0.02f, Color.BLUE);
        canvas.restore();
    }

    private void drawHand(Canvas canvas, float degrees, float length, float thickness, int color) {
        paint.setColor(ambient ? Color.WHITE : color);
        paint.setStrokeWidth(thickness);
        canvas.rotate(degrees);
        canvas.drawLine(0, 0, 0, -length, paint);
        // Rotating back leaves the translated origin unrotated for the next hand.
        canvas.rotate(-degrees);
    }
}
