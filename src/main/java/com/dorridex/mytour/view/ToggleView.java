/*
 * Draws a two-position slide switch from a background bitmap and a knob bitmap and lets the user
 * drag the knob. Touch events record the drag flag and the finger's x and then invalidate. onDraw
 * places the knob under the finger, clamped to the track, or at the end that matches the state. On
 * release, the half of the track where the finger lifts sets the new state.
 */
package com.dorridex.mytour.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ToggleView extends View {
    private Bitmap switchBitmap;
    private Bitmap slideBitmap;
    private boolean toggleState = false;
    private boolean dragging = false;
    private int touchX;
    private ToggleStateListener listener;

    public ToggleView(Context context) {
        super(context);
    }

    public ToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Bitmaps and the initial state come from XML attributes in the app's own namespace; a
        // missing attribute gives resource id -1, or false for the state.
        int switchBackgroundResId = attrs.getAttributeResourceValue(
                "http://schemas.android.com/apk/res/com.dorridex.mytour", "switchBackground", -1);
        int slideButtonBackgroundResId = attrs.getAttributeResourceValue(
                "http://schemas.android.com/apk/res/com.dorridex.mytour", "slideButtonBackground", -1);
        toggleState = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/com.dorridex.mytour",
                "toggleState", false);
        setSwitchBackgroundResource(switchBackgroundResId);
        setSlideButtonBackgroundResource(slideButtonBackgroundResId);
    }

    public ToggleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置背景bitmap
     */
    public void setSwitchBackgroundResource(int resId) {
        switchBitmap = BitmapFactory.decodeResource(getResources(), resId);
    }

    /**
     * 设置滑动块bitmap
     */
    public void setSlideButtonBackgroundResource(int resId) {
        slideBitmap = BitmapFactory.decodeResource(getResources(), resId);
    }

    /**
     * 设置开关初始状态
     */
    public void setToggleState(boolean currentState) {
        // Only stores the value; nothing is redrawn until the next invalidate.
        toggleState = currentState;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The view always takes exactly the background bitmap's size, whatever specs the parent
        // passes.
        setMeasuredDimension(switchBitmap.getWidth(), switchBitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = 0;
        int top = 0;
        canvas.drawBitmap(switchBitmap, left, top, null);
        if (dragging) {
            // Centers the knob under the finger and clamps it to the track: with a 100-pixel
            // track, a 40-pixel knob and touchX 90, place is 70, which is above maxLeft 60, so
            // left becomes 60.
            int place = touchX - slideBitmap.getWidth() / 2;
            int maxLeft = switchBitmap.getWidth() - slideBitmap.getWidth();
            if (place < 0) {
                left = 0;
            } else if (place > maxLeft) {
                left = maxLeft;
            } else {
                left = place;
            }
            canvas.drawBitmap(slideBitmap, left, top, null);
        } else {
            // At rest, true puts the knob at the left edge and false at the right edge.
            if (toggleState) {
                canvas.drawBitmap(slideBitmap, left, top, null);
            } else {
                left = switchBitmap.getWidth() - slideBitmap.getWidth();
                canvas.drawBitmap(slideBitmap, left, top, null);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                touchX = (int) event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                touchX = (int) event.getX();
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                touchX = (int) event.getX();
                int position = switchBitmap.getWidth() / 2;
                // Lifting left of the track's midpoint means true: on a 100-pixel track, x=30
                // gives true and x=70 gives false.
                boolean state = (touchX < position) ? true : false;
                // The listener hears only of real changes, and before toggleState is updated.
                if (state != toggleState && listener != null) {
                    listener.onStateChanged(state);
                }
                toggleState = state;
                break;
        }
        invalidate();
        // Claiming every event keeps the whole gesture coming to this view.
        return true;
    }

    public void setOnToggleStateChangeListener(ToggleStateListener listener) {
        this.listener = listener;
    }
}
