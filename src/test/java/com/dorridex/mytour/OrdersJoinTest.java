/*
 * Follows one order from the step that creates it to both sides' order screens, showing that the
 * traveller's MyOrder lists and the helper's provider order lists read the same server order.
 * helperSees is the helper's walk; it opens a fresh dashboard on each call, so it can be repeated
 * after the traveller acts. The traveller's side reuses OrdersActionsTest.tab, confirmed and rate
 * and OrdersPayTest's payment steps. Each test first gives the paying user a balance and a payment
 * password, because payment goes through the wallet password path.
 */
package com.dorridex.mytour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.dorridex.mytour.Activity.ComissionActivity;
import com.dorridex.mytour.Activity.Life.AnswerDetail;
import com.dorridex.mytour.Activity.MyInfo.MyOrder;
import com.dorridex.mytour.Activity.MyInfo.MySupply;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag.POrderDetails;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrom;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Way.LineDetails;
import com.dorridex.mytour.Activity.MyInfo.MyRelActivity;
import com.dorridex.mytour.Activity.Trip.ConfirmRelease;
import com.dorridex.mytour.Activity.Trip.GrabMenu;
import com.dorridex.mytour.Fragment.My.MyRoute;
import com.dorridex.mytour.Fragment.Order.Activity.Comment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import backend.AppServer;

/** One store of orders: what adopting an answer or choosing a plan makes is what the traveller's and the helper's order screens list. */
public class OrdersJoinTest extends LifeTestBase {

    /**
     * The helper's orders (我是帮客 → 订单, life or travel, in progress) list the one order in that state, its row showing
     * the texts given; its detail (POrderDetails), once it shows the state there, is returned.
     */
    static POrderDetails helperSees(AppServer.User helper, boolean life, String state, String detailState, String... shown) throws Exception {
        MySupply supply = ProviderTestBase.dashboard(helper);
        supply.findViewById(R.id.form_detail).performClick();
        ProviderFrom from = follow(supply, ProviderFrom.class);
        if (life) {
            from.findViewById(R.id.radio_right).performClick();
            // Switching to the life tab gets 100 ms of idle time before its in-progress list is
            // read.
            idleFor(100);
        }
        PullToRefreshListView ing = life ? ProviderOrderTest.list(from, R.id.radio_ing_l, R.id.list, 1)
                : ProviderOrderTest.list(from, R.id.radio_ing, R.id.all_order, 1);
        View row = ProviderTestBase.row(ing, 0);
        for (String text : shown) {
            // Each expected text is looked for in all of row 0's text, which is also the failure
            // message, so a mismatch shows what the row held.
            assertTrue(texts(row), texts(row).contains(text));
        }
        // The status view differs: order_status on life rows and status on travel rows; the detail
        // page uses tv_order_status2 and tv_order_status in the same way.
        assertEquals(state, ProviderOrderTest.text(row, life ? R.id.order_status : R.id.status));
        ing.getRefreshableView().performItemClick(row, 1, 0);
        POrderDetails details = follow(from, POrderDetails.class);
        View page = details.getWindow().getDecorView();
        // The detail fills in after it opens, so the method waits for its state text instead of
        // asserting it at once.
        waitUntil(() -> detailState.equals(ProviderOrderTest.text(page, life ? R.id.tv_order_status2 : R.id.tv_order_status)));
        return details;
    }

    @Test
    public void adoptedAnswerPaidFromTheBalanceIsInBothOrderLists() throws Exception {
        AppServer.User author = registered(2691, "13600260091", "secret1");
        // A balance of 100 and password 246810 let the 8 commission be paid from the balance,
        // leaving 92.
        author.money = 100;
        author.paypassword = "246810";
        AppServer.User helper = ProviderTestBase.helper(2692);
        Map<String, Object> help = LifeHelpTest.post(author, "哪里能修手机", "8", 1);
        LifeDetailTest.answer(help, helper, "南京路有一家");
        AnswerDetail thread = LifeThreadTest.openThread(author, help);
        thread.findViewById(R.id.answerdetail_choose).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil(thread::isFinishing);
        follow(thread, ConfirmRelease.class);

        // The commission is paid from my orders' 支付佣金 row, not from ConfirmRelease.
        ComissionActivity pay = OrdersPayTest.payScreen(author);
        OrdersPayTest.payWithPassword(pay, R.id.secondary_radio_b, "246810");
        waitUntil(pay::isFinishing);
        assertEquals(92.0, author.money, 0.001);
        MyOrder orders = OrdersActionsTest.tab(author, true, R.id.left_radio_ing, "已选中");
        assertTrue(OrdersTest.rows(orders, OrdersActionsTest.LIFE).contains("哪里能修手机"));

        // On the helper's side the row reads 用户已选中您的帮助, the detail reads 已选中 and shows the adopted
        // answer's content.
        View page = helperSees(helper, true, "用户已选中您的帮助", "已选中", "哪里能修手机").getWindow().getDecorView();
        assertEquals("南京路有一家", ProviderOrderTest.text(page, R.id.tv_order_answer2));
    }

    @Test
    public void chosenPlanPaidFromTheBalanceIsInBothOrderListsItsRouteInTheTravellersRoutesItsRatingWithTheHelper() throws Exception {
        AppServer.User owner = TripTest.traveller(2693, "小游");
        owner.money = 500;
        owner.paypassword = "135790";
        AppServer.User author = TripTest.helper(2694, "导游小周");
        TripTest.plan(TripTest.request(owner, "3191"), author, "胡同之旅", "150");
        // A trip with days "2" and one line on day 1 is written straight into the provider store;
        // the traveller's route later shows these as two day buttons and one stop.
        ProviderOrderTest.row(server.provider.trips, "id", 2690, "tripid", 2690, "userid", author.userid, "title", "上海-北京",
                "fromcity", "上海", "tocity", "北京", "days", "2", "man", "2", "content", "胡同两日");
        ProviderOrderTest.row(server.provider.lines, "id", 2691, "lineid", 2691, "tripid", 2690, "lineday", "1", "title", "南锣鼓巷",
                "lat", "116.40", "lng", "39.93", "voice", "", "voice_length", "0", "content", "");
        ProviderTestBase.player();
        GrabMenu plan = TripTest.openPlan(TripTest.detail(TripTest.openTripHelp(owner), "金额:3191元"), "胡同之旅");
        plan.findViewById(R.id.btn_grab).performClick();
        // Grabbing the plan starts the pay screen only after a server answer, so the test waits
        // for a started activity before following it.
        waitUntil(() -> shadowOf(plan).peekNextStartedActivity() != null);
        ComissionActivity pay = follow(plan, ComissionActivity.class);
        OrdersPayTest.payWithPassword(pay, R.id.secondary_radio_b, "135790");
        waitUntil(pay::isFinishing);
        // 500 less the plan's 150 leaves 350.
        assertEquals(350.0, owner.money, 0.001);
        MyOrder orders = OrdersActionsTest.tab(owner, false, R.id.left_radio_ing, "等待帮客设计行程");
        // The same trip reads 上海至北京 on the traveller's row and 上海到北京 in the helper's detail.
        assertTrue(OrdersTest.rows(orders, OrdersActionsTest.TRAVEL).contains("上海至北京"));

        POrderDetails details = helperSees(author, false, "已支付，等待设计行程", "已支付，等待设计行程", "胡同之旅");
        View page = details.getWindow().getDecorView();
        assertEquals("上海到北京", ProviderOrderTest.text(page, R.id.starting_posish));
        assertEquals("胡同之旅", ProviderOrderTest.text(page, R.id.plan_name));
        // After pickRoute on the helper's detail, the traveller's row is expected to read 帮客已设计行程.
        ProviderOrderTest.pickRoute(details);

        orders = OrdersActionsTest.tab(owner, false, R.id.left_radio_ing, "帮客已设计行程");
        OrdersActionsTest.confirmed(orders, OrdersActionsTest.TRAVEL, R.id.insurance, "已确认");
        OrdersTest.waitForRows(orders, OrdersActionsTest.TRAVEL, "已确认行程");
        OrdersActionsTest.tapButton(orders, OrdersActionsTest.TRAVEL, R.id.refund);
        OrdersActionsTest.rate(follow(orders, Comment.class), 4, "胡同安排得好", "评价成功");
        // Four stars from the traveller show on the helper's side as 评分:8分, the same doubling that
        // OrdersActionsTest checks.
        helperSees(author, false, "用户已评价", "用户已评价", "胡同之旅", "胡同安排得好", "评分:8分");
        LoginActivity tabs = MeTabTest.openMe(owner, "小游");
        tabs.findViewById(R.id.layout_profile_my_order).performClick();
        MyRelActivity rel = follow(tabs, MyRelActivity.class);
        ListView routes = MeReleasesTest.list(rel, MyRoute.class);
        waitUntil(() -> MeReleasesTest.rows(routes).getCount() == 1);
        View route = MeReleasesTest.rows(routes).getView(0, null, routes);
        // The route row must begin with the plan title followed by 150 twice.
        assertTrue(texts(route), texts(route).startsWith("胡同之旅\n150\n150\n"));
        route.findViewById(R.id.detail_button).performClick();
        LineDetails line = follow(rel, LineDetails.class);
        RadioGroup days = (RadioGroup) line.findViewById(R.id.line_days_group);
        ListView stops = (ListView) line.findViewById(R.id.line_pack_list);
        // The line page must build one day button per day of the trip and list the single stop of
        // day 1.
        waitUntil(() -> days.getChildCount() == 2 && stops.getAdapter().getCount() == 1);
    }
}
