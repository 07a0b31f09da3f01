// Stand-in for the Android-PullToRefresh library (not served by any registry): PullToRefreshBase
// around a real ListView. Like the library, the list holds a header (so rows start at position 1)
// and a footer, each showing a line of text while a refresh from its end runs.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Each end of the list holds a single line of fixed text, hidden except while a refresh from that
 * end runs, unlike the library, whose loading layouts show an image, a progress indicator and
 * labels that change as the user pulls and releases.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    private TextView headerText;
    private TextView footerText;
    private View emptyView;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        headerText = indicator(context, "正在刷新...");
        footerText = indicator(context, "正在加载...");
        listView.addHeaderView((View) headerText.getParent(), null, false);
        listView.addFooterView((View) footerText.getParent(), null, false);
        return listView;
    }

    private static TextView indicator(Context context, String text) {
        FrameLayout frame = new FrameLayout(context);
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        textView.setVisibility(View.GONE);
        frame.addView(textView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        return textView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView listView = getRefreshableView();
        return listView.getChildCount() == 0 || (listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() >= listView.getPaddingTop());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView listView = getRefreshableView();
        int last = listView.getChildCount() - 1;
        return last < 0 || (listView.getLastVisiblePosition() == listView.getCount() - 1
                && listView.getChildAt(last).getBottom() <= listView.getHeight() - listView.getPaddingBottom());
    }

    @Override
    protected void showRefreshing(boolean start, boolean shown) {
        (start ? headerText : footerText).setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    /** Puts the view in place of the list, shown while the list's adapter is empty. */
    public void setEmptyView(View view) {
        if (emptyView != null) {
            removeView(emptyView);
        }
        emptyView = view;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        getRefreshableView().setEmptyView(view);
    }
}
