/*
 * Exercises the LifeHelp list screen, and also holds the static helpers the other life-help tests
 * share: seeding posts into server.life.helps, opening the list from the home tab, reading private
 * screen fields by reflection, and dragging a pull-to-refresh list. The one test builds a known
 * set of posts, then pages, sorts by price, time and credit, reloads, and checks the logged-out
 * publish button. Sort checks compare the first row against the highest or lowest value over the
 * whole store, because other tests' posts share it.
 */
package com.dorridex.mytour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.dorridex.mytour.Activity.Life.LifeHelp;
import com.dorridex.mytour.Bean.Life.LifeBean;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.AppServer;

/** Life help, the list: browsing, sorting and paging (LifeHelp). */
public class LifeHelpTest extends LifeTestBase {

    /** A post as lifehelp/add keeps it, made some hours ago (another job's or an older one). */
    static Map<String, Object> post(AppServer.User author, String title, String commission, double hoursAgo) {
        // Built and appended under the server lock so the size-based id and the append cannot
        // interleave with server reads.
        synchronized (server) {
            Map<String, Object> help = new LinkedHashMap<String, Object>();
            // createtime in Unix seconds, set back by hoursAgo; for example, 5.5 hours gives 19800
            // seconds.
            long time = System.currentTimeMillis() / 1000 - (long) (hoursAgo * 3600);
            // Ids are 1-based and follow the list size, and LifeAnswerTest matches answers and
            // messages against them.
            help.put("id", server.life.helps.size() + 1);
            help.put("userid", author.userid);
            help.put("title", title);
            help.put("content", title + "，谁能帮忙");
            help.put("commission", commission);
            // Validity defaults to 7, which is what LifePublishTest expects for a post left at its
            // default.
            help.put("validity", 7);
            // Every seeded post sits at the same latitude and longitude, and the answer form's
            // route picker is expected to open there.
            help.put("lat", "31.23");
            help.put("lng", "121.47");
            help.put("position", "黄浦区人民大道200号");
            help.put("image", new ArrayList<String>());
            help.put("voice", "");
            help.put("voice_length", "0");
            help.put("supplement", "");
            help.put("answer_id", 0);
            // Both times start equal, so a post that has never been refreshed sorts by its
            // creation time.
            help.put("createtime", time);
            help.put("updatetime", time);
            server.life.helps.add(help);
            return help;
        }
    }

    /** The home tab's life-help button, for the user given (null: logged out). */
    static LifeHelp openList(AppServer.User user) throws Exception {
        LoginActivity tabs;
        if (user == null) {
            // The logged-out path writes the "welcom" value into the "config" preferences before
            // building LoginActivity directly, instead of going through loggedIn.
            android.content.SharedPreferences prefs = org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("config", 0);
            prefs.edit().putInt("welcom", 2).commit();
            tabs = org.robolectric.Robolectric.buildActivity(LoginActivity.class).setup().get();
        } else {
            tabs = loggedIn(user);
        }
        // The tab bar may not be inflated yet, so the test waits for the life tab's button before
        // clicking it.
        waitUntil(() -> tabs.findViewById(R.id.second_radio) != null);
        tabs.findViewById(R.id.second_radio).performClick();
        return follow(tabs, LifeHelp.class);
    }

    static List<String> titles(LifeHelp list) throws Exception {
        List<String> titles = new ArrayList<String>();
        // Titles come out in row order, so an indexOf here gives the data index that the list's
        // click positions are offset from.
        for (LifeBean.ListsBean row : listOf(list)) {
            titles.add(row.getTitle());
        }
        return titles;
    }

    static List<LifeBean.ListsBean> listOf(LifeHelp list) throws Exception {
        // The screen's live lifeList, so later loads and reloads show up in the same list.
        return field(list, "lifeList");
    }

    /** A screen's field that holds what it shows. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object screen, String name) throws Exception {
        // getDeclaredField looks only at the screen's own class, so a field declared in a
        // superclass or a wrong name throws NoSuchFieldException.
        java.lang.reflect.Field field = screen.getClass().getDeclaredField(name);
        field.setAccessible(true);
        // The cast is unchecked, so a wrong T fails only at the caller's assignment, with a
        // ClassCastException.
        return (T) field.get(screen);
    }

    /** A drag of 200px down (from the top) or up (from the bottom) on a pull-to-refresh list. */
    static void pull(Activity screen, int id, boolean down) throws Exception {
        PullToRefreshListView view = (PullToRefreshListView) screen.findViewById(id);
        ListView list = view.getRefreshableView();
        // The list is scrolled to the edge the drag starts from: the top for a pull down, the last
        // row for a pull up.
        list.setSelection(down ? 0 : list.getCount() - 1);
        // The view is given a fixed 480×20000 size so it has bounds to receive the touch events
        // below.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 20000);
        long t = SystemClock.uptimeMillis();
        // A pull down drags from y 10 to y 700; a pull up drags the same path in reverse.
        float y0 = down ? 10 : 700, y1 = down ? 700 : 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, y1, 0));
        // The library's private header or footer label is read by reflection to tell when a load
        // is running.
        java.lang.reflect.Field field = PullToRefreshListView.class.getDeclaredField(down ? "headerText" : "footerText");
        field.setAccessible(true);
        View indicator = (View) field.get(view);
        // The indicator must show as soon as the drag is released, and its going back to GONE
        // marks the end of the load.
        assertEquals(View.VISIBLE, indicator.getVisibility());
        waitUntil(() -> indicator.getVisibility() == View.GONE);
    }

    /** A key of the list's first row. */
    static double first(LifeHelp list, String key) throws Exception {
        LifeBean.ListsBean row = listOf(list).get(0);
        // Any key other than "commission" reads updatetime; both are parsed as doubles to match
        // extreme.
        return Double.parseDouble("commission".equals(key) ? row.getCommission() : row.getUpdatetime());
    }

    /** The highest or lowest value of a post's key in the store. */
    static double extreme(String key, boolean highest) {
        synchronized (server) {
            // Starts at the opposite limit so the first post always replaces it; an empty store
            // returns that limit.
            double value = highest ? -Double.MAX_VALUE : Double.MAX_VALUE;
            for (Map<String, Object> help : server.life.helps) {
                // String.valueOf reads both number and string values, such as the Long updatetime
                // and the String commission.
                double v = Double.parseDouble(String.valueOf(help.get(key)));
                value = highest ? Math.max(value, v) : Math.min(value, v);
            }
            return value;
        }
    }

    @Test
    public void browsesSortsAndPagesPosts() throws Exception {
        AppServer.User author = registered(1601, "13600160001", "secret1");
        author.nickname = "求助人";
        AppServer.User expert = registered(1602, "13600160002", "secret1");
        expert.userlevel = 6;
        // A post by a level-6 user, used below as the top row once the list is sorted by credit.
        post(expert, "高等级求助", "1", 5.5);
        for (int i = 1; i <= 12; i++) {
            // Commissions are 9000 plus (i*7)%12, so i=1 gives 9007 and i=12 gives 9000; post i is
            // 12-i hours old, so post 12 is the newest.
            post(author, "浏览求助" + i, "" + (9000 + (i * 7) % 12), 12 - i);
        }
        LifeHelp list = openList(null);
        // The first page holds ten rows, with the newest post at the top.
        waitUntil(() -> titles(list).size() == 10);
        assertEquals("浏览求助12", titles(list).get(0));
        assertFalse(titles(list).contains("高等级求助"));
        assertTrue(texts(list.getWindow().getDecorView()).contains("浏览求助12"));

        // Pulling up loads the next page, which brings in the two oldest posts.
        pull(list, R.id.life_listView, false);
        waitUntil(() -> titles(list).size() > 10);
        assertTrue(titles(list).contains("浏览求助2"));
        assertTrue(titles(list).contains("浏览求助1"));

        list.findViewById(R.id.price_order).performClick();
        // Each sort button flips direction on a second click: first descending, then ascending.
        waitUntil(() -> first(list, "commission") == extreme("commission", true));
        list.findViewById(R.id.price_order).performClick();
        waitUntil(() -> first(list, "commission") == extreme("commission", false));
        list.findViewById(R.id.time_order).performClick();
        waitUntil(() -> first(list, "updatetime") == extreme("updatetime", true));
        list.findViewById(R.id.time_order).performClick();
        waitUntil(() -> first(list, "updatetime") == extreme("updatetime", false));
        list.findViewById(R.id.credit_order).performClick();
        waitUntil(() -> "高等级求助".equals(titles(list).get(0)));
        list.findViewById(R.id.credit_order).performClick();
        // Sorted by credit the other way, the top row belongs to a user of level "0".
        waitUntil(() -> "0".equals(listOf(list).get(0).getUserlevel()));

        post(author, "浏览求助新", "1", 0);
        list.findViewById(R.id.default_order).performClick();
        // A post added after loading shows up only once the default order is reselected and the
        // list reloads.
        waitUntil(() -> "浏览求助新".equals(titles(list).get(0)));
        // page by page past the last one (other tests' posts are in the store too)
        for (int page = 1; page <= (server.life.helps.size() + 9) / 10; page++) {
            pull(list, R.id.life_listView, false);
        }
        // A pull past the last page loads nothing and shows a toast saying so.
        assertEquals("没有数据可加载", ShadowToast.getTextOfLatestToast());
        post(author, "浏览求助更新", "1", 0);
        // Pulling down from the top reloads the first page, which picks up the newest post.
        pull(list, R.id.life_listView, true);
        waitUntil(() -> "浏览求助更新".equals(titles(list).get(0)));

        list.findViewById(R.id.lifehelp_release_layout).performClick();
        // Logged out, the publish button shows a toast and leads to MainActivity instead of the
        // form.
        assertEquals("请登录或注册", ShadowToast.getTextOfLatestToast());
        follow(list, MainActivity.class);
    }
}
