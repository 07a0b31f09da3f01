package com.dorridex.mytour;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorridex.mytour.Activity.MyInfo.MySupply;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import backend.AppServer;

import static org.robolectric.Shadows.shadowOf;

/** What the helper's screens' tests share: a helper, the orders travellers made with one, the dashboard, list rows. */
public abstract class ProviderTestBase extends AppTestBase {

    /** A helper (usertype 2) on the server. */
    static AppServer.User helper(int userid) throws Exception {
        AppServer.User user = registered(userid, String.format("136002300%02d", userid % 100), "secret1");
        user.usertype = 2;
        user.nickname = "帮客" + userid;
        return user;
    }

    /** A traveller on the server. */
    static AppServer.User traveller(int userid) throws Exception {
        AppServer.User user = registered(userid, String.format("136002300%02d", userid % 100), "secret1");
        user.nickname = "游客" + userid;
        return user;
    }

    /** An order of that kind that the traveller made and the helper takes, in that status. */
    static Map<String, Object> order(String kind, AppServer.User traveller, AppServer.User helper, double money, int status, String title) {
        Map<String, Object> order = server.newOrder(kind, traveller.userid, money);
        order.put("providerid", helper.userid);
        order.put("status", status);
        order.put("paid", status > 0);
        order.put("title", title);
        return order;
    }

    /** The helper's dashboard, opened from the Me tab as the helper taps 我是帮客. */
    static MySupply dashboard(AppServer.User helper) throws Exception {
        LoginActivity tabs = loggedIn(helper);
        tabs.findViewById(R.id.rb_my).performClick();
        waitUntil(() -> tabs.findViewById(R.id.tv_login) != null
                && helper.nickname.equals(((TextView) tabs.findViewById(R.id.tv_login)).getText().toString()));
        tabs.findViewById(R.id.layout_profile_my_account).performClick();
        return follow(tabs, MySupply.class);
    }

    /** Like follow, keeping the controller to pause and resume the screen. */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", started " + next);
        }
        return Robolectric.buildActivity(expected, next).setup();
    }

    /** The list's row at that position, bound by its adapter (with its listeners). */
    static View row(PullToRefreshListView list, int position) {
        ListView view = list.getRefreshableView();
        return view.getAdapter().getView(position + view.getHeaderViewsCount(), null, view);
    }

    /** The number of rows the list shows. */
    static int rows(PullToRefreshListView list) {
        ListView view = list.getRefreshableView();
        return view.getAdapter().getCount() - view.getHeaderViewsCount() - view.getFooterViewsCount();
    }

    /** Drags the list up from its end (the next page) or down from its top (reload), as a finger does. */
    static void pull(PullToRefreshListView list, boolean up) {
        ListView view = list.getRefreshableView();
        for (int i = 0; i < view.getCount(); i++) {
            view.scrollListBy(up ? 1000 : -1000);
        }
        long now = SystemClock.uptimeMillis();
        float from = up ? 400 : 10, to = up ? 10 : 400;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, from, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, to, 0));
    }
}
