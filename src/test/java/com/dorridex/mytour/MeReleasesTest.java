/*
 * Checks the my-releases screen, a MyRelActivity whose four fragment tabs list this user's travel
 * requests, life requests, forum topics and diaries. Rows are seeded straight into the AppServer's
 * lists under its lock, and rows of another user are mixed in. The tests then page through the
 * lists with a simulated drag, withdraw and delete rows through the confirm dialogs, and check
 * both the shown rows and the server's lists. The static helpers list and rows find a tab's
 * ListView and unwrap its adapter; row and topic build server rows as ordered maps.
 */
package com.dorridex.mytour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorridex.mytour.Activity.MyInfo.MyRelActivity;
import com.dorridex.mytour.Fragment.My.MyHelp;
import com.dorridex.mytour.Fragment.My.MyRelease;
import com.dorridex.mytour.Fragment.My.MyTieZi;
import com.dorridex.mytour.Fragment.My.MyTravel;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.AppServer;

/** My releases (MyRelActivity, from the me tab): the travel and life requests, topics and diaries this user made, paged; withdraw and delete. */
public class MeReleasesTest extends AppTestBase {

    @Test
    public void listsOwnReleasesPagesWithdrawsAndDeletes() throws Exception {
        AppServer.User user = registered(2040, "13600200040", "secret1");
        user.nickname = "发布者";
        // Times are in seconds, and travel row i gets now + i, so 去杭州12 is the newest and is
        // listed first.
        long now = System.currentTimeMillis() / 1000;
        synchronized (server) {
            // Twelve travel requests by user 2040 are more than one page: the first load shows
            // ten, and one pull-up adds the last two.
            for (int i = 1; i <= 12; i++) {
                server.trip.helps.add(row(204000 + i, 2040, "去杭州" + i, now + i, "desc", "两人三天", "fromaddress", "人民广场"));
            }
            // Rows owned by user 2041 are mixed in to prove that every list shows only the
            // logged-in user's own releases.
            server.trip.helps.add(row(204100, 2041, "别人的求助", now, "desc", "", "fromaddress", ""));
            server.life.helps.add(row(204200, 2040, "求推荐餐馆", now, "content", "附近有什么好吃的"));
            // Topics are split by sid: sid 1 and sid 4 appear on the topics tab (2 rows) and sid 2
            // on the diaries tab (1 row). 议事, created at now + 1, is listed before 闲聊一下.
            server.topics.add(topic(204300, 2040, "闲聊一下", now, "1", "/appapi/upload/t.png"));
            server.topics.add(topic(204301, 2040, "议事", now + 1, "4"));
            server.topics.add(topic(204302, 2040, "西湖游记", now, "2"));
            server.topics.add(topic(204303, 2041, "别人的帖子", now, "1"));
        }
        LoginActivity tabs = MeTabTest.openMe(user, "发布者");
        tabs.findViewById(R.id.layout_profile_my_order).performClick();
        MyRelActivity rel = follow(tabs, MyRelActivity.class);
        // All four tab lists are fetched up front, and the wait covers them loading together.
        ListView travel = list(rel, MyRelease.class), life = list(rel, MyHelp.class), topics = list(rel, MyTieZi.class), diaries = list(rel, MyTravel.class);
        waitUntil(() -> rows(travel).getCount() == 10 && rows(life).getCount() == 1 && rows(topics).getCount() == 2 && rows(diaries).getCount() == 1);

        // The first travel row shows its title, the 两人三天 and 人民广场 fields and the withdraw button
        // label, in that order.
        assertEquals("去杭州12\n两人三天\n人民广场\n撤单\n", texts(rows(travel).getView(0, null, travel)));
        assertEquals("求推荐餐馆", ((TextView) rows(life).getView(0, null, life).findViewById(R.id.my_item_title)).getText().toString());
        assertEquals("议事", ((TextView) rows(topics).getView(0, null, topics).findViewById(R.id.nameview)).getText().toString());
        assertEquals("西湖游记", ((TextView) rows(diaries).getView(0, null, diaries).findViewById(R.id.my_item_title)).getText().toString());
        pullUp(travel);
        waitUntil(() -> rows(travel).getCount() == 12);
        assertEquals("去杭州1\n两人三天\n人民广场\n撤单\n", texts(rows(travel).getView(11, null, travel)));

        // Withdrawing 204012 asks for confirmation. On success the list reloads from page one, so
        // the count falls back to 10 with 去杭州11 first, and only that row leaves the server.
        rows(travel).getView(0, null, travel).findViewById(R.id.release_cancel).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "撤单成功!".equals(ShadowToast.getTextOfLatestToast()) && rows(travel).getCount() == 10);
        assertEquals("去杭州11\n两人三天\n人民广场\n撤单\n", texts(rows(travel).getView(0, null, travel)));
        assertEquals(Arrays.asList(false, true), Arrays.asList(has(server.trip.helps, 204012), has(server.trip.helps, 204011)));
        // The reload reset the paging, so one pull-up now adds the single remaining row, for 11 in
        // all.
        pullUp(travel);
        waitUntil(() -> rows(travel).getCount() == 11);
        assertEquals("去杭州1\n两人三天\n人民广场\n撤单\n", texts(rows(travel).getView(10, null, travel)));
        // Deleting the top topic, 204301, leaves 闲聊一下 listed alone, and only that topic is dropped
        // on the server.
        rows(topics).getView(0, null, topics).findViewById(R.id.deletetopic).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "删除成功!".equals(ShadowToast.getTextOfLatestToast()) && rows(topics).getCount() == 1);
        assertEquals("闲聊一下", ((TextView) rows(topics).getView(0, null, topics).findViewById(R.id.nameview)).getText().toString());
        assertEquals(Arrays.asList(false, true), Arrays.asList(has(server.topics, 204301), has(server.topics, 204300)));
    }

    @Test
    public void removedElsewhereIsRefusedAndListedNoMore() throws Exception {
        AppServer.User user = registered(2042, "13600200042", "secret1");
        long now = System.currentTimeMillis() / 1000;
        // The map is kept in a variable so the same object can be removed from the server later.
        Map<String, Object> help = row(204400, 2042, "已撤的求助", now, "desc", "", "fromaddress", "");
        synchronized (server) {
            server.trip.helps.add(help);
        }
        loggedIn(user);
        MyRelActivity rel = org.robolectric.Robolectric.buildActivity(MyRelActivity.class).setup().get();
        ListView travel = list(rel, MyRelease.class);
        waitUntil(() -> rows(travel).getCount() == 1);
        // The row is removed on the server after the list has shown it, as if it had been
        // withdrawn elsewhere.
        synchronized (server) {
            server.trip.helps.remove(help);
        }

        rows(travel).getView(0, null, travel).findViewById(R.id.release_cancel).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The server refuses the withdrawal; the row stays listed and the screen stays open.
        waitUntil(() -> "撤单失败!该内容不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rows(travel).getCount());
        assertFalse(rel.isFinishing());
    }

    /**
     * Builds a row whose keys keep insertion order: id, userid, title, createtime, then more read
     * as key, value pairs. For example, "desc", "", "fromaddress", "" adds two keys. An odd count
     * of extras throws ArrayIndexOutOfBoundsException, and a repeated key overwrites its earlier
     * value in place.
     */
    private static Map<String, Object> row(int id, int userid, String title, long createtime, Object... more) {
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        row.put("id", id);
        row.put("userid", userid);
        row.put("title", title);
        row.put("createtime", createtime);
        for (int i = 0; i < more.length; i += 2) {
            row.put((String) more[i], more[i + 1]);
        }
        return row;
    }

    /** A forum topic as the forum's posting leaves it: forum/topiclist's keys plus sid and replytime. */
    private static Map<String, Object> topic(int id, int userid, String title, long createtime, String sid, String... images) {
        // The sid decides which tab lists the topic. With no images, img_url holds a list with one
        // empty string rather than an empty list.
        return row(id, userid, title, createtime, "tid", "" + id, "content", title + "!", "nickname", "发布者", "avatar", "",
                "img_url", Arrays.asList(images.length > 0 ? images : new String[]{""}), "praise_count", "0", "reply_count", "0", "type", "1", "user_type", "1",
                "user_level", "0", "bangkelevel", "0", "sid", sid, "replytime", createtime);
    }

    private static boolean has(List<Map<String, Object>> rows, int id) {
        // The server's lock is held while scanning, as everywhere the tests read or change its
        // lists. Ids are compared as Integer, which is the type row stores.
        synchronized (server) {
            for (Map<String, Object> row : rows) {
                if (row.get("id").equals(id)) {
                    return true;
                }
            }
            return false;
        }
    }

    static ListView list(MyRelActivity rel, Class<? extends Fragment> tab) {
        // Returns the ListView inside the PullToRefreshListView of the first attached fragment
        // that is an instance of tab; if no such fragment is attached, the test fails.
        for (Fragment fragment : rel.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return ((PullToRefreshListView) fragment.getView().findViewById(R.id.listview)).getRefreshableView();
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /** The list's own rows, without the pull-to-refresh header and footer. */
    static ListAdapter rows(ListView list) {
        // Unwrapping the adapter means counts and positions skip the pull-to-refresh rows.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** A finger dragged up from the bottom of the list, once its last refresh has ended: loads the next page. */
    private static void pullUp(ListView rows) throws Exception {
        PullToRefreshListView list = (PullToRefreshListView) rows.getParent();
        // The drag only counts after the previous refresh has finished.
        refreshEnded(list);
        // Scrolls half the list's height at a time until the last row is visible, so the drag
        // starts from the list's end.
        while (rows.getLastVisiblePosition() < rows.getCount() - 1) {
            rows.scrollListBy(rows.getHeight() / 2);
        }
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 400 and up at y 50, 100 ms later: a 350 px upward drag from
        // the end, which loads the next page.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 50, 0));
    }
}
