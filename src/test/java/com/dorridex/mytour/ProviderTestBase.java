/*
 * Holds the setup the helper-side tests share. It creates helpers and travellers on the in-process
 * server, seeds orders and reaches the helper dashboard through the logged-in tab screen. It also
 * binds the voice service, answers the city picker and launches the activities a screen started.
 * Starts are read from the starting screen's Robolectric shadow: open and pickCity each consume
 * the next started intent, so they must run in the order the screen started them. The list helpers
 * go through the adapter directly and build fresh row views, skipping header and footer rows, so
 * they work without a laid-out list.
 */
package com.dorridex.mytour;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorridex.mytour.Activity.ListCity;
import com.dorridex.mytour.Activity.MyInfo.MySupply;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Way.MyService;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Map;

import backend.AppServer;

import static org.robolectric.Shadows.shadowOf;

/** What the helper's screens' tests share: a helper, the orders travellers made with one, the dashboard, list rows. */
public abstract class ProviderTestBase extends AppTestBase {

    /** A helper (usertype 2) on the server. */
    static AppServer.User helper(int userid) throws Exception {
        // The phone number ends in the last two digits of the userid: 2311 gives "13600230011" and
        // 2312 gives "13600230012".
        AppServer.User user = registered(userid, String.format("136002300%02d", userid % 100), "secret1");
        // Helper status is set on the returned user after registration.
        user.usertype = 2;
        user.nickname = "帮客" + userid;
        return user;
    }

    /** A traveller on the server. */
    static AppServer.User traveller(int userid) throws Exception {
        // Keeps the usertype that registration gave it.
        AppServer.User user = registered(userid, String.format("136002300%02d", userid % 100), "secret1");
        user.nickname = "游客" + userid;
        return user;
    }

    /** An order of that kind that the traveller made and the helper takes, in that status, with the other keys given. */
    static Map<String, Object> order(String kind, AppServer.User traveller, AppServer.User helper, double money, int status,
                                     String title, Object... keysAndValues) {
        // paid is true exactly when status is above 0, so status 0 makes an unpaid order.
        Map<String, Object> order = server.newOrder(kind, traveller.userid, money);
        order.put("providerid", helper.userid);
        order.put("status", status);
        order.put("paid", status > 0);
        // A null title keeps whatever newOrder put there.
        if (title != null) {
            order.put("title", title);
        }
        // Pairs are read as key, value: keys must be Strings and the length must be even. Later
        // pairs overwrite keys set above, including status and providerid.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            order.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return order;
    }

    /** The helper's dashboard, opened from the Me tab as the helper taps 我是帮客. */
    static MySupply dashboard(AppServer.User helper) throws Exception {
        LoginActivity tabs = loggedIn(helper);
        tabs.findViewById(R.id.rb_my).performClick();
        // The account row opens a different screen for a traveller (RegisterTest reaches RegSupply
        // through it). The test therefore waits until the profile shows the helper's nickname,
        // meaning it has loaded, before tapping the row.
        waitUntil(() -> tabs.findViewById(R.id.tv_login) != null
                && helper.nickname.equals(((TextView) tabs.findViewById(R.id.tv_login)).getText().toString()));
        tabs.findViewById(R.id.layout_profile_my_account).performClick();
        return follow(tabs, MySupply.class);
    }

    /** The voice player service, handed to the screens that bind it; a voice at that url plays 5 s. */
    static MyService player(String... urls) {
        // Registering the binder for MyService's component makes each bindService for it return
        // this same instance, so the tests can inspect the player the screens use.
        MyService service = Robolectric.buildService(MyService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MyService.class), service.onBind(null));
        for (String url : urls) {
            // Gives each url a duration of 5000 ms and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 0));
        }
        return service;
    }

    /** Hands the screen the city as ListCity returns it when opened with in=1 (result 100). */
    static void pickCity(Activity screen, String name, int id) {
        // Consumes the next started intent and fails, naming what was started instead, unless it
        // is ListCity with in=1.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        if (intent == null || !ListCity.class.getName().equals(intent.getComponent().getClassName()) || intent.getIntExtra("in", 0) != 1) {
            throw new AssertionError("expected ListCity with in=1, started " + intent);
        }
        shadowOf(screen).receiveResult(intent, 100, new Intent().putExtra("hotName", name).putExtra("hotId", id));
    }

    /** Waits for the screen to start that activity, then launches it. */
    static <T extends Activity> ActivityController<T> openWhenStarted(Activity from, Class<T> expected) throws Exception {
        // Polls with peek so nothing is consumed until open takes the intent.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return open(from, expected);
    }

    /** Like follow, keeping the controller to pause and resume the screen. */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", started " + next);
        }
        // setup runs the activity through create, start and resume, and makes it visible.
        return Robolectric.buildActivity(expected, next).setup();
    }

    /** The list's row at that position, bound by its adapter (with its listeners). */
    static View row(PullToRefreshListView list, int position) {
        ListView view = list.getRefreshableView();
        // The position is offset past the header views. With a null convertView, each call builds
        // a new row.
        return view.getAdapter().getView(position + view.getHeaderViewsCount(), null, view);
    }

    /** The number of rows the list shows. */
    static int rows(PullToRefreshListView list) {
        ListView view = list.getRefreshableView();
        // For example, an adapter of 12 with one header and one footer counts 10 rows.
        return view.getAdapter().getCount() - view.getHeaderViewsCount() - view.getFooterViewsCount();
    }

    /** Drags the list up from its end (the next page) or down from its top (reload), as a finger does. */
    static void pull(PullToRefreshListView list, boolean up) {
        ListView view = list.getRefreshableView();
        // Scrolls 1000 px once per item, enough to reach the end, or the top, before the drag.
        for (int i = 0; i < view.getCount(); i++) {
            view.scrollListBy(up ? 1000 : -1000);
        }
        long now = SystemClock.uptimeMillis();
        // Up drags the finger from y 400 to 10 and down drags from 10 to 400, as the pull's
        // direction.
        float from = up ? 400 : 10, to = up ? 10 : 400;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, from, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, to, 0));
    }
}
