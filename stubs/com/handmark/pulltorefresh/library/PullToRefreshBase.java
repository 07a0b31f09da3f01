// Stand-in for the Android-PullToRefresh library (not served by any registry): a LinearLayout
// holding the refreshable view. A drag of more than 60dp that starts at the view's top (or bottom)
// edge calls the refresh listener, as the mode allows; onRefreshComplete ends the refresh.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Only three modes here; the library also has DISABLED and MANUAL_REFRESH_ONLY.
     */
    public enum Mode {
        PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private T refreshableView;
    private Mode mode = Mode.PULL_FROM_START;
    private boolean refreshing;
    private float downY;
    private boolean readyForStart;
    private boolean readyForEnd;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    /** Shows or hides the indicator at the start or the end. */
    protected abstract void showRefreshing(boolean start, boolean shown);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    /** Refreshes from the start, or from the end when only that is allowed. */
    public final void setRefreshing() {
        if (!refreshing) {
            startRefresh(mode != Mode.PULL_FROM_END);
        }
    }

    public final void onRefreshComplete() {
        refreshing = false;
        showRefreshing(true, false);
        showRefreshing(false, false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                readyForStart = mode != Mode.PULL_FROM_END && isReadyForPullStart();
                readyForEnd = mode != Mode.PULL_FROM_START && isReadyForPullEnd();
                break;
            case MotionEvent.ACTION_UP:
                float distance = event.getY() - downY;
                // Only the distance between press and release counts, unlike the library, which
                // slides the indicator in with the finger as the user pulls.
                float pull = 60 * getResources().getDisplayMetrics().density;
                if (!refreshing && readyForStart && distance > pull) {
                    startRefresh(true);
                } else if (!refreshing && readyForEnd && -distance > pull) {
                    startRefresh(false);
                }
                break;
        }
        super.dispatchTouchEvent(event);
        // keeps the gesture coming here even where no child takes it, e.g. on the empty view
        return true;
    }

    private void startRefresh(boolean start) {
        refreshing = true;
        showRefreshing(start, true);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null && start) {
            onRefreshListener2.onPullDownToRefresh(this);
        } else if (onRefreshListener2 != null) {
            onRefreshListener2.onPullUpToRefresh(this);
        }
    }
}
