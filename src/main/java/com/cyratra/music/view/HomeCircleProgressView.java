/*
 * The old home screen's cover: the picture clipped to a circle with the play progress drawn as an
 * arc around it. Dragging along the ring moves the progress; the listener hears each step and the
 * end of the drag, both as (max, progress).
 */
package com.cyratra.music.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class HomeCircleProgressView extends ImageView {
    private static final float RING = 8f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress = 0;
    private OnProgressChangeListener listener;

    public HomeCircleProgressView(Context context) {
        this(context, null);
    }

    public HomeCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(RING);
    }

    public void setMax(int max) {
        this.max = Math.max(max, 1);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy) - RING;
        clip.reset();
        clip.addCircle(cx, cy, Math.max(r - RING, 0), Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setColor(Color.DKGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.WHITE);
        canvas.drawArc(oval, -90, 360f * Math.min(progress, max) / max, false, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
        int value = (int) (max * ((angle + 360) % 360) / 360);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setProgress(value);
                if (listener != null) {
                    listener.onProgressChange(max, value);
                }
                return true;
            case MotionEvent.ACTION_UP:
                setProgress(value);
                if (listener != null) {
                    listener.onProgressChangeEnd(max, value);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnProgressChangeListener {
        void onProgressChange(int max, int progress);

        void onProgressChangeEnd(int max, int progress);
    }
}
