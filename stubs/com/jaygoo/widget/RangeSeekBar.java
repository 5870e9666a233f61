// Stand-in for Jay-Goo's RangeSeekBar (com.github.Jay-Goo:RangeSeekBar, not served by the
// registry), single-thumb mode: a track from rsb_min to rsb_max (layout attributes, default 0 and
// 100) that the thumb is dragged along; with rsb_steps > 0 the value snaps to the step marks.
// Only the members the app calls.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * rsb_mode is not read and there is no right thumb, so this stub is always single-thumb, while the
 * library also offers a two-thumb range mode with its own getRightSeekBar.
 */
public class RangeSeekBar extends View {
    private float min = 0f;
    private float max = 100f;
    private int steps = 0;
    private int progressDefaultColor = Color.LTGRAY;
    private int progressColor = Color.BLUE;
    private int stepsColor = Color.GRAY;
    private int tickMarkTextColor = Color.GRAY;
    private int tickMarkInRangeTextColor = Color.GRAY;
    private final SeekBar leftSeekBar = new SeekBar(this);
    private OnRangeChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("rsb_min".equals(name)) min = attrs.getAttributeFloatValue(i, min);
                else if ("rsb_max".equals(name)) max = attrs.getAttributeFloatValue(i, max);
                else if ("rsb_steps".equals(name)) steps = attrs.getAttributeIntValue(i, steps);
            }
        }
        leftSeekBar.progress = min;
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setProgress(float value) {
        setValue(value, false);
    }

    public void setProgressColor(int progressDefaultColor, int progressColor) {
        this.progressDefaultColor = progressDefaultColor;
        this.progressColor = progressColor;
        invalidate();
    }

    public void setStepsColor(int stepsColor) {
        this.stepsColor = stepsColor;
        invalidate();
    }

    /**
     * These two colours are only stored, because this stub draws no tick-mark text, which the
     * library colours with them.
     */
    public void setTickMarkTextColor(int tickMarkTextColor) {
        this.tickMarkTextColor = tickMarkTextColor;
        invalidate();
    }

    public void setTickMarkInRangeTextColor(int tickMarkInRangeTextColor) {
        this.tickMarkInRangeTextColor = tickMarkInRangeTextColor;
        invalidate();
    }

    private void setValue(float value, boolean fromUser) {
        float v = Math.max(min, Math.min(max, value));
        if (steps > 0) {
            float step = (max - min) / steps;
            v = min + Math.round((v - min) / step) * step;
        }
        leftSeekBar.progress = v;
        invalidate();
        if (listener != null) listener.onRangeChanged(this, v, max, fromUser);
    }

    /**
     * The thumb here always has a fixed 10 dp radius, because this stub reads no thumb-size
     * attribute such as rsb_thumb_width, unlike the library.
     */
    private float thumbRadius() {
        return 10 * density;
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackWidth() {
        return Math.max(1f, getWidth() - getPaddingRight() - thumbRadius() - trackLeft());
    }

    private float xOf(float value) {
        return trackLeft() + (max > min ? (value - min) / (max - min) : 0f) * trackWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (thumbRadius() * 2 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float x = xOf(leftSeekBar.progress);
        paint.setStrokeWidth(3 * density);
        paint.setColor(progressDefaultColor);
        canvas.drawLine(x, cy, trackLeft() + trackWidth(), cy, paint);
        paint.setColor(progressColor);
        canvas.drawLine(trackLeft(), cy, x, cy, paint);
        if (steps > 0) {
            paint.setColor(stepsColor);
            for (int i = 0; i <= steps; i++) {
                canvas.drawCircle(trackLeft() + trackWidth() * i / steps, cy, 3 * density, paint);
            }
        }
        float r = thumbRadius();
        if (leftSeekBar.thumbDrawable != null) {
            leftSeekBar.thumbDrawable.setBounds((int) (x - r), (int) (cy - r), (int) (x + r), (int) (cy + r));
            leftSeekBar.thumbDrawable.draw(canvas);
        } else {
            paint.setColor(progressColor);
            canvas.drawCircle(x, cy, r, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float value = min + (event.getX() - trackLeft()) / trackWidth() * (max - min);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this, true);
                setValue(value, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setValue(value, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setValue(value, true);
                if (listener != null) listener.onStopTrackingTouch(this, true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
