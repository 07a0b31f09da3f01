/*
 * Drives the traveller's order screens against the in-process AppServer. The helpers write help
 * posts and orders straight into the server's lists. myOrders logs in and walks the Me tab to
 * MyOrder, and the row helpers read and tap whatever the PullToRefreshListView has laid out.
 * Seeding has to come before the screen opens, because the lists read the server as they load; a
 * value changed after the list loads reaches only the detail's later request.
 * drawnAgainShowOnlyTheirOwn is shared with ProviderOrderTest and checks that an adapter redrawing
 * a recycled row view keeps nothing of the order drawn there before.
 */
package com.dorridex.mytour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.dorridex.mytour.Activity.MyInfo.MyOrder;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Way.LineDetails;
import com.dorridex.mytour.Forum.RoomDetail;
import com.dorridex.mytour.Fragment.Order.Activity.MyOrderLDetail;
import com.dorridex.mytour.Fragment.Order.Activity.MyOrderTDetail;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.AppServer;

/** My orders (the Me tab → 我的订单): the life and travel lists in their four tabs, paging, the details. */
public class OrdersTest extends AppTestBase {

    /** A help post of another area, as its store keeps it. */
    static Map<String, Object> post(java.util.List<Map<String, Object>> rows, int userid, Object... keys) {
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        // The id is the list's size plus one, so an empty list gives 1 and the third row added
        // gets 3; ids stay unique only because rows are only ever appended.
        row.put("id", rows.size() + 1);
        row.put("userid", userid);
        // Creation time in epoch seconds, one hour back.
        row.put("createtime", System.currentTimeMillis() / 1000 - 3600);
        // The varargs are read as key, value pairs, so callers must pass an even count with a
        // String at every even index.
        for (int i = 0; i < keys.length; i += 2) {
            row.put((String) keys[i], keys[i + 1]);
        }
        rows.add(row);
        return row;
    }

    /** A life order as publishing a help post makes it, paid or not. */
    static Map<String, Object> lifeOrder(AppServer.User user, String title, double commission, boolean paid) {
        Map<String, Object> help = post(server.life.helps, user.userid, "title", title, "content", title + "，谁能帮忙？");
        // The order records only the commission; what the rows show about the request comes from
        // the help post linked by helpid below.
        Map<String, Object> order = server.newOrder("life", user.userid, commission);
        order.put("helpid", help.get("id"));
        order.put("paid", paid);
        // Status always follows paid here (1 when paid, 0 when not), so one flag decides which tab
        // the order lands in.
        order.put("status", paid ? 1 : 0);
        return order;
    }

    /** A travel order as choosing a helper's plan makes it, paid or not. */
    static Map<String, Object> travelOrder(AppServer.User user, AppServer.User helper, String from, String to, boolean paid) {
        // gotime is one day ahead in epoch seconds; the other fields are strings as the store
        // keeps them. "3" days and "2" people are what the detail later shows as 3天2人.
        Map<String, Object> help = post(server.trip.helps, user.userid, "title", from + "出发", "fromcityname", from, "tocityname", to,
                "money", "3000", "days", "3", "man", "2", "gotime", "" + (System.currentTimeMillis() / 1000 + 86400));
        // The plan is posted by the helper and points at the help post, so the order can link
        // both.
        Map<String, Object> plan = post(server.trip.plans, helper.userid, "helpid", help.get("id"), "title", from + "三日游");
        // The commission is fixed at 50, which is the 50元 the travel list test looks for.
        Map<String, Object> order = server.newOrder("travel", user.userid, 50);
        order.put("helpid", help.get("id"));
        order.put("planid", plan.get("id"));
        order.put("providerid", helper.userid);
        order.put("paid", paid);
        order.put("status", paid ? 1 : 0);
        return order;
    }

    static AppServer.User helper(int userid, String mobile, String nickname) throws Exception {
        // The fields are set on the server's user record after registering, so the app sees them
        // on its next request.
        AppServer.User helper = registered(userid, mobile, "secret1");
        helper.usertype = 2;
        helper.nickname = nickname;
        helper.userlevel = 3;
        return helper;
    }

    /** The tab screen → the Me tab → 我的订单. */
    static MyOrder myOrders(AppServer.User user) throws Exception {
        LoginActivity tabs = loggedIn(user);
        tabs.findViewById(R.id.rb_my).performClick();
        // The profile content appears only after the tab switch, so the button is looked up once
        // it exists.
        waitUntil(() -> tabs.findViewById(R.id.layout_profile_mct) != null);
        tabs.findViewById(R.id.layout_profile_mct).performClick();
        return follow(tabs, MyOrder.class);
    }

    static ListView list(Activity activity, int id) {
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    static String rows(Activity activity, int id) {
        // Only children laid out on screen are read, so rows scrolled out of view are missed; the
        // paging test uses a very tall screen for that reason.
        ListView list = list(activity, id);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append(texts(list.getChildAt(i)));
        }
        return out.toString();
    }

    /** Waits for the rows to show the text (a list lays its rows out on the next frames). */
    static void waitForRows(Activity activity, int id, String shown) throws Exception {
        waitUntil(() -> {
            // Idling inside the condition lets the list lay out more frames between checks.
            idleFor(20);
            return activity.findViewById(id) != null && rows(activity, id).contains(shown);
        });
    }

    /** The first order row (position 1, below the list's header) is tapped. */
    static void tapRow(Activity activity, int id) {
        ListView list = list(activity, id);
        // Position 1 skips the header view; the row id passed is 0.
        list.performItemClick(list.getChildAt(1), 1, 0);
    }

    /** Drags the list up from its end, as a finger does to load the next page (on a screen tall enough to show the end). */
    static void pullUp(Activity activity, int id) {
        PullToRefreshListView view = (PullToRefreshListView) activity.findViewById(id);
        ListView list = view.getRefreshableView();
        long now = SystemClock.uptimeMillis();
        // Down at y 600, then up at y 100 a tenth of a second later: a 500 pixel upward drag with
        // no move events between.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 600, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 100, 0));
    }

    @Test
    public void travelOrdersListInTheirTabsAndOpenTheirDetails() throws Exception {
        AppServer.User user = registered(2101, "13600210001", "secret1");
        AppServer.User guide = helper(2102, "13600210002", "阿导");
        travelOrder(user, guide, "上海", "杭州", false);
        Map<String, Object> paid = travelOrder(user, guide, "北京", "天津", true);
        MyOrder orders = myOrders(user);

        // The default tab shows the unpaid order and leaves the paid one out.
        waitForRows(orders, R.id.listView, "上海至杭州");
        assertTrue(rows(orders, R.id.listView).contains("50元"));
        assertTrue(!rows(orders, R.id.listView).contains("北京至天津"));
        // an unpaid row offers paying the commission, not confirming a trip
        assertTrue(rows(orders, R.id.listView).contains("[支付佣金]") && !rows(orders, R.id.listView).contains("确认行程"));

        orders.findViewById(R.id.left_radio_ing).performClick();
        waitForRows(orders, R.id.listView, "等待帮客设计行程");
        assertTrue(rows(orders, R.id.listView).contains("北京至天津"));
        // The trip is set after the list has loaded but before the detail opens, so the list still
        // shows 等待帮客设计行程 while the detail, asking the server again, shows 帮客已设计行程.
        paid.put("tripid", 7);
        paid.put("triptime", "" + System.currentTimeMillis() / 1000);
        tapRow(orders, R.id.listView);
        MyOrderTDetail detail = follow(orders, MyOrderTDetail.class);
        waitUntil(() -> texts(detail.getWindow().getDecorView()).contains("帮客已设计行程"));
        String shown = texts(detail.getWindow().getDecorView());
        // The detail joins the linked rows: the route and 3天2人 from the help post, 阿导 from the
        // helper's nickname, 北京三日游 from the plan's title.
        assertTrue(shown, shown.contains("北京到天津") && shown.contains("3天2人") && shown.contains("阿导") && shown.contains("北京三日游"));

        detail.findViewById(R.id.tripRadio).performClick();
        // Clicking tripRadio starts LineDetails with the order id as a string under "travel", and
        // "user" as the type.
        Intent line = shadowOf(detail).getNextStartedActivity();
        assertEquals(LineDetails.class.getName(), line.getComponent().getClassName());
        assertEquals("" + paid.get("id"), line.getStringExtra("travel"));
        assertEquals("user", line.getStringExtra("type"));
    }

    @Test
    @Config(qualifiers = "w320dp-h5000dp")
    public void lifeOrdersPageAndOpenTheirDetails() throws Exception {
        AppServer.User user = registered(2103, "13600210003", "secret1");
        // Eleven paid orders with commissions 11 to 21.
        for (int i = 1; i <= 11; i++) {
            lifeOrder(user, "求助" + i, 10 + i, true);
        }
        lifeOrder(user, "还没付的求助", 8, false);
        MyOrder orders = myOrders(user);
        // tabThree switches to the life list, where the unpaid order shows in the default tab.
        orders.findViewById(R.id.tabThree).performClick();

        waitForRows(orders, R.id.lvOrder_listView, "还没付的求助");
        orders.findViewById(R.id.left_radio_ing).performClick();
        waitForRows(orders, R.id.lvOrder_listView, "求助11");
        // 12 before the pull and 13 after means the pull added exactly one row, the eleventh paid
        // order; getCount also counts the list's own extra views.
        assertEquals(12, list(orders, R.id.lvOrder_listView).getCount());
        pullUp(orders, R.id.lvOrder_listView);
        waitUntil(() -> list(orders, R.id.lvOrder_listView).getCount() == 13);

        tapRow(orders, R.id.lvOrder_listView);
        MyOrderLDetail detail = follow(orders, MyOrderLDetail.class);
        // The first row is 求助11, whose commission is 10 + 11 = 21, hence 21元 on its detail.
        waitUntil(() -> texts(detail.getWindow().getDecorView()).contains("已支付"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("求助11"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("21元"));
    }

    /** Each row drawn into a row view that another order used, as ListView does when scrolling, shows what it shows drawn anew. */
    static void drawnAgainShowOnlyTheirOwn(ListView list) {
        // end stops before the footer views and the loop starts after the headers, so only order
        // rows are drawn.
        int end = list.getCount() - list.getFooterViewsCount();
        for (int i = list.getHeaderViewsCount(); i < end; i++) {
            String anew = texts(list.getAdapter().getView(i, null, list));
            for (int j = list.getHeaderViewsCount(); j < end; j++) {
                // Passing row j's view as convertView is the recycling path. Each of n rows is
                // redrawn into every row's view (n × n draws) and must read the same as when drawn
                // fresh.
                assertEquals(anew, texts(list.getAdapter().getView(i, list.getAdapter().getView(j, null, list), list)));
            }
        }
    }

    @Test
    public void inProgressRowsDrawnAgainKeepNothingOfAnotherOrder() throws Exception {
        AppServer.User user = registered(2140, "13600210040", "secret1");
        AppServer.User guide = helper(2141, "13600210041", "老周");
        // Each order is put in a different state so the rows differ in what they show and hide,
        // which is what a stale recycled view would expose.
        OrdersActionsTest.set(travelOrder(user, guide, "南京", "扬州", true), "state", 7, "bangke_grade", 6, "bangke_content", "迟到");
        OrdersActionsTest.set(travelOrder(user, guide, "长沙", "张家界", true), "state", 5);
        OrdersActionsTest.set(travelOrder(user, guide, "福州", "武夷山", true), "state", 10);
        OrdersActionsTest.set(travelOrder(user, guide, "成都", "九寨沟", true), "state", 11);
        OrdersActionsTest.set(travelOrder(user, guide, "广州", "桂林", true), "state", 3, "tripid", 7);
        drawnAgainShowOnlyTheirOwn(list(OrdersActionsTest.tab(user, false, R.id.left_radio_ing, "广州至桂林"), R.id.listView));

        OrdersActionsTest.set(lifeOrder(user, "找个摄影师", 30, true), "state", 7, "bangke_grade", 4, "bangke_content", "沟通不畅");
        lifeOrder(user, "没人回答的求助", 20, true);
        OrdersActionsTest.answered(lifeOrder(user, "有人回答的求助", 25, true), guide);
        OrdersActionsTest.set(lifeOrder(user, "已评价的求助", 15, true), "state", 5);
        // The second check runs the same comparison on the life list of the in-progress tab.
        drawnAgainShowOnlyTheirOwn(list(OrdersActionsTest.tab(user, true, R.id.left_radio_ing, "已评价的求助"), R.id.lvOrder_listView));
    }
}
