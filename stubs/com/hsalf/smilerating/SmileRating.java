/*
 * Imitates the smiley rating view with five tappable cells, 0 to 4 from the left, drawn as
 * numbered circles rather than the library's smiley faces; a tap at x maps to face x * 5 / width,
 * clamped to 0 to 4.
 */
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the smiley rating view, which no registry serves: five faces, 0 (worst) to 4
 * (best), side by side; a tap reports the face under it.
 */
public class SmileRating extends View {
    private static final int FACES = 5;
    private static final int[] COLORS = {0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF7CB342, 0xFF43A047};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSmileySelectionListener listener;
    private int selected = -1;

    public interface OnSmileySelectionListener {
        void onSmileySelected(int smiley, boolean reselected);
    }

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSmileySelectionListener(OnSmileySelectionListener listener) {
        this.listener = listener;
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            int smiley = Math.min(FACES - 1, Math.max(0, (int) (event.getX() * FACES / getWidth())));
            boolean reselected = smiley == selected;
            selected = smiley;
            invalidate();
            if (listener != null) {
                listener.onSmileySelected(smiley, reselected);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) FACES;
        float radius = Math.min(cell, getHeight()) / 2f * 0.8f;
        paint.setTextSize(radius);
        for (int i = 0; i < FACES; i++) {
            float x = cell * i + cell / 2f;
            paint.setColor(i == selected ? COLORS[i] : Color.LTGRAY);
            canvas.drawCircle(x, getHeight() / 2f, radius, paint);
            paint.setColor(Color.BLACK);
            canvas.drawText(String.valueOf(i + 1), x, getHeight() / 2f + radius / 3f, paint);
        }
    }
}
